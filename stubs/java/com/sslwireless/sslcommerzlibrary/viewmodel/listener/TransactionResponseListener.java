// Stand-in for SSLCommerz's TransactionResponseListener: how a card payment ends.
package com.sslwireless.sslcommerzlibrary.viewmodel.listener;

import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

public interface TransactionResponseListener {

    void transactionSuccess(TransactionInfoModel transactionInfoModel);

    void transactionFail(String transactionId);

    void merchantValidationError(String errorReason);
}
