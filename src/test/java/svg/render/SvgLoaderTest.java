/*
 * Checks under Robolectric that SvgLoader's singleton turns "smile.svg" into a 64 by 64 Picture
 * and hands back the very same object when it is loaded a second time.
 */
package svg.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgLoaderTest {

  @Test
  public void pictureTakesTheDocumentSizeAndIsParsedOnce() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Picture picture = SvgLoader.getInstance().loadPicture(app, "smile.svg");
    assertEquals(64, picture.getWidth());
    assertEquals(64, picture.getHeight());
    // assertSame compares references, so a Picture that is equal but newly built would fail here.
    assertSame(picture, SvgLoader.getInstance().loadPicture(app, "smile.svg"));
  }
}
