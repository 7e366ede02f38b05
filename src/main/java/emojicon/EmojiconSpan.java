/*
 * Draws one emoji inside text as a picture from the shared SVG loader, or as a bitmap placeholder
 * if loading fails. getDrawable loads, sizes and caches the picture once. draw reaches it through
 * a weak reference that is refreshed from getDrawable when cleared. The bounds carry an offset
 * that centres a size-high picture within viewHeight.
 */
package emojicon;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import svg.render.CachedPictureDrawable;
import svg.render.SvgLoader;

public final class EmojiconSpan extends DynamicDrawableSpan {
    public final String emoji;
    public final Context context;
    public CachedPictureDrawable cachedDrawable;
    public final int size;
    public WeakReference<Drawable> drawableRef;
    public int offset;
    public int height;
    public final int viewHeight;

    public EmojiconSpan(
            Context context, final String emoji, final int size, final int newAlignment, final int viewHeight) {
        super(newAlignment);
        this.context = context;
        this.emoji = emoji;
        this.size = size;
        this.height = size;
        this.viewHeight = viewHeight;
    }

    @Override
    public void draw(
            final Canvas canvas,
            final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            final Paint paint) {
        // Rebuilt on the first draw or after the referent is collected. A loaded picture stays
        // strongly held by cachedDrawable, so only the uncached placeholder can be collected here.
        if (drawableRef == null || drawableRef.get() == null) {
            drawableRef = new WeakReference<Drawable>(getDrawable());
        }

        Drawable drawable = drawableRef.get();
        if (drawable == null) {
            // Oops, something happened.
            return;
        }

        canvas.save();

        // Default alignment: the drawable's bottom edge sits on the line bottom.
        int transY = bottom - drawable.getBounds().bottom;

        // Example: top 0, bottom 40 and bounds 8 to 32 (offset 8, height 24) give 20 - 12 - 8 = 0.
        // The offset built into the bounds is cancelled, and the drawable ends up centred in the
        // line.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Move the drawable up/down a bit to the mid point of the text.
            transY =
                    (bottom - top) / 2
                            + top
                            - (drawable.getBounds().bottom - drawable.getBounds().top) / 2
                            - offset;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        // Try and load a drawable.
        if (cachedDrawable == null) {
            SvgLoader loader = SvgLoader.INSTANCE;
            CachedPictureDrawable loaded;
            // Loading runs under the loader's monitor so that concurrent spans never use the
            // loader at the same time.
            synchronized (loader) {
                loaded = null;
                try {
                    Picture picture = loader.loadPicture(context, emoji);
                    loaded = new CachedPictureDrawable(loader, picture, emoji);
                } catch (FileNotFoundException e) {
                    e.getMessage();
                } catch (Exception e) {
                    // Leave the drawable unset; the placeholder is used below.
                }
            }
            cachedDrawable = loaded;

            if (cachedDrawable == null) {
                // Oops, it failed to load.
                // Fall back to loading the recent icon drawable as our placeholder.
                Drawable placeholder = new BitmapDrawable(context.getResources(),
                        BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.ic_emoji_recent_light));
                placeholder.setBounds(0, 0, this.size, this.size);
                return placeholder;
            }

            this.height = this.size;

            // Width keeps the picture's aspect ratio: size 24 with an intrinsic 100 by 50 gives 24
            // * 100 / 50 = 48.
            int width =
                    this.height * cachedDrawable.getIntrinsicWidth() / cachedDrawable.getIntrinsicHeight();
            // Example: viewHeight 40 and size 24 give offset 8, so the bounds span 8 to 32.
            offset = (this.viewHeight - this.height) / 2;

            cachedDrawable.setBounds(0, offset, width, offset + this.height);
        }

        return cachedDrawable;
    }
}
