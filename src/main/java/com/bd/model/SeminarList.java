/*
 * Holds one seminar as Gson reads it: each @SerializedName maps a JSON key to a field, and the
 * getters hand the strings on unparsed, so dates and times keep the server's text.
 */
package com.bd.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of "seminar_list", filled by Gson through Response.
 */
public class SeminarList implements Serializable {

    /**
     * A key missing from the JSON leaves its field null, as these fields have no initial value.
     */
    @SerializedName("seminar_id")
    @Expose
    private String seminarId;
    @SerializedName("seminar_title")
    @Expose
    private String seminarTitle;
    @SerializedName("seminar_date")
    @Expose
    private String seminarDate;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("seminar_venue")
    @Expose
    private String seminarVenue;

    public String getSeminarId() {
        return seminarId;
    }

    public String getSeminarTitle() {
        return seminarTitle;
    }

    public String getSeminarDate() {
        return seminarDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSeminarVenue() {
        return seminarVenue;
    }
}
