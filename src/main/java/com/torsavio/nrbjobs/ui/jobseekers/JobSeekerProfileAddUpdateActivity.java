/*
 * Lets a job seeker edit personal details on a form prefilled from a Profile passed in the intent,
 * then sends the changes to the server and updates the cached user on success. onCreate builds the
 * nationality, country and category spinners from a dropdown data list that also comes through the
 * intent, and loads mobile country codes over the network. Spinner listeners write the selection
 * fields (nationality, permanent_country, jobCategoryId, countryNameCode, countryNameHint), and
 * goToJobSeekerEditProfile reads them when the request is built. The submit handler validates the
 * form before it calls that method. Each spinner must be built before its saved value is
 * preselected, because the lookup searches the row list that the build creates.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.Profile;
import com.torsavio.nrbjobs.models.login.Jobseeker_profile;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Tools;
import com.torsavio.nrbjobs.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the form widgets together with the selection fields that the spinner listeners fill and
 * the update request reads. Each selection field stays null until its listener records a row past
 * the hint.
 */
public class JobSeekerProfileAddUpdateActivity extends AppCompatActivity {

    Context context;
    /**
     * Assigned in onCreate after the date-of-birth click listener is created. That is enough,
     * because the click handler reads this field only at tap time.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    EditText idEdtFirstName, idEdtLastName, idEdtPhone, idEdtMobile,
            idEdtNID, idEdtFatherName, idEdtMotherName;
    TextView idTextDateOfBirth;
    RadioGroup idRadioGroupMaritalStatus, idRadioGroupGender;
    /**
     * Both start as the layout's two gender buttons. The submit handler later points both at
     * whichever button is checked, so after a submit they no longer mean male and female.
     */
    RadioButton idRadioGenderMale, idRadioGenderFemale;
    /**
     * Rebound by the submit handler in the same way as the gender pair.
     */
    RadioButton idRadioSingle, idRadioMarried;
    Button idBtnSubmit;
    Spinner idSpinnerMobileCountry, idSpinnerNationality, idSpinnerCountry, idSpinnerCategory;
    /**
     * Read during prefill and for its id when the form is submitted.
     */
    private Profile profile;

    // date picker selection
    private int myear, mmonth, mday;
    /**
     * Only onCreateDialog handles this id. The picker it builds starts from myear, mmonth and
     * mday, which hold 0 until datePickerListener stores a pick.
     */
    static final int DATE_DIALOG_ID = 999;

    // shared preferences
    SharedPreferences pref;
    /**
     * Created once in onCreate and reused by the update callback to save the refreshed user
     * object.
     */
    SharedPreferences.Editor editor;
    // Token
    String token = null;

    // retrofit api
    RetrofitAPIInterface apiInterface;
    /**
     * Both network callbacks assign this field. The user sees a toast built from string resources
     * instead.
     */
    RetrofitAPIError apiError;

    // country
    ArrayList<String> mobileCountryNameCodeArrayList;
    /**
     * Parallel lists built from the mobile-countries response. Index i in each list comes from the
     * same JSON key, so one spinner position yields both the code and the hint.
     */
    ArrayList<String> mobileCountryNameHintArrayList;

    // variable
    String countryNameHint;
    /**
     * Set by the mobile-country spinner listener and sent with the update. Both stay null if the
     * country list never loaded.
     */
    String countryNameCode;
    /**
     * Holds the chosen nationality's display text, not a key, and the update sends that text.
     */
    String nationality;
    /**
     * Map key of the chosen country, read back from the row's StringWithTag tag.
     */
    String permanent_country;
    /**
     * Category map key. Submit refuses while it is null, and the update parses it with
     * Integer.valueOf, which throws NumberFormatException for a non-numeric key.
     */
    String jobCategoryId;
    ArrayAdapter<String> arrayAdapterCountryCode;
    ArrayAdapter<String> arrayAdapterNationalities;
    ArrayAdapter<StringWithTag> arrayAdapterCountries;
    ArrayAdapter<StringWithTag> arrayAdapterCategories;
    ArrayAdapter<StringWithTag> arrayAdapterCountriesWithoutDefaut;
    /**
     * These back the adapters: spinnerList for countries without a hint row, spinnerList11 for
     * countries and spinnerList22 for categories. getSpinnerPosition searches them to preselect
     * saved values.
     */
    List<StringWithTag> spinnerList = null;
    List<StringWithTag> spinnerList11 = null;
    List<StringWithTag> spinnerList22 = null;
    /**
     * Pairs the display text with a map key. ArrayAdapter renders rows through toString, so only
     * the text shows, while listeners read the tag back as the key. Hint rows carry the tag
     * "titleLevel".
     */
    private static class StringWithTag {
        public String string;
        public Object tag;
        public StringWithTag (String stringPart, Object tagPart) {string = stringPart; tag = tagPart;                           }
        @Override public String toString () { return string;  }
    }

    String nationality_id;

    // variable
    String loginToken;



    /**
     * Sets up the screen in a fixed order: token and API client, then views and date handling,
     * then spinners, each built before the saved profile preselects it, then text fields, radios
     * and the submit handler. The intent must carry a Serializable "profile" extra and a
     * parcelable "nrbJobsDropDownDataList", because both are dereferenced without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_profile_add_update);
        context = this;
        // api
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // shared preferences
        this.pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        this.editor = pref.edit();
        // The token saved under "loginToken" is read only here. A token saved while this screen is
        // open is not picked up.
        token = pref.getString("loginToken", null);
        // Nothing is staged before this apply. The editor object is kept so the success callback
        // can reuse it.
        editor.apply();
        // Bearer-form authorization value, passed unchanged to the update call.
        loginToken = "Bearer " + token;


        //initialise an instance of toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.helpVideoToolbar);
        // invoke the instance of toolbar into action bar
        setSupportActionBar(mToolbar);
        // set null initially a title instead of setting App Name
       if (getSupportActionBar() != null)
           getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Edit text
        idEdtFirstName = (EditText) findViewById(R.id.idEdtFirstName);
        idEdtLastName = (EditText) findViewById(R.id.idEdtLastName);
        idEdtPhone = (EditText) findViewById(R.id.idEdtPhone);
        idEdtMobile = (EditText) findViewById(R.id.idEdtMobile);
        idTextDateOfBirth = (TextView) findViewById(R.id.idTextDateOfBirth);
        idEdtNID = (EditText) findViewById(R.id.idEdtNID);
        idEdtFatherName = (EditText) findViewById(R.id.idEdtFatherName);
        idEdtMotherName = (EditText) findViewById(R.id.idEdtMotherName);
        // marital status
        idRadioGroupMaritalStatus = (RadioGroup) findViewById(R.id.idRadioGroupMaritalStatus);
        // sex role
        idRadioGroupGender = (RadioGroup) findViewById(R.id.idRadioGroupGender);

        // These references let prefill check the radio button that matches the saved gender.
        idRadioGenderMale = (RadioButton) findViewById(R.id.idRadioGenderMale);
        idRadioGenderFemale = (RadioButton) findViewById(R.id.idRadioGenderFemale);



        // marital status
        idRadioSingle = (RadioButton) findViewById(R.id.idRadioSingle);
        idRadioMarried = (RadioButton) findViewById(R.id.idRadioMarried);

        // btn submit
        idBtnSubmit = (Button) findViewById(R.id.idBtnSubmit);


        // Looks up the date-of-birth view a second time; the field already holds it from the
        // earlier lookup.
        idTextDateOfBirth = (TextView) findViewById(R.id.idTextDateOfBirth);


        // Opens a holo-styled picker on today's date. If the field already holds a yyyy-MM-dd
        // date, the picker moves to that date instead.
        idTextDateOfBirth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                SimpleDateFormat posGregFormat = new SimpleDateFormat("yyyy MM dd");

                Calendar c = Calendar.getInstance();
                posGregFormat.format(c.getTime());
                Date date = null;
                String defDate="";
                String monthDate = "";
                String yearDate ="";
                try {
                    // Parses only when the field has text. Otherwise the three strings stay empty
                    // and the pre-select branch below is skipped.
                    if(idTextDateOfBirth.length()>0){
                    // The pattern matches what onDateSet writes. The day, month and year are then
                    // extracted as digit strings for updateDate.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(idTextDateOfBirth.getText().toString());
                    // formate day month and year
                    defDate = (String) DateFormat.format("dd", date);
                    monthDate = (String) DateFormat.format("MM", date);
                    yearDate = (String) DateFormat.format("yyyy", date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Today is both the picker's starting date and, through setMaxDate, the latest
                // date the user can pick.
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog dialog = new DatePickerDialog(
                        JobSeekerProfileAddUpdateActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        onDateSetListener,
                        // set date picker for current date
                        mYear, mMonth, mDay);


                // set date picker max active date
                dialog.getDatePicker().setMaxDate(c.getTimeInMillis());

                // pre-select the date already entered
                if(idTextDateOfBirth.length()>0){
                    // DatePicker months are 0-based, so the parsed month is reduced by one. For
                    // example, text 1990-03-07 becomes updateDate(1990, 2, 7).
                    dialog.getDatePicker().updateDate( Integer.valueOf(yearDate),
                            Integer.valueOf(monthDate)-1,
                            Integer.valueOf(defDate)
                    );
                }

                // A transparent window background leaves only the themed picker visible.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        });


        // get all of date from date picker and update text field
        onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            // Turns the picked values into a zero-padded yyyy-MM-dd string. It keeps the string
            // only if Tools.CheckDates accepts it against today; otherwise it clears the field and
            // shows error_dob.
            public void onDateSet(DatePicker view,
                                  int year, int monthOfYear, int dayOfMonth) {
                // add one more month cause it starts from 0
                monthOfYear = monthOfYear + 1;


                Log.d("TAG", "onDateSet: dd/mm/yyy: " + monthOfYear + "/" + dayOfMonth + "/" + year);
                String month2 = String.valueOf(monthOfYear);
                String date2 = String.valueOf(dayOfMonth);
                // Padding keeps the text parseable when the dialog reopens. For example, year
                // 1990, monthOfYear 2 and day 7 become month 3, then "03" and "07", giving
                // 1990-03-07.
                if (monthOfYear < 10) {
                    month2 = "0" + month2;
                }
                if (dayOfMonth < 10) {
                    date2 = "0" + date2;
                }
                String dateOfBirth = year + "-" + month2 + "-" + date2;


                // check the chosen date against today
                Date c = Calendar.getInstance().getTime();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                String formattedDate = df.format(c);

                // Today goes first and the candidate second, both in the same pattern. The submit
                // handler makes the same call.
                boolean isCorrect = Tools.CheckDates(formattedDate, dateOfBirth, "yyyy-MM-dd");
                if (isCorrect) {
                    idTextDateOfBirth.setText(dateOfBirth);
                } else {
                    Toast.makeText(context, R.string.error_dob,
                            Toast.LENGTH_LONG).show();
                    // Clearing the field means the empty-date check on submit catches a rejected
                    // pick.
                    idTextDateOfBirth.setText("");
                }




            }
        };



        // profile passed in the intent
        profile = (Profile) getIntent().getExtras().getSerializable("profile");
        // nrbjobs data list
        NRBJobsDropDownDataList nrbJobsDropDownDataList = getIntent().getParcelableExtra("nrbJobsDropDownDataList");


        // spinner:  Mobile Countries Code
        idSpinnerMobileCountry = (Spinner) findViewById(
                R.id.idSpinnerMobileCountry);
        // Only starts the request. The callback fills and preselects this spinner later, after
        // onCreate has returned.
        goToGetMobileCountries();


        // spinner:  Nationalities
        idSpinnerNationality = (Spinner) findViewById(
                R.id.idSpinnerNationality);
        // The nationality rows are display names only, with the hint text at row 0.
        setSpinnerProfileDropDownNationality(idSpinnerNationality, "Choose Nationality", nrbJobsDropDownDataList.getNationalitiesLinkedHashMap());

        // set initially nationality
        try{
            // A null nationality throws here, and the catch falls back to the hint row.
            // getPosition matches on display text.
            if(!profile.getNationality().equals(""))
            {
                // getPosition returns -1 when no row has that text.
                int nationalitySelection = arrayAdapterNationalities.getPosition(profile.getNationality());
                idSpinnerNationality.setSelection(nationalitySelection);

            }

        }catch (Exception ex)
        {
            idSpinnerNationality.setSelection(0);
        }


        // spinner:  Countries
        idSpinnerCountry = (Spinner) findViewById(
                R.id.idSpinnerCountry);
        setSpinnerProfileDropDownCountries(idSpinnerCountry, "Choose Country Name", nrbJobsDropDownDataList.getCountriesLinkedHashMap());
        // set initially country
        try{
            // The saved country is a map key compared with the literal text "null". A real null or
            // a key missing from the map throws, and the catch selects row 0.
            if(!profile.getPermanent_country().equals("null"))
            {
                // Turns the saved key into its display name, then finds that name's row in
                // spinnerList11, where the hint occupies index 0.
                String countryName =( nrbJobsDropDownDataList.getCountriesLinkedHashMap().get(profile.getPermanent_country())).getValue();
                int country_Selection = getSpinnerPosition(spinnerList11, countryName);
                Log.d("TAG", "per country Position: " + country_Selection);
                idSpinnerCountry.setSelection(country_Selection);

            }

        }catch (Exception ex)
        {
            idSpinnerCountry.setSelection(0);
        }


        // spinner:  Category
        idSpinnerCategory = (Spinner) findViewById(
                R.id.idSpinnerCategory);
        setSpinnerProfileDropDownCategories(idSpinnerCategory, "Choose Category Name", nrbJobsDropDownDataList.getCateLinkedHashMap());
        // set initially category
        try{
            // Uses the same key-to-name-to-row lookup as the country spinner, but against the
            // category map and spinnerList22.
            if(!profile.getJobCategoryId().equals("null"))
            {
                String categoryName =( nrbJobsDropDownDataList.getCateLinkedHashMap().get(profile.getJobCategoryId())).getValue();
                int category_Selection = getSpinnerPosition(spinnerList22, categoryName);
                Log.d("TAG", "per category Position: " + category_Selection);
                idSpinnerCategory.setSelection(category_Selection);

            }

        }catch (Exception ex)
        {
            idSpinnerCategory.setSelection(0);
        }

        // set text
        idEdtFirstName.setText(profile.getFirstname() ==null?"":profile.getFirstname());
        // Each null getter becomes an empty string before setText.
        idEdtLastName.setText(profile.getLastname() ==null?"":profile.getLastname());
        idEdtFatherName.setText(profile.getFathername() ==null?"":profile.getFathername());
        idEdtMotherName.setText(profile.getMothername() ==null?"":profile.getMothername());
        idEdtMobile.setText(profile.getMobileNo() ==null?"":profile.getMobileNo());
        idEdtPhone.setText(profile.getPhone() ==null?"":profile.getPhone());
        idEdtNID.setText(profile.getNID() ==null?"":profile.getNID());
        String dateOfBirth = profile.getDateOfBirth() ==null?"":profile.getDateOfBirth();
        // Passes the stored date, or an empty string when null, through Utils.conbDateFormat. The
        // date dialog later parses this text as yyyy-MM-dd.
        idTextDateOfBirth.setText(Utils.conbDateFormat(dateOfBirth));

        // set profile gender
        if ("Male".equals(profile.getGender()))
            idRadioGenderMale.setChecked(true);
        else if ("Female".equals(profile.getGender()))
            idRadioGenderFemale.setChecked(true);

        // set profile marital status
        if ("Single".equals(profile.getMaritalStatus()))
            idRadioSingle.setChecked(true);
        else if ("Married".equals(profile.getMaritalStatus()))
            idRadioMarried.setChecked(true);


        // set button
        // submit
        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            // Validates the text fields, then gender, marital status and category, and calls the
            // update only when nothing set cancel. Text fields report through setError and focus;
            // the radio groups and category report through toasts, several of which can appear in
            // one tap.
            @Override
            public void onClick(View v) {

                // Reset errors.
                idEdtFirstName.setError(null);
                // Clears errors left by an earlier tap so only the current failure shows.
                idEdtLastName.setError(null);
                idEdtFatherName.setError(null);
                idEdtMotherName.setError(null);
                idTextDateOfBirth.setError(null);
                idEdtPhone.setError(null);
                idEdtMobile.setError(null);
                idEdtNID.setError(null);


                // Store values at the time of submission.
                String firstname = idEdtFirstName.getText().toString().trim();
                // Values are trimmed, so input made only of whitespace counts as empty.
                String lastname = idEdtLastName.getText().toString().trim();
                String fathername = idEdtFatherName.getText().toString().trim();
                String mothername = idEdtMotherName.getText().toString().trim();
                // The date comes from the TextView's text, which holds whatever onDateSet or
                // prefill last wrote.
                String dob = idTextDateOfBirth.getText().toString().trim();
                String phone = idEdtPhone.getText().toString().trim();
                String mobile = idEdtMobile.getText().toString().trim();
                String nid = idEdtNID.getText().toString().trim();


                // get current date data
                Date c = Calendar.getInstance().getTime();
                // Today in yyyy-MM-dd, the reference for the birth-date check below.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c);



                // The text checks stop at the first failure, so at most one field gets an error and
                // focus per tap.
                boolean cancel = false;
                View focusView = null;
                if(TextUtils.isEmpty(firstname))
                {
                    cancel = true;
                    focusView = idEdtFirstName;
                    idEdtFirstName.setError(getString(R.string.error_field_required));
                }
                else if(TextUtils.isEmpty(lastname))
                {
                    cancel = true;
                    focusView = idEdtLastName;
                    idEdtLastName.setError(getString(R.string.error_field_required));
                }
                else if(TextUtils.isEmpty(fathername))
                {
                    cancel = true;
                    focusView = idEdtFatherName;
                    idEdtFatherName.setError(getString(R.string.error_field_required));
                }else if(TextUtils.isEmpty(mothername))
                {
                    cancel = true;
                    focusView = idEdtMotherName;
                    idEdtMotherName.setError(getString(R.string.error_field_required));
                }
                else if(TextUtils.isEmpty(dob))
                {
                    cancel = true;
                    focusView = idTextDateOfBirth;
                    idTextDateOfBirth.setError(getString(R.string.error_field_required));
                }
                else if(!Tools.CheckDates(formattedDate, dob, "yyyy-MM-dd"))
                {
                    // The prefilled text never went through the picker's max date, so it is
                    // checked here as well.
                    cancel = true;
                    focusView = idTextDateOfBirth;
                    idTextDateOfBirth.setError(getString(R.string.error_dob));
                }
                else if(TextUtils.isEmpty(mobile))
                {
                    cancel = true;
                    focusView = idEdtMobile;
                    idEdtMobile.setError(getString(R.string.error_field_required));
                }
                else if((mobile.length() <8) || (mobile.length() > 20))
                {
                    // Mobile length must be 8 to 20 characters inclusive: 7 characters fails, 8
                    // passes.
                    cancel = true;
                    focusView = idEdtMobile;
                    idEdtMobile.setError(getString(R.string.error_validate_mobile_no));
                }
                else if(!TextUtils.isEmpty(phone))
                {
                    // A non-empty phone first sets cancel, then clears it when its length is 8 to
                    // 20. An empty phone skips this branch, so the phone is optional.
                    cancel = true;
                    if ((phone.length() <8) || (phone.length() > 20))
                    {
                        focusView = idEdtPhone;
                        idEdtPhone.setError(getString(R.string.error_validate_phone_no));
                    }else
                    {
                        cancel = false;
                    }
                }
                // NID is optional and is checked only when all earlier checks passed. A non-empty
                // value must satisfy Tools.isDigits.
                if(!cancel && !TextUtils.isEmpty(nid))
                {
                    cancel = true;
                    if (!Tools.isDigits(nid))
                    {
                        focusView = idEdtNID;
                        idEdtNID.setError(getString(R.string.error_numeric));
                    }else
                    {
                        cancel = false;
                    }
                }



                // get gender selected id
                String gender = "";
                // A value of -1 means no button in the group is checked.
                int optionId = idRadioGroupGender.getCheckedRadioButtonId();
                if(optionId == -1)
                {
                    // no radio button is selected
                    cancel = true;
                    Toast.makeText(context, "Please select your sex",
                            Toast.LENGTH_LONG).show();

                }else
                {
                    int selectedId = idRadioGroupGender.getCheckedRadioButtonId();
                    // Both fields point at the checked button, so the first isChecked test passes.
                    // gender becomes that button's label text, whichever button it is.
                    idRadioGenderMale = (RadioButton) findViewById(selectedId);
                    idRadioGenderFemale = (RadioButton) findViewById(selectedId);



                    // get selected radio button value
                    gender ="";
                    if (idRadioGenderMale.isChecked()) {
                        gender = idRadioGenderMale.getText().toString();
                    }else if (idRadioGenderFemale.isChecked()) {
                        gender = idRadioGenderFemale.getText().toString();
                    }

                }




                // get marital selected id
                String maritalStatus = "";
                int optionIdMarital = idRadioGroupMaritalStatus.getCheckedRadioButtonId();
                if(optionIdMarital == -1)
                {
                    // no radio button is selected
                    cancel = true;
                    Toast.makeText(context, "Please select your marital status",
                            Toast.LENGTH_LONG).show();

                }else
                {
                    int selectedId = idRadioGroupMaritalStatus.getCheckedRadioButtonId();
                    // Same rebinding as for gender: maritalStatus becomes the checked button's
                    // label text.
                    idRadioSingle = (RadioButton) findViewById(selectedId);
                    idRadioMarried = (RadioButton) findViewById(selectedId);



                    // get selected radio button value
                    if (idRadioSingle.isChecked()) {
                        maritalStatus = idRadioSingle.getText().toString();
                    }else if (idRadioMarried.isChecked()) {
                        maritalStatus = idRadioMarried.getText().toString();
                    }


                }




                // Only the category spinner listener sets this field, and only for a row past the
                // hint.
                if(jobCategoryId == null)
                {
                    cancel = true;
                    Toast.makeText(context, "Please select your category",
                            Toast.LENGTH_LONG).show();
                }

                // focusView stays null when only a radio group or the category failed, so no view
                // is focused in that case.
                if (cancel) {
                    // There was an error; don't submit and focus the first form field with an error.
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                }else
                {
                    // send the edited profile
                    goToJobSeekerEditProfile(firstname, lastname, phone, mobile, dob, gender, nid, fathername , mothername, maritalStatus, profile.getId());
                }



            }
        });




    }





    /**
     * Builds the picker for DATE_DIALOG_ID from the stored myear, mmonth and mday, and pulls it
     * back whenever the user scrolls to an earlier date. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        datePickerListener,
                        myear, mmonth, mday) {
                    @Override
                    public void onDateChanged(DatePicker view, int selectedYear,
                                              int selectedMonth, int selectedDay) {

                        // The checks compare year, then month within the same year, then day
                        // within the same month. For example, with stored 2020, month index 4, day
                        // 10, moving to month index 3 or to day 9 of month 4 snaps back.
                        if (selectedYear < myear) {
                            view.updateDate(myear, mmonth, mday);
                        }

                        if (selectedMonth < mmonth && selectedYear == myear) {
                            view.updateDate(myear, mmonth, mday);
                        }

                        if (selectedDay < mday && selectedYear == myear &&
                                selectedMonth == mmonth) {
                            view.updateDate(myear, mmonth, mday);
                        }


                    }
                };

        }
        return null;
    }
    /**
     * Stores the pick for the next onCreateDialog and writes year, day and 1-based month, unpadded
     * and followed by a space. For example, year 2000, month index 2 and day 5 give "2000-5-3 ".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            myear = selectedYear;
            mmonth = selectedMonth;
            mday = selectedDay;

            // Show day month and year in dialog
            idTextDateOfBirth.setText(new StringBuilder()
                    .append(myear).append("-").append(mday).append("-")
                    .append(mmonth + 1).append(" "));
        }
    };

    /**
     * Scans the rows comparing display text and returns the last matching index. It returns -1
     * when nothing matches, or when the list is null, because the NullPointerException is caught.
     */
    private int getSpinnerPosition(List<StringWithTag> spinner, String country){
        int position = -1;
        try{
            for (int i = 0; i < spinner.size(); i++) {
                // stored id is current spinner id
                if (spinner.get(i).string.equals(country)) {
                    position = i;
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return position;

    }

    /**
     * The toolbar's up arrow behaves like the back button, and returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Fills the spinner with the hint followed by each item's display value, in the map's
     * iteration order. Keys are dropped, so the listener can record only text.
     */
    private void setSpinnerProfileDropDownNationality(final Spinner spinner, String defHintLevel, Map<String, DropDownItem> spinnerHashMap) {

        // Spinner element
        List<String> listDesg = new ArrayList<String>();
        listDesg.add(defHintLevel);
        for (Map.Entry<String, DropDownItem> entry : spinnerHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getValue();
            // Putting each entry back under its own key replaces a value with itself. The map's
            // entries and size stay as they were, so the loop keeps iterating normally.
            spinnerHashMap.put(entry.getKey(), entry.getValue());
            listDesg.add(value);

        }



        // Creating adapter for spinner
        arrayAdapterNationalities = new ArrayAdapter<String>(context, R.layout.spinner_profile_item_select, listDesg);

        // Drop down layout style
        arrayAdapterNationalities.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);

        // attaching data adapter to spinner
        spinner.setAdapter(arrayAdapterNationalities);


        // set event listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, so choosing it leaves nationality as it was.
                if(position > 0)
                {
                    String choose = spinner.getItemAtPosition(position).toString();
                    Log.d("TAG", "spiner value: " + choose);
                    // The id check ties the listener's write to the nationality spinner.
                    if(parent.getId() == R.id.idSpinnerNationality){
                        nationality = choose;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Builds StringWithTag rows so each country shows its name and carries its key. spinnerList11
     * is replaced on each call, and the preselection in onCreate searches it.
     */
    private void setSpinnerProfileDropDownCountries(final Spinner spinner, String defHintLevel, Map<String, DropDownItem> spinnerHashMap) {

        // Spinner element
        spinnerList11 = new ArrayList<StringWithTag>();
        spinnerList11.clear();
        // The hint row sits at index 0. The listener ignores index 0, so the "titleLevel" tag
        // never reaches permanent_country.
        spinnerList11.add(new StringWithTag(defHintLevel, "titleLevel"));
        for (Map.Entry<String, DropDownItem> entry : spinnerHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getValue();
            Log.d("TAG", "spinner key: " + key + " spinner Value: " + value);
            spinnerHashMap.put(entry.getKey(), entry.getValue());
            spinnerList11.add(new StringWithTag(value, key));

        }



        // Creating adapter for spinner
        arrayAdapterCountries = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, spinnerList11);

        // Drop down layout style
        arrayAdapterCountries.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);

        // attaching data adapter to spinner
        spinner.setAdapter(arrayAdapterCountries);


        // set event listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                {
                    String choose = spinner.getItemAtPosition(position).toString();
                    Log.d("TAG", "spiner value: " + choose);
                    // get id

                    // we get this from spinner
                    StringWithTag swt = (StringWithTag) parent.getItemAtPosition(position);
                    // The tag holds the map key as a String. The cast assumes every non-hint row
                    // was built by the loop above.
                    String country_id = (String) swt.tag;
                    Log.d("TAG", "spiner key: " + country_id);
                    // selected spinner
                    if(parent.getId() == R.id.idSpinnerCountry){
                        // Stores the key rather than the name, because the update request sends
                        // this value.
                        permanent_country = country_id;
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Built the same way as the countries spinner, but it fills spinnerList22 and
     * arrayAdapterCategories, and its listener sets jobCategoryId.
     */
    private void setSpinnerProfileDropDownCategories(final Spinner spinner, String defHintLevel, Map<String, DropDownItem> spinnerHashMap) {

        // Spinner element
        spinnerList22 = new ArrayList<StringWithTag>();
        spinnerList22.clear();
        spinnerList22.add(new StringWithTag(defHintLevel, "titleLevel"));
        for (Map.Entry<String, DropDownItem> entry : spinnerHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getValue();
            Log.d("TAG", "spinner key: " + key + " spinner Value: " + value);
            spinnerHashMap.put(entry.getKey(), entry.getValue());
            spinnerList22.add(new StringWithTag(value, key));

        }



        // Creating adapter for spinner
        arrayAdapterCategories = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, spinnerList22);

        // Drop down layout style
        arrayAdapterCategories.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);

        // attaching data adapter to spinner
        spinner.setAdapter(arrayAdapterCategories);


        // set event listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                {
                    String choose = spinner.getItemAtPosition(position).toString();
                    Log.d("TAG", "spiner value: " + choose);
                    // get id

                    // we get this from spinner
                    StringWithTag swt = (StringWithTag) parent.getItemAtPosition(position);
                    String category_id = (String) swt.tag;
                    Log.d("TAG", "spiner key: " + category_id);
                    // selected spinner
                    if(parent.getId() == R.id.idSpinnerCategory){
                        // This is the only place jobCategoryId is set, and submit requires it.
                        jobCategoryId = category_id;
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Variant without a hint row. It fills spinnerList and arrayAdapterCountriesWithoutDefaut, and
     * its listener writes permanent_country.
     */
    private void setSpinnerProfileDropDownCountriesWithoutDefautl(final Spinner spinner, Map<String, DropDownItem> spinnerHashMap) {

        // Spinner element
        spinnerList = new ArrayList<StringWithTag>();
        spinnerList.clear();

        for (Map.Entry<String, DropDownItem> entry : spinnerHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getValue();
            Log.d("TAG", "spinner key: " + key + " spinner Value: " + value);
            spinnerHashMap.put(entry.getKey(), entry.getValue());
            spinnerList.add(new StringWithTag(value, key));

        }



        // Creating adapter for spinner
        arrayAdapterCountriesWithoutDefaut = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, spinnerList);

        // Drop down layout style
        arrayAdapterCountriesWithoutDefaut.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);

        // attaching data adapter to spinner
        spinner.setAdapter(arrayAdapterCountriesWithoutDefaut);


        // set event listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                {
                    String choose = spinner.getItemAtPosition(position).toString();
                    Log.d("TAG", "spiner value: " + choose);
                    // get id

                    // we get this from spinner
                    StringWithTag swt = (StringWithTag) parent.getItemAtPosition(position);
                    String country_id = (String) swt.tag;
                    Log.d("TAG", "spiner key: " + country_id);
                    // selected spinner
                    if(parent.getId() == R.id.idSpinnerCountry){
                        permanent_country = country_id;
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    // get mobile countries
    private void goToGetMobileCountries(){



        // get device id and session id
        String androidDeviceID =  new FirebaseInstanceIDService().getAndroidDeviceID(context);
        // The device id and session id from the Firebase helper are passed to the request along
        // with Constant.definedIdentifier and the app language.
        String sessionID =  new FirebaseInstanceIDService().getTokenCheckerId(context);
        // get app language
        String appLanguage = Constant.appLanguage;


        Call<ResponseBody> getMobileCountriesResponseCall = apiInterface.getMobileCountries(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                sessionID,
                appLanguage);
        // On Android, Retrofit runs this callback on the main thread, so it can set the adapter
        // and selection directly.
        getMobileCountriesResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Any parsing failure, such as a missing key or a value that is not a String, goes
                // to the catch below. There it is only printed, and the user sees no message.
                try
                {
                    // An HTTP success alone is not enough. The body's status_code must also be
                    // 200; otherwise Utils.getErrorParse supplies the toast text.
                    if (response.isSuccessful())
                    {
                        // success
                        String responseBodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        int status_code = jsonObject.getInt("status_code");
                        if(status_code == 200) {
                            // get data object
                            JSONObject dataOBJECT = (JSONObject) jsonObject.get("data");
                            // get mobile_countries object
                            JSONObject mobileCountries = (JSONObject) dataOBJECT.get("mobile_countries");
                            // New lists on each successful load, so the adapter sees only this
                            // response.
                            mobileCountryNameHintArrayList = new ArrayList<>();
                            mobileCountryNameCodeArrayList = new ArrayList<>();


                            // Two passes over keys() on the same unchanged object: the first
                            // collects values as the displayed codes, the second collects keys as
                            // hints. Both run in the same order, so the positions line up.
                            Iterator<?> codeIt = mobileCountries.keys();
                            while (codeIt.hasNext()) {
                                String country_code = (String) codeIt.next();
                                mobileCountryNameCodeArrayList.add((String) mobileCountries.get(country_code));
                            }

                            Iterator<?> hintIt = mobileCountries.keys();
                            while (hintIt.hasNext()) {
                                String country_hint = (String) hintIt.next();
                                mobileCountryNameHintArrayList.add(country_hint);
                            }

                            arrayAdapterCountryCode = new ArrayAdapter<String>(context,
                                    R.layout.spinner_profile_item_select, mobileCountryNameCodeArrayList);

                            // Drop down layout style
                            arrayAdapterCountryCode.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);

                            // attaching data adapter to spinner
                            idSpinnerMobileCountry.setAdapter(arrayAdapterCountryCode);


                            // Each selection copies both parallel entries. Unlike the other
                            // spinners, position 0 is a real entry and is recorded.
                            idSpinnerMobileCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    countryNameHint = mobileCountryNameHintArrayList.get(position);
                                    countryNameCode = mobileCountryNameCodeArrayList.get(position);
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                            // set initially
                            try{
                                // Matches "+" plus the stored value against the displayed codes;
                                // for example, a stored 44 is searched as "+44". A null stored
                                // value throws, and the catch selects row 0.
                                if(!profile.getMobile_country().equals(""))
                                {
                                    String mobileCountryLabel ="+" + profile.getMobile_country();

                                    // getPosition returns -1 when no displayed code matches the
                                    // label.
                                    int item_Selection = arrayAdapterCountryCode.getPosition(mobileCountryLabel);
                                    idSpinnerMobileCountry.setSelection(item_Selection);
                                }

                            }catch (Exception ex)
                            {
                                idSpinnerMobileCountry.setSelection(0);
                            }
                        }else
                        {
                            // get error message
                            new Utils();
                            String errorMessage = Utils.getErrorParse(jsonObject);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // error response
                        apiError = RetrofitErrorUtils.parseError(response);
                        // show error message to user

                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e){
                    // error case
                    e.printStackTrace();
                }



            }
            // Called on transport failures such as no connection. It shows error_internet, and the
            // default error object is only stored.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // error case
                apiError = new RetrofitAPIError();
                apiError.defaultError();

                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    // Update profile api
    private void goToJobSeekerEditProfile(final String firstname, final String lastname,
                                           final String phoneNo,
                                           final String mobileNo,
                                           final String dob,
                                           final String gender,
                                           final String nID,
                                           final String fatherName,
                                           final String motherName,
                                           final String mareitalStatus,
                                          final int id)
    {



        // get device id and session id
        String androidDeviceID =  new FirebaseInstanceIDService().getAndroidDeviceID(context);
        // Sends the form values together with the spinner-held fields. nationality,
        // countryNameCode, countryNameHint and permanent_country are still null if their spinners
        // never reported a selection.
        String sessionID =  new FirebaseInstanceIDService().getTokenCheckerId(context);


        // Integer.valueOf runs before the request is built. Submit has already ruled out null, but
        // a non-numeric key throws NumberFormatException here.
        Call<ResponseBody> updatePersonalInformationResponseCall = apiInterface.updatePersonalInformation(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                sessionID,
                this.loginToken,
                Constant.appLanguage,
                firstname,
                lastname,
                phoneNo,
                mobileNo,
                countryNameCode,
                countryNameHint,
                dob,
                gender,
                nationality,
                nID,
                fatherName,
                motherName,
                mareitalStatus,
                permanent_country,
                id,
                Integer.valueOf(jobCategoryId)
                );
        updatePersonalInformationResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try{
                    if (response.isSuccessful()) {
                        // successful
                        String responseBodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // Read as a string, so a numeric 200 in the JSON also equals "200".
                        String status_code = jsonObject.getString("status_code");
                        // getString throws when "message" is absent, so such a body goes to the
                        // catch and shows nothing.
                        jsonObject.getString("message");
                        if (status_code.equals("200" )) {
                            // get user object
                            Gson gson = new Gson();
                            // Refreshes the cached user: the JSON under "userObject" is decoded,
                            // given the new full name and gender, and written back. Other cached
                            // profile fields keep their old values.
                            String json = pref.getString("userObject", "");
                            // Gson returns null for an empty string, so the next line then throws
                            // and lands in the catch without saving.
                            User user = gson.fromJson(json, User.class);
                            // First and last name are joined by one space; for example, "Jane" and
                            // "Doe" give "Jane Doe".
                            user.setFull_name(firstname.trim()+" "+lastname.trim());

                            // get jobseeker profile
                            Jobseeker_profile jobseeker_profile = user.getJobseeker_profile();
                            jobseeker_profile.setGender(gender);
                            user.setJobseeker_profile(jobseeker_profile);

                            // save to shared reference
                            String jsonObject_new = gson.toJson(user);
                            editor.putString("userObject", jsonObject_new);
                            // commit writes synchronously, so the cache is saved before the screen
                            // closes.
                            editor.commit();

                            Toast.makeText(context,"successful", Toast.LENGTH_LONG).show();
                            // Closes this screen once the cache is saved.
                            onBackPressed();
                        } else {
                            // status code is not correct
                            String errorMessage = "";
                            // Server validation errors: each value in the errors object is
                            // appended with a leading space. For example, {"a":"X","b":"Y"} gives
                            // " X Y".
                            JSONObject errors = jsonObject.getJSONObject("errors");
                            Iterator<?> keys = errors.keys();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                // get value
                                String message_temp = errors.getString(key);
                                errorMessage += " " + message_temp;
                            }

                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }

                    } else
                    {
                        // error response
                        apiError = RetrofitErrorUtils.parseError(response);
                        // A non-2xx response is parsed into apiError, while the user sees the
                        // generic network message.
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // error case
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // Same handling as the mobile-countries failure: the error_internet toast, then
                // the call is cancelled.
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }




}
