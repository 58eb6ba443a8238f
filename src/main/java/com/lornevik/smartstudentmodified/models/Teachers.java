/*
 * Describes one teacher together with a subject, filled from JSON by Gson through the
 * @SerializedName keys or built by one of two constructors. Semester name, year and branches id
 * come only from JSON or their setters, since neither constructor sets them. The unannotated id is
 * set only through setId.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Teachers {
    /**
     * Has no JSON key, so it is 0 unless setId sets it.
     */
    private int id;
    @Expose
    @SerializedName("teacher_id")
    private String Teacher_Id;

    @Expose
    @SerializedName("teacher_name")
    private String Teacher_Name;

    @Expose
    @SerializedName("SubjectCode")
    private String Subject_Code;

    /**
     * Gson matches this key letter for letter against the JSON, so changing the string stops
     * Subject_Id from being filled.
     */
    @Expose
    @SerializedName("subjcetId")
    private String Subject_Id;

    @Expose
    @SerializedName("subjectName")
    private String Subject_Name;

    @Expose
    @SerializedName("teacher_image")
    private String Teacher_Img;

    @Expose
    @SerializedName("subject_image")
    private String Subject_Img;

    @Expose
    @SerializedName("semesterName")
    private String semesterName;

    /**
     * Year and Branches_id are capitalised keys too, and they stay null unless present in the JSON
     * or set through a setter.
     */
    @Expose
    @SerializedName("Year")
    private String Year;

    @Expose
    @SerializedName("Branches_id")
    private String Branches_id;

    /**
     * The fuller constructor, which still leaves semesterName, Year and Branches_id null.
     */
    public Teachers(String Teacher_Id, String Teacher_Name, String Subject_Code, String Subject_Id, String Subject_Name, String Teacher_Img, String Subject_Img) {

        this.Teacher_Id = Teacher_Id;
        this.Teacher_Name = Teacher_Name;
        this.Subject_Code = Subject_Code;
        this.Subject_Id = Subject_Id;
        this.Subject_Name = Subject_Name;
        this.Teacher_Img = Teacher_Img;
        this.Subject_Img = Subject_Img;
    }

    /**
     * Also leaves Subject_Id and Subject_Img null, so callers using it must not rely on those
     * getters.
     */
    public Teachers(String Teacher_Id, String Teacher_Name, String Subject_Code, String Subject_Name, String Teacher_Img) {

        this.Teacher_Id = Teacher_Id;
        this.Teacher_Name = Teacher_Name;
        this.Subject_Code = Subject_Code;
        this.Subject_Name = Subject_Name;
        this.Teacher_Img = Teacher_Img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSubject_Code() {
        return Subject_Code;
    }

    public void setSubject_Code(String Subject_Code) {
        this.Subject_Code = Subject_Code;
    }

    public String getSubject_Id() {
        return Subject_Id;
    }

    public void setSubject_Id(String Subject_Id) {
        this.Subject_Id = Subject_Id;
    }

    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String Subject_Name) {
        this.Subject_Name = Subject_Name;
    }

    public String getTeacher_Img() {
        return Teacher_Img;
    }

    public void setTeacher_Img(String Teacher_Img) {
        this.Teacher_Img = Teacher_Img;
    }

    public String getSubject_Img() {
        return Subject_Img;
    }

    public void setSubject_Img(String Subject_Img) {
        this.Subject_Img = Subject_Img;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    /**
     * Named getBranchesId although the field and its JSON key are Branches_id.
     */
    public String getBranchesId() {
        return Branches_id;
    }

    public void setBranchesId(String branches_id) {
        Branches_id = branches_id;
    }
}
