package ads.mediation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;
import androidx.fragment.app.y_2;

import com.appspot.swisscodemonkeys.greeting.R;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.base.zaq;

import app.text.EnumConverter;
import app.concurrent.Atomics;
import app.concurrent.Node;
import app.concurrent.Waiter;
import app.ads3.Ids;
import app.bitmap.RotateScaleDetector;
import app.cards.Layout;
import app.gms.GmsFeatures;
import app.resources.ErrorDialogs;
import app.license.License;
import app.license.LicenseInfo;
import app.font.FontPostTask;
import app.font.PostTask;
import app.color.Colors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Static helpers for colors, fragment animations, parcel field reading, thread checks, device
 * features and analytics, plus abstract callbacks for subclasses.
 */
public abstract class AdUtils {
    public static Boolean cachedFlagH;
    public static final int NO_FLAGS = 0;
    public static Boolean cachedFlagG;
    public static Boolean cachedFlagF;


    /**
     * These are null until first checked and then reused without locking, so concurrent first
     * calls may each compute the value.
     */
    public static Boolean hasUpdaterFeature;
    public static Boolean hasCnGoogleFeature;
    public static Boolean hasWatchFeature;

    public AdUtils() {
    }

    public AdUtils(int i) {
    }

    /**
     * Scales the color's own alpha before blending; for example, alpha 200 with multiplier 0.5
     * becomes 100.
     */
    public static int blendColorAlpha(float multiplier, int background, int color) {
        int alpha = Math.round(((float) Color.alpha(color)) * multiplier);
        color = Colors.withAlpha(color, alpha);
        return Colors.blend(color, background);
    }

    /**
     * Returns null when there is nothing to animate, including when the fragment's view has a
     * LayoutTransition.
     */
    public static y_2 loadFragmentAnimator(Context context, Fragment fragment, boolean enter) {
        int transit = fragment.N == null ? 0 : fragment.N.d;
        int nextAnim = fragment.N == null ? 0 : fragment.N.c;
        fragment.O(0);
        if (fragment.J != null && fragment.J.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.J.setTag(R.id.visible_removing_fragment_view_tag, null);
        }
        if (fragment.J == null || fragment.J.getLayoutTransition() == null) {
            // An explicit animation resource wins. The transit code only picks a default open,
            // close or fade pair when none is set.
            if (nextAnim == 0 && transit != 0) {
                switch (transit) {
                    case 4097:
                        nextAnim = enter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                        break;
                    case 8194:
                        nextAnim = enter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                        break;
                    case 4099:
                        nextAnim = enter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                        break;
                    default:
                        nextAnim = -1;
                        break;
                }
            }
            if (nextAnim != 0) {
                // Resources of type "anim" are tried as view Animations first; other types go
                // straight to the Animator loader.
                boolean isanim = "anim".equals(context.getResources().getResourceTypeName(nextAnim));
                if (isanim) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(context, nextAnim);
                        if (animation != null) {
                            return new y_2(animation);
                        }
                        return null;
                    } catch (Resources.NotFoundException exception) {
                        // A missing resource is rethrown. Other load errors fall through to the
                        // Animator attempt.
                        throw exception;
                    } catch (RuntimeException ignored) {
                    }
                }
                try {
                    Animator animator = AnimatorInflater.loadAnimator(context, nextAnim);
                    if (animator != null) {
                        return new y_2(animator);
                    }
                } catch (RuntimeException ignored) {
                    // For "anim" resources both loaders have now failed, so the error propagates.
                    // For other types, the view Animation loader is the last fallback.
                    if (isanim) {
                        throw ignored;
                    }
                    Animation animation = AnimationUtils.loadAnimation(context, nextAnim);
                    if (animation != null) {
                        return new y_2(animation);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null or empty name gives false. Without flag bit 2 the license counts as non-free. With
     * the bit set, only the four listed licenses count as free, and an unknown id is treated as
     * non-commercial.
     */
    public static boolean isNonFreeLicense(LicenseInfo li) {
        if (TextUtils.isEmpty(li.name)) {
            return false;
        }
        boolean isDynamicLicense = (li.flags & 2) == 2;
        if (!isDynamicLicense) {
            return true;
        }
        List list = Arrays.asList(License.NO_COPYRIGHT, License.US_GOVERNMENT_WORK,
                               License.PUBLIC_DOMAIN_DEDICATION,
                               License.PUBLIC_DOMAIN_MARK);
        License license = License.fromId(li.license);
        return !list.contains(license == null ? License.CC_NON_COMMERCIAL_ATTRIBUTION : license);
    }

    /**
     * Adds a 0-to-0 animator at index 0 that lasts as long as the longest start delay plus
     * duration, so the set runs at least that long. For example, 100+300 and 0+250 give 400. The
     * caller's list is modified.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList animators) {
        int size = animators.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            long startDelay = animator.getStartDelay();
            long duration = animator.getDuration();
            totalDuration = Math.max(totalDuration, startDelay + duration);
        }
        Animator clipAnimator = ValueAnimator.ofInt(0, 0);
        clipAnimator.setDuration(totalDuration);
        animators.add(0, clipAnimator);
        animatorSet.playTogether(animators);
    }

    /**
     * Each field is a header int followed by its payload. Booleans and ints must declare exactly 4
     * bytes, and longs 8.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        int readInt = parcel.readInt();
        return readInt != 0;
    }

    /**
     * A size of 0 means null and leaves the position where it is. After reading, the position
     * jumps to start plus size, so unread payload bytes are skipped and the next field stays
     * aligned.
     */
    public static IBinder readBinder(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readSize);
        return readStrongBinder;
    }

    public static int readInt(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int i) {
        enforceSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static int readSize(Parcel parcel, int i) {
        // Small sizes sit in the header's upper 16 bits; otherwise the size follows as an int.
        if ((i & -65536) != -65536) {
            // Example: header 0x00080003 gives size 8. The char cast keeps the result within
            // 0..65535.
            return (char) (i >> 16);
        }
        return parcel.readInt();
    }

    public static void skipField(Parcel parcel, int i) {
        // Moves past the payload without reading it, using the same size rule as the readers.
        int readSize = readSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }

    public static int readHeaderEnd(Parcel parcel) {
        int readInt = parcel.readInt();
        // The size is read before the id check, so a rejected header has already moved the
        // position.
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // Only the low 16 bits identify the header.
        if ((char) readInt != '\u4f45') {
            throw new p_2("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(readInt))), parcel);
        }
        int i = readSize + dataPosition;
        // An end below the start means the addition overflowed. An end past dataSize means the
        // declared size exceeds the parcel.
        if (i < dataPosition || i > parcel.dataSize()) {
            throw new p_2(EnumConverter.format("Size read is invalid start=", dataPosition, " end=", i), parcel);
        }
        return i;
    }

    /**
     * Disk reads and writes are allowed only for this call, and the old policy is restored in
     * finally even when the callable throws. Any Throwable is logged, reported and turned into
     * null, so null also signals failure.
     */
    public static Object runWithLaxStrictMode(Context ctx, Callable callable) {
        try {
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        } catch (Throwable t) {
            zzcbn.zzh("Unexpected exception.", t);
            zzbus.zza(ctx).zzf(t, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    public static String getResourcePackage(Context context) {
        String packageName;
        try {
            // When this resource is missing, the app's own package name is used instead.
            packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException ignored) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static boolean isCnGoogleDevice(Context context) {
        if (hasCnGoogleFeature == null) {
            boolean atLeastApi21 = false;
            if (Build.VERSION.SDK_INT >= 21) {
                atLeastApi21 = true;
            }
            // Needs API 21 or higher and the "cn.google" system feature; the result is cached for
            // the process.
            hasCnGoogleFeature = atLeastApi21 && context.getPackageManager().hasSystemFeature("cn.google");
        }
        return hasCnGoogleFeature;
    }

    public static void enforceSize(Parcel parcel, int i, int i2) {
        int readSize = readSize(parcel, i);
        if (readSize != i2) {

            String format = EnumConverter.build(new StringBuilder("Expected size ").append(i2).append(" got ").append(readSize).append(" (0x"), Integer.toHexString(readSize), ")");
            throw new p_2(format, parcel);
        }
    }

    public static void assertOnLooper(zaq handler) {
        Looper currentLooper = Looper.myLooper();
        if (currentLooper == handler.getLooper()) {
            return;
        }
        // The calling thread may have no looper, and the message then says so instead of naming
        // the thread.
        String currentThread = currentLooper == null ? "null current looper" : currentLooper.getThread().getName();
        String handlerThread = handler.getLooper().getThread().getName();
        throw new IllegalStateException("Must be called on " + handlerThread + " thread, but got " + currentThread + ".");
    }

    /**
     * tag becomes the exception message; the same holds in assertNotMainThread.
     */
    public static void assertMainThread(String tag) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(tag);
        }
    }

    public static void checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void assertNotMainThread(String tag) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(tag);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    public static void checkState(boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readSize);
        return readBundle;
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readSize);
        return createByteArray;
    }

    /**
     * The creator reads from the current position. Afterwards the position is reset to the field
     * end, however much it consumed.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Parcelable createFromParcel = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readSize);
        return createFromParcel;
    }

    public static String readString(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readSize);
        return readString;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + readSize);
        return createStringArray;
    }

    public static ArrayList readStringList(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + readSize);
        return createStringArrayList;
    }

    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return createTypedArray;
    }

    public static void checkReadEnd(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // Any position other than the end fails, whether it is past the end or short of it.
        if (dataPosition != i) {
            throw new p_2(Ids.format("Overread allowed size end=", i), parcel);
        }
    }

    public static int getViewLabel(View v, int resId) {
        // getCanonicalName returns null for anonymous and local classes, and the lookup then gets
        // null.
        String clazz = v.getClass().getCanonicalName();
        return ErrorDialogs.lookup(v.getContext(), resId, clazz);
    }

    public static boolean hasServicesUpdaterFeature(Context context) {
        if (hasUpdaterFeature == null) {
            PackageManager pm = context.getPackageManager();
            // Both features must be present; the result is cached after the first call.
            hasUpdaterFeature = pm.hasSystemFeature("com.google.android.feature.services_updater") && pm.hasSystemFeature("cn.google.services");
        }
        return hasUpdaterFeature;
    }

    public static boolean isWatch(final Context context) {
        PackageManager pm = context.getPackageManager();
        if (hasWatchFeature == null) {
            boolean atLeastApi20 = false;
            if (Build.VERSION.SDK_INT >= 20) {
                atLeastApi20 = true;
            }
            // Needs API 20 or higher and the watch feature; the result is cached after the first
            // call.
            hasWatchFeature = atLeastApi20 && pm.hasSystemFeature("android.hardware.type.watch");
        }
        return hasWatchFeature;
    }

    public static boolean isLegacyDevice(Context context) {
        boolean result;
        // A watch below API 24 always counts as legacy. Otherwise it needs the cn.google feature,
        // and either isAvailable() false or isUpdatable() true.
        if (!isWatch(context) || Build.VERSION.SDK_INT >= 24) {
            result = isCnGoogleDevice(context) && (!GmsFeatures.isAvailable() || GmsFeatures.isUpdatable());
        } else {
            result = true;
        }
        return result;
    }

    public void postFontFailed(final int reason) {
        // Posted to the main looper, so the callback task runs on the main thread whichever thread
        // reports.
        new Handler(Looper.getMainLooper()).post(new FontPostTask(reason, 0, this));
    }

    public void postFontRetrieved(final Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new PostTask(0, this, typeface));
    }

    public abstract boolean compareAndSetNode(Atomics q, Waiter w1, Waiter w2);

    public abstract boolean compareAndSetNext(Atomics q, Node b, Node b2);

    public abstract boolean compareAndSetValue(Atomics q, Object waiters, Object waiters2);

    public abstract void onOwnerChanged(Node b, Thread thread);

    public abstract void onSlotSwapped(Node b, Node b1);

    public abstract void onFontRequestFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievedCached(Typeface typeface, boolean isCached);

    public abstract void onLayoutChanged(float x, float y, Layout layout);
}
