/*
 * Holds one saved search entry: its id, its name, a total and the saved-on date, all as strings
 * read and written through plain accessors.
 */
package com.torsavio.nrbjobs.models;

public class EmpSaveSearchesModel {
    private String id;
    private String searchName;
    /**
     * Kept as text, so callers must parse it before any arithmetic.
     */
    private String total;
    private String savedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSavedOn() {
        return savedOn;
    }

    public void setSavedOn(String savedOn) {
        this.savedOn = savedOn;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
