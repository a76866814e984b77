/*
 * Shows the resume-package services of one Resume as tabs, one tab per subscription length in
 * months. onCreate reads the Resume and the chosen month count from the launching intent and maps
 * the month count to a starting tab index. It passes the resume's product services, its id, the
 * month and that index to EmpPkgSectionPageRBAdapter, then links the tab strip to the pager. A
 * page-change listener records the selected tab and asks the pager to refresh on every switch.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpPkgSectionPageRBAdapter;
import com.torsavio.nrbjobs.models.servicepackages.ProductService___;
import com.torsavio.nrbjobs.models.servicepackages.Resume;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;

import java.util.List;

public class EmpRegPkgServiceRBActivity extends AppCompatActivity {
    Context context;
    RetrofitAPIInterface apiInterface;
    private int currentItem;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;

    RetrofitAPIError apiError;
    //TABS
    EmpPkgSectionPageRBAdapter myPageAdapter;
    ViewPager viewPager;
    PagerSlidingTabStrip1 mTabs;
    List<ProductService___> resumeProductServicesList;
    Resume resumeObj = null;
    int sendPosition = 0;
    String id, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_reg_pkg_service_rb);

        //PREFERENCE SETUP
        this.context = EmpRegPkgServiceRBActivity.this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // The token is read from the shared "loginToken" preference and given a "Bearer " prefix,
        // the form used for an authorization header value.
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        //INTENT EXTRAS
        resumeObj = (Resume) getIntent().getExtras().getSerializable("resume");
        // The intent must carry a Serializable Resume under "resume". If it does not, resumeObj is
        // null and getId throws here.
        id = String.valueOf(resumeObj.getId());
        resumeProductServicesList = resumeObj.getProductServices();
        // getInt returns 0 when "selectedItem" is absent. 0 matches none of the branches below.
        int monthRec = getIntent().getExtras().getInt("selectedItem");

        //TOOLBAR
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        changeColor(R.color.colorStatusBar);

        //TABS SETUP
        viewPager = (ViewPager) findViewById(R.id.my_activities_viewpager);
        mTabs = (PagerSlidingTabStrip1) findViewById(R.id.my_activities_tabs);
        mTabs.setShouldExpand(true);
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        mTabs.setIndicatorHeight(5);

        // Maps the month count to a tab index: 1→0, 3→1, 6→2 and 12→3. For example, 6 opens the
        // third tab with month "6". Any other value leaves sendPosition at 0 and month null, and
        // both go to the adapter as they are.
        if (monthRec == 1) {
            sendPosition = 0;
            month = String.valueOf(monthRec);
        } else if (monthRec == 3) {
            sendPosition = 1;
            month = String.valueOf(monthRec);
        } else if (monthRec == 6) {
            sendPosition = 2;
            month = String.valueOf(monthRec);
        } else if (monthRec == 12) {
            sendPosition = 3;
            month = String.valueOf(monthRec);
        }

        // The adapter gets the tab index and month as well as the services, so the page it builds
        // can match the tab that opens first.
        myPageAdapter = new EmpPkgSectionPageRBAdapter(context, getSupportFragmentManager(), resumeProductServicesList, sendPosition, id, month);
        viewPager.setAdapter(myPageAdapter);
        mTabs.setViewPager(viewPager);
        // Runs after setViewPager, so the pager and the tab strip both start on the mapped tab,
        // not on tab 0.
        viewPager.setCurrentItem(sendPosition);
        myPageAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // currentItem is only stored and logged here.
                currentItem = position;
                Log.d("TAG", "Current Item is : " + currentItem);
                // notifyDataSetChanged makes the ViewPager ask its adapter again for the pages'
                // positions each time a tab is selected.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void changeColor(int colorId) {
        // setStatusBarColor exists only from API 21 (Lollipop). On older devices the status bar
        // keeps its theme color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorId));
        }
    }
}
