/*
 * Pairs a school's name with its string identifier, plus a numeric id that stays 0 when the
 * two-argument constructor is used; getters expose all three and there are no setters.
 */
package com.lornevik.smartstudentmodified.models;

public class SchoolModel {

    private int id=0;
    private String SchoolName="";
    private String SchoolId="";

    public SchoolModel(int id, String schoolName, String school_id) {
        this.id = id;
        SchoolName = schoolName;
        SchoolId = school_id;
    }

    public SchoolModel( String schoolName, String school_id) {
        SchoolName = schoolName;
        SchoolId = school_id;
    }

    public int getId() {
        return id;
    }
    public String getSchoolName() {
        return SchoolName;
    }
    public String getSchoolId() {
        return SchoolId;
    }

}
