/*
 * Hosts six job-seeker activity tabs in a ViewPager under a PagerSlidingTabStrip. It opens on the
 * tab index passed in the "selectedItem" extra and tracks the current and previous tab as the user
 * switches.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.tabs.MyJobSeekActivitiesPageAdapter;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyJobSeekActivities extends AppCompatActivity {

    private PagerSlidingTabStrip mTabs;
    private ViewPager viewPager;
    private MyJobSeekActivitiesPageAdapter myPageAdapter;
    List<String> activityList;
    Context context;
    private long backPress;
    private int tempCurrentItem,currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_job_seek_activities);
        context = this;

        // The starting intent must carry extras. If the key is absent, getInt yields 0, the first
        // tab.
        Bundle bundle=getIntent().getExtras();
        int i=bundle.getInt("selectedItem");
        Log.d("TAG","Fragment Selected View count: "+i);

        viewPager = (ViewPager) findViewById(R.id.my_activities_viewpager);
        mTabs = (PagerSlidingTabStrip) findViewById(R.id.my_activities_tabs);
        mTabs.setShouldExpand(true);
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        mTabs.setIndicatorHeight(5);
        // List order fixes the tab positions: 0 is "Applied Jobs" and 5 is "Saved Employer", so
        // selectedItem must be in 0 to 5.
        activityList = new ArrayList<String>();
        activityList.add("Applied Jobs");
        activityList.add("Resume Emailed");
        activityList.add("Resume Viewed");
        activityList.add("Short Listed");
        activityList.add("Saved Jobs");
        activityList.add("Saved Employer");

        // The adapter also receives the starting index alongside the titles.
        myPageAdapter = new MyJobSeekActivitiesPageAdapter(context, getSupportFragmentManager(), activityList,i);
        viewPager.setAdapter(myPageAdapter);
        mTabs.setViewPager(viewPager);
        // Setting the page after the strip is bound lets the strip's indicator follow the selected
        // tab.
        viewPager.setCurrentItem(i);
        myPageAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous value is kept before it is overwritten. For example, moving from
                // tab 1 to tab 3 leaves tempCurrentItem 1 and currentItem 3. Both start at 0, not
                // at the starting tab, until the first selection.
                tempCurrentItem=currentItem;
                currentItem=position;
                Log.d("TAG","Current Item is : "+currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
