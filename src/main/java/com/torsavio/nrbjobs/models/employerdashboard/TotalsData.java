/*
 * Groups five integer totals for an employer dashboard: one for applications and four for jobs by
 * state (pending, active, expired and draft).
 */
package com.torsavio.nrbjobs.models.employerdashboard;

public class TotalsData {

    /**
     * Each total is an independent int that defaults to 0, and the class never adds them up. A
     * caller wanting all jobs must sum the four job totals itself, for example 2 + 5 + 1 + 0 = 8.
     */
    private int totalAppliction;
    private int totalPendingJob;
    private int totalActiveJob;
    private int totalExpiredJob;
    private int totalDraftJob;

    public int getTotalAppliction() {
        return totalAppliction;
    }

    public void setTotalAppliction(int totalAppliction) {
        this.totalAppliction = totalAppliction;
    }

    public int getTotalPendingJob() {
        return totalPendingJob;
    }

    public void setTotalPendingJob(int totalPendingJob) {
        this.totalPendingJob = totalPendingJob;
    }

    public int getTotalActiveJob() {
        return totalActiveJob;
    }

    public void setTotalActiveJob(int totalActiveJob) {
        this.totalActiveJob = totalActiveJob;
    }

    public int getTotalExpiredJob() {
        return totalExpiredJob;
    }

    public void setTotalExpiredJob(int totalExpiredJob) {
        this.totalExpiredJob = totalExpiredJob;
    }

    public int getTotalDraftJob() {
        return totalDraftJob;
    }

    public void setTotalDraftJob(int totalDraftJob) {
        this.totalDraftJob = totalDraftJob;
    }
}
