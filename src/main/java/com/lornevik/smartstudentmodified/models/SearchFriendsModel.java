/*
 * Holds one student search result. The constructors set the PRN, full name and image path, and
 * each field, id included, has a getter and setter, so any of them can change after construction.
 */
package com.lornevik.smartstudentmodified.models;

public class SearchFriendsModel {

    private int id;
    /**
     * These default to empty strings, but both constructors overwrite them with whatever is
     * passed, null included.
     */
    private String Stud_PRN="";
    private String Stud_Full_Name="";
    private String std_img_path="";

    public SearchFriendsModel(int id, String stud_PRN, String stud_Full_Name, String std_img_path) {
        this.id = id;
        Stud_PRN = stud_PRN;
        Stud_Full_Name = stud_Full_Name;
        this.std_img_path=std_img_path;
    }

    /**
     * Leaves id at 0; setId can assign it later.
     */
    public SearchFriendsModel(String stud_PRN, String stud_Full_Name, String std_img_path) {
        Stud_PRN = stud_PRN;
        Stud_Full_Name = stud_Full_Name;
        this.std_img_path=std_img_path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStud_PRN() {
        return Stud_PRN;
    }

    public void setStud_PRN(String stud_PRN) {
        Stud_PRN = stud_PRN;
    }

    public String getStud_Full_Name() {
        return Stud_Full_Name;
    }

    public void setStud_Full_Name(String stud_Full_Name) {
        Stud_Full_Name = stud_Full_Name;
    }

    public String getStd_img_path() {
        return std_img_path;
    }

    public void setStd_img_path(String std_img_path) {
        this.std_img_path = std_img_path;
    }
}
