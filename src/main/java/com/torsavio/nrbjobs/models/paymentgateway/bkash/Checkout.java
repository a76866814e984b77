package com.torsavio.nrbjobs.models.paymentgateway.bkash;

import java.io.Serializable;

/**
 * What the bKash checkout page is opened with: amount, intent, invoice number (trin_id) and
 * version. Serializable, as it travels as the "values" intent extra.
 */
public class Checkout implements Serializable {

    private String amount;
    private String intent;
    private String trin_id;
    private String version;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getTrin_id() {
        return trin_id;
    }

    public void setTrin_id(String trin_id) {
        this.trin_id = trin_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
