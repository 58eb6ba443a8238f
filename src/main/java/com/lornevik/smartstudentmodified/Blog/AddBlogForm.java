/*
 * onCreate checks for a logged-in student, binds the activity list to the spinner and starts
 * loading it. Picking a picture runs onActivityResult, which scales, compresses and base64-encodes
 * it into two fields that submit later copies into the request. submit validates the text fields
 * and the network, builds the request from the student and the form, disables the button while the
 * call runs and closes the screen on status 200. The student, the spinner's list and the two
 * picture fields are the state these steps share.
 */
package com.lornevik.smartstudentmodified.Blog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.InputParameterACtivityList;
import com.lornevik.smartstudentmodified.requestforpoints.OutputActivityList;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for a new blog post, opened by the button of BlogPost: title, description, the activity
 * the post is about (from the school's activity list) and an optional picture from the gallery,
 * sent as base64. Sent with addBlog (AddBlog_API.php); the screen closes when the server accepts
 * it.
 */
public class AddBlogForm extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks to recognise the picker's reply.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Entity code of a student, the sender entity this app uses elsewhere.
     */
    private static final String ENTITY_STUDENT = "105";
    /**
     * Longest side of the picture that is sent.
     */
    private static final int MAX_IMAGE_SIDE = 1024;

    private Toolbar toolbar;
    private EditText etxtTitle, etxtDescription;
    private Spinner spnActivity;
    private ImageView imgBlog;
    private Button btnChooseImage, btnAddBlog;
    private ProgressBar progressbar;

    private Student student;
    /**
     * The spinner adapter's backing list. It is changed in place and the adapter is notified;
     * replacing the list would leave the spinner showing the old one.
     */
    private final List<ActivityList> activities = new ArrayList<>();
    private ArrayAdapter<ActivityList> activityAdapter;
    /**
     * Set together with imageName when a picture is picked, and overwritten by a later pick. Both
     * keep their initial values when no picture is chosen.
     */
    private String imageBase64 = "";
    private String imageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blog);
        // init must run first, because setSupportActionBar needs the toolbar that init finds.
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.screensb_add_blog));

        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Every request below needs the student's ids and school, so the screen closes before the
        // spinner or the network call is set up.
        if (student == null) {
            CommonFunctions.showToast("Please login again.");
            finish();
            return;
        }

        activityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, activities);
        activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnActivity.setAdapter(activityAdapter);
        getActivityList();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etxtTitle = (EditText) findViewById(R.id.etxtBlogTitle);
        etxtDescription = (EditText) findViewById(R.id.etxtBlogDescription);
        spnActivity = (Spinner) findViewById(R.id.spnBlogActivity);
        imgBlog = (ImageView) findViewById(R.id.imgBlog);
        btnChooseImage = (Button) findViewById(R.id.btnChooseImage);
        btnAddBlog = (Button) findViewById(R.id.btnAddBlog);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);
        btnChooseImage.setOnClickListener(this);
        btnAddBlog.setOnClickListener(this);
    }

    /**
     * Fills the activity spinner with the school's activities of every type. ActivityList shows
     * its name through toString.
     */
    private void getActivityList() {
        InputParameterACtivityList input = new InputParameterACtivityList();
        input.setSchoolId(student.getSchoolId());
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        service.getActivityLIst(input).enqueue(new Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                // A missing body, a status other than 200 or a null list leaves the spinner as it
                // was.
                if (response.body() != null && response.body().getResponseStatus() == 200
                        && response.body().getPosts() != null) {
                    // Cleared first, so a repeated reply replaces the entries instead of doubling
                    // them.
                    activities.clear();
                    for (ActivityList activity : response.body().getPosts()) {
                        // Entries whose getScList is null are left out of the spinner.
                        if (activity.getScList() != null) {
                            activities.add(activity);
                        }
                    }
                    activityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                // A failed load is only logged. The spinner stays empty, and submit then sends an
                // empty activity id.
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnChooseImage) {
            // ACTION_GET_CONTENT with an image type lets any app that offers images answer, and
            // the chooser adds a title.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.screensb_choose_image)), REQUEST_PICK_IMAGE);
        } else if (id == R.id.btnAddBlog) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a reply without a URI changes nothing, so any
        // earlier picture stays.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = decodeScaled(data.getData());
            if (bitmap == null) {
                CommonFunctions.showToast("Could not read the image.");
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compresses the scaled bitmap as JPEG at quality 80. NO_WRAP keeps the base64 text on
            // one line, without the line breaks that the default flag adds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            imageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The timestamp gives each pick its own name: "blog_", then the current milliseconds,
            // then ".jpg".
            imageName = "blog_" + System.currentTimeMillis() + ".jpg";
            imgBlog.setImageBitmap(bitmap);
            imgBlog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the picked picture, scaled down by a power of two so that its longest side is at most
     * about MAX_IMAGE_SIDE.
     */
    private Bitmap decodeScaled(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and
            // returns no bitmap.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles the sample until the longest side fits. For a 4000x3000 picture: 4000 > 1024
            // at 1, 2000 > 1024 at 2, and 1000 fits at 4, so the picture decodes at about
            // 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIDE) {
                sample *= 2;
            }
            // The size pass has consumed the first stream, so a second one is opened for the real
            // decode, which shrinks each side by the sample factor.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            Log.e("TAG", "Blog image: " + e.toString());
            return null;
        }
    }

    private void submit() {
        String title = etxtTitle.getText().toString().trim();
        String description = etxtDescription.getText().toString().trim();
        // Checks stop at the first failure: an empty title, then an empty description (both after
        // trimming), each marked on its own field, then a missing network.
        if (TextUtils.isEmpty(title)) {
            etxtTitle.setError(getString(R.string.screensb_enter_title));
            return;
        }
        if (TextUtils.isEmpty(description)) {
            etxtDescription.setError(getString(R.string.screensb_enter_description));
            return;
        }
        if (!NetworkManager.isNetworkAvailable()) {
            CommonFunctions.showNetworkMsg(this);
            return;
        }

        InputParameterAddBlog input = new InputParameterAddBlog();
        // The author fields come from the logged-in student, and the entity is always the student
        // code.
        input.setMemberId(student.getMemberId());
        input.setName(student.getName());
        input.setEntity_Type(ENTITY_STUDENT);
        input.setSchoolId(student.getSchoolId());
        input.setPRN_TID(student.getS_PRN());
        input.setBlog_title(title);
        input.setDescription(description);
        Object selected = spnActivity.getSelectedItem();
        // When no activity has loaded, getSelectedItem returns null and the activity id is sent
        // empty.
        input.setActivity_id(selected instanceof ActivityList ? String.valueOf(((ActivityList) selected).getScId()) : "");
        input.setImage(imageName);
        input.setImagebase64(imageBase64);

        // The button stays disabled for the whole request, so a second tap cannot send the post
        // twice.
        showProgress(true);
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        service.addBlog(input).enqueue(new Callback<OutputAddBlog>() {
            @Override
            public void onResponse(Call<OutputAddBlog> call, Response<OutputAddBlog> response) {
                Log.e("TAG", "Add Blog Response: " + new Gson().toJson(response.body()));
                // Progress is hidden for every outcome, so the button becomes usable again unless
                // the screen closes.
                showProgress(false);
                // Retrofit gives a null body when the reply has no parsed content, for example on
                // an HTTP error status, and this is shown as a server error.
                if (response.body() != null) {
                    // Only status 200 closes the form. Any other status shows the server's message
                    // if there is one, otherwise a generic retry text.
                    if (response.body().getResponseStatus() == 200) {
                        CommonFunctions.showToast("Blog added successfully.");
                        finish();
                    } else if (response.body().getResponseMessage() != null) {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    } else {
                        CommonFunctions.showToast("Blog not added, please try again.");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputAddBlog> call, Throwable t) {
                showProgress(false);
                CommonFunctions.showToast("Blog not added, please try again.");
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    private void showProgress(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
        btnAddBlog.setEnabled(!show);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back and closes the form without sending.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
