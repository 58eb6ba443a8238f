/*
 * Holds one friend's profile, which is fixed once built. The constructors copy their arguments
 * into private fields, and the getters return them unchanged, with no validation, trimming or
 * conversion. The two constructors differ only in whether the int id is supplied; the shorter one
 * leaves id at 0. The String fields start as empty strings, but each constructor assigns every one
 * of them, so a null argument replaces that default with null.
 */
package com.lornevik.smartstudentmodified.models;

public class FriendsModel {
    /**
     * Holds 0 unless the first constructor is used. From the getter alone, a caller cannot tell an
     * id of 0 that was passed in from one that was never set.
     */
    private int id;

    private String Friends_PRN="";
    private String Friends_Name="";
    private String Friends_Full_Name="";
    private String Friends_School_Name="";
    private String Friends_School_Id="";
    /**
     * Kept as an int, unlike the other profile values, so getFriends_Green_Points returns a number
     * that needs no parsing.
     */
    private int Friends_Green_Points=0;
    private String Friends_Image_Path="";
    private String Friends_ClassTeacherName="";
    private String Friends_Class="";
    private String Friends_Div="";
    private String Friends_City="";
    private String Friends_Email="";


    /**
     * Arguments bind purely by position, and most are Strings. Swapping two of them still compiles
     * and stores each value in the other's field. Email is assigned before city, the reverse of
     * the parameter order, but each goes to its own field, so the order has no effect.
     */
    public FriendsModel(int id, String friends_PRN, String friends_Name, String friends_Full_Name,String friends_School_Name,String friends_School_Id,int friends_Green_Points,String friends_Image_Path,String friends_ClassTeacherName,String friends_Class,String friends_Div,String friends_City,String freinds_Email) {
        this.id = id;
        Friends_PRN = friends_PRN;
        Friends_Name=friends_Name;
        Friends_Full_Name = friends_Full_Name;
        Friends_School_Name=friends_School_Name;
        Friends_School_Id=friends_School_Id;
        Friends_Green_Points=friends_Green_Points;
        Friends_Image_Path=friends_Image_Path;
        Friends_ClassTeacherName = friends_ClassTeacherName;
        Friends_Class = friends_Class;
        Friends_Div = friends_Div;
        Friends_Email=freinds_Email;
        Friends_City=friends_City;
    }
    /**
     * Same mapping as the constructor above without the id, which keeps its default of 0.
     */
    public FriendsModel( String friends_PRN, String friends_Name, String friends_Full_Name,String friends_School_Name,String friends_School_Id,int friends_Green_Points,String friends_Image_Path,String friends_ClassTeacherName,String friends_Class,String friends_Div,String friends_City,String freinds_Email) {
        Friends_PRN = friends_PRN;
        Friends_Name=friends_Name;
        Friends_Full_Name = friends_Full_Name;
        Friends_School_Name=friends_School_Name;
        Friends_School_Id=friends_School_Id;
        Friends_Green_Points=friends_Green_Points;
        Friends_Image_Path=friends_Image_Path;
        Friends_ClassTeacherName = friends_ClassTeacherName;
        Friends_Class = friends_Class;
        Friends_Div = friends_Div;
        Friends_City=friends_City;
        Friends_Email=freinds_Email;
    }
    
    
    public int getId() {
        return id;
    }
    public String getFriends_PRN() {
        return Friends_PRN;
    }
    public String getFriends_Name() {
        return Friends_Name;
    }
    public String getFriends_Full_Name() {
        return Friends_Full_Name;
    }
    public String getFriends_School_Name() {
        return Friends_School_Name;
    }
    public String getFriends_School_Id() {
        return Friends_School_Id;
    }
    public int getFriends_Green_Points() {
        return Friends_Green_Points;
    }
    public String getFriends_Image_Path() {
        return Friends_Image_Path;
    }
    public String getFriends_ClassTeacherName() {
        return Friends_ClassTeacherName;
    }
    public String getFriends_Class() {
        return Friends_Class;
    }
    public String getFriends_Div() {
        return Friends_Div;
    }
    public String getFriends_City() {
        return Friends_City;
    }
    public String getFriends_Email() {
        return Friends_Email;
    }
}
