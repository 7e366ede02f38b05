/*
 * Result callback whose kind selects the action. A kind of 0 hands a byte array to the Exchanger
 * in second. Any other value stores the result as the TextLayer of the FontEffectDialog in first
 * and refreshes the adapter in second.
 */
package app.greeting;

import android.widget.BaseAdapter;

import app.image.TextLayer;
import font.effects.FontEffectDialog;

import java.util.concurrent.Exchanger;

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
            case 0:
                // exchange blocks this thread until another thread exchanges on the same
                // Exchanger; if interrupted, the stack trace is printed and the bytes are not
                // delivered.
                byte[] imageBytes = (byte[]) result;
                try {
                    ((Exchanger) second).exchange(imageBytes);
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                ((FontEffectDialog) first).textLayer = (TextLayer) result;
                ((BaseAdapter) second).notifyDataSetChanged();
                break;
        }
    }
}
