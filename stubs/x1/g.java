// Stand-in for Glide's request options under a shrunk name.
package x1;

public class g extends a_2 {
}
