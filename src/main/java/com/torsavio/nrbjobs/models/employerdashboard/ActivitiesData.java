/*
 * Holds six integer counts for an employer dashboard's activity panel, covering login records, CV
 * folders, CVs viewed, saved searches, invoices and active jobs. Each count is set and read on its
 * own through plain accessors, with no logic or checks between them.
 */
package com.torsavio.nrbjobs.models.employerdashboard;

public class ActivitiesData {

    /**
     * Every count is a primitive int, so an instance that is never filled reports 0 instead of
     * null for each one, and negative values are stored unchanged.
     */
    private int loginreords;
    private int totalCvFolders;
    private int totalCvViewed;
    private int totalSaveSearch;
    private int totalInvoice;
    private int totalActiveJobs;

    public int getLoginreords() {
        return loginreords;
    }

    public void setLoginreords(int loginreords) {
        this.loginreords = loginreords;
    }

    public int getTotalInvoice() {
        return totalInvoice;
    }

    public void setTotalInvoice(int totalInvoice) {
        this.totalInvoice = totalInvoice;
    }

    public int getTotalCvFolders() {
        return totalCvFolders;
    }

    public void setTotalCvFolders(int totalCvFolders) {
        this.totalCvFolders = totalCvFolders;
    }

    public int getTotalCvViewed() {
        return totalCvViewed;
    }

    public void setTotalCvViewed(int totalCvViewed) {
        this.totalCvViewed = totalCvViewed;
    }

    public int getTotalSaveSearch() {
        return totalSaveSearch;
    }

    public void setTotalSaveSearch(int totalSaveSearch) {
        this.totalSaveSearch = totalSaveSearch;
    }

    public int getTotalActiveJobs() {
        return totalActiveJobs;
    }

    public void setTotalActiveJobs(int totalActiveJobs) {
        this.totalActiveJobs = totalActiveJobs;
    }
}
