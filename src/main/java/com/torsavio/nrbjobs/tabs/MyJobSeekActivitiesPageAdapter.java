/*
 * Pager for a job seeker's activity tabs. Each position from 0 to 5 opens its own fragment class.
 * The tab count and titles come from the supplied list of names, so the list's length limits how
 * many tabs appear and its order decides which title sits over which fragment.
 */
package com.torsavio.nrbjobs.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torsavio.nrbjobs.ui.jobseekers.JobSeekResumeEmailListFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekSavedEmployerFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekSavedJobsFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekShortListedFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerResumeViewedFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekersAppliedJobsFragment;

import java.util.List;

public class MyJobSeekActivitiesPageAdapter extends FragmentPagerAdapter {
    /**
     * getCount uses the list size rather than this constant, so a list of up to six names can show
     * every page.
     */
    final int PAGE_COUNT = 3;
    Context context;
    private int currentItem=0;



    List<String> activityList;

    /**
     * Constructor of <code>MyJobSeekActivitiesPageAdapter</code>
     */
    public MyJobSeekActivitiesPageAdapter(Context context, FragmentManager fragmentManager, List<String> activityList, int currentItem) {
        super(fragmentManager);
        this.context = context;
        this.activityList = activityList;
        this.currentItem = currentItem;
    }

    /**
     * Returns the number of pages
     */
    @Override
    public int getCount() {
        return activityList.size();
    }

    /**
     * This method will be invoked when a page is requested to create
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // With a list of four names, the tabs are applied jobs, resume emails, resume viewed and
        // shortlisted; saved jobs and saved employers are never requested. Positions above 5 leave
        // the fragment null.
        switch (position) {
            case 0:
                fragment = JobSeekersAppliedJobsFragment.newInstance();
                break;
            case 1:
                fragment = JobSeekResumeEmailListFragment.newInstance();
                break;
            case 2:
                fragment = JobSeekerResumeViewedFragment.newInstance();
                break;
            case 3:
                fragment = JobSeekShortListedFragment.newInstance();
                break;
            case 4:
                fragment = JobSeekSavedJobsFragment.newInstance();
                break;
            case 5:
                fragment = JobSeekSavedEmployerFragment.newInstance();
                break;
        }
        return fragment;
    }


    /**
     * This method returns the title of the tab according to the position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title at each index sits over the fragment at that index, so the second name labels
        // the resume-email fragment.
        return activityList.get(position);
    }

}
