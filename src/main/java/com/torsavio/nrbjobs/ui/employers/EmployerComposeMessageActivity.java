/*
 * Lets an employer write a message to the admin or to applicants of one of their jobs, then send
 * it or save it as a draft. onCreate loads the stored login token, wires the views and starts with
 * the admin as recipient. Choosing job seeker fetches the employer's active jobs; picking a job
 * fetches its applicant groups; picking a group feeds a multi-choice dialog whose submit fills
 * jobSeekerId. The recipient type, message type, job id, group key and applicant ids live in
 * fields that these callbacks write and onClick reads. onClick posts them all in one compose call,
 * and a successful post opens EmployerMessageActivity and finishes this screen.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.torsavio.nrbjobs.utility.Utils;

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
 * One onClick serves the send icon, the draft button and both recipient buttons, told apart by
 * view id.
 */
public class EmployerComposeMessageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate. It is used by adapters, toasts, dialogs and the device-id
     * helpers in every network call.
     */
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * token is the raw value stored under "loginToken". loginToken is "Bearer " plus that token
     * and is passed to every API call here; with nothing stored it becomes the text "Bearer null".
     */
    String token = null, loginToken = null;

    Toolbar idToolbar;
    Typeface iconFont;
    TextView idTextFaSend;
    Button idButtonAdmin, idButtonJobSeeker, idButtonSelectApplicant, idButtonDraft, idSubmitButton;
    Spinner idSpinnerJobList, idSpinnerApplicantList, idSpinnerMessageType;
    LinearLayout idLinearJobSeeker;
    EditText idEditTextMessageSubject, idEditTextMessageBody;
    /**
     * Applicant picker dialog. It is rebuilt on each tap of the select-applicant button and
     * dismissed by its own submit button.
     */
    AlertDialog alertDialog;

    /**
     * Order and exact text matter: the message-type listener switches on these strings, mapping
     * "Email" to message_type "1" and "SMS" to "2".
     */
    String[] messageTypeArray = {"Email", "SMS"};
    ArrayAdapter<String> messageTypeArrayAdapter, jobListArrayAdapter, applicantListArrayAdapter;

    //SELECT APPLICANT
    JSONObject data;
    /**
     * Key of the chosen applicant group, taken from the server's selected_options object and also
     * used as the key into jobseekerLists. It starts empty, so a send made before any group is
     * chosen passes "".
     */
    String selected_option;
    /**
     * Parallel lists filled in the same key order. Index i holds the label and the key of one
     * selected_options entry, so a spinner position maps straight to a key.
     */
    ArrayList<String> selectedItemArrayList, selectedItemKeyArrayList;
    /**
     * Ids and names of the job seekers in the current group, index-aligned so one list row
     * position gives both.
     */
    ArrayList<String> jobSeekerIdArrayList;
    ArrayList<String> fullNameArrayList;
    /**
     * Ids picked in the applicant dialog. It gets the same add or remove on each tap as
     * fullNameContainerArrayList, and both are cleared when another group is chosen.
     */
    ArrayList<String> jobseekerIdContainerArrayList;
    ArrayList<String> fullNameContainerArrayList;

    //JOB LIST
    ArrayList<String> jobIdArrayList, jobTitleArrayList;

    //JOB SATUS
    String message_type, status, messagestatus;
    /**
     * Both start empty, so a message to the admin posts empty job and job-seeker ids. The job
     * spinner sets job_id; the dialog's submit button sets jobSeekerId to a comma-separated id
     * string.
     */
    String job_id = "", jobSeekerId = "";

    //ID TO
    String totype;

    /**
     * Builds the API client and reads the login token before any view can trigger a request, since
     * every request uses loginToken.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_compose_message);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;
        // Only has an effect from Lollipop on; see changeColor.
        changeColor(R.color.colorStatusBar);
        idToolbar = findViewById(R.id.idToolbar);
        setSupportActionBar(idToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        selected_option = "";

        //ICON FONT
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // The send control is a TextView that draws a glyph in the FontAwesome typeface. It shares
        // onClick with the buttons.
        idTextFaSend = findViewById(R.id.idTextFaSend);
        idTextFaSend.setText(context.getResources().getString(R.string.fa_paper_plane_solid));
        idTextFaSend.setTypeface(iconFont);
        idTextFaSend.setOnClickListener(this);

        //TO
        idButtonAdmin = findViewById(R.id.idButtonAdmin);
        idButtonJobSeeker = findViewById(R.id.idButtonJobSeeker);
        // No click listener is set here. The applicant dialog listener is attached only after an
        // applicant group is chosen, so tapping this button earlier does nothing.
        idButtonSelectApplicant = findViewById(R.id.idButtonSelectApplicant);
        idButtonAdmin.setOnClickListener(this);
        idButtonJobSeeker.setOnClickListener(this);

        //DRAFT
        idButtonDraft = findViewById(R.id.idButtonDraft);
        idButtonDraft.setOnClickListener(this);

        //COMPOSE MESSAGE
        idLinearJobSeeker = findViewById(R.id.idLinearJobSeeker);
        idSpinnerJobList = findViewById(R.id.idSpinnerJobList);
        idSpinnerApplicantList = findViewById(R.id.idSpinnerApplicantList);
        idSpinnerMessageType = findViewById(R.id.idSpinnerMessageType);
        idEditTextMessageSubject = findViewById(R.id.idEditTextMessageSubject);
        idEditTextMessageBody = findViewById(R.id.idEditTextMessageBody);

        // Let the subject and body scroll their own text inside the scrolling layout; see the
        // touch helpers at the end.
        scrollIdEditTextMessageSubject();
        scrollIdEditTextMessageBody();

        //TO:
        idButtonAdmin.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        idButtonJobSeeker.setBackgroundColor(getResources().getColor(R.color.line_grey));
        idLinearJobSeeker.setVisibility(View.GONE);
        totype = "1";

        //SPINNER MESSAGE TYPE
        messageTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, messageTypeArray);
        idSpinnerMessageType.setAdapter(messageTypeArrayAdapter);
        // Sets message_type, which stays null until the spinner first reports a selection. SMS
        // hides the subject field, but its text is still read and sent by onClick.
        idSpinnerMessageType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = idSpinnerMessageType.getItemAtPosition(position).toString();
                if (!item.isEmpty()) {
                    switch (item) {
                        case "Email":
                            message_type = "1";
                            idEditTextMessageSubject.setVisibility(View.VISIBLE);
                            break;
                        case "SMS":
                            message_type = "2";
                            idEditTextMessageSubject.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Recipient buttons and send/draft sit in separate if blocks; any view matches at most one of
     * the ids.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.idButtonAdmin) {
            totype = "1";
            idButtonAdmin.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            idButtonJobSeeker.setBackgroundColor(getResources().getColor(R.color.line_grey));
            idLinearJobSeeker.setVisibility(View.GONE);
        } else if (v.getId() == R.id.idButtonJobSeeker) {
            // Every tap on the job-seeker button refetches the job list and replaces the job
            // spinner's adapter.
            totype = "2";
            idButtonJobSeeker.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            idButtonAdmin.setBackgroundColor(getResources().getColor(R.color.line_grey));
            idLinearJobSeeker.setVisibility(View.VISIBLE);
            goToEmployerActiveJobsForMessages();
        }
        // Send and draft share one path and differ only in status and messagestatus: "1"/"1" for
        // send, "0"/"0" for draft.
        if (v.getId() == R.id.idTextFaSend || v.getId() == R.id.idButtonDraft) {
            if (v.getId() == R.id.idTextFaSend) {
                status = "1";
                messagestatus = "1";
            } else if (v.getId() == R.id.idButtonDraft) {
                status = "0";
                messagestatus = "0";
            }
            String subject = idEditTextMessageSubject.getText().toString();
            String message = idEditTextMessageBody.getText().toString();
            // While a send's progress dialog shows, further taps are ignored. The callbacks of
            // goToEmployerComposeMessage dismiss it.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            callProgressDialog();
            // All values come from fields set by earlier callbacks. Switching back to admin does
            // not clear job_id, selected_option or jobSeekerId, so their last values are still
            // posted.
            goToEmployerComposeMessage(totype, message_type, job_id, selected_option, jobSeekerId, status, subject, message, messagestatus);
        }
    }

    /**
     * Fetches the employer's active jobs and rebuilds the job spinner from them. The spinner's
     * item listener then drives the applicant fetch.
     */
    private void goToEmployerActiveJobsForMessages() {
        // Each request here carries the same leading arguments: the defined identifier, the
        // literal "2", the device id, the token-checker id, the bearer token and the app language.
        String androidDeviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerActiveJobsForMessages(Constant.definedIdentifier,
                "2", androidDeviceId, checkToken, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // body().string() reads the whole body once. An IO error there falls to
                        // the outer catch.
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String message = jsonObject.getString("message");
                            // A "data" value that is not an object throws ClassCastException. The
                            // outer catch(Exception) takes it, and nothing is shown to the user.
                            JSONObject data = (JSONObject) jsonObject.get("data");
                            // Reparses data through its string form, giving a separate object to
                            // read jobsInfo from.
                            JSONObject jsonObjectJobsInfo = new JSONObject(String.valueOf(data));
                            JSONArray jsonArrayJobInfo = jsonObjectJobsInfo.getJSONArray("jobsInfo");
                            // The lists are recreated for each response so indices match the new
                            // spinner. jobIdArrayList.get(position) relies on both lists being
                            // filled in the same loop.
                            jobIdArrayList = new ArrayList<>();
                            jobTitleArrayList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArrayJobInfo.length(); i++) {
                                    JSONObject arrayObject = jsonArrayJobInfo.getJSONObject(i);
                                    // This local job_id lives only inside the loop; the listener
                                    // below writes the activity field of the same name.
                                    String job_id = arrayObject.getString("job_id").trim();
                                    String job_title = arrayObject.getString("job_title").trim();
                                    jobIdArrayList.add(job_id);
                                    jobTitleArrayList.add(job_title);
                                }
                                jobListArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner,
                                        R.id.idJobCategoryName, jobTitleArrayList);
                                idSpinnerJobList.setAdapter(jobListArrayAdapter);
                                idSpinnerJobList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Stores the job for the later send and loads that job's
                                        // applicant groups. Example: with jobs [A (id "7"), B (id
                                        // "9")], choosing B sets job_id to "9".
                                        job_id = jobIdArrayList.get(position);
                                        goToEmployerJobseekerListsByJobId(job_id);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx response is only parsed into apiError; the job spinner keeps
                        // whatever adapter it had.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // Shows the throwable's message on network failure. The job spinner is left
                // unchanged.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Loads the applicant groups for one job. selected_options maps group keys to the labels shown
     * in the applicant spinner, and jobseekerLists maps the same keys to arrays of job seekers.
     */
    private void goToEmployerJobseekerListsByJobId(String jobId) {
        String androidDeviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerJobseekerListsByJobId(Constant.definedIdentifier,
                "2", androidDeviceId, checkToken, loginToken, Constant.appLanguage, jobId);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // Resets the label because applicants picked for an earlier job no longer
                        // apply.
                        idButtonSelectApplicant.setText("Select applicant");
                        String result = response.body().string();
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(result);
                            // Kept in the field so the group listener below can read
                            // jobseekerLists long after this callback returns.
                            data = (JSONObject) jsonObjectResponse.get("data");
                            JSONObject jsonObjectJobsInfo = (JSONObject) data.get("jobsInfo");
                            JSONObject jsonObjectSelectedOption = (JSONObject) jsonObjectJobsInfo.get("selected_options");
                            selectedItemArrayList = new ArrayList<>();
                            selectedItemKeyArrayList = new ArrayList<>();
                            // Labels and keys are collected in two passes over keys() of the same
                            // unchanged object, so both lists follow one order. Example:
                            // {"k1":"Label 1","k2":"Label 2"} gives labels [Label 1, Label 2] and
                            // keys [k1, k2]. A non-string value throws ClassCastException into the
                            // outer catch.
                            Iterator<String> count = jsonObjectSelectedOption.keys();
                            while (count.hasNext()) {
                                String getAllString = (String) jsonObjectSelectedOption.get(count.next());
                                selectedItemArrayList.add(getAllString);
                            }
                            Iterator<String> count2 = jsonObjectSelectedOption.keys();
                            while (count2.hasNext()) {
                                String getAllStringKeys = count2.next();
                                selectedItemKeyArrayList.add(getAllStringKeys);
                            }
                            applicantListArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner,
                                    R.id.idJobCategoryName, selectedItemArrayList);
                            idSpinnerApplicantList.setAdapter(applicantListArrayAdapter);
                            idSpinnerApplicantList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Choosing a group discards applicants picked in any other
                                    // group: both pick lists, jobSeekerId and the button label are
                                    // reset.
                                    jobseekerIdContainerArrayList = new ArrayList<>();
                                    fullNameContainerArrayList = new ArrayList<>();
                                    jobSeekerId = "";
                                    idButtonSelectApplicant.setText("Select applicant");
                                    selected_option = selectedItemKeyArrayList.get(position);
                                    try {
                                        Log.d("data", String.valueOf(data));
                                        JSONObject jsonObjectJobSeekerLists = (JSONObject) data.get("jobseekerLists");
                                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonObjectJobSeekerLists));
                                        // getJSONArray throws if the key is missing or is not an
                                        // array. The catch below then leaves the previous
                                        // applicant lists and dialog listener in place.
                                        JSONArray jsonArray = jsonObject.getJSONArray(selected_option);
                                        //GET JOBSEEKER USER LISTS
                                        jobSeekerIdArrayList = new ArrayList<>();
                                        fullNameArrayList = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject arrayObject = jsonArray.getJSONObject(i);
                                            String user_id = arrayObject.getString("user_id").trim();
                                            String full_name = arrayObject.getString("full_name").trim();
                                            jobSeekerIdArrayList.add(user_id);
                                            fullNameArrayList.add(full_name);
                                        }
                                        //SELECT APPLICANT DIALOGUE BOX
                                        idButtonSelectApplicant.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                                final View dialogView = getLayoutInflater().inflate(R.layout.dialogue_box_folder_list, null);
                                                final ListView listView = (ListView) dialogView.findViewById(R.id.idListView);
                                                idSubmitButton = (Button) dialogView.findViewById(R.id.idSubmitButton);
                                                TextView idTextFolder = (TextView) dialogView.findViewById(R.id.idTextFolder);
                                                idTextFolder.setText("Applicant list");
                                                alertDialogBuilder.setView(dialogView);
                                                alertDialog = alertDialogBuilder.create();
                                                alertDialog.show();
                                                // Multiple choice lets several applicants be ticked
                                                // and sent to in one message.
                                                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                                listView.setAdapter(new ArrayAdapter<>(context, (R.layout.row_item_ckeckable_listview), (R.id.idCheckableText), fullNameArrayList));
                                                // Rows are re-checked by comparing ids. A row is
                                                // checked when its id equals a stored id.
                                                if (fullNameContainerArrayList.size() > 0) {
                                                    // Example: stored ids [12] against list ids [10, 12]
                                                    // check only row 1.
                                                    for (int i = 0; i < fullNameArrayList.size(); i++) {
                                                        for (int j = 0; j < fullNameContainerArrayList.size(); j++) {
                                                            if (jobseekerIdContainerArrayList.get(j).equals(jobSeekerIdArrayList.get(i))) {
                                                                listView.setItemChecked(i, true);
                                                            }
                                                        }

                                                    }
                                                }
                                                // Each tap toggles one applicant. If it is in both
                                                // pick lists it is removed from both; otherwise it
                                                // is added to both. The ListView flips its own check
                                                // mark on the same tap.
                                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        String jobseekerId = jobSeekerIdArrayList.get(position);
                                                        String fullName = fullNameArrayList.get(position);
                                                        if (jobseekerIdContainerArrayList.contains(jobseekerId) && fullNameContainerArrayList.contains(fullName)) {
                                                            jobseekerIdContainerArrayList.remove(jobseekerId);
                                                            fullNameContainerArrayList.remove(fullName);
                                                            Toast.makeText(context, "jobseekerIdContainerArrayList=" + jobseekerIdContainerArrayList, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            jobseekerIdContainerArrayList.add(jobseekerId);
                                                            fullNameContainerArrayList.add(fullName);
                                                            Toast.makeText(context, "jobseekerIdContainerArrayList=" + jobseekerIdContainerArrayList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                                idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Toast.makeText(context, "jobseekerIdContainerArrayList=" + jobseekerIdContainerArrayList, Toast.LENGTH_SHORT).show();
                                                        // ArrayList.toString gives "[12, 34]". Stripping the
                                                        // leading "[" and trailing "]" leaves "12, 34",
                                                        // which onClick sends as job_seeker_id. An empty
                                                        // list gives "[]" and so "".
                                                        jobSeekerId = jobseekerIdContainerArrayList.toString().replaceAll("(^\\[|]$)", "");
                                                        String fullName = fullNameContainerArrayList.toString().replaceAll("(^\\[|\\]$)", "");
                                                        // An empty selection restores the placeholder label
                                                        // instead of leaving the button blank.
                                                        if(fullName.isEmpty()) {
                                                            idButtonSelectApplicant.setText("Select applicant");
                                                        }else {
                                                            idButtonSelectApplicant.setText(fullName);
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

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx response is only parsed into apiError; the applicant spinner
                        // keeps its previous adapter.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On network failure, records a default error and shows the throwable's message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                // the progress dialog only exists once a message has been sent
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }

    /**
     * Posts the composed message with every recipient and content field. Each outcome path below
     * dismisses the progress dialog that onClick showed.
     */
    private void goToEmployerComposeMessage(String toType, String message_type, String job_id, String selected_option, String job_seeker_id, String status, String subject, String message, String messagestatus) {
        String androidDeviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.employerComposeMessage(Constant.definedIdentifier,
                "2", androidDeviceId, checkToken, loginToken, Constant.appLanguage, toType, message_type, job_id, selected_option, job_seeker_id, status, subject, message, messagestatus);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        try {
                            // Dismissed before parsing so the dialog does not stay up whatever the
                            // body holds.
                            progressDialog.dismiss();
                            JSONObject jsonObjectResponse = new JSONObject(result);
                            String status_code = jsonObjectResponse.getString("status_code");
                            String message = jsonObjectResponse.getString("message");
                            // Success is judged by the status_code string in the body, not only by
                            // the HTTP status. Example: HTTP 200 with status_code "422" takes the
                            // else branch and shows the parsed error.
                            if (status_code.equals("200")) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                Bundle bundle = new Bundle();
                                // selectedItem tells EmployerMessageActivity which list to open: 1
                                // after a send (messagestatus "1"), 2 after a draft.
                                if (messagestatus.equals("1")) {
                                    bundle.putInt("selectedItem", 1);
                                } else {
                                    bundle.putInt("selectedItem", 2);
                                }
                                Intent intent = new Intent(context, EmployerMessageActivity.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivities(new Intent[]{intent});
                                // finish() removes this form, so going back from the message list
                                // does not return to it.
                                finish();
                            } else {
                                progressDialog.dismiss();
                                Utils utils = new Utils();
                                // Utils.getErrorParse turns the error body into the text shown in
                                // the toast.
                                String errorCode = Utils.getErrorParse(jsonObjectResponse);
                                Toast.makeText(context, errorCode, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx HTTP status gets a generic "Unsuccessful" toast after the
                        // error body is parsed into apiError.
                        progressDialog.dismiss();
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Dismisses first so a network failure never leaves the screen blocked by the
                // dialog.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }


    /**
     * The toolbar up arrow acts as back; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * setStatusBarColor exists only from Lollipop on; earlier versions keep the theme's colour.
     */
    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    /**
     * Builds a fresh dialog with a wait message in the default spinner style. It is called only
     * from onClick, just before the compose request.
     */
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    //SCROLLABLE EDIT TEXT
    @SuppressLint("ClickableViewAccessibility")
    private void scrollIdEditTextMessageSubject() {
        // While a finger is on the field, the parent is asked not to intercept touches, so
        // vertical drags scroll the text rather than the page; ACTION_UP hands control back.
        // Returning false lets the EditText still handle the touch for focus and cursor.
        idEditTextMessageSubject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.idEditTextMessageSubject) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer-index bits, so the comparison
                    // also works for multi-touch events.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void scrollIdEditTextMessageBody() {
        // Same touch handling as the subject field, applied to the message body.
        idEditTextMessageBody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.idEditTextMessageBody) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }
}
