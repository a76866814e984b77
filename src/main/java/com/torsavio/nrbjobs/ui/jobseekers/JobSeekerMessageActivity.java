/*
 * Shows the job seeker's messages as three swipeable tabs, Inbox, Sent and Draft, through
 * MyJobSeekMessagePageAdapter and a PagerSlidingTabStrip1 bound to the ViewPager. The intent's
 * selectedItem picks the starting tab, and a button opens JobSeekerComposeMessageActivity. The
 * strip sits in a static field, which onResume and onDestroy keep pointing at a live instance.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.tabs.MyJobSeekMessagePageAdapter;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;

import java.util.ArrayList;
import java.util.List;

public class JobSeekerMessageActivity extends AppCompatActivity {

    MyJobSeekMessagePageAdapter PageAdapter;
    ViewPager viewPager;
    /**
     * Static, so it points at the strip of the most recently resumed instance until that instance is destroyed.
     */
    public static PagerSlidingTabStrip1 idTabs;
    List<String> messageTypeList;

    AppCompatButton idButtonComposeMessage;

    Context context;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_message);

        context = this;
        // The extras must exist. A missing "selectedItem" key reads as 0, which is Inbox in the
        // list below, while 1 and 2 open Sent and Draft.
        int selectedItem = getIntent().getExtras().getInt("selectedItem");
        viewPager = findViewById(R.id.idViewpager);

        idTabs = findViewById(R.id.idTabs);
        idTabs.setShouldExpand(true);
        idTabs.setBackgroundColor(getResources().getColor(R.color.white));
        idTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        idTabs.setIndicatorHeight(5);

        messageTypeList = new ArrayList<>();
        messageTypeList.add("Inbox");
        messageTypeList.add("Sent");
        messageTypeList.add("Draft");

        PageAdapter = new MyJobSeekMessagePageAdapter(getSupportFragmentManager(), messageTypeList);
        viewPager.setAdapter(PageAdapter);
        // The page is chosen before the strip is bound, so the strip starts on that tab rather
        // than the first.
        viewPager.setCurrentItem(selectedItem);
        idTabs.setViewPager(viewPager);

        // The adapter already has its titles, so this refresh only asks the pager to re-read the
        // same three pages.
        PageAdapter.notifyDataSetChanged();

        idButtonComposeMessage = findViewById(R.id.idButtonComposeMessage);
        idButtonComposeMessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(JobSeekerMessageActivity.this.getApplicationContext(), JobSeekerComposeMessageActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A newer instance may have taken or cleared the static strip; the shown one takes it back.
        idTabs = findViewById(R.id.idTabs);
    }

    @Override
    protected void onDestroy() {
        // Only the instance whose context owns the current strip clears it, so destroying an older
        // screen cannot null the strip of a newer one still in use.
        if (idTabs != null && idTabs.getContext() == this) {
            idTabs = null;
        }
        super.onDestroy();
    }
}
