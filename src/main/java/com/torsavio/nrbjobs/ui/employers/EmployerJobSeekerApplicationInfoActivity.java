/*
 * Lists the applicants for one job to its employer and lets the list adapter change an applicant's
 * status. onCreate reads the saved token and the "job_id" extra, sets up the RecyclerView, and
 * starts the list request. Its callback copies each applicant's fields into parallel lists,
 * populateList combines them into models, and a new adapter is installed. The adapter calls back
 * into goToEmployerChangeJobSeekerStatus through the MethodCaller interface, and once the server
 * confirms, the whole list is fetched and rebuilt again.
 */
package com.torsavio.nrbjobs.ui.employers;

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
import android.util.Log;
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

public class EmployerJobSeekerApplicationInfoActivity extends AppCompatActivity implements EmpJobSeekApplicationAdapter.MethodCaller {

    // GET CONTEXT...
    Context context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;

    /**
     * Job sent with the list request; it is set once from the intent, and the parsing callback
     * uses a local variable of the same name instead.
     */
    String job_id = null;

    /**
     * idTextNoDataFound gets its text only when the server reports zero applicants.
     */
    TextView idTextTotal, idTextNoDataFound;

    // RETROFIT
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    /**
     * Replaced by a new adapter on every successful list reply, so a refresh shows a fresh list
     * instead of appending to the old one.
     */
    EmpJobSeekApplicationAdapter adapter;
    List<EmpJobSeekApplicationModel> list;
    RecyclerView recyclerView;

    /**
     * Ten parallel lists with one entry per applicant in reply order; index i in every list
     * describes the same applicant, so they must always grow together.
     */
    ArrayList<String> imageArrayList;
    ArrayList<String> jobIdArrayList;
    ArrayList<String> fullNameArrayList;
    ArrayList<String> degreeArrayList;
    ArrayList<String> institutionNameArrayList;
    ArrayList<String> expectedSalaryArrayList;
    ArrayList<String> experienceArrayList;
    ArrayList<String> ageArrayList;
    ArrayList<String> jobSeekerIdArrayList;
    ArrayList<String> applicantStatusArrayList;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_job_seeker_application_info);

        // GET CONTEXT...
        context = this;

        // RETROFIT INSTANCE...
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // READ THE LOGIN TOKEN FROM PREFERENCES...
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();

        // With nothing stored this is null, and the concatenation below then gives "Bearer null".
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


        // TO ACCESS RECYCLERVIEW ID FROM LAYOUTXML...
        recyclerView    = (RecyclerView) findViewById(R.id.idRecyclerView);
        // A fixed size tells RecyclerView that content changes do not alter its own dimensions, so
        // it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager shows the applicants as a single scrolling column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // CHANGE STATUSBAR COLOR...
        int statusColor = R.color.colorStatusBar;
        changeColor(statusColor);

        idTextTotal = findViewById(R.id.idTextTotal);
        idTextNoDataFound = findViewById(R.id.idTextNoDataFound);

        // The launching intent must carry a "job_id" string extra, which selects whose applicants
        // are requested.
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        job_id = extras.getString("job_id");

        Log.d("TAG", "JOB ID: "+job_id);
        // GO TO EMPLOYER JOB SEEKER APPLICATION INFO NETWORK CALL METHOD...
        goToEmployerJobSeekerApplicationInfo();

    }

    // CHANGE THE STATUS BAR COLOR (LOLLIPOP AND ABOVE)...
    public void changeColor(int colorStatus) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorStatus));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void goToEmployerJobSeekerApplicationInfo() {

        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Arguments follow the interface method's order: identifier, the fixed "2", device ID,
        // checker ID, bearer token, language, then the job ID.
        Call<ResponseBody> call = apiInterface.employerJobSeekerApplicationInfo(Constant.definedIdentifier,"2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, job_id);

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and the adapter directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        String apiResponse = response.body().string();
                        JSONObject jObj;

                        try {
                            jObj = new JSONObject(apiResponse);

                            JSONObject dataObj = (JSONObject) jObj.get("data");
                            String total_jobseekerInfo = dataObj.getString("total_jobseekerInfo").trim();
                            // The count is compared as text, so only the exact trimmed string "0"
                            // sets the empty message; the count itself is shown either way.
                            if (total_jobseekerInfo.equals("0")){
                                idTextNoDataFound.setText("No Applicant");
                            }
                            idTextTotal.setText(total_jobseekerInfo);

                            // GET JOB SEEKER INFO....
                            JSONArray jobseekerInfo = dataObj.getJSONArray("jobseekerInfo");

                            // The local job_id shadows the field and holds each applicant's own
                            // job_id from the reply, not the one sent in the request.
                            String jobSeekerPicture, jobSeekerFullName, jobSeekerExpectedSalary, jobSeekerExpectedTitle, jobSeekerExperience, jobSeekerAge, jobSeerkerInstitutionName, job_id, jobSeekerID, applicant_status;

                            // New lists are made for each reply, so a refetch after a status
                            // change replaces the old rows instead of adding duplicates.
                            imageArrayList   = new ArrayList<>();
                            fullNameArrayList = new ArrayList<>();
                            degreeArrayList = new ArrayList<>();
                            institutionNameArrayList = new ArrayList<>();
                            expectedSalaryArrayList = new ArrayList<>();
                            experienceArrayList = new ArrayList<>();
                            ageArrayList = new ArrayList<>();
                            jobSeekerIdArrayList = new ArrayList<>();
                            applicantStatusArrayList = new ArrayList<>();
                            jobIdArrayList = new ArrayList<>();

                            // Each iteration adds exactly one value to each of the ten lists. All
                            // reads come before the adds, so a missing key throws before any list
                            // grows: the lists stay equal in length, but no adapter is set.
                            for (int i = 0; i < jobseekerInfo.length(); i++) {

                                JSONObject jsonObject = jobseekerInfo.getJSONObject(i);

                                jobSeekerPicture = jsonObject.getString("picture");
                                jobSeekerFullName = jsonObject.getString("full_name");
                                // degree_name feeds the degree list, which populateList passes to
                                // setCustomerDesignation.
                                jobSeekerExpectedTitle = jsonObject.getString("degree_name");
                                jobSeekerExpectedSalary = jsonObject.getString("salary_expectation");
                                jobSeekerExperience = jsonObject.getString("total_experience");
                                jobSeekerAge = jsonObject.getString("age");
                                jobSeerkerInstitutionName = jsonObject.getString("institute_name");
                                job_id = jsonObject.getString("job_id");
                                jobSeekerID = jsonObject.getString("jobseeker_id");
                                applicant_status = jsonObject.getString("applicant_status");

                                imageArrayList.add(jobSeekerPicture);
                                jobIdArrayList.add(job_id);
                                fullNameArrayList.add(jobSeekerFullName);
                                degreeArrayList.add(jobSeekerExpectedTitle);
                                institutionNameArrayList.add(jobSeerkerInstitutionName);
                                expectedSalaryArrayList.add(jobSeekerExpectedSalary);
                                experienceArrayList.add(jobSeekerExperience);
                                ageArrayList.add(jobSeekerAge);
                                jobSeekerIdArrayList.add(jobSeekerID);
                                applicantStatusArrayList.add(applicant_status);

                            }

                            // For example, two applicants give ten lists of size two, so
                            // populateList builds two models in the same order.
                            list = populateList();

                            // The context is this activity, which implements MethodCaller, so the
                            // cast succeeds and the adapter's status actions reach
                            // goToEmployerChangeJobSeekerStatus.
                            adapter = new EmpJobSeekApplicationAdapter(context, list, (EmpJobSeekApplicationAdapter.MethodCaller) context);
                            recyclerView.setAdapter(adapter);

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-successful reply is parsed into apiError, but no message is shown
                        // and any previous list stays.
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

    //HELPER METHOD FOR POPULATING DATA(Get Data From all ArrayList)...
    private List<EmpJobSeekApplicationModel> populateList() {

        // Reassigns the field and returns the same list; the caller stores it again.
        list = new ArrayList<>();
        // Sized by fullNameArrayList, which matches the other nine because the parsing loop fills
        // them together; with zero applicants an empty list is returned.
        for (int i = 0; i < fullNameArrayList.size(); i++) {

            //CREATE AN INSTANCE OF THE APPLICATION MODEL...
            EmpJobSeekApplicationModel obj = new EmpJobSeekApplicationModel();

            //SET VALUES TO THE APPLICATION MODEL INSTANCE
            obj.setCustomerImage(imageArrayList.get(i));
            obj.setCustomerJobId(jobIdArrayList.get(i));
            obj.setCustomerFullName(fullNameArrayList.get(i));
            obj.setCustomerDesignation(degreeArrayList.get(i));
            obj.setCustomerInstitutionName(institutionNameArrayList.get(i));
            obj.setCustomerExpectedSalary(expectedSalaryArrayList.get(i));
            obj.setCustomerExperience(experienceArrayList.get(i));
            obj.setCustomerAge(ageArrayList.get(i));
            obj.setCustomerJobSeekerId(jobSeekerIdArrayList.get(i));
            obj.setCustomerStatus(applicantStatusArrayList.get(i));
            list.add(obj);

        }
        //RETURN THE POPULATED LIST...
        return list;
    }

    /**
     * Sends a new status for one applicant of one job, with the same device IDs and bearer token
     * as the list request; the three parameters come from the adapter.
     */
    @Override
    public void goToEmployerChangeJobSeekerStatus(String Job_id, String Job_seekerID, String Status) {

        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Arguments follow the interface order: the same six leading values as the list request,
        // then job ID, job seeker ID and the new status.
        Call<ResponseBody> call = apiInterface.employerJobSeekerChangeStatus(Constant.definedIdentifier,"2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, Job_id, Job_seekerID, Status);

        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        //CHECK WHETHER STATUS IS EQUAL TO "true"
                        String apiResponse = response.body().string();
                        JSONObject jObj;

                        try {
                            jObj = new JSONObject(apiResponse);

                            // getString also turns a JSON boolean true into the text "true", so
                            // either form passes the check below.
                            String status = jObj.getString("status");

                            if (status.equals("true")){
                                // On success the applicant list is requested again, so the row
                                // shows the status now held by the server; any other status leaves
                                // the list unchanged.
                                goToEmployerJobSeekerApplicationInfo();
                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-successful reply is parsed into apiError but gives the user no
                        // message.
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
                // Network or conversion failures show the throwable's own message, and the status
                // shown in the list stays as it was.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
