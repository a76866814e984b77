/*
 * Drives an Android screen where a logged-in employer fills in and submits a job post. onCreate
 * binds the views and sends a form request. Its response fills the spinner lists, the multi-select
 * dialog sources, the button labels and the package list, and installs the listeners that depend
 * on that data. Each choice lands in shared fields: selected keys, label texts, kept spinner
 * positions and selection container lists. onClick checks those fields in a fixed order before
 * goToEmployerJobPost sends them, and the post response opens a draft, payment or pending screen.
 * onResume reloads the form, and the package adapter reports the chosen package through
 * goToEmployerPackageDetailId.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerJobPostPkgAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpJobPostPkgModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves the job type, job level, gender, publish and draft buttons and tells them
 * apart by view id. MethodCaller lets the package adapter hand the chosen package id back to this
 * activity.
 */
public class EmployerJobPostActivity extends AppCompatActivity implements View.OnClickListener, EmployerJobPostPkgAdapter.MethodCaller {

    /**
     * Set to the activity itself in onCreate. It is later cast to MethodCaller when the package
     * adapter is built, so it must stay this activity.
     */
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Built in onCreate as "Bearer " followed by the token read from preferences, and passed with
     * both the form request and the post request.
     */
    String loginToken;
    /**
     * flag is set to "1" only by onResume. The form response reads it to restore the user's last
     * industry position instead of the employer's own industry, then resets it to "".
     */
    String token = null, flag = "";
    /**
     * pos is the index given to the industry spinner on each load. lastPosition (category),
     * lastPostion1 (industry), lastPostion2 (education level) and lastPostion3 (degree) are
     * written by the spinner listeners and reapplied after every reload.
     */
    int pos, lastPostion1, lastPostion2, lastPostion3, lastPosition;
    Spinner idSpinnerJobCategory, idSpinnerCompanyIndustryType, idSpinnerLevelOfEducation, idSpinnerDegree;
    ArrayAdapter<String> jobCategoryArrayAdapter, companyIndustryTypeArrayAdapter, educationLevelArrayAdapter, degreeArrayAdapter;
    /**
     * Each dropdown keeps a display list and a key list that line up by index, with a placeholder
     * at index 0 whose key is "0". The multi-select dialogs use source lists that are rebuilt on
     * every response, plus Container lists of the current picks. The Container lists are created
     * once in onCreate, so picks survive a reload.
     */
    ArrayList<String> jobCategoriesArrayList, jobCategoriesKeyArrayList, jobCategoriesContainerArrayList,
            companyIndustryTypeArrayList, companyIndustryTypeKeyArrayList, companyIndustryTypeContainerArrayList,
            educationLevelsArrayList, educationLevelsKeyArrayList, educationLevelsContainerArrayList,
            educationLevelDegreesValueArrayList, educationLevelDegreesKeyArrayList, educationLevelDegreesValueContainerArrayList,
            expertiseItemArrayList, expertiseItemKeyArrayList, expertiseItemContainerArrayList, expertiseItemKeyContainerArrayList,
            sectionIdArrayList, sectionTitleArrayList, sectionTitleContainerArrayList, sectionIdContainerArrayList;
    EditText idEditTextJobTitle, idEditTextNoVacancies, idEditTextJobDuties, idEditTextJobRequirement;
    Button idButtonJobFor, idButtonFullTime, idButtonPartTime, idButtonContractual, idButtonEntryLevel, idButtonMidLevel, idButtonTopLevel,
            idButtonMale, idButtonFemale, idButtonAny, idButtonExpertiseArea, idButtonDeadLine, idButtonPublishJob, idButtonDraftJob;
    ProgressDialog progressDialog;
    MySnackbarDesign mySnackbarDesign;
    /**
     * Holds the data object of the last form response. The education level listener reads
     * educationLevelDegrees from it on every selection, so degrees always come from the newest
     * load.
     */
    JSONObject data;
    RadioButton rb_make_feature, rb_cover_letter;
    LinearLayout idLinearLayout, idLnDegreeLevel;
    RecyclerView idRecyclerView;
    EmployerJobPostPkgAdapter adapter;
    /**
     * Assigned inside the form response after the deadline button's listener is set. That button
     * reads the field only when clicked, by which time it holds the listener.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    TextView idTextNoData;
    /**
     * Packages from the last form response. Whether it is empty decides the publish button text,
     * whether a package must be picked before posting, and whether goToEmployerJobPost fills in
     * the package id itself.
     */
    List<EmpJobPostPkgModel> list;
    /**
     * Label texts sent by the server for job types, levels and genders; the buttons store these
     * texts, not keys, into job_type, job_level and gender. The four select and value strings hold
     * the display text of each spinner's current item, which validation compares with the
     * placeholder texts.
     */
    String full_time, part_time, contractual,
            entry_level, mid_level, top_level,
            Male, Female, Any,
            selectJobCategory, selectIndustryType,
            dependentValue, levelEducationValue;
    RadioButton idMakeFeature, idCoverLetter;
    /**
     * Stays "" until the adapter reports a package through goToEmployerPackageDetailId, or until
     * onClick or goToEmployerJobPost assigns it.
     */
    String package_detail_id = "";
    /**
     * These flags track the checked state themselves, because tapping a RadioButton on its own
     * cannot uncheck it. Both start false whatever the starting Intent carried.
     */
    boolean isToggledRadioMakeFeature = false, isToggledRadioCoverLetter = false;
    /**
     * makeFeature and coverLetter are sent as "1" or "0". is_active starts at "2" and is set again
     * on each publish or draft click. sectionId and expertiseKey hold the comma-joined ids chosen
     * in the dialogs, and "" means nothing is chosen.
     */
    String makeFeature = "", coverLetter = "0", employer_industry_id = "", is_employer_profile_updated = "",
            job_type = "", job_level = "", gender = "", strNoOfVacancies = "", is_active = "2", sectionId = "";
    String strJobTitle, strJobResponsibilities, strJobRequirement, jobCategoryId, companyIndustryTypeId, expertiseKey = "", deadlineDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_job_post);
        // Keep keyboard hidden when activity starts
        this.context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A single Retrofit service instance built here carries both the form request and the post
        // request.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preferences file name comes from a string resource, and the stored session token is
        // read from the loginToken key.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);

        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer " + token;

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);

        // Hide toolbar title
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Status Bar Color Add
        changeColor(R.color.colorStatusBar);

        // Packages
        idRecyclerView = findViewById(R.id.idRecyclerView);
        // Fixed size lets the RecyclerView skip re-measuring itself when the package adapter is
        // set.
        idRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linear_layout_manager = new LinearLayoutManager(this);
        idRecyclerView.setLayoutManager(linear_layout_manager);
        idTextNoData = findViewById(R.id.idTextNoData);
        idLinearLayout = findViewById(R.id.idLinearLayout);
        // Degree
        idLnDegreeLevel = findViewById(R.id.idLnDegreeLevel);
        // The degree row stays hidden until an education level other than the placeholder is
        // picked.
        idLnDegreeLevel.setVisibility(View.GONE);
        // Spinners
        idSpinnerJobCategory = findViewById(R.id.idSpinnerJobCategory);
        idSpinnerCompanyIndustryType = findViewById(R.id.idSpinnerCompanyIndustryType);
        idSpinnerLevelOfEducation = findViewById(R.id.idSpinnerLevelOfEducation);
        idSpinnerDegree = findViewById(R.id.idSpinnerDegree);
        // Edittexts
        idEditTextJobTitle = findViewById(R.id.idEditTextJobTitle);
        idEditTextNoVacancies = findViewById(R.id.idEditTextNoVacancies);
        idEditTextJobDuties = findViewById(R.id.idEditTextJobDuties);
        idEditTextJobRequirement = findViewById(R.id.idEditTextJobRequirement);
        // Buttons
        idButtonJobFor = findViewById(R.id.idButtonJobFor);
        idButtonFullTime = findViewById(R.id.idButtonFullTime);
        idButtonPartTime = findViewById(R.id.idButtonPartTime);
        idButtonContractual = findViewById(R.id.idButtonContractual);
        idButtonFullTime.setOnClickListener(this);
        idButtonPartTime.setOnClickListener(this);
        idButtonContractual.setOnClickListener(this);
        idButtonEntryLevel = findViewById(R.id.idButtonEntryLevel);
        idButtonMidLevel = findViewById(R.id.idButtonMidLevel);
        idButtonTopLevel = findViewById(R.id.idButtonTopLevel);
        idButtonEntryLevel.setOnClickListener(this);
        idButtonMidLevel.setOnClickListener(this);
        idButtonTopLevel.setOnClickListener(this);

        idButtonMale = findViewById(R.id.idButtonMale);
        idButtonFemale = findViewById(R.id.idButtonFemale);
        idButtonAny = findViewById(R.id.idButtonAny);
        idButtonMale.setOnClickListener(this);
        idButtonFemale.setOnClickListener(this);
        idButtonAny.setOnClickListener(this);

        // The first form request sends the value from the starting Intent, which is null when the
        // extra is absent. The response then replaces it with the server's make_feature value.
        makeFeature = getIntent().getStringExtra("make_feature");
        idMakeFeature = findViewById(R.id.idMakeFeature);
        idCoverLetter = findViewById(R.id.idCoverLetter);
        // Each tap flips the flag and forces the check state to match. For example, the first tap
        // gives true, checked and makeFeature "1"; a second tap gives false, unchecked and "0".
        idMakeFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isToggledRadioMakeFeature) {
                    isToggledRadioMakeFeature = false;
                } else {
                    isToggledRadioMakeFeature = true;
                }
                rb_make_feature = (RadioButton) v;
                rb_make_feature.setChecked(isToggledRadioMakeFeature);
                if (rb_make_feature.isChecked()) {
                    makeFeature = "1";
                } else {
                    makeFeature = "0";
                }
            }
        });
        // Works like the feature toggle. Until the first tap, coverLetter keeps its default "0".
        idCoverLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isToggledRadioCoverLetter) {
                    isToggledRadioCoverLetter = false;
                } else {
                    isToggledRadioCoverLetter = true;
                }
                rb_cover_letter = (RadioButton) v;
                rb_cover_letter.setChecked(isToggledRadioCoverLetter);
                if (rb_cover_letter.isChecked()) {
                    coverLetter = "1";

                } else {
                    coverLetter = "0";
                }
            }
        });

        // Buttons
        idButtonExpertiseArea = findViewById(R.id.idButtonExpertiseArea);
        idButtonDeadLine = findViewById(R.id.idButtonDeadLine);
        idButtonPublishJob = findViewById(R.id.idButtonPublishJob);
        // Publish and draft go through the same onClick and differ only in the is_active value
        // they set.
        idButtonPublishJob.setOnClickListener(this);
        idButtonDraftJob = findViewById(R.id.idButtonDraftJob);
        idButtonDraftJob.setOnClickListener(this);

        // Installed once here, so the job duties field can scroll its own text inside the
        // scrolling form.
        scrollIdEditTextJobDuties();
        // Arraylist spinner pop up initialize
        sectionIdContainerArrayList = new ArrayList<>();
        sectionTitleContainerArrayList = new ArrayList<>();
        expertiseItemContainerArrayList = new ArrayList<>();
        expertiseItemKeyContainerArrayList = new ArrayList<>();
        jobCategoriesContainerArrayList = new ArrayList<>();
        companyIndustryTypeContainerArrayList = new ArrayList<>();
        educationLevelsContainerArrayList = new ArrayList<>();
        educationLevelDegreesValueContainerArrayList = new ArrayList<>();
        // API HIT
        callProgressDialog();
        goToEmployerJobPostForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start sends two form requests.
        // Setting flag makes the industry spinner take the user's last position on the reload. No
        // new progress dialog is shown here, but each response still dismisses the shared one.
        Toast.makeText(context, "onResume", Toast.LENGTH_SHORT).show();
        flag="1";
        goToEmployerJobPostForm();
    }

    /**
     * Each call replaces the progressDialog field with a new dialog. The callbacks dismiss
     * whichever dialog the field holds at that moment.
     */
    public void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerJobPostForm() {
        // The device id and token checker id are fetched again for each request rather than
        // cached.
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // makeFeature goes with the request, so the server sees the current feature toggle state
        // each time the form loads.
        Call<ResponseBody> call = apiInterface.employerJobPostForm(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage,
                makeFeature
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read into a String once. The JSON parsing below works only
                        // on this copy.
                        String responseString = response.body().string();
                        try {
                            JSONObject jsonResponse = new JSONObject(responseString);
                            // get throws JSONException when data is missing. The catch further
                            // down then logs the error and shows the parse-error toast.
                            data = (JSONObject) jsonResponse.get("data");

                            // The server's make_feature replaces the local value.
                            // employer_industry_id preselects the industry spinner, and
                            // is_employer_profile_updated "0" later blocks submission with a
                            // profile dialog.
                            makeFeature = data.getString("make_feature").trim();
                            employer_industry_id = data.getString("employer_industry_id").trim();
                            is_employer_profile_updated = data.getString("is_employer_profile_updated").trim();
                            // Job For
                            JSONArray sections = data.getJSONArray("sections");
                            // With an empty sections array this response installs no Job For
                            // listener. A first load with no sections therefore leaves sectionId
                            // "" and validation stops at "Select Job For".
                            if (sections.length() != 0) {
                                // The source lists are rebuilt on each response. The dialog is
                                // built at click time, so it always shows the latest sections.
                                sectionIdArrayList = new ArrayList<>();
                                sectionTitleArrayList = new ArrayList<>();

                                try {
                                    for (int i = 0; i < sections.length(); i++) {
                                        JSONObject jo = sections.getJSONObject(i);
                                        String sectionItemId = jo.getString("id").trim();
                                        String sectionItemTitle = jo.getString("title").trim();
                                        sectionIdArrayList.add(sectionItemId);
                                        sectionTitleArrayList.add(sectionItemTitle);
                                    }
                                    // Every click inflates and shows a new dialog; nothing from an
                                    // earlier dialog is reused except the Container lists.
                                    idButtonJobFor.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            LayoutInflater inflater = getLayoutInflater();
                                            View dialogView = inflater.inflate(R.layout.dialogue_box_folder_list, null);
                                            final ListView idListView = dialogView.findViewById(R.id.idListView);
                                            Button idSubmitButton = dialogView.findViewById(R.id.idSubmitButton);
                                            TextView idTextFolder = dialogView.findViewById(R.id.idTextFolder);
                                            idTextFolder.setText(getString(R.string.job_for_text));
                                            builder.setView(dialogView);
                                            final AlertDialog alertDialog = builder.create();
                                            alertDialog.show();

                                            // Multiple choice mode gives each row its own checked
                                            // state, which setItemChecked below restores.
                                            idListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                            ArrayAdapter<String> listViewAdapter = new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, sectionTitleArrayList);
                                            idListView.setAdapter(listViewAdapter);

                                            if (sectionTitleContainerArrayList.size() > 0) {
                                                for (int j = 0; j < sectionTitleArrayList.size(); j++) {
                                                    for (int i = 0; i < sectionTitleContainerArrayList.size(); i++) {
                                                        // Re-ticks rows whose title matches an entry in the
                                                        // kept selection, so reopening the dialog shows the
                                                        // earlier choice. The match compares whole titles.
                                                        if (sectionTitleContainerArrayList.get(i).equals(sectionTitleArrayList.get(j))) {
                                                            idListView.setItemChecked(j, true);
                                                        }
                                                    }
                                                }
                                            }
                                            // A row counts as picked when both its id and its
                                            // title are already kept; tapping it then removes
                                            // both, otherwise it adds both. For example, tapping
                                            // the row with id "7" twice adds "7" and then removes
                                            // it again.
                                            idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    String id = sectionIdArrayList.get(i);
                                                    String title = sectionTitleArrayList.get(i);
                                                    if (sectionIdContainerArrayList.contains(id) && sectionTitleContainerArrayList.contains(title)) {
                                                        sectionIdContainerArrayList.remove(id);
                                                        sectionTitleContainerArrayList.remove(title);
                                                        Toast.makeText(context, "sectionTitleContainerArrayList=" + sectionTitleContainerArrayList, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        sectionIdContainerArrayList.add(id);
                                                        sectionTitleContainerArrayList.add(title);
                                                    }
                                                }
                                            });
                                            idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The list's toString is stripped of its brackets.
                                                    // For example, ids "3" and "7" give "[3, 7]" and
                                                    // then "3, 7". An empty list gives "[]" and then "",
                                                    // which resets the button text and fails the Job For
                                                    // check.
                                                    sectionId = sectionIdContainerArrayList.toString().replaceAll("(^\\[|]$)", "");
                                                    String result = sectionTitleContainerArrayList.toString().replaceAll("(^\\[|]$)", "");
                                                    if (result.isEmpty()) {
                                                        idButtonJobFor.setText(getString(R.string.job_for));
                                                    } else {
                                                        idButtonJobFor.setText(result);
                                                    }
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Expertise Area
                            JSONObject expertise = (JSONObject) data.get("expertise");
                            String expertiseValue;
                            String expertiseItemKey;
                            expertiseItemKeyArrayList = new ArrayList<>();
                            expertiseItemArrayList = new ArrayList<>();
                            for (Iterator iterator = expertise.keys(); iterator.hasNext(); ) {
                                expertiseItemKey = (String) iterator.next();
                                // Each value is cast to String. A non-string value throws
                                // ClassCastException, which the outer catch logs, and the
                                // remaining setup in this response is skipped.
                                expertiseValue = (String) expertise.get(expertiseItemKey);
                                expertiseItemArrayList.add(expertiseValue);
                            }
                            for (Iterator iterator = expertise.keys(); iterator.hasNext(); ) {
                                expertiseItemKey = (String) iterator.next();
                                expertiseItemKeyArrayList.add(expertiseItemKey);
                            }
                            idButtonExpertiseArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    LayoutInflater inflater = getLayoutInflater();
                                    View dialogView = inflater.inflate(R.layout.dialogue_box_folder_list, null);
                                    final ListView idListView = dialogView.findViewById(R.id.idListView);
                                    Button idSubmitButton = dialogView.findViewById(R.id.idSubmitButton);
                                    TextView idTextFolder = dialogView.findViewById(R.id.idTextFolder);
                                    idTextFolder.setText(getString(R.string.expertise_area_text));
                                    builder.setView(dialogView);
                                    final AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    idListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    ArrayAdapter<String> listViewAdapter = new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, expertiseItemArrayList);
                                    idListView.setAdapter(listViewAdapter);

                                    if (expertiseItemContainerArrayList.size() > 0) {
                                        for (int j = 0; j < expertiseItemArrayList.size(); j++) {

                                            for (int i = 0; i < expertiseItemContainerArrayList.size(); i++) {
                                                if (expertiseItemContainerArrayList.get(i).equals(expertiseItemArrayList.get(j))) {
                                                    idListView.setItemChecked(j, true);
                                                }
                                            }
                                        }
                                    }
                                    // The row index i picks both the key and the text, relying on
                                    // the two source lists being aligned.
                                    idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Named expertise like the outer JSONObject, this
                                            // local String shadows that object only inside this
                                            // listener.
                                            String key = expertiseItemKeyArrayList.get(i);
                                            String expertise = expertiseItemArrayList.get(i);
                                            if (expertiseItemKeyContainerArrayList.contains(key) && expertiseItemContainerArrayList.contains(expertise)) {
                                                expertiseItemKeyContainerArrayList.remove(key);
                                                expertiseItemContainerArrayList.remove(expertise);
                                            } else {
                                                expertiseItemKeyContainerArrayList.add(key);
                                                expertiseItemContainerArrayList.add(expertise);
                                            }
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the same bracket stripping as the Job For
                                            // dialog. expertiseKey carries the comma-joined keys,
                                            // while the button shows the joined texts.
                                            expertiseKey = expertiseItemKeyContainerArrayList.toString().replaceAll("(^\\[|]$)", "");
                                            String result = expertiseItemContainerArrayList.toString().replaceAll("(^\\[|]$)", "");
                                            if (result.isEmpty()) {
                                                idButtonExpertiseArea.setText(getString(R.string.expertise_area));
                                            } else {
                                                idButtonExpertiseArea.setText(result);
                                            }
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });

                            // Deadline
                            idButtonDeadLine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The calendar starts at the current moment and gives the
                                    // picker its start year, month and day.
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, onDateSetListener, year, month, day);
                                    // The minimum is the current time, so past days cannot be
                                    // picked.
                                    dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());                  // Minimum date
                                    // Calendar is lenient, so an overflowing day rolls into the
                                    // next month when the time is computed. For example, day 20 of
                                    // a 31-day month becomes day 49 and resolves to day 18 of the
                                    // next month, 29 days ahead. Setting the month and year back
                                    // to their own values keeps the base month.
                                    calendar.set(Calendar.DAY_OF_MONTH, day + 29);  // Max date by 29 days
                                    calendar.set(Calendar.MONTH, month);                                            // Max date by MM
                                    calendar.set(Calendar.YEAR, year);                                              // Maximum date by YYYY
                                    dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                                    // The transparent window background leaves only the Holo
                                    // dialog theme's own drawing visible.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                }
                            });
                            onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {
                                    // DatePicker months are zero-based, so 1 is added. For
                                    // example, month index 2, day 5 and year Y give "Y-3-5", with
                                    // no zero padding.
                                    month += 1;
                                    Log.d("TAG", "onDateSet: dd/mm/yyy: " + month + "/" + day + "/" + year);
                                    deadlineDate = year + "-" + month + "-" + day;
                                    idButtonDeadLine.setText(deadlineDate);
                                }
                            };


                            // Job Category
                            JSONObject categories = (JSONObject) data.get("categories");
                            String categoriesValue;
                            String categoriesKey;
                            jobCategoriesArrayList = new ArrayList<>();
                            jobCategoriesKeyArrayList = new ArrayList<>();
                            // The placeholder at index 0 with key "0" shifts every server entry to
                            // index 1 or later in both lists, keeping them aligned.
                            jobCategoriesArrayList.add(0, "Select job category");
                            jobCategoriesKeyArrayList.add(0, "0");
                            for (Iterator iterator = categories.keys(); iterator.hasNext(); ) {
                                // The same variable first takes the key and is then overwritten
                                // with that key's value.
                                categoriesValue = (String) iterator.next();
                                categoriesValue = (String) categories.get(categoriesValue);
                                jobCategoriesArrayList.add(categoriesValue);
                            }
                            for (Iterator iterator = categories.keys(); iterator.hasNext(); ) {
                                categoriesKey = (String) iterator.next();
                                jobCategoriesKeyArrayList.add(categoriesKey);
                            }
                            jobCategoryArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, jobCategoriesArrayList);
                            idSpinnerJobCategory.setAdapter(jobCategoryArrayAdapter);
                            // Reapplies the user's last category after a reload. On the first load
                            // lastPosition is 0, the placeholder.
                            idSpinnerJobCategory.setSelection(lastPosition);
                            // Stores the display text for validation, the key for the request and
                            // the position for the next reload.
                            idSpinnerJobCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    selectJobCategory = jobCategoriesArrayList.get(position);   // Select from list
                                    jobCategoryId = jobCategoriesKeyArrayList.get(position);    // Select key from key list
                                    lastPosition = position;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            // Industry Type
                            JSONObject industries = (JSONObject) data.get("industries");
                            String industryValue;
                            String industryKey;
                            companyIndustryTypeArrayList = new ArrayList<>();
                            companyIndustryTypeKeyArrayList = new ArrayList<>();
                            companyIndustryTypeArrayList.add(0, "Select industry type");
                            companyIndustryTypeKeyArrayList.add(0, "0");
                            for (Iterator iterator = industries.keys(); iterator.hasNext(); ) {
                                industryValue = (String) iterator.next();
                                industryValue = (String) industries.get(industryValue);
                                companyIndustryTypeArrayList.add(industryValue);
                            }
                            for (Iterator iterator = industries.keys(); iterator.hasNext(); ) {
                                industryKey = (String) iterator.next();
                                companyIndustryTypeKeyArrayList.add(industryKey);
                            }

                            // On a normal load, the key list is searched for the employer's
                            // industry id. For example, keys "0", "4", "9" with id "9" give pos 2.
                            // If nothing matches, pos keeps its previous value, which is 0 at
                            // first.
                            if(!flag.equals("1")){
                                for (int i = 0; i < companyIndustryTypeKeyArrayList.size(); i++) {
                                    if (companyIndustryTypeKeyArrayList.get(i).equals(employer_industry_id)) {
                                        pos = i;
                                        break;
                                    }
                                }
                            }
                            else {
                                // After onResume the user's last industry position wins. Clearing
                                // flag makes the next load search for the employer's industry
                                // again.
                                pos = lastPostion1;
                                flag="";
                            }
                            companyIndustryTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, companyIndustryTypeArrayList);
                            idSpinnerCompanyIndustryType.setAdapter(companyIndustryTypeArrayAdapter);
                            idSpinnerCompanyIndustryType.setSelection(pos);
                            idSpinnerCompanyIndustryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    selectIndustryType = companyIndustryTypeArrayList.get(position);    // Select from list
                                    companyIndustryTypeId = companyIndustryTypeKeyArrayList.get(position);  // Select key from key list
                                    lastPostion1 = position;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            // Education Level
                            JSONObject educationLevels = (JSONObject) data.get("educationLevels");
                            String educationLevelsValue;
                            String educationLevelsKey;
                            educationLevelsArrayList = new ArrayList<>();
                            educationLevelsKeyArrayList = new ArrayList<>();
                            educationLevelsArrayList.add(0, "Select education level");
                            educationLevelsKeyArrayList.add(0, "0");
                            for (Iterator iterator = educationLevels.keys(); iterator.hasNext(); ) {
                                educationLevelsValue = (String) iterator.next();
                                educationLevelsValue = (String) educationLevels.get(educationLevelsValue);
                                educationLevelsArrayList.add(educationLevelsValue);
                            }
                            for (Iterator iterator = educationLevels.keys(); iterator.hasNext(); ) {
                                educationLevelsKey = (String) iterator.next();
                                educationLevelsKeyArrayList.add(educationLevelsKey);
                            }
                            educationLevelArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, educationLevelsArrayList);
                            idSpinnerLevelOfEducation.setAdapter(educationLevelArrayAdapter);
                            // Restores the last education level. Setting it also runs the listener
                            // below, which rebuilds the degree spinner for that level.
                            idSpinnerLevelOfEducation.setSelection(lastPostion2);
                            idSpinnerLevelOfEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                    // The display text decides visibility: the placeholder hides
                                    // the degree row, and any real level shows it.
                                    levelEducationValue = idSpinnerLevelOfEducation.getItemAtPosition(position).toString();
                                    lastPostion2 = position;
                                    if (!levelEducationValue.equals("Select education level")) {
                                        idLnDegreeLevel.setVisibility(View.VISIBLE);
                                    } else {
                                        idLnDegreeLevel.setVisibility(View.GONE);
                                    }
                                    // Degree
                                    try {
                                        // data is read at selection time, so a reload changes
                                        // which degrees a later selection sees.
                                        JSONObject educationLevelDegrees = (JSONObject) data.get("educationLevelDegrees");
                                        // Degrees are looked up by the selected level's key. When
                                        // the object has no entry for that key, for example the
                                        // placeholder "0", getJSONObject throws and the degree
                                        // spinner is emptied in the catch below.
                                        JSONObject dependentItem = educationLevelDegrees.getJSONObject(educationLevelsKeyArrayList.get(position));
                                        String degreeValue;
                                        String degreeKey;
                                        educationLevelDegreesValueArrayList = new ArrayList<>();
                                        educationLevelDegreesKeyArrayList = new ArrayList<>();
                                        // The degree placeholder text is what the "Select degree
                                        // level" check compares dependentValue with.
                                        educationLevelDegreesValueArrayList.add(0, "Select degree level");
                                        educationLevelDegreesKeyArrayList.add(0, "0");
                                        for (Iterator iterator = dependentItem.keys(); iterator.hasNext(); ) {
                                            degreeValue = (String) iterator.next();
                                            degreeValue = (String) dependentItem.get(degreeValue);
                                            educationLevelDegreesValueArrayList.add(degreeValue);
                                        }
                                        for (Iterator iterator = dependentItem.keys(); iterator.hasNext(); ) {
                                            degreeKey = (String) iterator.next();
                                            educationLevelDegreesKeyArrayList.add(degreeKey);
                                        }
                                        degreeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, educationLevelDegreesValueArrayList);
                                        idSpinnerDegree.setAdapter(degreeArrayAdapter);
                                        // Restores the last degree position across level changes
                                        // and reloads. A position past the new list's end falls
                                        // back to the placeholder.
                                        idSpinnerDegree.setSelection(lastPostion3 < educationLevelDegreesValueArrayList.size() ? lastPostion3 : 0);
                                        idSpinnerDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override

                                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                                dependentValue = idSpinnerDegree.getItemAtPosition(position).toString();
                                                lastPostion3 = position;
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                            }
                                        });
                                        degreeArrayAdapter.notifyDataSetChanged();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Here the level has no degree entry, so the adapter's
                                        // list is cleared, the row is hidden and dependentValue
                                        // becomes "". The degree check then passes, so a degree is
                                        // required only for levels that have degrees.
                                        if (degreeArrayAdapter != null) {
                                            degreeArrayAdapter.clear();
                                        }
                                        idLnDegreeLevel.setVisibility(View.GONE);
                                        dependentValue = "";
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                            // Job Types
                            JSONObject jobTypes = (JSONObject) data.get("jobtypes");
                            // getString throws when a key is absent. The whole form response then
                            // falls into the parse-error catch, leaving later sections such as
                            // packages unset.
                            full_time = jobTypes.getString("full_time");
                            part_time = jobTypes.getString("part_time");
                            contractual = jobTypes.getString("contractual");
                            idButtonFullTime.setText(full_time);
                            idButtonPartTime.setText(part_time);
                            idButtonContractual.setText(contractual);

                            // Job Levels
                            JSONObject jobLevels = (JSONObject) data.get("jobLevels");
                            entry_level = jobLevels.getString("entry_level");
                            mid_level = jobLevels.getString("mid_level");
                            top_level = jobLevels.getString("top_level");
                            idButtonEntryLevel.setText(entry_level);
                            idButtonMidLevel.setText(mid_level);
                            idButtonTopLevel.setText(top_level);

                            // Gender
                            JSONObject genders = (JSONObject) data.get("genders");
                            // These fields hold the server's display texts, and tapping a gender
                            // button stores that text in gender.
                            Male = genders.getString("Male");
                            Female = genders.getString("Female");
                            Any = genders.getString("Any");
                            idButtonMale.setText(Male);
                            idButtonFemale.setText(Female);
                            idButtonAny.setText(Any);

                            // Packages
                            JSONArray jsonArray = data.getJSONArray("packages");
                            list = new ArrayList<>();
                            EmpJobPostPkgModel model;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject pkgObj = jsonArray.getJSONObject(i);
                                model = new EmpJobPostPkgModel();
                                String pkg_name = pkgObj.getString("package_name").trim();
                                String category_remaining = pkgObj.getString("category_job_remaining").trim();
                                String featured_remaining = pkgObj.getString("feature_job_remaining").trim();
                                String employer_package_detail_id = pkgObj.getString("employer_package_detail_id").trim();
                                model.setPackage_name(pkg_name);
                                model.setCategory_job_remaining(category_remaining);
                                model.setFeature_job_remaining(featured_remaining);
                                model.setEmployer_package_detail_id(employer_package_detail_id);
                                list.add(model);
                            }
                            // With packages, the adapter lists them and calls back into this
                            // activity when one is picked. With none, the package section is
                            // hidden, the button changes wording, and goToEmployerJobPost chooses
                            // the package id itself.
                            if (!list.isEmpty()) {
                                adapter = new EmployerJobPostPkgAdapter(context, list, ((EmployerJobPostPkgAdapter.MethodCaller) context));
                                idRecyclerView.setAdapter(adapter);
                                idTextNoData.setVisibility(View.GONE);
                                idButtonPublishJob.setText("Publish this job");
                            } else {
                                idTextNoData.setVisibility(View.VISIBLE);
                                idLinearLayout.setVisibility(View.GONE);
                                idButtonPublishJob.setText("Purchase & Publish");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // On a non-2xx response the error is parsed into apiError and a message
                        // is shown.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after any outcome of onResponse, because every exception above is caught
                // first.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or conversion failures reach here. The throwable's message is shown to
                // the user as it is.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        // Three separate chains handle type, level, and gender or submit. A click's id matches at
        // most one branch in total. The chosen button turns bold red, its siblings turn black, and
        // the stored value is the button's server label.
        if (v.getId() == R.id.idButtonFullTime) {
            // Full Time
            job_type = full_time;
            idButtonFullTime.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonPartTime.setTextColor(getResources().getColor(R.color.black));
            idButtonContractual.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonPartTime) {
            // Part Time
            job_type = part_time;
            idButtonPartTime.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonFullTime.setTextColor(getResources().getColor(R.color.black));
            idButtonContractual.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonContractual) {
            // Contractual
            job_type = contractual;
            idButtonContractual.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonFullTime.setTextColor(getResources().getColor(R.color.black));
            idButtonPartTime.setTextColor(getResources().getColor(R.color.black));
        }
        if (v.getId() == R.id.idButtonEntryLevel) {
            // Entry Level
            job_level = entry_level;
            idButtonEntryLevel.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonMidLevel.setTextColor(getResources().getColor(R.color.black));
            idButtonTopLevel.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonMidLevel) {
            // Mid Level
            job_level = mid_level;
            idButtonMidLevel.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonEntryLevel.setTextColor(getResources().getColor(R.color.black));
            idButtonTopLevel.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonTopLevel) {
            // Top Level
            job_level = top_level;
            idButtonTopLevel.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonEntryLevel.setTextColor(getResources().getColor(R.color.black));
            idButtonMidLevel.setTextColor(getResources().getColor(R.color.black));
        }
        if (v.getId() == R.id.idButtonMale) {
            // Male
            gender = Male;
            idButtonMale.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonFemale.setTextColor(getResources().getColor(R.color.black));
            idButtonAny.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonFemale) {
            // Female
            gender = Female;
            idButtonFemale.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonMale.setTextColor(getResources().getColor(R.color.black));
            idButtonAny.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonAny) {
            // Any
            gender = Any;
            idButtonAny.setTextColor(getResources().getColor(R.color.bold_red));
            idButtonMale.setTextColor(getResources().getColor(R.color.black));
            idButtonFemale.setTextColor(getResources().getColor(R.color.black));
        } else if (v.getId() == R.id.idButtonPublishJob || v.getId() == R.id.idButtonDraftJob) {
            /* Publish or draft job */

            if (v.getId() == R.id.idButtonDraftJob) {
                is_active = "0";                             // Draft Job
            } else {
                is_active = "2";                             // Publish Job
            }

            // Old errors are cleared so that only the field failing now shows one.
            idEditTextJobTitle.setError(null);
            idEditTextJobDuties.setError(null);

            strJobTitle = idEditTextJobTitle.getText().toString();
            strJobResponsibilities = idEditTextJobDuties.getText().toString();
            strJobRequirement = idEditTextJobRequirement.getText().toString();
            strNoOfVacancies = idEditTextNoVacancies.getText().toString();

            // An empty entry or exactly "0" is sent as "N/A". Other text such as "00" is sent as
            // typed.
            if (strNoOfVacancies.equals("") || strNoOfVacancies.equals("0")) {
                strNoOfVacancies = "N/A";
            }

            boolean cancelView = false;
            View focusView = null;

            // The title is checked before the duties. Only the first empty one gets an error and
            // focus, and nothing is sent.
            if (TextUtils.isEmpty(strJobTitle)) {
                idEditTextJobTitle.setError(getString(R.string.error_field_required));
                focusView = idEditTextJobTitle;
                cancelView = true;
            } else if (TextUtils.isEmpty(strJobResponsibilities)) {
                idEditTextJobDuties.setError(getString(R.string.error_field_required));
                focusView = idEditTextJobDuties;
                cancelView = true;
            }

            if (cancelView) {
                focusView.requestFocus();
            } else {
                // The checks run in a fixed order, and only the first failing one shows a 1500 ms
                // snackbar. Each submit attempt reports a single missing choice.
                if (TextUtils.isEmpty(job_type)) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Job Type", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (TextUtils.isEmpty(job_level)) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Job Level", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (TextUtils.isEmpty(gender)) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Gender", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (selectJobCategory.equals("Select job category")) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Job Category", 1500);
                    mySnackbarDesign.showSnackbar();


                } else if (selectIndustryType.equals("Select industry type")) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Industry Type", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (sectionId.isEmpty()) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select Job For", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (expertiseKey.isEmpty()) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select expertise area", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (levelEducationValue.equals("Select education level")) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select education level", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (dependentValue.equals("Select degree level")) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select degree level", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (!list.isEmpty() && package_detail_id.equals("")) {
                    if (makeFeature.equals("1")) {
                        package_detail_id = "33";
                        onClick(v);
                    } else {
                        mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select from available packages", 1500);
                        mySnackbarDesign.showSnackbar();
                    }
                } else if (deadlineDate.equals("")) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Select deadline", 1500);
                    mySnackbarDesign.showSnackbar();
                } else if (is_employer_profile_updated.equals("0")) {
                    CustomDialog updateProfileDialog = new CustomDialog(context);
                    updateProfileDialog.oneButtonDialog("", "Update your profile first", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, EmployerProfileActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The progress dialog is shown before the request, and the post callbacks
                    // dismiss it.
                    callProgressDialog();
                    goToEmployerJobPost(sectionId, strJobTitle, jobCategoryId, companyIndustryTypeId, strJobResponsibilities, strJobRequirement, strNoOfVacancies, job_type, job_level, gender, expertiseKey, deadlineDate, coverLetter);
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerJobPost( String sectionId, String strJobTitle, String jobCategoryId, String companyIndustryTypeId, String strJobResponsibilities, String strJobRequirement, String strNoOfVacancies, String jobType, String jobLevel, String gender, String expertiseKey, String deadlineDate, String coverLetter) {
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // With no packages, the id depends only on makeFeature, "33" or "38", and replaces any
        // earlier value.
        if(list.isEmpty()){
            if (makeFeature.equals("1")) {
                package_detail_id = "33";
            }else {
                package_detail_id = "38";
            }
        }

        // Built by joining texts, not keys. For example, level "Bachelor" and degree "BSc" give
        // [{"level_of_education":"Bachelor","degree":"BSc"}]. An empty dependentValue sends an
        // empty degree.
        String level_degrees = "[{\"level_of_education\":\"" + levelEducationValue + "\",\"degree\":\"" + dependentValue + "\"}]";
        // The same industry id fills two parameters of this request, next to the values gathered
        // by onClick and the is_active chosen there.
        Call<ResponseBody> call = apiInterface.employerJobPost(Constant.definedIdentifier, "1", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, sectionId, strJobTitle, jobCategoryId, companyIndustryTypeId, companyIndustryTypeId, strJobResponsibilities, jobType, jobLevel, gender, makeFeature, package_detail_id, level_degrees, expertiseKey, strNoOfVacancies, is_active, strJobRequirement, deadlineDate, coverLetter);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        try {
                            JSONObject jsonResponse = new JSONObject(responseString);
                            JSONObject responseData = (JSONObject) jsonResponse.get("data");
                            // Draft
                            String getIsActive = responseData.getString("is_active");

                            // Payment
                            JSONObject packagePurchase = (JSONObject) responseData.get("package_purchase");

                            if (getIsActive.equals("0")) {
                                // Draft
                                Intent intent = new Intent(context, EmployerDraftJobActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // A non-empty package_purchase object means payment is still due.
                                // Its fields go to the purchase overview screen, and this activity
                                // closes.
                                if (packagePurchase.length() > 0) {
                                    // Go to package Payment
                                    String package_key = packagePurchase.getString("package_key");
                                    String job_post_info_id = packagePurchase.getString("job_post_info_id");
                                    String product_service_id = packagePurchase.getString("product_service_id");
                                    // product_service_id is placed without quotes. For example,
                                    // "12" gives [{"product_service_id":12}].
                                    String picsArray = "[{\"product_service_id\":" + product_service_id + "}]";
                                    Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                                    intent.putExtra("editableDataObj", "FALSE");
                                    intent.putExtra("product_service_id", picsArray);
                                    intent.putExtra("package_key", package_key);
                                    intent.putExtra("validityObj", "FALSE");
                                    intent.putExtra("job_post_info_id", job_post_info_id);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Free Package
                                    Intent intent = new Intent(context, EmployerPendingJobActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Toast.makeText(context, "Post Job Successful", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    public void changeColor(int setColor) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), setColor));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void scrollIdEditTextJobDuties() {
        // While a finger is down on the duties field, the parent is asked not to intercept
        // touches, so dragging scrolls the text rather than the form. ACTION_UP hands interception
        // back. Returning false lets the EditText still handle the event as usual.
        idEditTextJobDuties.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.idEditTextJobDuties) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void goToEmployerPackageDetailId(String employer_package_detail_id) {
        package_detail_id = employer_package_detail_id;
    }
}
