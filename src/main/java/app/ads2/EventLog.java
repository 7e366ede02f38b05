/*
 * Builds one log event as a Session protobuf and queues it for writing on AppLog's handler thread.
 * Nothing is recorded unless AppLog.enabled was set when the event was created; otherwise the
 * builder stays null and every setter and send does nothing. Each thread tracks its one unsent
 * event, so creating a new event sends the previous one with a marked description.
 */
package app.ads2;

import android.os.SystemClock;

import app.common.AppLogUtil;
import app.model.Session;
import app.model.SessionBuilder;
import proto.BinaryData;

import java.util.List;
import java.util.Objects;

public final class EventLog {

   public SessionBuilder builder;

   /**
    * Fills in wall-clock time, elapsed realtime, the encoded state and the name, and sets each
    * field's presence bit.
    */
   public EventLog(int state, String name) {
      if (AppLog.enabled) {
         SessionBuilder builder = Session.newBuilder();
         long elapsedRealtime = SystemClock.elapsedRealtime();
         long currentTimeMillis = System.currentTimeMillis();
         builder.copyOnWrite();
         Session session = (Session) builder.instance;
         session.bitField0 |= 1;
         session.timestampSeconds = currentTimeMillis;
         builder.copyOnWrite();
         session = (Session) builder.instance;
         session.bitField0 |= 2;
         session.durationMillis = elapsedRealtime;
         builder.copyOnWrite();
         session = (Session) builder.instance;
         // 0 stands for a missing state
         if (state == 0) {
            throw new NullPointerException();
         }
         session.bitField0 |= 4;
         session.state = AppLogUtil.encode(state);
         builder.copyOnWrite();
         session = (Session) builder.instance;
         Objects.requireNonNull(name);
         session.bitField0 |= 0x10;
         session.name = name;
         this.builder = builder;
         ThreadLocal currentEvent = AppLog.currentEvent;
         EventLog oldEvent = (EventLog) currentEvent.get();
         if (oldEvent != null) {
            // An earlier event on this thread was never sent; mark and send it now
            SessionBuilder oldBuilder = oldEvent.builder;
            String description = ((Session) oldEvent.builder.instance).description + " -- forgotten log()";
            oldBuilder.copyOnWrite();
            Session oldSession = (Session) oldBuilder.instance;
            Objects.requireNonNull(description);
            oldSession.bitField0 |= 0x20;
            oldSession.description = description;
            oldEvent.send();
         }
         currentEvent.set(this);
      }
   }

   /** An error event that names the exception. */
   public EventLog(Throwable error) {
      this(12, String.valueOf(error));
   }

   /**
    * Appends values to pageIds and makes the list writable first; the call is ignored when values
    * is null or the event is off or already sent.
    */
   public final void addValues(List values) {
      if (builder != null && values != null) {
         builder.copyOnWrite();
         Session session = (Session) builder.instance;
         y5.d0_2 list = session.pageIds;
         if (!((y5.c_2) list).f) {
            session.pageIds = y5.y_2.n(list);
         }
         BinaryData.addAll(values, session.pageIds);
      }
   }

   /**
    * The builder is handed to the writer task and then dropped, so a second send is a no-op and
    * the thread no longer counts this event as pending.
    */
   public final void send() {
      SessionBuilder builder = this.builder;
      if (builder != null) {
         synchronized (AppLog.class) {
            AppLog.startThread();
            AppLog.handler.post(new LogWriteTask(builder));
         }
         this.builder = null;
         AppLog.currentEvent.remove();
      }
   }

   public final void setMessage(String message) {
      if (builder != null) {
         builder.copyOnWrite();
         Session session = (Session) builder.instance;
         Objects.requireNonNull(message);
         session.bitField0 |= 0x20;
         session.description = message;
      }
   }

   /**
    * The key passes through AppLogUtil.encodeKey before it is stored with its value in the
    * attributes map, which is made writable first.
    */
   public final void setCount(int key, int value) {
      if (builder != null) {
         int encodedKey = AppLogUtil.encodeKey(key);
         builder.copyOnWrite();
         Session session = (Session) builder.instance;
         y5.k0_2 attributes = session.attributes;
         if (!attributes.f) {
            session.attributes = attributes.c();
         }
         session.attributes.put(encodedKey, value);
      }
   }
}
