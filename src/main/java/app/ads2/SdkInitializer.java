/*
 * Starts the ad and promotion SDKs once, in the app's main process, then connects the current
 * activity to lifecycle tracking. initialize first looks for the running-process entry with this
 * pid and package name and returns if there is none, so other processes do nothing. The static
 * flag starts true and is cleared on the first full pass, so the startup block runs once per class
 * load, and later calls go straight to the activity step. Startup brings up the mobile ads
 * settings manager at most once under its own locks, then sets up AppBrain, the overlay factory,
 * the app_icons provider and the startup tasks.
 */
package app.ads2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.RemoteException;

import com.appbrain.AppBrainActivity;
import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;

import ads.client.AdsSettingManager;
import ads.client.ClientSingletons;
import ads.client.InitRunnable;
import ads.client.ManagerListener;
import ads.client.RequestConfigParcel;
import ads.config.RequestConfig;
import ads.mediation.ProviderFactory;
import app.greeting.BackgroundExecutor;
import app.greeting.BaseAppActivity;
import app.greeting.PrefsLoadListener;
import app.greeting.TaskQueue;
import app.greeting.UiUtils;
import app.greeting.UpdateDialogHelper;
import appstate.AppState;
import datastore.init.PreferenceDataStore;
import serialization.PreferenceSerializer;
import signals.SignalManager;

import java.util.Iterator;
import java.util.List;

public abstract class SdkInitializer {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        // A null activity manager or a null process list ends the call with nothing done.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        int myPid = android.os.Process.myPid();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        ActivityManager.RunningAppProcessInfo info;
        // Only run in the app's main process.
        do {
            if (!iterator.hasNext()) {
                return;
            }
            info = iterator.next();
        } while (info.pid != myPid || !context.getPackageName().equals(info.processName));
        if (initialized) {
            SdkInitializer.initialized = false;
            SignalManager signalManager2 = AppState.signalManager;
            new PreferenceDataStore(AppState.signalManager, new PreferenceSerializer(), context.getApplicationContext());
            AdsSettingManager settingManager = AdsSettingManager.getInstance();
            startAds:
            {
                // stateLock guards only the initializing/initialized check. A caller that finds
                // either flag set leaves the labelled block and continues with the rest of
                // startup.
                synchronized (settingManager.stateLock) {
                    if (settingManager.initializing || settingManager.initialized) {
                        break startAds;
                    }
                    settingManager.initializing = true;
                }
                synchronized (settingManager.managerLock) {
                    try {
                        settingManager.ensureManager(context);
                        settingManager.manager.zzs(new ManagerListener(settingManager));
                        settingManager.manager.zzo(new zzbpo());
                        RequestConfig config = settingManager.requestConfig;
                        // The configuration parcel is sent only when at least one tag differs from
                        // -1. A RemoteException while sending it is logged and setup continues.
                        if (config.childDirectedTag != -1 || config.underAgeTag != -1) {
                            try {
                                settingManager.manager.zzu(new RequestConfigParcel(config));
                            } catch (RemoteException e) {
                                zzcbn.zzh("Unable to set request configuration parcel.", e);
                            }
                        }
                    } catch (RemoteException e) {
                        // A RemoteException anywhere above is logged, and the SDK initialization
                        // below still runs.
                        zzcbn.zzk("MobileAdsSettingManager initialization failed", e);
                    }
                    zzbdc.zza(context);
                    // When a setting and the flag are both on, initialization is handed to one of
                    // two executors. Otherwise initializeSdk runs synchronously on the calling
                    // thread while managerLock is held.
                    if ((Boolean) zzbet.zza.zze()) {
                        zzbcu flag = zzbdc.zzks;
                        if ((Boolean) ClientSingletons.instance.flags.zza(flag)) {
                            zzcbn.zze("Initializing on bg thread");
                            zzcbc.zza.execute(new InitRunnable(settingManager, context, 0));
                            break startAds;
                        }
                    }
                    if ((Boolean) zzbet.zzb.zze()) {
                        zzbcu flag = zzbdc.zzks;
                        if ((Boolean) ClientSingletons.instance.flags.zza(flag)) {
                            zzcbc.zzb.execute(new InitRunnable(settingManager, context, 1));
                        } else {
                            zzcbn.zze("Initializing on calling thread");
                            settingManager.initializeSdk(context);
                        }
                    } else {
                        zzcbn.zze("Initializing on calling thread");
                        settingManager.initializeSdk(context);
                    }
                }
            }
            StringCallback factory = new StringCallback();
            AppBrainCore core = AppBrainCore.instance;
            // If AppBrain is not set up yet, it is initialized here and this late setup is logged
            // as an error.
            if (!core.isInitialized()) {
                core.init(context, false);
                AppContext.logError("AppBrain was not initialized yet in ensureInitialized()");
            }
            OverlayPresenter.overlayFactory = new ResultCallback(factory, 0);
            // A slot config of type "app_icons" shows the app-promotion row.
            ProviderFactory.factories.put("app_icons", AppIconsConfig::new);
            TaskQueue queue = TaskQueue.instance;
            // Tasks 3 and 2 are posted, while task 1 goes through execute. The background executor
            // is started before task 2 is posted.
            queue.post(new StartupTask(3));
            queue.execute(new StartupTask(1));
            BackgroundExecutor.instance.ensureStarted();
            queue.post(new StartupTask(2));
        }
        Activity activity = UiUtils.findActivity(context);
        // Nothing more happens without an activity or inside AppBrainActivity. Activities that are
        // not preference-load listeners go to ActivityWatcher; the rest get a lifecycle tracker,
        // added only while their helper is enabled.
        if (activity == null || activity instanceof AppBrainActivity) return;
        if (!(activity instanceof PrefsLoadListener)) {
            ActivityWatcher.onActivityFound(activity);
            return;
        }
        PrefsLoadListener listener = (PrefsLoadListener) activity;
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(activity);
        UpdateDialogHelper helper = ((BaseAppActivity) listener).helper;
        if (!helper.enabled) return;
        helper.listeners.add(tracker);
    }

    static {
        initialized = true;
    }
}
