/*
 * Binds each SoftRewardLogModel to a custom_soft_reward row showing points text, reward type, date
 * and an image loaded through SmartCookieImageLoader. The adapter keeps the caller's list itself,
 * so when the activity or fragment clears that list and calls notifyDataSetChanged, the rows
 * disappear. The fragment constructor also keeps the fragment for starting MainActivity; the
 * activity constructor keeps only the list.
 */
package com.lornevik.smartstudentmodified.log.softreward;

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

public class SoftRewardLogRecyclerViewAdapter extends RecyclerView.Adapter<SoftRewardLogRecyclerViewAdapter.ViewHolder>{
    /**
     * The caller's list object, not a copy, so changes made by the caller show up after a notify
     * call.
     */
    private ArrayList<SoftRewardLogModel> mValues;
    private ItemClickListener itemClickListener = null;
    private SoftRewardLogFragment _context;
    private SoftRewardLogActivity softRewardLogActivity;
    public SoftRewardLogRecyclerViewAdapter(SoftRewardLogFragment softRewardLogFragment, ArrayList<SoftRewardLogModel> softRewardLogModelArrayList)
    {
        mValues = softRewardLogModelArrayList;
        this._context = softRewardLogFragment;
    }

    /**
     * The activity argument is not stored, so _context stays null for adapters built through this
     * constructor.
     */
    public SoftRewardLogRecyclerViewAdapter(SoftRewardLogActivity softRewardLogActivity, ArrayList<SoftRewardLogModel> softRewardLogModelArrayList)
    {

        mValues = softRewardLogModelArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_soft_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SoftRewardLogModel softRewardLog = mValues.get(position);

        // Example: point "50" gives "Purchased on 50Points", because no space is added before the
        // word Points.
        holder.txt_soft_reward_point.setText("Purchased on "+softRewardLog.getPoint()+"Points");
        // Concatenating with "" turns a null reward type into the text "null" rather than
        // throwing.
        holder.txt_reward_name.setText(""+softRewardLog.getRewardType());
        holder.txt_soft_reward_date.setText(""+softRewardLog.getDate());

        // The check below is a case-sensitive substring test: ".../pic.PNG" fails and falls back
        // to the avatar, while ".../a.jpg?size=2" passes.
        String _imageUrl = softRewardLog.getImagepath();

        // Fall back to the default avatar when there is no usable image file
        if(_imageUrl == null || !(_imageUrl.contains(".jpg") || _imageUrl.contains(".png") || _imageUrl.contains(".jpeg"))) {
            // The loader is a shared singleton, so setImageLoaderData and display must stay paired
            // in this order for each row.
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://rewards.example/core/Images/avatar_2x.png", holder.img_soft_reward, 2);
            SmartCookieImageLoader.getInstance().display();
        }
        else {
            SmartCookieImageLoader.getInstance().setImageLoaderData(softRewardLog.getImagepath(), holder.img_soft_reward, 2);
            SmartCookieImageLoader.getInstance().display();
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });



    }

    /**
     * _context is set only by the fragment constructor, so this works only for adapters created
     * from SoftRewardLogFragment.
     */
    private void _statrtActivity(String activity_name) {
        Intent t = new Intent(_context.getActivity(), MainActivity.class);
        t.putExtra("ACTIVITY_NAME", activity_name);
        _context.startActivity(t);
    }


    @Override
    public int getItemCount() {
        // Reads the shared list, so it returns 0 right after the caller clears it.
        return mValues.size();
    }

    /**
     * Views are looked up once per inflated row and reused each time the holder is rebound to
     * another position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_soft_reward;
        public final TextView txt_reward_name,txt_soft_reward_point,txt_soft_reward_date;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            txt_reward_name = (TextView) view.findViewById(R.id.txt_soft_reward_name);
            txt_soft_reward_point = (TextView) view.findViewById(R.id.txtsoft_reward_points);
            img_soft_reward = (ImageView) view.findViewById(R.id.img_soft_reward_image);
            txt_soft_reward_date=(TextView) view.findViewById(R.id.txt_soft_reward_date);

        }

    }

    public void SetItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callback takes a SoftRewardModel, not the SoftRewardLogModel this adapter binds.
     */
    public interface ItemClickListener {
        void onItemClicked(SoftRewardModel item, View v);
    }
}
