/*
 * Supplies the ObjectPool hooks that decide which pooled objects are reusable, how they are
 * released and whether they fit a request. Each hook switches on kind: 0 for Bitmap, 1 for int
 * arrays.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.pool.ObjectPool;

public final class BitmapPoolPolicy extends ObjectPool {
    public final int kind;

    public BitmapPoolPolicy(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isUsable(final Object o) {
        final int kind = this.kind;
        if (kind != 0) {
            return true;
        }
        final Bitmap bitmap = (Bitmap)o;
        // Bitmaps must stay mutable and unrecycled because reused ones are drawn into through a
        // Canvas and erased.
        return bitmap.isMutable() && !bitmap.isRecycled();
    }

    @Override
    public final void release(final Object o) {
        switch (this.kind) {
            case 0: {
                ((Bitmap)o).recycle();
            }
            default: {}
        }
    }

    public final boolean matchesLength(final Object o, final int n) {
        switch (this.kind) {
            default: {
                return false;
            }
            case 1: {
                return ((int[])o).length == n;
            }
        }
    }

    /**
     * Kind 0 compares width n, height n2 and config ordinal n3; other kinds compare only the
     * length n, which matches only for kind 1.
     */
    public final boolean matchesSize(final Object o, final int n, final int n2, final int n3) {
        switch (this.kind) {
            default: {
                return this.matchesLength(o, n);
            }
            case 0: {
                final Bitmap bitmap = (Bitmap)o;
                return bitmap.getWidth() == n && bitmap.getHeight() == n2 && bitmap.getConfig().ordinal() == n3;
            }
        }
    }
}
