package asset;

// Mode 0 is for DrawableSource, 1 for StreamSource; Glide builds the loaders.
public final class SourceLoaderFactory {
    public final int mode;

    public SourceLoaderFactory(int mode) {
        this.mode = mode;
    }
}
