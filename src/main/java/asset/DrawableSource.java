package asset;

import android.net.Uri;

public final class DrawableSource {
    public final Uri uri;

    public DrawableSource(Uri uri) {
        this.uri = uri;
    }
}
