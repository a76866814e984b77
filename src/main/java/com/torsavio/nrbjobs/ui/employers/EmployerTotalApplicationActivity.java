/*
 * Fetches an employer's total applicant count and per-job application figures from the server and
 * lists them. onCreate reads the stored login token, sets up the toolbar, status bar and recycler
 * view, shows a progress dialog and then queues the request. The asynchronous callback dismisses
 * the dialog, writes the total into a text view and parses the jobsInfo array into eight parallel
 * string lists. populateList then joins those lists by index into models for the adapter. The
 * lists are shared fields, so populateList is only meaningful after the parsing loop has filled
 * them.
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
import com.torsavio.nrbjobs.adapters.EmployerTotalApplicationAdapter;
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

public class EmployerTotalApplicationActivity extends AppCompatActivity {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate from preferences; stays null when no login token was stored.
     */
    String token = null;
    /**
     * Sent as the authorization value; with a null token the string concatenation yields the
     * literal text "Bearer null".
     */
    String loginToken = null;

    Toolbar toolbar;
    ProgressDialog progressDialog;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;

    TextView idTextNoData, idTextTotalApplication;
    RecyclerView recyclerView;
    List<EmployerActiveJobModel> list;
    EmployerTotalApplicationAdapter adapter;

    /**
     * Parallel lists: index i in every list describes the same jobsInfo entry, in array order.
     */
    ArrayList<String> jobIdArrayList, jobTitleArrayList, jobPostedArrayList;
    ArrayList<String> applicationDeadlineArrayList, numberApplicantArrayList, numberGuestApplicationArrayList;
    ArrayList<String> numberViewedArrayList, numberShortlistedArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_total_application);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 is Context.MODE_PRIVATE; the preference file name comes from a string resource.
        pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        changeColor(R.color.colorStatusBar);

        idTextTotalApplication = findViewById(R.id.idTextTotalApplication);
        idTextNoData = findViewById(R.id.idTextNoData);
        recyclerView = findViewById(R.id.idRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is created before the request is queued because every response path dismisses
        // it.
        callProgressDialog();
        goToEmployerTotalApplication();
    }

    /**
     * Id is a color resource resolved through ContextCompat; below Lollipop nothing happens, since
     * status bar coloring only exists from API 21.
     */
    public void changeColor(int Id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), Id));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Queues the request with the fixed identifier, the literal "2", device and token-checker ids,
     * bearer token and language; Retrofit delivers the callbacks on the main thread, so views can
     * be updated directly.
     */
    private void goToEmployerTotalApplication() {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerTotalApplication(Constant.definedIdentifier,
                "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        // A response body can be read only once, so the whole JSON text is taken
                        // here and parsed from the string.
                        String jsonData = response.body().string();
                        try {
                            JSONObject parentObject = new JSONObject(jsonData);
                            // A missing "data" key throws JSONException, caught below; a value
                            // that is not an object throws ClassCastException, which reaches the
                            // outer catch.
                            JSONObject objectData = (JSONObject) parentObject.get("data");
                            // The total is shown as the server sends it, trimmed, not counted from
                            // the array.
                            String totalApplicant = objectData.getString("total_applicant").trim();
                            idTextTotalApplication.setText(totalApplicant);

                            // A missing jobsInfo key throws JSONException and skips the list
                            // update, while the total set above stays on screen.
                            JSONArray jsonArray = new JSONObject(String.valueOf(objectData)).getJSONArray("jobsInfo");
                            // Fresh lists on each response keep earlier results from piling up.
                            jobIdArrayList = new ArrayList<>();
                            jobTitleArrayList = new ArrayList<>();
                            jobPostedArrayList = new ArrayList<>();
                            applicationDeadlineArrayList = new ArrayList<>();
                            numberApplicantArrayList = new ArrayList<>();
                            numberGuestApplicationArrayList = new ArrayList<>();
                            numberViewedArrayList = new ArrayList<>();
                            numberShortlistedArrayList = new ArrayList<>();
                            try {
                                // getString turns numbers into text; a single missing key in any
                                // entry aborts the loop, so no adapter is set and the lists stay
                                // partly filled.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String jobId = object.getString("job_id").trim();
                                    String jobTitle = object.getString("job_title").trim();
                                    String jobPosted = object.getString("job_posted").trim();
                                    String applicationDeadline = object.getString("application_deadline").trim();
                                    String numberApplicant = object.getString("number_applicant").trim();
                                    String numberGuestApplication = object.getString("number_guest_application").trim();
                                    String numberViewed = object.getString("number_viewed").trim();
                                    String numberShortlisted = object.getString("number_shortlisted").trim();

                                    jobIdArrayList.add(jobId);
                                    jobTitleArrayList.add(jobTitle);
                                    jobPostedArrayList.add(jobPosted);
                                    applicationDeadlineArrayList.add(applicationDeadline);
                                    numberApplicantArrayList.add(numberApplicant);
                                    numberGuestApplicationArrayList.add(numberGuestApplication);
                                    numberViewedArrayList.add(numberViewed);
                                    numberShortlistedArrayList.add(numberShortlisted);
                                }

                                // populateList also overwrites the list field with the same new
                                // list it returns.
                                list = populateList();
                                // Job ids go to the adapter as a separate list, index-aligned with
                                // the models.
                                adapter = new EmployerTotalApplicationAdapter(context, list, jobIdArrayList);
                                recyclerView.setAdapter(adapter);
                                // Shown only when jobsInfo is empty, otherwise hidden.
                                idTextNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-2xx reply: the error body is parsed into apiError and a generic
                        // server-error message is shown; the total and rows stay unchanged.
                        progressDialog.dismiss();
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
                // Called when no HTTP response arrived; the throwable's message is shown as is.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Joins the parallel lists by index into models, taking the count from the title list; each
     * loop pass appends to all eight lists, so their lengths match. For example, two jobsInfo
     * entries give two models, the first built from index 0 of every list.
     */
    private List<EmployerActiveJobModel> populateList() {
        list = new ArrayList<>();
        for (int i = 0; i < jobTitleArrayList.size(); i++) {
            EmployerActiveJobModel model = new EmployerActiveJobModel();
            model.setTitle(jobTitleArrayList.get(i));
            model.setJobPostedDeadline(jobPostedArrayList.get(i));
            model.setDeadline(applicationDeadlineArrayList.get(i));
            model.setApplication(numberApplicantArrayList.get(i));
            model.setGuestApplication(numberGuestApplicationArrayList.get(i));
            model.setViewed(numberViewedArrayList.get(i));
            model.setShortListed(numberShortlistedArrayList.get(i));
            list.add(model);
        }
        return list;
    }
}
