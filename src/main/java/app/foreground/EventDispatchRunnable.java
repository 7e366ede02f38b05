package app.foreground;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import app.connection.ConnectionMonitor;
import app.scroll.ScrollManager;

import com.google.android.material.datepicker.l_2;

/**
 * Runnable whose action is selected by {@code kind}, applied to {@code target} with {@code id}.
 * Kinds 1 to 4 (the ad SDK's listeners and offer-wall page) moved to AppIndexTask, ListenerTask
 * and PageProgressTask.
 */
public final class EventDispatchRunnable implements Runnable
{
	public final int kind;

	public final Object target;

	public final int id;

	public EventDispatchRunnable(final int id, final int kind, final Object target)
	{
		this.kind = kind;
		this.target = target;
		this.id = id;
	}

	@Override
	public void run()
	{
		// The kind decides how target is cast, so a target of another class throws
		// ClassCastException.
		switch(kind)
		{
			case 0:
				((SystemForegroundService)target).j.cancel(id);
				break;
			case 5:
				((ConnectionMonitor)target).onStateChanged(id);
				break;
			// Any other kind scrolls to position id. It is skipped while z is set or no layout
			// manager is attached.
			default:
				final RecyclerView recyclerView = ((l_2)target).f0;
				if(!recyclerView.z)
				{
					final ScrollManager layoutManager = recyclerView.q;
					if(layoutManager != null)
					{
						layoutManager.scrollToPosition(recyclerView, id);
					}
				}
				break;
		}
	}
}
