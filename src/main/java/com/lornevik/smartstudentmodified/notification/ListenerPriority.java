package com.lornevik.smartstudentmodified.notification;

/**
 * This class provides listener priorities
 */

public class ListenerPriority
{
	/** HIGHEST PRIORITY FOR ALL LISTENERS POST LOGICS (Cart/Utility)*/
	public static final int PRIORITY_HIGH = 1000;
	
	/** NORMAL PRIORITY FOR ALL LISTENERS THAT DO LOGICS */
	public static final int PRIORITY_MEDIUM = 500;
	
	/** LOWEST PRIORITY FOR ALL LISTENERS THAT JUST DO ANY CHANGES TO UI */
	public static final int PRIORITY_LOW = 100;
}
