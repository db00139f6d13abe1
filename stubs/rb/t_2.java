// Stand-in for okio's logger.
package rb;

public final class t_2 {
    public static final java.util.logging.Logger a = java.util.logging.Logger.getLogger("okio");
}
