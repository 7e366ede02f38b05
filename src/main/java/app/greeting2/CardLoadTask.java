package app.greeting2;

import app.greeting.BackgroundExecutor2;
import app.proto.CardDocument;
import app.proto.MessageParser;

import com.appspot.swisscodemonkeys.libgreeting.LoadGreetingCardActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Reads the saved cards in GreetingApplication.CARDS_DIR, newest first, and shows them in the
 * activity's list. A file that can't be read is left out.
 */
public final class CardLoadTask extends BackgroundExecutor2 {
  public final LoadGreetingCardActivity activity;

  public CardLoadTask(LoadGreetingCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    ArrayList<SavedCard> cards = new ArrayList<>();
    File[] files = GreetingApplication.CARDS_DIR.listFiles();
    if (files == null) {
      return cards;
    }
    // Files are named card<millis>, so the reverse name order puts the newest first.
    Arrays.sort(files, Collections.reverseOrder());
    for (File file : files) {
      try (InputStream in = new FileInputStream(file)) {
        cards.add(new SavedCard((CardDocument) MessageParser.parseFrom(CardDocument.DEFAULT_INSTANCE, in), file));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return cards;
  }

  @Override
  public final void onPostExecute(Object result) {
    activity.adapter.clear();
    activity.adapter.addAll((ArrayList<SavedCard>) result);
  }
}
