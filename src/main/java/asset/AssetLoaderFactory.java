package asset;

import android.content.Context;

import com.bumptech.glide.Registry;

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
