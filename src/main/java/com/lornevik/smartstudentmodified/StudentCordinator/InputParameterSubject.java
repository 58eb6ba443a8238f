/*
 * Request body for the subject-list call, filled in AssignPoints_SC.GetSubjectList. Its four keys
 * match the first four of InputParameterAssign, so both requests identify the school, member and
 * students the same way.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParameterSubject {
    @SerializedName("SchoolID")
    String SchoolID;

    @SerializedName("SC_PRN")
    String SC_PRN;

    @SerializedName("SC_MemberID")
    String SC_MemberID;

    @Expose
    @SerializedName("STD_PRN")
    String STD_PRN;

    public String getSTD_PRN() {
        return STD_PRN;
    }

    public void setSTD_PRN(String STD_PRN) {
        this.STD_PRN = STD_PRN;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        this.SchoolID = schoolID;
    }

    public String getSC_PRN() {
        return SC_PRN;
    }

    public void setSC_PRN(String SC_PRN) {
        this.SC_PRN = SC_PRN;
    }

    public String getSC_MemberID() {
        return SC_MemberID;
    }

    public void setSC_MemberID(String SC_MemberID) {
        this.SC_MemberID = SC_MemberID;
    }
}
