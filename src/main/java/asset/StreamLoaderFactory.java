package asset;

// Mode 0 is for StreamModel; Glide builds the loader.
public final class StreamLoaderFactory {
    public final int mode;

    public StreamLoaderFactory(int mode) {
        this.mode = mode;
    }
}
