/*
 * Process-wide holder for the blog screen's paging offset and loaded posts. It is created on the
 * first getInstance call and reused after that.
 */
package com.lornevik.smartstudentmodified.Blog;

import java.util.ArrayList;
import java.util.List;

public class DisplayBlogFeatureController {
    static DisplayBlogFeatureController inputParameterDisplayBlog=null;
    int offset=0;
    List<BlogModel> blogModelList=new ArrayList<>();



    public static DisplayBlogFeatureController getInstance(){
        if(inputParameterDisplayBlog==null)
        {
            inputParameterDisplayBlog=new DisplayBlogFeatureController();
        }
        return inputParameterDisplayBlog;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<BlogModel> getBlogModelList() {
        return blogModelList;
    }

    /**
     * Keeps the caller's list object itself, so the caller and this controller share it.
     */
    public void setBlogModelList(List<BlogModel> blogModelList) {
        this.blogModelList = blogModelList;
    }

    public void clearBlogList(){
        getBlogModelList().clear();
    }
    /**
     * Clears the shared post list and sets the offset back to 0, so the next blog screen starts
     * from the first page.
     */
    public void logout() {

        getBlogModelList().clear();
        offset=0;

    }

}
