// Stand-in for Glide's decode format under its shrunk name.
package g1;

public enum a_2 {
    PREFER_ARGB_8888
}
