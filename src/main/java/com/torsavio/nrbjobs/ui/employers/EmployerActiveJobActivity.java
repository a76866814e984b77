/*
 * Shows the signed-in employer's active job postings. onCreate reads the saved login token, sets
 * up the toolbar, the status bar colour and a vertical list, shows a progress dialog and then
 * sends the active-jobs request. The response callback sets the total count and copies each job's
 * fields into parallel string lists. populateList turns those lists into models for the adapter,
 * or a no-data message is shown if there are none. Every callback path dismisses the dialog,
 * whether the request succeeds, returns an error status, throws while parsing or fails.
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
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerActiveJobAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmployerActiveJobModel;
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

public class EmployerActiveJobActivity extends AppCompatActivity {


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * token is the raw value saved under "loginToken"; loginToken is the header value built from
     * it in onCreate. If nothing was saved, concatenation gives the text "Bearer null".
     */
    String token = null;
    String loginToken = null;

    RecyclerView recyclerView;
    EmployerActiveJobAdapter adapter;
    List<EmployerActiveJobModel> activeJobList;
    /**
     * Parallel lists with one entry per job in response order, so index i in every list describes
     * the same job; each successful response replaces them.
     */
    ArrayList<String> jobIdArrayList;
    ArrayList<String> jobTitleArrayList;
    ArrayList<String> jobPostedArrayList;
    ArrayList<String> applicationDeadlineArrayList;
    ArrayList<String> numberApplicantArrayList;
    ArrayList<String> numberGuestApplicationArrayList;
    ArrayList<String> numberViewedArrayList;
    ArrayList<String> numberShortlistedArrayList;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    Context context;

    Toolbar toolbar;
    TextView idTotalActiveJob;
    TextView idTextNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_active_job);

        context = EmployerActiveJobActivity.this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //get the login token for api authentication
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        // Only reads the token; apply here commits no edits because none were put on the editor.
        editor = pref.edit(); token = pref.getString("loginToken", null); editor.apply();
        loginToken = "Bearer " + token;

        toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idTotalActiveJob = findViewById(R.id.idTotalActiveJob);
        idTextNoData = findViewById(R.id.idTextNoData);

        changeColor(R.color.colorStatusBar);

        // setHasFixedSize tells the RecyclerView that adapter changes will not alter its own size,
        // so it can skip re-measuring itself.
        recyclerView = findViewById(R.id.idRecyclerView);recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the request is sent, so it covers the screen until a callback
        // dismisses it.
        callProgressDialog();
        goToEmployerActiveJobs();
    }

    /**
     * setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their default
     * status bar colour.
     */
    public void changeColor(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callProgressDialog(){
        // Kept in a field so the asynchronous callbacks can dismiss the same dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerActiveJobs() {
        // Device identifiers sent alongside the bearer token so the server can check the request.
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Arguments are passed positionally to the interface method; enqueue runs the call off the
        // main thread, and Retrofit on Android delivers the callbacks on the main thread, so views
        // can be updated there.
        Call<ResponseBody> responseBodyCall = apiInterface.employerActiveJobs(Constant.definedIdentifier, "2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // A non-2xx status takes the else branch; only 2xx bodies are parsed.
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        // A ResponseBody can be read only once, so the text is kept in a local
                        // variable. A null body or an IOException here falls through to the outer
                        // catch.
                        String responseString = response.body().string();

                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // The expected shape is {"data":{"total_activejobs":...,
                            // "jobsInfo":[...]}}. A missing key throws JSONException into the
                            // matching catch, leaving the list empty and the dialog already
                            // dismissed.
                            JSONObject jsonObject1 = (JSONObject) jsonObject.get("data");

                            String total_activejobs = jsonObject1.getString("total_activejobs").trim();
                            idTotalActiveJob.setText(total_activejobs);

                            // The data object is serialised and parsed again before jobsInfo is
                            // read, which yields the same content as reading it from jsonObject1.
                            String data = String.valueOf(jsonObject1);
                            JSONObject jsonObject2 = new JSONObject(data);
                            JSONArray jsonArray = jsonObject2.getJSONArray("jobsInfo");

                            // Fresh lists for each response, so an earlier load's entries are
                            // never appended to.
                            jobIdArrayList = new ArrayList<>();
                            jobTitleArrayList = new ArrayList<>();
                            jobPostedArrayList = new ArrayList<>();
                            applicationDeadlineArrayList = new ArrayList<>();
                            numberApplicantArrayList = new ArrayList<>();
                            numberGuestApplicationArrayList = new ArrayList<>();
                            numberViewedArrayList = new ArrayList<>();
                            numberShortlistedArrayList = new ArrayList<>();

                            try {
                                // Each element must carry all eight keys. getString converts
                                // numbers to text but throws on a missing key, which stops the
                                // loop and skips the adapter setup, so nothing is listed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                                    String job_id = jsonObjectData.getString("job_id").trim();
                                    String job_title = jsonObjectData.getString("job_title").trim();
                                    String job_posted = jsonObjectData.getString("job_posted").trim();
                                    String application_deadline = jsonObjectData.getString("application_deadline").trim();
                                    String number_applicant = jsonObjectData.getString("number_applicant").trim();
                                    String number_guest_application = jsonObjectData.getString("number_guest_application").trim();
                                    String number_viewed = jsonObjectData.getString("number_viewed").trim();
                                    String number_shortlisted = jsonObjectData.getString("number_shortlisted").trim();

                                    jobIdArrayList.add(job_id);
                                    jobTitleArrayList.add(job_title);
                                    jobPostedArrayList.add(job_posted);
                                    applicationDeadlineArrayList.add(application_deadline);
                                    numberApplicantArrayList.add(number_applicant);
                                    numberGuestApplicationArrayList.add(number_guest_application);
                                    numberViewedArrayList.add(number_viewed);
                                    numberShortlistedArrayList.add(number_shortlisted);
                                }

                                // An empty jobsInfo array gives an empty list here and shows the
                                // no-data text instead of an adapter. With two jobs, two models
                                // are built in response order.
                                activeJobList = populateList();
                                if(activeJobList.isEmpty()) {
                                    idTextNoData.setText(getString(R.string.no_data_found));
                                } else {
                                    // Job ids are passed as a separate list because populateList
                                    // sets no id on the models; both lists share the same index
                                    // order.
                                    adapter = new EmployerActiveJobAdapter(context, activeJobList, jobIdArrayList);
                                    recyclerView.setAdapter(adapter);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The parsed error is stored in apiError but not shown; the user sees a
                        // generic server-error toast instead.
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached on network failure or when the request could not be sent; the toast
                // shows the throwable's message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sizes the loop by the title list. This is safe because each loop pass in the callback adds
     * to all eight lists, so they always have equal length. The activeJobList field is replaced,
     * and that same list is returned.
     */
    private List<EmployerActiveJobModel> populateList() {
        activeJobList = new ArrayList<>();
        for(int i = 0; i < jobTitleArrayList.size(); i++) {
            EmployerActiveJobModel activeJobModel = new EmployerActiveJobModel();
            activeJobModel.setTitle(jobTitleArrayList.get(i));
            activeJobModel.setJobPostedDeadline(jobPostedArrayList.get(i));
            activeJobModel.setDeadline(applicationDeadlineArrayList.get(i));
            activeJobModel.setApplication(numberApplicantArrayList.get(i));
            activeJobModel.setGuestApplication(numberGuestApplicationArrayList.get(i));
            activeJobModel.setViewed(numberViewedArrayList.get(i));
            activeJobModel.setShortListed(numberShortlistedArrayList.get(i));
            activeJobList.add(activeJobModel);
        }
        return activeJobList;
    }
}
