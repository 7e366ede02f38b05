package app.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareFilesTest {

  @Test
  public void theCardIsSharedThroughTheFileProvider() throws Exception {
    // FileProvider keeps the folders of the first test's sandbox; each test has its own.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map) cache.get(null)).clear();
    Application app = RuntimeEnvironment.getApplication();

    Uri uri = ShareFiles.toShareUri(app, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), "GreetingCards");

    assertEquals("content", uri.getScheme());
    assertEquals(app.getPackageName() + ".shares", uri.getAuthority());
    assertTrue(uri.getPath().startsWith("/pictures/GreetingCards/card"));
    File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getPath().substring("/pictures/".length()));
    assertEquals(6, BitmapFactory.decodeFile(file.getPath()).getWidth());
  }
}
