package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.CrashLogLoadTask;

/**
 * Shows the stored crash reports as text, read in the background by CrashLogLoadTask while a
 * spinner is shown.
 */
public class ExCatchLogActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.excatch_log_activity);
    new CrashLogLoadTask(findViewById(R.id.excatch_progress), (TextView) findViewById(R.id.excatch_log))
        .execute(new Void[0]);
  }
}
