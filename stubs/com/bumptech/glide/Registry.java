// Stand-in for Glide's registry under its shrunk method names: keeps loaders and decoders in the order appended, and runs them.
package com.bumptech.glide;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

public final class Registry {
    public interface Loader {
        Object load(Context context, Object model) throws IOException;
    }

    public interface Decoder {
        Object decode(Object data);
    }

    final Context context;
    final ArrayList<Object[]> loaders = new ArrayList<>();
    final ArrayList<Object[]> decoders = new ArrayList<>();

    Registry(Context context) {
        this.context = context;
    }

    public void c(Class<?> modelClass, Class<?> dataClass, Loader loader) {
        this.loaders.add(new Object[]{modelClass, dataClass, loader});
    }

    public void d(String bucket, Class<?> dataClass, Class<?> resourceClass, Decoder decoder) {
        this.decoders.add(new Object[]{dataClass, resourceClass, decoder, bucket});
    }

    public Object load(Object model, Class<?> dataClass) throws IOException {
        for (Object[] entry : this.loaders) {
            if (((Class<?>) entry[0]).isInstance(model) && entry[1] == dataClass) {
                return ((Loader) entry[2]).load(this.context, model);
            }
        }
        throw new IOException("No loader for " + model);
    }

    public Object decode(Object data, Class<?> resourceClass) throws IOException {
        for (Object[] entry : this.decoders) {
            if (((Class<?>) entry[0]).isInstance(data) && entry[1] == resourceClass) {
                return ((Decoder) entry[2]).decode(data);
            }
        }
        throw new IOException("No decoder for " + data);
    }
}
