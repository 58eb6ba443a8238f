/*
 * Lists a student's point transactions with friends, one row per FriendTransactionModel in the
 * custom_stud_request layout. getView reuses recycled rows through a SpinnerHolder stored in the
 * view's tag. It then shows the reason, points, date and status, and picks which of two icons to
 * show from where the transaction came from. The list passed to the constructor is kept as given
 * and read directly by getCount and getView.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.FriendTransactionModel;

import java.util.ArrayList;

public class CustomStudentTransactionAdapter extends BaseAdapter {

    ArrayList<FriendTransactionModel> data;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    SQLiteDatabase dd;

    String ST_ID="0";
    String strShareReason ="";
    String strSharePoints ="";
    String strRequestPoint = "";
    String strRequestReason = "";
    String imagename="";
    boolean shareflag=false;
    Context context;



    /**
     * layoutResourceId is not stored; getView always inflates custom_stud_request.
     */
    public CustomStudentTransactionAdapter(int layoutResourceId,
                                           Activity context,
                                           ArrayList<FriendTransactionModel> data) {
        super();
        this.context = context;
        this.data = data;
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

        // Inflation and view lookups happen only for a new row; a recycled row returns its holder
        // through the tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_stud_request, parent,
                    false);

            holder = new SpinnerHolder();
            holder.img_friends_request = (ImageView) convertView
                    .findViewById(R.id.img_friends_request);

            holder.img_user_request = (ImageView) convertView
                    .findViewById(R.id.img_user_request);

            holder.imgrejectrequest = (ImageView) convertView
                    .findViewById(R.id.imgrejectrequest);
            holder.imgAcceptRequest = (ImageView) convertView
                    .findViewById(R.id.imgAcceptRequest);

            holder.txtstudreasondetails = (TextView) convertView
                    .findViewById(R.id.txtstudreasondetails);
            holder.txtstudpointdetails = (TextView) convertView
                    .findViewById(R.id.txtstudpointdetails);

            holder.txtrequestdate =  (TextView) convertView
                    .findViewById(R.id.txtrequestdate);

            holder.txtstudrequeststatus = (TextView) convertView
                    .findViewById(R.id.txtstudrequeststatus);


            convertView.setTag(holder);
        } else {

            holder = (SpinnerHolder) convertView.getTag();
        }

        // The item is read fresh for this position on every call, so every text set below replaces
        // whatever a recycled row showed before.
        final FriendTransactionModel details = data.get(position);

        // "FRIEND" shows the friends icon and "USER" shows the user icon. Any other value changes
        // neither visibility, so a recycled row keeps the icon state of the transaction it showed
        // before.
        if(details.getTRANSN_FROM().equals("FRIEND")){
            holder.img_user_request.setVisibility(View.GONE);
            holder.img_friends_request.setVisibility(View.VISIBLE);
        }
        else if(details.getTRANSN_FROM().equals("USER")){
            holder.img_user_request.setVisibility(View.VISIBLE);
            holder.img_friends_request.setVisibility(View.GONE);
        }

        // A reason of "Homework" shows as "For Homework".
        holder.txtstudreasondetails.setText("For "+details.getTRANSN_REASON());
        // 20 points shows as "Points :20".
        holder.txtstudpointdetails.setText("Points :"+details.getTRANSN_POINTS());
        holder.txtrequestdate.setText(details.getTRANSN_DATE());
        holder.txtstudrequeststatus.setText(details.getTRANSN_STATUS());

        return convertView;


    }



    private static class SpinnerHolder {
        ImageView imgAcceptRequest,imgrejectrequest,img_friends_request,img_user_request;
        TextView txtstudpointdetails,txtstudreasondetails,txtrequestdate,txtstudrequeststatus;
    }

}
