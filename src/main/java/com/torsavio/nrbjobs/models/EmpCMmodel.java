/*
 * Plain holder for one service package row. Each setter stores its argument unchanged and each
 * getter returns it, so price and job count stay strings, and any arithmetic on them needs parsing
 * by the caller.
 */
package com.torsavio.nrbjobs.models;

/**
 * Service package row with title, package_price and noofjob, all strings.
 */
public class EmpCMmodel {

    private String title;
    private String package_price;
    private String noofjob;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getNoofjob() {
        return noofjob;
    }

    public void setNoofjob(String noofjob) {
        this.noofjob = noofjob;
    }
}
