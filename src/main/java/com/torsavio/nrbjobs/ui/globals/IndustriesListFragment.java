/*
 * Displays a list of job industries that the caller passes in through the fragment's arguments,
 * without making any network call. newInstance stores the list in a Bundle, and onCreate reads it
 * back from the arguments. onCreateView sets up the views and posts the first display. Each
 * pull-to-refresh rebuilds the adapter from that same list. The listener interface lets a host
 * receive a Uri through onButtonPressed whenever mListener is set.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobIndustriesAdapter;
import com.torsavio.nrbjobs.models.JobIndustries;

import java.util.ArrayList;
import java.util.List;

public class IndustriesListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView idTxtNoDataArea;

    List<JobIndustries> jobIndustriesList;
    JobIndustriesAdapter jobIndustriesAdapter;

    private OnFragmentInteractionListener mListener;

    public IndustriesListFragment() {
        // Required empty public constructor
    }
    public static IndustriesListFragment newInstance(List<JobIndustries> jobIndustriesList) {
        Bundle args = new Bundle();
        // The cast needs the list to be an ArrayList of Parcelable items; any other List
        // implementation throws ClassCastException here.
        args.putParcelableArrayList("jobIndustriesList", (ArrayList<? extends Parcelable>) jobIndustriesList);
        IndustriesListFragment fragment = new IndustriesListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments in onCreate means the list is available again when the
        // fragment is recreated, because the arguments bundle persists across recreation.
        jobIndustriesList = getArguments().getParcelableArrayList("jobIndustriesList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_industries_list, container, false);
        // The application context is used for the layout manager and for JobIndustriesAdapter.
        context = getActivity().getApplicationContext();
        pref = getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();

        recyclerView = view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = view.findViewById(R.id.idTxtNoDataArea);
        idTxtNoDataArea.setVisibility(View.GONE);

        swipeRefreshLayout = view.findViewById(R.id.refresh);


        swipeRefreshLayout.setOnRefreshListener(IndustriesListFragment.this);
        // Posting shows the spinner after the layout is attached, but goToJobCategories turns it
        // off straight away because the data is already local.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobCategories();
            }
        });
        return view;
    }
    @Override
    public void onRefresh() {
        recyclerView.setHasFixedSize(true);
        goToJobCategories();
    }

    /**
     * Only a null list gives the no-data text. An empty, non-null list still makes the
     * RecyclerView visible, with 0 rows.
     */
    private void goToJobCategories() {
        swipeRefreshLayout.setRefreshing(false);
        if (jobIndustriesList != null)
        {
            recyclerView.setVisibility(View.VISIBLE);
            linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is built on every call, including each refresh, and it wraps the same
            // list.
            jobIndustriesAdapter = new JobIndustriesAdapter(context, jobIndustriesList);
            recyclerView.setAdapter(jobIndustriesAdapter);
            jobIndustriesAdapter.notifyDataSetChanged();
            idTxtNoDataArea.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            idTxtNoDataArea.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Forwards the Uri only while a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to its former host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
