package app.ads4;

import app.adcallback.AdCallbackBase;

/**
 * Adds nothing to AdCallbackBase; it only narrows the accepted callback type.
 */
public abstract class AdManagerLoadCallback extends AdCallbackBase {}
