/*
 * Mutable description of one target: label, icon, package and launcher.
 */
package interstitial;

public final class PromoTarget {
        public PromoLauncher launcher;
        public String label;
        public String iconUrl;
        public String packageName;
    }
