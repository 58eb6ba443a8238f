/* Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in is a service that cannot be
 * had here): the fragment forwards its activity results to it. The stand-in sign-in never goes
 * through another activity (see LoginManager), so no result is ever its own. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns true when the result belonged to a Facebook screen; here it never does. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false here, while the SDK's manager passes the result of its login
                    // screen on to the registered callback.
                    return false;
                }
            };
        }
    }
}
