/*
 * Runs the employer checkout screen for one service package: it reads the product id, validity and
 * package kind from the launching intent, asks the server for a price overview of that package,
 * and shows the summed prices, VAT, days and package name. Alongside that it fetches payment
 * gateway credentials and only then wires the card and bKash buttons, while the cash button is
 * wired at once. Each chosen method goes through goToEmployerPackageBuyConfirm, which tags the
 * cached package JSON with a payment mode, posts it, and on a 200 reply hands the returned price,
 * currency and id to SSLCommerz, the bKash web view or a cash dialog. The overview handlers and
 * the confirm step share the employerPackages and EmployerProductPackage fields, so confirming
 * depends on an overview reply having been stored first.
 */
package com.torsavio.nrbjobs.ui.employers;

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

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every request here uses Retrofit's enqueue, which on Android delivers onResponse and onFailure
 * on the main thread, so the handlers set views directly. For non-2xx replies the error body is
 * only parsed into apiError and nothing is shown on screen.
 */
public class EmpCmbServicePkgBuy1 extends AppCompatActivity {
    /*------------------------------------------------------------------------------------------*/
    Toolbar toolbar;
    Context context;
    /**
     * One Retrofit service built in onCreate and shared by all five requests this screen sends.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last error: parsed from the error body on a non-successful HTTP reply, or reset to
     * a default error when the transport itself fails.
     */
    RetrofitAPIError apiError;
    /**
     * Package kind from the intent; onCreate compares it with combined, customized,
     * advertisement_home and category to pick the overview request, and the overview requests also
     * send it as a parameter.
     */
    String package_key;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw login token read from preferences; it stays null when the loginToken key is absent.
     */
    String token = null;
    /**
     * Authorization value sent with every request, built as "Bearer " plus token; with no stored
     * token Java string concatenation makes it the text "Bearer null".
     */
    String loginToken = null;

    /**
     * product_service_id extra; the category, advertisement and combined requests embed it
     * unquoted in a one-element JSON array, while the customized request sends it as is.
     */
    String id = null;
    /**
     * validityObj extra, sent only by the customized overview request; the other three send
     * "FALSE" in that position.
     */
    String validityObj = null;
    /**
     * These per-item strings are overwritten on each pass of an overview loop, so after a reply is
     * parsed they hold the last EmployerPackageDetail item's values, not totals.
     */
    String product_service_id;
    String noofdays;
    String actual_price;
    String value_added_price;
    String vat;
    /**
     * Nested EmployerProductPackage object, assigned only by the category handler;
     * goToEmployerPackageBuyConfirm writes payment_mode into it, and because it is the same
     * instance held inside employerPackages, that write changes the body the confirm request
     * posts.
     */
    JSONObject EmployerProductPackage;
    /**
     * employerPackages object of an overview reply, assigned by the category and
     * advertisement_home handlers; goToEmployerPackageBuyConfirm posts it as the purchase body.
     */
    JSONObject employerPackages;

    TextView idProductServiceTitle;
    TextView idPackageName;
    TextView idTextNoDays;
    TextView idProductServicePrice;
    TextView idGrandTotal;
    TextView idVat;
    TextView idTxtVat;
    /**
     * Card payment button; it gets its click listener only once the gateway credentials reply
     * carries status 200, so until then a tap does nothing.
     */
    LinearLayout idLinCardPayment;
    /**
     * bKash button, wired in the same place and under the same condition as the card button.
     */
    LinearLayout idLn8;
    /**
     * Cash on delivery button, wired directly in onCreate because it needs no gateway credentials.
     */
    LinearLayout idLn10;
    /*------------------------------------------------------------------------------------------*/
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_cmb_service_pkg_buy);
        toolbar = findViewById(R.id.toolbarID);
        context = this;
        // Every request in this class goes through this one service instance.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Opens the preferences file named by the appPeference string resource in private mode
        // (0); the login token stored there authorises all requests below.
        this.pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor =  pref.edit();
        token = pref.getString("loginToken", null); // Getting a token value
        editor.apply();
        loginToken = "Bearer " + token;

        // Installing the toolbar as the action bar routes its up arrow to onSupportNavigateUp; the
        // default title text is switched off.
        toolbar = this.findViewById(R.id.toolbarID);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // All three extras come from the same intent bundle; unless Java assertions are enabled
        // the assert does not stop execution, and a null bundle makes getString throw
        // NullPointerException.
        Bundle extras_product_service = getIntent().getExtras(); assert extras_product_service != null;
        id = extras_product_service.getString("product_service_id");

        Bundle extras_validity = getIntent().getExtras(); assert extras_validity != null;
        validityObj = extras_validity.getString("validityObj");

        Bundle extras_package = getIntent().getExtras(); assert extras_package != null;
        // A missing package_key extra leaves this null, and the first equals check below then
        // throws NullPointerException.
        package_key = extras_package.getString("package_key");

        idProductServiceTitle = findViewById(R.id.idProductServiceTitle);
        idPackageName = findViewById(R.id.idPackageName);
        idTextNoDays = findViewById(R.id.idTextNoDays);
        idProductServicePrice = findViewById(R.id.idProductServicePrice);
        idGrandTotal = findViewById(R.id.idGrandTotal);
        idVat = findViewById(R.id.idVat);
        idTxtVat = findViewById(R.id.idTxtVat);
        idLinCardPayment = findViewById(R.id.idLinCardPayment);

        idLn8 = findViewById(R.id.idLn8);
        idLn10 = findViewById(R.id.idLn10);

        // Cash needs no credentials, so Yes goes straight to goToEmployerPackageBuyConfirm with
        // null for both credential objects and code "3"; No only closes the dialog.
        idLn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CustomDialog customDialog = new CustomDialog(context);
                customDialog.twoButtonDialog("Cash On Delivery", "Do You Want to Purchase , By Cash On Delivery", "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToEmployerPackageBuyConfirm(null, null, "3");
                    }
                }, "No",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
            }
        });

        // Passes a colour resource id; changeColor applies it only on API 21 and above.
        changeColor(R.color.colorStatusBar);

        // The keys differ, so at most one branch runs; an unknown key starts no overview request,
        // leaving the price views empty and both package fields null.
        if (package_key.equals("combined")) {
            goToEmployerBuyPackageOverviewCombined();
        }
        if (package_key.equals("customized")) {
            goToEmployerBuyPackageOverviewCustomized();
        }
        if (package_key.equals("advertisement_home")) {
            goToEmployerBuyPackageOverviewAdvertisementHome();
        }
        if (package_key.equals("category")) {
            goToEmployerBuyPackageOverviewCategory();
        }
        // Runs for every package kind and independently of the overview request, so the two
        // replies can arrive in either order.
        callPaymentGatewayCredentials();

    }
    /*------------------------------------------------------------------------------------------*/
    private void goToEmployerBuyPackageOverviewCategory() {
        // Device id and token checker id come from FirebaseInstanceIDService helpers and are sent
        // with the fixed identifier, language and auth header on every request of this class.
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);

        // The product list is built as text with the id inserted without quotes; with id "12" it
        // reads [{"product_service_id":12}], so the id is a JSON number only when it is numeric
        // text.
        Call<ResponseBody> call = apiInterface.employerBuyPackageOverview(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, "FALSE", "[{\"product_service_id\":" + id + "}]", package_key, "FALSE", "FALSE");
        // enqueue runs the call off the main thread and returns here through one of the two
        // callbacks below.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The response body stream can be read only once, so the whole JSON text
                        // is taken here and parsed from the string.
                        String jsonData = response.body().string();
                        try {
                            JSONObject jObject = new JSONObject(jsonData);
                            JSONObject data = (JSONObject) jObject.get("data");
                            // Stored in the field rather than a local so
                            // goToEmployerPackageBuyConfirm can post this same object later.
                            employerPackages = (JSONObject) data.get("employerPackages");

                            // Re-parsing the object from its text creates a separate copy; the
                            // detail array read from that copy is not part of the stored
                            // employerPackages.
                            JSONArray employerPackagesDetail = new JSONObject(String.valueOf(employerPackages)).getJSONArray("EmployerPackageDetail");
                            // Both totals start at zero, so an empty detail array leaves them at
                            // 0.0.
                            double  actual_price_total = 0.0;
                            double  value_added_price_total = 0.0;
                            try {
                                // Prices add up over all items while the string fields keep only
                                // the last item; items priced 1000 and 500 with value added prices
                                // 1150 and 575 give totals of 1500.0 and 1725.0.
                                for (int i = 0; i < employerPackagesDetail.length(); i++) {
                                    JSONObject jObjectteamPlayersItems = employerPackagesDetail.getJSONObject(i);
                                    {
                                        product_service_id = jObjectteamPlayersItems.getString("product_service_id").trim();
                                        noofdays = jObjectteamPlayersItems.getString("noofdays").trim();
                                        actual_price = jObjectteamPlayersItems.getString("actual_price").trim();
                                        value_added_price = jObjectteamPlayersItems.getString("value_added_price").trim();
                                        vat = jObjectteamPlayersItems.getString("vat").trim();


                                        // Double.parseDouble throws NumberFormatException on
                                        // non-numeric text; that is not a JSONException, so it
                                        // passes both JSON catches and ends in the outer catch,
                                        // leaving name and title unset.
                                        double  price_actual = Double.parseDouble(actual_price);
                                        actual_price_total = actual_price_total + price_actual;

                                        double  price_value_added = Double.parseDouble(value_added_price);
                                        value_added_price_total = value_added_price_total + price_value_added;
                                    }
                                }
                                // Integer.valueOf normalises the last item's days, so "030" shows
                                // as "30"; decimal text such as "30.5" or a null noofdays throws
                                // NumberFormatException, which ends the handler through the outer
                                // catch.
                                idTextNoDays.setText(String.valueOf(Integer.valueOf(noofdays)));
                                idProductServicePrice.setText(String.valueOf(actual_price_total));
                                idGrandTotal.setText(String.valueOf(value_added_price_total));
                                // VAT is derived, not read: grand total minus base total, so with
                                // the totals above 1725.0 minus 1500.0 shows 225.0; the vat label
                                // next to it shows the last item's own vat string.
                                idVat.setText(String.valueOf(value_added_price_total - actual_price_total));
                                idTxtVat.setText(vat);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Taken from the stored employerPackages, so this field and that
                            // object share one instance and later writes to it reach the posted
                            // body.
                            EmployerProductPackage = (JSONObject) employerPackages.get("EmployerProductPackage");
                            idPackageName.setText(EmployerProductPackage.getString("name"));

                            JSONObject serviceList = (JSONObject) employerPackages.get("servicesList");
                            // servicesList maps service ids to titles; the title shown is the one
                            // for the last detail item's id, and a missing key throws
                            // JSONException caught below.
                            idProductServiceTitle.setText(serviceList.getString(product_service_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // A non-2xx reply is parsed into apiError and nothing is shown to the
                        // user.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure, such as no connection, resets apiError to its default and
                // shows the throwable's raw message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
    /*------------------------------------------------------------------------------------------*/
    private void goToEmployerBuyPackageOverviewAdvertisementHome() {
        // Sends the same request shape as the category overview, differing only in the package_key
        // value, and parses the reply with the same summing rules.
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerBuyPackageOverview(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, "FALSE", "[{\"product_service_id\":" + id + "}]", package_key, "FALSE", "FALSE");
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        try {

                            JSONObject jObject = new JSONObject(jsonData);
                            JSONObject data = (JSONObject) jObject.get("data");
                            // Stored in the field, as in the category handler, so the confirm step
                            // posts this object.
                            employerPackages = (JSONObject) data.get("employerPackages");
                            JSONArray employerPackagesDetail = new JSONObject(String.valueOf(employerPackages)).getJSONArray("EmployerPackageDetail");
                            double  actual_price_total = 0.0;
                            double  value_added_price_total = 0.0;
                            try {
                                for (int i = 0; i < employerPackagesDetail.length(); i++) {
                                    JSONObject jObjectteamPlayersItems = employerPackagesDetail.getJSONObject(i);
                                    {
                                        product_service_id = jObjectteamPlayersItems.getString("product_service_id").trim();
                                        noofdays = jObjectteamPlayersItems.getString("noofdays").trim();
                                        actual_price = jObjectteamPlayersItems.getString("actual_price").trim();
                                        value_added_price = jObjectteamPlayersItems.getString("value_added_price").trim();
                                        vat = jObjectteamPlayersItems.getString("vat").trim();

                                        double  price_actual = Double.parseDouble(actual_price);
                                        actual_price_total = actual_price_total + price_actual;

                                        double  price_value_added = Double.parseDouble(value_added_price);
                                        value_added_price_total = value_added_price_total + price_value_added;
                                    }
                                }
                                // Days come from the last detail item, prices are sums over all
                                // items, and VAT is their difference, exactly as in the category
                                // handler.
                                idTextNoDays.setText(String.valueOf(Integer.valueOf(noofdays)));
                                idProductServicePrice.setText(String.valueOf(actual_price_total));
                                idGrandTotal.setText(String.valueOf(value_added_price_total));
                                idVat.setText(String.valueOf(value_added_price_total - actual_price_total));
                                idTxtVat.setText(vat);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Declared as a local, so this handler leaves the
                            // EmployerProductPackage field as it was; only the stored
                            // employerPackages object holds this nested package.
                            JSONObject EmployerProductPackage = (JSONObject) employerPackages.get("EmployerProductPackage");
                            idPackageName.setText(EmployerProductPackage.getString("name"));
                            JSONObject serviceList = (JSONObject) employerPackages.get("servicesList");
                            idProductServiceTitle.setText(serviceList.getString(product_service_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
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
    /*------------------------------------------------------------------------------------------*/
    private void goToEmployerBuyPackageOverviewCustomized() {
        // Requests the customized overview; the reply is displayed with the same summing rules as
        // the category handler.
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);
        // Unlike the other three requests, the id extra goes unwrapped and validityObj replaces
        // the fixed "FALSE", so whatever text the launching screen put in product_service_id
        // reaches the server as is.
        Call<ResponseBody> call = apiInterface.employerBuyPackageOverview(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, "FALSE", id, package_key, validityObj, "FALSE");
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful())
                    {
                        String jsonData = response.body().string();
                        try {

                            JSONObject jObject = new JSONObject(jsonData);
                            JSONObject data = (JSONObject) jObject.get("data");
                            // A local here, so the employerPackages field keeps its earlier value
                            // and the confirm step does not receive this reply's object.
                            JSONObject employerPackages = (JSONObject) data.get("employerPackages");
                            JSONArray employerPackagesDetail = new JSONObject(String.valueOf(employerPackages)).getJSONArray("EmployerPackageDetail");
                            double  actual_price_total = 0.0;
                            double  value_added_price_total = 0.0;
                            try {
                                for (int i = 0; i < employerPackagesDetail.length(); i++) {
                                    JSONObject jObjectteamPlayersItems = employerPackagesDetail.getJSONObject(i);
                                    {
                                        product_service_id = jObjectteamPlayersItems.getString("product_service_id").trim();
                                        noofdays = jObjectteamPlayersItems.getString("noofdays").trim();
                                        actual_price = jObjectteamPlayersItems.getString("actual_price").trim();
                                        value_added_price = jObjectteamPlayersItems.getString("value_added_price").trim();
                                        vat = jObjectteamPlayersItems.getString("vat").trim();


                                        double  price_actual = Double.parseDouble(actual_price);
                                        actual_price_total = actual_price_total + price_actual;

                                        double  price_value_added = Double.parseDouble(value_added_price);
                                        value_added_price_total = value_added_price_total + price_value_added;
                                    }
                                }
                                // Same display rule: days from the last item, summed prices, and
                                // VAT as grand total minus base total.
                                idTextNoDays.setText(String.valueOf(Integer.valueOf(noofdays)));
                                idProductServicePrice.setText(String.valueOf(actual_price_total));
                                idGrandTotal.setText(String.valueOf(value_added_price_total));
                                idVat.setText(String.valueOf(value_added_price_total - actual_price_total));
                                idTxtVat.setText(vat);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JSONObject EmployerProductPackage = (JSONObject) employerPackages.get("EmployerProductPackage");
                            idPackageName.setText(EmployerProductPackage.getString("name"));

                            JSONObject serviceList = (JSONObject) employerPackages.get("servicesList");
                            idProductServiceTitle.setText(serviceList.getString(product_service_id));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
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
    /*------------------------------------------------------------------------------------------*/
    private void goToEmployerBuyPackageOverviewCombined() {
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);
        // Builds the same [{"product_service_id":id}] text as the category request, using the char
        // '"' in concatenation instead of escaped quotes.
        Call<ResponseBody> call = apiInterface.employerBuyPackageOverview(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, "FALSE", "[{" + '"' + "product_service_id" + '"' + ":" +  id + "}]", package_key, "FALSE", "FALSE");
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try
                {
                    if (response.isSuccessful())
                    {
                        String jsonData = response.body().string();
                        try {

                            JSONObject jObject = new JSONObject(jsonData);
                            JSONObject data = (JSONObject) jObject.get("data");
                            // Also a local, so neither package field is assigned from a combined
                            // reply.
                            JSONObject employerPackages = (JSONObject) data.get("employerPackages");
                            JSONArray employerPackagesDetail = new JSONObject(String.valueOf(employerPackages)).getJSONArray("EmployerPackageDetail");
                            double  actual_price_total = 0.0;
                            double  value_added_price_total = 0.0;
                            try {
                                for (int i = 0; i < employerPackagesDetail.length(); i++) {
                                    JSONObject jObjectteamPlayersItems = employerPackagesDetail.getJSONObject(i);
                                    {
                                        product_service_id = jObjectteamPlayersItems.getString("product_service_id").trim();
                                        noofdays = jObjectteamPlayersItems.getString("noofdays").trim();
                                        actual_price = jObjectteamPlayersItems.getString("actual_price").trim();
                                        value_added_price = jObjectteamPlayersItems.getString("value_added_price").trim();
                                        vat = jObjectteamPlayersItems.getString("vat").trim();


                                        double  price_actual = Double.parseDouble(actual_price);
                                        actual_price_total = actual_price_total + price_actual;

                                        double  price_value_added = Double.parseDouble(value_added_price);
                                        value_added_price_total = value_added_price_total + price_value_added;
                                    }
                                }
                                idTextNoDays.setText(String.valueOf(Integer.valueOf(noofdays)));
                                idProductServicePrice.setText(String.valueOf(actual_price_total));
                                idGrandTotal.setText(String.valueOf(value_added_price_total));
                                idVat.setText(String.valueOf(value_added_price_total - actual_price_total));
                                idTxtVat.setText(vat);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JSONObject EmployerProductPackage = (JSONObject) employerPackages.get("EmployerProductPackage");
                            idPackageName.setText(EmployerProductPackage.getString("name"));

                            JSONObject serviceList = (JSONObject) employerPackages.get("servicesList");
                            idProductServiceTitle.setText(serviceList.getString(product_service_id));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                }
                catch (Exception e)
                {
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
    /*------------------------------------------------------------------------------------------*/
    private void callPaymentGatewayCredentials() {
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);
        // Typed call: Retrofit converts the reply into the Example model, so unlike the overview
        // requests no manual JSON parsing is done here.
        Call<Example> call = apiInterface.employerPaymentGatewayCredentials(Constant.definedIdentifier, "2", androidId, tokenCheckerId, Constant.appLanguage, loginToken);
        call.enqueue(new retrofit2.Callback<Example>() {
            @Override
            public void onResponse(@NonNull Call<Example> call, @NonNull Response<Example> response) {
                try {
                    if (response.isSuccessful()) {
                        final Example resp = response.body();
                        // A successful HTTP reply with an empty body does nothing, and the card
                        // and bKash buttons stay without listeners.
                        if (resp != null) {
                            int status = resp.getStatusCode();
                            String message = resp.getMessage();
                            // The status inside the body is checked on top of the HTTP code; only
                            // 200 wires the two payment buttons.
                            if (status == 200) {
                                // Both credential objects are captured as final locals so the
                                // listeners below can pass them on; a null data or
                                // gatewayCredentials object throws and is caught by the outer
                                // catch, again leaving the buttons unwired.
                                final Bkash bikash = resp.getData().getGatewayCredentials().getBkash();
                                final Sslcommerz sslcommerz = resp.getData().getGatewayCredentials().getSslcommerz();

                                // Yes confirms with code "1", which goToEmployerPackageBuyConfirm
                                // maps to payment_mode sslcommerz and then to the SSLCommerz flow.
                                idLinCardPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        CustomDialog customDialog = new CustomDialog(context);
                                        customDialog.twoButtonDialog("Card Payment", "Do You Want to Purchase , By Card", "Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i)
                                            {
                                                goToEmployerPackageBuyConfirm(bikash, sslcommerz, "1");
                                            }
                                        }, "No",  new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        });
                                    }
                                });

                                idLn8.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CustomDialog customDialog = new CustomDialog(context);
                                        customDialog.twoButtonDialog("bKash Payment", "This bKash payment will come soon", "Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i)
                                            {
                                                // Yes proceeds with code "2", which maps to
                                                // payment_mode bKash and then opens the bKash web
                                                // view checkout.
                                                goToEmployerPackageBuyConfirm(bikash, sslcommerz, "2");

                                            }
                                        }, "No",  new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        });

                                    }
                                });

                            }
                            else {
                                // Non-200 status: the server's message is shown as a toast and the
                                // payment buttons stay unwired.
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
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
    /*------------------------------------------------------------------------------------------*/
    private void goToEmployerPackageBuyConfirm(Bkash bikash, Sslcommerz sslcommerz, String payMethodName) {
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String androidId = instanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = instanceIDService.getTokenCheckerId(context);

        // Codes map to payment_mode values: "1" sslcommerz, "2" bKash, "3" cash; any other code
        // leaves payment_mode unset. If EmployerProductPackage is still null, put throws, the
        // catch prints it and the request is sent anyway.
        try {
            if (payMethodName.equals("1")) {
                EmployerProductPackage.put("payment_mode", "sslcommerz");
            }else if (payMethodName.equals("2")) {
                EmployerProductPackage.put("payment_mode", "bKash");
            }else if (payMethodName.equals("3")) {
                EmployerProductPackage.put("payment_mode", "cash");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is the whole employerPackages object, so the payment_mode written above travels
        // inside its EmployerProductPackage member.
        Call<ResponseBody> call = apiInterface.employerPackageBuyConfirm(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, employerPackages);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try
                {
                    if (response.isSuccessful())
                    {
                        String jsonData = response.body().string();
                        try {
                            JSONObject jObject = new JSONObject(jsonData);
                            // The JSON status_code, not only the HTTP code, decides success;
                            // getInt throws JSONException when it is missing or not numeric.
                            int status = jObject.getInt("status_code");
                            String message = jObject.getString("message");
                            if (status == 200)
                            {
                                JSONObject data = (JSONObject) jObject.get("data");
                                // A local that shadows the field: it reads the confirm reply's
                                // record, not the cached overview object.
                                JSONObject employerPackages = (JSONObject) data.get("employerPackages");

                                // The value is discarded, but getString still throws JSONException
                                // when package_id is absent, which skips the payment step
                                // entirely.
                                employerPackages.getString("package_id");
                                // Also shadows the field: this id comes from the confirm reply and
                                // is handed to the payment gateways.
                                String id = employerPackages.getString("id");
                                String package_price = employerPackages.getString("package_price");
                                String currency = employerPackages.getString("currency");
                                // The price text becomes a double, so "1725" gives 1725.0;
                                // non-numeric text throws NumberFormatException, caught by the
                                // outer catch with no message shown.
                                double MerchantInvoiceNumber = Double.valueOf(package_price);

                                // The code chosen on screen also picks the follow-up: "1" and "2"
                                // start payment with the confirmed price, while "3" treats the
                                // purchase as done and offers the invoice screen.
                                if (payMethodName.equals("1")) {
                                    // paymentFor and the last argument are fixed literals passed
                                    // straight through to SSLCommerzInitialization.
                                    callSSLECommerce(sslcommerz, MerchantInvoiceNumber, currency, id, "package purchage", "TESTBOX");
                                }else if (payMethodName.equals("2")) {
                                    callBkashPayment(bikash, MerchantInvoiceNumber, currency, id);
                                }else if (payMethodName.equals("3")) {

                                    CustomDialog customDialog = new CustomDialog(context);
                                    customDialog.twoButtonDialog("Cash On Delivery", "You have been purchase Successfully, By Cash on Delivery", "Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            // Yes opens EmployerInvoiceActivity on top of this
                                            // screen; this activity is not finished, so back
                                            // returns here.
                                            Intent intent = new Intent(EmpCmbServicePkgBuy1.this, EmployerInvoiceActivity.class);
                                            startActivity(intent);
                                        }
                                    }, "No",  new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });

                                }
                            }
                            else {
                                // Non-200 status shows the server's message with a "message "
                                // prefix.
                                Toast.makeText(context, "message " + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                }
                catch (Exception e)
                {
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
    /*------------------------------------------------------------------------------------------*/
    private void callSSLECommerce(Sslcommerz sslcommerz, double MerchantInvoiceNumber, String currency, String id, String paymentFor, String TESTBOX) {

        try {
            // Uses the store id and password from the credentials' getTest object, plus the
            // confirmed price, currency and record id; a null sslcommerz or test object throws
            // here and is only printed.
            SSLCommerzInitialization sslCommerzInitialization = new SSLCommerzInitialization(sslcommerz.getTest().getStoreId(), sslcommerz.getTest().getStorePassword(), MerchantInvoiceNumber, currency, id, paymentFor, TESTBOX);

            // The SDK entry point comes from getInstance with this context; buildApiCall starts
            // the payment flow and reports the outcome through the listener.
            IntegrateSSLCommerz
                    .getInstance(context)
                    .addSSLCommerzInitialization(sslCommerzInitialization)
                    .buildApiCall(new TransactionResponseListener() {
                        @Override
                        public void transactionSuccess(TransactionInfoModel transactionInfoModel) {
                            // A success callback alone is not enough: only a risk level of exactly
                            // "0" counts as a completed purchase and offers the invoice screen.
                            if (transactionInfoModel.getRiskLevel().equals("0")) {
                                Log.d("TAG", "Transaction Successfully completed");
                                Toast.makeText(context, "Transaction Successfully completed", Toast.LENGTH_LONG).show();

                                CustomDialog customDialog = new CustomDialog(context);
                                customDialog.twoButtonDialog("Card Payment", "You have been purchase Successfully, By Card Payment", "Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        Intent intent = new Intent(EmpCmbServicePkgBuy1.this, EmployerInvoiceActivity.class);
                                        startActivity(intent);
                                    }
                                }, "No",  new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });

                            } else {
                                /*
                                If transactionInfoModel.getRiskLevel() != null && > 0,
                                then the transaction will be considered as transaction in risk.
                                Hence, the transaction will be considered as unsuccessful or failed.
                            */
                                Log.d("TAG", "Transaction in risk. Risk Title : " + transactionInfoModel.getRiskTitle().toString());
                                // Any other risk level is treated as not completed; the SDK's risk
                                // title is logged and shown instead of the invoice dialog.
                                Toast.makeText(context, "Transaction Status: " + transactionInfoModel.getRiskTitle().toString(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void transactionFail(String s) {
                            // Failure logs and shows the session key string the SDK returns.
                            Log.e("TAG", "Transaction Fail. Session key : " + s);
                            Toast.makeText(context, "Transaction Fail. Session key: " + s, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void merchantValidationError(String s) {

                        }
                    });

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /*------------------------------------------------------------------------------------------*/
    private void callBkashPayment(Bkash bikash, double MerchantInvoiceNumber, String currency, String id) {
        try {
            if (!String.valueOf(MerchantInvoiceNumber).isEmpty()) {
                // Builds a Checkout whose amount is String.valueOf of the double, so a price of
                // 1725 is sent as "1725.0", with fixed version and intent values.
                Checkout checkout = new Checkout();
                checkout.setAmount(String .valueOf(MerchantInvoiceNumber));
                checkout.setVersion("one");
                checkout.setIntent("sale");
                Intent intent = new Intent(context, WebViewCheckoutActivity.class);
                // Checkout travels as the "values" extra, which requires it to be Serializable or
                // Parcelable; WebViewCheckoutActivity reads it under that key.
                intent.putExtra("values", checkout);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Please enter the field values", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------*/
    public void changeColor(int color_code) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if(Build.VERSION.SDK_INT>=21){
            Window window = getWindow();
            // color_code is a colour resource id, resolved to an ARGB value through ContextCompat
            // before it is applied.
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color_code));
        }
    }
    /*------------------------------------------------------------------------------------------*/
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
    /*------------------------------------------------------------------------------------------*/
}
