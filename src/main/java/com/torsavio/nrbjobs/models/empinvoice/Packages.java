/*
 * Holds a package's name and key as Gson reads them from the "name" and "package_key" JSON keys,
 * with accessors that pass values through unchanged; Paid uses it for its nested package.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Packages implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_key")
    @Expose
    private String packageKey;
    /**
     * Changing this value makes earlier serialized instances fail to deserialize.
     */
    private final static long serialVersionUID = 4905771924638808278L;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

}
