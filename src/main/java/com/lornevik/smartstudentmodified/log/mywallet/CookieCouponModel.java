/*
 * Holds one coupon as Gson maps it from the JSON keys cp_code, amount, status, cp_gen_date and
 * validity, all kept as strings.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CookieCouponModel {

    @SerializedName("cp_code")
    @Expose
    private String cpCode;

    /**
     * Shown by the adapter with " points" appended, e.g. "20" becomes "20 points".
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Shown by the adapter after the label "Exp on :".
     */
    @SerializedName("cp_gen_date")
    @Expose
    private String cpGenDate;

    /**
     * Kept with the coupon; the adapter's date label uses cpGenDate instead.
     */
    @SerializedName("validity")
    @Expose
    private String validity;


    public CookieCouponModel(String cpCode, String amount,int status, String cpGenDate,String validity) {
        this.cpCode = cpCode;
        this.amount=amount;
        this.cpGenDate=cpGenDate;
        this.validity=validity;

    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String couponCode) {
        cpCode = couponCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCpGenDate() {
        return cpGenDate;
    }

    public void setCpGenDate(String cpGenDate) {
        this.cpGenDate = cpGenDate;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
