/*
 * Wraps one SharedPreferences file behind static getters and setters, so callers never handle a
 * Context or an editor. Every access goes through prefs(), which asks MainApplication for a
 * context on each call. The private helpers turn a missing context into the default value or a
 * dropped write. Writes use apply(), so a read right after a setter sees the new value while the
 * disk write finishes later. Logout() removes the session keys in one edit and leaves the others
 * for the next login.
 */
package com.lornevik.smartstudentmodified.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornevik.smartstudentmodified.MainApplication;

/**
 * The app's stored settings and session values, kept in one private SharedPreferences file read
 * through MainApplication.getContext(). Every reader has a default, so nothing here returns null
 * except getfeedback() before anything was stored; with no context yet (before the application
 * started) reads give the defaults and writes are dropped.
 */
public class SmartCookieSharedPreferences {

    /**
     * The file name on disk; changing it would start every existing install from empty settings.
     */
    private static final String PREFS_NAME = "SmartCookieStudentPreferences";

    // server choice; kept by Logout()
    private static final String KEY_APP_TYPE = "KEY_APP_TYPE";
    /**
     * Also what getAppType returns when there is no context yet.
     */
    private static final String DEFAULT_APP_TYPE = "PRODUCTION";

    // login session
    private static final String KEY_LOGIN_FLAG = "KEY_LOGIN_FLAG";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_STUD_ID = "KEY_STUD_ID";
    private static final String KEY_STUD_PRN = "KEY_STUD_PRN";
    private static final String KEY_STUD_EMAIL = "KEY_STUD_EMAIL";
    private static final String KEY_STUD_PASSWORD = "KEY_STUD_PASSWORD";
    private static final String KEY_STUD_SCHOOL_ID = "KEY_STUD_SCHOOL_ID";
    private static final String KEY_FEEDBACK = "KEY_FEEDBACK";
    private static final String KEY_FB_LOGIN = "KEY_FB_LOGIN";
    private static final String KEY_GPLUS_LOGIN = "KEY_GPLUS_LOGIN";

    // GCM; the token belongs to the device, so Logout() keeps it
    private static final String KEY_DEVICE_REGISTERED = "KEY_DEVICE_REGISTERED_ON_SERVER";

    // remember me (kept by Logout(): the login screen fills the form from these). setRemember and
    // setRememberMeFlag/setUserName/setPassowrdKey write the same three values, which
    // ISREMEMBER/getRememberUserID/getRememberPassword read back.
    private static final String KEY_REMEMBER_ME_FLAG = "KEY_REMEMBER_ME_FLAG";
    /**
     * KEY_USER_NAME and KEY_PASSWORD are the remember-me pair. They are separate keys from the
     * session's KEY_USER_ID, so Logout() can drop one and keep the other.
     */
    private static final String KEY_USER_NAME = "KEY_USER_NAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_PRN = "KEY_PRN";
    private static final String KEY_EMAIL_REMEMBER_ME = "KEY_EMAIL_REMEMBER_ME";
    private static final String KEY_EMAIL_ID = "KEY_EMAIL_ID";
    private static final String KEY_EMAIL_PASSWORD = "KEY_EMAIL_PASSWORD";
    private static final String KEY_EMAIL_PRN = "KEY_EMAIL_PRN";
    private static final String KEY_MOBILE_REMEMBER_ME = "KEY_MOBILE_REMEMBER_ME";
    private static final String KEY_MOBILE_NO = "KEY_MOBILE_NO";
    private static final String KEY_MOBILE_PRN = "KEY_MOBILE_PRN";
    private static final String KEY_MOBILE_PASSWORD = "KEY_MOBILE_PASSWORD";
    private static final String KEY_MEMBER_ID_REMEMBER_ME = "KEY_MEMBER_ID_REMEMBER_ME";
    private static final String KEY_MEMBER_ID_MEMBER_ID = "KEY_MEMBER_ID_MEMBER_ID";
    private static final String KEY_MEMBER_ID_PRN = "KEY_MEMBER_ID_PRN";
    private static final String KEY_MEMBER_ID_PASSWORD = "KEY_MEMBER_ID_PASSWORD";

    private SmartCookieSharedPreferences() {
    }

    /**
     * Looked up again on every call rather than cached, so it works from the moment
     * MainApplication has a context; it returns null before that.
     */
    private static SharedPreferences prefs() {
        Context context = MainApplication.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns def without touching storage when there is no context.
     */
    private static String getString(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    private static boolean getBoolean(String key, boolean def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getBoolean(key, def);
    }

    /**
     * Each call opens its own editor and applies it, so two setters in a row make two separate
     * writes. setStudentProfile and setRemember batch their values into one edit instead.
     */
    private static void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    // ---------------------------------------------------------------- server

    /** "PRODUCTION", "TEST" or "DEV"; "PRODUCTION" when nothing is stored. Never null. */
    public static String getAppType() {
        String type = getString(KEY_APP_TYPE, DEFAULT_APP_TYPE);
        return type == null ? DEFAULT_APP_TYPE : type;
    }

    public static void setAppType(String appType) {
        putString(KEY_APP_TYPE, appType);
    }

    // ---------------------------------------------------------------- login session

    /** "true" or "false" (callers pass it to Boolean.valueOf); "false" when nothing is stored. */
    public static String getLoginFlag() {
        // Example: a stored true gives "true"; an empty file or a missing context gives "false".
        return String.valueOf(getBoolean(KEY_LOGIN_FLAG, false));
    }

    /**
     * Logout() is the only other writer of this key, and it writes false.
     */
    public static void setLoginFlag(boolean loggedIn) {
        putBoolean(KEY_LOGIN_FLAG, loggedIn);
    }

    public static void setUserID(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /** Stores what MyPointService needs to ask for the student's points. */
    public static void setStudentProfile(int studId, String prn, String email, String password, String schoolId) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        // All five profile values go into a single edit, so a reader never sees some fields from
        // one login mixed with fields from another.
        p.edit()
                .putInt(KEY_STUD_ID, studId)
                .putString(KEY_STUD_PRN, prn)
                .putString(KEY_STUD_EMAIL, email)
                .putString(KEY_STUD_PASSWORD, password)
                .putString(KEY_STUD_SCHOOL_ID, schoolId)
                .apply();
    }

    /** The stored student id; 0 when there is none. */
    public static int getStud_Id() {
        SharedPreferences p = prefs();
        // Read with getInt, so this key must only ever be written as an int, as setStudentProfile
        // does.
        return p == null ? 0 : p.getInt(KEY_STUD_ID, 0);
    }

    public static String getStud_PRN() {
        return getString(KEY_STUD_PRN, "");
    }

    public static String getStud_SchoolId() {
        return getString(KEY_STUD_SCHOOL_ID, "");
    }

    /** The student's group mnemonic (e.g. "AICTE"); null when nothing is stored. */
    public static String getfeedback() {
        // Unlike the other readers, the default here is null, so callers must check before using
        // the value.
        return getString(KEY_FEEDBACK, null);
    }

    public static void setfeedback(String feedback) {
        putString(KEY_FEEDBACK, feedback);
    }

    public static void setFbLogin(boolean fbLogin) {
        putBoolean(KEY_FB_LOGIN, fbLogin);
    }

    public static void setGplusLogin(boolean gplusLogin) {
        putBoolean(KEY_GPLUS_LOGIN, gplusLogin);
    }

    /**
     * Ends the login session: clears the login flag, the user id, the stored student profile, the
     * group mnemonic and the social-login flags. The app type, the GCM token and the remember-me
     * values stay: the launcher calls this each time it opens the login screen, which then fills
     * the form from the remembered values.
     */
    public static void Logout() {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        // The login flag is written as false rather than removed; getLoginFlag gives "false"
        // either way. KEY_APP_TYPE, the remember-me keys and KEY_DEVICE_REGISTERED are left out of
        // this edit, which is what keeps them.
        p.edit()
                .putBoolean(KEY_LOGIN_FLAG, false)
                .remove(KEY_USER_ID)
                .remove(KEY_STUD_ID)
                .remove(KEY_STUD_PRN)
                .remove(KEY_STUD_EMAIL)
                .remove(KEY_STUD_PASSWORD)
                .remove(KEY_STUD_SCHOOL_ID)
                .remove(KEY_FEEDBACK)
                .remove(KEY_FB_LOGIN)
                .remove(KEY_GPLUS_LOGIN)
                .apply();
    }

    // ---------------------------------------------------------------- GCM

    /** The value stored under the key (e.g. "KEY_GCM"); "" when there is none. */
    public static String getGCMSharedPreference(String key) {
        // The caller supplies the key, and it shares this file with every KEY_ constant here. A
        // caller key with the same text as one of them would read or overwrite that value.
        return getString(key, "");
    }

    public static void setGCMSharedPreference(String key, String value) {
        putString(key, value);
    }

    /** True once a GCM token was obtained for this device. */
    public static boolean getDeviceRegisteredOnServer() {
        // Logout() does not touch this flag, so it stays true after a logout until
        // setDeviceRegisteredOnServer(false) is called.
        return getBoolean(KEY_DEVICE_REGISTERED, false);
    }

    public static void setDeviceRegisteredOnServer(boolean registered) {
        putBoolean(KEY_DEVICE_REGISTERED, registered);
    }

    // ---------------------------------------------------------------- remember me

    public static boolean ISREMEMBER() {
        // Reads the flag written by both setRemember and setRememberMeFlag; false when neither has
        // run.
        return getBoolean(KEY_REMEMBER_ME_FLAG, false);
    }

    public static String getRememberUserID() {
        return getString(KEY_USER_NAME, "");
    }

    public static String getRememberPassword() {
        return getString(KEY_PASSWORD, "");
    }

    public static void setRemember(String userId, String password, boolean remember) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        // One edit, so the user id, the password and the flag always change together.
        p.edit()
                .putString(KEY_USER_NAME, userId)
                .putString(KEY_PASSWORD, password)
                .putBoolean(KEY_REMEMBER_ME_FLAG, remember)
                .apply();
    }

    public static void setRememberMeFlag(boolean remember) {
        putBoolean(KEY_REMEMBER_ME_FLAG, remember);
    }

    public static void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static void setPassowrdKey(String password) {
        putString(KEY_PASSWORD, password);
    }

    /**
     * The PRN and the e-mail, mobile and member-id values below are only written here; no reader
     * in this class returns them.
     */
    public static void setPRNKey(String prn) {
        putString(KEY_PRN, prn);
    }

    public static void setEmailRememberMe(boolean remember) {
        putBoolean(KEY_EMAIL_REMEMBER_ME, remember);
    }

    public static void setEmailID(String email) {
        putString(KEY_EMAIL_ID, email);
    }

    public static void setEmailPassword(String password) {
        putString(KEY_EMAIL_PASSWORD, password);
    }

    public static void setEmailPrn(String prn) {
        putString(KEY_EMAIL_PRN, prn);
    }

    /**
     * Stores the mobile remember-me choice as a string, unlike setEmailRememberMe, which stores a
     * boolean, so it must be read back as a string under its key.
     */
    public static void setMobileRemberMe(String remember) {
        putString(KEY_MOBILE_REMEMBER_ME, remember);
    }

    public static void setMobileNo(String mobileNo) {
        putString(KEY_MOBILE_NO, mobileNo);
    }

    public static void setMobilePrn(String prn) {
        putString(KEY_MOBILE_PRN, prn);
    }

    public static void setMobilePassword(String password) {
        putString(KEY_MOBILE_PASSWORD, password);
    }

    /**
     * Also stored as a string, like the mobile remember-me value.
     */
    public static void setMemberIDRemberMe(String remember) {
        putString(KEY_MEMBER_ID_REMEMBER_ME, remember);
    }

    public static void setMemberIdMemberId(String memberId) {
        putString(KEY_MEMBER_ID_MEMBER_ID, memberId);
    }

    public static void setMemberIdPrn(String prn) {
        putString(KEY_MEMBER_ID_PRN, prn);
    }

    public static void setMemberIdPassword(String password) {
        putString(KEY_MEMBER_ID_PASSWORD, password);
    }
}
