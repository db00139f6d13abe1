// Stand-in for Glide's registry: keeps what the module appends.
package com.bumptech.glide;

import java.util.ArrayList;

public final class Registry {
    public final ArrayList<Object[]> entries = new ArrayList<>();

    public void c(Class<?> model, Class<?> data, Object factory) {
        this.entries.add(new Object[]{model, data, factory});
    }

    public void d(String bucket, Class<?> data, Class<?> resource, Object decoder) {
        // Drops the resource class, unlike Glide, which keeps it.
        this.entries.add(new Object[]{bucket, data, decoder});
    }
}
