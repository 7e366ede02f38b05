package com.appspot.swisscodemonkeys.libgreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import app.greeting2.DeleteEntryListener;
import app.greeting2.GreetingApplication;
import app.ink.GreetingCard;
import app.ink.Image;
import app.proto.CardDocument;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadGreetingCardActivityTest {

  /** A saved card is listed; deleting it removes its picture folder and its file, and the list empties. */
  @Test
  public void deletingASavedCardRemovesItsFiles() throws Exception {
    LoadGreetingCardActivity activity = Robolectric.buildActivity(LoadGreetingCardActivity.class).get();
    File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image_1");
    folder.mkdirs();
    new File(folder, "preview.jpg").createNewFile();
    new File(folder, "bitmap0.png").createNewFile();
    Image image = new Image();
    image.name = "image_1";
    image.bits = 1;
    GreetingCard card = new GreetingCard();
    card.preview = image;
    card.bits = 4;
    CardDocument document = new CardDocument();
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, "card.jpg");
    Uri picture = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    document.imageUri = picture.toString();
    document.greetingCard = card;
    document.bitField0 = 1 | 512;
    GreetingApplication.CARDS_DIR.mkdirs();
    File cardFile = new File(GreetingApplication.CARDS_DIR, "card1");
    try (FileOutputStream out = new FileOutputStream(cardFile)) {
      out.write(document.toByteArray());
    }

    activity = Robolectric.buildActivity(LoadGreetingCardActivity.class).create().get();
    waitForCount(activity, 1);
    assertEquals("image_1", activity.adapter.getItem(0).card.greetingCard.preview.name);
    GridView list = activity.findViewById(R.id.card_list);
    new DeleteEntryListener(activity).onItemLongClick(list, null, 0, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitForCount(activity, 0);

    assertFalse(folder.exists());
    assertFalse(cardFile.exists());
    try (Cursor cursor = activity.getContentResolver().query(picture, null, null, null, null)) {
      assertEquals(0, cursor.getCount());
    }
  }

  private static void waitForCount(LoadGreetingCardActivity activity, int count) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; activity.adapter.getCount() != count && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(count, activity.adapter.getCount());
  }
}
