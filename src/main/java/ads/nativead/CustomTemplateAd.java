/*
 * Declares one accessor returning the ad's custom template id.
 */
package ads.nativead;

public interface CustomTemplateAd {
    String getCustomTemplateId();
}
