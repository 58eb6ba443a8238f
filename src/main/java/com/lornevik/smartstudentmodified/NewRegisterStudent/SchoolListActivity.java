/*
 * The school list is loaded once in onCreate and shown through an ArrayAdapter of SchoolRow, whose
 * toString gives both the row text and what the search filter matches. A tapped row goes to a PRN
 * dialog, and its confirm button runs updateSchool. On success, updateSchool calls storeStudent
 * before it opens the next screen. The current Student is held in a field that storeStudent
 * replaces. onCreate must find a selected student in LoginFeatureController, or the activity
 * finishes before any request is made.
 */
package com.lornevik.smartstudentmodified.NewRegisterStudent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool.InputUpdateSchoolId;
import com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool.OutputUpdateSchoolId;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * School choice for a logged-in student who has no school yet (status "yes" or school id "open";
 * opened by BaseActivity and RetroLoginFragment). It lists the schools of getSchoolList; picking one
 * asks for the student's PRN in that school and sends both with updateschoolId. On success the
 * stored student gets the new school (and status "no", so start-up no longer comes back here) and
 * the app goes on to AddAdvertisement, as the other logged-in path does.
 */
public class SchoolListActivity extends AppCompatActivity {

    private ListView lst_school;
    private ProgressBar progressBar;
    private TextView txt_empty;
    private EditText edt_search;
    /**
     * Holds SchoolRow rather than School because ArrayAdapter's built-in filter compares the typed
     * text with each row's toString, so the search sees the name and the id as the list shows
     * them.
     */
    private ArrayAdapter<SchoolRow> adapter;
    /**
     * Read from LoginFeatureController in onCreate and read again by askPrn and updateSchool;
     * storeStudent swaps it for the updated copy.
     */
    private Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        lst_school = (ListView) findViewById(R.id.lst_school_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_school_list);
        txt_empty = (TextView) findViewById(R.id.txt_school_list_empty);
        edt_search = (EditText) findViewById(R.id.edt_school_search);

        // The adapter starts empty and is filled only in loadSchools's callback.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<SchoolRow>());
        lst_school.setAdapter(adapter);
        lst_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the filtered adapter, not the full list, knows which row was tapped
                askPrn(adapter.getItem(position));
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter rebuilds the shown rows from the adapter's original list, so typing
                // and then deleting text never loses schools that an earlier filter hid.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Without a selected student there is no id to send to updateschoolId, so the screen
        // closes before loadSchools runs; the return stops the rest of onCreate from running after
        // finish.
        if (student == null) {
            Toast.makeText(this, getString(R.string.login_school_list_no_student), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        loadSchools();
    }

    /**
     * Shows the spinner, hides the empty note and posts the school-list request with the fixed API
     * key; Retrofit delivers the callback on the main thread, where it can touch the views
     * directly.
     */
    private void loadSchools() {
        progressBar.setVisibility(View.VISIBLE);
        txt_empty.setVisibility(View.GONE);
        InputSchoolList input = new InputSchoolList();
        input.setApiKey(WebserviceConstants.VALUE_GET_SCHOOL_NAME_API_KEY);
        ApiClient.getClient().create(AuthenticationApi.class).getSchoolList(input).enqueue(new Callback<OutputSchoolList>() {
            @Override
            public void onResponse(Call<OutputSchoolList> call, Response<OutputSchoolList> response) {
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for an HTTP error status, and the checks below fold
                // that into the empty-list case.
                OutputSchoolList body = response.body();
                ArrayList<SchoolRow> schools = new ArrayList<>();
                // Rows are kept only when the status is 200 and a posts list is present; any other
                // reply leaves the list empty, which shows the empty note, and the server's
                // message is toasted when there is one.
                if (body != null && body.getResponseStatus() != null && body.getResponseStatus() == 200 && body.getPosts() != null) {
                    for (OutputSchoolList.Post post : body.getPosts()) {
                        // Entries with no post or no school id are dropped because the id is what
                        // updateSchool sends; a missing name is allowed, and SchoolRow shows it as
                        // empty.
                        if (post != null && post.getPost() != null && post.getPost().getSchoolId() != null) {
                            schools.add(new SchoolRow(post.getPost()));
                        }
                    }
                } else if (body != null && body.getResponseMessage() != null) {
                    Toast.makeText(SchoolListActivity.this, body.getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
                // clear/addAll keep the adapter's own copy right even while a filter is applied
                adapter.clear();
                adapter.addAll(schools);
                // Reapplies any search text already typed so that the new rows obey it; with an
                // empty box every row is shown.
                adapter.getFilter().filter(edt_search.getText());
                // The empty note follows the full list, not the filtered rows, so a search that
                // matches nothing does not show it.
                txt_empty.setVisibility(schools.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<OutputSchoolList> call, Throwable t) {
                Log.d("SchoolListActivity", "school list failed: " + t);
                progressBar.setVisibility(View.GONE);
                // The same timeout message is shown whatever the failure was; loadSchools runs
                // only from onCreate, so the list stays empty until the activity is opened again.
                txt_empty.setVisibility(View.VISIBLE);
                Toast.makeText(SchoolListActivity.this, getString(R.string.msg_the_request_timed_out), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Asks for the PRN the student has in the chosen school (prefilled with the current one). */
    private void askPrn(final SchoolRow row) {
        // A null row has no school to send, so no dialog opens.
        if (row == null) {
            return;
        }
        final EditText edtPrn = new EditText(this);
        edtPrn.setInputType(InputType.TYPE_CLASS_TEXT);
        edtPrn.setHint(R.string.login_school_list_prn_hint);
        // Prefills the current PRN so that a student keeping the same number only has to confirm.
        if (student.getS_PRN() != null) {
            edtPrn.setText(student.getS_PRN());
        }
        new AlertDialog.Builder(this)
                .setTitle(row.toString())
                .setMessage(R.string.login_school_list_prn_message)
                .setView(edtPrn)
                .setPositiveButton(R.string.login_school_list_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so that a blank or space-only entry is refused with the hint
                        // toast. The dialog still closes on the positive button, so the student
                        // has to tap the school again.
                        String prn = edtPrn.getText().toString().trim();
                        if (prn.isEmpty()) {
                            Toast.makeText(SchoolListActivity.this, getString(R.string.login_school_list_prn_hint), Toast.LENGTH_SHORT).show();
                        } else {
                            updateSchool(row.school, prn);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sends the student's current id as user_id, the typed PRN as newUser_id and the chosen
     * school's id; only a 200 reply changes anything stored on the device.
     */
    private void updateSchool(final OutputSchoolList.School school, final String prn) {
        progressBar.setVisibility(View.VISIBLE);
        InputUpdateSchoolId input = new InputUpdateSchoolId();
        input.setUserId(String.valueOf(student.getId()));
        input.setNewUserId(prn);
        input.setNewSchoolId(school.getSchoolId());
        Log.e("TAG", "Update school Input: " + new Gson().toJson(input));
        ApiClient.getClient().create(AuthenticationApi.class).updateschoolId(input).enqueue(new Callback<OutputUpdateSchoolId>() {
            @Override
            public void onResponse(Call<OutputUpdateSchoolId> call, Response<OutputUpdateSchoolId> response) {
                progressBar.setVisibility(View.GONE);
                OutputUpdateSchoolId body = response.body();
                // The status must be present and equal to 200. Any other status, or no body at
                // all, keeps the student as they were and stays on this list so that another
                // school can be tried.
                if (body != null && body.getResponseStatus() != null && body.getResponseStatus() == 200) {
                    Toast.makeText(SchoolListActivity.this, body.getResponseMessage() != null ? body.getResponseMessage() : getString(R.string.login_school_list_updated), Toast.LENGTH_SHORT).show();
                    // storeStudent runs first, so the controller, the database and the preferences
                    // already hold the new school when AddAdvertisement starts; finish then takes
                    // this screen off the back stack.
                    storeStudent(school, prn);
                    startActivity(new Intent(SchoolListActivity.this, AddAdvertisement.class));
                    finish();
                } else {
                    // Prefers the server's message and falls back to the local failure string when
                    // the body or its message is missing.
                    String message = body != null && body.getResponseMessage() != null ? body.getResponseMessage() : getString(R.string.login_school_list_update_failed);
                    Toast.makeText(SchoolListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OutputUpdateSchoolId> call, Throwable t) {
                Log.d("SchoolListActivity", "update school failed: " + t);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SchoolListActivity.this, getString(R.string.msg_the_request_timed_out), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Keeps the student's new school and PRN in the controller, USERTABLE and the preferences. */
    private void storeStudent(OutputSchoolList.School school, String prn) {
        Student s = student;
        // Every argument is copied from the current student except three and the status. The new
        // school name, school id and PRN take the places of the old ones in the argument order,
        // and "no" replaces the status before the final green value.
        Student updated = new Student(s.getId(), s.getId(), s.getPassword(), s.getName(), s.getFName(), s.getMName(), s.getLName(),
                s.getAddress(), s.getCity(), s.getDob(), s.getAge(), s.getGender(), s.getCountry(), s.getState(),
                school.getSchoolName(), school.getSchoolId(), prn, s.getEmailid(), s.getPhone(), s.getClassName(), s.getDivName(),
                s.getYEAR(), s.getBranch(), s.getDept(), s.getSemester(), s.getCourcelevel(), s.getImagepath(), s.getUser_Name(),
                s.getUser_Hobbies(), s.getIscoordinator(), s.getMemberId(), s.getCountry_code(), "no", s.getGreen());
        // The controller's student list is replaced by a list with the updated student as its only
        // entry.
        ArrayList<Student> list = new ArrayList<>();
        list.add(updated);
        LoginFeatureController.getInstance().set_studentList(list);
        LoginFeatureController.getInstance().setSeletedStudent(updated);
        MainApplication.dbhelper.addUser(updated);
        // The values are read back from the updated object, so the preferences get the new PRN and
        // the new school id together with the unchanged id, email and password.
        SmartCookieSharedPreferences.setStudentProfile(updated.getId(), updated.getS_PRN(), updated.getEmailid(),
                updated.getPassword(), updated.getSchoolId());
        // The field is swapped last, so any later askPrn on this screen prefills the new PRN.
        student = updated;
    }

    /** A list row: the school's name and id, as the filter and the list show it. */
    private static class SchoolRow {
        final OutputSchoolList.School school;

        SchoolRow(OutputSchoolList.School school) {
            this.school = school;
        }

        @Override
        public String toString() {
            // A missing name shows as empty; for example, a null name with id 7 gives " (7)". The
            // id itself is never null here because loadSchools drops such entries.
            String name = school.getSchoolName() != null ? school.getSchoolName() : "";
            return name + " (" + school.getSchoolId() + ")";
        }
    }
}
