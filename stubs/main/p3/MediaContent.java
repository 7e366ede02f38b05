package p3;

/**
 * Stand-in for the mobile ads SDK's media of a native ad.
 */
public interface MediaContent {
}
