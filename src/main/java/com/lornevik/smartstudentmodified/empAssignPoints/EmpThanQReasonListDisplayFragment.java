/*
 * Shows the reason list stored in EmpAssignPointsFeatureController in a vertical RecyclerView,
 * passes this fragment to the adapter, and uses the activity's subjectActivity label as a
 * breadcrumb. onResume resets the label and setTextToView appends to it.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.ArrayList;

public class EmpThanQReasonListDisplayFragment extends Fragment {

    private View _view;
    private RecyclerView recyclerView;
    private ThanQReasonListAdapter activityListAdapter;
    private TextView subjectName;

    public EmpThanQReasonListDisplayFragment() {
        // Required empty public constructor
    }

    public static EmpThanQReasonListDisplayFragment newInstance(String param1, String param2) {
        EmpThanQReasonListDisplayFragment fragment = new EmpThanQReasonListDisplayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.thanq_reason_list_display, container, false);

        // initialize the view
        init();

        getActivity().setTitle("Assign Points");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         // The cast needs the stored list to be an ArrayList, and the list must be stored before
         // this view is built, which the activity does before it loads this fragment.
         activityListAdapter = new ThanQReasonListAdapter(this, (ArrayList<ThanQReasonModel>) EmpAssignPointsFeatureController.getInstance().getThanQReasonModelList());
        recyclerView.setAdapter(activityListAdapter);

        return _view;
    }

    /**
     * Appends a slash and the given text to whatever the label shows and parses the result as
     * HTML; e.g. "ThanQ Reason" plus "Help" becomes "ThanQ Reason/Help", and a second call adds
     * another segment.
     */
    public void setTextToView(String textToView) {
        String viewName = subjectName.getText().toString();
        subjectName.setText(Html.fromHtml(viewName+"/"+textToView));
    }

    private void init(){
        recyclerView = (RecyclerView) _view.findViewById(R.id.recyclerView);
        subjectName = (TextView) getActivity().findViewById(R.id.subjectActivity);
        subjectName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the label each time the fragment resumes keeps segments appended earlier from
        // piling up when the user comes back to this list.
        subjectName.setText("ThanQ Reason");
    }
}
