package app.ink;

import y5.r_2;

/** The builder of LayerContainer. */
public final class LayerContainerBuilder extends r_2 {
    public LayerContainerBuilder() {
        super(LayerContainer.defaultInstance);
    }

    public final void setTextLayer(proto.MessageParser value) {
        d();
        LayerContainer container = (LayerContainer) this.g;
        container.textLayer = (TextLayerMessage) value;
        container.bits |= 4;
    }

    /** Sets the masked bitmap part (bit 8), which marks a BitmapLayer2. */
    public final void setBitmapLayer(proto.MessageParser value) {
        d();
        LayerContainer container = (LayerContainer) this.g;
        container.maskedLayer = (BitmapLayerProto) value;
        container.bits |= 8;
    }
}
