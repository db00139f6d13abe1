// Stand-in for Glide's app module type under its shrunk name.
package v1;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public interface a_2 {
    void a(Context context, GlideBuilder builder);

    void b(Context context, Glide glide, Registry registry);
}
