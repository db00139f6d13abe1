package asset;

import android.content.Context;

// Mode 0 loads a StreamAsset to an InputStream, 1 a DrawableAsset to a Drawable.
public final class AssetLoaderFactory {
    public final int mode;

    public AssetLoaderFactory(int mode) {
        this.mode = mode;
    }

    public Object load(Context context, Object model) {
        if (this.mode == 0) {
            return context.getResources().openRawResource(((StreamAsset) model).resId);
        }
        return context.getDrawable(((DrawableAsset) model).resId);
    }
}
