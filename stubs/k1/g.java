// Stand-in for Glide's memory sizes builder: d pool screens, e cache screens.
package k1;

public final class g {
    public float d;
    public float e;

    public g(android.content.Context context) {
    }
}
