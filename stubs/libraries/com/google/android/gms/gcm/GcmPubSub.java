/* Stand-in for GCM's topic subscriptions (the push service cannot be had here): subscribe checks
 * its arguments and does nothing else; no topic message ever arrives. No network. */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {

    private GcmPubSub() {
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    /**
     * Only the arguments are checked here, while the library registers the token for the topic
     * with the GCM server.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IOException("No registration token");
        }
        if (topic == null || !topic.startsWith("/topics/")) {
            throw new IllegalArgumentException("Topic name must start with /topics/: " + topic);
        }
    }
}
