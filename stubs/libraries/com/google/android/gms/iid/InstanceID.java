/* Stand-in for Google Play services' InstanceID (the push service cannot be had here): the
 * install's identity is a random UUID made on first use and kept in the app's private
 * preferences, and getToken derives the push token from it locally ("stub-gcm-" + that UUID).
 * No network. */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS = "stub_instance_id";
    private static final String KEY_ID = "id";

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context == null ? null : context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (context == null) {
            throw new IOException("No context to keep the instance id in");
        }
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("No sender id");
        }
        // One token for every sender and scope, built locally, while the library fetches a token
        // for each sender and scope from the server.
        return "stub-gcm-" + installId();
    }

    private String installId() {
        synchronized (InstanceID.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return id;
        }
    }
}
