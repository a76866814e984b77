/*
 * Models one invoice entry that Gson decodes from the same snake_case keys as Due, with getters
 * and setters that pass values through unchanged. Its nested data uses EmployerPackageDetail from
 * the packageoverview package and this package's Packages, so the objects it holds differ in type
 * from those in Due. Payment, price and date values stay raw strings, and three fields are Object
 * so any JSON shape fits. Java serialization of a Paid succeeds only if the list, its elements and
 * the Packages object can all be serialized.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torsavio.nrbjobs.models.packageoverview.EmployerPackageDetail;

import java.io.Serializable;
import java.util.List;

public class Paid implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("packageuser")
    @Expose
    private String packageuser;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    /**
     * An int flag; a missing or null key leaves it at 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("is_active")
    @Expose
    private int isActive;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("transaction_channel")
    @Expose
    private String transactionChannel;
    /**
     * Typed as Object, so the runtime value may be a String, Double, Boolean, list, map or null;
     * inspect the type before casting.
     */
    @SerializedName("gateway_response_data")
    @Expose
    private Object gatewayResponseData;
    @SerializedName("re_payment")
    @Expose
    private Object rePayment;
    @SerializedName("special_discount")
    @Expose
    private Object specialDiscount;
    /**
     * Kept as text; a JSON number such as 1500 is stored as "1500", so totals need the caller to
     * parse each price.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    /**
     * The field and its accessors keep the underscore form, so tools that derive property names
     * from getters see Issue_date rather than a camel-case name.
     */
    @SerializedName("issue_date")
    @Expose
    private String issue_date;
    @SerializedName("expired")
    @Expose
    private String expired;
    /**
     * Starts as null and stays null when the key is absent, while an empty JSON array gives an
     * empty list; callers must handle both.
     */
    @SerializedName("employer_package_details")
    @Expose
    private List<EmployerPackageDetail> employerPackageDetails = null;
    /**
     * Only the exact key "Packages" with a capital P fills this field.
     */
    @SerializedName("Packages")
    @Expose
    private Packages packages;
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private final static long serialVersionUID = 5964344740302588465L;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageuser() {
        return packageuser;
    }

    public void setPackageuser(String packageuser) {
        this.packageuser = packageuser;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getTransactionChannel() {
        return transactionChannel;
    }

    public void setTransactionChannel(String transactionChannel) {
        this.transactionChannel = transactionChannel;
    }

    public Object getGatewayResponseData() {
        return gatewayResponseData;
    }

    public void setGatewayResponseData(Object gatewayResponseData) {
        this.gatewayResponseData = gatewayResponseData;
    }

    public Object getRePayment() {
        return rePayment;
    }

    public void setRePayment(Object rePayment) {
        this.rePayment = rePayment;
    }

    public Object getSpecialDiscount() {
        return specialDiscount;
    }

    public void setSpecialDiscount(Object specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    /**
     * Returns the stored list itself, so the caller's changes to it change this object.
     */
    public List<EmployerPackageDetail> getEmployerPackageDetails() {
        return employerPackageDetails;
    }

    public void setEmployerPackageDetails(List<EmployerPackageDetail> employerPackageDetails) {
        this.employerPackageDetails = employerPackageDetails;
    }

    public Packages getPackages() {
        return packages;
    }

    public void setPackages(Packages packages) {
        this.packages = packages;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }
}
