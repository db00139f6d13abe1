package asset;

// Mode 0 is for DrawableSource, 1 for StreamSource; Glide, which isn't rebuilt here, builds the loaders.
public final class SourceLoaderFactory {
    public final int mode;

    public SourceLoaderFactory(int mode) {
        this.mode = mode;
    }
}
