/*
 * Holds one subject as three strings (an id, a subject name and a code), read back only through
 * getters.
 */
package com.lornevik.smartstudentmodified.models;

public class Subjects {
    String id, subject, subjectCode;

    public Subjects(String id, String subject, String subjectCode) {
        this.id = id;
        this.subject = subject;
        this.subjectCode = subjectCode;
    }

    /**
     * Leaves id null, so getId returns null for objects built this way.
     */
    public Subjects(String subject, String subjectCode) {
        this.subject = subject;
        this.subjectCode = subjectCode;
    }

    public String getId() {
        return this.id;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getSubjectCode() {
        return this.subjectCode;
    }
}
