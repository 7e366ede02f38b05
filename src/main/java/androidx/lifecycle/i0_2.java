/*
 * One Runnable type whose constructor sets kind f, which picks the work run performs, with h as
 * target, i as payload and g as a flag. Kind 0 hands an event to a lifecycle registry once. Kind 2
 * counts a call and may start a config update based on the ping interval. It then loads a stored
 * alert and, if the activity qualifies, presents it in one of three ways, one of which posts a new
 * kind 1 instance that builds the slider row. Kind 3 records an activity for comeback tracking,
 * and every other kind drives a swipe-dismiss settle that reposts itself each animation frame.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.CompilerHelpers;

import app.ads2.AlertClickListener;
import app.ads2.AlertDismissListener;
import app.ads2.AlertRunnable;
import app.ads2.AlertService;
import app.ads2.AlertUi;
import app.ads2.AppBrainCore;
import app.ads2.CombinerCallback;
import app.ads2.ComebackTracker;
import app.ads2.ConfigUpdateTask;
import app.ads2.PingScheduler;
import app.ads2.SettingsManager;
import app.ads2.SharedCaches;
import app.ads2.SharedLocks;
import app.ads2.SlideAnimationListener;
import app.ads2.StatsHolder;
import app.ads2.WebViewDialogIdleHandler;

import app.alerts.AppAlertUtil;

import app.catalog.AppAlert;

import kotlin.jvm.internal.Intrinsics;

import com.appbrain.AppBrainActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissSettings;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.greeting.AppServices;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.IoUtil;
import app.greeting.PlatformCompat2;
import app.greeting.PrefsCache;
import app.greeting.UiUtils;



import proto.CorruptDataException;
import proto.MessageParser;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Runnable whose work depends on the kind given at construction: dispatching a lifecycle event,
 * showing an app alert slider, scheduling app alerts, combiner bookkeeping, or continuing a swipe-dismiss settle.
 */
public final class i0_2 implements Runnable {
    /**
     * Kind set once by the constructor. 0 is lifecycle dispatch, 1 the alert slider, 2 alert
     * scheduling, 3 comeback bookkeeping, and any other value the swipe settle.
     */
    public final int f;

    /**
     * Target of the work: the registry, activity, context or view, depending on f.
     */
    public final Object h;

    /**
     * Payload: the event, alert, core instance, tracker or swipe behavior, depending on f.
     */
    public final Object i;

    /**
     * Constructor flag. In kind 0 it starts false and becomes true after dispatch, which turns
     * later runs into no-ops.
     */
    public boolean g;

    @Override
    public final void run() {
        boolean flag = this.g;
        Object payload = i;
        Object target = h;
        switch (f) {
            case 0:
                // Kind 0 dispatches at most once per instance, even if the same runnable is posted
                // repeatedly.
                if (!flag) {
                    ((LifecycleRegistry) target).handleLifecycleEvent((Lifecycle.Event) payload);
                    g = true;
                    return;
                } else {
                    return;
                }
            case 1: {
                Activity activity = (Activity) target;
                // A finishing activity gets no slider.
                if (activity.isFinishing()) {
                    return;
                }

                AppAlert appAlert = (AppAlert) payload;
                boolean animate = flag;
                Handler handler = AlertUi.handler;
                Handler mainHandler = UiUtils.mainHandler;

                FrameLayout frameLayout = null;
                View view = activity.findViewById(android.R.id.content);
                if (view instanceof FrameLayout) {
                    frameLayout = (FrameLayout) view;
                }
                // When the content view is not a FrameLayout, nothing is added and the run ends.
                if (frameLayout != null) {
                    for (int index = 0; index < frameLayout.getChildCount(); index++) {
                        Object object = frameLayout.getChildAt(index).getTag();
                        String alerts = "appbrain.internal.AppAlertSliderManager";
                        // A child carrying the marker tag means a slider is already present, so a
                        // second one is never added to the same content view.
                        if ((object != null) && (object.equals(alerts))) {
                            return;
                        }
                    }
                    int paddingY, fgColor, bgColor, colorBg;

                    int theme = appAlert.theme;
                    // Themes 1 and 0 choose fixed color sets. Any other theme leaves all three
                    // colors at 0.
                    if (theme == 1) {
                        fgColor = -16777216;
                        bgColor = -855638017;
                        colorBg = -860111941;
                    } else if (theme == 0) {
                        bgColor = -872415232;
                        colorBg = -867941308;
                        fgColor = -1;
                    } else {
                        colorBg = fgColor = bgColor = 0;
                    }
                    // 50 dp in pixels, used both as the row's minimum height and as the close
                    // button's width.
                    paddingY = IoUtil.dpToPx(50.0F);
                    TextView textView = new TextView(activity);

                    textView.setPadding(IoUtil.dpToPx(16.0F), IoUtil.dpToPx(4.0F), IoUtil.dpToPx(16.0F), IoUtil.dpToPx(4.0F));
                    textView.setText(appAlert.message);
                    textView.setTextColor(fgColor);

                    TextView button = new TextView(activity);

                    button.setTextSize(1, 28.0F);
                    button.setTextColor(fgColor);

                    PlatformCompat2 platformCompat2 = PlatformCompat2.getInstance();
                    Drawable drawable = AlertUi.createBackground(0, colorBg);
                    platformCompat2.setBackground(button, drawable);

                    button.setGravity(17);
                    button.setText("\u00d7");

                    // Tapping the close button hands the alert to the dismiss listener.
                    button.setOnClickListener(new AlertDismissListener(appAlert, 3));
                    LinearLayout linearLayout = new LinearLayout(activity);

                    // This is the tag the earlier loop searches for, which keeps the slider
                    // unique.
                    linearLayout.setTag("appbrain.internal.AppAlertSliderManager");
                    linearLayout.setOrientation(0);
                    PlatformCompat2 platformCompat22 = PlatformCompat2.getInstance();

                    Drawable gradient = AlertUi.createBackground(bgColor, colorBg);
                    platformCompat22.setBackground(linearLayout, gradient);

                    linearLayout.setBaselineAligned(false);
                    linearLayout.setGravity(16);
                    linearLayout.setMinimumHeight(paddingY);

                    // The text takes all remaining width through weight 1, while the button keeps
                    // the fixed 50 dp width.
                    linearLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0F));
                    linearLayout.addView(button, new LinearLayout.LayoutParams(paddingY, -1));

                    // Without a click action the row itself has no listener, and only the close
                    // button reacts.
                    if (appAlert.hasClickAction()) {
                        linearLayout.setOnClickListener(new AlertClickListener(appAlert, activity, 2));
                    }

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
                    lp.gravity = 80;

                    frameLayout.addView(linearLayout, lp);
                    // The shared list is created on first use. Holding weak references lets
                    // removed rows be garbage collected.
                    if (AlertUi.alertViews == null) {
                        AlertUi.alertViews = new ArrayList<>();
                    }

                    AlertUi.alertViews.add(new WeakReference(linearLayout));
                    // Only when animating does the row get a 200 ms translate animation with a
                    // listener. Otherwise it appears at once.
                    if (animate) {
                        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
                        animation.setDuration(200L);
                        animation.setAnimationListener(new SlideAnimationListener());
                        linearLayout.startAnimation(animation);
                    }
                }

                return;
            }
            case 2: {
                // Only with the flag set does this branch count the call and consider a ping.
                if (flag) {
                    SettingsManager statsHolder = StatsHolder.INSTANCE;
                    statsHolder.getClass();
                    SettingsManager.incrementCount("init_called2");

                    AppBrainCore core = (AppBrainCore) payload;
                    AppBrainCore sdkInstance = AppBrainCore.instance;
                    core.getClass();
                    boolean testMode = core.isTestMode();
                    // Default interval in seconds: 30 in test mode and 86400 otherwise. It is
                    // passed to the settings lookup together with the key that matches the mode.
                    int pingTime = testMode ? 30 : 3600 * 24;

                    String name = testMode ? "test_ping_interval" : "ping_interval";

                    pingTime = SettingsManager.getInt(pingTime, name);
                    long currentTime = System.currentTimeMillis();

                    PrefsCache prefsCache = SettingsManager.getSettings();
                    long lastCheck = prefsCache.getLong("last_check_ping", 0L);
                    // A stored check time in the future, for example after the clock moved back,
                    // is reset to 0. A later run then finds the ping overdue instead of waiting
                    // past the bogus time.
                    if (lastCheck > currentTime) {
                        PrefsCache prefsCache1 = SettingsManager.getSettings();
                        prefsCache1.getClass();
                        CacheEditor cacheEditor1 = new CacheEditor(prefsCache1);
                        cacheEditor1.putLong("last_check_ping", 0L);
                        BackgroundExecutor.commit(cacheEditor1);

                    } else if (lastCheck < currentTime - (pingTime * 1000L)) {

                        // Reached when the last check is older than the interval. With 86400 s,
                        // lastCheck must lie more than 86,400,000 ms before now. The update runs
                        // on the scheduler's executor, and the current time is saved as the new
                        // check time.
                        PingScheduler scheduler = PingScheduler.getInstance();

                        scheduler.getClass();
                        ConfigUpdateTask updateTask = new ConfigUpdateTask(scheduler);
                        scheduler.executor.execute(updateTask);

                        PrefsCache prefsCache2 = SettingsManager.getSettings();

                        prefsCache2.getClass();
                        CacheEditor cacheEditor2 = new CacheEditor(prefsCache2);

                        cacheEditor2.putLong("last_check_ping", currentTime);
                        BackgroundExecutor.commit(cacheEditor2);

                    }
                }

                // From here on the flag no longer matters. An alert needs a resolvable activity
                // that is not the library's own activity type and is not destroyed, and the core
                // instance must be ready.
                Activity activity = UiUtils.findActivity((Context) target);
                if (activity == null ||
                        (activity instanceof AppBrainActivity) ||
                        activity.isDestroyed() ||
                        !AppBrainCore.instance.isReady()) {
                    return;
                }

                // An alert already held in the static field is reused. Only when none is held is
                // one rebuilt from the Base64 setting.
                if (AppAlertUtil.currentAlert == null) {
                    StatsHolder.INSTANCE.getClass();
                    String encodedAlert = SettingsManager.getString("app_alert", null);

                    if (encodedAlert != null) {
                        AppAlert storedAlert = null;
                        try {
                            byte[] byteArray = Base64.decode(encodedAlert, 0);

                            // Decode or parse failures leave storedAlert null, so nothing is
                            // loaded and the run ends below.
                            storedAlert = (AppAlert) MessageParser.parseFrom(AppAlert.DEFAULT_INSTANCE, byteArray);
                        } catch (CorruptDataException e) {
                            // An unreadable stored alert is ignored.
                        } catch (IllegalArgumentException e) {
                            // Invalid Base64 is ignored as well.
                        }

                        if (storedAlert != null) {
                            AppAlertUtil.loadDiscardedAlertIds();
                            Set discardedIds = AppAlertUtil.discardedAlertIds;

                            // An alert whose id is in the discarded set is skipped.
                            if (!discardedIds.contains(storedAlert.id)) {
                                if (storedAlert.hasDelay()) {
                                    StatsHolder.INSTANCE.getClass();
                                    PrefsCache settings = SettingsManager.getSettings();
                                    long lastAlertDiscard = settings.getLong("last_app_alert_discard", 0L);
                                    // A delayed alert loads only after more than delaySeconds
                                    // whole seconds since the last discard. With the discard 90 s
                                    // ago, a delay of 60 loads it and a delay of 120 does not.
                                    // With no stored discard time the difference is the whole
                                    // epoch time, so it loads.
                                    if ((int) ((System.currentTimeMillis() - lastAlertDiscard) / 1000L) > storedAlert.delaySeconds) {
                                        AppAlertUtil.currentAlert = storedAlert;
                                    }
                                } else {
                                    AppAlertUtil.currentAlert = storedAlert;
                                }
                            }
                        }
                    }
                }

                AppAlert currentAlert = AppAlertUtil.currentAlert;
                if (currentAlert == null) {
                    return;
                }

                // Only show on the launcher activity when the alert asks for it.
                if (currentAlert.requiresLauncher) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setPackage(activity.getPackageName());
                    // Lists the launcher activities of this package and compares their class names
                    // with the current activity's class. With no match the run ends.
                    List<ResolveInfo> launcherActivities = AppServices.getPackageManager().queryIntentActivities(intent, 0);
                    boolean isLauncher = false;
                    Iterator<ResolveInfo> iterator = launcherActivities.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        ActivityInfo activityInfo = iterator.next().activityInfo;
                        if (activityInfo != null) {
                            String activityName = activityInfo.name;
                            if (activityName != null && activityName.equals(activity.getClass().getName())) {
                                isLauncher = true;
                                break;
                            }
                        }
                    }

                    if (!isLauncher) {
                        return;
                    }
                }

                // Placements 0, 1, 3 and 4 map to styles 1 to 4. Placement 2 and any other value
                // give 0, which the next switch treats as 1.
                int placement = currentAlert.placement;
                int style;
                switch (placement) {
                    case 0:
                        style = 1;
                        break;
                    case 1:
                        style = 2;
                        break;
                    case 3:
                        style = 3;
                        break;
                    case 4:
                        style = 4;
                        break;
                    default:
                        style = 0;
                }

                // The ordinal of the style picks one of three presentations: an AlertRunnable
                // posted to the main thread, a slider built by a new kind 1 instance, or a web
                // view dialog at idle time. Any other ordinal shows nothing.
                switch (CompilerHelpers.ordinal(style == 0 ? 1 : style)) {
                    case 0:
                        UiUtils.postToMain(new AlertRunnable(activity, currentAlert, 14));
                        break;
                    case 1:
                        boolean animateIn = AlertUi.animateIn;
                        // The slider waits 200 ms when it animates in and is posted without delay
                        // otherwise.
                        AlertUi.handler.postDelayed(new i0_2(activity, currentAlert, animateIn), animateIn ? 200L : 0L);
                        break;
                    case 3:
                        // The alert service is created on first use and kept in a static field for
                        // later runs.
                        if (AppAlertUtil.alertConfig == null) {
                            AppAlertUtil.alertConfig = new AlertService("AppAlertService", 0);
                        }

                        AlertService service = AppAlertUtil.alertConfig;
                        HashMap cache = SharedCaches.cache;
                        // Showing the dialog waits until the current looper's queue is idle.
                        Looper.myQueue().addIdleHandler(new WebViewDialogIdleHandler(activity, currentAlert, service));
                        break;
                }

                return;
            }
            case 3: {
                ComebackTracker adapter = (ComebackTracker) payload;
                Activity activity = (Activity) target;

                adapter.getClass();
                Objects.toString(activity);
                StatsHolder.INSTANCE.getClass();
                // Elapsed milliseconds since the stored timestamp, or 0 when none is stored. A
                // timestamp saved 5000 ms ago gives 5000.
                long last = 0L;
                long time = SettingsManager.getSettings().getLong("usrcmbtr_timestamp", 0L);
                if (time != 0L) {
                    last = System.currentTimeMillis() - time;
                }

                ((Set) adapter.secondary).add(activity);
                // The activity is added to the tracker's set and the timestamp is cleared before
                // any show attempt.
                ComebackTracker.clearCombinerTimestamp();
                // With the flag set, only the bookkeeping happens. Otherwise a show is tried, with
                // the elapsed time handed to the callback.
                if (!flag) {
                    SharedLocks.lock.tryShow(activity, 1, new CombinerCallback(adapter, last));
                }

                return;
            }
            default: {
                // While the drag helper still settles, the runnable reposts itself for the next
                // animation frame on the target view. It stops once settling ends or no helper is
                // found.
                ViewDragHelper dragHelper = SwipeDismissSettings.viewDragHelper((SwipeDismissBehavior) payload);
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    View view = (View) target;
                    ViewCompat.postOnAnimation(view, this);
                }
                return;
            }
        }
    }

    /**
     * Kind 0: the fields are assigned before the null checks, which throw on a null registry or
     * event.
     */
    public i0_2(LifecycleRegistry registry, Lifecycle.Event event) {
        super();
        this.f = 0;
        this.h = registry;
        this.i = event;
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(event, "event");

    }

    /**
     * Kind 1: g decides whether the slider animates in.
     */
    public i0_2(Activity activity, AppAlert alert, boolean animateIn) {
        super();
        this.f = 1;
        this.h = activity;
        this.i = alert;
        this.g = animateIn;
    }

    /**
     * Kind 2: the core instance goes to i and the context to h, the reverse of kind 1's order.
     */
    public i0_2(AppBrainCore core, boolean promoImpression, Context context) {
        super();
        this.f = 2;

        i = core;
        g = promoImpression;
        h = context;

    }

    /**
     * General constructor for kinds 3 and above, used for comeback bookkeeping and swipe settling.
     * The view becomes the target.
     */
    public i0_2(Object object, KeyEvent.Callback view, boolean setAction, int kind) {
        this.f = kind;
        i = object;
        h = view;
        g = setAction;
    }

}
