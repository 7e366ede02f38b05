package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.ads2.EventFlushTask;
import app.ads2.EventLoggerHolder;

/**
 * The SDK's sync job (SyncScheduler from API 24): sends the pending app events and finishes the
 * job when they are out; the flush schedules the next run if any stay pending.
 */
public final class AppBrainJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        new EventFlushTask(EventLoggerHolder.logger, -1, () -> jobFinished(params, false)).execute(new Void[0]);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
