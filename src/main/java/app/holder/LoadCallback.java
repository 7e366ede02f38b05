package app.holder;

import android.graphics.Bitmap;

import app.bitmap.DecodeCallback;
import app.dialogs.ErrorDialogs;
import app.greeting2.CardEditorPresenter;
import app.greeting2.DialogDismisser;

/**
 * Receives a decoded image; kind 23 is the card editor's preview: the decoded source picture gets
 * the current effect and becomes the card's picture.
 */
public final class LoadCallback implements DecodeCallback {
    public final Object target;

    public LoadCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onDecoded(Bitmap bitmap, Throwable loadError) {
        CardEditorPresenter presenter = (CardEditorPresenter) target;
        // The dialog refreshPreview showed goes away on success and failure.
        DialogDismisser.dismissDialogSafely(presenter.progressDialog);
        if (loadError != null) {
            ErrorDialogs.showError(presenter.activity, loadError);
            return;
        }
        presenter.model.setBitmap(presenter.currentEffect.applyEffect(bitmap, true));
    }
}
