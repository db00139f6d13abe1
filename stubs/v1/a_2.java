// Stand-in for Glide's app module type.
package v1;

import android.content.Context;

import com.bumptech.glide.*;

public interface a_2 {
    void a(Context context, GlideBuilder builder);

    void b(Context context, Glide glide, Registry registry);
}
