/*
 * Holds one speaker's id, name, designation, organizations and photo as strings; the constructor
 * fills all five at once, each setter replaces one, and no value is checked.
 */
package com.bd.model;

import java.io.Serializable;

public class SpeakerList implements Serializable {

    /**
     * Unlike the other models here, these fields have no initial value, so they hold exactly what
     * the constructor received, null included.
     */
    private String speakerId;
    private String speakerName;
    private String speakerDesignation;
    private String speakerOrganizations;
    private String speakerPhoto;



    /**
     * Arguments arrive in the order id, name, designation, organizations, photo. All five are
     * Strings, so a swapped pair still compiles.
     */
    public SpeakerList(String speakerId, String speakerName, String speakerDesignation,
                       String speakerOrganizations, String speakerPhoto) {
        this.speakerId = speakerId;
        this.speakerName = speakerName;
        this.speakerDesignation = speakerDesignation;
        this.speakerOrganizations = speakerOrganizations;
        this.speakerPhoto = speakerPhoto;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getSpeakerDesignation() {
        return speakerDesignation;
    }

    public void setSpeakerDesignation(String speakerDesignation) {
        this.speakerDesignation = speakerDesignation;
    }

    public String getSpeakerOrganizations() {
        return speakerOrganizations;
    }

    public void setSpeakerOrganizations(String speakerOrganizations) {
        this.speakerOrganizations = speakerOrganizations;
    }

    /**
     * Returns the stored photo string unchanged; nothing here builds or checks a path or URL from
     * it.
     */
    public String getSpeakerPhoto() {
        return speakerPhoto;
    }

    public void setSpeakerPhoto(String speakerPhoto) {
        this.speakerPhoto = speakerPhoto;
    }
}
