// Stand-in for okio's buffered sink under its shrunk name.
package rb;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class u_2 extends BufferedOutputStream {
    public u_2(OutputStream sink) {
        super(sink);
    }
}
