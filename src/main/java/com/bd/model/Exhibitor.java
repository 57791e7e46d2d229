/*
 * Carries one exhibitor's id, company name, logo, web address and stall number as strings, set
 * together by the only constructor and changed one at a time by setters.
 */
package com.bd.model;

import java.io.Serializable;

public class Exhibitor implements Serializable {
    /**
     * These empty-string defaults never show, because the only constructor overwrites all five
     * fields with its arguments, nulls included.
     */
    private String exhibitor_id = "", company_name = "", logo = "",
            web_address = "", stall_no = "";

    /**
     * Five String parameters in the order id, name, logo, web address, stall; the compiler cannot
     * catch a swap.
     */
    public Exhibitor(String exhibitor_id, String company_name, String logo, String web_address, String stall_no) {
        this.exhibitor_id = exhibitor_id;
        this.company_name = company_name;
        this.logo = logo;
        this.web_address = web_address;
        this.stall_no = stall_no;
    }

    public String getExhibitor_id() {
        return exhibitor_id;
    }

    public void setExhibitor_id(String exhibitor_id) {
        this.exhibitor_id = exhibitor_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWeb_address() {
        return web_address;
    }

    public void setWeb_address(String web_address) {
        this.web_address = web_address;
    }

    public String getStall_no() {
        return stall_no;
    }

    public void setStall_no(String stall_no) {
        this.stall_no = stall_no;
    }
}
