/*
 * Merges two ArrayAdapters of two and three strings and checks that counts, items and view types
 * resolve across the children.
 */
package imagegallery;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MergeAdapterTest {

  @Test
  public void positionsAndViewTypesResolveToTheChildThatHoldsThem() {
    MergeAdapter merge = new MergeAdapter();
    merge.children.add(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, Arrays.asList("a", "b")));
    merge.children.add(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, Arrays.asList("c", "d", "e")));

    assertEquals(5, merge.getCount());
    // Position 3 skips the first child's 2 items and lands on index 1 of the second child, "d".
    assertEquals("d", merge.getItem(3));
    assertEquals(null, merge.getItem(5));
    // Each child owns a band of its type count plus one: the second child's type 0 maps to 2.
    assertEquals(2, merge.getItemViewType(2));
    // Each ArrayAdapter has one view type, so each band is 1 + 1 = 2, and two bands give 4.
    assertEquals(4, merge.getViewTypeCount());
  }
}
