package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.status;

/**
 * Endpoints of the backend stand-in for logs and wallet: the reward, blue, yellow, purple, brown,
 * water and soft-reward logs, buying water points with a card and soft rewards with green points,
 * the used cookie-coupon log and the vendor coupons of the wallet and of the used-coupon log
 * (tables of seed/logs.json; people and teachers from seed/core.json). The wallet's SmartCookie
 * coupons (display_couponlist_webservice.php) come from CouponEndpoints and the online-course log
 * (fetchDataFromtbl_student_point_V5) from RequestEndpoints; logs.json adds the student's
 * online-course points to that one's student_point table.
 * Lists whose request carries an offset answer PAGE rows from it: 204 when the student has no
 * rows at all, 224 when the offset is past the last row.
 */
final class LogEndpoints {
    /** Rows a page of the paged logs holds. */
    private static final int PAGE = 10;
    private static final String V3 = "core/Version3/";

    private LogEndpoints() {
    }

    static void register() {
        StubServer.register(V3 + "get_rewardpointofstudent_teacherandactivitywise_webservice.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : rows("reward_log", "stud_id", request.optString("stud_id")))
                rows.put(copy(row, "id", "sc_list", "total_point", "Date", "method", "activity_type")
                        .put("t_name", teacherName(row)));
            return page(rows, request, "No reward points found");
        });
        StubServer.register(V3 + "studentoradmin_blue_pointslog_webservice.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : studentRows("blue_log", "std_PRN", request, "std_PRN"))
                if (row.optString("entities_id").equals(request.optString("entities_id")))
                    rows.put(copy(row, "ThanQ Reason", "Points", "Point Date").put("Name", teacherName(row)));
            return page(rows, request, "No ThanQ points found");
        });
        StubServer.register(V3 + "yellowpoints_log.php", request -> yellowLog(request, "sender_PRN", "receiver_PRN"));
        StubServer.register(V3 + "yellowpoints_fromfriends_webservice.php", request -> yellowLog(request, "receiver_PRN", "sender_PRN"));
        StubServer.register(V3 + "purple_pointslog.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : studentRows("purple_log", "std_PRN", request, "std_PRN"))
                rows.put(copy(row, "reason", "points", "point_date").put("std_name", row.optString("parent_name")));
            return page(rows, request, "No family points found");
        });
        StubServer.register(V3 + "brown_point_log_student_teacher.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : studentRows("brown_log", "user_id", request, "user_id"))
                if (row.optString("entity_id").equals(request.optString("entity_id")))
                    rows.put(copy(row, "sc_point", "reason", "point_date"));
            return page(rows, request, "No brown points found");
        });
        StubServer.register(V3 + "purchase_water_point_log_student_teacher_parent.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : rows("water_log", "user_id", request.optString("user_id")))
                if (row.optString("entity_id").equals(request.optString("entity_id")))
                    rows.put(copy(row, "coupon_id", "points", "issue_date"));
            return page(rows, request, "No water points purchased yet");
        });
        StubServer.register(V3 + "purchase_water_point_student_teacher_parent_school_admin.php", LogEndpoints::purchaseWater);
        StubServer.register(V3 + "Get_user_softrewards_API.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : studentRows("soft_reward_log", "stud_prn", request, "stud_prn"))
                if (row.optString("userType").equals(request.optString("user_type")))
                    rows.put(copy(row, "reward_id", "userType", "rewardType", "point", "imagepath", "date"));
            return page(rows, request, "No soft rewards purchased yet");
        });
        StubServer.register(V3 + "softrewardslist_API.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : rows("soft_rewards", "user", request.optString("user_type")))
                rows.put(copy(row, "softrewardId", "user", "rewardType", "fromRange", "imagepath"));
            return page(rows, request, "No soft rewards for " + request.optString("user_type"));
        });
        StubServer.register(V3 + "purchase_soft_reward_point_stud_API.php", LogEndpoints::purchaseSoftReward);
        StubServer.register(V3 + "usedsmartcookie_coupon_v1.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : rows("used_cookie_coupons", "std_id", request.optString("std_id")))
                if (row.optString("school_id").equals(request.optString("school_id")))
                    rows.put(copy(row, "coupon_id", "product_name", "sponsor_name", "points", "date"));
            return page(rows, request, "No used coupons found");
        });
        StubServer.register(V3 + "show_selected_vendor_coupons_ws.php", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject row : rows("wallet_vendor_coupons", "user_id", request.optString("user_id")))
                if (row.optString("entity").equals(request.optString("entity"))
                        && row.optString("coupon_status").equals(request.optString("coupon_status")))
                    rows.put(row);
            return page(rows, request, "No " + request.optString("coupon_status") + " vendor coupons found");
        });
    }

    /** Points shared by the student (to friends) or received by the student (from friends). */
    private static JSONObject yellowLog(JSONObject request, String studentField, String otherField) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject row : studentRows("yellow_log", studentField, request, "std_PRN")) {
            JSONObject other = find("students", "std_PRN", row.optString(otherField));
            rows.put(copy(row, "reason", "points", "date")
                    .put("std_name", other == null ? row.optString(otherField) : other.optString("std_complete_name")));
        }
        return page(rows, request, "No shared points found");
    }

    /** Redeems an unused water-point card of the user's school: its points go to the student's water balance and into the log. */
    private static JSONObject purchaseWater(JSONObject request) throws JSONException {
        JSONObject student = find("students", "id", request.optString("user_id"));
        if (student == null || !student.optString("school_id").equals(request.optString("school_id")))
            return status(204, "No such student");
        JSONObject card = find("water_cards", "card_no", request.optString("card_no").trim());
        if (card == null || !card.optString("school_id").equals(request.optString("school_id")))
            return status(204, "Invalid card number");
        if (!card.optString("used_by").isEmpty())
            return status(409, "This card has already been used");
        int points = card.optInt("points");
        card.put("used_by", student.optString("id"));
        student.put("water", String.valueOf(student.optInt("water") + points));
        StubData.table("water_log").put(new JSONObject().put("user_id", student.optString("id"))
                .put("entity_id", request.optString("entity_id")).put("coupon_id", card.optString("card_no"))
                .put("points", String.valueOf(points)).put("issue_date", now()));
        return status(200, points + " water points added");
    }

    /** Buys a soft reward with green points: the price leaves the balance and the purchase goes into the log. */
    private static JSONObject purchaseSoftReward(JSONObject request) throws JSONException {
        JSONObject student = find("students", "std_PRN", request.optString("stud_prn"));
        if (student == null || !student.optString("school_id").equals(request.optString("school_id")))
            return status(204, "No such student");
        JSONObject reward = find("soft_rewards", "softrewardId", request.optString("softreward_id"));
        if (reward == null || !reward.optString("user").equals("Student"))
            return status(204, "No such soft reward");
        int price = reward.optInt("fromRange");
        int green = student.optInt("green");
        if (green < price)
            return status(409, "Not enough reward points: " + reward.optString("rewardType") + " needs " + price + ", you have " + green);
        student.put("green", String.valueOf(green - price));
        StubData.table("soft_reward_log").put(new JSONObject().put("stud_prn", student.optString("std_PRN"))
                .put("school_id", student.optString("school_id")).put("reward_id", reward.optString("softrewardId"))
                .put("userType", "Student").put("rewardType", reward.optString("rewardType"))
                .put("point", String.valueOf(price)).put("imagepath", reward.optString("imagepath")).put("date", now()));
        return status(200, reward.optString("rewardType") + " purchased");
    }

    /**
     * The rows from the request's offset on, at most PAGE of them (all rows when the request sends
     * no offset); 204 when there are none at all, 224 when the offset is past the last one.
     */
    private static JSONObject page(JSONArray rows, JSONObject request, String none) throws JSONException {
        if (rows.length() == 0)
            return status(204, none);
        if (!request.has("offset"))
            return StubData.posts(rows);
        int offset = Math.max(0, request.optInt("offset"));
        if (offset >= rows.length())
            return status(224, "No more records");
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(rows.length(), offset + PAGE); i++)
            page.put(rows.get(i));
        return StubData.posts(page);
    }

    /** The rows of the table whose field equals the value. */
    private static List<JSONObject> rows(String table, String field, String value) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = StubData.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString(field).equals(value))
                found.add(row);
        }
        return found;
    }

    /** The rows of the table whose field holds the request's value of the key, in the request's school_id. */
    private static List<JSONObject> studentRows(String table, String field, JSONObject request, String key) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table, field, request.optString(key)))
            if (row.optString("school_id").equals(request.optString("school_id")))
                found.add(row);
        return found;
    }

    /** The name of the row's teacher (teachers of core.json), else the name the row carries. */
    private static String teacherName(JSONObject row) throws JSONException {
        JSONObject teacher = find("teachers", "teacher_id", row.optString("teacher_id"));
        return teacher != null ? teacher.optString("name") : row.has("t_name") ? row.optString("t_name") : row.optString("Name");
    }

    private static JSONObject copy(JSONObject row, String... fields) throws JSONException {
        JSONObject copy = new JSONObject();
        for (String field : fields)
            copy.put(field, row.opt(field) == null ? "" : row.opt(field));
        return copy;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
