/*
 * Base for positioned elements: holds position, scale, rotation, alpha and flags, writes them into
 * a LayerContainer, and clamps position before drawing. Subclasses supply onDraw and the half
 * sizes; drawInBounds uses the half sizes to keep each layer's center on the canvas and only then
 * calls onDraw when visible.
 */
package app.image;

import android.graphics.Canvas;

import app.ink.LayerContainer;
import app.ink.LayerContainerBuilder;
import app.ink.LayerProto;

import y5.r_2;

import java.util.concurrent.atomic.AtomicInteger;

/** A single drawable element */
public abstract class Layer implements Renderable
{
    public float x, y, scale = 1, rotation;
    public boolean selectable, deletable;

    /** Alpha 0-1 */
    public float alpha = 1f;

    /** Hidden layers are not drawn */
    public boolean visible = true;

    /** Used to find a layer by name */
    public final String name;

    public Layer(LayerProto proto) {
        // The name goes through the string constructor, so a null saved name becomes unnamed.
        this(proto.name);
        x = proto.x;
        y = proto.y;
        scale = proto.scale;
        rotation = proto.rotation;
        selectable = proto.selectable;
        deletable = proto.deletable;
        alpha = proto.alpha;
        visible = proto.visible;
    }

    public Layer(String name) {
        if (name == null) {
            name = "unnamed";
        }
        this.name = name;
        // Advance the shared counter, skipping zero
        while (NEXT_ID.getAndIncrement() == 0) {}
    }

    @Override
	public void toProto(LayerContainerBuilder c, LayerCollector collector) {
        // Each field sets its own bit: x 1, y 2, name 4, deletable 8, scale 0x10, rotation 0x20,
        // selectable 0x40, alpha 0x80, visible 0x100. Subclasses call this first and then add
        // their own part.
        r_2 b = LayerProto.newBuilder();
        b.d();
        LayerProto proto = (LayerProto) b.g;
        proto.bits |= 1;
        proto.x = x;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 2;
        proto.y = y;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 0x10;
        proto.scale = scale;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 0x20;
        proto.rotation = rotation;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 4;
        proto.name = name;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 0x40;
        proto.selectable = selectable;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 8;
        proto.deletable = deletable;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 0x80;
        proto.alpha = alpha;
        b.d();
        proto = (LayerProto) b.g;
        proto.bits |= 0x100;
        proto.visible = visible;
		c.d();
        LayerContainer container = (LayerContainer) c.g;
        container.layer = (LayerProto) b.b();
        container.bits |= 1;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    /** Draws the layer */
    public abstract void onDraw(Canvas canvas, int canvasWidth, int canvasHeight, boolean edit);

    /** Keeps the layer within the canvas, then draws it if visible */
    public final void drawInBounds(
            final Canvas canvas, final int canvasWidth, final int canvasHeight, boolean edit)
    {
        // Do bounds checking
        float w2 = getHalfWidth();
        float h2 = getHalfHeight();
        // The clamp keeps x + w2 within 0..canvasWidth. Example: canvas 800 and w2 100 turn x -150
        // into -100 and x 750 into 700. It runs even for hidden layers.
        if (x < -w2) {
            x = -w2;
        } else if (x > (canvasWidth - w2)) {
            x = canvasWidth - w2;
        }

        if (y < -h2) {
            y = -h2;
        } else if (y > (canvasHeight - h2)) {
            y = canvasHeight - h2;
        }

        if (visible) {
            onDraw(canvas, canvasWidth, canvasHeight, edit);
        }
    }

    /**
     * Starts at 1; the Layer constructor advances it once per layer, and twice when it hands out 0
     * after wrapping.
     */
    public static final AtomicInteger NEXT_ID = new AtomicInteger(1);
}
