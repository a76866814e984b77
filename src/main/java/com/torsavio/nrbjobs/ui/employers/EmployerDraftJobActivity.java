/*
 * Loads the signed-in employer's draft jobs once when the screen opens, then shows their count and
 * a list. goToEmployerDraftJobs sends the request, and its callback parses the "jobsInfo" array
 * into four parallel string lists. populateList then turns these lists into models for the
 * adapter. A progress dialog is shown before the request, and each outcome path of the callback
 * dismisses it. The pull-to-refresh gesture only clears its own spinner.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerDraftJobAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmployerDraftJobModel;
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

public class EmployerDraftJobActivity extends AppCompatActivity {

    Context context;
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last parsed or default error. Nothing in this class reads it back.
     */
    RetrofitAPIError apiError;
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView idTextNoData;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * token is the raw stored value, and loginToken is the "Bearer "-prefixed form sent with the
     * request.
     */
    String token = null, loginToken = null;
    TextView idTotalDraftJob;

    // Initialize Progress Dialog
    ProgressDialog progressDialog;
    /**
     * Rebuilt by populateList on each successful response and handed to the adapter.
     */
    List<EmployerDraftJobModel> draftJobList;

    // ArrayList
    ArrayList<String> jobIdArrayList, jobTitleArrayList, jobPostedArrayList, applicationDeadlineArrayList;
    /**
     * Created only when at least one draft job was parsed. With no drafts the RecyclerView keeps
     * no adapter.
     */
    EmployerDraftJobAdapter adapter;

    // Refresh Layout
    SwipeRefreshLayout pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_draft_job);

        context = EmployerDraftJobActivity.this;

        // Initialize Retrofit Interface
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // To initialize SharedPreference
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        // Falls back to null if no token was stored.
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        // Initialize toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Refresh Layout
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        idTotalDraftJob = (TextView) findViewById(R.id.idTotalDraftJob);
        idTextNoData = (TextView) findViewById(R.id.idTextNoData);

        // Status bar tint applies only from API 21, as checked in changeColor.
        changeColor(R.color.colorStatusBar);

        // Initialize recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // callProgressDialog
        callProgressDialog();

        // goToEmployerDraftJobs
        goToEmployerDraftJobs();

        // The refresh gesture sends no new request. It only clears the refreshing indicator after
        // a fixed 2000 ms delay.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }

            private void refreshContent() {
                // Posted on a Handler created on the main thread, so setRefreshing runs on the UI
                // thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

    }

    /**
     * Window.setStatusBarColor exists only from API 21. Below that the call is skipped.
     */
    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // To run progress dialog
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Performs the single draft-jobs request made at start-up. The arguments follow the same order
     * as the other employer calls: identifier, the fixed "2", device id, checker id, auth header,
     * language.
     */
    private void goToEmployerDraftJobs() {

        final String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.employerDraftJobs(Constant.definedIdentifier,
                "2", androidDeviceID, tokenCheckerId,
                loginToken,Constant.appLanguage);

        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // Close loading dialog
                        progressDialog.dismiss();

                        // The body stream can be read only once, so the whole JSON is taken as a
                        // single string.
                        String data = response.body().string();
                        JSONObject mainObject;

                        try {

                            mainObject = new JSONObject(data);
                            JSONObject dataObject = (JSONObject) mainObject.get("data");

                            // The total is shown as the server's string, trimmed, under the
                            // "total_draftjobs" key. It is not counted from jobsInfo.
                            String totalAppliedJobs = dataObject.getString("total_draftjobs").trim();
                            idTotalDraftJob.setText(totalAppliedJobs);

                            JSONObject sObj = new JSONObject(String.valueOf(dataObject));
                            JSONArray jobsInfoArray = sObj.getJSONArray("jobsInfo");

                            // Fresh lists per response. They stay index-aligned because each
                            // iteration adds to all four only after all four fields have been
                            // read.
                            jobIdArrayList = new ArrayList<>();
                            jobTitleArrayList = new ArrayList<>();
                            jobPostedArrayList = new ArrayList<>();
                            applicationDeadlineArrayList = new ArrayList<>();

                            try {

                                // A missing key in any element throws before that element is
                                // added. Earlier elements remain in the lists, but nothing is
                                // displayed, because the catch skips the adapter step.
                                for (int i = 0; i < jobsInfoArray.length(); i++) {

                                    JSONObject jsonObj = jobsInfoArray.getJSONObject(i);

                                    String jobId = jsonObj.getString("job_id").trim();
                                    String jobTitle = jsonObj.getString("job_title").trim();
                                    String jobPosted = jsonObj.getString("job_posted").trim();
                                    String applicationDeadline = jsonObj.getString("application_deadline").trim();

                                    jobIdArrayList.add(jobId);
                                    jobTitleArrayList.add(jobTitle);
                                    jobPostedArrayList.add(jobPosted);
                                    applicationDeadlineArrayList.add(applicationDeadline);

                                }

                                // populate list
                                draftJobList = populateList();


                                // An empty jobsInfo array shows the no-data text and sets no
                                // adapter.
                                if(draftJobList.isEmpty()){
                                    idTextNoData.setText("No Data Found");
                                }else {
                                    // call adapter
                                    adapter = new EmployerDraftJobAdapter(context, draftJobList, jobIdArrayList);
                                    recyclerView.setAdapter(adapter);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // The parsed error is stored in apiError, and the dialog is dismissed here.
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // This catches body-read IOExceptions and other runtime errors. The dialog is
                    // dismissed here because the success path may not have reached its own
                    // dismiss.
                    e.printStackTrace();

                    progressDialog.dismiss();
                    Toast.makeText(context, getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                // Network failures replace apiError with a default error. The throwable's message
                // is shown to the user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one model per title, reading the posted and deadline lists at the same index. This is
     * safe only because the parse loop keeps all the lists the same length. It also overwrites the
     * draftJobList field before returning the same list.
     */
    private List<EmployerDraftJobModel> populateList() {

        draftJobList = new ArrayList<>();

        for (int i = 0; i < jobTitleArrayList.size(); i++) {
            EmployerDraftJobModel data = new EmployerDraftJobModel();

            data.setTitle(jobTitleArrayList.get(i));
            // The job-posted date is stored through setJobPostedDeadline, and the application
            // deadline through setDeadline.
            data.setJobPostedDeadline(jobPostedArrayList.get(i));
            data.setDeadline(applicationDeadlineArrayList.get(i));
            draftJobList.add(data);
        }
        return draftJobList;
    }


}
