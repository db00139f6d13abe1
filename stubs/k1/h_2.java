// Stand-in for Glide's memory size calculator under its shrunk name: sizes from a k1.g's screens.
package k1;

public final class h_2 {
    public final g memory;

    public h_2(g memory) {
        this.memory = memory;
    }
}
