/*
 * Lists activity names as tappable rows for picking a reason. Tapping a row stores its activity id
 * and name in static fields of RequestPointsToTeacherFragmentController. It also copies the name
 * into the fragment's static option label, shows the reason layout and hides the grid. Row views
 * are inflated once and then reused through a holder tag, so each getView call rebinds the text,
 * the id and the click listener. getItem and getItemId return placeholders, so callers must read
 * rows from data directly.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.StudentCordinator.AssignPoints_SC;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.lornevik.smartstudentmodified.ui.RequestPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.ui.controller.RequestPointsToTeacherFragmentController;

import java.util.ArrayList;

public class CustomActivitiesAdapter extends BaseAdapter {

	/**
	 * Held by reference from the caller, not copied. getCount reads its size on every call, so it
	 * must not be null.
	 */
	public ArrayList<ActivitiesModel> data = null;
	String imagename = "";
	boolean shareflag = false;
	ActivitiesModel activitiesModel = null;

	Context context;
	LayoutInflater inflater;
	ProgressDialog progressDialog;

	SQLiteDatabase database;

	/**
	 * layoutResourceId is ignored; every row inflates customthanqtext.
	 */
	public CustomActivitiesAdapter(Activity context, int layoutResourceId,
			ArrayList<ActivitiesModel> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Stores the AssignPoints_SC instance as the context used to obtain the inflater; otherwise it
	 * matches the other constructor.
	 */
	public CustomActivitiesAdapter(AssignPoints_SC context,
								   ArrayList<ActivitiesModel> data) {
		this.context = context;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A null rowView means a new row: it is inflated and its text view cached in a holder stored
	 * as the tag. A recycled row reuses its holder and gets only new data.
	 */
	public View getView(final int position, View rowView, ViewGroup parent) {
		SpinnerHolder holder;
		if (rowView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.customthanqtext, parent, false);
			holder = new SpinnerHolder();
			holder.reasonname = (TextView) rowView
					.findViewById(R.id.txt_thanq_reason_text);
			rowView.setTag(holder);
		} else {
			holder = (SpinnerHolder) rowView.getTag();
		}
		// This shared field always ends up holding the last row bound; the click listener reads
		// the holder instead.
		activitiesModel = data.get(position);
		holder.reasonname.setText(activitiesModel.getKEY_ACTIVITY_NAME());
		holder.strreasonid = activitiesModel.getKEY_ACTIVITY_ID();

		// A final copy lets the anonymous listener capture the holder. The listener reads the
		// holder's id and text at tap time, so it reports whatever row the view currently shows.
		final SpinnerHolder holder1 = holder;
		holder.reasonname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id and name are stored before the views switch. This code depends on those
				// static views having already been set by the fragment and controller.
				RequestPointsToTeacherFragmentController.SelectedReasonId = holder1.strreasonid
						.toString();
				RequestPointsToTeacherFragmentController.SelectedReasonName = holder1.reasonname.getText().toString();
				RequestPointsToTeacherFragment.txtoptionselected.setText(holder1.reasonname.getText().toString());
				RequestPointsToTeacherFragmentController.rel_lay_thanqreason.setVisibility(View.VISIBLE);
				RequestPointsToTeacherFragmentController.gridView.setVisibility(View.GONE);

			}
		});

		return rowView;
	}

	/**
	 * Caches the row's label and the id of the activity currently bound to it.
	 */
	private static class SpinnerHolder {
		TextView reasonname;
		String strreasonid = "";
	}
}
