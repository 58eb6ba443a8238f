/*
 * A data holder that Gson fills by reflection from the member-id reply. The top level carries the
 * status, the message and the list, and each Member carries one account's details as strings.
 * MemberidList reads it to build its rows.
 */
package com.lornevik.smartstudentmodified;

import java.util.List;

/**
 * Reply to Version4/display_student_teacher_info.php (getmemberid). Gson maps the reply onto the
 * field names themselves (no SerializedName), so each field is named as its JSON key: the status,
 * the message and, in posts, every account found for the email address or mobile number.
 */
public class MemberidOutput {

    /**
     * Boxed, so a reply without this key leaves null; MemberidList checks for null before
     * comparing with 200, because unboxing null would throw.
     */
    private Integer responseStatus;
    private String responseMessage;
    /**
     * Null when the reply has no posts key; an empty array gives an empty list.
     */
    private List<Member> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<Member> getPosts() {
        return posts;
    }

    public void setPosts(List<Member> posts) {
        this.posts = posts;
    }

    /** One account: its member id, name, school and user type ("student" or "teacher"). */
    public static class Member {

        /**
         * Has only a getter; Gson fills it from the member_id key by setting the field directly.
         */
        private String member_id;
        private String name;
        private String school_id;
        private String school_name;
        private String user_type;

        public String getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
