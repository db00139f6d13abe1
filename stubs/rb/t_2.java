// Stand-in for okio's logger holder under its shrunk name.
package rb;

import java.util.logging.Logger;

public final class t_2 {
    public static final Logger a = Logger.getLogger("okio");
}
