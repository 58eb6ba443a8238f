package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for logs and wallet.
 */
final class LogEndpoints {
    private LogEndpoints() {
    }

    static void register() {
    }
}
