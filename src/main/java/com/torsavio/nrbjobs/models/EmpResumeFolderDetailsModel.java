/*
 * Mutable holder for one resume inside a folder. Getters return what the setters stored,
 * unchanged, so all text values stay null until set.
 */
package com.torsavio.nrbjobs.models;

/**
 * Resume saved in a folder. checked marks the row's check box; the rest is server text.
 */
public class EmpResumeFolderDetailsModel {

    /**
     * Primitive, so a new row starts unchecked and the value is never null.
     */
    private boolean checked;
    /**
     * These underscore names differ from EmpRBSearchResultFragModel's camelCase ones, so the two
     * row types are not interchangeable even where they hold the same kind of value.
     */
    private String resume_id;
    private String name;
    private String designation;
    /**
     * Kept as text; comparing salaries needs parsing first.
     */
    private String expected_salary;
    private String employment_type;
    private String picture;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public void setExpected_salary(String expected_salary) {
        this.expected_salary = expected_salary;
    }

    public String getEmployment_type() {
        return employment_type;
    }

    public void setEmployment_type(String employment_type) {
        this.employment_type = employment_type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
