/*
 * Screen for assigning points to a teacher: it inflates the layout, binds its views and hands
 * button and tab clicks to AssignPointsToTeacherFragmentController, which calls back the public
 * show methods here, each of which posts its view changes to the UI thread. The "listFlag" intent
 * extra decides whether the teacher slider and subject grid are built from the search results or
 * the full teacher list. After a success dialog is confirmed, the fragment registers on notifiers
 * 10 and 1 and asks PointsFeatureController for the student's points. eventNotify then handles the
 * reply, unregistering and hiding the spinner, and on event 169 with error code 0 returns to
 * AfterLoginActivity.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.AssignTeachersSubjectAdapter;
import com.lornevik.smartstudentmodified.adapters.CustomThanqReasonAdapter;
import com.lornevik.smartstudentmodified.adapters.ImagesliderAdapter;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.ThanqReasonFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.AssignPointsToTeacherFragmentController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * Implements IEventListener so the notifiers can deliver server and network events to eventNotify
 * once this fragment has registered for them.
 */
public class AssignPointsToTeacherFragment extends Fragment implements IEventListener {

    ImagesliderAdapter imagesliderAdapter = null;
    LinearLayout layout_for_request;
    AssignTeachersSubjectAdapter teachersSubjectAdapter = null;
    CustomThanqReasonAdapter thanqReasonAdapter = null;
    /**
     * Rebuilt from scratch on every showSubjectList(true) call, so entries never pile up across
     * tab switches.
     */
    ArrayList<Teachers> arr_teacher_list;
    ArrayList<ThanqReasonModel> arr_reason_list;
    TextView txt_subjects,txt_activities;
    private AssignPointsToTeacherFragmentController _assignController = null;
    private View _view;
    private final String _TAG = this.getClass().getSimpleName();
    public TextView txtteacherName;
    private RelativeLayout _rlProgressview;
    SeekBar seekpointsbar;
    public TextView txtassignedpoints;
    Toolbar mToolbar;
    Button btnSubmitPoints;
   /**
    * Static and reassigned in every _initUI, so it always refers to the view of the most recently
    * created instance of this fragment.
    */
   public static TextView txtoptionselected;
    ImageView imgSelectedOption;
    String SelectedTeachername="";
    String SelectedTeacherid="";
    String Schoolid="";
    /**
     * Read once in onCreateView; "filter" in any letter case selects the search results, any other
     * non-null value selects the full teacher list, and null leaves the subject grid unfilled.
     */
    private String flag;
    Gallery gallery;
    GridView gridView;
    private RelativeLayout rel_lay_thanqreason;
    /**
     * Static and set in onCreateView, so the success dialog's OK handler can reach the student
     * whose points are reloaded.
     */
    static  Student student;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.activity_assignpointstoteacher, null);
        flag=getActivity().getIntent().getExtras().getString("listFlag");
        _initUI();
        // The controller is built after _initUI so the views it is given already exist, and before
        // _registerUIListeners, which would otherwise attach a null click listener to every view.
        _assignController = new AssignPointsToTeacherFragmentController(this, _view);
        _registerUIListeners();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        init_toolbar("Assign Points");
        return _view;
    }

    /**
     * Needs the host activity to be an AppCompatActivity; any other host makes the casts throw
     * ClassCastException.
     */
    public void init_toolbar(String title)
    {
        mToolbar = (Toolbar) _view.findViewById(R.id.toolbar_assign_points);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Safe to call from any thread because the work is posted to the UI thread; the token comes
     * from this fragment's root view, so that view must exist when the Runnable runs.
     */
    public void _hideKeyPad() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            }
        });

    }
    private void _initUI() {
        _rlProgressview = (RelativeLayout) _view.findViewById(R.id.rel_progrssview);
        rel_lay_thanqreason=(RelativeLayout)_view.findViewById(R.id.rel_lay_thanq_reason);
        txtteacherName = (TextView) _view.findViewById(R.id.txtteachername_AssignPoints);
        seekpointsbar = (SeekBar) _view.findViewById(R.id.seekassigpoints);
        txtassignedpoints = (TextView)_view.findViewById(R.id.txtassignedPoints);
        btnSubmitPoints = (Button) _view.findViewById(R.id.btnsubmitassignpoints);
        txtoptionselected = (TextView) _view.findViewById(R.id.txtoptionselected);
        imgSelectedOption=(ImageView)_view.findViewById(R.id.imgSelectedOption);
        gallery = (Gallery) _view.findViewById(R.id.galleryslider);
        gridView=(GridView)_view.findViewById(R.id.grid_activity_list);
        layout_for_request = (LinearLayout) _view.findViewById(R.id.layout_for_request);
        // Start state: the request layout and the reasons tab selector are visible, and the
        // subjects tab selector is hidden.
        layout_for_request.setVisibility(View.VISIBLE);
        txt_subjects = (TextView) _view.findViewById(R.id.txt_subject_tab_selector);
        txt_activities = (TextView) _view.findViewById(R.id.txt_reason_tab_selector);
        txt_activities.setVisibility(View.VISIBLE);
        txt_subjects.setVisibility(View.GONE);

    }

    /**
     * To set up action listeners to UI Elements
     */
    private void _registerUIListeners() {
        btnSubmitPoints.setOnClickListener(_assignController);
        rel_lay_thanqreason.setOnClickListener(_assignController);
        txt_activities.setOnClickListener(_assignController);
        txt_subjects.setOnClickListener(_assignController);
    }

    /**
     * May be called from worker threads such as the notifier callback; while attached it posts to
     * the UI thread, and once detached (no activity) it can only hide the spinner directly.
     */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visibility)
                        _rlProgressview.setVisibility(View.VISIBLE);
                    else
                        _rlProgressview.setVisibility(View.GONE);

                    // Logs the id and name of the thread the change actually ran on.
                    Thread currentThread = Thread.currentThread();
                    Log.d("current thread", currentThread.getId() + ":::::" + currentThread.getName());
                }
            });
        } else {
            Thread currentThread = Thread.currentThread();
            Log.d("current thread", currentThread.getId() + ":::::" + currentThread.getName());

            _rlProgressview.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike showOrHideLoadingSpinner this changes the view without switching threads, so callers
     * must already be on the UI thread.
     */
    public void showProgresBarForThankYouPoints(final boolean visibility) {


                    if (visibility)
                        _rlProgressview.setVisibility(View.VISIBLE);
                    else
                        _rlProgressview.setVisibility(View.GONE);


    }
    private void _startAfterLoginActivity() {
        Intent intent = new Intent(getActivity(), AfterLoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an AfterLoginActivity already in the task is brought
        // forward, activities above it are finished, and it receives the intent instead of a new
        // instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }
    /**
     * true shows a dialog whose OK button starts the points reload; false shows the helper's
     * failure alert and reloads nothing.
     */
    public void ShowPointsAssignedSuccessfully(final boolean visibility)
    {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(visibility) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Points Assigned Successfully");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the chain that ends in eventNotify: listeners are registered,
                            // the points request is sent, and a successful reply leads back to
                            // AfterLoginActivity.
                            getmyPointsFromServer(student.getId(),student.getS_PRN(),student.getSchoolId());
                        }
                    });
                    builder.show();
                }
                else
                {

                    HelperClass.OpenAlertDialog("Failed to assign Points",getActivity());
                }
            }
        });
    }
    public void showMyTeachers() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the extra again instead of using the flag field; both come from the same
                // intent, so they agree.
                String flag1 = getActivity().getIntent().getExtras().getString("listFlag");
                if (flag1 != null) {
                    if (flag1.equalsIgnoreCase("filter")) {
                        // In filter mode the slider lists the searched teachers, selects the
                        // searched teacher's stored position and also sets the name label.
                        imagesliderAdapter = new ImagesliderAdapter(R.layout.sliderimage, getActivity(), SearchTeachersFeatureController.getInstance().getSearchedTeacher());
                        gallery.setAdapter(imagesliderAdapter);
                        gallery.setSelection(SearchTeachersFeatureController.getInstance().getSeletedsearchedTeacherPosition());
                        txtteacherName.setText(SelectedTeachername);
                    } else {
                        // Otherwise the full teacher list is shown at the selected teacher's
                        // position, and the name label is left unchanged.
                        imagesliderAdapter = new ImagesliderAdapter(R.layout.sliderimage, getActivity(), TeachersFeatureController.getInstance().getTeachers());
                        gallery.setAdapter(imagesliderAdapter);
                        gallery.setSelection(TeachersFeatureController.getInstance().getSeletedTeacherPosition());
                    }
                }
            }
        });
    }
    public void showSubjectTab() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two tab selectors swap primary and white colours so that only one looks
                // active at a time; showActivityTab applies the reverse.
                txt_subjects .setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txt_subjects.setTextColor(getResources().getColor(R.color.cl_white));
                txt_activities .setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_activities.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    public void showActivityTab() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_activities .setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txt_activities.setTextColor(getResources().getColor(R.color.cl_white));
                txt_subjects .setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_subjects.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }
    /**
     * Builds the grid from every teacher in the chosen list whose Teacher_Id equals the selected
     * teacher's id, using equals rather than reference identity. For example, ids A, B, A with A
     * selected gives two entries. false does nothing.
     */
    public void showSubjectList(final boolean visible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    arr_teacher_list = new ArrayList<>();
                    if (flag != null) {
                        if (flag.equalsIgnoreCase("filter")) {
                            for (int i = 0; i < SearchTeachersFeatureController.getInstance().getSearchedTeacher().size(); i++) {

                                Teachers teachers = SearchTeachersFeatureController.getInstance().getSearchedTeacher().get(i);
                                if (SearchTeachersFeatureController.getInstance().getSeletedsearchedteacher().getTeacher_Id().equals(teachers.getTeacher_Id()))
                                    arr_teacher_list.add(teachers);
                            }
                        } else {
                            for (int i = 0; i < TeachersFeatureController.getInstance().getTeachers().size(); i++) {

                                Teachers teachers = TeachersFeatureController.getInstance().getTeachers().get(i);
                                if (TeachersFeatureController.getInstance().getSeletedTeacher().getTeacher_Id().equals(teachers.getTeacher_Id()))
                                    arr_teacher_list.add(teachers);
                            }

                        }
                    }


                    // An empty result leaves the grid and reason layout exactly as they were.
                    if (arr_teacher_list == null || arr_teacher_list.size() < 1) {
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the reason layout's space in the layout while the grid
                        // is shown.
                        rel_lay_thanqreason.setVisibility(View.INVISIBLE);
                        teachersSubjectAdapter = new AssignTeachersSubjectAdapter(getActivity(), R.layout.customthanqtext, arr_teacher_list);
                        gridView.setAdapter(teachersSubjectAdapter);

                    }
                }
            }
        });
    }

    public void showThanqReason(final boolean visible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {

                    // Uses the list held by ThanqReasonFeatureController; a null or empty list
                    // leaves the screen unchanged.
                    arr_reason_list = ThanqReasonFeatureController.getInstance().getThanqReason();
                    if (arr_reason_list == null || arr_reason_list.size() < 1) {

                    } else {

                        gridView.setVisibility(View.VISIBLE);
                        rel_lay_thanqreason.setVisibility(View.INVISIBLE);
                        thanqReasonAdapter = new CustomThanqReasonAdapter(getActivity(), R.layout.customthanqtext, arr_reason_list);
                        gridView.setAdapter(thanqReasonAdapter);

                    }
                }
            }
        });
    }
    /**
     * true shows the network-available toast and false the unavailable one, both long duration.
     */
    public void showNetworkMessage(final boolean status) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is closed once, then cleared, so a second onDestroy call does nothing.
        // Notifier listeners registered by this fragment are removed here as well.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_assignController != null) {
            _assignController.close();
            _assignController = null;
        }
    }

    /**
     * Reuses the login success and failure strings; success shows for a long duration and failure
     * for a short one.
     */
    public void showassignsuccesmassage(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {

                    Toast.makeText(getActivity(), getActivity().getString(R.string.login_succefull), Toast.LENGTH_LONG).show();


                } else {

                    Toast.makeText(getActivity(), getActivity().getString(R.string.login_Unsuccefull), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Called from eventNotify on event 166.
     */
    public void showbadRequestMessage()
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


            Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Both listeners are registered before the request is sent so that a reply cannot arrive
     * before this fragment can receive it; the spinner is shown last and is hidden by whichever
     * event arrives.
     */
    private void getmyPointsFromServer(int id,String Student_Prn, String School_Id)
    {

        _registerEventListeners();
        _registerNetworkListener();
        PointsFeatureController.getInstance().getPointsdataFromServer(id,Student_Prn,School_Id);
        showOrHideLoadingSpinner(true);
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }
    /**
     * The data is cast to ServerResponse without checking; null data gives error code -1, which
     * only matters to event 169. Each of the six handled events unregisters from the notifier that
     * sent it, so one request is handled once, while any other event id changes nothing and leaves
     * the listeners registered.
     */
    @Override
    public int eventNotify(int eventId, Object data) {
        ServerResponse serverResponse = (ServerResponse) data;
        int errorCode = serverResponse != null ? serverResponse.getErrorCode() : -1;

        Log.i(_TAG, "" + eventId);
        // notifier 10 carries server events, notifier 1 carries network events
        switch (eventId) {
            case 169:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // Only a zero error code navigates away; any other code, including -1 from null
                // data, just hides the spinner and stays on this screen.
                if (errorCode == 0) {
                    showOrHideLoadingSpinner(false);
                    _startAfterLoginActivity();
                } else {

                    showOrHideLoadingSpinner(false);
                }
                break;
            // Event 170 only hides the spinner, with no message.
            case 170:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                break;
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showbadRequestMessage();
                break;

            // Event 167 goes through ShowPointsAssignedSuccessfully(false), so the user sees the
            // failure alert rather than a toast.
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                ShowPointsAssignedSuccessfully(false);
                break;


            // Event 100 arrives through notifier 1 and shows the network-available toast.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showNetworkMessage(true);
                break;

            // This is the event id -1, not the error code -1 worked out above; it shows the
            // network-unavailable toast.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showNetworkMessage(false);
                break;

        }
        // The same value is returned for every event, handled or not.
        return 2;
    }
}
