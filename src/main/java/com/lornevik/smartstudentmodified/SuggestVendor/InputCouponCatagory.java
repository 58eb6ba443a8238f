/*
 * Holds one key that Gson writes and reads under the JSON name ab_key; Expose marks it for
 * serializers that include only exposed fields.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputCouponCatagory {

    @SerializedName("ab_key")
    @Expose
    private String abKey;

    /**
     * 
     * @return
     *     The abKey
     */
    public String getAbKey() {
        return abKey;
    }

    /**
     * 
     * @param abKey
     *     The ab_key
     */
    public void setAbKey(String abKey) {
        this.abKey = abKey;
    }

}
