/*
 * Collects constant endpoint names for the student web services as interface fields, which are
 * implicitly public, static and final. One base address ends in a slash. Most entries are bare
 * script names with no scheme or host, and a few already carry a query string. The error-log entry
 * is a complete address that stands on its own.
 */
package com.lornevik.smartstudentmodified.webservices;

public interface Webservice {
    /**
     * The trailing slash lets a bare script name below be appended directly to form a full
     * address.
     */
    static public final String DefaultURL = "https://portal.example/webservice/";
    static public final String LOGIN_URL = "login_student_webservice.php";
    static public final String UPDATE_PROFILE_URL = "update_student_profile_webservice.php";
    static public final String Quick_Registration_URL = "quick_register_student_webservice.php";
    static public final String FUll_REG_URL = "student_registration_webservices.php";
    static public final String SCHOOL_ID_URL = "display_school_list_webservice.php";
    static public final String GetStudentDetailsbyPRN = "getstudent_details_using_std_prn.php";
    static public final String STUDENT_BY_CLASS_DIV = "display_student_classanddivision.php";
    static public final String Requestpoint_URL = "student_requestpoints_webservice.php";
    static public final String Coupon_Catagorie_URL = "display_category_webservice.php";
    static public final String Coupon_display_URL = "display_coupon_category_wise_ws.php";
    static public final String Coupon_Buy_URL = "buy_coupon_webservice.php";
    static public final String Gen_Coupon_Servcice = "generate_coupon_webservice.php";
    static public final String BluepointLog_URL = "studentoradmin_blue_pointslog_webservice.php";
    static public final String Student_Rewards_URL = "get_rewardpointofstudent_teacherandactivitywise_webservice.php";
    static public final String Disp_All_Points = "display_all_points_student_webservice.php";
    static public final String STUDENT_INFO = "getstudinfo_webservice.php";
    /**
     * Holds the same script name as Student_Rewards_URL; the two are separate constants, so
     * changing one leaves the other as it was.
     */
    static public final String Studen_reward_givers_URL = "get_rewardpointofstudent_teacherandactivitywise_webservice.php";
    static public final String GetStudentNameByKey = "student_name_list_using_key.php";
    static public final String Assign_Thanq_Points = "student_assign_thanQpoints_webservice.php";
    static public final String Get_Thanq_Reason_URL = "display_thanQlist_webservice.php";
    static public final String ForgotPassword = "forgetpassword_webservice.php";
    static public final String GCM_REG = "update_gcm_id_ws.php";
    static public final String Sponsor_List = "display_sponsor_bydistance.php";
    static public final String SuggestedVendorLike = "teacher_ws.php?student_ws.php?f=likeSuggestedSponsor";
    static public final String SuggestedVendorList = "listSuggestedSponsor_ws.php";
    /**
     * Already carries a query string in which f picks the function, so any further parameters must
     * be joined with '&', not '?'.
     */
    static public final String SuggestVendorList = "teacher_ws.php?f=suggestSponsor";
    /**
     * A complete address with its own path, so it must not be prefixed with DefaultURL.
     */
    static public final String ErrorLogUrl = "https://portal.example/Version2/error_log_ws.php";
    static public final String Stud_Subject_URL = "display_student_mysubjectlist_webservice.php";
    static public final String AcceptCouponUrl = "coupon_accept_webservice.php";
    static public final String AcceptVendorCouponUrl = "sponsor_coupon_accept_ws.php";
    static public final String Display_Teacher_Sub_URL = "display_studentmysubjectlist_webservice.php";
    static public final String DisplayNewRequest = "display_requestofstudent_webservice.php";
    static public final String Sharepoint_URL = "sharepoints_withstudent_webservice.php";
    static public final String DisplaySocialActivity = "display_social_media_points_webservice.php";
    static public final String DisplaySponsorProduct = "display_sponsor_product_ws.php";
    static public final String GetSocialMediaPoints = "get_social_media_points_webservice.php";
}
