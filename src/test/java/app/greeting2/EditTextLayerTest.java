/*
 * Drives the greeting card editor's text layer dialog with clicks under Robolectric, then checks
 * the text layer on the card or in the dialog's preview. Each test puts a 128x48 picture into the
 * application's layer holder before building the editor, opens the dialog with the edit button,
 * and works the colour picker, font list or effect list that the dialog opens. The helpers share
 * process-wide state: PreviewNotifier.instance.drawable holds the card, and its "textLayer1" layer
 * is both written by startEditor and read by cardText. Dialogs appear only after the main looper
 * is idled, which is why every lookup goes through shown.
 */
package app.greeting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.colorpicker.ColorPickerDialog;
import app.font.FontDownloader;
import app.font.FontPickerDialogFragment;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.ink.FontFamily;
import app.wallpaper.WallpaperApplication;

import font.effects.FontEffectDialog;
import font.effects.TextLayerDialogFragment;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTextLayerTest {

  /**
   * The picture goes to the application before the activity is built, so the editor starts on it.
   * The text is set after setup, on the layer the notifier holds by then.
   */
  private static EditGreetingCardActivity startEditor() {
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    EditGreetingCardActivity editor = Robolectric.buildActivity(EditGreetingCardActivity.class, new Intent()).setup().get();
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText("Happy birthday");
    return editor;
  }

  /** The dialog fragment of the given class the editor shows last. */
  private static <T extends DialogFragment> T shown(EditGreetingCardActivity editor, Class<T> type) {
    // Showing a dialog fragment posts its transaction to the main looper, so without this idle the
    // fragment list would not yet contain the dialog just opened.
    shadowOf(Looper.getMainLooper()).idle();
    T found = null;
    // Every match overwrites found, so the last one in the manager's order wins. If nothing
    // matches, the result is null and the caller fails on its first use of it.
    for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        found = type.cast(fragment);
      }
    }
    return found;
  }

  /**
   * The layer is looked up again on each call instead of being kept, so the asserts see whatever
   * layer the card holds after OK or Cancel.
   */
  private static TextLayer cardText() {
    return (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
  }

  /** A colour and a font picked in the text layer dialog go onto the card's text when OK is tapped. */
  @Test
  public void theTextLayerDialogSetsTheCardsColourAndFont() {
    EditGreetingCardActivity editor = startEditor();

    editor.findViewById(R.id.editTextLayerButton).performClick();
    TextLayerDialogFragment dialog = shown(editor, TextLayerDialogFragment.class);
    // The text colour button opens the colour picker that pickGreen then drives.
    dialog.getDialog().findViewById(R.id.textColorButton).performClick();
    pickGreen(editor);
    dialog.getDialog().findViewById(R.id.fontButton).performClick();
    ListView fonts = ((AlertDialog) shown(editor, FontPickerDialogFragment.class).getDialog()).getListView();
    // Row 2 is clicked with id 2, and the assert below compares against families.get(2), so the
    // list rows must be in the same order as the downloader's families.
    fonts.performItemClick(null, 2, 2);
    ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // OK's effects are posted, so the looper is idled before the card is read.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Color.GREEN, cardText().textPaint.getColor());
    assertSame(FontDownloader.getInstance().families.get(2), cardText().font);
    // The text is unchanged, so applying the dialog changes only paint and font.
    assertEquals("Happy birthday", cardText().text);
  }

  /** Touches the colour picker's palette where it is pure green and taps OK. */
  private static void pickGreen(EditGreetingCardActivity editor) {
    ColorPickerDialog picker = shown(editor, ColorPickerDialog.class);
    // The down event uses the same time for its down time and event time, and metastate 0.
    long now = SystemClock.uptimeMillis();
    // Full colour at the middle of the palette's height, at a third of its width.
    picker.colorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
        picker.colorView.getWidth() / 3f, picker.colorView.getHeight() * 2 / 5f, 0));
    // The picker's OK returns the colour to whichever button opened it, so the same helper serves
    // both the fill colour and the border colour.
    picker.getDialog().findViewById(R.id.okButton).performClick();
  }

  /**
   * The plain effect removes the border; a border colour then picked gives it its first width.
   * Cancel leaves the card as it was.
   */
  @Test
  public void anEffectAndABorderColourChangeOnlyTheDialogsLayerUntilOk() {
    EditGreetingCardActivity editor = startEditor();

    editor.findViewById(R.id.editTextLayerButton).performClick();
    TextLayerDialogFragment dialog = shown(editor, TextLayerDialogFragment.class);
    dialog.getDialog().findViewById(R.id.fontEffectButton).performClick();
    ListView effects = ((AlertDialog) shown(editor, FontEffectDialog.class).getDialog()).getListView();
    // Row 0 is the plain style: no border.
    effects.performItemClick(null, 0, 0);
    // These asserts read the dialog's preview layer and slider, not the card, so they show the
    // edit before any OK.
    assertEquals(0f, dialog.textLayerView.getTextLayer().strokeRatio, 0f);
    assertEquals(0, dialog.borderWidthSlider.getProgress());

    dialog.getDialog().findViewById(R.id.textColorBorderButton).performClick();
    pickGreen(editor);
    assertEquals(Color.GREEN, dialog.textLayerView.getTextLayer().strokePaint.getColor());
    // The border started at zero width after the plain effect, and picking its colour moves the
    // width slider to 40.
    assertEquals(40, dialog.borderWidthSlider.getProgress());

    ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Cancel leaves the card's stroke black, so the green border stayed on the dialog's own layer.
    assertEquals(Color.BLACK, cardText().strokePaint.getColor());
  }

  /** The edited layer outlives the activity's recreation: the dialog comes back with its own edits. */
  @Test
  public void theDialogKeepsItsEditsWhenTheEditorIsRecreated() {
    // Unlike startEditor, the picture is not filled and no text is set. The controller is kept so
    // the activity can be recreated.
    Bitmap picture = Bitmap.createBitmap(128, 48, Bitmap.Config.ARGB_8888);
    ((WallpaperApplication) RuntimeEnvironment.getApplication()).greetingLayers.setBitmap(picture);
    ActivityController<EditGreetingCardActivity> controller =
        Robolectric.buildActivity(EditGreetingCardActivity.class, new Intent()).setup();
    controller.get().findViewById(R.id.editTextLayerButton).performClick();
    // The same dialog is opened and its fill colour is set to green.
    shown(controller.get(), TextLayerDialogFragment.class).getDialog().findViewById(R.id.textColorButton).performClick();
    pickGreen(controller.get());

    // Recreation destroys and rebuilds the activity. The dialog found afterwards is the one the
    // fragment manager restored.
    controller.recreate();

    TextLayerDialogFragment dialog = shown(controller.get(), TextLayerDialogFragment.class);
    // The preview's layer has the green fill, while textLayer keeps white, so the restored dialog
    // still holds two separate layers and only the preview's one was edited.
    assertEquals(Color.GREEN, dialog.textLayerView.getTextLayer().textPaint.getColor());
    assertEquals(Color.WHITE, dialog.textLayer.textPaint.getColor());
  }
}
