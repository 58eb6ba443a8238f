/*
 * Represents one reward-point entry mapped to JSON keys through Gson annotations and read through
 * getters only. The single constructor fills six of the annotated text fields. No constructor
 * assigns scStudentpointlistId or subjectId, and no getter returns them.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardsModel  {

    private String customDate="";
    private String CustomMonth="";
    private String CustomYear="";
        @Expose
        @SerializedName("id")
        private int id;
        /**
         * Bound to the JSON key sc_list but returned by getReason; likewise Point below is bound
         * to total_point.
         */
        @Expose
        @SerializedName("sc_list")
        private String Reason="";
        @Expose
        @SerializedName("total_point")
        private String Point="";
        @Expose
        @SerializedName("sc_studentpointlist_id")
        private String scStudentpointlistId="";
        /**
         * A String holding whatever text arrives under the "Date" key, not a java.util.Date, so no
         * date parsing or formatting happens here.
         */
        @Expose
        @SerializedName("Date")
        private String Date="";
        @Expose
        @SerializedName("method")
        private String Method="";

        @Expose
        @SerializedName("activity_type")
        private String Activity="";

    @Expose
    @SerializedName("t_name")
    private String TeacherName="";
        @Expose
        @SerializedName("subject_id")
        private String subjectId="";


        /**
         * No parameter supplies id, so it keeps its default of 0. The tcName_q argument goes to
         * TeacherName, which is bound to the JSON key t_name.
         */
        public RewardsModel(String reason, String point, String date, String method, String activity,String tcName_q) {
            id = id;
            Reason = reason;
            Point = point;
            Date = date;
            Method = method;
                Activity = activity;
                TeacherName=tcName_q;
            }

        public int getId() {
            return id;
        }

        public String getReason() {
            return Reason;
        }

        public String getPoint() {
            return Point;
        }

        public String getDate() {
            return Date;
        }

        public String getMethod() {
            return Method;
        }
        public String getActivity() {
            return Activity;
        }
        public String getTeacherName() {
        return TeacherName;
        }



    }
