/*
 * Checks that an ImageEffectsAdapter row shows the effect's name at once and, once its task
 * finishes, the effect drawn on the cached source bitmap. Native graphics mode keeps real pixels
 * in Robolectric, so the result can be compared pixel by pixel.
 */
package app.effects.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import app.greeting2.LayerEffect;
import app.greeting2.OverlayCatalog;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectsAdapterTest {

  /** A row shows the effect's name and, once its task is done, the effect applied to the source. */
  @Test
  public void rowShowsTheEffectAppliedOffThread() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ImageEffectsAdapter adapter = new ImageEffectsAdapter(context);
    // One LayerEffect over an 80×60 all-white source.
    adapter.effects = Arrays.asList(new LayerEffect("Ribbon", context.getResources(), OverlayCatalog.OVERLAYS[4]));
    Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    source.eraseColor(Color.WHITE);
    adapter.cachedBitmap = source;

    // With no view to reuse, getView inflates a new row.
    View row = adapter.getView(0, null, new FrameLayout(context));

    assertEquals("Ribbon", ((TextView) row.findViewById(R.id.effect_title)).getText().toString());
    ImageView icon = row.findViewById(R.id.effect_icon);
    // Polls every 10 ms for up to 10 s, idling the main looper, until the adapter's currentTask is
    // cleared.
    for (long end = System.currentTimeMillis() + 10000; adapter.currentTask != null && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
    // The pixel at (1, 1) must have this colour while the centre (40, 30) keeps the white source,
    // so the effect changes only part of the image.
    assertEquals(Color.rgb(230, 180, 40), shown.getPixel(1, 1));
    assertEquals(Color.WHITE, shown.getPixel(40, 30));
  }
}
