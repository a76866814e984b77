/*
 * Holds one pending job row: a title, the posted and deadline date strings and a payment status,
 * all set and read through plain accessors.
 */
package com.torsavio.nrbjobs.models;

public class EmployerPendingJobModel {
    private String title;
    private String jobPostedDeadline;
    private String deadline;
    /**
     * Payment status is free text whose allowed values come from whoever fills it; no default is
     * set, so it stays null until setPaymentStatus runs.
     */
    private String paymentStatus;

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

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
