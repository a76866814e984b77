/*
 * Shows a job seeker's saved employers in a RecyclerView, and a swipe-to-refresh gesture reloads
 * them from the server. onCreateView reads the stored login token into a bearer header, wires up
 * the views and starts loading. onRefresh starts the load again, and so does each return of the
 * fragment to visibility. goToJobSeekerSavedEmployers sends the request through Retrofit, and its
 * callback rebuilds the shared savedEmployerList from the JSON reply. The callback then shows
 * either the list or the no-data text, and it stops the spinner on every path, including parse
 * errors and network failure.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekSavedEmployerAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeekSavedEmployerModel;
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

public class JobSeekSavedEmployerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private OnFragmentInteractionListener mListener;
    LinearLayoutManager linearLayoutManager;
    RecyclerView idRecyclerView;

    Context context;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;

    /**
     * One list instance, created in onCreateView, that each reply clears and refills; every
     * adapter built in this class is given this same list.
     */
    List<JobSeekSavedEmployerModel> savedEmployerList;
    JobSeekSavedEmployerAdapter jobSeekSavedEmployerAdapter;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView idTxtNoDataArea;
    String token=null;
    /**
     * Authorization header value, built once in onCreateView as "Bearer " plus the stored token;
     * when no token is stored, the string concatenation yields "Bearer null".
     */
    String loginToken;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static JobSeekSavedEmployerFragment newInstance() {
        JobSeekSavedEmployerFragment fragment = new JobSeekSavedEmployerFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_seek_saved_employer, container, false);

        // The application context, not the activity, is kept here and later passed to the adapter
        // and the layout manager.
        context                 = this.getActivity().getApplicationContext();
        apiInterface            = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref 					= getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), getActivity().MODE_PRIVATE);
        editor 					= pref.edit();
        // Gives null when no "loginToken" preference exists; nothing is put through the editor
        // before apply.
        token                       = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+ token;

        //Assign Elements
        idRecyclerView          = view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea         = view.findViewById(R.id.idTxtNoDataArea);
        // The no-data text starts hidden, and each reply or failure later chooses between it and
        // the list.
        idTxtNoDataArea.setVisibility(View.GONE);

        savedEmployerList            	= new ArrayList<>();

        //It will refresh Recycler List View
        swipeRefreshLayout      = view.findViewById(R.id.refresh);

        //Load the Data on onCreateView
        goToJobSeekerSavedEmployers();

        // One request has already been enqueued by the direct call above. The posted runnable runs
        // once the view is attached, shows the spinner and enqueues a second request. Each reply
        // clears and refills the same list, so whichever reply arrives last decides what is shown.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobSeekerSavedEmployers();
            }
        });

        return view;
    }
    /**
     * Runs on the swipe gesture. The adapter built here is replaced by the one that onResponse
     * creates and attaches when the reply holds entries.
     */
    @Override
    public void onRefresh() {
            idRecyclerView.setHasFixedSize(true);
            jobSeekSavedEmployerAdapter = new JobSeekSavedEmployerAdapter(context, savedEmployerList);
            jobSeekSavedEmployerAdapter.notifyDataSetChanged();
            goToJobSeekerSavedEmployers();
    }

    /**
     * Each time the fragment becomes visible, detaching and reattaching it rebuilds its view, so
     * onCreateView runs again, rereads the token and reloads the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    /**
     * Sends the request with the device id, a token checker id from FirebaseInstanceIDService, the
     * bearer header and the app language; the local token shadows the field and holds a different
     * value. Retrofit's enqueue delivers the callbacks on the Android main thread, where the views
     * are changed.
     */
    private void goToJobSeekerSavedEmployers() {

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> SavedEmployersBack =
                apiInterface.jobseekersavedEmployers(
                        Constant.definedIdentifier,
                        "2",
                        android_device_id,
                        token,
                        loginToken,
                        Constant.appLanguage
                );
        SavedEmployersBack.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse (Call < ResponseBody > call, Response<ResponseBody> response) {
                try {

                    // Stopped before any parsing, so the spinner ends even when parsing throws
                    // below.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {

                        String responseStringData = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(responseStringData);

                        // The list is cleared before the entries are read. If a later entry fails,
                        // the list keeps only the entries added before the failure, while the
                        // catch block hides the RecyclerView.
                        savedEmployerList.clear();

                        // Fails the parse when the status code is missing
                        jsonRootObject.getInt("status_code");

                        JSONObject jData           = jsonRootObject.getJSONObject("data");
                        // Writes the data object back to text and parses it into a separate
                        // JSONObject, from which the savedEmployer array is read.
                        JSONObject jobj             = new JSONObject(String.valueOf(jData));
                        JSONArray jsonArray         = jobj.getJSONArray("savedEmployer");

                        // Each field is read with a get method that throws when the key is absent,
                        // so one incomplete entry sends the whole reply to the catch block.
                        for (int j = 0; j < jsonArray.length(); j++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(j);

                            JobSeekSavedEmployerModel jobSeekSavedEmployerModel = new JobSeekSavedEmployerModel();
                            int employer_id               = jsonObject.getInt("employer_id");
                            String picture              = jsonObject.getString("logo");
                            String organizatoin_name    = jsonObject.getString("company_name");
                            String company_website      = jsonObject.getString("company_website");
                            String address              = jsonObject.getString("address");

                            jobSeekSavedEmployerModel.setEmp_id(employer_id);
                            jobSeekSavedEmployerModel.setPicture(picture);
                            jobSeekSavedEmployerModel.setOrganizatoin_name(organizatoin_name);
                            jobSeekSavedEmployerModel.setCompany_website(company_website);
                            jobSeekSavedEmployerModel.setAddress(address);

                            savedEmployerList.add(jobSeekSavedEmployerModel);

                        }
                        //Received Data Checker
                        if (savedEmployerList.size() > 0){

                            //Data Available
                            idRecyclerView.setVisibility(View.VISIBLE);
                            linearLayoutManager = new LinearLayoutManager(context);
                            idRecyclerView.setLayoutManager(linearLayoutManager);
                            jobSeekSavedEmployerAdapter = new JobSeekSavedEmployerAdapter(context, savedEmployerList);
                            idRecyclerView.setAdapter(jobSeekSavedEmployerAdapter);
                            jobSeekSavedEmployerAdapter.notifyDataSetChanged();
                            idTxtNoDataArea.setVisibility(View.GONE);

                        }else{

                            idRecyclerView.setVisibility(View.GONE);
                            idTxtNoDataArea.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-2xx status the parsed error is stored and the no-data text is
                        // shown instead of the list.
                        apiError= RetrofitErrorUtils.parseError(response);
                        idRecyclerView.setVisibility(View.GONE);
                        idTxtNoDataArea.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception from reading the body or from the JSON ends in the no-data
                    // state.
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
