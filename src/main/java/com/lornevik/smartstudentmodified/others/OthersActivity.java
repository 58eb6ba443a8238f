/*
 * Builds the student's menu screen: after the layout is inflated, init binds the views and reads
 * the selected student, the header shows that student's name and photo, and each row starts
 * another screen or opens a web page. In parallel, helpUrl fetches help links from a separate help
 * service, and its callback fills two string fields that the Help dialog reads later. Because that
 * call is asynchronous, the dialog works on whatever the fields hold when a choice is made, so a
 * tap before the reply arrives finds them empty.
 */
package com.lornevik.smartstudentmodified.others;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.About;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Blog.BlogPost;
import com.lornevik.smartstudentmodified.Help.StudentHelpInput;
import com.lornevik.smartstudentmodified.Help.StudenthelpOutput;
import com.lornevik.smartstudentmodified.MembershipcardActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.SuggestVendor.SuggestVendorActivity;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.profile.ProfileActivity;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Menu screen for the selected student, linking to About, membership card, profile, vendor
 * suggestion, blogs, chat and help.
 */
public class OthersActivity extends AppCompatActivity
{
    /**
     * Being static, this reference is shared by every OthersActivity instance and outlives each
     * one; each init reassigns it.
     */
    public static Toolbar toolbar;
    private LinearLayout membershipCard,myProfile;
    private LinearLayout about,chat;
    private LinearLayout help;
    private LinearLayout suggestVendor;
    private Student student;
    private TextView menuName;
    private ImageView munuImage;
    /**
     * These start empty, which openOptoinDialog treats as not available; only a 200 reply handled
     * in helpUrl replaces them.
     */
    private String helpVideoStudent = "";
    private String helpPdfStudent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thers);

        // init must come first, because setSupportActionBar, the header text and the click
        // listeners all use fields that it assigns.
        init();
        // Sends the help request now so the links are likely ready before the user opens Help;
        // nothing here waits for the reply.
        helpUrl();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Other");

        menuName.setText(student.getName());
        CommonFunctions.showImage(this,student.getImagepath(),munuImage,R.drawable.employee1);

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OthersActivity.this,About.class);
                startActivity(intent);
            }
        });
        membershipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OthersActivity.this,MembershipcardActivity.class);
                startActivity(intent);
            }
        });
        myProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OthersActivity.this,ProfileActivity.class);
                startActivity(intent);
            }
        });

        suggestVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OthersActivity.this,SuggestVendorActivity.class);
                startActivity(intent);

            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity itself as the dialog context, since an AlertDialog needs an
                // activity window to show in.
                openOptoinDialog(OthersActivity.this);
            }
        });

        chat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // ACTION_VIEW with a web address hands the page to whatever app handles it,
                // typically a browser.
                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink.setData(Uri.parse("https://helpdesk.example/"));
                startActivity(myWebLink);
            }
        });

        findViewById(R.id.blogs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OthersActivity.this, BlogPost.class));
            }
        });
    }

    private void init() {
        help=(LinearLayout)findViewById(R.id.Help);
        chat=(LinearLayout)findViewById(R.id.chats);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        about=(LinearLayout)findViewById(R.id.about);
        membershipCard=(LinearLayout)findViewById(R.id.membershipCard);
        myProfile=(LinearLayout)findViewById(R.id.myProfile);
        suggestVendor = (LinearLayout) findViewById(R.id.suggestVendor);
        menuName=(TextView)findViewById(R.id.menuName);
        munuImage=(ImageView)findViewById(R.id.menuImage);
        student=LoginFeatureController.getInstance().getSeletedStudent();
    }
    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is treated like the back
     * key; other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void helpUrl() {
        // Uses its own Retrofit instance with a separate base host from WebserviceConstants, and
        // GsonConverterFactory maps the JSON reply to StudenthelpOutput.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://" + WebserviceConstants.BASE_HELP_URL_dev).addConverterFactory(GsonConverterFactory.create()).build();
        AuthenticationApi apiList = retrofit.create(AuthenticationApi.class);
        StudentHelpInput inputHelp = new StudentHelpInput();
        // These fixed values identify this app's project, role and platform to the help service.
        inputHelp.setProject("school");
        inputHelp.setEntity("student");
        inputHelp.setTechnology("android");

        Log.e("TAG","Help Input: " + new Gson().toJson(inputHelp));

        Call<StudenthelpOutput> call = apiList.getHelpUrl(inputHelp);

        call.enqueue(new Callback<StudenthelpOutput>() {
            @Override
            public void onResponse(Call<StudenthelpOutput> call, Response<StudenthelpOutput> response) {
                // A null body or a failure leaves both links empty; a non-200 status shows the
                // server's message in a toast and also leaves them empty.
                if(response.body() != null)
                {
                    if(response.body().getResponseStatus() == 200)
                    {
                        // Written from the Retrofit callback on the main thread, the same thread
                        // on which the dialog reads them.
                        helpVideoStudent = response.body().getStudentVideo();
                        helpPdfStudent = response.body().getStudentPdf();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),response.body().getResponseMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudenthelpOutput> call, Throwable t) {
            }

        });
    }

    private void openOptoinDialog(Context context)
    {
        // Options are matched by their label text in the click handler, so a string changed here
        // must be changed the same way below.
        final CharSequence items[] = {"View Student Video","View Student PDF","No Thanks"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Dou You Need help?");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the index of the tapped row in items; comparing labels rather than
                // indexes keeps each branch tied to the text shown.
                if (items[item].equals("View Student Video")) {

                    // An empty link means no successful help reply has arrived yet, so a toast is
                    // shown instead of an intent.
                    if(!helpVideoStudent.equals(""))
                    {
                        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                        myWebLink.setData(Uri.parse(helpVideoStudent));
                        startActivity(myWebLink);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Sorry not available",Toast.LENGTH_SHORT).show();
                    }
                } else if (items[item].equals("View Student PDF")) {

                    if(!helpPdfStudent.equals(""))
                    {
                        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                        myWebLink.setData(Uri.parse(helpPdfStudent));
                        startActivity(myWebLink);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Sorry not available",Toast.LENGTH_SHORT).show();
                    }
                } else if (items[item].equals("No Thanks")) {
                    // Tapping any list item already closes the dialog, so this dismiss only makes
                    // that explicit.
                    dialog.dismiss();
                }
            }
        });
        // show builds and displays the dialog in one step, and no reference to the dialog is kept.
        builder.show();
    }

}
