/*
 * Only setters exist, so values go in field by field and come out through Gson under the keys
 * named here. A field left unset is null, and Gson omits null fields by default.
 */
package com.torsavio.nrbjobs.models.paymentgateway.bkash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment request handed to the checkout page as JSON.
 */
public class PaymentRequest {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("intent")
    @Expose
    private String intent;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
}
