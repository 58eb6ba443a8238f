/*
 * Robolectric tests of claiming points for social media platforms from the Social Footprint list.
 * Setup installs a fake package so that one platform's app counts as installed. It then logs in,
 * opens drawer item 2 and the list, and waits for four rows. Each row's checkbox makes the claim,
 * and the claimed points are read back from student 101's green value in StubData.
 */
package com.lornevik.smartstudentmodified.others;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earning points for social media (request for points → Social Footprint). */
@RunWith(RobolectricTestRunner.class)
public class SocialPointsTest {
    private final AppHost host = new AppHost();

    @Before
    public void openSocialPoints() throws Exception {
        StubServer.start();
        LoginFeatureController.getInstance().logout(); // a fresh process: no student of an earlier test
        // Installing this package through Robolectric's shadow package manager makes the app treat
        // row 0's platform as installed. Row 1's platform has no package installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        host.login("anna@school.example", "SCH01", "anna123");
        host.drawer(2);
        host.click("txtSocialFootPrint");
        host.waitFor("the social media list", 5000,
                () -> host.current() instanceof MainActivity && host.rows("recyclerView") == 4);
    }

    private CheckBox box(int row) {
        return (CheckBox) Rows.view(host, "recyclerView", row, "chkselectsocial_activity");
    }

    private String green() throws Exception {
        // The green value starts at "500" for student 101.
        return StubData.find("students", "id", "101").getString("green");
    }

    @Test
    public void tickingAnInstalledPlatformClaimsItsPoints() throws Exception {
        assertEquals("Facebook", ((TextView) Rows.view(host, "recyclerView", 0, "txtmedia_name")).getText().toString());
        box(0).performClick();
        host.waitFor("the claim's answer", 5000, () -> "You received 20 points for Facebook".equals(ShadowToast.getTextOfLatestToast()));
        // A successful claim adds 20 points: 500 + 20 = 520. The box then stays ticked and is
        // disabled.
        assertEquals("520", green());
        assertTrue(box(0).isChecked());
        assertFalse(box(0).isEnabled());

        // shown again, the claimed row stays ticked and locked
        ((RecyclerView) host.view("recyclerView")).getAdapter().notifyItemChanged(0);
        host.settle(300);
        assertTrue(box(0).isChecked());
        assertFalse(box(0).isEnabled());
    }

    @Test
    public void aPlatformWithoutItsAppOrAlreadyClaimedGivesNothing() throws Exception {
        // Without the platform's app, the claim is refused with a toast, the box stays unticked
        // and green stays at 500. Row 2 was claimed earlier, so it is shown ticked and disabled.
        box(1).performClick();
        host.settle(500);
        assertEquals("Sorry! Please Download an application", ShadowToast.getTextOfLatestToast());
        assertFalse(box(1).isChecked());
        // Instagram was claimed before: shown ticked and locked.
        assertTrue(box(2).isChecked());
        assertFalse(box(2).isEnabled());
        assertEquals("500", green());
    }
}
