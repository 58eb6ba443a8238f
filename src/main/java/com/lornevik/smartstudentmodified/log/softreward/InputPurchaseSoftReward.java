/*
 * Request body sent when a student buys a soft reward. Gson writes the three fields under the
 * snake_case keys given in @SerializedName. purchaseSoftRewards in the list fragment fills the
 * school id and PRN from the selected student, and the reward id from the tapped list item.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputPurchaseSoftReward {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("stud_prn")
    @Expose
    private String studPrn;

    @SerializedName("softreward_id")
    @Expose
    private String softrewardId;

    public String getSoftrewardId() {
        return softrewardId;
    }

    public void setSoftrewardId(String softrewardId) {
        this.softrewardId = softrewardId;
    }

    public String getStudPrn() {
        return studPrn;
    }

    public void setStudPrn(String studPrn) {
        this.studPrn = studPrn;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }


}
