/*
 * Holds the request-to-join body that the screens fill through setters and pass to the API call.
 * Gson-based serialization turns it into a JSON object whose keys are the @SerializedName values.
 * The class has no logic: the sending screen sets each field once, getters read them back, and any
 * field left unset stays null. The body carries the invitee's first, middle and last names, the
 * sender's name and member and entity ids, and the receiver's entity id, country code, mobile
 * number and email, plus a platform tag and a request status.
 */
package com.lornevik.smartstudentmodified.RequestToJoin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*request to join*/

public class InputParameterReqjoin {

    @SerializedName("firstname")
    String firstname;
    @SerializedName("middlename")
    String middlename;
    @SerializedName("lastname")
    String lastname;

    @Expose
    @SerializedName("nvitation_sender_name")
    String nvitation_sender_name;
    @SerializedName("sender_member_id")
    String sender_member_id;
    @SerializedName("sender_entity_id")
    String sender_entity_id;
    @SerializedName("receiver_entity_id")
    String receiver_entity_id;
    @SerializedName("receiver_country_code")
    String receiver_country_code;
    @SerializedName("receiver_mobile_number")
    String receiver_mobile_number;
    @SerializedName("receiver_email_id")
    String receiver_email_id;
    @SerializedName("platform_source")
    String platform_source;
    @SerializedName("request_status")
    String request_status;



    public String getNvitation_sender_name() {
        return nvitation_sender_name;
    }

    public void setNvitation_sender_name(String nvitation_sender_name) {
        this.nvitation_sender_name = nvitation_sender_name;
    }

    public String getSender_member_id() {
        return sender_member_id;
    }

    public void setSender_member_id(String sender_member_id) {
        this.sender_member_id = sender_member_id;
    }

    public String getSender_entity_id() {
        return sender_entity_id;
    }

    public void setSender_entity_id(String sender_entity_id) {
        this.sender_entity_id = sender_entity_id;
    }

    public String getReceiver_entity_id() {
        return receiver_entity_id;
    }

    public void setReceiver_entity_id(String receiver_entity_id) {
        this.receiver_entity_id = receiver_entity_id;
    }

    public String getReceiver_country_code() {
        return receiver_country_code;
    }

    public void setReceiver_country_code(String receiver_country_code) {
        this.receiver_country_code = receiver_country_code;
    }

    public String getReceiver_mobile_number() {
        return receiver_mobile_number;
    }

    public void setReceiver_mobile_number(String receiver_mobile_number) {
        this.receiver_mobile_number = receiver_mobile_number;
    }

    public String getReceiver_email_id() {
        return receiver_email_id;
    }

    public void setReceiver_email_id(String receiver_email_id) {
        this.receiver_email_id = receiver_email_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPlatform_source() {
        return platform_source;
    }

    public void setPlatform_source(String platform_source) {
        this.platform_source = platform_source;
    }

    public String getRequest_status() {
        return request_status;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }
}
