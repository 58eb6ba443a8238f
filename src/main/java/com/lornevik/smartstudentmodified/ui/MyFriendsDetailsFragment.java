/*
 * Shows one friend's profile and the point transactions with that friend, and lets the student
 * share or request points. onCreateView inflates the layout and binds every view, then builds
 * FriendsDetailsFragmentController, which becomes the click listener for both buttons. The public
 * show and is_ methods turn data or success flags into the list, the spinner and toasts. The three
 * outcome methods share showResult, which picks a success or failure message. onDestroy closes the
 * controller and drops the reference.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomStudentTransactionAdapter;
import com.lornevik.smartstudentmodified.models.FriendTransactionModel;
import com.lornevik.smartstudentmodified.models.FriendsModel;
import com.lornevik.smartstudentmodified.singletonControllers.FriendsDetailsFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.FriendsDetailsFragmentController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

/**
 * One friend: name, PRN, points and picture, the points shared with and requested from that friend,
 * and the buttons that open the share and request dialogs (FriendsDetailsFragmentController). The
 * show* methods may be called from any thread, so each posts its UI work through runOnUiThread.
 */
public class MyFriendsDetailsFragment extends Fragment {

    /**
     * Root of the inflated layout; _initUI looks up every child view from it, so it must be set
     * before _initUI runs.
     */
    View view;
    TextView txtstdName_detail, textPrn, txtstudTotalPoints_details;
    ImageView imgstudimage_detail;
    Button btnRequestPoints, btnSharePoints;
    ListView lststud_requestdetails;
    ProgressBar progressBar;

    /**
     * Created once per view in onCreateView, then closed and cleared in onDestroy; it handles
     * clicks on both buttons.
     */
    private FriendsDetailsFragmentController fragmentController;
    /**
     * Replaced by a new adapter on every ShowFriendTransaction call rather than updated in place.
     */
    private CustomStudentTransactionAdapter transactionAdapter = null;

    public MyFriendsDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myfriends_details, container, false);
        _initUI();
        // The controller shows the friend from its constructor, so the views are bound first.
        fragmentController = new FriendsDetailsFragmentController(this, view);
        // Listeners are attached only after the controller exists; attaching them earlier would
        // pass null and leave both buttons without a handler.
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        txtstdName_detail = (TextView) view.findViewById(R.id.txtstdName_detail);
        textPrn = (TextView) view.findViewById(R.id.textPrn);
        txtstudTotalPoints_details = (TextView) view.findViewById(R.id.txtstudTotalPoints_details);
        imgstudimage_detail = (ImageView) view.findViewById(R.id.imgstudimage_detail);
        btnRequestPoints = (Button) view.findViewById(R.id.btnStudRequestForPoints_details);
        btnSharePoints = (Button) view.findViewById(R.id.btnstudSharePoints_Details);
        lststud_requestdetails = (ListView) view.findViewById(R.id.lststud_requestdetails);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_friend_details);
    }

    private void _registerUIListeners() {
        btnRequestPoints.setOnClickListener(fragmentController);
        btnSharePoints.setOnClickListener(fragmentController);
    }

    /**
     * Shows the friend last read from the local database (Dbhelper.getFriend). The share and
     * request dialogs take the friend's name from txtstdName_detail.
     */
    public void ShowFriendsInfo() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The selection is read when the Runnable runs on the UI thread, so the most
                // recent selection is shown; with no selection the views keep their layout
                // defaults.
                FriendsModel friend = FriendsDetailsFeatureController.getInstance().getSeletedFriends();
                if (friend == null) {
                    return;
                }
                String name = friend.getFriends_Full_Name();
                // Falls back to the short name when the full name is null, blank or the literal
                // text "null". For example, a full name of "   " shows getFriends_Name() instead.
                if (name == null || name.trim().isEmpty() || name.equals("null")) {
                    name = friend.getFriends_Name();
                }
                txtstdName_detail.setText(name);
                textPrn.setText("PRN: " + friend.getFriends_PRN());
                txtstudTotalPoints_details.setText("Points: " + friend.getFriends_Green_Points());
                // The image path and target view are handed to the shared loader first, then
                // display() is called on that same instance.
                SmartCookieImageLoader.getInstance().setImageLoaderData(friend.getFriends_Image_Path(), imgstudimage_detail, 4);
                SmartCookieImageLoader.getInstance().display();
            }
        });
    }

    public void ShowFriendTransaction(final ArrayList<FriendTransactionModel> transactions) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list becomes an empty one, so the adapter always gets a list and the
                // ListView shows no rows instead of the previous ones.
                ArrayList<FriendTransactionModel> list = transactions != null ? transactions : new ArrayList<FriendTransactionModel>();
                transactionAdapter = new CustomStudentTransactionAdapter(R.layout.custom_stud_request, getActivity(), list);
                lststud_requestdetails.setAdapter(transactionAdapter);
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean isBringView) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden spinner takes no space in the layout.
                progressBar.setVisibility(isBringView ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only a false value shows a message.
     */
    public void showfriendsisavailable(final boolean isAvailable) {
        showResult(isAvailable, null, "Student details are not available");
    }

    public void is_Point_Shared(final boolean isShared) {
        showResult(isShared, "Points shared successfully", "Failed to share points");
    }

    public void is_Point_Requested(final boolean isRequested) {
        showResult(isRequested, "Points requested successfully", "Failed to request points");
    }

    public void is_Request_accepted(final boolean isAccepted) {
        showResult(isAccepted, "Request accepted successfully", "Failed to accept the request");
    }

    /**
     * Chooses the message for the flag and posts a short toast. A null message means that outcome
     * shows nothing, which is how showfriendsisavailable(true) stays silent.
     */
    private void showResult(final boolean ok, final String okMessage, final String failMessage) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = ok ? okMessage : failMessage;
                if (message != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a long toast in both cases, from one string resource when connected and another when
     * not.
     */
    public void showNetworkMessage(final boolean isConnected) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isConnected) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Short toast with the R.string.BadRequest text.
     */
    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean a second onDestroy, or one before onCreateView ran,
        // neither closes twice nor touches a missing controller.
        if (fragmentController != null) {
            fragmentController.close();
            fragmentController = null;
        }
    }
}
