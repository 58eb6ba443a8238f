package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for the payment kit's payment server (billing).
 */
final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    static void register() {
    }
}
