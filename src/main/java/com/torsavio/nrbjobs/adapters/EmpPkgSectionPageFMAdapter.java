/*
 * Supplies a ViewPager with one EmpServicePackageFragment per feature product service, and labels
 * each tab with that service's time value. Each time a page fragment is created, the id and month
 * passed to the constructor are written to the app preferences under "id" and "month". Once any
 * page has been built, those keys therefore hold this adapter's values. The number of pages
 * follows the list size.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.ProductService__;
import com.torsavio.nrbjobs.ui.employers.EmpServicePackageFragment;

import java.util.List;

public class EmpPkgSectionPageFMAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    private int[] icons = new int[] {};
    private Context context;
    private int sendPosition;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    List<ProductService__> featureProductServicesList;

    String month, id;

    public EmpPkgSectionPageFMAdapter(Context context, FragmentManager fm, List<ProductService__> featureProductServicesList,
                                      int setPosition, String setid, String setMonth) {
        super(fm);
        this.context = context;
        this.featureProductServicesList = featureProductServicesList;
        this.sendPosition = setPosition;
        this.id = setid;
        this.month = setMonth;
    }

    @Override
    public Fragment getItem(int position) {

        // The preference file, named by the appPeference string, is opened through
        // FacebookSdk.getApplicationContext() in private mode; it is rewritten on every getItem
        // call, with the same values each time.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.putString("id", id);
        editor.putString("month", month);
        editor.apply();

        Log.d("TAG", "framgment selected index: " + position);

        // Every branch and the fallback build the same fragment, using the time of the item at
        // position as its argument; a position past the end of the list throws
        // IndexOutOfBoundsException.
        switch(position){
            case 0:
                return EmpServicePackageFragment.newInstance(String.valueOf(featureProductServicesList.get(position).getTime()));

            case 1:
                return EmpServicePackageFragment.newInstance(String.valueOf(featureProductServicesList.get(position).getTime()));

        }

        return EmpServicePackageFragment.newInstance(String.valueOf(featureProductServicesList.get(position).getTime()));

    }

    @Override
    public int getCount() {
        // The count comes from the list, so with four services the pager shows four pages.
        return featureProductServicesList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab text is the time value as a string, the same value passed to that page's
        // fragment.
        return String.valueOf(featureProductServicesList.get(position).getTime());
    }
}
