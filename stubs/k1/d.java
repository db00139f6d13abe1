// Stand-in for Glide's disk cache factory: a size in bytes.
package k1;

public final class d {
    public final long size;

    public d(android.content.Context context, long size) {
        this.size = size;
    }
}
