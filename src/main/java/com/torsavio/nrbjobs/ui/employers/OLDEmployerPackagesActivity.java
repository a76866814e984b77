/*
 * Shows an employer screen with three swipeable tab pages and asks the server for the employer's
 * service packages. onCreate reads the saved login token from shared preferences, prefixes it with
 * "Bearer ", and starts the package request. It then builds the ViewPager and TabLayout pair and
 * links them both ways, and recolours the status bar. The Retrofit callback stores any parse or
 * network error in apiError, and on success logs only the single regular package's name. The
 * remaining private helpers turn raw JSONObject package data into the Combined and Regular model
 * objects, with Regular's nested Single, Category, Feature, Resume and advertisement parts.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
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
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.servicepackages.AdvertisementHome;
import com.torsavio.nrbjobs.models.servicepackages.AdvertisementInner;
import com.torsavio.nrbjobs.models.servicepackages.Category;
import com.torsavio.nrbjobs.models.servicepackages.Combined;
import com.torsavio.nrbjobs.models.servicepackages.Example;
import com.torsavio.nrbjobs.models.servicepackages.Feature;
import com.torsavio.nrbjobs.models.servicepackages.ProductService;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_;
import com.torsavio.nrbjobs.models.servicepackages.ProductService__;
import com.torsavio.nrbjobs.models.servicepackages.ProductService___;
import com.torsavio.nrbjobs.models.servicepackages.ProductService____;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_____;
import com.torsavio.nrbjobs.models.servicepackages.Regular;
import com.torsavio.nrbjobs.models.servicepackages.Resume;
import com.torsavio.nrbjobs.models.servicepackages.Single;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OLDEmployerPackagesActivity extends AppCompatActivity {

    /**
     * Holds the activity itself so the anonymous Retrofit callback can reach a Context for the
     * Toast and device lookups; inside that callback `this` is the callback, not the activity.
     */
    Context context;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null, loginToken = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_packages);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(
                getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // If no token was ever stored, token is null and Java string concatenation yields the
        // literal text "Bearer null" rather than throwing.
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enqueues the request asynchronously, so onCreate carries on without waiting; Retrofit on
        // Android delivers the callback later on the main thread.
        goToEmployerPackageServices();

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Both listeners are needed: the first moves the tab indicator when the user swipes pages,
        // and the second moves the pager when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        changeColor(R.color.colorStatusBar);

        goToEmployerPackageServices();
    }


    // Changes StatusBar Color
    public void changeColor(int color) {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices skip the
        // call and keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), color));
        }
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps each created fragment attached to the FragmentManager, so
         * getItem runs only the first time a page at that position is needed.
         */
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                // Position 0 is the regular page, 1 the combined page and 2 the customized page,
                // matching the tab order in the layout.
                case 0:
                    return new EmpPkgRegularFrag();
                case 1:
                    return new EmpPkgCombinedFrag();
                case 2:
                    return new EmpPkgCustomizedFrag();
                // Only reached for positions outside 0 to 2, which the pager does not request
                // while getCount reports 3.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Show 3 total pages.

            return 3;
        }
    }


    /**
     * Sends the package request with the defined identifier, user type "2", this device's Android
     * ID, the token checker ID, the Bearer header and the app language, all collected just before
     * the call.
     */
    private void goToEmployerPackageServices() {
        FirebaseInstanceIDService services = new FirebaseInstanceIDService();
        String androidDeviceID = services.getAndroidDeviceID(context);
        String token_checker = services.getTokenCheckerId(context);
        final String user_type = "2";
        Call<Example> exampleCall = apiInterface.employerPackageServices(
                Constant.definedIdentifier,
                user_type,
                androidDeviceID,
                token_checker,
                loginToken,
                Constant.appLanguage
        );

        exampleCall.enqueue(new Callback<Example>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<Example> call, @NonNull Response<Example> response) {

                try {
                    // isSuccessful is true only for HTTP status codes 200 to 299; any other status
                    // goes to the error parser instead.
                    if (response.isSuccessful()) {
                        Example example = response.body();
                        if (example != null) {

                            // Any null link in this getter chain throws a NullPointerException,
                            // which the catch below prints instead of crashing the activity.
                            String testData = example.getData().getPackages().getRegular().getSingle().getName();
                            Log.d("TAG", testData);
                        } else {
                            Log.d("TAG", "Data Not Found");
                        }

                    } else {
                        // Converts the error response body into a RetrofitAPIError kept in the
                        // field; nothing is shown to the user on this path.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Example> call, @NonNull Throwable t) {

                // onFailure runs when no HTTP response arrived at all, such as a network or
                // conversion failure, so a default error is stored and the throwable's message is
                // shown in a long Toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * A null object leaves the method with nothing done. getInt and getString throw a
     * JSONException when a key is missing or cannot be converted, and that exception passes to the
     * caller because of the throws clause.
     */
    private void setCombinedData(JSONObject jsonObject_child) throws Exception {

        if (jsonObject_child != null) {

            Combined combined = new Combined();
            combined.setId(jsonObject_child.getInt("id"));
            combined.setName(jsonObject_child.getString("name"));
            combined.setName(jsonObject_child.getString("package_key"));
            combined.setVat(jsonObject_child.getInt("vat"));
            combined.setCurrency(jsonObject_child.getString("currency"));
        }
    }

    private void setCustomizedData(JSONObject jsonObject_child) throws Exception {


    }

    /**
     * Maps the regular package JSON into a Regular built from up to six named parts, each holding
     * a "product_services" array. The argument must be non-null because it is dereferenced at
     * once. A part whose value is not a JSON object fails the cast with a ClassCastException.
     */
    private void setRegularData(JSONObject jsonObject_child) throws Exception {

        Regular regular = new Regular();

        JSONObject singleProductServiceObject, categoryObject, featureObject, resumeObject, advertisementHomeObject;

        // Single Object
        if (jsonObject_child.get("single") != null) {

            singleProductServiceObject = (JSONObject) jsonObject_child.get("single");

            Single single = new Single();
            single.setId(singleProductServiceObject.getInt("id"));
            single.setName(singleProductServiceObject.getString("name"));

            List<ProductService> productServiceArrayList = new ArrayList<>();
            JSONArray dataArrayProductService = singleProductServiceObject.getJSONArray("product_services");
            // An empty "product_services" array gives an empty list, not null, so
            // setProductServices always receives a list.
            for (int i = 0; i < dataArrayProductService.length(); ++i) {

                JSONObject childGenObjectProductService = dataArrayProductService.getJSONObject(i);

                ProductService productService1 = new ProductService();
                productService1.setId(childGenObjectProductService.getInt("id"));
                productService1.setPackageId(childGenObjectProductService.getInt("package_id"));
                // Titles are trimmed, so for example " Job Post " is stored as "Job Post".
                productService1.setTitle(childGenObjectProductService.getString("title").trim());

                productServiceArrayList.add(productService1);

            }
            single.setProductServices(productServiceArrayList);

            regular.setSingle(single);
        }

        // Category Object
        if (jsonObject_child.get("category") != null) {

            categoryObject = (JSONObject) jsonObject_child.get("category");

            Category category = new Category();

            category.setId(categoryObject.getInt("id"));

            List<ProductService_> productService_List = new ArrayList<>();

            JSONArray categoryArray = categoryObject.getJSONArray("product_services");
            for (int i = 0; i < categoryArray.length(); ++i) {

                JSONObject categoryObjectChild = categoryArray.getJSONObject(i);

                ProductService_ productService_ = new ProductService_();
                // Category entries keep only their "time" value; no id, package id or title is
                // read for them.
                productService_.setTime(categoryObjectChild.getInt("time"));

                productService_List.add(productService_);
            }
            category.setProductServices(productService_List);

            regular.setCategory(category);

        }

        // Feature Object
        if (jsonObject_child.get("feature") != null) {

            featureObject = (JSONObject) jsonObject_child.get("feature");

            Feature feature = new Feature();

            feature.setId(featureObject.getInt("id"));

            List<ProductService__> productService__List = new ArrayList<>();

            JSONArray featureArray = featureObject.getJSONArray("product_services");
            for (int i = 0; i < featureArray.length(); ++i) {

                JSONObject featureObjectChild = featureArray.getJSONObject(i);

                ProductService__ productService__ = new ProductService__();
                // Feature entries, like category entries, store only the integer "time" of each
                // product service.
                productService__.setTime(featureObjectChild.getInt("time"));

                productService__List.add(productService__);
            }
            feature.setProductServices(productService__List);

            regular.setFeature(feature);

        }

        // Resume Object
        if (jsonObject_child.get("resume") != null) {

            resumeObject = (JSONObject) jsonObject_child.get("resume");

            Resume resume = new Resume();

            resume.setId(resumeObject.getInt("id"));

            List<ProductService___> productService___List = new ArrayList<>();

            JSONArray resumeArray = resumeObject.getJSONArray("product_services");
            for (int i = 0; i < resumeArray.length(); ++i) {

                JSONObject resumeObjectChild = resumeArray.getJSONObject(i);

                ProductService___ productService___ = new ProductService___();
                // Resume entries likewise copy just "time", so the same single-field shape holds
                // for category, feature and resume.
                productService___.setTime(resumeObjectChild.getInt("time"));

                productService___List.add(productService___);
            }
            resume.setProductServices(productService___List);

            regular.setResume(resume);

        }

        // Advertisement Home Object
        if (jsonObject_child.get("advertisement_home") != null) {

            advertisementHomeObject = (JSONObject) jsonObject_child.get("advertisement_home");

            AdvertisementHome advertisementHome = new AdvertisementHome();

            advertisementHome.setId(advertisementHomeObject.getInt("id"));
            advertisementHome.setName(advertisementHomeObject.getString("name"));

            List<ProductService____> productService____List = new ArrayList<>();

            JSONArray advertisementHomeArray = advertisementHomeObject.getJSONArray("product_services");
            for (int i = 0; i < advertisementHomeArray.length(); ++i) {

                JSONObject advertisementHomeObjectChild = advertisementHomeArray.getJSONObject(i);

                ProductService____ productService____ = new ProductService____();
                // Home advertisement entries read id, package_id and a trimmed title, the same
                // fields as the single package entries.
                productService____.setId(advertisementHomeObjectChild.getInt("id"));
                productService____.setPackageId(advertisementHomeObjectChild.getInt("package_id"));
                productService____.setTitle(advertisementHomeObjectChild.getString("title").trim());

                productService____List.add(productService____);
            }
            advertisementHome.setProductServices(productService____List);

            regular.setAdvertisementHome(advertisementHome);

        }

        // Advertisement Inner Object
        if (jsonObject_child.get("advertisement_inner") != null) {

            // The inner advertisement part reuses the home object variable, which is safe because
            // the home block has already finished with it. Its fields are read with the same
            // layout as the home part.
            advertisementHomeObject = (JSONObject) jsonObject_child.get("advertisement_inner");

            AdvertisementInner advertisementInner = new AdvertisementInner();

            advertisementInner.setId(advertisementHomeObject.getInt("id"));
            advertisementInner.setName(advertisementHomeObject.getString("name"));

            List<ProductService_____> productService_____List = new ArrayList<>();

            JSONArray advertisementHomeArray = advertisementHomeObject.getJSONArray("product_services");
            for (int i = 0; i < advertisementHomeArray.length(); ++i) {

                JSONObject advertisementHomeObjectChild = advertisementHomeArray.getJSONObject(i);

                ProductService_____ productService_____ = new ProductService_____();
                productService_____.setId(advertisementHomeObjectChild.getInt("id"));
                productService_____.setPackageId(advertisementHomeObjectChild.getInt("package_id"));
                productService_____.setTitle(advertisementHomeObjectChild.getString("title").trim());

                productService_____List.add(productService_____);
            }
            advertisementInner.setProductServices(productService_____List);

            regular.setAdvertisementInner(advertisementInner);

        }
    }
}
