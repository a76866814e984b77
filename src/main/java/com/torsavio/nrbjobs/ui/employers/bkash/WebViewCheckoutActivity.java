/*
 * Runs the employer's bKash checkout step. onCreate reads the Checkout and package extras, builds
 * and logs a JSON payment request from the amount, intent and transaction id, and prepares a
 * bearer token and a Retrofit client. A JavaScript bridge class receives the gateway's result JSON
 * and copies it into a BkashModel. Depending on whether a transaction id came back, it reports
 * success or failure to the backend. Both report calls share the checkout, loginToken,
 * apiInterface and progressDialog fields, so onCreate has to run before any bridge call.
 */
package com.torsavio.nrbjobs.ui.employers.bkash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.paymentgateway.bkash.BkashModel;
import com.torsavio.nrbjobs.models.paymentgateway.bkash.Checkout;
import com.torsavio.nrbjobs.models.paymentgateway.bkash.PaymentRequest;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceActivity;
import com.torsavio.nrbjobs.utility.Constant;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewCheckoutActivity extends AppCompatActivity {
    /**
     * Tag used only by the request log in onCreate; the bridge and the callbacks log under the
     * literal "TAG" instead.
     */
    private static final String TAG = "WebViewActivity";
    private WebView mWebView;
    private Toolbar toolbar;
    /**
     * JSON text of the PaymentRequest, filled in onCreate; it starts empty so it is never null.
     */
    private String request = "";
    Checkout checkout;
    /**
     * Set by the bridge's sendData just before a report call; stays null until a gateway result
     * arrives.
     */
    BkashModel bkashModel = null;
    String token = null;
    /**
     * Authorization header value built from token: a stored token "abc" gives "Bearer abc", and a
     * missing one gives "Bearer null".
     */
    String loginToken = null;
    /**
     * These start as "FALSE", but onCreate overwrites each with the matching intent extra, which
     * is null when that key is absent.
     */
    String editableDataObj = "FALSE",servicesObj="FALSE",package_key="FALSE";
    String validityObj="FALSE", job_post_info_id ="FALSE";
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Holds only the most recently created dialog; each callProgressDialog call replaces it, and
     * the callbacks cancel whatever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;
    private Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressBar progressBar;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_checkout);

        context = WebViewCheckoutActivity.this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preferences file name comes from a string resource, so it has to match the file
        // where "loginToken" was saved.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+token;
        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The Checkout must arrive as a Serializable under "values"; without it checkout is null
        // and the lines below throw, as would both report calls that read getTrin_id.
        checkout = (Checkout) getIntent().getSerializableExtra("values");
        // getExtras() returns null when the intent carries no extras, so these lines need a
        // bundle; a missing individual key only yields null.
        editableDataObj = getIntent().getExtras().getString("editableDataObj");
        servicesObj = getIntent().getExtras().getString("product_service_id");
        package_key = getIntent().getExtras().getString("package_key");
        validityObj = getIntent().getExtras().getString("validityObj");
        job_post_info_id = getIntent().getExtras().getString("job_post_info_id");

        // The checkout's transaction id doubles as the invoice number here, the same value later
        // sent with both report calls.
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setAmount(checkout.getAmount());
        paymentRequest.setIntent(checkout.getIntent());
        paymentRequest.setInvoiceNumber(checkout.getTrin_id());

        Gson gson = new Gson();
        request = gson.toJson(paymentRequest);

        Log.i(TAG, request);
    }

    private class WebAppInterface {
        Context mContext;
        WebAppInterface(Context mContext) {
            this.mContext = mContext;
        }
        String returnData = null;
        @JavascriptInterface
        public void sendData(String data) {
            Log.d("TAG","Javascript data: "+data);
            if (data != null) {
                try {
                    // new JSONObject throws JSONException on malformed text, which the catch below
                    // turns into a failure report.
                    JSONObject jsonObject = new JSONObject(data);
                    bkashModel = new BkashModel();
                    // getString throws when a key is missing, so all eleven fields must be present
                    // or control lands in the catch; for a JSON null value it returns the text
                    // "null" rather than null.
                    String errorCode = jsonObject.getString("errorCode");
                    bkashModel.setErrorCode(errorCode == null ? "" : errorCode);
                    String errorMessage = jsonObject.getString("errorMessage");
                    bkashModel.setErrorMessage(errorMessage == null ? "" : errorMessage);
                    String paymentID = jsonObject.getString("paymentID");
                    bkashModel.setPaymentID(paymentID == null ? "" : paymentID);
                    String createTime = jsonObject.getString("createTime");
                    bkashModel.setCreateTime(createTime == null ? "" : createTime);
                    String updateTime = jsonObject.getString("updateTime");
                    bkashModel.setUpdateTime(updateTime == null ? "" : updateTime);
                    String trxID = jsonObject.getString("trxID");
                    bkashModel.setTrxID(trxID == null ? "" : trxID);
                    String transactionStatus = jsonObject.getString("transactionStatus");
                    bkashModel.setTransactionStatus(transactionStatus == null ? "" : transactionStatus);
                    String amount = jsonObject.getString("amount");
                    bkashModel.setAmount(amount == null ? "" : amount);
                    String currency = jsonObject.getString("currency");
                    bkashModel.setCurrency(currency == null ? "" : currency);
                    String intent = jsonObject.getString("intent");
                    bkashModel.setIntent(intent == null ? "" : intent);
                    String merchantInvoiceNumber = jsonObject.getString("merchantInvoiceNumber");
                    bkashModel.setMerchantInvoiceNumber(merchantInvoiceNumber == null ? "" : merchantInvoiceNumber);
                    // Because a JSON null comes back as the text "null", a result such as
                    // {"trxID":null,"errorMessage":"Insufficient balance",...} takes the else
                    // branch and reports failure with that message; any other trxID counts as a
                    // completed payment.
                    if (!trxID.equals("null")){
                        // The dialog is shown before the network call so the Retrofit callback has
                        // one to cancel when the answer arrives.
                        callProgressDialog();
                        callbKashSuccessAPI(bkashModel);
                    }
                    else{
                        callProgressDialog();
                        callbKashFailurAPI(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callProgressDialog();
                    callbKashFailurAPI("bKash transaction failed, Please try again");
                }
            }
            else{
                callProgressDialog();
                callbKashFailurAPI("bKash transaction failed, Please try again");
            }

        }

        @JavascriptInterface
        public void switchActivity() {
            Intent myIntent = new Intent(mContext, EmpPkgBuyOverview.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(myIntent);
        }

        public String getReturnData() {
            return returnData;
        }

        public void setReturnData(String returnData) {
            this.returnData = returnData;
        }


    }

    /**
     * Builds and shows a new dialog on each call and stores it in progressDialog, which the
     * Retrofit callbacks later cancel.
     */
    public void callProgressDialog(){
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Reports a completed payment: device and registration ids, the bearer token and the result
     * fields as one JSON string go to the success endpoint together with the checkout's
     * transaction id.
     */
    private void callbKashSuccessAPI(BkashModel model){
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context); //get android device id
        String regID = new FirebaseInstanceIDService().getTokenCheckerId(context);
        JSONObject payload = new JSONObject();
        try {
            // String.valueOf turns a null getter result into the text "null", so every key is
            // present in the payload.
            payload.put("trxID", String.valueOf(model.getTrxID()));
            payload.put("amount", String.valueOf(model.getAmount()));
            payload.put("intent", String.valueOf(model.getIntent()));
            payload.put("currency", String.valueOf(model.getCurrency()));
            payload.put("paymentID", String.valueOf(model.getPaymentID()));
            payload.put("createTime", String.valueOf(model.getCreateTime()));
            payload.put("updateTime", String.valueOf(model.getUpdateTime()));
            payload.put("transactionStatus", String.valueOf(model.getTransactionStatus()));
            payload.put("merchantInvoiceNumber", String.valueOf(model.getMerchantInvoiceNumber()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonData = payload.toString();
        Log.d("TAG","json bKash data: "+jsonData);
        (apiInterface.employerbkashPaymentSuccess
                (Constant.definedIdentifier,"2",androidDeviceID,regID,Constant.appLanguage,loginToken,jsonData,checkout.getTrin_id()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            // The dialog is closed first so it goes away on every outcome,
                            // including an exception further down.
                            progressDialog.cancel();
                            if(response.isSuccessful()){

                                // string() reads the whole body once and it cannot be read again;
                                // a null body throws into the outer catch.
                                String jsonData = response.body().string(); //getting json data from server response

                                //converting data into JSONObject
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonData);
                                    // The backend's own status_code in the JSON decides the
                                    // outcome, apart from the HTTP status already checked; getInt
                                    // throws if the key is missing or not a number.
                                    int statusCode = jsonObject.getInt("status_code");
                                    String statusMsg = jsonObject.getString("message");

                                    if (statusCode == 200){

                                        // A success opens the invoice screen with selectedItem 1,
                                        // while every path of the failure report sends 0.
                                        Intent intent = new Intent(context, EmployerInvoiceActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("selectedItem",1);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                        Toast.makeText(context, statusMsg, Toast.LENGTH_LONG).show();
                                    }
                                    else{
                                        // A non-200 status after a completed payment goes to the
                                        // failure endpoint with the backend's message, and that
                                        // call gets a new dialog of its own.
                                        callProgressDialog();
                                        callbKashFailurAPI(statusMsg);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // The parsed error is stored and the HTTP message is shown. The
                                // user stays on this screen with the dialog closed.
                                apiError = RetrofitErrorUtils.parseError(response); //getting server error
                                Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            progressDialog.cancel();
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progressDialog.cancel();
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();

                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                        call.cancel();
                    }
                });
    }


    /**
     * Reports a failed or rejected payment with only the transaction id and then opens the invoice
     * screen; bKashMessage is shown only when the backend answers with status 200, otherwise the
     * backend's own message is.
     */
    private void callbKashFailurAPI(String bKashMessage){
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context); //get android device id
        String regID = new FirebaseInstanceIDService().getTokenCheckerId(context);

        (apiInterface.employerbkashPaymentFailure
                (Constant.definedIdentifier,"2",androidDeviceID,regID,Constant.appLanguage,loginToken,checkout.getTrin_id()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            progressDialog.cancel();
                            if(response.isSuccessful()){

                                String jsonData = response.body().string(); //getting json data from server response

                                //converting data into JSONObject
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonData);
                                    int statusCode = jsonObject.getInt("status_code");
                                    String statusMsg = jsonObject.getString("message");

                                    // Both branches open the same screen with selectedItem 0 and
                                    // differ only in which message the toast carries.
                                    if (statusCode == 200){
                                        Intent intent = new Intent(context, EmployerInvoiceActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("selectedItem",0);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        Toast.makeText(context, bKashMessage, Toast.LENGTH_LONG).show();
                                    }
                                    else{
                                        Toast.makeText(context, statusMsg, Toast.LENGTH_LONG).show();

                                        Intent intent = new Intent(context, EmployerInvoiceActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("selectedItem",0);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // Unlike the success report, no toast is shown here, so the user
                                // stays on this screen with the dialog closed and no message.
                                apiError = RetrofitErrorUtils.parseError(response); //getting server error
                            }
                        }catch (Exception ex){
                            progressDialog.cancel();
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progressDialog.cancel();
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();

                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                        call.cancel();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Default behaviour only: this finishes the activity without reporting anything to the
        // backend.
        super.onBackPressed();
    }
}
