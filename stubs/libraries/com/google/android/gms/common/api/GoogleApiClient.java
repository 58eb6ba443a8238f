/* Stand-in for Google Play services' GoogleApiClient (Play services cannot be had here): holds the
 * APIs it was built with and the activity that manages it. There is no service to connect to, so
 * it never fails and never calls its OnConnectionFailedListener. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;

    private GoogleApiClient(Context context, Map<Api<?>, Object> apis) {
        this.context = context;
        this.apis = apis;
    }

    public static final class Builder {

        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("Null context is not permitted.");
            }
            this.context = context;
        }

        /**
         * Only the activity is checked here and the listener is dropped, while the library
         * connects and disconnects the client along with the activity.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            if (activity == null) {
                throw new NullPointerException("Null activity is not permitted.");
            }
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new LinkedHashMap<>(apis));
        }
    }
}
