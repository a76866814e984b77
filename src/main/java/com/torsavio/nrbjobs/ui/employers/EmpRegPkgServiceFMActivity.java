/*
 * Shows a Feature package as tabbed pages in a ViewPager, taking the package and a selected month
 * from the launching Intent. The month decides which tab opens first, and the adapter is given the
 * feature's product services, that starting position, the package id and the month. Each page
 * change records the position and asks the pager to re-query its adapter.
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
import com.torsavio.nrbjobs.adapters.EmpPkgSectionPageFMAdapter;
import com.torsavio.nrbjobs.models.servicepackages.Feature;
import com.torsavio.nrbjobs.models.servicepackages.ProductService__;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;

import java.util.List;

public class EmpRegPkgServiceFMActivity extends AppCompatActivity {

    Context context;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    String token = null;
    String loginToken = null;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Updated on each page selection; only logged in this class.
     */
    private int currentItem;

    private PagerSlidingTabStrip1 mTabs;
    private ViewPager viewPager;

    Feature featureObj = null;

    EmpPkgSectionPageFMAdapter myPageAdapter;

    List<ProductService__> featureProductServicesList;

    /**
     * Defaults to the first tab when the month matches neither known value.
     */
    int sendPosition = 0;

    String id, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_reg_pkg_service_fm);
        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is private mode; the editor has no edits, so apply() writes nothing, and a
        // missing token yields "Bearer null".
        pref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer " + token;

        // The Intent must carry extras with a Serializable "feature"; without extras getExtras()
        // is null and this line throws.
        featureObj = (Feature) getIntent().getExtras().getSerializable("feature");
        id = String.valueOf(featureObj.getId());
        featureProductServicesList = featureObj.getProductServices();

        // getInt returns 0 when "selectedItem" is absent.
        int selectedMonth = getIntent().getExtras().getInt("selectedItem");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        changeColor(R.color.colorStatusBar);

        viewPager = (ViewPager) findViewById(R.id.my_activities_viewpager);
        mTabs = (PagerSlidingTabStrip1) findViewById(R.id.my_activities_tabs);
        mTabs.setShouldExpand(true);

        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        mTabs.setIndicatorHeight(5);

        // 6 opens tab 0 and 12 opens tab 1; any other value, including the missing-key 0, keeps
        // tab 0 and leaves month null for the adapter.
        if (selectedMonth == 6) {
            sendPosition = 0;
            month = String.valueOf(selectedMonth);
        } else if (selectedMonth == 12) {
            sendPosition = 1;
            month = String.valueOf(selectedMonth);
        }

        myPageAdapter = new EmpPkgSectionPageFMAdapter(context, getSupportFragmentManager(), featureProductServicesList, sendPosition, id, month);
        viewPager.setAdapter(myPageAdapter);
        mTabs.setViewPager(viewPager);
        // Opens the tab chosen above, matching the position already handed to the adapter.
        viewPager.setCurrentItem(sendPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                Log.d("TAG", "Current Item is : "+ currentItem);
                // Asks the pager to re-query the adapter on every selection; whether pages are
                // rebuilt depends on the adapter's getItemPosition.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Takes a colour resource id, resolves it with ContextCompat and applies it to the status bar
     * only on Lollipop and later; older devices keep their default colour.
     */
    public void changeColor(int redCode) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), redCode));
        }
    }

}
