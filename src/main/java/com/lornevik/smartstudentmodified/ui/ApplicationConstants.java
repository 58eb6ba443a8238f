/*
 * Holds one shared int constant, RESULT_LOAD_IMG, equal to 1.
 */
package com.lornevik.smartstudentmodified.ui;

public class ApplicationConstants {
    public static final int RESULT_LOAD_IMG = 1;
}
