/*
 * Shows a screen for asking a teacher for points. It inflates the layout, looks up its views, and
 * hands clicks on the submit button, the reason area and the two tab selectors to a
 * RequestPointsToTeacherFragmentController built from this fragment and its view. The listFlag
 * extra in the host activity's intent decides where teacher data comes from: the value "filter",
 * in any case, uses SearchTeachersFeatureController, and any other value uses
 * TeachersFeatureController. The public show methods change the UI through
 * getActivity().runOnUiThread, so they can be called from a worker thread. Subject and activity
 * lists share one grid, and the controller is closed in onDestroy.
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
import com.lornevik.smartstudentmodified.adapters.CustomActivitiesAdapter;
import com.lornevik.smartstudentmodified.adapters.CustomTeachersSubjectAdapter;
import com.lornevik.smartstudentmodified.adapters.ImagesliderAdapter;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.lornevik.smartstudentmodified.models.SearchTeachersModel;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.singletonControllers.ActivitiesFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.RequestPointsToTeacherFragmentController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class RequestPointsToTeacherFragment extends Fragment {
    /**
     * Static, holding the last created instance's view until that view is destroyed;
     * _initUI assigns it through this.
     */
    public static TextView txtoptionselected;
    /**
     * Root view inflated in onCreateView. Every view lookup and the toolbar setup read from it, so
     * it must be set before _initUI runs.
     */
    private View _view;
    public TextView txtteacherName;
    SeekBar seekpointsbar;
    public TextView txtassignedpoints;
    Button btnSubmitPoints;
    ImageView imgSelectedOption;
    Gallery gallery;
    GridView gridView;
    ImagesliderAdapter imagesliderAdapter = null;
    CustomTeachersSubjectAdapter teachersSubjectAdapter = null;
    CustomActivitiesAdapter customActivitiesAdapter = null;
    private RequestPointsToTeacherFragmentController _requestController = null;
    private RelativeLayout _rlProgressview;
    Toolbar mToolbar;
    /**
     * Read once in onCreateView. "filter" (ignoring case) selects the searched-teacher list, and
     * any other non-null value selects the full teacher list. With null, showMyTeachers and
     * showSubjectList fill nothing.
     */
    private String flag;
    private RelativeLayout rel_lay_thanqreason;
    TextView txt_activities, txt_subjects;
    ArrayList<SearchTeachersModel> arrayList;
    SearchTeachersModel teachers;
    LinearLayout layout_for_request;
    /**
     * Rebuilt on each showSubjectList(true) from the entries of the current teacher list whose id
     * matches the selected teacher.
     */
    ArrayList<Teachers> arr_teacher_list;
    /**
     * Holds whatever ActivitiesFeatureController returned at the last showActivityList(true).
     */
    ArrayList<ActivitiesModel> arr_activity_list;
    /***
     * Method to instantiate views
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.activity_assignpointstoteacher, null);
        flag = getActivity().getIntent().getExtras().getString("listFlag");
        _initUI();
        // The controller is created after _initUI so the views exist, and before
        // _registerUIListeners, which passes it to setOnClickListener. Swapping those two calls
        // would register null listeners.
        this._requestController = new RequestPointsToTeacherFragmentController(this, _view);
        _registerUIListeners();
        // Runs last because init_toolbar finds the toolbar inside _view.
        init_toolbar("Request Points");
        return _view;
    }

    /**
     * Makes the layout's toolbar the activity's support action bar, so the host must be an
     * AppCompatActivity. The up arrow and the title are then set on that action bar.
     */
    public void init_toolbar(String title) {
        mToolbar = (Toolbar) _view.findViewById(R.id.toolbar_assign_points);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Hides the soft keyboard for this fragment's window, posted to the UI thread like the other
     * public methods.
     */
    public void _hideKeyPad() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });
    }


    /**
     * Looks up each widget in _view and caches it in a field. It also forces layout_for_request
     * and the activities tab selector to VISIBLE, whatever the layout declares.
     */
    private void _initUI() {
        this._rlProgressview = (RelativeLayout) _view.findViewById(R.id.rel_progrssview);
        this.rel_lay_thanqreason = (RelativeLayout) _view.findViewById(R.id.rel_lay_thanq_reason);
        this.txtteacherName = (TextView) _view.findViewById(R.id.txtteachername_AssignPoints);
        this.seekpointsbar = (SeekBar) _view.findViewById(R.id.seekassigpoints);
        this.txtassignedpoints = (TextView) _view.findViewById(R.id.txtassignedPoints);
        this.btnSubmitPoints = (Button) _view.findViewById(R.id.btnsubmitassignpoints);
        // Assigns the static field through this, replacing any reference left by an earlier
        // instance. onDestroyView clears it only while it still points at this view.
        this.txtoptionselected = (TextView) _view.findViewById(R.id.txtoptionselected);
        this.imgSelectedOption = (ImageView) _view.findViewById(R.id.imgSelectedOption);
        this.gallery = (Gallery) _view.findViewById(R.id.galleryslider);
        this.gridView = (GridView) _view.findViewById(R.id.grid_activity_list);
        this.layout_for_request = (LinearLayout) _view.findViewById(R.id.layout_for_request);
        this.layout_for_request.setVisibility(View.VISIBLE);
        this.txt_subjects = (TextView) _view.findViewById(R.id.txt_subject_tab_selector);
        this.txt_activities = (TextView) _view.findViewById(R.id.txt_activity_tab_selector);
        this.txt_activities.setVisibility(View.VISIBLE);
    }

    /**
     * The same controller object is the click listener for all four views, so its onClick receives
     * each of them.
     */
    private void _registerUIListeners() {
        this.btnSubmitPoints.setOnClickListener(this._requestController);
        this.rel_lay_thanqreason.setOnClickListener(this._requestController);
        this.txt_activities.setOnClickListener(this._requestController);
        this.txt_subjects.setOnClickListener(this._requestController);
    }

    /**
     * Method to show or hide the progress view on UI
     **/
    public void showOrHideLoadingSpinner(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden progress overlay takes no layout
                    // space.
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });
    }

    /***
     * Method to display the result of the points request
     *
     * @param state true if the request was sent
     */
    public void ShowPointsReqStatus(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    HelperClass.OpenAlertDialog("Your request has been sent ", getActivity());
                } else {
                    HelperClass.OpenAlertDialog("Failed to request for points", getActivity());
                }
            }
        });
    }

    /**
     * Returns to AfterLoginActivity. With CLEAR_TOP and SINGLE_TOP, an existing instance in the
     * task has the activities above it finished and receives this intent through onNewIntent
     * instead of being created again.
     */
    private void _startAfterLoginActivity() {
        Intent afterloginActivity = new Intent(getActivity(), AfterLoginActivity.class);
        afterloginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.getContext().startActivity(afterloginActivity);
    }

    /**
     * On success shows a dialog whose Ok button leaves for AfterLoginActivity; dismissing it any
     * other way stays on this screen. On failure only a HelperClass alert appears, with no
     * navigation.
     */
    public void ShowRequestPointsSuccessfully(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Points Requested Successfully");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            _startAfterLoginActivity();
                        }
                    });
                    builder.show();
                } else {
                    HelperClass.OpenAlertDialog("Failed to assign Points", getActivity());
                }
            }
        });
    }

    /**
     * Fills the gallery with the teacher list chosen by flag and scrolls it to the stored selected
     * position. With a null flag the gallery is left untouched.
     */
    public void showMyTeachers() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (flag != null) {
                    if (flag.equalsIgnoreCase("filter")) {
                        imagesliderAdapter = new ImagesliderAdapter(R.layout.sliderimage, getActivity(), SearchTeachersFeatureController.getInstance().getSearchedTeacher());
                        gallery.setAdapter(imagesliderAdapter);
                        gallery.setSelection(SearchTeachersFeatureController.getInstance().getSeletedsearchedTeacherPosition());
                    } else {
                        imagesliderAdapter = new ImagesliderAdapter(R.layout.sliderimage, getActivity(), TeachersFeatureController.getInstance().getTeachers());
                        gallery.setAdapter(imagesliderAdapter);
                        gallery.setSelection(TeachersFeatureController.getInstance().getSeletedTeacherPosition());
                    }
                }
            }
        });
    }

    /**
     * When state is true, collects the teachers whose id equals the selected teacher's id and
     * shows them in the grid. Example: ids a, b, a with selected a gives two entries, the first
     * and the third. State false, a null flag or no match leaves the grid and the reason area as
     * they were.
     */
    public void showSubjectList(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    arr_teacher_list = new ArrayList<>();
                    if (flag != null) {
                        if (flag.equalsIgnoreCase("filter")) {
                            for (int i = 0; i < SearchTeachersFeatureController.getInstance().
                                    getSearchedTeacher().size(); i++) {

                                Teachers obj = SearchTeachersFeatureController.getInstance().
                                        getSearchedTeacher().get(i);
                                // Ids are compared with equals, so matching is by value, and every
                                // list entry carrying the selected id is kept.
                                if (SearchTeachersFeatureController.getInstance().getSeletedsearchedteacher().getTeacher_Id().
                                        equals(obj.getTeacher_Id())) {
                                    arr_teacher_list.add(obj);
                                }
                            }
                        } else {
                            for (int i = 0; i < TeachersFeatureController.getInstance().
                                    getTeachers().size(); i++) {

                                Teachers obj = TeachersFeatureController.getInstance().
                                        getTeachers().get(i);
                                if (TeachersFeatureController.getInstance().getSeletedTeacher().getTeacher_Id().
                                        equals(obj.getTeacher_Id())) {
                                    arr_teacher_list.add(obj);
                                }
                            }
                        }
                    }

                    // The size test keeps an empty match from hiding the reason area or replacing
                    // the grid's adapter.
                    if (arr_teacher_list != null && arr_teacher_list.size() >= 1) {
                        gridView.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the reason area's space in the layout while the grid is
                        // shown.
                        rel_lay_thanqreason.setVisibility(View.INVISIBLE);
                        teachersSubjectAdapter = new CustomTeachersSubjectAdapter(getActivity(), R.layout.customthanqtext,
                                arr_teacher_list);
                        // Replaces whatever adapter the grid had, including an activities adapter
                        // set by showActivityList.
                        gridView.setAdapter(teachersSubjectAdapter);
                    }
                }
            }
        });
    }

    /**
     * Shows ActivitiesFeatureController's list in the same grid used for subjects, but only when
     * state is true and the list has at least one entry. Otherwise the grid keeps its previous
     * adapter.
     */
    public void showActivityList(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    arr_activity_list = ActivitiesFeatureController.getInstance().getActivitylist();

                    if (arr_activity_list != null && arr_activity_list.size() >= 1) {
                        gridView.setVisibility(View.VISIBLE);
                        rel_lay_thanqreason.setVisibility(View.INVISIBLE);
                        customActivitiesAdapter = new CustomActivitiesAdapter(getActivity(), R.layout.customthanqtext,
                                arr_activity_list);
                        gridView.setAdapter(customActivitiesAdapter);
                    }
                }
            }
        });
    }

    /**
     * Marks the subjects tab as selected with a primary background and white text, and gives the
     * activities tab the inverse colours. showActivityTab applies the mirror image, so calling
     * either one fully sets both tabs.
     */
    public void showSubjectTab() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                txt_subjects.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txt_subjects.setTextColor(getResources().getColor(R.color.cl_white));
                txt_activities.setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_activities.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    public void showActivityTab() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                txt_activities.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                txt_activities.setTextColor(getResources().getColor(R.color.cl_white));
                txt_subjects.setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_subjects.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });
    }

    /**
     * Method to display toast network related messages
     *
     * @param state true if the network is available
     */
    public void showNetworkMessage(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static field is cleared only if it still refers to this instance's view, so a newer
        // instance that has already reassigned it keeps its reference.
        if (_view != null && txtoptionselected == _view.findViewById(R.id.txtoptionselected)) {
            txtoptionselected = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep close from running twice on the same controller.
        if (this._requestController != null) {
            this._requestController.close();
            this._requestController = null;
        }
    }

    /**
     * Success shows a long toast and failure a short one; both texts come from string resources.
     */
    public void showassignsuccesmassage(final boolean state) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (state) {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.login_succefull), Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.login_Unsuccefull), Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });
    }

    /**
     * Takes no state, so every call shows the same BadRequest text as a short toast.
     */
    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

}
