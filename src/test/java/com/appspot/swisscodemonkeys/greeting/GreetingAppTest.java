/*
 * Checks that GreetingApp, the application class the manifest declares, has run its onCreate
 * setup. The test checks the layer model and image size, the context handed to ImageEffects, the
 * font, SVG and brush caches, the cards directory, and the default uncaught-exception handler.
 */
package com.appspot.swisscodemonkeys.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.font.BrushShaderCache;
import app.font.FontDownloader;
import app.greeting.CrashHandler;
import app.greeting2.GreetingApplication;
import app.image.PreviewNotifier;
import app.image.TextLayer;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import svg.render.SvgLoader;

@RunWith(RobolectricTestRunner.class)
public class GreetingAppTest {

  @Test
  public void manifestApplicationStartsAndRunsItsOnCreateJobs() {
    GreetingApp app = (GreetingApp) RuntimeEnvironment.getApplication();

    // The layer model: a bitmap layer under the selectable text layer the editor looks up.
    assertNotNull(app.greetingLayers);
    // findLayer looks layers up by name; the editor's text layer is textLayer1, and it must be
    // selectable.
    TextLayer text = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
    assertTrue(text.selectable);
    assertNotNull(PreviewNotifier.instance.drawable.findLayer("bitmap"));
    assertTrue(app.imageSize > 0);
    assertSame(app, ImageEffects.appContext);
    // fonts.dat lists no family, so the picker holds the five core families.
    assertEquals(5, FontDownloader.getInstance().families.size());
    assertTrue(SvgLoader.getInstance().hasSvg("smile.svg"));
    assertNotNull(BrushShaderCache.instance);
    assertTrue(GreetingApplication.CARDS_DIR.isDirectory());
    // The crash handler must be installed as the process-wide default handler.
    assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
  }
}
