/*
 * Stores one transaction record as strings: the friend's PRN and name, school, user PRN, reason,
 * points, source, type, status, date, flag, request id and transaction id, plus an int id. Two
 * constructors fill the same thirteen strings, and only the first also takes the id. Values are
 * read back through getters only.
 */
package com.lornevik.smartstudentmodified.models;

public class FriendTransactionModel
{
    private int id = 0;
    private String Name = "";
    private String Reason = "";
    private String Points = "";
    private String PointDate = "";
    private String CustomDate = "";
    private String CustomMonth = "";
    private String CustomYear = "";
    private String FRIENDS_PRN = "";
    private String FRIENDS_NAME = "";
    private String SCHOOL_ID = "";
    private String USER_PRN = "";
    private String TRANSN_REASON = "";
    private String TRANSN_POINTS = "";
    private String TRANSN_FROM = "";
    private String TRANSN_TYPE = "";
    private String TRANSN_STATUS = "";
    private String TRANSN_DATE = "";
    private String TRANSN_FLAG = "";
    private String REQUEST_ID = "";
    private String TRANSN_ID = "";

    /**
     * The int first argument is what tells this overload apart from the thirteen-string one.
     * FRIENDS_NAME comes last in both parameter lists even though it is declared near the top, so
     * callers must pass it after TRANSN_ID.
     */
    public FriendTransactionModel(int id, String FRIENDS_PRN, String SCHOOL_ID, String USER_PRN, String TRANSN_REASON, String TRANSN_POINTS, String TRANSN_FROM, String TRANSN_TYPE, String TRANSN_STATUS, String TRANSN_DATE, String TRANSN_FLAG, String REQUEST_ID, String TRANSN_ID ,String FRIENDS_NAME)
    {
        this.id = id;
        this.FRIENDS_PRN = FRIENDS_PRN;
        this.SCHOOL_ID=SCHOOL_ID;
        this.USER_PRN=USER_PRN;
        this.TRANSN_REASON=TRANSN_REASON;
        this.TRANSN_POINTS=TRANSN_POINTS;
        this.TRANSN_FROM=TRANSN_FROM;
        this.TRANSN_TYPE=TRANSN_TYPE;
        this.TRANSN_STATUS=TRANSN_STATUS;
        this.TRANSN_DATE=TRANSN_DATE;
        this.TRANSN_FLAG=TRANSN_FLAG;
        this.REQUEST_ID=REQUEST_ID;
        this.TRANSN_ID=TRANSN_ID;
        this.FRIENDS_NAME = FRIENDS_NAME;

    }

    /**
     * Leaves id at its 0 default. Every other assignment matches the constructor above, in the
     * same order.
     */
    public FriendTransactionModel(String FRIENDS_PRN, String SCHOOL_ID, String USER_PRN, String TRANSN_REASON, String TRANSN_POINTS, String TRANSN_FROM, String TRANSN_TYPE, String TRANSN_STATUS, String TRANSN_DATE, String TRANSN_FLAG, String REQUEST_ID, String TRANSN_ID ,String FRIENDS_NAME)
    {
        this.FRIENDS_PRN = FRIENDS_PRN;
        this.SCHOOL_ID=SCHOOL_ID;
        this.USER_PRN=USER_PRN;
        this.TRANSN_REASON=TRANSN_REASON;
        this.TRANSN_POINTS=TRANSN_POINTS;
        this.TRANSN_FROM=TRANSN_FROM;
        this.TRANSN_TYPE=TRANSN_TYPE;
        this.TRANSN_STATUS=TRANSN_STATUS;
        this.TRANSN_DATE=TRANSN_DATE;
        this.TRANSN_FLAG=TRANSN_FLAG;
        this.REQUEST_ID=REQUEST_ID;
        this.TRANSN_ID=TRANSN_ID;
        this.FRIENDS_NAME = FRIENDS_NAME;
    }

    public int getId() {
        return id;
    }

    public String getFRIENDS_PRN() {
        return FRIENDS_PRN;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public String getUSER_PRN() {
        return USER_PRN;
    }

    public String getTRANSN_REASON() {
        return TRANSN_REASON;
    }

    /**
     * Points are returned exactly as passed. No parsing or range check happens here, so an empty,
     * non-numeric or null string reaches the caller unchanged.
     */
    public String getTRANSN_POINTS() {
        return TRANSN_POINTS;
    }

    public String getTRANSN_FROM() {
        return TRANSN_FROM;
    }

    public String getTRANSN_TYPE() {
        return TRANSN_TYPE;
    }

    public String getTRANSN_STATUS() {
        return TRANSN_STATUS;
    }

    public String getTRANSN_DATE() {
        return TRANSN_DATE;
    }

    public String getTRANSN_FLAG() {
        return TRANSN_FLAG;
    }

    public String getREQUEST_ID() {
        return REQUEST_ID;
    }

    public String getTRANSN_ID() {
        return TRANSN_ID;
    }

    public String getFRIENDS_NAME() {
        return FRIENDS_NAME;
    }
}
