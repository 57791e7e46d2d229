/*
 * Holds one set of event and venue settings as plain strings, filled either all at once through
 * the twelve-argument constructor or field by field through setters. Each field starts as an empty
 * string, so an object made with the no-argument constructor returns "" rather than null from
 * every getter until a value is set. No getter or setter checks or converts anything, so dates,
 * the coordinates string and URLs stay in whatever text form the caller supplied.
 */
package com.bd.model;

import java.io.Serializable;

public class AppSettings implements Serializable {
    /**
     * A field can become null only when the full constructor or a setter is handed null.
     */
    private String msg = "", event_title = "", event_start_date = "",
            event_end_date = "", event_dateline = "", venue_name = "",
            venue_short_name = "", venue_address = "", venue_lat_long = "",
            registration_url = "", streaming_url = "", status = "";

    /**
     * Leaves all twelve fields at their empty-string defaults.
     */
    public AppSettings(){

    }

    /**
     * Arguments are stored in declaration order with no checks; all twelve are Strings, so a
     * swapped pair compiles and lands in the wrong field.
     */
    public AppSettings(String msg, String event_title, String event_start_date,
                       String event_end_date, String event_dateline,
                       String venue_name, String venue_short_name,
                       String venue_address, String venue_lat_long,
                       String registration_url, String streaming_url, String status){
        this.msg = msg;
        this.event_title = event_title;
        this.event_start_date = event_start_date;
        this.event_end_date = event_end_date;
        this.event_dateline = event_dateline;
        this.venue_name = venue_name;
        this.venue_short_name = venue_short_name;
        this.venue_address = venue_address;
        this.venue_lat_long = venue_lat_long;
        this.registration_url = registration_url;
        this.streaming_url = streaming_url;
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_start_date() {
        return event_start_date;
    }

    public void setEvent_start_date(String event_start_date) {
        this.event_start_date = event_start_date;
    }

    public String getEvent_end_date() {
        return event_end_date;
    }

    public void setEvent_end_date(String event_end_date) {
        this.event_end_date = event_end_date;
    }

    public String getEvent_dateline() {
        return event_dateline;
    }

    public void setEvent_dateline(String event_dateline) {
        this.event_dateline = event_dateline;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public String getVenue_short_name() {
        return venue_short_name;
    }

    public void setVenue_short_name(String venue_short_name) {
        this.venue_short_name = venue_short_name;
    }

    public String getVenue_address() {
        return venue_address;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    /**
     * Returns latitude and longitude as one unparsed string; splitting it into numbers is up to
     * the caller.
     */
    public String getVenue_lat_long() {
        return venue_lat_long;
    }

    public void setVenue_lat_long(String venue_lat_long) {
        this.venue_lat_long = venue_lat_long;
    }

    public String getRegistration_url() {
        return registration_url;
    }

    public void setRegistration_url(String registration_url) {
        this.registration_url = registration_url;
    }

    public String getStreaming_url() {
        return streaming_url;
    }

    public void setStreaming_url(String streaming_url) {
        this.streaming_url = streaming_url;
    }

    /**
     * Status is a String here, unlike the Integer status in Response, so callers compare it as
     * text.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
