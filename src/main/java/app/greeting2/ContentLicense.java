/*
 * Decides from an AttributionInfo whether its author must be credited.
 */
package app.greeting2;

import android.text.TextUtils;

import app.proto.AttributionInfo;
import app.proto.AttributionType;

import java.util.Arrays;
import java.util.List;

/**
 * The licence check of a shared picture: whether its
 * author must be credited.
 */
public final class ContentLicense {
    /**
     * An empty author gives false, and without bit 2 the result is true. Otherwise only the four
     * public-domain types give false. An unknown attributionType counts as
     * CC_NON_COMMERCIAL_ATTRIBUTION, so it gives true.
     */
    public static boolean isNonFreeLicense(AttributionInfo li) {
        if (TextUtils.isEmpty(li.author)) {
            return false;
        }
        boolean isDynamicLicense = (li.bitField & 2) == 2;
        if (!isDynamicLicense) {
            return true;
        }
        List list = Arrays.asList(AttributionType.NO_COPYRIGHT, AttributionType.US_GOVERNMENT_WORK,
                               AttributionType.PUBLIC_DOMAIN_DEDICATION,
                               AttributionType.PUBLIC_DOMAIN_MARK);
        AttributionType license = AttributionType.forNumber(li.attributionType);
        return !list.contains(license == null ? AttributionType.CC_NON_COMMERCIAL_ATTRIBUTION : license);
    }
}
