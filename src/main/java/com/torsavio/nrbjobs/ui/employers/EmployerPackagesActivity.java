/*
 * Loads the employer's service packages from the server as an Example model and shows them in a
 * ViewPager with a tab strip. onCreate reads the login token, styles the tabs and calls
 * goToEmployerPackageServices. Its callback builds an EmployerPackagePageAdapter from the model
 * and currentItem, attaches the tabs and adds a page listener that updates currentItem and
 * tempCurrentItem. If the body is null, the reply is an error or parsing throws, the pager stays
 * empty; only a network failure shows a toast.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerPackagePageAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.servicepackages.Example;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.tabs.PagerSlidingTabStrip1;
import com.torsavio.nrbjobs.utility.Constant;

import retrofit2.Call;
import retrofit2.Response;

public class EmployerPackagesActivity extends AppCompatActivity {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;
    /**
     * Index of the selected page; it is 0 when the first adapter is built, because an int field
     * defaults to 0.
     */
    private int currentItem;
    /**
     * Page that was selected just before the latest page change.
     */
    private int tempCurrentItem;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    private Example example = null;

    private PagerSlidingTabStrip1 mTabs;
    private ViewPager viewPager;
    EmployerPackagePageAdapter employerPackagePageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_packages);
        context = EmployerPackagesActivity.this;

        changeColor(R.color.colorStatusBar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // With no stored token the header value becomes "Bearer null".
        loginToken = "Bearer " + token;

        viewPager = findViewById(R.id.idViewpager);
        mTabs = findViewById(R.id.idPackage_tabs);
        mTabs.setShouldExpand(true);
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        mTabs.setIndicatorColor(getResources().getColor(R.color.dot_selected));
        mTabs.setIndicatorHeight(5);

        goToEmployerPackageServices();
    }

    public void changeColor(int color) {
        // Window.setStatusBarColor exists from API 21 on; on older devices the status bar keeps
        // its default color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    private void goToEmployerPackageServices() {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String userType = "2";

        Call<Example> call = apiInterface.employerPackageServices(Constant.definedIdentifier, userType, androidId, checkerToken, loginToken, Constant.appLanguage);
        call.enqueue(new retrofit2.Callback<Example>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<Example> call, @NonNull Response<Example> response) {
                try {
                    if (response.isSuccessful()) {

                        example = response.body();
                        if (example != null) {
                            // Any null along this chain throws into the catch below, which skips
                            // the pager setup entirely.
                            Log.d("TAG", "Regular Name: " + example.getData().getPackages().getRegular().getSingle().getName());

                            // The adapter receives the whole model plus the page index as it is at
                            // this moment.
                            employerPackagePageAdapter = new EmployerPackagePageAdapter(context, getSupportFragmentManager(), example, currentItem);
                            viewPager.setAdapter(employerPackagePageAdapter);
                            // Attach the tabs to this viewPager
                            mTabs.setViewPager(viewPager);
                            //lines for get position
                            currentItem = viewPager.getCurrentItem();
                            employerPackagePageAdapter.notifyDataSetChanged();
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override public void onPageScrolled(int i, float v, int i1) { }
                                @Override
                                public void onPageSelected(int i) {
                                    // Keeps the previous page: moving from page 0 to page 2 leaves
                                    // tempCurrentItem at 0 and currentItem at 2.
                                    tempCurrentItem = currentItem;
                                    currentItem = i;
                                    Log.d("TAG", "Current Item is : " + currentItem);
                                }
                                @Override public void onPageScrollStateChanged(int i) { }
                            });

                        } else {
                            Log.d("TAG", "Data Not Found");
                        }


                    } else {
                        // An error reply is parsed and stored but nothing is shown to the user.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Example> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // On network failure the throwable's message is shown as a toast.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }

        });
    }
}
