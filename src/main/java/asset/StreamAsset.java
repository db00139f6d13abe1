package asset;

public final class StreamAsset {
    public final int resId;

    public StreamAsset(int resId) {
        this.resId = resId;
    }
}
