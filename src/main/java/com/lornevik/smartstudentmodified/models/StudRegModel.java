/*
 * Holds a member's name, member id and password as strings, plus an int id that only the
 * four-argument constructor sets. Values are read through getters and cannot be changed after
 * construction.
 */
package com.lornevik.smartstudentmodified.models;

public class StudRegModel {

    private int id=0;
    private String Member_Name="";
    private String Member_Id="";
    private String Member_Password="";


    /**
     * The int id and the String memberId are separate values; getters exist only for the three
     * strings.
     */
    public StudRegModel(int id,String memberName,String memberId,String memberPassword){
        this.id=id;
        this.Member_Name=memberName;
        this.Member_Id=memberId;
        this.Member_Password=memberPassword;
    }

    public StudRegModel(String memberName,String memberId,String memberPassword){
        this.Member_Name=memberName;
        this.Member_Id=memberId;
        this.Member_Password=memberPassword;
    }
    public String getMember_Name() {
        return Member_Name;
    }
    public String getMember_Id() {
        return Member_Id;
    }
    public String getMember_Password() {
        return Member_Password;
    }
}
