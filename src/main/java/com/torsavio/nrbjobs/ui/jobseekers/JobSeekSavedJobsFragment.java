/*
 * Shows a job seeker's saved jobs in a RecyclerView, and a swipe-to-refresh gesture reloads them
 * from the server. onCreateView reads the stored login token into a bearer header, builds one
 * adapter over the shared savedJobsList and posts the first load. onRefresh starts the load again,
 * and so does each return of the fragment to visibility. goToJobSeekerSavedJobs sends the request
 * through Retrofit, and its callback turns each entry of the JSON reply into a
 * DetailsJobDescriptionModel, taking the address and company description from nested objects. The
 * callback then shows the list or the no-data text and stops the spinner.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekSavedJobsAdapter;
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

public class JobSeekSavedJobsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private OnFragmentInteractionListener mListener;
    LinearLayoutManager linearLayoutManager;
    RecyclerView idRecyclerView;

    Context context;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;

    /**
     * One list instance, filled in place by each reply. The adapter from onCreateView and any
     * adapter made in onRefresh both wrap this same list, so notifyDataSetChanged after a refill
     * shows the new entries.
     */
    List<DetailsJobDescriptionModel> savedJobsList;
    JobSeekSavedJobsAdapter jobSeekSavedJobsAdapter;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView idTxtNoDataArea;
    String token=null;
    /**
     * "Bearer " plus the stored token, fixed when the view is created; with no stored token, the
     * concatenation gives "Bearer null".
     */
    String loginToken;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static JobSeekSavedJobsFragment newInstance() {
        JobSeekSavedJobsFragment fragment = new JobSeekSavedJobsFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_seek_saved_jobs, container, false);

        context                 = this.getActivity().getApplicationContext();
        apiInterface            = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref 					= getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), getActivity().MODE_PRIVATE);
        editor 					= pref.edit();

        // Returns null when no login token has been stored; no edits are made before apply.
        token                       = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+ token;
        //Assign Elements
        idRecyclerView          = view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea         = view.findViewById(R.id.idTxtNoDataArea);
        idTxtNoDataArea.setVisibility(View.GONE);

        savedJobsList           = new ArrayList<>();
        // Created before any request, so the first non-empty reply can attach this adapter and
        // refresh it in place.
        jobSeekSavedJobsAdapter = new JobSeekSavedJobsAdapter(context, savedJobsList);

        //It will refresh Recycler List View
        swipeRefreshLayout      = view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load happens only through this runnable. It runs once the view is attached and
        // shows the spinner before the request is enqueued.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobSeekerSavedJobs();
            }
        });

        return view;
    }
    @Override
    public void onRefresh() {
        // Runs on the swipe gesture. The new adapter wraps the same list and becomes the one that
        // onResponse attaches when the reply holds entries.
        idRecyclerView.setHasFixedSize(true);
        jobSeekSavedJobsAdapter = new JobSeekSavedJobsAdapter(context, savedJobsList);
        goToJobSeekerSavedJobs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible detaches and reattaches the fragment, which rebuilds its view;
        // onCreateView then runs again, rereads the token and posts a fresh load.
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    /**
     * Builds the request from the device id, a token checker id from FirebaseInstanceIDService,
     * the bearer header and the app language; the local token shadows the field and carries a
     * different value. Retrofit's enqueue delivers the callbacks on the Android main thread, where
     * the views are changed.
     */
    private void goToJobSeekerSavedJobs() {

        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :"+ android_device_id);
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> savedJobBack =
                apiInterface.jobseekerSavedJobs(
                        Constant.definedIdentifier,
                        "2",
                        android_device_id,
                        token,
                        loginToken,
                        Constant.appLanguage
                );
        savedJobBack.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse (Call < ResponseBody > call, Response<ResponseBody> response) {
                try {

                    // Stopped first inside the try, so parsing errors below still end the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {

                        String responseStringData = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(responseStringData);

                        // Cleared before parsing. If an entry fails midway, the list keeps the
                        // entries already added, but the catch block hides the RecyclerView.
                        savedJobsList.clear();

                        JSONObject jData           = jsonRootObject.getJSONObject("data");
                        // A missing data or savedJobs key throws a JSONException, which the catch
                        // block turns into the no-data state.
                        JSONArray jsonArray         = jData.getJSONArray("savedJobs");

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);

                            DetailsJobDescriptionModel jobDetaislModel = new DetailsJobDescriptionModel();
                            // Every key is read with a get method that throws when it is absent,
                            // so one entry lacking any of these fields discards the whole reply.
                            int job_id                  = jsonObject.getInt("job_id");
                            String applied_on           = jsonObject.getString("applied_on");
                            String company_logo         = jsonObject.getString("company_logo");
                            String job_title            = jsonObject.getString("job_title");

                            Log.d("TAG", "JOB TITLE: "+ job_title);

                            String company_name             = jsonObject.getString("company_name");
                            String application_deadline     = jsonObject.getString("application_deadline");
                            String job_experience_year_from = jsonObject.getString("job_experience_year_from");
                            String job_experience_year_to   = jsonObject.getString("job_experience_year_to");
                            String posted_on                = jsonObject.getString("posted_on");
                            String read_status              = jsonObject.getString("read_status");
                            String job_descriptions         = jsonObject.getString("job_descriptions");
                            String experience_requirements  = jsonObject.getString("experience_requirements");
                            String job_requirements         = jsonObject.getString("job_requirements");
                            String job_industry_title              = jsonObject.getString("job_industry_title");
                            String gender                  = jsonObject.getString("gender");
                            String show_company_address          = jsonObject.getString("show_company_address");
                            String show_alternative_name_checkbox                  = jsonObject.getString("show_alternative_name_checkbox");
                            String apply_instruction_coverletter          = jsonObject.getString("apply_instruction_coverletter");
                            // Throws when is_applied is absent or cannot be read as a boolean,
                            // which again sends the whole reply to the catch block.
                            boolean is_applied          = jsonObject.getBoolean("is_applied");

                            jobDetaislModel.setJob_id(job_id);
                            jobDetaislModel.setApplied_on(applied_on);
                            jobDetaislModel.setCompany_logo(company_logo);
                            jobDetaislModel.setJob_title(job_title);
                            jobDetaislModel.setCompany_name(company_name);
                            jobDetaislModel.setApplication_deadline(application_deadline);
                            jobDetaislModel.setJob_experience_year_from(job_experience_year_from);
                            jobDetaislModel.setJob_experience_year_to(job_experience_year_to);
                            jobDetaislModel.setPosted_on(posted_on);
                            jobDetaislModel.setRead_status(read_status);
                            jobDetaislModel.setJob_descriptions(job_descriptions);
                            jobDetaislModel.setExperience_requirements(experience_requirements);
                            jobDetaislModel.setJob_requirements(job_requirements);
                            jobDetaislModel.setJob_industry_title(job_industry_title);
                            jobDetaislModel.setGender(gender);
                            jobDetaislModel.setShow_company_address(show_company_address);
                            jobDetaislModel.setIs_applied(is_applied);
                            jobDetaislModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);


                            jobDetaislModel.setApply_instruction_coverletter(apply_instruction_coverletter);
                            // The address and company description come from the nested contact and
                            // company objects; if either object or its key is missing, the whole
                            // parse ends.
                            JSONObject objAddress =  jsonObject.getJSONObject("contact");
                            String address      =   objAddress.getString("address");
                            jobDetaislModel.setAddress(address);
                            JSONObject objAbout =  jsonObject.getJSONObject("company");
                            String company_description = objAbout.getString("company_description");
                            jobDetaislModel.setCompany_description(company_description);

                            savedJobsList.add(jobDetaislModel);

                        }
                        //Received Data Checker
                        if (savedJobsList.size() > 0){

                            //Data Available
                            idRecyclerView.setVisibility(View.VISIBLE);
                            linearLayoutManager = new LinearLayoutManager(context);
                            idRecyclerView.setLayoutManager(linearLayoutManager);
                            // Attached again on each non-empty reply, so after a refresh the
                            // adapter from onRefresh takes over from the one built in
                            // onCreateView.
                            idRecyclerView.setAdapter(jobSeekSavedJobsAdapter);
                            jobSeekSavedJobsAdapter.notifyDataSetChanged();
                            idTxtNoDataArea.setVisibility(View.GONE);

                        }else{

                            idRecyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }
                    } else {
                       // On a non-2xx status the parsed error is stored and the no-data text is
                       // shown instead of the list.
                       apiError= RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        idRecyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception from reading the body or from the JSON lands here and ends in
                    // the no-data state.
                    e.printStackTrace();
                    idRecyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A failure without an HTTP response stops the spinner, hides the list and stores
                // a default error.
                swipeRefreshLayout.setRefreshing(false);
                idRecyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
               Log.d("TAG", "API Response failed");
                call.cancel();

            }

        });

    }
    /**
     * Forwards the uri only while mListener is set; onDetach sets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
