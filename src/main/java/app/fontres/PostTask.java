package app.fontres;

import android.graphics.Bitmap;

import app.greeting2.CardEditorPresenter;
import app.greeting2.ReloadDecodeCallback;

/**
 * Background work with a callback and a value. Kind 4 takes the card editor's reloaded source
 * picture: it gets the current effect and becomes the card's picture.
 */
public final class PostTask implements Runnable {
    public final Object target;
    public final Object value;

    public PostTask(int kind, Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        CardEditorPresenter presenter = (CardEditorPresenter) ((ReloadDecodeCallback) target).target;
        presenter.model.setBitmap(presenter.currentEffect.applyEffect((Bitmap) value, true));
    }
}
