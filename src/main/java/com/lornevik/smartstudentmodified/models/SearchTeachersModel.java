/*
 * Holds one teacher search result. The constructor fills eight string fields, and each field, id
 * included, has a getter and setter. The class also extends ArrayList<String>, so each instance is
 * itself a list. The constructor adds no elements, so that list starts empty and is independent of
 * the teacher fields.
 */
package com.lornevik.smartstudentmodified.models;

import java.util.ArrayList;

/**
 * equals and hashCode come from ArrayList and compare list contents only. Two instances with empty
 * lists are therefore equal and share a hash code even when every teacher field differs, so in a
 * HashSet they collapse into one entry.
 */
public class SearchTeachersModel extends ArrayList<String> {
    /**
     * No constructor sets id, so it is 0 until setId is called.
     */
    private  int id;
    private String Teacher_PRN="";
    private String Teacher_Full_Name="";
    private String Teacher_Name="";
    private String Teacher_Middle_Name="";
    private String Teacher_Last_Name="";
    private String Teacher_Dept="";
    private String Teacher_Class="";
    private String Teacher_School_id="";

    /**
     * Takes all eight strings by position. The full name is passed on its own rather than built
     * from the first, middle and last names, so nothing here keeps it consistent with them.
     */
    public SearchTeachersModel( String teacher_PRN, String teacher_Full_Name, String teacher_Name, String teacher_Middle_Name, String teacher_Last_Name, String teacher_Dept, String teacher_Class, String teacher_School_id) {
        Teacher_PRN = teacher_PRN;
        Teacher_Full_Name = teacher_Full_Name;
        Teacher_Name = teacher_Name;
        Teacher_Middle_Name = teacher_Middle_Name;
        Teacher_Last_Name = teacher_Last_Name;
        Teacher_Dept = teacher_Dept;
        Teacher_Class = teacher_Class;
        Teacher_School_id = teacher_School_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacher_PRN() {
        return Teacher_PRN;
    }

    public void setTeacher_PRN(String teacher_PRN) {
        Teacher_PRN = teacher_PRN;
    }

    public String getTeacher_Full_Name() {
        return Teacher_Full_Name;
    }

    public void setTeacher_Full_Name(String teacher_Full_Name) {
        Teacher_Full_Name = teacher_Full_Name;
    }

    public String getTeacher_Name() {
        return Teacher_Name;
    }

    public void setTeacher_Name(String teacher_Name) {
        Teacher_Name = teacher_Name;
    }

    public String getTeacher_Middle_Name() {
        return Teacher_Middle_Name;
    }

    public void setTeacher_Middle_Name(String teacher_Middle_Name) {
        Teacher_Middle_Name = teacher_Middle_Name;
    }

    public String getTeacher_Last_Name() {
        return Teacher_Last_Name;
    }

    public void setTeacher_Last_Name(String teacher_Last_Name) {
        Teacher_Last_Name = teacher_Last_Name;
    }

    public String getTeacher_Dept() {
        return Teacher_Dept;
    }

    public void setTeacher_Dept(String teacher_Dept) {
        Teacher_Dept = teacher_Dept;
    }

    public String getTeacher_Class() {
        return Teacher_Class;
    }

    public void setTeacher_Class(String teacher_Class) {
        Teacher_Class = teacher_Class;
    }

    public String getTeacher_School_id() {
        return Teacher_School_id;
    }

    public void setTeacher_School_id(String teacher_School_id) {
        Teacher_School_id = teacher_School_id;
    }
}
