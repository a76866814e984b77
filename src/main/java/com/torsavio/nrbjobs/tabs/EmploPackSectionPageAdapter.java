/*
 * Pager adapter that shows one tab per service package entry. Each tab's title and its fragment's
 * argument both come from that entry's time value. The id and month given to the constructor stay
 * fixed for the adapter's lifetime. Every getItem call writes them into the app's shared
 * preferences before the fragment is built, so they are stored whichever page is created first.
 */
package com.torsavio.nrbjobs.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_;
import com.torsavio.nrbjobs.ui.employers.EmpServicePackageFragment;

import java.util.List;

public class EmploPackSectionPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<ProductService_> categoryProductServicesList;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private int sendPosition;
    private String id;
    private String month;

    public EmploPackSectionPageAdapter(Context context, FragmentManager fm, List<ProductService_> categoryProductServicesList, int sendPosition, String id, String month) {
        super(fm);
        this.context = context;
        this.categoryProductServicesList = categoryProductServicesList;
        this.sendPosition = sendPosition;
        this.id = id;
        this.month = month;

    }

    @Override
    public int getCount() {
        // Page count follows the list size.
        return categoryProductServicesList.size();
    }

    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The preferences are fetched again on each call. The file name comes from the
        // appPeference string resource, and mode 0 is private.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        editor.putString("id", id);
        editor.putString("month", month);
        // apply writes to disk asynchronously, but readers of the same SharedPreferences instance
        // see the new values at once.
        editor.apply();
        // Every case builds the same fragment type from the entry at that position.
        switch (position) {
            case 0:
                // If the entry at position 0 has time 3, the fragment receives "3", the same text
                // getPageTitle shows for this tab.
                fragment = EmpServicePackageFragment.newInstance(String.valueOf(categoryProductServicesList.get(position).getTime()));
                break;
            case 1:
                fragment = EmpServicePackageFragment.newInstance(String.valueOf(categoryProductServicesList.get(position).getTime()));
                break;
            case 2:
            // Positions above 2 fall through to the default, so every index below getCount gets a
            // fragment built from its own entry.
            default:
                fragment = EmpServicePackageFragment.newInstance(String.valueOf(categoryProductServicesList.get(position).getTime()));
                break;
        }

        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String itemTitle = String.valueOf(categoryProductServicesList.get(position).getTime());
        return itemTitle;
    }
}
