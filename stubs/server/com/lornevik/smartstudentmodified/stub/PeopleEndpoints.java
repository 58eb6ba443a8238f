package com.lornevik.smartstudentmodified.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import static com.lornevik.smartstudentmodified.stub.StubData.find;
import static com.lornevik.smartstudentmodified.stub.StubData.posts;
import static com.lornevik.smartstudentmodified.stub.StubData.status;
import static com.lornevik.smartstudentmodified.stub.StubData.table;

/**
 * Endpoints of the backend stand-in for teachers, friends, requests to join and subjects: the
 * student's subjects with their teachers and the point balances, teacher and student search,
 * requests for points between friends (accepting one moves the points on the student rows of
 * seed/core.json), invitations to join, and adding a subject. Tables (seed/people.json):
 * friend_requests, join_requests, and more subjects. The ThanQ reasons and ThanQ points, the
 * activity list and the request for points to a teacher are RequestEndpoints' answers, sharing
 * points with a student is OtherEndpoints' answer (the same paths serve those areas).
 */
final class PeopleEndpoints {
    /** Rows a page of the subject/teacher list holds. */
    private static final int PAGE = 10;

    private PeopleEndpoints() {
    }

    static void register() {
        StubServer.register("core/Version3/student_subjectlistTeacher.php", PeopleEndpoints::subjectsWithTeachers);
        StubServer.register("core/Version3/search_teacher_by_name_API_v1.php", PeopleEndpoints::searchTeachers);
        StubServer.register("core/Version4/display_student_allpoints.php", PeopleEndpoints::allPoints);
        StubServer.register("core/Version3/display_requestofstudent_webservice.php", PeopleEndpoints::incomingRequests);
        StubServer.register("core/Version3/Accept_student_request_webservice.php", PeopleEndpoints::decideRequest);
        StubServer.register("core/Version3/student_requestpoints_webservice.php", PeopleEndpoints::requestPointsFromFriend);
        StubServer.register("core/Version3/send_request_to_join_smartcookie.php", PeopleEndpoints::inviteToJoin);
        StubServer.register("core/Version3/student_name_list_using_key_v1.php", PeopleEndpoints::searchStudents);
        StubServer.register("core/Version3/getstudent_details_using_std_prn.php", PeopleEndpoints::studentDetails);
        StubServer.register("core/Version3/teacher_subject_details.php", PeopleEndpoints::subjectCatalogue);
        StubServer.register("core/Version3/get_subject_relevant_details.php", PeopleEndpoints::relevantSubjectDetails);
        StubServer.register("core/Version4/add_subject_teacherlist.php", PeopleEndpoints::teachersOfSubject);
        StubServer.register("core/Version4/add_teacher_subject.php", PeopleEndpoints::addSubject);
    }

    // ---- teachers and subjects ----

    /** The student's subjects, each with its teacher, a page at a time from "offset". */
    private static JSONObject subjectsWithTeachers(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = student(request.optString("std_PRN"), school);
        if (student == null)
            return status(204, "No such student");
        JSONArray mine = rows("student_subjects", "std_PRN", student.optString("std_PRN"), "school_id", school);
        if (mine.length() == 0)
            return status(204, "No subjects found");
        int offset = request.optInt("offset", 0);
        if (offset >= mine.length())
            return status(224, "No more subjects");
        JSONArray page = new JSONArray();
        for (int i = offset; i < mine.length() && page.length() < PAGE; i++) {
            JSONObject link = mine.getJSONObject(i);
            JSONObject subject = subject(link.optString("subject_code"), school, link.optString("teacher_id"));
            JSONObject teacher = teacher(link.optString("teacher_id"), school);
            if (subject != null && teacher != null)
                page.put(subjectRow(subject, teacher));
        }
        return posts(page);
    }

    /** Teachers of the school whose name holds the key, one row per subject they teach. */
    private static JSONObject searchTeachers(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        String key = request.optString("teacher_key").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty())
            return status(400, "teacher_key is required");
        JSONArray found = new JSONArray();
        JSONArray teachers = rows("teachers", "school_id", school);
        for (int i = 0; i < teachers.length(); i++) {
            JSONObject teacher = teachers.getJSONObject(i);
            if (!teacher.optString("name").toLowerCase(Locale.ROOT).contains(key))
                continue;
            JSONArray taught = rows("subjects", "school_id", school, "teacher_id", teacher.optString("teacher_id"));
            if (taught.length() == 0)
                found.put(subjectRow(new JSONObject(), teacher));
            for (int j = 0; j < taught.length(); j++)
                found.put(subjectRow(taught.getJSONObject(j), teacher));
        }
        return found.length() == 0 ? status(204, "No teacher found") : posts(found);
    }

    /** One subject with its teacher, in the keys the list parsers and POJOs read. */
    private static JSONObject subjectRow(JSONObject subject, JSONObject teacher) throws JSONException {
        return new JSONObject()
                .put("subjcetId", subject.optString("subject_id"))
                .put("SubjectCode", subject.optString("subject_code"))
                .put("subjectName", subject.optString("subject_name"))
                .put("semesterName", subject.optString("semester"))
                .put("Year", subject.optString("year"))
                .put("Branches_id", subject.optString("branch"))
                .put("subject_image", "")
                .put("teacher_id", teacher.optString("teacher_id"))
                .put("t_id", teacher.optString("t_id"))
                .put("teacher_name", teacher.optString("name"))
                .put("teacher_image", teacher.optString("image"));
    }

    /** The six point balances of the student. */
    private static JSONObject allPoints(JSONObject request) throws JSONException {
        JSONObject student = student(request.optString("student_PRN"), request.optString("school_id"));
        if (student == null || !student.optString("id").equals(request.optString("student_id")))
            return status(204, "No such student");
        return posts(new JSONArray().put(new JSONObject()
                .put("green points", balance(student, "green"))
                .put("yellow_points", balance(student, "yellow"))
                .put("blue points", balance(student, "blue"))
                .put("water_points", balance(student, "water"))
                .put("brown_point", balance(student, "brown"))
                .put("purple_points", balance(student, "purple"))));
    }

    // ---- friends ----

    /** The pending point requests other students sent to this student. */
    private static JSONObject incomingRequests(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = student(request.optString("stud_id1"), school);
        if (student == null)
            return status(204, "No such student");
        JSONArray pending = rows("friend_requests", "stud_id2", student.optString("std_PRN"), "status", "pending");
        JSONArray out = new JSONArray();
        for (int i = 0; i < pending.length(); i++) {
            JSONObject row = pending.getJSONObject(i);
            JSONObject from = find("students", "std_PRN", row.optString("stud_id1"));
            out.put(new JSONObject()
                    .put("request_id", row.optString("request_id")).put("stud_id", row.optString("stud_id1"))
                    .put("std_name", from == null ? "" : from.optString("std_complete_name"))
                    .put("points", row.optString("points")).put("reason", row.optString("reason"))
                    .put("type", row.optString("type")).put("requestdate", row.optString("requestdate")));
        }
        return out.length() == 0 ? status(204, "No new request found") : posts(out);
    }

    /**
     * Flag "1" accepts a pending request: the asked student gives the points from the green
     * balance and the asker gets them as yellow (friendship) points. Flag "2" rejects it.
     */
    private static JSONObject decideRequest(JSONObject request) throws JSONException {
        JSONObject row = find("friend_requests", "request_id", request.optString("request_id"));
        if (row == null || !row.optString("status").equals("pending"))
            return status(204, "No pending request with this id");
        String flag = request.optString("flag");
        if (flag.equals("2")) {
            row.put("status", "rejected");
            return status(200, "Request rejected");
        }
        if (!flag.equals("1"))
            return status(400, "flag must be 1 (accept) or 2 (reject)");
        JSONObject giver = find("students", "std_PRN", row.optString("stud_id2"));
        JSONObject asker = find("students", "std_PRN", row.optString("stud_id1"));
        int points = count(row.optString("points"));
        if (giver == null || asker == null)
            return status(204, "No such student");
        if (points > balance(giver, "green"))
            return status(204, "Not enough points to accept this request");
        add(giver, "green", -points);
        add(asker, "yellow", points);
        row.put("status", "accepted");
        return status(200, "Request accepted");
    }

    /** A request for points to a friend, which waits in the friend's incoming requests. */
    private static JSONObject requestPointsFromFriend(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject asker = student(request.optString("stud_id1"), school);
        JSONObject friend = find("students", "std_PRN", request.optString("stud_id2"));
        if (asker == null || friend == null)
            return status(204, "No such student");
        if (asker == friend)
            return status(204, "You cannot ask yourself for points");
        if (count(request.optString("points")) <= 0)
            return status(204, "Points must be a positive number");
        table("friend_requests").put(new JSONObject()
                .put("request_id", nextId("friend_requests", "request_id", 500))
                .put("stud_id1", asker.optString("std_PRN")).put("stud_id2", friend.optString("std_PRN"))
                .put("school_id", friend.optString("school_id")).put("points", request.optString("points"))
                .put("reason", request.optString("reason")).put("type", "points")
                .put("requestdate", LocalDate.now().toString()).put("status", "pending"));
        return status(200, "Request sent");
    }

    /** Students of the school whose name holds the key. */
    private static JSONObject searchStudents(JSONObject request) throws JSONException {
        String key = request.optString("name_key").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty())
            return status(400, "name_key is required");
        JSONArray found = new JSONArray();
        JSONArray students = rows("students", "school_id", request.optString("school_id"));
        for (int i = 0; i < students.length(); i++) {
            JSONObject student = students.getJSONObject(i);
            if (student.optString("std_complete_name").toLowerCase(Locale.ROOT).contains(key))
                found.put(new JSONObject().put("std_PRN", student.optString("std_PRN"))
                        .put("std_complete_name", student.optString("std_complete_name"))
                        .put("std_img_path", student.optString("std_img_path")));
        }
        return found.length() == 0 ? status(204, "No student found") : posts(found);
    }

    /** A student's public details (no password), with the reward (green) points as the total. */
    private static JSONObject studentDetails(JSONObject request) throws JSONException {
        JSONObject student = student(request.optString("std_prn"), request.optString("school_id"));
        if (student == null)
            return status(204, "No such student");
        JSONObject out = new JSONObject();
        for (String key : new String[]{"id", "std_name", "std_Father_name", "std_complete_name", "std_school_name", "std_class",
                "std_address", "std_gender", "std_dob", "std_age", "std_city", "std_email", "std_div", "std_hobbies",
                "std_country", "std_img_path", "school_id", "std_PRN"})
            out.put(key, student.optString(key));
        out.put("sc_total_point", balance(student, "green")).put("std_date", "").put("std_classteacher_name", "");
        return posts(new JSONArray().put(out));
    }

    /** An invitation to a student (entity 105) or teacher (103) who is not a member yet. */
    private static JSONObject inviteToJoin(JSONObject request) throws JSONException {
        JSONObject sender = find("students", "id", request.optString("sender_member_id"));
        if (sender == null)
            return status(204, "No such sender");
        String entity = request.optString("receiver_entity_id");
        if (!entity.equals("105") && !entity.equals("103"))
            return status(400, "receiver_entity_id must be 105 (student) or 103 (teacher)");
        String phone = request.optString("receiver_mobile_number");
        String email = request.optString("receiver_email_id").trim();
        if (!phone.matches("\\d{10}"))
            return status(400, "A 10-digit mobile number is required");
        if (find("students", "std_phone", phone) != null || find("teachers", "phone", phone) != null
                || (!email.isEmpty() && (find("students", "std_email", email) != null || find("teachers", "email", email) != null)))
            return status(409, "This person is already a member");
        if (find("join_requests", "receiver_mobile_number", phone) != null)
            return status(409, "This person has already been invited");
        String sender_name = request.optString("invitation_sender_name", request.optString("nvitation_sender_name"));
        table("join_requests").put(new JSONObject()
                .put("sender_member_id", sender.optString("id")).put("invitation_sender_name", sender_name)
                .put("receiver_entity_id", entity).put("receiver_country_code", request.optString("receiver_country_code"))
                .put("receiver_mobile_number", phone).put("receiver_email_id", email)
                .put("firstname", request.optString("firstname")).put("middlename", request.optString("middlename"))
                .put("lastname", request.optString("lastname")).put("request_status", request.optString("request_status")));
        return status(200, "Invitation sent");
    }

    // ---- adding a subject ----

    /** Every department, course level, branch, division, semester and subject of the school. */
    private static JSONObject subjectCatalogue(JSONObject request) throws JSONException {
        JSONArray subjects = rows("subjects", "school_id", request.optString("school_id"));
        if (subjects.length() == 0)
            return status(204, "No subjects for this school");
        JSONObject out = status(200, "OK");
        String[][] parts = {{"departments", "dept", "Dept_Name"}, {"courseLevel", "course_level", "CourseLevel"},
                {"branches", "branch", "branch_Name"}, {"divisions", "division", "DivisionName"},
                {"semesters", "semester", "Semester_Name"}};
        for (String[] part : parts)
            out.put(part[0], named(distinct(subjects, part[1]), part[2]));
        JSONArray list = new JSONArray();
        Set<String> codes = new LinkedHashSet<>();
        for (int i = 0; i < subjects.length(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            if (codes.add(subject.optString("subject_code")))
                list.put(new JSONObject().put("subject", subject.optString("subject_name")).put("Subject_Code", subject.optString("subject_code")));
        }
        return out.put("subjects", list);
    }

    /**
     * One level of the "relevant" chain ("type"): the values found among the school's subjects
     * that match the choices made so far; subjects the student has already are left out.
     */
    private static JSONObject relevantSubjectDetails(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = first(rows("students", "school_id", school), "id", request.optString("stud_member_id"));
        if (student == null)
            return status(204, "No such student");
        String type = request.optString("type");
        String[][] chain = {{"department", "dept", "DeptName"}, {"courseLevel", "course_level", "CourseLevel"},
                {"branch", "branch", "BranchName"}, {"division", "division", "DivisionName"},
                {"semester", "semester", "SemesterName"}};
        JSONArray matching = rows("subjects", "school_id", school);
        for (String[] level : chain) {
            if (level[0].equals(type)) {
                JSONArray values = named(distinct(matching, level[1]), level[2]);
                return values.length() == 0 ? status(204, "Not found") : posts(values);
            }
            matching = filter(matching, level[1], request.optString(level[0]));
        }
        if (!type.equals("subject"))
            return status(400, "Unknown type " + type);
        JSONArray out = new JSONArray();
        Set<String> codes = new LinkedHashSet<>();
        for (int i = 0; i < matching.length(); i++) {
            JSONObject subject = matching.getJSONObject(i);
            String code = subject.optString("subject_code");
            if (rows("student_subjects", "std_PRN", student.optString("std_PRN"), "subject_code", code).length() == 0 && codes.add(code))
                out.put(new JSONObject().put("SubjectTitle", subject.optString("subject_name")).put("SubjectCode", code));
        }
        return out.length() == 0 ? status(204, "Subject not found") : posts(out);
    }

    /** The teachers who teach the subject code at the school. */
    private static JSONObject teachersOfSubject(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONArray taught = rows("subjects", "school_id", school, "subject_code", request.optString("subjcet_code"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < taught.length(); i++) {
            JSONObject teacher = teacher(taught.getJSONObject(i).optString("teacher_id"), school);
            if (teacher != null)
                out.put(new JSONObject().put("t_id", teacher.optString("t_id"))
                        .put("t_complete_name", teacher.optString("name")).put("member_id", teacher.optString("member_id")));
        }
        return out.length() == 0 ? status(204, "No teacher teaches this subject") : posts(out);
    }

    /** Adds the subject ("name,code") with the chosen teacher to the student's subjects. */
    private static JSONObject addSubject(JSONObject request) throws JSONException {
        String school = request.optString("school_id");
        JSONObject student = student(request.optString("student_id"), school);
        if (student == null || !student.optString("id").equals(request.optString("user_id")))
            return status(204, "No such student");
        String code = request.optString("subjcet_code");
        code = code.substring(code.lastIndexOf(',') + 1).trim();
        JSONObject teacher = teacher(request.optString("t_id"), school);
        if (teacher == null)
            return status(204, "Please select a teacher");
        if (subject(code, school, teacher.optString("teacher_id")) == null)
            return status(204, "This teacher does not teach " + code);
        if (rows("student_subjects", "std_PRN", student.optString("std_PRN"), "subject_code", code).length() > 0)
            return status(409, "Subject already added");
        table("student_subjects").put(new JSONObject().put("std_PRN", student.optString("std_PRN")).put("school_id", school)
                .put("subject_code", code).put("teacher_id", teacher.optString("teacher_id")));
        return status(200, "Subject added");
    }

    // ---- helpers ----

    /** The student of the school with this PRN, or null. */
    private static JSONObject student(String prn, String school) throws JSONException {
        JSONObject student = find("students", "std_PRN", prn);
        return student != null && student.optString("school_id").equalsIgnoreCase(school) ? student : null;
    }

    /** A teacher of the school by teacher id, t_id or member id, or null. */
    private static JSONObject teacher(String key, String school) throws JSONException {
        for (String field : new String[]{"teacher_id", "t_id", "member_id"}) {
            JSONObject teacher = find("teachers", field, key);
            if (teacher != null)
                return teacher.optString("school_id").equalsIgnoreCase(school) ? teacher : null;
        }
        return null;
    }

    /** The subject with this code at the school taught by the teacher, or null. */
    private static JSONObject subject(String code, String school, String teacherId) throws JSONException {
        JSONArray rows = rows("subjects", "subject_code", code, "school_id", school, "teacher_id", teacherId);
        return rows.length() == 0 ? null : rows.getJSONObject(0);
    }

    /** The rows of the table whose fields equal the values (field, value, field, value ...). */
    private static JSONArray rows(String name, String... pairs) throws JSONException {
        JSONArray rows = table(name);
        for (int i = 0; i < pairs.length; i += 2)
            rows = filter(rows, pairs[i], pairs[i + 1]);
        return rows;
    }

    private static JSONArray filter(JSONArray rows, String field, String value) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(field).equalsIgnoreCase(value))
                out.put(rows.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject first(JSONArray rows, String field, String value) throws JSONException {
        JSONArray found = filter(rows, field, value);
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    private static Set<String> distinct(JSONArray rows, String field) throws JSONException {
        Set<String> values = new LinkedHashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            String value = rows.getJSONObject(i).optString(field);
            if (!value.isEmpty())
                values.add(value);
        }
        return values;
    }

    private static JSONArray named(Set<String> values, String key) throws JSONException {
        JSONArray out = new JSONArray();
        for (String value : values)
            out.put(new JSONObject().put(key, value));
        return out;
    }

    private static int balance(JSONObject student, String colour) {
        return count(student.optString(colour, "0"));
    }

    private static void add(JSONObject student, String colour, int points) throws JSONException {
        student.put(colour, String.valueOf(balance(student, colour) + points));
    }

    /** A whole number of points, or -1 when the text is not one. */
    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String nextId(String table, String field, int start) throws JSONException {
        int max = start;
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++)
            max = Math.max(max, count(rows.getJSONObject(i).optString(field)));
        return String.valueOf(max + 1);
    }
}
