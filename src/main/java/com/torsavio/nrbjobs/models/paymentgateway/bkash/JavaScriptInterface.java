/*
 * Lets JavaScript running in a WebView open the EmpCmbServicePkgBuy1 screen: once the object is
 * registered with addJavascriptInterface, the page can call switchActivity, which builds an Intent
 * from the stored Context.
 */
package com.torsavio.nrbjobs.models.paymentgateway.bkash;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.torsavio.nrbjobs.ui.employers.EmpCmbServicePkgBuy1;

public class JavaScriptInterface {
    Context mContext;

    public JavaScriptInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void switchActivity() {
        Intent intent = new Intent(mContext, EmpCmbServicePkgBuy1.class);
        // With CLEAR_TOP, any activities above an existing EmpCmbServicePkgBuy1 in the task are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
