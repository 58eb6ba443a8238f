/*
 * Tests the blog screens end to end: a logged-in student opens the post list, gives stars to a
 * post from its row or from its detail page, and adds a post. Each test reads the server's effect
 * back from StubData, so points moved between students are checked in the stub tables rather than
 * in the UI. The toasts show ten points per star: three stars give 30 and two give 20. Anna
 * (student 101) starts every test with 40 Friendship Points, so five stars are refused.
 */
package com.lornevik.smartstudentmodified.Blog;

import android.widget.RatingBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.others.OthersActivity;
import com.lornevik.smartstudentmodified.others.Rows;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The blog (others menu → Blogs): list, rating a post with stars, a post's page, adding a post. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    private final AppHost host = new AppHost();

    /**
     * Runs before every test and leaves the blog list open with its three seeded posts.
     */
    @Before
    public void openBlogs() throws Exception {
        StubServer.start();
        // The login and blog controllers are singletons that outlive one test, so both are logged
        // out before the next login.
        LoginFeatureController.getInstance().logout(); // a fresh process: no student of an earlier test
        DisplayBlogFeatureController.getInstance().logout();
        host.login("anna@school.example", "SCH01", "anna123");
        // Drawer entry 6 leads to the others menu, where the "blogs" item opens BlogPost.
        host.drawer(6);
        host.click("blogs");
        // Rows load asynchronously, so the test waits until the activity is BlogPost and the
        // recycler holds 3 rows.
        host.waitFor("the blog list", 5000,
                () -> host.current() instanceof BlogPost && host.rows("recycler_list_view") == 3);
    }

    /**
     * Reads the stub server's stored record for a student, so assertions see the balances the
     * server now holds.
     */
    private static JSONObject student(String id) throws Exception {
        return StubData.find("students", "id", id);
    }

    /**
     * Text of a child view, found by id, inside one row of the blog recycler.
     */
    private String rowText(int row, String id) {
        return ((TextView) Rows.view(host, "recycler_list_view", row, id)).getText().toString();
    }

    @Test
    public void starsOnAPostGiveItsWriterFriendshipPoints() throws Exception {
        assertEquals("Our robotics club", rowText(0, "txt_title"));
        assertEquals("Ben Shah", rowText(0, "txt_name"));
        // Three stars on Ben's post: Anna's yellow balance drops from 40 to 10, and Ben's ends at
        // 40.
        host.stars("recycler_list_view", 0, 3);
        Rows.view(host, "recycler_list_view", 0, "btnSubmit").performClick();
        host.waitFor("the award", 5000, () -> "30 Friendship Points given to Ben Shah".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", student("101").getString("yellow"));
        assertEquals("40", student("102").getString("yellow"));
    }

    @Test
    public void moreStarsThanTheBalanceAllowsAreRefusedAndCleared() throws Exception {
        // Five stars are worth 50 points, more than Anna's 40, so the request is refused, the
        // row's rating is reset to 0 and no points move.
        host.stars("recycler_list_view", 0, 5);
        Rows.view(host, "recycler_list_view", 0, "btnSubmit").performClick();
        host.waitFor("the refusal", 5000, () -> "You don't have sufficient Friendship Points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0f, ((RatingBar) Rows.view(host, "recycler_list_view", 0, "ratingBar")).getRating(), 0f);
        assertEquals("40", student("101").getString("yellow"));
    }

    @Test
    public void aPostOpensOnItsPageWhereStarsGiveThePointsOfTheChosenKind() throws Exception {
        // Opening a post shows the same title on BlogDetailActivity. After the award, the detail
        // page returns to the list on its own.
        host.item("recycler_list_view", 0);
        assertTrue(host.current() instanceof BlogDetailActivity);
        assertEquals("Our robotics club", ((TextView) host.view("title")).getText().toString());
        ((RatingBar) host.view("ratingBar")).setRating(2);
        // The radio choice switches the award to Reward Points, which the server books against the
        // green balances, not the yellow ones.
        host.click("radioReward");
        host.click("btnSubmit");
        host.waitFor("the award", 5000, () -> "20 Reward Points given to Ben Shah".equals(ShadowToast.getTextOfLatestToast()));
        host.waitFor("back on the list", 2000, () -> host.current() instanceof BlogPost);
        assertEquals("480", student("101").getString("green"));
        assertEquals("100", student("102").getString("green"));
    }

    @Test
    public void anAddedPostIsListedWhenTheBlogsAreOpenedAgain() throws Exception {
        host.click("fab_add_blog");
        assertTrue(host.current() instanceof AddBlogForm);
        host.type("etxtBlogTitle", "Science fair");
        host.type("etxtBlogDescription", "Our volcano erupted on time.");
        host.click("btnAddBlog");
        host.waitFor("the list again", 5000, () -> host.current() instanceof BlogPost);
        assertEquals("Blog added successfully.", ShadowToast.getTextOfLatestToast());

        // The new post only appears after the list is reloaded, so the test goes back to the
        // others menu and opens the blogs again. The fourth row then shows the new title with Anna
        // as its writer.
        host.back();
        host.waitFor("the others menu", 2000, () -> host.current() instanceof OthersActivity);
        host.click("blogs");
        host.waitFor("four posts", 5000,
                () -> host.current() instanceof BlogPost && host.rows("recycler_list_view") == 4);
        assertEquals("Science fair", rowText(3, "txt_title"));
        assertEquals("Anna Rao", rowText(3, "txt_name"));
    }

    @Test
    public void starsChosenBeforeARefreshAreNotSentForTheRowShownAgain() throws Exception {
        host.stars("recycler_list_view", 0, 3);
        // A pull-to-refresh rebuilds the rows, and the stars picked before it must not count.
        // Submitting afterwards asks for a rating, and Anna's 40 points stay unchanged.
        host.pull("refresh_recycler_list");
        host.waitFor("the list again", 5000, () -> host.rows("recycler_list_view") == 3);
        Rows.view(host, "recycler_list_view", 0, "btnSubmit").performClick();
        host.settle(500);

        assertEquals("Please Select Rating", ShadowToast.getTextOfLatestToast());
        assertEquals("40", student("101").getString("yellow"));
    }

    @Test
    public void sharingAPostWithoutAPictureStaysOnTheList() {
        // Sharing the first post, which has no picture, must leave the user on the list.
        Rows.view(host, "recycler_list_view", 0, "whatsapp").performClick();
        host.settle(300);

        assertTrue(host.current() instanceof BlogPost);
    }
}
