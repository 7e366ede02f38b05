package app.widget;

import app.adevents.LoadError;

import app.adevents.AdListenerBase;

import app.tasks.PostTask;

public final class AdFailedLoadListener extends AdListenerBase
{
	public final Runnable onFailure;

	public AdFailedLoadListener(final PostTask onFailure)
	{
		this.onFailure = onFailure;
	}

	@Override
	public void onAdFailedToLoad(final LoadError loadAdError)
	{
		// A null callback is allowed, and the failure is then ignored.
		if(onFailure != null)
		{
			onFailure.run();
		}
	}
}
