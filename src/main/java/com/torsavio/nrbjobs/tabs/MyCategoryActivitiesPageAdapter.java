/*
 * Two-tab pager built from one JobSections object. The first tab lists job categories and the
 * second job industries, and each tab title shows how many items its list holds.
 */
package com.torsavio.nrbjobs.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.torsavio.nrbjobs.models.JobSections;
import com.torsavio.nrbjobs.ui.globals.CategoryListFragment;
import com.torsavio.nrbjobs.ui.globals.IndustriesListFragment;

import java.util.ArrayList;

public class MyCategoryActivitiesPageAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private int[] icons = new int[]{};
    Context context;
    private JobSections jobSections;


    /**
     * Constructor of <code>MyCategoryActivitiesPageAdapter</code>
     */
    public MyCategoryActivitiesPageAdapter(Context context, android.support.v4.app.FragmentManager fragmentManager, JobSections jobSections) {
        super(fragmentManager);
        this.context = context;

        this.jobSections = jobSections;
    }

    /**
     * This method will be invoked when a page is requested to create
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // getCount returns 2, so only these two positions are requested; any other position would
        // leave the fragment null.
        switch (position) {
            case 0:
                // The raw cast requires getJobCategoriesList to return an ArrayList or null. Any
                // other List type throws ClassCastException here.
                fragment = CategoryListFragment.newInstance((ArrayList)jobSections.getJobCategoriesList());
                break;

            case 1:
                fragment = IndustriesListFragment.newInstance((ArrayList)jobSections.getJobIndustriesList());
                break;

        }
        return fragment;
    }

    /**
     * Returns the number of pages
     */
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * This method returns the title of the tab according to the position.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // Position 0 gets the category title and every other position gets the industry title. A
        // null list counts as 0, so a category list of three items reads "Jobs By Category(3)" and
        // a null industry list reads "Jobs By Industry(0)".
        return (position) == 0 ?
                (jobSections.getJobCategoriesList() == null) ? "Jobs By Category(0)" : "Jobs By Category(" + jobSections.getJobCategoriesList().size() + ")" :
                (jobSections.getJobIndustriesList() == null) ? "Jobs By Industry(0)" : "Jobs By Industry(" + jobSections.getJobIndustriesList().size() + ")";
    }

}
