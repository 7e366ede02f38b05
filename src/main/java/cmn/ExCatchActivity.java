package cmn;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.ExCatchClickListener;
import app.greeting.ShowLogSpan;

/**
 * Asks whether the stored crash reports may be sent. Send and Discard go through
 * ExCatchClickListener (modes 1 and 0); the ticked checkbox keeps the choice for later reports.
 * The "show report" link opens ExCatchLogActivity.
 */
public class ExCatchActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.excatch_activity);
    SpannableStringBuilder message = new SpannableStringBuilder(getString(R.string.excatch_message));
    message.append(' ');
    int start = message.length();
    message.append(getString(R.string.excatch_show_log));
    message.setSpan(new ShowLogSpan(this), start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    TextView text = (TextView) findViewById(R.id.excatch_text);
    text.setText(message);
    text.setMovementMethod(LinkMovementMethod.getInstance());
    CheckBox remember = (CheckBox) findViewById(R.id.excatch_remember);
    findViewById(R.id.excatch_send).setOnClickListener(new ExCatchClickListener(this, remember, 1));
    findViewById(R.id.excatch_discard).setOnClickListener(new ExCatchClickListener(this, remember, 0));
  }
}
