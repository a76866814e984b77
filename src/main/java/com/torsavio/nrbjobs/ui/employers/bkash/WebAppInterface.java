/*
 * Bridge that a WebView page calls from JavaScript: it stores strings the page sends in a static
 * field and can open EmpPkgBuyOverview. The @JavascriptInterface methods run on the WebView's
 * background bridge thread.
 */
package com.torsavio.nrbjobs.ui.employers.bkash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;

public class WebAppInterface {

    Context mContext;
    /**
     * Static, so every instance shares one value; the latest sendData call wins, and the value is
     * null until the first call.
     */
    public static String returnData;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void sendData(String data) {
        setReturnData(data);
        Log.d("TAG", "Javascript data: "+ data);
    }

    @JavascriptInterface
    public void switchActivity() {
        Intent intent = new Intent(mContext, EmpPkgBuyOverview.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing EmpPkgBuyOverview in the task and finishes
        // any activities above it.
        mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        WebAppInterface.returnData = returnData;
    }
}
