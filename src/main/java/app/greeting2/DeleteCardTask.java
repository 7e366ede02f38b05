/*
 * Removes one SavedCard for LoadGreetingCardActivity. It deletes the folder named after the card's
 * preview image under the app's external Pictures directory, the content entry at the card's
 * imageUri, and the card's own file. It then starts a CardLoadTask to rebuild the list.
 */
package app.greeting2;

import android.net.Uri;
import android.os.Environment;

import app.bitmap.ImageFormat;
import app.image.BitmapStorage;
import app.ink.GreetingCard;
import app.ink.Image;

import com.appspot.swisscodemonkeys.libgreeting.LoadGreetingCardActivity;

import java.io.File;

/**
 * Deletes a saved card: its picture folder, its picture's content entry and its file, then loads
 * the list again.
 */
public final class DeleteCardTask implements Runnable {
    /**
     * The LoadGreetingCardActivity; it is cast in run.
     */
    public final Object target;
    /**
     * The SavedCard to delete; it is cast in run.
     */
    public Object payload;

    public DeleteCardTask(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        LoadGreetingCardActivity loadGreetingCardActivity = (LoadGreetingCardActivity) this.target;
        SavedCard savedCard = (SavedCard) this.payload;
        int defaultFlags = LoadGreetingCardActivity.DEFAULT_FLAGS;
        loadGreetingCardActivity.getClass();
        GreetingCard greetingCard = savedCard.card.greetingCard;
        // A missing card or preview falls back to its default instance, so the folder name always
        // comes from some Image.
        if (greetingCard == null) {
            greetingCard = GreetingCard.defaultInstance;
        }
        ImageFormat bitmapFormat = BitmapStorage.JPEG_FORMAT;
        Image inkSettings = greetingCard.preview;
        if (inkSettings == null) {
            inkSettings = Image.defaultInstance;
        }
        File file = new File(loadGreetingCardActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), inkSettings.name);
        File[] listFiles = file.listFiles();
        // listFiles gives null when the folder is missing or is not a directory; length 0 then
        // only tries to delete the folder path.
        int length = listFiles == null ? 0 : listFiles.length;
        int index = 0;
        // Delete the folder's files, then the folder itself once all of them are gone
        while (true) {
            if (index < length) {
                // A file that fails to delete stops the loop and leaves the folder in place. The
                // content entry and the card file are still deleted.
                if (!listFiles[index].delete()) {
                    break;
                } else {
                    index++;
                }
            } else {
                file.delete();
                break;
            }
        }
        loadGreetingCardActivity.getContentResolver().delete(Uri.parse(savedCard.card.imageUri), null, null);
        savedCard.file.delete();
        // The reload reads CARDS_DIR again, so the deleted card drops out of the adapter.
        new CardLoadTask(loadGreetingCardActivity).execute(new Void[0]);
    }
}
