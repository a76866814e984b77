/*
 * Loads one employer package invoice from the server and shows it, then hands its package data on
 * to EmpPkgBuyOverview when the pay button is tapped. onCreate reads the stored login token,
 * builds the bearer header, binds every view and only then starts the request, because the
 * callback writes into those views. The response callback fills the screen and stores package_key,
 * JobPostInfoId and three JSON arrays in fields. onClick reads only those fields, so the pay
 * button does nothing until a response has been parsed far enough to set all three arrays.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerInvoiceDueActivity extends AppCompatActivity implements View.OnClickListener{

    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Retrofit service created in onCreate and used for the single invoice request.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last error: parsed from a non-successful response, or a default error after a
     * network failure.
     */
    RetrofitAPIError apiError;

    /**
     * Set only by the response callback and read only by onClick when building the intent for
     * EmpPkgBuyOverview.
     */
    String package_key,JobPostInfoId;

    /**
     * token is the raw stored value, loginToken is the same value with a "Bearer " prefix, and id
     * is the invoice id taken from the "id" intent extra.
     */
    String token=null,loginToken=null,id=null;


    TextView idInvoice,idIssueDate,idName,idAddress,idEmail;
    TextView idCurrency,idPackageName;
    TextView idService1,idService2,idService3,idService4;
    TextView idCurrency1,idSubtotal,idTax,idDiscount,idTotal;

    TextView idDateIssueFont;
    TextView idPayNowButton;

    /**
     * These stay null until a response is parsed; onClick treats any of them still being null as
     * "not ready" and ignores the tap.
     */
    JSONArray servicesObjArray = null,editableDataObjArray = null,validityObjArray = null;

    /**
     * serviceArrayList and quantityArrayList are filled in step from employer_package_details, so
     * index i in one matches index i in the other.
     */
    ArrayList<String> serviceArrayList,quantityArrayList,serviceArrayList1,quantityArrayList1;
    ArrayList<String> typeArrayList;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_invoice_due);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is Context.MODE_PRIVATE; the preference file name comes from a string resource.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        // Returns null if no token was saved, and the header then becomes the text "Bearer null".
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);

        // The title is hidden, so the toolbar shows no title text.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The launching intent must carry an "id" string; it identifies which invoice is
        // requested.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");

        idInvoice = findViewById(R.id.idInvoice);
        idIssueDate =  findViewById(R.id.idIssueDate);
        idName = findViewById(R.id.idName);
        idAddress = findViewById(R.id.idAddress);
        idEmail = findViewById(R.id.idEmail);
        idCurrency = findViewById(R.id.idCurrency);
        idPackageName = findViewById(R.id.idPackageName);
        idService1 = findViewById(R.id.idService1);
        idService2 = findViewById(R.id.idService2);
        idService3 = findViewById(R.id.idService3);
        idService4 = findViewById(R.id.idService4);
        idCurrency1 = findViewById(R.id.idCurrency1);
        idSubtotal = findViewById(R.id.idSubtotal);
        idTax = findViewById(R.id.idTax);
        idDiscount = findViewById(R.id.idDiscount);
        idTotal = findViewById(R.id.idTotal);

        idDateIssueFont =  findViewById(R.id.idDateIssueFont);
        // The deadline_font string is drawn with the typeface loaded from this font asset and sits
        // beside the issue date.
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        idDateIssueFont.setText(context.getResources().getString(R.string.deadline_font));
        idDateIssueFont.setTypeface(font);

        idPayNowButton = findViewById(R.id.idPayNowButton);
        // The activity itself handles clicks and dispatches on the view id in onClick.
        idPayNowButton.setOnClickListener(this);

        // Takes effect only on API 21 and above; see changeColor.
        changeColor(R.color.colorStatusBar);

        // The request starts after all views are bound, because the callback sets text on them.
        goToEmployerPackageInvoice();

    }



    /**
     * Sends the invoice request with the device id, token-checker id, bearer header, app language
     * and invoice id, then enqueues it, so the result arrives later in onResponse or onFailure and
     * the method itself returns at once.
     */
    private void goToEmployerPackageInvoice() {

        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerPackageInvoice(Constant.definedIdentifier,"2",android_device_id,tokenCheckerId,loginToken,Constant.appLanguage,id);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // A non-2xx status skips parsing and goes to RetrofitErrorUtils.parseError in
                    // the else branch.
                    if (response.isSuccessful()) {

                        // The body can be read only once, so it is converted to a string here and
                        // parsed from that string.
                        String responseData = response.body().string();
                        try {
                            // The lists are recreated on every successful response, so entries
                            // from an earlier response never add to the new ones.
                            serviceArrayList = new ArrayList<>();
                            quantityArrayList = new ArrayList<>();
                            serviceArrayList1 = new ArrayList<>();
                            quantityArrayList1 = new ArrayList<>();
                            typeArrayList = new ArrayList<>();
                            JSONObject responseObject = new JSONObject(responseData);
                            // A missing key throws JSONException, caught below, and the screen
                            // keeps whatever was already set; a value that is not an object throws
                            // ClassCastException, caught by the outer catch.
                            JSONObject dataObject = (JSONObject) responseObject.get("data");
                            JSONObject invoiceDataObject = (JSONObject) dataObject.get("invoiceData");
                            final String id = invoiceDataObject.getString("id").trim();
                            final String issue_date = invoiceDataObject.getString("issue_date").trim();
                            final String currency = invoiceDataObject.getString("currency").trim();
                            final String grand_total = invoiceDataObject.getString("grand_total").trim();
                            final String sub_total = invoiceDataObject.getString("sub_total").trim();
                            final String vat = invoiceDataObject.getString("vat").trim();
                            final String discount = invoiceDataObject.getString("discount").trim();
                            final String expired = invoiceDataObject.getString("expired");
                            final String payment_button = invoiceDataObject.getString("payment_button");


                            // getString turns a JSON boolean into "false" or "true", so plain
                            // string comparison works. "false" hides the button. Any other value
                            // shows it, labelled "Re-Pay" when expired is "true" and "Pay Now"
                            // otherwise.
                            if(payment_button.equals("false"))
                            {
                                idPayNowButton.setVisibility(View.GONE);
                            }
                            else
                            {
                                if(expired.equals("true"))
                                {
                                    idPayNowButton.setText("Re-Pay");
                                }
                                else
                                {
                                    idPayNowButton.setText("Pay Now");
                                }
                            }

                            idInvoice.setText(id);
                            idIssueDate.setText(issue_date);
                            // Amounts are shown as currency, a space, then the server string. For
                            // example, currency "USD" and grand_total "120.00" give "USD 120.00".
                            idCurrency.setText(currency +" "+grand_total);
                            // idCurrency1 shows the subtotal, while idCurrency above shows the
                            // grand total.
                            idCurrency1.setText(currency +" "+sub_total);

                            idSubtotal.setText(currency +" "+sub_total);
                            idTax.setText(currency +" "+vat);
                            idDiscount.setText(currency +" "+discount);
                            idTotal.setText(currency +" "+grand_total);

                            JSONObject userObject = (JSONObject) invoiceDataObject.get("user");
                            // Only the id of JobPostInfo is used; it is kept for the pay intent.
                            JSONObject jobPostInfoObject = (JSONObject) invoiceDataObject.get("JobPostInfo");
                            final String name = userObject.getString("name").trim();
                            final String job_post_info_id = jobPostInfoObject.getString("id").trim();
                            final String address = userObject.getString("address").trim();
                            final String email = userObject.getString("email").trim();
                            idName.setText(name);
                            idAddress.setText(address);
                            idEmail.setText(email);

                            JSONObject packageObject = (JSONObject) invoiceDataObject.get("Packages");

                            final String package_name = packageObject.getString("name").trim();
                            final String package_id = packageObject.getString("package_key").trim();
                            // Kept in fields because onClick runs later and has no access to these
                            // locals.
                            package_key = package_id;
                            JobPostInfoId = job_post_info_id;
                            idPackageName.setText(package_name);

                            // A copy made by a string round trip; the arrays below are read from
                            // this copy.
                            JSONObject mJObject = new JSONObject(String.valueOf(invoiceDataObject));


                            // Assigned one by one. If a later key is missing, the earlier arrays
                            // stay set and the others stay null, so the null check in onClick
                            // still blocks the tap.
                            editableDataObjArray = mJObject.getJSONArray("editableDataObj");
                            servicesObjArray = mJObject.getJSONArray("servicesObj");
                            validityObjArray = mJObject.getJSONArray("validityObj");

                            // Each entry is expected to have a "service" and a "qunatity" string.
                            JSONArray parkagearray= mJObject.getJSONArray("employer_package_details");

                            try {
                                for(int i=0;i<parkagearray.length();i++)
                                {
                                    JSONObject jsonObject = parkagearray.getJSONObject(i);

                                    final String service = jsonObject.getString("service").trim();
                                    final String qunatity = jsonObject.getString("qunatity").trim();


                                    serviceArrayList.add(service);
                                    quantityArrayList.add(qunatity);

                                }
                                // Rows are filled only for one to four entries. With zero or more
                                // than four entries, all four service rows keep their layout text.
                                // For example, two entries ("Jobs","3") and ("Ads","1") give
                                // "Jobs:3" and "Ads:1" in the first two rows.
                                if (parkagearray.length()==1){
                                    idService1.setText(serviceArrayList.get(0)+":"+quantityArrayList.get(0));
                                }
                                else if (parkagearray.length()==2){
                                    idService1.setText(serviceArrayList.get(0)+":"+quantityArrayList.get(0));
                                    idService2.setText(serviceArrayList.get(1)+":"+quantityArrayList.get(1));
                                }
                                else if (parkagearray.length()==3){
                                    idService1.setText(serviceArrayList.get(0)+":"+quantityArrayList.get(0));
                                    idService2.setText(serviceArrayList.get(1)+":"+quantityArrayList.get(1));
                                    idService3.setText(serviceArrayList.get(2)+":"+quantityArrayList.get(2));
                                }
                                else if (parkagearray.length()==4){
                                    idService1.setText(serviceArrayList.get(0)+":"+quantityArrayList.get(0));
                                    idService2.setText(serviceArrayList.get(1)+":"+quantityArrayList.get(1));
                                    idService3.setText(serviceArrayList.get(2)+":"+quantityArrayList.get(2));
                                    idService4.setText(serviceArrayList.get(3)+":"+quantityArrayList.get(3));
                                }
                            } catch (JSONException e1) {
                                // Only the service loop is covered here. A bad entry stops the
                                // loop, and no service rows are set.
                                e1.printStackTrace();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        // The parsed error is only stored; nothing is shown to the user for a
                        // non-successful status.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    // Catches what the inner catches do not, such as an IOException from reading
                    // the body or a ClassCastException from the casts.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network or conversion failure, a default error is stored and the
                // throwable's message is shown in a long toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });



    }


    /**
     * res is a color resource id. Below API 21 there is no status bar color API, and the call does
     * nothing.
     */
    public void changeColor(int res)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), res));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button, and returning true marks it handled.
        onBackPressed();
        return true;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.idPayNowButton:

                // The tap is ignored until all three arrays have been set by a parsed response.
                if (servicesObjArray == null || validityObjArray == null || editableDataObjArray == null)
                    break;
                // The arrays travel as JSON text, so the receiving activity has to parse them back
                // from these extras.
                Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                intent.putExtra("product_service_id", servicesObjArray.toString());
                intent.putExtra("package_key", package_key);
                intent.putExtra("validityObj", validityObjArray.toString());
                intent.putExtra("editableDataObj",editableDataObjArray.toString());
                intent.putExtra("job_post_info_id", JobPostInfoId);
                startActivity(intent);


                break;

        }
    }


}
