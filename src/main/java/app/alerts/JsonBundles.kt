/*
 * Reads a JSON array of descriptors, each with a bundle key "bk", a preference path "sk" and a
 * type code. It looks each path up in the app's shared preferences and copies a matching stored
 * value into a new Bundle. Empty or unparsable JSON returns the shared, immutable Bundle.EMPTY. A
 * descriptor with an empty key or path, an unknown type or a missing value adds nothing.
 */
package app.alerts

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzftk
import com.google.android.gms.internal.ads.zzful

/**
 * Builds a Bundle from stored preferences that a JSON list names; part of the mobile ads SDK's
 * copy.
 */
object JsonBundles {
    @JvmStatic
    fun buildBundleFromJson(activity: Context, json: String?): Bundle {
        var jsonArr: JSONArray? = null
        var empty: Bundle
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonArr = JSONArray(json)
            } catch (e: JSONException) {
                // A parse error is only logged, leaving jsonArr null so the empty result is
                // returned.
                zzcbn.zzf("JSON parsing error", e)
            }
        }
        if (jsonArr == null) {
            empty = Bundle.EMPTY
        } else {
            empty = Bundle()
            for (i in 0 until jsonArr.length()) {
                val e: JSONObject = jsonArr.optJSONObject(i)
                val bundleKey: String = e.optString("bk")
                val sharedKey: String = e.optString("sk")
                // A missing type gives -1. Like any code other than 0 (string), 1 (number) or 2
                // (boolean), it keeps Void, so the descriptor is skipped.
                val type: Int = e.optInt("type", -1)
                var typeClass: Class<*>? = Void::class.java
                when (type) {
                    0 -> typeClass = String::class.java
                    1 -> typeClass = Int::class.java
                    2 -> typeClass = Boolean::class.java
                }
                if (!TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(sharedKey) && typeClass != Void::class.java) {
                    val locationsend: List<*> =
                        zzful.zzc(zzftk.zzc('/')).zzf(sharedKey)
                    var prefsm: Any? = null
                    // A one-element list names a key in the default preferences. A two-element
                    // list names a preferences file, then a key. An empty or longer list reads
                    // nothing.
                    if (locationsend.size <= 2 && !locationsend.isEmpty()) {
                        val settings = if (locationsend.size == 1) {
                            PreferenceManager.getDefaultSharedPreferences(
                                activity,
                            )
                        } else {
                            activity.getSharedPreferences(locationsend.get(0) as String, 0)
                        }
                        val last: Int = if (locationsend.size == 1) 0 else 1
                        // An absent key yields null, so nothing is put for this descriptor.
                        prefsm = settings.getAll()[locationsend.get(last) as String]
                    }
                    if (prefsm != null) {
                        // Booleans and strings must be stored with exactly that type; any other
                        // stored type is dropped without notice.
                        if (typeClass == Boolean::class.java) {
                            if (prefsm is Boolean) {
                                empty.putBoolean(bundleKey, prefsm)
                            }
                        } else if (typeClass == Int::class.java) {
                            // Type 1 accepts an Int, Long or Float and keeps its stored type, so a
                            // stored 5L goes in through putLong.
                            if (prefsm is Int) {
                                empty.putInt(bundleKey, prefsm)
                            } else if (prefsm is Long) {
                                empty.putLong(bundleKey, prefsm)
                            } else if (prefsm is Float) {
                                empty.putFloat(bundleKey, prefsm)
                            }
                        } else if (typeClass == String::class.java) {
                            if (prefsm is String) {
                                empty.putString(bundleKey, prefsm)
                            }
                        }
                    }
                }
            }
        }
        return empty
    }
}
