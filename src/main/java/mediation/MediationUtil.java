package mediation;

import android.util.Log;

import app.ads3.AdType;
import app.catalog.AdUnit;
import app.catalog.AdUnitBuilder;

import common.Helpers;

/**
 * Creates ad network adapters by class name, and the ad unit a mediation request is for.
 */
public final class MediationUtil {
    private MediationUtil() {
    }

    public static Object newInstanceByName(String className) {
        Object poi;
        try {
            // Any failure, including a null name, a missing class or no public no-arg
            // constructor, is logged and gives null.
            poi = Class.forName(className).newInstance();
        } catch (Throwable t) {
            Log.println(Log.INFO, "AppBrain", "Could not create " + className + ", " + t);
            poi = null;
        }
        return poi;
    }

    public static AdUnit buildEventProto(AdType a, int event) {
        // Event 1 checks interstitial and event 2 banner. Other values, or a
        // disabled flag, go through checkEvent and return null. Event 0 throws.
        if (event == 0) {
            throw new NullPointerException();
        }
        int index = event - 1;
        boolean flag;
        if (index != 0) {
            if (index != 1) {
                Helpers.checkEvent(event);
                return null;
            }
            flag = a.banner;
        } else {
            flag = a.interstitial;
        }
        if (flag) {
            AdUnitBuilder builder = AdUnit.newBuilder();
            builder.copyOnWrite();
            AdUnit withType = (AdUnit) builder.instance;
            withType.bitField0 = 1 | withType.bitField0;
            withType.type = Helpers.eventCode(event);
            int code = a.id;
            builder.copyOnWrite();
            AdUnit withValue = (AdUnit) builder.instance;
            withValue.bitField0 = withValue.bitField0 | 2;
            withValue.value = code;
            return (AdUnit) builder.build();
        }
        Helpers.checkEvent(event);
        return null;
    }
}
