/*
 * Checks CategoryMerger.combineCategories on fixed and server lists. Fixed categories come first
 * and the server list follows. Once a semicolon-separated "categories" preference is saved, its
 * order replaces the server list, keeping even a path the server never sent.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gallery.Category;

@RunWith(RobolectricTestRunner.class)
public class CategoryMergerTest {

  /**
   * Reduces categories to their paths so whole lists can be compared with one assertEquals.
   */
  private static List<String> paths(List<?> categories) {
    List<String> paths = new ArrayList<>();
    for (Object category : categories) paths.add(((Category) category).path);
    return paths;
  }

  @Test
  public void savedOrderReplacesTheServerListAndKeepsUnknownPaths() {
    Application app = RuntimeEnvironment.getApplication();
    List<Category> fixed = Arrays.asList(new Category("Recent"));
    ArrayList<Category> server = new ArrayList<>(Arrays.asList(new Category("Love"), new Category("Birthday")));
    CategoryMerger merger = new CategoryMerger(app);

    assertEquals(Arrays.asList("Recent", "Love", "Birthday"), paths(merger.combineCategories(fixed, server)));

    // "Birthday;Cats": Love disappears although the server sent it, and Cats appears although it
    // did not, so the saved order wins entirely.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("categories", "Birthday;Cats").commit();
    assertEquals(Arrays.asList("Recent", "Birthday", "Cats"), paths(merger.combineCategories(fixed, server)));
  }
}
