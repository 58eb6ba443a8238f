/*
 * Holds the add-subject flow's shared state for the whole process: the option lists (course level,
 * department, branch, semester, year, division), the teacher list, the subject entries, a
 * SemesterArrayList, and the currently chosen Subject and RetrofitTeacherModel. The constructor is
 * private, so every caller goes through getInstance and sees the same list objects that another
 * screen filled. setSemesterArray and setTeacher must run before the name lookups
 * getSubject(String) and getSelectedTeacher, which search those sources and cache what they find.
 * logout empties the lists in place and drops the cached objects.
 */
package com.lornevik.smartstudentmodified.AdSubject;

import com.lornevik.smartstudentmodified.AdSubject.Model.RetrofitTeacherModel;
import com.lornevik.smartstudentmodified.AdSubject.Model.SemesterArrayList;
import com.lornevik.smartstudentmodified.AdSubject.Model.Subject;
import com.lornevik.smartstudentmodified.AdSubject.Model.SubjectRelevant;

import java.util.ArrayList;

public class RetrofitAddSubjectFeatureController {

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static RetrofitAddSubjectFeatureController addTeacherSubjectFeatureController;
    /**
     * Served by the no-argument getSubject(), which returns this list and not the cached Subject
     * field.
     */
    ArrayList<SubjectRelevant> subject1=new ArrayList<>();
    ArrayList<String> courseLevel=new ArrayList<>();
    ArrayList<String> department=new ArrayList<>();
    ArrayList<String> branch=new ArrayList<>();
    ArrayList<String> semester=new ArrayList<>();
    ArrayList<String> year=new ArrayList<>();
    ArrayList<String> division=new ArrayList<>();
    ArrayList<RetrofitTeacherModel> teacher=new ArrayList<>();
    private SemesterArrayList semesterArray;
    /**
     * The last Subject found by getSubject(String) or passed to setSubject(Subject); it is kept
     * between lookups.
     */
    private Subject subject;
    private RetrofitTeacherModel teacherModel;
    public ArrayList<SubjectRelevant> getSubject() {
        return subject1;
    }

    /**
     * Setters replace the list reference, so a list that a caller got earlier from a getter is not
     * changed, and logout will clear only the list set here.
     */
    public void setSubject(ArrayList<SubjectRelevant> subject) {
        this.subject1 = subject;
    }

    public ArrayList<RetrofitTeacherModel> getTeacher() {
        return teacher;
    }

    public void setTeacher(ArrayList<RetrofitTeacherModel> teacher) {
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

    private RetrofitAddSubjectFeatureController() { }

    public static RetrofitAddSubjectFeatureController getInstance()
    {
        // Lazy creation: the first call builds the instance, and every later call returns that
        // same object.
        if(addTeacherSubjectFeatureController == null)
        {
            addTeacherSubjectFeatureController = new RetrofitAddSubjectFeatureController();
        }
        return addTeacherSubjectFeatureController;
    }

    /**
     * @return the semesterArray
     */
    public SemesterArrayList getSemesterArray() {
        return semesterArray;
    }

    /**
     * @param semesterArray the semesterArray to set
     */
    public void setSemesterArray(SemesterArrayList semesterArray) {
        this.semesterArray = semesterArray;
    }

    /**
     * Linear search of semesterArray's subjects, where the first entry whose getSubject() equals
     * the argument wins. semesterArray must already be set, and a null name throws because equals
     * is called on it.
     */
    public Subject getSubject(String subject)
    {
        ArrayList<Subject> sub = semesterArray.getSubject();
        for(int i = 0; i < sub.size(); i++)
        {
            if(subject.equals(sub.get(i).getSubject()))
            {
                this.subject = sub.get(i);
                break;
            }
        }
        // When nothing matches, the cached field is not touched, so this returns the previous
        // match, or null if there never was one.
        return this.subject;
    }

    public void setSubject(Subject subject)
    {
        this.subject = subject;
    }

    public RetrofitTeacherModel getSelectedTeacher(String teacher)
    {
        // The constructor is private, so getInstance() returns this same object, and the list
        // searched is the one setTeacher stored.
        ArrayList<RetrofitTeacherModel> tea = RetrofitAddSubjectFeatureController.getInstance().getTeacher();
        for (int i = 0; i < tea.size(); i++) {
            // Matches on the teacher's full name, for example the string picked from a list built
            // from getTCompleteName; when there is no match, the previously cached teacher is
            // returned.
            if (teacher.equals(tea.get(i).getTCompleteName())) {
                this.teacherModel = tea.get(i);
                break;
            }
        }
        return this.teacherModel;
    }

    /**
     * clear() empties the existing list objects instead of replacing them, so references other
     * screens still hold also become empty.
     */
    public void logout(){
        semesterArray = null;
        subject = null;
        teacherModel= null;
        subject1.clear();
        courseLevel.clear();
        department.clear();
        branch.clear();
        semester.clear();
        division.clear();
        year.clear();
        teacher.clear();
    }
}
