/*
 * Holds one school record from the "posts" array of an Output_schoolid reply. Gson maps each
 * snake_case JSON key to the camelCase field beside it, and every value, the IDs included, is kept
 * as a String. A numeric ID therefore arrives as text such as "12" rather than the number 12, and
 * any key missing from the JSON leaves its field null.
 */
package com.lornevik.smartstudentmodified.Searchschoolid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post3 {
    @SerializedName("scadmin_state")
    @Expose
    private String scadminState;
    @SerializedName("scadmin_city")
    @Expose
    private String scadminCity;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    /**
     * The two aicte_ values are separate keys, so either can be null while the other is set.
     */
    @SerializedName("aicte_application_id")
    @Expose
    private String aicteApplicationId;
    @SerializedName("aicte_permanent_id")
    @Expose
    private String aictePermanentId;

    public String getScadminState() {
        return scadminState;
    }

    public String getScadminCity() {
        return scadminCity;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAicteApplicationId() {
        return aicteApplicationId;
    }

    public String getAictePermanentId() {
        return aictePermanentId;
    }

    public void setScadminState(String scadminState) {
        this.scadminState = scadminState;
    }

    public void setScadminCity(String scadminCity) {
        this.scadminCity = scadminCity;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setAicteApplicationId(String aicteApplicationId) {
        this.aicteApplicationId = aicteApplicationId;
    }

    public void setAictePermanentId(String aictePermanentId) {
        this.aictePermanentId = aictePermanentId;
    }
}
