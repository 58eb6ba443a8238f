/*
 * Lazily created shared holder for the feedback flow. SubjectListActivity stores the fetched
 * subject list here, and SubjectAdapter stores the tapped subject here before starting
 * FeedBackActivity, which then needs to find it on this instance. logout resets both.
 */
package com.lornevik.smartstudentmodified.Feedback;

import java.util.ArrayList;
import java.util.List;

public class SendFeedbackFeatureController {
    static SendFeedbackFeatureController sendFeedbackFeatureController;
    private List<StudentSubject> subjectList = new ArrayList<>();
    StudentSubject selectedSubject;

    public static SendFeedbackFeatureController getInstance() {
        if (sendFeedbackFeatureController == null) {
            sendFeedbackFeatureController = new SendFeedbackFeatureController();
        }
        return sendFeedbackFeatureController;
    }

    public StudentSubject getSelectedSubject() {
        return selectedSubject;
    }

    public void setSelectedSubject(StudentSubject selectedSubject) {
        this.selectedSubject = selectedSubject;
    }

    public List<StudentSubject> getSubjectList() {
        return subjectList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here too.
     */
    public void setSubjectList(List<StudentSubject> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * clear() empties the list object last passed to setSubjectList, which is also the list held
     * by SubjectListActivity.
     */
    public void logout() {
        selectedSubject = null;
        subjectList.clear();
    }


}
