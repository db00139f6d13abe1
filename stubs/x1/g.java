// Stand-in for Glide's request options.
package x1;

public class g extends a_2 {
}
