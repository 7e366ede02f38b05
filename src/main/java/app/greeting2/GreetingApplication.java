/*
 * Application base class for the greeting app. It holds the fixed category data as statics. At
 * startup it sets up image effects, the storage directories, fonts, brush shaders and the SVG
 * list, and createModel supplies GreetingLayers as the layer model.
 */
package app.greeting2;

import android.os.Environment;

import app.font.BrushShaderCache;
import app.font.FontDownloader;
import app.gallery.Category;
import app.wallpaper.WallpaperApplication;

import svg.render.SvgLoader;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class GreetingApplication extends WallpaperApplication {
  /** The list of greeting categories. */
  public static final List CATEGORIES = initCategories();
  /** Two categories containing the recent / popular greetings. */
  public static final List RECENT_CATEGORIES = initRecentCategories();

  /**
   * One Category per GreetingCategory, in the same order, carrying only the label resource and the
   * name.
   */
  public static final ArrayList categoryItems;

  /**
   * Both directories sit under the external storage root, and onCreate creates them.
   */
  public static final File GREETING_DIR = new File(Environment.getExternalStorageDirectory(), "greeting");

  public static final File CARDS_DIR = new File(GREETING_DIR, "cards");

  @Override public final void onCreate() {
    super.onCreate();
    // ImageEffects.init must run before any LayerEffect is built, because LayerEffect's
    // constructor checks that ImageEffects.appContext is set.
    ImageEffects.init(this);
    // The results of mkdirs are not checked; directories that already exist are left as they are.
    GREETING_DIR.mkdirs();
    CARDS_DIR.mkdirs();
    FontDownloader.init(this);
    BrushShaderCache.initialize(this);
    SvgLoader.getInstance().loadSvgList(this);
  }

  @Override public final GreetingLayers createModel() {
    return new GreetingLayers();
  }

  private static List initCategories() {
    List result = new ArrayList();
    result.add(new GreetingCategory(R.string.category_christmas, "Christmas", R.string.greeting_merry_christmas));
    result.add(new GreetingCategory(R.string.category_new_year, "New year", R.string.greeting_happy_new_year));
    result.add(new GreetingCategory(R.string.category_birthday, "Birthday", R.string.greeting_happy_birthday));
    result.add(new GreetingCategory(R.string.category_easter, "Easter", R.string.greeting_happy_easter));
    result.add(new GreetingCategory(R.string.category_wedding, "Wedding", R.string.greeting_wedding_day));
    result.add(new GreetingCategory(R.string.category_valentine, "Valentine", R.string.greeting_happy_vday));
    result.add(new GreetingCategory(R.string.category_halloween, "Halloween", R.string.greeting_halloween));
    result.add(new GreetingCategory(R.string.category_thanksgiving, "Thanksgiving", R.string.greeting_thanksgiving));

    result.add(new GreetingCategory(R.string.category_miss_you, "Miss you", R.string.greeting_miss_you));
    result.add(new GreetingCategory(R.string.category_love, "Love", R.string.greeting_love_you));
    result.add(new GreetingCategory(R.string.category_thanks, "Thanks", R.string.greeting_thanks));
    result.add(new GreetingCategory(R.string.category_sorry, "Sorry", R.string.greeting_sorry));

    // These last five categories have no greeting resource, so their greetingResId is null.
    result.add(new GreetingCategory(R.string.category_funny, "Funny", null));
    result.add(new GreetingCategory(R.string.category_fireworks, "Fireworks", null));
    result.add(new GreetingCategory(R.string.category_animals, "Animals", null));
    result.add(new GreetingCategory(R.string.category_nature, "Nature", null));
    result.add(new GreetingCategory(R.string.category_abstract, "Abstract", null));

    // The returned list is read-only; adding to it or removing from it throws
    // UnsupportedOperationException.
    return Collections.unmodifiableList(result);
  }

  static {
    ArrayList categories = new ArrayList();
    List greetingCategories = CATEGORIES;
    for (int i = 0, size2 = greetingCategories.size(); i < size2; i++) {
      GreetingCategory category = (GreetingCategory) greetingCategories.get(i);
      categories.add(new Category(category.labelResId, category.name));
    }
    categoryItems = categories;
  }

  private static List initRecentCategories() {
    // Arrays.asList gives a fixed-size list of the two popularity categories.
    return Arrays.asList(new Category(R.string.category_recently_popular, "RECENTLY_POPULAR"),
        new Category(R.string.category_alltime_popular, "ALLTIME_POPULAR"));
  }
}
