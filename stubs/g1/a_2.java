// Stand-in for Glide's decode format.
package g1;

public enum a_2 {
    PREFER_ARGB_8888
}
