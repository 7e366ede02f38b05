/*
 * Lifecycle events an ad reports through AdEventDispatcher.reportStatus.
 */
package app.ads2;

public enum AdStatus {
    CREATED,
    CREATION_FAILED,
    DISMISSED,
    AD_CLICKED,
}
