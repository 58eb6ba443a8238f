/*
 * Decides where the app opens after launch. It loads the stored user row into a Student and
 * publishes it to LoginFeatureController. If the login flag is set and a student is selected, it
 * opens SchoolListActivity or AddAdvertisement; otherwise it clears the session and opens
 * LoginActivity. It always finishes itself afterwards.
 */
package com.lornevik.smartstudentmodified;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.NewRegisterStudent.SchoolListActivity;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import java.io.File;
import java.util.ArrayList;

public class BaseActivity extends Activity {
    ArrayList<Student> arr_student = new ArrayList<>();
    Student student;
    private Dbhelper dbhelper;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the controller is read on the next line. If USERTABLE is empty nothing
        // is set, so the next line gets whatever student the controller already held.
        GetUserInfo();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        if (Boolean.valueOf(SmartCookieSharedPreferences.getLoginFlag()) && this.student != null) {
            if (this.student != null) {
                // With a null status only the school id decides: "open" in any case leads to the
                // school list, anything else to AddAdvertisement.
                if (this.student.getStatus() == null) {
                    if (this.student.getSchoolId().equalsIgnoreCase("open")) {
                        startActivity(new Intent(this, SchoolListActivity.class));
                    } else {
                        _startAdd();
                    }
                } else if (this.student.getStatus().equals("yes") || this.student.getSchoolId().equalsIgnoreCase("open")) {
                    startActivity(new Intent(this, SchoolListActivity.class));
                } else {
                    _startAdd();
                }
            }
            // Only reached when a student was loaded; an empty USERTABLE falls through to login.
            finish();
            return;
        }
        // Any login flag other than "true" (ignoring case), or no stored student, clears the
        // stored session before showing login.
        SmartCookieSharedPreferences.Logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void _startAdd() {
        startActivity(new Intent(this, AddAdvertisement.class));
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only request code 10 is handled; results for any other code are ignored.
        if (i != 10) {
            return;
        }
        // Only the first result is checked, and 0 is PERMISSION_GRANTED; an empty array, as on a
        // cancelled request, counts as denied.
        if (iArr.length <= 0 || iArr[0] != 0) {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the first row's columns by fixed index into the Student constructor; the integer column
     * 1 fills the first two arguments and, as text, a later one. It stores the result as the
     * controller's one-element list and selected student, then closes the cursor and database.
     */
    public void GetUserInfo() {
        this.dbhelper = MainApplication.dbhelper;
        this.database = this.dbhelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("SELECT * FROM USERTABLE", null);
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                this.student = new Student(cursor.getInt(1), cursor.getInt(1), cursor.getString(14), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(15), cursor.getString(16), cursor.getString(10), cursor.getString(11), cursor.getString(9), cursor.getString(18), cursor.getString(17), cursor.getString(8), cursor.getString(7), cursor.getString(2), cursor.getString(12), cursor.getString(13), cursor.getString(23), cursor.getString(24), cursor.getString(20), cursor.getString(21), cursor.getString(19), cursor.getString(22), cursor.getString(27), cursor.getString(29), cursor.getString(25), cursor.getString(26), cursor.getString(30), String.valueOf(cursor.getInt(1)), cursor.getString(31), cursor.getString(32), cursor.getString(33));
                this.arr_student.add(this.student);
                LoginFeatureController.getInstance().set_studentList(this.arr_student);
                LoginFeatureController.getInstance().setSeletedStudent(this.student);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            cursor.close();
            this.database.close();
            throw th;
        }
        cursor.close();
        this.database.close();
    }

    /**
     * Deletes depth-first, because File.delete removes only an empty directory. The first failure
     * stops the walk and returns false, leaving later entries in place.
     */
    public static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteDir(new File(file, name))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
