package asset;

// A loaded Drawable needs no decoding.
public final class DrawableDecoder {
    public Object decode(Object data) {
        return data;
    }
}
