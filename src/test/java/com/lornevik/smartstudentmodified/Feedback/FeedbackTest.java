/*
 * Tests the subject feedback form that Ben reaches from the home screen after logging in. Setup
 * walks him to the form for his one subject, Mechanics, which has three questions. The tests then
 * check what a sent feedback stores in the stub's subject_feedback table and which inputs the form
 * refuses.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.others.Rows;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Subject feedback: the home screen's feedback button (shown to AICTE students, here Ben) →
 * subject list → the form of one subject.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final AppHost host = new AppHost();

    @Before
    public void openFeedbackForm() throws Exception {
        StubServer.start();
        // The login controller is a singleton that outlives one test, so it is reset before the
        // login.
        LoginFeatureController.getInstance().logout(); // a fresh process: no student of an earlier test
        host.login("ben@school.example", "SCH01", "ben12345"); // Ben agrees to the terms on this first login
        // After Ben agrees to the terms, no dialog may still cover the home screen. Otherwise the
        // feedback button below could not be tapped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.view("feedbackk").isShown());
        host.click("feedbackk");
        // The subject list loads from the stub server. The test waits for its single row before
        // checking the name and opening it.
        host.waitFor("Ben's subjects", 5000,
                () -> host.current() instanceof SubjectListActivity && host.rows("recyclerView") == 1);
        assertEquals("Mechanics", ((TextView) Rows.view(host, "recyclerView", 0, "subjectName")).getText().toString());
        host.item("recyclerView", 0);
        // Questions arrive asynchronously; three rows mean the whole form is ready.
        host.waitFor("the questions", 5000,
                () -> host.current() instanceof FeedBackActivity && host.rows("questionList") == 3);
    }

    /**
     * Gives four stars to the first of the three questions only; the other two stay unrated.
     */
    private void rateFirstQuestion() {
        host.stars("questionList", 0, 4);
    }

    @Test
    public void ratedFeedbackWithACommentIsSent() throws Exception {
        assertEquals("Subject : Mechanics", ((TextView) host.view("subject")).getText().toString());
        rateFirstQuestion();
        host.type("fComment", "Clear lectures.");
        host.click("btn_submit");
        host.waitFor("the answer", 5000, () -> host.current() instanceof SubjectListActivity);
        assertEquals("Thank you! Your feedback on Mechanics is sent.", ShadowToast.getTextOfLatestToast());
        // The first stored row is the one just sent, since a failed or refused submit would leave
        // the table empty. It holds the subject code, the teacher and the rating as a decimal
        // string, so four stars are stored as "4.0".
        JSONObject sent = StubData.table("subject_feedback").getJSONObject(0);
        assertEquals("PH101", sent.getString("stu_subject_code"));
        assertEquals("203", sent.getString("teacher_id"));
        assertEquals("4.0", sent.getJSONArray("stu_feedback").getJSONObject(0).getString("stu_feed_points"));
    }

    @Test
    public void aMissingCommentOrNoRatingIsRefusedAndNothingIsSent() throws Exception {
        // The comment is checked first: with a rating but no comment, the comment message appears.
        rateFirstQuestion();
        host.click("btn_submit");
        assertEquals("Please Enter Comment", ShadowToast.getTextOfLatestToast());

        // Setting the stars back to 0 leaves every question unrated, so even with a comment the
        // rating check refuses the form.
        host.stars("questionList", 0, 0);
        host.type("fComment", "Nothing to rate.");
        host.click("btn_submit");
        assertEquals("Give Rating To At Least One Question", ShadowToast.getTextOfLatestToast());

        // Gives any pending request time to finish, so the empty table proves that neither refused
        // attempt reached the server.
        host.settle(500);
        assertTrue(host.current() instanceof FeedBackActivity);
        assertEquals(0, StubData.table("subject_feedback").length());
    }
}
