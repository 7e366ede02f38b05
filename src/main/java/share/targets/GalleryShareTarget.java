/*
 * Share target for saving to the gallery: it has no activity name, takes its label from a string
 * resource and its icon from the platform's gallery menu icon, reports kind 1, and gives
 * "save_to_gallery" as its package name, which RankedTarget looks up in the priority table like
 * any real package.
 */
package share.targets;

import android.graphics.drawable.Drawable;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.greeting.R;

import java.io.Serializable;

public final class GalleryShareTarget implements ShareTarget, Serializable {
	@Override
	public String getActivityName() {
		return null;
	}

	@Override
	public String getLabel(ShareActivity activity) {
		return activity.getString(R.string.justgallery);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Drawable getIcon(ShareActivity activity) {
		return activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery);
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public String getPackageName() {
		return "save_to_gallery";
	}
}
