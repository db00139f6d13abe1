package asset;

import com.bumptech.glide.Registry;

// A loaded Drawable needs no decoding.
public final class DrawableDecoder implements Registry.Decoder {
    @Override
    public Object decode(Object data) {
        return data;
    }
}
