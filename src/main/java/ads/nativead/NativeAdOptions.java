/*
 * Fixed set of native ad settings. The constructor copies each of the seven builder fields once,
 * so reassigning builder fields later does not change an instance already made.
 */
package ads.nativead;

import p3.VideoOptions;

public final class NativeAdOptions {
    public final int imageOrientation;
    public final int mediaAspectRatio;
    public final int adChoicesPlacement;
    public final boolean returnUrlsForImages;
    public final boolean multipleImages;
    public final VideoOptions videoOptions;
    public final boolean customMuteEnabled;

    /**
     * The builder must be non-null, and only the videoOptions reference is shared with it, not
     * copied.
     */
    public NativeAdOptions(NativeAdOptionsBuilder builder) {
        returnUrlsForImages = builder.returnUrlsForImages;
        imageOrientation = builder.imageOrientation;
        mediaAspectRatio = builder.mediaAspectRatio;
        multipleImages = builder.multipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
        customMuteEnabled = builder.customMuteEnabled;
    }
}
