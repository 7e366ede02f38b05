/*
 * Saves the edited card: the received GreetingCard is set into the editor's CardDocument, which is
 * built and written as bytes to a new file in the cards directory, with a toast on success and an
 * error dialog on failure.
 */
package app.greeting2;

import android.widget.Toast;

import app.dialogs.ErrorDialogs;
import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.ink.GreetingCard;
import app.proto.CardDocument;
import app.proto.CardEditor;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import y5.b_2;
import y5.r_2;

/**
 * Stores the saved layers in the card document and saves it to a new file named by the current
 * time in milliseconds.
 */
public final class SaveCardCallback implements ResultCallback {
    /**
     * Holds the CardEditorPresenter, and second holds the CardEditor; onResult casts both back.
     */
    public final Object first;
    public final Object second;

    public SaveCardCallback(CardEditorPresenter first, CardEditor second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        GreetingCard card = (GreetingCard) result;
        r_2 builder = (CardEditor) second;
        // d() is called before the builder's message g is changed in place, and bit 512 is set
        // together with the greetingCard field.
        builder.d();
        CardDocument document = (CardDocument) builder.g;
        document.greetingCard = card;
        document.bitField0 |= 512;
        CardEditorPresenter presenter = (CardEditorPresenter) first;
        b_2 message = (CardDocument) builder.b();
        BaseAppActivity activity = presenter.activity;
        try {
            FileOutputStream stream = new FileOutputStream(new File(GreetingApplication.CARDS_DIR,
                    "card" + System.currentTimeMillis()));
            try {
                stream.write(message.toByteArray());
                Toast.makeText(activity, R.string.savedImage, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                ErrorDialogs.showError(activity, e);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // The inner catch takes any failure of the write or the toast, so only opening or
            // closing the file reaches here.
            ErrorDialogs.showStorageError(activity);
        }
    }
}
