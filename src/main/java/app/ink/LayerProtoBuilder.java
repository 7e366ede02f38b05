package app.ink;

import y5.r_2;

/** The builder of LayerProto. */
public final class LayerProtoBuilder extends r_2 {
    public LayerProtoBuilder() {
        super(LayerProto.defaultInstance);
    }
}
