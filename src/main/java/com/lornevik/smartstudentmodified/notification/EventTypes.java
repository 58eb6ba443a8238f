/*
 * Defines the int codes that name notification events, with no state and no methods. Most features
 * take a group of three adjacent values in the order base code, EVENT_UI_ code, then EVENT_UI_NO_
 * or EVENT_UI_NOT_ code. For example, Teacher uses 171, 172 and 173. Every field is a static final
 * int with a constant initializer, so each is a compile-time constant. It can be used as a switch
 * case label, and classes that read it take the number in when they are compiled, so changing a
 * value means recompiling those classes as well.
 */
package com.lornevik.smartstudentmodified.notification;

/**
 * Declares the event codes used for notifications
 */

public class EventTypes {
    /**
     * This is the only negative code in the class, and every other value here is positive. A sign
     * test on a code therefore picks out this event alone.
     */
    public static final int EVENT_NETWORK_UNAVAILABLE = -1;

    // Network AvailableEvent
    public static final int EVENT_NETWORK_AVAILABLE = 100;

    // Commonly used events
    public static final int EVENT_UI_UNAUTHORIZED = 167;
    public static final int EVENT_UI_BAD_REQUEST = 166;
    /**
     * These two are the UI partners of 168, which is declared further down under Points. Together
     * 168, 169 and 170 form one triplet even though it is split across two sections.
     */
    public static final int EVENT_UI_POINTS_RESPONCE_RECIEVED = 169;
    public static final int EVENT_UI_NO_POINTS_RESPONCE_RECIEVED = 170;
    /**
     * This pair, 151 and 152, carries no base code and no no-response variant.
     */
    public static final int EVENT_ON_ERROR_RETRY = 151;
    public static final int EVENT_ON_ERROR_CANCEL = 152;


    // Login
    public static final int EVENT_LOGIN_RESPONCE_RECIEVED = 163;
    public static final int EVENT_UI_LOGIN_RESPONCE_RECIEVED = 164;
    public static final int EVENT_UI_NO_LOGIN_RESPONCE_RECIEVED = 1644;

    //Shop List
    public static final int EVENT_SHOP_LIST_RECEIVED = 161;
    public static final int EVENT_UI_SHOP_LIST_RECEIVED = 162;

    // Points
    public static final int EVENT_POINTS_RESPONCE_RECIEVED = 168;

    //Teacher
    public static final int EVENT_TEACHER_RESPONCE_RECIEVED = 171;
    public static final int EVENT_UI_TEACHER_RESPONCE_RECIEVED = 172;
    public static final int EVENT_UI_NO_TEACHER_RESPONCE_RECIEVED = 173;

    //Sponsor
    public static final int EVENT_SPONSOR_RESPONCE_RECIEVED = 174;
    public static final int EVENT_UI_SPONSOR_RESPONCE_RECIEVED = 175;
    public static final int EVENT_UI_NO_SPONSOR_RESPONCE_RECIEVED = 176;

    //Coupon
    public static final int EVENT_COUPON_GENERATED_RESPONCE_RECIEVED = 177;
    public static final int EVENT_UI_COUPON_GENERATED_RESPONCE_RECIEVED = 178;
    public static final int EVENT_UI_NO_COUPON_GENERATED_RESPONCE_RECIEVED = 179;

    // Student Rewards
    public static final int EVENT_STUDENT_REWARDS_RESPONCE_RECIEVED = 180;
    public static final int EVENT_UI_STUDENT_REWARDS_RESPONCE_RECIEVED = 181;
    public static final int EVENT_UI_NO_STUDENT_REWARDS_RESPONCE_RECIEVED = 182;

    // Student Blue Log
    public static final int EVENT_STUDENT_BLUE_LOG_FROM_SCHOOL_RESPONCE_RECIEVED = 183;
    public static final int EVENT_UI_STUDENT_BLUE_LOG_FROM_SCHOOL_RESPONCE_RECIEVED = 184;
    public static final int EVENT_UI_NO_STUDENT_BLUE_LOG_FROM_SCHOOL_RESPONCE_RECIEVED = 185;

    public static final int EVENT_STUDENT_BLUE_LOG_TO_TEACHER_RESPONCE_RECIEVED = 186;
    public static final int EVENT_UI_STUDENT_BLUE_LOG_TO_TEACHER_RESPONCE_RECIEVED = 187;
    public static final int EVENT_UI_NO_STUDENT_BLUE_LOG_TO_TEACHER_RESPONCE_RECIEVED = 188;

    //Student Thanq
    public static final int EVENT_STUDENT_THANQ_REASON_RESPONCE_RECIEVED = 189;
    public static final int EVENT_UI_STUDENT_THANQ_REASON_RESPONCE_RECIEVED = 190;
    public static final int EVENT_UI_NO_STUDENT_THANQ_REASON_RESPONCE_RECIEVED = 191;

    public static final int EVENT_STUDENT_THANQ_POINT_ASSIGNED_RESPONCE_RECIEVED = 192;
    public static final int EVENT_UI_STUDENT_THANQ_POINT_ASSIGNED_RESPONCE_RECIEVED = 193;
    public static final int EVENT_UI_NO_STUDENT_THANQ_POINT_ASSIGNED_RESPONCE_RECIEVED = 194;

    // Student Coupon Catagory
    public static final int EVENT_STUDENT_COUPON_CATAGORY_RESPONCE_RECIEVED = 195;
    public static final int EVENT_UI_STUDENT_COUPON_CATAGORY_RESPONCE_RECIEVED = 196;
    public static final int EVENT_UI_NO_STUDENT_COUPON_CATAGORY_RESPONCE_RECIEVED = 197;

    // Student Sp Coupon Catagory
    public static final int EVENT_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 211;
    public static final int EVENT_UI_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 212;
    public static final int EVENT_UI_NO_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 213;

    public static final int EVENT_STUDENT_SP_COUPON_CART_RESPONCE_RECIEVED = 214;
    public static final int EVENT_UI_STUDENT_SP_COUPON_CART_RESPONCE_RECIEVED = 215;
    public static final int EVENT_UI_NO_STUDENT_SP_COUPON_CART_RESPONCE_RECIEVED = 216;

    /**
     * The base name orders its words STUDENT_BUY while the UI names use BUY_STUDENT. The three are
     * tied only by the consecutive values 217, 218 and 219, so match such groups by value rather
     * than by name.
     */
    public static final int EVENT_STUDENT_BUY_SP_COUPON_RESPONCE_RECIEVED = 217;
    public static final int EVENT_UI_BUY_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 218;
    public static final int EVENT_UI_NO_BUY_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 219;

    public static final int EVENT_STUDENT_REDEEM_SP_COUPON_RESPONCE_RECIEVED = 220;
    public static final int EVENT_UI_REDEEM_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 221;
    public static final int EVENT_UI_NO_REDEEM_STUDENT_SP_COUPON_RESPONCE_RECIEVED = 222;

    // Student SP Product Catagory
    public static final int EVENT_STUDENT_SP_PRODUCT_RESPONCE_RECIEVED = 223;
    public static final int EVENT_UI_STUDENT_SP_PRODUCT_RESPONCE_RECIEVED = 224;
    public static final int EVENT_UI_NO_STUDENT_SP_PRODUCT_RESPONCE_RECIEVED = 225;


    //Searched Friend List
    public static final int EVENT_SEARCHED_FRIEND_LIST_RESPONCE_RECIEVED = 226;
    public static final int EVENT_UI_SEARCHED_FRIEND_LIST_RESPONCE_RECIEVED = 227;
    public static final int EVENT_UI_NO_SEARCHED_FRIEND_LIST_RESPONCE_RECIEVED = 228;

    //Redeem CC Coupon
    public static final int EVENT_STUDENT_REDEEM_CC_COUPON_RESPONCE_RECIEVED = 229;
    public static final int EVENT_UI_REDEEM_STUDENT_CC_COUPON_RESPONCE_RECIEVED = 230;
    public static final int EVENT_UI_NO_REDEEM_STUDENT_CC_COUPON_RESPONCE_RECIEVED = 231;

    //Searched Teacher List
    public static final int EVENT_SEARCHED_TEACHER_LIST_RESPONCE_RECIEVED = 805;
    public static final int EVENT_UI_SEARCHED_TEACHER_LIST_RESPONCE_RECIEVED = 806;
    public static final int EVENT_UI_NO_SEARCHED_TEACHER_LIST_RESPONCE_RECIEVED = 807;

    //Searched Friend Details
    public static final int EVENT_SEARCHED_FRIEND_DETAILS_RESPONCE_RECIEVED = 232;
    public static final int EVENT_UI_SEARCHED_FRIEND_DETAILS_RESPONCE_RECIEVED = 233;
    public static final int EVENT_UI_NO_SEARCHED_FRIEND_DETAILS_RESPONCE_RECIEVED = 234;

    //Share Points Details
    public static final int EVENT_SHARE_POINTS_RESPONCE_RECIEVED = 235;
    public static final int EVENT_UI_SHARE_POINTS_RESPONCE_RECIEVED = 236;
    public static final int EVENT_UI_NO_SHARE_POINTS_RESPONCE_RECIEVED = 237;

    //Request Points Details
    public static final int EVENT_REQUEST_POINTS_RESPONCE_RECIEVED = 238;
    public static final int EVENT_UI_REQUEST_POINTS_RESPONCE_RECIEVED = 239;
    public static final int EVENT_UI_NO_REQUEST_POINTS_RESPONCE_RECIEVED = 240;

    //GCM
    public static final int EVENT_GCM_RESPONCE_RECIEVED = 241;
    public static final int EVENT_UI_GCM_RESPONCE_RECIEVED = 242;
    public static final int EVENT_UI_NO_GCM_RESPONCE_RECIEVED = 243;

    //Suggested Sponsor
    public static final int EVENT_SUGGESTED_SPONSOR_RESPONCE_RECIEVED = 244;
    public static final int EVENT_UI_SUGGESTED_SPONSOR_RESPONCE_RECIEVED = 245;
    public static final int EVENT_UI_NO_SUGGESTED_SPONSOR_RESPONCE_RECIEVED = 246;

    //Update Profile
    public static final int EVENT_UPDATE_PROFILE_RESPONCE_RECIEVED = 247;
    public static final int EVENT_UI_UPDATE_PROFILE_RESPONCE_RECIEVED = 248;
    public static final int EVENT_UI_NO_UPDATE_PROFILE_RESPONCE_RECIEVED = 249;

    //Display Social Activity
    public static final int EVENT_DISPLAY_SOCIAL_ACTIVITY_RESPONCE_RECIEVED = 250;
    public static final int EVENT_UI_DISPLAY_SOCIAL_ACTIVITY_RESPONCE_RECIEVED = 251;
    public static final int EVENT_UI_NO_DISPLAY_SOCIAL_ACTIVITY_RESPONCE_RECIEVED = 252;

    //Social Points
    public static final int EVENT_SOCIAL_POINTS_RESPONCE_RECIEVED = 253;
    public static final int EVENT_UI_SOCIAL_POINTS_RESPONCE_RECIEVED = 254;
    public static final int EVENT_UI_NO_SOCIAL_POINTS_RESPONCE_RECIEVED = 255;

    //Friend Request
    public static final int EVENT_FRIEND_REQUEST_RESPONCE_RECIEVED = 256;
    public static final int EVENT_UI_FRIEND_REQUEST_RESPONCE_RECIEVED = 257;
    public static final int EVENT_UI_NO_FRIEND_REQUEST_RESPONCE_RECIEVED = 258;

    // Accept Friend Request
    public static final int EVENT_ACCEPT_FRIEND_REQUEST_RESPONCE_RECIEVED = 259;
    public static final int EVENT_UI_ACCEPT_FRIEND_REQUEST_RESPONCE_RECIEVED = 260;
    public static final int EVENT_UI_NO_ACCEPT_FRIEND_REQUEST_RESPONCE_RECIEVED = 261;

    //Suggested New Sponsor
    public static final int EVENT_SUGGEST_NEW_SPONSOR_RESPONCE_RECIEVED = 262;
    public static final int EVENT_UI_SUGGEST_NEW_SPONSOR_RESPONCE_RECIEVED = 263;
    public static final int EVENT_UI_NO_SUGGEST_NEW_SPONSOR_RESPONCE_RECIEVED = 264;

    //Yellow Log From Student
    public static final int EVENT_STUDENT_YELLOW_LOG_FROM_STUDENT_RESPONCE_RECIEVED = 265;
    public static final int EVENT_UI_STUDENT_YELLOW_LOG_FROM_STUDENT_RESPONCE_RECIEVED = 266;
    public static final int EVENT_UI_NO_STUDENT_YELLOW_LOG_FROM_STUDENT_RESPONCE_RECIEVED = 267;

    //Yellow Log TO Student
    public static final int EVENT_STUDENT_YELLOW_LOG_TO_STUDENT_RESPONCE_RECIEVED = 268;
    public static final int EVENT_UI_STUDENT_YELLOW_LOG_TO_STUDENT_RESPONCE_RECIEVED = 269;
    public static final int EVENT_UI_NO_STUDENT_YELLOW_LOG_TO_STUDENT_RESPONCE_RECIEVED = 270;

    // Cookies Coupon Log
    public static final int EVENT_COOKIES_COUPON_LOG_TO_RESPONCE_RECIEVED = 271;
    public static final int EVENT_UI_STUDENT_COOKIES_COUPON_LOG_RESPONCE_RECIEVED = 272;
    public static final int EVENT_UI_NO_STUDENT_COOKIES_COUPON_LOG_RESPONCE_RECIEVED = 273;

    // Vendor Coupon Log
    public static final int EVENT_VENDOR_COUPON_LOG_TO_RESPONCE_RECIEVED = 274;
    public static final int EVENT_UI_STUDENT_VENDOR_COUPON_LOG_RESPONCE_RECIEVED = 275;
    public static final int EVENT_UI_NO_STUDENT_VENDOR_COUPON_LOG_RESPONCE_RECIEVED = 276;

    //QUICK_REGISTRATION
    public static final int EVENT_QUICK_REG_RESPONCE_RECIEVED = 277;
    public static final int EVENT_UI_QUICK_REG_RESPONCE_RECIEVED = 278;
    public static final int EVENT_UI_NO_QUICK_REG_RESPONCE_RECIEVED = 279;

    //SCHOOL
    public static final int EVENT_SCHOOL_ID_VALIDATION_RECIEVED = 280;
    public static final int EVENT_UI_SCHOOL_ID_VALIDATION_RECIEVED = 281;
    public static final int EVENT_UI_NO_SCHOOL_ID_VALIDATION_RECIEVED = 282;

    //FORGOT PASSWORD
    public static final int EVENT_FORGOT_RESPONCE_RECIEVED = 283;
    public static final int EVENT_UI_FORGOT_RESPONCE_RECIEVED = 284;
    /**
     * The failure name adds REG, yet it is still the third member of the 283, 284, 285 triplet for
     * this section.
     */
    public static final int EVENT_UI_NO_FORGOT_REG_RESPONCE_RECIEVED = 285;

    // COOKIES COUPON CART
    public static final int EVENT_STUDENT_COOKIES_COUPON_CART_RESPONCE_RECIEVED = 286;
    public static final int EVENT_UI_STUDENT_COOKIES_COUPON_CART_RESPONCE_RECIEVED = 287;
    public static final int EVENT_UI_NO_STUDENT_COOKIES_COUPON_CART_RESPONCE_RECIEVED = 288;

    //SCHOOL LIST
    public static final int EVENT_SCHOOL_RESPONCE_RECIEVED = 289;
    public static final int EVENT_UI_SCHOOL_RESPONCE_RECIEVED = 290;
    public static final int EVENT_UI_NO_SCHOOL_RESPONCE_RECIEVED = 291;

    //DELETE GCM
    public static final int EVENT_DELETE_GCM_RESPONCE_RECIEVED = 292;
    public static final int EVENT_UI_DELETE_GCM_RESPONCE_RECIEVED = 293;
    public static final int EVENT_UI_NO_DELETE_GCM_RESPONCE_RECIEVED = 294;

    // LIKE
    public static final int EVENT_LIKE_SUGGEST_SPONSOR_RECIEVED = 295;
    public static final int EVENT_UI_LIKE_SUGGEST_SPONSOR_RECIEVED = 296;
    public static final int EVENT_UI_NO_LIKE_SUGGEST_SPONSOR_RECIEVED = 297;

    // SOCIAL LOGIN
    public static final int EVENT_SOCIAL_LOGIN_RESPONCE_RECIEVED = 298;
    /**
     * Social login continues the run of consecutive triplets at 298 to 300. Request-for-points
     * follows at 301 to 303.
     */
    public static final int EVENT_UI_SOCIAL_LOGIN_RESPONCE_RECIEVED = 299;
    public static final int EVENT_UI_NO_SOCIAL_LOGIN_RESPONCE_RECIEVED = 300;

    // REQUEST FOR POINTS
    public static final int EVENT_REQ_FOR_POINTS_RESPONCE_RECIEVED = 301;
    public static final int EVENT_UI_REQ_FOR_POINTS_RESPONCE_RECIEVED = 302;
    public static final int EVENT_UI_NO_REQ_FOR_POINTS_RESPONCE_RECIEVED = 303;

    // WATER POINTS BUY BY STUDENT
    public static final int EVENT_STUDENT_WATER_POINTS_PURCHASED_RESPONCE_RECIEVED = 304;
    public static final int EVENT_UI_STUDENT_WATER_POINTS_PURCHASED_RESPONCE_RECIEVED = 305;
    public static final int EVENT_UI_NO_STUDENT_WATER_POINTS_PURCHASED_RESPONCE_RECIEVED = 306;

    // WATER POINTS LOG BY STUDENT
    public static final int EVENT_STUDENT_WATER_POINTS_LOG_RESPONCE_RECIEVED = 307;
    public static final int EVENT_UI_STUDENT_WATER_POINTS_LOG_RESPONCE_RECIEVED = 308;
    public static final int EVENT_UI_NO_STUDENT_WATER_POINTS_LOG_RESPONCE_RECIEVED = 309;

    // STUDENT ACTIVITIES
    public static final int EVENT_STUDENT_ACTIVITIES_RESPONCE_RECIEVED = 310;
    public static final int EVENT_UI_STUDENT_ACTIVITIES_RESPONCE_RECIEVED = 311;
    public static final int EVENT_UI_NO_STUDENT_ACTIVITIES_RESPONCE_RECIEVED = 312;

    // STUDENT PURPLE LOG
    public static final int EVENT_STUDENT_PURPLE_LOG_RESPONCE_RECIEVED = 313;
    public static final int EVENT_UI_STUDENT_PURPLE_LOG_RESPONCE_RECIEVED = 314;
    public static final int EVENT_UI_NO_STUDENT_PURPLE_LOG_RESPONCE_RECIEVED = 315;

    // SPONSOR ON MAP
    public static final int EVENT_SPONSOR_ON_MAP_RESPONCE_RECIEVED = 316;
    public static final int EVENT_UI_SPONSOR_ON_MAP_RESPONCE_RECIEVED = 317;
    public static final int EVENT_UI_NO_SPONSOR_ON_MAP_RESPONCE_RECIEVED = 318;

    // SCHOOL ON MAP
    public static final int EVENT_SCHOOL_ON_MAP_RESPONCE_RECIEVED = 319;
    public static final int EVENT_UI_SCHOOL_ON_MAP_RESPONCE_RECIEVED = 320;
    public static final int EVENT_UI_NO_SCHOOL_ON_MAP_RESPONCE_RECIEVED = 321;

    // SOFT REWARD LIST
    public static final int EVENT_SOFT_REWARD_LIST_RESPONCE_RECIEVED = 322;
    public static final int EVENT_UI_SOFT_REWARD_LIST_RESPONCE_RECIEVED = 323;
    public static final int EVENT_UI_NO_SOFT_REWARD_LIST_RESPONCE_RECIEVED = 324;

    // PURCHASE SOFT REWARD
    public static final int EVENT_PURCHASE_SOFT_REWARD_RESPONCE_RECIEVED = 325;
    public static final int EVENT_UI_PURCHASE_SOFT_REWARD_RESPONCE_RECIEVED = 326;
    public static final int EVENT_UI_NO_PURCHASE_SOFT_REWARD_RESPONCE_RECIEVED = 327;

    // STUDENT SOFT REWARD REDEEM
    public static final int EVENT_STUDENT_SOFT_REWARD_RESPONCE_RECIEVED = 328;
    public static final int EVENT_UI_STUDENT_SOFT_REWARD_RESPONCE_RECIEVED = 329;
    public static final int EVENT_UI_NO_STUDENT_SOFT_REWARD_RESPONCE_RECIEVED = 330;

    // STUDENT QR RESULT
    public static final int EVENT_STUDENT_QR_RESULT_RESPONCE_RECIEVED = 331;
    public static final int EVENT_UI_STUDENT_QR_RESULT_RESPONCE_RECIEVED = 332;
    public static final int EVENT_UI_NO_STUDENT_QR_RESULT_RESPONCE_RECIEVED = 333;

    // SPONSOR RESPONCE MAP
    public static final int EVENT_SPONSOR_RESPONCE_MAP_RECIEVED = 334;
    public static final int EVENT_UI_SPONSOR_RESPONCE_MAP_RECIEVED = 335;
    public static final int EVENT_UI_NO_SPONSOR_RESPONCE_MAP_RECIEVED = 336;

    //SUBJECT
    public static final int EVENT_SUBJECT_RESPONCE_RECIEVED = 340;
    public static final int EVENT_UI_SUBJECT_RESPONCE_RECIEVED = 341;
    public static final int EVENT_UI_NO_SUBJECT_RESPONCE_RECIEVED = 342;

    //DECLINE REQUEST
    public static final int EVENT_DECLINE_REQUEST_STUDENT = 337;
    public static final int EVENT_UI_DECLINE_REQUEST_STUDENT = 338;
    public static final int EVENT_UI_NOT_DECLINE_REQUEST_STUDENT = 339;

    //ACCEPT REQUEST
    public static final int EVENT_ACCEPT_REQUEST_STUDENT = 334;
    public static final int EVENT_UI_ACCEPT_REQUEST_STUDENT = 335;
    public static final int EVENT_UI_NOT_ACCEPT_REQUEST_STUDENT = 336;

    //UPDATE PROFILE INFO
    public static final int EVENT_UPDATE_PROFILE_INFO_RESPONCE_RECIEVED = 347;
    public static final int EVENT_UI_UPDATE_PROFILE_INFO_RESPONCE_RECIEVED = 348;
    public static final int EVENT_UI_NO_UPDATE_PROFILE_INFO_RESPONCE_RECIEVED = 349;

    //VALID PRN
    public static final int EVENT_PRN_EXITS = 350;
    public static final int EVENT_VALID_SCHOOL_ID = 351;


    //STUDENT SC
    public static final int EVENT_STUDENTSC_RESPONCE_RECIEVED = 374;
    public static final int EVENT_UI_STUDENTSC_RESPONCE_RECIEVED = 375;
    public static final int EVENT_UI_NO_STUDENTSC_RESPONCE_RECIEVED = 376;

    //COURSE
    public static final int EVENT_COURSE_LEVEL = 920;
    public static final int EVENT_UI_COURSE_LEVEL = 921;
    public static final int EVENT_UI_NOT_COURSE_LEVEL = 922;

    //BRANCH
    public static final int EVENT_BRANCH = 923;
    public static final int EVENT_UI_BRANCH = 924;
    public static final int EVENT_UI_NOT_BRANCH = 925;

    //DIVISION
    public static final int EVENT_DIVISION = 926;
    public static final int EVENT_UI_DIVISION= 927;
    public static final int EVENT_UI_NOT_DIVISION = 928;

    //SEMESTER
    public static final int EVENT_SEMESTER = 929;
    public static final int EVENT_UI_SEMESTER= 930;
    public static final int EVENT_UI_NOT_SEMESTER = 931;

    //ACADEMIC
    public static final int EVENT_ACADEMIC = 932;
    public static final int EVENT_UI_ACADEMIC= 933;
    public static final int EVENT_UI_NOT_ACADEMIC = 934;

    //UI ALREADY REGISTERED
    public static final int EVENT_UI_ALREADY_EXISTS = 935;


    //DEPARTMENT
    public static final int EVENT_DEPARTMENT = 917;
    public static final int EVENT_UI_DEPARTMENT= 918;
    public static final int EVENT_UI_NOT_DEPARTMENT = 919;

    //STUDENT SUBJECT DETAILS
    public static final int EVENT_STUDENT_ADD_SUBJECT = 905;
    public static final int EVENT_SUBJECT_DETAILS = 908;
    public static final int EVENT_UI_ADD_STUDENT_SUBJECT = 903;
    public static final int EVENT_UI_SUBJECT_DETAILS= 901;
    public static final int EVENT_UI_NOT_ADD_STUDENT_SUBJECT = 902;
    public static final int EVENT_UI_NOT_SUBJECT_DETAILS = 904;
    /**
     * These two single codes, 909 and 910, sit between the subject details base (908) and the
     * teacher subject codes (911 to 913), with no UI partners.
     */
    public static final int EVENT_STUDENT_CONFLICT_SEND_REQUEST = 909;
    public static final int EVENT_INVALID_INPUT_SEND_REQUEST = 910;
    /**
     * For teacher subject details the base code is the highest of its three (911 UI, 912 NOT, 913
     * base). The relevant-subject codes below reverse this, with the base 914 lowest, then 915 UI
     * and 916 NOT.
     */
    public static final int EVENT_UI_TEACHER_SUBJECT_DETAILS= 911;
    public static final int EVENT_UI_NOT_TEACHER_SUBJECT_DETAILS = 912;
    public static final int EVENT_TEACHER_SUBJECT_DETAILS = 913;
    public static final int EVENT_UI_NOT_TEACHER_RELEVENT_SUBJECT_DETAILS = 916;
    public static final int EVENT_UI_TEACHER_RELEVENT_SUBJECT_DETAILS= 915;
    public static final int EVENT_TEACHER_RELEVENT_SUBJECT_DETAILS = 914;
    /**
     * These are 801 to 803. Together with the searched teacher list codes 805 to 807 they occupy
     * the 800 band, leaving 804 untaken.
     */
    public static final int EVENT_SEND_REQUEST_TO_JOIN_RESPONCE_RECIEVED = 801;
    public static final int EVENT_UI_SEND_REQUEST_TO_JOIN_RESPONCE_RECIEVED= 802;
    public static final int EVENT_UI_NO_SEND_REQUEST_TO_JOIN_RESPONCE_RECIEVED = 803;
    /**
     * 208 falls in the gap between 197 and 211 left by the coupon and SP coupon triplets.
     */
    public static final int EVENT_UI_USERALREADYEXITS = 208;
    /**
     * At 1766 and 1767 these are the largest codes in the class. They differ only by the TEACHER
     * suffix, so the value distinguishes the student and teacher cases.
     */
    public static final int EVENT_UI_END_OF_RECORD = 1766;
    public static final int EVENT_UI_END_OF_RECORD_TEACHER = 1767;
    /**
     * The cart codes from 605 to 613 form three triplets, for add, confirm and delete, each in
     * base, UI, no-response order. Word order and spelling differ between the base and UI names,
     * for example STUDENT_UI and RESPONSE, so match each triplet by value.
     */
    public static final int EVENT_STUDENT_ADD_TO_CART_RESPONCE_RECIEVED = 605;
    public static final int EVENT_STUDENT_UI_ADD_TO_CART_RESPONSE_RECIEVED= 606;
    public static final int EVENT_STUDENT_UI_NO_ADD_TO_CART_RESPONSE_RECIEVED= 607;
    public static final int EVENT_STUDENT_CONFIRM_TO_CART_RESPONCE_RECIEVED = 608;
    public static final int EVENT_STUDENT_UI_CONFIRM_TO_CART_RESPONSE_RECIEVED= 609;
    public static final int EVENT_STUDENT_UI_NO_CONFIRM_TO_CART_RESPONSE_RECIEVED = 610;
    public static final int EVENT_STUDENT_DELETE_TO_CART_RESPONCE_RECIEVED = 611;
    public static final int EVENT_STUDENT_UI_DELETE_TO_CART_RESPONSE_RECIEVED= 612;
    public static final int EVENT_STUDENT_UI_NO_DELETE_TO_CART_RESPONSE_RECIEVED= 613;
    /**
     * This pair, 601 and 602, has no base code in this class. 603 and 604 are not taken, and the
     * cart triplets begin at 605.
     */
    public static final int EVENT_STUDENT_UI_COUPON_CATEAGORY_RESPONSE = 601;
    public static final int EVENT_STUDENT_UI_NO_COUPON_CATEAGORY_RESPONSE = 602;

    /**
     * The my-cart item triplet, 711 to 713, mirrors the 611 to 613 delete-from-cart codes exactly
     * 100 higher, in the same base, UI, no-response order.
     */
    public static final int EVENT_STUDENT_DELETE_TO_MYCART_ITEM_RESPONCE_RECIEVED = 711;
    public static final int EVENT_STUDENT_UI_DELETE_TO_MYCART_ITEM_RESPONSE_RECIEVED= 712;
    public static final int EVENT_STUDENT_UI_NO_DELETE_TO_MYCART_ITEM_RESPONSE_RECIEVED= 713;




}//end of EventTypes class
