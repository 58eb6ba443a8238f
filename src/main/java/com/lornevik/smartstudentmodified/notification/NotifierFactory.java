/*
 * Keeps one EventNotifier per integer id inside a single instance that is created when the class
 * loads. getNotifier is synchronized, so threads asking for the same id always receive the same
 * notifier. Notifiers are never removed.
 */
package com.lornevik.smartstudentmodified.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the numbered notifiers (1 network events, 10 server and UI events, ...), making each
 * on its first request.
 */
public class NotifierFactory
{
	private static final NotifierFactory _instance = new NotifierFactory();

	private final Map<Integer, EventNotifier> _notifiers = new HashMap<>();

	private NotifierFactory()
	{
	}

	public static NotifierFactory getInstance()
	{
		return _instance;
	}

	public synchronized EventNotifier getNotifier(int notifierId)
	{
		EventNotifier notifier = _notifiers.get(notifierId);
		// Any int works as an id. An id not seen before silently gets a new, empty notifier
		// instead of an error.
		if (notifier == null)
		{
			notifier = new EventNotifier();
			_notifiers.put(notifierId, notifier);
		}
		return notifier;
	}
}
