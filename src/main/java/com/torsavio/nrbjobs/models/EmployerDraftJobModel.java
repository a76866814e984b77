package com.torsavio.nrbjobs.models;

/**
 * Draft job row with title, jobPostedDeadline and deadline, all strings.
 */
public class EmployerDraftJobModel {

    private String title;
    private String jobPostedDeadline;
    private String deadline;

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
}
