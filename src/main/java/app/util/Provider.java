package app.util;

/**
 * A hook that the ad SDK's context holds; the debug log chains its own in front of it.
 */
public interface Provider {
}
