/*
 * Controls a binary event log kept in the app cache directory. start2 reopens an existing log file
 * or begins a new one, and either way it turns on enabled so that EventLog instances start
 * recording. startSession starts logging through a task posted to the one handler thread that all
 * writes share. rotate moves the current file aside, uploads its bytes in the background and waits
 * longer after each rotation.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.model.Session;
import app.proto.BinaryReader;
import app.proto.MessageParser;
import app.greeting.AppConfig;
import app.greeting.BackgroundExecutor2;
import app.util.Provider;
import app.wrap.ChainedProvider;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class AppLog {

   public static final ThreadLocal currentEvent = new ThreadLocal<>();
   public static volatile boolean enabled;
   public static volatile boolean started;
   public static volatile long lastEventTime;

   /**
    * With dismiss true this runs only until started is set; with dismiss false it runs every time,
    * but it opens a new log only if none is enabled.
    */
   public static void start2(String screen, boolean dismiss) {
      if (!dismiss || !started) {
         Context context = app.core.AppContext.context;
         if (context != null) {
            started = true;
            String s = context.getPackageName();
            // Logging is only done for these packages
            if (!"com.zalnonex.colortwister".equals(s) && !"com.zalnonex.promotest".equals(s) && !"com.zalnonex.square".equals(s) && !"com.zalnonex.pipes".equals(s) && !"com.appspot.swisscodemonkeys.camerafx".equals(s)) {
               return;
            }

            if (logFile == null) {
               logFile = new File(context.getCacheDir(), "ab_dl");
               rotatedLogFile = new File(context.getCacheDir(), "ab_dls");
            }
            if (logFile.exists()) {
               FileInputStream in = null;
               try {
                  in = new FileInputStream(logFile);
                  BinaryReader in2 = new BinaryReader(in);
                  byte[] bytes = in2.readAll();
                  // The saved file is parsed as one Session message whose timestamp becomes
                  // lastEventTime; a file that cannot be read or parsed is deleted.
                  Session oldLog = (Session) MessageParser.parseFrom(Session.DEFAULT_INSTANCE, bytes);
                  lastEventTime = oldLog.timestampSeconds;
                  // enabled must be true before the EventLog is built, since its constructor
                  // records nothing while logging is off.
                  enabled = true;
                  EventLog log = new EventLog(11, "reopen_log");
                  log.setMessage(screen);
                  log.setCount(4, 20231221);
                  log.send();
               } catch (Exception e) {
                  logFile.delete();
               } finally {
                  if (in != null) {
                     try {
                        in.close();
                     } catch (IOException e) {
                        // ignored
                     }
                  }
               }
            }

            if (!enabled && !dismiss) {
               lastEventTime = System.currentTimeMillis();
               enabled = true;
               EventLog log = new EventLog(11, "new_log");
               log.setMessage(screen);
               log.setCount(4, 20231221);
               log.send();
            }
         }
      }
   }

   public static File logFile;
   public static File rotatedLogFile;
   public static HandlerThread thread;
   public static Handler handler;

   /**
    * Not synchronized itself; its callers, startSession and EventLog.send, hold the AppLog class
    * lock so only one handler thread is created.
    */
   public static void startThread() {
      if (handler == null) {
         thread = new HandlerThread("abl");
         thread.start();
         handler = new Handler(thread.getLooper());
      }
   }

   public static synchronized void startSession(String screen) {
      if (!enabled) {
         installHook();
         startThread();
         handler.post(
               new LogTask(screen, 0));
      }
   }

   public static long rotationCount;
   public static long lastRotateTime;

   public static synchronized void rotate() {
      if (logFile != null && AppConfig.current != null &&
            AdCache.isActive()) {
         // The wait grows by 30 seconds per rotation: after 2 rotations with the last at time T,
         // the next can run from T+60000 ms of elapsed realtime.
         long l = rotationCount * 30000L + lastRotateTime;
         long now = SystemClock.elapsedRealtime();
         if (now < l) {
            return;
         }

         lastRotateTime = now;
         rotationCount++;
         try {
            logFile.renameTo(rotatedLogFile);
            lastEventTime = System.currentTimeMillis();
         } catch (Exception e) {
            // ignore a failed rename
         }
         try {
            // There is nothing to upload when the rename left no rotated file.
            if (!rotatedLogFile.exists()) {
               return;
            }
            FileInputStream stream = new FileInputStream(rotatedLogFile);
            ByteString bytes;
            try {
               bytes = ByteString.readFrom(stream);
            } finally {
               stream.close();
            }
            BackgroundExecutor2.execute(new LogUploadTask(bytes));
         } catch (Exception e) {
            // A rotated file that cannot be read is dropped, and logging is turned off until
            // something enables it again.
            app.core.AppContext.logException("Exception reading log file", e);
            rotatedLogFile.delete();
            enabled = false;
         }
      }
   }

   public static volatile boolean hookInstalled;

   public static synchronized void installHook() {
      // The flag makes the provider wrapping happen once, so the chain does not grow on repeated
      // calls.
      if (!hookInstalled) {
         hookInstalled = true;
         Provider previous = AppContext.provider;
         AppContext.provider = new ChainedProvider(previous, 15);
      }
   }
}
