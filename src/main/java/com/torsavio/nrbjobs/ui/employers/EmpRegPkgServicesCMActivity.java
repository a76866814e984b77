/*
 * Shows the category-package services of one Category as tabs for 3, 6 and 12 months. onCreate
 * reads the Category and the chosen month count from the launching intent and converts the month
 * count to a starting tab index. It hands the category's product services, id, month and index to
 * EmploPackSectionPageAdapter, then binds the tab strip to the pager. A page-change listener
 * records the selected tab and asks the pager to refresh on every switch.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.Category;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.tabs.EmploPackSectionPageAdapter;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;

import java.util.List;

public class EmpRegPkgServicesCMActivity extends AppCompatActivity {
    Context context;
    RetrofitAPIInterface apiInterface;
    private int currentItem;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;

    RetrofitAPIError apiError;

    //TABS
    EmploPackSectionPageAdapter myPageAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip1 mTabs;
    List<ProductService_> categoryProductServicesList;
    Category categoryObj = null;
    int sendPosition = 0;
    String id, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_reg_pkg_services);

        //PREFERENCE SETUP
        this.context = EmpRegPkgServicesCMActivity.this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = this.getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // The stored "loginToken" preference gets a "Bearer " prefix here, the form used for an
        // authorization header value.
        loginToken = "Bearer " + token;

        //INTENT EXTRAS
        categoryObj = (Category) getIntent().getExtras().getSerializable("category");
        // The intent must carry a Serializable Category under "category". If it does not,
        // categoryObj is null and getId throws here.
        id = String.valueOf(categoryObj.getId());
        categoryProductServicesList = categoryObj.getProductServices();
        // getInt gives 0 when "selectedItem" is missing. 0 matches none of the branches below.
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

        // There is no 1-month option here: 3→0, 6→1 and 12→2. For example, 12 opens the third tab
        // with month "12". Any other value keeps sendPosition at 0 and month null, and both are
        // still passed to the adapter.
        if (monthRec == 3) {
            sendPosition = 0;
            month = String.valueOf(monthRec);
        } else if (monthRec == 6) {
            sendPosition = 1;
            month = String.valueOf(monthRec);
        } else if (monthRec == 12) {
            sendPosition = 2;
            month = String.valueOf(monthRec);
        }

        // The adapter gets the starting index and month along with the services, so the first
        // visible page can match them.
        myPageAdapter = new EmploPackSectionPageAdapter(context, getSupportFragmentManager(), categoryProductServicesList, sendPosition, id, month);
        viewPager.setAdapter(myPageAdapter);
        mTabs.setViewPager(viewPager);
        // Called after setViewPager, so the pager and the tab strip open together on the mapped
        // tab.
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
                currentItem = position;
                Log.d("TAG", "Current Item is : " + currentItem);
                // Each tab selection calls notifyDataSetChanged, which makes the ViewPager ask its
                // adapter again for the pages' positions.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void changeColor(int colorId) {
        // The status bar color can be set only from API 21 onward. Earlier versions keep the
        // theme's color.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorId));
        }
    }
}
