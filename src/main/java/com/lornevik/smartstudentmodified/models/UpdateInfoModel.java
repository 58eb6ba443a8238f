/*
 * Gathers a user's profile into one mutable object: names, address, birth date and age, school,
 * department, branch, semester, class and division, location, contact details, password, image
 * path, year, S_PRN, user name and hobbies. Every field is a string except id, and each field has
 * a getter and setter. The single constructor takes all twenty-eight values by position, so
 * callers must match its parameter order exactly.
 */
package com.lornevik.smartstudentmodified.models;

public class UpdateInfoModel {

    /**
     * Starts at -1, but the constructor overwrites it with its first argument.
     */
    private int id=-1;
    /**
     * SchoolId alone has no empty-string default, though the constructor assigns every field, so
     * no default survives construction.
     */
    private String SchoolId;
    /**
     * Name is kept separately from LName, FName and MName; nothing here builds it from the parts,
     * so updating a part leaves Name unchanged.
     */
    private String Name="";
    private String LName="";
    private String FName="";
    private String MName="";
    private String address="";
    private String dob="";
    /**
     * Age is stored as text independently of dob, and setting one does not recompute the other.
     */
    private String age="";
    private String Schoolname="";
    private String Dept="";
    private String Branch="";
    private String Semester="";
    private String ClassName="";
    private String DivName="";
    private String City="";
    private String country="";
    private String State="";
    private String phone="";
    private String Password="";
    private String country_code="";
    private String emailid="";
    private String gender="";
    private String Imagepath="";
    /**
     * YEAR, S_PRN and User_Name keep their unusual capitalisation in their accessors too, as in
     * getYEAR and getS_PRN.
     */
    private String YEAR="";
    private String S_PRN="";
    private String User_Name="";
    private String User_Hobbies="";

    /**
     * Twenty-seven of the twenty-eight parameters are strings, so swapping two still compiles and
     * stores values in the wrong fields; for example, a last name passed in the name slot ends up
     * in Name, not LName.
     */
    public UpdateInfoModel(int id, String schoolId, String name, String LName, String FName, String mName, String address, String dob, String age, String schoolname, String dept, String branch, String semester, String className, String divName, String city, String country, String state, String phone, String password, String country_code, String emailid, String gender, String imagepath, String YEAR, String s_PRN, String user_Name, String user_Hobbies) {
        this.id = id;
        // Fields whose names differ from their parameter only by case are assigned without this,
        // as SchoolId from schoolId, while fields sharing the exact name need this to avoid
        // assigning the parameter to itself.
        SchoolId = schoolId;
        Name = name;
        this.LName = LName;
        this.FName = FName;
        MName = mName;
        this.address = address;
        this.dob = dob;
        this.age = age;
        Schoolname = schoolname;
        Dept = dept;
        Branch = branch;
        Semester = semester;
        ClassName = className;
        DivName = divName;
        City = city;
        this.country = country;
        State = state;
        this.phone = phone;
        Password = password;
        // country_code is stored apart from phone, and this class never combines the two.
        this.country_code = country_code;
        this.emailid = emailid;
        this.gender = gender;
        Imagepath = imagepath;
        this.YEAR = YEAR;
        S_PRN = s_PRN;
        User_Name = user_Name;
        User_Hobbies = user_Hobbies;
    }

    public int getId() {
        return id;
    }

    /**
     * Each setter overwrites one field and performs no checks, so null or empty strings are
     * accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSchoolname() {
        return Schoolname;
    }

    public void setSchoolname(String schoolname) {
        Schoolname = schoolname;
    }

    public String getDept() {
        return Dept;
    }

    public void setDept(String dept) {
        Dept = dept;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getDivName() {
        return DivName;
    }

    public void setDivName(String divName) {
        DivName = divName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Stores the password string as given, like every other setter here.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImagepath() {
        return Imagepath;
    }

    public void setImagepath(String imagepath) {
        Imagepath = imagepath;
    }

    /**
     * Returned as a string, not parsed as a number.
     */
    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }

    public String getS_PRN() {
        return S_PRN;
    }

    public void setS_PRN(String s_PRN) {
        S_PRN = s_PRN;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getUser_Hobbies() {
        return User_Hobbies;
    }

    public void setUser_Hobbies(String user_Hobbies) {
        User_Hobbies = user_Hobbies;
    }
}
