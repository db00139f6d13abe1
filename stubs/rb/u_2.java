// Stand-in for okio's buffered sink.
package rb;

public final class u_2 extends java.io.BufferedOutputStream {
    public u_2(java.io.OutputStream sink) {
        super(sink);
    }
}
