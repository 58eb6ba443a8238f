/*
 * Drives the app from system properties: it starts the stub server, builds the first intent from
 * -Dscreen and -Dextras, and places the device when -Dlocation is given. It then runs each
 * -Dactions step through AppHost, settling 300 ms after each, and finally settles for -Dwait
 * seconds, saves a screenshot and prints the top activity and the screen's texts. AppHost keeps
 * all device state from one step to the next, so actions take effect in the order they are listed.
 */
package com.lornevik.smartstudentmodified;

import android.app.Activity;
import android.content.Intent;

import com.lornevik.smartstudentmodified.stub.AccountEndpoints;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app in Robolectric against the backend stand-in,
 * from the launcher or from the screen given, then saves target/screen.png and prints the
 * screen's texts. Not part of the test run (its name matches no test pattern).
 *
 * Properties: -Dscreen=Class (default BaseActivity, the launcher), -Dextras="K=V,K2=V2",
 * -Dactions="type:etxt_userid=a@b.c;select:spn_login_type=1;click:btn_login;wait:3" (each
 * action in turn, by view id: type:id=text, select:id=position (or a seek bar's value),
 * click:id, item:id=row, dialog:positive|negative|neutral, back:, drawer:N, wait:seconds (the
 * device's clock moves on with it, so delayed tasks run when due), and
 * login:email,schoolId,password, which logs in from the launcher and skips the advertisement,
 * open:NAME, which opens MainActivity with ACTIVITY_NAME=NAME, screen:CLASS, which opens that
 * activity (named as -Dscreen names it) over the current screen, as the host does on an intent,
 * touch:id (press and cancel, for views that act on touch), pull:id (pull a SwipeRefreshLayout to
 * refresh), network:off|on (the device's network goes down or up),
 * dialogtext:TEXT, which types into the text field of the dialog on top, scan:CODE, which
 * the camera scanner stand-in reads next, stars:id=N (N stars on the star bar of the id) or
 * stars:id=row/N (on the star bar in that row of the list of the id), tab:N (tab N of the tab bar
 * on the screen) and otp:id, which types the one-time password the stand-in sent last, as the
 * phone gets it, key by key from the field of the id), -Dwait=seconds to settle at the end
 * (default 3), -Dlocation=lat,lon to put the device there (location permission and a GPS fix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so every request the screens make from the first intent on has a server
        // to answer it.
        StubServer.start();
        // The activity class is resolved before anything is shown, so an unknown -Dscreen throws
        // ClassNotFoundException before the host starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity(System.getProperty("screen", "BaseActivity")));
        for (String pair : System.getProperty("extras", "").split(",")) {
            // A missing or empty -Dextras gives one empty string, which has no '=' and is skipped.
            // The key ends at the first '=', so "A=b=c" puts extra A with the String value "b=c".
            if (pair.contains("="))
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        AppHost host = new AppHost();
        // A value without a comma throws ArrayIndexOutOfBoundsException. "18.5,73.8" gives
        // latitude 18.5 and longitude 73.8, set before the first screen starts.
        if (!System.getProperty("location", "").isEmpty()) {
            String[] place = System.getProperty("location").split(",");
            host.location(Double.parseDouble(place[0].trim()), Double.parseDouble(place[1].trim()));
        }
        // When the actions begin with login:, the first intent is never started, because
        // host.login starts from the launcher itself. In that case -Dscreen and -Dextras have no
        // effect.
        if (!System.getProperty("actions", "").trim().startsWith("login:"))
            host.start(intent);
        // Actions split on ';' only, so no value can hold a semicolon; blank entries, such as one
        // after a trailing ';', are skipped.
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.trim().isEmpty())
                continue;
            // Every action needs a ':'. Without one, such as "back" instead of "back:", indexOf
            // gives -1 and substring throws.
            String verb = action.substring(0, action.indexOf(':')).trim();
            String rest = action.substring(action.indexOf(':') + 1);
            // The rest splits at its first '=': "select:spn_login_type=1" gives id spn_login_type
            // and value "1". With no '=', the whole rest is the id and the value is empty.
            String id = rest.contains("=") ? rest.substring(0, rest.indexOf('=')) : rest;
            String value = rest.contains("=") ? rest.substring(rest.indexOf('=') + 1) : "";
            System.out.println("> " + action.trim());
            switch (verb) {
                case "type": host.type(id, value); break;
                case "select": host.select(id, Integer.parseInt(value)); break;
                case "click": host.click(id); break;
                // Seconds may be fractional: wait:1.5 settles 1500 ms. The number is read from id
                // because it has no '='.
                case "wait": host.settle((long) (Double.parseDouble(id) * 1000)); break;
                case "item": host.item(id, Integer.parseInt(value)); break;
                case "dialog": host.dialogButton(id); break;
                case "back": host.back(); break;
                case "drawer": host.drawer(Integer.parseInt(id)); break;
                case "touch": host.touch(id); break;
                case "pull": host.pull(id); break;
                // Any word but "on" takes the network down, including a misspelling.
                case "network": host.network(id.trim().equals("on")); break;
                case "open": host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", id)); break;
                case "screen": host.start(new Intent(host.current(), activity(id.trim()))); break;
                case "dialogtext": host.dialogText(id); break;
                case "tab": host.tab(Integer.parseInt(id.trim())); break;
                case "stars": {
                    // "stars:list=2/3.5" gives row 2 and rating 3.5. A lone "4" passes row -1 for
                    // the star bar of the id itself.
                    String[] at = value.split("/");
                    host.stars(id, at.length > 1 ? Integer.parseInt(at[0].trim()) : -1, Float.parseFloat(at[at.length - 1]));
                    break;
                }
                case "otp": {
                    // Read when this action runs, so it must come after the step that makes the
                    // server send a password.
                    String otp = AccountEndpoints.lastOtp();
                    if (otp == null)
                        throw new IllegalStateException("no one-time password was sent yet (wait:N for it?)");
                    host.keys(id, otp);
                    break;
                }
                case "scan": {
                    // a device whose camera the user allowed
                    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
                    // The code is only queued, so it is read when a later action opens a scanning
                    // screen.
                    me.dm7.barcodescanner.zbar.ZBarScannerView.setNextScan(id);
                    break;
                }
                case "login": {
                    // Email, school id and password are comma-separated, so none may contain a
                    // comma. Fewer than three parts throws ArrayIndexOutOfBoundsException.
                    String[] login = id.split(",");
                    host.login(login[0], login[1], login[2]);
                    break;
                }
                default: throw new IllegalArgumentException("unknown action " + action);
            }
            // Lets the main looper run the work this action posted before the next action looks up
            // views.
            host.settle(300);
        }
        host.settle((long) (Double.parseDouble(System.getProperty("wait", "3")) * 1000));
        // Taken before the screenshot; it may be null once every activity has finished, which
        // prints "none".
        Activity shown = host.current();
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        host.screenshot(png);
        System.out.println("==== screen: " + (shown == null ? "none" : shown.getClass().getName()) + " (picture: " + png.getAbsolutePath() + ")");
        System.out.println(host.texts());
    }

    /**
     * The activity class of a name as -Dscreen takes it: under the app's package (e.g.
     * acceptrequest.AcceptRequestListActivity), else a full class name.
     */
    private static Class<?> activity(String name) throws ClassNotFoundException {
        // The app's package is tried first, so a short name such as sub.Class wins over a full
        // name that means the same text.
        try {
            return Class.forName("com.lornevik.smartstudentmodified." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName(name);
        }
    }
}
