/*
 * Gson serializes these fields under their JSON names; the coordinates and the range are sent as
 * strings, exactly as the caller formats them.
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of map_service_API_V3.php: sponsors within a range of a location, one page from
 * offset on.
 */
public class InputSponsorList {

    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * The JSON key is "long", which is a Java keyword, so the field is named _long and the
     * annotation maps it back.
     */
    @SerializedName("long")
    @Expose
    private String _long;
    @SerializedName("entity_type")
    @Expose
    private String entityType;
    @SerializedName("loc_type")
    @Expose
    private String locType;
    @SerializedName("range")
    @Expose
    private String range;
    /**
     * An int that defaults to 0 when never set, which asks for the page that starts at the first
     * sponsor.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setLocType(String locType) {
        this.locType = locType;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
