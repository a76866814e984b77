// Stand-in for SSLCommerz's TransactionInfoModel: a paid transaction. The stand-in gateway makes
// none, since no payment is paid here.
package com.sslwireless.sslcommerzlibrary.model.response;

public class TransactionInfoModel {

    private String riskLevel;
    private String riskTitle;

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getRiskTitle() {
        return riskTitle;
    }
}
