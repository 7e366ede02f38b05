package com.appspot.swisscodemonkeys.libgreeting;

import android.os.Bundle;

import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.greeting2.CardEditorHost;
import app.greeting2.CardEditorPresenter;
import app.holder.TypedHolder;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;

import cmn.HorizontalListView;

import com.appspot.swisscodemonkeys.greeting.R;
import com.zalnonex.image.layer.LayerImageView;

/**
 * The card editor. The wallpaper helper puts the chosen picture into the shared layers and starts
 * it with the wallpaper's ParamsHolder bytes under "data" and its AttributionInfo bytes under
 * "attribution_data"; a saved card comes under "EXTRA_GREETING_CARD". It shows the card's layers,
 * which can be moved, scaled and turned, and the strip of effects for its picture.
 */
public final class EditGreetingCardActivity extends BaseAppActivity implements CardEditorHost, ResultCallback {
    public CardEditorPresenter model;
    public LayerImageView layerImageView;
    public HorizontalListView effectGallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_greeting_card);
        layerImageView = (LayerImageView) findViewById(R.id.layerImageView);
        effectGallery = (HorizontalListView) findViewById(R.id.effectGallery);
        // The strip's items tell the presenter which effect was chosen.
        effectGallery.onItemClickListener = new TypedHolder(this);
        PreviewNotifier.instance.listeners.add(this);
        layerImageView.setImage(PreviewNotifier.instance.drawable);
        model = new CardEditorPresenter(this, this);
    }

    @Override
    public void onDestroy() {
        PreviewNotifier.instance.listeners.remove(this);
        super.onDestroy();
    }

    /** The shared image changed: show it. */
    @Override
    public void onResult(Object result) {
        layerImageView.setImage((ImageDrawable) result);
    }
}
