/*
 * Holds six text values of one platform, filled by Gson. Name and key id have only getters. Id,
 * image, points and status can also be set, which lets the app change an entry locally, for
 * example after a claim.
 */
package com.lornevik.smartstudentmodified.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One social media platform with the points it earns. The keys contain spaces, as the server sends them;
 * status is "True" once the points were claimed and "False" before.
 */
public class SocialPointsModel {

    @SerializedName("Media Name")
    @Expose
    private String mediaName;

    @SerializedName("Media Id")
    @Expose
    private String mediaId;

    @SerializedName("Image")
    @Expose
    private String image;

    @SerializedName("Key Id")
    @Expose
    private String keyId;

    /**
     * Kept as text, so it has to be parsed before any arithmetic. Non-numeric text would make
     * Integer.parseInt throw.
     */
    @SerializedName("Points")
    @Expose
    private String points;

    /**
     * Compared as text. "True" and "true" are different strings to equals.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
