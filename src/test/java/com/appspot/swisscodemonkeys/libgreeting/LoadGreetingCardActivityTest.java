/*
 * Walks a saved card through its whole life with native graphics. The gallery launcher opens an
 * image, and skipping the crop leads into the editor. The editor's menu saves the card into
 * GreetingApplication.CARDS_DIR and then opens the saved-cards screen, which opens the card and
 * later deletes it. Saving and list loading finish asynchronously, so the save and each list
 * change are polled, with the main looper idled between checks.
 */
package com.appspot.swisscodemonkeys.libgreeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import app.gallery2.GalleryBrowseActivity;
import app.gallery2.Launcher;
import app.greeting2.GreetingApplication;
import app.greeting2.SavedCard;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadGreetingCardActivityTest {

  /**
   * A card saved in the editor is listed on the saved-cards screen that its menu opens; a tap opens
   * it in the editor, and a confirmed long press deletes its file, picture folder and picture.
   */
  @Test
  public void theSavedCardsOpenFromTheEditorAndDeleteACardAfterConfirmation() throws Exception {
    GreetingApplication.CARDS_DIR.mkdirs();
    // Removes cards left by earlier tests, so the first file after saving is this test's card.
    for (File old : GreetingApplication.CARDS_DIR.listFiles()) {
      old.delete();
    }
    GalleryBrowseActivity launcher = Launcher.start();
    EditGreetingCardActivity editor = Launcher.finishCrop(launcher, Launcher.tapFirstImage(launcher), R.id.skip_crop);
    shadowOf(editor).clickMenuItem(R.id.save_card);
    // Polls every 10 ms for up to 10 seconds until the save has written a file, idling the main
    // looper so work posted by the save can go on.
    for (long end = System.currentTimeMillis() + 10000; GreetingApplication.CARDS_DIR.listFiles().length == 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    File cardFile = GreetingApplication.CARDS_DIR.listFiles()[0];

    shadowOf(editor).clickMenuItem(R.id.saved_cards);
    // The menu only starts an intent, so the test builds the saved-cards activity from that intent
    // itself.
    LoadGreetingCardActivity savedCards =
        Robolectric.buildActivity(LoadGreetingCardActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    waitForCount(savedCards, 1);
    // The card is kept before it is deleted, because its preview name and image URI are checked
    // after it leaves the adapter.
    SavedCard card = savedCards.adapter.getItem(0);
    GridView list = savedCards.findViewById(R.id.card_list);
    list.performItemClick(null, 0, 0);
    Intent opened = shadowOf(savedCards).getNextStartedActivity();
    assertEquals(EditGreetingCardActivity.class.getName(), opened.getComponent().getClassName());
    // The editor receives the saved file's exact bytes in EXTRA_GREETING_CARD.
    assertArrayEquals(Files.readAllBytes(cardFile.toPath()), opened.getByteArrayExtra("EXTRA_GREETING_CARD"));

    // The long press only asks for confirmation; the deletion starts when the positive button is
    // clicked.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitForCount(savedCards, 0);

    assertFalse(cardFile.exists());
    // Deletion removes the card file, the preview picture in the app's Pictures directory, and the
    // media entry at the card's image URI, which the query below then finds empty.
    assertFalse(new File(savedCards.getExternalFilesDir(Environment.DIRECTORY_PICTURES), card.card.greetingCard.preview.name).exists());
    try (Cursor cursor = savedCards.getContentResolver().query(Uri.parse(card.card.imageUri), null, null, null, null)) {
      assertEquals(0, cursor.getCount());
    }
  }

  /**
   * Polls the adapter count every 10 ms for up to 10 seconds, idling the main looper each time so
   * posted list updates land. It then asserts the count, so a timeout fails the test.
   */
  private static void waitForCount(LoadGreetingCardActivity activity, int count) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; activity.adapter.getCount() != count && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(count, activity.adapter.getCount());
  }
}
