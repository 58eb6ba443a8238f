/*
 * Shows suggested sponsors in a RecyclerView and lets the student like one. Each row is filled
 * from a SuggestedSponsorModel, and its like icon is set from the model's status. Tapping an
 * unliked icon sends the like to the server through LikeFeatureController. For activity ids 1 and
 * 2 it also updates the model, the row and one of two sponsor-list controllers at once, without
 * waiting for the reply. Before each request the adapter registers itself on notifiers 10 and 1;
 * eventNotify later unregisters it and reports the outcome in a toast on the UI thread.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LikeFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Choosed_LocFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Current_LocFeatureController;

import java.util.ArrayList;

public class CustomSuggestSponsorRecyclerAdapter extends RecyclerView.Adapter<CustomSuggestSponsorRecyclerAdapter.MyViewHolder> implements IEventListener {
    LayoutInflater inflater;
    Context context;
    ArrayList<SuggestedSponsorModel> data;
    ProgressDialog progressDialog;
    /**
     * Read once from LoginFeatureController in the constructor. When it is null, a tap still
     * updates the row locally but sends nothing to the server.
     */
    Student student = null;
    Animation anim;
    /**
     * activity_id picks which controller gets local like updates: 1 selects
     * SuggestSponsorList_Current_LocFeatureController, 2 selects
     * SuggestSponsorList_Choosed_LocFeatureController, and any other value skips the local update.
     * liked_pos holds the position of the most recently tapped row.
     */
    int activity_id = 0, liked_pos = 0;


    /**
     * The context must be an Activity, because eventNotify casts it back to Activity to reach
     * runOnUiThread.
     */
    public CustomSuggestSponsorRecyclerAdapter(Activity context, int activityid, ArrayList<SuggestedSponsorModel> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        student = LoginFeatureController.getInstance().getSeletedStudent();
        activity_id = activityid;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_suggestedvendorlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SuggestedSponsorModel LocModel = data.get(position);

        holder.txtvendorname.setText(LocModel.getSPONSOR_NAME());
        holder.txtvendoraddress.setText(LocModel.getSPONSOR_ADDRESS());
        // Concatenating with an empty string passes the count to setText as text.
        holder.txtvendorlikes.setText("" + LocModel.getSPONSOR_LIKES());
        holder.txtvendorkm.setText(LocModel.getSPONSOR_KILOMETERS() + " km");

        // The status must equal "liked" exactly. Any other value, such as "Liked", shows the
        // unliked icon and lets the like be sent again.
        if(LocModel.getSPONSOR_LIKE_STATUS().equals("liked"))
            holder.imglike.setImageResource(R.drawable.thumb_up_blue);
        else
            holder.imglike.setImageResource(R.drawable.ic_thumb_up_black_18dp);

        holder.imglike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the row's position from bind time, so the controller update below
                // replaces the entry at that index.
                liked_pos = position;

                if(!LocModel.getSPONSOR_LIKE_STATUS().equals("liked"))
                {
                    // This toast appears before the server answers. A second toast comes later
                    // from eventNotify, either "Liked" or "Oops! Unable to Like".
                    Toast.makeText(context, "Liked", Toast.LENGTH_SHORT).show();

                    if(student != null) {
                        LikeSponsorFromServer(String.valueOf(student.getId()), LocModel.getSPONSOR_ID(),"3");
                    }

                    // Example: with activity_id 1 and 4 likes, the model becomes "liked" with 5
                    // likes, the icon turns blue, the count shows 5, and the Current controller
                    // stores the model at liked_pos. The server call above has already been sent
                    // whatever the id.
                    if (activity_id == 1) {
                        LocModel.setSPONSOR_LIKE_STATUS("liked");
                        LocModel.setSPONSOR_LIKES(LocModel.getSPONSOR_LIKES() + 1);
                        holder.imglike.setImageResource(R.drawable.thumb_up_blue);
                        holder.txtvendorlikes.setText("" + LocModel.getSPONSOR_LIKES());
                        SuggestSponsorList_Current_LocFeatureController.getInstance().setSuggestedSponsorLike(liked_pos, LocModel);
                    } else if (activity_id == 2) {
                        LocModel.setSPONSOR_LIKE_STATUS("liked");
                        LocModel.setSPONSOR_LIKES(LocModel.getSPONSOR_LIKES() + 1);
                        holder.imglike.setImageResource(R.drawable.thumb_up_blue);
                        holder.txtvendorlikes.setText("" + LocModel.getSPONSOR_LIKES());
                        SuggestSponsorList_Choosed_LocFeatureController.getInstance().setSuggestedSponsorLike(liked_pos, LocModel);
                    }
                }
                else
                {
                    Toast.makeText(context, "Already Liked", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Registration comes before the request so that events raised by the request reach
     * eventNotify. Each tap registers again, and eventNotify removes the listener once a handled
     * code arrives.
     */
    private void LikeSponsorFromServer(String student_id, String SPONSOR_ID,String like_call_type) {
        _registerEventListeners();
        _registerNetworkListener();
            LikeFeatureController.getInstance().LikeSponsoronserver(student_id,SPONSOR_ID,like_call_type);
    }

    private void _registerEventListeners() {
        // The value 500 is passed to registerListener unchanged. Notifier 10 is released only by
        // codes 166, 167, 296 and 297 in eventNotify.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Handles events from both notifiers. -1 and 100 unregister from notifier 1 only; the replies
     * 166, 167, 296 and 297 from both. Only 296 with error code 0 counts as success. Unlisted codes are ignored, and the method always returns 2.
     */
    @Override
    public int eventNotify(int eventCode, Object Data) {
        // A null Data gives errorCode -1. So a 296 event with no response falls into the failure
        // branch.
        ServerResponse response = (ServerResponse) Data;
        int errorCode;
        if (response != null)
            errorCode = response.getErrorCode();
        else
            errorCode = -1;
        switch (eventCode) {

            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case 296:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                // Example: a 296 response with error code 0 shows "Liked"; error code 3 or a
                // missing response (-1) shows the failure toast. The local like count is not
                // rolled back in either case.
                if(errorCode == 0)
                {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Liked", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                else
                {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;

            case 297:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Oops! Unable to Like", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            default:
                break;
        }
        return 2;
    }


    /**
     * Caches the views of one custom_suggestedvendorlist row, so binding only sets their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtvendorname, txtvendoraddress, txtvendorlikes, txtvendorkm;
        ImageView imglike;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtvendorname = (TextView) itemView.findViewById(R.id.txtsuggestedvendorName);
            txtvendoraddress = (TextView) itemView.findViewById(R.id.txtsuggestedVendorAddress);
            imglike = (ImageView) itemView.findViewById(R.id.imgsuggestedvendorlike);
            txtvendorlikes = (TextView) itemView.findViewById(R.id.txtsuggestedvendorlikes);
            txtvendorkm = (TextView) itemView.findViewById(R.id.txtsuggestedvendorkm);
        }
    }

}
