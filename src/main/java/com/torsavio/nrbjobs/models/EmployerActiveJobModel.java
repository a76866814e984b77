/*
 * Holds one active job row for an employer: a title, the posted and deadline dates, application
 * and guest application counts, a view count and a shortlist count, all as strings.
 */
package com.torsavio.nrbjobs.models;

public class EmployerActiveJobModel {
    private String title;
    /**
     * The posted and deadline values are separate strings, and no ordering between them is
     * enforced here.
     */
    private String jobPostedDeadline;
    private String deadline;
    /**
     * The counts are kept as text, so summing application and guestApplication needs parsing
     * first; a null count means its setter was never called.
     */
    private String application;
    private String guestApplication;
    private String viewed;
    private String shortListed;

    /**
     * Explicit empty constructor; every field stays null until its setter runs.
     */
    public EmployerActiveJobModel() {
    }

    public String getTitle() {
        return title;
    }

    public String getJobPostedDeadline() {
        return jobPostedDeadline;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getApplication() {
        return application;
    }

    public String getGuestApplication() {
        return guestApplication;
    }

    public String getViewed() {
        return viewed;
    }

    public String getShortListed() {
        return shortListed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJobPostedDeadline(String jobPostedDeadline) {
        this.jobPostedDeadline = jobPostedDeadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setGuestApplication(String guestApplication) {
        this.guestApplication = guestApplication;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public void setShortListed(String shortListed) {
        this.shortListed = shortListed;
    }
}
