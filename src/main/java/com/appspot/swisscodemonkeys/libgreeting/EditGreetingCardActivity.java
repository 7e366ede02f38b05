package com.appspot.swisscodemonkeys.libgreeting;

import android.os.Bundle;
import android.widget.ImageView;

import app.greeting.BaseAppActivity;
import app.greeting2.CardEditorHost;
import app.image.PreviewNotifier;

/**
 * The card editor. The wallpaper helper puts the chosen picture into the shared layers and starts
 * it with the wallpaper's ParamsHolder bytes under "data" and its AttributionInfo bytes under
 * "attribution_data"; it shows the card those layers draw.
 */
public final class EditGreetingCardActivity extends BaseAppActivity implements CardEditorHost {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView cardView = new ImageView(this);
        cardView.setImageDrawable(PreviewNotifier.instance.drawable);
        setContentView(cardView);
    }
}
