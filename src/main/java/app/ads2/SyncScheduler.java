package app.ads2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.greeting.AppServices;
import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

/**
 * Schedules the next run of the SDK service. It uses AlarmManager below API 24 or when the
 * "forcealm" setting is 1, and JobScheduler otherwise. Both paths first cancel what is already
 * scheduled, and a negative delay only cancels. When a job fails to schedule, it is retried
 * without persistence, then with a delay of 0 raised to 1 ms or one above 7 days cut to 7 days.
 * Failures are logged.
 */
public abstract class SyncScheduler {
  public static void schedule(long delayMillis) {
    if (Build.VERSION.SDK_INT < 24 || SettingsManager.getInt(0, "forcealm") == 1) {
      scheduleAlarm(delayMillis);
    } else {
      scheduleJob(delayMillis);
    }
  }

  public static void scheduleAlarm(long delayMillis) {
    EventLog eventLog = new EventLog(11, "alarm_sched");
    eventLog.setMessage("interval: " + delayMillis);
    eventLog.send();
    Context context = AppContext.getContext();
    // 67108864 is PendingIntent.FLAG_IMMUTABLE; the same request code and intent match the
    // existing alarm, so cancel removes it.
    PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, AppBrainService.class), 67108864);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
    alarmManager.cancel(pendingIntent);
    if (delayMillis >= 0) {
      // Alarm type 3 is ELAPSED_REALTIME, which measures from boot and does not wake the device.
      alarmManager.set(3, SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
    }
  }

  public static void scheduleJob(long delayMillis) {
    EventLog eventLog = new EventLog(11, "job_sched");
    eventLog.setMessage("interval: " + delayMillis);
    eventLog.send();
    Context context = AppContext.getContext();
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
    // Every pending job that targets AppBrainJobService is cancelled, whatever its id.
    for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
      if (TextUtils.equals(jobInfo.getService().getClassName(), AppBrainJobService.class.getName())) {
        jobScheduler.cancel(jobInfo.getId());
      }
    }
    if (delayMillis < 0) {
      return;
    }
    // A result of 0 is PERMISSION_GRANTED; the job is persisted across reboots only when the boot
    // permission is held.
    boolean bootPermissionPresent = (AppServices.getPackageManager().checkPermission("android.permission.RECEIVE_BOOT_COMPLETED", context.getPackageName()) == 0);
    Exception e = scheduleJobOnce(jobScheduler, delayMillis, bootPermissionPresent);
    if (e == null) return;
    if (bootPermissionPresent) {
      e = scheduleJobOnce(jobScheduler, delayMillis, false);
      if (e == null) return;
    }
    long newDelayMillis;
    // A delay from 1 ms to 7 days that still fails is logged and not retried; only 0 and delays
    // above 7 days get a new value.
    if (delayMillis != 0 && delayMillis <= 604800000L) {
      AppContext.logError("scheduleJob", e);
      return;
    } else if (delayMillis == 0) {
      newDelayMillis = 1;
    } else {
      newDelayMillis = 604800000L;
    }
    e = scheduleJobOnce(jobScheduler, newDelayMillis, bootPermissionPresent);
    if (e == null) {
      AppContext.logInfo("Scheduling job succeeded, but interval had to be changed to " + newDelayMillis);
      return;
    } else if (bootPermissionPresent) {
      e = scheduleJobOnce(jobScheduler, newDelayMillis, false);
      if (e == null) {
        AppContext.logInfo("Scheduling job succeeded, but interval had to be changed to " + newDelayMillis);
        return;
      }
    }
    AppContext.logError("scheduleJob", e);
  }

  public static Exception scheduleJobOnce(JobScheduler jobScheduler, long delayMillis, boolean hasBootCompleted) {
    Context context = AppContext.getContext();
    try {
      Integer jobIdResult = (Integer) JobIdProvider.get().jobId;
      int jobId;
      if (jobIdResult == null || jobIdResult.intValue() == 0) {
        // Used when the provider has no job id or gives 0.
        jobId = 1205629301;
      } else {
        jobId = jobIdResult.intValue();
      }
      JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, AppBrainJobService.class));
      builder.setPersisted(hasBootCompleted);
      builder.setMinimumLatency(delayMillis);
      // The deadline is 1.1 times the delay plus 1000 ms; for example, 60000 gives 67000.
      builder.setOverrideDeadline((long) (delayMillis * 1.1 + 1000));
      int result = jobScheduler.schedule(builder.build());
      // 1 is JobScheduler.RESULT_SUCCESS; any other result is thrown so it is handled like a
      // scheduling exception.
      if (result != 1) {
        throw new IllegalStateException("JobScheduler failed: " + result);
      }
      return null;
    } catch (Exception e) {
      EventLog errorLog = new EventLog(12, "schedule");
      errorLog.setMessage(e.getMessage());
      errorLog.send();
      return e;
    }
  }
}
