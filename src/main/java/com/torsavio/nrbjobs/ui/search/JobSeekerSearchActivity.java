/*
 * Runs a job search screen: a keyword typed into the search field, or filter values passed in the
 * launching intent's extras, are sent as a search request, and the returned jobs are shown in a
 * list with their count. onCreate wires up the views and listeners and, when extras are present,
 * starts a search at once; the search button and pull-to-refresh also start one. Each trigger
 * first shows a progress dialog through callProgressDialog and then calls callAPIJobsSearch, which
 * picks the logged-in or anonymous endpoint from the stored is_login flag and enqueues the request
 * asynchronously. The callbacks share searchJobList, progressDialog and the view fields with the
 * rest of the activity: they refill the list, dismiss the dialog and switch between the list and
 * the no-data text.
 */
package com.torsavio.nrbjobs.ui.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSearchAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The keyword and the seven filter values are kept in fields so that a pull-to-refresh resends
 * exactly the last query; the activity itself is registered as the refresh listener in onCreate.
 */
public class JobSeekerSearchActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to this activity in onCreate and used for preferences, adapters, layout managers and
     * dialogs.
     */
    Context context;
    LinearLayoutManager linearLayoutManager;
    EditText idSearchEditTxt;
    ImageButton idButtonSearch;
    /**
     * Last keyword read from the search field when the button is pressed; it stays empty for a
     * search started only from intent extras, so that request carries an empty keyword.
     */
    String searchText = "";

    //Font Awesome
    Typeface iconFont;
    TextView idFaAdvancedSearchFilterIcon;

    //Text Area
    TextView idTextTotalSearchJob;
    TextView idTxtNoDataArea;

    //Progress Dialog
    ProgressDialog progressDialog;

    RecyclerView recyclerView;
    JobSearchAdapter jobSearchAdapter;
    /**
     * A single list instance is created in onCreate and shared with every adapter built here; each
     * response whose body status is 200 clears it and refills it in place.
     */
    List<DetailsJobDescriptionModel> searchJobList;

    //Shared Pref
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw token read from preferences under the key loginToken; loginToken below holds it with the
     * Bearer prefix and is sent only by the logged-in search request.
     */
    String token = null;
    String loginToken = null;

    //API
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    //Pull Refresh
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filter values sent with every search. They start empty, are filled from intent extras in
     * onCreate, and are reset to empty when a keyword search starts from the button, so a keyword
     * search never carries filters from an earlier advanced search.
     */
    String gender = "";
    String job_level = "";
    String job_type = "";
    String countryKey = "";
    String sectionKey = "";
    String categoryKey = "";
    String industryKey = "";

    /**
     * Views and listeners are set up before the extras check at the end, because that check can
     * start a search whose callbacks use recyclerView, the no-data text, the refresh layout and
     * the count text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        //Context
        context = JobSeekerSearchActivity.this;

        //API
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //Shared Pref
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // Returns null when no token has been saved.
        token = pref.getString("loginToken",null);
        editor.apply();
        // Built once here, so a token saved after this activity is created is only picked up when
        // the activity is created again.
        loginToken = "Bearer " + token;

        //Initialize Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        //Initialize Button Advanced Search
        idFaAdvancedSearchFilterIcon = (TextView)findViewById(R.id.idFaAdvancedSearchFilterIcon);
        //Display Total Search Job
        idTextTotalSearchJob = (TextView)findViewById(R.id.idTextTotalSearchJob);
        //Initialize Font Awesome
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // The filter icon is drawn as a glyph: the string resource supplies the character and the
        // typeface set next renders it as an icon, so both lines are needed.
        idFaAdvancedSearchFilterIcon.setText(context.getResources().getString(R.string.fa_fa_filter));
        idFaAdvancedSearchFilterIcon.setTypeface(iconFont);
        //OnClickListener
        idFaAdvancedSearchFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the advanced search form; this activity is not finished here.
                Intent intent = new Intent(JobSeekerSearchActivity.this, JobSeekerAdvancedSearchActivity.class);
                startActivity(intent);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        //Txt No Data Area
        idTxtNoDataArea = (TextView) findViewById(R.id.idTxtNoDataArea);
        // Stays hidden until a search returns no jobs or fails.
        idTxtNoDataArea.setVisibility(View.GONE);

        /**
         * Search List
         */
        searchJobList = new ArrayList<>();
        // The callbacks switch this layout's visibility, not the RecyclerView's, to move between
        // the results and the no-data text.
        swipeRefreshLayout = findViewById(R.id.refresh);

        //Job List Adapter
        jobSearchAdapter = new JobSearchAdapter(context,searchJobList);

        //Pull Refresh
        swipeRefreshLayout.setOnRefreshListener(this);

        //EditText Search
        idSearchEditTxt = (EditText)findViewById(R.id.idSearchEditTxt);
        // Focusing the field at start lets the user type at once, and gives hideSoftKeyboard a
        // focused view to take a window token from.
        idSearchEditTxt.requestFocus();

        //Button Search
        idButtonSearch = (ImageButton)findViewById(R.id.idButtonSearch);
        //OnClick Button
        idButtonSearch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                searchText = idSearchEditTxt.getText().toString();
                // An empty field only shows a toast and sends nothing; any non-empty text, even
                // spaces only, starts a search.
                if (searchText.length() > 0){
                    // Clearing the filters makes the button a plain keyword search, even if this
                    // screen was opened with advanced filters in its extras.
                    gender = "";
                    job_level = "";
                    job_type = "";
                    countryKey = "";
                    sectionKey = "";
                    categoryKey = "";
                    industryKey = "";
                    hideSoftKeyboard(JobSeekerSearchActivity.this);
                    // The dialog must be shown before the request is enqueued, because every
                    // callback path calls dismiss on progressDialog.
                    callProgressDialog();
                    callAPIJobsSearch();
                } else {
                    Toast.makeText(context,"Please Enter Search Keywords",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Any extras start an immediate search with the passed filters. A missing key makes
        // Bundle.getString return null, and that null goes into the request unchanged. searchText
        // is still empty here, so this search uses filters only.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gender = bundle.getString("gender");
            job_level = bundle.getString("job_level");
            job_type = bundle.getString("job_type");
            gender = bundle.getString("gender");
            countryKey = bundle.getString("countryKey");
            sectionKey = bundle.getString("sectionKey");
            categoryKey = bundle.getString("categoryKey");
            industryKey = bundle.getString("industryKey");
            // Same order as the button path: dialog first, then the request.
            callProgressDialog();
            callAPIJobsSearch();
        }
    }

    //Hide Soft Keyboard
    private void hideSoftKeyboard(Activity activity) {
        // Hides the keyboard for the window of whichever view currently holds focus in the given
        // activity; the flags value 0 asks for no special hiding behaviour.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The toolbar's up arrow takes the same route as the back key and reports the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // A missing is_login value counts as logged in because the default is "1"; any other
        // stored value sends the user to MainActivity.
        String isLogin = pref.getString("is_login","1");
        Intent intent;
        if (isLogin.equals("1")){
            intent = new Intent(context, JobSeekerHomeActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // super.onBackPressed() is not called, so this activity finishes itself once the chosen
        // screen is started.
        startActivity(intent);
        finish();
    }

    public void callProgressDialog(){
        // A new dialog is created on each call and replaces the field, so the callbacks dismiss
        // only the most recent one.
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Called by the refresh layout on a pull gesture; it reruns the last query with the stored
     * keyword and filters, and whichever callback arrives stops the spinner.
     */
    @Override
    public void onRefresh() {
        recyclerView.setHasFixedSize(true);
        jobSearchAdapter = new JobSearchAdapter(context,searchJobList);
        callProgressDialog();
        callAPIJobsSearch();
    }

    /**
     * Both branches gather the same values and parse responses the same way; they differ only in
     * the endpoint, and only the logged-in one sends loginToken. Values are copied from the fields
     * when the call is built, so changing a field while the request is in flight does not change
     * what is sent.
     */
    private void callAPIJobsSearch() {
        String isLogin = pref.getString("is_login","1");
        if (isLogin.equals("1")){
            String mDefineIdentifier     = Constant.definedIdentifier;
            String mScreenFrom           = "2";
            // A new FirebaseInstanceIDService is created only to call these helpers for the device
            // id and the token checker id.
            String mDeviceID             = new FirebaseInstanceIDService().getAndroidDeviceID(context);
            String mTokenCheckerId       = new FirebaseInstanceIDService().getTokenCheckerId(context);
            String mAppLang              = Constant.appLanguage;
            //------------------Data Search------------------------
            String mSearchText          = searchText;
            String mGender              = gender;
            String mJobLevel            = job_level;
            String mJobType             = job_type;
            String mCountry             = countryKey;
            String mSection             = sectionKey;
            String mCategory            = categoryKey;
            String mIndustry            = industryKey;

            // Arguments are positional, so their order must match the order of the
            // jobSearchWithLogin parameters, with the Bearer token between the token checker id
            // and the language.
            Call<ResponseBody> call = apiInterface.jobSearchWithLogin(mDefineIdentifier,mScreenFrom,mDeviceID,mTokenCheckerId,
                    loginToken,mAppLang,mSearchText,mGender,mJobLevel,mJobType,mCountry,mSection,mCategory,mIndustry);

            // Retrofit runs the request off the main thread and, on Android, delivers these
            // callbacks on the main thread, which is why they can change views directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The refresh spinner is stopped first, so it stops on every response,
                        // including ones that throw later in parsing.
                        swipeRefreshLayout.setRefreshing(false);
                        // Only HTTP 2xx responses are parsed. Other responses dismiss the dialog
                        // and store the parsed error in apiError, and the list and the no-data
                        // text stay as they were.
                        if (response.isSuccessful()) {

                            // string() consumes the body, so it can be read only once.
                            String responseOfJobDetail = response.body().string();

                            JSONObject jsonObject = new JSONObject(responseOfJobDetail);
                            // The status_code inside the JSON decides the outcome, separately from
                            // the HTTP status. getString throws if message is absent, so a body
                            // without it ends in the catch below like any other parse failure.
                            int status_code       = jsonObject.getInt("status_code");
                            jsonObject.getString("message");

                            if (status_code == 200) {
                                // Clearing before parsing means the list holds only this
                                // response's jobs; if parsing fails partway, jobs parsed before
                                // the failing item stay in the list while the catch hides the list
                                // view.
                                searchJobList.clear();
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                JSONArray jobArray = dataObject.getJSONArray("JobsInfo");
                                // Every key read below, and the nested contact and company
                                // objects, must be present in each item; a single missing key
                                // throws a JSONException and drops the whole result into the
                                // catch.
                                for (int jobIndex = 0; jobIndex < jobArray.length(); jobIndex++) {
                                    JSONObject jobObjectItem = jobArray.getJSONObject(jobIndex);

                                    DetailsJobDescriptionModel listItemModel = new DetailsJobDescriptionModel();

                                    // Android's getInt also accepts a numeric string and throws
                                    // for a value that cannot be read as a number.
                                    int job_id                        = jobObjectItem.getInt("job_id");
                                    int employer_id                   = jobObjectItem.getInt("employer_id");
                                    String company_logo               = jobObjectItem.getString("company_logo");
                                    String job_title                  = jobObjectItem.getString("job_title");
                                    Log.d("TAG", "Job Title :"+job_title);
                                    String company_name               = jobObjectItem.getString("company_name");
                                    String applied_on                 = jobObjectItem.getString("applied_on");
                                    String job_experience_year_from   = jobObjectItem.getString("job_experience_year_from");
                                    String job_experience_year_to     = jobObjectItem.getString("job_experience_year_to");
                                    String work_location_division     = jobObjectItem.getString("work_location_division");
                                    String application_deadline       = jobObjectItem.getString("application_deadline");
                                    Log.d("TAG", "Application Deadline: "+application_deadline);
                                    String posted_on                  = jobObjectItem.getString("posted_on");
                                    String read_status                = jobObjectItem.getString("read_status");

                                    //Job Detail Page
                                    String job_descriptions           = jobObjectItem.getString("job_descriptions");
                                    String experience_requirements    = jobObjectItem.getString("experience_requirements");
                                    String job_requirements           = jobObjectItem.getString("job_requirements");
                                    String job_industry_title         = jobObjectItem.getString("job_industry_title");
                                    String show_company_address       = jobObjectItem.getString("show_company_address");
                                    // This local gender holds the job's own value and shadows the
                                    // gender filter field inside the loop, so the filter sent on
                                    // the next refresh is unchanged.
                                    String gender                     = jobObjectItem.getString("gender");
                                    String show_alternative_name_checkbox   = jobObjectItem.getString("show_alternative_name_checkbox");
                                    String apply_instruction_coverletter    = jobObjectItem.getString("apply_instruction_coverletter");

                                    listItemModel.setJob_id(job_id);
                                    listItemModel.setEmployer_id(employer_id);
                                    listItemModel.setCompany_logo(company_logo);
                                    listItemModel.setJob_title(job_title);
                                    listItemModel.setCompany_name(company_name);
                                    listItemModel.setApplied_on(applied_on);
                                    listItemModel.setJob_experience_year_from(job_experience_year_from);
                                    listItemModel.setJob_experience_year_to(job_experience_year_to);
                                    listItemModel.setWork_location_division(work_location_division);
                                    listItemModel.setApplication_deadline(application_deadline);
                                    listItemModel.setPosted_on(posted_on);
                                    listItemModel.setRead_status(read_status);

                                    //Job Detail Page
                                    listItemModel.setJob_descriptions(job_descriptions);
                                    listItemModel.setExperience_requirements(experience_requirements);
                                    listItemModel.setJob_requirements(job_requirements);
                                    listItemModel.setJob_industry_title(job_industry_title);
                                    listItemModel.setShow_company_address(show_company_address);
                                    listItemModel.setGender(gender);
                                    listItemModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                    listItemModel.setApply_instruction_coverletter(apply_instruction_coverletter);


                                    //Company Address and Description
                                    JSONObject contactObject = jobObjectItem.getJSONObject("contact");
                                    // Address and company description come from nested objects
                                    // rather than from the job item itself.
                                    listItemModel.setAddress(contactObject.getString("address"));
                                    JSONObject companyObject = jobObjectItem.getJSONObject("company");
                                    listItemModel.setCompany_description(companyObject.getString("company_description"));

                                    searchJobList.add(listItemModel);
                                }

                                // Example: a JobsInfo array of 3 items gives size 3, so the list
                                // is shown and the count text reads "3"; an empty array gives size
                                // 0 and shows the no-data text instead.
                                if (searchJobList != null && searchJobList.size() > 0) {
                                    // A new adapter over the same list and a new layout manager
                                    // are set each time, so the list is rebuilt from its start
                                    // rather than updated in place.
                                    jobSearchAdapter = new JobSearchAdapter(context, searchJobList);
                                    progressDialog.dismiss();
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(jobSearchAdapter);
                                    jobSearchAdapter.notifyDataSetChanged();
                                    idTxtNoDataArea.setVisibility(View.GONE);
                                    // The count shown is the number of items parsed from this
                                    // response.
                                    idTextTotalSearchJob.setText(String.valueOf(searchJobList.size()));
                                } else {
                                    progressDialog.dismiss();
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A body status other than 200 is shown the same way as an empty
                                // result.
                                progressDialog.dismiss();
                                swipeRefreshLayout.setVisibility(View.GONE);
                                idTxtNoDataArea.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressDialog.dismiss();
                            apiError = RetrofitErrorUtils.parseError(response);
                        }

                    } catch (Exception e) {
                        // Any exception, such as malformed JSON, a missing key or a failed body
                        // read, ends in the no-data state; the spinner was already stopped at the
                        // top of the try.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        swipeRefreshLayout.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures such as no connection or a timeout show the no-data state;
                    // the spinner is stopped here because onResponse never runs on this path.
                    progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                    // apiError gets a default error and takes nothing from the throwable t.
                    apiError = new RetrofitAPIError();
                    apiError.defaultError();
                    call.cancel();
                }
            });
        } else {
            // Anonymous branch: same values as above without the authorization token, sent through
            // jobSearch instead of jobSearchWithLogin.
            String mDefineIdentifier     = Constant.definedIdentifier;
            String mScreenFrom           = "2";
            String mDeviceID             = new FirebaseInstanceIDService().getAndroidDeviceID(context);
            String mTokenCheckerId       = new FirebaseInstanceIDService().getTokenCheckerId(context);
            String mAppLang              = Constant.appLanguage;
            //------------------Data Search------------------------
            String mSearchText          = searchText;
            String mGender              = gender;
            String mJobLevel            = job_level;
            String mJobType             = job_type;
            String mCountry             = countryKey;
            String mSection             = sectionKey;
            String mCategory            = categoryKey;
            String mIndustry            = industryKey;

            Call<ResponseBody> call = apiInterface.jobSearch(mDefineIdentifier,mScreenFrom,mDeviceID,mTokenCheckerId,mAppLang,
                    mSearchText,mGender,mJobLevel,mJobType,mCountry,mSection,mCategory,mIndustry);

            // Handles the response the same way as the logged-in callback, except that the count
            // text is set before the adapter is built.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Stopped first for the same reason as in the logged-in callback, so that
                        // every response ends the refresh gesture.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {

                            String responseOfJobDetail = response.body().string();

                            JSONObject jsonObject = new JSONObject(responseOfJobDetail);
                            int status_code       = jsonObject.getInt("status_code");
                            jsonObject.getString("message");

                            // As in the other branch, only a body status of 200 fills the list;
                            // any other value shows the no-data text below.
                            if (status_code == 200) {
                                searchJobList.clear();
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                JSONArray jobArray = dataObject.getJSONArray("JobsInfo");
                                for (int jobIndex = 0; jobIndex < jobArray.length(); jobIndex++) {
                                    JSONObject jobObjectItem = jobArray.getJSONObject(jobIndex);

                                    DetailsJobDescriptionModel listItemModel = new DetailsJobDescriptionModel();

                                    int job_id                        = jobObjectItem.getInt("job_id");
                                    int employer_id                   = jobObjectItem.getInt("employer_id");
                                    String company_logo               = jobObjectItem.getString("company_logo");
                                    String job_title                  = jobObjectItem.getString("job_title");
                                    Log.d("TAG", "Job Title :"+job_title);
                                    String company_name               = jobObjectItem.getString("company_name");
                                    String applied_on                 = jobObjectItem.getString("applied_on");
                                    String job_experience_year_from   = jobObjectItem.getString("job_experience_year_from");
                                    String job_experience_year_to     = jobObjectItem.getString("job_experience_year_to");
                                    String work_location_division     = jobObjectItem.getString("work_location_division");
                                    String application_deadline       = jobObjectItem.getString("application_deadline");
                                    Log.d("TAG", "Application Deadline: "+application_deadline);
                                    String posted_on                  = jobObjectItem.getString("posted_on");
                                    String read_status                = jobObjectItem.getString("read_status");

                                    //Job Detail Page
                                    String job_descriptions           = jobObjectItem.getString("job_descriptions");
                                    String experience_requirements    = jobObjectItem.getString("experience_requirements");
                                    String job_requirements           = jobObjectItem.getString("job_requirements");
                                    String job_industry_title         = jobObjectItem.getString("job_industry_title");
                                    String show_company_address       = jobObjectItem.getString("show_company_address");
                                    // Shadows the gender filter field here as well, so the filter
                                    // sent on the next refresh keeps its value.
                                    String gender                     = jobObjectItem.getString("gender");
                                    String show_alternative_name_checkbox   = jobObjectItem.getString("show_alternative_name_checkbox");
                                    String apply_instruction_coverletter    = jobObjectItem.getString("apply_instruction_coverletter");

                                    listItemModel.setJob_id(job_id);
                                    listItemModel.setEmployer_id(employer_id);
                                    listItemModel.setCompany_logo(company_logo);
                                    listItemModel.setJob_title(job_title);
                                    listItemModel.setCompany_name(company_name);
                                    listItemModel.setApplied_on(applied_on);
                                    listItemModel.setJob_experience_year_from(job_experience_year_from);
                                    listItemModel.setJob_experience_year_to(job_experience_year_to);
                                    listItemModel.setWork_location_division(work_location_division);
                                    listItemModel.setApplication_deadline(application_deadline);
                                    listItemModel.setPosted_on(posted_on);
                                    listItemModel.setRead_status(read_status);

                                    //Job Detail Page
                                    listItemModel.setJob_descriptions(job_descriptions);
                                    listItemModel.setExperience_requirements(experience_requirements);
                                    listItemModel.setJob_requirements(job_requirements);
                                    listItemModel.setJob_industry_title(job_industry_title);
                                    listItemModel.setShow_company_address(show_company_address);
                                    listItemModel.setGender(gender);
                                    listItemModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                    listItemModel.setApply_instruction_coverletter(apply_instruction_coverletter);


                                    //Company Address and Description
                                    JSONObject contactObject = jobObjectItem.getJSONObject("contact");
                                    listItemModel.setAddress(contactObject.getString("address"));
                                    JSONObject companyObject = jobObjectItem.getJSONObject("company");
                                    listItemModel.setCompany_description(companyObject.getString("company_description"));

                                    searchJobList.add(listItemModel);
                                }

                                // Same rule as the logged-in branch: at least one parsed job shows
                                // the list and its count, and none shows the no-data text.
                                if (searchJobList != null && searchJobList.size() > 0) {
                                    idTextTotalSearchJob.setText(String.valueOf(searchJobList.size()));
                                    jobSearchAdapter = new JobSearchAdapter(context, searchJobList);
                                    progressDialog.dismiss();
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(jobSearchAdapter);
                                    jobSearchAdapter.notifyDataSetChanged();
                                    idTxtNoDataArea.setVisibility(View.GONE);
                                } else {
                                    progressDialog.dismiss();
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                                }
                            } else {
                                progressDialog.dismiss();
                                swipeRefreshLayout.setVisibility(View.GONE);
                                idTxtNoDataArea.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-2xx responses keep the previous on-screen state apart from
                            // closing the dialog.
                            progressDialog.dismiss();
                            apiError = RetrofitErrorUtils.parseError(response);
                        }

                    } catch (Exception e) {
                        // Same catch-all as the logged-in branch: any parse or read error closes
                        // the dialog and shows the no-data text.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        swipeRefreshLayout.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Closes the dialog, stops the spinner and shows the no-data text, as the
                    // logged-in failure handler does.
                    progressDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                    apiError = new RetrofitAPIError();
                    apiError.defaultError();
                    call.cancel();
                }
            });
        }
    }
}
