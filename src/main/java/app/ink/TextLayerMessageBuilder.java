/*
 * Sets TextLayerMessage fields on the message held in this.g. Each setter first calls d() and then
 * turns on the field's bit alongside the value, so that f writes it. The bits match those the
 * parse branch sets, from 1 for the text to 0x80 for the skew, with none for the shadows list.
 */
package app.ink;

import y5.r_2;

/** The builder of TextLayerMessage. */
public final class TextLayerMessageBuilder extends r_2 {
    public TextLayerMessageBuilder() {
        super(TextLayerMessage.defaultInstance);
    }

    public final void setText(String value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 1;
        message.text = value;
    }

    public final void setFillColor(int value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 2;
        message.fillColor = value;
    }

    public final void setStrokeColor(int value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 4;
        message.strokeColor = value;
    }

    public final void setStrokeRatio(float value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 8;
        message.strokeRatio = value;
    }

    public final void setAlign(int value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 0x10;
        message.align = value;
    }

    /**
     * Adds without setting a bit. As in the parse branch, the list is replaced through y_2.m when
     * its f flag is clear.
     */
    public final void addAllShadows(java.util.List<Point2> values) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        if (!((y5.c_2) message.shadows).f) {
            message.shadows = y5.y_2.m(message.shadows);
        }
        message.shadows.addAll(values);
    }

    public final void setShaderType(BrushType value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 0x40;
        // Stores the ordinal plus one, so an ordinal 0 constant becomes 1, which getShaderType
        // maps back. A null value throws a NullPointerException at ordinal().
        message.shaderType = value.ordinal() + 1;
    }

    public final void setTextSkewX(float value) {
        d();
        TextLayerMessage message = (TextLayerMessage) this.g;
        message.bits |= 0x80;
        message.textSkewX = value;
    }
}
