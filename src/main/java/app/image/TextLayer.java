/*
 * Text layer that draws up to six trimmed lines with optional shadows, an outline, and a fill that
 * a brush bitmap shader can mask. Appearance lives in the paints, which setFillColor,
 * setStrokeColor and updatePaintAlpha keep in step with the layer alpha, while setText derives
 * lines, which onDraw needs whenever text is set. onDraw draws either straight to the canvas or,
 * at reduced resolution, into a pooled offscreen bitmap that is then scaled up, and it recomputes
 * bounds on every call. toProto and the message constructor round-trip the fields, with fonts and
 * typefaces carried in side lists.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads2.AppContext;
import app.bitmap.BitmapPool;
import app.font.BrushShaderCache;
import app.greeting.PlatformCompat2;
import app.ink.BrushType;
import app.ink.FontFamily;
import app.ink.LayerContainer;
import app.ink.LayerContainerBuilder;
import app.ink.Point2;
import app.ink.TextLayerMessage;
import app.ink.TextLayerMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public final class TextLayer extends Layer
{
    public String text;
    public final TextPaint textPaint;
    public final Paint shadowPaint;
    public final Paint strokePaint;
    /**
     * Assigned together with text in setText, holding at most six trimmed entries.
     */
    public String[] lines;
    /**
     * Offscreen target: primary holds the pooled ARGB bitmap and secondary holds the canvas that
     * draws into it.
     */
    public final BitmapBuffer buffer;

    /**
     * Union of the drawn line paths in target canvas coordinates, widened by the stroke width and
     * emptied at the start of each draw.
     */
    public final RectF bounds;
    public final Rect textBounds;
    public final RectF pathBounds;
    public final Path path;

    public float strokeRatio; // Multiply text size by this value to acquire stroke width
    public List<Point2> shadows;
    /**
     * Lets callers suppress shadows without discarding the list; it is transient and set to true
     * by each constructor.
     */
    public transient boolean shadowsEnabled;
    @Nullable public FontFamily font;
    /**
     * Null means a plain fill; otherwise it selects a shader and a bitmap from BrushShaderCache at
     * draw time.
     */
    @Nullable public BrushType shaderType;

    /**
     * Reused on each draw: first rotation plus translation for the text paths, then replaced by
     * the dm scale used to blit the offscreen bitmap.
     */
    @NonNull
    public final Matrix matrix;
    public final Matrix shaderMatrix;
    public final Paint bitmapPaint;

    public TextLayer(@NonNull String name)
    {
        super(name);

        bounds = new RectF();
        textBounds = new Rect();
        pathBounds = new RectF();
        path = new Path();
        matrix = new Matrix();
        shaderMatrix = new Matrix();

        textPaint = new TextPaint();
        strokePaint = new Paint();
        shadowPaint = new Paint();
        bitmapPaint = new Paint();
        buffer = new BitmapBuffer();

        // Multiply text size by this value to acquire stroke width
        strokeRatio = 0.08f;
        shadowsEnabled = true;

        // Text paint
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFilterBitmap(true);

        // Stroke paint
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.BLACK);

        // Shadow paint
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);

        // Bitmap paint
        bitmapPaint.setFilterBitmap(true);

        updatePaintAlpha();
        // Goes through the overriding setScale, so the start value is clamped like any other.
        setScale(1.25f);
    }

    public TextLayer(@NonNull TextLayer layer)
    {
        super(layer.name);

        super.x = layer.x;
        super.y = layer.y;
        super.selectable = layer.selectable;
        super.scale = layer.scale;
        super.rotation = layer.rotation;
        super.deletable = layer.deletable;
        super.alpha = layer.alpha;
        super.visible = layer.visible;

        bounds = new RectF();
        textBounds = new Rect();
        pathBounds = new RectF();
        path = new Path();
        matrix = new Matrix();
        shaderMatrix = new Matrix();

        textPaint = new TextPaint();
        strokePaint = new Paint();
        shadowPaint = new Paint();
        bitmapPaint = new Paint();
        buffer = new BitmapBuffer();

        strokeRatio = 0.08f;
        shadowsEnabled = true;

        // Text paint
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFilterBitmap(true);

        // Stroke paint
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.BLACK);

        // Shadow paint
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);

        // Bitmap paint
        bitmapPaint.setFilterBitmap(true);

        // Now do deep copy of layer
        updatePaintAlpha();
        // Alpha was copied above, so the alpha that updatePaintAlpha and the colour setters push
        // into the paints matches the source layer; setText rebuilds lines from the copied text.
        setText(layer.text);
        font = layer.font;
        textPaint.setTypeface(layer.textPaint.getTypeface());
        setFillColor(layer.textPaint.getColor());
        setStrokeColor(layer.strokePaint.getColor());
        strokeRatio = layer.strokeRatio;
        setAlign(layer.textPaint.getTextAlign());
        // This makes a new list, but the Point2 entries are shared with the source layer.
        if(layer.shadows != null) shadows = new ArrayList<>(layer.shadows);
        shaderType = layer.shaderType; // Enum is immutable
        textPaint.setTextSkewX(layer.textPaint.getTextSkewX());
    }

    public TextLayer(@NonNull LayerContainer m, @NonNull FontChain layer)
    {
        super(m.getBase());

        bounds = new RectF();
        textBounds = new Rect();
        pathBounds = new RectF();
        path = new Path();
        matrix = new Matrix();
        shaderMatrix = new Matrix();

        textPaint = new TextPaint();
        strokePaint = new Paint();
        shadowPaint = new Paint();
        bitmapPaint = new Paint();
        buffer = new BitmapBuffer();

        strokeRatio = 0.08f;
        shadowsEnabled = true;

        // Text paint
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFilterBitmap(true);

        // Stroke paint
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.BLACK);

        // Shadow paint
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);

        // Bitmap paint
        bitmapPaint.setFilterBitmap(true);

        updatePaintAlpha();
        if(m.getTextLayer().hasText()) setText(m.getTextLayer().getText());
        // Font and typeface come from the chain's side lists through two separate counters, so
        // layers must be rebuilt in the order their entries were written.
        font = (FontFamily) layer.fontRefs.get(layer.pending++);
        textPaint.setTypeface((Typeface) layer.typefaces.get(layer.capacity++));
        setFillColor(m.getTextLayer().getFillColor());
        setStrokeColor(m.getTextLayer().getStrokeColor());
        strokeRatio = m.getTextLayer().getStrokeRatio();
        // Align is stored as an ordinal; a value outside Paint.Align's range throws
        // ArrayIndexOutOfBoundsException.
        setAlign(Paint.Align.values()[m.getTextLayer().getAlign()]);
        // An empty shadow list leaves shadows null, which onDraw and toProto both treat as no
        // shadows.
        if(m.getTextLayer().getShadowsList().size() > 0) shadows = new ArrayList<>(m.getTextLayer().getShadowsList());
        if(m.getTextLayer().hasShaderType())
        {
            shaderType = m.getTextLayer().getShaderType();
        }
        textPaint.setTextSkewX(m.getTextLayer().getTextSkewX());
    }

    @Override
    public final RectF getBounds()
    {
        return bounds;
    }

    @Override
    public final void setScale(float scale)
    {
        // Clamp text scale
        if(scale < 0.5f) scale = 0.5f;
        else if(scale > 6.0f) scale = 6.0f;
        this.scale = scale;
    }

    @Override
    public final void toProto(@NonNull LayerContainerBuilder b, @NonNull LayerCollector fontStack)
    {
        super.toProto(b, fontStack);

        // Note: lines won't be serialized but derived from text when needed
        TextLayerMessageBuilder l = TextLayerMessage.newBuilder();
        if(text != null) l.setText(text);
        AppContext.check("checkDebug", !fontStack.finished);
        // The font reference is added even when null, so each text layer takes one slot in the
        // collector's font list.
        fontStack.fontFamilies.add(font);
        l.setFillColor(textPaint.getColor());
        l.setStrokeColor(strokePaint.getColor());
        l.setStrokeRatio(strokeRatio);
        // Stored as an ordinal, which Paint.Align.values() reads back in the message constructor.
        l.setAlign(textPaint.getTextAlign().ordinal());
        if(shadows != null)
        {
            l.addAllShadows(shadows);
        }
        if(shaderType != null)
        {
            l.setShaderType(shaderType);
        }
        l.setTextSkewX(textPaint.getTextSkewX());
        b.setTextLayer(l.build());
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, int w, int h, boolean fullQuality)
    {
        // Step 1. Clear previous rendering result
        bounds.setEmpty();

        // Nothing to draw: the matrix and offscreen bitmap are released and bounds stay empty.
        if(text == null || text.isEmpty() || w == 0 || h == 0)
        {
            matrix.reset();
            buffer.recycleBitmap();
            return;
        }

        // Step 2. Setup canvas buffer
        boolean bitmap;
        // Preview draws aim at about 640 px on the short side: at 1920x1080, dm = 1080/640 =
        // 1.6875, which gives a 1138x640 buffer; full quality keeps dm at 1.
        float dm = fullQuality ? 1 : Math.max(1, Math.min(w, h) / 640f); // dm dimension divisor
        int scaledWidth = Math.round(w / dm);
        int scaledHeight = Math.round(h / dm);
        // Text is 10% of the short side times scale, so 640 x 0.1 x 1.25 = 80.
        float textSize = Math.min(scaledWidth, scaledHeight) * 0.1f * scale;
        float maximum = fullQuality ? 240f : 128f;
        // At scale 6 the size would be 384; capping at 128 multiplies dm by 3, giving 5.0625,
        // while the buffer keeps the size already computed.
        if(textSize > maximum)
        {
            // Cap text size; the larger divisor scales the result back up
            dm *= textSize / maximum;
            textSize = maximum;
        }
        // The layer position is in full canvas coordinates and is divided down into buffer space.
        float effectiveX = x / dm;
        float effectiveY = y / dm;
        // The offscreen path is used whenever resolution is reduced, or when the platform helper
        // asks for it on this canvas.
        bitmap = dm != 1 || PlatformCompat2.getInstance().drawCompat(canvas);
        if(bitmap)
        {
            // Reallocated only when the size changes, with the old bitmap returned to the pool;
            // otherwise it is just cleared to transparent each frame.
            if(buffer.primary == null || ((Bitmap) buffer.primary).getWidth() != scaledWidth || ((Bitmap) buffer.primary).getHeight() != scaledHeight)
            {
                BitmapPool pool = BitmapPool.getInstance();
                pool.free((Bitmap) buffer.primary);
                Bitmap created;
                synchronized(pool)
                {
                    created = pool.getBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888, false);
                }
                buffer.primary = created;
                buffer.secondary = pool.getCanvas(created);
            }
            ((Canvas) buffer.secondary).drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        else
        {
            // Drawing goes directly to the canvas, so any buffer from earlier frames is released.
            buffer.recycleBitmap();
        }

        // Step 3. Set up matrix for positioning text on canvas
        matrix.setRotate(rotation);
        matrix.postTranslate(effectiveX, effectiveY);

        textPaint.setTextSize(textSize);
        strokePaint.setStrokeWidth(textSize * strokeRatio);

        float lineHeight = textSize * 1.1f;
        float spacing = textPaint.getFontSpacing();
        // Line height is 1.1 x size clamped into [0.9 x spacing, spacing]: at size 80 with spacing
        // 100, min(88, 100) = 88, which is then raised to 90.
        lineHeight = Math.max(Math.min(lineHeight, spacing), spacing * 0.9f);

        // Step 4. Find maximum width of lines to offset left and right aligned text
        float halfWidth = 0;
        // LEFT and RIGHT anchors shift every line by half the widest line so the block stays
        // centred on the origin: with a widest line of 200 under LEFT, the shift is -100 and that
        // line spans -100 to 100.
        if(textPaint.getTextAlign() != Paint.Align.CENTER)
        {
            int sign;
            switch(textPaint.getTextAlign())
            {
                case LEFT:
                    sign = -1;
                    break;
                case RIGHT:
                    sign = 1;
                    break;
                default:
                    sign = 0;
                    break;
            }
            if(sign != 0)
            {
                for(String line : lines)
                {
                    int length = line.length();
                    textPaint.getTextBounds(line, 0, length, textBounds);
                    if(textBounds.width() > halfWidth)
                    {
                        halfWidth = textBounds.width();
                    }
                }

                halfWidth *= sign;
                halfWidth /= 2;
            }
        }

        // Step 5. Position and draw text lines
        float lineY = lineHeight - textPaint.descent();

        // Vertically align text to center
        lineY -= lineHeight * lines.length / 2;

        // The first baseline is lineHeight - descent - lineHeight x n / 2: two lines with height
        // 90 and descent 20 give baselines -20 and 70.
        for(String line : lines)
        {
            Canvas canvas2 = bitmap ? (Canvas) buffer.secondary : canvas;
            if(line.length() == 0)
            {
                // Blank lines draw nothing but still advance the baseline, which keeps the
                // vertical spacing.
                lineY += lineHeight;
                continue;
            }

            int length = line.length();
            // Each line becomes a path so shadow, stroke and fill share one outline, and its
            // bounds are known once it is moved into buffer space.
            textPaint.getTextPath(line, 0, length, halfWidth, lineY, path);
            path.transform(matrix);
            path.computeBounds(pathBounds, false);
            bounds.union(pathBounds);

            // Step A. Optionally draw text shadows
            if(shadows != null && shadowsEnabled)
            {
                int alpha = Color.alpha(textPaint.getColor());
                // Capping at 0xfe keeps the shadow colour below fully opaque, so setShadowLayer
                // takes the shadow's alpha from that colour rather than from shadowPaint, whose
                // own colour is transparent; the colour combines the fill's alpha with the
                // shadow's RGB.
                if(alpha > 0xfe) alpha = 0xfe;
                // Iterated backwards so the first shadow is painted last, on top.
                for(int i = shadows.size() - 1; i >= 0; i--)
                {
                    Point2 shadowEffect = shadows.get(i);
                    int color = alpha << 24 | shadowEffect.getColor() & 0xffffff;
                    // Every shadow parameter scales with text size: at size 80, an x of 0.05 gives
                    // a blur of 4, and the 0.01 floor keeps the radius above zero, since a zero
                    // radius removes the shadow layer.
                    float blurRadius = Math.max(0.01f, textPaint.getTextSize() * shadowEffect.getX());
                    float offsetX = textPaint.getTextSize() * shadowEffect.getY();
                    float offsetY = textPaint.getTextSize() * shadowEffect.getPressure();
                    shadowPaint.setShadowLayer(blurRadius, offsetX, offsetY, color);
                    canvas2.drawPath(path, shadowPaint);
                }
            }

            // Step B. Optionally draw stroke text
            if(strokeRatio > 0)
            {
                // Drawn before the fill so the fill covers the inner half of the FILL_AND_STROKE
                // outline, whose width is, for example, 80 x 0.08 = 6.4.
                canvas2.drawPath(path, strokePaint);
            }

            // Step C. Always draw fill text
            if(shaderType == null)
            {
                // textPaint is reused between draws, so the shader and filter left by a brush draw
                // must be cleared.
                textPaint.setShader(null);
                textPaint.setColorFilter(null);
            }
            else
            {
                // Mask text with the brush bitmap shader
                AppContext.check("Call FontMasks.init() in Application.onCreate()", BrushShaderCache.instance != null);
                Shader shader = (Shader) BrushShaderCache.instance.shaders.get(shaderType);
                AppContext.check("Call FontMasks.init() in Application.onCreate()", BrushShaderCache.instance != null);
                // The brush bitmap is scaled so its height equals the text size (a bitmap 512 high
                // at size 128 gives 0.25) and anchored at the layer position; the lighting filter
                // multiplies the brush colours by the fill colour.
                float scale = textPaint.getTextSize() / ((Bitmap) BrushShaderCache.instance.bitmaps.get(shaderType)).getHeight();
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(effectiveX, effectiveY);
                shader.setLocalMatrix(shaderMatrix);
                textPaint.setShader(shader);
                textPaint.setColorFilter(new LightingColorFilter(textPaint.getColor(), 0x00000000));
            }

            canvas2.drawPath(path, textPaint);

            // Step D. Prepare for next line
            lineY += lineHeight;
        }
        // Padding by a full stroke width covers the outline beyond the glyph paths, whose bounds
        // ignore stroke.
        bounds.left -= strokePaint.getStrokeWidth();
        bounds.right += strokePaint.getStrokeWidth();
        bounds.top -= strokePaint.getStrokeWidth();
        bounds.bottom += strokePaint.getStrokeWidth();
        if(bitmap)
        {
            // Scaling by dm maps bounds back to target canvas coordinates and enlarges the reduced
            // bitmap to full size; no rotation is applied because it is already in the pixels.
            matrix.setScale(dm, dm);
            matrix.mapRect(bounds);
            canvas.drawBitmap((Bitmap) buffer.primary, matrix, bitmapPaint);
        }
    }

    @Override
    public final float getHalfWidth()
    {
        return 0;
    }

    @Override
    public final float getHalfHeight()
    {
        return 0;
    }

    public final void setAlign(Paint.Align align)
    {
        textPaint.setTextAlign(align);
    }

    /** Set the stroke color of the layer; its alpha is replaced by the layer alpha */
    public final void setStrokeColor(@ColorInt int color)
    {
        strokePaint.setColor(color);
        updatePaintAlpha();
    }

    /** Set the text shadows, at most 6 */
    public final void setShadows(List<Point2> shadows)
    {
        AppContext.check("Shadow rendering is relatively slow, let's not use too many", shadows == null || shadows.size() <= 6);
        this.shadows = shadows;
    }

    public final void setText(@Nullable String text)
    {
        if(text != null)
        {
            this.text = text.trim();
            // The whole text is trimmed, split on newlines with trailing empty pieces dropped,
            // capped at six lines, and each line is trimmed: " a \n b\nc " becomes a, b, c, and an
            // empty string yields one empty line.
            String[] split = this.text.split("\n");
            lines = new String[Math.min(split.length, 6)];
            for(int i = 0; i < lines.length; i++) lines[i] = split[i].trim();
        }
        else
        {
            this.text = null;
            lines = null;
        }
    }

    /** Set the fill color of the layer; its alpha is replaced by the layer alpha */
    public final void setFillColor(@ColorInt int color)
    {
        textPaint.setColor(color);
        updatePaintAlpha();
    }

    /**
     * Alpha is scaled to 0..255 and clamped, so 0.5 gives 127 after truncation; shadowPaint is
     * left alone because shadows take their alpha from the fill colour.
     */
    public final void updatePaintAlpha()
    {
        // Keep alpha in controlled range using bounds
        int a = Math.max(0, (int) (alpha * 0xff));
        a = Math.min(a, 0xff);
        textPaint.setAlpha(a);
        strokePaint.setAlpha(a);
    }
}
