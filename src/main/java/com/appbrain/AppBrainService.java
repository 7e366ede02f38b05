package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ads2.EventFlushTask;
import app.ads2.EventLoggerHolder;

/**
 * The SDK's sync service, which SyncScheduler's alarm starts below API 24 or when the forcealm
 * setting asks for it: sends the pending app events and stops when they are out.
 */
public final class AppBrainService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new EventFlushTask(EventLoggerHolder.logger, -1, () -> stopSelf(startId)).execute(new Void[0]);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
