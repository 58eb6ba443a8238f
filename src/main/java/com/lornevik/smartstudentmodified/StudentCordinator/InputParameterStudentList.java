/*
 * Request body for a student list, holding a PRN, a school ID and an int offset. getInstance
 * returns one shared object created on first use, so values set by one caller stay in place for
 * the next until overwritten. The implicit public constructor still allows separate instances.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParameterStudentList {
    @Expose
    @SerializedName("STD_PRN")
    String STD_PRN;

    @SerializedName("SchoolID")
    String SchoolID;
    /**
     * Gson skips static fields, so this field never appears in the JSON.
     */
    static InputParameterStudentList inputParameterStudentList;

    /**
     * Defaults to 0 and is written as a JSON number, unlike the String fields.
     */
    @SerializedName("offset")
    int offset;


    public static InputParameterStudentList getInstance(){
        if(inputParameterStudentList==null){
            inputParameterStudentList=new InputParameterStudentList();
        }
        return inputParameterStudentList;
    }

    public String getSTD_PRN() {
        return STD_PRN;
    }

    public void setSTD_PRN(String STD_PRN) {
        this.STD_PRN = STD_PRN;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        this.SchoolID = schoolID;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
