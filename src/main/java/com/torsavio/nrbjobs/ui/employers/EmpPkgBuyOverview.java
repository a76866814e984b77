/*
 * Shows the price summary for one employer package purchase and starts its payment. onCreate reads
 * the stored login token and five intent extras, then fires two independent requests: the package
 * overview, which fills the company, price, VAT and duration views and keeps the returned
 * employerPackages JSON in fields, and the gateway credentials, whose success attaches the card
 * and bKash click handlers. Cash on delivery calls the confirm endpoint with mode "3"; the confirm
 * response routes by mode to the SSLCommerz SDK, the bKash web checkout screen or a success
 * dialog. SSLCommerz outcomes are reported to a success or failure endpoint behind a progress
 * dialog, and every ending path opens the invoice screen.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.paymentgateway.bkash.Checkout;
import com.torsavio.nrbjobs.models.paymentgateway.paycredentials.Bkash;
import com.torsavio.nrbjobs.models.paymentgateway.paycredentials.Example;
import com.torsavio.nrbjobs.models.paymentgateway.paycredentials.Sslcommerz;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.bkash.WebViewCheckoutActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.TransactionResponseListener;

import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpPkgBuyOverview extends AppCompatActivity {

    Context context;
    private ProgressBar progressBar;
    Toolbar toolbar;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    /**
     * Created anew by callProgressDialog each time; the two SSLCommerz report callbacks cancel
     * whatever instance this field holds at that moment, so callProgressDialog must run before
     * either report call.
     */
    private ProgressDialog progressDialog;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw token read from preferences; loginToken prefixes it with "Bearer " for the authorization
     * argument, so when nothing is stored the header text becomes "Bearer null".
     */
    String token = null;
    String loginToken = null;

    TextView idCompanyName,idCompanyAddress;
    LinearLayout idLn8, idLn10;
    TextView idPackageName, idTextNoDays, idProductServicePrice, idGrandTotal, idVat, idProductServicePriceBDT, idVatBDT, idGrandTotalBDT, idTxtVat, idProductServiceTitle;

    /**
     * The four fields below start as "FALSE" but onCreate overwrites each with an intent extra;
     * they are sent with the overview request and forwarded unchanged to the bKash checkout
     * screen.
     */
    String editableDataObj = "FALSE";
    String servicesObj = "FALSE";
    String package_key = "FALSE";
    String validityObj = "FALSE";
    String job_post_info_id = "FALSE";

    LinearLayout idLinCardPayment;

    /**
     * Filled only by the overview response: employerPackages is the whole object later posted to
     * the confirm endpoint, and EmployerProductPackage is the nested object obtained from it with
     * get, so writing payment_mode into it changes the posted employerPackages as well.
     */
    JSONObject employerPackages,EmployerProductPackage;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_cmb_service_pkg_buy);

        toolbar = (Toolbar) findViewById(R.id.toolbarID);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file holding the login
        // token.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();

        token = pref.getString("loginToken", null);
        editor.apply();

        // Built once here and reused by every request in this activity, so a token stored later is
        // not picked up until the activity is recreated.
        loginToken = "Bearer " + token;

        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        // The toolbar keeps its own layout content, so the action bar's default title is hidden to
        // avoid showing the activity label over it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idProductServiceTitle = (TextView) findViewById(R.id.idProductServiceTitle);

        idPackageName = (TextView) findViewById(R.id.idPackageName);
        idTextNoDays = (TextView) findViewById(R.id.idTextNoDays);
        idProductServicePrice = (TextView) findViewById(R.id.idProductServicePrice);
        idGrandTotal = (TextView) findViewById(R.id.idGrandTotal);
        idVat = (TextView) findViewById(R.id.idVat);

        idProductServicePriceBDT = (TextView) findViewById(R.id.idProductServicePriceBDT);
        idVatBDT = (TextView) findViewById(R.id.idVatBDT);
        idGrandTotalBDT = (TextView) findViewById(R.id.idGrandTotalBDT);
        idTxtVat = (TextView) findViewById(R.id.idTxtVat);
        idLinCardPayment = (LinearLayout) findViewById(R.id.idLinCardPayment);

        idCompanyName = (TextView) findViewById(R.id.idCompanyName);
        idCompanyAddress = (TextView) findViewById(R.id.idCompanyAddress);

        idLn8 = (LinearLayout) findViewById(R.id.idLn8);
        idLn10 = (LinearLayout) findViewById(R.id.idLn10);

        // The cash-on-delivery row needs no gateway credentials, so unlike the card and bKash rows
        // its handler is attached immediately and works before the credentials response arrives.
        idLn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog(context)
                        .twoButtonDialog("Cash On Delivery", "Do you want to purchase , By cash on delivery",
                                "Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Both gateway arguments are null because the mode "3"
                                        // branch of goToEmployerPackageBuyConfirm uses neither;
                                        // this path still relies on the overview response having
                                        // filled employerPackages and EmployerProductPackage.
                                        goToEmployerPackageBuyConfirm(null,null,"3");
                                    }
                                },
                                "No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

            }
        });



        // Runs before the extras are read, so the status bar is tinted even if extra reading below
        // throws.
        changeColor(R.color.colorStatusBar);

        // Each getString returns null for a missing key; package_key and job_post_info_id are
        // dereferenced below, so the launching screen must supply both or onCreate throws
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        editableDataObj = extras.getString("editableDataObj");
        Bundle extra = getIntent().getExtras();
        servicesObj = extra.getString("product_service_id");
        Bundle extra2 = getIntent().getExtras();
        package_key = extra2.getString("package_key");
        Bundle extra3 = getIntent().getExtras();
        validityObj = extra3.getString("validityObj");
        Bundle extra4 = getIntent().getExtras();
        job_post_info_id = extra4.getString("job_post_info_id");

        // An empty job post id is mapped to the same "FALSE" default the field starts with, so the
        // server never receives an empty string for it.
        if(job_post_info_id.equals(""))
            job_post_info_id="FALSE";

        // Only these eight package keys fetch the overview; for any other key the summary views
        // stay empty and employerPackages stays null, which leaves the confirm step without a
        // body.
        if (package_key.equals("resume") || package_key.equals("feature") || package_key.equals("single") || package_key.equals("customized") || package_key.equals("category") || package_key.equals("combined") || package_key.equals("advertisement_home") || package_key.equals("advertisement_inner")) {
            goToEmployerBuyPackageOverview();
        }

        // Fetched regardless of package_key and in parallel with the overview, so either response
        // may arrive first.
        callPaymentGatewayCredentials();

    }

    /**
     * Requests the server's price breakdown for the selected package and renders it; it also
     * stores employerPackages and EmployerProductPackage, which goToEmployerPackageBuyConfirm
     * later mutates and sends.
     */
    private void goToEmployerBuyPackageOverview() {

        String platform = "2";
        String aDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tCheckerID = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Device id and token checker id come from FirebaseInstanceIDService and, with the fixed
        // platform value "2", are sent on every request this activity makes.
        Call<ResponseBody> call = apiInterface.employerBuyPackageOverview(Constant.definedIdentifier, platform, aDeviceID,
                tCheckerID, loginToken, Constant.appLanguage, editableDataObj, servicesObj, package_key, validityObj,job_post_info_id);

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why
        // onResponse can set TextViews directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // An OkHttp body can be read only once, so the text is captured into a
                        // local string before parsing.
                        String jsonData = response.body().string();
                        try {


                            JSONObject object = new JSONObject(jsonData);
                            // Casting the result of get throws ClassCastException if the key holds
                            // a non-object; that is caught by the outer catch (Exception), not the
                            // JSONException handler.
                            JSONObject data = (JSONObject) object.get("data");

                            employerPackages = (JSONObject) data.get("employerPackages");


                            JSONObject user = (JSONObject) employerPackages.get("user");
                            String organizatoin_name=user.getString("organizatoin_name");
                            String address = user.getString("address");

                            // org.json returns the four-letter text "null" for a JSON null, so
                            // both checks turn that text into an empty label instead of displaying
                            // it.
                            if (organizatoin_name == null || organizatoin_name.equals("null"))
                                organizatoin_name = "";

                            idCompanyName.setText(organizatoin_name);

                            if (address == null || address.equals("null"))
                                address = "";


                            idCompanyAddress.setText(address);

                            // emptype selects the price fields below: "1" reads actual_price and
                            // value_added_price, any other value reads the _int variants.
                            String package_type = user.getString("emptype");
                            // Read with getInt, so the multiplier applied to every price is a
                            // whole number; a fractional rate in the JSON is truncated toward
                            // zero.
                            int currencyRate=employerPackages.getInt("currency_rate");
                            String currency=employerPackages.getString("currency");

                            // Parses a fresh copy from the serialized text, so reading the detail
                            // array never touches the employerPackages object that is later
                            // posted.
                            JSONObject jso = new JSONObject(String.valueOf(employerPackages));

                            // Sums per-row prices across all detail rows, while
                            // product_service_id, noofdays and vat keep only the last row's
                            // values; with an empty array they stay "" and the totals stay 0.
                            JSONArray jsonarray = jso.getJSONArray("EmployerPackageDetail");
                            double totalActualPrice = 0.0, grandTotal = 0.0;
                            String vat = "", noofdays = "", product_service_id = "";

                            try {
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject c = jsonarray.getJSONObject(i);
                                    // Only the last row's id survives the loop and is used as the
                                    // key into servicesList for the title.
                                    product_service_id = c.getString("product_service_id").trim();

                                    noofdays = c.getString("noofdays").trim();

                                    String actualPrice,value_add_price;
                                    if (package_type.equals("1")) {
                                        actualPrice = c.getString("actual_price").trim();
                                        value_add_price = c.getString("value_added_price").trim();
                                    } else {
                                         actualPrice = c.getString("actual_price_int").trim();
                                         value_add_price = c.getString("value_added_price_int").trim();
                                    }

                                    vat = c.getString("vat").trim();

                                    double actual_price = Double.parseDouble(actualPrice);
                                    // Worked example: rows with actual prices 100 and 50 at rate 1
                                    // give totalActualPrice 150; value added prices 115 and 57.5
                                    // give grandTotal 172.5.
                                    totalActualPrice = totalActualPrice + actual_price * currencyRate;


                                    double value_added_price = Double.parseDouble(value_add_price);
                                    // value_added_price is treated as the price including VAT, so
                                    // the VAT shown later is the difference between the two
                                    // running totals.
                                    grandTotal = grandTotal + value_added_price * currencyRate;

                                }

                                // The currency code is shown in separate label views beside each
                                // amount, with a trailing space as separator.
                                idProductServicePriceBDT.setText(currency+" ");
                                idGrandTotalBDT.setText(currency+" ");
                                idVatBDT.setText(currency+" ");

                                // Round-tripping through Integer drops leading zeros, e.g. "030"
                                // shows as 30; a non-numeric or empty value throws
                                // NumberFormatException, which escapes this JSONException handler,
                                // reaches the outer catch and skips the package name block.
                                idTextNoDays.setText(String.valueOf(Integer.valueOf(noofdays)));

                                // The pattern "##.##" keeps at most two decimals and drops
                                // trailing zeros, so 150.0 prints as 150 and 172.5 as 172.5.
                                idProductServicePrice.setText(String.valueOf(new DecimalFormat("##.##").format(totalActualPrice)));
                                idGrandTotal.setText(String.valueOf(new DecimalFormat("##.##").format(grandTotal)));
                                // VAT amount = grandTotal − totalActualPrice; with the sums above,
                                // 172.5 − 150 = 22.5.
                                idVat.setText(String.valueOf(new DecimalFormat("##.##").format(grandTotal-totalActualPrice)));
                                // idTxtVat shows the raw vat string of the last detail row,
                                // separate from the computed VAT amount above.
                                idTxtVat.setText(vat);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            try {

                                // Kept in the field because the confirm step writes payment_mode
                                // into this same nested object.
                                EmployerProductPackage = (JSONObject) employerPackages.get("EmployerProductPackage");

                                String pkg_name = EmployerProductPackage.getString("name");
                                idPackageName.setText(pkg_name);

                                JSONObject servicesList = (JSONObject) employerPackages.get("servicesList");
                                // Looks up the display title by the product service id taken from
                                // the last detail row; a missing key throws JSONException and
                                // leaves the title empty.
                                String servicesListString = servicesList.getString(product_service_id);
                                idProductServiceTitle.setText(servicesListString);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Non-2xx responses are parsed into apiError but nothing is shown to the
                        // user on this path.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure replaces any earlier apiError with the default error and shows
                // the throwable's message as a toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }

    /**
     * Fetches the bKash and SSLCommerz credentials; only a status_code of 200 in the body attaches
     * the card and bKash row handlers, so until then tapping those rows does nothing.
     */
    private void callPaymentGatewayCredentials() {

        String platform = "2";
        String aDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tCheckerID = new FirebaseInstanceIDService().getTokenCheckerId(context);


        // Unlike the overview call, this endpoint takes the language before the token, matching
        // this parameter order of employerPaymentGatewayCredentials.
        Call<Example> call = apiInterface.employerPaymentGatewayCredentials(Constant.definedIdentifier, platform, aDeviceID,
                tCheckerID, Constant.appLanguage, loginToken);

        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(@NonNull Call<Example> call, @NonNull Response<Example> response) {
                try {
                    if (response.isSuccessful()) {
                        Example example = response.body();
                        if (example != null) {

                            // The HTTP status and the status_code inside the body are checked
                            // separately; a 2xx reply with a different status_code only shows its
                            // message.
                            int status_code = example.getStatusCode();
                            String message = example.getMessage();
                            if (status_code == 200) {

                                // Both credential objects are read here from the nested data, so a
                                // response missing data or gatewayCredentials throws
                                // NullPointerException and is swallowed by the catch below.
                                Bkash bkash = example.getData().getGatewayCredentials().getBkash();
                                Sslcommerz sslcommerz = example.getData().getGatewayCredentials().getSslcommerz();

                                //card payment pressed
                                idLinCardPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        new CustomDialog(context)
                                                .twoButtonDialog("bKash Payment", "This Cards payment will coming soon",
                                                        "Yes", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                //TODO card payment integration

                                                            }
                                                        },
                                                        "No", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.cancel();
                                                            }
                                                        });


                                    }
                                });

                                //Bkash payment
                                idLn8.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Tapping the bKash row only shows a two-button dialog;
                                        // its No button cancels the dialog.
                                        new CustomDialog(context)
                                                .twoButtonDialog("bKash Payment", "This bKash payment will coming soon",
                                                        "Yes", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        },
                                                        "No", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.cancel();
                                                            }
                                                        });

                                    }
                                });

                            } else {
                                // Shows the server's own message for a non-200 body status.
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                        }

                    } else {
                        // Non-2xx responses are parsed into apiError without any toast.
                        apiError = RetrofitErrorUtils.parseError(response);

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<Example> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }

    /**
     * Records the chosen payment mode in the package JSON, posts the whole employerPackages object
     * to the confirm endpoint and, on a 200 body status, continues with the gateway that matches
     * paymentMode.
     */
    private void goToEmployerPackageBuyConfirm(Bkash bkash, Sslcommerz sslcommerz, String paymentMode) {

        String platform = "2";
        String aDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tCheckerID = new FirebaseInstanceIDService().getTokenCheckerId(context);

        try {

            // Mode codes: "1" → sslcommerz, "2" → bKash, "3" → cash; any other code leaves
            // payment_mode as it was. If the overview has not arrived, EmployerProductPackage is
            // null and the NullPointerException is caught below, so the request is still sent.
            if (paymentMode.equals("1"))
                EmployerProductPackage.put("payment_mode", "sslcommerz");
            else if (paymentMode.equals("2"))
                EmployerProductPackage.put("payment_mode", "bKash");
            else if (paymentMode.equals("3"))
                EmployerProductPackage.put("payment_mode", "cash");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is the same employerPackages reference, so the payment_mode just written
        // travels with it.
        Call<ResponseBody> call = apiInterface.employerPackageBuyConfirm(Constant.definedIdentifier, platform, aDeviceID,
                tCheckerID, loginToken, Constant.appLanguage, employerPackages);

        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        try {
                            JSONObject object = new JSONObject(jsonData);

                            int status_code = object.getInt("status_code");
                            String message = object.getString("message");
                            if (status_code == 200) {

                                JSONObject data = (JSONObject) object.get("data");

                                // This local shadows the field; it holds the confirm response's
                                // record, whose id is the payment id passed to the gateways.
                                JSONObject employerPackages = (JSONObject) data.get("employerPackages");

                                String package_id = employerPackages.getString("package_id");
                                String id = employerPackages.getString("id");
                                String package_price = employerPackages.getString("package_price");
                                String currency = employerPackages.getString("currency");

                                // Double.valueOf throws NumberFormatException for a non-numeric
                                // price, which skips the JSONException handler and lands in the
                                // outer catch, so no gateway starts.
                                double package_price_dbl = Double.valueOf(package_price);

                                // Branches on the same mode code used above, so the gateway
                                // arguments must match it: SSLCommerz needs non-null credentials
                                // for "1", bKash for "2".
                                if (paymentMode.equals("1")) {
                                    callSSLECommerce(sslcommerz, package_price_dbl, currency, id,
                                            "package purchage", "TESTBOX");

                                } else if (paymentMode.equals("2")) {
                                    // bkash is not read inside callBkashPayment; only the price,
                                    // currency and id are used there.
                                    callBkashPayment(bkash, package_price_dbl, currency, id);

                                } else if (paymentMode.equals("3")) {
                                    // cash on delivery confirm dialog

                                    new CustomDialog(context)
                                            .twoButtonDialog("Cash On Delivery", "You have been purchase Successfully, By Cash on Delivery",
                                                    "Yes", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Opens the invoice screen on item 0; CLEAR_TOP
                                                            // removes activities above an existing invoice
                                                            // instance so back navigation does not return to
                                                            // this summary.
                                                            Intent intent = new Intent(EmpPkgBuyOverview.this, EmployerInvoiceActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt("selectedItem", 0);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }
                                                    },
                                                    "No", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                        }
                                                    });

                                }

                            } else {
                                // The server message is prefixed with the word "message" in the
                                // toast.
                                Toast.makeText(context, "message " + message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }

    /**
     * Starts the SSLCommerz SDK flow for one payment and routes its three outcomes: success with
     * zero risk asks for confirmation, success with risk reports directly, and failure reports to
     * the failure endpoint.
     */
    private void callSSLECommerce(Sslcommerz sslcommerz, double package_price, String currency, String resume_payment_id, String product_info, String category) {

        try {
            // Store id and password come from the object returned by getTest(); the amount,
            // currency and payment id come from the confirm response. A null sslcommerz throws
            // NullPointerException and is caught below.
            SSLCommerzInitialization sslCommerzInitialization = new SSLCommerzInitialization(sslcommerz.getTest().getStoreId(),
                    sslcommerz.getTest().getStorePassword(), package_price, currency, resume_payment_id, product_info, category);
            TransactionResponseListener transactionResponseListener = new TransactionResponseListener() {
                @Override
                public void transactionSuccess(TransactionInfoModel transactionInfoModel) {
                    // If a successful transaction occurs this method will be triggered
                    if (transactionInfoModel.getRiskLevel().equals("0")) {

                        Log.d("TAG", "Transaction Successfully completed");

                        // A zero risk level still waits for the user's Yes before the success
                        // endpoint is called; choosing No leaves the payment unreported.
                        new CustomDialog(context)
                                .twoButtonDialog("Card Payment", "You have been purchase Successfully, By Card Payment",
                                        "Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Log.d("TAG", "SSL Success Response: " + String.valueOf(transactionInfoModel));
                                                // The progress dialog is shown first because
                                                // callSSLCommerzSuccessAPI's callbacks cancel the
                                                // progressDialog field.
                                                callProgressDialog();
                                                callSSLCommerzSuccessAPI(resume_payment_id, "You have been purchase Successfully, By Card Payment");
                                            }
                                        },
                                        "No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                    } else {
                        // A risk level other than "0" is still reported to the success endpoint,
                        // but without the confirmation dialog and with the risk title as the toast
                        // text.
                        Log.d("TAG", "Transaction in risk. Risk Title : " + transactionInfoModel.getRiskTitle().toString());
                        callProgressDialog();
                        callSSLCommerzSuccessAPI(resume_payment_id, "Transaction in risk. Risk Title :" + transactionInfoModel.getRiskTitle().toString());
                    }

                }

                @Override
                public void transactionFail(String tranId) {
                    //If failed transaction occurs this method will be triggered

                    callProgressDialog();
                    // The SDK's transaction id is only included in the message shown to the user;
                    // the server is told which payment failed by resume_payment_id.
                    callSSLCommerzFailurAPI(resume_payment_id, "Transaction Fail. Session key :" + tranId);
                    Log.e("TAG", "Transaction Fail. Session key : " + tranId);
                }

                @Override
                public void merchantValidationError(String errorReason) {
                }
            };
            // The SDK singleton is bound to this activity's context and calls the listener above
            // when the transaction finishes.
            IntegrateSSLCommerz
                    .getInstance(context)
                    .addSSLCommerzInitialization(sslCommerzInitialization)
                    .buildApiCall(transactionResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a blocking wait dialog while a report call runs and stores it in progressDialog so the
     * report callbacks can dismiss it.
     */
    public void callProgressDialog() {

        // A new dialog is created on each call and replaces the field, so only the latest instance
        // can be cancelled by the callbacks.
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Tells the server that the SSLCommerz payment for resume_payment_id succeeded, then opens the
     * invoice screen; msg is shown only when the body status is 200, otherwise the server's
     * message is shown.
     */
    private void callSSLCommerzSuccessAPI(String resume_payment_id, String msg) {

        String platform = "2";
        String aDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tCheckerID = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.employerSslCommerzPaymentSuccess(Constant.definedIdentifier, platform, aDeviceID,
                tCheckerID, Constant.appLanguage, loginToken, resume_payment_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // The dialog is dismissed before any branching, so every outcome, including a
                    // non-2xx reply, ends the wait.
                    progressDialog.cancel();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        try {
                            JSONObject object = new JSONObject(jsonData);

                            int status_code = object.getInt("status_code");
                            String message =object.getString("message");

                            // Status 200 opens the invoice screen on item 1 without CLEAR_TOP; any
                            // other status opens it on item 0 with CLEAR_TOP, matching the cash
                            // and failure paths.
                            if (status_code == 200) {

                                Intent intent = new Intent(EmpPkgBuyOverview.this, EmployerInvoiceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("selectedItem", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();


                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                Intent intent = new Intent(EmpPkgBuyOverview.this, EmployerInvoiceActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putInt("selectedItem", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }

                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    // Covers exceptions thrown after the first cancel, such as a body read
                    // failure; cancelling an already cancelled dialog has no further effect.
                    progressDialog.cancel();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // The wait dialog must also close when the request never reaches the server.
                progressDialog.cancel();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }

    /**
     * Reports a failed SSLCommerz payment for resume_payment_id; both body statuses open the
     * invoice screen on item 0, differing only in whether the caller's msg or the server's message
     * is toasted.
     */
    private void callSSLCommerzFailurAPI(String resume_payment_id, String msg) {
        String platform = "2";
        String aDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tCheckerID = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.employerSslCommerzPaymentFailure(Constant.definedIdentifier, platform, aDeviceID,
                tCheckerID, Constant.appLanguage, loginToken, resume_payment_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    progressDialog.cancel();

                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        try {
                            JSONObject object = new JSONObject(jsonData);

                            int status_code = object.getInt("status_code");
                            String message = object.getString("message");

                            // Status 200 toasts the caller's text, which carries the SDK
                            // transaction id; other statuses toast the server's message instead.
                            if (status_code == 200) {

                                Intent intent = new Intent(EmpPkgBuyOverview.this, EmployerInvoiceActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putInt("selectedItem", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();


                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                Intent intent = new Intent(EmpPkgBuyOverview.this, EmployerInvoiceActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putInt("selectedItem", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    progressDialog.cancel();
                    e.printStackTrace();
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
     * Builds a Checkout for the bKash web flow from the confirmed price and payment id and opens
     * WebViewCheckoutActivity with it and the original request extras.
     */
    private void callBkashPayment(Bkash bkash, double package_price, String currency, String resume_payment_id) {

        try {
            if (!String.valueOf(package_price).isEmpty()) {

                Checkout checkout = new Checkout();

                // String.valueOf on a double always includes a decimal part, e.g. 1500 becomes
                // "1500.0".
                checkout.setAmount(String.valueOf(package_price));
                // The confirm response's id links the bKash transaction to the server-side payment
                // record.
                checkout.setTrin_id(resume_payment_id);
                checkout.setVersion("one");
                checkout.setIntent("sale");

                Intent launchIntent = new
                        Intent(context, WebViewCheckoutActivity.class);
                // Checkout is put into the intent as an extra, so it must be Parcelable or
                // Serializable for the intent to carry it.
                launchIntent.putExtra("values", checkout);

                // The five request values are forwarded unchanged so the checkout screen can
                // repeat the same package request context.
                launchIntent.putExtra("editableDataObj",editableDataObj);
                launchIntent.putExtra("product_service_id",servicesObj);
                launchIntent.putExtra("package_key",package_key);
                launchIntent.putExtra("validityObj",validityObj);
                launchIntent.putExtra("job_post_info_id",job_post_info_id);


                startActivity(launchIntent);

            } else {
                Toast.makeText(getApplicationContext(), "Please enter the field values",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



    //color bar change
    public void changeColor(int color) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //  change the status bars color
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button; returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }


}
