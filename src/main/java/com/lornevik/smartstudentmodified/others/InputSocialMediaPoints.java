/*
 * Request body that pairs a student with a media item and a points value, serialised by Gson under
 * std_PRN, media_id, points and school_id. All four fields are strings, so points travels as text
 * rather than as a number, and Gson omits any field left null unless it is configured to serialise
 * nulls.
 */
package com.lornevik.smartstudentmodified.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSocialMediaPoints {
    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;
    @SerializedName("media_id")
    @Expose
    private String mediaId;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public String getStdPRN() {
        return stdPRN;
    }

    public void setStdPRN(String stdPRN) {
        this.stdPRN = stdPRN;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
