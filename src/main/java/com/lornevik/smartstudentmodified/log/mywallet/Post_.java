/*
 * Wraps one coupon under the JSON key "post"; the fragment unwraps each element of the response's
 * posts list.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post_ {

    @SerializedName("post")
    @Expose
    private CookieCouponModel post;

    public CookieCouponModel getPost() {
        return post;
    }

    public void setPost(CookieCouponModel post) {
        this.post = post;
    }

}
