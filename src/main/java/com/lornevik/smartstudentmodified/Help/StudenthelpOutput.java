/*
 * Gson data model for a help response: a numeric status, a message, a technology string, and a PDF
 * string and a video string for each of three audiences (students, managers and employees). Gson
 * fills the fields by reflection from the JSON keys named in @SerializedName. The getters and
 * setters only read and write those fields.
 */
package com.lornevik.smartstudentmodified.Help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudenthelpOutput {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * The JSON keys are snake_case, such as student_pdf, so the annotation value is what links
     * each key to its camelCase field. Renaming a field alone keeps parsing intact; changing the
     * annotation value does not.
     */
    @SerializedName("student_pdf")
    @Expose
    private String studentPdf;
    @SerializedName("student_video")
    @Expose
    private String studentVideo;

    @SerializedName("technology")
    @Expose
    private String technology;

    @SerializedName("manager_pdf")
    @Expose
    private String managerPdf;
    @SerializedName("manager_video")
    @Expose
    private String managerVideo;
    @SerializedName("employee_pdf")
    @Expose
    private String employeePdf;
    @SerializedName("employee_video")
    @Expose
    private String employeeVideo;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setStudentPdf(String studentPdf) {
        this.studentPdf = studentPdf;
    }

    public void setStudentVideo(String studentVideo) {
        this.studentVideo = studentVideo;
    }

    public String getStudentPdf() {
        return studentPdf;
    }

    public String getStudentVideo() {
        return studentVideo;
    }

    public String getTechnology()
    {
        return technology;
    }
    public void setTechnology(String technology)
    {
        this.technology=technology;
    }

    public String getManagerPdf() {
        return managerPdf;
    }

    public void setManagerPdf(String managerPdf) {
        this.managerPdf = managerPdf;
    }

    public String getManagerVideo() {
        return managerVideo;
    }

    public void setManagerVideo(String managerVideo) {
        this.managerVideo = managerVideo;
    }

    public String getEmployeePdf() {
        return employeePdf;
    }

    public void setEmployeePdf(String employeePdf) {
        this.employeePdf = employeePdf;
    }

    public String getEmployeeVideo() {
        return employeeVideo;
    }

    public void setEmployeeVideo(String employeeVideo) {
        this.employeeVideo = employeeVideo;
    }

}
