/*
 * Fetches a student's teacher list, in offset-based pages, and the subject list from the server,
 * keeps both in one shared instance, and re-broadcasts each reply on notifier 10 as a success or
 * error event. Each send method registers this controller as a listener, then builds and sends its
 * request. Replies come back through eventNotify, which stores the data and posts a follow-up
 * event. Teacher pages accumulate until cleared, while a subject reply replaces the whole subject
 * list. A pending-request counter keeps the listener registered until every outstanding teacher or
 * subject request has been answered.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetSubjects;
import com.lornevik.smartstudentmodified.webservices.StudentTeachers;

import java.util.ArrayList;

public class TeachersFeatureController implements IEventListener {
    boolean flag = false;
    public static TeachersFeatureController _TeachersFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    private ArrayList<Teachers> arr_Teachers = new ArrayList<>();
    private ArrayList<Teachers> arr_Subjects = new ArrayList<>();
    private Teachers teachers = null;
    private int position = 1;
    /**
     * Kept only for callers to track paging; the request methods take their offset as a parameter
     * and never read this.
     */
    private int lastOffsetId = 0;
    /**
     * Count of sent requests whose reply has not yet arrived; it is changed only under this
     * object's monitor, in _registerEventListeners and eventNotify.
     */
    private int pendingRequests = 0;

    private TeachersFeatureController() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so the lists
     * and the selection persist until they are cleared or logout runs.
     */
    public static TeachersFeatureController getInstance() {
        if (_TeachersFeatureController == null) {
            _TeachersFeatureController = new TeachersFeatureController();
        }
        return _TeachersFeatureController;
    }

    public void getTeachersListFromServer(String AuthToken, String studnetID, int offset) {
        this._registerEventListeners();
        StudentTeachers studentTeachers = new StudentTeachers(AuthToken, studnetID, offset);
        studentTeachers.send();
    }

    public void getSubjectListFromServer(String AuthToken, String studnetID) {
        this._registerEventListeners();
        GetSubjects subjects = new GetSubjects(AuthToken, studnetID);
        subjects.send();
    }

    /**
     * Only the 0-to-1 step registers. For a teacher request and a subject request sent back to
     * back, the counter goes 0 to 1 (register), then 1 to 2. The first reply drops it to 1 and
     * keeps the listener, and the second drops it to 0 and unregisters.
     */
    private synchronized void _registerEventListeners() {
        if (pendingRequests++ == 0) {
            NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        }
    }

    public int getSeletedTeacherPosition() {
        return position;
    }

    public void setSeletedTeacherPosition(int pos) {
        this.position = pos;
    }

    public Teachers getSeletedTeacher() {
        return teachers;
    }

    public void setSeletedTeacher(Teachers teacher) {
        this.teachers = teacher;
    }

    public ArrayList<Teachers> getTeachers() {
        return this.arr_Teachers;
    }

    public ArrayList<Teachers> setTeachers(ArrayList<Teachers> arr_teacher) {
        return this.arr_Teachers = arr_teacher;
    }

    /**
     * Empties the existing list in place, so a reference obtained earlier from getTeachers sees it
     * emptied.
     */
    public void clearTeacherList() {
        if (this.arr_Teachers != null && this.arr_Teachers.size() > 0) {
            this.arr_Teachers.clear();
        }
    }

    public void clearSubjectList() {
        if (this.arr_Subjects != null && this.arr_Subjects.size() > 0) {
            this.arr_Subjects.clear();
        }
    }

    public ArrayList<Teachers> getArr_Subjects() {
        return arr_Subjects;
    }

    public void setArr_Subjects(ArrayList<Teachers> arr_Subjects) {
        this.arr_Subjects = arr_Subjects;
    }

    public void setSelectedTeacherNull() {
        if (this.teachers != null) {
            this.teachers = null;
        }
    }

    /**
     * Linear search comparing ID with each subject's name, not an id field; returns the first
     * match, or null if none. arr_Subjects must be non-null, and ID must be non-null whenever the
     * list has entries.
     */
    public Teachers getSubject(String ID) {
        ArrayList<Teachers> _arrSubject = getArr_Subjects();
        Teachers model = null;
        for (int i = 0; i < _arrSubject.size(); i++) {
            if (ID.equals(_arrSubject.get(i).getSubject_Name())) {
                model = _arrSubject.get(i);
                break;
            }
        }
        return model;
    }

    /**
     * Clears the teacher pages and the selected teacher only; subjects, selected position and
     * lastOffsetId are kept.
     */
    public void logout() {
        this.clearTeacherList();
        this.setSelectedTeacherNull();
    }

    @Override
    public int eventNotify(int eventID, Object objServerResponse) {
        // The listener is removed once every request sent has had its reply, so each request must
        // register again before sending.
        if (eventID == 171 || eventID == 340) {
            synchronized (this) {
                // The floor at zero keeps a reply that has no matching send from driving the
                // counter negative.
                if (pendingRequests > 0) {
                    pendingRequests--;
                }
                if (pendingRequests == 0) {
                    NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                }
            }
        }
        Log.i(_TAG, " " + eventID);
        // Every event reaching this listener is cast to ServerResponse and logged, including ones
        // the switch below ignores.
        ServerResponse response = (ServerResponse) objServerResponse;
        int error_id = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + error_id);
        Object responseObject = response.getResponseObject();
        int errCd = 0;
        switch (eventID) {
            // teacher list response
            case 171:
                if (error_id == 0) {
                    ArrayList<Teachers> list = (ArrayList<Teachers>) responseObject;
                    if (list != null && list.size() > 0) {
                        // Appends rather than replaces, so each further page extends the list. An
                        // empty or null page adds nothing but still posts 172.
                        arr_Teachers.addAll(list);
                    }
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(172, response);

                } else {
                    // On failure the response object is an ErrorInfo whose code selects the event:
                    // 204 posts 173, 400 posts 166, 224 posts 1767, and any other code 167.
                    errCd = ((ErrorInfo) responseObject).getErrorCode();
                    if (errCd == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(173, response);
                    } else if (errCd == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                    } else if (errCd == 224) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1767, response);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                    }
                }

                break;


            // subject list response
            case 340:

                //if server response ==success
                if (error_id == 0) {
                    // Adopts the reply list object itself as the subject list, discarding the
                    // previous one.
                    arr_Subjects = (ArrayList<Teachers>) responseObject;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(341, response);
                } else {
                    // Unlike the teacher reply, code 224 has no branch here and falls through to
                    // 167.
                    errCd = ((ErrorInfo) responseObject).getErrorCode();
                    if (errCd == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(342, response);
                    } else if (errCd == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                    }
                }
                break;
        }
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
