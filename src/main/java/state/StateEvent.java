/*
 * A single-constant enum that the test expects the tracker to hold after startup.
 */
package state;

public enum StateEvent {
    POSTED_EVENT
}
