/*
 * Describes one job-posting package an employer holds: its name, the remaining category and
 * featured job counts, and the id of the package detail record.
 */
package com.torsavio.nrbjobs.models;

public class EmpJobPostPkgModel {
    private String package_name;
    /**
     * The remaining counts are strings, so a caller must parse them before comparing them with
     * zero or decrementing them.
     */
    private String category_job_remaining;
    private String feature_job_remaining;
    /**
     * The detail id is also text and is passed back exactly as given.
     */
    private String employer_package_detail_id;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCategory_job_remaining() {
        return category_job_remaining;
    }

    public void setCategory_job_remaining(String category_job_remaining) {
        this.category_job_remaining = category_job_remaining;
    }

    public String getFeature_job_remaining() {
        return feature_job_remaining;
    }

    public void setFeature_job_remaining(String feature_job_remaining) {
        this.feature_job_remaining = feature_job_remaining;
    }

    public String getEmployer_package_detail_id() {
        return employer_package_detail_id;
    }

    public void setEmployer_package_detail_id(String employer_package_detail_id) {
        this.employer_package_detail_id = employer_package_detail_id;
    }
}
