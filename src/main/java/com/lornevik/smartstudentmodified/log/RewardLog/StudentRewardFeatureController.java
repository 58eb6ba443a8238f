/*
 * Lazily created, process-wide holder of the student's cached rewards, a selected reward and the
 * paging offset that RewardLogActivity reads and writes. It also has a notifier-based fetch:
 * getRewardsListFromServer registers this object on notifier 10 and sends a StudentRewards
 * request. eventNotify then unregisters, appends returned rewards for event 180, and reposts the
 * ServerResponse under an event id chosen by the error code. Because setArr_rewards stores the
 * list it is given, the cache and the activity's list can be one object, so clearing either one
 * empties both.
 */
package com.lornevik.smartstudentmodified.log.RewardLog;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.RewardsModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.StudentRewards;

import java.util.ArrayList;

public class StudentRewardFeatureController implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * The single instance, null until getInstance first runs.
     */
    public static StudentRewardFeatureController _stuStudentRewardFeatureController = null;

    boolean flag = false;

    /**
     * Can be replaced by the activity's list through setArr_rewards, or set to null by
     * setSelectedRewardsNull.
     */
    private ArrayList<RewardsModel> arr_rewards = new ArrayList<RewardsModel>();
    private RewardsModel rewardsModel = null;
    /**
     * Number of rewards already loaded, sent as the next request offset; logout resets it to 0.
     */
    private int lastOffsetId = 0;

    private StudentRewardFeatureController() {

    }

    public static StudentRewardFeatureController getInstance() {
        if (_stuStudentRewardFeatureController == null) {
            _stuStudentRewardFeatureController = new StudentRewardFeatureController();
        }

        return _stuStudentRewardFeatureController;
    }

    /**
     * Below method  used to get rewards list from server for particular student
     */
    public void getRewardsListFromServer(String student_id, int offset) {

        // The listener is registered before send so it is in place when the response event is
        // posted.
        this._registerEventListeners();
        StudentRewards obj = new StudentRewards(student_id, offset);
        obj.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public RewardsModel getSeletedRewards() {
        return this.rewardsModel;
    }

    public void setSeletedRewards(RewardsModel rewardsModel) {
        this.rewardsModel = rewardsModel;
    }

    public ArrayList<RewardsModel> getRewards() {
        return this.arr_rewards;
    }

    /**
     * Clears in place, so a list shared with the activity is emptied as well.
     */
    public void clearRewardsList() {
        if (arr_rewards != null && arr_rewards.size() > 0) {
            arr_rewards.clear();
        }
    }

    /**
     * After this, getRewards() returns null until a fetch returns items, and clearRewardsList()
     * and logout() skip it.
     */
    public void setSelectedRewardsNull() {
        if (arr_rewards != null) {
            arr_rewards = null;
        }
    }

    /**
     * Empties the cached list in place, drops the selected reward and resets the offset, leaving a
     * fresh state for the next student.
     */
    public void logout() {
        if (this.arr_rewards != null) {
            this.arr_rewards.clear();
        }
        this.rewardsModel = null;
        lastOffsetId = 0;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setArr_rewards(ArrayList<RewardsModel> arr_rewards) {
        this.arr_rewards = arr_rewards;
    }

    @Override
    public int eventNotify(final int event_id, Object data) {
        // Unregistering first means one registration handles one response, so each fetch must
        // register again.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + event_id);

        ServerResponse objeto = (ServerResponse) data;
        int errorId = objeto.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorId);
        Object obj = objeto.getResponseObject();

        // forward the rewards list response, mapping server error codes to notifier events
        if (event_id == 180) {
            // Error code 0 is success, and the response object is then the rewards list.
            if (errorId == 0) {
                ArrayList<RewardsModel> list = (ArrayList<RewardsModel>) obj;
                // A null or empty list adds nothing, but event 181 is still posted. A null cache
                // is recreated before adding.
                if (list != null && list.size() > 0) {
                    if (arr_rewards == null) {
                        arr_rewards = new ArrayList<RewardsModel>();
                    }
                    arr_rewards.addAll(list);
                }
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(181, objeto);
            } else {
                // On error the response object is an ErrorInfo. Its code maps 204 to 182, 400 to
                // 166, 224 to 1766 and anything else to 167, and the original ServerResponse is
                // forwarded with the event.
                ErrorInfo errorObj = (ErrorInfo) obj;
                int errorCode = errorObj.getErrorCode();
                if (errorCode == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(182, objeto);
                } else if (errorCode == 400) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objeto);
                } else if (errorCode == 224) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, objeto);
                } else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objeto);
                }
            }
        }
        // Returns 2 for every event, whether it was handled or ignored.
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    /**
     * The activity sets this before each fetch, because getRewardLog reads the offset from here.
     */
    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
