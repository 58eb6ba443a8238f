/*
 * Keeps the logged-in user's session values in static fields, so every caller in the process reads
 * and writes one shared copy without creating an instance. Each value has a plain static getter
 * and setter. Nothing here writes to storage, so values last only while the process lives and
 * start as null or 0.
 */
package com.lornevik.smartstudentmodified.database;

import android.graphics.Bitmap;

public class UserSession {

    private static String userid,Name;
    private static String t_id;
    private static String teacher_id;
    private static int count;
    private static int id;
    /**
     * Held in a static field, so the bitmap stays in memory until it is replaced or set to null.
     */
    private static Bitmap bmp;
    private static String SchoolId,Password;
    private static String AppMode, Stud_PRN_No;

    public static String getStud_PRN_No() {
        return Stud_PRN_No;
    }

    public static void setStud_PRN_No(String stud_PRN_No) {
        Stud_PRN_No = stud_PRN_No;
    }



    public static String getT_id() {
        return t_id;
    }

    public static void setT_id(String t_id) {
        UserSession.t_id = t_id;
    }

    /**
     * Reads teacher_id, a separate field from t_id, so setting one does not change the other.
     */
    public static String getteacher_id() {
        return teacher_id;
    }

    public static void setteacher_id(String teacher_id) {
        UserSession.teacher_id = teacher_id;
    }


    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        UserSession.count = count;
    }



    public static Bitmap getBmp() {
        return bmp;
    }

    public static void setBmp(Bitmap bmp) {
        UserSession.bmp = bmp;
    }



    public static int getId() {
        return id;
    }

    public static void setId(int id) {
        UserSession.id = id;
    }



    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        UserSession.userid = userid;
    }
    public static String getPassword() {
        return Password;
    }

    public static void setPassword(String password) {
        UserSession.Password = password;
    }

    public static String getName() {
        return Name;
    }

    public static void setName(String name) {
        UserSession.Name = name;
    }

    /**
     * Accessor names use lower-case schoolId, but they read and write the SchoolId field.
     */
    public static void setschoolId(String schoolId) {
        UserSession.SchoolId = schoolId;

    }
    public static String getschoolId() {
        return SchoolId;
    }

    public static void setT_fullName(String s) {

    }

    public static String getAppMode() {
        return AppMode;
    }

    public static void setAppMode(String appMode) {
        AppMode = appMode;
    }

}
