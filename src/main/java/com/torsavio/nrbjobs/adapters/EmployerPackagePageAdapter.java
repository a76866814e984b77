/*
 * Builds a three-tab pager of service packages. Positions 0 to 2 each build a fragment from the
 * matching package group inside the given Example, and getPageTitle labels the same positions
 * Regular, Combined and Customized.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torsavio.nrbjobs.models.servicepackages.Example;
import com.torsavio.nrbjobs.ui.employers.EmpPkgCombinedFrag;
import com.torsavio.nrbjobs.ui.employers.EmpPkgCustomizedFrag;
import com.torsavio.nrbjobs.ui.employers.EmpPkgRegularFrag;

import java.util.List;

public class EmployerPackagePageAdapter extends FragmentPagerAdapter {

    /**
     * Must match the number of cases in getItem and getPageTitle, because the pager only asks for
     * positions below this count.
     */
    final int PAGE_COUNT = 3;
    Context context;
    Example example;
    List<String> activityList;
    private int currentItem = 0;

    public EmployerPackagePageAdapter(Context context, FragmentManager fm, Example example, int currentItem) {
        super(fm);
        this.context = context;
        this.example = example;
        this.currentItem = currentItem;
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment = null;
        // Each call reads the package group from example again, so example must already hold its
        // data and packages before the pager first asks for a page.
        switch (position){
            case 0:
                fragment = EmpPkgRegularFrag.newInstance(example.getData().getPackages().getRegular());
                break;
            case 1:
                fragment = EmpPkgCombinedFrag.newInstance(example.getData().getPackages().getCombined());
                break;
            case 2:
                fragment = EmpPkgCustomizedFrag.newInstance(example.getData().getPackages().getCustomized());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 gets the empty title.
        String packageName = "";
        if (position == 0){
            packageName = "Regular";
        } else if (position == 1){
            packageName = "Combined";
        } else if (position == 2){
            packageName = "Customized";
        }
        return packageName;
    }
}
