/*
 * Shared constants: the local broadcast action and preference key written by
 * RegistrationIntentService, plus a sender id and an int constant.
 */
package com.lornevik.smartstudentmodified.gcm;

public class GCMPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";

}
