/*
 * Reads the same "name" and "package_key" keys as Packages but is a separate type, which Due uses
 * for its nested package; values are stored unchanged.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Packages_ implements Serializable{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_key")
    @Expose
    private String packageKey;
    /**
     * Changing this value makes earlier serialized instances fail to deserialize.
     */
    private final static long serialVersionUID = -8192364045268393264L;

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
