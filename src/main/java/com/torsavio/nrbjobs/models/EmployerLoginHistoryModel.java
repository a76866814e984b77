/*
 * Mutable holder for one login history row. Each setter stores its argument unchanged, so every
 * value, even the serial number, stays text and reads null until set.
 */
package com.torsavio.nrbjobs.models;

/**
 * One sign-in of the employer: serial number, access type, IP address, date and time, all strings.
 */
public class EmployerLoginHistoryModel {

    /**
     * A String, so sorting rows by it compares text: "10" sorts before "9".
     */
    private String sl_no;
    private String accessType;
    private String loginIP;
    /**
     * Date and time are kept apart as separate strings; joining or parsing them is left to the
     * caller.
     */
    private String loginDate;
    private String login_time;

    public String getSl_no() {
        return sl_no;
    }

    public void setSl_no(String sl_no) {
        this.sl_no = sl_no;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getLoginIP() {
        return loginIP;
    }

    public void setLoginIP(String loginIP) {
        this.loginIP = loginIP;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }
}
