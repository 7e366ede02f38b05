/*
 * Clickable text span that opens ExCatchLogActivity, starting it from the activity it was created
 * with.
 */
package app.greeting;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import cmn.ExCatchActivity;
import cmn.ExCatchLogActivity;

final public class ShowLogSpan extends ClickableSpan {
  public final ExCatchActivity activity;

  public ShowLogSpan(ExCatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Context context = activity;
    context.startActivity(new Intent(context, ExCatchLogActivity.class));
  }
}
