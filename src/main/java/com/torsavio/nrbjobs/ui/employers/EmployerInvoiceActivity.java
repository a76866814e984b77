/*
 * Shows an employer's invoices split into due and paid tabs. onCreate reads the login token and
 * the tab index passed in the launching intent, then requests the package summary. When the
 * summary arrives, the due and paid totals are added and displayed, and a two-page pager with
 * linked tabs is built. The pager adapter reads the response kept in the example field, so the
 * pager is only created after that field is set. Back and up both open EmployerHomeActivity and
 * finish this screen.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.empinvoice.Example;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerInvoiceActivity extends AppCompatActivity {

    Context context;
    TextView idTextTotal;
    /**
     * Amounts from the package summary; total is due plus paid, so 150 due and 350 paid show 500.
     */
    int totalDue, totalPaid, total;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;
    /**
     * Last successful response; SectionsPagerAdapter reads the due and paid lists from it.
     */
    Example example = null;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    /**
     * Tab opened once data loads: 0 is the due tab and 1 is the paid tab.
     */
    int selectdTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_invoice);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer " + token;

        // The launching intent must carry extras, since getExtras() returns null without them;
        // getInt gives 0 when "selectedItem" is absent.
        selectdTabIndex = getIntent().getExtras().getInt("selectedItem");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        changeColor(R.color.colorStatusBar);
        idTextTotal = (TextView) findViewById(R.id.idTextTotal);
        goToEmployerPackageSummary();

    }

    private void goToEmployerPackageSummary() {

        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<Example> call = apiInterface.employerPackageSummary(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage
        );

        call.enqueue(new Callback<Example>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<Example> call, @NonNull Response<Example> response) {

                try {
                    if (response.isSuccessful()) {

                        example = response.body();
                        // A successful response with an empty body leaves the screen without tabs
                        // and only writes a debug log.
                        if (example != null) {

                            // A missing data or packages object throws here, and the catch below
                            // shows "Data Not Found".
                            totalDue = example.getData().getEmployerPackages().getDueTotal();
                            totalPaid = example.getData().getEmployerPackages().getPaidTotal();
                            total = totalDue + totalPaid;
                            idTextTotal.setText(String.valueOf(total));
                            // Created only here, after example is assigned, because getItem
                            // dereferences it.
                            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                            mViewPager = (ViewPager) findViewById(R.id.container);
                            mViewPager.setAdapter(mSectionsPagerAdapter);

                            final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                            // The two listeners link the pager and tabs both ways: swiping moves
                            // the tab indicator and tapping a tab changes the page.
                            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
                            // The selection is posted to the next animation frame instead of being
                            // made at once; selectdTabIndex must name an existing tab, and this
                            // runnable runs outside the surrounding try.
                            tabLayout.postOnAnimation(new Runnable() {
                                @Override
                                public void run() {
                                    tabLayout.getTabAt(selectdTabIndex).select();
                                }
                            });

                        } else {
                            Log.d("TAG", "Data Not Found");
                        }
                    } else {
                        // The parsed error is stored, but no message is shown in this branch.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Example> call, @NonNull Throwable t) {
                // Reached when no HTTP response arrived; the throwable's message is shown to the
                // user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Starts EmployerHomeActivity instead of calling super, and then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, EmployerHomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fixed two-page adapter, with page 0 for due invoices and page 1 for paid invoices, each
     * fragment receiving its list through arguments.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    EmployerInvoiceDueFragment employerInvoiceDueFragment = new EmployerInvoiceDueFragment();
                    Bundle args = new Bundle();
                    // The list must really implement Serializable at runtime, or this cast throws
                    // ClassCastException.
                    args.putSerializable("dueList", (Serializable) example.getData().getEmployerPackages().getDue());
                    employerInvoiceDueFragment.setArguments(args);
                    return employerInvoiceDueFragment;
                case 1:
                    EmployerInvoicePaidFragment employerInvoicePaidFragment = new EmployerInvoicePaidFragment();
                    Bundle args1 = new Bundle();
                    args1.putSerializable("paidList", (Serializable) example.getData().getEmployerPackages().getPaid());
                    employerInvoicePaidFragment.setArguments(args1);
                    return employerInvoicePaidFragment;
            }
            // getCount limits positions to 0 and 1, so this null return is not expected to be
            // reached.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
