/*
 * Keeps the zzee handed in by the caller in a final public field.
 */
package measurement.wrap;

import com.google.android.gms.internal.measurement.zzee;

public final class MeasurementWrapper {
    public final zzee service;

    public MeasurementWrapper(zzee service) {
        this.service = service;
    }
}
