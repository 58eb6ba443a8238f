/*
 * Drives the add-subject flow through one shared controller. Each request method registers this
 * object on notifier 10 and sends one web-service call. eventNotify later gets the reply,
 * unregisters, and re-broadcasts it on the same notifier under a new event code, chosen from the
 * reply's event and error id. A 908 reply stores a SemesterArray, and a 913 reply appends teachers
 * into that same object, so the lookups by subject or teacher name rely on a 908 reply or
 * setSemesterArray having come first. The string lists and the cached subject and teacher are
 * holders that callers fill and read through the getters and setters.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SemesterArray;
import com.lornevik.smartstudentmodified.models.Subjects;
import com.lornevik.smartstudentmodified.models.TeacherModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AddStudentSubject;
import com.lornevik.smartstudentmodified.webservices.DisplayTeacherSubject;
import com.lornevik.smartstudentmodified.webservices.GetReleventSubjDeatils;
import com.lornevik.smartstudentmodified.webservices.StudentSubjectDetails;

import java.util.ArrayList;

/**
 * The private constructor and getInstance make all fields below state that every caller of this
 * class shares.
 */
public class AddSubjectFeatureController implements IEventListener {

    /**
     * Filled by getInstance on its first call and returned by every later call.
     */
    private static AddSubjectFeatureController addTeacherSubjectFeatureController;
    /**
     * Stays null until a successful 908 reply or setSemesterArray assigns it; getSubject(String),
     * getTeacher(String) and the 913 branch all read through it.
     */
    private SemesterArray semesterArray=null;
    /**
     * Holds the last subject matched by getSubject(String) or passed to setSubject(Subjects); it
     * is separate from the subject1 list.
     */
    private Subjects subject;
    /**
     * Holds the last teacher matched by getTeacher(String), kept between calls, so a lookup that
     * finds no match returns the previous one.
     */
    private TeacherModel teacherModel;
    /**
     * Replaced by each successful 913 reply rather than merged, while the same entries are also
     * appended to semesterArray's teacher list.
     */
    ArrayList<TeacherModel> arrayList= new ArrayList<>();
    private final String _TAG = this.getClass().getSimpleName();

    /**
     * Returned by getSubject() and replaced by setSubject(ArrayList); eventNotify never touches
     * it.
     */
    ArrayList<Subjects> subject1= new ArrayList<>();
    /**
     * These selection lists are only stored and returned, and nothing in this class fills them;
     * getters hand back the live list, so a caller's edits change the stored state.
     */
    ArrayList<String> courseLevel= new ArrayList<>();
    ArrayList<String> department= new ArrayList<>();
    ArrayList<String> branch= new ArrayList<>();
    ArrayList<String> semester= new ArrayList<>();
    ArrayList<String> year= new ArrayList<>();
    ArrayList<String> division= new ArrayList<>();

    /**
     * Replaced whole by setTeacher and not linked to semesterArray's teacher list.
     */
    ArrayList<TeacherModel> teacher= new ArrayList<>();
    public ArrayList<Subjects> getSubject() {
        return subject1;
    }

    /**
     * This list overload writes subject1, while setSubject(Subjects) further down writes the
     * single cached subject.
     */
    public void setSubject(ArrayList<Subjects> subject) {
        this.subject1 = subject;
    }

    public ArrayList<TeacherModel> getTeacher() {
        return teacher;
    }

    public void setTeacher(ArrayList<TeacherModel> teacher) {
        this.teacher = teacher;
    }

    public ArrayList<String> getDepartment() {
        return department;
    }

    public ArrayList<String> getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(ArrayList<String> courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setDepartment(ArrayList<String> department) {
        this.department = department;
    }

    public ArrayList<String> getSemester() {
        return semester;
    }

    public ArrayList<String> getBranch() {
        return branch;
    }

    public void setBranch(ArrayList<String> branch) {
        this.branch = branch;
    }

    public ArrayList<String> getYear() {
        return year;
    }

    public void setYear(ArrayList<String> year) {
        this.year = year;
    }

    public ArrayList<String> getDivision() {
        return division;
    }

    public void setDivision(ArrayList<String> division) {
        this.division = division;
    }

    public void setSemester(ArrayList<String> semester) {
        this.semester = semester;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AddSubjectFeatureController getInstance() {
        if (addTeacherSubjectFeatureController == null)
            addTeacherSubjectFeatureController = new AddSubjectFeatureController();
        return addTeacherSubjectFeatureController;
    }

    private AddSubjectFeatureController() {
    }

    public void addNewSubject(String course_level, String department, String branch, String semester, String year, String division, String subjectName, String subjectCode, String teacherName, String teacherId, int creadit) {
        // Registration has to come before send() so the reply event reaches eventNotify;
        // eventNotify removes the listener on the first event it gets, so every request call
        // registers again.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new AddStudentSubject(course_level, department, branch, semester, year, division, subjectName, subjectCode, teacherName, teacherId, creadit).send();
    }
    /**
     * The get...Details methods each send GetReleventSubjDeatils with a longer prefix of one fixed
     * field order, from three values (course level, department, branch) up to nine (ending with
     * teacher name); go by the parameters, not the method name.
     */
    public void getDeptDetails (String course_level, String department, String branch) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch).send();

    }
    /**
     * Four values: the three above plus semester.
     */
    public void getCourseLevelDetails (String course_level, String department, String branch, String semester) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch,semester).send();

    }
    public void getBranchDetails (String course_level, String department, String branch, String semester, String year) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch, semester, year).send();

    }

    /**
     * Six values, adding year and division after semester.
     */
    public void getDivDetails (String course_level, String department, String branch, String semester, String year, String division) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch, semester, year, division).send();
    }

    public void getSememsetrDetails (String course_level, String department, String branch, String semester,String year, String division, String subjectName) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch,semester,year, division, subjectName).send();

    }

    /**
     * subjectCode joins as the eighth value, and getSubjNameDetails below adds teacherName as the
     * ninth.
     */
    public void getYearDetails (String course_level, String department, String branch, String semester,String year, String division, String subjectName, String subjectCode) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch,semester,year, division, subjectName, subjectCode).send();

    }
    public void getSubjNameDetails (String course_level, String department, String branch, String semester,String year, String division, String subjectName, String subjectCode, String teacherName) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new GetReleventSubjDeatils(course_level, department, branch,semester,year, division, subjectName, subjectCode, teacherName).send();

    }

    /**
     * Unlike the detail queries, this call sends teacherId and the credit value and leaves out
     * subject code and teacher name.
     */
    public void displayTeacherSubject(String course_level, String department, String branch, String semester,String year, String division,String subjectName, String teacherId, int credit) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new DisplayTeacherSubject(course_level, department, branch,semester,year,division, subjectName,teacherId, credit).send();
    }

    /**
     * The narrowest request, passing only the teacher id.
     */
    public void fetchSubjectDetails(String teacherId) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        new StudentSubjectDetails(teacherId).send();
    }

    public SemesterArray getSemesterArray() {
        return semesterArray;
    }

    public void setSemesterArray(SemesterArray semesterArray) {
        this.semesterArray = semesterArray;
    }
    
    /**
     * Scans semesterArray's subject list in order and caches the first entry whose getSubject()
     * equals the argument exactly, case included. For example, with entries "Maths" and "Physics",
     * a call with "Physics" stops at index 1. With no match the loop leaves this.subject
     * unchanged, so the result is the previous match or null.
     */
    public Subjects getSubject(String subject) {
        ArrayList<Subjects> subj = semesterArray.getSubject();

        for(int i = 0; i < subj.size(); i++) {
            Subjects subj1 = subj.get(i);
            String subjectName = subj1.getSubject();
            // Calling equals on the argument means a list entry with a null name just fails to
            // match.
            if(subject.equals(subjectName)) {
                this.subject=subj.get(i);
                break;
            }
        }
        return this.subject;
    }

    /**
     * The same first-match scan runs over semesterArray's teacher list by getTeacher_Name(). That
     * list also holds teachers appended by 913 replies, so names loaded later can be found. With
     * no match, the last cached teacherModel is returned.
     */
    public TeacherModel getTeacher(String teacherName) {
        ArrayList<TeacherModel> teacherModels = semesterArray.getTeacher();

        for(int i = 0; i < teacherModels.size(); i++) {
            TeacherModel teacher = teacherModels.get(i);
            String name = teacher.getTeacher_Name();
            if(teacherName.equals(name)) {
                this.teacherModel=teacherModels.get(i);
                break;
            }
        }
        return this.teacherModel;
    }

    /**
     * Sets only the cached subject that getSubject(String) returns when no name matches.
     */
    public void setSubject(Subjects subject) {
        this.subject = subject;
    }

    public ArrayList<TeacherModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<TeacherModel> arrayList) {
        this.arrayList = arrayList;
    }


    /**
     * The listener is removed before any branching, so every reply ends the current registration
     * whatever its code. object is always cast to ServerResponse. With error code 0 the response
     * object is read as the payload; otherwise it is read as an ErrorInfo whose id picks the
     * event. Every event returns 2.
     */
    @Override
    public int eventNotify(int eventCode, Object object) {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        ServerResponse serverResponse = (ServerResponse) object;
        int errorCode = serverResponse.getErrorCode();
        Object data = serverResponse.getResponseObject();
        // Forward each server response to the UI as a success, no-data, bad-request or failure event
        switch (eventCode) {
            // A successful add re-broadcasts 903 and stores nothing; this is the only case that
            // maps error id 409, to 935.
            case 905:
                if(errorCode == 0) {
                    Log.i(_TAG, "In EVENT_ADD_TEACHER_SUBJECT" + semesterArray);
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(903, serverResponse);
                }else{
                    ErrorInfo errorInfo1 = (ErrorInfo) data;
                    int errorId = errorInfo1.getErrorCode();
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(902, serverResponse);
                    } else if (errorId == 409) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(935, serverResponse);
                    } else if (errorId == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            // On success the payload replaces semesterArray, which both lookup methods and the 913
            // branch read; error id 204 maps to 904.
            case 908:
                if(errorCode == 0){
                    semesterArray=(SemesterArray) data;
                    Log.i(_TAG, "In EVENT_SUBJECT_DETAILS" + semesterArray);
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(901, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(904, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            // Stores the list in arrayList and also appends it to semesterArray's teachers, so
            // repeated 913 replies add their entries there again while arrayList keeps only the
            // latest. semesterArray must already be set by a 908 reply or setSemesterArray.
            case 913:
                if(errorCode == 0){
                    arrayList =(ArrayList<TeacherModel>) data;
                    semesterArray.getTeacher().addAll(arrayList);
                    Log.i(_TAG, "In EVENT_TEACHER_SUBJECT_DETAILS" + arrayList);
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(911, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(912, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            // Cases 917 through 932, and 914, store nothing. Each maps success to the next number
            // and error id 204 to the one after, e.g. 917 gives 918 or 919. In every case, error
            // id 400 maps to 166 and any other id to 167.
            case 917:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(918, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(919, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 920:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(921, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(922, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 923:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(924, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(925, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 926:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(927, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(928, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 929:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(930, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(931, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 932:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(933, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(934, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;

            case 914:
                if(errorCode == 0){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(915, serverResponse);
                }else{
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    Log.e("ErrorCode",String.valueOf(errorId));
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(916, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;
    }
        return 2;
    }
}
