/*
 * Shows one student's profile in a form, lets the user edit it, and sends the changes back to the
 * server. On start the form is read-only while a display request runs; its first result is stored
 * as the selected student in LoginFeatureController and copied into the fields. The edit button
 * unlocks the fields. The update button checks the network and validates the input, then sends an
 * update request, and closes the screen when the server reports success. A separate path asks for
 * camera permission, takes a photo or picks one from the gallery, rotates and resizes it, and
 * keeps it as a Base64 string in the base64 field so the next update request uploads it.
 */
package com.lornevik.smartstudentmodified.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.UpdateProfileFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as the click listener only for the date-of-birth field; the other buttons get their own
 * anonymous listeners in handleButtonClick.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each form field is bound in _Init and switched between read-only and editable by
     * _editableFieldsFalse and _editableFieldsTrue.
     */
    private EditText _firstName, _middle, _lastName, _dob, _email, _add, _city, _country, _phone, _pasword;
    private Button _btnUpdate, _btnCancel;
    private ProgressDialog progressDialog;
    private RelativeLayout pro;
    RelativeLayout _layout;
    private FloatingActionButton _btnAction;
    private ImageView _parentImg;
    /**
     * Country-code choices. _countryCodeOnUI selects by position, so index 0 must stay "+91" and
     * index 1 "+1".
     */
    String[] numberOptn = {"+91", "+1"};
    private Spinner spinner;
    /**
     * Holds the Base64 text of the last picked or captured photo. It stays empty until getBase64
     * runs, and _handleUpdateEvents sends it unchanged with every update.
     */
    String base64 = "";
    /**
     * onActivityResult compares against the literals 0 and 1, so these two values have to stay in
     * step with it.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    private Bitmap bm;
    /**
     * The positions in this array match the indices set in _GenderNameOnUI. Index 0 is a prompt
     * that isGenderValid rejects, so the user has to pick a real gender before an update.
     */
    String[] genderSelection = {"Select Gender", "Male", "Female", "Third Gender"};
    private Spinner genderSpinner;
    /**
     * Hold the last date chosen in the picker. They start at 0, and the dialog's initial date is
     * replaced right away in onCreateDialog.
     */
    private int day;
    private int month;
    private int year;
    private String userChoosenTask;
    private final String _TAG = this.getClass().getSimpleName();
    private EditText edt_state, edt_dept, edt_year, edt_branch, edt_semester, edt_class, edt_division, edt_hobbies;
    /**
     * Request codes that onRequestPermissionsResult switches on for the storage permission
     * results.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;
    private EditText groupid, stdid, userid, _NewSchoolID, tid, EmpId1;
    /**
     * Set once in onCreate from the controller's selected student. The display callback updates
     * the controller but not this field, so school id, PRN, id and image path used later all come
     * from this object.
     */
    private Student student;
    /**
     * Static, so the toolbar reference is shared across instances of this activity and is
     * reassigned on every _Init.
     */
    public static Toolbar toolbar;
    /**
     * Id passed to showDialog. The activity-managed dialog API calls onCreateDialog with it only
     * the first time, then reuses that dialog.
     */
    static final int DATE_PICKER_ID = 1111;
    /**
     * Captured when the activity is created and used as "now" when the picker listener works out
     * the age difference.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Filled from the student each time an update is validated, then passed on as the old school
     * id.
     */
    String _schoolId;
    String EmpId;
    private String tId;
    private String employeeIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // _Init has to run before the listeners and the toolbar setup, because both need the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        _Init();
        _InitListeners();

        // getSupportActionBar is non-null only after the toolbar has been installed here, so the
        // two calls below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");

        // The student must be read before displayStudentProfile, which takes the school id and PRN
        // from it.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // Fields start read-only and the update button disabled until the user taps the edit
        // button.
        _editableFieldsFalse();
        handleButtonClick();
        displayStudentProfile();
    }

    /**
     * Shows a progress dialog and asks the server for the profile of the current student. The
     * request is asynchronous and the form is filled in the callback.
     */
    private void displayStudentProfile() {

        progressDialog = CommonFunctions.showProgress(ProfileActivity.this, "Please wait...");
        progressDialog.show();

        AuthenticationApi apiService = ApiClient.getClient().create(AuthenticationApi.class);
        // The server looks the student up by school id together with PRN.
        InputDisplayProfile input = new InputDisplayProfile();
        input.setSchoolId(student.getSchoolId());
        input.setStdPRN(student.getS_PRN());

        Log.e("TAG", "Display Profile Input : " + new Gson().toJson(input));

        Call<OutputDisplayProfile> call = apiService.displayStudentProfile(input);
        call.enqueue(new Callback<OutputDisplayProfile>() {
            @Override
            public void onResponse(Call<OutputDisplayProfile> call, Response<OutputDisplayProfile> response) {
                Log.e("TAG", "Display Profile response : " + response.code());

                // A null body means the HTTP call gave no parsed payload, so it is reported as a
                // server error. Any status other than 200 is reported as not found.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // Only the first entry of the returned list is used, and it replaces the
                        // controller's selected student. The local variable shadows the activity's
                        // student field, which keeps the earlier object.
                        Student student = (Student) response.body().getPosts().get(0);
                        LoginFeatureController.getInstance().setSeletedStudent(student);

                        _editableFieldsFalse();
                        displayBasicInfo(student);

                    } else {
                        CommonFunctions.showToast("Record Not Found");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }

                // The progress dialog is cancelled on every response path, and also in onFailure.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<OutputDisplayProfile> call, Throwable t) {
                // Log error here since request failed
                progressDialog.cancel();
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Binds every view by id and installs the two spinner adapters. The views are used by nearly
     * every other method, so this must run first.
     */
    private void _Init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        EmpId1 = (EditText) findViewById(R.id.et_EmpId);
        _layout = (RelativeLayout) findViewById(R.id.pro);

        _firstName = (EditText) findViewById(R.id.edt_first_name);
        _middle = (EditText) findViewById(R.id.edt_middle_name);
        _lastName = (EditText) findViewById(R.id.edt_last_name);
        _dob = (EditText) findViewById(R.id.edt_dob);
        _email = (EditText) findViewById(R.id.edt_emaili);
        _add = (EditText) findViewById(R.id.edt_addres);
        _city = (EditText) findViewById(R.id.edt_city);
        _country = (EditText) findViewById(R.id.edt_country);
        _phone = (EditText) findViewById(R.id.edt_phone);
        groupid = (EditText) findViewById(R.id.groupid);
        stdid = (EditText) findViewById(R.id.stdid);
        userid = (EditText) findViewById(R.id.userid);

        _pasword = (EditText) findViewById(R.id.edt_pasword);
        _btnUpdate = (Button) findViewById(R.id.btn_update);
        _btnCancel = (Button) findViewById(R.id.btn_cancel);
        _btnAction = (FloatingActionButton) findViewById(R.id.fab_editable);
        _parentImg = (ImageView) findViewById(R.id.Sponsor_image2);
        spinner = (Spinner) findViewById(R.id.register_spin);
        genderSpinner = (Spinner) findViewById(R.id.gender_selection);
        _NewSchoolID = (EditText) findViewById(R.id.New_schoolID);
        tid = (EditText) findViewById(R.id.tid);

        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_dept = (EditText) findViewById(R.id.edt_dept);
        edt_year = (EditText) findViewById(R.id.edt_year);
        edt_branch = (EditText) findViewById(R.id.edt_branch);
        edt_semester = (EditText) findViewById(R.id.edt_semester);
        edt_class = (EditText) findViewById(R.id.edt_class);
        edt_division = (EditText) findViewById(R.id.edt_division);
        edt_hobbies = (EditText) findViewById(R.id.edt_hobbies);

        pro = (RelativeLayout) findViewById(R.id.rel_abc);

        // The country-code spinner is fed from numberOptn and the gender spinner from
        // genderSelection; selection indices elsewhere rely on that order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, numberOptn);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderSelection);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter1);

        // Hides the soft keyboard over the outer layout so it does not open on a read-only form.
        CommonFunctions.hideKeyboardFrom(this, pro);


    }

    /**
     * Only the date-of-birth field uses the activity as its listener, which leads to onClick and
     * then to the date picker.
     */
    private void _InitListeners() {
        _dob.setOnClickListener(this);
    }


    /**
     * Wires the update, cancel, edit and photo actions. The update button stays disabled until
     * either the edit button or a permitted photo tap enables it.
     */
    private void handleButtonClick() {
        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the request run only with a network. Otherwise a snackbar is
                // shown and nothing is sent.
                if (NetworkManager.isNetworkAvailable())
                    _handleUpdateEvents();
                else
                    showNetworkMsg();
            }
        });

        _btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Unlocks the form, opens the keyboard and enables the update button.
        _btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Editable", Toast.LENGTH_SHORT).show();
                CommonFunctions.showKeyboardFrom(ProfileActivity.this, ProfileActivity.this._btnAction);

                _editableFieldsTrue();

                _btnUpdate.setEnabled(true);
            }
        });


        // With camera permission the update button is enabled and the photo choice opens. Without
        // it the permission is requested, and a grant opens the same dialog from
        // onRequestPermissionsResult.
        _parentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission()) {
                    _btnUpdate.setEnabled(true);
                    openOptoinDialog();
                } else {
                    requestPermission();
                }
            }
        });
    }

    /**
     * Snackbar anchored on the outer layout, coloured with the app's snackbar colour.
     */
    private void showNetworkMsg() {
        Snackbar snackbar = Snackbar.make(_layout, "No Connection.Please check your network\n                setting and try again.", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snack_back));
        snackbar.show();
    }

    /**
     * Enables all editable fields. The update button is enabled separately by the caller.
     */
    private void _editableFieldsTrue() {
        _firstName.setEnabled(true);
        _middle.setEnabled(true);
        _lastName.setEnabled(true);
        _dob.setEnabled(true);
        _email.setEnabled(true);
        _add.setEnabled(true);
        _city.setEnabled(true);
        _country.setEnabled(true);
        _phone.setEnabled(true);
        _pasword.setEnabled(true);
        spinner.setEnabled(true);
        genderSpinner.setEnabled(true);
        edt_state.setEnabled(true);
        edt_dept.setEnabled(true);
        edt_year.setEnabled(true);
        edt_branch.setEnabled(true);
        edt_semester.setEnabled(true);
        edt_class.setEnabled(true);
        edt_division.setEnabled(true);
        edt_hobbies.setEnabled(true);


        // The new school id field is editable only when the controller's current student has
        // school id "OPEN". After a load that is the freshly fetched student.
        if (LoginFeatureController.getInstance().getSeletedStudent().getSchoolId().equals("OPEN")) {
            _NewSchoolID.setEnabled(true);
        } else {
            _NewSchoolID.setEnabled(false);
        }

            EmpId1.setEnabled(true);
            tid.setEnabled(true);

    }

    /**
     * Locks every editable field and disables the update button. It runs at start and again after
     * each successful load or update.
     */
    private void _editableFieldsFalse() {
        _firstName.setEnabled(false);
        _middle.setEnabled(false);
        _lastName.setEnabled(false);
        _dob.setEnabled(false);
        _email.setEnabled(false);
        _add.setEnabled(false);
        _city.setEnabled(false);
        _country.setEnabled(false);
        _phone.setEnabled(false);
        _pasword.setEnabled(false);
        _btnUpdate.setEnabled(false);
        spinner.setEnabled(false);
        genderSpinner.setEnabled(false);
        _NewSchoolID.setEnabled(false);
        EmpId1.setEnabled(false);
        tid.setEnabled(false);
        edt_state.setEnabled(false);
        edt_dept.setEnabled(false);
        edt_year.setEnabled(false);
        edt_branch.setEnabled(false);
        edt_semester.setEnabled(false);
        edt_class.setEnabled(false);
        edt_division.setEnabled(false);
        edt_hobbies.setEnabled(false);

    }

    /**
     * Reads the form, checks it in a fixed order and calls updateUserProfile only if every check
     * passes; each failure shows one toast. The order is: valid email, non-empty first name, phone
     * of exactly 10 characters, accepted gender, password of at least 7 characters, non-blank
     * employee id.
     */
    private void _handleUpdateEvents() {
        String _de = _dob.getText().toString();
        String _gender = genderSpinner.getSelectedItem().toString();
        String _em = _email.getText().toString();
        String _ci = _city.getText().toString();
        String _ad = _add.getText().toString();
        String _co = _country.getText().toString();
        String _ph = _phone.getText().toString();
        String _pass = _pasword.getText().toString();

        String _firstname = _firstName.getText().toString();
        String _lastname = _lastName.getText().toString();
        String _middlename = _middle.getText().toString();
        String _state = edt_state.getText().toString();
        String _Dept = edt_dept.getText().toString();
        String _Year = edt_year.getText().toString();
        String _Branch = edt_branch.getText().toString();
        String _Semester = edt_semester.getText().toString();
        String _Class = edt_class.getText().toString();
        String _Div = edt_division.getText().toString();
        String _Hobbies = edt_hobbies.getText().toString();
        String _NewSchool = _NewSchoolID.getText().toString();
        String _cont = spinner.getSelectedItem().toString();
        // Both tId and EmpId come from the student's PRN, not from the form.
        _schoolId = student.getSchoolId();
        EmpId = student.getS_PRN();
        tId = student.getS_PRN();
        // Trimmed, so a field holding only spaces counts as empty and triggers the employee id
        // toast.
        employeeIdText = tid.getText().toString().trim();
        // Email is checked first. If it is rejected and empty the user sees "Enter email
        // address."; otherwise "Invalid email address.". For example a phone of "98765" passes the
        // email and name checks but fails the length check, and being non-empty it shows "Invalid
        // phone number.".
        if (CommonFunctions.isEmailValid(_em)) {
            if (!_firstname.isEmpty()) {
                if (_ph.length() == 10) {

                    if (isGenderValid(_gender)) {
                        if (checkPasswordLength(_pass)) {

                            if (!employeeIdText.equals("")) {

                                updateUserProfile(tId, _em, _firstname, _middlename, _lastname, _de, _ad, _ci, _co, _gender, _pass, _ph, _state,
                                        _schoolId, _cont, String.valueOf(student.getId()), base64, _NewSchool, employeeIdText, _Dept, _Year, _Branch, _Semester, _Class, _Div, _Hobbies);
                            } else {
                                Toast.makeText(MainApplication.getContext(), "Please Enter Employee Id", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Toast.makeText(MainApplication.getContext(), "Password length must be greater than 6", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid gender.", Toast.LENGTH_SHORT).show();
                    }
                } else if (_ph.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter phone number.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid phone number.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
            }
        } else if (_em.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter email address.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Invalid email address.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the screen without saving anything.
     */
    private void back() {


        finish();


    }

    /**
     * Posts the success or failure toast to the UI thread, so it can be called from any thread.
     */
    private void showProfileUpdateMsg(boolean success) {


        if (success) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Profile Updated Successfully", Toast.LENGTH_SHORT).show();


                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Profile could not be updated,Please try again", Toast.LENGTH_SHORT).show();


                }
            });
        }
    }
    /**
     * Both toasts are posted through runOnUiThread for the same reason as showProfileUpdateMsg.
     */
    private void showTeacherExists() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "Employee Id Already Exists.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void showSchoolIdExists() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "School id already exists.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the first name, or blank when the value is empty, null, or the literal text "null".
     * TextUtils.isEmpty returns true for null, so the equalsIgnoreCase call never runs on a null
     * value. The helpers below follow the same pattern.
     */
    private void _setFirstNameOnUI(Student student) {
        String fname = student.getFName();
        if (TextUtils.isEmpty(fname) || fname.equalsIgnoreCase("null")) {
            _firstName.setText("");
        } else {
            _firstName.setText(fname);
        }

    }
    /**
     * The employee id field is filled from the student's PRN, the same value used as the old user
     * id in an update.
     */
    private void _setEmpId(Student student) {
        String tIdString = student.getS_PRN();
        if (TextUtils.isEmpty(tIdString) || tIdString.equalsIgnoreCase("null")) {
            tid.setText("");
        } else {
            tid.setText(tIdString);
        }
    }

    /**
     * The new school id field starts with the current school id, so an unchanged field sends the
     * same value back.
     */
    private void _setSchoolID(Student student) {
        String sID = student.getSchoolId();
        if (TextUtils.isEmpty(sID) || sID.equalsIgnoreCase("null")) {
            _NewSchoolID.setText("");
        } else {
            _NewSchoolID.setText(sID);
        }
    }


    private void _setMiddleNameOnUI(Student student) {
        String mname = student.getMName();

        if (TextUtils.isEmpty(mname) || mname.equalsIgnoreCase("null")) {
            _middle.setText("");
        } else {
            _middle.setText(mname);
        }
    }

    private void _setLastNameOnUI(Student student) {
        String lname = student.getLName();
        if (TextUtils.isEmpty(lname) || lname.equalsIgnoreCase("null")) {
            _lastName.setText("");
        } else {
            _lastName.setText(lname);
        }
    }

    /**
     * Shows the date of birth, reformatted by CommonFunctions.dateSplitsBySlash. A missing date,
     * an empty one, "null", or "0000-00-00" leaves the field blank.
     */
    private void _DobNameOnUI(Student student) {
        String dobtext;
        if (student.getDob() != null) {
            dobtext = student.getDob();

            if (TextUtils.isEmpty(dobtext) || dobtext.equalsIgnoreCase("null") || dobtext == null || dobtext.equals("0000-00-00")) {
                _dob.setText("");
            } else {
                _dob.setText(CommonFunctions.dateSplitsBySlash(dobtext));
            }
        } else {
            _dob.setText("");
        }
    }

    /**
     * Selects the gender by substring match against the stored text. Matching is case-sensitive,
     * so "Female" does not match "Male". Anything unrecognised, such as "M" or "f", falls back to
     * index 0, the "Select Gender" prompt.
     */
    private void _GenderNameOnUI(Student student) {
        String gendertext;
        if (student.getGender() != null) {
            gendertext = student.getGender();
            if (TextUtils.isEmpty(gendertext) || gendertext.equalsIgnoreCase("null") || gendertext == null) {
                genderSpinner.setSelection(0);
            } else if (gendertext.contains("Male")) {
                genderSpinner.setSelection(1);
            } else if (gendertext.contains("Female")) {
                genderSpinner.setSelection(2);
            }else if (gendertext.contains("Third Gender")) {
                genderSpinner.setSelection(3);
            } else {
                genderSpinner.setSelection(0);
            }
        } else {
            genderSpinner.setSelection(0);
        }
    }


    private void _EmailNameOnUI(Student student) {
        String emailtext = student.getEmailid();
        if (TextUtils.isEmpty(emailtext) || emailtext.equalsIgnoreCase("null")) {
            _email.setText("");
        } else {
            _email.setText(emailtext);
        }
    }

    private void _AddrNameOnUI(Student student) {
        String addtext = student.getAddress();
        if (TextUtils.isEmpty(addtext) || addtext.equalsIgnoreCase("null")) {
            _add.setText("");
        } else {
            _add.setText(addtext);
        }
    }

    private void _cityNameOnUI(Student student) {
        String citytext = student.getCity();
        if (TextUtils.isEmpty(citytext) || citytext.equalsIgnoreCase("null")) {
            _city.setText("");
        } else {
            _city.setText(citytext);
        }
    }

    private void _countryNameOnUI(Student student) {
        String countrytext = student.getCountry();
        if (TextUtils.isEmpty(countrytext) || countrytext.equalsIgnoreCase("null")) {
            _country.setText("");
        } else {
            _country.setText(countrytext);
        }
    }

    /**
     * Chooses the country-code spinner entry. A null code leaves the spinner as it is. A code
     * containing "91", or the literal "null", selects "+91" (index 0), and any other non-null code
     * selects "+1" (index 1).
     */
    private void _countryCodeOnUI(Student student) {
        String countrycode = null;
        if (student.getCountry_code() != null) {
            countrycode = student.getCountry_code();
            // The isEmpty test is checked first, so an empty code skips this branch and reaches
            // contains("91"), which is false, giving index 1.
            if (!TextUtils.isEmpty(countrycode) && countrycode.equalsIgnoreCase("null")) {
                spinner.setSelection(0);
            } else if (countrycode.contains("91")) {
                spinner.setSelection(0);
            } else {
                spinner.setSelection(1);
            }
        }
    }

    private void passwNameOnUI(Student student) {
        String passwtext = student.getPassword();
        if (TextUtils.isEmpty(passwtext) || passwtext.equalsIgnoreCase("null")) {
            _pasword.setText("");
        } else {
            _pasword.setText(passwtext);
        }

    }

    /**
     * Copies a loaded student into the form. The helpers above blank out empty or "null" text, and
     * the fields set directly below show whatever the student object holds.
     */
    private void displayBasicInfo(Student student) {

        _setEmpId(student);
        _setSchoolID(student);
        _setFirstNameOnUI(student);

        _setMiddleNameOnUI(student);
        _setLastNameOnUI(student);
        _DobNameOnUI(student);
        _GenderNameOnUI(student);
        _EmailNameOnUI(student);
        _AddrNameOnUI(student);
        _cityNameOnUI(student);
        _countryNameOnUI(student);
        passwNameOnUI(student);
        _countryCodeOnUI(student);


        // Numeric ids and the phone are turned into text with String.valueOf, so they are not
        // passed through the "null" filter used for the text fields.
        String phtext = String.valueOf(student.getPhone());
        _phone.setText(phtext);

        String g_textId = String.valueOf(student.getGroupMemberId());
        groupid.setText(g_textId);

        String mtext_Id = String.valueOf(student.getMemberId());
        stdid.setText(mtext_Id);

        String u_textId = String.valueOf(student.getId());
        userid.setText(u_textId);

        // These values go straight to setText. A TextView shows null text as empty, so a missing
        // value leaves its field blank.
        String statetext = student.getState();
        edt_state.setText(statetext);

        String depttext = student.getDept();
        edt_dept.setText(depttext);

        String yeartext = student.getYEAR();
        edt_year.setText(yeartext);

        String branchtext = student.getBranch();
        edt_branch.setText(branchtext);

        String semtext = student.getSemester();
        edt_semester.setText(semtext);

        String classtext = student.getClassName();
        edt_class.setText(classtext);

        String divtext = student.getDivName();
        edt_division.setText(divtext);

        String hobbiestext = student.getUser_Hobbies();
        edt_hobbies.setText(hobbiestext);


        // Glide loads the image as a bitmap without disk caching, using the placeholder until it
        // arrives. The target then wraps the bitmap in a circular drawable instead of showing it
        // square.
        String img = student.getImagepath();
        // The picture comes from the student selected at start, not from the freshly loaded one
        Glide.with(ProfileActivity.this)
                .load(ProfileActivity.this.student.getImagepath())
                .asBitmap()
                .centerCrop()
                .thumbnail(0.5f)
                .placeholder(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new BitmapImageViewTarget(_parentImg) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Called with the decoded bitmap. Setting a RoundedBitmapDrawable with
                        // setCircular clips it to a circle sized to the shorter side.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        _parentImg.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * Tapping the date-of-birth field opens the picker dialog through the activity-managed dialog
     * API.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edt_dob) {
            showDialog(DATE_PICKER_ID);
        }
    }

    /**
     * Glide's clearDiskCache has to run off the main thread, so it is started on a new plain
     * thread.
     */
    public void clearGlideCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        }).start();
    }

    /**
     * Builds the date picker the first time DATE_PICKER_ID is shown. Its starting date is parsed
     * from the student's stored date of birth, so this relies on getDob holding a date that
     * CommonFunctions.stringToDate can parse.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // The month is reduced by one because DatePicker months are 0-based. A stored
                // "1998-03-15" starts the picker at year 1998, month index 2, day 15.
                String oldDate = student.getDob();
                int y = Integer.parseInt(CommonFunctions.yearFromDate((CommonFunctions.stringToDate(oldDate))));
                int m = Integer.parseInt(CommonFunctions.monthNumberFromDate((CommonFunctions.stringToDate(oldDate)))) - 1;
                int d = Integer.parseInt(CommonFunctions.dayFromDate((CommonFunctions.stringToDate(oldDate))));

                // The dialog is created with the year, month and day fields and then moved to the
                // parsed date by updateDate.
                DatePickerDialog _date = new DatePickerDialog(this, pickerListener, year, month, day);
                _date.getDatePicker().updateDate(y, m, d);

                return _date;

        }
        return null;
    }
    /**
     * Receives the picked date, keeps it in the year, month and day fields and writes it into the
     * date-of-birth text field.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // The picker's 0-based month is stored as is and used that way for the Calendar below.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            Calendar calendarSelected = Calendar.getInstance();
            calendarSelected.set(Calendar.YEAR, year);
            calendarSelected.set(Calendar.MONTH, month); // WARNING month returns values 0-11, not 1-12!!
            calendarSelected.set(Calendar.DAY_OF_MONTH, day);

            // Difference in milliseconds between the activity's creation time and the picked date,
            // divided into whole days and then by 365 to give whole years.
            long diffInMillis = calendar.getTimeInMillis() - calendarSelected.getTimeInMillis();
            long age = diffInMillis / (60 * 60 * 24 * 1000) / 365; //years
            // The month is shifted to 1-based only for display, so picking March gives
            // selectedMonth 2 and then month 3 before CommonFunctions.returnMonthOfDate formats
            // it.
            month = month + 1;
            // The text is built as year, formatted month and day joined by hyphens.
            // updateUserProfile later converts it with a "yyyy-MMM-dd" format.
            _dob.setText(year + "-" + CommonFunctions.returnMonthOfDate(String.valueOf(month)) + "-" + day);
        }
    };

    /**
     * True when the camera permission is granted, checked before the photo options are offered.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(),
                CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * If the system says a rationale should be shown, only a toast pointing to the app settings
     * appears. Otherwise the runtime request is made and its answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA)) {
            Toast.makeText(getApplicationContext(), "To access Camera permission, Please allow in App Settings for camera functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA},
                    PERMISSION_REQUEST_CODE);
        }
    }

    private boolean readExternalStorage, canUseExternalStorage;

    /**
     * Permission results arrive in onRequestPermissionsResult, not onActivityResult, so sharing
     * the value 1 with SELECT_FILE does not mix the two.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Dispatches permission answers by request code. Only the first entry of grantResults is
     * checked, since each request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Camera result: a grant goes straight to the photo choice dialog, and a denial shows
            // a long snackbar on the outer layout.
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openOptoinDialog();

                } else {
                    Snackbar snackbar = Snackbar.make(_layout, "Permission Denied, You cannot access camera.", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    snackbar.show();

                }
                break;
            // A granted write permission sets canUseExternalStorage. The flag is only ever set to
            // true here, so once granted it is not cleared during this activity's life.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    canUseExternalStorage = true;
                }

                if (!canUseExternalStorage) {
                    Toast.makeText(this, "Cannot use this feature without requested permission", Toast.LENGTH_SHORT).show();
                }

            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readExternalStorage = true;
                }

                if (!readExternalStorage) {
                    Toast.makeText(this, "Cannot use this feature without requested permission", Toast.LENGTH_SHORT).show();
                }
        }
    }


    /**
     * Routes picker results by request code: 1 (SELECT_FILE) goes to the gallery handler and 0
     * (REQUEST_CAMERA) to the camera handler. Cancelled or failed results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == 0) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Scales the image so its width becomes maxSize, keeping the aspect ratio. For 800x600 with
     * maxSize 400, the ratio is 1.333, the width 400 and the height 300.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The cast to float keeps the fraction. Integer division would make a 800x600 image's
        // ratio 1 and distort the height.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 0) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Decodes the picked image, corrects its rotation, scales it to 400 pixels wide, hands it to
     * UpdateProfileFeatureController, shows it, and encodes it to Base64 for the next update.
     */
    private void onSelectFromGalleryResult(Intent data) {
        bm = null;

        if (data != null) {
            try {
                Uri selectedFile = data.getData();
                // Decodes from the content resolver stream. The file path is looked up separately
                // because EXIF orientation is read from a path.
                bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedFile));

                // The path comes from the MediaStore DATA column of the picked URI.
                String selectedFilePath = getRealPathFromURI(selectedFile);

                /** Update the bitmap with rotated image */
                bm = getRotatedBitmap(selectedFilePath, bm);

                /** Resize bitmap */
                bm = getResizedBitmap(bm, 400);

                // The resized bitmap is shared through the controller singleton so other screens
                // can reach it.
                UpdateProfileFeatureController.getInstance().setupdatedimg(bm);
                _parentImg.setImageBitmap(bm);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Encoding runs only when decoding worked, so a missing file leaves the previous base64
        // value in place.
        if (bm != null) {
            getBase64(bm);
        }


    }

    /**
     * Queries only the DATA column of the content URI and returns the value from the first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The cursor is moved to its first row before reading, because a fresh cursor is
        // positioned before the first row.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Rotates the bitmap by the angle in the file's EXIF orientation tag. Without read permission,
     * or if EXIF cannot be read, the orientation stays 0, no case matches and the bitmap is
     * returned unchanged.
     */
    private Bitmap getRotatedBitmap(String selectedFilePath, Bitmap bm) {
        ExifInterface ei = null;
        try {
            // Without storage read permission a request is started, but this call goes on with no
            // EXIF data.
            if (checkExtReadPermission()) {
                ei = new ExifInterface(String.valueOf(selectedFilePath));
            } else {
                requestExtPermission();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = 0;
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        }


        // Only pure 90, 180 and 270 degree tags are handled. Mirrored or normal orientations leave
        // the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                // A new rotated bitmap is created with filtering. A 90 degree turn swaps the
                // sides, so 400x300 becomes 300x400.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                Matrix matrix180 = new Matrix();
                matrix180.postRotate(180);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix180, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                Matrix matrix270 = new Matrix();
                matrix270.postRotate(270);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix270, true);
                break;
        }

        return bm;
    }

    /**
     * True when READ_EXTERNAL_STORAGE has been granted to the app.
     */
    private boolean checkExtReadPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Handles a camera result. It saves a JPEG copy when it can, then shows the image and encodes
     * it regardless of whether saving worked.
     */
    private void onCaptureImageResult(Intent data) {
        // Without an output URI the camera app returns a small thumbnail in the "data" extra,
        // which is what gets shown and uploaded.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 90 is used only for the saved copy. The upload uses getBase64's PNG
        // encoding.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // Each capture gets a unique file name from the current time in milliseconds, placed in
        // the root of external storage.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo = null;
        try {
            // The file is written only with write permission. Otherwise a request starts and this
            // capture is not saved.
            if (checkExtPermission()) {
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
            } else {
                requestExtPermission();
            }
            if (fo != null) {
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Display and encoding do not depend on the save, so the photo is still usable when
        // storage writing fails.
        _parentImg.setImageBitmap(thumbnail);
        getBase64(thumbnail);


    }

    /**
     * Runs the same rationale-or-request logic as requestPermission for storage. The answers
     * arrive under the two storage request codes.
     */
    private void requestExtPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getApplicationContext(), "To access external write permission, Please allow in App Settings to write to external storage functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Toast.makeText(getApplicationContext(), "To access external write permission, Please allow in App Settings to write to external storage functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    private boolean checkExtPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    byte[] imageBytes;

    /**
     * Compresses the bitmap into memory, keeps the bytes in imageBytes and stores the NO_WRAP
     * Base64 text in the base64 field, so the text has no line breaks. PNG is lossless, so the
     * quality value 50 has no effect on the output.
     */
    private String getBase64(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
        imageBytes = baos.toByteArray();

        base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        Log.i("Image", base64);
        return base64;
    }

    /**
     * Lists three actions. Taking a photo or choosing one starts an activity whose result comes
     * back through onActivityResult, and Cancel just closes the dialog.
     */
    private void openOptoinDialog() {

        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // The choice is identified by comparing item text, so these strings must match the
                // items array exactly.
                if (items[item].equals("Take Photo")) {

                    userChoosenTask = "Take Photo";
                    cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }

    /**
     * Looks up the package's requested permissions with GET_PERMISSIONS and returns true when one
     * equals the given name exactly. A missing package or an empty list gives false.
     */
    public boolean hasPermissionInManifest(Context context, String permissionName) {
        final String packageName = context.getPackageName();
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            final String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null && declaredPermissions.length > 0) {
                for (String p : declaredPermissions) {
                    if (p.equals(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the system camera with REQUEST_CAMERA, so the result goes to onCaptureImageResult.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        hasPermissionInManifest(this, "android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the external images collection for picking, with SELECT_FILE so the result goes to
     * onSelectFromGalleryResult.
     */
    private void galleryIntent() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Accepts the three spinner genders plus "M" and "F", all ignoring case. The "Select Gender"
     * prompt is rejected.
     */
    boolean isGenderValid(String gender) {
        return gender.equalsIgnoreCase("Male") || gender.equalsIgnoreCase("Female") || gender.equalsIgnoreCase("F") || gender.equalsIgnoreCase("M")|| gender.equalsIgnoreCase("Third Gender");
    }



    /**
     * At least 7 characters, so a 6-character password fails with the "greater than 6" toast.
     */
    private boolean checkPasswordLength(String pa) {
        return pa.length() >= 7;
    }

    /**
     * Builds the update request from the validated form and the current student, sends it
     * asynchronously, and closes the screen only when the server returns status 200.
     */
    private void updateUserProfile(String userId, String em, String firstNaame, String fname, String lname, String dobb, String uAddress,
                                   String uCity, String userCountry, String userGender, String userPassword, String userPhone, String state, String schoolId,
                                   String cont, String muId, String img64, String New_schoolID, String tID,
                                   String dept, String std_Year, String u_Branch, String u_Sem, String u_Class, String u_div, String hobby) {

        progressDialog = CommonFunctions.showProgress(ProfileActivity.this, "Please wait...");
        progressDialog.show();
        AuthenticationApi apiService = ApiClient.getClient().create(AuthenticationApi.class);
        InputUpdateProfile input = new InputUpdateProfile();

        // tID is the trimmed employee id text from the form, while userId is the student's PRN
        // passed in by _handleUpdateEvents.
        input.setNewUserId(tID);                                                        // NEW USER ID
        input.setUserId(userId);                                                        // OLD USER ID
        input.setSchoolId(schoolId);                                                    // Old school id
        input.setNewSchoolId(New_schoolID);                                             // New school id
        input.setUserEmail(em);                                                         // Email
        input.setUserFName(firstNaame);                                                 // First_Name
        input.setUserFathername(fname);                                                 // Middle_Name
        input.setUserLName(lname);                                                      // LAST NAME
        input.setUserAddress(uAddress);                                                 // Address
        input.setUserCity(uCity);                                                       // City
        input.setUserCountry(userCountry);                                              // Country
        input.setUserGender(userGender);                                                // Gender
        input.setUserPassword(userPassword);                                            // Password
        input.setUserPhone(userPhone);                                                  // Phone No
        input.setState(state);                                                          // State

        input.setCountryCode(cont);                                                     // Country Code

        // Meid is read straight from the student field rather than from the muId argument. Both
        // come from student.getId() in the only shown caller.
        input.setUserMeid(String.valueOf(student.getId()));                                       // Meid

        input.setUserDepartment(dept);                                                  // Department
        input.setStdYear(std_Year);                                                     // Year
        input.setUserBranch(u_Branch);                                                  // Branch
        input.setUserSemester(u_Sem);                                                   // Semester
        input.setUserClass(u_Class);                                                    // Class
        input.setUserDiv(u_div);                                                        // Division
        input.setUserHobbies(hobby);                                                    // Hobby
        // The current image path is always sent. The Base64 field carries a new photo only if one
        // was picked, and is otherwise empty.
        input.setUserImage(student.getImagepath());                                               // Image path
        input.setUserImagebase64(img64);                                            // Image Base64 string

        // The date-of-birth text is converted by CommonFunctions.convertDateFormatDOB using a
        // "yyyy-MMM-dd" formatter before sending.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MMM-dd");
        input.setUserDob(CommonFunctions.convertDateFormatDOB(dobb, myFormat));

        Call<OutputUpdateProfile> call = apiService.updateProfile(input);
        call.enqueue(new Callback<OutputUpdateProfile>() {
            @Override
            public void onResponse(Call<OutputUpdateProfile> call, Response<OutputUpdateProfile> response) {
                Log.e("TAG", "Profile response : " + new Gson().toJson(response.body()));

                if (response.body() != null) {
                    // On 200 the form is locked again and the activity finishes. Any other status
                    // keeps the screen open with a failure toast so the user can retry.
                    if (response.body().getResponseStatus() == 200) {
                        showProfileUpdateMsg(true);
                        _editableFieldsFalse();
                        finish();
                    } else {
                        showProfileUpdateMsg(false);
                    }
                } else {
                    // A null body is treated as a server error and the form stays editable.
                    CommonFunctions.showToast("Server Error");
                }

                // Cancelled after every response. The Activity.cancel call works even if the
                // activity has already begun finishing above.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<OutputUpdateProfile> call, Throwable t) {
                // Log error here since request failed
                progressDialog.cancel();
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * The toolbar's up arrow behaves like the back button, and the event still goes on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        switch (i) {
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
