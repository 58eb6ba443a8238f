/*
 * Keeps four text values of one remembered login and never changes them after construction. Only
 * the four-argument constructor stores anything. The longer forms delegate to it, and the values
 * they add cannot be read back.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * One remembered login (user name, password, remember flag "true"/"false" and the college code
 * or PRN) as stored in the remember-me tables. The 5-, 6- and 7-argument forms take extra values
 * that are not kept.
 */
public class UserRemeber {

    private String userName;
    private String password;
    private String rememberMe;
    private String prn;

    /**
     * All four values are kept as given, including null. Nothing here checks them.
     */
    public UserRemeber(String userName, String password, String rememberMe, String prn) {
        this.userName = userName;
        this.password = password;
        this.rememberMe = rememberMe;
        this.prn = prn;
    }

    public UserRemeber(String userName, String password, String rememberMe, String prn,
                       String extra1) {
        // extra1 is dropped at this point. Every longer constructor behaves the same way with its
        // extra arguments.
        this(userName, password, rememberMe, prn);
    }

    public UserRemeber(String userName, String password, String rememberMe, String prn,
                       String extra1, String extra2) {
        this(userName, password, rememberMe, prn);
    }

    public UserRemeber(String userName, String password, String rememberMe, String prn,
                       String extra1, String extra2, String extra3) {
        this(userName, password, rememberMe, prn);
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword1() {
        // Returns the stored password exactly as passed in.
        return password;
    }

    /** The stored flag text, "true" or "false". */
    public String isRememberMe() {
        // Returns text, not a boolean, so callers compare it, for example with "true".equals(...).
        // A null stored flag comes back as null.
        return rememberMe;
    }

    /** The college code (or PRN) stored with the login. */
    public String get_prn() {
        return prn;
    }
}
