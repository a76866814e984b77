/*
 * Loads the signed-in job seeker's applied jobs from the server and shows them in a vertical list
 * with a pull-to-refresh spinner. onCreateView reads the saved login token from shared
 * preferences, builds a bearer header and an adapter over appliedJobList, then posts the first
 * load. goToJobSeekerAppliedJobs enqueues the request. Its callback clears and refills
 * appliedJobList from the JSON, then attaches the adapter and shows the list, or shows the no-data
 * text when the result is empty, unsuccessful or unparsable. Each time the fragment becomes
 * visible it is detached and reattached, which rebuilds the view and starts a fresh load.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekAppliedJobAdapter;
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

public class JobSeekersAppliedJobsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private OnFragmentInteractionListener mListener;
    Context context;
    JobSeekAppliedJobAdapter jobSeekAppliedJobAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    TextView idTxtNoDataArea;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;
    List<DetailsJobDescriptionModel> appliedJobList;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Holds the raw login token from preferences. If none is stored it stays null and the header
     * built from it reads "Bearer null".
     */
    String token=null;
    /**
     * Passed as a String to every adapter this fragment builds.
     */
    String isApplied="1";
    String loginToken;

    public JobSeekersAppliedJobsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment carries no Bundle and gets its state only from
     * preferences and the server.
     */
    public static JobSeekersAppliedJobsFragment newInstance() {
        JobSeekersAppliedJobsFragment fragment = new JobSeekersAppliedJobsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_job_seekers_applied_jobs, container, false);
        // The application context is used for the adapter and the layout manager built later, not
        // the activity.
        context=getActivity().getApplicationContext();

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), FragmentActivity.MODE_PRIVATE);
        editor = pref.edit();
        token= pref.getString("loginToken",null);
        editor.apply();
        // Built once per view creation, so a token saved after this point is not seen until the
        // view is rebuilt.
        loginToken="Bearer "+ token;
        recyclerView = (RecyclerView)view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = (TextView)view.findViewById(R.id.idTxtNoDataArea);
        // Hidden until a response decides between list and no-data text.
        idTxtNoDataArea.setVisibility(View.GONE);

        appliedJobList=new ArrayList<DetailsJobDescriptionModel>();
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        // The adapter is built over appliedJobList, which the response callback clears and refills
        // in place rather than replacing.
        jobSeekAppliedJobAdapter = new JobSeekAppliedJobAdapter(context, appliedJobList,isApplied);
        swipeRefreshLayout.setOnRefreshListener(this);



        // Posting defers the first load until the layout is attached, then turns the spinner on
        // before the request starts.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        goToJobSeekerAppliedJobs();
                                    }
                                }
        );

        return view;
    }

    @Override
    public void onRefresh() {
        recyclerView.setHasFixedSize(true);
        jobSeekAppliedJobAdapter = new JobSeekAppliedJobAdapter(context, appliedJobList,isApplied);
        goToJobSeekerAppliedJobs();

    }

    /**
     * Becoming visible in a pager detaches and reattaches this fragment, which destroys and
     * recreates its view, so onCreateView runs again and posts a new load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }
    /**
     * Sends the request with the app identifier, "2", the device id, a token from
     * FirebaseInstanceIDService, the bearer header and the app language. The result arrives on the
     * callback below.
     */
    private void goToJobSeekerAppliedJobs() {
        String android_device_id=new FirebaseInstanceIDService().getAndroidDeviceID(context);
        // This local token shadows the field. The field is the login token, already folded into
        // loginToken.
        String token=new FirebaseInstanceIDService().getTokenCheckerId(context);
        final Call<ResponseBody> responseCall = apiInterface.jobseekerAppliedJobs(Constant.definedIdentifier,
                "2",
                android_device_id,
                token,
                loginToken,
                Constant.appLanguage);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject_response;
                    // The spinner is stopped first, so every response path, including parse
                    // failures, ends the refresh.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        jsonObject_response = new JSONObject(jsonData);
                        // A missing or non-integer status_code throws and ends in the catch, which
                        // shows the no-data text.
                        final int status_code = jsonObject_response.getInt("status_code");
                        // Clearing before the switch means any status other than 200 leaves the
                        // list empty, so the no-data text is shown.
                        appliedJobList.clear();
                            switch (status_code) {
                                case 200:
                                    JSONObject jsonObject_data = jsonObject_response.getJSONObject("data");
                                    // Each element of jobsInfo becomes one model. For example,
                                    // three objects give three rows.
                                    JSONArray jsonArray_jobsInfo = jsonObject_data.getJSONArray("jobsInfo");
                                    for (int i = 0; i < jsonArray_jobsInfo.length(); i++) {
                                        JSONObject jsonObjectJobs = jsonArray_jobsInfo.getJSONObject(i);
                                        DetailsJobDescriptionModel detailsJobDescriptionModel = new DetailsJobDescriptionModel();

                                        // Every key read here is required. One missing key throws
                                        // mid-loop, and the catch then hides the list even though
                                        // earlier jobs were already added.
                                        int job_id = jsonObjectJobs.getInt("job_id");
                                        int employer_id = jsonObjectJobs.getInt("employer_id");
                                        String company_logo = jsonObjectJobs.getString("company_logo");
                                        String job_title = jsonObjectJobs.getString("job_title");
                                        String company_name = jsonObjectJobs.getString("company_name");
                                        String applied_on = jsonObjectJobs.getString("applied_on");
                                        String job_experience_year_from = jsonObjectJobs.getString("job_experience_year_from");
                                        String job_experience_year_to = jsonObjectJobs.getString("job_experience_year_to");
                                        String work_location_division = jsonObjectJobs.getString("work_location_division");
                                        String application_deadline = jsonObjectJobs.getString("application_deadline");
                                        String posted_on = jsonObjectJobs.getString("posted_on");
                                        String read_status = jsonObjectJobs.getString("read_status");
                                        String job_descriptions = jsonObjectJobs.getString("job_descriptions");
                                        String experience_requirements = jsonObjectJobs.getString("experience_requirements");
                                        String job_requirements = jsonObjectJobs.getString("job_requirements");
                                        String job_industry_title = jsonObjectJobs.getString("job_industry_title");
                                        String show_company_address = jsonObjectJobs.getString("show_company_address");
                                        String gender = jsonObjectJobs.getString("gender");
                                        String show_alternative_name_checkbox = jsonObjectJobs.getString("show_alternative_name_checkbox");
                                        String apply_instruction_coverletter = jsonObjectJobs.getString("apply_instruction_coverletter");

                                        detailsJobDescriptionModel.setJob_id(job_id);
                                        detailsJobDescriptionModel.setEmployer_id(employer_id);
                                        detailsJobDescriptionModel.setCompany_logo(company_logo);
                                        detailsJobDescriptionModel.setJob_title(job_title);
                                        detailsJobDescriptionModel.setCompany_name(company_name);
                                        detailsJobDescriptionModel.setApplied_on(applied_on);
                                        detailsJobDescriptionModel.setJob_experience_year_from(job_experience_year_from);
                                        detailsJobDescriptionModel.setJob_experience_year_to(job_experience_year_to);
                                        detailsJobDescriptionModel.setWork_location_division(work_location_division);
                                        detailsJobDescriptionModel.setApplication_deadline(application_deadline);
                                        detailsJobDescriptionModel.setPosted_on(posted_on);
                                        detailsJobDescriptionModel.setRead_status(read_status);
                                        detailsJobDescriptionModel.setJob_descriptions(job_descriptions);
                                        detailsJobDescriptionModel.setExperience_requirements(experience_requirements);
                                        detailsJobDescriptionModel.setJob_requirements(job_requirements);
                                        detailsJobDescriptionModel.setJob_industry_title(job_industry_title);
                                        detailsJobDescriptionModel.setShow_company_address(show_company_address);
                                        detailsJobDescriptionModel.setGender(gender);
                                        detailsJobDescriptionModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                        detailsJobDescriptionModel.setApply_instruction_coverletter(apply_instruction_coverletter);

                                        // Each job must also carry nested contact and company
                                        // objects. Only their address and company_description are
                                        // kept.
                                        detailsJobDescriptionModel.setAddress(jsonObjectJobs.getJSONObject("contact").getString("address"));
                                        detailsJobDescriptionModel.setCompany_description(jsonObjectJobs.getJSONObject("company").getString("company_description"));

                                        appliedJobList.add(detailsJobDescriptionModel);
                                    }
                                    break;
                    }
                        // For example, an empty jobsInfo array with status 200 still reaches the
                        // else branch and shows the no-data text.
                        if (!appliedJobList.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new layout manager and the current adapter field are attached on
                            // each non-empty result. This picks up the adapter that onRefresh
                            // replaced.
                            linearLayoutManager=new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(jobSeekAppliedJobAdapter);
                            jobSeekAppliedJobAdapter.notifyDataSetChanged();

                            idTxtNoDataArea.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // On a non-2xx response the error is parsed and the no-data text is shown
                        // instead of the list.
                        apiError = RetrofitErrorUtils.parseError(response);
                        recyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or in reading the body lands here. The spinner has
                    // already been stopped above.
                    e.printStackTrace();
                    recyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request could not complete or the response could not be read.
                // The list is hidden and the no-data text is shown.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                // The default error is stored in apiError. This class does not read it afterwards.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }


    /**
     * Forwards the URI only while a listener is set. After onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the host once the fragment leaves its
        // activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
