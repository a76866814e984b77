/*
 * Shows the resumes the jobseeker has emailed, loaded from the jobseekerResumeEmailed endpoint
 * into a RecyclerView, with a text area shown instead when nothing comes back or the load fails.
 * onCreateView reads the login token, wires the button that opens JobSeekerEmailResumeActivity,
 * and posts the first load. Pull-to-refresh and becoming visible trigger further loads.
 * resumeEmailList is shared state: the callback clears and refills it, and the adapter reads from
 * it, while spinner, list and empty-area visibility are all set from the callback.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekResumeEmailListAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeerResumeEmailItemModel;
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

public class JobSeekResumeEmailListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set to null in onDetach; onButtonPressed forwards to it only when it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    Context context;

    //interface
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    //for the prefarence purpouse
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String loginToken;
    /**
     * Shadowed inside goToJobSeekerResumeEmailed by a local token holding the token checker ID;
     * this field holds the stored login token.
     */
    String token = null;

    RecyclerView recyclerView;
    JobSeekResumeEmailListAdapter jobSeekResumeEmailListAdapter;
    List<JobSeerResumeEmailItemModel> resumeEmailList;
    LinearLayoutManager linearLayoutManager;

    //swipe refresh layout
    SwipeRefreshLayout swipeRefreshLayout;
    TextView idTxtNoDataArea;
    AppCompatButton idResumeEmailFloatingButton;

    public JobSeekResumeEmailListFragment() {
    }

    public static JobSeekResumeEmailListFragment newInstance() {
        JobSeekResumeEmailListFragment fragment = new JobSeekResumeEmailListFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_seek_resume_email_list, container, false);

        //retrofit
        context = getActivity().getApplicationContext();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        //token collect from sharedPrefarence
        pref = getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // With no stored token, getString returns null and this becomes "Bearer null", which the
        // request still sends.
        loginToken = "Bearer " + token;

        //listView
        recyclerView = view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = view.findViewById(R.id.idTxtNoDataArea);

        //set empty area
        idTxtNoDataArea.setVisibility(View.GONE);
        resumeEmailList = new ArrayList<>();
        idResumeEmailFloatingButton = view.findViewById(R.id.idResumeEmailFloatingButton);
        idResumeEmailFloatingButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                //go to resume email activity
                Intent intent=new Intent(context,JobSeekerEmailResumeActivity.class);
                startActivity(intent);
            }
        });

        //swipe layout
        swipeRefreshLayout = view.findViewById(R.id.refresh);

        //adapter
        jobSeekResumeEmailListAdapter = new JobSeekResumeEmailListAdapter(context, resumeEmailList);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers showing the spinner until the view is attached, then starts the first
        // load in the same step.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        goToJobSeekerResumeEmailed();
                                    }
                                }
        );

        return view;
    }

    @Override
    public void onRefresh() {
        //call this when swipe layout pull
        recyclerView.setHasFixedSize(true);
        // A new adapter over the same list replaces the field; it reaches the RecyclerView only
        // through setAdapter in the next non-empty response.
        jobSeekResumeEmailListAdapter = new JobSeekResumeEmailListAdapter(context, resumeEmailList);
        goToJobSeekerResumeEmailed();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching destroys and rebuilds the view, so onCreateView runs again and
        // a fresh load is posted each time the fragment becomes visible.
        if (isVisibleToUser) {
            //reload the fragment when it becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Loads the list of resumes the jobseeker has emailed and shows it,
     * or the empty area when there is none.
     */
    private void goToJobSeekerResumeEmailed() {
        // Each load reads the device ID and token checker ID anew and sends them with the stored
        // bearer token and a fixed "2" argument.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        String did = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface
                .jobseekerResumeEmailed(Constant.definedIdentifier,
                                        "2", did, token,
                                        loginToken,
                                        Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    //stop refreshing
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        //get response
                        String responses = response.body().string();
                        JSONObject jsonObject = new JSONObject(responses);
                        // status_code inside the body is checked separately from the HTTP status;
                        // a missing status_code or message throws into the catch.
                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");
                        // Clearing first keeps a reload from duplicating rows, and means a body
                        // whose status_code is not 200 ends with an empty list and the empty area.
                        resumeEmailList.clear();
                        if(status_code == 200){
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            // The outer loop runs once per key in data, and each pass reads the
                            // same resumeEmailed array; when data holds only that key, length is 1
                            // and each row is added once.
                            int length = jsonObject_data.length();
                            for(int i = 0; i < length; i++) {
                                JSONArray resumeEmailed_JsonArray = jsonObject_data.getJSONArray("resumeEmailed");
                                for(int j = 0; j < resumeEmailed_JsonArray.length(); j++){
                                    JSONObject getSingleJsonObject = resumeEmailed_JsonArray.getJSONObject(j);
                                    JobSeerResumeEmailItemModel resumeEmailItemModel = new JobSeerResumeEmailItemModel();
                                    String subject = getSingleJsonObject.getString("subject");
                                    String emailfrom = getSingleJsonObject.getString("emailfrom");
                                    String emailto = getSingleJsonObject.getString("emailto");
                                    String emailed_on = getSingleJsonObject.getString("emailed_on");
                                    // A missing field or a non-integer type throws, so one bad row
                                    // sends the whole load to the catch and the empty area.
                                    int type = getSingleJsonObject.getInt("type");
                                    resumeEmailItemModel.setSubject(subject);
                                    resumeEmailItemModel.setEmailfrom(emailfrom);
                                    resumeEmailItemModel.setEmailto(emailto);
                                    resumeEmailItemModel.setEmailed_on(emailed_on);
                                    resumeEmailItemModel.setType(type);
                                    resumeEmailList.add(resumeEmailItemModel);
                                }
                            }
                        }
                        //if it is not empty then set into adapter
                        if(!resumeEmailList.isEmpty()){
                            recyclerView.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are set on every non-empty load,
                            // which also attaches any adapter replaced by onRefresh.
                            linearLayoutManager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(jobSeekResumeEmailListAdapter);
                            jobSeekResumeEmailListAdapter.notifyDataSetChanged();
                            //set empty area
                            idTxtNoDataArea.setVisibility(View.GONE);
                        }
                        else{
                            recyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On an HTTP error the spinner stops and the empty area replaces the list.
                        apiError = RetrofitErrorUtils.parseError(response);
                        // The parsed error is only kept in apiError; the visibility change is all
                        // that shows on screen.
                        recyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    //some error occured
                    e.printStackTrace();
                    // Any exception, including a parse failure, gives the same screen as an empty
                    // list.
                    recyclerView.setVisibility(View.GONE);
                    idTxtNoDataArea.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //stop refreshing
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                idTxtNoDataArea.setVisibility(View.VISIBLE);
                //throw error
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing when no listener is held, including after onDetach.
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
