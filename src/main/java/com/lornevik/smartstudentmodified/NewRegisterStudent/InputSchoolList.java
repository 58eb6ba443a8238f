/*
 * Holds only the api_key value that Gson sends; the school-list request carries nothing else.
 */
package com.lornevik.smartstudentmodified.NewRegisterStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version3/display_school_list.php (getSchoolList); the key is the one
 * webservices.GetSchoolName sends to the same script (api_key, value "123").
 */
public class InputSchoolList {

    @SerializedName("api_key")
    @Expose
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
