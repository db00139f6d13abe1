// Stand-in for okio's blackhole sink: discards what it is given.
package rb;

public final class r extends java.io.OutputStream {
    @Override
    public void write(int b) {
    }
}
