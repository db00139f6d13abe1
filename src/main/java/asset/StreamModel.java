package asset;

import java.io.File;

public final class StreamModel {
    public final File file;

    public StreamModel(File file) {
        this.file = file;
    }
}
