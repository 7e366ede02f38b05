package app.ads2;

import android.app.Activity;

import db.statements.AdvertisingIdInfo;

public final class DialogLauncher implements Runnable {
    public final int mode;
    public final Activity activity;

    /**
     * mode 0 opens the dialog with a true flag; every other mode uses false.
     */
    public DialogLauncher(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SharedLocks.lock.show(activity, 2, new AdvertisingIdInfo(activity, true));
                return;
            default:
                SharedLocks.lock.show(activity, 2, new AdvertisingIdInfo(activity, false));
                return;
        }
    }
}
