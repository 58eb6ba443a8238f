package com.lornevik.smartstudentmodified.notification;

/**
 * This class contains various states that can occur when eventNotify occurs
 */

public class EventState
{
	/*
	 * This state will be used by listeners to inform Notifier that an event has been
	 * consumed and wont be passed on to other listeners
	 */
	public static final int EVENT_CONSUMED = 1;

	/*
	 * This state will be used by listeners to inform Notifier that an event has been
	 * processed by the listener but needs to be passed on to other listeners
	 */
	public static final int EVENT_PROCESSED = 2;
	
	/*
	 * This state will be used by listeners to inform Notifier that an event has been
	 * ignored but needs to be passed on to listeners
	 */
	public static final int EVENT_IGNORED = 3;
	
	/*
	 * This state will be used by listeners to inform Notifier that an error has occured
	 * when handling the particular event, the handling will stop if such a thing occurs
	 */
	public static final int EVENT_ERROR = 4;
}
