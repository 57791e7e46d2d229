package com.bd.model;

import java.io.Serializable;

/**
 * One entry of "about_us_list": a tab title and the HTML shown under it.
 */
public class AboutUs implements Serializable {
    private String title = "", html_content = "";

    public AboutUs(String title, String html_content) {
        this.title = title;
        this.html_content = html_content;
    }

    public String getHtml_content() {
        return html_content;
    }
}
