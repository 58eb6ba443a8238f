package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.status;

/**
 * Endpoints of the backend stand-in for requests for points (online course, innovation cell, to a
 * teacher), achievements, the coordinator, and ThanQ points to a manager or teacher. Tables
 * (seed/requests.json): activities, online_course_subjects, achievements, student_point (requests
 * for activity points, read back by the online-course log), point_requests (requests to a
 * teacher), coordinator_students, coordinator_points, thanq_reasons, thanq_points; people and
 * subjects come from seed/core.json (and seed/people.json). The teacher screens' older webservices
 * send the activity list, ThanQ and request-to-teacher requests to the same paths with the same
 * keys, and get their answers here too.
 */
final class RequestEndpoints {
    /** Rows a page of the paged lists holds. */
    private static final int PAGE = 10;
    /** Most points a coordinator gives at a time (the range of the assign screen's seek bar). */
    private static final int COORDINATOR_MAX_POINTS = 100;

    private RequestEndpoints() {
    }

    static void register() {
        // Version 4 filters by activity_type and lists the types; version 3 sends no type.
        StubServer.register("core/Version4/activity_list.php", RequestEndpoints::activities);
        StubServer.register("core/Version3/activity_list.php", RequestEndpoints::activities);
        StubServer.register("Webservices/fetchOnline_Course_SubjectList_V5", request -> {
            JSONArray rows = select("online_course_subjects", row -> same(row, "sc_id", request, "sc_id")
                    && same(row, "school_id", request, "school_id"));
            return new JSONObject().put("message", rows.length() > 0 ? "online subject list" : "failed").put("status", rows);
        });
        StubServer.register("Webservices/fetchOnline_SubjectActivity_Achivement_V5", request -> {
            JSONArray rows = select("achievements", row -> same(row, "a_activity_id", request, "sc_id")
                    && sameIfSent(row, "school_id", request, "school_id")
                    && sameIfSent(row, "a_sub_activity_id", request, "Subject_Code"));
            return new JSONObject().put("message", rows.length() > 0 ? "200" : "204").put("status", rows);
        });
        StubServer.register("Webservices/insertStudentOnlineCoursACTachivement_V5", RequestEndpoints::insertAchievement);
        StubServer.register("Webservices/fetchDataFromtbl_student_point_V5", request -> {
            JSONArray rows = select("student_point", row -> same(row, "sc_stud_id", request, "sc_stud_id")
                    && same(row, "school_id", request, "school_id") && same(row, "activity_type", request, "sc_type"));
            return new JSONObject().put("message", rows.length() > 0 ? "200" : "404").put("status", rows);
        });
        StubServer.register("core/Version4/getStudentTeacherList.php", request -> {
            String dept = request.optString("std_dept");
            JSONArray teachers = select("teachers", row -> same(row, "school_id", request, "school_id")
                    && (dept.isEmpty() || dept.equals("All") || dept.equals(row.optString("dept"))));
            JSONArray page = new JSONArray();
            for (int i = number(request.optString("offset", "0")); i >= 0 && i < teachers.length() && page.length() < PAGE; i++) {
                JSONObject teacher = teachers.getJSONObject(i);
                page.put(new JSONObject().put("teacher_id", teacher.optString("teacher_id"))
                        .put("teacher_name", teacher.optString("name")).put("teacher_image", teacher.optString("image")));
            }
            return paged(teachers, page);
        });
        StubServer.register("core/Version3/teacher_ws.php?f=teacherMySubjects", request -> {
            JSONObject teacher = teacher(request.optString("teacher_id"), request.optString("school_id"));
            JSONArray taught = select("subjects", row -> teacher != null && row.optString("teacher_id").equals(teacher.optString("teacher_id"))
                    && same(row, "school_id", request, "school_id"));
            JSONArray subjects = new JSONArray();
            for (int i = 0; i < taught.length(); i++) {
                JSONObject subject = taught.getJSONObject(i);
                subjects.put(new JSONObject().put("subjcet_code", subject.optString("subject_code"))
                        .put("subjectName", subject.optString("subject_name")).put("school_id", subject.optString("school_id"))
                        .put("Branches_id", subject.optString("branch")).put("Department_id", subject.optString("dept"))
                        .put("Semester_id", subject.optString("semester")).put("CourseLevel", subject.optString("course_level"))
                        .put("Division_id", subject.optString("division")).put("AcademicYear", subject.optString("year")));
            }
            return subjects.length() > 0 ? StubData.posts(subjects) : status(204, "No subjects found");
        });
        StubServer.register("core/Version4/send_request_toteacher.php", RequestEndpoints::requestToTeacher);
        StubServer.register("core/Version3/StudentList_API.php", request -> {
            JSONArray links = select("coordinator_students", row -> same(row, "coordinator_PRN", request, "STD_PRN")
                    && same(row, "school_id", request, "SchoolID"));
            JSONArray students = new JSONArray();
            for (int i = 0; i < links.length(); i++) {
                JSONObject student = find("students", "std_PRN", links.getJSONObject(i).optString("std_PRN"));
                if (student != null)
                    students.put(student);
            }
            JSONArray page = new JSONArray();
            for (int i = number(request.optString("offset", "0")); i >= 0 && i < students.length() && page.length() < PAGE; i++) {
                JSONObject student = students.getJSONObject(i);
                page.put(new JSONObject().put("id", student.optInt("id")).put("std_PRN", student.optString("std_PRN"))
                        .put("std_complete_name", student.optString("std_complete_name")).put("std_img_path", student.optString("std_img_path")));
            }
            return paged(students, page);
        });
        StubServer.register("core/Version3/SC_SubjectList_API.php", request -> {
            if (!coordinates(request.optString("SC_PRN"), request.optString("SC_MemberID"), request.optString("STD_PRN"), request.optString("SchoolID")))
                return status(204, "No such student of this coordinator");
            JSONArray subjects = new JSONArray();
            for (String name : subjectNames(request.optString("STD_PRN"), request.optString("SchoolID")))
                subjects.put(new JSONObject().put("subjectName", name));
            return subjects.length() > 0 ? StubData.posts(subjects) : status(204, "No subjects found");
        });
        StubServer.register("core/Version4/CoordinatorAssignPointsToStudents_API.php", RequestEndpoints::coordinatorAssign);
        StubServer.register("core/Version3/display_thanQlist_webservice.php", request -> {
            JSONArray reasons = select("thanq_reasons", row -> same(row, "school_id", request, "school_id"));
            return reasons.length() > 0 ? StubData.posts(reasons) : status(204, "No ThanQ reasons found");
        });
        StubServer.register("core/Version3/student_assign_thanQpoints_webservice_v1.php", RequestEndpoints::assignThanQ);
    }

    /** Activities of the school, of the type asked for (all when none is sent), with the types they have. */
    private static JSONObject activities(JSONObject request) throws JSONException {
        String type = request.optString("activity_type");
        JSONArray posts = select("activities", row -> same(row, "school_id", request, "school_id")
                && (type.isEmpty() || type.equals(row.optString("activity_type"))));
        if (posts.length() == 0)
            return status(204, "No activities found");
        JSONArray types = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < posts.length(); i++) {
            String name = posts.getJSONObject(i).optString("activity_type");
            if (seen.add(name))
                types.put(new JSONObject().put("activity_type", name));
        }
        return StubData.posts(posts).put("TotalCount", posts.length()).put("activityType", types);
    }

    /**
     * A student's request for the points of an achievement of an activity (and, for an online
     * course, of its subject): kept as pending in student_point; a second request for the same
     * achievement is refused with 409.
     */
    private static JSONObject insertAchievement(JSONObject request) throws JSONException {
        JSONObject student = find("students", "std_PRN", request.optString("sc_stud_id"));
        JSONArray activity = select("activities", row -> same(row, "sc_id", request, "sc_id") && same(row, "school_id", request, "school_id"));
        JSONArray achievement = select("achievements", row -> same(row, "a_activity_id", request, "sc_id")
                && same(row, "a_desc", request, "a_desc") && sameIfSent(row, "a_sub_activity_id", request, "Subject_Code"));
        if (student == null || !same(student, "school_id", request, "school_id") || activity.length() == 0 || achievement.length() == 0)
            return new JSONObject().put("status", "204").put("message", "Point insertion failed");
        if (select("student_point", row -> same(row, "sc_stud_id", request, "sc_stud_id") && same(row, "sc_id", request, "sc_id")
                && same(row, "Subject_Code", request, "Subject_Code") && same(row, "a_desc", request, "a_desc")).length() > 0)
            return new JSONObject().put("status", "409").put("message", "Request already sent");
        JSONObject row = new JSONObject(request.toString());
        row.put("id", String.valueOf(StubData.table("student_point").length() + 1))
                .put("a_alloc_points", achievement.getJSONObject(0).optString("a_alloc_points"))
                .put("point_date", LocalDate.now().toString()).put("sc_status", "Pending");
        StubData.table("student_point").put(row);
        return new JSONObject().put("status", "200").put("message", "Request sent");
    }

    /**
     * A student's request for points from a teacher, for a subject the teacher teaches (activity_type
     * "2", the subject code in reason or subjcetId) or an activity of the school ("1", its sc_id in
     * reason). It waits for the teacher: no points move yet.
     */
    private static JSONObject requestToTeacher(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = find("students", "std_PRN", request.optString("stud_id"));
        JSONObject teacher = teacher(request.optString("t_id"), school);
        if (student == null || !student.optString("school_id").equals(school) || teacher == null)
            return status(204, "No such student or teacher");
        if (number(request.optString("points")) <= 0)
            return status(1000, "Invalid points");
        String type = request.optString("activity_type");
        boolean known = type.equals("2")
                ? select("subjects", row -> row.optString("teacher_id").equals(teacher.optString("teacher_id"))
                        && (same(row, "subject_code", request, "reason") || same(row, "subject_code", request, "subjcetId"))).length() > 0
                : type.equals("1") && select("activities", row -> same(row, "sc_id", request, "reason") && row.optString("school_id").equals(school)).length() > 0;
        if (!known)
            return status(204, "No such subject or activity");
        JSONObject row = new JSONObject(request.toString());
        row.put("request_id", String.valueOf(StubData.table("point_requests").length() + 1)).put("teacher_id", teacher.optString("teacher_id"))
                .put("requestdate", LocalDate.now().toString()).put("status", "pending");
        StubData.table("point_requests").put(row);
        return status(200, "Request sent to " + teacher.optString("name"));
    }

    /**
     * A coordinator gives a student of theirs green points for one of the student's subjects. As the
     * screen sends it, STD_PRN is the coordinator (with SC_MemberID their id) and SC_PRN the student.
     */
    private static JSONObject coordinatorAssign(JSONObject request) throws JSONException {
        String school = request.optString("SchoolID");
        int points = number(request.optString("Points"));
        if (points <= 0 || points > COORDINATOR_MAX_POINTS || request.optString("Subject").isEmpty())
            return status(1000, "Invalid input");
        if (!coordinates(request.optString("STD_PRN"), request.optString("SC_MemberID"), request.optString("SC_PRN"), school)
                || !subjectNames(request.optString("SC_PRN"), school).contains(request.optString("Subject")))
            return status(204, "No such student or subject");
        JSONObject student = find("students", "std_PRN", request.optString("SC_PRN"));
        student.put("green", String.valueOf(number(student.optString("green")) + points));
        StubData.table("coordinator_points").put(new JSONObject(request.toString()).put("date", LocalDate.now().toString()));
        return status(200, "Points assigned");
    }

    /** A student gives a teacher ThanQ points for a reason; they come out of the student's blue points. */
    private static JSONObject assignThanQ(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = find("students", "std_PRN", request.optString("std_PRN"));
        JSONObject teacher = teacher(request.optString("t_id"), school);
        JSONArray reason = select("thanq_reasons", row -> same(row, "id", request, "ThanQreason_id") && row.optString("school_id").equals(school));
        if (student == null || !student.optString("school_id").equals(school) || teacher == null || reason.length() == 0)
            return status(204, "No such student, teacher or reason");
        int points = number(request.optString("points"));
        if (points <= 0)
            return status(1000, "Invalid input");
        int blue = number(student.optString("blue"));
        if (points > blue)
            return status(204, "Not enough ThanQ points");
        student.put("blue", String.valueOf(blue - points));
        StubData.table("thanq_points").put(new JSONObject().put("std_PRN", student.optString("std_PRN"))
                .put("teacher_id", teacher.optString("teacher_id")).put("reason", reason.getJSONObject(0).optString("t_list"))
                .put("points", String.valueOf(points)).put("school_id", school).put("date", LocalDate.now().toString()));
        return status(200, "ThanQ points assigned");
    }

    /** Whether the coordinator (by PRN, and by id when one is sent) has the student, in the school. */
    private static boolean coordinates(String coordinatorPrn, String coordinatorId, String studentPrn, String school) throws JSONException {
        JSONObject coordinator = find("students", "std_PRN", coordinatorPrn);
        if (coordinator == null || !coordinator.optString("school_id").equals(school)
                || !(coordinatorId.isEmpty() || coordinatorId.equals(coordinator.optString("id"))))
            return false;
        return select("coordinator_students", row -> row.optString("coordinator_PRN").equals(coordinatorPrn)
                && row.optString("std_PRN").equals(studentPrn) && row.optString("school_id").equals(school)).length() > 0;
    }

    /** Names of the subjects a student takes. */
    private static Set<String> subjectNames(String prn, String school) throws JSONException {
        JSONArray taken = select("student_subjects", row -> row.optString("std_PRN").equals(prn) && row.optString("school_id").equals(school));
        Set<String> names = new LinkedHashSet<>();
        for (int i = 0; i < taken.length(); i++) {
            JSONObject subject = find("subjects", "subject_code", taken.getJSONObject(i).optString("subject_code"));
            if (subject != null)
                names.add(subject.optString("subject_name"));
        }
        return names;
    }

    /** The teacher of the school by teacher id (or t_id). */
    private static JSONObject teacher(String id, String school) throws JSONException {
        JSONArray rows = select("teachers", row -> (row.optString("teacher_id").equals(id) || row.optString("t_id").equals(id))
                && row.optString("school_id").equals(school));
        return rows.length() > 0 ? rows.getJSONObject(0) : null;
    }

    /** A page of a paged list: 204 when the list is empty, 224 past its end. */
    private static JSONObject paged(JSONArray all, JSONArray page) throws JSONException {
        if (all.length() == 0)
            return status(204, "No Record Found");
        return page.length() > 0 ? StubData.posts(page) : status(224, "End of list");
    }

    private static JSONArray select(String table, Predicate<JSONObject> where) throws JSONException {
        JSONArray rows = StubData.table(table), out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (where.test(rows.getJSONObject(i)))
                out.put(rows.getJSONObject(i));
        }
        return out;
    }

    /** Whether the row's field equals the request's key, compared as text. */
    private static boolean same(JSONObject row, String field, JSONObject request, String key) {
        return row.optString(field).equals(request.optString(key));
    }

    /** Like same, but a key the request does not send (or sends empty) matches any row. */
    private static boolean sameIfSent(JSONObject row, String field, JSONObject request, String key) {
        return request.optString(key).isEmpty() || same(row, field, request, key);
    }

    /** The whole number the text holds, or -1. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
