/*
 * Models a JSON reply with a numeric status, a message and a list of Post2 records under the key
 * posts, which Gson fills through the annotated fields. Nothing here links the status to the list,
 * so callers decide how to read it.
 */
package com.lornevik.smartstudentmodified.state_city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Output_state_city {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<Post2> posts = null;



    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Post2> getPosts() {
        return posts;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setPosts(List<Post2> posts) {
        this.posts = posts;
    }


}
