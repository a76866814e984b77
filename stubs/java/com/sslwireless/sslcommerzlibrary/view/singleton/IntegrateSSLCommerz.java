// Stand-in for SSLCommerz's IntegrateSSLCommerz: a card-payment gateway that can't be reached
// here. Billing answers unpaid: every payment ends in transactionFail with its transaction id, on
// the main thread after the caller's current task, as the real one answers from its own screen.
package com.sslwireless.sslcommerzlibrary.view.singleton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.TransactionResponseListener;

public class IntegrateSSLCommerz {

    private SSLCommerzInitialization initialization;

    private IntegrateSSLCommerz() {
    }

    public static IntegrateSSLCommerz getInstance(Context context) {
        return new IntegrateSSLCommerz();
    }

    public IntegrateSSLCommerz addSSLCommerzInitialization(SSLCommerzInitialization initialization) {
        this.initialization = initialization;
        return this;
    }

    public void buildApiCall(final TransactionResponseListener listener) {
        final String transactionId = initialization.getTransactionId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.transactionFail(transactionId);
            }
        });
    }
}
