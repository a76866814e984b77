/*
 * Lists the job seekers whose CVs an employer has viewed and lets the employer change an
 * applicant's status. onCreate reads the stored token, sets up the views, shows a progress dialog
 * and calls goToEmployerCvViewedHistory. The callback writes the server's total into a text view,
 * fills parallel string lists from jobseekerInfo, and populateList joins them into models for the
 * adapter. The activity passes itself to the adapter as its MethodCaller, which is how
 * goToEmployerChangeJobSeekerStatus is reached. When the server accepts a status change, that
 * method calls goToEmployerCvViewedHistory again, so the whole list is fetched and rebuilt.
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
import com.torsavio.nrbjobs.adapters.EmpJobSeekApplicationAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpJobSeekApplicationModel;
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

/**
 * Implements the adapter's MethodCaller interface; goToEmployerChangeJobSeekerStatus below is its
 * implementation here.
 */
public class EmployerViewedCvActivity extends AppCompatActivity implements EmpJobSeekApplicationAdapter.MethodCaller {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; stays null when no login token was stored.
     */
    String token = null;
    /**
     * Sent as the authorization value on both requests; a null token gives the literal text
     * "Bearer null".
     */
    String loginToken = null;

    EmpJobSeekApplicationAdapter adapter;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;
    ProgressDialog progressDialog;

    RecyclerView idRecyclerView;
    TextView idTextNoData, idTextTotal;
    List<EmpJobSeekApplicationModel> list;

    /**
     * Parallel lists: index i in each filled list belongs to the same jobseekerInfo entry, and
     * degreeArrayList holds the job_title values.
     */
    ArrayList<String> fullNameArrayList, degreeArrayList, ageArrayList;
    ArrayList<String> expectedSalaryArrayList, experienceArrayList, imageArrayList;
    ArrayList<String> institutionNameArrayList, jobSeekerIdArrayList, applicantStatusArrayList;
    ArrayList<String> jobIdArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_viewed_cv);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from a string resource.
        pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        idRecyclerView = findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        changeColor(R.color.colorStatusBar);

        idTextTotal = findViewById(R.id.idTextTotal);
        idTextNoData = findViewById(R.id.idTextNoData);

        // The dialog must exist before the first fetch, because that fetch's callbacks dismiss it.
        callProgressDialog();
        goToEmployerCvViewedHistory();
    }

    /**
     * Id is a color resource; below Lollipop the call does nothing, since status bar coloring
     * needs API 21.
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
     * Loads the viewed-CV list, both at start and after a status change. On a reload no new dialog
     * is shown, and dismissing the already dismissed one has no effect.
     */
    private void goToEmployerCvViewedHistory() {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerCvViewedHistory(Constant.definedIdentifier,
                "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        // The body can be consumed only once, so it is read fully into a string
                        // before parsing.
                        String jsonData = response.body().string();
                        try {
                            JSONObject parentObject = new JSONObject(jsonData);
                            // A missing "data" key throws JSONException; a non-object value throws
                            // ClassCastException, handled by the outer catch.
                            JSONObject objectInfo = (JSONObject) parentObject.get("data");
                            // The total comes from the server, trimmed, and is not counted from
                            // the array.
                            String totalJobseeker = objectInfo.getString("total_jobseekerInfo").trim();
                            idTextTotal.setText(totalJobseeker);

                            // A missing jobseekerInfo key throws JSONException and leaves the
                            // previous rows in place, while the new total is already shown.
                            JSONArray jsonArray = objectInfo.getJSONArray("jobseekerInfo");
                            // New lists on every response make a reload replace the rows instead
                            // of appending to them.
                            imageArrayList = new ArrayList<>();
                            fullNameArrayList = new ArrayList<>();
                            degreeArrayList = new ArrayList<>();
                            institutionNameArrayList = new ArrayList<>();
                            expectedSalaryArrayList = new ArrayList<>();
                            experienceArrayList = new ArrayList<>();
                            ageArrayList = new ArrayList<>();
                            jobSeekerIdArrayList = new ArrayList<>();
                            applicantStatusArrayList = new ArrayList<>();
                            jobIdArrayList = new ArrayList<>();
                            // Unlike the total, these values are not trimmed; a missing key in any
                            // entry aborts the whole loop and no adapter is set.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String customerImage = object.getString("picture");
                                String customerFullName = object.getString("full_name");
                                String customerJobTitle = object.getString("job_title");
                                String customerExpectedSalary = object.getString("salary_expectation");
                                String customerTotalExperience = object.getString("total_experience");
                                String customerAge = object.getString("age");
                                String customerJobId = object.getString("job_id");
                                String customerJobSeekerId = object.getString("jobseeker_id");
                                String customerApplicantStatus = object.getString("applicant_status");


                                imageArrayList.add(customerImage);
                                jobIdArrayList.add(customerJobId);
                                fullNameArrayList.add(customerFullName);
                                degreeArrayList.add(customerJobTitle);
                                expectedSalaryArrayList.add(customerExpectedSalary);
                                experienceArrayList.add(customerTotalExperience);
                                ageArrayList.add(customerAge);
                                jobSeekerIdArrayList.add(customerJobSeekerId);
                                applicantStatusArrayList.add(customerApplicantStatus);
                            }
                            // populateList rebinds the list field and returns that same list.
                            list = populateList();
                            // With an empty result the adapter is replaced by an empty one and
                            // the no-data text is shown.
                            if (!list.isEmpty()) {
                                // Both branches build the adapter the same way, passing this
                                // activity as the callback target; only the no-data text's
                                // visibility differs.
                                adapter = new EmpJobSeekApplicationAdapter(context, list, EmployerViewedCvActivity.this);
                                idRecyclerView.setAdapter(adapter);
                                idTextNoData.setVisibility(View.INVISIBLE);
                            } else {
                                adapter = new EmpJobSeekApplicationAdapter(context, list, EmployerViewedCvActivity.this);
                                idRecyclerView.setAdapter(adapter);
                                idTextNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-2xx reply: the error body is kept in apiError and a generic message
                        // is shown; the current rows stay as they were.
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                        Toast.makeText(context, "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Called when no HTTP response arrived; the throwable's own message is shown.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Joins the parallel lists by index, taking the count from fullNameArrayList; every loop pass
     * appends to all nine filled lists, so their lengths match. For example, three entries give
     * three models, and the model at index 1 takes index 1 of each list.
     */
    private List<EmpJobSeekApplicationModel> populateList() {
        list = new ArrayList<>();

        for (int i = 0; i < fullNameArrayList.size(); i++) {
            EmpJobSeekApplicationModel model = new EmpJobSeekApplicationModel();
            model.setCustomerImage(imageArrayList.get(i));
            model.setCustomerJobId(jobIdArrayList.get(i));
            model.setCustomerFullName(fullNameArrayList.get(i));
            model.setCustomerDesignation(degreeArrayList.get(i));
            model.setCustomerExpectedSalary(expectedSalaryArrayList.get(i));
            model.setCustomerExperience(experienceArrayList.get(i));
            model.setCustomerAge(ageArrayList.get(i));
            model.setCustomerJobSeekerId(jobSeekerIdArrayList.get(i));
            model.setCustomerStatus(applicantStatusArrayList.get(i));
            list.add(model);
        }
        return list;
    }


    @Override
    public void goToEmployerChangeJobSeekerStatus(String jobId, String jobSeekerId, String status) {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerJobSeekerChangeStatus(Constant.definedIdentifier,
                "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage
                , jobId, jobSeekerId, status);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once into a string, because it cannot be consumed
                        // twice.
                        String jsonData = response.body().string();
                        try {
                            JSONObject parentObject = new JSONObject(jsonData);
                            // getString coerces values to text, so both a JSON boolean true and
                            // the string "true" pass the check below.
                            String message = parentObject.getString("status");
                            // The list is reloaded only when the server's "status" field is
                            // exactly the string "true". Any other value leaves the rows unchanged
                            // and shows a message.
                            if (message.equals("true")) {
                                goToEmployerCvViewedHistory();
                            } else {
                                Toast.makeText(context, "Status could not be changed.", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Status could not be changed.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-2xx reply: the error body is kept in apiError and the same failure
                        // message as the other paths is shown.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, "Status could not be changed.", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Status could not be changed.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // No dialog is dismissed here because none was shown for this request.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
