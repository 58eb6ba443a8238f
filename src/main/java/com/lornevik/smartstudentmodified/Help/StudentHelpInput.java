/*
 * Carries the three help-lookup criteria as a bean that Gson writes out as JSON under the
 * annotated keys.
 */
package com.lornevik.smartstudentmodified.Help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version4/display_video_pdf_url.php (getHelpUrl): which project, entity and
 * technology the help links are for.
 */
public class StudentHelpInput {

    @SerializedName("project")
    @Expose
    private String project;
    @SerializedName("entity")
    @Expose
    private String entity;
    @SerializedName("technology")
    @Expose
    private String technology;

    /**
     * project has only a setter, which is enough because Gson serializes private fields directly.
     * Any criterion left unset is null and is omitted by a default Gson.
     */
    public void setProject(String project) {
        this.project = project;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }
}
