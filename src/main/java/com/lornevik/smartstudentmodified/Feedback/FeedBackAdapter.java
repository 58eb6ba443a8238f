/*
 * Shows one row per feedback question with its number, text and a rating bar, and writes each user
 * rating back into the question item. A user change stores the rating as a string and passes the
 * whole list to the OnRecordEventListener. Binding sets the bar from the stored string.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedbackAdapterViewHolder> {
    private List<FeedbackRating> feedbackModelList;
    private Context context;
    private OnRecordEventListener listener;

    public class FeedbackAdapterViewHolder extends RecyclerView.ViewHolder {


        public final View mView;
        public final TextView txt_question_num;
        public final TextView txt_question;
        public final RatingBar ratingBar;
        /**
         * Last rating the user set on this row.
         */
        Float ratingcount;


        public FeedbackAdapterViewHolder(final View feedbackview, OnRecordEventListener listener) {
            super(feedbackview);
            mView = feedbackview;
            txt_question_num = (TextView) feedbackview.findViewById(R.id.txt_question_num);
            txt_question = (TextView) feedbackview.findViewById(R.id.txt_question);
            ratingBar = (RatingBar) feedbackview.findViewById(R.id.rating);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // Only user changes pass this check, so bind's own setRating call does not
                    // write back or notify the listener.
                    if (b) {
                        ratingcount = ratingBar.getRating();
                        // Index into the current data. It can be NO_POSITION (-1) during layout
                        // changes; such a change is ignored.
                        int i = getAdapterPosition();
                        if (i == RecyclerView.NO_POSITION) {
                            return;
                        }
                        FeedbackRating feedbackRating = feedbackModelList.get(i);
                        // Stored with String.valueOf, so 3.5 becomes "3.5" and a cleared bar
                        // becomes "0.0", the value the activity treats as unrated.
                        feedbackRating.setRating(String.valueOf(ratingcount));
                        listener.onRatingBarChange(feedbackModelList, ratingcount);
                    }
                }
            });
        }



        public void bind(int pos) {
            // The rating string should parse as a float, e.g. "3.0". A null or non-numeric value
            // shows as no rating.
            String value = feedbackModelList.get(pos).getRating();
            Float rating = 0f;
            if (value != null) {
                try {
                    rating = Float.parseFloat(value.trim());
                } catch (NumberFormatException e) {
                    rating = 0f;
                }
            }
            ratingBar.setRating(rating);
        }

    }

    public FeedBackAdapter(List<FeedbackRating> feedbackList, Context context, OnRecordEventListener listener) {
        this.feedbackModelList = feedbackList;
        this.context = context;
        this.listener = listener;

    }
    @Override
    public FeedbackAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_item, parent, false);
        return new FeedbackAdapterViewHolder(view, listener);
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method for rows to
     * update.
     */
    public void setData(List<FeedbackRating> feedbackList) {
        this.feedbackModelList = feedbackList;}

    /**
     * Both overrides keep the defaults: no stable ids and a single view type.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Sets the question number and text, then bind restores the bar from the item's stored rating,
     * so a recycled row never shows another question's rating.
     */
    @Override
    public void onBindViewHolder(final FeedbackAdapterViewHolder holder, int position) {

        holder.txt_question_num.setText(feedbackModelList.get(position).getQueDisplayNumber());
        holder.txt_question.setText(feedbackModelList.get(position).getQueQuestion());
        FeedbackRating feedbackRating=feedbackModelList.get(position);
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return feedbackModelList.size();
    }
}
