/*
 * Shows a form for adding or editing one education entry of a job seeker's profile and sends it to
 * the server through Retrofit. onCreate reads the login token from shared preferences and reads
 * the entry, the mode flag and the drop-down data from the intent extras, then builds the
 * spinners; in edit mode it preselects each stored value by turning its key into display text and
 * finding that text's index in the sorted spinner list. The shared selection listener writes each
 * chosen key into the activity's fields and rebuilds the degree, subject, institute and result
 * spinners that depend on the choice. The submit button checks the form in a fixed order, then
 * calls the add or the update endpoint, which on status code 200 shows the server message and
 * closes the screen.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.EducationInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerEducationInfoAddEditActivity extends AppCompatActivity {

    /**
     * Raw login token read in onCreate; when no "loginToken" is stored it stays null and
     * loginToken becomes the text "Bearer null".
     */
    String token = null;
    /**
     * Built once in onCreate from RetrofitAPIClient and used by both the add and the update
     * request.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Set by the response callbacks, either from the parsed error body or from a default error.
     */
    RetrofitAPIError apiError;
    Context context;
    /**
     * The app's private preference file; the update callback writes to it through editor.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    String role_id;
    //values sent with the education request
    String level_of_education = "";
    /**
     * Like level_of_education, these hold the tag of the row picked in their spinner and are
     * passed unchanged to the add or update request; building a spinner can leave the title tag
     * "titleLevel" here until a real row is picked.
     */
    String education_level_degree_id = "";
    String subject_id = "";
    String institute_id = "";
    /**
     * Key of the chosen result type, taken from the row's tag.
     */
    String resulttype = "";
    /**
     * Display text of the chosen row in the result spinner, not its key, so onCreate in edit mode
     * matches the stored value against display strings; cleared for "Appeared" and "Continue".
     */
    String resultoutof = "";
    /**
     * Prefixed token sent with every request as the authorization value.
     */
    String loginToken;
    /**
     * "0" means add mode; onCreate replaces it with the "isEdit" extra. Submit sends an update for
     * any value other than "0", while the selection listener applies its edit-mode rules only when
     * the value is exactly "1".
     */
    String isAdd = "0";
    /**
     * The degree, subject, institute and result sections, hidden in add mode until a level or
     * result type is chosen.
     */
    RelativeLayout idDegreeNameRelativeLayout;
    RelativeLayout idSubjectRelativeLayout;
    RelativeLayout idInstituteNameRelativeLayout;
    RelativeLayout idEduResultRelativeLayout;
    //Spinner
    Spinner idSpinnerLvlOfEdu;
    Spinner idSpinnerDegreeName;
    Spinner idSpinnerSubject;
    Spinner idSpinnerInstituteName;
    Spinner idSpinnerPassingYear;
    Spinner idSpnResultType;
    Spinner idSpinnerResult;
    EditText idEdtDuration;

    EditText idEdtResultValue;

    /**
     * Backing list for each spinner, with the title row at index 0 and the sorted items after it;
     * the degree, subject, institute and result lists are replaced by new lists each time their
     * spinner is rebuilt.
     */
    List<StringWithTag> spinnerListEduLevel = null;
    List<StringWithTag> spinnerListEduDegree = null;
    List<StringWithTag> spinnerListEduSubject = null;
    List<StringWithTag> spinnerListEduInstitute = null;
    /**
     * Plain strings: the title followed by the years, so a year's index is its offset from 1950
     * plus one.
     */
    List<String> spinnerListEduPassingYear = null;
    List<StringWithTag> spinnerListEduResultType = null;
    List<StringWithTag> spinnerListEduResult = null;


    /**
     * Kept as a field so edit mode can find the stored year's index with getPosition.
     */
    ArrayAdapter adapterPassingYear = null;
    Button idBtnSubmit;
    /**
     * Parcelable from the intent; the source of every map that fills the education spinners.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList;
    /**
     * Entry being edited; onCreate reads its fields to restore the form, and its id goes with the
     * update request.
     */
    private EducationInformation educationInformation;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_education_info_add_edit);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Opens the preference file named by a string resource; mode 0 keeps it private to the
        // app.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();

        editor.apply();
        token = pref.getString("loginToken", null);
        // The "Bearer " prefix is added once here and reused by both requests.
        loginToken = "Bearer " + token;

        Toolbar idToolbar = findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(idToolbar);
        // The toolbar stays, but its title is hidden.
        if ( getSupportActionBar() != null )
            getSupportActionBar().setDisplayShowTitleEnabled(false);


        //XMLViews Initiate
        idEdtDuration = findViewById(R.id.idEdtDuration);
        idEdtResultValue = findViewById(R.id.idEdtResultValue);


        // The starting intent must carry the "isEdit" string; without it isAdd is null and the
        // mode check below throws.
        Bundle bundle = getIntent().getExtras();
        educationInformation = (EducationInformation) bundle.getSerializable("educationInformation");
        isAdd = bundle.getString("isEdit");
        nrbJobsDropDownDataList = bundle.getParcelable("nrbJobsDropDownDataList");


        //********** EDUCATION SPINNERS **********//

        idSpinnerLvlOfEdu = findViewById(R.id.idSpinnerLvlOfEdu);
        idSpinnerDegreeName = findViewById(R.id.idSpinnerDegreeName);
        idSpinnerSubject = findViewById(R.id.idSpinnerSubject);
        idSpinnerInstituteName = findViewById(R.id.idSpinnerInstituteName);

        idDegreeNameRelativeLayout = findViewById(R.id.idDegreeNameRelativeLayout);
        idSubjectRelativeLayout = findViewById(R.id.idSubjectRelativeLayout);
        idInstituteNameRelativeLayout = findViewById(R.id.idInstituteNameRelativeLayout);
        idEduResultRelativeLayout = findViewById(R.id.idEduResultRelativeLayout);

        spinnerListEduLevel = new ArrayList<>();
        // The level spinner is filled before the edit-mode branch, because getSpinnerPosition
        // searches spinnerListEduLevel to restore the stored level.
        setSpinnerEduDropDown(idSpinnerLvlOfEdu, spinnerListEduLevel, "Choose Education Level", nrbJobsDropDownDataList.getEduLevelsLinkedHashMap());
        //********** PASSING YEAR SPINNER SETTING**********//
        idSpinnerPassingYear = (Spinner) findViewById(R.id.idSpinnerPassingYear);
        spinnerListEduPassingYear = new ArrayList<>();
        // Built before the edit branch too, which reads adapterPassingYear to restore the stored
        // year.
        setSpinnerPassingYearDropDown(idSpinnerPassingYear, spinnerListEduPassingYear, "Choose Passing Year");

        idSpnResultType = findViewById(R.id.idSpnResultType);
        spinnerListEduResultType = new ArrayList<>();
        // The result type rows come from getOtheMap; their tags become resulttype and their
        // display names drive the Division, CGPA, Appeared and Continue cases.
        setSpinnerEduDropDown(idSpnResultType, spinnerListEduResultType, "Choose Result Type", nrbJobsDropDownDataList.getOtheMap());
        // This spinner gets an adapter only once a result type is known, either through the
        // selection listener or the edit-mode restore below.
        idSpinnerResult = findViewById(R.id.idSpinnerResult);

        // The result value box stays hidden until Division or CGPA is chosen.
        idEdtResultValue.setVisibility(View.GONE);

        //Buttons
        idBtnSubmit = findViewById(R.id.idBtnSubmit);

        // Add mode: the dependent sections stay hidden and every field starts on its title row or
        // empty, so the level listener has to reveal and fill them.
        if (isAdd.equals("0")){

            idDegreeNameRelativeLayout.setVisibility(View.GONE);
            idSubjectRelativeLayout.setVisibility(View.GONE);
            idInstituteNameRelativeLayout.setVisibility(View.GONE);
            idEduResultRelativeLayout.setVisibility(View.GONE);
            idSpinnerLvlOfEdu.setSelection(0);
            idSpinnerDegreeName.setSelection(0);
            idSpinnerSubject.setSelection(0);
            idSpinnerPassingYear.setSelection(0);
            idSpinnerInstituteName.setSelection(0);
            idSpnResultType.setSelection(0);
            idSpinnerResult.setSelection(0);
            idEdtDuration.setText("");
            idEdtResultValue.setText("");

        } else {

            // Edit mode: each field is restored in its own try block, so a missing map key or null
            // value resets only that spinner to its title row and the rest are still restored.
            try {
                idDegreeNameRelativeLayout.setVisibility(View.VISIBLE);
                idSubjectRelativeLayout.setVisibility(View.VISIBLE);
                idInstituteNameRelativeLayout.setVisibility(View.VISIBLE);
                try {
                    // The stored key is looked up in the level map to get its display text, and
                    // then that text's index in the sorted list; for example, values "B", "A", "C"
                    // sort to [title, "A", "B", "C"], so the key of "B" selects index 2.
                    if (!(educationInformation.getLevel_of_education().equalsIgnoreCase("null") || educationInformation.getLevel_of_education().equals(""))) {
                        String level_of_educationValue = nrbJobsDropDownDataList.getEduLevelsLinkedHashMap().get(educationInformation.getLevel_of_education()).getValue();
                        Log.d("TAG", "Edu Level Value: "+level_of_educationValue);
                        int position_of_levelOfEdu = getSpinnerPosition(spinnerListEduLevel, level_of_educationValue);
                        Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                        // When Android then reports this selection, the listener keeps the
                        // restored spinners, because in edit mode it rebuilds them only when the
                        // chosen level differs from the stored one.
                        idSpinnerLvlOfEdu.setSelection(position_of_levelOfEdu);
                    }
                } catch (Exception e) {
                    idSpinnerLvlOfEdu.setSelection(0);
                }
                try {
                    Log.d("TAG", "Education degree ID:" + educationInformation.getEducation_level_degree_id().length() + " ignorcase :" + educationInformation.getEducation_level_degree_id().equalsIgnoreCase("null"));
                    if (!(educationInformation.getEducation_level_degree_id().equalsIgnoreCase("null") || educationInformation.getEducation_level_degree_id().equals(""))) {
                        spinnerListEduDegree = new ArrayList<>();
                        // The degree list always comes from the degree map of the stored level; a
                        // stored degree id is preselected only when it is neither "" nor "null".
                        setSpinnerEduDropDown(idSpinnerDegreeName, spinnerListEduDegree, "Choose Your Degree", nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(educationInformation.getLevel_of_education()));

                        String degreeValue = nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(educationInformation.getLevel_of_education()).get(educationInformation.getEducation_level_degree_id()).getValue();
                        Log.d("TAG", "Edu Level Value: "+degreeValue);
                        int position_of_levelOfEdu = getSpinnerPosition(spinnerListEduDegree, degreeValue);
                        Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                        idSpinnerDegreeName.setSelection(position_of_levelOfEdu);
                    } else {
                        spinnerListEduDegree = new ArrayList<>();
                        setSpinnerEduDropDown(idSpinnerDegreeName, spinnerListEduDegree, "Choose Your Degree", nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(educationInformation.getLevel_of_education()));
                    }
                } catch (Exception e) {
                    idSpinnerDegreeName.setSelection(0);
                }
                try {
                    // Level keys "1" and "2" hide the subject section and build no subject list,
                    // matching the submit check that skips the subject for those levels.
                    if ((educationInformation.getLevel_of_education().equals("1") || educationInformation.getLevel_of_education().equals("2"))) {
                        idSubjectRelativeLayout.setVisibility(View.GONE);
                    } else {
                        if (!(educationInformation.getSubject_id().equalsIgnoreCase("null") || educationInformation.getSubject_id().equals(""))) {
                            spinnerListEduSubject = new ArrayList<>();
                            setSpinnerEduDropDown(idSpinnerSubject, spinnerListEduSubject, "Choose Your Subject", nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(educationInformation.getLevel_of_education()));

                            String subjectValue = nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(educationInformation.getLevel_of_education()).get(educationInformation.getSubject_id()).getValue();
                            Log.d("TAG", "Edu Level Value: "+subjectValue);
                            int position_of_levelOfEdu = getSpinnerPosition(spinnerListEduSubject, subjectValue);
                            Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                            idSpinnerSubject.setSelection(position_of_levelOfEdu);
                        } else {
                            spinnerListEduSubject = new ArrayList<>();
                            setSpinnerEduDropDown(idSpinnerSubject, spinnerListEduSubject, "Choose Your Subject", nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(educationInformation.getLevel_of_education()));
                        }
                    }

                } catch (Exception e) {
                    idSpinnerSubject.setSelection(0);
                }
                try {
                    if (!(educationInformation.getInstitute_id().equalsIgnoreCase("null") || educationInformation.getInstitute_id().equals(""))) {
                        String level_of_educationValue = "";
                        // Institute groups by level key: "1" to "4" use group "4", "5" uses group
                        // "5", and "6" to "8" merge groups "1", "2" and "3"; any other level
                        // builds no institute list. The level listener applies the same mapping.
                        if (educationInformation.getLevel_of_education().equals("1") || educationInformation.getLevel_of_education().equals("2") || educationInformation.getLevel_of_education().equals("3") || educationInformation.getLevel_of_education().equals("4")) {
                            spinnerListEduInstitute = new ArrayList<>();
                            setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("4"));
                            level_of_educationValue = nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("4").get(educationInformation.getInstitute_id()).getValue();
                        } else if (educationInformation.getLevel_of_education().equals("5")) {
                            spinnerListEduInstitute = new ArrayList<>();
                            setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("5"));
                            // The stored level key is "5" in this branch, so this lookup reads the
                            // same group that filled the spinner.
                            level_of_educationValue = nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get(educationInformation.getLevel_of_education()).get(educationInformation.getInstitute_id()).getValue();
                        } else if (educationInformation.getLevel_of_education().equals("6") || educationInformation.getLevel_of_education().equals("7") || educationInformation.getLevel_of_education().equals("8")) {
                            spinnerListEduInstitute = new ArrayList<>();
                            List<Map<String, DropDownItem>> mapLevelData = new LinkedList<>();

                            mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("1"));
                            mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("2"));
                            mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("3"));

                            // The merged map keeps the groups' order, so the stored institute id
                            // can be looked up whichever of the three groups holds it.
                            Map<String, DropDownItem> mapData = getListOfMapData(mapLevelData);
                            if (mapData != null) {
                                setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", mapData);
                                level_of_educationValue = mapData.get(educationInformation.getInstitute_id()).getValue();
                            }
                        }
                        Log.d("TAG", "Edu Level Value: "+level_of_educationValue);
                        int position_of_levelOfEdu = getSpinnerPosition(spinnerListEduInstitute, level_of_educationValue);
                        Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                        idSpinnerInstituteName.setSelection(position_of_levelOfEdu);
                    }
                } catch (Exception e) {
                    idSpinnerInstituteName.setSelection(0);
                }
                try {
                    if (!(educationInformation.getPassingYear().equalsIgnoreCase("null") || educationInformation.getPassingYear().equals(""))) {
                        // ArrayAdapter.getPosition finds the stored year among the strings, where
                        // index 0 is the title; for example, "2015" sits at 2015 − 1950 + 1 = 66.
                        int position_of_levelOfEdu = adapterPassingYear.getPosition(educationInformation.getPassingYear());
                        Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                        idSpinnerPassingYear.setSelection(position_of_levelOfEdu);
                    }
                } catch (Exception e) {
                    idSpinnerPassingYear.setSelection(0);
                }
                try {
                    // Only an exact "null" counts as missing here, unlike the case-insensitive
                    // checks used for the other fields.
                    if (!educationInformation.getDuration().equals("") && !educationInformation.getDuration().equals("null"))
                        idEdtDuration.setText(educationInformation.getDuration());
                    else
                        idEdtDuration.setText("");
                } catch (Exception e) {
                    idEdtDuration.setText("");
                }
                try {
                    if (!(educationInformation.getResulttype().equalsIgnoreCase("null") || educationInformation.getResulttype().equals(""))) {
                        // The stored result type serves as a key into the result type map to find
                        // the display text to preselect.
                        String resultType = nrbJobsDropDownDataList.getOtheMap().get(educationInformation.getResulttype()).getValue();
                        Log.d("TAG", "Edu Level Value: "+resultType);
                        int position_of_levelOfEdu = getSpinnerPosition(spinnerListEduResultType, resultType);
                        Log.d("TAG", "Edu Level spinner Position: "+position_of_levelOfEdu);
                        idSpnResultType.setSelection(position_of_levelOfEdu);

                        // The same stored value is then compared with the names "Division",
                        // "CGPA", "Appeared" and "Continue" to choose which result list, if any,
                        // to build.
                        if (educationInformation.getResulttype().equals("Division")) {
                            idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                            idEdtResultValue.setVisibility(View.VISIBLE);
                            idEdtResultValue.setHint("Marks:");
                            spinnerListEduResult = new ArrayList<>();
                            setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getDivMap());
                            try {
                                if (!(educationInformation.getResultoutof().equalsIgnoreCase("null") || educationInformation.getResultoutof().equals(""))) {
                                    // The stored value is matched as display text, because the
                                    // listener saves the row's title text in resultoutof.
                                    int position_of_result = getSpinnerPosition(spinnerListEduResult, educationInformation.getResultoutof());
                                    Log.d("TAG", "Edu Level spinner Position: "+position_of_result);
                                    idSpinnerResult.setSelection(position_of_result);
                                    if (educationInformation.getResult().equals("") && educationInformation.getResult().equalsIgnoreCase("null")) {
                                        idEdtResultValue.setVisibility(View.VISIBLE);
                                        idEdtResultValue.setText("");
                                    } else {
                                        idEdtResultValue.setVisibility(View.VISIBLE);
                                        idEdtResultValue.setText(educationInformation.getResult());
                                    }
                                }
                            } catch (Exception e) {
                                idSpinnerResult.setSelection(0);
                            }
                        } else if (educationInformation.getResulttype().equals("CGPA")) {
                            idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                            idEdtResultValue.setVisibility(View.VISIBLE);
                            idEdtResultValue.setHint("CGPA:");
                            spinnerListEduResult = new ArrayList<>();
                            // CGPA rows come from the CGPA map; submit compares the chosen row's
                            // text with "Out of 4" and "Out of 5" to set the upper limit.
                            setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getCgpaMap());
                            try {
                                if (!(educationInformation.getResultoutof().equalsIgnoreCase("null") || educationInformation.getResultoutof().equals(""))) {
                                    int position_of_result = getSpinnerPosition(spinnerListEduResult, educationInformation.getResultoutof());
                                    Log.d("TAG", "Edu Level spinner Position: "+position_of_result);
                                    idSpinnerResult.setSelection(position_of_result);
                                }
                            } catch (Exception e) {
                                idSpinnerResult.setSelection(0);
                            }
                        } else if (educationInformation.getResulttype().equals("Appeared") || educationInformation.getResulttype().equals("Continue")) {
                            // These types carry no result, so the section is hidden and the values
                            // are cleared before submit.
                            idEduResultRelativeLayout.setVisibility(View.GONE);
                            resultoutof = "";
                            idEdtResultValue.setText("");
                            idEdtResultValue.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    idSpnResultType.setSelection(0);
                }
                try {
                    // Restores the result text after the result type block: "" or an exact "null"
                    // leaves the box empty, and any other value is shown as stored.
                    if (!(!educationInformation.getResult().equals("") && !educationInformation.getResult().equals("null"))) {
                        idEdtResultValue.setText("");
                    } else {
                        idEdtResultValue.setText(educationInformation.getResult());
                    }
                } catch (Exception e) {
                    idEdtResultValue.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset errors.
                idEdtDuration.setError(null);
                idEdtResultValue.setError(null);


                // The selected row's text is sent as the passing year; at position 0 that is the
                // title text.
                String spnPassingYear  = idSpinnerPassingYear.getSelectedItem().toString();
                String edtDuration  = idEdtDuration.getText().toString().trim();
                String edtResultValue  = idEdtResultValue.getText().toString().trim();
                // Display name of the result type, compared below with "Division", "CGPA",
                // "Appeared" and "Continue".
                String spnResultType  = idSpnResultType.getSelectedItem().toString();

                boolean cancel = false;
                View focusView = null;

                // The checks run as one else-if chain, so only the first failing rule raises a
                // toast or field error and gets focus on each tap.
                if (idSpinnerLvlOfEdu.getSelectedItemPosition() == 0) {
                    Toast.makeText(context, "You must select your education level", Toast.LENGTH_LONG).show();
                    focusView = idSpinnerLvlOfEdu;
                    cancel = true;
                } else if (idSpinnerLvlOfEdu.getSelectedItemPosition() > 0) {

                    if (idSpinnerDegreeName.getSelectedItemPosition() == 0) {
                        Toast.makeText(context, "You must select your degree", Toast.LENGTH_LONG).show();
                        focusView = idSpinnerDegreeName;
                        cancel = true;
                    } else if (idSpinnerSubject.getSelectedItemPosition() == 0 && !(level_of_education.equals("1") || level_of_education.equals("2"))) {
                        Toast.makeText(context, "You must select your Subject", Toast.LENGTH_LONG).show();
                        focusView = idSpinnerSubject;
                        cancel = true;
                    } else if (idSpinnerInstituteName.getSelectedItemPosition() == 0) {
                        Toast.makeText(context, "You must select your Institute", Toast.LENGTH_LONG).show();
                        focusView = idSpinnerInstituteName;
                        cancel = true;
                    } else if (TextUtils.isEmpty(edtDuration)) {
                        idEdtDuration.setError(getString(R.string.error_field_required));
                        focusView = idEdtDuration;
                        cancel = true;
                    } else if (!TextUtils.isEmpty(edtDuration) && edtDuration.length() > 20) {
                        idEdtDuration.setError(getString(R.string.error_duration_validation));
                        focusView = idEdtDuration;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() == 0) {
                        Toast.makeText(context, "You must select result type", Toast.LENGTH_LONG).show();
                        focusView = idSpnResultType;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && idSpinnerResult.getSelectedItemPosition() == 0 && !spnResultType.equals("Appeared") && !spnResultType.equals("Continue")) {
                        Toast.makeText(context, "You must select result", Toast.LENGTH_LONG).show();
                        focusView = idSpinnerResult;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("Division") && edtResultValue.equals("")) {
                        idEdtResultValue.setError(getString(R.string.error_field_required));
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("Division") && edtResultValue.length()> 4) {
                        idEdtResultValue.setError(getString(R.string.error_result_validation));
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("CGPA") && edtResultValue.equals("")) {
                        idEdtResultValue.setError(getString(R.string.error_field_required));
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("CGPA") && idSpinnerResult.getSelectedItem().toString().equals("Out of 4") && (idEdtResultValue.length()> 5)) {
                        idEdtResultValue.setError("Length must be within five digits");
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("CGPA") && idSpinnerResult.getSelectedItem().toString().equals("Out of 4") && (parseResultValue(idEdtResultValue.getText().toString().trim())> 4)) {
                        idEdtResultValue.setError("Result must be within 4");
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("CGPA") && idSpinnerResult.getSelectedItem().toString().equals("Out of 5") && (idEdtResultValue.length()> 5)) {
                        idEdtResultValue.setError("Length must be within five digits");
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && spnResultType.equals("CGPA") && idSpinnerResult.getSelectedItem().toString().equals("Out of 5") && (parseResultValue(idEdtResultValue.getText().toString().trim())> 5)) {
                        idEdtResultValue.setError("Result must be within 5");
                        focusView = idEdtResultValue;
                        cancel = true;
                    } else if (idSpnResultType.getSelectedItemPosition() > 0 && (spnResultType.equals("Appeared") || spnResultType.equals("Continue"))) {
                        idEduResultRelativeLayout.setVisibility(View.GONE);
                        idEdtResultValue.setVisibility(View.GONE);
                        resultoutof = "";
                        edtResultValue = "";
                    }
                }

                // focusView is always set when cancel is true, because each failing branch sets
                // both.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // "0" sends a new entry; any other mode value updates the entry being edited,
                    // identified by its id.
                    if (isAdd.equals("0")) {
                        goToJobSeekerAddEducation(level_of_education, education_level_degree_id, subject_id, spnPassingYear, institute_id, edtDuration, resulttype, resultoutof, edtResultValue);
                    } else {
                        goToJobSeekerUpdateEducation(level_of_education, education_level_degree_id, subject_id, spnPassingYear, institute_id, edtDuration, resulttype, resultoutof, edtResultValue, educationInformation.getId());
                    }
                }
            }
        });

    }

    /**
     * Reads the result text as a number. Text that is not a number gives Double.MAX_VALUE, so
     * the range check rejects it.
     */
    private double parseResultValue (String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    @Override
    public boolean onSupportNavigateUp () {
        onBackPressed();
        return true;
    }

    /**
     * Scans the whole list comparing display text, so it returns the last matching index, or -1
     * when nothing matches or the list is null, since the exception is caught; for example,
     * [title, "A", "B"] with "B" gives 2.
     */
    private int getSpinnerPosition (List<StringWithTag> myStringWithTagList, String myString) {
        int index = -1;
        try {
            for (int i = 0; i < myStringWithTagList.size(); i++) {
                if (myStringWithTagList.get(i).string.equals(myString)) {
                    index = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }


    /**
     * Fills list from map as title row first, then one row per entry holding the display value and
     * the key as tag, sorted by display text with String.compareTo, so it is case-sensitive and
     * capitals sort before lower case. It then installs the adapter and one listener shared by all
     * education spinners, which switches on the view id. A null map throws after the title has
     * been added, and the exception is caught, leaving the spinner with its previous adapter and
     * the list holding only the title.
     */
    private void setSpinnerEduDropDown (final Spinner spinner, List<StringWithTag> list, String titleText, Map<String, DropDownItem> map) {
        try {
            list.clear();
            String title = titleText;
            String keyTitle = "titleLevel";
            list.add(new StringWithTag(title, keyTitle));

            for (Map.Entry<String, DropDownItem> entry : map.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue().getValue();
                map.put(entry.getKey(), entry.getValue());
                list.add(new StringWithTag(val, key));
            }
            // sort the items, keeping the title entry first
            list.remove(0);
            Collections.sort(list);
            list.add(0, new StringWithTag(title, keyTitle));
            ArrayAdapter adapter = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, list);
            adapter.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);
            spinner.setAdapter(adapter);
            // Android reports the first selection after an adapter is set, so building a spinner
            // runs this listener for the title row and stores the tag "titleLevel" in that
            // spinner's field.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {

                    String name = spinner.getSelectedItem().toString();
                    int position = spinner.getSelectedItemPosition();
                    Log.d("TAG", "spinner selected Item name: " + name);
                    Log.d("TAG", "spinner selected Item position: " + position);

                    // The tag is the map key that was stored in the row, or "titleLevel" for the
                    // title row.
                    String key = (String) ((StringWithTag) adapterView.getItemAtPosition(i)).tag;
                    String title = adapterView.getItemAtPosition(i).toString();
                    Log.d("TAG", "spinner selected Item Name: " + title);
                    Log.d("TAG", "spinner selected Item Key: " + key);

                    switch (adapterView.getId()) {
                        case R.id.idSpinnerLvlOfEdu:
                            // The raw key is stored even for the title row, and the submit checks
                            // for level keys "1" and "2" read it.
                            level_of_education = key;
                            // In add mode, choosing a real level rebuilds the degree, subject and
                            // institute spinners from the maps for that level; choosing the title
                            // row only stores its key.
                            if (position > 0 && isAdd.equals("0")) {
                                idDegreeNameRelativeLayout.setVisibility(View.VISIBLE);
                                idSubjectRelativeLayout.setVisibility(View.VISIBLE);
                                idInstituteNameRelativeLayout.setVisibility(View.VISIBLE);
                                spinnerListEduDegree = new ArrayList<>();
                                setSpinnerEduDropDown(idSpinnerDegreeName, spinnerListEduDegree, "Choose Your Degree", nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(level_of_education));

                                if ((level_of_education.equals("1") || level_of_education.equals("2"))) {
                                    idSubjectRelativeLayout.setVisibility(View.GONE);
                                } else {
                                    spinnerListEduSubject = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerSubject, spinnerListEduSubject, "Choose Your Subject", nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(level_of_education));
                                }

                                if (level_of_education.equals("1") || level_of_education.equals("2") || level_of_education.equals("3") || level_of_education.equals("4")) {
                                    spinnerListEduInstitute = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("4"));
                                } else if (level_of_education.equals("5")) {
                                    spinnerListEduInstitute = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("5"));
                                } else if (level_of_education.equals("6") || level_of_education.equals("7") || level_of_education.equals("8")) {
                                    spinnerListEduInstitute = new ArrayList<>();

                                    List<Map<String, DropDownItem>> mapLevelData = new LinkedList<>();

                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("1"));
                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("2"));
                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("3"));

                                    Map<String, DropDownItem> mapData = getListOfMapData(mapLevelData);

                                    if (mapData != null) {
                                        setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", mapData);
                                    }
                                }


                            } else if (isAdd.equals("1") && !(educationInformation.getLevel_of_education().equals(level_of_education))) {
                                idDegreeNameRelativeLayout.setVisibility(View.VISIBLE);
                                idSubjectRelativeLayout.setVisibility(View.VISIBLE);
                                idInstituteNameRelativeLayout.setVisibility(View.VISIBLE);
                                spinnerListEduDegree = new ArrayList<>();
                                setSpinnerEduDropDown(idSpinnerDegreeName, spinnerListEduDegree, "Choose Your Degree", nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(level_of_education));
                                if ((level_of_education.equals("1") || level_of_education.equals("2"))) {
                                    idSubjectRelativeLayout.setVisibility(View.GONE);
                                } else {
                                    spinnerListEduSubject = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerSubject, spinnerListEduSubject, "Choose Your Subject", nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(level_of_education));
                                }

                                if (level_of_education.equals("1") || level_of_education.equals("2") || level_of_education.equals("3") || level_of_education.equals("4")) {
                                    spinnerListEduInstitute = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("4"));
                                } else if (level_of_education.equals("5")) {
                                    spinnerListEduInstitute = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("5"));
                                } else if (level_of_education.equals("6") || level_of_education.equals("7") || level_of_education.equals("8")) {
                                    spinnerListEduInstitute = new ArrayList<>();

                                    List<Map<String, DropDownItem>> mapLevelData = new LinkedList<>();

                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("1"));
                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("2"));
                                    mapLevelData.add(nrbJobsDropDownDataList.getInstitutesLinkedHashMap().get("3"));

                                    Map<String, DropDownItem> mapData = getListOfMapData(mapLevelData);

                                    if (mapData != null) {
                                        setSpinnerEduDropDown(idSpinnerInstituteName, spinnerListEduInstitute, "Choose Your Institutes", mapData);
                                    }
                                }
                            }
                            break;
                        case R.id.idSpinnerDegreeName:
                            education_level_degree_id = key;
                            break;
                        case R.id.idSpinnerSubject:
                            subject_id = key;
                            break;
                        case R.id.idSpinnerInstituteName:
                            institute_id = key;
                            break;
                        // In add mode a real result type chooses the result list: the Division map
                        // with hint "Marks:", the CGPA map with hint "CGPA:", or no list for
                        // "Appeared" and "Continue".
                        case R.id.idSpnResultType:
                            resulttype = key;
                            if (position > 0 && isAdd.equals("0")) {
                                if (name.equals("Division")) {
                                    idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setHint("Marks:");
                                    spinnerListEduResult = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getDivMap());
                                } else if (name.equals("CGPA")) {
                                    idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setHint("CGPA:");
                                    spinnerListEduResult = new ArrayList<>();
                                    setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getCgpaMap());
                                } else if (name.equals("Appeared") || name.equals("Continue")) {
                                    idEduResultRelativeLayout.setVisibility(View.GONE);
                                    idEdtResultValue.setVisibility(View.GONE);
                                }
                            } else if (position > 0 && isAdd.equals("1")) {
                                if (name.equals("Division")) {
                                    idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setVisibility(View.VISIBLE);

                                    String eduResultTypeOutOf = educationInformation.getResultoutof();
                                    if (eduResultTypeOutOf.equalsIgnoreCase("null") | eduResultTypeOutOf.equals("") || !name.equals(educationInformation.getResulttype()) || getSpinnerPosition(spinnerListEduResult, eduResultTypeOutOf) < 0) {
                                        spinnerListEduResult = new ArrayList<>();
                                        setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getDivMap());
                                    }
                                } else if (name.equals("CGPA")) {
                                    idEduResultRelativeLayout.setVisibility(View.VISIBLE);
                                    idEdtResultValue.setVisibility(View.VISIBLE);
                                    String eduResultTypeOutOf = educationInformation.getResultoutof();
                                    if (eduResultTypeOutOf.equalsIgnoreCase("null") || eduResultTypeOutOf.equals("") || !name.equals(educationInformation.getResulttype()) || getSpinnerPosition(spinnerListEduResult, eduResultTypeOutOf) < 0) {
                                        spinnerListEduResult = new ArrayList<>();
                                        setSpinnerEduDropDown(idSpinnerResult, spinnerListEduResult, "Choose Your Result", nrbJobsDropDownDataList.getCgpaMap());
                                    }
                                } else if (name.equals("Appeared") || name.equals("Continue")) {
                                    idEduResultRelativeLayout.setVisibility(View.GONE);
                                    resultoutof = "";
                                    idEdtResultValue.setText("");
                                    idEdtResultValue.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case R.id.idSpinnerResult:
                            // The display text is stored here rather than the key, and it is sent
                            // as the result's out-of value.
                            resultoutof = title;
                            break;
                    }

                }

                @Override
                public void onNothingSelected (AdapterView<?> adapterView) { }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the maps in list order into one new LinkedHashMap; for a key found in more than one
     * map the later map's item wins, but the key keeps the position where it first appeared. A
     * null map in the list throws, and the exception is caught, so the method returns the entries
     * copied up to that point.
     */
    private Map<String, DropDownItem> getListOfMapData (List<Map<String, DropDownItem>> maps) {
        Map<String, DropDownItem> map = null;
        try {
            map = new LinkedHashMap<>();
            for (int i = 0; i < maps.size(); i++) {
                for (Map.Entry<String, DropDownItem> entry : maps.get(i).entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue().getValue();
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Fills list with the title and the years 1950 to 2098, since the loop stops before 2099,
     * giving 150 rows in all. The listener does nothing; submit reads the selected text directly.
     */
    private void setSpinnerPassingYearDropDown (final Spinner spinner, List<String> list, String titleText) {
        try {
            int year = new Date().getYear();

            list.clear();
            String title = titleText;
            list.add(title);
            Map<String, DropDownItem> map = new LinkedHashMap<>();
            // Years are added in ascending order, so index = year − 1949, which edit mode relies
            // on through getPosition.
            for (int i = 1950; i < 2099; i++) {
                list.add(String.valueOf(i));
            }

            adapterPassingYear = new ArrayAdapter(context, R.layout.spinner_profile_item_select, list);
            adapterPassingYear.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);
            spinner.setAdapter(adapterPassingYear);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected (AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a new education entry with the device id and device token from
     * FirebaseInstanceIDService, the login token, the app language and the form values. The
     * request is queued asynchronously and its result is handled only in the callbacks below.
     */
    private void goToJobSeekerAddEducation (String level_of_education, String education_level_degree_id, String subject_id, String passing_year, String institute_id, String duration, String result_type, String result_outOf, String result) {

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.addEducationInformation(Constant.definedIdentifier, "2", android_device_id, device_token, loginToken, Constant.appLanguage, level_of_education, education_level_degree_id, subject_id, passing_year, institute_id, duration, result_type, result_outOf, result);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse (Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // An HTTP success still needs "status_code" 200 in the JSON body; any other
                    // code shows the error text that Utils.getErrorParse extracts.
                    if (response.isSuccessful()) {

                        // The body can be read only once, so it is copied to a string before
                        // parsing.
                        final String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int statusCode = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (statusCode == 200) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            // Leaving through onBackPressed closes this screen after a successful
                            // save.
                            onBackPressed();
                        } else {
                            String error = new Utils().getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        // For a non-2xx response the parsed error is stored but the user sees only
                        // the generic network message.
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure (Call<ResponseBody> call, Throwable t) {
                //show error
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Same flow as the add request, with the entry id passed as eduId and the values under the
     * update endpoint's names.
     */
    private void goToJobSeekerUpdateEducation (String level_of_education, String education_level_degree_id, String subject_id, String spnPassingYear, String institute_id, String edtDuration, String resulttype, String resultoutof, String result, int eduId) {
        Log.d("API", "API Calling Started: ");
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);


        Call<ResponseBody> call = apiInterface.updateEducationInformation(Constant.definedIdentifier, "2", android_device_id, device_token, loginToken, Constant.appLanguage, level_of_education, education_level_degree_id, subject_id, spnPassingYear, institute_id, edtDuration, resulttype, resultoutof, result, eduId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse (Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.isSuccessful()) {
                        final String result = response.body().string();

                        JSONObject jsonObject = new JSONObject(result);
                        int statusCode = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (statusCode == 200) {
                            // On a successful update the "education1" preference is set to "100"
                            // before the screen closes.
                            editor.putString("education1", "100");
                            // commit writes synchronously, so the value is stored before
                            // onBackPressed returns to the previous screen.
                            editor.commit();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                            onBackPressed();
                        } else {
                            String error = new Utils().getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // As in the add request, a non-2xx response shows only the generic network
                        // message.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure (Call<ResponseBody> call, Throwable t) {
                //show error
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * A spinner row holding display text and its key tag; toString returns the text, so
     * ArrayAdapter shows it, and compareTo orders rows by that text for sorting.
     */
    private static class StringWithTag implements Comparable<StringWithTag> {
        public String string;
        public Object tag;

        public StringWithTag (String string, Object tag) {
            this.string = string;
            this.tag = tag;
        }

        @Override
        public String toString () {
            return string;
        }

        @Override
        public int compareTo (final StringWithTag stringWithTag) {
            // Comparison uses the text alone, so rows with the same text but different tags
            // compare as equal.
            return this.string.compareTo(stringWithTag.string);
        }
    }
}
