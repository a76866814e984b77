/*
 * Fetches the signed-in job seeker's shortlisted jobs from the server and shows them in a
 * pull-to-refresh list, or a no-data message when there is nothing to show. onCreateView reads the
 * stored login token, wires up the views and an adapter built on the fragment's list, then posts
 * the first load. Swiping down calls onRefresh, which runs the same load. goToJobSeekerShortListed
 * enqueues the request, and its callback refills the shared list from the response JSON and
 * switches between the list and the message. Becoming visible re-attaches the fragment, which
 * rebuilds the view and so loads again.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekShortListedAdapter;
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

/**
 * Implements the refresh listener itself so that swipeRefreshLayout can be handed this fragment in
 * setOnRefreshListener.
 */
public class JobSeekShortListedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Holds the parsed rows. The same list object is passed to every adapter built here, and the
     * response callback clears and refills it in place.
     */
    List<DetailsJobDescriptionModel> jobSeekShortList;
    TextView idTxtNoDataArea;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    LinearLayoutManager linearLayoutManager;
    JobSeekShortListedAdapter jobSeekShortListedAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    // preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw token read from preferences; it is null when none was saved under "loginToken".
     */
    String token = null;
    /**
     * Authorization header value sent with each request, formed as "Bearer " plus the token. With
     * no saved token, the concatenation gives the text "Bearer null".
     */
    String loginToken;

    private OnFragmentInteractionListener mListener;

    public JobSeekShortListedFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment needs no Bundle and the factory only calls the empty
     * constructor.
     */
    public static JobSeekShortListedFragment newInstance() {
        JobSeekShortListedFragment fragment = new JobSeekShortListedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_job_seek_short_listed, container, false);

        // The application context is what the adapters and the layout manager built later receive.
        context = getActivity().getApplicationContext();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), getActivity().MODE_PRIVATE);
        editor = pref.edit();
        // Read once per view creation, so the header built below reflects the token stored at that
        // moment.
        token = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+token;

        Toolbar toolbar = view.findViewById( R.id.toolbarID );

        recyclerView = view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = view.findViewById(R.id.idTxtNoDataArea);
        // Stays hidden until a response or failure decides whether there is anything to show.
        idTxtNoDataArea.setVisibility(View.GONE);

        jobSeekShortList = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // The adapter is created now but is attached to recyclerView only when a load returns at
        // least one row.
        jobSeekShortListedAdapter = new JobSeekShortListedAdapter(context, jobSeekShortList);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until after the view is returned, so setRefreshing(true)
        // shows the spinner. The callbacks turn it off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobSeekerShortListed();
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // Replaces the adapter with a new one over the same list. The new instance is the one
        // attached when the next non-empty result arrives.
        recyclerView.setHasFixedSize(true);
        jobSeekShortListedAdapter = new JobSeekShortListedAdapter(context, jobSeekShortList);
        goToJobSeekerShortListed();
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // Acts only when the page becomes visible, not when it is hidden.
        if (visible)
        {
            // re-attach the fragment so its view is rebuilt and the list reloaded
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Detaching and attaching destroys and recreates the view, so onCreateView runs again
            // and posts a fresh load with a new empty list and adapter.
            ft.detach(this).attach(this).commit();

        }
    }

    private void goToJobSeekerShortListed() {
        Log.d("API", "API Calling Started: " );
        // The device id and token checker id are read on every call, so each request carries their
        // current values.
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" +androidDeviceID);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // Only whether the device token exists is logged, never its value.
        System.out.println("device_token :" +(tokenCheckerId != null ? "[hidden]" : null));
        // Enqueued asynchronously; onResponse and onFailure run later on the main thread, which
        // lets them update views directly.
        apiInterface.jobseekerShortListed(Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The spinner stops on every response, before the body is checked, so
                            // it does not keep spinning after an error or a parse exception.
                            swipeRefreshLayout.setRefreshing(false);
                            if (response.isSuccessful()) {
                                String s = response.body().string();
                                JSONObject jsonObject = new JSONObject(s);
                                // The list is cleared only after the body parses as JSON, so a
                                // malformed body leaves the old rows in the list.
                                jobSeekShortList.clear();
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // Expects the shape {"data":{"shortListed":[...]}}. A missing key
                                // throws JSONException, which the catch below turns into the empty
                                // state.
                                JSONArray array = dataObject.getJSONArray("shortListed");
                                Log.d("TAG", "short list array size: " + array.length());
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    DetailsJobDescriptionModel detailsJobDescriptionModel = new DetailsJobDescriptionModel();
                                    String company_logo = "";
                                    String jobTitle = "";
                                    String company_name = "";
                                    String applied_on = "";
                                    String posted_on = "";
                                    String read_status = "";
                                    String job_descriptions = "";
                                    String experience_requirements = "";
                                    String job_requirements = "";
                                    String job_industry_title = "";
                                    String show_company_address = "";
                                    String sortlisted_on = "";
                                    String application_deadline = "";
                                    String gender = "";
                                    String show_alternative_name_checkbox = "";
                                    String apply_instruction_coverletter = "";
                                    String address = "";
                                    String company_description = "";

                                    // Every field is read with getString, which throws when the
                                    // key is absent. One row missing any field aborts the loop;
                                    // rows added before it stay in the list, but the catch block
                                    // hides the list.
                                    company_logo = object.getString("company_logo");
                                    jobTitle = object.getString("job_title");
                                    company_name = object.getString("company_name");
                                    applied_on = object.getString("applied_on");
                                    posted_on = object.getString("posted_on");
                                    read_status = object.getString("read_status");

                                    job_descriptions = object.getString("job_descriptions");
                                    experience_requirements = object.getString("experience_requirements");
                                    job_requirements = object.getString("job_requirements");
                                    job_industry_title = object.getString("job_industry_title");
                                    show_company_address = object.getString("show_company_address");
                                    sortlisted_on = object.getString("sortlisted_on");
                                    application_deadline = object.getString("application_deadline");
                                    gender = object.getString("gender");
                                    show_alternative_name_checkbox = object.getString("show_alternative_name_checkbox");
                                    apply_instruction_coverletter = object.getString("apply_instruction_coverletter");

                                    detailsJobDescriptionModel.setCompany_logo(company_logo);
                                    detailsJobDescriptionModel.setJob_title(jobTitle);
                                    detailsJobDescriptionModel.setCompany_name(company_name);
                                    detailsJobDescriptionModel.setSortlisted_on(sortlisted_on);
                                    detailsJobDescriptionModel.setApplied_on(applied_on);
                                    detailsJobDescriptionModel.setPosted_on(posted_on);
                                    detailsJobDescriptionModel.setRead_status(read_status);

                                    detailsJobDescriptionModel.setJob_descriptions(job_descriptions);
                                    detailsJobDescriptionModel.setExperience_requirements(experience_requirements);
                                    detailsJobDescriptionModel.setJob_requirements(job_requirements);
                                    detailsJobDescriptionModel.setJob_industry_title(job_industry_title);
                                    detailsJobDescriptionModel.setShow_company_address(show_company_address);
                                    detailsJobDescriptionModel.setApplication_deadline(application_deadline);

                                    detailsJobDescriptionModel.setGender(gender);
                                    detailsJobDescriptionModel.setShow_alternative_name_checkbox(show_alternative_name_checkbox);
                                    detailsJobDescriptionModel.setApply_instruction_coverletter(apply_instruction_coverletter);

                                    // contact object
                                    JSONObject contactObject = object.getJSONObject("contact");
                                    address = contactObject.getString("address");
                                    detailsJobDescriptionModel.setAddress(address);

                                    // company object
                                    JSONObject companyObject = object.getJSONObject("company");
                                    company_description = companyObject.getString("company_description");

                                    detailsJobDescriptionModel.setCompany_description(company_description);

                                    jobSeekShortList.add(detailsJobDescriptionModel);
                                }
                                // Example: three parsed rows give size 3, so the list is shown and
                                // the message hidden. Zero rows swap the two.
                                if (jobSeekShortList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE); // recycler view show data
                                    // A new layout manager is set on each non-empty result and
                                    // replaces the one from any earlier load.
                                    linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(jobSeekShortListedAdapter);
                                    jobSeekShortListedAdapter.notifyDataSetChanged();
                                    idTxtNoDataArea.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.GONE); //recycler view is empty
                                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The error is stored, and the same empty state as an empty
                                // result is shown.
                                apiError = RetrofitErrorUtils.parseError(response);
                                Log.d("TAG", "Unsuccessful");
                                recyclerView.setVisibility(View.GONE); //recycler view is empty
                                idTxtNoDataArea.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            recyclerView.setVisibility(View.GONE); //recycler view is empty
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network or conversion failure the spinner stops and the empty state
                        // is shown, the same as for an empty result.
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.setVisibility(View.GONE); //recycler view is empty
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        Log.d("TAG", "API Response failed");
                        call.cancel();
                    }
                });
    }



    /**
     * Forwards the Uri only when a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener when detached, so onButtonPressed stops forwarding after the
        // fragment leaves its activity.
        mListener = null;
    }

    /**
     * Callback contract for a host that receives the Uri passed through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
