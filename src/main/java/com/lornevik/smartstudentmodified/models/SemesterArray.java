/*
 * Holds eight separate lists that a caller fills through the setters. Only the subject and teacher
 * lists can be read back, through getSubject and getTeacher. Each setter stores the caller's own
 * list, not a copy, so any later change the caller makes to that list also shows here.
 */
package com.lornevik.smartstudentmodified.models;

import java.util.ArrayList;

/**
 * The choices for adding a subject: subjects, departments, course levels, semesters, years,
 * branches, divisions, and the teachers found for a subject. Every list starts empty and a null
 * list passed in is kept as an empty one, so the getters never return null.
 */
public class SemesterArray {

    /**
     * Starts empty. A later setSubject replaces this list, so a reference taken from getSubject
     * before that call no longer tracks the field.
     */
    private ArrayList<Subjects> subject = new ArrayList<>();
    private ArrayList<TeacherModel> teacher = new ArrayList<>();
    private ArrayList<String> department = new ArrayList<>();
    private ArrayList<String> courseLevel = new ArrayList<>();
    private ArrayList<String> semester = new ArrayList<>();
    private ArrayList<String> year = new ArrayList<>();
    private ArrayList<String> branch = new ArrayList<>();
    private ArrayList<String> division = new ArrayList<>();

    public SemesterArray() {
    }

    /**
     * Returns the very list it was given when it is not null, and a fresh empty list for null.
     * This keeps the rule that no field is ever null.
     */
    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    public ArrayList<Subjects> getSubject() {
        return subject;
    }

    public void setSubject(ArrayList<Subjects> subject) {
        this.subject = orEmpty(subject);
    }

    /** The teachers found so far; callers add to this list. */
    public ArrayList<TeacherModel> getTeacher() {
        // Returns the live field, so items a caller adds change this object. There is no setter,
        // so the list created at the field stays for the object's whole life.
        return teacher;
    }

    public void setDepartment(ArrayList<String> department) {
        this.department = orEmpty(department);
    }

    public void setCourseLevel(ArrayList<String> courseLevel) {
        this.courseLevel = orEmpty(courseLevel);
    }

    public void setSemester(ArrayList<String> semester) {
        this.semester = orEmpty(semester);
    }

    public void setYear(ArrayList<String> year) {
        this.year = orEmpty(year);
    }

    public void setBranch(ArrayList<String> branch) {
        this.branch = orEmpty(branch);
    }

    public void setDivision(ArrayList<String> division) {
        this.division = orEmpty(division);
    }
}
