/*
 * A plain holder without @SerializedName, so a JSON mapper such as Gson matches keys to these
 * exact field names, for example paymentID and trxID with their capital letters. Every value,
 * amount included, is kept as text, so no rounding or currency conversion happens here.
 */
package com.torsavio.nrbjobs.models.paymentgateway.bkash;

/**
 * Result the checkout page reports back through sendData.
 */
public class BkashModel {

    /**
     * Error fields and result fields sit side by side, and nothing here stops both from being set
     * on one object.
     */
    private String errorCode;
    private String errorMessage;
    private String paymentID;
    private String createTime;
    private String updateTime;
    private String trxID;
    private String transactionStatus;
    /**
     * Amount is a String, so "100.50" stays exactly as sent with no floating-point rounding, but
     * summing amounts needs parsing first.
     */
    private String amount;
    private String currency;
    private String intent;
    /**
     * Kept as text, so matching it with the invoice the payment was for compares strings.
     */
    private String merchantInvoiceNumber;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getMerchantInvoiceNumber() {
        return merchantInvoiceNumber;
    }

    public void setMerchantInvoiceNumber(String merchantInvoiceNumber) {
        this.merchantInvoiceNumber = merchantInvoiceNumber;
    }
}
