/*
 * Gson fills this class from one page of the vendor coupon reply, and the getters are the only
 * access to the status, the message and the VendorCouponModel list.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of show_selected_vendor_coupons_ws.php: status, message and one page of the student's vendor coupons.
 */
public class OutputVendorCoupon {

    /**
     * A reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when the reply has no posts key.
     */
    @SerializedName("posts")
    @Expose
    private List<VendorCouponModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<VendorCouponModel> getPosts() {
        return posts;
    }
}
