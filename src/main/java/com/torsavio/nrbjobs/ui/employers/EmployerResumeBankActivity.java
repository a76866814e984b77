package com.torsavio.nrbjobs.ui.employers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torsavio.nrbjobs.R;

/**
 * Resume bank: the search form, the active filters and the search result as three tabs. The
 * fragments move between them through R.id.tabs and share their choices in static fields.
 */
public class EmployerResumeBankActivity extends AppCompatActivity {

    /**
     * Id of the saved search to load into the active filters, or "" for none. Set from the
     * "search_id" extra that EmpSaveSearchesAdapter passes; the drawer passes none.
     */
    public static String search_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_resume_bank);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String extra = getIntent().getStringExtra("search_id");
        search_id = extra == null ? "" : extra;

        ViewPager viewPager = findViewById(R.id.idViewpager);
        viewPager.setAdapter(new ResumeBankPagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // A saved search opens on its filters.
        if (!search_id.equals("")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Tab order is fixed: the fragments select tabs 1 and 2 by index.
     */
    private class ResumeBankPagerAdapter extends FragmentPagerAdapter {
        private final String[] tabTitles = {"Search", "Active Filter", "Search Result"};

        ResumeBankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new EmpRBSearchFragment();
                case 1:
                    return new EmpRBActiveFilterFragment();
                default:
                    return new EmpRBSearchResultFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
