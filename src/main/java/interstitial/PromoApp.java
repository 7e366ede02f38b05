/*
 * One promoted app from config; href, overlay and image may be null.
 */
package interstitial;

public final class PromoApp {
        public String packageName;
        public String hrefUrl;
        public String name;
        public String imageUrl;
        public String overlayUrl;
    }
