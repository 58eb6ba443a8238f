/*
 * Carries one student's profile in three ways. Gson fills the annotated fields from JSON, matching
 * the keys case-sensitively. Code fills the fields through one of two constructors, where the
 * 34-argument form delegates to the 30-argument form and then sets its four extra fields. Callers
 * then read values through getters. The only setter is setIscoordinator. getMemberId and
 * getIs_accept_terms replace a null field with a fallback, and every other getter returns the
 * stored value unchanged, null included.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in student's profile. Built by the web-service parsers and from the stored USERTABLE
 * row (34-argument constructor; the 30-argument one leaves coordinator, member id, status and
 * green unset), and read by Gson from the Retrofit login reply ("posts" entries) under the same
 * keys the parsers read. The second int id has no key of its own (the parsers fill both ids from
 * "id"). group_member_id, member_id, group_mnemonic, tnc_link and is_accept_terms come only from
 * the Retrofit reply.
 */
public class Student {
    /**
     * A primitive int, so when Gson finds no "id" key the field stays 0. getMemberId then falls
     * back to "0".
     */
    @SerializedName("id")
    @Expose
    private int id;
    private int stud_id;
    @SerializedName("std_password")
    @Expose
    private String password;
    @SerializedName("std_complete_name")
    @Expose
    private String name;
    @SerializedName("std_name")
    @Expose
    private String fName;
    @SerializedName("std_Father_name")
    @Expose
    private String mName;
    @SerializedName("std_lastname")
    @Expose
    private String lName;
    @SerializedName("std_address")
    @Expose
    private String address;
    @SerializedName("std_city")
    @Expose
    private String city;
    @SerializedName("std_dob")
    @Expose
    private String dob;
    @SerializedName("std_age")
    @Expose
    private String age;
    @SerializedName("std_gender")
    @Expose
    private String gender;
    @SerializedName("std_country")
    @Expose
    private String country;
    @SerializedName("std_state")
    @Expose
    private String state;
    @SerializedName("std_school_name")
    @Expose
    private String schoolname;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("std_PRN")
    @Expose
    private String s_PRN;
    @SerializedName("std_email")
    @Expose
    private String emailid;
    @SerializedName("std_phone")
    @Expose
    private String phone;
    @SerializedName("std_class")
    @Expose
    private String className;
    @SerializedName("std_div")
    @Expose
    private String divName;
    @SerializedName("std_year")
    @Expose
    private String YEAR;
    @SerializedName("std_branch")
    @Expose
    private String branch;
    @SerializedName("std_dept")
    @Expose
    private String dept;
    @SerializedName("std_semester")
    @Expose
    private String semester;
    /**
     * The key starts with a capital letter and has no "std_" prefix, unlike its neighbours. It has
     * to match the server's spelling exactly or Gson leaves the field null.
     */
    @SerializedName("Course_level")
    @Expose
    private String courcelevel;
    @SerializedName("std_img_path")
    @Expose
    private String imagepath;
    @SerializedName("std_username")
    @Expose
    private String user_Name;
    @SerializedName("std_hobbies")
    @Expose
    private String user_Hobbies;
    @SerializedName("Iscoordinator")
    @Expose
    private String iscoordinator;
    /**
     * Stays null when neither the reply nor the 34-argument constructor supplies it. getMemberId
     * covers that case.
     */
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("green")
    @Expose
    private String green;
    /**
     * No constructor takes these last four values, so on an object built by a constructor they are
     * always null.
     */
    @SerializedName("group_member_id")
    @Expose
    private String groupMemberId;
    @SerializedName("group_mnemonic")
    @Expose
    private String group_mnemonic;
    @SerializedName("tnc_link")
    @Expose
    private String tnc_link;
    @SerializedName("is_accept_terms")
    @Expose
    private String is_accept_terms;

    /** For Gson. */
    public Student() {
    }

    /** Profile without coordinator flag, member id, status and green (older login replies). */
    public Student(int id,
                   int stud_id,
                   String password,
                   String name,
                   String fName,
                   String mName,
                   String lName,
                   String address,
                   String city,
                   String dob,
                   String age,
                   String gender,
                   String country,
                   String state,
                   String schoolname,
                   String schoolId,
                   String s_PRN,
                   String emailid,
                   String phone,
                   String className,
                   String divName,
                   String YEAR,
                   String branch,
                   String dept,
                   String semester,
                   String courcelevel,
                   String imagepath,
                   String user_Name,
                   String user_Hobbies,
                   String country_code) {
        // Sets every shared field. It leaves iscoordinator, memberId, status, green and the four
        // Gson-only fields null.
        this.id = id;
        this.stud_id = stud_id;
        this.password = password;
        this.name = name;
        this.fName = fName;
        this.mName = mName;
        this.lName = lName;
        this.address = address;
        this.city = city;
        this.dob = dob;
        this.age = age;
        this.gender = gender;
        this.country = country;
        this.state = state;
        this.schoolname = schoolname;
        this.schoolId = schoolId;
        this.s_PRN = s_PRN;
        this.emailid = emailid;
        this.phone = phone;
        this.className = className;
        this.divName = divName;
        this.YEAR = YEAR;
        this.branch = branch;
        this.dept = dept;
        this.semester = semester;
        this.courcelevel = courcelevel;
        this.imagepath = imagepath;
        this.user_Name = user_Name;
        this.user_Hobbies = user_Hobbies;
        this.country_code = country_code;
    }

    /** Full profile; memberId is the student's id as text. */
    public Student(int id,
                   int stud_id,
                   String password,
                   String name,
                   String fName,
                   String mName,
                   String lName,
                   String address,
                   String city,
                   String dob,
                   String age,
                   String gender,
                   String country,
                   String state,
                   String schoolname,
                   String schoolId,
                   String s_PRN,
                   String emailid,
                   String phone,
                   String className,
                   String divName,
                   String YEAR,
                   String branch,
                   String dept,
                   String semester,
                   String courcelevel,
                   String imagepath,
                   String user_Name,
                   String user_Hobbies,
                   String iscoordinator,
                   String memberId,
                   String country_code,
                   String status,
                   String green) {
        // Delegates so the 30 shared fields are assigned in one place. The arguments are
        // positional and mostly Strings, so keeping the order identical in both signatures is what
        // keeps each value in its own field.
        this(id, stud_id, password, name, fName, mName, lName, address, city, dob, age, gender, country, state,
                schoolname, schoolId, s_PRN, emailid, phone, className, divName, YEAR, branch, dept, semester,
                courcelevel, imagepath, user_Name, user_Hobbies, country_code);
        // Set after delegation. Passing null for memberId here still lets getMemberId fall back to
        // the numeric id.
        this.iscoordinator = iscoordinator;
        this.memberId = memberId;
        this.status = status;
        this.green = green;
    }

    public int getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getFName() {
        return fName;
    }

    public String getMName() {
        return mName;
    }

    public String getLName() {
        return lName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getS_PRN() {
        return s_PRN;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getPhone() {
        return phone;
    }

    public String getClassName() {
        return className;
    }

    public String getDivName() {
        return divName;
    }

    public String getYEAR() {
        return YEAR;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getSemester() {
        return semester;
    }

    public String getCourcelevel() {
        return courcelevel;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public String getUser_Hobbies() {
        return user_Hobbies;
    }

    public String getIscoordinator() {
        return iscoordinator;
    }

    /**
     * The only setter in the class, so the coordinator flag is the one value that can change after
     * the object is built.
     */
    public void setIscoordinator(String iscoordinator) {
        this.iscoordinator = iscoordinator;
    }

    /** The member id; the student's id as text when the reply carried none. */
    public String getMemberId() {
        // Example: memberId null and id 42 gives "42". Any non-null memberId is returned
        // unchanged, so the fallback applies only to null.
        return memberId != null ? memberId : String.valueOf(id);
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getStatus() {
        return status;
    }

    public String getGreen() {
        return green;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public String getGroup_mnemonic() {
        return group_mnemonic;
    }

    public String getTnc_link() {
        return tnc_link;
    }

    /** "0" while the terms are not accepted; "" when the reply did not say. */
    public String getIs_accept_terms() {
        // A missing key and an explicit JSON null both end up null in the field, and both come
        // back as "". Callers can therefore call equals on the result without a null check.
        return is_accept_terms != null ? is_accept_terms : "";
    }
}
