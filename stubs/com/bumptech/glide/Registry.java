// Stand-in for Glide's registry: keeps each loader by model class and each decoder by data class.
package com.bumptech.glide;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

public final class Registry {
    public interface Loader {
        Object load(Context context, Object model) throws IOException;
    }

    public interface Decoder {
        Object decode(Object data);
    }

    final Context context;
    final HashMap<Class<?>, Loader> loaders = new HashMap<>();
    final HashMap<Class<?>, Decoder> decoders = new HashMap<>();

    Registry(Context context) {
        this.context = context;
    }

    public void c(Class<?> model, Class<?> data, Loader loader) {
        this.loaders.put(model, loader);
    }

    public void d(String bucket, Class<?> data, Class<?> resource, Decoder decoder) {
        this.decoders.put(data, decoder);
    }

    public Object load(Object model) throws IOException {
        return this.loaders.get(model.getClass()).load(this.context, model);
    }

    public Object decode(Class<?> data, Object value) {
        return this.decoders.get(data).decode(value);
    }
}
