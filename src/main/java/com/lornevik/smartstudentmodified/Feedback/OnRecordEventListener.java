/*
 * Callback that reports a rating change together with the full rating list.
 */
package com.lornevik.smartstudentmodified.Feedback;

import java.util.List;

public interface OnRecordEventListener {
    void onRatingBarChange(List<FeedbackRating> feedbackList, float newRating);
}
