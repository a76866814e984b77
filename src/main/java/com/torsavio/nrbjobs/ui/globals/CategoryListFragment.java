/*
 * Shows a list of job categories that the host hands in through newInstance, with no network call
 * of its own. The list travels in the fragment's arguments as a Parcelable ArrayList, is read back
 * in onCreate and is bound to a JobCategoryAdapter once the view exists. A pull-to-refresh binds
 * the same list again. A null list shows the no-data text instead.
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
import com.torsavio.nrbjobs.adapters.JobCategoryAdapter;
import com.torsavio.nrbjobs.models.JobCategories;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;


    private OnFragmentInteractionListener mListener;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;


    RecyclerView recyclerView;
    TextView idTxtNoDataArea;
    List<JobCategories> jobCategoriesList;
    JobCategoryAdapter jobCategoryAdapter;

    public CategoryListFragment() {
        // Required empty public constructor
    }

    /**
     * The cast requires the passed list to be an ArrayList of Parcelable elements; any other List
     * implementation throws ClassCastException here. Keeping the list in the arguments lets it
     * survive the fragment being recreated.
     */
    public static CategoryListFragment newInstance(List<JobCategories> jobCategoriesList) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("jobCategoriesList", (ArrayList<? extends Parcelable>) jobCategoriesList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has to be created through newInstance: with the empty constructor and no
        // setArguments, getArguments returns null and this line throws.
        jobCategoriesList = getArguments().getParcelableArrayList("jobCategoriesList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        // The application context, not the activity, is used for the layout manager and the
        // adapter.
        context = getActivity().getApplicationContext();
        pref = getActivity().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();


        recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = (TextView) view.findViewById(R.id.idTxtNoDataArea);
        idTxtNoDataArea.setVisibility(View.GONE);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the first bind happens after the view is returned, with the spinner shown by
        // hand as in the refresh path.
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

    private void goToJobCategories() {
        // The spinner is turned off at once because the data is already in memory and no
        // asynchronous work follows.
        swipeRefreshLayout.setRefreshing(false);

        // Only a null list shows the no-data text; an empty but non-null list shows an empty
        // RecyclerView.
        if (jobCategoriesList == null) {
            recyclerView.setVisibility(View.GONE);
            idTxtNoDataArea.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is built on each refresh over the same list instance.
            jobCategoryAdapter = new JobCategoryAdapter(context, jobCategoriesList);
            recyclerView.setAdapter(jobCategoryAdapter);
            jobCategoryAdapter.notifyDataSetChanged();
            idTxtNoDataArea.setVisibility(View.GONE);
        }

    }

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
        // The listener reference is dropped on detach so the fragment holds no link to a detached
        // host.
        mListener = null;
    }


    /**
     * A host that wants callbacks from this fragment receives a Uri through this method.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
