/*
 * Holds one speaker's profile and social links as plain strings, all set at once by the
 * constructor and read back through getters. There are no setters, so a changed profile means a
 * new object.
 */
package com.bd.model;

import java.io.Serializable;

/**
 * The "speaker_details" of one speaker: profile and social links, each "" when absent.
 */
public class SpeakerDetails implements Serializable {
    /**
     * Each field starts as '', but the constructor overwrites all ten with whatever it is given,
     * so a null argument still leaves that field null.
     */
    private String speaker_id = "", speaker_name = "", designation = "",
            organizations = "", description = "", facebook_link = "",
            twitter_link = "", linkedin_link = "", google_link = "", speaker_photo = "";

    /**
     * Takes its ten arguments in the order the fields are declared; all are Strings, so swapped
     * arguments compile without error.
     */
    public SpeakerDetails(String speaker_id, String speaker_name, String designation,
                          String organizations, String description, String facebook_link,
                          String twitter_link, String linkedin_link, String google_link,
                          String speaker_photo) {
        this.speaker_id = speaker_id;
        this.speaker_name = speaker_name;
        this.designation = designation;
        this.organizations = organizations;
        this.description = description;
        this.facebook_link = facebook_link;
        this.twitter_link = twitter_link;
        this.linkedin_link = linkedin_link;
        this.google_link = google_link;
        this.speaker_photo = speaker_photo;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganizations() {
        return organizations;
    }

    public String getDescription() {
        return description;
    }

    public String getFacebook_link() {
        return facebook_link;
    }

    public String getTwitter_link() {
        return twitter_link;
    }

    public String getLinkedin_link() {
        return linkedin_link;
    }

    public String getGoogle_link() {
        return google_link;
    }

    public String getSpeaker_photo() {
        return speaker_photo;
    }
}
