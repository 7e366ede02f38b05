/*
 * Presses the editor's send, reload, text and emoji buttons under Robolectric and checks what each
 * one produces: a chooser intent carrying the rendered card, a reloaded picture with an effect,
 * new card text, or a recent emoji. startEditor clears the Launcher's shared folders, puts a white
 * 128x48 picture into the application's layer holder, and builds the activity. Work that finishes
 * later is awaited by loops that sleep 10 ms, idle the main looper and check again, up to a
 * 10-second deadline.
 */
package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.effect.CardItem;
import app.gallery.Category;
import app.gallery2.GalleryBrowseActivity;
import app.gallery2.Launcher;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.proto.AttributionInfo;
import app.wallpaper.ScaledBitmapHolder;
import app.wallpaper.WallpaperApplication;

import chooser.ShareActivity;

import emojicon.EmojiconSpan;
import emojicon.RecentEmojicons;
import emojicon.model.Emojicon;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorButtonsTest {

  private static EditGreetingCardActivity startEditor(Intent intent) throws Exception {
    // Called before every editor start in this class.
    Launcher.forgetSharedFolders();
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    return Robolectric.buildActivity(EditGreetingCardActivity.class, intent).setup().get();
  }

  /** Send starts the chooser with the rendered card, its text and the author to credit. */
  @Test
  public void sendStartsTheChooserWithTheRenderedCardAndItsText() throws Exception {
    AttributionInfo attribution = new AttributionInfo();
    attribution.author = "Ann Painter";
    // The author is set together with bit 1 of bitField. The chooser's attribution_url extra is
    // expected to carry that author.
    attribution.bitField |= 1;
    Intent start = new Intent(RuntimeEnvironment.getApplication(), EditGreetingCardActivity.class);
    // The message's serialised form travels in the start intent under "attribution_data".
    start.putExtra("attribution_data", attribution.d());
    EditGreetingCardActivity editor = startEditor(start);
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText("Happy birthday");

    editor.findViewById(R.id.sendButton).performClick();
    Intent chooser = null;
    // The loop ends when a started activity appears or the deadline passes. If nothing starts in
    // time, chooser stays null and the test fails with a NullPointerException at the first assert
    // rather than an assertion.
    for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      chooser = shadowOf(editor).getNextStartedActivity();
    }

    assertEquals(ShareActivity.class.getName(), chooser.getComponent().getClassName());
    assertEquals("Ann Painter", chooser.getStringExtra("attribution_url"));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Happy birthday", send.getStringExtra(Intent.EXTRA_SUBJECT));
    // The expected body is the card text, a newline and a space, then share_text and share_link
    // separated by a space.
    assertEquals("Happy birthday\n " + editor.getString(R.string.share_text) + " " + editor.getString(R.string.share_link),
        send.getStringExtra(Intent.EXTRA_TEXT));
    Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream URI is read back through the content resolver to show a real image is attached.
    // Its width of 128 matches the source picture.
    java.io.InputStream in = editor.getContentResolver().openInputStream(card);
    Bitmap sent = android.graphics.BitmapFactory.decodeStream(in);
    in.close();
    assertNotNull(sent);
    assertEquals(128, sent.getWidth());
  }

  /** A new card from the launcher's Birthday category is sent without typing: its text is the category's greeting. */
  @Test
  public void aNewCardSentWithoutTypingCarriesItsCategorysGreeting() throws Exception {
    GalleryBrowseActivity launcher = Launcher.start();
    Launcher.firstImage(launcher);
    // Each category whose path is "Birthday" is clicked.
    for (int i = 0; i < launcher.browser.items.size(); i++) {
      if (((Category) launcher.browser.items.get(i)).path.equals("Birthday")) {
        shadowOf((ListView) launcher.findViewById(R.id.category_list)).performItemClick(i);
      }
    }
    Launcher.firstImage(launcher);
    // The first image is tapped and cropping is skipped, which yields the editor for the new card
    // with no text typed.
    EditGreetingCardActivity editor = Launcher.finishCrop(launcher, Launcher.tapFirstImage(launcher), R.id.skip_crop);

    editor.findViewById(R.id.sendButton).performClick();
    Intent chooser = null;
    for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      // All started activities are drained on each pass, because the launcher flow also starts
      // others. Only the ShareActivity intent is kept.
      for (Intent started = shadowOf(editor).getNextStartedActivity(); started != null; started = shadowOf(editor).getNextStartedActivity()) {
        if (started.getComponent().getClassName().equals(ShareActivity.class.getName())) {
          chooser = started;
        }
      }
    }

    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The subject is the category's greeting string, so an untyped card still has text.
    assertEquals(editor.getString(R.string.greeting_happy_birthday), send.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  /** Reload decodes the cached picture again and puts the current effect on it. */
  @Test
  public void reloadPutsTheCurrentEffectOnTheCachedPicture() throws Exception {
    EditGreetingCardActivity editor = startEditor(new Intent());
    // Effect 5 is the one SaveCardTest saves under the name "Ribbon". The pixel colours below are
    // the ones LayerEffectTest expects from that overlay.
    editor.model.currentEffect = (CardItem) editor.model.effects.get(5);
    // The bitmap before reload is kept so the loop can wait for a different object to appear.
    Bitmap before = ScaledBitmapHolder.getCurrentBitmap();

    editor.findViewById(R.id.reloadButton).performClick();
    for (long end = System.currentTimeMillis() + 10000; ScaledBitmapHolder.getCurrentBitmap() == before && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap reloaded = ScaledBitmapHolder.getCurrentBitmap();
    assertEquals(Color.rgb(230, 180, 40), reloaded.getPixel(1, 1));
    // (64, 46) lies near the bottom middle of the 128x48 card, where the overlay leaves the white
    // picture showing.
    assertEquals(Color.WHITE, reloaded.getPixel(64, 46));
  }

  /** The text entered in the simple text dialog becomes the card's text. */
  @Test
  public void theSimpleTextDialogSetsTheCardsText() throws Exception {
    EditGreetingCardActivity editor = startEditor(new Intent());

    editor.findViewById(R.id.textButton).performClick();
    // The text button shows a plain AlertDialog, not a fragment, so it is found through the
    // shadow's latest dialog.
    android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.edit_text)).setText("Happy birthday");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The positive button's effect on the card is applied only once the looper is idled.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Happy birthday", ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).text);
  }

  /** A picked emoji, drawn from its SVG in the picker, goes on the card's text and to the front of the recent ones. */
  @Test
  public void pickingAnEmojiInsertsItAndRecordsItAsRecent() throws Exception {
    EditGreetingCardActivity editor = startEditor(new Intent());
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText("I love you");

    editor.findViewById(R.id.emojiButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The picker is looked up by its "emoji" tag after the looper is idled.
    DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("emoji");
    GridView all = picker.getDialog().findViewById(R.id.emoji_all);
    // If no heart is found, heart stays -1 and getView fails. When several rows match, the last
    // one wins.
    int heart = -1;
    for (int i = 0; i < all.getCount(); i++) {
      if ("\u2764".equals(((Emojicon) all.getItemAtPosition(i)).emoji)) {
        heart = i;
      }
    }
    // The cell is built straight from the adapter so its text can be checked for exactly one emoji
    // span over its first character.
    TextView cell = (TextView) all.getAdapter().getView(heart, null, all);
    assertEquals(1, ((Spanned) cell.getText()).getSpans(0, 1, EmojiconSpan.class).length);
    all.performItemClick(cell, heart, heart);
    shadowOf(Looper.getMainLooper()).idle();

    // The emoji is appended to the end of the existing text.
    assertEquals("I love you\u2764", ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).text);
    // Position 0 of the recent list is the most recent pick.
    assertEquals("\u2764", RecentEmojicons.getInstance(editor).get(0).emoji);
  }
}
