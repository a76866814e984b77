/*
 * Fetches the employer-viewed entries for the logged-in job seeker and shows them in a
 * RecyclerView, or shows a no-data text when there are none or the request fails. resumeViewList
 * is created once and shared with the adapter, so goToJobSeekerResumeViewed clears and refills it
 * in place and then notifies the adapter. Loading starts from a runnable posted in onCreateView
 * and from swipe-to-refresh. When the fragment becomes visible, setUserVisibleHint detaches and
 * reattaches it, which rebuilds the view and so starts a fresh load.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerResumeViewedAdapter;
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

public class JobSeekerResumeViewedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String loginToken;
    String token = null;
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView idRecyclerView;
    JobSeekerResumeViewedAdapter jobSeekerResumeViewedAdapter;
    List<DetailsJobDescriptionModel> resumeViewList;
    LinearLayoutManager linearLayoutManager;

    private OnFragmentInteractionListener mListener;

    TextView idTxtNoDataArea;
    public JobSeekerResumeViewedFragment() {
    }

    public static JobSeekerResumeViewedFragment newInstance() {
        JobSeekerResumeViewedFragment fragment = new JobSeekerResumeViewedFragment();
        return fragment;    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_seeker_resume_viewed, container, false);
        // This is the application context rather than the activity, and it is used for the
        // adapter, the layout manager and the Firebase lookups.
        context = getActivity().getApplicationContext();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref =  getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference),Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken",null);
        editor.apply();
        // If no token is stored, the null becomes the text "Bearer null".
        loginToken = "Bearer "+token;
        idRecyclerView = rootView.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = rootView.findViewById(R.id.idTxtNoDataArea);
        // The no-data text stays hidden until a load either finishes empty or fails.
        idTxtNoDataArea.setVisibility(View.GONE);
        resumeViewList = new ArrayList<>();
        swipeRefreshLayout = rootView.findViewById(R.id.refresh);
        // The adapter wraps the same list instance that the response handler clears and refills.
        // It is attached to the recycler only when a load returns rows.
        jobSeekerResumeViewedAdapter = new JobSeekerResumeViewedAdapter(context, resumeViewList);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting waits until the view is attached, so the spinner can show before the first load
        // starts.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        goToJobSeekerResumeViewed();
                    }
                }
        );
        return rootView;
    }
    @Override
    public void onRefresh() {
        // The new adapter uses the same list and is attached on the next load that returns rows.
        // During a swipe the SwipeRefreshLayout already shows its own spinner.
        idRecyclerView.setHasFixedSize(true);
        jobSeekerResumeViewedAdapter = new JobSeekerResumeViewedAdapter(context, resumeViewList);
        goToJobSeekerResumeViewed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Detaching and reattaching recreates the view, so onCreateView runs again and posts
        // another load, which means each time the fragment becomes visible the data is fetched
        // again.
        if (isVisibleToUser) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commit();
        }
    }
    private void goToJobSeekerResumeViewed() {
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String firebaseAccessToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.jobseekerResumeViewed(Constant.definedIdentifier, "2", deviceId, firebaseAccessToken, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // This runs first, so every path through the try stops the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {

                        String responseValue = response.body().string();
                        JSONObject obj = new JSONObject(responseValue);
                        // The list is cleared only after the body parses as JSON, so a body that
                        // is not JSON throws before this point and leaves the earlier rows in the
                        // list while the catch hides the recycler.
                        resumeViewList.clear();
                        // Unlike the sent-messages load, there is no status_code check here.
                        // Success depends on the HTTP status and on data.employerViewed parsing.
                        JSONObject jsonObjectData = obj.getJSONObject("data");
                        JSONArray jsonArraymployerViewed = jsonObjectData.getJSONArray("employerViewed");

                        for (int i=0; i < jsonArraymployerViewed.length(); i++) {
                            JSONObject jsonobject = jsonArraymployerViewed.getJSONObject(i);
                            DetailsJobDescriptionModel resumeViewModel = new DetailsJobDescriptionModel();

                            // Each getString throws if its key is missing, which ends the loop.
                            // Entries added before that point stay in the list, but the catch
                            // hides them.
                            String companyLogo = jsonobject.getString("company_logo");
                            String companyName = jsonobject.getString("company_name");
                            String appliedOn = jsonobject.getString("applied_on");
                            String jobTitle = jsonobject.getString("job_title");
                            String postedDate = jsonobject.getString("posted_on");
                            String readStatus = jsonobject.getString("read_status");
                            String jobDescription = jsonobject.getString("job_descriptions");
                            String experienceRequirements = jsonobject.getString("experience_requirements");
                            String jobRequirements = jsonobject.getString("job_requirements");
                            String jobIndustryTitle = jsonobject.getString("job_industry_title");
                            String showCompanyAddress = jsonobject.getString("show_company_address");
                            String viewdOn = jsonobject.getString("viewed_on");
                            String applicationDeadline = jsonobject.getString("application_deadline");
                            String gender = jsonobject.getString("gender");
                            String showAlternativeName = jsonobject.getString("show_alternative_name_checkbox");
                            String coverLetter = jsonobject.getString("apply_instruction_coverletter");

                            // The nested contact and company objects are both required, and only
                            // address and company_description are taken from them.
                            JSONObject jsoncontactObj = jsonobject.getJSONObject("contact");
                            String companyAdress = jsoncontactObj.getString("address");

                            JSONObject jsonCompanyObj = jsonobject.getJSONObject("company");
                            String companyDescription = jsonCompanyObj.getString("company_description");

                            // job_id is read with getInt, so a value that cannot be converted to
                            // an int throws.
                            resumeViewModel.setJob_id(jsonobject.getInt("job_id"));
                            resumeViewModel.setCompany_logo(companyLogo);
                            resumeViewModel.setViewed_on(viewdOn);
                            resumeViewModel.setCompany_name(companyName);
                            resumeViewModel.setApplied_on(appliedOn);
                            resumeViewModel.setJob_title(jobTitle);
                            resumeViewModel.setPosted_on(postedDate);
                            resumeViewModel.setRead_status(readStatus);
                            resumeViewModel.setJob_descriptions(jobDescription);
                            resumeViewModel.setExperience_requirements(experienceRequirements);
                            resumeViewModel.setJob_requirements(jobRequirements);
                            resumeViewModel.setJob_industry_title(jobIndustryTitle);
                            resumeViewModel.setShow_company_address(showCompanyAddress);
                            resumeViewModel.setApplication_deadline(applicationDeadline);
                            resumeViewModel.setGender(gender);
                            resumeViewModel.setShow_alternative_name_checkbox(showAlternativeName);
                            resumeViewModel.setApply_instruction_coverletter(coverLetter);
                            resumeViewModel.setAddress(companyAdress);
                            resumeViewModel.setCompany_description(companyDescription);

                            resumeViewList.add(resumeViewModel);

                        }

                        // An empty array shows the no-data text instead of the recycler. Each load
                        // that returns rows installs a new layout manager and the adapter
                        // currently held.
                        if (!resumeViewList.isEmpty()) {
                            idRecyclerView.setVisibility(View.VISIBLE);
                            linearLayoutManager = new LinearLayoutManager(context);
                            idRecyclerView.setLayoutManager(linearLayoutManager);
                            idRecyclerView.setAdapter(jobSeekerResumeViewedAdapter);
                            jobSeekerResumeViewedAdapter.notifyDataSetChanged();
                            idTxtNoDataArea.setVisibility(View.GONE);
                        }else {
                            idRecyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // The parsed error is stored and logged. The spinner is already off,
                        // and the rows are hidden behind the no-data text.
                        idRecyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    idRecyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gives the same hidden-list state as a bad response, plus a
                // stored default error and a log line.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
