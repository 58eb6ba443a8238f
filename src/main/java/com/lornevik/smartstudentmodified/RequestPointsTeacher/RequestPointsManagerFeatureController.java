/*
 * Keeps the state of the teacher request-for-points flow in one lazily created shared instance:
 * the selected manager, the fetched activity and subject lists, paging values, selection flags,
 * the sender and school identifiers and an achievement model. Screens write into it and later
 * screens read from it. For example, SubjectActivityPieFragment reads the selected manager and
 * school id to build its requests and stores the returned lists here. Its loadFragment sets the
 * selection flags and refills the activity list before opening ActivitySubjectListFragment. The
 * list getters hand out the live list objects, so callers that clear or add to them change the
 * shared state.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;

import java.util.ArrayList;
import java.util.List;

public class RequestPointsManagerFeatureController {
    /**
     * The one shared instance; null until the first getInstance call.
     */
    private static RequestPointsManagerFeatureController _StudentFeatureController = null;

    /**
     * Null until set; logout sets them to empty strings rather than back to null.
     */
    private String senderId,schoolId,senderEntity;
    private ArrayList<ManagerListModel> managerListModelArrayList = new ArrayList<>();
    private List<ActivityList> activityList = new ArrayList<>();

    private List<TeacherSubjectModel> subjectList = new ArrayList<>();
    private ManagerListModel selectedManager = null;
    /**
     * Paging values that are only stored here; logout puts both back to 0.
     */
    private int lastOffsetId = 0;
    private int totalCount = 0;
    /**
     * selectedActivity and selectedSubject are written together by each loadFragment call in the
     * pie fragments.
     */
    private boolean selectedActivity=false,selectedSubject=false,isInnovationActivity=false;
    private int selectedActivityId = 0;
    private String selectedSubjectId = "";
    AchievementModel achievementModel;


    private RequestPointsManagerFeatureController()// singleton class, instances are only created through getInstance()
    {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * screen reads and writes the same fields.
     */
    public static RequestPointsManagerFeatureController getInstance() {
        if (_StudentFeatureController == null) {
            _StudentFeatureController = new RequestPointsManagerFeatureController();
        }

        return _StudentFeatureController;
    }


    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }

    public void clearManagerList() {
       managerListModelArrayList.clear();
    }

    /**
     * Returns the live list, so clearing or filling it elsewhere changes what every other reader
     * sees.
     */
    public ArrayList<ManagerListModel> getManagerListModelArrayList() {
        return managerListModelArrayList;
    }

    /**
     * Swaps the reference; a list fetched earlier through the getter keeps pointing at the old
     * object.
     */
    public void setManagerListModelArrayList(ArrayList<ManagerListModel> managerListModelArrayList) {
        this.managerListModelArrayList = managerListModelArrayList;
    }

    public ManagerListModel getSelectedManager() {
        return selectedManager;
    }

    public void setSelectedManager(ManagerListModel selectedManager) {
        this.selectedManager = selectedManager;
    }

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    /**
     * Replaces the reference with the caller's list; the pie fragments pass the response list
     * itself.
     */
    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isSelectedActivity() {
        return selectedActivity;
    }

    public void setSelectedActivity(boolean selectedActivity) {
        this.selectedActivity = selectedActivity;
    }

    public boolean isSelectedSubject() {
        return selectedSubject;
    }

    public void setSelectedSubject(boolean selectedSubject) {
        this.selectedSubject = selectedSubject;
    }

    public int getSelectedActivityId() {
        return selectedActivityId;
    }

    public void setSelectedActivityId(int selectedActivityId) {
        this.selectedActivityId = selectedActivityId;
    }

    public String getSelectedSubjectId() {
        return selectedSubjectId;
    }

    public void setSelectedSubjectId(String selectedSubjectId) {
        this.selectedSubjectId = selectedSubjectId;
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

    public String getSenderEntity() {
        return senderEntity;
    }

    public void setSenderEntity(String senderEntity) {
        this.senderEntity = senderEntity;
    }

    public boolean isInnovationActivity() {
        return isInnovationActivity;
    }

    public void setInnovationActivity(boolean innovationActivity) {
        isInnovationActivity = innovationActivity;
    }

    public AchievementModel getAchievementModel() {
        return achievementModel;
    }

    public void setAchievementModel(AchievementModel achievementModel) {
        this.achievementModel = achievementModel;
    }

    public List<TeacherSubjectModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<TeacherSubjectModel> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Clears the manager and activity lists in place, so screens still holding them see them
     * empty. It then returns the selection, paging and sender fields and the achievement model to
     * their start values.
     */
    public void logout() {
        managerListModelArrayList.clear();
        activityList.clear();
        selectedManager = null;
        lastOffsetId = 0;
        totalCount = 0;
        selectedActivity=false;
        selectedSubject=false;
        isInnovationActivity = false;
        selectedActivityId = 0;
        selectedSubjectId = "";

        senderId = "";
        schoolId="";
        senderEntity="";
        achievementModel=null;
    }
}
