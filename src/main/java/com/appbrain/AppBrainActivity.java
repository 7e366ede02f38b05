package com.appbrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads2.OfferWallHost;
import app.ads2.OverlayPresenter;
import app.ads2.ScreenController;

/**
 * The SDK's own activity: it hosts the overlay screen that its extras name (see AdLauncher) and
 * hands its life-cycle to the screen's controller.
 */
public class AppBrainActivity extends Activity implements OfferWallHost {
    public final ScreenController presenter = new ScreenController();

    /** Shows the screen that the arguments name in a new AppBrainActivity. */
    public static void d(Activity activity, Bundle arguments) {
        Intent intent = new Intent(activity, AppBrainActivity.class);
        intent.putExtras(arguments);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OverlayPresenter.wrapInCard(presenter.createView(this, savedInstanceState)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("StartTime", presenter.startTime);
        if (presenter.screen != null) {
            presenter.screen.onSaveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /** The screen sees the back press first; an interstitial also holds it for its first moments. */
    @Override
    public void onBackPressed() {
        if (!presenter.isActive()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void close() {
        finish();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final Bundle getArguments() {
        return getIntent().getExtras();
    }

    /** True once the activity is going away: the screen then reports its dismissal. */
    @Override
    public final boolean isAttached() {
        return isFinishing();
    }

    @Override
    public final boolean isClosable() {
        return false;
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }
}
