/*
 * Request body for assigning points, filled field by field in AssignPoints_SC.SubmitAssignPoint,
 * with Gson writing each field under its @SerializedName key. Points and Subject are Strings, so a
 * value such as "25" goes out as JSON text, not as a number.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParameterAssign {
    @SerializedName("SchoolID")
    String SchoolID;

    @Expose
    @SerializedName("SC_PRN")
    String SC_PRN;

    @SerializedName("SC_MemberID")
    String SC_MemberID;

    @SerializedName("STD_PRN")
    String STD_PRN;

    @SerializedName("Subject")
    String Subject;

    @SerializedName("Points")
    String Points;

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

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        this.Subject = subject;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        this.Points = points;
    }
}
