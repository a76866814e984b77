/*
 * Shows one job posting passed in through the launching intent and lets a signed-in job seeker
 * apply to it. onCreate reads the stored login token and user profile from shared preferences and
 * fills the detail views from the job model. When the posting asks for a cover letter, onCreate
 * also starts an asynchronous fetch that fills the cover letter lists and sets flag. The apply
 * button checks role, education and gender, then opens a summary dialog where the seeker picks a
 * cover letter and enters an expected salary. Submitting shows a progress dialog and calls
 * goToJobApply, whose callbacks dismiss it and, on a status_code of 200, leave through
 * onBackPressed.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.text.HtmlCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;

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
 * Keeps the job model, profile values and dialog widgets in fields because the anonymous listeners
 * built in onCreate and the Retrofit callbacks read and write them long after onCreate returns.
 */
public class DetailJobDescriptionActivity extends AppCompatActivity {
    TextView toolbarTextViewID;
    TextView idTextJobPosition, idTextJobTitle, idTextNumOfApplication, idTextPostedOn,
            idTextDeadline, idTextJobDescription, idTextResponsibilities, idTextRequirements,
            idTextCompanyOverflow, idTextAddress;
    TextView idTextNeedCoverLetter;
    LinearLayout ln3, ln5, ln6;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button buttonApply;
    Context context;
    TextView idEdtApplicationTimeJobTitle, idEdtApplicationTimeCompanyName;
    AlertDialog alertDialog;
    Spinner spinner, idSpinnerCoverLetter;
    Button idDialogApplyButton, buttonClose;
    /**
     * Raw token from preferences; loginToken prefixes it with "Bearer " and is what both API calls
     * receive. With no stored token, string concatenation yields "Bearer null".
     */
    String token = null;
    String loginToken, whichActivity;
    private ProgressDialog progressDialog;
    /**
     * Sole entry of the currency spinner in the apply dialog; selecting it sets userType to "1".
     */
    String[] countryName = {"BDT"};
    String userType, expectedSalary, gender1;
    ArrayAdapter<String> arrayAdapter, coverLetterArrayAdapter;
    EditText editTextID;
    String userGender = "";
    /**
     * "0" acts as the no-education marker in the apply click checks, just as an empty userGender
     * acts as the no-gender marker. Both keep these defaults for role 6 or when is_login is not
     * "1".
     */
    String jobseeker_educations = "0";
    String education;
    LinearLayout idLnCoverLetter;
    /**
     * Any value from the intent is overwritten in onCreate from applied_on; "1" means the seeker
     * has already applied and disables the apply button.
     */
    String isApplied = "";
    String jobseeker_picture;
    DetailsJobDescriptionModel jobSeekAppliedJobModel;
    /**
     * Sent as the cover letter argument of applyOnline; stays "0" unless a cover letter spinner
     * selection replaces it with that entry's key.
     */
    String cover_letter_id = "0";
    /**
     * Parallel lists filled by goToJobseekerCoverLetterList: display text at index i belongs to
     * the key at the same index in coverLetterKeyArrayList.
     */
    ArrayList<String> coverLetterArrayList, coverLetterKeyArrayList;
    String needCoverLetter = "0";
    /**
     * Empty until the cover letter fetch parses a response, and stays empty when no fetch is made.
     * "1" means at least one cover letter and "0" means none or an unparsable body. The dialog's
     * apply button blocks only on "0", so an empty flag lets the application go out with
     * cover_letter_id "0".
     */
    String flag = "";

    /**
     * Wires the whole screen in one pass: preferences and profile first, then the intent model,
     * the optional cover letter fetch, the detail views, and finally the apply button listener
     * that drives the dialog flow.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_job_dsc);
        context = this;
        // The API interface must exist before goToJobseekerCoverLetterList runs further down,
        // because that method enqueues a call on it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        loginToken = "Bearer " + token;

        // "is_login" defaults to "1" when unset. Role 6 skips the profile fields, so userGender and
        // jobseeker_educations keep their empty defaults and jobseeker_picture stays null for that role.
        String userRole = pref.getString("is_login", "1");
        if (userRole.equals("1")) {
            String json = pref.getString("userObject", "");
            Gson gson = new Gson();
            // Expects "userObject" to hold a serialized User whenever is_login is "1", since the
            // result is dereferenced right away.
            User userObject = gson.fromJson(json, User.class);
            if (userObject.getRole_id() != 6) {
                userGender = userObject.getJobseeker_profile().getGender();
                jobseeker_educations = String.valueOf(userObject.getJobseeker_educations());
                jobseeker_picture = userObject.getPicture();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Get the intent and get intent data
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry the "DetailJobDesc" parcelable; every later step
        // dereferences jobSeekAppliedJobModel without a null check, and whichActivity is later
        // compared with equals in both back handlers.
        if (extras != null) {
            jobSeekAppliedJobModel = extras.getParcelable("DetailJobDesc");
            isApplied = extras.getString("isApplied");
            whichActivity = extras.getString("whichActivity");
        }
        //go to jobseeker cover letter list
        if (jobSeekAppliedJobModel.getApply_instruction_coverletter().equals("1")) {
            // The request is enqueued, so flag and the cover letter lists are filled only when the
            // response arrives; a tap on apply before then sees flag still empty.
            goToJobseekerCoverLetterList();
        }

        // An empty applied_on decides "not applied": for example "" gives isApplied "0", while any
        // non-empty value gives "1".
        if (jobSeekAppliedJobModel.getApplied_on().equals("")) {
            isApplied = "0";
        } else {
            isApplied = "1";
        }

        Log.d("TAG", "Job Title :" + jobSeekAppliedJobModel.getJob_title());
        Log.d("TAG", "Job Deadline :" + jobSeekAppliedJobModel.getApplication_deadline());

        toolbarTextViewID = findViewById(R.id.toolbarTextViewID);
        toolbarTextViewID.setText(jobSeekAppliedJobModel.getJob_title());

        //Job Details
        idTextJobPosition = findViewById(R.id.idTextJobPosition);
        idTextJobPosition.setText(jobSeekAppliedJobModel.getCompany_name());
        idTextJobTitle = findViewById(R.id.idTextJobTitle);
        idTextJobTitle.setText(jobSeekAppliedJobModel.getJob_title());
        idTextPostedOn = findViewById(R.id.idTextPostedOn);
        idTextPostedOn.setText(jobSeekAppliedJobModel.getPosted_on());
        idTextNumOfApplication = findViewById(R.id.idTextNumOfApplication);
        idTextNumOfApplication.setText(jobSeekAppliedJobModel.getRead_status());
        idTextDeadline = findViewById(R.id.idTextDeadline);
        idTextDeadline.setText(jobSeekAppliedJobModel.getApplication_deadline());
        //Linear Layout
        ln3 = findViewById(R.id.ln3);
        ln5 = findViewById(R.id.ln5);
        ln6 = findViewById(R.id.ln6);
        // These two rows are made visible here and then shown or hidden again by the
        // show_alternative_name_checkbox test below.
        ln5.setVisibility(View.VISIBLE);
        ln6.setVisibility(View.VISIBLE);


        //Job Description

        idTextJobDescription = findViewById(R.id.idTextJobDescription);
        // The model can carry the literal text "null" as well as a real null, so both fall back to
        // "N/A".
        if (jobSeekAppliedJobModel.getJob_descriptions() != null && !jobSeekAppliedJobModel.getJob_descriptions().equals("null")) {
            idTextJobDescription.setText(jobSeekAppliedJobModel.getJob_descriptions());
            // The plain setText just above is replaced at once by the HTML-rendered text.
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                idTextJobDescription.setText(Html.fromHtml(jobSeekAppliedJobModel.getJob_descriptions(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                idTextJobDescription.setText(Html.fromHtml(jobSeekAppliedJobModel.getJob_descriptions()));
            }
        } else {
            idTextJobDescription.setText("N/A");
        }

        //Job Responsibility
        idTextResponsibilities = findViewById(R.id.idTextResponsibilities);
        String jobResponsibility = "";
        // An empty or "null" value leaves jobResponsibility as "", so the view renders blank
        // rather than the word "null".
        if (!jobSeekAppliedJobModel.getExperience_requirements().equals("") && !jobSeekAppliedJobModel.getExperience_requirements().equals("null")) {
            jobResponsibility = jobSeekAppliedJobModel.getExperience_requirements();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            idTextResponsibilities.setText(Html.fromHtml(jobResponsibility, Html.FROM_HTML_MODE_COMPACT));
        } else {
            idTextResponsibilities.setText(Html.fromHtml(jobResponsibility));
        }

        //idTextRequirement

        idTextRequirements = findViewById(R.id.idTextRequirements);
        // An empty requirements string hides the whole ln3 section. Otherwise HtmlCompat renders
        // it with flag 0, the legacy HTML mode.
        if (jobSeekAppliedJobModel.getJob_requirements().equals("")) {
            ln3.setVisibility(View.GONE);
        } else {
            idTextRequirements.setText(HtmlCompat.fromHtml(jobSeekAppliedJobModel.getJob_requirements(), 0));
        }


        // Only an empty show_alternative_name_checkbox keeps ln5 and ln6 visible; any other value,
        // including "0", hides both rows.
        if (jobSeekAppliedJobModel.getShow_alternative_name_checkbox().equals("")) {
            ln5.setVisibility(View.VISIBLE);
            ln6.setVisibility(View.VISIBLE);
        } else {
            ln5.setVisibility(View.GONE);
            ln6.setVisibility(View.GONE);
        }
        //Company overview
        idTextCompanyOverflow = findViewById(R.id.idTextCompanyOverflow);
        String comDesc = "";
        // The same empty-or-"null" rule as the responsibilities text applies to the company
        // description.
        if (!jobSeekAppliedJobModel.getCompany_description().equals("") && !jobSeekAppliedJobModel.getCompany_description().equals("null")) {
            comDesc = jobSeekAppliedJobModel.getCompany_description();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            idTextCompanyOverflow.setText(Html.fromHtml(comDesc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            idTextCompanyOverflow.setText(Html.fromHtml(comDesc));
        }


        //Company Address
        idTextAddress = findViewById(R.id.idTextAddress);
        if (jobSeekAppliedJobModel.getAddress() != null && !jobSeekAppliedJobModel.getAddress().equals("null") && !jobSeekAppliedJobModel.getAddress().equals("")) {
            idTextAddress.setText(jobSeekAppliedJobModel.getAddress());
        } else {
            idTextAddress.setText("N/A");
        }

        // Tints the status bar once the views are filled; changeColor does nothing below API 21.
        changeColor(R.color.colorStatusBar);

        buttonApply = findViewById(R.id.idApplyButton);
        // A disabled button delivers no clicks, so the listener attached below only runs for jobs
        // not yet applied to.
        if (isApplied.equals("1")) {
            buttonApply.setClickable(false);
            buttonApply.setFocusableInTouchMode(false);
            buttonApply.setEnabled(false);
            buttonApply.setBackgroundColor(context.getResources().getColor(R.color.line_grey));
            buttonApply.setText(R.string.already_applied);
            buttonApply.setTextSize(12);
            buttonApply.setBackgroundResource(R.drawable.applied_round_button);
        } else {
            buttonApply.setClickable(true);
        }
        buttonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is read again at click time, but the profile values checked next come
                // from onCreate.
                String userRole = pref.getString("is_login", "1");
                if (userRole.equals("1")) {
                    // education or gender empty

                    if (jobseeker_educations.equals("0") && userGender.equals("")) {
                        Toast.makeText(context, "Please update education and gender", Toast.LENGTH_SHORT).show();
                    } else if (jobseeker_educations.equals("0")) {
                        Toast.makeText(context, "Please update education", Toast.LENGTH_SHORT).show();
                    } else if (userGender.equals("")) {
                        Toast.makeText(context, "Please update gender", Toast.LENGTH_SHORT).show();
                    }

                    // show apply summary
                    else if (userGender.contains(jobSeekAppliedJobModel.getGender()) || jobSeekAppliedJobModel.getGender().equals("Any")) {

                        // A new dialog and new widget references are built on every click,
                        // replacing those stored in the fields by an earlier click.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailJobDescriptionActivity.this);
                        final View applySummary_alertDialogue = getLayoutInflater().inflate(R.layout.dialogue_box_summary_apply, null);

                        idEdtApplicationTimeCompanyName = applySummary_alertDialogue.findViewById(R.id.idEdtApplicationTimeCompanyName);
                        idEdtApplicationTimeCompanyName.setText(jobSeekAppliedJobModel.getCompany_name());

                        idEdtApplicationTimeJobTitle = applySummary_alertDialogue.findViewById(R.id.idEdtApplicationTimeJobTitle);
                        idEdtApplicationTimeJobTitle.setText(jobSeekAppliedJobModel.getJob_title());

                        alertDialogBuilder.setView(applySummary_alertDialogue);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        spinner = applySummary_alertDialogue.findViewById(R.id.idSpinner);
                        idSpinnerCoverLetter = applySummary_alertDialogue.findViewById(R.id.idSpinnerCoverLetter);
                        idLnCoverLetter = applySummary_alertDialogue.findViewById(R.id.idLnCoverLetter);
                        buttonClose = applySummary_alertDialogue.findViewById(R.id.idCloseButton);
                        Button dialogApplyButton = applySummary_alertDialogue.findViewById(R.id.idDialogApplyButton);
                        editTextID = applySummary_alertDialogue.findViewById(R.id.editTextID);
                        // Read right after inflation, so this holds the layout's initial text; the
                        // salary actually submitted is read again when the dialog's apply button
                        // is pressed.
                        expectedSalary = editTextID.getText().toString();


                        //cover letter

                        if (flag.equals("1")) {
                            idLnCoverLetter.setVisibility(View.VISIBLE);

                            coverLetterArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.sample_view_spinner, R.id.categorySampleTextViewID, coverLetterArrayList);
                            idSpinnerCoverLetter.setAdapter(coverLetterArrayAdapter);
                            idSpinnerCoverLetter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // Maps the spinner position to the server key through the
                                    // parallel list; for example position 1 sends the second key
                                    // taken from CoverLetters.
                                    cover_letter_id = coverLetterKeyArrayList.get(position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        } else {
                            // INVISIBLE keeps the picker's space in the dialog layout while hiding
                            // it.
                            idLnCoverLetter.setVisibility(View.INVISIBLE);
                        }


                        arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.sample_view_spinner, R.id.categorySampleTextViewID, countryName);
                        spinner.setAdapter(arrayAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                                String getCountryName = spinner.getItemAtPosition(position).toString();
                                if (!getCountryName.isEmpty()) {
                                    switch (getCountryName) {
                                        case "BDT":
                                            userType = "1";
                                            break;
                                        default:
                                            break;
                                    }

                                }


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        buttonClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                            }
                        });

                        dialogApplyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no cover letters on file, applying is refused and the
                                // seeker is offered the cover letter screen instead of an API
                                // call.
                                if (flag.equals("0")) {
                                    new CustomDialog(context).twoButtonDialog("", "Need cover letter", "Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {


                                            dialogInterface.cancel();

                                            // Opens the cover letter screen while the summary
                                            // dialog stays open behind it.
                                            startActivity(new Intent(context, JobSeekersCoverLetterActivity.class));
                                        }
                                    }, "", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            dialogInterface.cancel();
                                        }
                                    });

                                } else {
                                    // An empty field becomes "0", which the sal > 0 check then
                                    // rejects. Example: "" gives 0 and shows the salary toast,
                                    // while "45000" gives 45000. Text beyond int range, such as
                                    // "3000000000", is treated as 0.
                                    String salary = editTextID.getText().toString().equals("") ? "0" : editTextID.getText().toString();
                                    int sal;
                                    try {
                                        sal = Integer.valueOf(salary);
                                    } catch (NumberFormatException e) {
                                        sal = 0;
                                    }

                                    if (sal > 0) {

                                        Log.d("TAG", "Expected Salary: " + sal);
                                        // The progress dialog must exist before goToJobApply runs,
                                        // because both of that call's callbacks dismiss it.
                                        callProgressDialog();
                                        try {
                                            // goToJobApply catches its own exceptions, so this
                                            // outer catch only guards the call itself.
                                            goToJobApply(sal);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Enter expected salary", Toast.LENGTH_SHORT).show();


                                    }
                                }


                            }
                        });

                    }

                    else {

                        // Builds the message from the job's gender: "Female" becomes "Only females
                        // are allowed to apply".
                        new CustomDialog(context).twoButtonDialog("", "Only " + jobSeekAppliedJobModel.getGender().toLowerCase() + "s are allowed to apply",
                                "Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                    }
                                }, "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                    }

                } else {
                    // Any is_login value other than "1" reaches this prompt instead of the apply
                    // checks.
                    new CustomDialog(context).twoButtonDialog("Message", context.getResources().getString(R.string.apply_new_user_valid), "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Hands the same job model to MainActivity with isApplied "0" and
                            // newApply "1", so it can return to this posting after the user signs
                            // in.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("DetailJobDesc", jobSeekAppliedJobModel);
                            bundle.putString("isApplied", String.valueOf(0));
                            bundle.putString("newApply", String.valueOf(1));
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // startActivities is given a one-element array, which starts just that
                            // intent in a new task.
                            context.startActivities(new Intent[]{intent});
                        }
                    }, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });


                }
            }
        });


    }

    /**
     * Creates a fresh dialog on each call and replaces the field, so only the latest one can be
     * dismissed through progressDialog.
     */
    public void callProgressDialog() {
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public void changeColor(int color) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = DetailJobDescriptionActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // super.onBackPressed finishes this screen; starting the home screen afterwards still
        // works because the activity stays a valid context until it is destroyed.
        super.onBackPressed();
        // super.onBackPressed above skips this class's override, so the whichActivity check runs only here.
        if (whichActivity.equals("1")) {
            startActivity(new Intent(context, JobSeekerHomeActivity.class));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // For whichActivity "1" the home screen is started first and this screen then finishes, so
        // back returns to the job seeker home instead of the previous screen.
        if (whichActivity.equals("1")) {
            startActivity(new Intent(context, JobSeekerHomeActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Fetches the seeker's cover letters and prepares the apply dialog's picker by filling the two
     * parallel lists and setting flag. It only runs when the posting's
     * apply_instruction_coverletter is "1".
     */
    private void goToJobseekerCoverLetterList() {
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();

        String deviceID = instanceIDService.getAndroidDeviceID(context);
        String fireBaseID = instanceIDService.getTokenCheckerId(context);
        String appType = "2";

        apiInterface.jobseekerCoverLetterList(Constant.definedIdentifier, appType, deviceID, fireBaseID,
                loginToken, Constant.appLanguage).enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull final Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The response body can be read only once, so it is copied into a string
                        // before parsing.
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects a body shaped like
                            // {"data":{"CoverLetters":{"<id>":"<text>",...}}}, with an object
                            // rather than an array of letters.
                            JSONObject jsonObject1 = (JSONObject) jsonObject.get("data");
                            JSONObject OBJcoverLetterInfo = (JSONObject) jsonObject1.get("CoverLetters");

                            coverLetterArrayList = new ArrayList<String>();
                            coverLetterKeyArrayList = new ArrayList<String>();

                            Iterator<String> iterator = OBJcoverLetterInfo.keys();
                            String key;

                            while (iterator.hasNext()) {
                                key = iterator.next();
                                // Each value is cast to String, so a non-string value throws
                                // ClassCastException; that is not a JSONException and falls to the
                                // outer catch without setting flag.
                                coverLetterArrayList.add((String) OBJcoverLetterInfo.get(key));
                            }

                            // A second pass over the same unchanged JSONObject visits the keys in
                            // the same order, keeping each key at the index of its text.
                            Iterator<String> iterator1 = OBJcoverLetterInfo.keys();
                            while (iterator1.hasNext()) {
                                key = iterator1.next();
                                coverLetterKeyArrayList.add(key);
                            }

                            // An empty CoverLetters object gives flag "0", so the dialog's apply
                            // button sends the seeker to create a cover letter.
                            if (coverLetterKeyArrayList.size() < 1) {

                                flag = "0";
                            } else {

                                flag = "1";

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that does not match the expected shape is treated like having
                            // no cover letters.
                            flag = "0";
                        }
                    } else {
                        // A non-success HTTP status leaves flag and the lists unchanged; only
                        // apiError records the parsed error.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // the progress dialog is only created once an application is submitted
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable t) {
                // A network failure shows the throwable's message and leaves flag unchanged, so it
                // keeps its empty value.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Submits the application for the current job with the entered salary and selected cover
     * letter, then reports the server's message. Callers must have shown the progress dialog
     * first, since both callbacks dismiss it.
     */
    private void goToJobApply(int sal) throws Exception {
        try {
            FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
            String deviceID = instanceIDService.getAndroidDeviceID(context);
            String fireBaseID = instanceIDService.getTokenCheckerId(context);
            String appType = "2";

            // Sends the job id from the intent model, the parsed salary, and cover_letter_id,
            // which is "0" when no cover letter was chosen.
            apiInterface.applyOnline(Constant.definedIdentifier, appType, deviceID, fireBaseID,
                    Constant.appLanguage, loginToken,
                    jobSeekAppliedJobModel.getJob_id(),sal,cover_letter_id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {

                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            JSONObject jObject = new JSONObject(result);
                            // The JSON status_code is checked separately from the HTTP status; a
                            // 2xx reply can still carry a failure code and an errors array.
                            int status_code = jObject.getInt("status_code");
                            String msg = jObject.getString("message");
                            if (status_code == 200) {
                                Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                                // Leaving through onBackPressed also opens the job seeker home
                                // when whichActivity is "1".
                                onBackPressed();

                            } else {
                                // Only the first entry of "errors" is shown; an empty array throws
                                // and the toast is skipped.
                                JSONArray jErrorArray = jObject.getJSONArray("errors");
                                String jError = jErrorArray.getString(0);
                                Toast.makeText(getApplicationContext(), jError, Toast.LENGTH_LONG).show();

                            }


                        } else {
                            apiError = RetrofitErrorUtils.parseError(response);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Placed after the try so the dialog is dismissed on success, on server errors
                    // and on parse exceptions alike.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the dialog is dismissed first, then a generic "failed"
                    // toast is shown.
                    progressDialog.dismiss();
                    apiError = new RetrofitAPIError();
                    apiError.defaultError();
                    Log.d("TAG", "API Response failed");
                    Toast.makeText(DetailJobDescriptionActivity.this, "failed", Toast.LENGTH_LONG).show();
                    call.cancel();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
