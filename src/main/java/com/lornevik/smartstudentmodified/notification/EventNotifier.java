/*
 * Keeps its listeners in one list sorted from highest to lowest priority. Every method that
 * touches that list locks the notifier. eventNotify holds the lock only while copying the list, so
 * listener code runs without the lock and may itself register or unregister listeners.
 * eventNotifyOnThread runs the same delivery on a separate thread.
 */
package com.lornevik.smartstudentmodified.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers events to its listeners, highest priority first. A listener that returns
 * EVENT_CONSUMED or EVENT_ERROR stops the delivery of that event; EVENT_PROCESSED and
 * EVENT_IGNORED pass it on. Delivery runs over a snapshot of the listeners, so a listener may
 * unregister itself (or others) while an event is delivered. Registering a listener twice is
 * ignored.
 */
public class EventNotifier
{
	private static class Entry
	{
		final IEventListener listener;
		final int priority;

		Entry(IEventListener listener, int priority)
		{
			this.listener = listener;
			this.priority = priority;
		}
	}

	/**
	 * Guarded by this notifier's lock. It is read or changed only inside synchronized methods or
	 * blocks.
	 */
	private final List<Entry> _listeners = new ArrayList<>();

	public synchronized void registerListener(IEventListener listener, int priority)
	{
		// A null listener is dropped here, so delivery never meets a null entry.
		if (listener == null)
			return;
		for (Entry entry : _listeners)
		{
			// Compares by identity (==), not equals. Two distinct objects that are equal are both
			// registered.
			if (entry.listener == listener)
				return;
		}
		int index = 0;
		// Skips entries whose priority is greater than or equal to the new one, so equal
		// priorities are called in registration order. Example: with priorities [10, 5, 5], a new
		// listener at 5 goes to index 3, and one at 7 goes to index 1.
		while (index < _listeners.size() && _listeners.get(index).priority >= priority)
			index++;
		_listeners.add(index, new Entry(listener, priority));
	}

	public synchronized void unRegisterListener(IEventListener listener)
	{
		// Matches by identity. A listener that was never registered, or null, leaves the list
		// unchanged.
		for (int i = 0; i < _listeners.size(); i++)
		{
			if (_listeners.get(i).listener == listener)
			{
				_listeners.remove(i);
				return;
			}
		}
	}

	private synchronized boolean isRegistered(IEventListener listener)
	{
		for (Entry entry : _listeners)
		{
			if (entry.listener == listener)
				return true;
		}
		return false;
	}

	/**
	 * Delivers the event on the calling thread and returns the state of the last listener that
	 * received it (EVENT_IGNORED when nobody did).
	 */
	public int eventNotify(int eventId, Object data)
	{
		List<Entry> snapshot;
		synchronized (this)
		{
			// A listener registered while this event is being delivered is not in the copy, so it
			// hears only later events.
			snapshot = new ArrayList<>(_listeners);
		}
		// Each listener that runs overwrites this value. For example, PROCESSED from the first and
		// IGNORED from the second returns IGNORED.
		int state = EventState.EVENT_IGNORED;
		for (Entry entry : snapshot)
		{
			// one removed by an earlier listener of this delivery no longer hears it
			if (!isRegistered(entry.listener))
				continue;
			state = entry.listener.eventNotify(eventId, data);
			if (state == EventState.EVENT_CONSUMED || state == EventState.EVENT_ERROR)
				break;
		}
		return state;
	}

	/**
	 * Delivers the event on a new thread, so that a listener may post from inside its own
	 * eventNotify without being called back re-entrantly.
	 */
	public void eventNotifyOnThread(final int eventId, final Object data)
	{
		// Each call starts a fresh thread. Two posts may therefore reach listeners in either
		// order, and the returned state is discarded.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				eventNotify(eventId, data);
			}
		}, "EventNotifier-" + eventId).start();
	}
}
