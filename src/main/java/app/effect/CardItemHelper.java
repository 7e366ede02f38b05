package app.effect;

/**
 * Made with each overlay effect; it holds nothing the effects read.
 */
public final class CardItemHelper {
}
