/*
 * Callback that hands a listener the whole blog list together with the latest rating value.
 */
package com.lornevik.smartstudentmodified.Blog;

import java.util.List;

public interface RecordListener {
    public void onRatingBarChange1(List<BlogModel> BlogModelList, float rating);
}
