/*
 * Holds one activity type text filled by Gson. It stays null if the key is absent.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One activity type (a tile label such as "Innovation Cell") from activity_list.php.
 */
public class ActivityTypeModel {

    @SerializedName("activity_type")
    @Expose
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
