/*
 * Keeps the activity and achievement picked on one innovation-cell screen so that later screens
 * can read them back through one shared instance. getInstance makes that instance on its first
 * call and returns the same one after that. Every getter and setter works on its fields, so a
 * value one screen sets is what the next screen gets. Nothing changes the fields between screens
 * except the setters, and logout empties them but keeps the instance for reuse.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;

/**
 * Holds the selection shared by the innovation-cell screens: the chosen activity (its id and the
 * entry itself) and the chosen achievement. It lives for the whole process and keeps its state
 * until logout clears it. Same members as OnlineCourseFeatureController.
 */
public class InnovationCellFeatureController {
    /**
     * The only instance once getInstance has run; logout clears its fields but leaves this
     * reference set.
     */
    static InnovationCellFeatureController innovationCellFeatureController;
    int selectedActivityId = 0;
    /**
     * Set separately from selectedActivityId, so callers keep the two in step; nothing here checks
     * that the id matches this entry.
     */
    ActivityList selectedActivityList;
    AchievementModel achievementModel;

    /**
     * Lazy creation with no synchronization, so it assumes getInstance is only called from one
     * thread.
     */
    public static InnovationCellFeatureController getInstance() {
        if (innovationCellFeatureController == null) {
            innovationCellFeatureController = new InnovationCellFeatureController();
        }
        return innovationCellFeatureController;
    }

    public int getSelectedActivityId() {
        return selectedActivityId;
    }

    public void setSelectedActivityId(int selectedActivityId) {
        this.selectedActivityId = selectedActivityId;
    }

    public ActivityList getSelectedActivityList() {
        return selectedActivityList;
    }

    public void setSelectedActivityList(ActivityList selectedActivityList) {
        this.selectedActivityList = selectedActivityList;
    }

    public AchievementModel getAchievementModel() {
        return achievementModel;
    }

    public void setAchievementModel(AchievementModel achievementModel) {
        this.achievementModel = achievementModel;
    }

    /**
     * Resets every field to its starting value. An id of 0 means no activity is selected.
     */
    public void logout() {
        selectedActivityId = 0;
        selectedActivityList = null;
        achievementModel = null;
    }
}
