/*
 * Shows an ad screen in a platform DialogFragment. A ScreenController builds the content, and the
 * fragment passes its lifecycle to the controller and serves as the controller's OfferWallHost.
 * The content is always wrapped by OverlayPresenter.wrapInCard, both when it is first created and
 * when it is set again after a configuration change. The dialog object itself is an AdDialog
 * prepared by AdLauncher.
 */
package app.ads2;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appbrain.AppBrainActivity;

import app.greeting.UiUtils;

public final class AppBrainDialogFragment extends DialogFragment implements OfferWallHost {
    public final ScreenController presenter = new ScreenController();

    @Override // app.ads2.OfferWallHost
    public final boolean isLoaded() {
        return false;
    }

    @Override // app.ads2.OfferWallHost
    public final boolean isAttached() {
        // True while the fragment is not added to an activity.
        return !isAdded();
    }

    @Override // app.ads2.OfferWallHost
    public final boolean isClosable() {
        // When the activity is gone, the fragment arguments are passed to AppBrainActivity.d and
        // true is returned; otherwise the result is false.
        if (UiUtils.isActivityGone(getActivity())) {
            AppBrainActivity.d(getActivity(), getArguments());
            return true;
        }
        return false;
    }

    @Override // app.ads2.OfferWallHost
    public final void close() {
        // State loss is allowed, so closing still works after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override // app.ads2.OfferWallHost
    public final Context getContext() {
        return getActivity();
    }

    @Override // android.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Dialog dialog = getDialog();
        ScreenController screenController = this.presenter;
        OverlayPresenter overlayPresenter = screenController.screen;
        // Only the presenter's extra view is wrapped again. Without a screen or an extra view, the
        // dialog keeps its current content.
        View extraView = overlayPresenter == null ? null : overlayPresenter.getExtraView();
        if (dialog != null && extraView != null) {
            dialog.setContentView(OverlayPresenter.wrapInCard(extraView));
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        AdDialog adDialog = new AdDialog(this, getActivity());
        AdLauncher.prepareDialog(adDialog);
        return adDialog;
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return OverlayPresenter.wrapInCard(this.presenter.createView(this, bundle));
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        this.presenter.destroy();
        super.onDestroy();
    }

    @Override // android.app.Fragment
    public final void onPause() {
        this.presenter.pause();
        super.onPause();
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        // The controller resumes after super.onResume and pauses before super.onPause, so it is
        // active only while the fragment is.
        this.presenter.resume();
    }

    @Override // android.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        ScreenController screenController = this.presenter;
        // The start time is saved next to the screen's own state so that both come back together
        // when the state is restored.
        bundle.putLong("StartTime", screenController.startTime);
        OverlayPresenter overlayPresenter = screenController.screen;
        if (overlayPresenter != null) {
            overlayPresenter.onSaveState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override // android.app.Fragment
    public final void onStop() {
        OverlayPresenter overlayPresenter = this.presenter.screen;
        if (overlayPresenter != null) {
            // The overlay is dismissed on every stop, not only when the dialog closes.
            OverlayPresenter.dismiss(overlayPresenter);
        }
        super.onStop();
    }
}
