package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.status;

/**
 * Account endpoints of the backend stand-in: log in, GCM id, log out, terms, error log.
 */
final class AccountEndpoints {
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
}
