/*
 * Loads the signed-in job seeker's job list from the jobseekerTotalLiveJobs endpoint and shows it
 * in a RecyclerView, or shows a "no data" text instead. onCreate reads the stored login token,
 * sets up the views, opens a progress dialog and then starts the request. The asynchronous
 * callback parses each element of data.liveJobs into a DetailsJobDescriptionModel and appends it
 * to a shared list, then hands that list to a new adapter. Every branch of the callback dismisses
 * the dialog, so the dialog has to exist before the request starts.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerTotalLiveJobsAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerTotalLiveJobsActivity extends AppCompatActivity {

    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    private ProgressDialog progressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RecyclerView recyclerView;
    TextView idTxtNoDataArea;
    JobSeekerTotalLiveJobsAdapter jobSeekerTotalLiveJobsAdapter;
    /**
     * Created once in onCreate and only ever appended to by the response handler; the adapter is
     * given this same list object rather than a copy.
     */
    List<DetailsJobDescriptionModel> totalLiveJobsList;
    /**
     * Holds the model being filled while parsing; a fresh instance replaces it for each array
     * element, so the list ends up with distinct objects.
     */
    DetailsJobDescriptionModel jobSeekerTotalLiveJobsModel;
    SwipeRefreshLayout pullToRefresh;
    String token = null;
    /**
     * Built as "Bearer " + token; when no token is stored, getString returns null and the value
     * becomes "Bearer null".
     */
    String loginToken;
    String isApplied = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_total_live_jobs);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The token is read from the preferences file named by this string resource, so it is only
        // found if the same name was used when the token was saved.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+token;

        Toolbar toolbar=findViewById(R.id.toolbarID);
        recyclerView = findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = findViewById(R.id.idTxtNoDataArea);
        // Kept hidden until the response decides whether the list or the empty-state text is
        // shown.
        idTxtNoDataArea.setVisibility(View.GONE);
        totalLiveJobsList =  new ArrayList<DetailsJobDescriptionModel>();
        pullToRefresh = findViewById(R.id.refresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Toolbar actionBar=findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(actionBar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The dialog must be created before the request is queued, because each callback path
        // calls progressDialog.dismiss() on this field.
        callProgressDialog();
        goToJobSeekerTotalLiveJobs();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Replaces the field with a new dialog on each call; the callback dismisses whichever dialog
     * the field holds when the response arrives.
     */
    public void callProgressDialog(){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Sends the app identifier, the literal "2", the device id, the Firebase token, the bearer
     * header and the language, then queues the call so the screen does not block. Results arrive
     * in onResponse or onFailure.
     */
    private void goToJobSeekerTotalLiveJobs() {
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> userLoginAPI = apiInterface.jobseekerTotalLiveJobs(Constant.definedIdentifier, "2", android_device_id, device_token, loginToken, Constant.appLanguage);
        userLoginAPI.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject1,jsonObject3;
                        // The body stream can be read only once, so the whole JSON text is taken
                        // here and parsed from this string.
                        String jsonData = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // getInt accepts either a JSON number or a numeric string, so both 200 and
                        // "200" pass the check below.
                        int statusCode = jsonObject.getInt("status_code");
                        // The value is discarded, but the key is still required: if it is absent,
                        // getString throws and control goes to the catch block.
                        jsonObject.getString("message");
                        if (statusCode==200){
                            jsonObject3 = jsonObject.getJSONObject("data");
                            JSONArray getJsonArray=jsonObject3.getJSONArray("liveJobs");
                            // Each key read below is mandatory. A missing key throws JSONException
                            // and ends the loop part way through; the catch block then shows the
                            // empty-state text even if some jobs were already added.
                            for(int i=0;i< getJsonArray.length();i++){
                                jsonObject1 = getJsonArray.getJSONObject(i);

                                jobSeekerTotalLiveJobsModel = new DetailsJobDescriptionModel();

                                int id = jsonObject1.getInt("job_id");
                                String applied_on = jsonObject1.getString("applied_on");
                                int employer_id = jsonObject1.getInt("employer_id");
                                String company_logo = jsonObject1.getString("company_logo");
                                String job_title = jsonObject1.getString("job_title");
                                Log.d("TAG","Job Title :"+job_title);
                                String company_name = jsonObject1.getString("company_name");
                                String job_experience_year_from = jsonObject1.getString("job_experience_year_from");
                                String job_experience_year_to = jsonObject1.getString("job_experience_year_to");
                                String work_location_division = jsonObject1.getString("work_location_division");
                                String application_deadline = jsonObject1.getString("application_deadline");
                                String posted_on = jsonObject1.getString("posted_on");
                                String read_status = jsonObject1.getString("read_status");
                                String job_descriptions = jsonObject1.getString("job_descriptions");
                                String experience_requirements = jsonObject1.getString("experience_requirements");
                                String job_requirements = jsonObject1.getString("job_requirements");
                                String job_industry_title = jsonObject1.getString("job_industry_title");
                                String show_company_address = jsonObject1.getString("show_company_address");
                                String gender = jsonObject1.getString("gender");
                                String show_alternative_name_checkbox = jsonObject1.getString("show_alternative_name_checkbox");
                                String apply_instruction_coverletter = jsonObject1.getString("apply_instruction_coverletter");

                                jobSeekerTotalLiveJobsModel.setJob_id(id);
                                jobSeekerTotalLiveJobsModel.setApplied_on(applied_on);
                                jobSeekerTotalLiveJobsModel.setEmployer_id(employer_id);
                                jobSeekerTotalLiveJobsModel.setCompany_logo(company_logo);
                                jobSeekerTotalLiveJobsModel.setJob_title(job_title);
                                jobSeekerTotalLiveJobsModel.setCompany_name(company_name);
                                jobSeekerTotalLiveJobsModel.setJob_experience_year_from(job_experience_year_from);
                                jobSeekerTotalLiveJobsModel.setJob_experience_year_to(job_experience_year_to);
                                jobSeekerTotalLiveJobsModel.setWork_location_division(work_location_division);
                                jobSeekerTotalLiveJobsModel.setApplication_deadline(application_deadline);
                                jobSeekerTotalLiveJobsModel.setPosted_on(posted_on);
                                jobSeekerTotalLiveJobsModel.setRead_status(read_status);
                                jobSeekerTotalLiveJobsModel.setJob_descriptions(job_descriptions);
                                jobSeekerTotalLiveJobsModel.setExperience_requirements(experience_requirements);
                                jobSeekerTotalLiveJobsModel.setJob_requirements(job_requirements);
                                jobSeekerTotalLiveJobsModel.setJob_industry_title(job_industry_title);
                                jobSeekerTotalLiveJobsModel.setShow_company_address(show_company_address);
                                jobSeekerTotalLiveJobsModel.setGender(gender);
                                jobSeekerTotalLiveJobsModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                jobSeekerTotalLiveJobsModel.setApply_instruction_coverletter(apply_instruction_coverletter);

                                // The nested "contact" and "company" objects must be present on
                                // every job, or the same exception path is taken.
                                String address = jsonObject1.getJSONObject("contact").getString("address");
                                jobSeekerTotalLiveJobsModel.setAddress(address);

                                String company_description = jsonObject1.getJSONObject("company").getString("company_description");
                                jobSeekerTotalLiveJobsModel.setCompany_description(company_description);

                                totalLiveJobsList.add(jobSeekerTotalLiveJobsModel);
                            }
                            // An empty array such as "liveJobs": [] runs the loop zero times and
                            // lands here, which switches to the empty-state text.
                            if (totalLiveJobsList==null || totalLiveJobsList.isEmpty()){
                                recyclerView.setVisibility(View.GONE);
                                idTxtNoDataArea.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }else {
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter is built over the same list each time a response
                                // arrives, so the RecyclerView always shows exactly what the list
                                // holds.
                                jobSeekerTotalLiveJobsAdapter = new JobSeekerTotalLiveJobsAdapter(context,totalLiveJobsList);
                                recyclerView.setAdapter(jobSeekerTotalLiveJobsAdapter);
                                jobSeekerTotalLiveJobsAdapter.notifyDataSetChanged();
                                idTxtNoDataArea.setVisibility(View.GONE);
                                progressDialog.dismiss();
                            }
                        }else {
                            // When the HTTP call succeeds but the status_code is not 200, the
                            // server's error is turned into a message by Utils.getErrorParse and
                            // shown as a toast; the list and empty-state views are left as they
                            // are.
                            Utils utils = new Utils();
                            String errorMessage = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    } else {
                        // An HTTP error status is parsed into apiError, and the screen falls back
                        // to the empty-state text.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        recyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }

}
