package app.effects.ui;

/**
 * Receives the effect picker's events.
 */
public interface EffectPickerListener {
}
