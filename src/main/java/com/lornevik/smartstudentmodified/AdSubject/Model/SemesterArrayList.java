/*
 * Holds six lists side by side. Subjects are kept as whole Subject objects, while the other levels
 * are plain name strings. Each getter returns the live list, so callers add to it or clear it in
 * place, and each setter replaces the list outright. Passing null to a setter removes the empty
 * starting list, and the matching getter then returns null.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import java.util.ArrayList;

/**
 * The lists of the "All" subject details (teacher_subject_details.php) held together for AddSubject.
 * Every list starts empty, so AddSubject can put its "Select ..." placeholder in front even when
 * the reply lacked that part.
 */
public class SemesterArrayList {

    /**
     * Unlike the other lists, this one holds Subject objects, so each entry keeps its code
     * together with its title.
     */
    private ArrayList<Subject> subject = new ArrayList<>();
    private ArrayList<String> courseLevel = new ArrayList<>();
    private ArrayList<String> department = new ArrayList<>();
    private ArrayList<String> branch = new ArrayList<>();
    private ArrayList<String> division = new ArrayList<>();
    private ArrayList<String> semester = new ArrayList<>();

    public ArrayList<Subject> getSubject() {
        return subject;
    }

    public void setSubject(ArrayList<Subject> subject) {
        this.subject = subject;
    }

    public ArrayList<String> getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(ArrayList<String> courseLevel) {
        this.courseLevel = courseLevel;
    }

    public ArrayList<String> getDepartment() {
        return department;
    }

    public void setDepartment(ArrayList<String> department) {
        this.department = department;
    }

    public ArrayList<String> getBranch() {
        return branch;
    }

    public void setBranch(ArrayList<String> branch) {
        this.branch = branch;
    }

    public ArrayList<String> getDivision() {
        return division;
    }

    public void setDivision(ArrayList<String> division) {
        this.division = division;
    }

    public ArrayList<String> getSemester() {
        return semester;
    }

    public void setSemester(ArrayList<String> semester) {
        this.semester = semester;
    }
}
