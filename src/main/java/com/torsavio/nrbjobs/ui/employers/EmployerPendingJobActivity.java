/*
 * Loads the signed-in employer's pending jobs from the server and lists them. onCreate reads the
 * stored login token, sets up the toolbar and RecyclerView, shows a progress dialog and starts one
 * asynchronous request. The Retrofit callback closes the dialog, writes the reported total into a
 * TextView and fills five parallel string lists from the jobsInfo array. populateList then turns
 * those lists into models before the adapter is attached. The request and its callback share the
 * activity's fields, so the views and loginToken must be set before goToEmployerPendingJobs runs.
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
import com.torsavio.nrbjobs.adapters.EmployerPendingJobAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmployerPendingJobModel;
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

public class EmployerPendingJobActivity extends AppCompatActivity {

    RecyclerView idRecyclerView;
    List<EmployerPendingJobModel> pendingJobList;
    EmployerPendingJobAdapter adapter;
    Context context;
    Toolbar toolbar;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    String token = null;
    String loginToken = null;
    ProgressDialog progressDialog;
    TextView idTotalPendingJob, idTextNoData;
    /**
     * Five parallel lists, one per jobsInfo field, where index i in each list belongs to the same
     * job; they are rebuilt on every successful response.
     */
    ArrayList<String> jobIdArrayList;
    ArrayList<String> jobTitleArrayList;
    ArrayList<String> jobPostedArrayList;
    ArrayList<String> applicationDeadlineArrayList;
    ArrayList<String> paymentStatusArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_pending_job);
        context = this;

        //rest client
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();

        token = pref.getString("loginToken", null);
        editor.apply();
        // When no token is stored, getString returns null and the concatenation yields the text
        // "Bearer null", which is still sent as the authorization value.
        loginToken = "Bearer " + token;

        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idTotalPendingJob = findViewById(R.id.idTotalPendingJob);
        idTextNoData = findViewById(R.id.idTextNoData);

        idRecyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the request. It is closed once the request completes,
        // whatever the outcome.
        callProgressDialog();
        goToEmployerPendingJobs();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Tints the status bar with a color resource id; below API 21 the call does nothing, because
     * setStatusBarColor is not available there.
     */
    public void changeColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            int color1 = ContextCompat.getColor(getApplicationContext(), color);
            window.setStatusBarColor(color1);
        }
    }

    /**
     * Each call creates a new dialog and keeps it in progressDialog, so the callback dismisses the
     * one shown last.
     */
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerPendingJobs() {

        // The device id and push token are read right before the call, so each request carries the
        // values held at that moment.
        String androidID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String notificationToken = instanceIDService.getTokenCheckerId(context);

        // Arguments go in the interface's order: app identifier, the fixed "2", device id, push
        // token, the Bearer value and language.
        Call<ResponseBody> call = apiInterface.employerPendingJobs(
                Constant.definedIdentifier,
                "2",
                androidID,
                notificationToken,
                loginToken,
                Constant.appLanguage
        );
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The dialog closes before parsing, so a malformed body leaves no spinner
                        // but also no list, and parse errors are only logged.
                        progressDialog.dismiss();
                        String body = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject jsonObjectData = (JSONObject) jsonObject.get("data");
                            // The total is displayed as sent and is not checked against the length
                            // of jobsInfo, so the count and the number of rows can differ.
                            String total_pendingjobs = jsonObjectData.getString("total_pendingjobs").trim();
                            idTotalPendingJob.setText(total_pendingjobs);

                            // Reparses the data object from its string form to read jobsInfo. A
                            // missing or non-array value throws JSONException to the outer
                            // handler, after the total has already been shown.
                            JSONArray jsonArray = new JSONObject(String.valueOf(jsonObjectData)).getJSONArray("jobsInfo");
                            // Fresh lists for each response stop a repeated load from appending to
                            // old rows.
                            jobIdArrayList = new ArrayList<String>();
                            jobTitleArrayList = new ArrayList<String>();
                            jobPostedArrayList = new ArrayList<String>();
                            applicationDeadlineArrayList = new ArrayList<String>();
                            paymentStatusArrayList = new ArrayList<String>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // All five fields are read before any list is added to, so a
                                    // missing key throws before the lists change and they stay
                                    // equal in length. The inner catch then ends the loop, and no
                                    // adapter is set.
                                    JSONObject statObject = jsonArray.getJSONObject(i);
                                    String job_id = statObject.getString("job_id").trim();
                                    String job_title = statObject.getString("job_title").trim();
                                    String job_posted = statObject.getString("job_posted").trim();
                                    String application_deadline = statObject.getString("application_deadline").trim();
                                    String payment_status = statObject.getString("payment_status").trim();

                                    jobIdArrayList.add(job_id);
                                    jobTitleArrayList.add(job_title);
                                    jobPostedArrayList.add(job_posted);
                                    applicationDeadlineArrayList.add(application_deadline);
                                    paymentStatusArrayList.add(payment_status);
                                }
                                // Example: three entries in jobsInfo give three models and three
                                // ids, the adapter is attached and the no-data text is hidden.
                                // Zero entries leave the list empty, so no adapter is attached and
                                // idTextNoData keeps its layout visibility.
                                pendingJobList = populateList();
                                if (!pendingJobList.isEmpty()) {
                                    // Ids go to the adapter as a separate list alongside the
                                    // models, since populateList copies only the title, posted
                                    // date, deadline and payment status.
                                    adapter = new EmployerPendingJobAdapter(context, pendingJobList, jobIdArrayList);
                                    idRecyclerView.setAdapter(adapter);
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
                        // A non-2xx reply is only parsed into apiError, and this screen shows no
                        // message for it.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network or conversion failure, the throwable's message is shown as a toast
                // and apiError is filled with its default values.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Uses the size of jobTitleArrayList as the row count, which relies on the five lists having
     * equal length. It also reassigns the pendingJobList field before returning it.
     */
    private List<EmployerPendingJobModel> populateList() {
        pendingJobList = new ArrayList<>();
        for (int i = 0; i < jobTitleArrayList.size(); i++) {
            EmployerPendingJobModel pendingJobModel = new EmployerPendingJobModel();
            pendingJobModel.setTitle(jobTitleArrayList.get(i));
            pendingJobModel.setJobPostedDeadline(jobPostedArrayList.get(i));
            pendingJobModel.setDeadline(applicationDeadlineArrayList.get(i));
            pendingJobModel.setPaymentStatus(paymentStatusArrayList.get(i));
            pendingJobList.add(pendingJobModel);
        }
        return pendingJobList;
    }

}
