/*
 * Shows a searchable list of students, one row per SearchFriendsModel from the student_list
 * layout, with the full name as text and the profile picture loaded through Glide and cropped to a
 * circle. The constructor points both data and filterlist at the same list. data drives getCount
 * and getView, while filterlist stays the full source that FriendsFilter searches. Each filter
 * pass builds a new list of matches from filterlist, and publishResults swaps it into data before
 * redrawing. getView reuses recycled rows through a SpinnerHolder kept in the view's tag.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

public class CustomStudentAdapter extends BaseAdapter implements Filterable
{
    Context context;
    /**
     * Rows currently shown; publishResults replaces it with each filter result.
     */
    public ArrayList<SearchFriendsModel> data;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    SQLiteDatabase dd;
    /**
     * The full list as passed in; filtering reads it and never changes it.
     */
    public ArrayList<SearchFriendsModel> filterlist = null;
    String ST_ID="0";
    String strShareReason ="";
    String strSharePoints ="";
    String strRequestPoint = "";
    String strRequestReason = "";
    String imagename="";
    boolean shareflag=false;
    private FriendsFilter filter;
    /**
     * Item bound by the most recent getView call, overwritten on every call.
     */
    SearchFriendsModel friendsModel;

    /**
     * layoutResourceId is not stored; the layout inflated in getView is fixed.
     */
    public CustomStudentAdapter(int layoutResourceId,
                                Activity context,
                                ArrayList<SearchFriendsModel> data) {
        super();
        this.context = context;
        this.data = data;
        this.filterlist = data;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder = null;

        // Only a new row is inflated and searched for its children; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.student_list, parent,
                    false);

            holder = new SpinnerHolder();

            holder.linlaystuddetails = (LinearLayout) convertView
                    .findViewById(R.id.linlaystuditem);
            holder.userImage = (ImageView) convertView
                    .findViewById(R.id.student_imag);
            holder.txtmypoints = (TextView) convertView
                    .findViewById(R.id.txtMypoints);

            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {

            holder = (SpinnerHolder) convertView.getTag();
        }

        friendsModel = data.get(position);
        holder.name.setText(friendsModel.getStud_Full_Name());
        // The PRN is kept on the holder rather than shown, and it is set on every bind so a
        // recycled row never keeps the previous student's value.
        holder.stud_prn = friendsModel.getStud_PRN();
        // The anonymous Glide target below needs an effectively final reference to the holder,
        // hence this copy.
        final SpinnerHolder viewHolder = holder;
        if(context!=null) {
            // Loads the picture as a bitmap, center-cropped, with a half-size thumbnail first and
            // the logo as a placeholder until then; DiskCacheStrategy.NONE skips Glide's disk
            // cache, so images are not kept on disk between loads.
            Glide.with(context).load(friendsModel.getStd_img_path()).asBitmap().centerCrop().thumbnail(.5f).placeholder(R.drawable.logo).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(holder.userImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    // setResource runs later, when the image arrives, so the context is checked
                    // again before it is used.
                    if (context != null) {
                        // RoundedBitmapDrawable with setCircular(true) clips the bitmap to a
                        // circle when drawn, replacing Glide's default square image.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.userImage.setImageDrawable(circularBitmapDrawable);
                    }
                }
            });
        }

        return convertView;

    }

    /**
     * The filter is created on first request and the same instance is reused afterwards.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new FriendsFilter();

        return filter;
    }

    private class FriendsFilter extends Filter {
        // Filtering is done here and NOT on the main thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing the query, together with lowercasing each name below, makes the search
            // case-insensitive.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<SearchFriendsModel> filt = new ArrayList<SearchFriendsModel>();

                int count = filterlist.size();
                for (int i = 0; i < count; i++) {
                    SearchFriendsModel stud_listItemDetails = filterlist.get(i);

                    // Wrapping the name in a one-element list makes the tested text the list's
                    // toString, e.g. "Full Name" becomes "[full name]", so the query "name"
                    // matches it.
                    ArrayList<String> names=new ArrayList<String>();
                    names.add(stud_listItemDetails.getStud_Full_Name());

                    if (names.toString().toLowerCase().contains(constraint)) {

                        filt.add(stud_listItemDetails);

                    }
                }
                result.count = filt.size();
                result.values = filt;
            } else {
                // An empty query returns filterlist itself, which puts data back to the complete
                // list.
                synchronized (this) {
                    result.values = filterlist;
                    result.count = filterlist.size();
                }
            }


            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always puts an ArrayList<SearchFriendsModel>
            // into values; the adapter then shows only these rows until the next filter pass.
            CustomStudentAdapter.this.data = (ArrayList<SearchFriendsModel>) results.values;
            notifyDataSetChanged();
        }
    }

    private static class SpinnerHolder {
        LinearLayout linlaystuddetails ;
        TextView name,txtmypoints;
        ImageView userImage;
        String stud_prn;
    }

}
