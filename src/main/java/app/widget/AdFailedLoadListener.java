/*
 * Runs an optional callback when an ad fails to load, ignoring the error itself.
 */
package app.widget;

import p3.c_2;
import p3.m_2;

public final class AdFailedLoadListener extends c_2
{
	public final Runnable onFailure;

	public AdFailedLoadListener(final Runnable onFailure)
	{
		this.onFailure = onFailure;
	}

	@Override
	public void onAdFailedToLoad(final m_2 loadAdError)
	{
		// A null callback turns failures into a no-op.
		if(onFailure != null)
		{
			onFailure.run();
		}
	}
}
