/*
 * Runs one of several fixed actions on a target object, chosen by the kind code given at
 * construction. Each kind casts the target to the type it expects, so pairing a kind with the
 * wrong target fails with ClassCastException. Most kinds notify a remote listener or flush a
 * store. The default kind repeats a click by rescheduling itself.
 */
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

import app.events.EventSink;
import app.prefs.PreferenceStore;
import app.prefs.PrefsSaver;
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

public final class DispatchTask implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		// Any code not listed below, such as 0, 2, 3 or anything above 11, falls through to the
		// click-repeat default.
		switch (kind) {
			case 6:
				StubAdManager adapter = (StubAdManager) target;
				RemoteAdListener adListener = adapter.adListener;
				if (adListener != null) {
					try {
						// Code 1 is passed as the failure reason. A RemoteException from the
						// listener is logged rather than thrown, so the task still ends normally.
						adListener.onAdFailedToLoad(1);
					} catch (RemoteException remoteException) {
						zzcbn.zzk("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
				return;

            case 7:
                StubInitializer initializer = (StubInitializer) target;
                zzbmh completionListener = initializer.listener;
                if (completionListener != null) {
                    try {
                        // Completion is reported with an empty list. When the listener is null
                        // there is nothing to notify.
                        completionListener.zzb(Collections.emptyList());
                    } catch (RemoteException e) {
                        zzcbn.zzk("Could not notify onComplete event.", e);
                    }
                }
                return;

			case 1:
				throw null;

			case 4:
				((TextLayerImageView) target).refreshLayout();
				return;

			case 5:
				StubAdLoader loader = (StubAdLoader) target;
				// Sends the same failure notification as kind 6, but reaches the listener through
				// the loader's manager.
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

            case 8:
                zzbxq callback = (zzbxq) target;
                if (callback != null) {
                    try {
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
                // The current thread is recorded on the store before it is flushed.
                PreferenceStore.markThread((PreferenceStore) target, Thread.currentThread());
                ((PreferenceStore) target).flush();
                return;

            default:
                ClickRepeater clickRepeater = (ClickRepeater) target;
                View view = clickRepeater.view;
                if (view != null) {
                    // Removing pending posts tokened with this view keeps a single repeat queued.
                    // The task then re-posts itself delayMillis later and fires the click, so
                    // clicks keep repeating until the view field is null.
                    clickRepeater.handler.removeCallbacksAndMessages(view);
                    clickRepeater.handler.postAtTime(this, clickRepeater.view, SystemClock.uptimeMillis() + clickRepeater.delayMillis);
                    clickRepeater.listener.onClick(clickRepeater.view);
                }
                return;
        }
	}
}
