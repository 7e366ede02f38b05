package app.greeting2;

import app.greeting.ResultCallback;
import app.image.FontChain;
import app.image.ImageDrawable;
import app.ink.GreetingCard;

/**
 * Wraps the loaded bitmaps and fonts with the card and forwards the drawable to the next
 * callback.
 */
public final class CardLayersCallback implements ResultCallback {
    public final Object first;
    public final Object second;

    /**
     * first holds the card.
     */
    public CardLayersCallback(ResultCallback greetingImageView, GreetingCard greetingCard) {
        this.second = greetingImageView;
        this.first = greetingCard;
    }

    @Override
    public final void onResult(Object result) {
        ((ResultCallback) second).onResult(new ImageDrawable((GreetingCard) first, (FontChain) result));
    }
}
