/*
 * Holds a teacher's id, name and Teacher_MEM_Id as strings, each with a getter and setter.
 */
package com.lornevik.smartstudentmodified.models;

public class TeacherModel {
    /**
     * The constructor never sets this field and it has no accessor, so it stays 0.
     */
    private int id;
    private String Teacher_Name = "";
    private String Teacher_Id;
    private String Teacher_MEM_Id;

    /**
     * Arguments come as id, then name, then MEM id; all three are strings, so a swapped order
     * still compiles.
     */
    public TeacherModel(String Teacher_Id, String Teacher_Name, String Teacher_MEM_Id) {

        this.Teacher_Id = Teacher_Id;
        this.Teacher_MEM_Id = Teacher_MEM_Id;
        this.Teacher_Name =Teacher_Name;
    }

    public String getTeacher_MEM_Id() {
        return Teacher_MEM_Id;
    }

    public void setTeacher_MEM_Id(String Teacher_MEM_Id) {
        this.Teacher_MEM_Id = Teacher_MEM_Id;
    }

    public String getTeacher_Id() {
        return Teacher_Id;
    }

    public void setTeacher_Id(String Teacher_Id) {
        this.Teacher_Id = Teacher_Id;
    }

    public String getTeacher_Name() {
        return Teacher_Name;
    }

    public void setTeacher_Name(String Teacher_Name) {
        this.Teacher_Name = Teacher_Name;
    }
}
