/*
 * Wires the sync screen's four tap targets to one SyncFragmentController: the server-to-phone
 * button and the points, profile and teachers icons. It also exposes the show methods the
 * controller calls back as each step runs. Each step's bar is toggled on its own through
 * showProgress. showOrHideLoadingSpinner controls the screen-wide overlay and, when hiding, clears
 * all three bars at once. The controller is closed in onDestroy and the field is nulled, so a
 * second onDestroy does nothing.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ui.controller.SyncFragmentController;

/**
 * Sync screen (MainActivity, ACTIVITY_NAME "SYNC"): reloads the profile, the points and the
 * teachers from the server, each on its own or all in a row. Each of the three has its own
 * progress bar. The show* methods may be called from a background thread and post to the UI
 * thread. LoginFeatureController must hold the logged-in student when the view is created.
 */
public class SyncFragment extends Fragment {

    /**
     * Root of the inflated layout; _initUI and the controller find their views in it.
     */
    private View _view;
    private SyncFragmentController _syncController;
    /**
     * Screen-wide overlay; it is set to GONE when hidden so it takes no layout space, unlike the
     * per-step bars.
     */
    private RelativeLayout _rlProgressview;
    private ProgressBar progressProfile, progressPoints, progressTeacher;
    private Button btnServertophone;
    private ImageView imgmypoints, imgmyprofiles, imgmyteachers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_sync, container, false);
        _initUI();
        // Built after _initUI, and before the listeners are registered because it is the listener
        // they attach.
        _syncController = new SyncFragmentController(this, _view);
        _registerUIListeners();
        return _view;
    }

    private void _initUI() {
        _rlProgressview = (RelativeLayout) _view.findViewById(R.id.rel_progrssview);
        progressProfile = (ProgressBar) _view.findViewById(R.id.progress_sync_profile);
        progressPoints = (ProgressBar) _view.findViewById(R.id.progress_sync_points);
        progressTeacher = (ProgressBar) _view.findViewById(R.id.progress_sync_teachers);
        btnServertophone = (Button) _view.findViewById(R.id.btnServertophone);
        imgmypoints = (ImageView) _view.findViewById(R.id.imgmypoints);
        imgmyprofiles = (ImageView) _view.findViewById(R.id.imgmyprofiles);
        imgmyteachers = (ImageView) _view.findViewById(R.id.imgmyteachers);
    }

    private void _registerUIListeners() {
        btnServertophone.setOnClickListener(_syncController);
        imgmypoints.setOnClickListener(_syncController);
        imgmyprofiles.setOnClickListener(_syncController);
        imgmyteachers.setOnClickListener(_syncController);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_syncController != null) {
            // close runs only once, since the field is set to null right after.
            _syncController.close();
            _syncController = null;
        }
    }

    /**
     * Shared by the three per-step methods. INVISIBLE rather than GONE keeps each bar's space, so
     * the rows do not shift as a step starts or ends.
     */
    private void showProgress(final ProgressBar progressBar, final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public void showprogressbarProfile(boolean visibility) {
        showProgress(progressProfile, visibility);
    }

    public void showprogressbarpoints(boolean visibility) {
        showProgress(progressPoints, visibility);
    }

    public void showprogressbarteacher(boolean visibility) {
        showProgress(progressTeacher, visibility);
    }

    /** Reports one finished step: synced, or failed. */
    public void showSyncMessage(final boolean isSynced) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(isSynced ? R.string.login_sync_done : R.string.login_sync_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Hides (false) every progress indicator, or shows (true) the screen-wide one. */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _rlProgressview.setVisibility(visibility ? View.VISIBLE : View.GONE);
                // Only when hiding: showing the overlay leaves each step's bar as it was.
                if (!visibility) {
                    progressProfile.setVisibility(View.INVISIBLE);
                    progressPoints.setVisibility(View.INVISIBLE);
                    progressTeacher.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void showNetworkMessage(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    // Available gets a short toast and unavailable a long one, whereas the other
                    // fragments here use long toasts for both.
                    Toast.makeText(getActivity(), getString(R.string.network_available), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
