package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.greeting.BackgroundExecutor;
import app.greeting.UiUtils;

/**
 * The ad SDK's global state.
 */
public final class AppBrainCore {
    public static final AppBrainCore instance = new AppBrainCore();

    /**
     * In test mode cached mediation configs are kept 30 seconds instead of a day; off unless the
     * app turns it on.
     */
    public volatile boolean testMode;

    public final boolean isTestMode() {
        return testMode;
    }

    private volatile boolean initialized;

    public final boolean isInitialized() {
        return initialized;
    }

    /** True once the core has started: its stores are loading and its parts may run. */
    public final boolean isReady() {
        return initialized;
    }

    /** The SDK runs once it has started; its screens, pings and events go out only then. */
    public final boolean isEnabled() {
        return initialized;
    }

    /** Whether the last started activity was its task's root (the lifecycle callbacks keep it). */
    public final Toggle toggle = new Toggle();

    /** The started activities and the app's time in the background. */
    public final ComebackTracker adapter = new ComebackTracker();

    public final ActiveTimeTracker activeTimeTracker = new ActiveTimeTracker();

    /**
     * Starts the core once: keeps the application context, loads the SDK's stores in the
     * background and follows the activities' lifecycle. Each call then checks the ping and the
     * app alert for the context (androidx.lifecycle.i0_2 kind 2). SdkInitializer calls it when
     * nothing earlier did.
     */
    public final synchronized void init(Context context, boolean promoImpression) {
        if (!initialized) {
            if (app.core.AppContext.context == null) {
                app.core.AppContext.context = context.getApplicationContext();
            }
            BackgroundExecutor.instance.ensureStarted();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
            initialized = true;
        }
        UiUtils.postToMain(new androidx.lifecycle.i0_2(this, promoImpression, context));
    }

    /** A created activity: the ping and the app alert are checked for it. */
    public final void trackActivity(Activity activity, boolean promoImpression) {
        UiUtils.postToMain(new androidx.lifecycle.i0_2(this, promoImpression, activity));
    }
}
