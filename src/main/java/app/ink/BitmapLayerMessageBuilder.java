/*
 * Builder for BitmapLayerProto, constructed around BitmapLayerProto.defaultInstance.
 */
package app.ink;

import y5.r_2;

/** The builder of BitmapLayerProto. */
public final class BitmapLayerMessageBuilder extends r_2 {
    public BitmapLayerMessageBuilder() {
        super(BitmapLayerProto.defaultInstance);
    }
}
