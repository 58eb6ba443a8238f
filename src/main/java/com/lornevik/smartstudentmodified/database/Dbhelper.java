/*
 * Keeps the app's local data in one SQLite file managed through SQLiteOpenHelper. That data covers
 * the signed-in student's profile, teachers per subject, cookie coupons, a vendor coupon cart,
 * friends, student-to-student point transactions, a coupon log, soft rewards and four remember-me
 * login tables. Most writers follow one pattern: fill a ContentValues, count the matching rows
 * with a bound SELECT, update when a row exists or insert otherwise, then close the handle.
 * Readers filter by the owning user's PRN and read columns by position, so they depend on the
 * column order in onCreate. They build model objects, hand a non-empty list to a singleton feature
 * controller and return it. Raising database_version drops and recreates every table, so all
 * stored rows are lost on upgrade.
 */
package com.lornevik.smartstudentmodified.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornevik.smartstudentmodified.log.softreward.SoftRewardFeatureController;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.FriendTransactionModel;
import com.lornevik.smartstudentmodified.models.FriendsModel;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.models.SoftRewardModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.models.UserRemeber;
import com.lornevik.smartstudentmodified.singletonControllers.CookiesCouonLogFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.FriendsDetailsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.FriendsTransactionFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchFriendsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.VendorCouonLogFeatureController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * Each method gets its own handle from getWritableDatabase or getReadableDatabase instead of
 * keeping one open, and most writers close it before returning. The next call then reopens the
 * file through the helper.
 */
public class Dbhelper extends SQLiteOpenHelper {
    /**
     * Name of the database file on the device; a different name means the app starts from an
     * empty, newly created database.
     */
    public static final String database_name = "SmartcookiesStudentDatabase.db";
    /**
     * When this number is higher than the version stored in the file, SQLiteOpenHelper runs
     * onUpgrade. onUpgrade drops all twelve tables and rebuilds them, so every bump discards all
     * local data.
     */
    private static final int database_version = 17;
    public static final String USERREMEMBERTABLE = "USERREMEMBERTABLE";
    /**
     * Column names for SOFTREWARDTABLE. getUserSoftReward reads them by position 2 to 7, in the
     * order onCreate declares them, so reordering the CREATE statement changes what each model
     * field receives.
     */
    private String SOFT_REWARD_ID = "SOFT_REWARD_ID";
    private String SOFT_USER = "SOFT_USER";
    private String SOFT_REWARD_TYPE = "SOFT_REWARD_TYPE";
    private String SOFT_REWARD_POINT = "SOFT_REWARD_POINT";
    private String SOFT_REWARD_IMG_PATH = "SOFT_REWARD_IMG_PATH";
    private String SOFT_REWARD_DATE_TIME = "SOFT_REWARD_DATE_TIME";

    /**
     * Columns shared by the four remember tables, each created with the same layout. USER_NAME is
     * the primary key with NOCASE collation, and the getters read these four columns as positions
     * 0 to 3.
     */
    String USER_NAME = "user_name", USER_PASSWORD = "user_password", REMEMBER_ME = "remember_me", PRN_VALUE = "prn_number";
    /**
     * Profile table holding the signed-in student. Rows are keyed by User_Id, which onCreate
     * declares NOT NULL UNIQUE, so a table has at most one row per id.
     */
    public final static String USERTABLE = "USERTABLE";
    // USER TABLE
    private final static String Sr_No = "Sr_No";
    /**
     * Both addUser overloads match on this column to decide between update and insert.
     */
    private final static String User_Id = "User_Id";
    private final static String User_PRN = "User_PRN";
    private final static String User_Name = "User_Name";
    private final static String User_Fname = "User_Fname";
    private final static String User_Mname = "User_Mname";
    private final static String User_Lname = "User_Lname";
    private final static String SCHOOLNAME = "SCHOOLNAME";
    private final static String SCHOOLID = "SCHOOLID";
    private final static String User_Gender = "User_Gender";
    private final static String User_DOB = "User_DOB";
    private final static String User_Age = "User_Age";
    private final static String User_EmailID = "User_EmailID";
    private final static String User_Phone = "User_Phone";
    private final static String User_Passwd = "User_Passwd";
    private final static String User_Add = "User_Add";
    private final static String User_City = "User_City";
    private final static String User_State = "User_State";
    private final static String User_Country = "User_Country";
    private final static String User_Dept = "User_Dept";
    private final static String User_YEAR = "User_YEAR";
    private final static String User_Branch = "User_Branch";
    private final static String User_Semester = "User_Semester";
    /**
     * Declared as blob in onCreate. With BLOB affinity SQLite stores the string from addUser
     * unchanged, as text.
     */
    private final static String User_ClassName = "User_ClassName";
    private final static String User_DivName = "User_DivName";
    /**
     * A separate column from User_Name; both are written, from different arguments or Student
     * getters.
     */
    private final static String UserNAME = "UserNAME";
    private final static String User_Courcelevel = "User_Courcelevel";
    private final static String User_IMG_BASE = "User_IMG_BASE";
    private final static String User_ImagePath = "User_ImagePath";
    private final static String User_Hobbies = "User_Hobbies";
    private final static String User_Is_Coordinator = "User_Is_Coordinator";
    private final static String User_Country_Code = "User_Country_Code";
    private final static String status = "status";
    private final static String green = "green";


    // COOKIES COUPON TABLE
    public final static String COOKIESCOUPONTABLE = "COOKIESCOUPONTABLE";
    /**
     * CouponId is UNIQUE in COOKIESCOUPONTABLE, so one row exists per coupon id whatever PRN it
     * belongs to.
     */
    private final static String CouponId = "CouponId";
    private final static String CouponPoints = "CouponPoints";
    private final static String CouponDate = "CouponDate";
    private final static String CouponValidity = "CouponValidity";
    private final static String CouponBalPoiints = "CouponBalPoiints";
    private final static String CouponStatus = "CouponStatus";


    // USER COUPON TABLE
    public final static String MyCouponCart = "MyCouponCart";
    /**
     * Vendor cart columns. No column has a UNIQUE constraint, so duplicates are kept out only by
     * the lookups in the methods. The rows are matched by different combinations of PRN, Cp_id,
     * Cp_sponsor_id, Cp_Code and Cp_Uid.
     */
    private final static String Cp_id = "Cp_id";
    private static final String Cp_type = "Cp_type";
    private final static String Cp_prod_img = "Cp_prod_img";
    private final static String Cp_prodname = "Cp_prodname";
    private final static String Cp_prod_point = "Cp_prod_point";
    private final static String Cp_prod_disc = "Cp_prod_disc";
    private final static String Cp_validity = "Cp_validity";
    /**
     * removevendorcouponfromcart deletes a cart row only while this column holds the literal text
     * NP.
     */
    private final static String Cp_status = "Cp_status";
    private static final String Cp_catagory = "Cp_catagory";
    private static final String Cp_Code = "Cp_Code";
    private static final String Cp_sponsor_id = "Cp_sponsor_id";
    private static final String Cp_sponsor_name = "Cp_sponsor_name";
    private static final String Cp_sponsor_img = "Cp_sponsor_img";
    private static final String Cp_Uid = "Cp_Uid";
    private static final String Cp_prod_price = "Cp_prod_price";
    private static final String Cp_Currency = "Cp_Currency";


    // MY Teacher TABLE
    public final static String MyTeacherTable = "MyTeacherTable";
    /**
     * getTeacherList reads this table by position: 1 teacher name, 2 subject name, 3 subject code,
     * 6 teacher id and 7 image path.
     */
    private final static String Teacher_Name = "Teacher_Name";
    private final static String Subject_Name = "Subject_Name";
    private final static String Subject_Code = "Subject_Code";
    private final static String TeacherId = "TeacherId";
    private final static String TeacherImagePath = "TeacherImagePath";


    // FRIENDS TABLE

    public final static String FRIENDSTABLE = "FRIENDSTABLE";
    /**
     * getFriend reads these columns by positions 1 to 14, in the order onCreate declares them,
     * after Sr_No at 0 and with User_PRN at 2.
     */
    private static final String Friends_PId = "Friends_PId";
    private static final String Friends_Name = "Friends_Name";
    private static final String Friends_Full_Name = "Friends_Full_Name";
    private static final String Friends_Email = "Friends_Email";
    private static final String Friends_College_Name = "Friends_College_Name";
    private static final String Friends_Class = "Friends_Class";
    private static final String Friends_Div = "Friends_Div";
    private static final String Friends_Class_Teacher = "Friends_Class_Teacher";
    private static final String Friends_City = "Friends_City";
    /**
     * The stored column name differs from the constant's name. Raw SQL written by hand has to use
     * the string value, not the field name.
     */
    private static final String Friends_ImageName = "Friendsent_ImageName";
    private static final String Friends_BalanceGRPoints = "Friends_BalanceGRPoints";
    private static final String Friends_schoolId = "Friends_schoolId";
    /**
     * Declared UNIQUE in FRIENDSTABLE, so a friend's PRN appears in at most one row, whichever
     * user PRN owns it.
     */
    private static final String Friends_PRN = "Friends_PRN";

    // StudtoStud Transaction
    public final static String StudtoStudTransactionTable = "StudtoStudTransactionTable";
    /**
     * The transaction table also reuses Friends_PRN, Friends_schoolId, User_PRN, Friends_Full_Name
     * and Friends_Name from other tables. getFriendTransaction reads positions 1 to 14, with the
     * transaction id at 5 and the friend name last at 14.
     */
    private final static String S_StudTransaction_Id = "S_StudTransaction_Id";
    private static final String S_StudTransactionReason = "S_StudTransactionReason";
    private static final String S_StudTransactionPoints = "S_StudTransactionPoints";
    private static final String S_StudTransaction_From = "S_StudTransaction_From";
    private static final String S_StudTransactionType = "S_StudTransactionType";
    private static final String S_StudTransactionStatus = "S_StudTransactionStatus";
    private static final String S_StudTransactionDate = "S_StudTransactionDate";
    private static final String S_IS_Request_Accepted_Flag = "S_IS_Request_Accepted_Flag";
    private static final String S_StudRequest_Id = "S_StudRequest_Id";

    //COUPON LOG Table
    private static final String COUPON_LOG_TYPE = "COUPON_LOG_TYPE";
    public final static String COUPONLOGTABLE = "COUPONLOGTABLE";
    private static final String COUPON_LOG_PRODUCT_NAME = "COUPON_LOG_PRODUCT_NAME";
    private static final String COUPON_LOG_SPONSOR_NAME = "COUPON_LOG_SPONSOR_NAME";
    private static final String COUPON_LOG_COUPON_ID = "COUPON_LOG_COUPON_ID";
    private static final String COUPON_LOG_POINT = "COUPON_LOG_POINT";
    /**
     * The date is stored as text. Both log getters sort on it with ORDER BY and split it on "/",
     * expecting at least three parts.
     */
    private static final String COUPON_LOG_DATE = "COUPON_LOG_DATE";

    //Softreward Table
    public final static String SOFTREWARDTABLE = "SOFTREWARDTABLE";

    //REMEMBERMOBILETABLE Table
    public final static String REMEMBERMOBILETABLE = "REMEMBERMOBILETABLE";
    //REMEMBERMEMBERIDTABLE Table
    public final static String REMEMBERMEMBERIDTABLE = "REMEMBERMEMBERIDTABLE";
    //REMEMBEREMAILTABLE Table
    public final static String REMEMBEREMAILTABLE = "REMEMBEREMAILTABLE";


    /**
     * Taken from the login controller's singleton each time a Dbhelper is constructed, so it
     * reflects whichever student was selected at that moment.
     */
    private Student student = LoginFeatureController.getInstance().getSeletedStudent();


    /**
     * The file is not opened here. SQLiteOpenHelper opens or creates it at the first
     * getReadableDatabase or getWritableDatabase call, and onCreate or onUpgrade runs at that
     * point.
     */
    public Dbhelper(Context context) {
        super(context, database_name, null, database_version);
    }

    // Binds each value as text; a null value becomes the text "null"
    private static String[] whereArgs(Object... values) {
        // Example: whereArgs("P7", 150) yields {"P7", "150"}. rawQuery, update and delete bind
        // these strings to the ? placeholders left to right, so the argument order must follow the
        // placeholder order in each query.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Runs only when the database file does not yet exist, and creates all twelve tables.
     * Positional cursor reads elsewhere depend on the column order given here, so new columns
     * belong at the end of a table. Otherwise every reader index after the insertion point has to
     * change.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sr_No is an autoincrement key in every table except the remember tables. Readers skip it
        // as position 0.
        db.execSQL("CREATE TABLE " + USERTABLE + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + User_Id + " TEXT NOT NULL UNIQUE ,"
                + User_PRN + " TEXT,"
                + User_Name + " TEXT, "
                + User_Fname + " TEXT, "
                + User_Mname + " TEXT, "
                + User_Lname + " TEXT,"
                + SCHOOLID + " TEXT,"
                + SCHOOLNAME + " TEXT,"
                + User_Gender + " TEXT, "
                + User_DOB + " TEXT,"
                + User_Age + " TEXT, "
                + User_EmailID + " TEXT, "
                + User_Phone + " TEXT, "
                + User_Passwd + " TEXT,"
                + User_Add + " TEXT,"
                + User_City + " TEXT,"
                + User_State + " TEXT,"
                + User_Country + " TEXT,"
                + User_Dept + " TEXT,"
                + User_YEAR + " TEXT,"
                + User_Branch + " TEXT,"
                + User_Semester + " TEXT,"
                + User_ClassName + " blob ,"
                + User_DivName + " TEXT ,"
                + UserNAME + " TEXT ,"
                + User_Hobbies + " TEXT ,"
                + User_Courcelevel + " TEXT ,"
                + User_IMG_BASE + " blob," + User_ImagePath + " TEXT,"
                + User_Is_Coordinator + " TEXT,"
                + User_Country_Code + " TEXT,"
                + status + " TEXT,"
                + green + " TEXT"
                + ")");

        // Because CouponId is UNIQUE, inserting a second row with the same coupon id fails the
        // constraint. SQLiteDatabase.insert reports that by returning -1, not by throwing.
        db.execSQL("CREATE TABLE " + COOKIESCOUPONTABLE + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + User_Id + " TEXT,"
                + User_PRN + " TEXT,"
                + CouponId + " TEXT UNIQUE,"
                + CouponPoints + " TEXT,"
                + CouponDate + " TEXT,"
                + CouponValidity + " TEXT, "
                + CouponBalPoiints + " TEXT, "
                + CouponStatus + " TEXT"
                + ")");

        // The cart has no uniqueness constraint at all. Two inserts with the same values produce
        // two rows unless the caller goes through the lookup in addtovendorcart_new.
        db.execSQL("CREATE TABLE " + MyCouponCart + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Cp_id + " TEXT ,"
                + Cp_type + " TEXT ,"
                + Cp_prod_img + " TEXT ,"
                + Cp_prodname + " TEXT ,"
                + Cp_prod_point + " TEXT ,"
                + Cp_prod_disc + " TEXT ,"
                + Cp_validity + " TEXT ,"
                + Cp_status + " TEXT ,"
                + Cp_catagory + " TEXT ,"
                + User_PRN + " TEXT ,"
                + Cp_Code + " TEXT ,"
                + Cp_Uid + " TEXT ,"
                + Cp_sponsor_id + " TEXT ,"
                + Cp_sponsor_name + " TEXT ,"
                + Cp_sponsor_img + " TEXT,"
                + Cp_prod_price + " TEXT,"
                + Cp_Currency + " TEXT"
                + ")");


        // Rows are unique only through addTeacherwithsubject's lookup on subject code, teacher id
        // and PRN. A teacher with two subjects has two rows.
        db.execSQL("CREATE TABLE " + MyTeacherTable + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Teacher_Name + " TEXT ,"
                + Subject_Name + " TEXT ,"
                + Subject_Code + " TEXT ,"
                + User_Id + " TEXT ,"
                + User_PRN + " TEXT ,"
                + TeacherId + " TEXT ,"
                + TeacherImagePath + " TEXT"
                + ")");


        // Position map for readers: 1 Friends_PId, 2 User_PRN, 3 name, 4 full name, 5 email, 6
        // school id, 7 college, 8 class, 9 division, 10 class teacher, 11 city, 12 image name, 13
        // balance points, 14 Friends_PRN.
        db.execSQL("CREATE TABLE " + FRIENDSTABLE + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Friends_PId + " TEXT , "
                + User_PRN + " TEXT ,"
                + Friends_Name + " TEXT,"
                + Friends_Full_Name + " TEXT, "
                + Friends_Email + " TEXT,"
                + Friends_schoolId + " TEXT ,"
                + Friends_College_Name + " TEXT,"
                + Friends_Class + " TEXT, "
                + Friends_Div + " TEXT,"
                + Friends_Class_Teacher + " TEXT,"
                + Friends_City + " TEXT,"
                + Friends_ImageName + " TEXT,"
                + Friends_BalanceGRPoints + " TEXT,"
                + Friends_PRN + " TEXT UNIQUE"
                + ")");


        // Position map: 1 friend PRN, 2 friend school id, 3 user PRN, 4 full name, 5 transaction
        // id, 6 reason, 7 points, 8 from, 9 type, 10 status, 11 date, 12 accepted flag, 13 request
        // id, 14 friend name.
        db.execSQL("CREATE TABLE " + StudtoStudTransactionTable + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Friends_PRN + " TEXT , "
                + Friends_schoolId + " TEXT ,"
                + User_PRN + " TEXT ,"
                + Friends_Full_Name + " TEXT,"
                + S_StudTransaction_Id + " TEXT,"
                + S_StudTransactionReason + " TEXT ,"
                + S_StudTransactionPoints + " TEXT,"
                + S_StudTransaction_From + " TEXT ,"
                + S_StudTransactionType + " TEXT,"
                + S_StudTransactionStatus + " TEXT,"
                + S_StudTransactionDate + " TEXT,"
                + S_IS_Request_Accepted_Flag + " TEXT,"
                + S_StudRequest_Id + " TEXT,"
                + Friends_Name + " TEXT"
                + ")");


        // Position map used by both log getters: 1 type, 2 PRN, 3 product name, 4 sponsor name, 5
        // point, 6 coupon id, 7 date.
        db.execSQL("CREATE TABLE " + COUPONLOGTABLE + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COUPON_LOG_TYPE + " TEXT ,"
                + User_PRN + " TEXT ,"
                + COUPON_LOG_PRODUCT_NAME + " TEXT ,"
                + COUPON_LOG_SPONSOR_NAME + " TEXT,"
                + COUPON_LOG_POINT + " TEXT ,"
                + COUPON_LOG_COUPON_ID + " TEXT,"
                + COUPON_LOG_DATE + " TEXT"
                + ")");


        // Position map used by getUserSoftReward: 1 PRN, 2 reward id, 3 user, 4 type, 5 point, 6
        // image path, 7 date time. SELECT * returns eight columns.
        db.execSQL("CREATE TABLE " + SOFTREWARDTABLE + "("
                + Sr_No + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + User_PRN + " TEXT ,"
                + SOFT_REWARD_ID + " TEXT ,"
                + SOFT_USER + " TEXT ,"
                + SOFT_REWARD_TYPE + " TEXT ,"
                + SOFT_REWARD_POINT + " TEXT,"
                + SOFT_REWARD_IMG_PATH + " TEXT,"
                + SOFT_REWARD_DATE_TIME + " TEXT"
                + ")");


        // USER_NAME is the primary key with NOCASE collation, so "Ann" and "ann" count as the same
        // key for uniqueness and for the = comparisons in the delete methods. A null password
        // breaks the NOT NULL rule on USER_PASSWORD.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + USERREMEMBERTABLE
                + "("
                + USER_NAME
                + " TEXT NOT NULL UNIQUE PRIMARY KEY COLLATE NOCASE,"
                + USER_PASSWORD + " TEXT NOT NULL," + REMEMBER_ME + " TEXT,"
                + PRN_VALUE + " TEXT);");

        // Same four-column layout as USERREMEMBERTABLE; getRememberMobileFromDB reads it by
        // positions 0 to 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + REMEMBERMOBILETABLE
                + "("
                + USER_NAME
                + " TEXT NOT NULL UNIQUE PRIMARY KEY COLLATE NOCASE,"
                + USER_PASSWORD + " TEXT NOT NULL," + REMEMBER_ME + " TEXT,"
                + PRN_VALUE + " TEXT);");

        // Same four-column layout; read positionally by getRememberMemberIdFromDB.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + REMEMBERMEMBERIDTABLE
                + "("
                + USER_NAME
                + " TEXT NOT NULL UNIQUE PRIMARY KEY COLLATE NOCASE,"
                + USER_PASSWORD + " TEXT NOT NULL," + REMEMBER_ME + " TEXT,"
                + PRN_VALUE + " TEXT);");


        // Same four-column layout; read positionally by getRememberEmailFromDB.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + REMEMBEREMAILTABLE
                + "("
                + USER_NAME
                + " TEXT NOT NULL UNIQUE PRIMARY KEY COLLATE NOCASE,"
                + USER_PASSWORD + " TEXT NOT NULL," + REMEMBER_ME + " TEXT,"
                + PRN_VALUE + " TEXT);");

    }

    /**
     * oldVersion and newVersion are not consulted: every version step drops all tables and
     * recreates them. Any table added to onCreate must also be dropped here. Otherwise onCreate's
     * plain CREATE TABLE would fail on a table that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // IF EXISTS keeps the drop from failing when a table is missing from an older file.
        db.execSQL("DROP TABLE IF EXISTS " + USERTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COOKIESCOUPONTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MyCouponCart);
        db.execSQL("DROP TABLE IF EXISTS " + MyTeacherTable);
        db.execSQL("DROP TABLE IF EXISTS " + FRIENDSTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + StudtoStudTransactionTable);
        db.execSQL("DROP TABLE IF EXISTS " + COUPONLOGTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SOFTREWARDTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + USERREMEMBERTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + REMEMBERMOBILETABLE);
        db.execSQL("DROP TABLE IF EXISTS " + REMEMBERMEMBERIDTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + REMEMBEREMAILTABLE);
        // Create tables again
        onCreate(db);
    }

    /**
     * Upserts the profile keyed by userId. When a row with that User_Id exists, every column put
     * below is overwritten; otherwise a new row is inserted. Callers pass about thirty strings by
     * position and the parameter order differs from the column order, for example prrn comes
     * sixteenth but is stored as User_PRN. Swapping two arguments silently stores them in the
     * wrong columns.
     */
    public void addUser(String userId, String userPasswd, String userName, String fName, String mName, String lName, String add, String city,
                        String DOB, String age, String gender, String country, String state, String schoolname, String schoolid, String prrn,
                        String emailid, String phone, String className, String divName, String yEAR, String branch, String dept,
                        String semester, String courcelevel, String imagepath, String user_Name, String user_Hobbies, String is_coordinator,
                        String CountryCode, String status, String greenval) {


        // The writable handle is needed for both the lookup and the write that follows, and the
        // same handle is closed at the end.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(User_Id, userId);
        values.put(User_PRN, prrn);
        values.put(User_Name, userName);
        values.put(User_Fname, fName);
        values.put(User_Mname, mName);
        values.put(User_Lname, lName);
        values.put(SCHOOLID, schoolid);
        values.put(SCHOOLNAME, schoolname);
        values.put(User_Gender, gender);
        values.put(User_DOB, DOB);
        values.put(User_Age, age);
        values.put(User_EmailID, emailid);
        values.put(User_Phone, phone);
        values.put(User_Passwd, userPasswd);
        values.put(User_Add, add);
        values.put(User_City, city);
        values.put(User_State, state);
        values.put(User_Country, country);
        values.put(User_Dept, dept);
        values.put(User_YEAR, yEAR);
        values.put(User_Branch, branch);
        values.put(User_Semester, semester);
        values.put(User_ClassName, className);
        values.put(User_DivName, divName);
        values.put(User_Courcelevel, courcelevel);
        values.put(User_ImagePath, imagepath);
        values.put(UserNAME, user_Name);
        values.put(User_Hobbies, user_Hobbies);
        values.put(User_Is_Coordinator, is_coordinator);
        values.put(User_Country_Code, CountryCode);
        // Qualified with the class name because the parameter named status shadows the static
        // column-name field. Unqualified, the parameter's value would be used as the column name.
        values.put(Dbhelper.status, status);
        values.put(green, greenval);


        // Only the row count of this query is used, to choose between update and insert.
        String INSERTUSER = "SELECT * FROM " + USERTABLE
                + " WHERE "
                + User_Id + " = ?";
        Cursor cursorFxns = db.rawQuery(INSERTUSER, whereArgs(userId));
        int count = cursorFxns.getCount();

        // User_Id is UNIQUE, so the count is 0 or 1 here. A count of 1 means the update rewrites
        // exactly that row.
        if (count >= 1) {
            db.update(USERTABLE, values, User_Id + " = ?", whereArgs(userId));
        } else {
            db.insert(USERTABLE, null, values);
        }

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }


    /**
     * Same upsert as the string overload, with values taken from the Student getters and matched
     * on student.getId().
     */
    public void addUser(Student student) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(User_Id, student.getId());
        values.put(User_PRN, student.getS_PRN());
        values.put(User_Name, student.getName());
        values.put(User_Fname, student.getFName());
        values.put(User_Mname, student.getMName());
        values.put(User_Lname, student.getLName());
        values.put(SCHOOLID, student.getSchoolId());
        values.put(SCHOOLNAME, student.getSchoolname());
        values.put(User_Gender, student.getGender());
        values.put(User_DOB, student.getDob());
        values.put(User_Age, student.getAge());
        values.put(User_EmailID, student.getEmailid());
        values.put(User_Phone, student.getPhone());
        values.put(User_Passwd, student.getPassword());
        values.put(User_Add, student.getAddress());
        values.put(User_City, student.getCity());
        values.put(User_State, student.getState());
        values.put(User_Country, student.getCountry());
        values.put(User_Dept, student.getDept());
        values.put(User_YEAR, student.getYEAR());
        values.put(User_Branch, student.getBranch());
        values.put(User_Semester, student.getSemester());
        values.put(User_ClassName, student.getClassName());
        values.put(User_DivName, student.getDivName());
        values.put(User_Courcelevel, student.getCourcelevel());
        values.put(User_ImagePath, student.getImagepath());
        values.put(UserNAME, student.getUser_Name());
        values.put(User_Hobbies, student.getUser_Hobbies());
        // A missing coordinator flag defaults to "N". The default is written back into the
        // caller's Student object, not only into the stored row.
        if (student.getIscoordinator() == null) {
            student.setIscoordinator("N");
        }
        values.put(User_Is_Coordinator, student.getIscoordinator());
        values.put(User_Country_Code, student.getCountry_code());
        values.put(Dbhelper.status, student.getStatus());
        values.put(green, student.getGreen());


        String INSERTUSER = "SELECT * FROM " + USERTABLE
                + " WHERE "
                + User_Id + " = ?";
        // The id is bound both here and in the update so that the lookup and the write target the
        // same row.
        Cursor cursorFxns = db.rawQuery(INSERTUSER, whereArgs(student.getId()));
        int count = cursorFxns.getCount();

        if (count >= 1) {
            db.update(USERTABLE, values, User_Id + " = ?", whereArgs(student.getId()));
        } else {
            db.insert(USERTABLE, null, values);
        }

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }

    /**
     * A null where clause deletes every row; the table and its schema remain.
     */
    public void deleteUserTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(USERTABLE, null, null);
    }


    // ADD TEACHER Function
    public void addTeacherwithsubject(String userId, String userPRN, String teacherName, String subjectCode,
                                      String subjectName, String teacherId, String teacherImagepath) {

        // Upserts one teacher-subject pairing for a student. The key is subject code, teacher id
        // and user PRN together, and userId is stored but is not part of the key. Example: teacher
        // T1 teaching S1 and S2 to PRN P1 gives two rows; calling again with S1 updates the first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(User_Id, userId);
        values.put(User_PRN, userPRN);
        values.put(Teacher_Name, teacherName);
        values.put(Subject_Name, subjectName);
        values.put(Subject_Code, subjectCode);
        values.put(TeacherId, teacherId);
        values.put(TeacherImagePath, teacherImagepath);

        String GETTEACHER = "SELECT * FROM " + MyTeacherTable
                + " WHERE "
                + Subject_Code + " = ? AND "
                + TeacherId + " = ? AND "
                + User_PRN + " = ?";
        // Arguments follow the placeholder order subject code, teacher id, user PRN, and the
        // update below repeats the same order.
        Cursor cursorFxns = db.rawQuery(GETTEACHER, whereArgs(subjectCode, teacherId, userPRN));
        int count = cursorFxns.getCount();

        if (count >= 1) {
            db.update(MyTeacherTable, values, Subject_Code + " = ? AND "
                    + TeacherId + " = ? AND "
                    + User_PRN + " = ?", whereArgs(subjectCode, teacherId, userPRN));
        } else {
            db.insert(MyTeacherTable, null, values);
        }

        cursorFxns.close();

        db.close(); // Closing database connection

    }


    /**
     * Returns every teacher row for the given PRN as Teachers models; the list is empty when there
     * are no rows. The controller is updated only when at least one row was read.
     */
    public ArrayList<Teachers> getTeacherList(String userPrn) {
        ArrayList<Teachers> teachers = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + MyTeacherTable + " WHERE " + User_PRN + " = ?";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPrn));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        // Indices follow the MyTeacherTable column order. The model gets id, name,
                        // subject code, subject name and image path in that order.
                        String teacher_subcode = selectcursor.getString(3);
                        String teacher_subname = selectcursor.getString(2);
                        String teacher_id = selectcursor.getString(6);
                        String teacher_name = selectcursor.getString(1);
                        String imagelink = selectcursor.getString(7);
                        teachers.add(new Teachers(teacher_id, teacher_name, teacher_subcode, teacher_subname, imagelink));

                    } while (selectcursor.moveToNext());

                    TeachersFeatureController.getInstance().setTeachers(teachers);

                }
            }

            selectcursor.close();

            db.close();   // Closing database connection

            return teachers;
        } catch (Exception e) {
            // Any exception while reading returns the rows added before the failure, possibly
            // none.
            e.printStackTrace();
        }
        return teachers;
    }

    // ADD TO COOKIES COUPON TABLE

    public void add_update_CoupontoCookiesCouponTable(String user_PRN, String couponID, String points, int balancePoints
            , String date, String validity, String status) {
        // Upserts a cookie coupon. The existence check uses CouponId alone, but the update also
        // requires a matching User_PRN. If the coupon id is stored under another PRN, the update
        // changes nothing and no insert happens. Inserting would fail anyway, since CouponId is
        // UNIQUE.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(User_PRN, user_PRN);
        values.put(CouponId, couponID);
        values.put(CouponPoints, points);
        // An int put into a TEXT-affinity column is stored as text, so 150 becomes '150'.
        values.put(CouponBalPoiints, balancePoints);
        values.put(CouponDate, date);
        values.put(CouponValidity, validity);
        values.put(CouponStatus, status);

        String ADDCOUPON = "SELECT * FROM " + COOKIESCOUPONTABLE
                + " WHERE "
                + CouponId + " = ?";
        Cursor cursorFxns = db.rawQuery(ADDCOUPON, whereArgs(couponID));
        int count = cursorFxns.getCount();

        // Runs when any row has this coupon id; the update's where clause then narrows the match
        // to this PRN.
        if (count >= 1)
            db.update(COOKIESCOUPONTABLE, values, User_PRN + " = ? AND "
                    + CouponId + " = ?", whereArgs(user_PRN, couponID));
        else
            db.insert(COOKIESCOUPONTABLE, null, values);

        cursorFxns.close();

        db.close(); // Closing database connection
    }

    // ADD TO VENDOR CART
    public void addtovendorcart_new(String userPrn, String cp_id, String cp_prodname, String cp_prod_point,
                                    String cp_prod_price, String cp_prod_disc, String cp_prod_img,
                                    String cp_sponsor_id, String cp_sponsor_NAME, String cp_sponsor_img,
                                    String cp_status, String cpType, String cp_catagory, String cp_code,
                                    String cpUid, String cp_validity, String cpCurrency) {

        // Adds a vendor coupon to the cart only when no row has the same PRN, Cp_id, sponsor id
        // and code. An existing match is left untouched, not refreshed. Use Updatetovendorcart_new
        // to change an existing row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(User_PRN, userPrn);
        values.put(Cp_id, cp_id);
        values.put(Cp_prodname, cp_prodname);
        values.put(Cp_prod_point, cp_prod_point);
        values.put(Cp_prod_price, cp_prod_price);
        values.put(Cp_prod_disc, cp_prod_disc);
        values.put(Cp_prod_img, cp_prod_img);
        values.put(Cp_sponsor_id, cp_sponsor_id);
        values.put(Cp_sponsor_name, cp_sponsor_NAME);
        values.put(Cp_sponsor_img, cp_sponsor_img);
        values.put(Cp_status, cp_status);
        values.put(Cp_type, cpType);
        values.put(Cp_catagory, cp_catagory);
        values.put(Cp_Code, cp_code);
        values.put(Cp_Uid, cpUid);
        values.put(Cp_validity, cp_validity);
        values.put(Cp_Currency, cpCurrency);


        // Insert only when the coupon is not in the cart yet
        String FIND_VENDORCOUPON_CART = "SELECT * FROM " + MyCouponCart + " WHERE "
                + User_PRN + " = ? AND " + Cp_id + " = ? AND "
                + Cp_sponsor_id + " = ? AND "
                + Cp_Code + " = ?";
        Cursor cursorFxns = db.rawQuery(FIND_VENDORCOUPON_CART, whereArgs(userPrn, cp_id, cp_sponsor_id, cp_code));
        int count = cursorFxns.getCount();

        // Zero matches is the only case that writes.
        if (count < 1) {
            db.insert(MyCouponCart, null, values);
        }

        cursorFxns.close();
        db.close();
    }

    /**
     * Updates cart rows matched by PRN, Cp_id and sponsor id, and never inserts. Cp_Code is not in
     * the where clause, so every code held under that coupon and sponsor is rewritten with cp_code
     * and the other given values. Example: rows with codes A and B both become cp_code after one
     * call.
     */
    public void Updatetovendorcart_new(String userPrn, String cp_id, String cp_prod_point,
                                       String cp_sponsor_id, String cp_status,
                                       String cpUid, String cp_code, String cp_validity) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(User_PRN, userPrn);
        values.put(Cp_id, cp_id);
        values.put(Cp_prod_point, cp_prod_point);
        values.put(Cp_sponsor_id, cp_sponsor_id);
        values.put(Cp_status, cp_status);
        values.put(Cp_Code, cp_code);
        values.put(Cp_Uid, cpUid);
        values.put(Cp_validity, cp_validity);

        // Placeholders bind in the order PRN, Cp_id, sponsor id. No matching row means zero rows
        // are changed and nothing is added.
        db.update(MyCouponCart, values, User_PRN + " = ? AND "
                + Cp_id + " = ? AND "
                + Cp_sponsor_id + " = ?", whereArgs(userPrn, cp_id, cp_sponsor_id));


        db.close();
    }

    /**
     * Sets both CouponPoints and CouponBalPoiints to the same value, for example "200" for each.
     * It uses the same coupon-id lookup and PRN-restricted update as
     * add_update_CoupontoCookiesCouponTable.
     */
    public void updateCouponPoints(String Couponpoint, String couponId, String prn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(User_PRN, prn);
        values.put(CouponId, couponId);
        values.put(CouponPoints, Couponpoint);
        values.put(CouponBalPoiints, Couponpoint);

        String ADDCOUPON = "SELECT * FROM " + COOKIESCOUPONTABLE
                + " WHERE "
                + CouponId + " = ?";
        Cursor cursorFxns = db.rawQuery(ADDCOUPON, whereArgs(couponId));
        int count = cursorFxns.getCount();

        if (count >= 1)
            db.update(COOKIESCOUPONTABLE, values, User_PRN + " = ? AND "
                    + CouponId + " = ?", whereArgs(prn, couponId));
        else
            db.insert(COOKIESCOUPONTABLE, null, values);

        cursorFxns.close();

        db.close(); // Closing database connection
    }

    /**
     * Deletes cart rows for this PRN, coupon and sponsor only while their status is NP. Rows with
     * any other status stay in the cart. The NP literal is written into the SQL and not bound.
     */
    public void removevendorcouponfromcart(String userPrn, String cp_id,
                                           String cp_sponsor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String FIND_VENDORCOUPON_CART = "";
        FIND_VENDORCOUPON_CART = User_PRN + " = ? AND "
                + Cp_id + " = ? AND "
                + Cp_sponsor_id + " = ? AND "
                + Cp_status + " = 'NP'";
        // Three placeholders take the three arguments in order; the status condition needs no
        // argument.
        db.delete(MyCouponCart, FIND_VENDORCOUPON_CART, whereArgs(userPrn, cp_id, cp_sponsor_id));
        db.close(); // Closing database connection
    }

    /**
     * Deletes every cart row with this Cp_Uid and sponsor id, whatever its PRN or status.
     */
    public void deleteVendorCoupon(
            String cpuid, String cp_sponsor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String FIND_VENDORCOUPON_CART = "";
        FIND_VENDORCOUPON_CART = Cp_Uid + " = ? AND "
                + Cp_sponsor_id + " = ?";
        db.delete(MyCouponCart, FIND_VENDORCOUPON_CART, whereArgs(cpuid, cp_sponsor_id));
        db.close(); // Closing database connection
    }


    // FRIENDS TABLE FUNCTIONS

    public void addFriends(String student_PId, String userPrn, String name_english, String full_name_english
            , String email_id, String school_id, String collegeName, String className, String divName
            , String classTeacher, String city, String imageName, int balanceGrPoint, String prn) {

        // Upserts a friend. Existence is checked by Friends_PRN alone, while the update requires
        // both the user PRN and the friend PRN. If the friend PRN is stored under a different user
        // PRN, the update changes nothing. No insert follows, and an insert would break the UNIQUE
        // constraint on Friends_PRN anyway.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(Friends_PId, student_PId);
        values.put(User_PRN, userPrn);
        values.put(Friends_Name, name_english);
        values.put(Friends_Full_Name, full_name_english);
        values.put(Friends_Email, email_id);
        values.put(Friends_schoolId, school_id);
        values.put(Friends_College_Name, collegeName);
        values.put(Friends_Class, className);
        values.put(Friends_Div, divName);
        values.put(Friends_Class_Teacher, classTeacher);
        values.put(Friends_City, city);
        values.put(Friends_ImageName, imageName);
        // The int balance goes into a TEXT column and is stored as text; getFriend reads it back
        // with getInt.
        values.put(Friends_BalanceGRPoints, balanceGrPoint);
        values.put(Friends_PRN, prn);

        String FIND_FRIENDS = "SELECT * FROM " + FRIENDSTABLE + " WHERE " +
                Friends_PRN + " = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(FIND_FRIENDS, whereArgs(prn));
        int count = cursor.getCount();

        if (count >= 1) {
            sqLiteDatabase.update(FRIENDSTABLE, values, User_PRN + " = ? AND "
                    + Friends_PRN + " = ?", whereArgs(userPrn, prn));
        } else {
            sqLiteDatabase.insert(FRIENDSTABLE, null, values);
        }

        cursor.close();
        sqLiteDatabase.close();
    }


    /**
     * Returns the friend row for this user and friend PRN, or null when none matches or an
     * exception occurs. Because Friends_PRN is UNIQUE the loop runs at most once, and the model is
     * also stored in the friends-details controller.
     */
    public FriendsModel getFriend(String userPrn, String prn) {
        FriendsModel student = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + FRIENDSTABLE + " WHERE " +
                    User_PRN + " = ? AND " +
                    Friends_PRN + " = ?";

            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPrn, prn));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {

                    do {

                        // Indices follow the FRIENDSTABLE column order, with Sr_No at 0.
                        String student_PId = selectcursor.getString(1);
                        String userPRN = selectcursor.getString(2);

                        String name_english = selectcursor.getString(3);
                        String full_name_english = selectcursor.getString(4);

                        String email_id = selectcursor.getString(5);
                        String school_id = selectcursor.getString(6);

                        String collegeName = selectcursor.getString(7);
                        String className = selectcursor.getString(8);
                        String divName = selectcursor.getString(9);

                        String classTeacher = selectcursor.getString(10);
                        String city = selectcursor.getString(11);
                        String imageName = selectcursor.getString(12);

                        // getInt on the stored text parses it as a number, so '150' gives 150;
                        // non-numeric text gives 0 under SQLite's conversion rules.
                        int balanceGrPoint = selectcursor.getInt(13);
                        String PRN = selectcursor.getString(14);

                        // The FriendsModel constructor takes its arguments in this order, which
                        // differs from the column order, so the values must be passed by matching
                        // meaning, not position.
                        student = new FriendsModel(PRN, name_english, full_name_english, collegeName, school_id, balanceGrPoint, imageName,
                                classTeacher, className, divName, city, email_id);



                        FriendsDetailsFeatureController.getInstance().setSeletedFriends(student);

                    } while (selectcursor.moveToNext());

                }
            }

            selectcursor.close();


            db.close(); // Closing database connection

            return student;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return student;

    }


    /**
     * Lists every friend stored under the user's PRN as search models holding PRN, name and image,
     * and puts the list in the search controller when it is non-empty.
     */
    public ArrayList<SearchFriendsModel> getAllFriends(String userPrn) {

        ArrayList<SearchFriendsModel> friends = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + FRIENDSTABLE + " WHERE " + User_PRN + " = ?";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPrn));
            System.out.println("COUNT : " + selectcursor.getCount());


            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        SearchFriendsModel student = null;

                        // Column 4 is Friends_Full_Name, so the search model gets the full name
                        // despite the variable's name.
                        String name_english = selectcursor.getString(4);
                        String imageName = selectcursor.getString(12);
                        String PRN = selectcursor.getString(14);


                        student = new SearchFriendsModel(PRN, name_english, imageName);


                        friends.add(student);

                    } while (selectcursor.moveToNext());

                    // Set only after the whole loop, so the controller receives the complete list
                    // in one step.
                    SearchFriendsFeatureController.getInstance().setSearchedStudent(friends);

                }
            }

            selectcursor.close();

            db.close();   // Closing database connection

            return friends;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return friends;
    }

    // StudtoStud Transaction FUNCTION
    public void addtotransactionTable(String userPRN, String friend_prn, String friend_schoolid,

                                      String S_StudTransactionReas, String S_StudTransactionPoin, String S_StudTransactionFro,
                                      String S_StudTransactionTyp, String S_StudTransactionStatu, String S_StudTransactionDat,
                                      String S_IS_Request_Accepte, String S_StudRequest_I, String S_StudTransaction_I,
                                      String friends_Name) {

        // Stores a point transaction, choosing by request id. An empty request id always inserts.
        // "0" skips the lookup, leaves the cursor null and inserts. Any other value looks for the
        // friend PRN plus request id and updates rows matching user PRN, friend PRN and request
        // id, or inserts. S_StudRequest_I must not be null, because equals is called on it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Friends_Name, friends_Name);
        values.put(Friends_PRN, friend_prn);
        values.put(Friends_schoolId, friend_schoolid);
        values.put(User_PRN, userPRN);
        values.put(S_StudTransactionReason, S_StudTransactionReas);
        values.put(S_StudTransactionPoints, S_StudTransactionPoin);
        values.put(S_StudTransaction_From, S_StudTransactionFro);
        values.put(S_StudTransactionType, S_StudTransactionTyp);
        values.put(S_StudTransactionStatus, S_StudTransactionStatu);
        values.put(S_StudTransactionDate, S_StudTransactionDat);
        values.put(S_IS_Request_Accepted_Flag, S_IS_Request_Accepte);
        values.put(S_StudRequest_Id, S_StudRequest_I);
        values.put(S_StudTransaction_Id, S_StudTransaction_I);


        // An empty request id means a new entry with no request to match, so a row is always
        // added.
        if (S_StudRequest_I.equals("")) {
            db.insert(StudtoStudTransactionTable, null, values);

        } else {

            Cursor cursorFxns = null;
            // "0" is excluded from the lookup, so each call with it adds a new row.
            if (!S_StudRequest_I.equals("0")) {
                String FIND_TRANSACTION = "SELECT * FROM " + StudtoStudTransactionTable + " WHERE "
                        + Friends_PRN + " = ? AND "
                        + S_StudRequest_Id + " = ?";
                cursorFxns = db.rawQuery(FIND_TRANSACTION, whereArgs(friend_prn, S_StudRequest_I));
            }

            // The null check covers the "0" branch, where no query ran.
            if (cursorFxns != null && cursorFxns.getCount() >= 1) {

                db.update(StudtoStudTransactionTable,
                        values,
                        User_PRN + " = ? AND "
                                + Friends_PRN + " = ? AND "
                                + S_StudRequest_Id + " = ?",
                        whereArgs(userPRN, friend_prn, S_StudRequest_I));
            } else {
                db.insert(StudtoStudTransactionTable, null, values);
            }
        }
        db.close();
    }


    /**
     * Updates status and accepted flag on every transaction row with this request id, whatever the
     * user or friend PRN. The request id is written back unchanged, and it is bound as the where
     * clause argument too.
     */
    public void UpdatetransactionTabl(String S_StudTransactionStatu, String S_IS_Request_Accept, String S_StudRequest_id) {

        ContentValues values = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        values.put(S_StudTransactionStatus, S_StudTransactionStatu);
        values.put(S_IS_Request_Accepted_Flag, S_IS_Request_Accept);
        values.put(S_StudRequest_Id, S_StudRequest_id);

        db.update(StudtoStudTransactionTable, values, S_StudRequest_Id + " = ?", whereArgs(S_StudRequest_id));
        db.close();
    }


    /**
     * Writes a coupon log row. Vendor-type entries are keyed by PRN and coupon id, so repeating a
     * vendor coupon rewrites its single row. Other types are keyed by PRN, coupon id and date.
     * Example: the same cookie coupon logged on two different dates produces two rows, and the
     * same date twice produces one. couponLogType must not be null.
     */
    public void addCouponLog(String userPrn, String couponLogType, String couponLogCouponId, String couponLogProductName
            , String couponLogSponsorName, String couponLogPoint, String couponLogDate)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(User_PRN, userPrn);
        values.put(COUPON_LOG_TYPE, couponLogType);
        values.put(COUPON_LOG_COUPON_ID, couponLogCouponId);
        values.put(COUPON_LOG_PRODUCT_NAME, couponLogProductName);
        values.put(COUPON_LOG_SPONSOR_NAME, couponLogSponsorName);
        values.put(COUPON_LOG_POINT, couponLogPoint);
        values.put(COUPON_LOG_DATE, couponLogDate);

        // Only the exact string VENDORCOUPONTYPE takes this branch; every other type, including
        // COOKIESCOUPONTYPE, goes to the date-keyed branch.
        if (couponLogType.equals("VENDORCOUPONTYPE")) {
            String FIND_LOG = User_PRN + " = ? AND "
                    + COUPON_LOG_COUPON_ID + " = ?";
            Cursor cursorFxns = db.rawQuery("SELECT * FROM " + COUPONLOGTABLE + " WHERE " + FIND_LOG,
                    whereArgs(userPrn, couponLogCouponId));
            int count = cursorFxns.getCount();


            if (count >= 1) {
                // FIND_LOG serves as both the SELECT filter and the update where clause, so the
                // lookup and the write match the same rows.
                db.update(COUPONLOGTABLE, values, FIND_LOG, whereArgs(userPrn, couponLogCouponId));
            } else {
                db.insert(COUPONLOGTABLE, null, values);

            }

        } else {
            // Adding the date to the key lets one coupon have a separate log row per date.
            String FIND_LOG = User_PRN + " = ? AND "
                    + COUPON_LOG_COUPON_ID + " = ? AND "
                    + COUPON_LOG_DATE + " = ?";
            Cursor cursorFxns = db.rawQuery("SELECT * FROM " + COUPONLOGTABLE + " WHERE " + FIND_LOG,
                    whereArgs(userPrn, couponLogCouponId, couponLogDate));
            int count = cursorFxns.getCount();

            if (count >= 1) {

                db.update(COUPONLOGTABLE, values, FIND_LOG, whereArgs(userPrn, couponLogCouponId, couponLogDate));
            } else {

                db.insert(COUPONLOGTABLE, null, values);
            }
        }
        db.close();
    }


    /**
     * Returns the user's COOKIESCOUPONTYPE log entries, newest date first by text comparison. Text
     * ordering compares character by character: '10/01/2019' sorts above '09/12/2020' in DESC
     * order because the leading "10" beats "09". The controller is updated only when rows exist.
     */
    public ArrayList<CouponLogModel> getCookiesCouponLog(String userPrn) {

        ArrayList<CouponLogModel> logModels = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + COUPONLOGTABLE
                    + " WHERE "
                    + User_PRN + " = ? AND "
                    + COUPON_LOG_TYPE + " = 'COOKIESCOUPONTYPE' ORDER BY "
                    + COUPON_LOG_DATE + " DESC";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPrn));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        // Indices follow the COUPONLOGTABLE order: 3 product, 4 sponsor, 5 point,
                        // 6 coupon id, 7 date.
                        String couponLogproductname = selectcursor.getString(3);
                        String couponLogsponsoername = selectcursor.getString(4);

                        String couponlogPoint = selectcursor.getString(5);
                        String couponlogid = selectcursor.getString(6);

                        String couponLogDate = selectcursor.getString(7);

                        // A date with fewer than three slash-separated parts throws
                        // ArrayIndexOutOfBoundsException at ssdplit[2], and a null date throws on
                        // split. The catch below then returns only the rows read before that one.
                        String[] ssdplit = couponLogDate.split("/");
                        String couponLogYear = ssdplit[2];
                        HelperClass.LoadStringmonth(ssdplit[1]);
                        String couponLogday = ssdplit[0];


                        // The model takes coupon id before point, the reverse of the column order.
                        CouponLogModel cookieslogT = new CouponLogModel(couponLogproductname, couponLogsponsoername,
                                couponlogid, couponlogPoint, couponLogDate);

                        logModels.add(cookieslogT);

                    } while (selectcursor.moveToNext());


                    // The cookie log controller receives the same list object that is returned.
                    CookiesCouonLogFeatureController.getInstance().setLog(logModels);
                }
            }

            selectcursor.close();

            db.close(); // Closing database connection

            return logModels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logModels;
    }


    /**
     * Same read as getCookiesCouponLog for VENDORCOUPONTYPE rows, with the same text-based date
     * ordering and the same failure on dates without three slash parts. The list goes to the
     * vendor log controller through its SetLog method.
     */
    public ArrayList<CouponLogModel> getVendorCouponLog(String userPrn) {

        ArrayList<CouponLogModel> list = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + COUPONLOGTABLE
                    + " WHERE "
                    + User_PRN + " = ? AND "
                    + COUPON_LOG_TYPE + " = 'VENDORCOUPONTYPE' ORDER BY "
                    + COUPON_LOG_DATE + " DESC";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPrn));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        String couponLogproductname = selectcursor.getString(3);
                        String couponLogsponsoername = selectcursor.getString(4);

                        String couponlogPoint = selectcursor.getString(5);
                        String couponlogid = selectcursor.getString(6);
                        String couponLogDate = selectcursor.getString(7);

                        // Splitting requires at least three parts; a shorter date ends the loop
                        // through the catch, keeping the earlier rows.
                        String[] ssdplit = couponLogDate.split("/");
                        String couponLogYear = ssdplit[2];
                        HelperClass.LoadStringmonth(ssdplit[1]);
                        String couponLogday = ssdplit[0];


                        CouponLogModel log = new CouponLogModel(couponLogproductname, couponLogsponsoername
                                , couponlogid, couponlogPoint, couponLogDate);

                        list.add(log);

                    } while (selectcursor.moveToNext());

                    VendorCouonLogFeatureController.getInstance().SetLog(list);
                }
            }
            selectcursor.close();

            db.close(); // Closing database connection

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Returns every transaction between this user and this friend, in table order, and also hands
     * a non-empty list to the transaction controller. Column 4, the full name, is not read.
     */
    public ArrayList<FriendTransactionModel> getFriendTransaction(String userPRN, String friendsPRN) {

        ArrayList<FriendTransactionModel> tansaction = new ArrayList<>();


        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + StudtoStudTransactionTable + " WHERE " + User_PRN + " = ? AND "
                    + Friends_PRN + " = ?";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPRN, friendsPRN));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        // Indices follow the StudtoStudTransactionTable order; the transaction id
                        // sits at 5, before the reason at 6.
                        String friends_PRN = selectcursor.getString(1);
                        String friends_schoolid = selectcursor.getString(2);
                        String User_prn = selectcursor.getString(3);

                        String s_StudTransactionReason = selectcursor.getString(6);
                        String s_StudTransactionPoint = selectcursor.getString(7);
                        String s_StudTransactionFrom = selectcursor.getString(8);

                        String s_StudTransactionType = selectcursor.getString(9);
                        String s_StudTransactionStatus = selectcursor.getString(10);
                        String s_StudTransactionDate = selectcursor.getString(11);

                        String s_IS_Request_Accepte = selectcursor.getString(12);
                        String s_StudRequest_id = selectcursor.getString(13);
                        // Read from column 5 and passed near the end, matching the
                        // FriendTransactionModel argument order, not the column order.
                        String s_StudTransaction_id = selectcursor.getString(5);
                        String friendsNAME = selectcursor.getString(14);


                        FriendTransactionModel transaction = new FriendTransactionModel(friends_PRN, friends_schoolid,
                                User_prn, s_StudTransactionReason, s_StudTransactionPoint, s_StudTransactionFrom,
                                s_StudTransactionType, s_StudTransactionStatus, s_StudTransactionDate, s_IS_Request_Accepte,
                                s_StudRequest_id, s_StudTransaction_id, friendsNAME);


                        tansaction.add(transaction);

                    } while (selectcursor.moveToNext());

                    FriendsTransactionFeatureController.getInstance().setTransaction(tansaction);

                }
            }
            selectcursor.close();


            db.close(); // Closing database connection

            return tansaction;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tansaction;

    }

    /**
     * Upserts a soft reward keyed by PRN, date time and reward id, so the same reward id at two
     * different times gives two rows. The SELECT binds PRN, date time, id while the update binds
     * PRN, id, date time. Each whereArgs call follows its own query's placeholder order.
     */
    public void add_softreward(String userPRN, String softReward_id, String softReward_user, String softReward_type, String softReward_point
            , String softReward_imagepath, String softReward_datetime) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(User_PRN, userPRN);
        values.put(SOFT_REWARD_ID, softReward_id);
        values.put(SOFT_USER, softReward_user);
        values.put(SOFT_REWARD_TYPE, softReward_type);
        values.put(SOFT_REWARD_POINT, softReward_point);
        values.put(SOFT_REWARD_IMG_PATH, softReward_imagepath);
        values.put(SOFT_REWARD_DATE_TIME, softReward_datetime);

        String ADDSOFTREWARD = "SELECT * FROM " + SOFTREWARDTABLE
                + " WHERE "
                + User_PRN + " = ? AND "
                + SOFT_REWARD_DATE_TIME + " = ? AND "
                + SOFT_REWARD_ID + " = ?";
        // This argument order must stay PRN, date time, id to match this query's placeholders.
        Cursor cursorFxns = db.rawQuery(ADDSOFTREWARD, whereArgs(userPRN, softReward_datetime, softReward_id));
        int count = cursorFxns.getCount();

        if (cursorFxns != null && count >= 1)
            db.update(SOFTREWARDTABLE, values, User_PRN + " = ? AND "
                    + SOFT_REWARD_ID + " = ? AND "
                    + SOFT_REWARD_DATE_TIME + " = ?", whereArgs(userPRN, softReward_id, softReward_datetime));
        else
            db.insert(SOFTREWARDTABLE, null, values);

        cursorFxns.close();

        db.close(); // Closing database connection

    }


    /**
     * Returns every soft reward stored for the PRN and passes a non-empty list to the soft reward
     * controller.
     */
    public ArrayList<SoftRewardModel> getUserSoftReward(String userPRN) {

        ArrayList<SoftRewardModel> list = new ArrayList<>();


        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String Teachertable_Query = "SELECT * FROM " + SOFTREWARDTABLE
                    + " WHERE "
                    + User_PRN + " = ?";
            Cursor selectcursor = db.rawQuery(Teachertable_Query, whereArgs(userPRN));
            System.out.println("COUNT : " + selectcursor.getCount());

            if (selectcursor.getCount() >= 1) {

                if (selectcursor.moveToFirst()) {
                    do {

                        // For SELECT * on this table the count is 8, and it is passed as the
                        // model's first constructor argument.
                        int columnCount = selectcursor.getColumnCount();
                        String softRewardId = selectcursor.getString(2);
                        String softRewardUser = selectcursor.getString(3);
                        String softRewardType = selectcursor.getString(4);

                        String softRewardPoint = selectcursor.getString(5);
                        String softRewardImagePath = selectcursor.getString(6);
                        String softRewardDateTime = selectcursor.getString(7);


                        SoftRewardModel sf = new SoftRewardModel(columnCount, softRewardId, softRewardUser, softRewardType,
                                softRewardPoint, softRewardImagePath, softRewardDateTime);

                        list.add(sf);

                    } while (selectcursor.moveToNext());

                    SoftRewardFeatureController.getInstance().setsoftRewardList(list);

                }
            }
            selectcursor.close();


            db.close(); // Closing database connection

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /****************USER REMEMBER FUNCTIONS********************/
    public Object getUserRememberFromDB() {

        // Returns a UserRemeber typed as Object, so callers must cast, or null when the table is
        // empty. Columns 0 to 3 give user name, password, remember flag and PRN.
        UserRemeber userRemeber = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM "
                + USERREMEMBERTABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row wins
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst returns false only on an empty cursor, which the count check already
            // excludes.
            if (cursor.moveToFirst()) {
                do {

                    userRemeber = new UserRemeber(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2), cursor
                            .getString(3));

                } while (cursor.moveToNext());
            }
        }
        return userRemeber;
    }


    /**
     * Deletes every remembered login in USERREMEMBERTABLE.
     */
    public void deleteUserRemeberTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(USERREMEMBERTABLE, null, null);
    }

    /**
     * Deletes the row for one user name. The column's NOCASE collation applies, so "ANN" removes a
     * row stored as "ann".
     */
    public void deleteUserRemeberTable(String userName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(USERREMEMBERTABLE, USER_NAME + " = ?", whereArgs(userName));
    }

    /**
     * Uses the table as one slot: the first call inserts, and later calls update every row with no
     * where clause, replacing the user name too. Example: after saving "ann" then "bob", the
     * single row holds "bob". A null name or password breaks the NOT NULL columns, and insert then
     * returns -1 without adding a row.
     */
    public void addUserRemeber(String userName, String userPassword,
                               String remember, String prnumber) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME, userName);
        values.put(USER_PASSWORD, userPassword);
        values.put(REMEMBER_ME, remember);
        values.put(PRN_VALUE, prnumber);

        SQLiteDatabase db = this.getWritableDatabase();

        String SYNC_CATEGORY = "SELECT * FROM " + USERREMEMBERTABLE;
        Cursor cursorFxns = db
                .rawQuery(SYNC_CATEGORY, null);
        // Only the presence of any row matters here, not which user it belongs to.
        int count = cursorFxns.getCount();

        if (count >= 1)
            db.update(USERREMEMBERTABLE, values, null, null);
        else
            db.insert(USERREMEMBERTABLE, null, values);

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }




    /****************REMEMBER MOBILE FUNCTIONS********************/
    public Object getRememberMobileFromDB() {

        // Same read as getUserRememberFromDB, on REMEMBERMOBILETABLE. It returns null when nothing
        // is stored.
        UserRemeber userRemeber = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM "
                + REMEMBERMOBILETABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row wins
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    userRemeber = new UserRemeber(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2), cursor
                            .getString(3));

                } while (cursor.moveToNext());
            }
        }
        return userRemeber;
    }


    /**
     * Removes every row from REMEMBERMOBILETABLE.
     */
    public void deleteRemeberMobileTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBERMOBILETABLE, null, null);
    }

    /**
     * Removes the row whose user name matches under NOCASE comparison.
     */
    public void deleteRemeberMobileTable(String userName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBERMOBILETABLE, USER_NAME + " = ?", whereArgs(userName));
    }

    /**
     * Same single-slot upsert as addUserRemeber, on REMEMBERMOBILETABLE: insert when empty,
     * otherwise overwrite all rows.
     */
    public void addRemeberMobile(String userName, String userPassword,
                                 String remember, String prnumber) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME, userName);
        values.put(USER_PASSWORD, userPassword);
        values.put(REMEMBER_ME, remember);
        values.put(PRN_VALUE, prnumber);

        SQLiteDatabase db = this.getWritableDatabase();

        String SYNC_CATEGORY = "SELECT * FROM " + REMEMBERMOBILETABLE;
        Cursor cursorFxns = db
                .rawQuery(SYNC_CATEGORY, null);
        int count = cursorFxns.getCount();

        // The update has no where clause, so existing rows take all four new values.
        if (count >= 1)
            db.update(REMEMBERMOBILETABLE, values, null, null);
        else
            db.insert(REMEMBERMOBILETABLE, null, values);

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }


    /****************REMEMBER MEMBER ID FUNCTIONS********************/

    public Object getRememberMemberIdFromDB() {

        // Same read as getUserRememberFromDB, on REMEMBERMEMBERIDTABLE; the cursor's last row is
        // the one returned.
        UserRemeber userRemeber = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM "
                + REMEMBERMEMBERIDTABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row wins
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    userRemeber = new UserRemeber(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2), cursor
                            .getString(3));

                } while (cursor.moveToNext());
            }
        }
        return userRemeber;
    }


    /**
     * Removes every row from REMEMBERMEMBERIDTABLE.
     */
    public void deleteRememberMemberIdTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBERMEMBERIDTABLE, null, null);
    }

    /**
     * Removes the row whose user name matches, ignoring letter case through the column collation.
     */
    public void deleteRememberMemberIdTable(String userName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBERMEMBERIDTABLE, USER_NAME + " = ?", whereArgs(userName));
    }

    /**
     * Same single-slot upsert as addUserRemeber, on REMEMBERMEMBERIDTABLE.
     */
    public void addRememberMemberId(String userName, String userPassword,
                                    String remember, String prnumber) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME, userName);
        values.put(USER_PASSWORD, userPassword);
        values.put(REMEMBER_ME, remember);
        values.put(PRN_VALUE, prnumber);

        SQLiteDatabase db = this.getWritableDatabase();

        String SYNC_CATEGORY = "SELECT * FROM " + REMEMBERMEMBERIDTABLE;
        Cursor cursorFxns = db
                .rawQuery(SYNC_CATEGORY, null);
        int count = cursorFxns.getCount();

        // An empty table takes the insert path; any existing row is overwritten instead.
        if (count >= 1)
            db.update(REMEMBERMEMBERIDTABLE, values, null, null);
        else
            db.insert(REMEMBERMEMBERIDTABLE, null, values);

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }

    /****************REMEMBER EMAIL FUNCTIONS********************/

    public Object getRememberEmailFromDB() {

        // Same read as getUserRememberFromDB, on REMEMBEREMAILTABLE; it returns null when the
        // table is empty.
        UserRemeber userRemeber = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM "
                + REMEMBEREMAILTABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last row wins
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    userRemeber = new UserRemeber(cursor.getString(0),
                            cursor.getString(1), cursor.getString(2), cursor
                            .getString(3));

                } while (cursor.moveToNext());
            }
        }
        return userRemeber;
    }


    /**
     * Removes every row from REMEMBEREMAILTABLE.
     */
    public void deleteRememberEmailTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBEREMAILTABLE, null, null);
    }

    /**
     * Removes the row whose user name matches under the NOCASE collation.
     */
    public void deleteRememberEmailTable(String userName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REMEMBEREMAILTABLE, USER_NAME + " = ?", whereArgs(userName));
    }

    /**
     * Same single-slot upsert as addUserRemeber, on REMEMBEREMAILTABLE. A second call with a
     * different address replaces the first, not adding a row.
     */
    public void addRememberEmail(String userName, String userPassword,
                                 String remember, String prnumber) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME, userName);
        values.put(USER_PASSWORD, userPassword);
        values.put(REMEMBER_ME, remember);
        values.put(PRN_VALUE, prnumber);

        SQLiteDatabase db = this.getWritableDatabase();

        String SYNC_CATEGORY = "SELECT * FROM " + REMEMBEREMAILTABLE;
        Cursor cursorFxns = db
                .rawQuery(SYNC_CATEGORY, null);
        int count = cursorFxns.getCount();

        // The null where clause makes the update apply to every row in the table.
        if (count >= 1)
            db.update(REMEMBEREMAILTABLE, values, null, null);
        else
            db.insert(REMEMBEREMAILTABLE, null, values);

        cursorFxns.close();
        values.clear();
        db.close(); // Closing database connection
    }



}
