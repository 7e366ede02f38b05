/*
 * Empties a view group and fills it with one ad container. The container is built from the
 * search_ad_fallback_config string, or from "scmpconf" when that string is empty.
 */
package app.alerts

import ads.mediation.AdContainerView
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.appspot.swisscodemonkeys.greeting.R

/**
 * The search screen's ad fallback: the app's ad slot
 * (AdContainerView) fills the given group.
 */
object SearchAdFallback {
    @JvmStatic
    fun showSearchAdFallback(activity: Activity, group: ViewGroup) {
        val config: String = activity.getString(R.string.search_ad_fallback_config)
        try {
            group.removeAllViews()
            // The -1, -1 values are MATCH_PARENT in both directions, so the container fills the
            // group.
            group.addView(
                if (config.isEmpty()) AdContainerView.create(
                    activity,
                    "scmpconf",
                ) else AdContainerView.create(activity, config),
                FrameLayout.LayoutParams(-1, -1),
            )
            group.invalidate()
        } catch (e: Throwable) {
            // Any Throwable is only printed, and the group may be left empty.
            e.printStackTrace()
        }
    }
}
