/*
 * Hosts the logged-in screens. onCreate wires the toolbar to the drawer fragment and registers
 * this activity as its listener, so every drawer tap reaches displayView. displayView then does
 * one of three things: it swaps a fragment into the content area and retitles the toolbar, starts
 * a separate activity, or asks to log out. Logging out first asks the server to drop this device's
 * GCM id and waits for a notifier event. endSession then clears the stored login state, the
 * controllers and the user table, and restarts at LoginActivity on a fresh task.
 */
package com.lornevik.smartstudentmodified;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lornevik.smartstudentmodified.RequestToJoin.RequestToJoinFragment;
import com.lornevik.smartstudentmodified.dashboard.RetrofitHomeFragment;
import com.lornevik.smartstudentmodified.log.AllLogFragment;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.EventState;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.others.OthersActivity;
import com.lornevik.smartstudentmodified.requestforpoints.RequestForPointsActivity;
import com.lornevik.smartstudentmodified.singletonControllers.DeleteGCMFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.CouponFragment;
import com.lornevik.smartstudentmodified.ui.MySubjectFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

/**
 * The logged-in shell: toolbar, navigation drawer and the content area that shows the drawer's
 * choice (home at first).
 */
public class AfterLoginActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, IEventListener {

    /**
     * Kept as a field because displayView reads its item list to set the toolbar title.
     */
    private FragmentDrawer drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Looked up by its id in the inflated layout, so this must come after setContentView.
        // setUp receives the drawer layout and toolbar before the listener is attached.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerListener(this);
        // On recreation the fragment manager restores the fragment that was shown, so home is
        // loaded only on a fresh start; loading it again would replace what the user had open.
        if (savedInstanceState == null) {
            displayView(0);
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /** Positions follow FragmentDrawer.getData(): home, coupon, request points, request to join, my subjects, logs, others, logout. */
    private void displayView(int position) {
        // Stays null for the entries that start an activity or ask to log out, so those leave the
        // content area and title unchanged. A position outside 0 to 7 does nothing at all.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new RetrofitHomeFragment();
                break;
            case 1:
                fragment = new CouponFragment();
                break;
            case 2:
                startActivity(new Intent(this, RequestForPointsActivity.class));
                break;
            case 3:
                fragment = new RequestToJoinFragment();
                break;
            case 4:
                fragment = new MySubjectFragment();
                break;
            case 5:
                fragment = new AllLogFragment();
                break;
            case 6:
                startActivity(new Intent(this, OthersActivity.class));
                break;
            case 7:
                confirmLogout();
                break;
        }
        if (fragment != null) {
            CommonFunctions._loadFragment(this, R.id.container_body, fragment);
            if (getSupportActionBar() != null) {
                // The title is looked up by the same position that chose the fragment. The title
                // matches the screen only while the switch cases follow the order of getData; for
                // example, position 4 shows the title of the fifth drawer item.
                getSupportActionBar().setTitle(drawerFragment.getData().get(position).getTitle());
            }
        }
    }

    private void confirmLogout() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_logout)
                .setMessage("Do you want to log out?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before logout, because logout can go straight to endSession,
                        // which finishes this activity.
                        dialog.dismiss();
                        logout();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Tells the server to forget this device's GCM id, then ends the session. */
    private void logout() {
        Student student = LoginFeatureController.getInstance().getSeletedStudent();
        // With no student or no network there is no server call to make, so the session ends
        // locally at once.
        if (student == null || !NetworkManager.isNetworkAvailable()) {
            endSession();
            return;
        }
        // Registers before the request is sent, so a fast reply cannot arrive unheard. From here
        // the session ends only when eventNotify receives one of its listed ids.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        DeleteGCMFeatureController.getInstance().deleteGCMfromServer(String.valueOf(student.getId()),
                student.getS_PRN(), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Any of the listed ids ends the session, whatever its data. Every other id is ignored but
        // still reported as processed.
        switch (eventId) {
            case 293:
            case 294:
            case 166:
            case 167:
                // Unregisters first, so a second matching event cannot run endSession again.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // endSession starts and finishes activities, so runOnUiThread runs it on the UI
                // thread no matter which thread the notifier calls from.
                runOnUiThread(new Runnable() {
                    public void run() {
                        endSession();
                    }
                });
                break;
        }
        return EventState.EVENT_PROCESSED;
    }

    private void endSession() {
        // The stored flag and preferences are cleared first, then the controllers' state, the
        // offset and the cached user table, so the next login starts with nothing from this
        // session.
        SmartCookieSharedPreferences.setLoginFlag(false);
        SmartCookieSharedPreferences.Logout();
        LoginFeatureController.getInstance().logout();
        TeachersFeatureController.getInstance().logout();
        TeachersFeatureController.getInstance().setLastOffsetId(0);
        MainApplication.dbhelper.deleteUserTable();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back from the
        // login screen cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
