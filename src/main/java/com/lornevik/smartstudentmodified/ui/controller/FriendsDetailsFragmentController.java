/*
 * Runs the friend-details screen. On construction it takes the selected searched student, the
 * logged-in student and the selected request from singleton controllers, then shows locally stored
 * friend data and transaction history or asks the server for them. The share and request dialogs
 * validate input and hand it to feature controllers. Each outgoing call first registers this
 * object with notifiers 1 and 10 and turns on the fragment's loading spinner. Replies come back
 * through eventNotify, which unregisters from the matching notifier, hides the spinner and, when
 * the error code is 0, reruns the local lookup in GetUserFromDb.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.models.FriendTransactionModel;
import com.lornevik.smartstudentmodified.models.FriendsModel;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.services.MyPointService;
import com.lornevik.smartstudentmodified.singletonControllers.AcceptStudRequestFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.FriendsDetailsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.FriendsTransactionFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.NewRequestFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.RequestPointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchFriendsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SharePointsFeatureController;
import com.lornevik.smartstudentmodified.ui.MyFriendsDetailsFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * Serves as click handler for the two point buttons, item-selected handler for a spinner and
 * notifier listener for server replies. The view references and current friend selection it holds
 * are shared by the dialogs, the list click and the reply callback.
 */
public class FriendsDetailsFragmentController implements View.OnClickListener, AdapterView.OnItemSelectedListener, IEventListener {

    /**
     * Tag for the log line that records each incoming event code.
     */
    private final String _TAG = this.getClass().getSimpleName();
    TextView txtstudname, textPrn, txtstudtotalpoints, texthistoryrefresh;
    ImageView studimage;
    Button btnRequestPoints, btnSharepoints;
    ListView lststud_activity_details;


    /**
     * Hold the latest dialog input. A Share or Request tap writes them before validating, so after
     * a rejected tap they can hold a value that was never sent.
     */
    String strPoints = "", strReason = "";
    String school_Id;
    String strFriendName = "";
    String ponits_type;

    /**
     * Set by ShowFriendTransaction to the same list handed to the fragment, so a row position in
     * the list view indexes straight into it.
     */
    ArrayList<FriendTransactionModel> arr_transaction = null;
    FriendTransactionModel transactionModel = null;

    private MyFriendsDetailsFragment _FriendsFragment = null;
    private ArrayList<FriendsModel> arr_friends = null;
    private View _view;
    /**
     * These three selections are read once in the constructor. GetUserFromDb and the share dialog
     * check searchFriends before requestModel; the request dialog checks them the other way round.
     */
    SearchFriendsModel searchFriends;
    Student studentmodel;
    FriendRequestModel requestModel;
    private RadioButton radioshareButton, radiorewrdButton;
    private RadioGroup radiopointGroup;


    /**
     * _initUI must run before the list listener below is attached, because it is what assigns
     * lststud_activity_details.
     */
    public FriendsDetailsFragmentController(MyFriendsDetailsFragment myFriendsFragment, View rootView) {
        _FriendsFragment = myFriendsFragment;
        _view = rootView;

        //initialize ui components
        _initUI();
        searchFriends = SearchFriendsFeatureController.getInstance().getSeletedsearchedstudent();
        studentmodel = LoginFeatureController.getInstance().getSeletedStudent();
        requestModel = NewRequestFeatureController.getInstance().getSeletedRequest();

        // Both branches make the same call. A load starts only if a student is logged in and
        // either a searched student or a request is selected; otherwise the screen is left without
        // friend data.
        if (searchFriends != null && studentmodel != null) {

            GetUserFromDb();
        } else if (requestModel != null && studentmodel != null)
        {
            GetUserFromDb();
        }



        // A row acts only when its transaction status is exactly "Requested". Then the
        // transaction's request id and "1" go to AcceptStudRequest. Rows with any other status do
        // nothing.
        lststud_activity_details.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                transactionModel  = arr_transaction.get(position);
                if(transactionModel != null)
                {
                    if(transactionModel.getTRANSN_STATUS().equals("Requested"))
                    {
                        AcceptStudRequest(transactionModel.getREQUEST_ID(), "1");
                    }else
                    {

                    }
                }

            }
        });

    }

    /**
     * Looks up every view this controller touches in the fragment's root view. Other methods
     * assume these fields are set.
     */
    private void _initUI() {

        txtstudname = (TextView) _view.findViewById(R.id.txtstdName_detail);
        textPrn = (TextView) _view.findViewById(R.id.textPrn);
        txtstudtotalpoints = (TextView) _view.findViewById(R.id.txtstudTotalPoints_details);
        texthistoryrefresh = (TextView) _view.findViewById(R.id.texthistoryrefresh);
        studimage = (ImageView) _view.findViewById(R.id.imgstudimage_detail);
        btnRequestPoints = (Button) _view.findViewById(R.id.btnStudRequestForPoints_details);
        btnSharepoints = (Button) _view.findViewById(R.id.btnstudSharePoints_Details);
        lststud_activity_details = (ListView) _view.findViewById(R.id.lststud_requestdetails);
    }


    /**
     * Works local-first. If the database has a friend row for the pair (own PRN, friend PRN), the
     * fragment shows the friend info. If a transaction row also exists, the history comes from
     * FriendsTransactionFeatureController. With no friend row, the details are requested from the
     * server. eventNotify calls this method again after each successful reply, so the display is
     * rebuilt from the database.
     */
    private void GetUserFromDb() {
        if (searchFriends != null) {
            // The searched student's PRN is the friend key on this path. The request path below
            // uses the request's student PRN instead.
            Object friends = MainApplication.dbhelper.getFriend(studentmodel.getS_PRN(), searchFriends.getStud_PRN());
            if (friends != null) {
                _FriendsFragment.ShowFriendsInfo();
                Object friendstransaction = MainApplication.dbhelper.getFriendTransaction(studentmodel.getS_PRN(), searchFriends.getStud_PRN());
                if (friendstransaction != null) {
                    ShowFriendTransaction();
                }
            } else {
                getFriends_details_FromServer(studentmodel.getSchoolId(), searchFriends.getStud_PRN());
            }
        }else if (requestModel != null)
        {
            Object friends = MainApplication.dbhelper.getFriend(studentmodel.getS_PRN(), requestModel.get_stuprn());
            if (friends != null) {
                _FriendsFragment.ShowFriendsInfo();
                Object friendstransaction = MainApplication.dbhelper.getFriendTransaction(studentmodel.getS_PRN(), requestModel.get_stuprn());
                if (friendstransaction != null) {
                    ShowFriendTransaction();
                }
            } else {
                getFriends_details_FromServer(studentmodel.getSchoolId(), requestModel.get_stuprn());
            }
        }
    }

    /**
     * Registration happens before the feature-controller call in every sender, so this object is
     * already listening when the reply is posted on notifier 10.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this,
                500);
    }

    /**
     * Notifier 1 delivers the network-status codes (-1 and 100) that eventNotify handles.
     */
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this,
                500);
    }


    /**
     * Removes this object from both notifiers and drops the fragment reference.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        if (_FriendsFragment != null){
            _FriendsFragment = null;
        }
    }



    /**
     * Replies arrive as event 233 or 234. A 233 with error code 0 shows the friend as available
     * and reloads from the database.
     */
    private void getFriends_details_FromServer(String sschoolId, String sprn) {
        _registerEventListeners();
        _registerNetworkListener();

        FriendsDetailsFeatureController.getInstance().getFriendsDetailsFromServer(sschoolId, sprn);
        _FriendsFragment.showOrHideLoadingSpinner(true);

    }

    /**
     * Argument order differs from the request call: points type comes first and school id last.
     * Replies arrive as 236 or 237.
     */
    private void Share_Points_To_Student(String points_Type, String friendName, String studentPrn, String friendsPrn, String strPoints, String strReason, String schoolId) {

        _registerEventListeners();
        _registerNetworkListener();
        SharePointsFeatureController.getInstance().Share_Points_To_Student(points_Type, friendName, studentPrn, friendsPrn, strPoints, strReason, schoolId);
        _FriendsFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * School id is the third argument here, ahead of the friend's PRN. Replies arrive as 239 or
     * 240.
     */
    private void Request_Points_To_Student(String friendName, String studentPrn, String schoolId, String friendsPrn, String strPoints, String strReason) {
        _registerEventListeners();
        _registerNetworkListener();
        RequestPointsFeatureController.getInstance().Request_Points_To_Student(friendName, studentPrn, schoolId, friendsPrn, strPoints, strReason);
        _FriendsFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * The same list reference is shown by the fragment and kept for row clicks, so the two stay
     * aligned.
     */
    private void ShowFriendTransaction() {
        arr_transaction = FriendsTransactionFeatureController.getInstance().getTransaction();
        _FriendsFragment.ShowFriendTransaction(arr_transaction);
    }

    /**
     * Called only from the transaction list click, with the transaction's request id as the first
     * argument and "1" as the second. Replies arrive as 260 or 261.
     */
    private void AcceptStudRequest(String school_Id, String Prn) {
        _registerEventListeners();
        _registerNetworkListener();
        AcceptStudRequestFeatureController.getInstance().AcceptStudRequestFeatureController(school_Id, Prn);
        _FriendsFragment.showOrHideLoadingSpinner(true);
    }


    /**
     * Uses the fragment's activity for the intent and its context to start the service. It runs
     * only after a share reply with error code 0.
     */
    private void _startPointService() {

        Intent serviceIntent = new Intent(_FriendsFragment.getActivity(), MyPointService.class);
        _FriendsFragment.getContext().startService(serviceIntent);

    }

    /**
     * Dispatches on view id. Any other id falls through to the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnStudRequestForPoints_details:
                OpenRequestDialog();
                break;

            case R.id.btnstudSharePoints_Details:
                OpenShareDialog();
                break;

            default:
                break;
        }
    }


    // Event codes arrive from notifier 1 (network listener) and notifier 10 (event listener)
    @Override
    public int eventNotify(int eventCode, Object data) {

        // A null payload gives error code -1, so every success branch below is skipped and the
        // failure UI is shown.
        ServerResponse res = (ServerResponse) data;
        int errorCode = (res != null) ? res.getErrorCode() : -1;
        Log.i(_TAG, eventCode + "");

        switch (eventCode) {
            // Network codes unregister only from notifier 1. Code -1 also hides the spinner; code
            // 100 shows the network message without touching the spinner.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.showNetworkMessage(false);
                break;

            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _FriendsFragment.showNetworkMessage(true);
                break;

            // From here on, each case unregisters only from notifier 10. Notifier 1 stays
            // registered until a network code arrives.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.showbadRequestMessage();
                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                break;

            case 233:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    GetUserFromDb();
                    _FriendsFragment.showfriendsisavailable(true);
                } else {
                    _FriendsFragment.showfriendsisavailable(false);
                }
                break;

            case 234:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.showfriendsisavailable(false);
                break;

            // Example: 236 with error code 0 unregisters, hides the spinner, reloads from the
            // database, reports the share as done and starts MyPointService. 236 with error code 3
            // only reports the share as failed.
            case 236:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    GetUserFromDb();
                    _FriendsFragment.is_Point_Shared(true);
                    _startPointService();

                } else {
                    _FriendsFragment.is_Point_Shared(false);
                }
                break;

            case 237:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.is_Point_Shared(false);
                break;

            case 239:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    GetUserFromDb();
                    _FriendsFragment.is_Point_Requested(true);
                } else {
                    _FriendsFragment.is_Point_Requested(false);
                }
                break;

            case 240:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.is_Point_Requested(false);
                break;

            // Success on an accepted request reloads the database view, so the accepted row's new
            // state can appear in the list.
            case 260:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    GetUserFromDb();
                    _FriendsFragment.is_Request_accepted(true);
                } else {
                    _FriendsFragment.is_Request_accepted(false);
                }

                break;


            case 261:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _FriendsFragment.showOrHideLoadingSpinner(false);
                _FriendsFragment.is_Request_accepted(false);
                break;

            default:
                break;
        }
        // Returns 2 for every event code, whether handled or not.
        return 2;
    }



    /**
     * Builds a new dialog on each call and copies the friend's name from the header text view.
     * Validation runs in order: point type is not the placeholder, points are not empty, points
     * are not exactly "0", reason is not empty. The first failure stops the tap and leaves the
     * dialog open.
     */
    protected void OpenShareDialog() {


        final Dialog shareDialog = new Dialog(_FriendsFragment.getActivity());
        shareDialog.setContentView(R.layout.sharedialog);
        final TextView txtName = (TextView) shareDialog.findViewById(R.id.txtName_share_dialog);
        final Spinner spn_points_type = (Spinner) shareDialog.findViewById(R.id.spn_points_type);
        final EditText etxtSharepoints = (EditText) shareDialog.findViewById(R.id.etxtSharePoints);
        final EditText etxtShareReason = (EditText) shareDialog.findViewById(R.id.etxtShareReason);
        txtName.setText(txtstudname.getText().toString());
        shareDialog.setTitle("");


        //to dismiss the dialog

        Button btnBack = (Button) shareDialog.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                shareDialog.dismiss();
            }
        });

        Button btnShare = (Button) shareDialog.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                strFriendName = txtstudname.getText().toString();
                // The spinner's first item text is the placeholder compared against below.
                // Choosing it shows an alert and sends nothing.
                ponits_type = spn_points_type.getSelectedItem().toString();

                String pointsType = ponits_type;
                if( ponits_type.equalsIgnoreCase("Select Points Type")) {

                    HelperClass.OpenAlertDialog("Please select point type", _FriendsFragment.getActivity());

                }else
                {
                    strPoints = etxtSharepoints.getText().toString();
                if (TextUtils.isEmpty(etxtSharepoints.getText().toString())) {
                    etxtSharepoints.setError("Please Enter Point.");

                    return;

                }
                // This is an exact text match against "0". It does not parse the number.
                if (TextUtils.equals(etxtSharepoints.getText().toString(), "0")) {
                    etxtSharepoints.setError("Point should not be zero.");

                    return;

                }

                strReason = etxtShareReason.getText().toString();
                if (TextUtils.isEmpty(etxtShareReason.getText().toString())) {
                    etxtShareReason.setError("Please Enter Share Reason.");

                    return;

                }

                // searchFriends takes priority over requestModel. If both are null, nothing is
                // sent, but the dialog is still dismissed.
                if (searchFriends != null) {
                    Share_Points_To_Student(ponits_type,strFriendName,studentmodel.getS_PRN(), searchFriends.getStud_PRN(), strPoints, strReason, studentmodel.getSchoolId());
                } else if (requestModel != null) {

                    Share_Points_To_Student(ponits_type,strFriendName,studentmodel.getS_PRN(), requestModel.get_stuprn(), strPoints, strReason, studentmodel.getSchoolId());
                }
                shareDialog.dismiss();

            }

            }

        });

        // The dialog closes only through Back or a tap that passes validation, not by touching
        // outside it.
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
    }

    /**
     * Shows a long toast with the selected item's text and changes no state.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        // Showing selected spinner item
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Same flow as the share dialog without a point type. Points must be non-empty and not exactly
     * "0", and the reason must be non-empty. Failed checks set an error on the field and keep the
     * dialog open.
     */
    protected void OpenRequestDialog() {


        final Dialog shareDialog = new Dialog(_FriendsFragment.getActivity());
        shareDialog.setContentView(R.layout.requestdialog);
        final TextView txtName = (TextView) shareDialog.findViewById(R.id.txtName_request_dialog);
        final EditText etxtRequestpoints = (EditText) shareDialog.findViewById(R.id.etxtRequestPoints);
        final EditText etxtRequestReason = (EditText) shareDialog.findViewById(R.id.etxRequestpoint);
        txtName.setText(txtstudname.getText().toString());

        //to dismiss the dialog


        Button btnBack = (Button) shareDialog.findViewById(R.id.btnRBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                shareDialog.dismiss();
            }
        });
        Button btnRequest = (Button) shareDialog.findViewById(R.id.btnRequest);
        btnRequest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                strFriendName = txtstudname.getText().toString();

                strPoints = etxtRequestpoints.getText().toString();
                if (TextUtils.isEmpty(etxtRequestpoints.getText().toString())) {
                    etxtRequestpoints.setError("Please Enter Point.");

                    return;

                }
                if (TextUtils.equals(etxtRequestpoints.getText().toString(), "0")) {
                    etxtRequestpoints.setError("Point should not be zero.");

                    return;

                }

                strReason = etxtRequestReason.getText().toString();
                if (TextUtils.isEmpty(etxtRequestReason.getText().toString())) {
                    etxtRequestReason.setError("Please Enter Reason.");

                    return;

                }

                // Unlike the share dialog, requestModel is checked before searchFriends, so when
                // both are set the request goes to the request's student.
                if (requestModel != null) {
                    Request_Points_To_Student(strFriendName, studentmodel.getS_PRN(),studentmodel.getSchoolId(), requestModel.get_stuprn(), strPoints, strReason);
                } else if (searchFriends != null) {

                    Request_Points_To_Student(strFriendName,studentmodel.getS_PRN(),studentmodel.getSchoolId(), searchFriends.getStud_PRN(), strPoints, strReason);
                }
                shareDialog.dismiss();

            }

        });

        // As with sharing, an outside touch does not close the dialog; only Back or a valid
        // Request tap does.
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
    }
}
