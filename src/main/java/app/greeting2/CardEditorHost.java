/*
 * Single callback type for the card editor, combining image-host and effect-picker callbacks.
 */
package app.greeting2;

import app.wallpaper.ImageHost;
import app.effects.ui.EffectPickerListener;

public interface CardEditorHost extends ImageHost, EffectPickerListener {
}
