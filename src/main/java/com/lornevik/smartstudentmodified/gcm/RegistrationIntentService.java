/*
 * Obtains a GCM registration token on the IntentService worker thread and saves it under "KEY_GCM"
 * through SmartCookieSharedPreferences. It then subscribes the token to each topic in TOPICS. The
 * result is recorded as SENT_TOKEN_TO_SERVER in the default SharedPreferences: true on success,
 * false if any step throws. A local REGISTRATION_COMPLETE broadcast follows in both cases.
 */
package com.lornevik.smartstudentmodified.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {
    private static final String APP_VERSION = "appVersion";
    public static final String REG_ID = "regId";
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};
    GoogleCloudMessaging gcm;

    public RegistrationIntentService() {
        // The name passed to IntentService is used for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        try {

            InstanceID instanceID = InstanceID.getInstance(this);

            // getToken blocks on network I/O, which is acceptable because onHandleIntent runs off
            // the main thread.
            String registrationToken = instanceID.getToken(GCMPreferences.GOOGLE_SENDER_ID,
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                    null);

            Log.i(TAG, "GCM Registration Token received");

            // The token is saved before subscribing, so if subscription fails the token stays
            // saved while the flag is set to false.
            sendRegistrationToServer(registrationToken);

            subscribeTopics(registrationToken);

            // Remember that the token has been stored.
            sharedPreferences.edit().putBoolean(GCMPreferences.SENT_TOKEN_TO_SERVER, true).apply();

        } catch (Exception e) {
            // Catching Exception means any failure, not only an IOException from subscription,
            // marks the token as not sent.
            Log.d(TAG, "Failed to complete token refresh", e);
            // Mark the token as not stored.
            sharedPreferences.edit().putBoolean(GCMPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }

        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent(GCMPreferences.REGISTRATION_COMPLETE);
        // Sent after the try/catch so listeners are told in both cases; they must read
        // SENT_TOKEN_TO_SERVER to tell success from failure.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        SmartCookieSharedPreferences.setGCMSharedPreference("KEY_GCM", token);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // Each name is prefixed to form a topic path; "global" becomes "/topics/global".
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
