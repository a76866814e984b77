/*
 * Shows the jobs of one industry, using an industry id and name that the launching intent
 * supplies. On creation and on each pull-to-refresh it sends an asynchronous Retrofit request that
 * carries device identifiers and the industry id. The callback parses the JSON reply into
 * DetailsJobDescriptionModel objects and refills the one list shared with GlobalJobSeekerAdapter.
 * It then shows either the RecyclerView or the no-data text. A failed request, a non-success
 * status and a parse error all end the spinner and show the no-data text.
 */
package com.torsavio.nrbjobs.ui.globals;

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

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndustriesJobListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView idTxtNoDataArea;

    /**
     * Created once in onCreate and shared with every adapter built here; the response callback
     * clears and refills it in place.
     */
    List<DetailsJobDescriptionModel> detailsJobDescriptionModelList;
    GlobalJobSeekerAdapter globalJobSeekerAdapter;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;


    private String industry_id = "";
    private String industry_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_job_list);
        context = IndustriesJobListActivity.this;
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // check.
        industry_id = getIntent().getExtras().getString("industry_id");
        industry_name = getIntent().getExtras().getString("industry_name");

        Toolbar toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView title = findViewById(R.id.toolbarTextViewID);
        title.setText(industry_name);

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 is Context.MODE_PRIVATE.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        recyclerView = findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = findViewById(R.id.idTxtNoDataArea);
        idTxtNoDataArea.setVisibility(View.GONE);


        detailsJobDescriptionModelList = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.refresh);
        globalJobSeekerAdapter = new GlobalJobSeekerAdapter(context, detailsJobDescriptionModelList, "0");

        swipeRefreshLayout.setOnRefreshListener(IndustriesJobListActivity.this);
        // Posting defers the first load until the layout is attached, so the refresh spinner is
        // visible while the first request runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobByIndustryId(industry_id);
            }
        });
    }


    @Override
    public void onRefresh() {
        recyclerView.setHasFixedSize(true);
        // The new adapter wraps the same list and replaces the field, so the next non-empty
        // response attaches this adapter to the RecyclerView.
        globalJobSeekerAdapter = new GlobalJobSeekerAdapter(context, detailsJobDescriptionModelList, "0");
        goToJobByIndustryId(industry_id);
    }

    private void goToJobByIndustryId(String industry_id) {
        Log.d("API", "API Calling Started: ");


        // The device id and push token come from the Firebase helper and are sent with every
        // request.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = firebaseInstanceIDService.getTokenCheckerId(context);

        // The literal "2" and the constant identifier and language are passed as they are, next to
        // the device values and the industry id.
        Call<ResponseBody> call = apiInterface.getJobByIndustryId(Constant.definedIdentifier, "2", android_device_id, device_token, Constant.appLanguage, industry_id);

        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The spinner stops before parsing begins, so it also stops when parsing later
                    // throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once.
                        String strResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(strResponse);
                        // Clearing happens before "data" and "JobsInfo" are read. If parsing fails
                        // later, the list keeps whatever was already added while the catch hides
                        // the RecyclerView.
                        detailsJobDescriptionModelList.clear();
                        JSONObject jsonObjectTotalJobs = jsonObject.getJSONObject("data");
                        JSONArray JobsInfo = jsonObjectTotalJobs.getJSONArray("JobsInfo");
                        for (int i = 0; i < JobsInfo.length(); i++) {
                            JSONObject jsonObjectSingleJob = JobsInfo.getJSONObject(i);
                            DetailsJobDescriptionModel detailsJobDescriptionModel = new DetailsJobDescriptionModel();
                            // getInt and getString throw when a key is absent, and the inner catch
                            // rethrows, so one incomplete job stops the whole parse. For example,
                            // with three jobs where the second has no "company" object, the list
                            // keeps only the first job and the no-data text is shown.
                            int job_id = jsonObjectSingleJob.getInt("job_id");
                            int employer_id = jsonObjectSingleJob.getInt("employer_id");
                            String company_logo = jsonObjectSingleJob.getString("company_logo");
                            String job_title = jsonObjectSingleJob.getString("job_title");
                            Log.d("TAG", "Job Title :" + job_title);
                            String company_name = jsonObjectSingleJob.getString("company_name");
                            String job_experience_year_from = jsonObjectSingleJob.getString("job_experience_year_from");
                            String job_experience_year_to = jsonObjectSingleJob.getString("job_experience_year_to");
                            String work_location_division = jsonObjectSingleJob.getString("work_location_division");
                            String application_deadline = jsonObjectSingleJob.getString("application_deadline");
                            String applied_on = jsonObjectSingleJob.getString("applied_on");
                            String posted_on = jsonObjectSingleJob.getString("posted_on");
                            String read_status = jsonObjectSingleJob.getString("read_status");
                            String job_descriptions = jsonObjectSingleJob.getString("job_descriptions");
                            try {
                                String experience_requirements = jsonObjectSingleJob.getString("experience_requirements");
                                String job_requirements = jsonObjectSingleJob.getString("job_requirements");

                                String job_industry_title = jsonObjectSingleJob.getString("job_industry_title");
                                String show_company_address = jsonObjectSingleJob.getString("show_company_address");
                                String show_alternative_name_checkbox = jsonObjectSingleJob.getString("show_alternative_name_checkbox");
                                String apply_instruction_coverletter = jsonObjectSingleJob.getString("apply_instruction_coverletter");

                                detailsJobDescriptionModel.setJob_id(job_id);
                                detailsJobDescriptionModel.setEmployer_id(employer_id);
                                detailsJobDescriptionModel.setCompany_logo(company_logo);
                                detailsJobDescriptionModel.setJob_title(job_title);
                                detailsJobDescriptionModel.setCompany_name(company_name);
                                detailsJobDescriptionModel.setJob_experience_year_from(job_experience_year_from);
                                detailsJobDescriptionModel.setJob_experience_year_to(job_experience_year_to);
                                detailsJobDescriptionModel.setWork_location_division(work_location_division);
                                detailsJobDescriptionModel.setApplication_deadline(application_deadline);
                                detailsJobDescriptionModel.setApplied_on(applied_on);
                                detailsJobDescriptionModel.setPosted_on(posted_on);
                                detailsJobDescriptionModel.setRead_status(read_status);
                                detailsJobDescriptionModel.setJob_descriptions(job_descriptions);
                                detailsJobDescriptionModel.setExperience_requirements(experience_requirements);
                                detailsJobDescriptionModel.setJob_requirements(job_requirements);

                                detailsJobDescriptionModel.setJob_industry_title(job_industry_title);
                                detailsJobDescriptionModel.setShow_company_address(show_company_address);
                                detailsJobDescriptionModel.setGender(jsonObjectSingleJob.getString("gender"));
                                detailsJobDescriptionModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                detailsJobDescriptionModel.setApply_instruction_coverletter(apply_instruction_coverletter);

                                // The address and company description sit in the nested "contact"
                                // and "company" objects, not at the job's top level.
                                JSONObject jsonContact = jsonObjectSingleJob.getJSONObject("contact");
                                String address = jsonContact.getString("address");
                                detailsJobDescriptionModel.setAddress(address);

                                JSONObject jsonCompany = jsonObjectSingleJob.getJSONObject("company");
                                String company_description = jsonCompany.getString("company_description");
                                detailsJobDescriptionModel.setCompany_description(company_description);
                            } catch (Exception e) {
                                throw e;
                            }
                            // A job is added only after every one of its fields has been set.
                            detailsJobDescriptionModelList.add(detailsJobDescriptionModel);
                        }

                        // On every non-empty load a fresh layout manager is set and the current
                        // adapter is attached again.
                        if (detailsJobDescriptionModelList != null && !detailsJobDescriptionModelList.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linearLayoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(globalJobSeekerAdapter);
                            globalJobSeekerAdapter.notifyDataSetChanged();
                            idTxtNoDataArea.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // The parsed error is only stored in the field; the screen shows the same
                        // no-data state as an empty result.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        recyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");

                call.cancel();
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow behaves the same as the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
