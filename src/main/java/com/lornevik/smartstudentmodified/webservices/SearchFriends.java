/*
 * Searches a school's students by a name key and returns them as SearchFriendsModel entries.
 * formRequestBody sends "school_id" and "name_key". On status 200, parseResponse walks the "posts"
 * array and drops the selected student's own PRN and any PRN found in the searched-student text
 * held by SearchFriendsFeatureController. The remaining entries are wrapped in a ServerResponse
 * with code 0, other statuses produce code -1 with an ErrorInfo, and any thrown exception becomes
 * a null payload. fireEvent posts the result as event 226 on notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchFriendsFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriends extends StudentService {
    private String school_id = "";
    private String name_key = "";
    /**
     * The constructor does not set this; parseResponse fills it from the selected student just
     * before the comparison in the loop.
     */
    private String s_prn = "";
    private String _TAG = getClass().getSimpleName();

    public SearchFriends(String school_id, String name_key) {
        this.school_id = school_id;
        this.name_key = name_key;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/student_name_list_using_key_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("school_id", school_id);
            body.put("name_key", name_key);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(response);
            int responseCode = jsonObject.getInt("responseStatus");
            String strResponse = jsonObject.getString("responseMessage");

            // Keeps the last model built, including one that was filtered out, only for the log
            // line after the loop.
            SearchFriendsModel searchFriendsModel = null;
            Log.i(_TAG, response.toString());
            ServerResponse sessionResponse;
            if (responseCode == 200) {

                ArrayList<SearchFriendsModel> arrayObjectList = new ArrayList<>();
                Log.i(_TAG, response.toString());
                // Requires a selected student; if none is set this throws and the catch fires the
                // error event.
                Student student= LoginFeatureController.getInstance().getSeletedStudent();
                s_prn = student.getS_PRN();

                // A missing "posts" array makes the loop throw, ending parsing with the error event.
                JSONArray posts = jsonObject.optJSONArray("posts");
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject jtemp = posts.optJSONObject(i);
                    // Entries that are not JSON objects are skipped here rather than failing the
                    // whole reply.
                    if (null != jtemp) {
                        String Friend_prn = jtemp.optString("std_PRN");
                        String std_complete_name = jtemp.optString("std_complete_name");
                        String std_img_path = jtemp.optString("std_img_path");
                        searchFriendsModel = new SearchFriendsModel(Friend_prn, std_complete_name, std_img_path);

                        // Leaves the requesting student out of their own search results.
                        if(!Friend_prn.equals(s_prn)) {

                            // With no searched student set, every entry other than the requester's
                            // own passes the filter.
                            if(SearchFriendsFeatureController.getInstance().getSearchedStudent() == null) {
                                arrayObjectList.add(searchFriendsModel);
                            } else {
                                // The match is a substring test on the searched student's
                                // toString. For example, a friend with PRN 12 is excluded when
                                // that text contains 123.
                                if(!SearchFriendsFeatureController.getInstance().getSearchedStudent().toString().contains(Friend_prn)){
                                    arrayObjectList.add(searchFriendsModel);
                                }
                            }
                        }
                    }

                }
                Log.i(_TAG, "" + searchFriendsModel);


                // The list is empty when "posts" is empty or when every entry was filtered out; it
                // is still sent as a success.
                sessionResponse = new ServerResponse<ArrayList<SearchFriendsModel>>(0,
                        arrayObjectList);


            } else {
                ErrorInfo errInfo = new ErrorInfo(responseCode, strResponse, null);
                sessionResponse =
                        new ServerResponse(-1, errInfo);
            }

            fireEvent(sessionResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object obj) {
        // A null payload from either catch block becomes error 601 with the timed-out text.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(226, obj);


    }
}
