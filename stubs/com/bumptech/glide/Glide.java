// Stand-in for Glide: runs a module as Glide's host does.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public final GlideBuilder builder = new GlideBuilder();
    public final Registry registry = new Registry();

    public static Glide init(Context context, v1.a_2 module) {
        Glide glide = new Glide();
        module.a(context, glide.builder);
        module.b(context, glide, glide.registry);
        return glide;
    }
}
