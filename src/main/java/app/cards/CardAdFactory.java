/*
 * Implements several callback and provider interfaces, most with constant or empty bodies,
 * alongside platform helpers. The public type field, set by whichever constructor runs, picks the
 * strategy compareVersion uses to weigh a local module version against a remote one. getApkPaths
 * supplies the base APK and any split APKs, and findLibraryNames and findLibraryEntry open each
 * one as a zip to look for entries under lib/<abi>/<name>. The remaining helpers wrap Android APIs
 * for cookies, web responses, notification settings and telephony, or return fixed values.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adevents.AdCallbacks;
import app.ads2.AdStyle;
import app.ads2.AdStyles;
import app.ads2.ButtonItem;
import app.ads2.CaretDrawable;
import app.ads2.Density;
import app.ads2.ScreenSizeCycler;
import app.ads2.ViewFactory;
import app.ads3.AdHolderBase;
import app.ads3.AdStateListener;
import app.adservices.AdServices;
import app.adutil.AdUtil;
import app.common.ValueSource;
import app.drawables.BackgroundStyle;
import app.events.AdEvent;
import app.greeting.AdLifecycle;
import app.greeting.AppContext;
import app.greeting.AutoSizeTextView;
import app.greeting.CrashReportStore;
import app.greeting.PackageUtil;
import app.greeting.PlatformCompat;
import app.holder.MultiAdapter;
import app.logging.Logger;
import app.module.ModuleVersionProvider;
import app.render.RenderParams;
import app.render.RenderResult;
import app.render.Renderer;
import app.rendering.RenderImpl;
import app.styles.StyleFactory;

import com.google.android.gms.internal.ads.zzayp;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchx;
import com.google.android.gms.internal.ads.zzefa;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CardAdFactory implements ValueSource, Renderer, AdStateListener, AdLifecycle, AdCallbacks {

    /**
     * Selects the compareVersion branch: 23 and 24 have their own rules, and any other value,
     * including the 8, 9 and 21 the constructors set, takes the default branch.
     */
    public int type;

    public int getPriority() { return 1; }

    /**
     * Closes the argument when it is non-null and discards any IOException, so callers can use it
     * in cleanup without their own try block.
     */
    public static void closeQuietly(Closeable closeable) {
        try { if (closeable != null) closeable.close(); } catch (IOException e) { }
    }

    @Override
    public final Object get() {
        // Yields the Play Store package's version code when the cached value for key 0 is
        // non-null, otherwise -1; the int is boxed because get returns Object.
        return AppContext.getCachedValue(0L) != null
                ? PackageUtil.getVersionCode("com.android.vending") : -1;
    }

    @Override
    public final String getType() { return ""; }

    public boolean isEnabled(
            Context context) { return false; }

    public void onSetup(Context context) {}

    @Override
    public final void onValueChanged(int key, Object value) { }

    @Override
    public final int getAmount() { return 1; }

    public void prepareActivity(Activity activity) {}

    /**
     * Collects the ABI directory names under which a file called name sits in any of the app's
     * APKs. With sep '/' and name libfoo.so, the entry lib/arm64-v8a/libfoo.so matches and adds
     * arm64-v8a, while lib/x86/sub/libfoo.so fails because the captured group cannot contain the
     * separator.
     */
    public static String[] findLibraryNames(
            Context context, String name) {
        char sep = File.separatorChar;
        Pattern pattern = Pattern.compile("lib" + sep + "([^\\" + sep + "]*)" + sep + name);
        HashSet<String> result = new HashSet<String>();

        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException e) {
                // An APK that cannot be opened is skipped rather than failing the whole scan.
                continue;
            }

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String zipEntryName = entries.nextElement().getName();
                Matcher matcher = pattern.matcher(zipEntryName);
                if (matcher.matches()) {
                    result.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        // The HashSet drops duplicates across APKs, so each ABI appears once, in no defined order;
        // with no matches the array is empty.
        return result.toArray(new String[result.size()]);
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        // no-op
    }

    public boolean handlesConfigChange(
            Activity activity, Configuration newConfig) { return false; }

    @Override
    public final void onReset() { }

    /**
     * Fills a three-slot cycler with the local version in start, the remote version in end, and a
     * direction in current: 1 favours remote, -1 favours local, 0 means neither exists.
     */
    public final ScreenSizeCycler compareVersion(
            final Context context,
            final String deviceId,
            ModuleVersionProvider versions) {
        switch (type) {
        case 23: {
            // Case 23 asks for the remote version first; the local version is read only when
            // remote is 0, and when both are 0 current keeps whatever the constructor gave it.
            ScreenSizeCycler provider = new ScreenSizeCycler(3);
            provider.end = versions.getRemoteVersion(
                    context, deviceId, true);
            if (provider.end != 0) {
                provider.current = 1;
            } else {
                provider.start = versions.getLocalVersion(context, deviceId);
                if (provider.start != 0) {
                    provider.current = -1;
                }
            }
            return provider;
        }
        case 24: {
            ScreenSizeCycler provider = new ScreenSizeCycler(3);
            provider.start = versions.getLocalVersion(context, deviceId);
            provider.end = versions.getRemoteVersion(context, deviceId, true);

            // Ties go to local here: start 5 and end 5 give -1, while start 3 and end 7 give 1.
            if (provider.start == 0 && provider.end == 0) {
                provider.current = 0;
            } else if (provider.start >= provider.end) {
                provider.current = -1;
            } else {
                provider.current = 1;
            }
            return provider;
        }
        default: {
            ScreenSizeCycler provider = new ScreenSizeCycler(3);
            provider.start = versions.getLocalVersion(context, deviceId);

            // The remote lookup passes true only when no local version exists.
            boolean typeRemote;
            if (provider.start != 0) {
                typeRemote = false;
            } else {
                typeRemote = true;
            }
            provider.end = versions.getRemoteVersion(context, deviceId, typeRemote);

            // Unlike case 24, ties go to remote: start 5 and end 5 give 1, start 0 and end 4 also
            // give 1, and start 6 with end 2 gives -1.
            if (provider.start == 0 && provider.end == 0) {
                // Nothing available at all.
                provider.current = 0;
            } else if (provider.end >= provider.start) {
                provider.current = 1;
            } else {
                provider.current = -1;
            }
            return provider;
        }
        }
    }

    /**
     * Returns the base APK path first, followed by every split APK path; before Lollipop, or when
     * there are no splits, the array holds only the base path. With two splits the result has
     * three entries.
     */
    public static String[] getApkPaths(Context context) {
        String[] result;

        ApplicationInfo ai = context.getApplicationInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0) {
            final int apkCount = ai.splitSourceDirs.length + 1;
            result = new String[apkCount];
            result[0] = ai.sourceDir;
            System.arraycopy(ai.splitSourceDirs, 0, result, 1, ai.splitSourceDirs.length);
        } else {
            result = new String[] {ai.sourceDir};
        }

        return result;
    }

    public CookieManager getCookieManager(Context context) {
        AdUtil util = AdServices.instance.utils;
        int myUid = android.os.Process.myUid();
        // Root and system processes get no cookie manager.
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        // CookieSyncManager.createInstance runs before CookieManager.getInstance; any Throwable
        // from either is logged, reported and turned into a null return, so callers must accept
        // null.
        try {
            CookieSyncManager.createInstance(context);
            return CookieManager.getInstance();
        } catch (Throwable e) {
            zzcbn.zzh("Failed to obtain CookieManager.", e);
            AdServices.instance.exceptionReporter.zzw(e, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    /**
     * Only mimeType, encoding and data reach the three-argument constructor; statusCode,
     * reasonPhrase and responseHeaders are ignored.
     */
    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding,
            int statusCode, String reasonPhrase, HashMap responseHeaders,
            InputStream data) {
        return new WebResourceResponse(mimeType, encoding, data);
    }

    public zzchc createWebViewClient(zzchk webView, zzayp adHelper, boolean enabled, zzefa signals) {
        return new zzchx(webView, adHelper, enabled, signals);
    }

    @Override
    public final RenderResult create(
            RenderParams params) {
        // Passes width, height, scale and flags from the params straight to a new RenderImpl.
        return new RenderImpl(params.width, params.height, params.scale, params.flags);
    }

    public Intent createNotificationSettingsIntent(
            Activity activity) {
        // Builds, but does not start, an app notification settings intent that carries the
        // activity's package name and uid as extras.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    /**
     * Returns the first entry lib/<abi>/libraryName found, trying APKs in getApkPaths order and,
     * within each APK, abis in the given order, so earlier ABIs win. On a match the open ZipFile
     * passes to the MultiAdapter and is not closed here; null means no APK held the library or
     * abis was empty.
     */
    public static MultiAdapter findLibraryEntry(
            Context context,
            String[] abis,
            String libraryName,
            Logger logger) {
        for (String apkPath : getApkPaths(context)) {
            final int RETRY_COUNT = 5;
            ZipFile zipFile = null;
            int retryNo = 0;
            // The post-increment allows at most five open attempts per APK before it is skipped.
            while (zipFile == null && retryNo++ < RETRY_COUNT) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                } catch (IOException e) {
                    // retry
                }
            }
            if (zipFile == null) {
                // proceed with next apk
                continue;
            }

            retryNo = 0;
            // The ABI search runs up to five passes before the zip is closed and the next APK is
            // tried.
            while (retryNo++ < RETRY_COUNT) {
                for (String archSubdir : abis) {
                    char sep = File.separatorChar;
                    String entryName = "lib" + sep + archSubdir + sep + libraryName;
                    Logger.debug("Looking for %s in APK %s...", entryName, apkPath);
                    ZipEntry entry = zipFile.getEntry(entryName);
                    if (entry != null) {
                        return new MultiAdapter(24, zipFile, entry);
                    }
                }
            }

            closeQuietly(zipFile);
        }

        return null;
    }

    /**
     * Returns 0 without consulting the AudioManager.
     */
    public int getVolumeLevel(AudioManager audioManager) {
        return 0;
    }


    /**
     * Reads the current network type from the system TelephonyManager.
     */
    public int getNetworkType2(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
          .getNetworkType();
    }


    /**
     * Returns the constant 1001; neither argument is used.
     */
    public int getNetworkErrorCode(Context context, TelephonyManager manager) {
      return 1001;
    }


    /**
     * The no-argument constructor sets type 8.
     */
    public CardAdFactory() {
        type = 8;
    }

    public CardAdFactory(int type) {
        this.type = type;
    }

    public CardAdFactory(Object dummy) {
        // Delegating to the int constructor already sets 9; the next assignment repeats it.
        this(9);
        type = 9;
    }

    /**
     * adHolder is not stored; the only effect is type 21.
     */
    public CardAdFactory(AdHolderBase adHolder) {
        type = 21;
    }

}
