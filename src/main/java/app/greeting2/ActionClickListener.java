/*
 * Handles a click on an editor button according to the mode it was built with. Only mode 2 does
 * anything; any other mode falls through the switch and returns without effect. Mode 2 opens the
 * text-layer dialog for the layer being edited and passes that layer's state to the dialog as
 * fragment arguments.
 */
package app.greeting2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ads2.AppContext;
import app.image.PreviewNotifier;
import app.image.Renderable;
import app.image.TextLayer;
import font.effects.TextLayerDialogFragment;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

/**
 * Each mode picks the action this listener runs. Modes 0 (send), 1 (reload), 3 (simple text
 * dialog) and the emoji picker moved to SendCardListener, ReloadImageListener, TextDialogListener
 * and EmojiButtonListener.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int mode;
  public final EditGreetingCardActivity activity;

  /**
   * Mode:
   * 2: Edit the selected text layer
   */
  public ActionClickListener(EditGreetingCardActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 2: {
        CardEditorPresenter presenter = activity.model;
        // The host is cast to the activity to reach its layer view, and the selection there may be
        // any Renderable, not only text.
        Renderable selectedLayer = ((EditGreetingCardActivity) presenter.host).layerImageView.getSelectedLayer();
        if (!(selectedLayer instanceof TextLayer)) {
          // Anything that is not a text layer, including null, falls back to the drawable's fixed
          // text layer named textLayer1, which GreetingLayers creates.
          selectedLayer = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
        }
        // If the fallback lookup also yields null, no dialog opens.
        if (selectedLayer != null) {
          FragmentManager fragmentManager = presenter.activity.getSupportFragmentManager();
          TextLayer textLayer = (TextLayer) selectedLayer;
          Bundle bundle = new Bundle();
          AppContext.writeTextLayer(textLayer, bundle);
          TextLayerDialogFragment dialogFragment = new TextLayerDialogFragment();
          dialogFragment.setArguments(bundle);
          dialogFragment.show(fragmentManager, null);
        }
        break;
      }
    }
  }
}
