/*
 * Binds the available soft rewards to grid cells showing an image, the reward type and its point
 * cost, and turns a tap into a confirmed purchase. It reads the list reference it was given, so
 * the fragment can clear or change that list and call notifyDataSetChanged to update the grid.
 * Buying is delegated to the fragment's purchaseSoftRewards.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class SoftRewardListAdapter extends RecyclerView.Adapter<SoftRewardListAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy; the item count and binding read it live.
     */
    private ArrayList<SoftRewardListModel> mValues;
    /**
     * The owning fragment, which supplies the dialog's activity and runs the purchase.
     */
    private RetroSoftRewardListFragment _context;

    public SoftRewardListAdapter(RetroSoftRewardListFragment _context, ArrayList<SoftRewardListModel> softRewardList) {
        mValues = softRewardList;
        this._context = _context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_soft_reward_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind sets a fresh click listener that captures this item, so a recycled cell buys
        // the reward it currently shows.
        final SoftRewardListModel mItem = mValues.get(position);
        String image_url;

        String softRewardId = mItem.getSoftrewardId();

        // No space precedes Points: a fromRange of "50" shows as "@ 50Points".
        holder.txt_soft_reward_point.setText("@ " + mItem.getFromRange() + "Points");
        holder.txt_soft_reward_type.setText(mItem.getRewardType());


        image_url = mItem.getImagepath();
        // Fall back to a default avatar when the path is not an image file
        if (image_url.contains(".jpg") || image_url.contains(".png") || image_url.contains(".jpeg")) {
            // The test is a substring match anywhere in the path: "img/a.png" is loaded as is,
            // while "img/a.gif" or an empty string takes the default branch.
            SmartCookieImageLoader.getInstance().setImageLoaderData(image_url, holder.img_soft_reward, 2);
            // The shared loader is configured first and then told to display, so these two calls
            // stay in this order.
            SmartCookieImageLoader.getInstance().display();
        } else {
            image_url = "https://rewards-host.example/core/Images/avatar_2x.png";
            SmartCookieImageLoader.getInstance().setImageLoaderData(image_url, holder.img_soft_reward, 2);
            SmartCookieImageLoader.getInstance().display();

        }


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItem) {
                    // The dialog takes its Activity from the fragment at click time.
                    final AlertDialog.Builder alert_build = new AlertDialog.Builder(_context.getActivity());

                    alert_build.setMessage("Do you want to purchase " + mItem.getRewardType() + " ?");

                    alert_build.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only Ok buys; either button closes the dialog.
                            _context.purchaseSoftRewards(mItem);
                        }
                    });

                    alert_build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert_build.show();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Looks up the cell's three views once, so binding needs no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_soft_reward;
        public final TextView txt_soft_reward_point;
        public final TextView txt_soft_reward_type;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txt_soft_reward_point = (TextView) view.findViewById(R.id.txt_softreward_points_reward_list);
            txt_soft_reward_type = (TextView) view.findViewById(R.id.txt_soft_reward_type);
            img_soft_reward = (ImageView) view.findViewById(R.id.img_soft_reward_reward_list);
        }

    }
}
