/*
 * Carries the request body for the brown point log as four Gson-mapped fields. They are filled
 * through setters and read only by serialization, since the class has no getters.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of brown_point_log_student_teacher.php: the user's school, entity type, id (PRN) and the page offset.
 */
public class BrownPointLogInput {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * An int, so it goes out as 0 when setOffset is never called, while unset string fields stay
     * null.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
