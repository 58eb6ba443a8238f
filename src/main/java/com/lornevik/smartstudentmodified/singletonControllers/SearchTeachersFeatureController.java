package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SearchTeachers;

import java.util.ArrayList;

/**
 * Singleton that runs the teacher search request and keeps the returned list, the chosen teacher
 * and its position until logout.
 */
public class SearchTeachersFeatureController implements IEventListener
{
    public static SearchTeachersFeatureController _searchTeachersFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;

    private ArrayList<Teachers> arr_Search_Teachers = null;
    private Teachers teachers = null;

    private int position = 1;

    private SearchTeachersFeatureController() {

    }

    /**
     * Lazily creates the one instance; the null check is not synchronized, so it assumes calls
     * from a single thread.
     */
    public static SearchTeachersFeatureController getInstance() {
        if (_searchTeachersFeatureController == null)
            _searchTeachersFeatureController = new SearchTeachersFeatureController();
        return _searchTeachersFeatureController;
    }

    public void searchTeachersFromServer(String name, String zip_code) {

        // The listener is registered before the request is sent so the reply event cannot arrive
        // before this controller is listening.
        _registerEventListeners();
        SearchTeachers searchTeachers = new SearchTeachers(name,zip_code);
        searchTeachers.send();
    }

    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * This API will return the position of the searched teacher selected by the user.
     */
    public int getSeletedsearchedTeacherPosition() {
        return this.position;
    }
    /**
     * This API will be used to set the position of the searched teacher selected by the user.
     * @param pos
     */
    public void setPosition(int pos) {
        this.position = pos;
    }

    /**
     * This API will return the searched teacher selected by the user.
     */
    public Teachers getSeletedsearchedteacher() {
        return this.teachers;
    }

    /**
     * This API will be used to set the searched teacher selected by the user.
     * @param teacher
     */
    public void setSeletedsearchedteacher(Teachers teacher) {
        this.teachers = teacher;
    }

    /**
     * This will return the list of searched teachers.
     */
    public ArrayList<Teachers> getSearchedTeacher() {
        return this.arr_Search_Teachers;
    }

    /**
     * This will clear the list of searched teachers.
     */
    public void clearArray() {

        // Only a non-empty list is cleared and dropped; an empty list is left in place, so the
        // getter can still return an empty list instead of null.
        if (arr_Search_Teachers != null && arr_Search_Teachers.size() > 0) {
            arr_Search_Teachers.clear();
            arr_Search_Teachers = null;
        }
    }

    /**
     * This will set the selected teacher to null.
     */
    public void setSelectedteacherNull()
    {
        if (teachers != null)
        {
            teachers = null;
        }
    }

    public void logout() {
        clearArray();
        setSelectedteacherNull();
    }

    @Override
    public int eventNotify(int eventId, Object eventData) {

        // Each request registers once and each reply unregisters, so a reply that arrives for
        // another event still removes this listener.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        ServerResponse response = (ServerResponse)eventData;
        int errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCodeId);
        Object responseObj = response.getResponseObject();

        // Only event 805 is handled; any other event id just unregisters and returns.
        if(eventId==805)
        {

            if (errorCodeId == 0) {
                // On success the whole list is replaced, not appended, so each search shows only
                // its own results.
                arr_Search_Teachers = (ArrayList<Teachers>) responseObj;
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(806, response);
            }
            else {
                // A non-zero error code means the response object is an ErrorInfo; 204, 400 and
                // all other codes each map to a separate outgoing event.
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(807, response);
                }
                else if(errorInfo.getErrorCode()== 400)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
                else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        return  2;
    }
}
