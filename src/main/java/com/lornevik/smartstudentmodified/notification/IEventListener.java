package com.lornevik.smartstudentmodified.notification;

/**
 * Listeners return one of the EventState values. The Notifier uses it to decide whether later
 * listeners still receive the same event.
 */
public interface IEventListener
{
	/**
	 * eventNotify is called by the Notifer on the listeners to pass in events
	 * @param eventId An Integer that represents the unique id of an event
	 * @param objData An object containing any additional information
	 * @return Returns the state of processing the present event by listener
	 */
	public int eventNotify(int eventId, Object objData);
}
