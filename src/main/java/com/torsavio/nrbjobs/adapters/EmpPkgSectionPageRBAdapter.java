/*
 * Builds one EmpServicePackageFragment for each resume product service, taking each fragment's
 * argument and tab title from that item's time value. Creating any page writes the id and month
 * given to the constructor into the app preferences under "id" and "month", overwriting whatever
 * was stored there before.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.ProductService___;
import com.torsavio.nrbjobs.ui.employers.EmpServicePackageFragment;

import java.util.List;

/**
 * Same paging as the feature-package adapter, but over the resume product services, with every
 * position in the list handled.
 */
public class EmpPkgSectionPageRBAdapter extends FragmentPagerAdapter {
    private Context context;
    private int sendPosition;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Kept by reference, so the page count and titles follow the list's current size and content.
     */
    private List<ProductService___> resumeProductServicesList;

    private String month, id;

    public EmpPkgSectionPageRBAdapter(Context context, FragmentManager fm, List<ProductService___> resumeProductServicesList,
                                      int setPosition, String setid, String setMonth) {

        super(fm);
        this.context = context;
        this.resumeProductServicesList = resumeProductServicesList;
        this.sendPosition = setPosition;
        this.id = setid;
        this.month = setMonth;

    }

    @Override
    public Fragment getItem(int position) {

        // The preference file is opened in private mode through FacebookSdk's application context
        // and rewritten with the same id and month each time a page is built.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.putString("id", id);
        editor.putString("month", month);
        editor.apply();

        // Cases 0 through 3 and the fallback all return the same fragment built from the item at
        // position; for example, position 2 with a time of 6 gives a fragment created with "6"
        // under a tab labelled "6".
        switch (position) {

            case 0:
               return EmpServicePackageFragment.newInstance(String.valueOf(resumeProductServicesList.get(position).getTime()));

            case 1:
                return EmpServicePackageFragment.newInstance(String.valueOf(resumeProductServicesList.get(position).getTime()));

            case 2:

                return EmpServicePackageFragment.newInstance(String.valueOf(resumeProductServicesList.get(position).getTime()));

            case 3:

               return EmpServicePackageFragment.newInstance(String.valueOf(resumeProductServicesList.get(position).getTime()));
        }

        return EmpServicePackageFragment.newInstance(String.valueOf(resumeProductServicesList.get(position).getTime()));
    }

    @Override
    public int getCount() {
        // One page per resume product service; an empty list gives no pages.
        return resumeProductServicesList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the item's time value turned into a string, so two items with equal times
        // get the same tab label.
        return String.valueOf(resumeProductServicesList.get(position).getTime());
    }
}
