/*
 * Shows a form for sending a request to a friend, with name parts, email, mobile number and two
 * spinners. Clicks on its send and cancel buttons go to a SendRequestFragmentController built from
 * this fragment and its view. The public methods are posted to the UI thread and check
 * getActivity() both before posting and inside the runnable. The fragment may detach between those
 * two points, and the runnable would then have no activity. The controller is closed when the
 * fragment is destroyed.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ui.controller.SendRequestFragmentController;

public class SendRequestFragment extends Fragment {
    View view = null;
    Button sendRequest, cancalFRequest;
    EditText friend_Name, friend_MiddleName, friend_LastName, friend_EmailId, friend_MobileNo;
    Spinner Select_Country_Code, Select_Entity;
    SendRequestFragmentController _sendRequestFragmentController;
    String responseStatus = "";
    Toolbar mToolbar;
    private RelativeLayout _rlProgressview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with the container as parent but not attached, so the root's layout parameters
        // apply and the fragment manager adds the view itself.
        view = inflater.inflate(R.layout.fragment_friend_request, container, false);
        // Registers this fragment for the host activity's options-menu callbacks.
        setHasOptionsMenu(true);
        _initUI();
        // Created between _initUI and _registerUIListeners, because the listener calls that follow
        // need it to be non-null.
        _sendRequestFragmentController = new SendRequestFragmentController(this, view);
        _registerUIListeners();
        return view;
    }
    private void _initUI() {
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
        friend_Name =  view.findViewById(R.id.txt_friend_name);
        friend_MiddleName =  view.findViewById(R.id.txt_friend_middle_name);
        friend_LastName =  view.findViewById(R.id.txt_friend_lastname);
        friend_EmailId =  view.findViewById(R.id.txt_friend_emailid);
        friend_MobileNo =  view.findViewById(R.id.txt_friend_mob_number);
        Select_Entity=view.findViewById(R.id.spn_send_request_fnd);
        Select_Country_Code=view.findViewById(R.id.spn_send_request_country_code);
        sendRequest=view.findViewById(R.id.btn_send_reqest);
        cancalFRequest=view.findViewById(R.id.btn_cancal_reqest);

    }
    private void _registerUIListeners() {
        this.sendRequest.setOnClickListener(this._sendRequestFragmentController);
        this.cancalFRequest.setOnClickListener(this._sendRequestFragmentController);
    }

    /**
     * Method to show or hide the progress view on UI
     * */
    public void showOrHideLoadingSpinner(final boolean state) {
        if (getActivity() == null) return;
        this.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Repeats the outer check because the runnable can run after the fragment has
                // detached.
                if (getActivity() == null) return;
                if (state) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Method to display toast network related messages
     *
     * @param state true if the network is available
     */
    public void showNetworkMessage(final boolean state) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getActivity() == null) return;
                if (state) {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }
    /**
     * Method to clear all fields
     */

    public void showClearAllField(final boolean state) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getActivity() == null) return;
                if (state) {
                    friend_Name.setText("");
                    friend_MiddleName.setText("");
                    friend_LastName.setText("");
                    friend_EmailId.setText("");
                    friend_MobileNo.setText("");
                }
            }
        });
    }
    /**
     * Method to start AfterLoginActivity
     */
    private void _startAfterLoginActivity() {
        Intent afterloginActivity = new Intent(getActivity(), AfterLoginActivity.class);
        startActivity(afterloginActivity);
    }
    /**
     * Method to show the success dialog after the request is sent
     */
    public void showRegsuccesmessage(final boolean state) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getActivity() == null) return;
                // With state false no message appears. On true, the dialog's Ok button is this
                // class's only path to AfterLoginActivity.
                if (state) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    builder.setTitle("Congratulations!!");
                    builder.setMessage("Request Send Successfully.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            _startAfterLoginActivity();
                        }
                    });
                    builder.show();
                }

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep close from running twice on the same controller.
        if (_sendRequestFragmentController != null) {
            _sendRequestFragmentController.close();
            _sendRequestFragmentController = null;
        }
    }
    /**
     * Method to display toast bad request messages
     */
    public void showbadRequestMessage() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getActivity() == null) return;
                // Shows the same BadRequest text as a short toast on every call.
                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
