/*
 * Runnable that does one of three jobs picked by taskType. Type 0 schedules background sync: it
 * uses an alarm below API 24 or when setting "forcealm" is 1, otherwise a job, unless one for
 * AppBrainJobService is already pending. Type 1 checks for saved crash report files and acts on
 * the user's saved choice: it shows the prompt, sends the reports or deletes them. Type 2, or any
 * other value, starts ExCatchActivity; type 1 posts a type 2 instance to the main thread to do
 * this.
 */
package app.ads2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.CompilerHelpers;

import cmn.ExCatchActivity;

import com.appbrain.AppBrainJobService;

import app.greeting.BackgroundExecutor2;
import app.greeting.CrashFileFilter;
import app.greeting.CrashReportStore;
import app.greeting.CrashReporter;
import app.greeting.FlagResetTask;
import app.greeting.ReportConfigBuilder;
import app.greeting.UiUtils;

import java.io.File;
import java.util.Iterator;

public final class MaintenanceTask implements Runnable {
	
	public final int taskType;
	
	public MaintenanceTask(int taskType) {
		this.taskType = taskType;
	}

    @Override
    public final void run() {
    	
        switch(taskType) {
        case 0:
            // Short-circuits: below API 24 alarm mode is chosen without reading the setting.
            boolean alarmMode = Build.VERSION.SDK_INT <  24 || StatsHolder.INSTANCE.getClass() != null && SettingsManager.getInt(0, "forcealm") == 1;
            if(! alarmMode) {
                JobScheduler js = (JobScheduler) AppContextProvider.getAppContext().getSystemService("jobscheduler");
                Iterator<JobInfo> jobs = js.getAllPendingJobs().iterator();
                JobInfo job;
                boolean skip;
                // Finding a pending job whose service class matches exits without scheduling;
                // running out of jobs schedules one with delay 0.
                do {
                    if(!jobs.hasNext()) {
                    	SyncScheduler.scheduleJob(0L);
                    	return;
                    }
                    
                    job = jobs.next();
                    skip = TextUtils.equals(job.getService().getClassName(), AppBrainJobService.class.getName());
                } while(!skip);

                return;
            } else {
            	SyncScheduler.scheduleAlarm(0L);
            	return;
            }
        	
        case 1:

            boolean haveReports = false;   
        	
            // Holding the class lock serializes this scan with any other code synchronized on
            // CrashReportStore.class.
            synchronized(CrashReportStore.class) {
            	
                File storeDir = AppContextProvider.getAppContext().getFilesDir();
                java.io.File[] foundFiles = storeDir.listFiles(new CrashFileFilter());
                
                // A null result from listFiles, for example an unreadable directory, is treated
                // like an empty one, and nothing happens.
                if(foundFiles != null && foundFiles.length > 0) {
                    haveReports = true;
                }
            }

            if(haveReports) {
            	
                // The saved choice, 0 by default, indexes the values array; a stored number
                // outside that array would throw ArrayIndexOutOfBoundsException.
                switch(CompilerHelpers.ordinal(CompilerHelpers.values(3)[PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getAppContext()).getInt("excatch_saved_choice", 0)])) {
                case 0:
                    UiUtils.postToMain(new MaintenanceTask(2));
                    break;

                case 1:
                    // compareAndSet lets only one send start while the sending flag is already
                    // true.
                    if(CrashReporter.sending.compareAndSet(false, true)) {
                        boolean forever =  !(CompilerHelpers.values(3)[PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getAppContext()).getInt("excatch_saved_choice", 0)] != 2);
                        BackgroundExecutor2.execute(new FlagResetTask(forever));
                    }

                    break;

                case 2:
                    CrashReporter.deleteReports();
                    break;
                }
            }
	                    
            return;
            	
        default:

            // Reached for type 2 and for every other unknown type value.
            Intent intent = new Intent(AppContextProvider.getAppContext(), ExCatchActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            AppContextProvider.getAppContext().startActivity(intent);
            
            return;
        }
    }
}
