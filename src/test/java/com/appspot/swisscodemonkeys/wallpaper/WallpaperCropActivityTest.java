/*
 * Tests WallpaperCropActivity, which receives a serialized gallery item and an aspect ratio and
 * works on the picture in its static croppedBitmap. Each test builds the item bytes with
 * ResponseHolderBuilder, sets croppedBitmap, starts the activity and clicks crop or skip. The
 * result must carry the same item bytes back, and croppedBitmap then holds the output. Setup has
 * PingServer serve the greeting package with empty maps and routes
 * ReportConfigBuilder.SERVER_PROPERTY to it; @After clears the property.
 */
package com.appspot.swisscodemonkeys.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.appspot.swisscodemonkeys.gallery.view.GalleryItemDetailsView;
import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.ReportConfigBuilder;
import model.ResponseHolder;
import model.ResponseHolderBuilder;
import stubs.PingServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCropActivityTest {

  @Before
  public void pointServersAtStandIn() throws Exception {
    PingServer.start().serve("com.appspot.swisscodemonkeys.greeting",
        Collections.<String, String>emptyMap(), Collections.<String, Integer>emptyMap());
    System.setProperty(ReportConfigBuilder.SERVER_PROPERTY, PingServer.baseUrl());
  }

  @After
  public void clearServerSetting() {
    System.clearProperty(ReportConfigBuilder.SERVER_PROPERTY);
  }

  @Test
  public void cropReturnsTheItemAndLeavesTheFramedPartOfThePicture() throws Exception {
    ResponseHolderBuilder builder = new ResponseHolderBuilder();
    builder.d();
    ResponseHolder item = (ResponseHolder) builder.g;
    item.bitField |= 2 | 0x80 | 0x400;
    item.title = "Winter";
    item.author = "Ann";
    item.attributionType = 10;
    byte[] bytes = ((ResponseHolder) builder.b()).d();
    // A 200 by 100 source with aspect ratio 1f: cropping must leave a 100 by 100 square that fits
    // within the 100-pixel height.
    WallpaperCropActivity.croppedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

    Intent start = new Intent().putExtra("extra_gallery_item", bytes).putExtra("extra_aspect_ratio", 1f);
    WallpaperCropActivity activity =
        Robolectric.buildActivity(WallpaperCropActivity.class, start).setup().get();
    GalleryItemDetailsView credits = (GalleryItemDetailsView) activity.findViewById(R.id.creditsTopBar);
    // The credits line joins title and author with " - ".
    assertEquals("Winter - Ann", credits.creditsText.getText().toString());
    assertEquals(View.VISIBLE, credits.licenseIcon.getVisibility());

    activity.findViewById(R.id.crop).performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The item bytes come back unchanged in the result intent.
    assertArrayEquals(bytes, shadowOf(activity).getResultIntent().getByteArrayExtra("extra_gallery_item"));
    assertEquals(100, WallpaperCropActivity.croppedBitmap.getWidth());
    assertEquals(100, WallpaperCropActivity.croppedBitmap.getHeight());
  }

  @Test
  public void skipKeepsTheWholePictureInArgb8888() throws Exception {
    byte[] bytes = ((ResponseHolder) new ResponseHolderBuilder().b()).d();
    // An RGB_565 source: skipping keeps the full 200-pixel width, but the stored bitmap ends up in
    // ARGB_8888.
    WallpaperCropActivity.croppedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.RGB_565);

    Intent start = new Intent().putExtra("extra_gallery_item", bytes).putExtra("extra_aspect_ratio", 1f);
    WallpaperCropActivity activity =
        Robolectric.buildActivity(WallpaperCropActivity.class, start).setup().get();
    activity.findViewById(R.id.skip_crop).performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(Bitmap.Config.ARGB_8888, WallpaperCropActivity.croppedBitmap.getConfig());
    assertEquals(200, WallpaperCropActivity.croppedBitmap.getWidth());
  }
}
