/*
 * Share target backed by a ResolveInfo: package and activity names come from its activityInfo, and
 * the label and icon are loaded on every call through a package manager fetched once per instance
 * from AppServices. It reports kind 3.
 */
package share.targets;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import chooser.ShareActivity;

import app.greeting.AppServices;

public final class ResolveInfoShareTarget implements ShareTarget {
	public final PackageManager packageManager = AppServices.getPackageManager();
	public final ResolveInfo resolveInfo;

	public ResolveInfoShareTarget(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

	@Override
	public String getActivityName() {
		return resolveInfo.activityInfo.name;
	}

	@Override
	public String getLabel(ShareActivity activity) {
		return resolveInfo.loadLabel(packageManager).toString();
	}

	@Override
	public Drawable getIcon(ShareActivity activity) {
		return resolveInfo.loadIcon(packageManager);
	}

	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public String getPackageName() {
		return resolveInfo.activityInfo.packageName;
	}
}
