/*
 * Checks that ShareFiles.toShareUri writes a bitmap to a file and returns a content URI for it,
 * under the app's ".shares" authority and the pictures path.
 */
package app.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.gallery2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareFilesTest {

  @Test
  public void theCardIsSharedThroughTheFileProvider() throws Exception {
    // FileProvider keeps its folder setup from earlier tests, so it is cleared before sharing.
    Launcher.forgetSharedFolders();
    Application app = RuntimeEnvironment.getApplication();

    Uri uri = ShareFiles.toShareUri(app, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), "GreetingCards");

    assertEquals("content", uri.getScheme());
    assertEquals(app.getPackageName() + ".shares", uri.getAuthority());
    assertTrue(uri.getPath().startsWith("/pictures/GreetingCards/card"));
    // Dropping the "/pictures/" prefix leaves a path relative to the external Pictures directory.
    // Decoding that file with width 6 shows the 6 by 4 bitmap was written there.
    File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getPath().substring("/pictures/".length()));
    assertEquals(6, BitmapFactory.decodeFile(file.getPath()).getWidth());
  }
}
