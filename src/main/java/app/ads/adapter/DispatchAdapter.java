/*
 * One class implements many callback interfaces, and each instance acts as just one of them. The
 * `kind` value picks a branch inside some methods, and every method casts `target` to the type it
 * expects, so calling a method on an instance built for another kind throws ClassCastException.
 * The font methods work as a chain. createTypeface ranks entries through selectBestFont, loads the
 * file through temp-file copies, caches the Typeface, and records its native handle in the map
 * `target`. The other methods route ad clicks, overlay events, banner loading, window insets, menu
 * callbacks and service calls to objects held in `target`.
 */
package app.ads.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads2.AdContainer;
import app.ads2.AdEventDispatcher;
import app.ads2.AdPageHost;
import app.ads2.AdSession;
import app.ads2.AdStatus;
import app.ads2.AppContext;
import app.ads2.BannerController;
import app.ads2.InterstitialManager;
import app.ads2.InterstitialOptions;
import app.ads2.OverlayPresenter;
import app.ads2.PauseCallback;
import app.ads2.QueuedTask;
import app.ads2.ScreenCallbacks;
import app.ads2.SettingsManager;
import app.ads2.WebPageHost;

import app.ads3.AdPlatform;
import app.ads3.BannerPresenter;
import app.ads3.InterstitialBuilder;
import app.ads3.InterstitialConfig;
import app.ads3.InterstitialSettings;

import app.adrequest.AdFormatType;
import app.adrequest.AdRequestData;

import app.alerts.AppAlertUtil;

import app.bitmap.DecodeCallback;

import app.catalog.Sample;

import app.fontprovider.FontInfo;

import app.fontres.FontFamilyEntry;
import app.fontres.FontFileEntry;

import app.fonts.FontStyleReader;
import app.fonts.TypefaceLoader;

import app.future.ResultFuture;

import app.gmsapi.FailureListener;
import app.gmsapi.ServiceCall;

import app.gmsservice.ServiceClient;
import app.gmsservice.ServiceStub;

import app.greeting.BackgroundExecutor2;
import app.greeting.CacheEditor;
import app.greeting.CallbackScheduler;
import app.greeting.ConfigReader;
import app.greeting.Prefs;
import app.greeting.PrefsCache;
import app.greeting.PrefsLoader;

import app.greeting2.CardEditorPresenter;

import app.handler.AsyncHandlers;

import app.hash.Hashing;

import app.holder.TypedHolder;

import app.layout.ChildLayoutParams;

import app.nodes.IdentifiedNode;
import app.nodes.TaggedNode;

import app.profiling.Profiler;

import app.proto.MessageBuilder;

import app.query.QueryCallback;

import app.querygen.QueryInfoLoader;

import app.tasks.BannerQueryTask;

import app.tasksource.TaskSource;

import app.util.TempFiles;

import app.viewcompat.ContentInfoAccess;
import app.viewcompat.InsetsImpl;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewSupport;
import app.viewcompat.ViewSupportApi;
import app.viewcompat.WindowInsetsWrapper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzfow;
import com.google.android.gms.internal.ads.zzfsf;
import com.google.android.gms.internal.ads.zzfsg;
import com.google.android.gms.internal.ads.zzgah;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import ads.client.ClientFlags;
import ads.client.DebugFlags;

public class DispatchAdapter implements MenuCallback, ContentInfoAccess, FontStyleReader, InsetsListener, ConfigReader, AdPlatform, ScreenCallbacks, zzfsg, zzfow, zzgah, d_2, ServiceCall, c_2 {

    /**
     * Fixed at construction, it decides which branch the switching methods take; kinds used here
     * are 4, 6, 7, 9, 10, 12, 13 and 20.
     */
    public final int kind;
    /**
     * Holds the object that each method casts and delegates to; it is public and mutable, so its
     * runtime type must keep matching `kind`.
     */
    public Object target;

    /**
     * Kind 7 holds a HashMap and kind 9 a main-looper Handler. Kind 20
     * leaves `target` null. Every other kind gets a ConcurrentHashMap keyed by native typeface
     * handle, which createTypeface fills.
     */
    public DispatchAdapter(int adapter) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = adapter;
        if (adapter == 7) {
            this.target = new HashMap<>();
        } else if (adapter != 9) {
            if (adapter == 20) {
                return;
            }
            this.target = new ConcurrentHashMap<Long, FontFamilyEntry>();
        } else {
            // Kind 9 builds its Handler on the main looper with asynchronous messages, which
            // Android lets pass synchronization barriers.
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            // Handler.createAsync exists from API 28, so only those platforms take the direct
            // path.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = AsyncHandlers.createAsync(mainLooper);
            } else {
                // Older platforms only expose the async handler through a hidden constructor
                try {
                    handler = (Handler) Handler.class
                            .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                            .newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    // If the hidden constructor is missing or inaccessible, a plain Handler is
                    // used, and its messages are not asynchronous.
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets the constructor's own runtime exception or error
                    // surface unchanged; a checked cause is wrapped in RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
            this.target = handler;
        }
    }

    /**
     * Rejecting null here means the ContentInfo getters below never see a null target for kind 6.
     */
    public DispatchAdapter(ContentInfo info) {
        this.kind = 6;
        Objects.requireNonNull(info);
        this.target = info;
    }

    /**
     * Does no checking, so the caller must pair the kind with a target of the type its methods
     * cast to.
     */
    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 13 destroys the container's ad and resets its refresher. Every other kind treats target
     * as a BannerPresenter and shows a fresh overlay.
     */
    public final void reset() {
        switch (this.kind) {
            case 13:
                ((AdContainer) this.target).destroyAd();
                ((AdContainer) this.target).refresher.reset();
                return;
            default: {
                BannerPresenter presenter = (BannerPresenter) this.target;
                TypedHolder holder = presenter.holder;
                BannerController controller = presenter.controller;
                PauseCallback callback = new PauseCallback(controller);
                // The new overlay is stored on the presenter before show() so that
                // presenter.overlay always refers to the overlay on screen.
                presenter.overlay = new OverlayPresenter(holder, callback);
                ((BannerPresenter) this.target).overlay.show();
                return;
            }
        }
    }

    @Override
    public final void zza(zzfsf zzfsf2) {
        HashMap<String, String> hashMap;
        String eventName;
        // Each overlay status event changes state on this scheduler and may send a named callback
        // through it.
        CallbackScheduler callbackScheduler = (CallbackScheduler) this.target;
        // The event's token is kept only when it is non-empty and flag zzkD is off; otherwise the
        // previous token stays.
        if (!TextUtils.isEmpty(zzfsf2.zzb()) && !((Boolean) ClientFlags.instance.flags.zza(zzbdc.zzkD))) {
            callbackScheduler.overlayToken = zzfsf2.zzb();
        }
        // Each status code maps to a callback name. For example, 8153 sends onLMDOverlayClicked
        // with an empty map.
        switch (zzfsf2.zza()) {
            case 8152:
                hashMap = new HashMap<>();
                eventName = "onLMDOverlayOpened";
                break;
            case 8153:
                hashMap = new HashMap<>();
                eventName = "onLMDOverlayClicked";
                break;
            case 8155:
                hashMap = new HashMap<>();
                eventName = "onLMDOverlayClose";
                break;
            // Code 8157 clears the token, the extras and the open flag without sending any
            // callback.
            case 8157:
                callbackScheduler.overlayToken = null;
                callbackScheduler.overlayExtras = null;
                callbackScheduler.overlayOpen = false;
                return;
            // Three codes report an open failure carrying the code as a string, e.g. {"error":
            // "8161"}.
            case 8160:
            case 8161:
            case 8162: {
                HashMap<String, String> errorMap = new HashMap<>();
                errorMap.put("error", String.valueOf(zzfsf2.zza()));
                callbackScheduler.sendCallback("onLMDOverlayFailedToOpen", errorMap);
                return;
            }
            // Any code not listed is ignored, and no state changes except the token update above.
            default:
                return;
        }
        callbackScheduler.sendCallback(eventName, hashMap);
    }

    @Override
    public final void b(ConnectionResult connectionResult) {
        // When the result's g field is 0, the client requests its remote service with its own
        // scopes. Otherwise the result goes to the listener returned by f_2.zzc, if there is one.
        if (connectionResult.g == 0) {
            f_2 client = (f_2) this.target;
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (f_2.zzc((f_2) this.target) != null) {
            f_2.zzc((f_2) this.target).onConnectionFailed(connectionResult);
        }
    }

    /**
     * Returns null for an empty array. Otherwise it opens the best-matching entry's URI, and the
     * stream is closed in the finally block whether decoding succeeds or not.
     */
    public Typeface createFromProvider(Context context, FontInfo[] fontEntries, int fontStyle) {
        InputStream openInputStream = null;
        if (fontEntries.length < 1) {
            return null;
        }
        FontInfo findBestFontEntry = findBestFontEntry(fontStyle, fontEntries);
        try {
            openInputStream = context.getContentResolver().openInputStream(findBestFontEntry.uri);
            return createFromStream(context, openInputStream);
        } catch (IOException unused) {
            return null;
        } finally {
            TempFiles.closeQuietly(openInputStream);
        }
    }

    /**
     * Typeface.createFromFile needs a path, so the stream is first copied into a temp file. The
     * file is deleted in finally on every path after it is created.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File p = TempFiles.createTempFile(context);
        if (p == null) {
            return null;
        }
        try {
            // A failed copy, a missing temp file or a RuntimeException from decoding all return
            // null.
            if (!TempFiles.copyFromStream(p, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(p.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            p.delete();
        }
    }

    /**
     * Works the same way as createFromStream, except the bytes come from the font resource id.
     */
    public Typeface createFromResource(Context context, Resources resources, int fontResId, String fileName, int fontStyle) {
        File p = TempFiles.createTempFile(context);
        if (p == null) {
            return null;
        }
        try {
            if (!TempFiles.copyFromResource(p, resources, fontResId)) {
                return null;
            }
            return Typeface.createFromFile(p.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            p.delete();
        }
    }

    public FontInfo findBestFontEntry(int fontStyle, FontInfo[] fontEntries) {
        // A kind-4 adapter around this instance serves as the FontStyleReader; its getWeight and
        // isItalic read FontInfo fields.
        return (FontInfo) selectBestFont(fontEntries, fontStyle, new DispatchAdapter(this, 4));
    }

    /**
     * Reads the private native handle by reflection. It returns 0 for a null typeface or when the
     * field is missing or inaccessible, and callers treat 0 as no handle.
     */
    public static long getNativeInstance(Typeface typeface) {
        long nativeInstance = 0L;
        if (typeface == null) {
            return 0L;
        }
        try {
            Field declaredField = Typeface.class.getDeclaredField("native_instance");
            declaredField.setAccessible(true);
            nativeInstance = ((Number) declaredField.get(typeface)).longValue();
        } catch (NoSuchFieldException | IllegalAccessException unused) {
        }
        return nativeInstance;
    }

    // Picks the entry whose weight and italic flag are closest to the requested style.
    public static Object selectBestFont(Object[] objArr, int style, FontStyleReader reader) {
        // Style bit 1 requests bold (weight 700, otherwise 400), and bit 2 requests italic.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object obj = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object obj2 : objArr) {
            // The weight gap is doubled and an italic mismatch adds 1, so weight dominates. For
            // style 3, a 700 upright entry scores 1, while a 400 italic entry scores 600.
            int score = (Math.abs(reader.getWeight(obj2) - weight) * 2) + (reader.isItalic(obj2) == italic ? 0 : 1);
            // The strict comparison keeps the earliest entry on ties, the first element is always
            // taken, and an empty array returns null.
            if (obj == null || bestScore > score) {
                obj = obj2;
                bestScore = score;
            }
        }
        return obj;
    }

    /**
     * A null view destroys the ad and unpauses the callback. A non-null view is centered as the
     * host's content, and the callback is paused.
     */
    public final void centerView(View view) {
        PauseCallback callback;
        boolean hasView;
        if (view == null) {
            ((AdContainer) this.target).destroyAd();
            callback = ((AdContainer) this.target).callback;
            hasView = false;
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            FrameLayout.LayoutParams layoutParams;
            if (params == null) {
                // A view with no layout params gets MATCH_PARENT width (-1) and WRAP_CONTENT
                // height (-2).
                layoutParams = new FrameLayout.LayoutParams(-1, -2);
            } else {
                // Copying the existing params keeps the view's own width and height before gravity
                // is overridden.
                layoutParams = new FrameLayout.LayoutParams(params);
            }

            layoutParams.gravity = Gravity.CENTER;
            ((AdContainer) this.target).host.setContentView(view, layoutParams);
            callback = ((AdContainer) this.target).callback;
            hasView = true;
        }
        // The pause flag always matches whether a view was just placed: true after setContentView,
        // false after destroyAd.
        callback.setPaused(hasView);
    }

    @Override
    public final void onAdClicked() {
        AdStatus status = AdStatus.AD_CLICKED;
        // Kind 12 holds an AdPageHost and every other kind a WebPageHost; both report AD_CLICKED
        // for the host's ad view.
        switch (this.kind) {
            case 12:
                AdEventDispatcher.dispatch(AdSession.of(((AdPageHost) this.target).adView), status);
                return;
            default:
                AdEventDispatcher.dispatch(AdSession.of(((WebPageHost) this.target).adView), status);
                return;
        }
    }

    @Override
    public final void accept(Object client, Object result) {
        // The request is written into a parcel from the service stub and sent with zad using code
        // 1.
        r_2 request = (r_2) this.target;
        f_2 serviceClient = (ServiceClient) client;
        TaskSource taskSource = (TaskSource) result;
        zaa service = (ServiceStub) serviceClient.getService();
        Parcel parcel = service.zaa();
        zac.zac(parcel, request);
        service.zad(1, parcel);
        // The task is completed with null right after zad returns, so its success carries no reply
        // data.
        taskSource.setResult(null);
    }

    /**
     * Kind 6 uses the four ContentInfo accessors below, each reading the wrapped platform
     * ContentInfo directly.
     */
    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * The kind-4 reader created by findBestFontEntry uses this and isItalic; both assume FontInfo
     * elements.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontInfo) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontInfo) obj).italic;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Insets equal to the last applied ones skip all work, including the relayout.
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            // A status-bar background is drawn only when there is a top inset. Drawing is turned
            // off only when neither that background nor a view background needs it.
            boolean drawStatusBar = insets.getTopInset() > 0;
            layout.mDrawStatusBarBackground = drawStatusBar;
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            // Child behaviors see the insets only while they are unconsumed, and the loop stops at
            // the first behavior that consumes them.
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    // The cast assumes every child's layout params are ChildLayoutParams.
                    ChildLayoutParams params = (ChildLayoutParams) childAt.getLayoutParams();
                    if (ViewSupportApi.getFitsSystemWindows(childAt) && params.behavior != null) {
                        // Each behavior gets the insets the previous one left.
                        insets = params.behavior.onApplyWindowInsets(layout, childAt, insets);
                        impl = insets.impl;
                        if (impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            layout.requestLayout();
        }
        // Returns the insets as the last behavior left them, or the input unchanged when nothing
        // changed.
        return insets;
    }

    @Override
    public final void onClose() {
        // Kind 12 opens the host's offer wall; any other kind only logs the call.
        switch (this.kind) {
            case 12:
                AdPageHost.openOfferWall((AdPageHost) this.target);
                return;
            default:
                AppContext.log("AdJavaScriptInterface.showOfferWall() called from offerwall");
                return;
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((FailureListener) this.target).onConnectionFailed(connectionResult);
    }

    @Override
    public final Object get() {
        // Kind 10 returns a hex-encoded 64-bit hash of ANDROID_ID. When the setting is absent, a
        // fixed literal is hashed, so such devices share one value.
        switch (this.kind) {
            case 10: {
                String androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
                return Long.toHexString(Hashing.hash64(androidId == null ? "testtest" : androidId));
            }
            default: {
                int installedSince = 0;
                Prefs prefs = PrefsLoader.getPrefs(PrefsCache.keys.appPrefs);
                // Any exception while reading the stored value is treated as 0, which means not
                // yet recorded.
                try {
                    installedSince = (int) prefs.getLong("installed-since", 0L);
                } catch (Exception e) {
                }
                // On first use it stores the current epoch seconds, and later calls return that
                // stored value. For example, 1,700,000,000,123 ms becomes 1,700,000,000.
                if (installedSince == 0) {
                    installedSince = (int) (System.currentTimeMillis() / 1000L);
                    Prefs editablePrefs = PrefsLoader.getPrefs(PrefsCache.keys.appPrefs);
                    CacheEditor editor = new CacheEditor(editablePrefs);
                    editor.putInt("installed-since", installedSince);
                    PrefsCache.apply(editor);
                }
                return installedSince;
            }
        }
    }

    /**
     * Returns false in every case, so the click is reported as unhandled. requireNonNull throws if
     * a set listener holder has a null value.
     */
    @Override
    public final boolean onMenuItemClick(MenuModel menu, MenuItem item) {
        if (((ActionMenuView) this.target).mOnMenuItemClickListener != null) {
            Objects.requireNonNull((Toolbar) ((TypedHolder) ((ActionMenuView) this.target).mOnMenuItemClickListener).value);
        }
        return false;
    }

    @Override
    public final void setMenuCallback(MenuModel menu) {
        // The call is forwarded only when the menu view has a builder callback; otherwise it does
        // nothing.
        MenuCallback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (callback != null) {
            callback.setMenuCallback(menu);
        }
    }

    @Override
    public final void onStop() {
        // Kind 12 calls start() on an AdPageHost, and every other kind calls it on a WebPageHost.
        switch (this.kind) {
            case 12:
                ((AdPageHost) this.target).start();
                return;
            default:
                ((WebPageHost) this.target).start();
                return;
        }
    }

    public final void addTestDeviceExtras(Bundle kwargs) {
        DebugFlags debugFlags = (DebugFlags) this.target;
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under AdMobAdapter's class name as that adapter's network extras.
        debugFlags.networkExtras.putBundle(name, kwargs);
        // A missing `_emulatorLiveAds` key reads as false, so the fixed test-device entry is
        // removed only when the bundle sets it true.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && kwargs.getBoolean("_emulatorLiveAds")) {
            ((DebugFlags) this.target).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            // Kind 20 renders the node as a tag with its id. The int constructor leaves target
            // null for kind 20, and then the result is an empty string.
            case 20: {
                TaggedNode node = (IdentifiedNode) this.target;
                return node != null ? String.format("<%s id=\"%s\">", node.getTagName(), ((IdentifiedNode) this.target).id) : "";
            }
            default:
                return super.toString();
        }
    }

    public Typeface createTypeface(Context context, FontFamilyEntry entry, Resources resources, int style) {
        // A TypedHolder of kind 6 serves as the reader for FontFileEntry elements; selectBestFont
        // returns null when the family has no entries.
        TypedHolder reader = new TypedHolder(this, 6);
        FontFileEntry best = (FontFileEntry) selectBestFont(entry.entries, style, reader);
        if (best == null) {
            return null;
        }
        int resId = best.resourceId;
        String name = best.fileName;

        // The loaded font is cached under a key built from resources, id, name, 0 and style, and
        // only when loading succeeded.
        Typeface font = TypefaceLoader.impl.createFromResource(context, resources, resId, name, style);
        if (font != null) {
            String cacheKey = TypefaceLoader.cacheKey(resources, resId, name, 0, style);
            TypefaceLoader.cache.put(cacheKey, font);
        }
        // The native handle maps back to its family entry in the concurrent map from the int
        // constructor. Handle 0, from a null font or failed reflection, is not stored.
        long instance = getNativeInstance(font);
        if (instance != 0L) {
            ((ConcurrentHashMap<Long, FontFamilyEntry>) this.target).put(instance, entry);
        }
        return font;
    }

    public static void loadBanner(Context context, AdRequestData request, QueryCallback callback) {
        AdFormatType format = AdFormatType.BANNER;
        // zzbdc is initialized with the context before either flag is read.
        zzbdc.zza(context);
        // Only when both flags are on does the query run as a BannerQueryTask on executor
        // zzcbc.zzb; otherwise a BANNER-format zzbug receives the request params and callback.
        if ((Boolean) zzbet.zzk.zze()) {
            if ((Boolean) ClientFlags.instance.flags.zza(zzbdc.zzkt)) {
                zzcbc.zzb.execute(new BannerQueryTask(context, request, callback));
                return;
            }
        }
        new zzbug(context, format, request.requestParams, null).zzb(callback);
    }

    @Override
    public final ResultFuture zza() {
        QueryInfoLoader loader = (QueryInfoLoader) this.target;
        // Builds a BANNER request from the loader's own context with the other arguments null, and
        // returns the future from zzc.
        return loader.buildRequest(loader.context, null, "BANNER", null, null).zzc();
    }

    @Override
    public final void zzb(int event, long startMillis, String detail) {
        ((Profiler) this.target).latencyReporter.zze(event, System.currentTimeMillis() - startMillis, detail);
    }

    @Override
    public final void zza(int event, long startMillis) {
        ((Profiler) this.target).latencyReporter.zzd(event, System.currentTimeMillis() - startMillis);
    }
}
