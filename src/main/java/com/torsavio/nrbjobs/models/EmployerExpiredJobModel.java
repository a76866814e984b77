/*
 * Holds one expired job row: a title, two date strings, application and guest application counts
 * and a view count, with plain accessors and no shortlist count.
 */
package com.torsavio.nrbjobs.models;

public class EmployerExpiredJobModel {
    private String title;
    /**
     * Both date strings are stored unparsed, and nothing here checks that the deadline has passed.
     */
    private String jobPostedDeadline;
    private String deadline;
    /**
     * The application, guest application and view counts are strings, so a caller must parse them
     * before adding or comparing.
     */
    private String application;
    private String guestApplication;
    private String viewed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobPostedDeadline() {
        return jobPostedDeadline;
    }

    public void setJobPostedDeadline(String jobPostedDeadline) {
        this.jobPostedDeadline = jobPostedDeadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getGuestApplication() {
        return guestApplication;
    }

    public void setGuestApplication(String guestApplication) {
        this.guestApplication = guestApplication;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }
}
