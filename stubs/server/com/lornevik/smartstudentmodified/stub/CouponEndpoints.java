package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for coupons, sponsors, vendors, cart and scanning.
 */
final class CouponEndpoints {
    private CouponEndpoints() {
    }

    static void register() {
    }
}
