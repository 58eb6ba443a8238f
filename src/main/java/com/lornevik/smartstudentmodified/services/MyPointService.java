/*
 * Runs as a started Android service that fetches the student's point totals once on a background
 * thread and then stops itself. The worker posts the stored student id, PRN and school id to the
 * all-points endpoint, turns each "posts" entry into a Points object, and stores the list and the
 * latest entry in the PointsFeatureController singleton. After each entry it broadcasts
 * BROADCAST_ACTION, so receivers can re-read the controller. A second path through notifiers 1 and
 * 10 can call PointsFeatureController instead, and it reacts to the events that arrive through
 * eventNotify. The static isServiceRunning flag lets other code see whether a fetch is in
 * progress.
 */
package com.lornevik.smartstudentmodified.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lornevik.smartstudentmodified.JsonConnection.JsonHandler;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPointService extends Service implements IEventListener {
    Thread thread;
    private final String _TAG = this.getClass().getSimpleName();
    private final Handler handler = new Handler();
    /**
     * This flag is static, so it is shared by every instance. It is set once the worker thread has
     * started and cleared when the fetch ends, when the thread finishes, and in onDestroy.
     */
    public static boolean isServiceRunning = false;
    public static final String BROADCAST_ACTION = "com.blueplanet.smartstudent";
    /**
     * Created once in onCreate and reused by sendResult, so every broadcast goes out through the
     * same Intent with the same extra overwritten.
     */
    Intent intent;
    JSONArray allpoints = null;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intent = new Intent(BROADCAST_ACTION);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each onStartCommand call starts its own thread, so two quick starts run two fetches
            // at the same time, and both write to the same controller.
            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mypointservice();
                    // After the fetch, the service stops itself and the flag is cleared on this
                    // thread, so one start produces one fetch.
                    stopSelf();
                    isServiceRunning = false;
                }
            };
            thread.start();
           // The flag is set after start(), so a very fast fetch could clear it before this line
           // sets it back to true.
           if(!isServiceRunning)
            isServiceRunning = true;
        } catch (Exception e) {
        }

        // With START_STICKY the system may recreate a killed service and call onStartCommand again
        // with a null intent; this method never reads its intent argument.
        return START_STICKY;
    }

    private void mypointservice() {

        JsonHandler jsonHandler = new JsonHandler();
        JSONObject parameters = new JSONObject();
        String hostname = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version4/display_student_allpoints.php";

        try {
            parameters.put("student_id", SmartCookieSharedPreferences.getStud_Id());
            parameters.put("student_PRN", SmartCookieSharedPreferences.getStud_PRN());
            parameters.put("school_id", SmartCookieSharedPreferences.getStud_SchoolId());
            // This call runs on the worker thread, so a blocking network call here does not stall
            // the main thread.
            String jsonData = jsonHandler.Requestdata(hostname, parameters);
            JSONObject maintemplate = new JSONObject(jsonData);
            // getInt throws JSONException when "responseStatus" is missing, and that lands in the
            // catch below; any status other than 200 does nothing.
            int respStatus = maintemplate.getInt("responseStatus");

            if (respStatus == 200) {
                ArrayList<Points> pointsList = new ArrayList<Points>();
                // optJSONArray returns null when "posts" is missing or not an array; calling
                // length() on null then throws NullPointerException, which the generic catch
                // absorbs.
                JSONArray jsonPointAray = maintemplate.optJSONArray("posts");
                for (int i = 0; i < jsonPointAray.length(); i++) {
                    JSONObject jsonpoint = jsonPointAray.optJSONObject(i);
                    // These keys must match the server exactly, including the spaces in "green
                    // points" and "blue points" and the singular "brown_point"; a missing key
                    // gives 0 through optInt.
                    int green = jsonpoint.optInt("green points");
                    int blue = jsonpoint.optInt("blue points");
                    int yellow = jsonpoint.optInt("yellow_points");
                    int water = jsonpoint.optInt("water_points");
                    int brown = jsonpoint.optInt("brown_point");
                    int purple = jsonpoint.optInt("purple_points");
                    // The constructor receives the values in the order green, yellow, blue, water,
                    // brown, purple, which differs from the order they are read above.
                    Points mPoints = new Points(green, yellow, blue, water, brown, purple);
                    pointsList.add(mPoints);
                    // The controller is updated and a broadcast is sent inside the loop. With
                    // three posts, receivers get three broadcasts, and the selected points end on
                    // the third entry.
                    PointsFeatureController.getInstance().setPoints(pointsList);
                    PointsFeatureController.getInstance().setSeletedPoints(mPoints);
                    sendResult();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Reached after success and after any caught exception, so the flag is cleared whether the
        // fetch worked or not.
        isServiceRunning = false;



    }


    /**
     * Registers for both the points event and the network event before asking the controller to
     * fetch, so the replies reach eventNotify.
     */
    private void getmyPointsFromServer(int id, String prn, String schoolid) {
        _registerEventListeners();
        _registerNetworkListener();
        PointsFeatureController.getInstance().getPointsdataFromServer(id, prn,schoolid);

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 1000);
    }


    private void _registerNetworkListener() {
        NotifierFactory
                .getInstance()
                .getNotifier(1)
                .registerListener(this, 1000);
    }

    @Override
    public int eventNotify(int eventId, Object obj) {
        ServerResponse response;

        response = (ServerResponse) obj;
        if (response != null) {
            response.getErrorCode();
        }
        Log.i(_TAG, eventId + "");

        switch (eventId) {
            // Event -1 and event 100 both drop the network listener; event 100 then starts a
            // controller fetch, which registers both listeners again.
            case -1:
                NotifierFactory
                        .getInstance()
                        .getNotifier(1)
                        .unRegisterListener(this);
                break;
            case 100:
                NotifierFactory
                        .getInstance()
                        .getNotifier(1)
                        .unRegisterListener(this);
                getmyPointsFromServer(SmartCookieSharedPreferences.getStud_Id(),SmartCookieSharedPreferences.getStud_PRN(), SmartCookieSharedPreferences.getStud_SchoolId());

                break;
            // Events 166, 167, 169 and 170 drop the notifier-10 listener. Event 169 also stops the
            // service, and event 170 starts a fresh controller fetch first and then stops the
            // service.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case 169:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                stopSelf();
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case 170:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                getmyPointsFromServer(SmartCookieSharedPreferences.getStud_Id(), SmartCookieSharedPreferences.getStud_PRN(), SmartCookieSharedPreferences.getStud_SchoolId());
                stopSelf();
                break;
            default:
        }

        return 2;
    }

    public void sendResult(){

        // The extra "BROADCAST_MSG" = "BROADCAST_POINT_UPDATE" is what receivers can check to tell
        // a points update apart from other broadcasts on the same action.
        intent.putExtra("BROADCAST_MSG","BROADCAST_POINT_UPDATE");
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        isServiceRunning = false;
    }
}
