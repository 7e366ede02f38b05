/*
 * Round-trips a card through save and load. One editor, created without setup, gets a text layer
 * with a position and effect 5; saveCard then writes it into GreetingApplication.CARDS_DIR. The
 * test polls until a file appears, parses it as a CardDocument to check the effect name, resets
 * the layers, and opens a second editor with those bytes as its EXTRA_GREETING_CARD extra. It
 * waits for loading to end, then compares the picture size, effect and text layer.
 */
package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.effect.CardItem;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.proto.CardDocument;
import app.proto.MessageParser;
import app.wallpaper.WallpaperApplication;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveCardTest {

  /** A saved card opened again in the editor has its picture, effect and text layer back. */
  @Test
  public void savingThenLoadingACardGivesTheSameLayers() throws Exception {
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    EditGreetingCardActivity editor = Robolectric.buildActivity(EditGreetingCardActivity.class).create().get();
    TextLayer text = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
    text.setText("Happy birthday");
    text.x = 40;
    text.y = 20;
    editor.model.currentEffect = (CardItem) editor.model.effects.get(5);
    // The directory is created, then emptied, so the poll sees only the new file and
    // listFiles()[0] is that file. Calling listFiles on a missing directory gives null.
    GreetingApplication.CARDS_DIR.mkdirs();
    for (File old : GreetingApplication.CARDS_DIR.listFiles()) {
      old.delete();
    }

    editor.saveCard();
    for (long end = System.currentTimeMillis() + 10000; GreetingApplication.CARDS_DIR.listFiles().length == 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    byte[] saved = Files.readAllBytes(GreetingApplication.CARDS_DIR.listFiles()[0].toPath());
    assertEquals("Ribbon", ((CardDocument) MessageParser.parseFrom(CardDocument.DEFAULT_INSTANCE, saved)).effectName);

    // The layers are reset so that the loaded editor's text layer must come from the file.
    // assertNotSame confirms this.
    GreetingLayers.initLayers();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGreetingCardActivity.class);
    intent.putExtra("EXTRA_GREETING_CARD", saved);
    EditGreetingCardActivity loaded = Robolectric.buildActivity(EditGreetingCardActivity.class, intent).create().get();
    // Both the loading flag and the progress dialog are waited on, since either may still be
    // active after the other is done.
    for (long end = System.currentTimeMillis() + 10000; (loaded.model.loading || loaded.model.progressDialog.isShowing()) && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertFalse(loaded.model.loading);
    assertEquals("Ribbon", loaded.model.currentEffect.getName());
    ImageDrawable card = PreviewNotifier.instance.drawable;
    // The 128x48 size comes back from the saved picture.
    assertEquals(128, card.width);
    assertEquals(48, card.height);
    TextLayer restored = (TextLayer) card.findLayer("textLayer1");
    assertNotSame(text, restored);
    assertEquals(40f, restored.x, 0.01f);
    assertEquals(20f, restored.y, 0.01f);
    assertEquals("Happy birthday", restored.text);
  }
}
