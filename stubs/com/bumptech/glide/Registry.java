// Stand-in for Glide's registry: runs the first loader or decoder appended for the classes asked.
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
    final ArrayList<Object[]> entries = new ArrayList<>();

    Registry(Context context) {
        this.context = context;
    }

    public void c(Class<?> model, Class<?> data, Loader loader) {
        this.entries.add(new Object[]{model, data, loader});
    }

    public void d(String bucket, Class<?> data, Class<?> resource, Decoder decoder) {
        this.entries.add(new Object[]{data, resource, decoder, bucket});
    }

    public Object load(Object model, Class<?> data) throws IOException {
        return find(model, data, Loader.class).load(this.context, model);
    }

    public Object decode(Object data, Class<?> resource) throws IOException {
        return find(data, resource, Decoder.class).decode(data);
    }

    <T> T find(Object from, Class<?> to, Class<T> kind) throws IOException {
        for (Object[] entry : this.entries) {
            if (((Class<?>) entry[0]).isInstance(from) && entry[1] == to && kind.isInstance(entry[2])) {
                return kind.cast(entry[2]);
            }
        }
        throw new IOException("Nothing from " + from + " to " + to);
    }
}
