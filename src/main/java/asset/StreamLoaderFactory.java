package asset;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.*;

// Mode 0 loads a StreamModel to an InputStream.
public final class StreamLoaderFactory implements Registry.Loader {
    public StreamLoaderFactory(int mode) {
    }

    @Override
    public Object load(Context context, Object model) throws IOException {
        return new FileInputStream(((StreamModel) model).file);
    }
}
