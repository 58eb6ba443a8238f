/*
 * The caller sets all four values and Gson writes them as the body; user id, coupon status and
 * entity are strings, and offset is an int.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of show_selected_vendor_coupons_ws.php: the user's vendor coupons of one status, one page from offset on.
 */
public class InputVendorCoupon {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("coupon_status")
    @Expose
    private String couponStatus;
    @SerializedName("entity")
    @Expose
    private String entity;
    /**
     * An offset that is never set is sent as 0, while any string field still null is omitted by a
     * default Gson.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
