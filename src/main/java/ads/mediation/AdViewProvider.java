/*
 * An ad's view, together with callbacks for when that view is shown, hidden or destroyed.
 */
package ads.mediation;

import android.view.View;

public interface AdViewProvider {
    View getView();

    void onViewShown(View view);

    void onViewHidden(View view);

    void onViewDestroyed(View view);
}
