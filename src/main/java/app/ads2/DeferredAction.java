/*
 * Runnable that applies a stored string according to an op code. Op 0 starts AppLog with it, op 1
 * removes the AppEnvironment instance it names, and any other op saves it under
 * "prefixed_instance_id_key" in the preferences cache and commits.
 */
package app.ads2;

import app.greeting.AppEnvironment;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.greeting.PrefsLoader;

public final class DeferredAction implements Runnable {
  public final int op;
  public final String arg;

  public DeferredAction(String arg, int op) {
    this.op = op;
    this.arg = arg;
  }

  @Override
  public final void run() {
    int operation = op;
    String parameter = arg;
    switch (operation) {
      case 0:
        AppLog.start2(parameter, false);
        break;
      case 1:
        AppEnvironment.removeInstance(parameter);
        break;
      default:
        PrefsCache prefs = PrefsLoader.getPrefs(BackgroundExecutor.instance.loader);
        CacheEditor editor = new CacheEditor(prefs);
        editor.putString("prefixed_instance_id_key", parameter);
        BackgroundExecutor.commit(editor);
    }
  }
}
