package com.lornevik.smartstudentmodified.ui;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * What the coupon tests share: a fresh stand-in and the app's static state as a new app process
 * has it (tests in one JVM would otherwise share the singletons' lists and selections, the GPS
 * tracker of an earlier test's application and the listeners of closed screens), then a login
 * of Anna (student 101) in Pune, where the seed's sponsors are.
 */
final class CouponApp {
    static final double LAT = 18.5204;
    static final double LON = 73.8567;

    private static final String[] SINGLETONS = {
            "singletonControllers.LoginFeatureController",
            "singletonControllers.PointsFeatureController",
            "singletonControllers.TeachersFeatureController",
            "singletonControllers.SponsorsFeatureController",
            "singletonControllers.SponsorsDetailFeatureController",
            "singletonControllers.SponsorCouponFeatureController",
            "singletonControllers.SponsorProductFeatureController",
            "singletonControllers.SponsorsOnMapFeatureController",
            "singletonControllers.CouponCatagoryFeatureController",
            "singletonControllers.AddCouponCardFeatureController",
            "singletonControllers.RedeemCookiesCouponFeatureController",
            "singletonControllers.RedeemVendorCouponFeatureController",
            "singletonControllers.LikeFeatureController",
            "singletonControllers.SuggestSponsorList_Current_LocFeatureController",
            "singletonControllers.SuggestSponsorList_Choosed_LocFeatureController",
            "log.mywallet.GenerateCouponFeatureController",
            "log.mywallet.CouponCartFeatureController",
    };

    private CouponApp() {
    }

    static void start() throws Exception {
        StubServer.start();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.lornevik.smartstudentmodified." + name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        SponsorCouponModel.setInput_id(0);
        CodeScannerNew.isscanning = false;
        MainApplication.gpsTracker = null;
        Field notifiers = NotifierFactory.class.getDeclaredField("_notifiers");
        notifiers.setAccessible(true);
        synchronized (NotifierFactory.getInstance()) {
            ((Map<?, ?>) notifiers.get(NotifierFactory.getInstance())).clear();
        }
    }

    /** A fresh start, then Anna logged in, in Pune, on the home screen. */
    static void login(AppHost host) throws Exception {
        start();
        host.location(LAT, LON);
        host.login("anna@school.example", "SCH01", "anna123");
    }
}
