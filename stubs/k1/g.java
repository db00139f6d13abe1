// Stand-in for Glide's memory size builder under its shrunk name: d the bitmap pool's screens, e the memory cache's.
package k1;

import android.content.Context;

public final class g {
    public final Context context;
    public float d;
    public float e;

    public g(Context context) {
        this.context = context;
    }
}
