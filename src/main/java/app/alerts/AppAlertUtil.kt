package app.alerts

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.ads2.AdLauncher
import app.ads2.AdRegistry
import app.ads2.AlertService
import app.ads2.InterstitialManager
import app.ads2.InterstitialOptions
import app.ads2.LaunchRequest
import app.ads2.SettingsManager
import app.ads2.SharedCaches
import app.ads2.WebViewDialogIdleHandler
import app.ads3.AdOptions
import app.ads3.AdType
import app.ads3.InterstitialBuilder
import app.catalog.AdPlacement
import app.catalog.AppAlert
import app.greeting.BackgroundExecutor
import app.greeting.CacheEditor
import app.greeting.PrefsCache
import android.content.ContentResolver
import java.util.LinkedHashSet
import views.ViewListener

/**
 * The SDK's app alerts: the current alert, the ids of discarded alerts (setting
 * "discarded_app_alert_ids", the latest 100) and what an alert's click leads to. The file's other
 * roles stand in CoroutineSupport, WorkTypeConverters, ResourceAttrs, SearchAdFallback,
 * JsonBundles and PreferenceEntries.
 */
abstract class AppAlertUtil() : ViewListener {
    /**
     * Intentionally empty, so clicks reported through ViewListener have no effect here.
     */
    override fun onViewClicked(view: View?) {
    }

    /**
     * Intentionally empty, so dismissal needs no handling here.
     */
    override fun onDismissed() {
    }

    companion object {
        /**
         * The alert being shown now; discardAppAlert clears it when an alert with the same id is
         * discarded.
         */
        @JvmField
        var currentAlert: AppAlert? = null

        @JvmField
        var alertConfig: AlertService? = null

        /**
         * Null until loadDiscardedAlertIds first runs. Being a LinkedHashSet, it keeps insertion
         * order, and discardAppAlert relies on that order to drop the oldest ids when it trims.
         */
        @JvmField
        var discardedAlertIds: LinkedHashSet<Int>? = null

        @JvmField
        var activeDialog: SharedCaches? = null

        @JvmStatic
        fun loadDiscardedAlertIds() {
            // Loads only once. Later calls keep the in-memory set and do not reread the setting.
            if (discardedAlertIds == null) {
                discardedAlertIds = LinkedHashSet<Int>()
                val settings: PrefsCache = SettingsManager.getSettings()
                // Each comma-separated piece is parsed on its own, and pieces that are not
                // integers are skipped. For example, "3,abc,7" gives {3, 7}.
                val idropi: List<String> =
                    settings.getString("discarded_app_alert_ids", "").split(",")
                var i = 0
                while (i < idropi.size) {
                    try {
                        discardedAlertIds!!.add(Integer.parseInt(idropi[i]))
                    } catch (e: NumberFormatException) {
                        // skip
                    }
                    i++
                }
            }
        }

        /**
         * Chooses the action by URL prefix: an interstitial, an offerwall, or otherwise a web-view
         * dialog built from the URL and message id.
         */
        @JvmStatic
        fun handleUrlClick(activity: Activity, url: String, messageId: Int, listener: AlertService) {
            if (url.startsWith("interstitial://")) {
                val adId: String = url.substring(15)
                val options2: AdOptions = AdOptions()
                val builder: InterstitialBuilder = InterstitialBuilder(options2)
                options2.adId = AdType.fromName(adId)
                AdRegistry.entries
                // The "iskip" setting, 0.0 when unset, is passed as the third argument to
                // requestShow.
                val a: Double = SettingsManager.getDouble("iskip", 0.0)
                (builder.adLoader.get() as InterstitialManager).requestShow(
                    activity,
                    null,
                    a,
                    null,
                )
            } else if (url.startsWith("offerwall://")) {
                val adId: String = url.substring(12)
                val options2: AdOptions = AdOptions()
                options2.adId = AdType.fromName(adId)
                options2.type = InterstitialOptions.OFFERWALL
                val args: LaunchRequest =
                    LaunchRequest(InterstitialOptions(options2), AdPlacement.DIRECT)
                AdLauncher.launch(activity, args)
            } else {
                val a = AppAlert.newBuilder()
                // copyOnWrite is called before each change to the builder's instance. Each field
                // write also sets its bit in bitField0: 0x10 for url, 1 for id.
                a.copyOnWrite()
                val withUrl: AppAlert = a.instance as AppAlert
                withUrl.bitField0 = withUrl.bitField0 or 0x10
                withUrl.url = url
                a.copyOnWrite()
                val withId: AppAlert = a.instance as AppAlert
                withId.bitField0 = withId.bitField0 or 1
                withId.id = messageId
                val q0: AppAlert = a.build() as AppAlert
                AdRegistry.entries
                // The dialog is not opened here. It is queued on the current thread's Looper and
                // runs once that queue goes idle, so this thread must have a Looper.
                Looper.myQueue().addIdleHandler(
                    WebViewDialogIdleHandler(
                        activity, q0,
                        listener,
                    ),
                )
                // Returning here means only the interstitial and offerwall paths record the id
                // through saveLastId.
                return
            }
            saveLastId(activity, messageId)
        }

        @JvmStatic
        fun saveLastId(activity: Context, messageId: Int) {
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val lastId: Int = prefs.getInt("o_last_id", -1)
            // Keeps only the highest id seen. With a stored value of 5, calling with 3 changes
            // nothing and calling with 8 stores 8.
            if (messageId > lastId) {
                prefs.edit().putInt("o_last_id", messageId).apply()
            }
        }

        @JvmStatic
        fun toHexColor(c: Int): String {
            // Masks off the alpha byte and formats the rest as six uppercase hex digits. For
            // example, 0xFF336699 becomes "336699" and 0x0000FF becomes "0000FF".
            return java.lang.String.format("%06X", c and 0x00ffffff)
        }

        @JvmStatic
        fun discardAppAlert(event: AppAlert, force: Boolean) {
            loadDiscardedAlertIds()
            // An id that is already discarded causes no write at all, not even the timestamp.
            if (!discardedAlertIds!!.contains(event.id)) {
                val settings: PrefsCache = SettingsManager.getSettings()
                val newEditor: CacheEditor = CacheEditor(settings)
                // Since && binds tighter than ||, an alert without a condition is always recorded.
                // One with a condition is recorded only when force is true and allowForcedDiscard
                // is set.
                if (!event.hasCondition() || force && event.allowForcedDiscard) {
                    val id: Int = event.id
                    loadDiscardedAlertIds()
                    discardedAlertIds!!.add(id)
                    val sb: StringBuilder = StringBuilder()
                    // only keep the latest 100
                    val skip: Int = discardedAlertIds!!.size - 100
                    val iter: Iterator<Int> = discardedAlertIds!!.iterator()
                    var index = 0
                    while (iter.hasNext()) {
                        val `val`: Int = iter.next()
                        if (index >= skip) {
                            if (sb.length > 0) {
                                sb.append(',')
                            }
                            sb.append(`val`)
                        }
                        index++
                    }
                    newEditor.putString(
                        "discarded_app_alert_ids",
                        sb.toString(),
                    )
                }
                // The discard time is written whenever the id was not already in the set, even if
                // the id itself was not recorded.
                newEditor.putLong(
                    "last_app_alert_discard",
                    System.currentTimeMillis(),
                )
                BackgroundExecutor.commit(newEditor)
            }
            // The current alert is cleared on every call with a matching id, whether or not
            // anything was saved.
            val current: AppAlert? = currentAlert
            if (current != null && current.id == event.id) {
                currentAlert = null
            }
        }

        /**
         * Reads the "_data" column of the first row the URI resolves to. Any Exception, whether
         * from parsing, a null or empty cursor, or a missing column, yields "".
         */
        @JvmStatic
        fun getRealPathFromUri(context: Context, contentUri: String?): String {
            var result: String? = null
            try {
                val uri: Uri = Uri.parse(contentUri)
                val contentResolver: ContentResolver = context.getContentResolver()
                var cursor: Cursor? = null
                var string: String? = null
                try {
                    cursor = contentResolver.query(
                        uri,
                        arrayOf<String>("_data"),
                        null,
                        null,
                        null,
                    )
                    // The result of moveToFirst is ignored. On an empty cursor, getString throws
                    // and the outer catch turns that into "".
                    cursor!!.moveToFirst()
                    string = cursor.getString(0)
                } catch (e: Throwable) {
                    // Closes the cursor on the failure path before rethrowing. The line after the
                    // try closes it on success.
                    cursor?.close()
                    throw e
                }
                cursor?.close()
                result = string
            } catch (e: Exception) {
            }
            if (result == null) {
                result = ""
            }
            return result
        }
    }
}
