/*
 * Gson fills the name from "DivisionName"; because both replies share this class, changing the key
 * affects both.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One division; both subject detail endpoints use this key.
 */
public class Division {

    @SerializedName("DivisionName")
    @Expose
    private String divisionName;

    public String getDivisionName() {
        return divisionName;
    }
}
