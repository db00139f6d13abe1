package asset;

import com.bumptech.glide.Registry;

public final class DrawableDecoder implements Registry.Decoder {
    @Override
    public Object decode(Object data) {
        return data;
    }
}
