package asset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Registry;

import java.io.IOException;
import java.io.InputStream;

public final class SourceLoaderFactory implements Registry.Loader {
    public final int mode;

    public SourceLoaderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object load(Context context, Object model) throws IOException {
        Uri uri = this.mode == 0 ? ((DrawableSource) model).uri : ((StreamSource) model).uri;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (this.mode != 0) {
            return stream;
        }
        try (InputStream in = stream) {
            return Drawable.createFromStream(in, uri.toString());
        }
    }
}
