// Stand-in for Glide's disk cache factory under its shrunk name: the context and the size in bytes.
package k1;

import android.content.Context;

public final class d {
    public final Context context;
    public final long size;

    public d(Context context, long size) {
        this.context = context;
        this.size = size;
    }
}
