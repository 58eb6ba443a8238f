/*
 * Sends the device's GCM id for a student to the server through Retrofit and turns the reply into
 * event 242 or 243 on notifier 10. registerGCMOnServer builds the input with the student entity
 * constant and enqueues the call. The callback decides success from the status in the reply body
 * and passes a ServerResponse to fireEvent. No state is kept between calls.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.login.InputParamerUpdateGCM;
import com.lornevik.smartstudentmodified.login.OutputForgotPass;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the device's GCM id for a student on the server (Version3/update_gcm_id_ws.php, through
 * the Retrofit updateGcm call) and reports the result on notifier 10: 242 when the id was stored,
 * 243 when it was not.
 */
public class UpdateGCMFeatureController {

    public static UpdateGCMFeatureController gcmFeatureController;
    private final String _TAG = getClass().getSimpleName();

    private UpdateGCMFeatureController() {

    }

    public static UpdateGCMFeatureController getInstance() {

        if (gcmFeatureController == null) {
            gcmFeatureController = new UpdateGCMFeatureController();
        }
        return gcmFeatureController;
    }

    public void registerGCMOnServer(String userId, String gcmId) {
        InputParamerUpdateGCM input = new InputParamerUpdateGCM();
        input.setUserId(userId);
        input.setGcmId(gcmId);
        // The entity is always the student constant; callers choose only the user and the id.
        input.setEntityId(WebserviceConstants.ENTITY_CONST_STUDENT);

        ApiClient.getClient().create(AuthenticationApi.class).updateGcm(input).enqueue(new Callback<OutputForgotPass>() {
            @Override
            public void onResponse(Call<OutputForgotPass> call, Response<OutputForgotPass> response) {
                OutputForgotPass body = response.body();
                // Success needs the body's own status to be 200, so an HTTP 200 whose body carries
                // 500 still gives 243.
                if (body != null && body.getResponseStatus() != null && body.getResponseStatus() == 200) {
                    fireEvent(242, new ServerResponse(0, body));
                } else {
                    // Without a usable body status, the HTTP code is used instead. For example, an
                    // empty 404 reply gives status 404 with the HTTP reason as its message.
                    int status = body != null && body.getResponseStatus() != null ? body.getResponseStatus() : response.code();
                    String message = body != null ? body.getResponseMessage() : response.message();
                    fireEvent(243, new ServerResponse(-1, new ErrorInfo(status, message, null)));
                }
            }

            @Override
            public void onFailure(Call<OutputForgotPass> call, Throwable t) {
                Log.i(_TAG, "update GCM id failed: " + t);
                // Any failure to get a reply, whatever the throwable, is reported as status 601
                // with the timed-out message.
                fireEvent(243, new ServerResponse(-1, new ErrorInfo(601,
                        MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null)));
            }
        });
    }

    private void fireEvent(int eventId, ServerResponse response) {
        Log.i(_TAG, " " + eventId);
        // Posts with eventNotify, not with eventNotifyOnThread as the sponsor controllers do.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(eventId, response);
    }
}
