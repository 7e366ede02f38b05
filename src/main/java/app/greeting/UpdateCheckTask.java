/*
 * Wraps an UpdateChecker as a Runnable that pings the update server and records the outcome on it.
 * It builds the request URL from the app name, the last notification id and the AppContext
 * parameters, then parses the XML reply with UpdateXmlHandler. Settings from the reply go into the
 * default preferences, and the checker's pending tasks run under its list lock. Finally it picks
 * this package's entry, sets the checker's failed, update and upToDate fields, and posts
 * runEventHandlers to the checker's handler.
 */
package app.greeting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.AppContext;
import app.holder.AlertBuilder;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The daily update and config ping: fetches the update XML for the
 * UpdateChecker target, stores its keyvalues in the default preferences and posts the result to
 * the main thread.
 */
public final class UpdateCheckTask implements Runnable {
	/**
	 * Held as Object and cast to UpdateChecker at the start of run; that cast sits outside the
	 * try, so a ClassCastException from it is not swallowed.
	 */
	public final Object target;

	public UpdateCheckTask(Object target) {
		this.target = target;
	}

	@Override
	public final void run() {
        final UpdateChecker checker = (UpdateChecker) target;
        // Made once here, so the same handler call is posted at the end whether the fetch
        // succeeded or not.
        Runnable runEventHandlers = checker::runEventHandlers;

        // Filled only after a successful parse. It stays empty on any failure, which later leaves
        // no entry and so a failed check.
        final ArrayList<UpdateInfo> updates = new ArrayList<UpdateInfo>();

        boolean ok = false;
        // Any exception in this block, from parser setup to a pending task, is swallowed and
        // leaves ok false.
        try {
            SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // With external entities turned off, the parser does not load files or URLs named in
            // the reply's DOCTYPE.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // UpdateXmlHandler matches localName, which only a namespace-aware reader fills in
            // (Android's is by default, the JVM's is not).
            xmlReader.setFeature("http://xml.org/sax/features/namespaces", true);
            UpdateXmlHandler handler = new UpdateXmlHandler();
            xmlReader.setContentHandler(handler);

            String name = AppConfig.get().name;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(checker.context);
            // 0 when no notification id has been stored yet; it is sent as nid.
            int lastNotificationId = prefs.getInt("lastNotification", 0);

            // Each parameter becomes &key=value with the value URL-encoded in UTF-8, so it fits
            // after the fixed query below. For example, lang "en us" gives "&lang=en+us". With no
            // parameters the string stays empty.
            StringBuilder url = new StringBuilder();
            for (Map.Entry<String, String> param : AppContext.params().entrySet()) {
                url.append('&');
                url.append(param.getKey());
                url.append('=');
                url.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }

            // Locale.US keeps %d in ASCII digits on any device locale. For example, name "app" and
            // nid 7 give <pingClient>/app.xml?silent=1&nid=7 followed by the parameters.
            String spec = String.format(Locale.US, "%s/%s.xml?silent=1&nid=%d%s", UpdateChecker.pingClient, name, lastNotificationId, url.toString());
            AlertBuilder reply = AppContextProvider.instance().request(null, spec, false);

            // Any status other than 200 skips parsing, preferences and pending tasks, and updates
            // stays empty.
            if (reply.statusCode() != 200) {
                ok = false;
            } else {
                xmlReader.parse(new InputSource(new ByteArrayInputStream((byte[]) reply.data)));

                updates.addAll(handler.updates);

                SharedPreferences.Editor editor = prefs.edit();
                boolean isApply = false;
                // Every key-value from the reply is stored as a string, replacing an earlier value
                // under the same key.
                for (String key : handler.settings.keySet()) {
                    String value = handler.settings.get(key);
                    editor.putString(key, value);
                    if (key.equals("scmpconf") || key.equals("scmset")) {
                        isApply = true;
                    }
                }
                BackgroundExecutor.apply(editor);

                // Either scmpconf or scmset in the reply resets UpdateDialogHelper.lastShownTime
                // to now.
                if (isApply) {
                    UpdateDialogHelper.lastShownTime = System.currentTimeMillis();
                }

                // The tasks run on this thread while listLock is held, so a slow task delays other
                // holders of the lock. An exception from one task skips the rest and counts as a
                // failure.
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
            // True when the installed versionCode is below the entry's currentVersion; 12 and 13
            // give true. Only with an entry does failed follow the fetch result.
            upToDate = AppConfig.get().versionCode < newestUpdateInfo.currentVersion;
            failed = error;
        } else {
            upToDate = false;
        }
        // All three fields are set before the post, so runEventHandlers reads them together.
        checker.failed = failed;
        checker.update = newestUpdateInfo;
        checker.upToDate = upToDate;
        checker.mainHandler.post(runEventHandlers);
	}
}
