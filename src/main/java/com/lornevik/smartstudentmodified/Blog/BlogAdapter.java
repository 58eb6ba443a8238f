/*
 * Shows a list of blog posts as rows of blogpost1_item in a RecyclerView, with title, author,
 * date, description, activity and an optional feature image loaded through Glide. Each row also
 * has a rating bar and a submit button. A rating picked by the user is written back into that
 * row's BlogModel as a string and passed to the RecordListener, and submit turns the rating into
 * points and sends them through assignPoint's asynchronous Retrofit call. The share icon loads the
 * image with Picasso, saves it as a PNG through getLocalBitmapUri and opens a share chooser with
 * the post text. blogModelList is the shared state: binding and every click handler index into it,
 * and setData only swaps the reference without notifying the view.
 */
package com.lornevik.smartstudentmodified.Blog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogAdapterViewHolder> {
    /**
     * Source of every row; getItemCount returns its size, and the holder's handlers look entries
     * up by adapter position at event time.
     */
    private List<BlogModel> blogModelList;
    /**
     * Filled from the last status-200 assign-point reply; only entry 0's report is read, for a
     * toast.
     */
    private List<ResponseMsg> responseMsgList;
    /**
     * Null until SetItemClickListener is called; while null, row clicks do nothing.
     */
    private ItemClickListener itemClickListener;
    /**
     * Used for Glide loads, toasts, the external pictures directory and starting the share
     * chooser.
     */
    private Context context;
    /**
     * Handed to each holder as it is created; it gets the whole list whenever the user changes a
     * rating.
     */
    private RecordListener listener;


    public BlogAdapter(List<BlogModel> blogModelList, Context context,RecordListener listener) {
        this.blogModelList = blogModelList;
        this.context = context;
        this.listener=listener;
    }

    @Override
    public BlogAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is still passed so the layout params resolve.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blogpost1_item, parent, false);
            return new BlogAdapterViewHolder(v,listener);



    }

    public void setData(List<BlogModel> blogModelList) {
        this.blogModelList = blogModelList;
    }

    @Override
    public void onBindViewHolder(BlogAdapterViewHolder holder, final int position) {
        holder.txt_title.setText(blogModelList.get(position).getBlogTitle());
        holder.txt_name.setText(blogModelList.get(position).getName());
        holder.postdate.setText(blogModelList.get(position).getDate());
        String desc = blogModelList.get(position).getDescription();
        holder.txt_content.setText(desc);
        holder.activity.setText(blogModelList.get(position).getSc_list());
        // A colon is appended, so an activity type of "Sports" shows as "Sports:" before the
        // activity text.
        holder.activityType.setText(blogModelList.get(position).getActivity_type()+":");

        String featureimage = blogModelList.get(position).getFeatureimage();
        // A null URL passes this check, since only the empty string is excluded. An empty URL
        // hides the image view, so a recycled row does not keep showing its old image.
        if (!"".equals(featureimage)) {
            holder.imagepost.setVisibility(View.VISIBLE);

            // Glide shows a half-size thumbnail first and caches both the source and the resized
            // image on disk.
            Glide.with(context)
                    .load(featureimage)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imagepost);


        } else {
            holder.imagepost.setVisibility(View.GONE);
        }
        // bind runs after the text is set and moves the rating bar and ratingcount to this post's
        // stored rating.
        holder.bind(position);
       final BlogModel blogModel= blogModelList.get(position);

    }

    /**
     * Writes the bitmap as a PNG into the app's external pictures directory and returns a file Uri
     * for it, or null if an IOException occurs. The current time in milliseconds goes into the
     * name, so each share makes a new file. PNG is lossless, so the quality value of 90 has no
     * effect.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }





    /**
     * A non-static inner class, so its handlers can read the adapter's list, item click listener
     * and context, and can call assignPoint.
     */
    public class BlogAdapterViewHolder extends RecyclerView.ViewHolder {

        public final TextView txt_title;
        public final TextView txt_content;
        public final TextView txt_name;
        public final TextView postdate;
        public ImageView imagepost;
        public ImageView whatsapp;
        private BlogModel blogModel;
        private TextView activityType;
        private TextView activity;
        private Button btnSubmit;
        private RatingBar rb;
        /**
         * This holds the rating chosen for the bound post. bind() sets it from that post's stored
         * rating, and it is null while the post has none, which is how the submit button knows
         * whether a rating was chosen.
         */
        Float ratingcount;



        public final View mView;

        /**
         * The listeners are attached once per holder. They call getAdapterPosition when the event
         * fires instead of keeping a position, so they act on whichever row the holder shows at
         * that moment.
         */
        public BlogAdapterViewHolder(View v, RecordListener listener) {
            super(v);
            mView =v;
            activityType=mView.findViewById(R.id.activityType);
            activity=mView.findViewById(R.id.activity);
            txt_name = (TextView) mView.findViewById(R.id.txt_name);
            txt_title = (TextView) mView.findViewById(R.id.txt_title);
            txt_content = (TextView) mView.findViewById(R.id.txt_content);
            postdate = (TextView) mView.findViewById(R.id.postdate);
            imagepost = (ImageView) mView.findViewById(R.id.imagepost);
            whatsapp=(ImageView) mView.findViewById(R.id.whatsapp);
            btnSubmit=mView.findViewById(R.id.btnSubmit);
            rb=mView.findViewById(R.id.ratingBar);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so setting it after rows already exist
                    // still takes effect.
                    if (itemClickListener != null)
                        itemClickListener.onItemClicked(blogModelList.get(getAdapterPosition()), view);
                }
            });
            rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // bind's setRating also fires this callback, with fromUser false. This guard
                    // keeps binding from writing the rating back into the model or calling the
                    // listener.
                    if (fromUser){

                        ratingcount = ratingBar.getRating();

                        // Stored as a string, for example 3.5f becomes "3.5", which bind later
                        // turns back into a float with Float.parseFloat.
                        blogModelList.get(getAdapterPosition()).setRating(String.valueOf(ratingcount));
                        // The listener gets the full list plus the new value, not the position.
                        listener.onRatingBarChange1(blogModelList,ratingcount);
                    }

                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ratingcount lives on the holder; bind() resets it to the bound post's own
                    // rating, so a rating chosen on one row is not kept after the holder is reused
                    // for another row.
                    if (ratingcount!=null) {
                        assignPoint(ratingcount, getAdapterPosition());
                    }
                    else {
                        CommonFunctions.showToast("Please Select Rating");
                    }
                }

            });
            whatsapp.setOnClickListener(new View.OnClickListener() {
                Bitmap bitmap1;
                @Override
                public void onClick(View view) {
                    // Null and empty image URLs are skipped here, so only a real path goes on to a
                    // Picasso load.
                    if (blogModelList.get(getAdapterPosition()).getFeatureimage()!=null && !"".equals(blogModelList.get(getAdapterPosition()).getFeatureimage())) {
                        // The loaded bitmap goes to an anonymous Target, and the share is built
                        // only in onBitmapLoaded.
                        Picasso.with(NetworkManager.getApplicationContext())
                                .load(blogModelList.get(getAdapterPosition()).getFeatureimage())
                                .into(new Target()  {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                        // A wildcard type, since the intent carries both an image
                                        // stream and text.
                                        sharingIntent.setType("*/*");
                                        sharingIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                                        // The text is laid out as title, colon and newline, then
                                        // description, newline, date.
                                        sharingIntent.putExtra(Intent.EXTRA_TEXT, blogModelList.get(getAdapterPosition()).getBlogTitle()+":"+'\n'+blogModelList.get(getAdapterPosition()).getDescription()+'\n'+blogModelList.get(getAdapterPosition()).getDate());

                                        context.startActivity(Intent.createChooser(sharingIntent, "Share Image"));

                                    }

                                    // If the load fails, the failure is ignored and no share
                                    // chooser opens.
                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }


                                });

                    }

                }
            });
        }



        /**
         * Parses the stored rating string into the bar. For example, "4.5" gives a bar of 4.5 and
         * a ratingcount of 4.5, while the model default "0.0" gives 0, so ratingcount becomes null
         * and submit asks for a rating.
         */
        public void bind(int position) {

            rb.setRating(Float.parseFloat(blogModelList.get(position).getRating()));
            ratingcount = rb.getRating() > 0 ? rb.getRating() : null;







        }
    }
    @Override
    public int getItemCount() {
        return blogModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the base behaviour: no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the base behaviour: every row has view type 0, which matches the single layout
        // inflated above.
        return super.getItemViewType(position);
    }

    /**
     * Holders read the field on each click, so this can be called before or after rows are bound.
     */
    public void SetItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClicked(BlogModel blogModel, View v);

    }


    /**
     * Turns a half-step rating into points equal to ten times the stars: 3.5 gives "35" and 0.5
     * gives "5". Any other value keeps "0". The request names the selected student as sender and
     * the post's author, member, school and blog IDs as receiver, with a fixed "Friendship Points"
     * type. It is then sent asynchronously.
     */
    private void assignPoint(final float ratingcount, final int position) {
        Student seletedStudent = LoginFeatureController.getInstance().getSeletedStudent();
        String points = "0";
        double d = ratingcount;
        // Exact equality works because half steps such as 1.5 are represented exactly in both
        // float and double.
        if (d == 1.0) {
            points = "10";
        } else if (d == 1.5) {
            points = "15";
        } else if (d == 2.0) {
            points = "20";
        } else if (d == 2.5) {
            points = "25";
        } else if (d == 3.0) {
            points = "30";
        } else if (d == 3.5) {
            points = "35";
        } else if (d == 4.0) {
            points = "40";
        } else if (d == 4.5) {
            points = "45";
        } else if (d == 5.0) {
            points = "50";
        }else if (d == 0.5) {
            points = "5";
        }
        InputParamerAssignPoint inputParamerAssignPoint = new InputParamerAssignPoint();

        inputParamerAssignPoint.setId(seletedStudent.getS_PRN());
        inputParamerAssignPoint.setStud_id(blogModelList.get(position).getPRN_TID());
        inputParamerAssignPoint.setReason("Blog");
        inputParamerAssignPoint.setPoints(points);
        inputParamerAssignPoint.setPoints_type("Friendship Points");
        inputParamerAssignPoint.setReceiver_MemberID(blogModelList.get(position).getMemberID());
        inputParamerAssignPoint.setReceiver_SchoolID(blogModelList.get(position).getSchoolID());
        inputParamerAssignPoint.setBlog_id(blogModelList.get(position).getBlogID());
        inputParamerAssignPoint.setSchool_id(seletedStudent.getSchoolId());

        Log.e("TAG", "response 33: " + new Gson().toJson(inputParamerAssignPoint));
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputAssignPoint> call = authenticationApi.getAssignpoints(inputParamerAssignPoint);
        // On Android, Retrofit delivers these callbacks on the main thread, so toasts and
        // notifyDataSetChanged can be called directly.
        call.enqueue(new Callback<OutputAssignPoint>() {
            @Override
            public void onResponse(Call<OutputAssignPoint> call, Response<OutputAssignPoint> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if ((response.body().getResponseStatus() == 200)) {

                        // Entry 0 of the reply's posts list supplies the report text shown in the
                        // toast.
                        responseMsgList = response.body().getPosts();
                        Toast.makeText(context, responseMsgList.get(0).getReport(), Toast.LENGTH_LONG).show();

                    } else {

                                // On a non-200 status the stored rating goes back to "0.0" and
                                // every row is rebound. bind then sets this bar to 0 and
                                // ratingcount to null.
                                blogModelList.get(position).setRating("0.0");
                                notifyDataSetChanged();

                        Toast.makeText(context, response.body().getResponseMessage(), Toast.LENGTH_LONG).show();

                    }
                } else {

                    // A null body covers non-2xx HTTP replies and bodies that fail to convert.
                    CommonFunctions.showToast("Server Error");
                }

            }

            @Override
            public void onFailure(Call<OutputAssignPoint> call, Throwable t) {


                // A network or conversion failure is only logged; the user sees no message and the
                // chosen rating stays.
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }
}
