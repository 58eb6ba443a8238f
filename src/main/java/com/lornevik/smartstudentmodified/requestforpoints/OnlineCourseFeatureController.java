/*
 * Keeps the online-course selection state in one shared, lazily created instance. That state is
 * the chosen activity id, the chosen ActivityList item, a SubActivityModel and an
 * AchievementModel. Screens that share it set and read these values through the accessors. logout
 * puts all four back to their starting values.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

public class OnlineCourseFeatureController {
    /**
     * Holds the sole instance; getInstance creates it on first use and returns the same object
     * afterwards.
     */
    static OnlineCourseFeatureController inputParameterDisplayBlog;
    /**
     * Starts at 0, and logout returns it to 0.
     */
    int selectedActivityId = 0;
    ActivityList selectedActivityList;
    SubActivityModel subActivityModel;
    AchievementModel achievementModel;

    public static OnlineCourseFeatureController getInstance() {
         if(inputParameterDisplayBlog==null){
            inputParameterDisplayBlog=new OnlineCourseFeatureController();
        }
        return inputParameterDisplayBlog;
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

    public SubActivityModel getSubActivityModel() {
        return subActivityModel;
    }

    public void setSubActivityModel(SubActivityModel subActivityModel) {
        this.subActivityModel = subActivityModel;
    }

    public AchievementModel getAchievementModel() {
        return achievementModel;
    }

    public void setAchievementModel(AchievementModel achievementModel) {
        this.achievementModel = achievementModel;
    }

    /**
     * Clears the stored selections but keeps the instance, so later getInstance calls reuse the
     * same object with empty state.
     */
    public void logout() {
        selectedActivityId = 0;
        selectedActivityList=null;
        subActivityModel=null;
        achievementModel=null;
    }
}
