/*
 * Mutable holder for one saved cover letter. The id is a primitive int that reads 0 until set,
 * while title and text read null, and every setter stores its value unchanged.
 */
package com.torsavio.nrbjobs.models;

/**
 * Saved cover letter: id, title and text.
 */
public class JobSeekersCoverLetterModel {

    private int id;
    private String title;
    private String coverletter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverletter() {
        return coverletter;
    }

    public void setCoverletter(String coverletter) {
        this.coverletter = coverletter;
    }
}
