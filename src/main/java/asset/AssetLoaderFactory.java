package asset;

import android.content.Context;

import com.bumptech.glide.Registry;

// Mode 0 loads a StreamAsset to an InputStream, 1 a DrawableAsset to a Drawable.
public final class AssetLoaderFactory implements Registry.Loader {
    public final int mode;

    public AssetLoaderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object load(Context context, Object model) {
        if (this.mode == 0) {
            return context.getResources().openRawResource(((StreamAsset) model).resId);
        }
        return context.getDrawable(((DrawableAsset) model).resId);
    }
}
