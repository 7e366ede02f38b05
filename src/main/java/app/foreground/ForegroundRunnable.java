/*
 * Starts a SystemForegroundService in the foreground with the given notification id and
 * notification when run. On API 29 and later it also passes the foreground service type, because
 * the three-argument startForeground overload exists only from that level; earlier versions use
 * the two-argument call.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundRunnable implements Runnable
{
	public final SystemForegroundService service;
	public final int notificationId;
	public final Notification notification;
	public final int foregroundServiceType;

	public ForegroundRunnable(
			final SystemForegroundService service, final int notificationId, final Notification notification,
			final int foregroundServiceType
	)
	{
		this.service = service;
		this.notificationId = notificationId;
		this.notification = notification;
		this.foregroundServiceType = foregroundServiceType;
	}

	@Override
	public void run()
	{
		if(Build.VERSION.SDK_INT >= 29)
		{
			service.startForeground(notificationId, notification, foregroundServiceType);
		}
		else
		{
			service.startForeground(notificationId, notification);
		}
	}
}
