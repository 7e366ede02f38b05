package app.greeting;

import android.widget.BaseAdapter;
import android.widget.Toast;

import app.dialogs.ErrorDialogs;
import app.greeting2.CardEditorPresenter;
import app.greeting2.CardFiles;
import app.image.FontChain;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.ink.GreetingCard;
import app.proto.CardDocument;
import app.proto.CardEditor;
import com.appspot.swisscodemonkeys.greeting.R;
import font.effects.FontEffectDialog;
import y5.b_2;
import y5.r_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Exchanger;

/**
 * One callback class for several results. kind selects the action, and first and second hold its
 * targets.
 */
public final class TaskCallback implements ResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            // Hands the bytes to the thread waiting on the Exchanger and blocks until it arrives.
            // On interrupt the bytes are dropped.
            case 0:
                byte[] imageBytes = (byte[]) result;
                try {
                    ((Exchanger) second).exchange(imageBytes);
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            // Stores the card in the document and saves it to a new file named by the current time
            // in milliseconds.
            case 1:
                GreetingCard card = (GreetingCard) result;
                r_2 builder = (CardEditor) second;
                builder.d();
                CardDocument document = (CardDocument) builder.g;
                document.card = card;
                document.bitField0 |= 512;
                CardEditorPresenter presenter = (CardEditorPresenter) first;
                b_2 message = (CardDocument) builder.b();
                BaseActivity activity = presenter.activity;
                try {
                    FileOutputStream stream = new FileOutputStream(new File(CardFiles.saveDir,
                            "card" + System.currentTimeMillis()));
                    // A write error shows the error dialog; failing to open or close the file
                    // shows the storage error.
                    try {
                        stream.write(message.d());
                        Toast.makeText(activity, R.string.savedImage, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        ErrorDialogs.showError(activity, e);
                    } finally {
                        stream.close();
                    }
                } catch (IOException e) {
                    ErrorDialogs.showStorageError(activity);
                }
                break;
            // Every other kind, including out-of-range values, sets the dialog's text layer and
            // refreshes its list.
            default:
                ((FontEffectDialog) first).textLayer = (TextLayer) result;
                ((BaseAdapter) second).notifyDataSetChanged();
                break;
        }
    }
}
