package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for others menu, help, membership card, social points, blog, feedback and suggesting a vendor.
 */
final class OtherEndpoints {
    private OtherEndpoints() {
    }

    static void register() {
    }
}
