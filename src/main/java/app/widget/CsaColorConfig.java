/*
 * Collects ad display settings: a parameter wrapper whose owner is treated as a Bundle, fixed
 * limits of six title lines and four text lines, and a selected index that starts at -1. setColors
 * converts colors to hex strings and stores them in that Bundle.
 */
package app.widget;

import android.os.Bundle;

import app.ads.AdAdapterWrapper;
import app.alerts.AppAlertUtil;

public final class CsaColorConfig
{
    public final AdAdapterWrapper params;

    public final int maxTitleLines;

    public final int maxTextLines;

    public int selectedIndex;

    public CsaColorConfig()
    {
        params = new AdAdapterWrapper(2);

        maxTitleLines = 6;

        maxTextLines = 4;

        selectedIndex = -1;
    }

    /**
     * Stores the title, text and remaining link colors as hex strings in the parameters.
     */
    public void setColors(final int titleColor, final int contentColor, final int backgroundColor)
    {
        String hexColor = AppAlertUtil.toHexColor(titleColor);
        ((Bundle)params.owner).putString("csa_colorTitleLink", hexColor);
        hexColor = AppAlertUtil.toHexColor(contentColor);
        ((Bundle)params.owner).putString("csa_colorText", hexColor);
        // The third color goes to three keys: domain link, attribution and annotation.
        hexColor = AppAlertUtil.toHexColor(backgroundColor);
        ((Bundle)params.owner).putString("csa_colorDomainLink", hexColor);
        ((Bundle)params.owner).putString("csa_colorAttribution", hexColor);
        ((Bundle)params.owner).putString("csa_colorAnnotation", hexColor);
    }
}
