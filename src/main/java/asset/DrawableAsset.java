package asset;

public final class DrawableAsset {
    public final int resId;

    public DrawableAsset(int resId) {
        this.resId = resId;
    }
}
