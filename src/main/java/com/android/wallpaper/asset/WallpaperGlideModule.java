/*
 * Sets up Glide in two phases: a() adjusts the GlideBuilder before Glide is built, and b() adds
 * components to the Registry afterwards. a() sets a disk cache sized at 104857600 bytes and
 * assigns a k1.h_2 built from a tuned g object. It also sets default options that prefer ARGB_8888
 * decoding. b() pairs five model classes with a Drawable or InputStream output through loader
 * factories, and adds a Drawable-to-Drawable decoder.
 */
package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import asset.AssetLoaderFactory;
import asset.DrawableAsset;
import asset.DrawableDecoder;
import asset.DrawableSource;
import asset.SourceLoaderFactory;
import asset.StreamAsset;
import asset.StreamLoaderFactory;
import asset.StreamModel;
import asset.StreamSource;

import callback.DispatchCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import k1.d;
import k1.g;

import p1.t_2;

import t1.j_2;

import v1.a_2;

public class WallpaperGlideModule implements a_2 {
    @Override
    public final void a(Context context, GlideBuilder builder) {
        // 100 MB disk cache
        builder.i = new d(context, 104857600L);
        g memoryConfig = new g(context);
        // The two float settings are set on the g object before it is wrapped on the next line, so
        // the k1.h_2 is built with these values rather than its defaults.
        memoryConfig.e = 2.0f;
        memoryConfig.d = 1.2f;
        builder.j = new k1.h_2(memoryConfig);
        x1.a_2 baseOptions = new x1.g();
        g1.a_2 decodeFormat = g1.a_2.PREFER_ARGB_8888;
        // The same PREFER_ARGB_8888 value is stored under two keys, one from t_2 and one from j_2,
        // so both read ARGB_8888. The chained result is cast back to x1.g.
        x1.g options = (x1.g) baseOptions.x(t_2.f_4, decodeFormat).x(j_2.a, decodeFormat);
        builder.m = new DispatchCallback(options, 2);
    }

    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        // The integer passed to each factory picks a variant: AssetLoaderFactory uses 1 for
        // drawables and 0 for streams, while SourceLoaderFactory uses 0 for drawables and 1 for
        // streams.
        registry.c(DrawableAsset.class, Drawable.class, new AssetLoaderFactory(1));
        registry.c(StreamModel.class, InputStream.class, new StreamLoaderFactory(0));
        registry.c(StreamSource.class, InputStream.class, new SourceLoaderFactory(1));
        registry.c(DrawableSource.class, Drawable.class, new SourceLoaderFactory(0));
        registry.c(StreamAsset.class, InputStream.class, new AssetLoaderFactory(0));
        registry.d("legacy_append", Drawable.class, Drawable.class, new DrawableDecoder());
    }
}
