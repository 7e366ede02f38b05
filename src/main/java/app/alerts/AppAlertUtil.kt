package app.alerts

import app.ads3.AdOptions
import app.ads3.AdType
import app.ads3.Ids
import app.ads3.InterstitialBuilder
import app.ads2.AdLaunchArgs
import app.ads2.AdRouter
import app.ads2.AlertListener
import ads.AlertRegistry
import app.ads2.InterstitialManager
import app.ads2.InterstitialOptions
import app.ads2.PrefsStore
import app.ads2.SettingsManager
import app.ads2.SharedCaches
import app.ads2.WebViewDialogIdleHandler
import app.catalog.AlertEvent
import app.catalog.AlertStatus
import app.catalog.DeliveryMode
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.holder.ComponentHolder
import com.appspot.swisscodemonkeys.greeting.R
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzftk
import com.google.android.gms.internal.ads.zzful
import common.Helpers
import compat.ResourceCompat
import coroutine.context.Continuation
import coroutine.context.CoroutineContext
import coroutine.context.Element
import coroutine.context.EmptyCoroutineContext
import coroutines.InterceptorKey
import coroutine.context.Key
import dialogs.ErrorDialogs
import dispatch.CoroutineBlock
import dispatch.IntrinsicsDispatcher
import dispatched.CoroutineScopeImpl
import dispatched.DispatchedContinuation
import dispatched.ThreadContextUtils
import functions.BuiltinMarker
import functions.ContinuationMarker
import functions.Function1Marker
import functions.Operation
import app.ink.Point2
import app.ink.PointBuilder
import handlers.ExceptionHandlerImpl
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import jobs.ActiveState
import jobs.CancelState
import jobs.CancellableContinuation
import jobs.CompletedResult
import jobs.ContinuationImpl
import jobs.CoroutineBase
import jobs.CoroutineBox
import jobs.CoroutineOptions
import jobs.CoroutineRunner
import jobs.Deferred
import jobs.DeferredJob
import jobs.DispatchResult
import jobs.DispatcherHolder
import jobs.ExceptionHandler
import jobs.ExceptionKey
import jobs.JobContext
import jobs.JobHandle
import jobs.ScopeOwner
import app.image.TextLayer
import markers.SymbolMarker
import proto.AbstractProtoList
import proto.IntList
import proto.MessageParser
import proto.ProtoList2
import records.Preferences
import records.PreferencesBuilder
import records.RecordEntry
import records.RecordEntryBuilder
import reflection.ArityHolder
import reflection.LambdaMarker
import results.FailureResult
import results.MarkerException
import sdk.SdkIntHolder
import app.greeting.BackgroundExecutor
import app.greeting.CacheEditor
import settings.SettingsStore
import styles.StyleFactory
import suppression.SuppressedMethodHolder
import typeinfo.TypeRef
import views.ViewListener
import ads.mediation.AdContainerView

abstract class AppAlertUtil() : ViewListener {
    override fun onViewClicked(view: View?) {
    }

    override fun onDismissed() {
    }

    companion object {
        const val NONE = 0

        @JvmField
        var currentAlert: AlertEvent? = null

        @JvmField
        var alertConfig: PrefsStore? = null

        @JvmField
        var discardedAlertIds: LinkedHashSet<Int>? = null

        @JvmField
        var activeDialog: SharedCaches? = null

        @JvmStatic
        fun loadDiscardedAlertIds() {
            // Loads only once per process. An empty setting splits into one empty string, which
            // fails to parse and is skipped.
            if (discardedAlertIds == null) {
                discardedAlertIds = LinkedHashSet<Int>()
                val settings: SettingsStore = SettingsManager.getSettings()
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

        @JvmStatic
        fun toBackoffPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException(
                    Helpers.concat(
                        "Could not convert ",
                        i,
                        " to BackoffPolicy",
                    ),
                )
            }
        }

        @JvmStatic
        fun toNetworkType(networkType: Int): NetworkType {
            return when (networkType) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                else -> {
                    // Code 5 is accepted only on API 30 and above. Below that, and for any other
                    // unknown code, it throws.
                    if (Build.VERSION.SDK_INT < 30 || networkType != 5) {
                        throw IllegalArgumentException(
                            Helpers.concat(
                                "Could not convert ",
                                networkType,
                                " to NetworkType",
                            ),
                        )
                    }
                    NetworkType.TEMPORARILY_UNMETERED
                }
            }
        }

        @JvmStatic
        fun toOutOfQuotaPolicy(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException(
                    Helpers.concat(
                        "Could not convert ",
                        i,
                        " to OutOfQuotaPolicy",
                    ),
                )
            }
        }

        @JvmStatic
        fun toWorkState(i: Int): WorkState {
            val state: WorkState
            when (i) {
                0 -> state = WorkState.ENQUEUED
                1 -> state = WorkState.RUNNING
                2 -> state = WorkState.SUCCEEDED
                3 -> state = WorkState.FAILED
                4 -> state = WorkState.BLOCKED
                5 -> state = WorkState.CANCELLED
                else -> throw IllegalArgumentException(
                    Helpers.concat(
                        "Could not convert ",
                        i,
                        " to State",
                    ),
                )
            }
            return state
        }

        @JvmStatic
        fun connect(job: JobContext, onCancelling: Boolean, handler: CoroutineOptions, mask: Int): Deferred {
            // Bit 1 of mask overrides onCancelling with false. invokeImmediately is true only when
            // bit 2 is set.
            val cancelling: Boolean = if ((mask and 1) != 0) false else onCancelling
            val invokeImmediately: Boolean = (mask and 2) != 0
            return (job as CoroutineRunner).registerHandler(cancelling, invokeImmediately, handler)
        }

        @JvmStatic
        fun isActiveState(state: Int): Boolean {
            // Only states 1 and 2 count as active.
            return state == 1 || state == 2
        }

        @JvmStatic
        fun launchCoroutine(w: ScopeOwner, c: CoroutineBlock?, p: Operation?, mask: Int) {
            var context: CoroutineContext? = c
            // Bit 1 discards the caller's context. Bit 2 selects start mode 1, otherwise 0.
            if ((mask and 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE
            }
            val start: Int = if ((mask and 2) != 0) 1 else 0
            var newContext: CoroutineContext =
                ErrorDialogs.newCoroutineContext(w.scopeContext(), context, true)
            val a: IntrinsicsDispatcher = DispatcherHolder.defaultDispatcher
            // The default dispatcher is added only when the combined context has no interceptor of
            // its own.
            if (newContext !== a && newContext.get(InterceptorKey.INSTANCE) == null) {
                newContext = newContext.plus(a)
            }
            val coroutine: CoroutineBase = if (start == 2) {
                CancellableContinuation(newContext, p)
            } else {
                ContinuationImpl(newContext, true)
            }
            coroutine.start(start, coroutine, p)
        }

        @JvmStatic
        fun singletonList2(o: Any?): List<Any?> {
            val list: List<Any?> = Collections.singletonList(o)
            return list
        }

        @JvmStatic
        fun minusKey(j: Element, key: Key<*>): CoroutineContext {
            return if (j.key == key) {
                EmptyCoroutineContext.INSTANCE
            } else {
                j
            }
        }

        @JvmStatic
        fun plusContext(j: Element, context: CoroutineContext): CoroutineContext {
            return ErrorDialogs.combine(j, context)
        }

        @JvmStatic
        fun recoverValue(o: Any?): Any? {
            // A CoroutineBox becomes a failure result carrying its cause. Other values pass
            // through.
            return if (o is CoroutineBox) toFailure(
                o.cause
            ) else o
        }

        @JvmStatic
        fun dispatchResume(task: DispatchResult, g: Continuation<Any?>, undispatched: Boolean) {
            val state: Any? = task.takeState()
            val f: Throwable? = task.exceptionalResult(state)
            val o2: Any?
            if (f != null) {
                o2 = toFailure(f)
            } else {
                o2 = task.successfulResult(state)
            }
            // On the undispatched path, the wrapped continuation resumes on this thread with its
            // thread context installed. The finally block restores the context unless e2 exists
            // and clearThreadContext returns false.
            if (undispatched) {
                val d0: DispatchedContinuation<*> = g as DispatchedContinuation<*>
                @Suppress("UNCHECKED_CAST")
                val b0: Continuation<Any?> = d0.continuation as Continuation<Any?>
                val s0: CoroutineContext = b0.getContext()
                val s2: Any? = ThreadContextUtils.updateThreadContext(s0, d0.countOrElement)
                val e2: JobHandle? =
                    if (s2 !== ThreadContextUtils.NO_THREAD_ELEMENTS) ErrorDialogs.undispatchedHandle(b0, s0, s2) else null
                try {
                    b0.resumeWith(o2)
                } finally {
                    if (e2 == null || e2.clearThreadContext()) {
                        ThreadContextUtils.restoreThreadContext(s0, s2)
                    }
                }
            } else {
                g.resumeWith(o2)
            }
        }

        /**
         * Shows the search ad fallback in the given [ViewGroup].
         */
        @JvmStatic
        fun showSearchAdFallback(activity: Activity, group: ViewGroup) {
            // An empty config string uses "scmpconf". Previous children are removed and the ad
            // fills the parent (-1 is MATCH_PARENT). On an error the group may be left empty.
            val config: String = activity.getString(R.string.search_ad_fallback_config)
            try {
                group.removeAllViews()
                group.addView(
                    if (config.isEmpty()) AdContainerView.create(
                        activity,
                        "scmpconf",
                    ) else AdContainerView.create(activity, config),
                    FrameLayout.LayoutParams(-1, -1),
                )
                group.invalidate()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun handleUrlClick(activity: Activity, url: String, messageId: Int, listener: AlertListener?) {
            if (url.startsWith("interstitial://")) {
                val adId: String = url.substring(15)
                val options2: AdOptions = AdOptions()
                val builder: InterstitialBuilder = InterstitialBuilder(options2)
                options2.setAdId(adId)
                AdRouter.routes
                // The skip value defaults to 0.0 when "iskip" is unset.
                val a: Double = SettingsManager.getDouble("iskip", 0.0)
                (builder.adLoader.get() as InterstitialManager).show(
                    activity,
                    null,
                    a,
                    null,
                )
            } else if (url.startsWith("offerwall://")) {
                val adId: String = url.substring(12)
                val options2: AdOptions = AdOptions()
                options2.setAdId(adId)
                options2.type = AdType.OFFERWALL
                val args: AdLaunchArgs =
                    AdLaunchArgs(InterstitialOptions(options2), DeliveryMode.DIRECT)
                AdRouter.launch(activity, args)
            } else {
                val a = AlertEvent.newBuilder()
                a.copyOnWrite()
                val withUrl: AlertEvent = a.instance as AlertEvent
                // Each field write also sets its bit in bitField0: 0x10 with url, 1 with id.
                withUrl.bitField0 = withUrl.bitField0 or 0x10
                withUrl.url = url
                a.copyOnWrite()
                val withId: AlertEvent = a.instance as AlertEvent
                withId.bitField0 = withId.bitField0 or 1
                withId.id = messageId
                val q0: AlertEvent = a.build() as AlertEvent
                AlertRegistry.registry
                // The dialog is deferred until this thread's message queue goes idle. This needs a
                // Looper on the calling thread.
                Looper.myQueue().addIdleHandler(
                    WebViewDialogIdleHandler(
                        activity, q0,
                        listener,
                    ),
                )
                // Plain URLs return here, so only interstitial and offerwall clicks reach
                // saveLastId.
                return
            }
            saveLastId(activity, messageId)
        }

        @JvmStatic
        fun stateToInt(x: WorkState): Int {
            // Assumes WorkState declaration order matches the numbering in toWorkState. Reordering
            // the enum changes the stored ints.
            return when (x.ordinal) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw IllegalArgumentException(
                    "Could not convert $x to int",
                )
            }
        }

        @JvmStatic
        fun throwOnFailure(o: Any?) {
            if (o is FailureResult) {
                throw o.exception
            }
        }

        @JvmStatic
        fun saveLastId(activity: Context, messageId: Int) {
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val lastId: Int = prefs.getInt("o_last_id", -1)
            // The stored id only ever grows. The default of -1 lets id 0 be saved the first time.
            if (messageId > lastId) {
                prefs.edit().putInt("o_last_id", messageId).apply()
            }
        }

        @JvmStatic
        fun buildBundleFromJson(activity: Context, json: String?): Bundle {
            var jsonArr: JSONArray? = null
            var empty: Bundle
            // Null, empty or unparsable JSON yields the shared Bundle.EMPTY. Callers must not
            // write to the result in that case.
            if (!TextUtils.isEmpty(json)) {
                try {
                    jsonArr = JSONArray(json)
                } catch (e: JSONException) {
                    zzcbn.zzf("JSON parsing error", e)
                }
            }
            if (jsonArr == null) {
                empty = Bundle.EMPTY
            } else {
                empty = Bundle()
                for (i in 0 until jsonArr.length()) {
                    val e: JSONObject = jsonArr.optJSONObject(i)
                    // Each element names a bundle key (bk), a preference location (sk) and a type:
                    // 0 for String, 1 for number, 2 for Boolean. Unknown types and empty keys are
                    // skipped.
                    val bundleKey: String = e.optString("bk")
                    val sharedKey: String = e.optString("sk")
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
                        // One part of sk is a key in the default preferences. Two parts are a file
                        // name and then a key. Any other count reads nothing.
                        if (locationsend.size <= 2 && !locationsend.isEmpty()) {
                            val settings = if (locationsend.size == 1) {
                                PreferenceManager.getDefaultSharedPreferences(
                                    activity,
                                )
                            } else {
                                activity.getSharedPreferences(locationsend.get(0) as String, 0)
                            }
                            val last: Int = if (locationsend.size == 1) 0 else 1
                            prefsm = settings.getAll()[locationsend.get(last) as String]
                        }
                        if (prefsm != null) {
                            if (typeClass == Boolean::class.java) {
                                if (prefsm is Boolean) {
                                    empty.putBoolean(bundleKey, prefsm)
                                }
                            } else if (typeClass == Int::class.java) {
                                // Type 1 accepts Int, Long or Float and keeps the stored kind. A
                                // stored value whose kind differs from the requested type is
                                // skipped.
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

        @JvmStatic
        fun toHexColor(c: Int): String {
            // Drops alpha and pads to six hex digits, so 0xFF336699 becomes "336699".
            return java.lang.String.format("%06X", c and 0x00ffffff)
        }

        @JvmStatic
        fun copyEntries(a: PreferencesBuilder, c: Preferences) {
            for (mapEntry in Collections.unmodifiableMap(c.entries).entries) {
                val fileId: Long = mapEntry.key as Long
                var entry: RecordEntry = mapEntry.value as RecordEntry
                // Entries already in a win, so only file ids missing from a are copied from c.
                if (Collections.unmodifiableMap(
                        Collections.unmodifiableMap(
                            (a.instance as Preferences).entries,
                        ),
                    ).get(fileId) == null
                ) {
                    // Each copied entry gets flag 3 once. The flag list is copied to a mutable
                    // list before the add, because a built message may hold a read-only list.
                    if (!entry.flags.contains(3)) {
                        val b: RecordEntryBuilder = entry.toBuilder() as RecordEntryBuilder
                        b.copyOnWrite()
                        val record: RecordEntry = b.instance as RecordEntry
                        val flags: ProtoList2 = record.flags
                        if (!(flags as AbstractProtoList).isMutable) {
                            record.flags = MessageParser.mutableCopy(flags)
                        }
                        (record.flags as IntList).addInt(3)
                        entry = b.build() as RecordEntry
                    }
                    a.putEntry(fileId, entry)
                }
            }
            // complete is set even when nothing was copied.
            a.copyOnWrite()
            (a.instance as Preferences).complete = true
        }

        @JvmStatic
        fun addSuppressedSafely(e0: Throwable, e1: Throwable) {
            // A throwable cannot suppress itself, and addSuppressed would throw if tried.
            if (e0 === e1) {
                return
            }
            val sdkInt: Int? = SdkIntHolder.sdkInt
            // Throwable.addSuppressed exists only from API 19. Older versions go through the
            // reflected method, and do nothing when it is absent.
            if (sdkInt != null && sdkInt < 19) {
                val method: Method? = SuppressedMethodHolder.method
                if (method != null) {
                    method.invoke(e0, e1)
                }
            } else {
                e0.addSuppressed(e1)
            }
        }

        @JvmStatic
        fun startCoroutine(d: CoroutineScopeImpl, p: Operation): DeferredJob {
            val f: CoroutineContext = EmptyCoroutineContext.INSTANCE
            var newContext: CoroutineContext = ErrorDialogs.newCoroutineContext(d.scopeContext(), f, true)
            val a: IntrinsicsDispatcher = DispatcherHolder.defaultDispatcher
            if (newContext !== a && newContext.get(InterceptorKey.INSTANCE) == null) {
                newContext = newContext.plus(a)
            }
            val b: DeferredJob = DeferredJob(newContext, true)
            // Unlike launchCoroutine, this always uses start mode 1 and the empty context.
            b.start(1, b, p)
            return b
        }

        @JvmStatic
        fun checkFunctionType(i: Int, funOrLms: Any?) {
            if (funOrLms != null) {
                // Arity comes from the marker interface implemented. Anything not a
                // MarkerException counts as -1 and always fails. A null argument passes.
                val a: Int = if (funOrLms is MarkerException) {
                    if (funOrLms is ArityHolder) {
                        funOrLms.arity()
                    } else if (funOrLms is BuiltinMarker) {
                        0
                    } else if (funOrLms is Function1Marker) {
                        1
                    } else if (funOrLms is Operation) {
                        2
                    } else if (funOrLms is ContinuationMarker) {
                        3
                    } else {
                        -1
                    }
                } else {
                    -1
                }
                // anything that is not a function of the expected arity fails the cast
                if (funOrLms !is MarkerException || a != i) {
                    // The message follows the form of a JVM cast failure, e.g. "Foo cannot be cast
                    // to kotlin.jvm.functions.Function2".
                    val b: String = Ids.concatInt("kotlin.jvm.functions.Function", i)
                    val message: String = Ids.concat(funOrLms.javaClass.getName(), " cannot be cast to ", b)
                    val ex0: ClassCastException = ClassCastException(message)
                    ErrorDialogs.sanitizeStackTrace(AppAlertUtil::class.java.getName(), ex0)
                    throw ex0
                }
            }
        }

        @JvmStatic
        fun deserializeUris(bs: ByteArray?): UriList {
            val f: UriList = UriList()
            if (bs == null) {
                return f
            }
            val `is`: ByteArrayInputStream = ByteArrayInputStream(bs)
            var ois: ObjectInputStream? = null
            try {
                ois = ObjectInputStream(`is`)
                // Format: an int count, then a UTF string and a boolean per entry. A zero or
                // negative count gives an empty list. On IOException, entries read so far are
                // kept.
                var num: Int = ois.readInt()
                while (num > 0) {
                    val uri: Uri = Uri.parse(ois.readUTF())
                    val readBoolean: Boolean = ois.readBoolean()
                    f.entries.add(UriEntry(uri, readBoolean))
                    --num
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    ois?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return f
        }

        @JvmStatic
        fun toFailure(exception: Throwable): FailureResult {
            return FailureResult(exception)
        }

        @JvmStatic
        fun discardAppAlert(event: AlertEvent, force: Boolean) {
            loadDiscardedAlertIds()
            // An id already discarded writes nothing, but a matching currentAlert is still
            // cleared.
            if (!discardedAlertIds!!.contains(event.id)) {
                val settings: SettingsStore = SettingsManager.getSettings()
                val newEditor: CacheEditor = CacheEditor(settings)
                // Reads as !hasCondition() || (force && allowForcedDiscard). A conditional alert
                // is recorded only when forced and allowed. The discard time below is written
                // either way.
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
                newEditor.putLong(
                    "last_app_alert_discard",
                    System.currentTimeMillis(),
                )
                BackgroundExecutor.applyEdits(newEditor)
            }
            // Cleared only when ids match, even if the id was already discarded.
            val current: AlertEvent? = currentAlert
            if (current != null && current.id == event.id) {
                currentAlert = null
            }
        }

        @JvmStatic
        fun getElementOrNull(j: Element, key: Key<*>): Element? {
            var s1: Element? = j
            if (j.key != key) {
                s1 = null
            }
            return s1
        }

        @JvmStatic
        fun getColorStateListAttr(
            context: Context?, a: TypedArray,
            index: Int,
        ): ColorStateList? {
            var colorStateList: ColorStateList? = null
            if (a.hasValue(index)) {
                // A resource id is preferred so the ResourceCompat lookup applies. If it is absent
                // or resolves to null, the TypedArray's own value is used, such as an inline
                // colour.
                val resourceId: Int = a.getResourceId(index, NONE)
                if (resourceId != 0) {
                    val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            colorStateList = a.getColorStateList(index)
            return colorStateList
        }

        @JvmStatic
        fun getColorStateListFromAttrs(
            context: Context?, f: ComponentHolder,
            index: Int,
        ): ColorStateList? {
            var colorStateList: ColorStateList? = null
            if (f.hasValue(index)) {
                val resourceId: Int = f.getResourceId(index, NONE)
                if (resourceId != 0) {
                    val value: ColorStateList? = ResourceCompat.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            colorStateList = f.getColorStateList(index)
            return colorStateList
        }

        @JvmStatic
        fun getDrawableAttr(context: Context?, a: TypedArray, index: Int): Drawable? {
            var icon: Drawable? = null
            if (a.hasValue(index)) {
                val resourceId: Int = a.getResourceId(index, NONE)
                if (resourceId != 0) {
                    val value: Drawable? = ResourceCompat.getDrawable(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            icon = a.getDrawable(index)
            return icon
        }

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
                    // No row, a null cursor or any query error ends in the outer catch, and the
                    // result is then "". The cursor is closed on both paths.
                    cursor!!.moveToFirst()
                    string = cursor.getString(0)
                } catch (e: Throwable) {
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

        @JvmStatic
        fun getBoxedClass(type: TypeRef): Class<*> {
            val c: Class<*> = (type as LambdaMarker).targetClass()
            if (!c.isPrimitive()) {
                return c
            }
            // Maps a primitive to its wrapper, with void mapped to Void. Non-primitive classes are
            // returned as they are.
            when (c.getName()) {
                "double" -> return Double::class.javaObjectType
                "int" -> return Int::class.javaObjectType
                "byte" -> return Byte::class.javaObjectType
                "char" -> return Char::class.javaObjectType
                "long" -> return Long::class.javaObjectType
                "void" -> return Void::class.java
                "boolean" -> return Boolean::class.javaObjectType
                "float" -> return Float::class.javaObjectType
                "short" -> return Short::class.javaObjectType
                else -> return c
            }
        }

        @JvmStatic
        fun getOrCreateCancellable(g: Continuation<*>): CancelState {
            // Only DispatchedContinuation has a reusable slot. Any other continuation gets a new
            // state with mode 1, while the fallback at the end uses mode 2.
            if (g !is DispatchedContinuation<*>) {
                return CancelState(
                    1,
                    g,
                )
            }
            val d0: DispatchedContinuation<*> = g
            var c: CancelState? = null
            var r: Any?
            loop@ while (true) {
                r = DispatchedContinuation.REUSABLE.get(d0)
                val u: SymbolMarker = ThreadContextUtils.REUSABLE_CLAIMED
                if (null == r) {
                    DispatchedContinuation.REUSABLE.set(d0, u)
                    c = null
                    break
                }
                if (r is CancelState) {
                    do {
                        if (DispatchedContinuation.REUSABLE.compareAndSet(d0, r, u)) {
                            c = r
                            break@loop
                        }
                    } while (DispatchedContinuation.REUSABLE.get(d0) === r)
                    continue
                }
                if (r !== u && r !is Throwable) {
                    throw IllegalStateException("Inconsistent state $r")
                }
            }
            if (c != null) {
                var reused: CancelState? = null
                val state: Any? = CancelState.STATE.get(c)
                // A state that completed with a token cannot be reset, so it is detached and a new
                // one is returned. Otherwise the decision and state are reset to active so the
                // same object serves the next suspension.
                if (state is CompletedResult && state.token != null) {
                    c.detach()
                } else {
                    CancelState.DECISION.set(c, 536870911)
                    CancelState.STATE.set(c, ActiveState.INSTANCE)
                    reused = c
                }
                if (reused != null) {
                    return reused
                }
            }
            return CancelState(
                2,
                g,
            )
        }

        @JvmStatic
        fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
            var e1: Throwable = exception
            try {
                // A handler in the context takes precedence. If it throws something else, that is
                // wrapped with the original as suppressed and passed to the fallback. If it
                // rethrows the original, the original goes on unchanged.
                val s0: ExceptionHandler? = context.get(ExceptionKey.INSTANCE) as ExceptionHandler?
                if (s0 != null) {
                    (s0 as ExceptionHandlerImpl).handleException(context, e1)
                    return
                }
            } catch (s2: Throwable) {
                if (e1 !== s2) {
                    val ex: RuntimeException = RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        s2,
                    )
                    addSuppressedSafely(ex, e1)
                    e1 = ex
                }
                StyleFactory.handleFallback(context, e1)
                return
            }
            StyleFactory.handleFallback(context, e1)
        }
    }
}
