/*
 * Runnable with two jobs picked by taskType. Type 0 receives a ComebackTracker, an Activity and a
 * Bundle, and clears the combiner timestamp only when the bundle is null. Any other type gathers
 * statistics over the installed packages into InstalledAppStats and sets bit flags from a stored
 * preferences file and two class lookups. It then passes a new VectorPrefs to the callback.
 */
package app.ads2;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.core.AppContext;
import app.greeting.ResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TaskRunner implements Runnable {
	
	public final int taskType;
	public final java.lang.Object target;
	public final java.lang.Object callback;
	public final java.lang.Object argument;

	public TaskRunner(java.lang.Object target, java.lang.Object callback, java.lang.Object argument, int taskType) {
		this.taskType = taskType;
		this.target = target;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch(taskType) {
		case 0:
			
			final ComebackTracker adapator = (ComebackTracker) target;
			final Activity activity = (Activity) callback;
			final Bundle bundle = (Bundle) argument;
			
			adapator.getClass();
			
			Objects.toString(activity);
			Objects.toString(bundle);
			
            if(bundle == null) {
                ComebackTracker.clearCombinerTimestamp();
            }
            return;

		default:

			PackageInfo packageInfo;
			List installedPackages = AppContext.getInstalledPackages(60000L);
			ResultCallback callbackAfter = (ResultCallback) callback;
			VectorPrefs clientInfo = (VectorPrefs) argument;
	        VectorPrefsCache prefsCache = VectorPrefsCache.INSTANCE;
	        InstalledAppStats stats = new InstalledAppStats(clientInfo.ola);
	        PackageManager packageManager = AppContext.getPackageManager();
	        Iterator iterator = installedPackages.iterator();
	        int flags = 0;
	        int errorCount = 0;
			
			// The loop ends normally when the packages run out; only the third package that fails
			// stops it early.
			while (true){
		        if(!iterator.hasNext()) {
		        	// Flags are bits: 1 when the decoded-name preferences file has entries, 2 and
		        	// 4 when each decoded class loads, so all three give 7, stored in slot 1 of
		        	// hashMatchCounts.
		        	if(AppContextProvider.getAppContext().getSharedPreferences(FeedbackHelper.decodeString(FeedbackHelper.encodedPrefixA), 0).getAll().size() > 0) {
		        		flags = 1;
		        	}

		        	String firstClassName = FeedbackHelper.decodeString(FeedbackHelper.encodedTextB);
		        	try {
		        		Class.forName(firstClassName);
		        		flags |= 2;
		        	} catch (Throwable error) {
		        	}

		        	String secondClassName = FeedbackHelper.decodeString(FeedbackHelper.encodedTextC);
		        	try {
		        		Class.forName(secondClassName);
		        		flags |= 4;
		        	} catch (Throwable error) {
		        	}

		        	int[] flagCounts = stats.hashMatchCounts;
		        	flagCounts[1] = flags;
		        	clientInfo = new VectorPrefs(stats.earliestInstallTime, stats.totalCount, stats.weekCount, stats.monthCount, flagCounts);
		            break;
		        }
		        
				packageInfo = (PackageInfo) iterator.next();
				try {
					stats.addPackage(packageInfo, packageManager.getInstallerPackageName(packageInfo.packageName));
		            
					continue;
					
				} catch (Throwable error) {
		            errorCount++;
	                // The first two failures are skipped. The third is logged and breaks out, and
	                // clientInfo is then still the original argument, so the callback receives its
	                // input unchanged.
	                if(errorCount != 3) {
	                	continue;
	                }

	                AppContextProvider.logError("vectorfeed", error);
				}
				
				break;
			}
	        
	        callbackAfter.onResult(clientInfo);
	        return;
		}
	}
}
