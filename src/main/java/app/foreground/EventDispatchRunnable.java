package app.foreground;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import app.ads2.AdEventDispatcher;
import app.ads2.AdStatus;
import app.ads2.AppContext;
import app.ads2.LoggingChromeClient;
import app.ads2.OfferWallBridge;
import app.ads2.ViewState;
import app.ads2.WebPageHost;
import app.ads3.InterstitialListener;
import app.catalog.ImpReport;
import app.connection.ConnectionMonitor;
import app.proto.MessageBuilder;
import app.proto.ProtoMessage;
import app.scroll.ScrollManager;

import com.google.android.material.datepicker.l_2;

import java.util.Objects;

/**
 * Runnable whose action is selected by {@code kind}, applied to {@code target} with {@code id}.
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
			case 1:
			{
				final MessageBuilder builder = ((OfferWallBridge)target).impressionBuilder;
				final ProtoMessage message = builder.instance;
				// Bit 8 marks the value as present; a present value is only replaced by a larger one.
				if((((ImpReport)message).presentFields & 8) != 8 || id > ((ImpReport)message).value)
				{
					// The builder copies its instance before any write, so the report is fetched
					// again afterwards.
					builder.copyOnWrite();
					final ImpReport report = (ImpReport)builder.instance;
					report.presentFields |= 8;
					report.value = id;
				}
				break;
			}
			case 2:
			{
				final AdStatus status = (AdStatus)target;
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
									listener.onOpened();
								}
								break;
							// Closing before open is reported as error 2. The finally block drops
							// the entry even if the callback throws.
							case 1:
								try
								{
									if(state.opened)
									{
										listener.onClosed(state.triggered);
									}
									else
									{
										listener.onError(2);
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
									listener.onClosed(state.triggered);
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
									listener.onTriggered();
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
				break;
			}
			case 3:
				// Registers under id, replacing any state already stored for that id.
				AdEventDispatcher.listeners.put(id, new ViewState((InterstitialListener)target));
				break;
			case 4:
				WebPageHost.loadHandler(((LoggingChromeClient)target).host, "progress " + id);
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

	/**
	 * Shortcut for kind 3, which registers the listener under id.
	 */
	public EventDispatchRunnable(final int id, final InterstitialListener listener)
	{
		this.kind = 3;
		this.id = id;
		this.target = listener;
	}
}
