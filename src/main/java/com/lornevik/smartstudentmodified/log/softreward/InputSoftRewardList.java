/*
 * A one-field body: the caller sets user_type and Gson writes it out, and if the field is never
 * set a default Gson sends an empty object.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of softrewardslist_API.php: the soft rewards offered to a user type.
 */
public class InputSoftRewardList {

    @SerializedName("user_type")
    @Expose
    private String userType;

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
