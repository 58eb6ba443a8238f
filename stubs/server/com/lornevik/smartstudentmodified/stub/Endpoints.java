package com.lornevik.smartstudentmodified.stub;

/**
 * The endpoints of the backend stand-in that the app calls, one class an area.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll() {
        AccountEndpoints.register();
        HomeEndpoints.register();
        LogEndpoints.register();
        CouponEndpoints.register();
        PeopleEndpoints.register();
        RequestEndpoints.register();
        OtherEndpoints.register();
        PaymentEndpoints.register();
    }
}
