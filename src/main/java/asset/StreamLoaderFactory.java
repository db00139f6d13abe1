package asset;

import android.content.Context;

import java.io.*;

// Mode 0 loads a StreamModel to an InputStream.
public final class StreamLoaderFactory {
    public StreamLoaderFactory(int mode) {
    }

    public Object load(Context context, Object model) throws IOException {
        return new FileInputStream(((StreamModel) model).file);
    }
}
