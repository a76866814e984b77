/*
 * Shows a form where a job seeker adds a new employment record or edits an existing one, then
 * sends it to the server. onCreate reads the saved login token and wires two date pickers that
 * write yyyy-MM-dd text. It then builds the industry spinner from the dropdown map passed in the
 * intent and, in edit mode, fills the fields from the serialized EmploymentInformation. The submit
 * handler checks the fields in a fixed order, then calls the add method when the "isEdit" extra is
 * "0" and the update method otherwise. Both network methods enqueue a Retrofit call, read
 * status_code from the JSON body, and close the screen with onBackPressed when it is "200".
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.EmploymentInformation;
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
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerEmploymentInfoAddEditActivity extends AppCompatActivity {

    EditText idEdtCompanytName, idEdtDesignation, idEdtDepartment, idEdtJobResponsibilities, idEdtAreaOfExpatriates, idEdtCompanyAddress;
    TextView idEdtJobDurationFrom, idEdtJobDurationTo;
    Spinner idSpinnerIndustryId;
    Button idBtnSubmit;
    /**
     * These listeners are assigned further down in onCreate, after the click handlers that pass
     * them to the dialogs; that order works because the handlers read the fields only when a view
     * is tapped.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListenerFrom;
    private DatePickerDialog.OnDateSetListener onDateSetListenerTo;

    //Preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * token holds the raw "loginToken" preference, or null when none is stored; loginToken is
     * "Bearer " plus that value and is sent as the authorization argument of both API calls.
     */
    String token = null, role_id, loginToken;
    //Retrofit
    Context context;
    /**
     * Built once in onCreate and shared by the add and update calls.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last error from either call (a parsed error body or the default failure error); it
     * is only stored here and never shown to the user.
     */
    RetrofitAPIError apiError;
    //Dialog
    ProgressDialog progressDialog;

    //spinner
    String insustriesSelectedID = "";
    /**
     * Filled by setSpinnerIndustryIdDropDown with a placeholder at index 0, so list indexes match
     * spinner positions; getSpinnerPosition searches it by label.
     */
    List<StringWithTag> spinnerList = null;

    /**
     * Set only in edit mode from the intent; submit reads its getId() to tell the update call
     * which record to change.
     */
    private EmploymentInformation employmentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_employment_info_add_edit);

        context = JobSeekerEmploymentInfoAddEditActivity.this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //Shared Reference
        pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        // apply() here commits an editor with no pending edits, so nothing is written; it only
        // leaves the editor ready for later use.
        editor.apply();
        token = (pref.getString("loginToken", null));
        // If no token was saved, token is null and string concatenation produces "Bearer null".
        loginToken = "Bearer " + token;

        Toolbar toolbar = (Toolbar) findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar is used as the action bar with its title text hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        //find all view
        idEdtCompanytName = (EditText) findViewById(R.id.idEdtCompanytName);
        idEdtDesignation = (EditText) findViewById(R.id.idEdtDesignation);
        idEdtDepartment = (EditText) findViewById(R.id.idEdtDepartment);
        idEdtJobResponsibilities = (EditText) findViewById(R.id.idEdtJobResponsibilities);
        idEdtAreaOfExpatriates = (EditText) findViewById(R.id.idEdtAreaOfExpatriates);
        idEdtCompanyAddress = (EditText) findViewById(R.id.idEdtCompanyAddress);
        idSpinnerIndustryId = (Spinner) findViewById(R.id.idSpinnerIndustryId);
        idBtnSubmit = (Button) findViewById(R.id.idBtnSubmit);

        //Start Duration Calendar
        idEdtJobDurationFrom = (TextView) findViewById(R.id.idEdtJobDurationFrom);
        idEdtJobDurationFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd");
                Calendar mcurrentDateT = Calendar.getInstance();
                String fromDat = simpleDateFormat.format(mcurrentDateT.getTime());
                String dayFrom = "";
                String monthFrom = "";
                String yearFrom = "";

                // When the field already holds a date, its yyyy-MM-dd text is split into day,
                // month and year strings so the picker can open on it; a parse failure is only
                // printed and leaves the three strings empty.
                if (idEdtJobDurationFrom.length() > 0) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date mDate = sdf.parse(idEdtJobDurationFrom.getText().toString());
                        dayFrom = (String) DateFormat.format("dd", mDate);
                        monthFrom = (String) DateFormat.format("MM", mDate);
                        yearFrom = (String) DateFormat.format("yyyy", mDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int year = mcurrentDateT.get(Calendar.YEAR);
                int month = mcurrentDateT.get(Calendar.MONTH);
                int day = mcurrentDateT.get(Calendar.DAY_OF_MONTH);
                // The dialog first opens on today's date; the listener passed here receives the
                // date the user picks.
                DatePickerDialog mDatePickerFrom = new DatePickerDialog(JobSeekerEmploymentInfoAddEditActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        onDateSetListenerFrom, year, month, day);

                // The latest date the picker allows is today, so a start date can't lie in the
                // future.
                mDatePickerFrom.getDatePicker().setMaxDate(mcurrentDateT.getTimeInMillis()); //set maximum date to current date

                if (idEdtJobDurationFrom.length() > 0) {
                    // The saved month is 1-based but DatePicker months are 0-based, so one is
                    // taken off: "2019-03-07" becomes updateDate(2019, 2, 7).
                    mDatePickerFrom.getDatePicker().updateDate(Integer.valueOf(yearFrom), Integer.valueOf(monthFrom) - 1, Integer.valueOf(dayFrom));
                }

                // Makes the window behind the Holo dialog theme transparent so only the picker
                // card shows.
                mDatePickerFrom.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mDatePickerFrom.show();
            }
        });

        onDateSetListenerFrom = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker reports months from 0, so one is added before building the text.
                month = month + 1;
                Log.d("TAG", "onDateSet: dd/mm/yyy: " + month + "/" + day + "/" + year);
                String monthString = String.valueOf(month);
                String dayString = String.valueOf(day);
                // Pads month and day to two digits so the text matches yyyy-MM-dd: year 2020,
                // month 3, day 5 gives "2020-03-05".
                String dateMessage = (year + "-" + (month < 10 ? "0" + monthString : monthString) + "-" + (day < 10 ? "0" + dayString : dayString));

                //check datepicker date
                Calendar cal = Calendar.getInstance();
                Date present_date = cal.getTime();
                String from = new SimpleDateFormat("yyyy-MM-dd").format(present_date);

                // Today's date and the picked date are passed to Tools.CheckDates in that order;
                // the field is filled only when it returns true, otherwise the error_dob toast
                // shows and the field is cleared.
                if (Tools.CheckDates(from, dateMessage, "yyyy-MM-dd")) {
                    idEdtJobDurationFrom.setText(dateMessage);
                } else {
                    Toast.makeText(context, R.string.error_dob, Toast.LENGTH_LONG).show();
                    idEdtJobDurationFrom.setText("");
                }
            }
        };
        //End Duration Calendar From Date

        //Start Duration Calendar To Date
        idEdtJobDurationTo = (TextView) findViewById(R.id.idEdtJobDurationTo);
        idEdtJobDurationTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Unlike the start picker, this dialog always opens on today, sets no maximum date
                // and doesn't preselect an existing end date.
                Calendar mcurrentDateT = Calendar.getInstance();
                int year = mcurrentDateT.get(Calendar.YEAR);
                int month = mcurrentDateT.get(Calendar.MONTH);
                int day = mcurrentDateT.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePickerFrom = new DatePickerDialog(JobSeekerEmploymentInfoAddEditActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        onDateSetListenerTo, year, month, day);
                mDatePickerFrom.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mDatePickerFrom.show();
            }
        });

        onDateSetListenerTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month = month + 1;
                try {
                    Log.d("TAG", "onDateSet: dd/mm/yyy: " + month + "/" + day + "/" + year);
                    String monthString = String.valueOf(month);
                    String dayString = String.valueOf(day);
                    // Builds the same zero-padded yyyy-MM-dd text as the start picker; if anything
                    // throws, the field is cleared.
                    String dateMessage = (year + "-" + (month < 10 ? "0" + monthString : monthString) + "-" + (day < 10 ? "0" + dayString : dayString));
                    idEdtJobDurationTo.setText(dateMessage);
                } catch (Exception e) {
                    idEdtJobDurationTo.setText("");
                }
            }
        };
        //End Duration Calendar To Date


        //intent get data
        final Bundle bundle = getIntent().getExtras();
        // "isEdit" equal to "0" means add mode; any other value means edit mode and requires the
        // "employmentInformation" extra.
        final String isAdd = bundle.getString("isEdit");

        NRBJobsDropDownDataList nrbJobsDropDownDataList = getIntent().getParcelableExtra("nrbJobsDropDownDataList");
        //Spinner indusytysIdDropdownBind
        setSpinnerIndustryIdDropDown(nrbJobsDropDownDataList.getIndusLinkedHashMap());

        //check Data view and add
        if (isAdd.equals("0")) {
            idEdtCompanytName.setText("");
            idEdtDesignation.setText("");
            idEdtDepartment.setText("");
            idEdtJobResponsibilities.setText("");
            idEdtJobDurationFrom.setText("");
            idEdtJobDurationTo.setText("");
            idEdtAreaOfExpatriates.setText("");
            idEdtCompanyAddress.setText("");
            // Position 0 is the placeholder entry, which submit treats as no industry chosen.
            idSpinnerIndustryId.setSelection(0);

        } else {
            // In edit mode the record arrives as a Serializable extra, and each field is copied
            // into its view.
            employmentInformation = (EmploymentInformation) bundle.getSerializable("employmentInformation");
            idEdtCompanytName.setText(employmentInformation.getCompanyName());
            idEdtDesignation.setText(employmentInformation.getPositionDesignation());
            idEdtDepartment.setText(employmentInformation.getDepartment());
            idEdtJobResponsibilities.setText(employmentInformation.getJobResponsibilities());
            try {
                String job_duration_form = "";
                if (employmentInformation.getJob_duration_form() == null) {
                    job_duration_form = "";
                } else {
                    job_duration_form = employmentInformation.getJob_duration_form();
                }
                // A null start date is turned into "" before Utils.conbDateFormat converts it for
                // display; any exception leaves the field empty.
                idEdtJobDurationFrom.setText(Utils.conbDateFormat(job_duration_form));
            } catch (Exception e) {
                idEdtJobDurationFrom.setText("");
            }

            try {
                String job_duration_to = "";
                if (employmentInformation.getJob_duration_to() == null) {
                    job_duration_to = "";
                } else {
                    job_duration_to = employmentInformation.getJob_duration_to();
                }
                // The end date gets the same null-to-empty handling and format conversion as the
                // start date.
                idEdtJobDurationTo.setText(Utils.conbDateFormat(job_duration_to));
            } catch (Exception e) {
                idEdtJobDurationTo.setText("");
            }

            try {
                idEdtAreaOfExpatriates.setText(employmentInformation.getAreaOfExperience());
            } catch (Exception e) {
                idEdtAreaOfExpatriates.setText("");
            }
            try {
                idEdtCompanyAddress.setText(employmentInformation.getCompanyAddress());
            } catch (Exception e) {
                idEdtCompanyAddress.setText("");
            }
            try {
                // The industry id is compared with the literal text "null"; a null id or an id
                // missing from the map throws, and the catch falls back to the placeholder at
                // position 0.
                if (!employmentInformation.getIndustry_id().equals("null")) {
                    //spinner indutry name
                    String indutsryName = nrbJobsDropDownDataList.getIndusLinkedHashMap().get(employmentInformation.getIndustry_id()).getValue();
                    // The saved id is mapped to its display name and the spinner position is found
                    // by that name, not by the key.
                    int indusPosition = getSpinnerPosition(spinnerList, indutsryName);
                    Log.d("TAG", "per industry Position: " + indusPosition);
                    // Selecting a position fires the spinner listener, which stores that entry's
                    // key in insustriesSelectedID for submit to use.
                    idSpinnerIndustryId.setSelection(indusPosition);
                }
            } catch (Exception e) {
                idSpinnerIndustryId.setSelection(0);
            }
        }

        //Submit Button Clickable
        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset errors.
                idEdtCompanytName.setError(null);
                idEdtDesignation.setError(null);
                idEdtJobResponsibilities.setError(null);
                idEdtJobDurationFrom.setError(null);
                idEdtAreaOfExpatriates.setError(null);
                idEdtCompanyAddress.setError(null);

                //call id
                String companyName = idEdtCompanytName.getText().toString().trim();
                String positionDesignation = idEdtDesignation.getText().toString().trim();
                String departmentName = idEdtDepartment.getText().toString().trim();
                String jobResposibilities = idEdtJobResponsibilities.getText().toString().trim();
                String startDate = idEdtJobDurationFrom.getText().toString().trim();
                String endDate = idEdtJobDurationTo.getText().toString().trim();
                String areaOfExperience = idEdtAreaOfExpatriates.getText().toString().trim();
                String companyAddress = idEdtCompanyAddress.getText().toString().trim();
                // This is the spinner position, not the industry id; 0 means the placeholder is
                // still selected.
                int industryID = idSpinnerIndustryId.getSelectedItemPosition();

                // The else-if chain stops at the first failing check, so only one toast shows and
                // focusView is the field that failed. Department and end date are optional.
                boolean cancel = false;
                View focusView = null;

                // Validate the form fields in order.
                if (industryID == 0) {
                    Toast.makeText(context, "You must select industry type", Toast.LENGTH_LONG).show();
                    focusView = idSpinnerIndustryId;
                    cancel = true;

                } else if (companyName.equals("")) {
                    Toast.makeText(context, "Company name should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtCompanytName;
                    cancel = true;

                } else if (positionDesignation.equals("")) {
                    Toast.makeText(context, "Designation should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtDesignation;
                    cancel = true;

                } else if (jobResposibilities.equals("")) {
                    Toast.makeText(context, "Responsibility should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtJobResponsibilities;
                    cancel = true;

                } else if (startDate.equals("")) {
                    Toast.makeText(context, "From date should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtJobDurationFrom;
                    cancel = true;

                } else if (areaOfExperience.equals("")) {
                    Toast.makeText(context, "Area of experience should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtAreaOfExpatriates;
                    cancel = true;

                } else if (companyAddress.equals("")) {
                    Toast.makeText(context, "Company address should not be empty", Toast.LENGTH_LONG).show();
                    focusView = idEdtCompanyAddress;
                    cancel = true;

                } else if (!endDate.equals("")) {

                    // The end date is compared only when one was entered. Both texts are parsed as
                    // yyyy-MM-dd and the start must be strictly earlier: from 2020-01-10 to
                    // 2020-01-10 gives compareTo 0 and is rejected. A parse failure is only
                    // printed and the form is still submitted.
                    try {

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        Date date1 = sdf.parse(idEdtJobDurationFrom.getText().toString());
                        Date date2 = sdf.parse(idEdtJobDurationTo.getText().toString());

                        System.out.println("Date1 : " + sdf.format(date1));
                        System.out.println("Date2 : " + sdf.format(date2));

                        if (date1.compareTo(date2) >= 0) {
                            System.out.println("Date1 is before Date2");
                            Toast.makeText(context, "From date should not be bigger then or equal to date", Toast.LENGTH_LONG).show();
                            focusView = idEdtJobDurationTo;
                            cancel = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On a failed check, focus moves to the field that failed and nothing is sent.
                if (cancel) {
                    // There was an error; focus the first form field with an error.
                    focusView.requestFocus();
                } else {
                    // Submit as a new entry or as an update of the existing one.
                    if (isAdd.equals("0")) {
                        // Arguments follow the methods' parameter order, with end date before
                        // start date. The industry id is the spinner tag that the selection
                        // listener stored, converted to an int.
                        goToJobSeekerAddEmployerInfo(positionDesignation,companyName, departmentName,
                                jobResposibilities,  endDate,  startDate, areaOfExperience,companyAddress,
                                Integer.valueOf(insustriesSelectedID));
                    } else {
                        // Same arguments as the add call, plus the id of the record being edited.
                        goToJobSeekerUpdateEmployerInfo(positionDesignation,companyName, departmentName,
                                jobResposibilities,  endDate,  startDate, areaOfExperience,companyAddress,
                                Integer.valueOf(insustriesSelectedID), employmentInformation.getId());
                    }
                }
            }
        });
    } //end onCreate

    /**
     * Walks the whole list and returns the index of the last entry whose label equals findPos, or
     * -1 when none matches; a null list or label throws inside the try and also gives -1.
     */
    private int getSpinnerPosition(List<StringWithTag> list, String findPos) {
        int spinnerPositionFind = -1;
        try {
            int i = 0;
            for (StringWithTag spinnerValue : list) {
                String s = spinnerValue.string;
                if (s.equals(findPos)) {
                    spinnerPositionFind = i;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spinnerPositionFind;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and closes the screen.
        onBackPressed();
        return true;
    }

    //spinner
    private static class StringWithTag {
        /**
         * string is the label the spinner shows; tag is the industry key from the map, or
         * "titleLevel" for the placeholder.
         */
        public String string;
        public Object tag;

        public StringWithTag(String stringPart, Object tagPart) {
            string = stringPart;
            tag = tagPart;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows each item's toString(), so the spinner displays only the label.
            return string;
        }
    }

    private void setSpinnerIndustryIdDropDown(Map<String, DropDownItem> linkedHashMap) {

        // Rebuilds the list on each call. The placeholder goes first so map entries start at
        // position 1, in the map's iteration order.
        spinnerList = new ArrayList<StringWithTag>();
        String linkedKey = "";
        spinnerList.add(new StringWithTag("Choose Your Industries", "titleLevel"));
        for (Map.Entry<String, DropDownItem> entry : linkedHashMap.entrySet()) {
            Log.d("TAG", "industries key: " + entry.getKey());
            Log.d("TAG", "industries value: " + entry.getValue());
            linkedKey = entry.getKey();
            String linkedValue = entry.getValue().getValue();

            // Writes each entry back under its own key with the same value, so the map's keys and
            // values stay as they were.
            linkedHashMap.put(entry.getKey(), entry.getValue());
            spinnerList.add(new StringWithTag(linkedValue, linkedKey));
        }

        ArrayAdapter<StringWithTag> adapter = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, spinnerList);
        adapter.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);
        // The adapter shares spinnerList, so spinner positions and list indexes stay aligned.
        idSpinnerIndustryId.setAdapter(adapter);
        idSpinnerIndustryId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 is skipped, so going back to the placeholder keeps the earlier key in
                // insustriesSelectedID; submit still rejects it through its position check.
                if (pos > 0) {
                    Log.d("TAG", "spiner value: " + idSpinnerIndustryId.getItemAtPosition(pos).toString());
                    StringWithTag swt = (StringWithTag) parent.getItemAtPosition(pos);
                    // The tag holds the map key as a String, which submit later parses with
                    // Integer.valueOf.
                    String fun_id = (String) swt.tag;
                    Log.d("TAG", "spiner key: " + fun_id);

                    switch (parent.getId()) {
                        case R.id.idSpinnerIndustryId:
                            insustriesSelectedID = fun_id;
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Sends a new employment record. intValue is the numeric industry id; the server reply decides
     * whether the screen closes.
     */
    private void goToJobSeekerAddEmployerInfo(final String positionDesignation, final String companyName, final String departmentName,
                                              final String jobResposibilities, final String endDate, final String  startDate, final String areaOfExperience,
                                              final String companyAddress, int intValue) {

        Log.d("API", "API Calling Started: ");
        Call<ResponseBody> call = null;

        //Firebase ID Found
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        // The request carries Constant.definedIdentifier, the fixed "2", the device id, the push
        // token, the bearer token and Constant.appLanguage, followed by the form values.
        call = apiInterface.addEmploymentInformation(Constant.definedIdentifier, "2",
                android_device_id, device_token, loginToken, Constant.appLanguage,positionDesignation,companyName, departmentName,
                jobResposibilities, endDate, startDate,areaOfExperience, companyAddress, intValue);

        // enqueue runs the request in the background; Retrofit on Android delivers the callbacks
        // on the main thread, so they can show toasts and close the activity.
        call.enqueue(new Callback<ResponseBody>() {
             @Override
             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                 try {
                     if (response.isSuccessful()) {
                         // string() reads the whole body into memory and can be read only once, so
                         // it is kept in jsonData.
                         String jsonData = response.body().string();
                         Log.d("Tag", "Main Response: " + jsonData);
                         JSONObject object = new JSONObject(jsonData);
                         String status_code = object.getString("status_code");
                         String message = object.getString("message");

                         // Success is judged by the status_code field in the JSON, not the HTTP
                         // code. On "200" the server message is shown and the screen closes; any
                         // other code shows the message and keeps the form open.
                         if (status_code.equals("200")) {
                             Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                             onBackPressed();
                         } else {
                             Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                         }
                     } else {
                         // For a non-2xx HTTP response, the parsed error body is kept in apiError
                         // and only a log line is written.
                         apiError = RetrofitErrorUtils.parseError(response);
                         Log.d("TAG", "Unsuccessful");
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
            }

             @Override
             public void onFailure(Call<ResponseBody> call, Throwable t) {
                 // Runs when the request can't complete (for example no connection): a default
                 // error is stored and the error_internet toast shows.
                 apiError = new RetrofitAPIError();
                 apiError.defaultError();
                 Log.d("TAG", "API Response failed");
                 Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Updates the record identified by employerInfoID, with the same device and auth arguments as
     * the add call.
     */
    private void goToJobSeekerUpdateEmployerInfo(final String positionDesignation, final String companyName, final String departmentName,
                                              final String jobResposibilities, final String endDate, final String  startDate, final String areaOfExperience,
                                              final String companyAddress, int intValue, int employerInfoID) {

        Log.d("API", "API Calling Started: ");
        Call<ResponseBody> call = null;

        //Firebase ID Found
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        call = apiInterface.updateEmploymentInformation(Constant.definedIdentifier, "2",
                android_device_id, device_token, loginToken, Constant.appLanguage,positionDesignation,companyName, departmentName,
                jobResposibilities, endDate, startDate,areaOfExperience, companyAddress, intValue, employerInfoID);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        String jsonData = response.body().string();
                        JSONObject object = new JSONObject(jsonData);
                        String status_code = object.getString("status_code");

                        // Only a status_code of "200" gives feedback: a fixed "successful" toast,
                        // after which the screen closes. Any other code leaves the form open with
                        // no message.
                        if (status_code.equals("200")) {
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    } else {
                        // A non-2xx reply is parsed into apiError and only logged, as in the add
                        // call.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the user sees the error_internet toast and the call is
                // cancelled.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

}
