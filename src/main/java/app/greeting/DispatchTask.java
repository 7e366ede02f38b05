package app.greeting;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import com.zalnonex.image.layer.fragment.TextLayerImageView;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzcbn;

import app.ads2.AppContext;
import app.alerts.AppAlertUtil;
import app.events.EventSink;
import app.holder.AlertBuilder;
import app.image.PreviewNotifier;
import app.prefs.PreferenceStore;
import app.prefs.PrefsSaver;
import app.support.TypeCheck;
import app.tasks.DeferredTask;
import ads.client.RemoteAdListener;
import ads.client.StubAdLoader;
import ads.client.StubAdManager;
import ads.client.StubInitializer;
import emojicon.ClickRepeater;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Runs a different action for each kind. The target must have the type that kind expects, or the
 * cast throws ClassCastException. Any kind not listed treats target as a ClickRepeater.
 */
public final class DispatchTask implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 6:
				// Reports a load failure with code 1 when a listener is set. A RemoteException is
				// caught here and does not propagate.
				StubAdManager adapter = (StubAdManager) target;
				RemoteAdListener adListener = adapter.adListener;
				if (adListener != null) {
					try {
						adListener.onAdFailedToLoad(1);
					} catch (RemoteException remoteException) {
						zzcbn.zzk("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
				return;

            case 7:
                // Sends the completion listener an empty list. Without a listener nothing happens.
                StubInitializer initializer = (StubInitializer) target;
                zzbmh completionListener = initializer.listener;
                if (completionListener != null) {
                    try {
                        completionListener.zzb(Collections.emptyList());
                    } catch (RemoteException e) {
                        zzcbn.zzk("Could not notify onComplete event.", e);
                    }
                }
                return;

			case 1:
				throw null;

			case 2:
				((DeferredTask) target).execute();
				return;

			case 3:
				PreviewNotifier notifier = (PreviewNotifier) target;
				// Drops any copy of this task still queued on the handler before handling it.
				notifier.handler.removeCallbacks(this);
				Iterator iterator = notifier.listeners.iterator();
				if (iterator.hasNext()) {
					TypeCheck.verify(iterator.next());
					throw null;
				}
				return;

			case 4:
				((TextLayerImageView) target).refreshLayer();
				return;

			case 5:
				// Same as kind 6, but reaches the listener through the loader's manager.
				StubAdLoader loader = (StubAdLoader) target;
				RemoteAdListener loaderListener = loader.manager.adListener;
				if (loaderListener != null) {
					try {
						loaderListener.onAdFailedToLoad(1);
					} catch (RemoteException remoteException) {
						zzcbn.zzk("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
				return;

			case 11:
				PrefsSaver androidStreamingSink = (PrefsSaver) target;
				androidStreamingSink.flush();
				return;

			case 0:
                // Update check. Any exception below leaves ok false, and the results are still
                // published on the main thread.
                final UpdateChecker checker = (UpdateChecker) target;
                // Created up front because it is posted at the end whatever the outcome.
                Runnable runEventHandlers = new androidx.activity.b_2(this, 29);

                final ArrayList<UpdateInfo> updates = new ArrayList<UpdateInfo>();

                boolean ok = false;
                try {
                    SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
                    XMLReader xmlReader = saxParser.getXMLReader();
                    // External entities are turned off so the response cannot make the parser read
                    // outside content.
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    UpdateXmlHandler handler = new UpdateXmlHandler();
                    xmlReader.setContentHandler(handler);

                    String name = AdAdapter.get().name;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(checker.context);
                    // 0 until a notification id has been stored.
                    int lastNotificationId = prefs.getInt("lastNotification", 0);

                    StringBuilder url = new StringBuilder();
                    for (Map.Entry<String, String> param : AppContext.params().entrySet()) {
                        url.append('&');
                        url.append(param.getKey());
                        url.append('=');
                        url.append(param.getValue());
                    }

                    // With name "app", nid 3 and params {a=1} this gives
                    // "<pingClient>/app.xml?silent=1&nid=3&a=1". Locale.US keeps the digits ASCII.
                    String spec = String.format(Locale.US, "%s/%s.xml?silent=1&nid=%d%s", UpdateChecker.pingClient, name, lastNotificationId, url.toString());
                    AlertBuilder reply = AppContextProvider.instance().request(null, spec, false);

                    // A status other than 200 skips parsing and preference writes.
                    if (reply.statusCode() != 200) {
                        ok = false;
                    } else {
                        xmlReader.parse(new InputSource(new ByteArrayInputStream((byte[]) reply.body)));

                        updates.addAll(handler.updates);

                        SharedPreferences.Editor editor = prefs.edit();
                        boolean isApply = false;
                        // Every keyvalue from the response becomes a string preference and
                        // overwrites any existing value.
                        for (String key : handler.settings.keySet()) {
                            String value = handler.settings.get(key);
                            editor.putString(key, value);
                            // A change to scmpconf or scmset sets lastShownTime to now.
                            if (key.equals("scmpconf") || key.equals("scmset")) {
                                isApply = true;
                            }
                        }
                        BackgroundExecutor.apply(editor);

                        if (isApply) {
                            AppAlertUtil.lastShownTime = System.currentTimeMillis();
                        }

                        // addPendingTask takes the same lock, so the list cannot change during the
                        // loop. A task must not call addPendingTask itself, because the reentrant
                        // lock would let it modify the list mid-iteration.
                        ReentrantLock lock = UpdateChecker.listLock;
                        try {
                            lock.lock();
                            ArrayList<Runnable> tasks = UpdateChecker.pendingTasks;
                            for (Runnable runnable : tasks) {
                                runnable.run();
                            }
                        } finally {
                            lock.unlock();
                        }

                        ok = true;
                    }
                } catch (Exception unused) {
                }

                // True when the request, parse, preference write or a pending task failed.
                boolean error = !ok;

                // Den Eintrag für das eigene Paket auswählen (der letzte passende gewinnt)
                UpdateInfo newestUpdateInfo = null;
                for (UpdateInfo info : updates) {
                    if (info.packageName.equals(checker.context.getPackageName())) {
                        newestUpdateInfo = info;
                    }
                }

                boolean upToDate = false;
                // Without an entry for this package the check counts as failed
                boolean failed = true;
                if (newestUpdateInfo != null) {
                    // True only when the server lists a higher currentVersion, e.g. installed 41
                    // against 42.
                    upToDate = AdAdapter.get().versionCode < newestUpdateInfo.currentVersion;
                    // Entries parsed before a later exception still count, but failed then stays
                    // true.
                    failed = error;
                } else {
                    upToDate = false;
                }
                // All three fields are set before the post, so the handlers read the final values.
                checker.failed = failed;
                checker.update = newestUpdateInfo;
                checker.upToDate = upToDate;
                checker.mainHandler.post(runEventHandlers);
                return;

            case 8:
                zzbxq callback = (zzbxq) target;
                if (callback != null) {
                    try {
                        // Runs only for a non-null target. A RemoteException is caught and does
                        // not propagate.
                        callback.zze(1);
                    } catch (RemoteException e) {
                        zzcbn.zzl("#007 Could not call remote method.", e);
                    }
                }
                return;

            case 9:
                ((EventSink) target).process();
                return;

            case 10:
                PreferenceStore.markThread((PreferenceStore) target, Thread.currentThread());
                ((PreferenceStore) target).flush();
                return;

            default:
                // Repeating click. The task reschedules itself before calling onClick, so a
                // listener that removes the view's callbacks stops the next repeat.
                ClickRepeater clickRepeater = (ClickRepeater) target;
                View view = clickRepeater.view;
                if (view != null) {
                    // Posts use the view as token, so this cancels only callbacks tied to that
                    // view.
                    clickRepeater.handler.removeCallbacksAndMessages(view);
                    clickRepeater.handler.postAtTime(this, clickRepeater.view, SystemClock.uptimeMillis() + clickRepeater.delayMillis);
                    clickRepeater.listener.onClick(clickRepeater.view);
                }
                return;
        }
	}
}
