/*
 * Lets the user crop a bitmap handed over through the static croppedBitmap field and returns the
 * result through that same field, while the gallery item travels as serialized bytes in the intent
 * and is echoed back. onCreate closes at once if no bitmap was provided; otherwise it parses the
 * item, fills a credits bar with a license icon, a shortened title and the author, and gives the
 * rotate, skip and crop buttons their listeners. finishWithResult stores the final bitmap and sets
 * the result, and onDestroy clears the static bitmap when the activity finishes without one.
 */
package com.appspot.swisscodemonkeys.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import app.bitmap.BitmapPool;

import app.greeting.BaseAppActivity;

import wallpaper.CropButtonListener;

import com.appspot.swisscodemonkeys.gallery.view.GalleryItemDetailsView;
import com.appspot.swisscodemonkeys.greeting.R;
import com.zalnonex.image.view.CropImageView;

import credits.AuthorLink;

import credits.CreditsClickListener;

import app.proto.AttributionType;
import model.ResponseHolder;

import proto.CorruptDataException;
import proto.MessageParser;

public class WallpaperCropActivity extends BaseAppActivity {
  /**
   * Static so a caller can set the input before starting this activity and read the output
   * afterwards; all instances share it.
   */
  public static Bitmap croppedBitmap;

  public CropImageView cropImageView;
  public ResponseHolder galleryItem;
  public boolean resultSet;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no input bitmap there is nothing to crop, so the activity closes without setting a
    // result.
    if (croppedBitmap == null) {
      finish();
      return;
    }

    try {
      galleryItem = (ResponseHolder) MessageParser.parseFrom(ResponseHolder.DEFAULT_INSTANCE,
          getIntent().getByteArrayExtra("extra_gallery_item"));
    } catch (CorruptDataException e) {
      // Corrupt item bytes crash the activity instead of being handled.
      throw new RuntimeException("Should never happen: " + e.getMessage(), e);
    }

    setContentView(R.layout.wallpaper_crop_activity);
    GalleryItemDetailsView creditsTopBar = (GalleryItemDetailsView) findViewById(R.id.creditsTopBar);
    ResponseHolder item = galleryItem;
    creditsTopBar.setOnClickListener(new CreditsClickListener(1, this, item));

    // license icon
    AttributionType license = AttributionType.forNumber(item.attributionType);
    ImageView licenseIcon = creditsTopBar.licenseIcon;
    // A missing or unknown attribution number falls back to CC_NON_COMMERCIAL_ATTRIBUTION;
    // ordinals 0 to 5 show the CC icon, 9 to 11 the PD icon, and any other hides the icon.
    switch ((license == null ? AttributionType.CC_NON_COMMERCIAL_ATTRIBUTION : license).ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        licenseIcon.setImageResource(R.drawable.license_cc);
        licenseIcon.setVisibility(View.VISIBLE);
        break;
      case 9:
      case 10:
      case 11:
        licenseIcon.setImageResource(R.drawable.license_pd);
        licenseIcon.setVisibility(View.VISIBLE);
        break;
      default:
        licenseIcon.setImageDrawable(null);
        licenseIcon.setVisibility(View.GONE);
        break;
    }

    // credits text: shortened title, then the author
    String title = item.title;
    Spanned author = AuthorLink.createAuthorLink(item.author, item.authorUrl);
    SpannableStringBuilder credits = new SpannableStringBuilder();
    if (title != null && title.trim().length() > 0) {
      String trimmed = title.trim();
      // A title longer than 20 characters is cut, e.g. a 26-character title becomes its first 20
      // characters plus "..."; the separator is added only when an author link exists.
      credits.append(trimmed.length() > 20 ? trimmed.substring(0, 20) + "..." : trimmed);
      if (author != null) {
        credits.append(" - ");
      }
    }
    if (author != null) {
      credits.append(author);
    }
    creditsTopBar.creditsText.setVisibility(View.VISIBLE);
    creditsTopBar.creditsText.setText(credits);

    cropImageView = (CropImageView) findViewById(R.id.image);
    // Without the extra, the ratio passed is 0.
    cropImageView.setAspectRatio(getIntent().getFloatExtra("extra_aspect_ratio", 0));
    cropImageView.setShowInnerLines(true);
    
    cropImageView.setImageBitmap(croppedBitmap);

    findViewById(R.id.rotate).setOnClickListener(new CropButtonListener(this, 0));
    findViewById(R.id.skip_crop).setOnClickListener(new CropButtonListener(this, 1));
    findViewById(R.id.crop).setOnClickListener(new CropButtonListener(this, 2));
  }

  public final void finishWithResult(boolean cropped) {
    try {
      if (cropped) {
        croppedBitmap = cropImageView.getCroppedBitmap();
      } else {
        // convert to ARGB_8888 if the bitmap uses another config
        if (croppedBitmap != null && croppedBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
          Bitmap oldBmp = croppedBitmap;
          // The new bitmap goes into the view before the old one is freed, so the view never keeps
          // drawing a bitmap already handed back to the pool.
          Bitmap bmp = croppedBitmap = BitmapPool.getInstance().copyBitmap(croppedBitmap);
          cropImageView.setImageBitmap(bmp);
          BitmapPool.getInstance().free(oldBmp);
        }
      }

    } catch (OutOfMemoryError e) {
      // On out-of-memory the result carries no item and resultSet stays false, so onDestroy drops
      // the static bitmap.
      setResult(RESULT_FIRST_USER);
      finish();
      return;
    }
    Intent i = new Intent();
    i.putExtra("extra_gallery_item", galleryItem.toByteArray());
    setResult(RESULT_OK, i);
    // Must be set before finish so onDestroy keeps croppedBitmap for the caller to read.
    resultSet = true;
    finish();
  }

  @Override
  public final void onDestroy() {
    // isFinishing separates a real exit from a configuration change, where the static bitmap must
    // survive for the recreated activity.
    if (isFinishing()) {
      if (!resultSet) {
        croppedBitmap = null;
      }
    }
    super.onDestroy();
  }
}
