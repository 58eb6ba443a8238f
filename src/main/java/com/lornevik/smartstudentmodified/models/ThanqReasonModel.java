/*
 * Holds a reason id and its text, plus a local int id that the two-argument constructor sets to 0.
 */
package com.lornevik.smartstudentmodified.models;

public class ThanqReasonModel {
    private int id=0;
    private String Reason_id="";
    private String Reason="";

    /**
     * This is the only way to give id a value other than 0, since the class has no setter for it.
     */
    public ThanqReasonModel(int id, String reason_id, String reason) {
        this.id = id;
        Reason_id = reason_id;
        Reason = reason;
    }

    public ThanqReasonModel(String reason_id, String reason) {
        this.id = 0;
        Reason_id = reason_id;
        Reason = reason;
    }

    public int getId() {
        return id;
    }

    public String getReason_id() {
        return Reason_id;
    }

    public String getReason() {
        return Reason;
    }
}
