package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.status;
import static com.lornevik.smartstudentmodified.stub.StubData.table;

/**
 * Endpoints of the backend stand-in for others menu, help (also the login screen's), social
 * points, blog, feedback and suggesting a vendor. Seed: seed/others.json (help_links,
 * social_media, social_claims, blog_posts, blog_points, feedback_questions, subject_feedback,
 * suggested_sponsors); people and balances: the students of seed/core.json.
 */
final class OtherEndpoints {
    /** Blog posts a page of DisplayBlog_API.php holds. */
    private static final int BLOG_PAGE = 10;
    /** How far "around the current location" reaches, in km. */
    private static final double NEAR_KM = 50;

    private OtherEndpoints() {
    }

    static void register() {
        StubServer.register("core/Version4/display_video_pdf_url.php", OtherEndpoints::helpLinks);
        StubServer.register("core/Version3/display_social_media_points_webservice.php", OtherEndpoints::socialMedia);
        StubServer.register("core/Version3/get_social_media_points_webservice.php", OtherEndpoints::claimSocialPoints);
        StubServer.register("core/Version4/DisplayBlog_API.php", OtherEndpoints::blogPage);
        StubServer.register("core/Version4/AddBlog_API.php", OtherEndpoints::addBlog);
        StubServer.register("core/Version4/sharepoints_withstudent_webservice.php", OtherEndpoints::shareBlogPoints);
        StubServer.register("Webservices/getDataStudentFeedbackRating",
                request -> new JSONObject().put("status", table("feedback_questions")));
        StubServer.register("Webservices/feedBackRatingStudnetOnSubject_V5", OtherEndpoints::subjectFeedback);
        StubServer.register("core/Version3/suggested_sponsors.php", OtherEndpoints::suggestedSponsors);
        StubServer.register("core/Version3/suggest_sponsor_v1.php", OtherEndpoints::suggestSponsor);
        StubServer.register("core/Version3/like_sponsor.php", OtherEndpoints::likeSponsor);
    }

    // ---- help (the others menu's and the login screen's help dialog) ----

    /** The video and PDF links for the project, entity and technology asked. */
    private static JSONObject helpLinks(JSONObject request) throws JSONException {
        JSONArray rows = table("help_links");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("project").equals(request.optString("project"))
                    && row.optString("entity").equals(request.optString("entity"))
                    && row.optString("technology").equals(request.optString("technology"))) {
                JSONObject reply = status(200, "Help links");
                for (String key : new String[]{"technology", "student_video", "student_pdf", "manager_video",
                        "manager_pdf", "employee_video", "employee_pdf"})
                    reply.put(key, row.optString(key));
                return reply;
            }
        }
        return status(204, "No help available for this app");
    }

    // ---- social media points ----

    private static JSONObject socialMedia(JSONObject request) throws JSONException {
        JSONObject student = student(request.optString("std_PRN"), request.optString("school_id"));
        if (student == null)
            return status(204, "No such student");
        JSONArray media = table("social_media");
        JSONArray posts = new JSONArray();
        for (int i = 0; i < media.length(); i++) {
            JSONObject row = media.getJSONObject(i);
            posts.put(new JSONObject()
                    .put("Media Name", row.optString("media_name"))
                    .put("Media Id", row.optString("media_id"))
                    .put("Image", row.optString("image"))
                    .put("Key Id", row.optString("key"))
                    .put("Points", row.optString("points"))
                    .put("Status", claim(student, row.optString("media_id")) != null ? "True" : "False"));
        }
        return posts.length() == 0 ? status(204, "No social media activities") : StubData.posts(posts);
    }

    /** Credits the platform's points (green) once per student and platform. */
    private static JSONObject claimSocialPoints(JSONObject request) throws JSONException {
        JSONObject student = student(request.optString("std_PRN"), request.optString("school_id"));
        if (student == null)
            return status(204, "No such student");
        JSONObject media = find("social_media", "media_id", request.optString("media_id"));
        if (media == null)
            return status(204, "No such social media activity");
        if (claim(student, media.optString("media_id")) != null)
            return status(409, "Points for " + media.optString("media_name") + " are already received");
        int points = media.optInt("points");
        add(student, "green", points);
        table("social_claims").put(new JSONObject().put("std_PRN", student.optString("std_PRN"))
                .put("school_id", student.optString("school_id")).put("media_id", media.optString("media_id"))
                .put("points", String.valueOf(points)));
        return StubData.posts(new JSONArray().put(new JSONObject().put("report",
                "You received " + points + " points for " + media.optString("media_name"))));
    }

    private static JSONObject claim(JSONObject student, String mediaId) throws JSONException {
        JSONArray claims = table("social_claims");
        for (int i = 0; i < claims.length(); i++) {
            JSONObject claim = claims.getJSONObject(i);
            if (claim.optString("std_PRN").equals(student.optString("std_PRN"))
                    && claim.optString("school_id").equals(student.optString("school_id"))
                    && claim.optString("media_id").equals(mediaId))
                return claim;
        }
        return null;
    }

    // ---- blog ----

    /** The posts from the offset on, oldest first, one page. */
    private static JSONObject blogPage(JSONObject request) throws JSONException {
        JSONArray posts = table("blog_posts");
        int offset = Math.max(0, request.optInt("offset"));
        JSONArray page = new JSONArray();
        for (int i = offset; i < posts.length() && page.length() < BLOG_PAGE; i++)
            page.put(posts.getJSONObject(i));
        return page.length() == 0 ? status(204, "No more blogs") : StubData.posts(page);
    }

    private static JSONObject addBlog(JSONObject request) throws JSONException {
        JSONObject author = student(request.optString("PRN_TID"), request.optString("SchoolID"));
        if (author == null)
            return status(204, "No such student");
        String title = request.optString("Blog_title").trim();
        String text = request.optString("Description").trim();
        if (title.isEmpty() || text.isEmpty())
            return status(204, "Please enter a title and the blog text");
        JSONObject activity = find("activities", "sc_id", request.optString("activity_id"));
        String image = request.optString("image");
        JSONObject post = new JSONObject()
                .put("BlogID", String.valueOf(nextId("blog_posts", "BlogID")))
                .put("BlogTitle", title)
                .put("Description", text)
                .put("featureimage", image.isEmpty() ? "" : "https://service.example/core/Images/blogs/" + image)
                .put("MemberID", author.optString("member_id"))
                .put("name", author.optString("std_complete_name"))
                .put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                .put("SchoolID", author.optString("school_id"))
                .put("PRN_TID", author.optString("std_PRN"))
                .put("EntityType", request.optString("entity_Type"))
                .put("sc_list", activity == null ? "General" : activity.optString("sc_list"))
                .put("activity_type", activity == null ? "Blog" : activity.optString("activity_type"))
                .put("cnt_likes", "0")
                .put("avg_star_cnt", "0");
        table("blog_posts").put(post);
        return status(200, "Blog added");
    }

    /** Moves the points of the chosen kind from the reader (id) to the blog's writer (stud_id). */
    private static JSONObject shareBlogPoints(JSONObject request) throws JSONException {
        JSONObject giver = student(request.optString("id"), request.optString("school_id"));
        JSONObject receiver = student(request.optString("stud_id"), request.optString("Receiver_SchoolID"));
        if (giver == null || receiver == null)
            return status(204, "No such student");
        String type = request.optString("Points_type");
        String colour = colour(type);
        if (colour == null)
            return status(204, "Unknown points type " + type);
        int points = request.optInt("points");
        if (points <= 0)
            return status(204, "Please select a rating");
        if (giver.optInt(colour) < points)
            return status(204, "You don't have sufficient " + type);
        add(giver, colour, -points);
        add(receiver, colour, points);
        table("blog_points").put(new JSONObject().put("blog_id", request.optString("blog_id"))
                .put("from", giver.optString("std_PRN")).put("to", receiver.optString("std_PRN"))
                .put("points", String.valueOf(points)).put("Points_type", type).put("reason", request.optString("reason")));
        return StubData.posts(new JSONArray().put(new JSONObject().put("report",
                points + " " + type + " given to " + receiver.optString("std_complete_name"))));
    }

    /** The balance a points type of the app draws on (as GenerateCouponFragmentController maps them). */
    private static String colour(String type) {
        switch (type) {
            case "Reward Points": return "green";
            case "Friendship Points": return "yellow";
            case "Family Points": return "purple";
            case "Water Points": return "water";
            case "Brown Points": return "brown";
            default: return null;
        }
    }

    // ---- subject feedback ----

    private static JSONObject subjectFeedback(JSONObject request) throws JSONException {
        JSONObject student = find("students", "id", request.optString("stu_feed_student_ID"));
        if (student == null || !student.optString("school_id").equals(request.optString("stu_school_ID")))
            return feedbackReply("fail", "No such student");
        String code = request.optString("stu_subject_code");
        if (!takes(student, code))
            return feedbackReply("fail", "You do not study " + code);
        if (request.optString("comment").trim().isEmpty())
            return feedbackReply("fail", "Please enter a comment");
        JSONArray ratings = request.optJSONArray("stu_feedback");
        boolean rated = false;
        for (int i = 0; ratings != null && i < ratings.length(); i++)
            rated |= ratings.getJSONObject(i).optDouble("stu_feed_points", 0) > 0;
        if (!rated)
            return feedbackReply("fail", "Please rate at least one question");
        table("subject_feedback").put(new JSONObject(request.toString()));
        return feedbackReply("success", "Thank you! Your feedback on " + request.optString("stu_feed_subject") + " is sent.");
    }

    private static boolean takes(JSONObject student, String subjectCode) throws JSONException {
        JSONArray rows = table("student_subjects");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("std_PRN").equals(student.optString("std_PRN"))
                    && row.optString("school_id").equals(student.optString("school_id"))
                    && row.optString("subject_code").equals(subjectCode))
                return true;
        }
        return false;
    }

    private static JSONObject feedbackReply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    // ---- suggested sponsors ----

    /**
     * Sponsors suggested in the place typed (country, state, city), or else within NEAR_KM of the
     * position sent, or else (no position) in the city of the user; of one category if one is sent.
     */
    private static JSONObject suggestedSponsors(JSONObject request) throws JSONException {
        String userId = request.optString("user_id");
        String city = request.optString("lk_sp_city").trim();
        Double lat = number(request.optString("lk_sp_lat"));
        Double lon = number(request.optString("lk_sp_long"));
        if (city.isEmpty() && (lat == null || lon == null)) {
            JSONObject user = find("students", "id", userId);
            if (user == null)
                return status(204, "Location not available");
            city = user.optString("std_city");
        }
        String category = request.optString("lk_sp_cat");
        JSONArray rows = table("suggested_sponsors");
        JSONArray posts = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (!category.isEmpty() && !category.equals(row.optString("v_category")))
                continue;
            double km = lat == null || lon == null ? -1 : distance(lat, lon, row.optDouble("lat"), row.optDouble("lon"));
            if (!city.isEmpty()) {
                if (!row.optString("v_city").equalsIgnoreCase(city)
                        || !same(request.optString("lk_sp_state"), row.optString("v_state"))
                        || !same(request.optString("lk_sp_country"), row.optString("v_country")))
                    continue;
            } else if (km > NEAR_KM) {
                continue;
            }
            JSONArray likes = row.optJSONArray("liked_by");
            posts.put(new JSONObject()
                    .put("v_id", row.optString("v_id"))
                    .put("v_name", row.optString("v_name"))
                    .put("v_address", row.optString("v_address") + ", " + row.optString("v_city"))
                    .put("v_email", row.optString("v_email"))
                    .put("v_likes", likes == null ? 0 : likes.length())
                    .put("kilometers", km < 0 ? "-" : String.format(Locale.US, "%.1f", km))
                    .put("like_status", contains(likes, userId) ? "liked" : "")
                    .put("v_category", row.optString("v_category"))
                    .put("v_status", row.optString("v_status")));
        }
        return posts.length() == 0 ? status(204, "No sponsors found") : StubData.posts(posts);
    }

    private static JSONObject suggestSponsor(JSONObject request) throws JSONException {
        if (find("students", "id", request.optString("user_id")) == null)
            return status(204, "No such user");
        String name = request.optString("sp_name").trim();
        String city = request.optString("sp_city").trim();
        if (name.isEmpty() || city.isEmpty())
            return status(204, "Please enter the sponsor's name and city");
        JSONArray rows = table("suggested_sponsors");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("v_name").equalsIgnoreCase(name) && row.optString("v_city").equalsIgnoreCase(city))
                return status(409, name + " is already suggested");
        }
        rows.put(new JSONObject()
                .put("v_id", String.valueOf(nextId("suggested_sponsors", "v_id")))
                .put("v_name", name)
                .put("v_address", request.optString("sp_address"))
                .put("v_email", request.optString("sp_email"))
                .put("v_phone", request.optString("sp_phone"))
                .put("v_category", request.optString("v_category"))
                .put("v_city", city)
                .put("v_state", request.optString("sp_state"))
                .put("v_country", request.optString("sp_country"))
                .put("lat", request.optString("lat"))
                .put("lon", request.optString("lon"))
                .put("v_status", "Suggested")
                .put("suggested_by", request.optString("user_id"))
                .put("liked_by", new JSONArray()));
        return status(200, "Thank you for suggesting " + name);
    }

    private static JSONObject likeSponsor(JSONObject request) throws JSONException {
        JSONObject sponsor = find("suggested_sponsors", "v_id", request.optString("sp_id"));
        if (sponsor == null || find("students", "id", request.optString("user_id")) == null)
            return status(204, "No such sponsor");
        JSONArray likes = sponsor.optJSONArray("liked_by");
        if (likes == null)
            sponsor.put("liked_by", likes = new JSONArray());
        if (contains(likes, request.optString("user_id")))
            return status(409, "Already liked");
        likes.put(request.optString("user_id"));
        return status(200, "Liked");
    }

    // ---- shared ----

    /** The student of the PRN in the school, or null. */
    private static JSONObject student(String prn, String school) throws JSONException {
        JSONObject student = find("students", "std_PRN", prn);
        return student != null && student.optString("school_id").equalsIgnoreCase(school) ? student : null;
    }

    /** Adds to one balance (green, yellow, ...) of a student row; kept as text like the seed. */
    private static void add(JSONObject student, String colour, int points) throws JSONException {
        student.put(colour, String.valueOf(student.optInt(colour) + points));
    }

    private static int nextId(String name, String field) throws JSONException {
        int max = 0;
        JSONArray rows = table(name);
        for (int i = 0; i < rows.length(); i++)
            max = Math.max(max, rows.getJSONObject(i).optInt(field));
        return max + 1;
    }

    /** A place field matches when it was not asked, not known, or equal. */
    private static boolean same(String asked, String value) {
        return asked.trim().isEmpty() || value.trim().isEmpty() || asked.trim().equalsIgnoreCase(value.trim());
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; values != null && i < values.length(); i++)
            if (values.optString(i).equals(value))
                return true;
        return false;
    }

    private static Double number(String text) {
        try {
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
