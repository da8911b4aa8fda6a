/*
 * Adapts an EventLiveData to a one-value callback: each accepted value is cast to Throwable and
 * posted as the target's error.
 */
package app.viewmodel;

import app.ui.callbacks.listeners.ValueConsumer;
import app.ui.events.EventLiveData;

public final class ErrorForwarder implements ValueConsumer
{
	public final EventLiveData target;

	public ErrorForwarder(EventLiveData target) {
		this.target = target;
	}

	@Override
	public final void accept(Object obj)
	{
		target.postError((Throwable)obj);
	}
}
