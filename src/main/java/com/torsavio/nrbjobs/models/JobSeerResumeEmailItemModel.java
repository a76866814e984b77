/*
 * Mutable holder for one row of the e-mailed resume list. The setters store values unchanged, so
 * dates and addresses stay text and read null until set.
 */
package com.torsavio.nrbjobs.models;

/**
 * One e-mailed resume: subject, date, sender and receiver, and the resume type as a number.
 */
public class JobSeerResumeEmailItemModel {

    private String subject;
    private String emailed_on;
    private String emailto;
    private String emailfrom;
    /**
     * A primitive int, so a row whose type was never set reads 0; the meaning of each number is
     * decided outside this class.
     */
    private int type;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEmailed_on() {
        return emailed_on;
    }

    public void setEmailed_on(String emailed_on) {
        this.emailed_on = emailed_on;
    }

    public String getEmailto() {
        return emailto;
    }

    public void setEmailto(String emailto) {
        this.emailto = emailto;
    }

    public void setEmailfrom(String emailfrom) {
        this.emailfrom = emailfrom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
