/*
 * Shows the jobs of one section as swipeable tabs. The section comes in as a parcelable extra, and
 * its title goes in the toolbar. The section is handed to a page adapter that builds the tab
 * pages, and the tab strip is bound to the ViewPager. A page listener tracks the selected tab and
 * the one before it.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.JobSections;
import com.torsavio.nrbjobs.tabs.MyCategoryActivitiesPageAdapter;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip;

import java.util.List;

public class SectionWiseJobsActivity extends AppCompatActivity {
    List<String> activityList = null;
    private PagerSlidingTabStrip mTabs;
    private ViewPager viewPager;
    private MyCategoryActivitiesPageAdapter myPageAdapter;
    /**
     * currentItem is the page now selected and tempCurrentItem the one selected before it; both
     * are updated only in onPageSelected.
     */
    private int currentItem, tempCurrentItem;
    private long backPress;
    Context context;
    JobSections jobSections;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_wise_jobs);
        context = SectionWiseJobsActivity.this;
        // set toolbar into the appbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // show toolbar title
        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarTextViewID);
        // The intent must carry a JobSections under "JobSections", because the title is read from
        // it on the next line without a null check.
        jobSections = getIntent().getParcelableExtra("JobSections");
        toolbarTextView.setText(jobSections.getSecTitle());

        viewPager = (ViewPager) findViewById(R.id.idViewpager);

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.idSection_tabs);
        mTabs.setShouldExpand(true);
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        mTabs.setIndicatorHeight(5);
        // when tablayout is created then get the linearlayout
        LinearLayout mTabsLinearLayout = ((LinearLayout) mTabs.getChildAt(0));
        // loop through all the tabs and set WRAP_CONTENT, MATCH_PARENT and weight 1
        // for distributing each tab equally
        int tabsCount = mTabsLinearLayout.getChildCount();
        // The loop sees only the tabs that exist at this point, which is before setViewPager below
        // binds the strip to the pager. Weight 1 with wrap width splits the row evenly among them.
        for (int i = 0; i < tabsCount; i++) {
            ((TextView) mTabsLinearLayout.getChildAt(i)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        myPageAdapter = new MyCategoryActivitiesPageAdapter(context, getSupportFragmentManager(), jobSections);
        viewPager.setAdapter(myPageAdapter);
        mTabs.setViewPager(viewPager);
        // Right after the adapter is set this is the pager's starting page, normally 0.
        currentItem = viewPager.getCurrentItem();
        myPageAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Worked example: starting on page 0 and then selecting page 2 leaves
                // tempCurrentItem at 0 and currentItem at 2.
                tempCurrentItem = currentItem;
                currentItem = i;
                Log.d("TAG", "Current Item is : " + currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
