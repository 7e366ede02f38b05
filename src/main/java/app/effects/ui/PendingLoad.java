/*
 * Holds what one queued preview needs: the effect, the source bitmap, the target row holder and
 * the position the row showed when queued.
 */
package app.effects.ui;

import android.graphics.Bitmap;

import app.effect.CardItem;

public final class PendingLoad {
    public final CardItem effect;
    public final ViewHolder holder;
    public final Bitmap bitmap;
    public final int position;

    public PendingLoad(CardItem effect, Bitmap bitmap, ViewHolder holder, int position) {
        this.effect = effect;
        this.bitmap = bitmap;
        this.holder = holder;
        this.position = position;
    }
}
