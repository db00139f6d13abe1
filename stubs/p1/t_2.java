// Stand-in for Glide's bitmap decode-format option key.
package p1;

public final class t_2 {
    public static final String f_4 = "bitmap.DecodeFormat";
}
