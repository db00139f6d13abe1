// Stand-in for Glide's memory size calculator under its shrunk name: bytes of so many screens of ARGB_8888 pixels.
package k1;

import android.util.DisplayMetrics;

public final class h_2 {
    public final int memoryCacheSize;
    public final int bitmapPoolSize;

    public h_2(g builder) {
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        int screen = metrics.widthPixels * metrics.heightPixels * 4;
        this.memoryCacheSize = Math.round(screen * builder.e);
        this.bitmapPoolSize = Math.round(screen * builder.d);
    }
}
