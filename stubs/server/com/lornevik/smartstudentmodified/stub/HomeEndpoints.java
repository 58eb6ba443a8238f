package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for home screen, profile, sync and points refresh.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register() {
    }
}
