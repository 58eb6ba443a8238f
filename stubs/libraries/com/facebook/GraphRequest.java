/* Stand-in for the Facebook SDK's GraphRequest (Facebook's Graph service cannot be had here): the
 * "me" request answers from the profile held by the access token it was made with (which only a
 * test's LoginManager.setTestResult(...) provides), limited to the "fields" parameter when one is
 * given. No network: the answer is posted to the main thread, as a request's callback would be. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        // The answer is built from the token's stored profile on the main thread with no network
        // call, while the SDK sends the request to the Graph API in the background and returns a
        // task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (accessToken == null) {
                    callback.onCompleted(null, new GraphResponse(null, "no access token"));
                    return;
                }
                JSONObject me = new JSONObject();
                String fields = parameters.getString("fields");
                try {
                    put(me, fields, "id", accessToken.userId);
                    put(me, fields, "name", accessToken.name);
                    put(me, fields, "email", accessToken.email);
                } catch (JSONException e) {
                    callback.onCompleted(null, new GraphResponse(null, e.getMessage()));
                    return;
                }
                callback.onCompleted(me, new GraphResponse(me, null));
            }
        });
    }

    /** Adds a profile value when it is known and was asked for (no "fields" asks for all). */
    private static void put(JSONObject me, String fields, String key, String value) throws JSONException {
        if (value == null) {
            return;
        }
        if (fields != null) {
            boolean asked = false;
            for (String f : fields.split(",")) {
                if (f.trim().equals(key)) {
                    asked = true;
                }
            }
            if (!asked) {
                return;
            }
        }
        me.put(key, value);
    }
}
