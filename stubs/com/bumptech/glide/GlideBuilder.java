// Stand-in for Glide's builder under its shrunk field names: i the disk cache, j the memory sizes, m the default options.
package com.bumptech.glide;

import java.util.function.Supplier;

public final class GlideBuilder {
    public k1.d i;
    public k1.h_2 j;
    public Supplier<x1.g> m;
}
