package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import model.ResponseHolder;

/**
 * A click on a gallery item's creator. Kind 8 (the item info dialog's creator and link rows) opens
 * the creator's page, the item's URL.
 */
public final class CreatorClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment owner;
  public final ResponseHolder item;

  public CreatorClickListener(int kind, Fragment owner, ResponseHolder item) {
    this.kind = kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 8:
        try {
          owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.authorUrl)));
        } catch (ActivityNotFoundException ignored) {
        }
        break;
    }
  }
}
