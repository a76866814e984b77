package com.torsavio.nrbjobs.models;

/**
 * Employer saved by the job seeker. The strings are kept as given, so a JSON null arrives as the
 * text "null". id is never set by the list screen and reads 0.
 */
public class JobSeekSavedEmployerModel {

    private int id;
    private int emp_id;
    private String picture;
    private String organizatoin_name;
    private String company_website;
    private String address;

    public int getId() {
        return id;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOrganizatoin_name() {
        return organizatoin_name;
    }

    public void setOrganizatoin_name(String organizatoin_name) {
        this.organizatoin_name = organizatoin_name;
    }

    public String getCompany_website() {
        return company_website;
    }

    public void setCompany_website(String company_website) {
        this.company_website = company_website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
