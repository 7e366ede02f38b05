package ads.nativead;

import p3.VideoOptions;

/**
 * Stand-in for the mobile ads SDK's builder of native ad options: the values it was set to.
 */
public final class NativeAdOptionsBuilder {
    public boolean returnUrlsForImages;
    public int imageOrientation;
    public int mediaAspectRatio;
    public boolean multipleImages;
    public int adChoicesPlacement = 1;
    public VideoOptions videoOptions;
    public boolean customMuteEnabled;
}
