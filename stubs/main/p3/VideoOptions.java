package p3;

/**
 * Stand-in for the mobile ads SDK's video options of a native ad.
 */
public final class VideoOptions {
}
