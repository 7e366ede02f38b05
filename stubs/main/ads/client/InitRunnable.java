package ads.client;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's init on another thread: it starts the settings manager there.
 */
public final class InitRunnable implements Runnable {
    public final AdsSettingManager settingManager;
    public final Context context;
    public final int kind;

    public InitRunnable(AdsSettingManager settingManager, Context context, int kind) {
        this.settingManager = settingManager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        settingManager.initializeSdk(context);
    }
}
