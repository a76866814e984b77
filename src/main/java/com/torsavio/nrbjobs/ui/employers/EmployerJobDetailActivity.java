/*
 * Shows one job posting to its employer. onCreate reads the saved login token and the "job_id"
 * intent extra, binds the text views, and starts one asynchronous request for that job's details.
 * When the reply arrives, its JSON "data" object fills the total, title, posting date, applicant
 * count, HTML description and requirements, company overview and address, and hides a heading or
 * view when its text is empty. The token, job_id and view fields must be set before
 * goToEmployerJobDetails runs, so it is the last step of onCreate. Server errors and network
 * failures end in a toast.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.HtmlCompat;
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

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerJobDetailActivity extends AppCompatActivity {

    // GET CONTEXT...
    Context context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * token holds the raw saved value; loginToken is the "Bearer " form built from it, which the
     * detail request sends.
     */
    String token = null;
    String loginToken = null;

    String job_id = null;
    TextView idTextTotal, idTextJobTitle, idTextPostedOn, idTextNumOfApplication;
    TextView idTextJobDescription, idTextRequirements, idTextCompanyOverview;
    TextView idTextAddressCountry, idTextAddress;
    TextView idTextCompanyOverviewText, idTextRequirementsText;

    /**
     * Filled in the response callback from the jobs array; each ends up with the value from the
     * last array entry read.
     */
    String job_title, posted_on, number_applicant;
    String job_context, job_descriptions, job_requirements;
    String company_description, address, phone;

    // RETROFIT
    RetrofitAPIInterface apiInterface;
    /**
     * Set from the error body on a non-successful reply, or to a default error on a network
     * failure.
     */
    RetrofitAPIError apiError;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_job_detail);

        // GET CONTEXT...
        context = this;

        // RETROFIT INSTANCE...
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // READ THE LOGIN TOKEN FROM PREFERENCES...
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();

        // With nothing stored this is null, and the concatenation below then gives the text
        // "Bearer null".
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer "+token;

        // FOR TOOLBAR...
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // HIDE THE ACTIONBAR TITLE...
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idTextTotal = findViewById(R.id.idTextTotal);
        idTextJobTitle = findViewById(R.id.idTextJobTitle);
        idTextPostedOn = findViewById(R.id.idTextPostedOn);
        idTextNumOfApplication = findViewById(R.id.idTextNumOfApplication);

        idTextJobDescription = findViewById(R.id.idTextJobDescription);
        idTextRequirements = findViewById(R.id.idTextRequirements);
        idTextCompanyOverview = findViewById(R.id.idTextCompanyOverview);
        idTextAddressCountry = findViewById(R.id.idTextAddressCountry);
        idTextAddress = findViewById(R.id.idTextAddress);

        // STATIC TEXT...
        idTextCompanyOverviewText = findViewById(R.id.idTextCompanyOverviewText);
        idTextRequirementsText = findViewById(R.id.idTextRequirementsText);

        // CHANGE STATUSBAR COLOR...
        int statusColor = R.color.colorStatusBar;
        // Colours the status bar only on Lollipop and above; see changeColor.
        changeColor(statusColor);

        // The launching intent must carry a "job_id" string extra, which identifies the job
        // requested below.
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        job_id = extras.getString("job_id");

        // GO TO EMPLOYER JOB DETAILS NETWORK CALL METHOD...
        goToEmployerJobDetails();

    }

    // CHANGE THE STATUS BAR COLOR (LOLLIPOP AND ABOVE)...
    public void changeColor(int colorStatus) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            // ContextCompat turns the colour resource ID into a colour value, because
            // setStatusBarColor takes a colour and not a resource ID.
            w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorStatus));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up action to the back behaviour, so this screen returns to the
        // previous one; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    private void goToEmployerJobDetails() {

        // Device and token-checker IDs come from new FirebaseInstanceIDService objects and are
        // sent with the request alongside the bearer token.
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Arguments follow the interface method's order: identifier, the fixed "2", device ID,
        // checker ID, bearer token, language, then the job ID.
        Call<ResponseBody> call = apiInterface.employerJobDetails(Constant.definedIdentifier,"2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, job_id);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the callbacks can update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // string() consumes the body, so it can be read only once; it may throw
                        // IOException, which the outer catch handles.
                        String apiResponse = response.body().string();
                        JSONObject jObj;

                        try {
                            jObj = new JSONObject(apiResponse);

                            // Expects a reply shaped as {"data": {"totalJobsInfo": ...,
                            // "jobsInfo": [...]}}; a missing key throws JSONException and leaves
                            // the screen unfilled from that point on.
                            JSONObject dataObj = (JSONObject) jObj.get("data");
                            String totalJobsInfo = dataObj.getString("totalJobsInfo").trim();
                            idTextTotal.setText(totalJobsInfo);

                            // GET JOBS INFO....
                            JSONArray jobsInfoArray = dataObj.getJSONArray("jobsInfo");

                            // GET COMPANY INFO...
                            JSONObject company = null;

                            // GET CONTACT INFO...
                            JSONObject contact = null;

                            // Each iteration overwrites the same fields, so after the loop they
                            // hold the last entry; with three entries, only the third is shown.
                            // With an empty array the fields keep their previous values.
                            for (int i = 0; i < jobsInfoArray.length(); i++) {

                                JSONObject jsonObject = jobsInfoArray.getJSONObject(i);
                                job_title = jsonObject.getString("job_title").trim();
                                posted_on = jsonObject.getString("posted_on").trim();
                                number_applicant = jsonObject.getString("number_applicant").trim();

                                job_context = jsonObject.getString("job_context").trim();
                                job_descriptions = jsonObject.getString("job_descriptions").trim();
                                job_requirements = jsonObject.getString("job_requirements").trim();

                                company = (JSONObject) jsonObject.get("company");
                                contact = (JSONObject) jsonObject.get("contact");

                            }

                            idTextJobTitle.setText(job_title);
                            idTextPostedOn.setText(posted_on);
                            idTextNumOfApplication.setText(number_applicant);
                            // FROM_HTML_MODE_LEGACY turns the HTML markup into styled text instead
                            // of showing raw tags.
                            idTextJobDescription.setText(HtmlCompat.fromHtml(job_descriptions, HtmlCompat.FROM_HTML_MODE_LEGACY));


                            // An empty requirements string hides the static requirements heading;
                            // a non-empty one is rendered as HTML.
                            if (job_requirements.equals("")){
                                idTextRequirementsText.setVisibility(View.GONE);
                            } else {
                                idTextRequirements.setText(HtmlCompat.fromHtml(job_requirements, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            }

                            // Runs once per key in the company object and reads the same key each
                            // time, so the result is just the value of "company_description"; an
                            // object with no keys leaves the field as it was.
                            for (int i = 0; i < company.length() ; i++) {

                                assert company != null;
                                company_description = company.get("company_description").toString();
                            }

                            // An empty overview hides its heading; otherwise the text is set as
                            // plain text, without HTML parsing.
                            if (company_description.equals("")){
                                idTextCompanyOverviewText.setVisibility(View.GONE);
                            } else {
                                idTextCompanyOverview.setText(company_description);
                            }

                            for (int i = 0; i < contact.length() ; i++) {

                                assert contact != null;
                                address = contact.get("address").toString();
                            }

                            // An empty address hides idTextAddress; otherwise the address is shown
                            // in idTextAddressCountry.
                            if (address.equals("")) {
                                idTextAddress.setVisibility(View.GONE);
                            } else {
                                idTextAddressCountry.setText(address);
                            }



                        } catch (final JSONException e) {
                            // A malformed or incomplete reply is only logged, and views already
                            // set stay on screen.
                            e.printStackTrace();
                        }

                    } else {
                        // For a non-2xx status, the error body is parsed into apiError and a
                        // generic server-error toast is shown.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Catches I/O errors from reading the body and any other runtime exception
                    // raised while filling the views, and logs them.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // Network or conversion failures show the throwable's own message to the user.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
