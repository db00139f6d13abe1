// Stand-in for Glide's builder.
package com.bumptech.glide;

public final class GlideBuilder {
    public k1.d i;
    public k1.h_2 j;
    public java.util.function.Supplier<x1.g> m;
}
