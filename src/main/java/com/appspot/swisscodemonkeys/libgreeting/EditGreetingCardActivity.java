package com.appspot.swisscodemonkeys.libgreeting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.greeting2.ActionClickListener;
import app.greeting2.CardEditorHost;
import app.greeting2.CardEditorPresenter;
import app.greeting2.EmojiButtonListener;
import app.greeting2.ReloadImageListener;
import app.greeting2.SaveCardCallback;
import app.greeting2.SendCardListener;
import app.greeting2.TextDialogListener;
import app.dialogs.ErrorDialogs;
import app.holder.TypedHolder;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;
import app.proto.CardDocument;
import app.proto.CardEditor;

import cmn.HorizontalListView;

import com.appspot.swisscodemonkeys.greeting.R;
import com.zalnonex.image.layer.LayerImageView;

import java.io.FileNotFoundException;

/**
 * The card editor. The wallpaper helper puts the chosen picture into the shared layers and starts
 * it with the wallpaper's ParamsHolder bytes under "data" and its AttributionInfo bytes under
 * "attribution_data"; a saved card comes under "EXTRA_GREETING_CARD". It shows the card's layers,
 * which can be moved, scaled and turned, and the strip of effects for its picture. Its buttons send
 * the card, reload its picture, set its text and add emojis to it; its menu saves the card and
 * opens the saved cards.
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
        findViewById(R.id.sendButton).setOnClickListener(new SendCardListener(this));
        findViewById(R.id.reloadButton).setOnClickListener(new ReloadImageListener(this));
        findViewById(R.id.textButton).setOnClickListener(new TextDialogListener(this));
        findViewById(R.id.editTextLayerButton).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.emojiButton).setOnClickListener(new EmojiButtonListener(this));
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.save_card, 0, R.string.save_card);
        menu.add(0, R.id.saved_cards, 0, R.string.saved_cards);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_card) {
            saveCard();
            return true;
        }
        if (item.getItemId() == R.id.saved_cards) {
            startActivity(new Intent(this, LoadGreetingCardActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the card: its picture (without the effect) goes into the gallery, and the card file
     * (SaveCardCallback) names it with the effect and the saved layers.
     */
    public void saveCard() {
        CardEditor builder = CardDocument.newBuilder();
        builder.d();
        CardDocument document = (CardDocument) builder.g;
        String imageUri;
        try {
            imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), model.cacheFile.getAbsolutePath(), model.cacheFile.getName(), null);
        } catch (FileNotFoundException e) {
            imageUri = null;
        }
        if (imageUri == null) {
            ErrorDialogs.showStorageError(this);
            return;
        }
        document.imageUri = imageUri;
        document.bitField0 |= 1;
        document.effectName = model.currentEffect.getName();
        document.bitField0 |= 2;
        PreviewNotifier.instance.drawable.exportImage(this, new SaveCardCallback(model, builder));
    }
}
