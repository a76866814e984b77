/*
 * Mutable holder for one resume language. The setters store values unchanged, so nothing here
 * checks that a level is one of the allowed words.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import java.io.Serializable;

/**
 * One language of the resume with its reading, writing and speaking levels ("Low", "Medium" or
 * "High"). Serializable, as it is passed to the edit screen.
 */
public class LanguageInformation implements Serializable {

    /**
     * A primitive int that reads 0 until set; language_id below is a separate id kept as text.
     */
    private int id;
    private String language_id;
    private String languageName;
    /**
     * The three levels are independent strings, and an unset level reads null. Java serialization
     * carries all of them when the object is passed to another screen.
     */
    private String reading;
    private String writing;
    private String speaking;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getWriting() {
        return writing;
    }

    public void setWriting(String writing) {
        this.writing = writing;
    }

    public String getSpeaking() {
        return speaking;
    }

    public void setSpeaking(String speaking) {
        this.speaking = speaking;
    }
}
