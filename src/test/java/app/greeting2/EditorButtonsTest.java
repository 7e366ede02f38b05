package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import app.effect.CardItem;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.proto.AttributionInfo;
import app.wallpaper.ScaledBitmapHolder;
import app.wallpaper.WallpaperApplication;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorButtonsTest {

  private static EditGreetingCardActivity startEditor(Intent intent) {
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    return Robolectric.buildActivity(EditGreetingCardActivity.class, intent).create().get();
  }

  /** Send starts the chooser with the rendered card, its text and the author to credit. */
  @Test
  public void sendStartsTheChooserWithTheRenderedCardAndItsText() throws Exception {
    AttributionInfo attribution = new AttributionInfo();
    attribution.author = "Ann Painter";
    attribution.bitField |= 1;
    Intent start = new Intent(RuntimeEnvironment.getApplication(), EditGreetingCardActivity.class);
    start.putExtra("attribution_data", attribution.d());
    EditGreetingCardActivity editor = startEditor(start);
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText("Happy birthday");

    editor.findViewById(R.id.sendButton).performClick();
    Intent chooser = null;
    for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      chooser = shadowOf(editor).getNextStartedActivity();
    }

    assertEquals(ShareActivity.class.getName(), chooser.getComponent().getClassName());
    assertEquals("Ann Painter", chooser.getStringExtra("attribution_url"));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Happy birthday", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Happy birthday\n " + editor.getString(R.string.share_text) + " " + editor.getString(R.string.share_link),
        send.getStringExtra(Intent.EXTRA_TEXT));
    Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
    Bitmap sent = android.graphics.BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(card));
    assertNotNull(sent);
    assertEquals(128, sent.getWidth());
  }

  /** Reload decodes the cached picture again and puts the current effect on it. */
  @Test
  public void reloadPutsTheCurrentEffectOnTheCachedPicture() throws Exception {
    EditGreetingCardActivity editor = startEditor(new Intent());
    editor.model.currentEffect = (CardItem) editor.model.effects.get(5);
    Bitmap before = ScaledBitmapHolder.getCurrentBitmap();

    editor.findViewById(R.id.reloadButton).performClick();
    for (long end = System.currentTimeMillis() + 10000; ScaledBitmapHolder.getCurrentBitmap() == before && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap reloaded = ScaledBitmapHolder.getCurrentBitmap();
    assertEquals(Color.rgb(230, 180, 40), reloaded.getPixel(1, 1));
    assertEquals(Color.WHITE, reloaded.getPixel(64, 46));
  }
}
