/*
 * Holds the state shared by the assign-points screens: the reason list, the chosen reason ID, and
 * the school ID, sender ID and entity that the activity sets and the assign request reads. One
 * instance is created on the first getInstance call and reused afterwards.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import java.util.ArrayList;
import java.util.List;

public class EmpAssignPointsFeatureController {

    public static EmpAssignPointsFeatureController empAssignPointsFeartureController;

    List<ThanQReasonModel> thanQReasonModelList = new ArrayList<>();
    /**
     * Stays 0 until setSelectedReasonId is called; the request sends it through String.valueOf, so
     * an unset value goes out as "0".
     */
    int selectedReasonId;

    private String senderId = "";
    private String schoolId = "";
    private String entity = "";

    public static EmpAssignPointsFeatureController getInstance() {
        if (empAssignPointsFeartureController == null) {
            empAssignPointsFeartureController = new EmpAssignPointsFeatureController();
        }
        return empAssignPointsFeartureController;
    }

    public List<ThanQReasonModel> getThanQReasonModelList() {
        return thanQReasonModelList;
    }

    public void setThanQReasonModelList(List<ThanQReasonModel> thanQReasonModelList) {
        // Stores the given list itself rather than a copy, so clearValues and logout later empty
        // that same object.
        this.thanQReasonModelList = thanQReasonModelList;
    }

    public int getSelectedReasonId() {
        return selectedReasonId;
    }

    public void setSelectedReasonId(int selectedReasonId) {
        this.selectedReasonId = selectedReasonId;
    }

    public void clearValues() {
        thanQReasonModelList.clear();
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    /**
     * Resets everything except senderId, which keeps its value until the activity sets it again.
     */
    public void logout() {

        thanQReasonModelList.clear();
        selectedReasonId = 0;
        schoolId = "";
        entity = "";
    }

}
