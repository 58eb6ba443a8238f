/*
 * Looks up the accounts for a verified email address or mobile number as soon as the screen opens
 * and shows each one as a row of a plain list. getMemberIds builds the MemidInput from the extras,
 * shows the progress bar and queues the call. The Retrofit callback hides the bar, turns each
 * Member into a row through describe and append, and shows the empty text when no rows result. The
 * login button returns to an existing login screen and closes this one.
 */
package com.lornevik.smartstudentmodified;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of the member-id look-up (GetMemberid, then getOtp1): lists the member ids of the
 * accounts that have the verified email address or mobile number. Extras: "data" (the address or
 * number) and "logintype" ("Email" or "Mobile-No").
 */
public class MemberidList extends AppCompatActivity {

    ListView lst_memberid;
    ProgressBar progressBar;
    TextView txt_title, txt_empty;
    Button btn_login;
    String data, logintype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberid_list);
        lst_memberid = (ListView) findViewById(R.id.lst_memberid);
        progressBar = (ProgressBar) findViewById(R.id.progress_memberid);
        txt_title = (TextView) findViewById(R.id.txt_memberid_title);
        txt_empty = (TextView) findViewById(R.id.txt_memberid_empty);
        btn_login = (Button) findViewById(R.id.btn_memberid_login);

        data = getIntent().getStringExtra("data");
        logintype = getIntent().getStringExtra("logintype");
        // A missing data extra shows as an empty string in the title instead of failing.
        txt_title.setText(getString(R.string.login_memberid_title, data != null ? data : ""));

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back to the login screen this look-up was started from
                Intent intent = new Intent(MemberidList.this, LoginActivity.class);
                // CLEAR_TOP closes the activities stacked above an existing LoginActivity, and
                // SINGLE_TOP reuses that instance instead of making a new one, so the look-up
                // screens leave the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        getMemberIds();
    }

    private void getMemberIds() {
        progressBar.setVisibility(View.VISIBLE);
        // Hides the empty text while the request runs so that it never shows next to the progress
        // bar.
        txt_empty.setVisibility(View.GONE);
        MemidInput input = new MemidInput();
        // Any logintype other than exactly "Mobile-No", null included, is sent as an email
        // look-up.
        if ("Mobile-No".equals(logintype)) {
            input.setEmail("");
            input.setPhone(data);
            // A fixed country code goes with every mobile look-up; the email branch sends an empty
            // phone and country code instead.
            input.setCountryCode("91");
        } else {
            input.setEmail(data);
            input.setPhone("");
            input.setCountryCode("");
        }
        Log.e("TAG", "Member id Input : " + new Gson().toJson(input));
        // enqueue runs the request off the main thread and delivers the callback on the main
        // thread, so the callback can touch the views directly.
        ApiClient.getClient().create(AuthenticationApi.class).getmemberid(input).enqueue(new Callback<MemberidOutput>() {
            @Override
            public void onResponse(Call<MemberidOutput> call, Response<MemberidOutput> response) {
                progressBar.setVisibility(View.GONE);
                MemberidOutput body = response.body();
                ArrayList<String> rows = new ArrayList<>();
                // Rows are built only when the status is exactly 200 and posts is present. A null
                // body, a null or different status, or missing posts all leave the list empty, and
                // null entries in posts are skipped.
                if (body != null && body.getResponseStatus() != null && body.getResponseStatus() == 200 && body.getPosts() != null) {
                    for (MemberidOutput.Member member : body.getPosts()) {
                        if (member != null) {
                            rows.add(describe(member));
                        }
                    }
                } else if (body != null && body.getResponseMessage() != null) {
                    Toast.makeText(MemberidList.this, body.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
                // The adapter is set even when rows is empty, so an earlier list is cleared.
                lst_memberid.setAdapter(new ArrayAdapter<>(MemberidList.this, android.R.layout.simple_list_item_1, rows));
                txt_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<MemberidOutput> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                txt_empty.setVisibility(View.VISIBLE);
                // Any failure, not only a timeout, shows the timed-out message.
                Toast.makeText(MemberidList.this, getString(R.string.msg_the_request_timed_out), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** "Member ID: 123" then the name, user type and school on a second line. */
    private String describe(MemberidOutput.Member member) {
        // The first line comes from the login_memberid_row string filled with the member id. For
        // example, name N, type student, a null school_name and school_id 7 give that line, a
        // newline, then "N, student, 7".
        StringBuilder text = new StringBuilder(getString(R.string.login_memberid_row, member.getMember_id()));
        StringBuilder details = new StringBuilder();
        append(details, member.getName());
        append(details, member.getUser_type());
        // The school name wins whenever it is non-null; an empty name is then left out by append,
        // and the id is not shown in its place.
        append(details, member.getSchool_name() != null ? member.getSchool_name()
                : member.getSchool_id());
        if (details.length() > 0) {
            text.append('\n').append(details);
        }
        return text.toString();
    }

    /**
     * Puts ", " before every part except the first; null or empty parts are skipped, so no stray
     * comma appears.
     */
    private static void append(StringBuilder details, String part) {
        if (part != null && !part.isEmpty()) {
            if (details.length() > 0) {
                details.append(", ");
            }
            details.append(part);
        }
    }
}
