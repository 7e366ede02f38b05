/*
 * Common contract for layers: serialize into a container, scale, and report half sizes and screen
 * bounds.
 */
package app.image;

import android.graphics.RectF;

import app.ink.LayerContainerBuilder;

/** A single drawable element */
public interface Renderable
{
    void toProto(LayerContainerBuilder c, LayerCollector collector);

    void setScale(float scale);

    float getHalfWidth();
    float getHalfHeight();
    RectF getBounds();
}
