/*
 * Shared setup for the coupon tests: a fresh stub server and the reset static fields, then Anna
 * logged in at a fixed position.
 */
package com.lornevik.smartstudentmodified.ui;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;


/**
 * What the coupon tests share: a fresh stand-in and the app's static state as a new app process
 * has it (tests in one JVM would otherwise share the singletons' lists and selections, the GPS
 * tracker of an earlier test's application and the listeners of closed screens), then a login
 * of Anna (student 101) in Pune, where the seed's sponsors are.
 */
final class CouponApp {
    /**
     * host.location() reports these coordinates before login, so screens that look for nearby
     * sponsors see the seed's sponsors.
     */
    static final double LAT = 18.5204;
    static final double LON = 73.8567;


    private CouponApp() {
    }

    static void start() throws Exception {
        StubServer.start();
        // Static counters survive between tests in one JVM, so this counter is set back to zero
        // for every test.
        SponsorCouponModel.setInput_id(0);
        // Clears any scan flag left by an earlier test's CodeScannerNew.
        CodeScannerNew.isscanning = false;
    }

    /** A fresh start, then Anna logged in, in Pune, on the home screen. */
    static void login(AppHost host) throws Exception {
        start();
        // The location is set before login so the first screen that asks for it already gets Pune.
        host.location(LAT, LON);
        host.login("anna@school.example", "SCH01", "anna123");
    }
}
