package credits;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import model.ResponseHolder;

/**
 * A click on a gallery item's credits. Kind 1 (the credits bar over the crop screen) opens the
 * author's page, the link of the credits text; without an author URL it does nothing.
 */
public final class CreditsClickListener implements View.OnClickListener {
  public final int kind;
  public final Activity activity;
  public final ResponseHolder item;

  public CreditsClickListener(int kind, Activity activity, ResponseHolder item) {
    this.kind = kind;
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 1:
        if (TextUtils.isEmpty(item.authorUrl)) return;
        try {
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.authorUrl)));
        } catch (ActivityNotFoundException ignored) {
        }
        break;
    }
  }
}
