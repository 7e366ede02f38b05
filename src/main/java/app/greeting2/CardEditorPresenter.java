/*
 * Drives the greeting card editor. The constructor builds the effect list, with an Original item
 * followed by one LayerEffect per OverlayCatalog entry, and registers each effect with
 * ImageEffects. It then either parses a saved card from the EXTRA_GREETING_CARD extra and hands
 * its image to a decode task, or writes the current scaled bitmap to the cache file and shows it.
 * restoreFromCard applies a decoded card and calls refreshPreview, which decodes the cache file
 * with the shared decoder. The loading flag stays true from loadCard until restoreFromCard ends.
 */
package app.greeting2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.scroll.OverlayInfo;

import app.bitmap.BitmapDecodeTask;
import app.bitmap.BitmapDecoder;
import app.bitmap.BitmapLoader;
import app.bitmap.StreamBitmapDecoder;
import app.greeting.BaseAppActivity;
import app.greeting.DialogDismissListener;
import app.holder.LoadCallback;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.wallpaper.EditHost;
import app.wallpaper.ScaledBitmapHolder;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import app.dialogs.ErrorDialogs;

import app.proto.CardDocument;
import app.proto.ParamsHolder;

import app.effect.CardItem;
import app.effect.OriginalCardItem;
import app.effects.ui.EffectStrip;

import app.proto.MessageParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardEditorPresenter extends EditHost {

  /**
   * Index of the fallback effect in effects; index 0 is always the Original item, because the
   * constructor adds it first.
   */
  public static final int DEFAULT_MODE = 0;

  /**
   * Shared by refreshPreview across calls; loadCard builds its own local loader instead.
   */
  public final BitmapLoader decoder = new BitmapLoader();
  public boolean loading = false;
  public final DialogDismissListener refreshTask = new DialogDismissListener(this, 2);
  public final GreetingLayers model = (GreetingLayers) layerHolder;
  public final CardEditorHost host;
  public final GreetingApplication app;
  public final EffectStrip effectsAdapter;
  public final ArrayList effects;
  /**
   * PNG copy of the unedited image in the external cache dir; refreshPreview always decodes from
   * this file.
   */
  public final File cacheFile;
  public CardItem currentEffect;
  /** What the editor was started with (the "data" extra); the Send button logs it. */
  public ParamsHolder params = ParamsHolder.DEFAULT_INSTANCE;

  public CardEditorPresenter(BaseAppActivity activity, CardEditorHost host) {
    super(activity, host);
    this.host = host;
    this.app = (GreetingApplication) activity.getApplication();
    this.effectsAdapter = new EffectStrip(activity, host);

    // Create bitmap effects from overlays
    Resources resources = activity.getResources();
    // Order matters here: Original sits at index 0 and OVERLAYS[i] lands at index i + 1, so the 25
    // catalog entries give 26 items.
    ArrayList cardItems = new ArrayList();
    CardItem originalCardItem = new OriginalCardItem("Original");
    ImageEffects.registerEffect(originalCardItem);
    cardItems.add(originalCardItem);
    for (int i = 0; i < OverlayCatalog.OVERLAYS.length; i++) {
      OverlayInfo info = OverlayCatalog.OVERLAYS[i];
      String effectName = (String) info.name;
      LayerEffect effect = new LayerEffect(effectName, resources, info);
      ImageEffects.registerEffect(effect);
      cardItems.add(effect);
    }
    this.effects = cardItems;
    effectsAdapter.items = effects;
    cacheFile = new File(activity.getExternalCacheDir(), "orig.png");

    try {
      // Without a data extra, parsing is skipped and params keeps its initial DEFAULT_INSTANCE.
      if (activity.getIntent().hasExtra("data")) {
        params = (ParamsHolder) MessageParser.parseFrom(ParamsHolder.DEFAULT_INSTANCE, activity.getIntent().getByteArrayExtra("data"));
      }
    } catch (IOException e) {
      // params stays the default
    }
    boolean hasCardExtra = activity.getIntent().hasExtra("EXTRA_GREETING_CARD");
    if (hasCardExtra) {
      // Decode extra and load
      try {
        byte[] extra = activity.getIntent().getByteArrayExtra("EXTRA_GREETING_CARD");
        CardDocument doc = (CardDocument) MessageParser.parseFrom(CardDocument.DEFAULT_INSTANCE, extra);
        loadCard(doc);
      } catch (IOException e) {
        ErrorDialogs.showFatalError(activity);
        // The fatal-error dialog is shown before the throw, so constructing the presenter aborts
        // with the card unread.
        throw new IllegalStateException("Error loading card");
      }
    } else {
      // Get active bitmap, install
      Bitmap activeBitmap = ScaledBitmapHolder.getCurrentBitmap();
      if (activeBitmap != null) {
        // A new card starts with the Original effect at index 0.
        currentEffect = (CardItem) ((List) effectsAdapter.items).get(0);
        // A new card starts with the greeting of its picture's category (none for some categories).
        ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText(ResourceLookup.getStringByName(app, params.getWallpaper().category));
        // Later refreshPreview calls read back the file written here.
        saveBitmapToCache(ScaledBitmapHolder.getCurrentBitmap());
        effectsAdapter.setBitmap(ScaledBitmapHolder.getCurrentBitmap());
      } else {
        // With neither a card extra nor a current bitmap there is nothing to edit, so construction
        // fails.
        throw new IllegalStateException("Active bitmap == null");
      }
    }
  }

  /**
   * Decodes the card's image from its URI at the app's square target size, then hands the bitmap
   * and the document to CardDecodeCallback. The loading flag is set before anything else.
   */
  public void loadCard(final CardDocument doc) {
    loading = true;
    BitmapLoader decoder = new BitmapLoader();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = false;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inPurgeable = true;
    options.inInputShareable = true;
    decoder.options = options;
    int size = application.imageSize;
    decoder.requestedWidth = size;
    decoder.requestedHeight = size;
    // Both minimums are a quarter of the target: an imageSize of 1024 gives a requested 1024x1024
    // and a minimum of 256x256.
    decoder.minHeight = decoder.minWidth = size / 4;
    Uri uri = Uri.parse(doc.imageUri);
    UriStreamOpener supplier = new UriStreamOpener(uri, activity);
    activity.helper.showDialog(progressDialog);
    CardDecodeCallback onLoaded = new CardDecodeCallback(this, doc);
    decoder.initDefaults();
    StreamBitmapDecoder streamDecoder = new StreamBitmapDecoder(decoder.options, supplier);
    new BitmapDecodeTask(decoder, onLoaded).execute(new BitmapDecoder[] {streamDecoder});
  }

  /**
   * Writes the bitmap as PNG into cacheFile, replacing any earlier copy. If the file cannot be
   * opened, the fatal-error dialog is shown and the activity is finished; failures while closing
   * are ignored.
   */
  public void saveBitmapToCache(Bitmap bitmap) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(cacheFile);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    } catch (FileNotFoundException e) {
      ErrorDialogs.showFatalError(activity);
      activity.finish();
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        // Nothing to do here
      }
    }
  }

  /**
   * Synchronized on the presenter, so two refreshes cannot interleave their changes to the shared
   * decoder. It reapplies the current drawable to the layer view, then decodes the cache file with
   * the same size bounds as loadCard and hands the result to a LoadCallback.
   */
  public synchronized void refreshPreview() {
    activity.helper.showDialog(progressDialog);
    EditGreetingCardActivity editor = (EditGreetingCardActivity) host;
    if (editor.model != null) {
      editor.layerImageView.setImage(PreviewNotifier.instance.drawable);
    }
    LoadCallback onLoaded = new LoadCallback(this, 23);
    int size = app.imageSize;
    decoder.requestedWidth = size;
    decoder.requestedHeight = size;
    decoder.minHeight = decoder.minWidth = size / 4;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = false;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inPurgeable = true;
    options.inInputShareable = true;
    decoder.options = options;
    decoder.loadFile(cacheFile, onLoaded);
  }

  /**
   * Applies a decoded card in order: the effect found by name becomes current, the strip gets the
   * new bitmap, the preview is refreshed, and only then is loading cleared.
   */
  public static void restoreFromCard(CardEditorPresenter presenter, CardDocument doc, Bitmap bitmap) {
    CardItem newEffect = presenter.findEffect(doc.effectName);
    presenter.currentEffect = newEffect;
    presenter.effectsAdapter.setBitmap(bitmap);
    presenter.refreshPreview();
    presenter.loading = false;
  }

  /** Returns the effect with the given name, or the first effect if there is none. */
  private CardItem findEffect(String name) {
    CardItem defaultEffect = (CardItem) effects.get(DEFAULT_MODE);
    for (Object object : effects) {
      CardItem item = (CardItem) object;
      // The match is exact and case-sensitive; a null name never matches, so it yields the first
      // effect.
      if (item.getName().equals(name)) {
        return item;
      }
    }
    return defaultEffect;
  }
}
