/*
 * Runs GalleryBrowseActivity as started by Launcher and checks browsing by category and the search
 * ad's fallback. It follows a tapped image through WallpaperCropActivity into
 * EditGreetingCardActivity, and tests search with its recent-query suggestions. SearchService
 * gives the search dialog and suggestionsFor the system search service they depend on.
 * typeInSearchDialog submits a query through the real dialog, and suggestionsFor reads back what
 * that service offers. A new activity is started before each test.
 */
package app.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;
import com.appspot.swisscodemonkeys.wallpaper.Preferences;
import com.appspot.swisscodemonkeys.wallpaper.WallpaperCropActivity;
import com.zalnonex.image.view.CropImageView;

import ads.mediation.AdContainerView;

import app.gallery.Category;
import app.proto.ParamsHolder;
import app.wallpaper.ScaledBitmapHolder;
import model.ResponseHolder;
import proto.MessageParser;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryBrowseActivityTest.SearchService.class)
public class GalleryBrowseActivityTest {

  /**
   * The system's search service, which Robolectric leaves out: it reads an activity's searchable
   * resource from its manifest meta-data, as the platform does.
   */
  @Implements(SearchManager.class)
  public static class SearchService extends ShadowSearchManager {
    /**
     * Builds the info with the platform's hidden static SearchableInfo.getActivityMetaData, called
     * by reflection on the activity's manifest entry; an unknown component gives null.
     */
    @Implementation
    @Override
    protected SearchableInfo getSearchableInfo(ComponentName component) {
      try {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
            ClassParameter.from(Context.class, context), ClassParameter.from(ActivityInfo.class, info),
            ClassParameter.from(int.class, 0));
      } catch (PackageManager.NameNotFoundException e) {
        return null;
      }
    }
  }

  /**
   * Set before each test from Launcher.start().
   */
  private GalleryBrowseActivity activity;

  @Before
  public void startLauncher() throws Exception {
    activity = Launcher.start();
  }

  /**
   * Searches the view tree depth first and returns the first SearchView found, or null when the
   * subtree has none.
   */
  private static SearchView searchViewIn(View view) {
    if (view instanceof SearchView) {
      return (SearchView) view;
    }
    // The loop condition also ends at views that are not groups, so a leaf that is not a
    // SearchView gives null.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SearchView found = searchViewIn(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Opens the search dialog from the menu and submits the text typed into it. */
  private void typeInSearchDialog(String text) {
    shadowOf(activity).clickMenuItem(R.id.search);
    // Idling after the click lets the dialog show before it is checked.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Passing true submits the query, as pressing search would.
    searchViewIn(dialog.getWindow().getDecorView()).setQuery(text, true);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The recent queries that the search dialog offers for the text, from the searchable resource's provider. */
  private Cursor suggestionsFor(String text) {
    SearchManager manager = activity.getSystemService(SearchManager.class);
    // getSuggestions is hidden, so it is called by reflection with this activity's searchable
    // info; the cursor holds the suggestions for the text.
    return ReflectionHelpers.callInstanceMethod(manager, "getSuggestions",
        ClassParameter.from(SearchableInfo.class, manager.getSearchableInfo(activity.getComponentName())),
        ClassParameter.from(String.class, text));
  }

  @Test
  public void startsToTheCategoryListAndTheFirstCategorysImages() throws Exception {
    ListView categories = activity.findViewById(R.id.category_list);
    // One list row per category in the browser.
    assertEquals(activity.browser.items.size(), categories.getAdapter().getCount());
    // Image ids begin with their category's path and a dash, which ties the first image to
    // category 0.
    assertTrue(Launcher.firstImage(activity).id.startsWith(((Category) activity.browser.items.get(0)).path + "-"));
  }

  @Test
  public void aTapOnAnotherCategoryShowsItsImages() throws Exception {
    Launcher.firstImage(activity);
    ListView categories = activity.findViewById(R.id.category_list);
    // Position 3 is the fourth category, and the first image must then belong to it.
    shadowOf(categories).performItemClick(3);
    assertTrue(Launcher.firstImage(activity).id.startsWith(((Category) activity.browser.items.get(3)).path + "-"));
  }

  /** A category shows with a search ad above it; the ad finds no fill and the app's ad slot takes its place. */
  @Test
  public void aCategorysSearchAdFallsBackToTheAdSlot() throws Exception {
    Launcher.firstImage(activity);
    ViewGroup adFrame = activity.findViewById(R.id.search_ad);
    // The frame holds exactly one child, the AdContainerView of the slot.
    assertEquals(1, adFrame.getChildCount());
    assertTrue(adFrame.getChildAt(0) instanceof AdContainerView);
  }

  /** A tapped image is downloaded into the crop screen, and what it crops opens the card editor. */
  @Test
  public void aTappedImageGoesThroughTheCropScreenIntoTheEditor() throws Exception {
    // The tapped image's item reaches the crop screen as serialized bytes under
    // extra_gallery_item.
    ShadowActivity.IntentForResult crop = Launcher.tapFirstImage(activity);
    ResponseHolder item = (ResponseHolder) MessageParser.parseFrom(
        ResponseHolder.DEFAULT_INSTANCE, crop.intent.getByteArrayExtra("extra_gallery_item"));
    assertEquals(Launcher.firstImage(activity).id, item.id);
    // The downloaded picture is read from the crop screen's static field before the crop is
    // finished.
    Bitmap downloaded = WallpaperCropActivity.croppedBitmap;

    // The crop action ends the crop and opens the editor, whose data extra carries the wallpaper
    // id.
    EditGreetingCardActivity editor = Launcher.finishCrop(activity, crop, R.id.crop);

    ParamsHolder params = (ParamsHolder) MessageParser.parseFrom(
        ParamsHolder.DEFAULT_INSTANCE, editor.getIntent().getByteArrayExtra("data"));
    assertEquals(item.id, params.getWallpaper().id);
    Bitmap shown = ScaledBitmapHolder.getCurrentBitmap();
    // With the frame left as the whole picture, the width and a sample pixel match the download.
    assertEquals(downloaded.getWidth(), shown.getWidth());
    assertEquals(downloaded.getPixel(1, 1), shown.getPixel(1, 1));
  }

  /** Dragging the crop frame's corner chooses a part of the picture, and that part reaches the editor. */
  @Test
  public void aPictureCroppedToACornerReachesTheEditorWithThatPartsSize() throws Exception {
    ShadowActivity.IntentForResult started = Launcher.tapFirstImage(activity);
    Bitmap downloaded = WallpaperCropActivity.croppedBitmap;
    WallpaperCropActivity crop = Robolectric.buildActivity(WallpaperCropActivity.class, started.intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    CropImageView view = crop.cropImageView;
    // Maps the picture's bounds through the view's image matrix and padding into view coordinates,
    // where the touches land.
    RectF shown = new RectF(0, 0, downloaded.getWidth(), downloaded.getHeight());
    view.getImageMatrix().mapRect(shown);
    shown.offset(view.getPaddingLeft(), view.getPaddingTop());
    // The frame starts as the whole picture: its bottom right corner goes to the picture's middle.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, shown.right, shown.bottom, 0));
    // Moving the corner from (right, bottom) to the centre halves both sides: an 800 × 600
    // picture, for example, reaches the editor as 400 × 300.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, shown.centerX(), shown.centerY(), 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));

    Launcher.finishCrop(activity, started, crop, R.id.crop);

    Bitmap edited = ScaledBitmapHolder.getCurrentBitmap();
    assertEquals(downloaded.getWidth() / 2, edited.getWidth());
    assertEquals(downloaded.getHeight() / 2, edited.getHeight());
  }

  /** A search typed into the search dialog shows its results, and the dialog offers it again. */
  @Test
  public void aSearchFromTheMenuShowsItsResultsAndIsSuggestedAgain() throws Exception {
    Launcher.firstImage(activity);
    typeInSearchDialog("birthday");
    // Submitting starts a search intent, and handing it to onNewIntent acts as the activity
    // receiving it.
    activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
    assertTrue(Launcher.firstImage(activity).id.startsWith("birthday-"));

    Cursor offered = suggestionsFor("bir");
    // The submitted query shows up as a suggestion only some time later, so the cursor is fetched
    // again every 20 ms for up to 10 s.
    for (long end = System.currentTimeMillis() + 10000; offered.getCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
      offered = suggestionsFor("bir");
    }
    offered.moveToFirst();
    // The first suggestion for the prefix bir is the full query.
    assertEquals("birthday", offered.getString(offered.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
  }

  /** The settings open from the menu, and clearing the search history there empties the suggestions. */
  @Test
  public void clearingTheSearchHistoryInTheSettingsEmptiesTheSuggestions() throws Exception {
    // Sending the search intent directly records birthday as a recent query without going through
    // the dialog.
    activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "birthday"));
    for (long end = System.currentTimeMillis() + 10000; suggestionsFor("bir").getCount() == 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
    }
    assertEquals(1, suggestionsFor("bir").getCount());

    shadowOf(activity).clickMenuItem(R.id.settings);
    Preferences settings = Robolectric.buildActivity(Preferences.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    // Acts as a tap on the clear-search preference, then confirms its dialog with the positive
    // button.
    settings.onPreferenceTreeClick(settings.getPreferenceScreen(),
        settings.findPreference(settings.getString(R.string.pref_key_clear_search)));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the work posted by the confirmation run before the suggestions are read again.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(0, suggestionsFor("bir").getCount());
  }
}
