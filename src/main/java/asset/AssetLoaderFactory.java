package asset;

// Mode 0 is for StreamAsset, 1 for DrawableAsset; Glide builds the loaders.
public final class AssetLoaderFactory {
    public final int mode;

    public AssetLoaderFactory(int mode) {
        this.mode = mode;
    }
}
