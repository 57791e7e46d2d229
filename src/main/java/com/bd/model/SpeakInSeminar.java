/*
 * Holds one seminar a speaker speaks in, filled field by field through the setters and read back
 * through the getters for display.
 */
package com.bd.model;

import java.io.Serializable;

/**
 * One seminar of "speaks_in_seminars", the seminars a speaker speaks in.
 */
public class SpeakInSeminar implements Serializable {
    /**
     * Every field starts as an empty string, so a field whose setter is never called reads as ''
     * rather than null; the test rows that set only a date rely on this.
     */
    private String seminarId = "", seminarVenue = "", seminarTitle = "",
            seminarDate = "", startTime = "", endTime = "";

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public String getSeminarVenue() {
        return seminarVenue;
    }

    public void setSeminarVenue(String seminarVenue) {
        this.seminarVenue = seminarVenue;
    }

    public String getSeminarTitle() {
        return seminarTitle;
    }

    public void setSeminarTitle(String seminarTitle) {
        this.seminarTitle = seminarTitle;
    }

    public String getSeminarDate() {
        return seminarDate;
    }

    public void setSeminarDate(String seminarDate) {
        this.seminarDate = seminarDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
