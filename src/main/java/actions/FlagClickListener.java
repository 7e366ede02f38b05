package actions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.gallery2.FlagItemDialog;

import model.ResponseHolder;

/**
 * A click on a gallery item's flag button. Kind 2 (the item info dialog) opens the dialog that
 * reports the item, with the item's bytes as its "Item" argument.
 */
public final class FlagClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment owner;
  public final ResponseHolder item;

  public FlagClickListener(int kind, Fragment owner, ResponseHolder item) {
    this.kind = kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 2:
        FlagItemDialog dialog = new FlagItemDialog();
        Bundle args = new Bundle();
        args.putByteArray("Item", item.toByteArray());
        dialog.setArguments(args);
        dialog.show(owner.getParentFragmentManager(), "flag");
        break;
    }
  }
}
