/*
 * Fetches the install referrer from the store's referrer service, saves it to preferences and
 * passes it to registered listeners. getInstance lazily creates one shared client on the
 * application context, and the constructor queues an init task on BackgroundExecutor.
 * startConnection builds a fresh InstallReferrerState, tries to bind the service and reports each
 * outcome as a numeric code through InstallReferrerTask.handleResponse. readReferrer needs a
 * holder in state 2 with service and connection set. It fills referrerDetails, persists the values
 * and then notifies the listeners while holding the list's lock.
 */
package app.ads2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.InstallReferrerState;

import app.ads3.AdActionReceiver;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.greeting.PrefsLoader;
import app.greeting.ResultCallback;
import referrer.ReferrerService;
import app.tasks.InitTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class InstallReferrerClient {
   public static InstallReferrerClient instance;
   public final CountDownLatch latch = new CountDownLatch(1);
   public final ArrayList listeners = new ArrayList<>();
   /**
    * Volatile so that a value written by readReferrer on a background thread is visible to readers
    * on other threads.
    */
   public volatile ReferrerDetails referrerDetails;
   public int retryCount;

   public InstallReferrerClient(Context context) {
      BackgroundExecutor.instance.submit(new InitTask(18, this, context));
   }

   public static void readReferrer(InstallReferrerClient client, InstallReferrerState holder) throws RemoteException {
      client.getClass();
      // State 2 with both service and connection present is the only accepted case; anything else
      // throws before any remote call is made.
      if(holder.state != 2 || holder.service == null || holder.connection == null) {
         throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
      }

      Bundle request = new Bundle();
      request.putString("package_name", holder.context.getPackageName());

      Bundle response;
      try {
         response = holder.service.getInstallReferrer(request);
      } catch (RemoteException e) {
         Log.isLoggable("InstallReferrerClient", Log.WARN);
         // The holder drops back to state 0 before the exception is rethrown, so it no longer
         // passes the connected check above.
         holder.state = 0;
         throw e;
      }

      String referrer = response.getString("install_referrer");
      // A missing referrer becomes an empty string, so neither the stored preference nor the
      // listener argument is ever null.
      if(referrer == null) {
         referrer = "";
      }

      // The service returns timestamps as long seconds, and they are narrowed to int here; a value
      // beyond int range would wrap.
      client.referrerDetails = new ReferrerDetails(referrer, (int)response.getLong("referrer_click_timestamp_seconds"), (int)response.getLong("install_begin_timestamp_seconds"));
      BackgroundExecutor executor = BackgroundExecutor.instance;
      PrefsCache prefs = PrefsLoader.getPrefs(executor.prefsLoader);
      prefs.getClass();
      CacheEditor editor = new CacheEditor(prefs);
      editor.putString("install_referrer", referrer);
      editor.putInt("install_begin_timestamp", client.referrerDetails.installBeginTimestamp);
      editor.putInt("referrer_click_timestamp", client.referrerDetails.referrerClickTimestamp);
      BackgroundExecutor.apply(editor);
      int actionNone = AdActionReceiver.DEFAULT;
      StatsHolder.INSTANCE.getClass();
      // The first referrer seen is kept as "ref"
      if(PrefsLoader.getPrefs(executor.prefsLoader).getString("ref", null) == null) {
         PrefsCache refPrefs = PrefsLoader.getPrefs(executor.prefsLoader);
         refPrefs.getClass();
         CacheEditor refEditor = new CacheEditor(refPrefs);
         refEditor.putString("ref", referrer);
         BackgroundExecutor.apply(refEditor);
      }

      // Iterating under the list's own lock keeps code synchronized on the same list from changing
      // it mid-loop, which would otherwise throw ConcurrentModificationException.
      synchronized(client.listeners) {
         for(ResultCallback listener : (ArrayList<ResultCallback>)client.listeners) {
            listener.onResult((String)client.referrerDetails.installReferrer);
         }
      }
   }

   /**
    * Synchronized so two threads cannot both see null and create two clients; the application
    * context is stored, so no activity is held.
    */
   public static synchronized InstallReferrerClient getInstance(Context context) {
      if(instance == null) {
         instance = new InstallReferrerClient(context.getApplicationContext());
      }
      return instance;
   }

   public final void startConnection(Context context) {
      // Start time is captured on entry and handed to the task along with the holder.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      if(context == null) {
         throw new IllegalArgumentException("Please provide a valid Context.");
      }

      InstallReferrerState holder = new InstallReferrerState(context);
      InstallReferrerTask task = new InstallReferrerTask(this, context, holder, elapsedRealtime);
      int state = holder.state;
      // Response codes used below: 0 already connected, 3 for state 1 or 3, 4 when binding throws
      // SecurityException, 1 when bindService returns false, 2 when the service cannot be resolved
      // or the store is unsuitable.
      if(state == 2 && holder.service != null && holder.connection != null) {
         Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
         task.handleResponse(0);
      } else if(state == 1 || state == 3) {
         Log.isLoggable("InstallReferrerClient", Log.WARN);
         task.handleResponse(3);
      } else {
         Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
         Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
         intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
         List<ResolveInfo> services = holder.context.getPackageManager().queryIntentServices(intent, 0);
         ServiceInfo serviceInfo;
         if(services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
            String packageName = serviceInfo.packageName;
            String name = serviceInfo.name;
            // Any break out of this labeled block falls through to the shared path below, which
            // sets state 0 and reports code 2.
            incompatible: {
               if("com.android.vending".equals(packageName) && name != null) {
                  PackageManager packageManager = holder.context.getPackageManager();
                  try {
                     // Flag 128 is PackageManager.GET_META_DATA; a store version below the
                     // threshold, or no store package at all, counts as incompatible.
                     if(packageManager.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                        break incompatible;
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     break incompatible;
                  }

                  Intent bindIntent = new Intent(intent);
                  InstallReferrerConnection connection = new InstallReferrerConnection(holder, task, 0);
                  // The connection is stored on the holder before binding, so readReferrer's check
                  // can pass once the service attaches.
                  holder.connection = connection;

                  boolean bound;
                  try {
                     bound = holder.context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                  } catch (SecurityException e) {
                     Log.isLoggable("InstallReferrerClient", Log.WARN);
                     holder.state = 0;
                     task.handleResponse(4);
                     return;
                  }

                  // A successful bind returns without calling the task, so no response code is
                  // reported on this path.
                  if(bound) {
                     Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                     return;
                  }

                  Log.isLoggable("InstallReferrerClient", Log.WARN);
                  holder.state = 0;
                  task.handleResponse(1);
                  return;
               }
            }

            Log.isLoggable("InstallReferrerClient", Log.WARN);
            holder.state = 0;
         } else {
            holder.state = 0;
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
         }

         task.handleResponse(2);
      }
   }
}
