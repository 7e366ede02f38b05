/*
 * Reads the chosen component's package from the received broadcast and reports it, together with
 * the extra_data bundle, to every listener in ShareActivity.LISTENERS, then logs it as a
 * share_experiment analytics event.
 */
package chooser;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;

import ads.mediation.EventSinks;

public class ShareExperiment$ShareReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent i) {
        ComponentName chosenComponent = (ComponentName) i.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
        // Falls back to a question mark when no chosen component is present, so listeners and the
        // event always get a non-null label.
        String str = "?";
        if (!(chosenComponent == null)) {
            str = chosenComponent.getPackageName();
        }
        Bundle extraData = i.getBundleExtra("extra_data");
        Iterator it = ShareActivity.LISTENERS.iterator();
        while (it.hasNext()) {
            ((ShareClickListener) it.next()).onShareClick(str, extraData);
        }
        EventSinks.logAnalyticsEvent("share_experiment", "share_click_native", str, 1L);
    }
}
