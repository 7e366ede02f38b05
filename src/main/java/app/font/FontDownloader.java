/*
 * Resolves a FontFamily to a Typeface, either from the five system families registered at
 * construction or from a .ttf file under the app's cache directory, which is fetched when absent.
 * The constructor lists the system families first, then those parsed from the fonts.dat asset, and
 * exposes the result read-only as families. init must run before getInstance, whose state check
 * fails otherwise. init also starts a download of the first fonts.dat family. Downloaded typefaces
 * are looked up only through weak references keyed by name, so a collected one goes back through
 * downloadFont.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import app.ads2.AppContext;

import app.alerts.HashUtil;

import app.enums.EnumConverter;

import app.greeting.FontFetcher;
import app.greeting.ResultCallback;

import app.image.LayerLoadCallback;

import app.ink.FontFamily;
import app.ink.FontList;

import y5.e0_2;
import y5.r_2;
import y5.y_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class FontDownloader {

  public static FontDownloader instance;

  /**
   * Family name to WeakReference of Typeface; a missing or cleared entry sends getTypeface on to
   * downloadFont.
   */
  public final HashMap weakTypefaces = new HashMap();
  /**
   * Family name to Typeface for the system families only, filled by addFamily and checked before
   * the weak map.
   */
  public final HashMap typefaces = new HashMap();
  public final List families;
  public final e0_2 fontList;
  public final File fontDir;
  /**
   * Created on the thread that builds the downloader; FontReadyCallback posts its task here.
   */
  public final Handler handler = new Handler();
  public final FontFetcher fetcher = new FontFetcher();

  public static FontDownloader getInstance() {
    AppContext.checkState("Call FontDownloader.init() in Application.onCreate()", instance != null);
    return instance;
  }

  public FontDownloader(Context context) {
    ArrayList fonts = new ArrayList();
    addFamily("Sans-serif", Typeface.SANS_SERIF, false, 1, fonts);
    addFamily("Sans-serif bold", Typeface.SANS_SERIF, true, 1, fonts);
    addFamily("Serif", Typeface.SERIF, false, 2, fonts);
    addFamily("Serif bold", Typeface.SERIF, true, 2, fonts);
    addFamily("Monospace", Typeface.MONOSPACE, false, 5, fonts);
    // A missing or unreadable fonts.dat is rethrown unchecked, so the downloader cannot be built
    // without it.
    try (InputStream inputStream = context.getResources().getAssets().open("fonts.dat")) {
      FontList fontList = (FontList) y_2.o(FontList.DEFAULT_INSTANCE, inputStream);
      this.fontList = fontList.families;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    fonts.addAll(this.fontList);
    families = Collections.unmodifiableList(fonts);
    // getExternalCacheDir returns null when shared storage is unavailable, and the internal cache
    // directory is used in that case.
    File fontDir = context.getExternalCacheDir();
    if (fontDir == null) {
      fontDir = context.getCacheDir();
    }
    this.fontDir = new File(fontDir, "fonts");
    if (!this.fontDir.isDirectory() && !this.fontDir.mkdirs()) {
      Objects.toString(this.fontDir);
    }
  }

  /**
   * Registers a system typeface under name and appends a FontFamily with only name and fallback
   * type set. For example, ("Serif bold", SERIF, true, 2) stores Typeface.create(SERIF, BOLD)
   * under "Serif bold", the same key getTypeface later looks up.
   */
  public final void addFamily(String name, Typeface base, boolean bold, int coreFallbackFontType,
                              ArrayList fonts) {
    Typeface typeface = base;
    if (bold) {
      typeface = Typeface.create(typeface, Typeface.BOLD);
    }
    typefaces.put(name, typeface);
    r_2 builder = FontFamily.newBuilder();
    // Bit 1 marks the name as set, bit 2 the fallback type.
    builder.d();
    FontFamily family = (FontFamily) builder.g;
    family.bitField |= 1;
    family.name = name;
    builder.d();
    family = (FontFamily) builder.g;
    family.bitField |= 2;
    family.fallbackType = EnumConverter.toNumber(coreFallbackFontType);
    fonts.add((FontFamily) builder.b());
  }

  public final void getTypeface(FontFamily family, ResultCallback callback) {
    // Bit 1 is the name-present flag set in addFamily; without it there is no key to look up.
    if (family == null || (family.bitField & 1) != 1) {
      // Nothing specified, use default.
      callback.onResult(Typeface.DEFAULT);
      return;
    }
    String id = family.name;
    // Core typefaces.
    Typeface typeface = (Typeface) typefaces.get(id);
    if (typeface != null) {
      callback.onResult(typeface);
      return;
    }
    // Downloaded fonts. Weak references and file caches.
    Reference ref = (WeakReference) weakTypefaces.get(id);
    if (ref != null) {
      typeface = (Typeface) ref.get();
    }
    // Both a missing entry and a collected reference land here, so the file cache or the network
    // is consulted again.
    if (typeface == null) {
      downloadFont(family, new LayerLoadCallback(this, callback, family));
    } else {
      callback.onResult(typeface);
    }
  }

  public static void init(Context context) {
    if (instance == null) {
      instance = new FontDownloader(context);
      if (instance.fontList.size() > 0) {
        // Pre-download the first font from fonts.dat.
        instance.downloadFont((FontFamily) instance.fontList.get(0),
            new FontReadyCallback(instance, 0));
      }
    }
  }

  public final void downloadFont(FontFamily family, ResultCallback callback) {
    String fontFileName;
    try {
      // URL-encoding keeps spaces and slashes out of the file name, so "Sans-serif bold" becomes
      // "Sans-serif+bold.ttf".
      fontFileName = URLEncoder.encode(family.name, "UTF-8") + ".ttf";
    } catch (UnsupportedEncodingException e) {
      // UTF-8 should always be supported.
      fontFileName = "font-" + HashUtil.hashStringToLong(family.name) + ".ttf";
    }
    File file = new File(fontDir, fontFileName);
    // A zero-length file counts as absent, so an empty file left in the directory is fetched
    // again.
    if (file.isFile() && file.length() > 0) {
      // Already downloaded.
      callback.onResult(file);
    } else {
      // FontFileWriter is handed the target file and the caller's callback for the fetched data.
      fetcher.fetch(family.url, new FontFileWriter(file, callback));
    }
  }
}
