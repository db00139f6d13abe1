// Stand-in for Glide's memory sizes, made from a k1.g.
package k1;

public final class h_2 {
    public h_2(g memory) {
    }
}
