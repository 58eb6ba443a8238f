/*
 * Shows one blog post passed in the "BlogItem" intent extra, with title, date, member ID as
 * writer, description and a Glide image, and lets the user rate it. Any change to the rating bar
 * reveals a radio group of point categories. Submit hides the group and calls assignPoint, which
 * shows the group again if no category is checked. Otherwise it sends the stars times ten as
 * points under the chosen category. On a status-200 reply it shows the first report and closes the
 * screen. init must run before setDetails and the listeners, since both use the views it looks up.
 */
package com.lornevik.smartstudentmodified.Blog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogDetailActivity extends AppCompatActivity {
    private BlogModel blogModel;
    android.support.v7.widget.Toolbar mToolbar;
    private TextView title;
    private TextView date;
    private TextView description;
    private TextView writer;
    private ImageView blogImage;
    private RatingBar rb;
    private Button btnSubmit;
    private RadioButton radioButton;
    private RadioGroup colorSelection;
    /**
     * A field that starts at "0". A rating that matches none of the half-star cases leaves
     * whatever the previous submit set.
     */
    private String points ="0";
    /**
     * Holds the reply's ResponseMsg entries, not blog posts; only entry 0's report is read.
     */
    private List<ResponseMsg> blogModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        mToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar_cookies_coupon_view);

        mToolbar.setTitle("Blog");
        mToolbar.setTitleTextColor(Color.WHITE);

        init();
        // The extra arrives through Serializable, which BlogModel implements.
        blogModel = (BlogModel) getIntent().getSerializableExtra("BlogItem");
        setDetails(blogModel);

        // Here fromUser is not checked, so any rating change, including one set in code, shows the
        // category group.
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                colorSelection.setVisibility(View.VISIBLE);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the request; assignPoint makes it visible again if no category is
                // checked.
                colorSelection.setVisibility(View.GONE);
                assignPoint();
            }
        });
    }

    private void assignPoint() {
        Student seletedStudent = LoginFeatureController.getInstance().getSeletedStudent();
        // Same star-to-points mapping as the adapter: 2.5 gives "25" and 5.0 gives "50".
        double d = rb.getRating();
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
        // Returns -1 if no category is checked. In that case the choice is shown again and
        // nothing is sent.
        int selectedId = colorSelection.getCheckedRadioButtonId();
        if (selectedId == -1) {
            colorSelection.setVisibility(View.VISIBLE);
            Toast.makeText(BlogDetailActivity.this, "Please select a category", Toast.LENGTH_SHORT).show();
            return;
        }

        // find the radiobutton by returned id
        radioButton = (RadioButton) findViewById(selectedId);
        // The button's label gets " Points" added, so a label of "Friendship" is sent as
        // "Friendship Points".
        String category = radioButton.getText().toString();
        InputParamerAssignPoint inputParamerAssignPoint = new InputParamerAssignPoint();
        category = category + " Points";
        inputParamerAssignPoint.setId(seletedStudent.getS_PRN());
        inputParamerAssignPoint.setStud_id(blogModel.getPRN_TID());
        inputParamerAssignPoint.setReason("Blog");
        inputParamerAssignPoint.setPoints(points);
        inputParamerAssignPoint.setPoints_type(category);
        inputParamerAssignPoint.setReceiver_MemberID(blogModel.getMemberID());
        inputParamerAssignPoint.setReceiver_SchoolID(blogModel.getSchoolID());
        inputParamerAssignPoint.setBlog_id(blogModel.getBlogID());
        inputParamerAssignPoint.setSchool_id(seletedStudent.getSchoolId());

        Log.e("TAG", "response 33: " + new Gson().toJson(inputParamerAssignPoint));
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputAssignPoint> call = authenticationApi.getAssignpoints(inputParamerAssignPoint);
        call.enqueue(new Callback<OutputAssignPoint>() {
            @Override
            public void onResponse(Call<OutputAssignPoint> call, Response<OutputAssignPoint> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if ((response.body().getResponseStatus() == 200)) {

                        blogModelList = response.body().getPosts();
                        Toast.makeText(BlogDetailActivity.this, blogModelList.get(0).getReport(), Toast.LENGTH_LONG).show();
                        // Closing the screen returns to the previous screen once the points are
                        // accepted.
                        finish();


                    } else {
                        // On a non-200 status the screen stays open with the rating kept, so the
                        // user can submit again.
                        Toast.makeText(BlogDetailActivity.this, response.body().getResponseMessage(), Toast.LENGTH_LONG).show();

                    }
                } else {

                    CommonFunctions.showToast("Server Error");
                }

            }

            @Override
            public void onFailure(Call<OutputAssignPoint> call, Throwable t) {


                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    private void init() {

        title = (TextView) findViewById(R.id.title);
        date = (TextView) findViewById(R.id.date);
        writer = (TextView) findViewById(R.id.writer);
        description = (TextView) findViewById(R.id.description);
        blogImage = (ImageView) findViewById(R.id.blogImage);
        rb = (RatingBar) findViewById(R.id.ratingBar);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        colorSelection = (RadioGroup) findViewById(R.id.colorSelection);


    }

    public void setDetails(BlogModel blogModel) {
        String name = "";

        title.setText(blogModel.getBlogTitle());
        date.setText(blogModel.getDate());
        // The writer line shows the post's member ID, not the author's name.
        writer.setText(blogModel.getMemberID().toString());
        name = blogModel.getDescription();
        String imageUrl = blogModel.getFeatureimage();
        description.setText(name);
        Glide.with(this).load(imageUrl).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(blogImage);


    }
}
