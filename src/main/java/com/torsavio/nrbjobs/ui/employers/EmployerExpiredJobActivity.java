/*
 * Fetches the logged-in employer's expired job postings from the server and lists them. onCreate
 * reads the saved login token, sets up the toolbar, status bar colour and RecyclerView, shows a
 * progress dialog and then starts the asynchronous request. The response callback writes the total
 * count into a text view and copies each job's fields into seven parallel string lists.
 * populateList then joins those lists by index into model objects for the adapter. The lists are
 * shared fields that the callback fills before calling populateList, so that call must come after
 * the parsing loop.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerExpiredJobAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmployerExpiredJobModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerExpiredJobActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView idTextTotalExpiredJob, idTextNoData;
    Context context;
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;
    List<EmployerExpiredJobModel> expiredJobList;
    EmployerExpiredJobAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Parallel lists rebuilt on each successful response: index i in every list belongs to the
     * i-th entry of "jobsInfo", so all seven must be filled together and stay the same length.
     */
    ArrayList<String> jobIdArrayList, jobTitleArrayList, jobPostedArrayList, applicationDeadlineArrayList,
            numberApplicantArrayList, numberGuestApplicationArrayList, numberViewedArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_expired);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        // Null when no token has been saved under "loginToken".
        token = pref.getString("loginToken", null);
        editor.apply();

        // The token is sent as a Bearer value; with no stored token, string concatenation produces
        // "Bearer null".
        loginToken = "Bearer " + token;

        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idTextTotalExpiredJob = (TextView) findViewById(R.id.idTextTotalExpiredJob);
        idTextNoData = (TextView) findViewById(R.id.idTextNoData);

        changeColor(R.color.colorStatusBar);

        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        // Item size changes do not resize the RecyclerView itself, which lets it skip some layout
        // passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the request so it stays up until one of the callbacks
        // dismisses it.
        callProgressDialog();
        goToEmployerExpiredJobs();
    }

    /**
     * Window.setStatusBarColor exists only from API 21, so older devices keep their default status
     * bar; color is a colour resource id resolved through ContextCompat.
     */
    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button behaves the same as the system back button.
        onBackPressed();
        return true;
    }

    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerExpiredJobs() {

        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // The request carries the device id, the token-checker id and the Bearer token; the result
        // arrives as a raw body that is parsed by hand below.
        Call<ResponseBody> call = apiInterface.employerExpiredJobs(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage
        );

        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so views can be touched directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try {
                    if (response.isSuccessful()) {
                        // Dismissed before parsing so the dialog closes even if the JSON below
                        // turns out to be malformed.
                        progressDialog.dismiss();
                        // The body stream can be read only once, so its text is kept in
                        // responseText.
                        String responseText = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseText);
                            Object object = jsonObject.get("data");
                            // If "data" is not a JSON object, this cast throws ClassCastException,
                            // which only the outermost catch handles.
                            JSONObject jsonObjectData = (JSONObject) object;
                            String totalExpiredJobs = jsonObjectData.getString("total_expiredjobs").trim();
                            idTextTotalExpiredJob.setText(totalExpiredJobs);
                            JSONArray jsonArray = new JSONObject(String.valueOf(jsonObjectData)).getJSONArray("jobsInfo");
                            // New lists replace the old ones, so entries never pile up across
                            // responses.
                            jobIdArrayList = new ArrayList<String>();
                            jobTitleArrayList = new ArrayList<String>();
                            jobPostedArrayList = new ArrayList<String>();
                            applicationDeadlineArrayList = new ArrayList<String>();
                            numberApplicantArrayList = new ArrayList<String>();
                            numberGuestApplicationArrayList = new ArrayList<String>();
                            numberViewedArrayList = new ArrayList<String>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobsInfo = jsonArray.getJSONObject(i);
                                    // getString throws JSONException when any key is missing; the
                                    // loop then stops and populateList is never reached, so
                                    // nothing partial is shown.
                                    String jobId = jobsInfo.getString("job_id").trim();
                                    String jobTitle = jobsInfo.getString("job_title").trim();
                                    String jobPosted = jobsInfo.getString("job_posted").trim();
                                    String applicationDeadline = jobsInfo.getString("application_deadline").trim();
                                    String numberApplicant = jobsInfo.getString("number_applicant").trim();
                                    String numberGuestApplication = jobsInfo.getString("number_guest_application").trim();
                                    String numberViewed = jobsInfo.getString("number_viewed").trim();
                                    jobIdArrayList.add(jobId);
                                    jobTitleArrayList.add(jobTitle);
                                    jobPostedArrayList.add(jobPosted);
                                    applicationDeadlineArrayList.add(applicationDeadline);
                                    numberApplicantArrayList.add(numberApplicant);
                                    numberGuestApplicationArrayList.add(numberGuestApplication);
                                    numberViewedArrayList.add(numberViewed);
                                }

                                expiredJobList = populateList();
                                // For an empty "jobsInfo" array no adapter is set and idTextNoData
                                // keeps its visibility; with, for example, three jobs, three rows
                                // are bound and the no-data text is hidden.
                                if (!expiredJobList.isEmpty()) {
                                    // Job ids go to the adapter as a separate list because
                                    // populateList does not copy them into the models.
                                    adapter = new EmployerExpiredJobAdapter(context, expiredJobList, jobIdArrayList);
                                    recyclerView.setAdapter(adapter);
                                    idTextNoData.setVisibility(View.INVISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        progressDialog.dismiss();
                        // The parsed error is stored, but the user only sees the generic
                        // server-error string.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached when no HTTP response arrived at all; the throwable's own message is
                // shown to the user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one model per index of jobTitleArrayList, reading the same index from the other
     * lists; for example, titles of size 2 give models for indices 0 and 1. It also replaces the
     * expiredJobList field and returns that same list.
     */
    private List<EmployerExpiredJobModel> populateList() {
        expiredJobList = new ArrayList<>();
        for (int i = 0; i < jobTitleArrayList.size(); i++) {
            EmployerExpiredJobModel model = new EmployerExpiredJobModel();
            model.setTitle(jobTitleArrayList.get(i));
            model.setJobPostedDeadline(jobPostedArrayList.get(i));
            model.setDeadline(applicationDeadlineArrayList.get(i));
            model.setApplication(numberApplicantArrayList.get(i));
            model.setGuestApplication(numberGuestApplicationArrayList.get(i));
            model.setViewed(numberViewedArrayList.get(i));
            expiredJobList.add(model);
        }
        return expiredJobList;
    }
}
