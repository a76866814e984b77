/*
 * Groups the employer package response: one product package, a list of detail entries, a table of
 * service strings and a currency rate. Gson fills each field from the JSON key named in its
 * SerializedName, and Data wraps this object under "employerPackages". Because the type is
 * Serializable, Java serialization of the whole tree also needs every nested object it holds to be
 * serializable.
 */
package com.torsavio.nrbjobs.models.packageoverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployerPackages  implements Serializable{

    @SerializedName("EmployerProductPackage")
    @Expose
    private EmployerProductPackage employerProductPackage;
    /**
     * Starts as null and stays null when the JSON has no "EmployerPackageDetail" key, so callers
     * must check it before iterating.
     */
    @SerializedName("EmployerPackageDetail")
    @Expose
    private List<EmployerPackageDetail> employerPackageDetail = null;
    /**
     * Declared as Object, so Gson produces whatever generic shape the JSON holds, such as a map
     * for an object, a list for an array or a string, and callers must check the type and cast.
     */
    @SerializedName("editableDataObj")
    @Expose
    private Object editableDataObj;
    @SerializedName("servicesList")
    @Expose
    private ServicesList servicesList;
    /**
     * An int, so the rate must arrive as a whole number; a missing key leaves 0, which zeroes any
     * amount multiplied by it.
     */
    @SerializedName("currency_rate")
    @Expose
    private int currencyRate;
    private final static long serialVersionUID = -5459726902787215538L;

    public EmployerProductPackage getEmployerProductPackage() {
        return employerProductPackage;
    }

    public void setEmployerProductPackage(EmployerProductPackage employerProductPackage) {
        this.employerProductPackage = employerProductPackage;
    }

    public List<EmployerPackageDetail> getEmployerPackageDetail() {
        return employerPackageDetail;
    }

    public void setEmployerPackageDetail(List<EmployerPackageDetail> employerPackageDetail) {
        this.employerPackageDetail = employerPackageDetail;
    }

    public Object getEditableDataObj() {
        return editableDataObj;
    }

    public void setEditableDataObj(Object editableDataObj) {
        this.editableDataObj = editableDataObj;
    }

    public ServicesList getServicesList() {
        return servicesList;
    }

    public void setServicesList(ServicesList servicesList) {
        this.servicesList = servicesList;
    }

    public int getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(int currencyRate) {
        this.currencyRate = currencyRate;
    }
}
