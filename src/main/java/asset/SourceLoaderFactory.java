package asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.*;

// Mode 0 loads a DrawableSource to a Drawable, 1 a StreamSource to an InputStream.
public final class SourceLoaderFactory {
    public final int mode;

    public SourceLoaderFactory(int mode) {
        this.mode = mode;
    }

    public Object load(Context context, Object model) throws IOException {
        if (this.mode == 1) {
            return context.getContentResolver().openInputStream(((StreamSource) model).uri);
        }
        try (InputStream in = context.getContentResolver().openInputStream(((DrawableSource) model).uri)) {
            return Drawable.createFromStream(in, null);
        }
    }
}
