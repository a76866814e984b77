/*
 * Builds a two-group expandable list of the jobseeker's CV details from fixed in-memory data.
 * initData fills the header list and a header-to-children map, and onCreateView hands both to
 * JobSeekProfDetCvExpandAdapter. The first group holds three contact labels and the second three
 * placeholder lines.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekProfDetCvExpandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobSeekProfDetNrbJobsCvFragment extends Fragment {
    ExpandableListView expandableListView;
    JobSeekProfDetCvExpandAdapter expandableListViewAdapter;
    List<String> listDataHeader;
    /**
     * Keyed by the header text itself, so each header maps to its own child list.
     */
    HashMap<String, List<String>> listDataChild;
    int lastExpandedPosition;

    public JobSeekProfDetNrbJobsCvFragment() {
    }

    /**
     * This function return the JobSeekProfDetNrbJobsCvFragment fragment
     * @return
     */
    public static JobSeekProfDetNrbJobsCvFragment newInstance() {
        JobSeekProfDetNrbJobsCvFragment fragment = new JobSeekProfDetNrbJobsCvFragment();
        return fragment;
    }

    /**
     * This method called the time of creating jobSeek Profile
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_seek_profile_det_nrb_jobs_cv, container, false);

        expandableListView = view.findViewById(R.id.IdExpandableListView);
        // initData must run before the adapter is built, since the adapter receives listDataHeader
        // and listDataChild and would otherwise get null.
        initData();

        expandableListViewAdapter = new JobSeekProfDetCvExpandAdapter(getActivity(), listDataHeader, listDataChild);
        expandableListView.setAdapter(expandableListViewAdapter);


      return view;
    }

    private void initData() {
        // preparing list data
        listDataHeader = new ArrayList<String>();
        // Fresh collections are made each time, so recreating the view rebuilds the data instead
        // of appending to the old lists.
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add(getString(R.string.see_details));
        listDataHeader.add(getString(R.string.see_details1));

        // Adding child data
        List<String> top250 = new ArrayList<String>();
        top250.add("Work phone");
        top250.add("Mobile");
        top250.add("Email");

        List<String> nowShowing = new ArrayList<String>();
        nowShowing.add("This is a apps");
        nowShowing.add("This is////");
        nowShowing.add("This is....");

        // Children are looked up by header string; if the two string resources held the same text,
        // the second put would replace the first group's children and both headers would show the
        // nowShowing lines.
        listDataChild.put(listDataHeader.get(0), top250);
        listDataChild.put(listDataHeader.get(1), nowShowing);
    }


}
