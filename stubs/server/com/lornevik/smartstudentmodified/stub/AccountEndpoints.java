package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.status;

/**
 * Account endpoints of the backend stand-in: log in (password, one-time password, social), GCM
 * id, log out, terms, error log, password reset by OTP or mail, member-id and school-id look-ups,
 * the school choice after login and quick sign-up.
 */
public final class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String lastOtp;

    private AccountEndpoints() {
    }

    static void register() {
        StubServer.register("core/Version3/login_student_V4.php", AccountEndpoints::login);
        StubServer.register("core/Version3/update_gcm_id_ws.php", request -> {
            JSONObject student = find("students", "id", request.optString("user_id"));
            if (student == null)
                return status(204, "No such user");
            student.put("gcm_id", request.optString("GCM_Id"));
            return status(200, "GCM id updated");
        });
        StubServer.register("core/Version3/logout_student_API_v1.php", request -> {
            JSONObject student = find("students", "id", request.optString("student_id"));
            if (student == null)
                student = find("students", "member_id", request.optString("student_id"));
            if (student == null || !student.optString("std_PRN").equals(request.optString("std_prn")))
                return status(204, "No such student");
            student.remove("gcm_id");
            return status(200, "Logged out");
        });
        StubServer.register("core/Version4/accept_terms_V1.php", request -> {
            JSONObject student = find("students", "id", request.optString("user_id"));
            if (student == null || !student.optString("school_id").equals(request.optString("college_code")))
                return status(204, "No such student");
            student.put("is_accept_terms", request.optString("accept_terms"));
            return status(200, "Terms accepted");
        });
        StubServer.register("core/error_log_ws.php", request -> {
            StubData.table("error_log").put(request);
            return status(200, "Error logged");
        });

        // one-time passwords: sent (kept on the account's row), verified, then used
        StubServer.register("core/Version6/login_with_otp.php", request -> sendOtp(
                people(request.optString("User_email"), request.optString("User_phone"), request.optString("User_school"), false)));
        StubServer.register("core/Version6/verify_otp.php", request -> verifyOtp(
                people(request.optString("User_email"), request.optString("User_phone"), null, false), request.optString("otp")));
        StubServer.register("core/Version6/update_password.php", request -> {
            for (JSONObject student : people(request.optString("User_email"), request.optString("User_phone"), request.optString("User_school"), false)) {
                if (student.remove("otp_verified") != null) {
                    student.put("std_password", request.optString("new_password"));
                    return status(200, "Password updated successfully");
                }
            }
            return status(204, "Please verify the OTP first");
        });
        StubServer.register("core/api2/api2.php?x=send_otp", request -> sendOtp(
                people(request.optString("email_id"), request.optString("phone_number"), null, true)));
        StubServer.register("core/api2/api2.php?x=varify_otp", request -> verifyOtp(
                people(request.optString("email_id"), request.optString("phone_number"), null, true), request.optString("otp")));
        StubServer.register("core/Version4/display_student_teacher_info.php", request -> {
            JSONArray members = new JSONArray();
            for (JSONObject person : people(request.optString("email"), request.optString("phone"), null, true)) {
                boolean student = person.has("std_PRN");
                JSONObject school = find("schools", "school_id", person.optString("school_id"));
                members.put(new JSONObject().put("member_id", person.optString("member_id"))
                        .put("name", person.optString(student ? "std_complete_name" : "name"))
                        .put("school_id", person.optString("school_id"))
                        .put("school_name", school != null ? school.optString("school_name") : person.optString("std_school_name", null))
                        .put("user_type", student ? "student" : "teacher"));
            }
            return members.length() == 0 ? status(204, "No member id found") : StubData.posts(members);
        });

        // password by mail, social login
        StubServer.register("core/Version4/forgetpassword_webservice.php", request -> {
            JSONObject student = find("students", "std_email", request.optString("email"));
            if (student == null)
                return status(204, "This email id is not registered");
            StubData.table("mails").put(new JSONObject().put("to", student.optString("std_email"))
                    .put("subject", "Your password").put("body", student.optString("std_password")));
            return status(200, "Your password has been sent to your email id");
        });
        StubServer.register("core/Version3/social_login_webservice.php", request -> {
            JSONObject student = find("students", "std_email", request.optString("User_Email"));
            if (student == null)
                return status(204, "No student with this email id");
            for (String key : new String[]{"fb_id", "gplus_id", "linkedin_id"})
                if (!request.optString(key).isEmpty())
                    student.put(key, request.optString(key));
            return StubData.posts(new JSONArray().put(student));
        });

        // school id look-up: countries, then states of a country, then cities of a state; then schools
        StubServer.register("core/Version5/city_state_list.php", request -> {
            if (!"1234".equals(request.optString("keyState")))
                return status(204, "Invalid key");
            String country = request.optString("country");
            String state = request.optString("state");
            String level = !state.isEmpty() ? "city_sub_district" : !country.isEmpty() ? "state_name" : "country";
            JSONArray rows = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            JSONArray cities = StubData.table("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                if ((country.isEmpty() || country.equals(city.optString("country")))
                        && (state.isEmpty() || state.equals(city.optString("state_name")))
                        && seen.add(city.optString(level)))
                    rows.put(city);
            }
            return rows.length() == 0 ? status(204, "No record found") : StubData.posts(rows);
        });
        StubServer.register("core/Version6/display_school_details_ws.php", request -> {
            JSONArray found = new JSONArray();
            for (JSONObject school : rows("schools")) {
                if (school.optString("city").equalsIgnoreCase(request.optString("city"))
                        && school.optString("state").equalsIgnoreCase(request.optString("state")))
                    found.put(new JSONObject().put("school_id", school.optString("school_id"))
                            .put("school_name", school.optString("school_name"))
                            .put("scadmin_city", school.optString("city")).put("scadmin_state", school.optString("state")));
            }
            return found.length() == 0 ? status(204, "No school found") : StubData.posts(found);
        });

        // school choice after login (students without a school)
        StubServer.register("core/Version3/display_school_list.php", request -> {
            if (!"123".equals(request.optString("api_key")))
                return status(204, "Invalid api key");
            JSONArray posts = new JSONArray();
            for (JSONObject school : rows("schools"))
                posts.put(new JSONObject().put("post", new JSONObject().put("school_id", school.optString("school_id"))
                        .put("school_name", school.optString("school_name"))));
            return StubData.posts(posts);
        });
        StubServer.register("webservices/addNewUserPass_V5", request -> {
            JSONObject student = find("students", "id", request.optString("user_id"));
            JSONObject school = find("schools", "school_id", request.optString("new_school_id"));
            String prn = request.optString("newUser_id");
            if (student == null || school == null || prn.isEmpty())
                return status(204, "No such student or school");
            for (JSONObject other : rows("students"))
                if (other != student && prn.equals(other.optString("std_PRN")) && school.optString("school_id").equals(other.optString("school_id")))
                    return status(204, "This PRN is already used in " + school.optString("school_name"));
            student.put("school_id", school.optString("school_id")).put("std_school_name", school.optString("school_name"))
                    .put("std_PRN", prn).put("status", "no");
            return status(200, "School updated");
        });

        // quick sign-up: the school id first, then the account
        StubServer.register("core/Version3/quick_register_search.php", request -> {
            JSONObject school = find("schools", "school_id", request.optString("school_id"));
            return school == null ? status(204, "Invalid school id") : status(200, school.optString("school_name"));
        });
        StubServer.register("core/Version4/quickregistration_ws_v1.php", AccountEndpoints::quickRegistration);
        // the login screen's help links (display_video_pdf_url.php) are OtherEndpoints'
    }

    /** The student that the login type and user name name, within the school where the type needs one. */
    static JSONObject student(String type, String user, String school) throws JSONException {
        JSONObject student;
        switch (type) {
            case "Email": student = find("students", "std_email", user); break;
            case "Mobile-No": student = find("students", "std_phone", user); break;
            case "PRN": student = find("students", "std_PRN", user); break;
            case "MemberID": return find("students", "member_id", user);
            default: return null;
        }
        return student != null && student.optString("school_id").equalsIgnoreCase(school) ? student : null;
    }

    private static JSONObject login(JSONObject request) throws JSONException {
        String type = request.optString("User_Type");
        JSONObject student = student(type, request.optString("User_Name"), request.optString("College_Code"));
        if (student == null)
            return status(204, "No student found with this " + type);
        String otp = request.optString("otp");
        boolean ok = otp.isEmpty() ? student.optString("std_password").equals(request.optString("User_Pass"))
                : otp.equals(student.optString("otp"));
        if (!ok)
            return status(204, otp.isEmpty() ? "Invalid password" : "Invalid OTP");
        student.remove("otp");
        return StubData.posts(new JSONArray().put(student));
    }

    /** The rows of a table, as a list. */
    private static List<JSONObject> rows(String table) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = StubData.table(table);
        for (int i = 0; i < all.length(); i++)
            rows.add(all.getJSONObject(i));
        return rows;
    }

    /**
     * The students (and teachers, when asked) with the email address or mobile number sent (the one
     * not empty), within the school when one is named.
     */
    private static List<JSONObject> people(String email, String phone, String school, boolean teachers) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String table : teachers ? new String[]{"students", "teachers"} : new String[]{"students"}) {
            String prefix = table.equals("students") ? "std_" : "";
            for (JSONObject row : rows(table)) {
                boolean match = !email.isEmpty() ? email.equalsIgnoreCase(row.optString(prefix + "email"))
                        : !phone.isEmpty() && phone.equals(row.optString(prefix + "phone"));
                if (match && (school == null || school.equalsIgnoreCase(row.optString("school_id"))))
                    found.add(row);
            }
        }
        return found;
    }

    /** The OTP sent last (to a mobile number or e-mail address), as the phone gets it; null before any. */
    public static String lastOtp() {
        return lastOtp;
    }

    /** Keeps a new 4-digit OTP on each account found (as the mail or SMS would carry it). */
    private static JSONObject sendOtp(List<JSONObject> accounts) throws JSONException {
        if (accounts.isEmpty())
            return status(204, "No account found with this email id or mobile number");
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        for (JSONObject account : accounts) {
            account.put("otp", otp);
            account.remove("otp_verified");
        }
        lastOtp = otp;
        return status(200, "OTP sent successfully");
    }

    /** The OTP is used up when it matches; the account is then marked verified. */
    private static JSONObject verifyOtp(List<JSONObject> accounts, String otp) throws JSONException {
        boolean verified = false;
        for (JSONObject account : accounts) {
            if (!otp.isEmpty() && otp.equals(account.optString("otp"))) {
                account.remove("otp");
                account.put("otp_verified", true);
                verified = true;
            }
        }
        return verified ? status(200, "OTP verified") : status(204, "Invalid OTP");
    }

    /** Adds a student to a known school unless the email address is taken. */
    private static JSONObject quickRegistration(JSONObject request) throws JSONException {
        JSONObject school = find("schools", "school_id", request.optString("school_id"));
        if (school == null)
            return status(204, "Invalid school id");
        if (find("students", "std_email", request.optString("emailid")) != null)
            return status(204, "This email id is already registered");
        int id = 0;
        for (JSONObject student : rows("students"))
            id = Math.max(id, student.optInt("id"));
        id++;
        String first = request.optString("firstname");
        String last = request.optString("lastname");
        JSONObject student = new JSONObject().put("id", id).put("member_id", "M" + id)
                .put("std_password", request.optString("password")).put("std_complete_name", first + " " + last)
                .put("std_name", first).put("std_lastname", last).put("std_email", request.optString("emailid"))
                .put("std_phone", request.optString("phonenumber")).put("country_code", request.optString("countrycode"))
                .put("school_id", school.optString("school_id")).put("std_school_name", school.optString("school_name"))
                .put("std_PRN", "").put("Iscoordinator", "N").put("status", "no").put("is_accept_terms", "0")
                .put("tnc_link", "https://service.example/terms")
                .put("platform_source", request.optString("platform_source"))
                .put("green", "0").put("yellow", "0").put("blue", "0").put("water", "0").put("brown", "0").put("purple", "0");
        StubData.table("students").put(student);
        return StubData.posts(new JSONArray().put(new JSONObject().put("firstname", first).put("id", String.valueOf(id))
                .put("password", request.optString("password"))));
    }
}
