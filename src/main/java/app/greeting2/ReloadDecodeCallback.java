/*
 * Takes a reloaded bitmap for CardEditorPresenter. A decode error shows a fatal error; otherwise
 * the bitmap goes to a PostTask on BackgroundExecutor2's executor.
 */
package app.greeting2;

import android.graphics.Bitmap;

import app.bitmap.DecodeCallback;
import app.dialogs.ErrorDialogs;
import app.fontres.PostTask;
import app.greeting.BackgroundExecutor2;

/**
 * Receives the reloaded cache image.
 */
public final class ReloadDecodeCallback implements DecodeCallback {
    /**
     * The CardEditorPresenter whose activity shows the error when decoding fails.
     */
    public final Object target;

    public ReloadDecodeCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onDecoded(Bitmap decodedBitmap, Throwable decodeError) {
        if (decodeError != null) {
            ErrorDialogs.showFatalError(((CardEditorPresenter) this.target).activity);
            return;
        }
        BackgroundExecutor2.executor.execute(new PostTask(4, this, decodedBitmap));
    }
}
