/* Stand-in for the Facebook SDK's GraphResponse (Facebook's Graph service cannot be had here):
 * what a GraphRequest answered, handed to its callback next to the JSON object. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;
    private final String error;

    GraphResponse(JSONObject object, String error) {
        this.object = object;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse (stand-in) " + (error != null ? "error: " + error : "object: " + object) + "}";
    }
}
