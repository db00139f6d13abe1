/*
 * Keeps the last event passed to moveTo, and stays null until the first call.
 */
package state;

public final class StateTracker {
    public StateEvent state;

    public void moveTo(StateEvent event) {
        this.state = event;
    }
}
