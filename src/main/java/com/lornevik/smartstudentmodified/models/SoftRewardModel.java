/*
 * Holds one soft-reward record as strings plus an int id. Four constructors cover the combinations
 * of with or without an id and with or without a date-time. Any omitted part keeps its default: 0
 * for id and an empty string for the date-time. Getters return each value as stored, and there are
 * no setters.
 */
package com.lornevik.smartstudentmodified.models;

public class SoftRewardModel {
        /**
         * Despite their upper-case names these are per-instance fields, each starting as an empty
         * string.
         */
        private String KEY_SOFT_REWARD_ID="";
        private String KEY_SOFT_USER="";
        private String KEY_SOFT_REWARD_TYPE="";
        /**
         * The point value is text; no parsing or range check happens here.
         */
        private String KEY_SOFT_REWARD_POINT="";
        private String KEY_SOFT_REWARD_IMG_PATH="";
        private String KEY_SOFT_REWARD_DATE_TIME="";
        private int id;

        /**
         * Leaves KEY_SOFT_REWARD_DATE_TIME at its default, so getKEY_SOFT_REWARD_DATE_TIME returns
         * "" rather than null for objects built this way.
         */
        public SoftRewardModel(int id, String KEY_SOFT_REWARD_ID, String KEY_SOFT_USER, String KEY_SOFT_REWARD_TYPE, String KEY_SOFT_REWARD_POINT, String KEY_SOFT_REWARD_IMG_PATH) {
            this.id = id;
            this.KEY_SOFT_REWARD_ID=KEY_SOFT_REWARD_ID;
            this.KEY_SOFT_USER=KEY_SOFT_USER;
            this.KEY_SOFT_REWARD_TYPE=KEY_SOFT_REWARD_TYPE;
            this.KEY_SOFT_REWARD_POINT=KEY_SOFT_REWARD_POINT;
            this.KEY_SOFT_REWARD_IMG_PATH=KEY_SOFT_REWARD_IMG_PATH;

        }

        /**
         * Same as the six-argument form, but also stores the date-time.
         */
        public SoftRewardModel(int id, String KEY_SOFT_REWARD_ID, String KEY_SOFT_USER, String KEY_SOFT_REWARD_TYPE, String KEY_SOFT_REWARD_POINT, String KEY_SOFT_REWARD_IMG_PATH,String KEY_SOFT_REWARD_DATE_TIME) {
            this.id = id;
            this.KEY_SOFT_REWARD_ID=KEY_SOFT_REWARD_ID;
            this.KEY_SOFT_USER=KEY_SOFT_USER;
            this.KEY_SOFT_REWARD_TYPE=KEY_SOFT_REWARD_TYPE;
            this.KEY_SOFT_REWARD_POINT=KEY_SOFT_REWARD_POINT;
            this.KEY_SOFT_REWARD_IMG_PATH=KEY_SOFT_REWARD_IMG_PATH;
            this.KEY_SOFT_REWARD_DATE_TIME=KEY_SOFT_REWARD_DATE_TIME;

        }



        /**
         * id stays 0 and the date-time stays an empty string.
         */
        public SoftRewardModel(String KEY_SOFT_REWARD_ID, String KEY_SOFT_USER, String KEY_SOFT_REWARD_TYPE, String KEY_SOFT_REWARD_POINT, String KEY_SOFT_REWARD_IMG_PATH) {
            this.KEY_SOFT_REWARD_ID=KEY_SOFT_REWARD_ID;
            this.KEY_SOFT_USER=KEY_SOFT_USER;
            this.KEY_SOFT_REWARD_TYPE=KEY_SOFT_REWARD_TYPE;
            this.KEY_SOFT_REWARD_POINT=KEY_SOFT_REWARD_POINT;
            this.KEY_SOFT_REWARD_IMG_PATH=KEY_SOFT_REWARD_IMG_PATH;

        }
        /**
         * id stays 0; the date-time is stored as given.
         */
        public SoftRewardModel(String KEY_SOFT_REWARD_ID, String KEY_SOFT_USER, String KEY_SOFT_REWARD_TYPE, String KEY_SOFT_REWARD_POINT, String KEY_SOFT_REWARD_IMG_PATH,String KEY_SOFT_REWARD_DATE_TIME) {
            this.KEY_SOFT_REWARD_ID=KEY_SOFT_REWARD_ID;
            this.KEY_SOFT_USER=KEY_SOFT_USER;
            this.KEY_SOFT_REWARD_TYPE=KEY_SOFT_REWARD_TYPE;
            this.KEY_SOFT_REWARD_POINT=KEY_SOFT_REWARD_POINT;
            this.KEY_SOFT_REWARD_IMG_PATH=KEY_SOFT_REWARD_IMG_PATH;
            this.KEY_SOFT_REWARD_DATE_TIME=KEY_SOFT_REWARD_DATE_TIME;
    }

        public int getId() {
            return id;
        }
        public String getKEY_SOFT_REWARD_ID() {
            return KEY_SOFT_REWARD_ID;
        }

        public String getKEY_SOFT_USER() {
            return KEY_SOFT_USER;
        }
        public String getKEY_SOFT_REWARD_TYPE() {
            return KEY_SOFT_REWARD_TYPE;
        }

        public String getKEY_SOFT_REWARD_POINT() {
            return KEY_SOFT_REWARD_POINT;
        }
        public String getKEY_SOFT_REWARD_IMG_PATH() {
            return KEY_SOFT_REWARD_IMG_PATH;
        }
        public String getKEY_SOFT_REWARD_DATE_TIME() {
        return KEY_SOFT_REWARD_DATE_TIME;
    }

}
