package app.ads2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "app_popup" screen: it asks whether to get one app ("package"), with the given text
 * ("text"); yes opens the app's store page, and either answer closes the screen.
 */
public final class AppPopupScreen extends OverlayPresenter {
    public String packageName;

    public AppPopupScreen(OfferWallHost host) {
        super(host);
    }

    @Override
    public String getTag() {
        return "app_popup";
    }

    @Override
    public View createView(Bundle arguments, Bundle savedState) {
        packageName = arguments.getString("package");
        LinearLayout layout = new LinearLayout(themedContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(themedContext);
        text.setText(arguments.getString("text"));
        layout.addView(text);
        Button yes = new Button(themedContext);
        yes.setText(android.R.string.ok);
        yes.setOnClickListener(new ButtonClickListener(this, 0));
        layout.addView(yes);
        Button no = new Button(themedContext);
        no.setText(android.R.string.cancel);
        no.setOnClickListener(new ButtonClickListener(this, 1));
        layout.addView(no);
        return layout;
    }

    /** Yes: the app's store page opens and the screen closes. */
    public static void onConfirm(AppPopupScreen screen) {
        AdEventDispatcher.reportStatus(getAdId(screen.host), AdStatus.AD_CLICKED);
        AdLauncher.openStore(screen.host.getActivity(), screen.packageName, "popup", "utm_source=appbrain&utm_medium=popup");
        screen.close();
    }

    public void onCancel() {
        close();
    }
}
