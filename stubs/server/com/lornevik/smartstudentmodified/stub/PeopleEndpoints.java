package com.lornevik.smartstudentmodified.stub;

/**
 * Endpoints of the backend stand-in for teachers, friends, requests to join and subjects.
 */
final class PeopleEndpoints {
    private PeopleEndpoints() {
    }

    static void register() {
    }
}
