package com.appspot.swisscodemonkeys.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * A gallery item's credits bar: the licence icon and the "title - author" text, from the
 * gallery_item_details layout.
 */
public class GalleryItemDetailsView extends LinearLayout {
  public ImageView licenseIcon;
  public TextView creditsText;

  public GalleryItemDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.gallery_item_details, this);
    licenseIcon = (ImageView) findViewById(R.id.licenseIcon);
    creditsText = (TextView) findViewById(R.id.creditsText);
  }
}
