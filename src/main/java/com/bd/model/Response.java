/*
 * Maps a JSON reply with msg, status and seminar_list keys onto fields through Gson annotations,
 * where @SerializedName gives the key each field is read from and written to.
 */
package com.bd.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response implements Serializable{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Starts as an empty list, so getSeminarList returns an empty list rather than null unless
     * something sets it to null.
     */
    @SerializedName("seminar_list")
    @Expose
    private List<SeminarList> seminarList = new ArrayList<SeminarList>();


    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @return
     * The seminarList
     */
    public List<SeminarList> getSeminarList() {
        return seminarList;
    }

    /**
     *
     * @param seminarList
     * The seminar_list
     */
    public void setSeminarList(List<SeminarList> seminarList) {
        this.seminarList = seminarList;
    }

    /**
     *
     * @return
     * The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}
