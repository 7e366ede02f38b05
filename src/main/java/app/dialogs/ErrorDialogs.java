package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * Error messages of the card editor, shown in a dialog on the activity.
 */
public final class ErrorDialogs {
    private ErrorDialogs() { }

    /** The editor can't go on (the card or its picture can't be read or written). */
    public static void showFatalError(Activity activity) {
        show(activity, activity.getString(R.string.error_fatal));
    }

    /** The error's message, or its class when it has none. */
    public static void showError(Activity activity, Throwable error) {
        String message = error.getMessage();
        show(activity, activity.getString(R.string.error_message, message != null ? message : error.getClass().getSimpleName()));
    }

    /** External storage can't be written. */
    public static void showStorageError(Activity activity) {
        show(activity, activity.getString(R.string.error_storage));
    }

    private static void show(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
