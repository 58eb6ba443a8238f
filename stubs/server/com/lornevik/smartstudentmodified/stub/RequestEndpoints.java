package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for requests for points, achievements, coordinator and ThanQ points to a manager.
 */
final class RequestEndpoints {
    private RequestEndpoints() {
    }

    static void register() {
    }
}
