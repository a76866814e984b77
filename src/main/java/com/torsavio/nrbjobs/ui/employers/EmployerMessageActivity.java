/*
 * Hosts the employer's message screen, with Inbox, Sent and Draft tabs. onCreate uses the
 * "selectedItem" extra to pick the starting page, binds a ViewPager to a sliding tab strip, and
 * wires a button that opens the compose screen. The strip is kept in a public static field so the
 * message fragments can relabel their tabs; onResume takes it back and onDestroy clears it.
 */
package com.torsavio.nrbjobs.ui.employers;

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
import com.torsavio.nrbjobs.tabs.MyEmployerMessagePageAdapter;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;

import java.util.ArrayList;
import java.util.List;

public class EmployerMessageActivity extends AppCompatActivity {

    Context context;

    MyEmployerMessagePageAdapter PageAdapter;
    ViewPager viewPager;
    /**
     * Static so that fragments can reach the strip without a reference to the activity; it is null
     * after onDestroy clears it until a new instance sets it.
     */
    public static PagerSlidingTabStrip1 idTabs;

    List<String> messageTypeList;

    AppCompatButton idButtonComposeMessage;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_message);

        context = this;

        /*initially selected tab*/
        Bundle intentNotification = getIntent().getExtras();
        // The starting intent must carry an extras bundle. A missing "selectedItem" key yields 0,
        // which opens the Inbox page.
        int intExtra = intentNotification.getInt("selectedItem");

        /*VIEWPAGER*/
        viewPager = (ViewPager) findViewById(R.id.employer_message_viewpager);
        idTabs = (PagerSlidingTabStrip1) findViewById(R.id.employer_message_tabs);

        idTabs.setShouldExpand(true);
        idTabs.setBackgroundColor(getResources().getColor(R.color.white));
        idTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        idTabs.setIndicatorHeight(5);

        //Tab Names
        messageTypeList = new ArrayList<String>();
        messageTypeList.add("Inbox");
        messageTypeList.add("Sent");
        messageTypeList.add("Draft");

        PageAdapter = new MyEmployerMessagePageAdapter(getSupportFragmentManager(), messageTypeList);
        viewPager.setAdapter(PageAdapter);
        viewPager.setCurrentItem(intExtra);
        idTabs.setViewPager(viewPager);
        PageAdapter.notifyDataSetChanged();


        /*COMPOSE MESSAGE BUTTON*/
        idButtonComposeMessage = (AppCompatButton) findViewById(R.id.idButtonComposeMessage);
        idButtonComposeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compose screen opens on top of this one, so the tabs stay where they were
                // when the user comes back.
                Intent composeIntent = new Intent(getApplicationContext(), EmployerComposeMessageActivity.class);
                startActivity(composeIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A newer instance may have taken or cleared the static strip; the shown one takes it back.
        idTabs = (PagerSlidingTabStrip1) findViewById(R.id.employer_message_tabs);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this activity's own view, so a newer
        // instance that has already taken it is left intact.
        if (idTabs == findViewById(R.id.employer_message_tabs)) {
            idTabs = null;
        }
        super.onDestroy();
    }
}
