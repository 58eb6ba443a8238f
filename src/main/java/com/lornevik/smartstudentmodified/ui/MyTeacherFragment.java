/*
 * Shows the selected student's teachers in one list view and reports results and errors as toasts.
 * onCreateView inflates the layout and looks up the views first. It then builds
 * TeacherFragmentController and SearchTeacherFragmentController with this fragment and the
 * inflated view, and only then registers the search controller as a click listener. The
 * controllers call back into the show methods, which swap the list's adapter or show a toast. Each
 * of those methods runs its work through runOnUiThread. Both controllers are closed in onDestroy.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomMyteachersAdapter;
import com.lornevik.smartstudentmodified.adapters.SearchTeacherAdapter;
import com.lornevik.smartstudentmodified.models.SearchTeachersModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.SearchTeacherFragmentController;
import com.lornevik.smartstudentmodified.ui.controller.TeacherFragmentController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MyTeacherFragment extends Fragment {

    View view;
    ImageView imgCross;
    View parent_layout;

    TeacherFragmentController fragmentController;
    SearchTeacherFragmentController _searchTeacherFragmentController;
    ProgressDialog mProgressDialog;
    EditText etxtsearchbox;
    ArrayList<SearchTeachersModel> searchfilterdedarray = new ArrayList<>();
    ListView lstmyteacher;
    /**
     * Static, so every instance of this fragment shares it, and each onCreateView overwrites it
     * with the student currently held by the LoginFeatureController singleton.
     */
    static Student student;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    String TeacherName = "";
    String SubjectName = "";
    String SubjectCode = "";
    String ThanqReason = "";
    String ThanqPoints = "";
    String ReasonId = "";
    String Teacherid = "";
    SQLiteDatabase sqt;
    JSONArray contacts = null;
    ArrayList<String> searchitem = new ArrayList<>();
    private CustomMyteachersAdapter myteachersAdapter = null;
    private SearchTeacherAdapter searchTeachersAdapter = null;
    private Handler handler = null;
    private Runnable r;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_myteacher, container, false);
        // Runs before the controllers are built, so lstmyteacher and the other view fields are
        // already set when any controller callback reaches the show methods.
        _IntitUI();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        fragmentController = new TeacherFragmentController(this, view);
        // The search controller is the click listener for the cross icon and the parent layout, so
        // it has to exist before _registerUIListeners hands it to them.
        _searchTeacherFragmentController = new SearchTeacherFragmentController(this, view);
        _registerUIListeners();
        return view;


    }

    public void _IntitUI() {
        lstmyteacher = (ListView) view.findViewById(R.id.lstmyteachers);
        // The view is an AutoCompleteTextView but is stored in an EditText field, so only EditText
        // methods are reachable through etxtsearchbox without a cast.
        etxtsearchbox = (AutoCompleteTextView) view.findViewById(R.id.etxtsearch_teacherlist);
        imgCross = (ImageView) view.findViewById(R.id.imgcross_newteacher);
        parent_layout = view.findViewById(R.id.parent_layout_teacher);
    }

    private void _registerUIListeners() {

        imgCross.setOnClickListener(_searchTeacherFragmentController);
        parent_layout.setOnClickListener(_searchTeacherFragmentController);
    }

    /**
     * Builds a new adapter over the given teachers and replaces the list's current one. A null or
     * empty list leaves the current adapter in place and shows the not-available toast instead.
     */
    public void showMyTeachers(final ArrayList<Teachers> teacher) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (teacher != null && teacher.size() >= 1) {
                    myteachersAdapter = new CustomMyteachersAdapter(getActivity(), R.layout.custom_teacher_list, teacher);
                    lstmyteacher.setAdapter(myteachersAdapter);
                } else {
                    Toast.makeText(getActivity(), "Teacher list is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses the same list view as showMyTeachers, so whichever of the two ran last decides which
     * adapter is shown. A null or empty list leaves it unchanged without any message.
     */
    public void showSearchTeachers(final ArrayList<Teachers> teacherss) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (teacherss != null && teacherss.size() >= 1) {
                    searchTeachersAdapter = new SearchTeacherAdapter(getActivity(), R.layout.custom_teacher_list, teacherss);
                    lstmyteacher.setAdapter(searchTeachersAdapter);
                }
            }
        });

    }

    public void notifydatasetchanged(final CharSequence query) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only on the search adapter. If showSearchTeachers has not set it yet, the
                // call throws, and the catch logs the message rather than letting the exception
                // escape the UI thread.
                try {
                    searchTeachersAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.d("Filter Error", e.getMessage());
                }
            }

        });
    }

    public void showOrHideLoadingSpinner(boolean isBringView) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    public void showTeachersIsAvailable(final boolean isTeachersAvailable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only the false case gives feedback; true does nothing.
                if (!isTeachersAvailable) {
                    Toast.makeText(getActivity(), "Teacher list is not available", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public void showNetworkMessage(boolean isConnected) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final boolean isconnected = isConnected;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isconnected) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void _hidekbd() {
        try {
            // The keyboard is hidden only when the input method is accepting text. If no view has
            // focus, getCurrentFocus returns null and the resulting exception is swallowed by the
            // catch, leaving the keyboard as it is.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {

        }


    }

    /**
     * The controllers are closed at most once. Setting them to null makes a repeated onDestroy
     * skip close().
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (fragmentController != null) {
            fragmentController.close();
            fragmentController = null;
        }
        if (_searchTeacherFragmentController != null) {
            _searchTeacherFragmentController.close();
            _searchTeacherFragmentController = null;
        }
    }
}
