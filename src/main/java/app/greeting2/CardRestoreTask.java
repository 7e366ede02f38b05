/*
 * Runs as a CardDecodeCallback's dispatch runnable, handing its presenter, card document and the
 * decoded bitmap payload to CardEditorPresenter.restoreFromCard.
 */
package app.greeting2;

import android.graphics.Bitmap;

import app.proto.CardDocument;

/**
 * Finishes loading a saved card once its layers are rebuilt.
 */
public final class CardRestoreTask implements Runnable {
    public final Object target;
    public Object payload;

    public CardRestoreTask(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The casts throw ClassCastException unless target wraps a presenter and CardDocument.
        CardDecodeCallback multiAdapter = (CardDecodeCallback) this.target;
        CardEditorPresenter.restoreFromCard((CardEditorPresenter) multiAdapter.second, (CardDocument) multiAdapter.first, (Bitmap) this.payload);
    }
}
