/*
 * Holds the shared constant state behind a CardDrawable: shape, shadow, tints, padding, scale,
 * alpha, offsets, radius, insets and paint style. The copy constructor starts a new state from an
 * existing one, and newDrawable creates a CardDrawable over this state with its dirty flag set.
 */
package app.cards;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import elevation.ElevationOverlayConfig;

public final class CardDrawableState extends Drawable.ConstantState {
    public CardShape shape;
    public ElevationOverlayConfig shadow;
    public float strokeWidth;
    public ColorStateList tintList = null;
    public ColorStateList backgroundTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList textTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scaleX = 1, scaleY = 1;
    /**
     * Alpha runs from 0 to 255 and starts fully opaque at 0xff.
     */
    public int alpha = 0xff;
    public float offsetX = 0, offsetY = 0;
    public float radius = 0;
    public int insetLeft = 0, insetTop = 0, insetRight = 0, insetBottom = 0;
    public boolean mutated = false;
    public Paint.Style style = Paint.Style.FILL_AND_STROKE;
    
    public CardDrawableState(CardShape shape) {
        this.shape = shape;
        this.shadow = null;
    }
    
    /**
     * Fields are copied by reference, so shape, shadow and the ColorStateLists stay shared with
     * the source; padding alone gets a new Rect, so changing one state's padding leaves the
     * other's intact, and a null padding stays null.
     */
    public CardDrawableState(CardDrawableState that) {
        this.shape = that.shape;
        this.shadow = that.shadow;
        this.strokeWidth = that.strokeWidth;
        this.tintList = that.tintList;
        this.backgroundTint = that.backgroundTint;
        this.tintMode = that.tintMode;
        this.textTint = that.textTint;
        alpha = that.alpha;
        scaleX = that.scaleX;
        insetRight = that.insetRight;
        insetLeft = that.insetLeft;
        mutated = that.mutated;
        scaleY = that.scaleY;
        offsetX = that.offsetX;
        offsetY = that.offsetY;
        radius = that.radius;
        insetTop = that.insetTop;
        insetBottom = that.insetBottom;
        strokeTint = that.strokeTint;
        style = that.style;
        if (that.padding != null) {
            this.padding = new Rect(that.padding);
        }
    }
    
    /**
     * Returns 0, declaring no configuration-change flags for this state.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
    
    @Override
    public final android.graphics.drawable.Drawable newDrawable() {
        CardDrawable drawable = new CardDrawable(this);
        // Each drawable made from this state starts with its dirty flag set.
        drawable.dirty = true;
        return drawable;
    }

}
