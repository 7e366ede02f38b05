/*
 * Packs many unrelated roles into one holder: an Int `kind` and three untyped slots, `first`,
 * `second` and `third`, whose contents depend on which constructor built the object. Each method
 * casts the slots to the types its own role needs, so a holder works only with the methods that
 * match its layout; otherwise a cast fails or a `!!` throws. The roles read styled attributes,
 * look up and cache view models, post lifecycle observers, query location, drive a toolbar
 * navigation icon, keep three parallel sorted lists, read and write SystemIdInfo rows, launch a
 * custom tab and relay ad callbacks. Besides the `Int` constructor, `kind` is read only by
 * `onAdClicked` and `onAdFailedToLoad`.
 */
package app.holder

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.Toolbar

import adlistener.BannerListener
import adrequest.AdEnvironment
import adrequest.ReadyCallback
import ads.AdLoadListener
import ads.ClickListener
import callbacks.FailureCallback
import customtabs.TabIntentBuilder
import db.CopyOpenHelper
import db.Database
import db.InsertionAdapter
import db.RoomQuery
import db.SharedStatement
import dbutil.CursorUtil
import fonts.FontLoader
import graphics.ArrowDrawable
import inputcontent.ContentInfo
import openhelper.OpenHelper
import openhelper.OpenHelperConfig
import openhelper.OpenHelperFactory
import ordering.ExecutionMode
import resources.ResourceLookup
import tasks.TaskExecutor
import viewcallback.ViewCallback
import viewmodel.EmptyExtras
import viewmodel.Extras
import viewmodel.MutableExtras
import viewref.SimpleViewRef
import viewref.ViewRef
import widget.DrawableManager
import widget.FontCallback
import workdb.InsertAdapterImpl
import workdb.StatementImpl
import workdb.SystemIdInfo

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.internal.ads.zzbeb
import com.google.android.gms.internal.ads.zzbed
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzhed

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * The class implements many callback interfaces at once, but each override reads the slots in one
 * fixed layout, so only the overrides that match how this instance was built can be called.
 */
class ComponentHolder : DrawerToggleDelegate, ContentInfo, FailureCallback, OpenHelperFactory, TaskExecutor,
        ViewCallback, ReadyCallback, zzbeb, ClickListener, AdLoadListener {
    /**
     * Set by every constructor, either to a fixed number or to one the caller passes; both ad
     * callbacks branch on it, with 20 as the only case they check.
     */
    @JvmField
    var kind: Int

    /**
     * The slots are exposed as plain Java fields; their types vary per layout, so every read goes
     * through a cast.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Same as `ComponentHolder(16)`: a mutable list in `first`, `ExecutionMode.SEQUENTIAL` in
     * `third`, `second` left null.
     */
    constructor() : this(16)

    /**
     * Attribute-reader layout: every getter below reads the `TypedArray` in `second`, resolves
     * resources through the context in `first`, and `getFontAttribute` creates a `TypedValue` in
     * `third` on first use.
     */
    constructor(context: Context?, attributes: TypedArray?) {
        kind = 4
        first = context
        second = attributes
    }

    /**
     * 18 builds the three mutable lists `insertSorted` needs; any value other than 16 or 18 puts
     * empty read-only lists in `first` and `second` and leaves `third` null.
     */
    constructor(n: Int) {
        kind = n
        when (n) {
            16 -> {
                first = ArrayList<Any?>()
                third = ExecutionMode.SEQUENTIAL
            }
            18 -> {
                first = ArrayList<Any>()
                second = ArrayList<Any>()
                third = ArrayList<Any>()
            }
            else -> {
                first = emptyList<Any>()
                second = emptyList<Any>()
            }
        }
    }

    /**
     * `Handler()` binds to the calling thread's Looper, which is where `observeLifecycle` later
     * posts its observers.
     */
    constructor(p: androidx.lifecycle.p_2) {
        kind = 6
        first = androidx.lifecycle.r_2(p)
        second = Handler()
    }

    /**
     * A `Comparable` argument, such as a String, makes Kotlin pick this overload over the next
     * one, so it lands in `first` rather than `third`.
     */
    constructor(comparable: Comparable<*>?, secondValue: Any?, thirdValue: Any?, kindValue: Int) {
        kind = kindValue
        first = comparable
        second = secondValue
        third = thirdValue
    }

    /**
     * Same slot count as the previous constructor, but the first argument goes to `third`; the
     * argument order differs between the two.
     */
    constructor(thirdValue: Any?, firstValue: Any?, secondValue: Any?, kindValue: Int) {
        kind = kindValue
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * Location layout: `getLastKnownLocation2` reads the `LocationManager` from `second`.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 3
        third = DaylightState()
        first = context
        second = locationManager
    }

    /**
     * Delegates through the three-argument form with an ignored 0, which ends up using
     * `EmptyExtras.INSTANCE` as the default extras.
     */
    constructor(store: androidx.lifecycle.m0_2, factory: androidx.lifecycle.k0_2?) : this(store, factory, 0)

    constructor(store: androidx.lifecycle.m0_2, factory: androidx.lifecycle.k0_2?, unused: Int) :
            this(store, factory, EmptyExtras.INSTANCE)

    /**
     * View-model layout used by `getViewModel`: `first` is read as the map of stored models,
     * `second` is the factory, `third` the base extras copied for each creation.
     */
    constructor(store: androidx.lifecycle.m0_2, factory: androidx.lifecycle.k0_2?, defaultCreationExtras: Extras) {
        kind = 7
        first = store
        second = factory
        third = defaultCreationExtras
    }

    /**
     * Custom-tab layout consumed by `zza`; the context in `second` must be an `Activity`, because
     * `zza` casts it to one.
     */
    constructor(tabs: zzbed?, context: Context?, uri: Uri?) {
        kind = 19
        first = tabs
        second = context
        third = uri
    }

    /**
     * Database layout: the insert adapter and shared delete statement both receive this holder and
     * the database, and are kept in `second` and `third` for reuse across calls.
     */
    constructor(database: Database?) {
        kind = 10
        first = database
        second = InsertAdapterImpl(this, database, 2)
        third = StatementImpl(this, database, 2)
    }

    /**
     * All attribute getters cast `second` to `TypedArray`, so they work only on the kind-4 layout
     * and only before `recycleAttributes`.
     */
    fun hasAttribute(index: Int): Boolean {
        return (second as TypedArray?)!!.hasValue(index)
    }

    fun getTextAttribute(index: Int): CharSequence? {
        return (second as TypedArray?)!!.getText(index)
    }

    fun getStringAttribute(index: Int): String? {
        return (second as TypedArray?)!!.getString(index)
    }

    fun getResourceIdAttribute(index: Int, defaultValue: Int): Int {
        return (second as TypedArray?)!!.getResourceId(index, defaultValue)
    }

    fun getIntAttribute(index: Int, defaultValue: Int): Int {
        return (second as TypedArray?)!!.getInt(index, defaultValue)
    }

    fun getDimensionSize(index: Int, defaultValue: Int): Int {
        return (second as TypedArray?)!!.getDimensionPixelSize(index, defaultValue)
    }

    fun getDimensionOffset(index: Int, defaultValue: Int): Int {
        return (second as TypedArray?)!!.getDimensionPixelOffset(index, defaultValue)
    }

    fun getBooleanAttribute(index: Int, defaultValue: Boolean): Boolean {
        return (second as TypedArray?)!!.getBoolean(index, defaultValue)
    }

    /**
     * Resource IDs go through `ResourceLookup` with the context, and whatever it returns is used,
     * even null; only an absent attribute or an ID of 0, such as an inline color value, falls back
     * to the array's own drawable.
     */
    fun getDrawableAttribute(index: Int): Drawable? {
        if ((second as TypedArray?)!!.hasValue(index)) {
            val id = (second as TypedArray?)!!.getResourceId(index, 0)
            if (id != 0) {
                return ResourceLookup.getDrawable(first as Context?, id)
            }
        }
        return (second as TypedArray?)!!.getDrawable(index)
    }

    /**
     * Unlike `getDrawableAttribute`, this has no fallback: anything but a non-zero resource ID
     * gives null, and the manager is locked while its delegate loads the drawable.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((second as TypedArray?)!!.hasValue(index)) {
            val resourceId = (second as TypedArray?)!!.getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = first as Context?
                return synchronized(manager) {
                    manager.delegate.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Unlike `getDrawableAttribute`, a null result from `ResourceLookup` also falls back to the
     * array's own color state list.
     */
    fun getColorStateListAttribute(index: Int): ColorStateList? {
        if ((second as TypedArray?)!!.hasValue(index)) {
            val id = (second as TypedArray?)!!.getResourceId(index, 0)
            if (id != 0) {
                val result = ResourceLookup.getColorStateList(first as Context?, id)
                if (result != null) {
                    return result
                }
            }
        }
        return (second as TypedArray?)!!.getColorStateList(index)
    }

    fun getFontAttribute(index: Int, style: Int, fontCallback: FontCallback?): Typeface? {
        val resourceId = (second as TypedArray?)!!.getResourceId(index, 0)
        if (resourceId == 0) {
            // If the attribute is not set, the ID will default to 0
            return null
        }
        // The `TypedValue` is created once and then reused by every later font lookup on this
        // holder.
        if ((third as TypedValue?) == null) {
            third = TypedValue()
        }
        val context = (first as Context?)!!
        val typedValue = third as TypedValue
        // A restricted context returns null without attempting the load.
        return if (!context.isRestricted) {
            FontLoader.loadFont(context, resourceId, typedValue, style, fontCallback, true)
        } else {
            null
        }
    }

    /**
     * After this the array must not be read, so every getter above has to run first.
     */
    fun recycleAttributes() {
        (second as TypedArray?)!!.recycle()
    }

    /**
     * Example: class `a.B` gives the key "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B"; a
     * stored value that is null or of another class counts as a miss and is replaced.
     */
    fun getViewModel(modelClass: Class<*>): androidx.lifecycle.j0_2? {
        val canonicalName = modelClass.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        var viewModel = (first as androidx.lifecycle.m0_2?)!!.a.get(key) as androidx.lifecycle.j0_2?
        if (modelClass.isInstance(viewModel)) {
            return viewModel
        }

        // The base extras are copied, so adding the key here does not change the extras held in
        // `third`.
        val extras = MutableExtras(third as Extras?)
        extras.map.put(androidx.lifecycle.l0_2.a, key)
        viewModel = try {
            (second as androidx.lifecycle.k0_2?)!!.f(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // Factories without the extras-aware create fall back to the plain one
            (second as androidx.lifecycle.k0_2?)!!.a()
        }
        // `put` returns the entry it displaced, for example one of another class under the same
        // key, and `a()` is called on that old entry.
        val oldViewModel = (first as androidx.lifecycle.m0_2?)!!.a.put(key, viewModel) as androidx.lifecycle.j0_2?
        oldViewModel?.a()
        return viewModel
    }

    /**
     * Any earlier observer is run directly before `third` is overwritten; the new one is posted
     * ahead of every message already queued on the Handler.
     */
    fun observeLifecycle(owner: androidx.lifecycle.j_2?) {
        val previous = (third as androidx.lifecycle.i0_2?)
        if (previous != null) {
            previous.run()
        }
        val observer = androidx.lifecycle.i0_2(first as androidx.lifecycle.r_2?, owner)
        third = observer
        (second as Handler?)!!.postAtFrontOfQueue(observer)
    }

    /**
     * A null provider fails the `!!` inside the try, and any exception, such as an unknown
     * provider or missing permission, is swallowed, so both cases return null just like a disabled
     * provider.
     */
    fun getLastKnownLocation2(provider: String?): Location? {
        try {
            // Attempt to obtain cached location from the provider.
            if ((second as LocationManager?)!!.isProviderEnabled(provider!!)) {
                return (second as LocationManager?)!!.getLastKnownLocation(provider)
            }
        } catch (exception: Exception) {
            // The provider could be not present or disabled.
        }
        return null
    }

    /**
     * Only kind 20 reacts: it logs, then forwards the click to the banner listener in `second`
     * along with the adapter in `first`; other kinds ignore it.
     */
    override fun onAdClicked() {
        when (kind) {
            20 -> {
                zzcbn.zze("Custom event adapter called onAdClicked.")
                (second as BannerListener?)!!.onAdClicked(first as CustomEventAdapter?)
            }
        }
    }

    /**
     * `first` must be an `AdLoadListener`, which may itself be another holder.
     */
    override fun onClicked() {
        (first as AdLoadListener?)!!.onAdClicked()
    }

    /**
     * On failure the fixed code 3 is reported instead of any cause; on success `second` is passed
     * as the ad environment.
     */
    override fun onReady(success: Boolean) {
        if (success) {
            (first as AdLoadListener?)!!.onAdLoaded(second as AdEnvironment?)
        } else {
            (first as AdLoadListener?)!!.onAdFailedToLoad(3)
        }
    }

    /**
     * Any kind other than 20 ignores `errorCode` and only counts down the latch in `first`, so a
     * thread waiting on it is released on failure too.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        when (kind) {
            20 -> {
                zzcbn.zze("Custom event adapter called onFailedToReceiveAd.")
                (second as BannerListener?)!!.onAdFailedToLoad(first as CustomEventAdapter?, errorCode)
            }
            else -> (first as CountDownLatch?)!!.countDown()
        }
    }

    override fun isNavigationVisible(): Boolean {
        return true
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun getThemedContext(): Context? {
        return (first as Toolbar?)!!.context
    }

    override fun setUpIndicator(icon: ArrowDrawable?, res: Int) {
        (first as Toolbar?)!!.navigationIcon = icon
        setDescription(res)
    }

    /**
     * A zero resource ID means "no string resource", so the `CharSequence` stored in `third` is
     * used instead, and it may be null.
     */
    override fun setDescription(res: Int) {
        if (res == 0) {
            (first as Toolbar?)!!.setNavigationContentDescription(third as CharSequence?)
        } else {
            (first as Toolbar?)!!.setNavigationContentDescription(res)
        }
    }

    /**
     * Returns the drawable stored in `second`, not the icon last set on the toolbar.
     */
    override fun getUpIndicator(): Drawable? {
        return second as Drawable?
    }

    /**
     * In the content role, `first` holds the content `Uri`, `second` the `ClipDescription` and
     * `third` the link `Uri`; `requestPermission` does nothing.
     */
    override fun getContentUri(): Uri? {
        return first as Uri?
    }

    override fun requestPermission() {}

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * The inner helper from the factory in `third` is built first from the same config and
     * wrapped, with the name from `first`, the file from `second` and the callback's version.
     */
    override fun create(config: OpenHelperConfig): OpenHelper? {
        return CopyOpenHelper(config.context, first as String?, second as File?, config.callback.version,
                (third as OpenHelperFactory?)!!.create(config))
    }

    /**
     * The view reference is stored before the countdown, so the thread released by the latch reads
     * it already set.
     */
    override fun onViewReady(view: View) {
        (second as Array<ViewRef?>)[0] = SimpleViewRef(view)
        (first as CountDownLatch?)!!.countDown()
    }

    /**
     * Scans linearly and stops at the first entry that sorts after the new one, so equal pairs go
     * after existing ones. Example: latitudes [1, 2, 2], longitudes [5, 3, 7], inserting (2, 4)
     * stops at index 2. A NaN latitude never compares true and is appended. `third` holds
     * latitudes and `second` longitudes.
     */
    fun insertSorted(value: String, latitude: Double, longitude: Double) {
        // Keep entries ordered by the first value, ties broken by the second
        var i = 0
        while (i < (first as MutableList<String?>).size) {
            val latitudeAtPos = (third as MutableList<Double>)[i]
            val longitudeAtPos = (second as MutableList<Double>)[i]
            if ((latitude < latitudeAtPos) || ((latitudeAtPos == latitude) && (longitude < longitudeAtPos))) {
                break
            }
            i++
        }
        (first as MutableList<String?>).add(i, value)
        (third as MutableList<Double>).add(i, latitude)
        (second as MutableList<Double>).add(i, longitude)
    }

    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val acquire = RoomQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
        // A null id binds NULL, which SQL `=` never matches, so the result is then null.
        if (workSpecId == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, workSpecId)
        }
        (first as Database?)!!.assertNotMainThread()
        val managedCursor = (first as Database?)!!.query(acquire)
        return try {
            val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(managedCursor, "work_spec_id")
            val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(managedCursor, "system_id")
            var result: SystemIdInfo? = null
            // Only the first row is read; no row gives null.
            if (managedCursor.moveToFirst()) {
                val string = managedCursor.getString(columnIndexOrThrow)
                val int = managedCursor.getInt(columnIndexOrThrow2)
                result = SystemIdInfo(string, int)
            }
            result
        } finally {
            managedCursor.close()
            acquire.release()
        }
    }

    fun insertSystemIdInfo(info: SystemIdInfo?) {
        (first as Database?)!!.assertNotMainThread()
        (first as Database?)!!.beginTransaction()
        // `setTransactionSuccessful` is reached only if the insert did not throw, so a failed
        // insert is rolled back when the transaction ends.
        try {
            (second as InsertionAdapter?)!!.insert(info)
            (first as Database?)!!.setTransactionSuccessful()
        } finally {
            (first as Database?)!!.endTransaction()
        }
    }

    fun deleteSystemIdInfo(id: String?) {
        (first as Database?)!!.assertNotMainThread()
        val acquire = (third as SharedStatement?)!!.acquire()
        if (id == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, id)
        }
        (first as Database?)!!.beginTransaction()
        try {
            // The statement is released after the transaction ends, so it goes back to `third` for
            // reuse even when the delete throws.
            acquire.executeUpdateDelete()
            (first as Database?)!!.setTransactionSuccessful()
        } finally {
            (first as Database?)!!.endTransaction()
            (third as SharedStatement?)!!.release(acquire)
        }
    }

    /**
     * Builds the intent from the session in `first`, points it at the package resolved from the
     * context and at the URI in `third`, starts it with its options bundle, then passes the
     * context, cast to `Activity`, to `zzf`.
     */
    override fun zza() {
        val session = (first as zzbed?)!!.zza()
        val customTabsIntent = TabIntentBuilder(session).build()
        (customTabsIntent.first as Intent).setPackage(zzhed.zza(second as Context?))
        val context = (second as Context?)!!
        val uri = third as Uri?
        (customTabsIntent.first as Intent).setData(uri)
        val intent = customTabsIntent.first as Intent
        val options = customTabsIntent.second as Bundle?
        context.startActivity(intent, options)
        (first as zzbed?)!!.zzf(second as Activity?)
    }

    companion object {
        /**
         * A static field shared by all callers, exposed directly to Java.
         */
        @JvmField
        var sharedInstance: ComponentHolder? = null

        /**
         * Passes its last argument where the platform expects a default-style attribute and 0 as
         * the style resource; the holder owns the resulting array, and the caller must call
         * `recycleAttributes` when done.
         */
        @JvmStatic
        fun fromStyledAttributes(context: Context?, set: AttributeSet?, attrs: IntArray, defStyleRes: Int): ComponentHolder {
            val tint = context!!.obtainStyledAttributes(set, attrs, defStyleRes, 0)
            return ComponentHolder(context, tint)
        }
    }
}
