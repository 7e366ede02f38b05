package app.ads4;

/**
 * Stand-in for the mobile ads SDK's Ad Manager ad request (the SDK is not served here).
 */
public final class AdManagerRequest {
}
