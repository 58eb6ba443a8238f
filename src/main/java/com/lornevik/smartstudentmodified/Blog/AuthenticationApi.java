package com.lornevik.smartstudentmodified.Blog;

import com.lornevik.smartstudentmodified.AcceptTandC.InputTandC;
import com.lornevik.smartstudentmodified.AcceptTandC.OutputTandC;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputAddSubject;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputAddSubjectTeacherList;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputRelevantSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Input.InputSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputAddSubTeacherList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputAddSubject;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputBranchList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputCourseLevelList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputDeptList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputDivisionList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSemesterList;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSubjectDetails;
import com.lornevik.smartstudentmodified.AdSubject.Output.OutputSubjectList;
import com.lornevik.smartstudentmodified.ERROR_LOG.InputError;
import com.lornevik.smartstudentmodified.ERROR_LOG.OutputError;
import com.lornevik.smartstudentmodified.Feedback.InputParameterSendFeedback;
import com.lornevik.smartstudentmodified.Feedback.InputSubjectList;
import com.lornevik.smartstudentmodified.Feedback.OutputParameterFeedback;
import com.lornevik.smartstudentmodified.Feedback.OutputSendFeedback;
import com.lornevik.smartstudentmodified.Help.StudentHelpInput;
import com.lornevik.smartstudentmodified.Help.StudenthelpOutput;
import com.lornevik.smartstudentmodified.Input_setpass;
import com.lornevik.smartstudentmodified.Leaderboard.Leaderboard_Input;
import com.lornevik.smartstudentmodified.Leaderboard.Leaderboard_Output;
import com.lornevik.smartstudentmodified.MemberidOutput;
import com.lornevik.smartstudentmodified.MemidInput;
import com.lornevik.smartstudentmodified.MySubjects.InputMySubjectList;
import com.lornevik.smartstudentmodified.MySubjects.OutputMySubjectList;
import com.lornevik.smartstudentmodified.NewRegisterStudent.InputSchoolList;
import com.lornevik.smartstudentmodified.NewRegisterStudent.OutputSchoolList;
import com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool.InputUpdateSchoolId;
import com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool.OutputUpdateSchoolId;
import com.lornevik.smartstudentmodified.Radio.RadioInput;
import com.lornevik.smartstudentmodified.Radio.RadioOutput;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.InputRequestPoints;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.InputStudentTeacherList;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.InputTeacherSubject;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.OutputManagerList;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.OutputRequestPointsManager;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.OutputTeacherSubject;
import com.lornevik.smartstudentmodified.RequestToJoin.InputParameterReqjoin;
import com.lornevik.smartstudentmodified.RequestToJoin.OutputParameterReqjoin;
import com.lornevik.smartstudentmodified.Searchschoolid.Input_seachid;
import com.lornevik.smartstudentmodified.Searchschoolid.Output_schoolid;
import com.lornevik.smartstudentmodified.SendOTP.InputDetails;
import com.lornevik.smartstudentmodified.SendOTP.OutputDetails;
import com.lornevik.smartstudentmodified.StudentCordinator.InputParameterActivity;
import com.lornevik.smartstudentmodified.StudentCordinator.InputParameterAssign;
import com.lornevik.smartstudentmodified.StudentCordinator.InputParameterStudentList;
import com.lornevik.smartstudentmodified.StudentCordinator.InputParameterSubject;
import com.lornevik.smartstudentmodified.StudentCordinator.OutputParameterActivity;
import com.lornevik.smartstudentmodified.StudentCordinator.OutputParameterAssign;
import com.lornevik.smartstudentmodified.StudentCordinator.OutputParameterResponse;
import com.lornevik.smartstudentmodified.StudentCordinator.OutputParameterSubject;
import com.lornevik.smartstudentmodified.SuggestVendor.InputCouponCatagory;
import com.lornevik.smartstudentmodified.SuggestVendor.InputSuggestNewSponsor;
import com.lornevik.smartstudentmodified.SuggestVendor.InputSuggestVendor;
import com.lornevik.smartstudentmodified.SuggestVendor.OutputCouponCatagory;
import com.lornevik.smartstudentmodified.SuggestVendor.OutputSuggestNewSponsor;
import com.lornevik.smartstudentmodified.SuggestVendor.OutputSuggestVendor;
import com.lornevik.smartstudentmodified.acceptrequest.InputAcceptRequestList;
import com.lornevik.smartstudentmodified.acceptrequest.OutputAcceptRequestList;
import com.lornevik.smartstudentmodified.dashboard.InputPoints;
import com.lornevik.smartstudentmodified.dashboard.InputSponsorList;
import com.lornevik.smartstudentmodified.dashboard.InputTeacherList;
import com.lornevik.smartstudentmodified.dashboard.OutputPoints;
import com.lornevik.smartstudentmodified.dashboard.OutputSponsorList;
import com.lornevik.smartstudentmodified.dashboard.OutputTeacherList;
import com.lornevik.smartstudentmodified.empAssignPoints.InputAssignThanQPoints;
import com.lornevik.smartstudentmodified.empAssignPoints.InputThanQReasonList;
import com.lornevik.smartstudentmodified.empAssignPoints.OutputAssignThanQPoints;
import com.lornevik.smartstudentmodified.empAssignPoints.OutputThankQResonList;
import com.lornevik.smartstudentmodified.input_verifyotp;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownPointLogInput;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogOutPut;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.OutputPurplePointLog;
import com.lornevik.smartstudentmodified.log.RewardLog.InputRewardLog;
import com.lornevik.smartstudentmodified.log.RewardLog.OutputRewardLog;
import com.lornevik.smartstudentmodified.log.ThanQLog.InputBlueLog;
import com.lornevik.smartstudentmodified.log.ThanQLog.OutputBlueLog;
import com.lornevik.smartstudentmodified.log.WaterLog.InputPurchaseWater;
import com.lornevik.smartstudentmodified.log.WaterLog.InputWaterLog;
import com.lornevik.smartstudentmodified.log.WaterLog.OutputPurchaseWater;
import com.lornevik.smartstudentmodified.log.WaterLog.OutputWaterLog;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.InputYellowToStudentLog;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.OutputYellowToStudent;
import com.lornevik.smartstudentmodified.log.mywallet.InputCookiesCoupon;
import com.lornevik.smartstudentmodified.log.mywallet.InputVendorCoupon;
import com.lornevik.smartstudentmodified.log.mywallet.OutputCookiesCoupon;
import com.lornevik.smartstudentmodified.log.mywallet.OutputVendorCoupon;
import com.lornevik.smartstudentmodified.log.softreward.InputPurchaseSoftReward;
import com.lornevik.smartstudentmodified.log.softreward.InputSoftRewardList;
import com.lornevik.smartstudentmodified.log.softreward.InputSoftRewardLog;
import com.lornevik.smartstudentmodified.log.softreward.OutputPurchaseSoftReward;
import com.lornevik.smartstudentmodified.log.softreward.OutputSoftRewardList;
import com.lornevik.smartstudentmodified.log.softreward.OutputSoftRewardLog;
import com.lornevik.smartstudentmodified.login.InputParamerDeleteGCM;
import com.lornevik.smartstudentmodified.login.InputParamerForgotPass;
import com.lornevik.smartstudentmodified.login.InputParamerLogin;
import com.lornevik.smartstudentmodified.login.InputParamerUpdateGCM;
import com.lornevik.smartstudentmodified.login.OutputForgotPass;
import com.lornevik.smartstudentmodified.login.OutputLogin;
import com.lornevik.smartstudentmodified.others.InputSocialActivityList;
import com.lornevik.smartstudentmodified.others.InputSocialMediaPoints;
import com.lornevik.smartstudentmodified.others.OutputSocialActivityList;
import com.lornevik.smartstudentmodified.others.OutputSocialMediaPoints;
import com.lornevik.smartstudentmodified.out_setpass;
import com.lornevik.smartstudentmodified.output_verifyotp;
import com.lornevik.smartstudentmodified.profile.InputDisplayProfile;
import com.lornevik.smartstudentmodified.profile.InputUpdateProfile;
import com.lornevik.smartstudentmodified.profile.OutputDisplayProfile;
import com.lornevik.smartstudentmodified.profile.OutputUpdateProfile;
import com.lornevik.smartstudentmodified.requestforpoints.InputAcheivement;
import com.lornevik.smartstudentmodified.requestforpoints.InputInsertAcheivement;
import com.lornevik.smartstudentmodified.requestforpoints.InputOnlineCourseLog;
import com.lornevik.smartstudentmodified.requestforpoints.InputParameterACtivityList;
import com.lornevik.smartstudentmodified.requestforpoints.InputSubActivity;
import com.lornevik.smartstudentmodified.requestforpoints.OutputAchievement;
import com.lornevik.smartstudentmodified.requestforpoints.OutputActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.OutputInsertAchievement;
import com.lornevik.smartstudentmodified.requestforpoints.OutputOnlineCourseLog;
import com.lornevik.smartstudentmodified.requestforpoints.OutputSubActivity;
import com.lornevik.smartstudentmodified.state_city.Input_state_city;
import com.lornevik.smartstudentmodified.state_city.Output_state_city;
import com.lornevik.smartstudentmodified.wordpress.WPPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit API of the student app's web services
 */


public interface AuthenticationApi {

    /**
     * Relative path with no leading slash. Retrofit resolves it against the base URL, so that URL
     * must end with a slash for "new/" to be appended and not replace the last path segment. The
     * same rule holds for every path in this interface.
     */
    @GET("new/wp-json/wp/v2/posts")
    Call<List<WPPost>> getPostInfo();



    @FormUrlEncoded
    @POST("new/wp-json/wp/v2/posts")

    Call<WPPost> addWordpressBlog(@Header("Authorization") String auth,
                                  @Field("title") String title,
                                  @Field("content") String content,
                                  @Field("status") String status);



    @POST("core/error_log_ws.php")
    Call<OutputError> getErrorLog(@Body InputError inputError);

    /**
     * JSON is declared explicitly here. The body is serialized by the configured converter from
     * InputParameterAddBlog.
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version4/AddBlog_API.php")
    Call<OutputAddBlog> addBlog(@Body InputParameterAddBlog inputParameterAddBlog);

    /**
     * Get logout from student app
     *
     * @param inputParamerDeleteGCM logout parameter input from activity
     * @return response for logout to activity
     */

    @POST("core/Version3/logout_student_API_v1.php")
    Call<OutputForgotPass> deleteGcm(@Body InputParamerDeleteGCM inputParamerDeleteGCM);

    /**
     * Verify OTP
     *
     * @param input_verifyotp OTP verification parameter input from activity
     * @return server response
     */
    @POST("core/Version6/verify_otp.php")
    Call<output_verifyotp> verifyotp(@Body input_verifyotp input_verifyotp);

    /**
     * Forgot password request
     *
     * @param inputparamerForgotPass Forgot password parameter input from activity
     * @return server response
     */
    @POST("core/Version4/forgetpassword_webservice.php")
    Call<OutputForgotPass> forgotPassword(@Body InputParamerForgotPass inputparamerForgotPass);



    /**
     * Get profile data from resource server
     *
     * @param inputDisplayProfile Request parameter input from activity
     * @return profile data from resource sever
     */
    @POST("core/Version4/student_profileAPI.php")
    Call<OutputDisplayProfile> displayStudentProfile(@Body InputDisplayProfile inputDisplayProfile);


    /**
     * Update profile data from resource server
     *
     * @param inputUpdateProfile Request parameter input from activity
     * @return update profile response from resource sever
     */

    @POST("core/Version3/update_student_profile_webservice_V1.php")
    Call<OutputUpdateProfile> updateProfile(@Body InputUpdateProfile inputUpdateProfile);

    /**
     * Get water points from resource server
     *
     * @param inputWaterLog Request parameter input from activity
     * @return water points log
     */
    @POST("core/Version3/purchase_water_point_log_student_teacher_parent.php")
    Call<OutputWaterLog> getWaterPointsLog(@Body InputWaterLog inputWaterLog);


    /**
     * Purchase water points from resource server
     *
     * @param inputPurchaseWater Request parameter input from activity
     * @return respose of purchase water points
     */
    @POST("core/Version3/purchase_water_point_student_teacher_parent_school_admin.php")
    Call<OutputPurchaseWater> purchaseWaterPoints(@Body InputPurchaseWater inputPurchaseWater);


    /**
     * Purchase soft reward from resource server
     *
     * @param inputPurchaseSoftReward Request parameter input from activity
     * @return server response
     */
    @POST("core/Version3/purchase_soft_reward_point_stud_API.php")
    Call<OutputPurchaseSoftReward> purchaseSoftRewards(@Body InputPurchaseSoftReward inputPurchaseSoftReward);

    /**
     * Fetch purple points Log data from resource server
     *
     * @param inputYellowToStudentLog Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/purple_pointslog.php")
    Call<OutputPurplePointLog> getPurplePointsLog(@Body InputYellowToStudentLog inputYellowToStudentLog);

    /**
     * Fetch Blue points Log data from resource server
     *
     * @param inputBlueLog Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/studentoradmin_blue_pointslog_webservice.php")
    Call<OutputBlueLog> getBluePointLog(@Body InputBlueLog inputBlueLog);

    /**
     * Fetch yellow points Log data from resource server
     *
     * @param inputYellowToStudentLog Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/yellowpoints_log.php")
    Call<OutputYellowToStudent> getYellowToStudentLog(@Body InputYellowToStudentLog inputYellowToStudentLog);

    /**
     * Fetch student yellow points Log data
     *
     * @param inputYellowToStudentLog Request parameter input from activity
     * @return server response
     */


    @POST("core/Version3/yellowpoints_fromfriends_webservice.php")
    Call<OutputYellowToStudent> getYellowFromStudentLog(@Body InputYellowToStudentLog inputYellowToStudentLog);

    /**
     * Fetch reward Log
     *
     * @param inputRewardLog Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/get_rewardpointofstudent_teacherandactivitywise_webservice.php")
    Call<OutputRewardLog> getRewardPointsLog(@Body InputRewardLog inputRewardLog);

    /**
     * Fetch coupon list
     *
     * @param inputVendorCoupon Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/show_selected_vendor_coupons_ws.php")
    Call<OutputVendorCoupon> getVendorCoupons(@Body InputVendorCoupon inputVendorCoupon);

    /**
     * Fetch coupon list
     *
     * @param inputCookiesCoupon Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/display_couponlist_webservice.php")
    Call<OutputCookiesCoupon> getCookieCoupons(@Body InputCookiesCoupon inputCookiesCoupon);

    /**
     * Fetch soft reward list
     *
     * @param inputSoftRewardList Request parameter input from activity
     * @return server response
     */
    @POST("core/Version3/softrewardslist_API.php")
    Call<OutputSoftRewardList> getSoftRewardList(@Body InputSoftRewardList inputSoftRewardList);

    /**
     * Fetch soft reward log
     *
     * @param inputSoftRewardLog Request parameter input from activity
     * @return server response
     */
    @POST("core/Version3/Get_user_softrewards_API.php")
    Call<OutputSoftRewardLog> getSoftRewardLog(@Body InputSoftRewardLog inputSoftRewardLog);

    /**
     * Fetch sponsor list
     *
     * @param sponsorListInput Request parameter input from activity
     * @return server response
     */
    @POST("core/Version3/map_service_API_V3.php")
    Call<OutputSponsorList> getSponsorList(@Body InputSponsorList sponsorListInput);

    /**
     * Fetch brown points log
     *
     * @param brownPointLogInput Request parameter input from activity
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/brown_point_log_student_teacher.php")
    Call<BrownpointLogOutPut> getBrownPointLog(@Body BrownPointLogInput brownPointLogInput);

    /**
     * Fetch student activities
     *
     * @param inputParameterActivity Request parameter input from activity
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/activity_list.php")
    Call<OutputParameterActivity> getActiviti(@Body InputParameterActivity inputParameterActivity);

    /**
     * Fetch student list
     *
     * @param inputParameterActivity Request parameter input from activity
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/StudentList_API.php")
    Call<OutputParameterResponse> getStudentList(@Body InputParameterStudentList inputParameterActivity);

    /**
     * Assign points to student server response
     *
     * @param inputParameterAssign Request parameter input from activity
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version4/CoordinatorAssignPointsToStudents_API.php")
    Call<OutputParameterAssign> getAssign(@Body InputParameterAssign inputParameterAssign);

    /**
     * Fetch subject list
     *
     * @param inputParameterSubject Request parameter input from activity
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/SC_SubjectList_API.php")
    Call<OutputParameterSubject> getSubject(@Body InputParameterSubject inputParameterSubject);

    /**
     * Fetch blog posts
     *
     * @param inputParamerDisplayBlog Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version4/DisplayBlog_API.php")
    Call<OutputDisplayBlog> getAllPost(@Body InputParamerDisplayBlog inputParamerDisplayBlog);

    /**
     * Fetch subject list
     *
     * @param inputSubjectList Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/student_subjectlistTeacher.php")
    Call<com.lornevik.smartstudentmodified.Feedback.OutputSubjectList> getSubjectList(@Body InputSubjectList inputSubjectList);


    /**
     * Send Feed back from activity
     *
     * @param inputParameterSendFeedback Request parameter input from activity
     * @return get server response
     */

    @Headers("Content-Type: application/json")
    @POST("Webservices/feedBackRatingStudnetOnSubject_V5")
    Call<OutputSendFeedback> sendFeedback(@Body InputParameterSendFeedback inputParameterSendFeedback);

    /**
     * Get feedback question from server
     *
     * @return server response
     */
    @Headers("Content-Type: application/json")
    @POST("Webservices/getDataStudentFeedbackRating")
    Call<OutputParameterFeedback> getquestions();

    /**
     * Add assign point for student from activity
     *
     * @param inputParamerAssignPoint Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version4/sharepoints_withstudent_webservice.php")
    Call<OutputAssignPoint> getAssignpoints(@Body InputParamerAssignPoint inputParamerAssignPoint);

    /**
     * Get My subject list
     *
     * @param inputMySubjectList Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/student_subjectlistTeacher.php")
    Call<OutputMySubjectList> getMySubjectList(@Body InputMySubjectList inputMySubjectList);

    /**
     * Get Social Media from activity
     *
     * @param inputSocialActivityList Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/display_social_media_points_webservice.php")
    Call<OutputSocialActivityList> getSocialActivityList(@Body InputSocialActivityList inputSocialActivityList);

    /**
     * Get Social Media from activity
     *
     * @param inputSocialMediaPoints Request parameter input from activity
     * @return server response
     */

    @POST("core/Version3/get_social_media_points_webservice.php")
    Call<OutputSocialMediaPoints> getSocialMediaPoints(@Body InputSocialMediaPoints inputSocialMediaPoints);

    /**
     * Get application termsandcondition from server
     *
     * @param inputTandC Request parameter input from activity
     * @return server response
     */

    @POST("core/Version4/accept_terms_V1.php")
    Call<OutputTandC> getTandC(@Body InputTandC inputTandC);

    /**
     * Get student to teacher list from  activity
     *
     * @param inputTeacherList Request parameter input from activity
     * @return server response
     */
    @POST("core/Version3/student_subjectlistTeacher.php")
    Call<OutputTeacherList> getDashboardTeacherList(@Body InputTeacherList inputTeacherList);

    /**
     * Get student points   from  activity
     *
     * @param inputPoints Request parameter input from activity
     * @return server response
     */
    @POST("core/Version4/display_student_allpoints.php")
    Call<OutputPoints> getStudentPoints(@Body InputPoints inputPoints);

    /**
     * Send request to join
     *
     * @param inputParameterReqjoin Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/send_request_to_join_smartcookie.php")
    Call<OutputParameterReqjoin> sendrequesttojoin(@Body InputParameterReqjoin inputParameterReqjoin);


    /**
     * Get filter subject list   from  activity
     *
     * @param inputSubjectList Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputSubjectList> getSubjectList(@Body InputRelevantSubjectDetails inputSubjectList);


    /**
     * Like getSubjectList, getCourseLevelList and the other list calls on
     * get_subject_relevant_details.php, this goes by Retrofit's declared return type to pick how
     * the reply is parsed. Several methods here share one endpoint and differ only in that type,
     * so the request body decides which list the server returns and the method must match it.
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/teacher_subject_details.php")
    Call<OutputSubjectDetails> getSubjectDetails(@Body InputSubjectDetails inputSubjectDetails);

    /**
     * Add student subject list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version4/add_teacher_subject.php")
    Call<OutputAddSubject> addStudentSubject(@Body InputAddSubject inputAddSubject);

    /**
     * Login with OTP
     *
     * @param params Request parameter input from activity
     * @return server response
     */

    @POST("core/Version6/login_with_otp.php")
    Call<OutputDetails> getData(@Body InputDetails params);

    /**
     * Send OTP
     *
     * @param params Request parameter input from activity
     * @return server response
     */

    @POST("core/api2/api2.php?x=send_otp")
    Call<OutputDetails1> getData1(@Body InputDetails1 params);
    /**
     * Fetch course level list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputCourseLevelList> getCourseLevelList(@Body InputRelevantSubjectDetails inputAddSubject);

    /**
     * Fetch branch list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputBranchList> getBranchList(@Body InputRelevantSubjectDetails inputAddSubject);

    /**
     * Fetch department list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputDeptList> getDeptList(@Body InputRelevantSubjectDetails inputAddSubject);

    /**
     * Fetch division list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputDivisionList> getDivisionList(@Body InputRelevantSubjectDetails inputAddSubject);

    /**
     * Fetch semester list
     *
     * @param inputAddSubject Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version3/get_subject_relevant_details.php")
    Call<OutputSemesterList> getSemesterList(@Body InputRelevantSubjectDetails inputAddSubject);

    /**
     * Fetch teacher list for adding a subject
     *
     * @param input Request parameter input from activity
     * @return server response
     */

    @Headers("Content-Type: application/json")
    @POST("core/Version4/add_subject_teacherlist.php")
    Call<OutputAddSubTeacherList> getTeacherList(@Body InputAddSubjectTeacherList input);

    /**
     * The request is sent as a JSON body through the configured converter. The response is mapped
     * onto MemberidOutput by field names, so renaming fields in that class changes what is read
     * from the reply.
     */
    @POST("core/Version4/display_student_teacher_info.php")
    Call<MemberidOutput> getmemberid(@Body MemidInput input);

    /**
     * This uses the Version4 activity_list.php. getActiviti above calls the Version3 script of the
     * same name with different input and output types, so the two are not interchangeable.
     */
    @POST("core/Version4/activity_list.php")
    Call<OutputActivityList> getActivityLIst(@Body InputParameterACtivityList input);

    /**
     * Paths under "Webservices/" have no ".php" suffix and use a different server route from the
     * "core/" scripts. They still resolve against the same base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("Webservices/fetchDataFromtbl_student_point_V5")
    Call<OutputOnlineCourseLog> getOnlineCourseLog(@Body InputOnlineCourseLog input);

    /**
     * Inserts an achievement record on the server. Calling it again re-sends the same body, and
     * nothing in this interface prevents a duplicate insert.
     */
    @Headers("Content-Type: application/json")
    @POST("Webservices/insertStudentOnlineCoursACTachivement_V5")
    Call<OutputInsertAchievement> insertAchievement(@Body InputInsertAcheivement input);

    /**
     * Shares the "Webservices/" route family with insertAchievement but declares no JSON
     * Content-Type header, so the header depends on the converter.
     */
    @POST("Webservices/fetchOnline_SubjectActivity_Achivement_V5")
    Call<OutputAchievement> getAcheievementLIst(@Body InputAcheivement input);


    /**
     * The result is parsed as OutputSubActivity even though the path names a course subject list.
     * The output class must match what this script returns.
     */
    @POST("Webservices/fetchOnline_Course_SubjectList_V5")
    Call<OutputSubActivity> getSubActivityLIst(@Body InputSubActivity input);

    /**
     * The input type is a student-teacher list request, while the output is parsed as a manager
     * list.
     */
    @POST("core/Version4/getStudentTeacherList.php")
    Call<OutputManagerList> getAllManagerList(@Body InputStudentTeacherList input);


    /**
     * The method name and output type keep the spelling "Catagory"/"Catagoty" as it stands.
     * Renaming the method changes every caller; the path does not depend on the name.
     */
    @POST("core/Version3/display_category.php")
    Call<OutputCouponCatagory> getCouponCatagotyList(@Body InputCouponCatagory input);


    /**
     * Posts a new sponsor suggestion. getSuggestedSponsors below reads suggestions from a
     * different script.
     */
    @POST("core/Version3/suggest_sponsor_v1.php")
    Call<OutputSuggestNewSponsor> suggestNewSponsor(@Body InputSuggestNewSponsor input);

    /**
     * Sends a request for points, and the reply is parsed as OutputRequestPointsManager.
     */
    @POST("core/Version4/send_request_toteacher.php")
    Call<OutputRequestPointsManager> requestPointsManager(@Body InputRequestPoints input);

    /**
     * The method is named getschoolid but the path returns a city and state list. Callers rely on
     * the types Input_state_city and Output_state_city, not the name.
     */
    @POST("core/Version5/city_state_list.php")
    Call<Output_state_city> getschoolid(@Body Input_state_city input_state_city);

    /**
     * Searches by school id against the Version6 details script.
     */
    @POST("core/Version6/display_school_details_ws.php")
    Call<Output_schoolid> searchschoolid(@Body Input_seachid input);

    /**
     * Part of the Version6 password flow together with verify_otp.php. The server decides whether
     * an OTP step must come first; this interface does not enforce that order.
     */
    @POST("core/Version6/update_password.php")
    Call<out_setpass> setpass(@Body Input_setpass input);

    /**
     * The query string "x=varify_otp" is part of the fixed path and keeps its spelling as it
     * stands. It selects the action on api2.php, as "x=send_otp" does for getData1, so changing
     * the text sends the call to a different action.
     */
    @POST("core/api2/api2.php?x=varify_otp")
    Call<output_verifyotp1> verifyotp1(@Body input_verifyotp1 input);


    /**
     * Fetches leaderboard data from the Version6 top10_student.php script.
     */
    @POST("core/Version6/top10_student.php")
    Call<Leaderboard_Output> getleaderboard(@Body Leaderboard_Input input);

    /**
     * Its reply is parsed as OutputForgotPass, the same type used by deleteGcm and forgotPassword,
     * so a change to that class affects all three calls.
     */
    @POST("core/Version3/update_gcm_id_ws.php")
    Call<OutputForgotPass> updateGcm(@Body InputParamerUpdateGCM inputParamerUpdateGCM);

    /**
     * Login goes to the Version3 login script, while the OTP login (getData) uses Version6.
     */
    @POST("core/Version3/login_student_V4.php")
    Call<OutputLogin> login(@Body InputParamerLogin inputParamerLogin);

    /**
     * This path has no "core/" prefix and resolves directly under the base URL.
     */
    @POST("api2/logs")
    Call<RadioOutput> getradioUrl(@Body RadioInput radioInput);

    /**
     * The lowercase "webservices/" differs from "Webservices/" used elsewhere. Whether the server
     * treats them as the same depends on how its paths are matched.
     */
    @Headers("Content-Type: application/json")
    @POST("webservices/addNewUserPass_V5")
    Call<OutputUpdateSchoolId> updateschoolId(@Body InputUpdateSchoolId inputUpdateSchoolId);

    /**
     * Fetches the school list as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/display_school_list.php")
    Call<OutputSchoolList> getSchoolList(@Body InputSchoolList inputSchoolList);

    /**
     * Returns the help video and PDF URLs.
     */
    @POST("core/Version4/display_video_pdf_url.php")
    Call<StudenthelpOutput> getHelpUrl(@Body StudentHelpInput studentHelpInput);

    /**
     * Lists pending requests from students. The name acceptRequestList refers to the screen, not
     * to an accept action.
     */
    @POST("core/Version3/display_requestofstudent_webservice.php")
    Call<OutputAcceptRequestList> acceptRequestList(@Body InputAcceptRequestList inputAcceptRequestList);

    /**
     * Assigns ThanQ points. Each call is a separate server-side assignment, so retrying after an
     * unclear failure may assign twice.
     */
    @POST("core/Version3/student_assign_thanQpoints_webservice_v1.php")
    Call<OutputAssignThanQPoints> assignThanQPoints(@Body InputAssignThanQPoints inputAssignThanQPoints);

    /**
     * Fetches the reasons offered when assigning ThanQ points.
     */
    @POST("core/Version3/display_thanQlist_webservice.php")
    Call<OutputThankQResonList> getThanQReasonList(@Body InputThanQReasonList inputThanQReasonList);

    /**
     * This overloads getTeacherList with a different input type and hits the same script as
     * getDashboardTeacherList. Java picks the overload from the argument's static type.
     */
    @Headers("Content-Type: application/json")
    @POST("core/Version3/student_subjectlistTeacher.php")
    Call<OutputTeacherList> getTeacherList(@Body InputTeacherList input);

    /**
     * Reads the sponsors already suggested.
     */
    @POST("core/Version3/suggested_sponsors.php")
    Call<OutputSuggestVendor> getSuggestedSponsors(@Body InputSuggestVendor input);

    /**
     * The query "f=teacherMySubjects" selects the function within teacher_ws.php, so it is part of
     * the endpoint identity.
     */
    @POST("core/Version3/teacher_ws.php?f=teacherMySubjects")
    Call<OutputTeacherSubject> getTeacherSubjects(@Body InputTeacherSubject inputTeacherSubject);




}
