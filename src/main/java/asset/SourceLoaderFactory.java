package asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Registry;

import java.io.*;

// Mode 0 loads a DrawableSource to a Drawable, 1 a StreamSource to an InputStream.
public final class SourceLoaderFactory implements Registry.Loader {
    public final int mode;

    public SourceLoaderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object load(Context context, Object model) throws IOException {
        if (this.mode == 1) {
            return context.getContentResolver().openInputStream(((StreamSource) model).uri);
        }
        try (InputStream in = context.getContentResolver().openInputStream(((DrawableSource) model).uri)) {
            return Drawable.createFromStream(in, null);
        }
    }
}
