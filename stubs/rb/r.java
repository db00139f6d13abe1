// Stand-in for okio's blackhole sink under its shrunk name: discards what it is given.
package rb;

import java.io.OutputStream;

public final class r extends OutputStream {
    @Override
    public void write(int b) {
    }
}
