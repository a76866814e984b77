/*
 * Shows six service cards for an employer and opens a web view with the matching service URL when
 * one is tapped. onCreate reads the stored login token, wires every card to onClick, creates an
 * empty URL list, shows a progress dialog and starts one asynchronous request for the URLs. The
 * response callback refills the list in a fixed order, index 0 to 5, and onClick maps each card to
 * one of those indexes. hasServiceUrl guards each tap, so a card tapped before the list holds its
 * index shows a toast instead of opening a page.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerServicesActivity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    String token = null;

    CardView idJobPostCardViewID, idResumeDeliveryCardViewID, idHeadHuntingCardViewID,
            idErecruitSystemCardViewID, idHRConsultancyCardViewID, idHRProcessOutsourcingCardView;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    String loginToken;
    /**
     * URLs by position: 0 job posting, 1 resume delivery, 2 head hunting, 3 e-recruitment system,
     * 4 HR consultancy, 5 HR process outsourcing. The response callback writes it and onClick
     * reads it, both on the main thread.
     */
    List<String> serviceList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_services);

        // This runs before context is assigned; changeColor doesn't need it, since it uses the
        // application context.
        changeColor(R.color.colorStatusBar);

        this.context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.apply();

        token = pref.getString("loginToken", null);
        // A missing token makes this the text "Bearer null", which is still sent with the request.
        loginToken = "Bearer " + token;

        /*Declaration of service CardViews*/
        idJobPostCardViewID = findViewById(R.id.idJobPostCardViewID);
        idJobPostCardViewID.setOnClickListener(this);

        idResumeDeliveryCardViewID = findViewById(R.id.idResumeDeliveryCardViewID);
        idResumeDeliveryCardViewID.setOnClickListener(this);

        idHeadHuntingCardViewID = findViewById(R.id.idHeadHuntingCardViewID);
        idHeadHuntingCardViewID.setOnClickListener(this);

        idErecruitSystemCardViewID = findViewById(R.id.idErecruitSystemCardViewID);
        idErecruitSystemCardViewID.setOnClickListener(this);

        idHRConsultancyCardViewID = findViewById(R.id.idHRConsultancyCardViewID);
        idHRConsultancyCardViewID.setOnClickListener(this);

        idHRProcessOutsourcingCardView = findViewById(R.id.idHRProcessOutsourcingCardView);
        idHRProcessOutsourcingCardView.setOnClickListener(this);

        // Created before the request so a tap made while it runs finds an empty list and gets the
        // "not available" toast rather than a null reference.
        serviceList = new ArrayList<String>();
        callProgressDialog();
        callAPIServices();
    }

    /**
     * Fills serviceList from the server, and the dialog from callProgressDialog is dismissed on
     * every path through both callbacks. It is called once, from onCreate, so the list holds
     * nothing but this response's URLs.
     */
    private void callAPIServices() {
        Log.d("API", "API Calling Started: ");
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(this.context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(this.context);
        System.out.println("device_token :" + device_token);

        // Here the language comes before the bearer token; the order must match the nebServices
        // declaration.
        Call<ResponseBody> response = apiInterface.nebServices(Constant.definedIdentifier, "2", android_device_id,
                device_token,Constant.appLanguage, loginToken);
        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("TAG", "main response"+response);
                try {
                    if (response.isSuccessful()) {
                        String serverResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        // Cleared before filling, so the indexes always start at 0 with
                        // job_posting.
                        serviceList.clear();

                        JSONObject getData = jsonObject.getJSONObject("data");
                        if (getData != null) {
                            // Each getString throws if its key is missing, which stops filling at
                            // that point. Example: without head_hunting the list ends with two
                            // entries, indexes 0 and 1, so the head hunting card and the three
                            // after it show the toast.
                            JSONObject objServices = getData.getJSONObject("Services");
                            String job_posting = objServices.getString("job_posting");
                            // The order of these adds fixes the index each card reads in onClick,
                            // so it must stay in step with the cases there.
                            serviceList.add(job_posting);

                            String resume_delivery = objServices.getString("resume_delivery");
                            serviceList.add(resume_delivery);

                            String head_hunting = objServices.getString("head_hunting");
                            serviceList.add(head_hunting);

                            String erecruitment_system = objServices.getString("erecruitment_system");
                            serviceList.add(erecruitment_system);

                            String hr_consultancy = objServices.getString("hr_consultancy");
                            serviceList.add(hr_consultancy);

                            String hr_process_outsourcing = objServices.getString("hr_process_outsourcing");
                            serviceList.add(hr_process_outsourcing);
                        }
                        List<String> list = serviceList;

                    } else {
                        // The error body is parsed into apiError and only a log line is written.
                        // The user sees no message, and serviceList stays empty, so every card
                        // shows the toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Login Unsuccessful");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, after an error status and after any caught exception,
                // because the catch does not return.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // After a network failure the list stays empty, so every card shows the toast when
                // tapped.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    public void callProgressDialog() {
        // Unlike the saved-searches screen, this dialog uses the app's dialog style with a title
        // and the logo.
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each case opens EmployerServicesWebViewActivity with the URL at its card's index under the
     * extra key "service_url". When hasServiceUrl fails, break leaves the Intent already built
     * unused and nothing starts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idJobPostCardViewID:
                Log.d("NRBJOBS", "btn_login was clicked ");
                Intent login = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                // Checked before get, so a list shorter than the index never throws
                // IndexOutOfBoundsException.
                if (!hasServiceUrl(0)) break;
                login.putExtra("service_url", serviceList.get(0));
                startActivity(login);
                break;
            case R.id.idResumeDeliveryCardViewID:
                Intent intentRes = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                if (!hasServiceUrl(1)) break;
                intentRes.putExtra("service_url", serviceList.get(1));
                startActivity(intentRes);
                break;
            case R.id.idHeadHuntingCardViewID:
                Intent intentHeadHunt = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                if (!hasServiceUrl(2)) break;
                intentHeadHunt.putExtra("service_url", serviceList.get(2));
                startActivity(intentHeadHunt);
                break;
            case R.id.idErecruitSystemCardViewID:
                Intent intentRecruit = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                if (!hasServiceUrl(3)) break;
                intentRecruit.putExtra("service_url", serviceList.get(3));
                startActivity(intentRecruit);
                break;
            case R.id.idHRConsultancyCardViewID:
                Intent intentHRCons = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                if (!hasServiceUrl(4)) break;
                intentHRCons.putExtra("service_url", serviceList.get(4));
                startActivity(intentHRCons);
                break;
            case R.id.idHRProcessOutsourcingCardView:
                Intent intentHRProcess = new Intent(getBaseContext(), EmployerServicesWebViewActivity.class);
                if (!hasServiceUrl(5)) break;
                intentHRProcess.putExtra("service_url", serviceList.get(5));
                startActivity(intentHRProcess);
                break;
        }
    }

    /**
     * Only the upper bound is tested, since callers pass the fixed indexes 0 to 5. Example: with
     * four URLs loaded, index 3 passes, while index 4 shows the toast and returns false.
     */
    private boolean hasServiceUrl(int index) {
        if (index < serviceList.size()) return true;
        Toast.makeText(context, "Service is not available", Toast.LENGTH_LONG).show();
        return false;
    }

}
