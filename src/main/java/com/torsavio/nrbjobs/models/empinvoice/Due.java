/*
 * Models one invoice entry that Gson decodes from snake_case JSON keys, with getters and setters
 * that pass values through unchanged. Payment, price and date fields stay raw strings, and three
 * fields are typed Object so any JSON shape is accepted for them. Nested data sits in a list of
 * EmployerPackageDetail_ entries and one Packages_ object, both held by reference. Because the
 * class is Serializable, every object it holds must also be serializable for Java serialization to
 * succeed.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Paid maps the same JSON keys but uses EmployerPackageDetail and Packages for its nested data.
 * Neither class extends the other, so code written for one does not accept the other.
 */
public class Due implements Serializable{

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
     * An int flag; it is also 0 when the key is missing or null.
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
     * Typed as Object, so Gson stores a String, Double, Boolean, list, map or null depending on
     * the JSON; check the runtime type before casting.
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
     * Text, not a number: a JSON number 1500 is stored as "1500", so any arithmetic needs the
     * caller to parse it first.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("issue_date")
    @Expose
    private String issue_date;
    @SerializedName("expired")
    @Expose
    private String expired;
    /**
     * Starts as null and stays null when the key is absent, so callers must null-check before
     * iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("employer_package_details")
    @Expose
    private List<EmployerPackageDetail_> employerPackageDetails = null;
    /**
     * JSON keys match case-sensitively, so only "Packages" with a capital P fills this field.
     */
    @SerializedName("Packages")
    @Expose
    private Packages_ packages;
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private final static long serialVersionUID = -7248549438232349012L;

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
     * Returns the live list reference, so the caller's edits change this object's own state.
     */
    public List<EmployerPackageDetail_> getEmployerPackageDetails() {
        return employerPackageDetails;
    }

    public void setEmployerPackageDetails(List<EmployerPackageDetail_> employerPackageDetails) {
        this.employerPackageDetails = employerPackageDetails;
    }

    public Packages_ getPackages() {
        return packages;
    }

    public void setPackages(Packages_ packages) {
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
