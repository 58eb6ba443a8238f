/* Stand-in for Google Cloud Messaging (the push service cannot be had here): register gives the
 * install's locally derived token from the InstanceID stand-in ("stub-gcm-" + a UUID kept per
 * install). No network, and no messages ever arrive. */
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("No sender id");
        }
        // The token is made locally from the first sender id only, while the library obtains it
        // from the GCM servers.
        return InstanceID.getInstance(context).getToken(senderIds[0], INSTANCE_ID_SCOPE, null);
    }
}
