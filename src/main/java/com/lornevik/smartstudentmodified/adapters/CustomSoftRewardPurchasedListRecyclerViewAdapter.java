/*
 * Binds a list of purchased soft rewards into a RecyclerView, one card per SoftRewardModel
 * inflated from the custom_soft_reward layout. onCreateViewHolder inflates a card, and the
 * ViewHolder looks up its four child views once. onBindViewHolder then fills those views from the
 * model at the given position and hands the image to the shared SmartCookieImageLoader singleton.
 * The list passed to the constructor is kept by reference and getItemCount reads its size
 * directly, so a caller that changes that list must notify the adapter itself.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SoftRewardModel;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class CustomSoftRewardPurchasedListRecyclerViewAdapter extends RecyclerView.Adapter<CustomSoftRewardPurchasedListRecyclerViewAdapter.ViewHolder> {
    private ArrayList<SoftRewardModel> mValues;
    private ItemClickListener itemClickListener;
    private Context _context;

    public interface ItemClickListener
    {
        void onItemClicked(SoftRewardModel rewardModel, View v);
    }

    public CustomSoftRewardPurchasedListRecyclerViewAdapter(ArrayList<SoftRewardModel> mValues, Context _context) {
        this.mValues = mValues;
        this._context = _context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_soft_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SoftRewardModel rewardModel = mValues.get(position);
        rewardModel.getKEY_SOFT_REWARD_ID();
        // The point value sits between two fixed pieces of text with no space before the unit, so
        // a value of 50 shows as "Purchased on 50Points".
        holder.txt_soft_reward_point.setText("Purchased on "+rewardModel.getKEY_SOFT_REWARD_POINT()+ "Points");
         // Concatenating with "" turns the value into a String, so a null reward type shows as the
         // text "null" rather than reaching setText as null.
         holder.txt_reward_name.setText(""+rewardModel.getKEY_SOFT_REWARD_TYPE());
         holder.txt_soft_reward_date.setText(""+rewardModel.getKEY_SOFT_REWARD_DATE_TIME());
        String imagepath= rewardModel.getKEY_SOFT_REWARD_IMG_PATH();
        // A path counts as an image when it contains .jpg, .png or .jpeg anywhere; .jpeg needs its
        // own test because ".jpg" is not a substring of it. Any other value, an empty string
        // included, falls through to a fixed default avatar URL.
        if (imagepath.contains(".jpg") || imagepath.contains(".png") || imagepath.contains(".jpeg")) {
            // The loader is a singleton that is first configured and then told to display, so each
            // setImageLoaderData call must be followed by its own display call before another bind
            // reconfigures it; the trailing 2 is passed through unchanged.
            SmartCookieImageLoader.getInstance().setImageLoaderData(imagepath, holder.img_soft_reward, 2);
            SmartCookieImageLoader.getInstance().display();
        } else {
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://rewards-portal.example/core/Images/avatar_2x.png", holder.img_soft_reward,2);
            SmartCookieImageLoader.getInstance().display();
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    private void _statrtActivity(String moduleName){
        Intent intent = new Intent(_context,MainActivity.class);
        intent.putExtra("ACTIVITY_NAME",moduleName);
        _context.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public final View mView;

        public final ImageView img_soft_reward;
        public final TextView txt_soft_reward_point;

        public final TextView txt_reward_name;

        public final TextView txt_soft_reward_date;


        /**
         * Looking the child views up once per inflated card means rebinding a recycled card only
         * calls setText and the image loader, without searching the view hierarchy again.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.txt_reward_name =(TextView)view.findViewById(R.id.txt_soft_reward_name);
            this.txt_soft_reward_point = (TextView) view.findViewById(R.id.txtsoft_reward_points);
            this.img_soft_reward=(ImageView)view.findViewById(R.id.img_soft_reward_image);
            this.txt_soft_reward_date = (TextView)view.findViewById(R.id.txt_soft_reward_date);


        }
    }

    public void SetItemClickListener(ItemClickListener listener){ this.itemClickListener = listener;};
}
