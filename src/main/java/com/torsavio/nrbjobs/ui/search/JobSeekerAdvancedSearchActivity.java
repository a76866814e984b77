/*
 * Builds an advanced job search form for a logged-in job seeker. On create it finds its views,
 * then fetches form data from the server and fills the button labels and pick lists from the JSON
 * reply. Gender, job level and job type are chosen from three-button groups handled by the shared
 * onClick. Country, section, category and industry are each chosen in a single-choice list dialog
 * that writes a key and a display name into paired fields. Category and industry lists exist only
 * after a section is submitted, because they are built from that section's entry in the reply. The
 * advance search button passes the chosen values as extras to JobSeekerSearchActivity, and the
 * clear button resets every field and label.
 */
package com.torsavio.nrbjobs.ui.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the eleven buttons registered in onCreate. The four picker
 * text views get anonymous listeners instead, and those are attached only after the form data
 * reply has been parsed, so tapping them before then does nothing.
 */
public class JobSeekerAdvancedSearchActivity extends AppCompatActivity implements OnClickListener{
    /**
     * Retrofit service built in onCreate and used once, for the form data request.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Raw token read from preferences under the key loginToken; loginToken below is this value
     * with a Bearer prefix and is sent with the form data request.
     */
    String token = null;
    String loginToken = null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Holds the error recorded for the last failed request: set in onResponse for a non-success
     * status and in onFailure.
     */
    RetrofitAPIError apiError;
    Context context;


    Typeface iconFont;
    TextView idFaSaveThisSearch;

    Button idButtonAny, idButtonMale, idButtonFemale;
    Button idButtonEntryLevel, idButtonMidLevel, idButtonTopLevel;
    Button idButtonFullTime, idButtonPartTime, idButtonContractual;
    Button idButtonAdvanceSearch, idButtonClear;

    /**
     * The data object of the form data reply, kept so the section submit handler can later look up
     * categories_industries for the chosen section.
     */
    JSONObject data;


    /**
     * Button labels taken from the reply. The selected one is copied into gender, job_level or
     * job_type, so the search extras carry these server strings. They are null until the reply has
     * been parsed, so a tap before then stores null.
     */
    String Any; String Male; String Female;
    String entry_level; String mid_level; String top_level;
    String full_time; String part_time; String contractual;
    TextView idTextViewByCountry, idTextViewBySection, idTextViewByCategory, idTextViewByIndustry;
    /**
     * Each picker keeps a key for the search and a name for display; an empty string in both means
     * nothing is chosen.
     */
    String countryKey = "", countryName = "";
    /**
     * Parallel lists: index i of the name list and index i of the key list describe the same
     * country, and the list dialog relies on this to map a tapped row back to its key.
     */
    ArrayList<String> countryNameArrayList;
    ArrayList<String> countryKeyArrayList;

    /**
     * Titles are shown in the section dialog; the values at the same index are the keys looked up
     * in categories_industries.
     */
    ArrayList<String> sectionTitleArrayList;
    ArrayList<String> sectionValueArrayList;

    /**
     * Rebuilt each time a section is submitted and null before the first one. For this reason the
     * category and industry dialogs open only once sectionName is set.
     */
    ArrayList<String> categoryArrayList;
    ArrayList<String> categoryKeyArrayList;

    ArrayList<String> industryArrayList;
    ArrayList<String> industryKeyArrayList;


    String sectionKey = "", sectionName = "";
    String categoryKey = "", categoryName = "";
    String industryKey = "", industryName = "";


    //Dialog Box
    AlertDialog alertDialog;
    /**
     * Reassigned to the submit button of whichever picker dialog was opened last.
     */
    Button idSubmitButton;

    /**
     * An empty string means no choice. onClick sets these from the matching label fields, and they
     * are passed unchanged as extras.
     */
    String gender = "", job_level = "", job_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_search);

        // The activity itself serves as the context for dialogs, toasts and resources throughout,
        // including inside the callbacks.
        context = this;
        // Builds the request interface from the shared client before any request is made;
        // goToGlobalSearchFormData at the end of onCreate depends on it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preference file name comes from a string resource; mode 0 is MODE_PRIVATE.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // Built once here, so a token stored in preferences later is not seen by this screen until
        // it is created again.
        loginToken = "Bearer " + token;
        //toolbar
        Toolbar toobar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(toobar);

        // getSupportActionBar can return null, so the call is guarded.
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        //Font Awesome Icon
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //Save This Search
        idFaSaveThisSearch = (TextView) findViewById(R.id.idFaSaveThisSearch);
        // The string resource holds an icon glyph, which only renders as an icon with the icon
        // font set on the next line.
        idFaSaveThisSearch.setText(context.getResources().getString(R.string.fa_save_solid));
        idFaSaveThisSearch.setTypeface(iconFont);

        //Select By Gender
        idButtonMale = (Button) findViewById(R.id.idButtonMale);
        idButtonFemale = (Button) findViewById(R.id.idButtonFemale);
        idButtonAny = (Button) findViewById(R.id.idButtonAny);
        // All nine option buttons route to the activity's onClick, which tells them apart by view
        // ID.
        idButtonMale.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonFemale.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonAny.setOnClickListener(JobSeekerAdvancedSearchActivity.this);

        //Select By Job Level
        idButtonEntryLevel = (Button) findViewById(R.id.idButtonEntryLevel);
        idButtonMidLevel = (Button) findViewById(R.id.idButtonMidLevel);
        idButtonTopLevel = (Button) findViewById(R.id.idButtonTopLevel);
        idButtonEntryLevel.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonMidLevel.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonTopLevel.setOnClickListener(JobSeekerAdvancedSearchActivity.this);

        //Select By Job Type
        idButtonFullTime = (Button) findViewById(R.id.idButtonFullTime);
        idButtonPartTime = (Button) findViewById(R.id.idButtonPartTime);
        idButtonContractual = (Button) findViewById(R.id.idButtonContractual);
        idButtonFullTime.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonPartTime.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonContractual.setOnClickListener(JobSeekerAdvancedSearchActivity.this);

        idButtonAdvanceSearch = (Button) findViewById(R.id.idButtonAdvanceSearch);
        idButtonClear = (Button) findViewById(R.id.idButtonClear);
        // Clear and advance search share the same onClick, bringing the count of registered
        // buttons to eleven.
        idButtonClear.setOnClickListener(JobSeekerAdvancedSearchActivity.this);
        idButtonAdvanceSearch.setOnClickListener(JobSeekerAdvancedSearchActivity.this);

        // These four views act as pickers. Their text shows the chosen name or a By placeholder,
        // and their listeners are attached inside the response callback.
        idTextViewByCountry = (TextView) findViewById(R.id.idTextViewByCountry);
        idTextViewBySection = (TextView) findViewById(R.id.idTextViewBySection);
        idTextViewByCategory = (TextView) findViewById(R.id.idTextViewByCategory);
        idTextViewByIndustry = (TextView) findViewById(R.id.idTextViewByIndustry);

        // Called last, so every view the callback writes to has already been found.
        goToGlobalSearchFormData();
    }


    private void goToGlobalSearchFormData() {

        // The device ID and token checker ID from FirebaseInstanceIDService are sent with the
        // request, together with the identifier and language from Constant.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        String secretKey = firebaseInstanceIDService.getAndroidDeviceID(context);
        String device_token = firebaseInstanceIDService.getTokenCheckerId(context);
        // Fixed type value sent with every request from this screen.
        String type = "2";
        final Call<ResponseBody> request = apiInterface.globalSearchFormData(Constant.definedIdentifier, type, secretKey, device_token, loginToken, Constant.appLanguage);

        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which is why the callbacks can update views directly.
        request.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // A non-success status skips parsing entirely, so the labels stay as laid out
                    // and the four picker views get no listeners.
                    if (response.isSuccessful()) {

                        // body().string() reads and closes the body, so it is called once and the
                        // text is parsed from strBody. An IOException here falls through to the
                        // outer catch.
                        String strBody = response.body().string();
                        try {
                            JSONObject json = new JSONObject(strBody);
                            // A missing key or a value of the wrong type throws here or in the
                            // casts below. Parsing then stops at that point, so any groups after
                            // the failure keep their layout labels.
                            data = (JSONObject) json.get("data");

                            /* Button for Genders Start */
                            JSONObject genders = (JSONObject) data.get("genders");
                            // getString throws JSONException if a label key is absent, which
                            // leaves the remaining buttons with their layout text.
                            Male = genders.getString("Male");
                            Female = genders.getString("Female");
                            Any = genders.getString("Any");
                            idButtonMale.setText(Male);
                            idButtonFemale.setText(Female);
                            idButtonAny.setText(Any);
                            /* Button for Genders End */

                            /* Button for Job Levels Start */
                            JSONObject jobLevels = (JSONObject) data.get("jobLevels");
                            entry_level = jobLevels.getString("entry");
                            mid_level = jobLevels.getString("mid");
                            top_level = jobLevels.getString("top");
                            idButtonEntryLevel.setText(entry_level);
                            idButtonMidLevel.setText(mid_level);
                            idButtonTopLevel.setText(top_level);
                            /* Button for Job Levels End */

                            /* Button for Job Types Start */
                            JSONObject jobTypes = (JSONObject) data.get("jobTypes");
                            full_time = jobTypes.getString("full_time");
                            part_time = jobTypes.getString("part_time");
                            contractual = jobTypes.getString("contractual");
                            idButtonFullTime.setText(full_time);
                            idButtonPartTime.setText(part_time);
                            idButtonContractual.setText(contractual);
                            /* Button for Job Types  End */

                            /* TextView for Country Start*/
                            JSONObject countriesJsonObject = (JSONObject) data.get("countries");
                            countryNameArrayList = new ArrayList<String>();
                            countryKeyArrayList  = new ArrayList<String>();
                            // Names are collected first, then keys in a second walk of the same
                            // unchanged object. Both walks yield the same key order, so the two
                            // lists stay aligned: for a reply with two countries, index 0 of each
                            // list holds the first entry's name and key.
                            Iterator<String> countryNameIterator  = countriesJsonObject.keys();
                            while (countryNameIterator.hasNext()) {
                                // The cast expects every country value to be a string; any other
                                // value type throws and ends the whole parse.
                                countryNameArrayList.add((String) countriesJsonObject.get(countryNameIterator.next()));
                            }
                            Iterator<String> countryKeyIterator  = countriesJsonObject.keys();
                            while (countryKeyIterator.hasNext()) {
                                countryKeyArrayList.add(countryKeyIterator.next());
                            }


                            idTextViewByCountry.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The current choice is saved and then cleared, so that only a
                                    // row tapped in this dialog counts. If a country was chosen
                                    // earlier and the user presses back, onCancel restores it.
                                    // Pressing submit without tapping a row leaves both fields
                                    // empty and resets the label.
                                    final String prevCountryKey = countryKey, prevCountryName = countryName;
                                    countryKey = "";
                                    countryName = "";

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    // The null parent is passed because the view becomes the
                                    // dialog's content. The same layout serves all four pickers,
                                    // each titled through idTextViewBy.
                                    View mView = getLayoutInflater().inflate(R.layout.dialogue_box_advance_search, null);
                                    ListView idListView;
                                    idListView = (ListView) mView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) mView.findViewById(R.id.idSubmitButton);
                                    TextView txtTitle =(TextView) mView.findViewById(R.id.idTextViewBy);
                                    txtTitle.setText("By Country");

                                    builder.setView(mView);
                                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            countryKey = prevCountryKey;
                                            countryName = prevCountryName;
                                        }
                                    });
                                    alertDialog = builder.create();
                                    // The list is filled after show. The adapter is built on the
                                    // activity's country list, so its rows are exactly the names
                                    // parsed from the reply.
                                    alertDialog.show();

                                    // Single-choice mode marks the tapped row; its index i then
                                    // maps into both parallel lists.
                                    idListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                    idListView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, countryNameArrayList));
                                    /* ListView click listener */
                                    idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Only records the tapped row. Nothing is shown on the
                                            // label until submit, and a later tap in the same
                                            // dialog overwrites this one.
                                            countryKey = countryKeyArrayList.get(i);
                                            countryName = countryNameArrayList.get(i);
                                        }
                                    });

                                    /* Submit Button Listener */
                                    idSubmitButton.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // An empty name means no row was tapped since the
                                            // dialog opened, so the placeholder text is shown
                                            // instead.
                                            if (!countryName.equals("")) {
                                                idTextViewByCountry.setText(countryName);
                                            } else {
                                                idTextViewByCountry.setText("By Country");
                                            }
                                            Toast.makeText(context, "countryName = " + countryName + "\ncountryKey = " + countryKey, Toast.LENGTH_SHORT).show();
                                            // dismiss does not call the cancel listener, so the
                                            // saved earlier choice is not restored after submit.
                                            alertDialog.dismiss();
                                        }
                                    });

                                }
                            });
                            /* TextView for Country END */


                            /* TextView for Section Start */
                            JSONObject getData = new JSONObject(String.valueOf(data));
                            // Getting JSON Array node
                            JSONArray sectionListJsonArray = getData.getJSONArray("sections");
                            // getData above is a fresh parse of data's text. The sections array is
                            // read from that copy, and each of its objects has a value and a
                            // title.
                            sectionValueArrayList = new ArrayList<String>();
                            sectionTitleArrayList = new ArrayList<String>();
                            // looping through all sections
                            try {
                                // This inner try covers the section loop and the three listeners
                                // below. If any section lacks a value or title, the section,
                                // category and industry pickers all get no listener, while the
                                // labels and countries set above remain.
                                for (int i = 0; i < sectionListJsonArray.length(); i++) {
                                    JSONObject sectionListJsonObject = sectionListJsonArray.getJSONObject(i);
                                    // Both fields are trimmed. The value becomes sectionKey and
                                    // must match a key in categories_industries for the submit
                                    // handler to find that section's lists.
                                    String sectionValue = sectionListJsonObject.getString("value").trim();
                                    String sectionTitle1 = sectionListJsonObject.getString("title").trim();

                                    sectionValueArrayList.add(sectionValue);
                                    sectionTitleArrayList.add(sectionTitle1);
                                }
                                idTextViewBySection.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the same save, clear and restore-on-cancel pattern
                                        // as the country picker.
                                        final String prevSectionKey = sectionKey, prevSectionName = sectionName;
                                        sectionKey = "";
                                        sectionName = "";

                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        View mView = getLayoutInflater().inflate(R.layout.dialogue_box_advance_search, null);
                                        ListView idListView;
                                        idListView = (ListView) mView.findViewById(R.id.idListView);
                                        idSubmitButton = (Button) mView.findViewById(R.id.idSubmitButton);
                                        TextView txtTitle =(TextView) mView.findViewById(R.id.idTextViewBy);
                                        txtTitle.setText("By Section");

                                        builder.setView(mView);
                                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                sectionKey = prevSectionKey;
                                                sectionName = prevSectionName;
                                            }
                                        });
                                        alertDialog = builder.create();
                                        alertDialog.show();

                                        idListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                        idListView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, sectionTitleArrayList));
                                        /* ListView click listener */
                                        idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                // The value, not the title, becomes the key, because
                                                // the submit handler uses it to index
                                                // categories_industries.
                                                sectionKey = sectionValueArrayList.get(i);
                                                sectionName = sectionTitleArrayList.get(i);

                                            }
                                        });

                                        /* Submit Button Listener */
                                        idSubmitButton.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Earlier category and industry choices belong to
                                                // the old section, so they are cleared on every
                                                // submit, even when the same section is picked again
                                                // or none is picked.
                                                categoryKey = ""; categoryName = "";
                                                industryKey = ""; industryName = "";
                                                idTextViewByCategory.setText("By Category");
                                                idTextViewByIndustry.setText("By Industry");
                                                // With no row tapped, sectionName is empty and the
                                                // label resets. The category and industry dialogs
                                                // then refuse to open, because they check
                                                // sectionName.
                                                if (!sectionName.equals("")) {
                                                    idTextViewBySection.setText(sectionName);
                                                    try {
                                                        /* Fill category and industry lists for the selected section */
                                                        JSONObject categoresIndustries = (JSONObject) data.get("categories_industries");
                                                        // If sectionKey has no entry, get throws
                                                        // JSONException. The catch below only logs it, after
                                                        // the section label has already been set.
                                                        JSONObject sectionNameSelect = (JSONObject) categoresIndustries.get(sectionKey);
                                                        JSONObject categories = (JSONObject) sectionNameSelect.get("categories");
                                                        JSONObject industries = (JSONObject) sectionNameSelect.get("industries");

                                                        /* Creating Category fill arraylist */
                                                        categoryArrayList = new ArrayList<String>();
                                                        categoryKeyArrayList = new ArrayList<String>();
                                                        Iterator<String> keys = categories.keys();
                                                        while (keys.hasNext()) {
                                                            categoryArrayList.add((String) categories.get(keys.next()));
                                                        }
                                                        Iterator<String> ckeys = categories.keys();
                                                        while (ckeys.hasNext()) {
                                                            categoryKeyArrayList.add(ckeys.next());
                                                        }

                                                        /* Creating Industry fill arraylist */
                                                        industryArrayList = new ArrayList<String>();
                                                        industryKeyArrayList = new ArrayList<String>();
                                                        Iterator<String> idkeys = industries.keys();
                                                        while (idkeys.hasNext()) {
                                                            industryArrayList.add((String) industries.get(idkeys.next()));
                                                        }
                                                        Iterator<String> iikeys = industries.keys();
                                                        while (iikeys.hasNext()) {
                                                            industryKeyArrayList.add(iikeys.next());
                                                        }



                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    idTextViewBySection.setText("By Section");
                                                }



                                                Toast.makeText(context, "sectionName = " + sectionName + "\nsectionKey = " + sectionKey, Toast.LENGTH_SHORT).show();
                                                // Closes the section dialog without triggering
                                                // onCancel, so the new section stays chosen.
                                                alertDialog.dismiss();
                                            }
                                        });

                                    }
                                });



                                /* TextView for Section End */

                                /* TextView for Category Start */
                                idTextViewByCategory.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Opens only after a section has been submitted, since
                                        // categoryArrayList is built from that section; otherwise
                                        // a toast asks for a section first.
                                        if(!sectionName.isEmpty()) {
                                            // Clears the current category, so a submit keeps only
                                            // a row tapped in this dialog.
                                            categoryKey = "";
                                            categoryName = "";

                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            View mView = getLayoutInflater().inflate(R.layout.dialogue_box_advance_search, null);

                                            ListView idListView;
                                            idListView = (ListView) mView.findViewById(R.id.idListView);
                                            idSubmitButton = (Button) mView.findViewById(R.id.idSubmitButton);
                                            TextView txtTitle =(TextView) mView.findViewById(R.id.idTextViewBy);
                                            txtTitle.setText("By Category");

                                            builder.setView(mView);
                                            alertDialog = builder.create();
                                            alertDialog.show();

                                            idListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                            // Rows come from the list built when the current
                                            // section was submitted.
                                            idListView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, categoryArrayList));
                                            /* ListView click listener */
                                            idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                    // i indexes both aligned lists, so the key matches
                                                    // the tapped name.
                                                    categoryKey = categoryKeyArrayList.get(i);
                                                    categoryName = categoryArrayList.get(i);

                                                }
                                            });


                                            /* Submit Button Listener */
                                            idSubmitButton.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Submitting without tapping a row leaves the name
                                                    // empty and restores the By Category placeholder.
                                                    if (!categoryName.equals("")) {
                                                        idTextViewByCategory.setText(categoryName);
                                                    } else {
                                                        idTextViewByCategory.setText("By Category");
                                                    }
                                                    Toast.makeText(context, "categoryName = " + categoryName + "\ncategoryKey = " + categoryKey, Toast.LENGTH_SHORT).show();
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        }else{
                                            Toast.makeText(context, "Please select section", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                                /* TextView for Category End */

                                /* TextView for Industry Start */
                                idTextViewByIndustry.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same gating and flow as the category picker, using the
                                        // industry lists built on section submit.
                                        if(!sectionName.isEmpty()) {
                                            industryKey = "";
                                            industryName = "";

                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            View mView = getLayoutInflater().inflate(R.layout.dialogue_box_advance_search, null);
                                            ListView idListView;
                                            idListView = (ListView) mView.findViewById(R.id.idListView);
                                            idSubmitButton = (Button) mView.findViewById(R.id.idSubmitButton);
                                            TextView txtTitle =(TextView) mView.findViewById(R.id.idTextViewBy);
                                            txtTitle.setText("By Industry");

                                            builder.setView(mView);
                                            alertDialog = builder.create();
                                            alertDialog.show();

                                            idListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                            idListView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, industryArrayList));
                                            /* ListView click listener */
                                            idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                    // Same index mapping as the category list: the key
                                                    // and the name come from the same position in the
                                                    // two industry lists.
                                                    industryKey = industryKeyArrayList.get(i);
                                                    industryName = industryArrayList.get(i);

                                                }
                                            });


                                            /* Submit Button Listener */
                                            idSubmitButton.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // An empty name restores the By Industry
                                                    // placeholder.
                                                    if (!industryName.equals("")) {
                                                        idTextViewByIndustry.setText(industryName);
                                                    } else {
                                                        idTextViewByIndustry.setText("By Industry");
                                                    }
                                                    Toast.makeText(context, "industryName = " + industryName + "\nindustryKey = " + industryKey, Toast.LENGTH_SHORT).show();
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        }else{
                                            Toast.makeText(context, "Please select section", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                                /* TextView for Industry End */
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    } else {
                        // The parsed error of the failed response is stored in apiError; the form
                        // keeps its layout labels.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    // This outer catch takes failures the JSON handlers miss, such as an
                    // IOException while reading the body or a ClassCastException from a cast, and
                    // only logs them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached on a network or conversion failure: a default error is recorded, the
                // throwable's message is shown, and the call is cancelled.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }

    /**
     * Handles all eleven buttons registered in onCreate. The checks are separate if chains over
     * the view ID, and each ID matches at most one branch, so one click changes at most one group.
     */
    @Override
    public void onClick(View v) {

        /*---- Advance Search Button Click Event Goto Search Page  Start ----*/
        if (v.getId() == R.id.idButtonAdvanceSearch) {
            // Every filter is passed as an extra even when empty, so an unchosen filter arrives as
            // an empty string. Only the keys and the three label values are passed, not the
            // display names.
            Intent goToJobSeekerSearchActivity = new Intent(context, JobSeekerSearchActivity.class);
            goToJobSeekerSearchActivity.putExtra("gender", gender);
            goToJobSeekerSearchActivity.putExtra("job_level", job_level);
            goToJobSeekerSearchActivity.putExtra("job_type", job_type);
            goToJobSeekerSearchActivity.putExtra("countryKey", countryKey);
            goToJobSeekerSearchActivity.putExtra("sectionKey", sectionKey);
            goToJobSeekerSearchActivity.putExtra("categoryKey", categoryKey);
            goToJobSeekerSearchActivity.putExtra("industryKey", industryKey);
            startActivity(goToJobSeekerSearchActivity);
        }

        /*---- Gender Button Click Event Start ----*/
        if (v.getId() == R.id.idButtonMale) {
            // The chosen button gets the highlight colour and the other two in its group are set
            // back to black, so at most one button per group is highlighted at any time.
            gender = Male;
            idButtonMale.setTextColor(Color.parseColor("#C30000"));
            idButtonFemale.setTextColor(Color.parseColor("#000000"));
            idButtonAny.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonFemale) {
            gender = Female;
            idButtonMale.setTextColor(Color.parseColor("#000000"));
            idButtonFemale.setTextColor(Color.parseColor("#C30000"));
            idButtonAny.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonAny) {
            gender = Any;
            idButtonMale.setTextColor(Color.parseColor("#000000"));
            idButtonFemale.setTextColor(Color.parseColor("#000000"));
            idButtonAny.setTextColor(Color.parseColor("#C30000"));
        }
        /*---- Gender Button Click Event End ----*/

        /*---- Job Level Type Button Click Event Start ----*/
        if (v.getId() == R.id.idButtonEntryLevel) {
            // Same one-of-three pattern for job level; job_level takes the server label, not a
            // fixed key.
            job_level = entry_level;
            idButtonEntryLevel.setTextColor(Color.parseColor("#C30000"));
            idButtonMidLevel.setTextColor(Color.parseColor("#000000"));
            idButtonTopLevel.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonMidLevel) {
            job_level = mid_level;
            idButtonEntryLevel.setTextColor(Color.parseColor("#000000"));
            idButtonMidLevel.setTextColor(Color.parseColor("#C30000"));
            idButtonTopLevel.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonTopLevel) {
            job_level = top_level;
            idButtonEntryLevel.setTextColor(Color.parseColor("#000000"));
            idButtonMidLevel.setTextColor(Color.parseColor("#000000"));
            idButtonTopLevel.setTextColor(Color.parseColor("#C30000"));
        }
        /*---- Job Level Type Button Click Event End ----*/


        /*---- Job Type Button Click Event Start ----*/
        if (v.getId() == R.id.idButtonFullTime) {
            // Same pattern for job type. The order of the colour calls differs from the other
            // groups, but the result is the same: only the tapped button is highlighted.
            job_type = full_time;
            idButtonFullTime.setTextColor(Color.parseColor("#C30000"));
            idButtonPartTime.setTextColor(Color.parseColor("#000000"));
            idButtonContractual.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonPartTime) {
            job_type = part_time;
            idButtonPartTime.setTextColor(Color.parseColor("#C30000"));
            idButtonFullTime.setTextColor(Color.parseColor("#000000"));
            idButtonContractual.setTextColor(Color.parseColor("#000000"));
        } else if (v.getId() == R.id.idButtonContractual) {
            job_type = contractual;
            idButtonContractual.setTextColor(Color.parseColor("#C30000"));
            idButtonFullTime.setTextColor(Color.parseColor("#000000"));
            idButtonPartTime.setTextColor(Color.parseColor("#000000"));
        }
        /*---- Job Type Button Click Event End ----*/

        /*---- Clear All Button Click Event Start ----*/
        if (v.getId() == R.id.idButtonClear) {
            // Resets every filter to empty, the four picker labels to their placeholders and all
            // nine option buttons to black. The category and industry lists are kept, but their
            // dialogs stay closed until a section is chosen again, because sectionName is now
            // empty.
            countryKey = ""; countryName = "";
            sectionKey = ""; sectionName = "";
            categoryKey = ""; categoryName = "";
            industryKey = ""; industryName = "";
            idTextViewByCountry.setText("By Country");
            idTextViewBySection.setText("By Section");
            idTextViewByCategory.setText("By Category");
            idTextViewByIndustry.setText("By Industry");
            gender = "";
            job_level = "";
            job_type = "";
            idButtonMale.setTextColor(Color.parseColor("#000000"));
            idButtonFemale.setTextColor(Color.parseColor("#000000"));
            idButtonAny.setTextColor(Color.parseColor("#000000"));
            idButtonEntryLevel.setTextColor(Color.parseColor("#000000"));
            idButtonMidLevel.setTextColor(Color.parseColor("#000000"));
            idButtonTopLevel.setTextColor(Color.parseColor("#000000"));
            idButtonPartTime.setTextColor(Color.parseColor("#000000"));
            idButtonFullTime.setTextColor(Color.parseColor("#000000"));
            idButtonContractual.setTextColor(Color.parseColor("#000000"));
        }
        /*---- Clear All Button Click Event End ----*/
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, which by default finishes this activity;
        // returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }


}
