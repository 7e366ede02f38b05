/*
 * Clickable span that, when tapped, passes its text to PlatformCompat2.storeValue under the key
 * "attribution" and shows a short toast saying it was added to the clipboard.
 */
package share.targets;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import chooser.ShareActivity;

import app.greeting.PlatformCompat2;

public final class AttributionSpan extends ClickableSpan {
	public final ShareActivity activity;
	public final String text;

	public AttributionSpan(ShareActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		PlatformCompat2 platformCompat = PlatformCompat2.getInstance();

		// The application context, not the activity, goes to both the store call and the toast.
		Context context = activity.getApplicationContext();
		platformCompat.storeValue(context, "attribution", text);
		Toast.makeText(context, "Added to clipboard", Toast.LENGTH_SHORT).show();
	}
}
