// Stand-in for Glide's disk cache factory, made with a size in bytes.
package k1;

public final class d {
    public d(android.content.Context context, long size) {
    }
}
