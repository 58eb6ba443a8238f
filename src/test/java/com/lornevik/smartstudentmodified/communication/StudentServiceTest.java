/*
 * Checks that a request that cannot connect ends in fireEvent(null) rather than parseResponse. The
 * anonymous StudentService aims at port 1 on the loopback address, and both callbacks record what
 * they got and release the latch.
 */
package com.lornevik.smartstudentmodified.communication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentServiceTest {

    @Test
    public void failedRequestFiresNull() throws Exception {
        final CountDownLatch fired = new CountDownLatch(1);
        // Starts as a non-null marker, so assertNull passes only when fireEvent ran with null;
        // parseResponse would leave a string.
        final Object[] got = {"not called"};
        new StudentService() {
            protected String formRequest() {
                return "https://127.0.0.1:1/core/nothing.php";
            }

            protected JSONObject formRequestBody() {
                return new JSONObject();
            }

            protected void parseResponse(String response) {
                got[0] = "parsed " + response;
                fired.countDown();
            }

            public void fireEvent(Object data) {
                got[0] = data;
                fired.countDown();
            }
        }.send();

        // Released by whichever callback runs first; 20 s bounds the wait for the connection to
        // fail.
        assertTrue(fired.await(20, TimeUnit.SECONDS));
        assertNull(got[0]);
    }
}
