// Stand-in for Glide's GIF decode-format option key.
package t1;

public final class j_2 {
    public static final String a = "gif.DecodeFormat";
}
