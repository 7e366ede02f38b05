package app.ads2;

import android.util.SparseArray;

import app.ads3.InterstitialListener;

import java.util.Objects;

/**
 * On the main thread, registers a screen's listener under its id, or tells it a status of its
 * screen. The listener hears that the screen
 * opened (onAdDismissed) once, that it was clicked (onAdShown) once, and that it closed
 * (onAdClicked2, with whether it was clicked), or failed (onAdFailed 2) if it closed unopened.
 */
public final class ListenerTask implements Runnable
{
	public final int id;
	public final AdStatus status;
	public final InterstitialListener listener;

	public ListenerTask(final int id, final AdStatus status)
	{
		this.id = id;
		this.status = status;
		this.listener = null;
	}

	/**
	 * Registers the listener under id.
	 */
	public ListenerTask(final int id, final InterstitialListener listener)
	{
		this.id = id;
		this.status = null;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if(status == null)
		{
			// Registers under id, replacing any state already stored for that id.
			AdEventDispatcher.listeners.put(id, new ViewState(listener));
			return;
		}
		Objects.toString(status);
		final SparseArray listeners = AdEventDispatcher.listeners;
		final ViewState state = (ViewState)listeners.get(id);
		// An unknown id is only logged; no callback runs.
		if(state == null)
		{
			AppContext.log("Event listener ID unknown: " + status + " id " + id);
		}
		else
		{
			try
			{
				final InterstitialListener listener = state.listener;
				switch(status.ordinal())
				{
					case 0:
						// Open is reported at most once per registered listener.
						if(!state.opened)
						{
							state.opened = true;
							listener.onAdDismissed();
						}
						break;
					// Closing before open is reported as error 2. The finally block drops
					// the entry even if the callback throws.
					case 1:
						try
						{
							if(state.opened)
							{
								listener.onAdClicked2(state.triggered);
							}
							else
							{
								listener.onAdFailed(2);
							}
						}
						finally
						{
							listeners.remove(id);
						}
						break;
					case 2:
						try
						{
							listener.onAdClicked2(state.triggered);
						}
						finally
						{
							listeners.remove(id);
						}
						break;
					case 3:
						// Trigger is reported once, and its flag is later passed to
						// onClosed.
						if(!state.triggered)
						{
							state.triggered = true;
							listener.onAdShown();
						}
						break;
					default:
						break;
				}
			}
			catch(final Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
}
