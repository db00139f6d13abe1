package asset;

import android.net.Uri;

public final class StreamSource {
    public final Uri uri;

    public StreamSource(Uri uri) {
        this.uri = uri;
    }
}
