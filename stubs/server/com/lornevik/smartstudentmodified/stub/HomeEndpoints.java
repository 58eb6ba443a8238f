package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.posts;
import static com.lornevik.smartstudentmodified.stub.StubData.status;

/**
 * Endpoints of the backend stand-in for home screen, profile, sync and points refresh: the
 * student's profile, its update from the profile form, and the profile step of the sync. The
 * home screen's other requests share their paths with other areas and are answered there: the
 * balances (display_student_allpoints.php) and the teachers (student_subjectlistTeacher.php) by
 * PeopleEndpoints, the sponsors near the device (map_service_API_V3.php) by CouponEndpoints.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register() {
        StubServer.register("core/Version4/student_profileAPI.php", request -> {
            JSONObject student = student(request.optString("std_PRN"), request.optString("school_id"));
            return student == null ? status(204, "Record not found") : posts(new JSONArray().put(profile(student)));
        });
        StubServer.register("core/Version3/login_student2.php", request -> {
            JSONObject student = AccountEndpoints.student(request.optString("User_Type"), request.optString("User_Name"),
                    request.optString("College_Code"));
            if (student == null || !student.optString("std_password").equals(request.optString("User_Pass")))
                return status(204, "Invalid user name or password");
            return posts(new JSONArray().put(profile(student)));
        });
        StubServer.register("core/Version3/update_student_profile_webservice_V1.php", HomeEndpoints::updateProfile);
    }

    /** The student of that PRN in that school, or null. */
    private static JSONObject student(String prn, String school) throws JSONException {
        JSONObject student = find("students", "std_PRN", prn);
        return student != null && student.optString("school_id").equalsIgnoreCase(school) ? student : null;
    }

    /** The student row as the profile replies send it (without the server's own fields). */
    private static JSONObject profile(JSONObject student) throws JSONException {
        JSONObject copy = new JSONObject(student.toString());
        copy.remove("otp");
        copy.remove("gcm_id");
        return copy;
    }

    /** Changes the student named by school_id and User_id (the PRN) as the profile form sends it. */
    private static JSONObject updateProfile(JSONObject request) throws JSONException {
        JSONObject student = student(request.optString("User_id"), request.optString("school_id"));
        if (student == null)
            return status(204, "No such student");
        String newPrn = request.optString("newUser_id").trim();
        JSONObject holder = newPrn.isEmpty() ? null : find("students", "std_PRN", newPrn);
        if (holder != null && holder != student)
            return status(409, "Employee id already exists");
        String newSchool = request.optString("new_school_id").trim();
        if (!newSchool.isEmpty() && !newSchool.equalsIgnoreCase(student.optString("school_id"))
                && find("schools", "school_id", newSchool) == null)
            return status(204, "No such school");
        String[][] fields = {{"User_email", "std_email"}, {"User_FName", "std_name"}, {"User_fathername", "std_Father_name"},
                {"User_LName", "std_lastname"}, {"User_Phone", "std_phone"}, {"User_gender", "std_gender"},
                {"User_address", "std_address"}, {"User_city", "std_city"}, {"state", "std_state"},
                {"User_country", "std_country"}, {"User_department", "std_dept"}, {"std_year", "std_year"},
                {"User_branch", "std_branch"}, {"User_semester", "std_semester"}, {"User_class", "std_class"},
                {"User_div", "std_div"}, {"User_hobbies", "std_hobbies"}};
        for (String[] field : fields) {
            if (request.has(field[0]))
                student.put(field[1], request.optString(field[0]));
        }
        if (!request.optString("User_password").isEmpty())
            student.put("std_password", request.optString("User_password"));
        if (request.has("country_code"))
            student.put("country_code", request.optString("country_code").replace("+", ""));
        student.put("std_complete_name", (student.optString("std_name") + " " + student.optString("std_lastname")).trim());
        student.put("std_dob", dob(request.optString("User_dob"), student.optString("std_dob")));
        if (!request.optString("User_imagebase64").isEmpty())
            student.put("std_img_path", "https://service.example/core/student_image/" + student.optString("id") + ".png");
        if (!newPrn.isEmpty() && !newPrn.equals(student.optString("std_PRN"))) {
            JSONArray taken = StubData.table("student_subjects");
            for (int i = 0; i < taken.length(); i++) {
                if (taken.getJSONObject(i).optString("std_PRN").equals(student.optString("std_PRN")))
                    taken.getJSONObject(i).put("std_PRN", newPrn);
            }
            student.put("std_PRN", newPrn);
        }
        if (!newSchool.isEmpty())
            student.put("school_id", newSchool);
        return status(200, "Profile updated successfully");
    }

    /** The date of birth the form sends ("2004-May-17") as the server keeps it ("2004-05-17"). */
    private static String dob(String sent, String old) {
        if (sent.trim().isEmpty())
            return old;
        for (String pattern : new String[]{"yyyy-MMM-dd", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(format.parse(sent.trim()));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return sent;
    }
}
