/*
 * Bundles many small callback roles into one class. Each instance stores a kind code and two
 * untyped slots, first and second, and every method casts those slots to the types its role
 * expects. The constructors fill the slots for one role: a gradient's color and stop arrays, a
 * pending-task list with its executor, a view pager with a scratch Rect, a live-data holder with a
 * settable result, and so on. Methods that switch on kind, such as the ad callbacks and toString,
 * send one event to different targets. The rest assume the instance was built for their role and
 * fail at run time if it was not.
 */
package app.holder;

import android.animation.Animator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.j0_2;
import androidx.fragment.app.r_2;
import androidx.viewpager.widget.ViewPager;

import adcallbacks.BannerCallback;
import adcallbacks.InterstitialCallback;
import app.ads3.AdEventListener;
import app.ads3.InterstitialListener;
import adlisteners.AdLifecycleListener;
import adnetwork.AdNetworkInfo;
import adservices.AdServices;
import adutil.UrlHelper;
import adutil.UrlLoadCallback;
import adutil.UrlOpener;
import arrow.ArrowDrawable;
import app.bitmap.BitmapPool;
import app.bitmap.DecodeCallback;
import customevent.BannerEventListener;
import db.Query;
import dbprogram.ArgumentBinder;
import executor.TaskExecutor;
import future.SettableResult;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.CallbackScheduler;
import app.greeting.PrefsCache;
import mediation.FailureReason;
import mediation.MediatedInterstitial;
import operation.FailureState;
import operation.Operation;
import operation.SuccessState;
import request.RequestResult;
import request.ResultRunnable;
import app.ads2.SettingsManager;
import app.ads2.StatsHolder;
import signals.CancelListener;
import signals.Checks;
import states.OperationState;
import windowinsets.Insets;
import windowinsets.InsetsApplier;
import windowinsets.InsetsListener;
import windowinsets.ViewTags;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appspot.swisscodemonkeys.libgreeting.LoadGreetingCardActivity;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzcbf;
import com.google.android.gms.internal.ads.zzcbn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the role an instance plays.
 */
public class MultiAdapter implements ToggleDelegate, CancelListener, Query, InsetsListener, Operation, InterstitialListener, AdEventListener, DecodeCallback, zzane, zzcbf {
    /**
     * Role selector, read by the constructors that branch on it and by the methods that switch on
     * it, so it must agree with the objects stored in first and second.
     */
    public int kind;
    /**
     * First untyped slot. Its runtime type depends on kind and on which constructor ran: an
     * Activity, TextView, Rect, list, map, URL string, color array and more.
     */
    public Object first;
    /**
     * Second untyped slot, paired with first. It holds the executor, pager, handler, bound
     * arguments, network info or callback that goes with the value in first.
     */
    public Object second;

    /**
     * Kind 12 gets a CallbackScheduler and a HashSet. Kind 27 gets a ConcurrentHashMap with an
     * AtomicInteger counter starting at 0. Every other kind gets the live-data holder plus a
     * SettableResult and is marked IN_PROGRESS right away.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 27) {
                this.first = new androidx.lifecycle.x_2();
                this.second = new SettableResult();
                // setLifecycleState casts both slots, so it can only run after the two assignments
                // above.
                setLifecycleState(Operation.IN_PROGRESS);
                return;
            }
            this.first = new ConcurrentHashMap();
            this.second = new AtomicInteger(0);
            return;
        }
        this.first = new CallbackScheduler(0);
        this.second = new HashSet();
    }

    /**
     * Two-color gradient with stops at 0 and 1, so the color and stop arrays have equal length.
     */
    public MultiAdapter(int startColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three-color gradient with the middle color at the halfway stop, 0.5.
     */
    public MultiAdapter(int startColor, int centerColor, int endColor) {
        this.kind = 3;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Sets only the kind. Both slots stay null until a caller assigns them.
     */
    public MultiAdapter(int kind, Object ignored) {
        this.kind = kind;
    }

    public MultiAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 0 wraps an activity for the action-bar methods below, each of which reads the
     * activity's platform ActionBar on every call.
     */
    public MultiAdapter(Activity activity) {
        this.kind = 0;
        this.first = activity;
    }

    public MultiAdapter(TextView textView) {
        this.kind = 1;
        // Calling getClass makes a null textView fail here, at construction, rather than later
        // inside getTextClassifier.
        textView.getClass();
        this.first = textView;
    }

    /**
     * Kind 6. The listener list is copy-on-write, so it can be iterated while other code changes
     * it. The fragment manager in second is where the dispatch methods find the parent to forward
     * to.
     */
    public MultiAdapter(j0_2 fm) {
        this.kind = 6;
        this.first = new CopyOnWriteArrayList<>();
        this.second = fm;
    }

    /**
     * Kind 9. The Rect in first is overwritten by every onApplyWindowInsets call and serves only
     * as scratch space for the per-side minimums.
     */
    public MultiAdapter(ViewPager pager) {
        this.kind = 9;
        this.second = pager;
        this.first = new Rect();
    }

    /**
     * Kind 15 holds a pending-runnable list, guarded by synchronizing on this instance, and the
     * executor whose state decides whether enqueuing is still allowed.
     */
    public MultiAdapter(BackgroundExecutor executor) {
        this.kind = 15;
        this.second = executor;
        this.first = new ArrayList();
    }

    /**
     * Behaves exactly like the one-argument form. The int is not stored.
     */
    public MultiAdapter(BackgroundExecutor executor, int unused) {
        this(executor);
    }

    /**
     * Mind the argument order: the first parameter goes into second and the second parameter into
     * first, unlike the (kind, first, second) constructor.
     */
    public MultiAdapter(Object secondValue, Object firstValue, int kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Resolves to the (int, Object, Object) constructor, so this is kind 8 with the string in
     * first and second left null.
     */
    public MultiAdapter(String str) {
        this(8, str, null);
    }

    /**
     * Kind 26 pairs a URL with the callback that the zza(zzanj) failure handler notifies. getUrl
     * returns the same string.
     */
    public MultiAdapter(String str, UrlLoadCallback callback) {
        this.kind = 26;
        this.first = str;
        this.second = callback;
    }

    /**
     * Builds a gradient from parallel lists, colors from the first and stop positions from the
     * second. The second list must be at least as long as the first. For example, three colors
     * with stops 0, 0.5 and 1 give two arrays of length 3.
     */
    public MultiAdapter(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 3;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Copies and empties the list in one block that holds the same lock as enqueueIfActive. A
     * runnable added concurrently therefore lands either in the returned list or in a later drain,
     * never in both and never in neither.
     */
    public static ArrayList drainPending(MultiAdapter adapter) {
        ArrayList list;
        synchronized (adapter) {
            list = new ArrayList<>((List) adapter.first);
            ((List) adapter.first).clear();
        }
        return list;
    }

    /**
     * Refuses new work once the executor's state is 3, and checks that state under the same lock
     * as drainPending. Returns true only when the runnable was actually queued.
     */
    public static boolean enqueueIfActive(MultiAdapter adapter, Runnable runnable) {
        synchronized (adapter) {
            if (((BackgroundExecutor) adapter.second).state == 3) {
                return false;
            }
            ((List) adapter.first).add(runnable);
            return true;
        }
    }

    /**
     * Removes the stored timestamp only when it reads as non-zero, so when the key is absent
     * (default 0) no edit is created or applied.
     */
    public static void clearCombinerTimestamp() {
        StatsHolder.INSTANCE.getClass();
        PrefsCache settings = SettingsManager.getSettings();
        if (settings.getLong("usrcmbtr_timestamp", 0L) != 0) {
            CacheEditor edit = new CacheEditor(settings);
            edit.remove("usrcmbtr_timestamp");
            BackgroundExecutor.applyAsync(edit);
        }
    }

    /**
     * Kind 11 ignores the pause. Any other kind treats first as the banner adapter and second as
     * its network info. A Throwable thrown by the adapter is logged at priority 4 (Log.INFO) and
     * not rethrown, so a failing adapter cannot break the caller's lifecycle.
     */
    public void pauseAdapter() {
        Object info = this.second;
        switch (this.kind) {
            case 11:
                return;
            default:
                try {
                    ((AppBrainBannerAdapter) this.first).onPause();
                    return;
                } catch (Throwable th) {
                    Log.println(4, "AppBrain", "Error pausing banner: " + ((AdNetworkInfo) info) + ", " + th);
                    return;
                }
        }
    }

    /**
     * Mirror of pauseAdapter for resume, with the same kind 11 skip and the same logging of any
     * Throwable.
     */
    public void resumeAdapter() {
        Object info = this.second;
        switch (this.kind) {
            case 11:
                return;
            default:
                try {
                    ((AppBrainBannerAdapter) this.first).onResume();
                    return;
                } catch (Throwable th) {
                    Log.println(4, "AppBrain", "Error resuming banner: " + ((AdNetworkInfo) info) + ", " + th);
                    return;
                }
        }
    }

    /**
     * Status 0 posts the result value to the callback in first. Any other status posts the status
     * code instead. Either way, the callback runs later on the thread of the Handler in second,
     * not inline in this call.
     */
    public final void postResult(RequestResult result) {
        int status = result.status;
        Object handler = this.second;
        Object callback = this.first;
        if (status == 0) {
            ((Handler) handler).post(new ResultRunnable(this, (TypedHolder) callback, result.value, 0));
        } else {
            ((Handler) handler).post(new androidx.activity.c_2(this, (TypedHolder) callback, status, 4, 0));
        }
    }

    /**
     * Writes the new state into the live-data holder's field f under its lock. liveData.j is
     * posted to the task executor only when f held the marker k before this write; otherwise f is
     * just replaced. Success and failure states also complete the SettableResult in second, while
     * other states such as IN_PROGRESS leave it open.
     */
    public final void setLifecycleState(OperationState state) {
        androidx.lifecycle.x_2 liveData = (androidx.lifecycle.x_2) this.first;
        boolean postNeeded;
        synchronized (liveData.a) {
            postNeeded = liveData.f == androidx.lifecycle.x_2.k;
            liveData.f = state;
        }
        if (postNeeded) {
            // The post happens outside the synchronized block, so the executor is never entered
            // while the holder's lock is held.
            TaskExecutor.getInstance().post(liveData.j);
        }
        if (state instanceof SuccessState) {
            ((SettableResult) this.second).set((SuccessState) state);
            return;
        }
        if (state instanceof FailureState) {
            FailureState failureState = (FailureState) state;
            ((SettableResult) this.second).setError(failureState.error);
        }
    }

    /**
     * Binds each element of the array in second by its runtime type. Float and Double go through
     * bindDouble. Long, Integer, Short, Byte and Boolean (as 1 or 0) go through bindLong. A null
     * array binds nothing. For example, {null, 5, "a"} binds null at 1, long 5 at 2 and the string
     * "a" at 3.
     */
    @Override
    public final void bindArguments(ArgumentBinder binder) {
        Object[] bindings = (Object[]) this.second;
        if (bindings != null) {
            // SQL argument indexes start at 1
            int index = 0;
            for (Object arg : bindings) {
                index++;
                if (arg == null) {
                    binder.bindNull(index);
                } else if (arg instanceof byte[]) {
                    binder.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    binder.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    binder.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    binder.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    binder.bindLong(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    binder.bindLong(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    binder.bindLong(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    binder.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    binder.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
                } else {
                    // Any other type, such as a Character, stops binding with a message naming the
                    // value and its 1-based index. Arguments before it have already been bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * With no action bar on the wrapped activity, both the indicator and the content description
     * are skipped without error.
     */
    @Override
    public final void setHomeAsUpIndicator(ArrowDrawable drawable, int contentDescription) {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    /**
     * Bit 4 is ActionBar.DISPLAY_HOME_AS_UP, so this returns true only when an action bar exists
     * and shows the up affordance.
     */
    @Override
    public final boolean isHomeAsUpEnabled() {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    /**
     * Forwards the pause first to the manager reached through the parent's m().m, passing true,
     * and only then looks at this instance's listener list. With no parent, only the list step
     * runs.
     */
    public final void dispatchPause(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchPause(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first forwarding as dispatchPause, for the activity-created event.
     */
    public final void dispatchActivityCreated(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        Context context = fragmentManager.p.l;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchActivityCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for start. The parent is notified before this manager's own
     * listener list.
     */
    public final void dispatchStart(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for resume.
     */
    public final void dispatchResume(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchResume(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for stop.
     */
    public final void dispatchStop(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchStop(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for view destruction.
     */
    public final void dispatchDestroyView(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchDestroyView(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for destroy.
     */
    public final void dispatchDestroy(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchDestroy(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for create.
     */
    public final void dispatchCreate(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchCreate(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for save-state.
     */
    public final void dispatchSaveState(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchSaveState(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for configuration changes.
     */
    public final void dispatchOnConfigurationChanged(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchOnConfigurationChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for low memory.
     */
    public final void dispatchOnLowMemory(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        Context context = fragmentManager.p.l;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchOnLowMemory(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for picture-in-picture changes.
     */
    public final void dispatchPictureInPicture(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchPictureInPicture(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for multi-window changes.
     */
    public final void dispatchMultiWindow(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchMultiWindow(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * Same parent-first pattern, for attach.
     */
    public final void dispatchAttach(boolean recursive) {
        j0_2 fragmentManager = (j0_2) this.second;
        r_2 parent = fragmentManager.r;
        if (parent != null) {
            parent.m().m.dispatchAttach(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            Checks.verify(it.next());
            throw null;
        }
    }

    /**
     * On API 21 and later, the pager's own inset handling runs first, and its result is rewrapped
     * only if it differs. The insets are then dispatched to each child separately, and the Rect
     * keeps the per-side minimum, starting from the pager's values. For example, a pager top inset
     * of 80 with children reporting 80 and 0 yields a top of 0 in the returned insets.
     */
    @Override
    public final Insets onApplyWindowInsets(View view, Insets insets) {
        WeakHashMap registry = ViewTags.registry;
        if (Build.VERSION.SDK_INT >= 21) {
            WindowInsets platformInsets = insets.toWindowInsets();
            if (platformInsets != null) {
                WindowInsets applied = InsetsApplier.applyToView(view, platformInsets);
                if (!applied.equals(platformInsets)) {
                    insets = Insets.wrap(view, applied);
                }
            }
        }
        // Consumed insets are returned unchanged, so the children never see them.
        if (insets.impl.isConsumed()) {
            return insets;
        }
        // The shared Rect is reset from the current insets on every call before the children
        // narrow it, so values from a previous pass never leak in.
        Rect rect = (Rect) this.first;
        rect.left = insets.getLeft();
        rect.top = insets.getTop();
        rect.right = insets.getRight();
        rect.bottom = insets.getBottom();
        int childCount = ((ViewPager) this.second).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ((ViewPager) this.second).getChildAt(i);
            WindowInsets childPlatformInsets;
            WindowInsets dispatched;
            Insets childInsets;
            // Each child receives its own copy of the insets; the smallest values win
            if (Build.VERSION.SDK_INT >= 21 && (childPlatformInsets = insets.toWindowInsets()) != null
                    && !(dispatched = InsetsApplier.dispatchToView(child, childPlatformInsets)).equals(childPlatformInsets)) {
                childInsets = Insets.wrap(child, dispatched);
            } else {
                childInsets = insets;
            }
            rect.left = Math.min(childInsets.getLeft(), rect.left);
            rect.top = Math.min(childInsets.getTop(), rect.top);
            rect.right = Math.min(childInsets.getRight(), rect.right);
            rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
        }
        // The original insets are returned with their four sides replaced by the minimums
        // collected above.
        return insets.replace(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * A classifier stored in second takes priority. Otherwise the system
     * TextClassificationManager, reached through the TextView's context, supplies one. If that
     * service is unavailable, TextClassifier.NO_OP is returned.
     */
    public final TextClassifier getTextClassifier() {
        TextClassifier textClassifier = (TextClassifier) this.second;
        if (textClassifier == null) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) this.first).getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
        } else {
            return textClassifier;
        }
        return TextClassifier.NO_OP;
    }

    /**
     * Prefers the action bar's themed context so that styled attributes match the bar. Without an
     * action bar, the activity itself is used.
     */
    @Override
    public final Context getThemedContext() {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : (Activity) this.first;
    }

    /**
     * Resolves homeAsUpIndicator through the themed context using the actionBarStyle default. The
     * TypedArray is recycled right after the drawable is read, so it must not be touched
     * afterwards.
     */
    @Override
    public final Drawable getHomeAsUpDrawable() {
        TypedArray obtainStyledAttributes = getThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    /**
     * Only the content description changes here, and nothing happens when the activity has no
     * action bar.
     */
    @Override
    public final void setHomeActionContentDescription(int contentDescription) {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    /**
     * Each branch forwards a click: kind 16 to the banner event listener, kind 17 to the banner
     * callback, and any other kind to the mediated interstitial.
     */
    @Override
    public final void onAdShown() {
        switch (this.kind) {
            case 16:
                ((AdBridge) (BannerEventListener) this.first).onAdClicked();
                return;
            case 17:
                ((AdBridge) (BannerCallback) this.first).onBannerClicked();
                return;
            default:
                ((MediatedInterstitial) (InterstitialCallback) this.first).onClicked();
                return;
        }
    }

    /**
     * Kind 16 logs and reports an opened ad to the bridge's listener along with its adapter. Other
     * kinds report the interstitial as opened.
     */
    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            case 16: {
                AdBridge bridge = (AdBridge) (BannerEventListener) this.first;
                bridge.getClass();
                zzcbn.zze("Custom event adapter called onAdOpened.");
                ((AdLifecycleListener) bridge.listener).onAdOpened((CustomEventAdapter) bridge.adapter);
                return;
            }
            default:
                ((MediatedInterstitial) (InterstitialCallback) this.first).onOpened();
                return;
        }
    }

    /**
     * Error code 1 maps to no-fill: code 3 for the banner bridge and FailureReason.NO_FILL for the
     * interstitial. Any other code becomes 0 or ERROR. For example, onAdFailed(2) on kind 16
     * reports 0.
     */
    @Override
    public final void onAdFailed(int errorCode) {
        switch (this.kind) {
            case 16: {
                BannerEventListener listener = (BannerEventListener) this.first;
                ((AdBridge) listener).reportLoadError(errorCode == 1 ? 3 : 0);
                return;
            }
            default: {
                InterstitialCallback callback = (InterstitialCallback) this.first;
                FailureReason failureReason = FailureReason.ERROR;
                if (errorCode == 1) {
                    failureReason = FailureReason.NO_FILL;
                }
                ((MediatedInterstitial) callback).onLoadFailed(failureReason);
                return;
            }
        }
    }

    /**
     * Kind 16 logs and reports the close through the bridge's listener and adapter. Every other
     * kind reports the close to the interstitial.
     */
    @Override
    public final void onAdClosed(boolean flag) {
        switch (this.kind) {
            case 16: {
                AdBridge bridge = (AdBridge) (BannerEventListener) this.first;
                bridge.getClass();
                zzcbn.zze("Custom event adapter called onAdClosed.");
                ((AdLifecycleListener) bridge.listener).onAdClosed((CustomEventAdapter) bridge.adapter);
                return;
            }
            default:
                ((MediatedInterstitial) (InterstitialCallback) this.first).onAdClosed();
                return;
        }
    }

    /**
     * Does not check kind, so first must hold the banner callback. A failed load is always
     * reported as NO_FILL, with no further detail.
     */
    @Override
    public final void onLoadResult(boolean loaded) {
        if (loaded) {
            ((AdBridge) (BannerCallback) this.first).onBannerLoaded();
        } else {
            BannerCallback callback = (BannerCallback) this.first;
            ((AdBridge) callback).onBannerFailed(FailureReason.NO_FILL);
        }
    }

    /**
     * Kind 16 logs and reports a loaded ad, passing the bridge's loadAdapter rather than its
     * adapter field. Other kinds tell the interstitial it has loaded.
     */
    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 16: {
                AdBridge bridge = (AdBridge) (BannerEventListener) this.first;
                bridge.getClass();
                zzcbn.zze("Custom event adapter called onReceivedAd.");
                ((AdLifecycleListener) bridge.listener).onAdLoaded((CustomEventAdapter) bridge.loadAdapter);
                return;
            }
            default:
                ((MediatedInterstitial) (InterstitialCallback) this.first).onLoaded();
                return;
        }
    }

    /**
     * A successful decode puts the bitmap into the ImageView in first. When th is non-null, the
     * view keeps whatever image it already had.
     */
    @Override
    public final void onDecoded(Bitmap bitmap, Throwable th) {
        Object held = this.second;
        Object target = this.first;
        switch (this.kind) {
            default:
                if (th == null) {
                    ((ImageView) target).setImageBitmap(bitmap);
                    return;
                } else {
                    int flags = LoadGreetingCardActivity.DEFAULT_FLAGS;
                    return;
                }
        }
    }

    /**
     * Returns the URL stored by the kind 26 constructor.
     */
    @Override
    public final String getUrl() {
        return (String) this.first;
    }

    /**
     * On a load failure, logs the URL together with the error's text and then delivers null to the
     * callback in second.
     */
    @Override
    public final void zza(zzanj zzanjVar) {
        String errorText = zzanjVar.toString();
        zzcbn.zzj("Failed to load URL: " + ((String) this.first) + "\n" + errorText);
        ((UrlLoadCallback) this.second).deliver(null);
    }

    /**
     * Animator.end jumps the animator in first to its end values and runs its end listeners
     * synchronously.
     */
    @Override
    public final void endAnimation() {
        ((Animator) this.first).end();
    }

    /**
     * Kind 13 describes itself through the network info in second. Other kinds fall back to
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 13:
                return ((AdNetworkInfo) this.second) + " adapter (safely wrapped)";
            default:
                return super.toString();
        }
    }

    /**
     * Opens the URL held in second using the context in first, passing str along, and reports the
     * event as handled in every case.
     */
    @Override
    public final boolean zza(String str) {
        UrlHelper helper = UrlOpener.HELPER;
        UrlOpener opener = AdServices.INSTANCE.util;
        UrlOpener.openUrl((Context) this.first, (String) this.second, str);
        return true;
    }
}
