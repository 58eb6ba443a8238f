/*
 * The constructor fills all seven string values once, with no setters afterwards, and getters with
 * underscore names return five of them.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * A points request from a friend: the friend's name, points asked, request date, reason, request
 * type, the friend's student id and the request id.
 */
public class FriendRequestModel {

    private String name;
    /**
     * The point count stays text and must be parsed before any arithmetic.
     */
    private String point;
    private String date;
    private String reason;
    private String type;
    private String stuprn;
    private String requestId;

    /**
     * Every parameter is a String, so two swapped arguments still compile but store the wrong
     * data; keep the order name, point, date, reason, type, stuprn, requestId.
     */
    public FriendRequestModel(String name, String point, String date, String reason, String type,
                              String stuprn, String requestId) {
        this.name = name;
        this.point = point;
        this.date = date;
        this.reason = reason;
        this.type = type;
        this.stuprn = stuprn;
        this.requestId = requestId;
    }

    public String get_point() {
        return point;
    }

    public String get_reason() {
        return reason;
    }

    public String get_type() {
        return type;
    }

    /** The requesting friend's student id. */
    public String get_stuprn() {
        return stuprn;
    }

    public String get_requestId() {
        return requestId;
    }
}
