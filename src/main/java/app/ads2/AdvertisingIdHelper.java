/*
 * Reads the advertising ID and limit-ad-tracking flag through the Play services client library and
 * maps its two availability errors onto standard exceptions.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import db.statements.AdvertisingIdInfo;

import java.io.IOException;

public abstract class AdvertisingIdHelper {
    public static AdvertisingIdInfo fetchAdvertisingInfo(Context context) throws IOException {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertisingIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (GooglePlayServicesRepairableException e) {
            throw new IOException();
        } catch (GooglePlayServicesNotAvailableException e) {
            throw new IllegalStateException();
        }
    }
}
