/*
 * Lists the jobs of one category, whose id and name come from the launching intent's extras. The
 * name goes into the toolbar, and the id is sent through Retrofit with the device id, token and
 * language. The raw JSON reply is parsed entry by entry into DetailsJobDescriptionModel objects.
 * These fill a list that GlobalJobSeekerAdapter shares by reference. The first load runs from a
 * post on the SwipeRefreshLayout, and pull-to-refresh repeats the same request. Exactly one of the
 * RecyclerView and the no-data text ends up visible: the list when entries arrived, and the text
 * for an empty list, an HTTP error, a parse error or a network failure.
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

public class CategoryJobListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Replaced in onCreate; Bundle.getString yields null if the extra key is absent.
     */
    private String category_id = "", category_name = "";

    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;


    RecyclerView recyclerView;
    TextView idTxtNoDataArea;
    /**
     * The same list instance is given to every adapter, so clearing and refilling it in the
     * response handler changes what the adapter shows once notifyDataSetChanged runs.
     */
    List<DetailsJobDescriptionModel> detailsJobDescriptionModelList;
    GlobalJobSeekerAdapter globalJobSeekerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_job_list);

        context = this;


        // The launching intent must carry extras with category_id and category_name, because
        // getExtras returns null for an intent without extras and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        category_id = bundle.getString("category_id");
        category_name = bundle.getString("category_name");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }


        TextView toolbarTextViewID = (TextView) findViewById(R.id.toolbarTextViewID);
        toolbarTextViewID.setText(category_name);

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 opens the preferences file as private to the app.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();


        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = (TextView) findViewById(R.id.idTxtNoDataArea);
        // Both views start hidden so that nothing flashes before the first response decides which
        // one to show.
        idTxtNoDataArea.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        detailsJobDescriptionModelList = new ArrayList<>();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        globalJobSeekerAdapter = new GlobalJobSeekerAdapter(context, detailsJobDescriptionModelList, "0");

        swipeRefreshLayout.setOnRefreshListener(this);
        // The post runs the first load on the UI thread after onCreate returns. Calling
        // setRefreshing(true) does not fire onRefresh, so the load is started by hand here.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobByCategoryId(category_id);
            }
        });
    }

    @Override
    public void onRefresh() {
        recyclerView.setHasFixedSize(true);

        // A fresh adapter wraps the same list; a later successful response attaches whichever
        // adapter this field holds at that moment.
        globalJobSeekerAdapter = new GlobalJobSeekerAdapter(context, detailsJobDescriptionModelList, "0");
        goToJobByCategoryId(category_id);
    }


    /**
     * The parameter shadows the field; both callers pass the field's value.
     */
    private void goToJobByCategoryId(String category_id) {
        Log.d("API", "API Calling Started: ");

        // The device id and token from the Firebase helper are sent with every request, together
        // with Constant.definedIdentifier, the literal "2" and Constant.appLanguage.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // The response is asked for as a raw ResponseBody, so all JSON parsing is done by hand
        // below.
        Call<ResponseBody> responseBodyCall = apiInterface.getJobByCategoryId(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                Constant.appLanguage,
                category_id
        );

        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the views can be touched here.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // The spinner is stopped first so that it stops on success, on an HTTP error
                    // and on a parse exception alike.
                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {
                        // The body stream can be read only once, so its text is kept in res.
                        String res = response.body().string();
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(res);
                        // Old entries are dropped only after the root JSON parsed. If a later
                        // lookup throws, the list may hold only the entries parsed so far, but the
                        // catch block hides the RecyclerView.
                        detailsJobDescriptionModelList.clear();


                        // The expected shape is {"data":{"JobsInfo":[...]}}; getJSONObject and
                        // getJSONArray throw JSONException when a key is missing, which lands in
                        // the catch below.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        JSONArray jobsInfo = dataObj.getJSONArray("JobsInfo");

                        for (int i = 0; i < jobsInfo.length(); i++) {
                            JSONObject jo = jobsInfo.getJSONObject(i);

                            DetailsJobDescriptionModel model = new DetailsJobDescriptionModel();

                            // Every field is required. Any missing key in any entry throws and
                            // aborts the whole list. getString also turns non-string values into
                            // text, so a number 5 becomes "5" and a JSON null becomes the text
                            // "null".
                            int job_id = jo.getInt("job_id");
                            int employer_id = jo.getInt("employer_id");
                            String company_logo = jo.getString("company_logo");
                            String job_title = jo.getString("job_title");
                            Log.d("TAG", "Job Title :" + job_title);
                            String company_name = jo.getString("company_name");
                            String job_experience_year_from = jo.getString("job_experience_year_from");
                            String job_experience_year_to = jo.getString("job_experience_year_to");
                            String work_location_division = jo.getString("work_location_division");
                            String application_deadline = jo.getString("application_deadline");
                            String applied_on = jo.getString("applied_on");
                            String posted_on = jo.getString("posted_on");
                            String read_status = jo.getString("read_status");
                            String job_descriptions = jo.getString("job_descriptions");

                            //Extra Info
                            String experience_requirements = "";
                            String job_requirements = "";
                            String job_industry_title = "";
                            String show_company_address = "";
                            String gender = "";
                            String show_alternative_name_checkbox = "";
                            String apply_instruction_coverletter = "";
                            //Extra Info

                            //Extra Info
                            experience_requirements = jo.getString("experience_requirements");
                            job_requirements = jo.getString("job_requirements");
                            job_industry_title = jo.getString("job_industry_title");
                            show_company_address = jo.getString("show_company_address");
                            gender = jo.getString("gender");
                            show_alternative_name_checkbox = jo.getString("show_alternative_name_checkbox");
                            apply_instruction_coverletter = jo.getString("apply_instruction_coverletter");
                            //Extra Info

                            model.setJob_id(job_id);
                            model.setEmployer_id(employer_id);
                            model.setCompany_logo(company_logo);
                            model.setJob_title(job_title);
                            model.setCompany_name(company_name);
                            model.setJob_experience_year_from(job_experience_year_from);
                            model.setJob_experience_year_to(job_experience_year_to);
                            model.setWork_location_division(work_location_division);
                            model.setApplication_deadline(application_deadline);
                            model.setApplied_on(applied_on);
                            model.setPosted_on(posted_on);
                            model.setRead_status(read_status);
                            model.setJob_descriptions(job_descriptions);

                            //Extra Info
                            model.setExperience_requirements(experience_requirements);
                            model.setJob_requirements(job_requirements);
                            model.setJob_industry_title(job_industry_title);
                            model.setShow_company_address(show_company_address);
                            model.setGender(gender);
                            model.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                            model.setApply_instruction_coverletter(apply_instruction_coverletter);
                            //Extra Info

                            JSONObject contact = jo.getJSONObject("contact");
                            String address = contact.getString("address");
                            model.setAddress(address);

                            JSONObject company = jo.getJSONObject("company");
                            String company_description = company.getString("company_description");
                            model.setCompany_description(company_description);

                            // Entries keep the order of the server's JobsInfo array.
                            detailsJobDescriptionModelList.add(model);

                        }

                        // For an empty JobsInfo array, for example {"data":{"JobsInfo":[]}}, the
                        // loop adds nothing and the no-data text is shown instead of an empty
                        // list.
                        if (detailsJobDescriptionModelList == null || detailsJobDescriptionModelList.size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are attached again on every non-empty
                            // response, which also binds any adapter replaced by onRefresh.
                            linearLayoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(globalJobSeekerAdapter);
                            globalJobSeekerAdapter.notifyDataSetChanged();
                            idTxtNoDataArea.setVisibility(View.GONE);
                        }

                    } else {
                        // parsing the response body
                        apiError = RetrofitErrorUtils.parseError(response);

                        Log.d("TAG", "Unsuccessful");

                        recyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Reached by a JSONException, an IOException from reading the body or any
                    // other runtime error while parsing; the screen falls back to the no-data
                    // text.
                    e.printStackTrace();

                    recyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Called for network errors or when the request could not be made; the spinner
                // stops and the no-data text is shown.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                apiError = new RetrofitAPIError();
                // apiError is filled with the default error.
                apiError.defaultError();

                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
