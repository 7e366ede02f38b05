/*
 * Takes a decoded card picture into CardEditorPresenter, caches it, then picks one of two paths by
 * bit 512 of the CardDocument. Without that bit, it initialises the layers and fills textLayer1
 * from the document's text, colours, position, size and alignment. It then calls restoreFromCard
 * directly. With the bit set, a BitmapListTask loads the card's preview image. Its result passes
 * through CardLayersCallback and PublishDrawableCallback to a CardRestoreTask that holds this
 * callback and the bitmap.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.fragment.app.CompilerHelpers;

import ads.mediation.EventSinks;
import app.bitmap.DecodeCallback;
import app.dialogs.ErrorDialogs;
import app.image.BitmapListTask;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.ink.GreetingCard;
import app.ink.Image;
import app.proto.CardDocument;
import app.wallpaper.ScaledBitmapHolder;

/**
 * Takes the decoded picture of a saved card into the editor.
 * The progress dialog is dismissed before anything else, so it goes away on both
 * success and failure; a decode error shows the error and finishes the activity.
 */
public final class CardDecodeCallback implements DecodeCallback {
    /**
     * The CardDocument; it is cast in onDecoded.
     */
    public final Object first;
    /**
     * The CardEditorPresenter; it is cast in onDecoded.
     */
    public final Object second;

    /**
     * The arguments are stored crosswise: the first becomes second (the presenter) and the second
     * becomes first (the document).
     */
    public CardDecodeCallback(Object secondValue, Object firstValue) {
        this.second = secondValue;
        this.first = firstValue;
    }

    @Override
    public final void onDecoded(Bitmap bitmap, Throwable th) {
        Object held = this.second;
        Object target = this.first;
        DialogDismisser.dismissDialogSafely(((CardEditorPresenter) held).progressDialog);
        if (th != null) {
            ErrorDialogs.showError(((CardEditorPresenter) held).activity, th);
            ((CardEditorPresenter) held).activity.finish();
            return;
        }
        ((CardEditorPresenter) held).saveBitmapToCache(bitmap);
        if ((((CardDocument) target).bitField0 & 512) == 0) {
            // Cards saved without layer data: rebuild the text layer from the document fields
            EventSinks.logAnalyticsEvent("load", "old_format", "old_format", 1L);
            ((CardEditorPresenter) held).model.getClass();
            // The layers are initialised before the bitmap is set and before textLayer1 is looked
            // up in PreviewNotifier's drawable.
            GreetingLayers.initLayers();
            ((CardEditorPresenter) held).model.setBitmap(bitmap);
            ((CardEditorPresenter) held).model.getClass();
            TextLayer textLayer = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
            CardDocument cardDocument = (CardDocument) target;
            ((CardEditorPresenter) held).model.getClass();
            // Stored text positions are in pixels of the decoded bitmap and are rescaled to this
            // current bitmap.
            Bitmap scaled = ScaledBitmapHolder.getCurrentBitmap();
            textLayer.setText(cardDocument.text);
            textLayer.setFillColor(cardDocument.getStyle().color_);
            textLayer.setStrokeColor(cardDocument.getStyle().secondaryColor_);
            // For example, textX 500 on a 1000-wide bitmap shown 400 wide gives 200. The results
            // are then clamped to 0..width and 0..height of the scaled bitmap.
            float posX = cardDocument.textX * scaled.getWidth() / bitmap.getWidth();
            float posY = cardDocument.textY * scaled.getHeight() / bitmap.getHeight();
            if (posX < 0.0f) {
                posX = 0.0f;
            } else if (posX >= scaled.getWidth()) {
                posX = scaled.getWidth();
            }
            if (posY < 0.0f) {
                posY = 0.0f;
            } else if (posY >= scaled.getHeight()) {
                posY = scaled.getHeight();
            }
            textLayer.x = posX;
            textLayer.y = posY;
            // The scale is the mean of the width and height ratios. With 400/1000 and 300/1000 it
            // is 0.35, so textSize 80 gives setScale(80 * 0.35 / 40) = 0.7.
            float widthRatio = (float) scaled.getWidth() / bitmap.getWidth();
            float scale = ((float) scaled.getHeight() / bitmap.getHeight() + widthRatio) / 2.0f;
            textLayer.setScale(cardDocument.textSize * scale / 40.0f);
            textLayer.strokeRatio = cardDocument.getStyle().size_;
            // blendMode_ 1, 2 and 3 map to alignment 1, 2 and 3. Any other value leaves 0, which
            // falls back to defaultAlignment 1.
            int alignment = 0;
            int defaultAlignment = 1;
            int styleAlignment = cardDocument.getStyle().blendMode_;
            if (styleAlignment != 1) {
                if (styleAlignment != 2) {
                    if (styleAlignment == 3) {
                        alignment = 3;
                    }
                } else {
                    alignment = 2;
                }
            } else {
                alignment = 1;
            }
            int ordinal = CompilerHelpers.ordinal(alignment != 0 ? alignment : defaultAlignment);
            // Ordinal 0 gives LEFT, 2 gives RIGHT, and any other ordinal gives CENTER.
            if (ordinal == 0) {
                textLayer.setAlign(Paint.Align.LEFT);
            } else if (ordinal != 2) {
                textLayer.setAlign(Paint.Align.CENTER);
            } else {
                textLayer.setAlign(Paint.Align.RIGHT);
            }
            // Restores the rest of the card and returns, so the layer loading below is skipped.
            CardEditorPresenter.restoreFromCard((CardEditorPresenter) held, (CardDocument) target, bitmap);
            return;
        }
        // Documents with layer data: a missing greetingCard or preview falls back to its default
        // instance, so the task always gets a layout.
        EventSinks.logAnalyticsEvent("load", "load", "load", 1L);
        CardEditorPresenter cardEditorPresenter = (CardEditorPresenter) held;
        GreetingLayers greetingLayers = cardEditorPresenter.model;
        GreetingCard greetingCard = ((CardDocument) target).greetingCard;
        if (greetingCard == null) {
            greetingCard = GreetingCard.defaultInstance;
        }
        // Holds this callback and the decoded bitmap for the step after the layers are published.
        CardRestoreTask dispatchRunnable = new CardRestoreTask(this, bitmap);
        greetingLayers.getClass();
        PublishDrawableCallback taskCallback = new PublishDrawableCallback(greetingLayers, dispatchRunnable);
        int defaultKind = ImageDrawable.DEFAULT_KIND;
        Image cardLayout = greetingCard.preview;
        if (cardLayout == null) {
            cardLayout = Image.defaultInstance;
        }
        // BitmapListTask's result goes to CardLayersCallback, which wraps it with the card in an
        // ImageDrawable for PublishDrawableCallback.
        new BitmapListTask(cardEditorPresenter.activity, new CardLayersCallback(taskCallback, greetingCard), cardLayout).execute(new Void[0]);
    }
}
