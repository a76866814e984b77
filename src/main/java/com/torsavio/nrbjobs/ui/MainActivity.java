/*
 * Drives the app's home and sign-in screen. On creation it marks the user logged out in shared
 * preferences and keeps any job-detail extras it was started with. It wires the buttons and search
 * field and, when online, fetches the home statistics and the version info in parallel. Sign-in
 * runs from attemptLogin, which validates the form, through goToLoginTask, which stores the
 * returned user, token and ids through the shared editor and opens a screen chosen by role. The
 * progressDialog field is shown before each request, and the statistics and login callbacks
 * dismiss it when they finish.
 */
package com.torsavio.nrbjobs.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.CategorySectionsAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.models.JobCategories;
import com.torsavio.nrbjobs.models.JobIndustries;
import com.torsavio.nrbjobs.models.JobSections;
import com.torsavio.nrbjobs.models.login.LoginResponse;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.CheckNetworkConnection;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.globals.ForgotPassActivity;
import com.torsavio.nrbjobs.ui.globals.RegistrationActivity;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;
import com.torsavio.nrbjobs.utility.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for all four buttons wired in onCreate, which onClick tells apart by
 * view id.
 */
public class MainActivity extends AppCompatActivity implements
        View.OnClickListener {

    Context context;
    SharedPreferences pref;
    CustomDialog customDialog;
    /**
     * One editor, taken from pref in onCreate, is shared by onCreate, the version-info callback
     * and the login callback; each of them writes with commit(), which saves synchronously.
     */
    SharedPreferences.Editor editor;
    MySnackbarDesign mySnackbarDesign;
    /**
     * Set only when the launching intent carried extras; after a job-seeker login with newApply
     * "1" it is passed unchanged to the detail screen.
     */
    DetailsJobDescriptionModel detailsJobDescriptionModel;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    private Dialog dialog;
    private ProgressDialog progressDialog;

    /**
     * NRB Jobs, Declared Text View
     */
    private TextView idLblTotalJobs;
    private TextView idLblTotalEmployer;
    private TextView idLblTodaysJob;
    private TextView idFeaturedJobsArrow;
    private TextView idLblUserNameIcon;
    private TextView idLblUserPasswordIcon;
    private TextView idSearchEditTxt;

    /**
     * NRB Jobs, Declared EdiText View
     */
    private EditText idTxtUserName;
    private EditText idTxtUserPassword;

    /**
     * NRB Jobs, Declared Button View
     */
    private Button btnEmployer = null;
    private Button btnLogin = null;
    private Button btnForgot = null;
    private Button btnSignInBtn = null;

    /**
     * NRB Jobs, Declared Custom FontAwesome Typeface Variable
     */
    private Typeface iconFont;

    /**
     * NRB Jobs, Declare RecyclerView Variables, List and Adapter
     */
    private RecyclerView idRecyViewCategorySections;
    /**
     * Starts empty in onCreate, is given to the adapter there, and is filled only by the
     * statistics callback, which then notifies the adapter.
     */
    private List<JobSections> jobSectionsList = null;
    private CategorySectionsAdapter categorySectionsAdapter = null;

    /**
     * Window in milliseconds within which a second back press sends the app to the background.
     */
    private static final int TIME_DELAY = 2000;
    /**
     * Static, so it holds its value across instances of this screen for the life of the process;
     * it starts at 0, so the first back press always falls outside the window and only shows the
     * toast.
     */
    private static long back_pressed;

    //for receiving data from detail Job description from on apply button
    String newApply = "";
    /**
     * Read from the "isApplied" extra; onCreate stores it, and the login redirect sends "0" in its
     * place.
     */
    String isApplied;
    String message;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // The API client must exist before the statistics, version-info and login calls, which all
        // go through it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        /**
         * NRB Jobs, Get FontAwesome Font
         */
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        /**
         * Reference of Preference
         */
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        // The login flag is reset to "0" each time this screen is created, so a user counts as
        // logged out here until goToLoginTask stores "1".
        editor = pref.edit();
        editor.putString("is_login", "0");
        editor.commit();

        /**
         * Initiate the Custom Dialog Context
         */
        customDialog = new CustomDialog(context);

        /**
         * For getting data from detail job description
         */
        Bundle b = this.getIntent().getExtras();
        // Without extras newApply keeps its "" default; if the bundle lacks the key, getString
        // gives null, and the check written as "1".equals(newApply) treats both cases as the plain
        // home route.
        if (b != null) {
            detailsJobDescriptionModel = b.getParcelable("DetailJobDesc");
            isApplied = b.getString("isApplied");
            newApply = b.getString("newApply");
        }


        /**
         * NRB Jobs, Category Sections Recycler View
         */
        idRecyViewCategorySections = findViewById(R.id.idRecyViewCategorySections);
        jobSectionsList = new ArrayList<>();
        // The adapter is built now with the empty list, but it is attached to the RecyclerView
        // only once the statistics response yields at least one section.
        categorySectionsAdapter = new CategorySectionsAdapter(context, jobSectionsList);

        /**
         * NRB Jobs, Assign and Design Home page Top Navigation Button
         */
        idLblTotalJobs = findViewById(R.id.idLblTotalJobs);
        // The three counter labels are tilted: total jobs +35 degrees, today's jobs -35 degrees,
        // employers left straight.
        idLblTotalJobs.setRotation(35);
        idLblTotalEmployer = findViewById(R.id.idLblTotalEmployer);
        idLblTodaysJob = findViewById(R.id.idLblTodaysJob);
        idLblTodaysJob.setRotation(-35);

        /**
         * NRB Jobs, Assign, Set Text and Set FontAwesome Custom font to
         * Featured Job Down Arrow
         */
        idFeaturedJobsArrow = findViewById(R.id.idFeaturedJobsArrow);
        // The arrow and the two field icons are glyphs from the icon font, so their text is a
        // resource string and their typeface is iconFont, loaded above.
        idFeaturedJobsArrow.setText(context.getResources().getString(R.string.down_arrow_font));
        idFeaturedJobsArrow.setTypeface(iconFont);

        /**
         * NRB Jobs, Assign, Set Text and Set FontAwesome Custom font to
         * User name and User password
         */
        idLblUserNameIcon = findViewById(R.id.idLblUserNameIcon);
        idLblUserNameIcon.setText(context.getResources().getString(R.string.l_contact_person_icon));
        idLblUserNameIcon.setTypeface(iconFont);
        idTxtUserName = findViewById(R.id.idTxtUserName);
        idTxtUserName.setCursorVisible(true);
        idLblUserPasswordIcon = findViewById(R.id.idLblUserPasswordIcon);
        idLblUserPasswordIcon.setText(context.getResources().getString(R.string.fa_lock));
        idLblUserPasswordIcon.setTypeface(iconFont);
        idTxtUserPassword = findViewById(R.id.idTxtUserPassword);

        /**
         * NRB Jobs, Button onClick Listener
         */
        btnEmployer = findViewById(R.id.idEmployerBtn);
        btnLogin = findViewById(R.id.idBtnSignup);
        btnForgot = findViewById(R.id.idForgotBtn);
        btnSignInBtn = findViewById(R.id.idSignInBtn);

        // The four buttons share onClick; idEmployerBtn and idBtnSignup open the same registration
        // screen.
        btnEmployer.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnForgot.setOnClickListener(this);
        btnSignInBtn.setOnClickListener(this);

        /**
         * go to search activity
         */
        idSearchEditTxt = findViewById(R.id.idSearchEditTxt);
        // The search field is only a tap target here; typing happens in the search activity it
        // opens.
        idSearchEditTxt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, JobSeekerSearchActivity.class);
                        startActivity(intent);
                    }
                });

        // Both requests start only when a connection is found; the one progress dialog opened here
        // is dismissed by the statistics callback, as the version-info callback does not touch it.
        if (CheckNetworkConnection.isConnectedToInternet(context)) {
            callProgressDialog();
            goToHomePageStatistics();
            // The version info's "data" holds AppUpdateModel's keys; "invite friends" reads it.
            apiInterface.getVersionInfo(Constant.definedIdentifier, "2", new FirebaseInstanceIDService().getAndroidDeviceID(context),
                    new FirebaseInstanceIDService().getTokenCheckerId(context), Constant.appLanguage).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        // Saves the response's "data" object as a JSON string under
                        // "appUpdateModelObject"; a null body, bad JSON or missing "data" throws,
                        // is caught and printed, and leaves any earlier saved value in place.
                        editor.putString("appUpdateModelObject", new JSONObject(response.body().string()).getJSONObject("data").toString()).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // On failure nothing is stored and the call is cancelled.
                    call.cancel();
                }
            });
        } else {
            customDialog.alertDialog("ERROR", getString(R.string.error_internet));
        }

    }


    /**
     * NRB Jobs, Design for Remove Only Status not Navigation bar
     */
    private void getHideStatusBar() {
        // Asks the decor view for fullscreen, then hides the frame's action bar through
        // getActionBar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        this.getActionBar().hide();
    }

    public void hideStatusBar() {
        // Adds the window-level fullscreen flag, which hides the status bar until showStatusBar
        // clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showStatusBar(View view) {
        // Takes a View, as an XML onClick handler must, and does not read it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * NRB Jobs, onClick Button Event
     * <p>
     * onClick Listener
     */
    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.idEmployerBtn:
            case R.id.idBtnSignup:
                Log.d("NRBJOBS", "btn_login was clicked ");
                startActivity(new Intent(getBaseContext(), RegistrationActivity.class));
                break;
            case R.id.idForgotBtn:
                Log.d("NRBJOBS", "btn_login was clicked ");
                startActivity(new Intent(getBaseContext(), ForgotPassActivity.class));
                break;
            case R.id.idSignInBtn:
                Log.d("NRBJOBS", "btn_login was clicked ");
                attemptLogin();
                break;
        }
    }

    /**
     * NRB Jobs, Set Java File With and XML Layout
     * <p>
     * User can touch outside the EditText and hide the
     * soft keyboard
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // The listener returns false, so the touch is still handled by the view as usual after
            // the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(MainActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion reaches every descendant, so calling this once on the root covers the
            // whole layout; EditTexts get no listener, so tapping them keeps the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * NRB Jobs, When user touch outside the EditText field then hide the soft keyboard
     * Define Activity Class Here
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.
                        getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Closes the soft keyboard tied to the window of whichever view has focus; flag 0 requests
        // no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),

                0);
    }

    /**
     * NRB Jobs, Validate the login form and start the login task
     */
    private void attemptLogin() {

        // Reset errors.
        idTxtUserName.setError(null);
        // Errors from an earlier attempt are cleared first so only the current failures show.
        idTxtUserPassword.setError(null);

        // Store values at the time of the login attempt.
        String email = idTxtUserName.getText().toString();
        String password = idTxtUserPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Checks stop at the first failure, so only one field is flagged: with an empty email and
        // a too-short password, only the email field shows an error.
        if (TextUtils.isEmpty(email)) {
            idTxtUserName.setError(getString(R.string.error_field_required));
            focusView = idTxtUserName;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            idTxtUserPassword.setError(getString(R.string.error_field_required));
            focusView = idTxtUserPassword;
            cancel = true;
        } else if (!Tools.isPasswordValid(password)) {
            idTxtUserPassword.setError(getString(R.string.error_invalid_password));
            focusView = idTxtUserPassword;
            cancel = true;
        }

        // cancel is true only where a branch above also set focusView, so focusView is not null
        // here.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            /**
             *
             * call the loginTask
             */
            if (CheckNetworkConnection.isConnectedToInternet(context)) {
                // The dialog is shown before the request; both login callbacks dismiss it.
                callProgressDialog();
                goToLoginTask(email, password);
            } else {
                customDialog.alertDialog("ERROR", getString(R.string.error_internet));
            }
        }
    }

    /**
     * NRB Jobs, progress Dialog
     */
    public void callProgressDialog() {
        // Each call creates and shows a new dialog and replaces the field, dismissing one still
        // shown. The callbacks dismiss whichever dialog the field holds when they run.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * NRB Jobs, Go to Login Task
     */

    private void goToLoginTask(final String email, final String password) {
        Log.d("API", "API Calling Started: ");

        // The device id and token are looked up fresh on each login and sent along with the fixed
        // identifier, "2" and the app language.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        //call api interface
        Call<LoginResponse> login = apiInterface.login(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                Constant.appLanguage,
                email,
                password);

        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which lets them update views and start activities directly.
        login.enqueue(
                new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                        Log.d("TAG", "main response" + response);

                        try {
                            // Four outcomes: a non-2xx HTTP reply or a null body shows a "Login
                            // Unsuccessful" toast, a body with status_code 200 logs in, and any
                            // other status_code shows the server's message in a snackbar.
                            if (response.isSuccessful()) {
                                LoginResponse resp = response.body();

                                Log.d("TAG", "Login Token received");

                                if (resp != null) {
                                    Log.d("TAG", "Status code: " + resp.getStatus_code());

                                    // This is the status inside the JSON body, checked apart from
                                    // the HTTP code tested above.
                                    if (resp.getStatus_code() == 200) {
                                        mySnackbarDesign = new MySnackbarDesign(context, (findViewById(R.id.idScrollviewMain)), resp.getMessage(), 1500);
                                        mySnackbarDesign.showSnackbar();
                                        User user;
                                        Log.d("TAG", "data object: " + resp.getData());
                                        user = resp.getData().getUser();

                                        // The user is saved as Gson JSON under "userObject", with
                                        // the token, login flag "1", user_id and role_id beside
                                        // it; commit() writes them together before any screen
                                        // opens.
                                        Gson gson = new Gson();
                                        String json_user = gson.toJson(user);

                                        editor.putString("userObject", json_user);
                                        editor.putString("loginToken", resp.getToken());
                                        Log.d("TAG", "Auth Token stored");
                                        editor.putString("is_login", "1");
                                        editor.putInt("user_id", user.getId());
                                        editor.putInt("role_id", user.getRole_id());
                                        editor.commit();
                                        Log.d("TAG", "user object: " + user);
                                        Log.d("TAG", "role id: " + user.getRole_id());

                                        // Any role other than 6 takes the job-seeker path below.
                                        if (user.getRole_id() == 6) {
                                            // role 6 is for employer visit portal
                                            Intent intent = new Intent(context, EmployerHomeActivity.class);
                                            startActivity(intent);
                                        } else {
                                            // "1" means this screen was opened from a job's detail
                                            // page to apply, so the user goes back to that job
                                            // with isApplied "0" and whichActivity "1" instead of
                                            // to the job-seeker home.
                                            if ("1".equals(newApply)) {
                                                //visit from detail job description activity
                                                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                                                intent.putExtra("DetailJobDesc", detailsJobDescriptionModel);
                                                intent.putExtra("isApplied", "0");
                                                intent.putExtra("whichActivity", "1");
                                                // FLAG_ACTIVITY_NEW_TASK is set and the intent goes
                                                // through startActivities as a one-element array.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivities(new Intent[]{intent});
                                            } else {
                                                Intent intent = new Intent(context, JobSeekerHomeActivity.class);
                                                startActivity(intent);
                                            }

                                        }

                                    } else {
                                        mySnackbarDesign = new MySnackbarDesign(context, (findViewById(R.id.idScrollviewMain)), resp.getMessage(), 1500);
                                        mySnackbarDesign.showSnackbar();
                                    }
                                } else {
                                    Toast.makeText(context, "Login Unsuccessful", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                // The parsed error is kept in apiError, while the user only sees a
                                // generic toast.
                                apiError = RetrofitErrorUtils.parseError(response);
                                Log.d("TAG", "Login Unsuccessful");
                                Toast.makeText(context, "Login Unsuccessful", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Any exception in the branches above, such as a 200 status whose data
                            // or user is missing, is printed and the user sees no message.
                            e.printStackTrace();
                        }
                        // Runs after every onResponse outcome, including a caught exception, so
                        // the dialog does not stay up.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Reached on a network or conversion failure rather than an HTTP error
                        // status, yet the toast still reads "Wrong credential".
                        progressDialog.dismiss();
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();

                        Log.d("TAG", "API Response failed");
                        Toast.makeText(context, "Wrong credential", Toast.LENGTH_LONG).show();
                        call.cancel();

                    }
                });
    }

    /**
     * NRB Jobs, Exit the App
     */
    @Override
    public void onBackPressed() {

        // Example: a press at 10000 ms stores 10000; a press at 11500 finds 10000 + 2000 > 11500
        // and moves the task to the background, while a press at 12500 only shows the toast again.
        // moveTaskToBack(true) keeps this activity alive rather than finishing it.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
            moveTaskToBack(true);
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }

        // Updated on every press, so each toast starts a new two-second window.
        back_pressed = System.currentTimeMillis();
    }


    /**
     * NRB Jobs, Home Page Statistics
     */
    private void goToHomePageStatistics() {
        // The same device id and token headers as the login call are sent.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        //call api interface
        final Call<ResponseBody> jobCategories = apiInterface.homePageStatistics(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                Constant.appLanguage
        );

        jobCategories.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try {
                    // A non-2xx reply goes to the error branch; a missing status_code throws
                    // JSONException, which the catch below takes.
                    if (response.isSuccessful()) {
                        String all_jobs_response = response.body().string();
                        JSONObject jsonRootObj = new JSONObject(all_jobs_response);
                        int status_code = jsonRootObj.getInt("status_code");

                        // Any other body status shows nothing: the labels keep their layout text
                        // and the list stays empty.
                        if (status_code == 200) {
                            JSONObject allData = jsonRootObj.getJSONObject("data");

                            // Only three counters reach the screen: active jobs, active employers
                            // and today's jobs.
                            JSONObject countData = allData.getJSONObject("totalStatistics");
                            int totalActiveJobs = countData.getInt("totalActiveJobs");
                            idLblTotalJobs.setText(String.valueOf(totalActiveJobs));

                            // These reads show nothing, but getInt throws on a missing or
                            // non-numeric key, so one absent counter jumps to the catch and skips
                            // building the sections.
                            countData.getInt("totalInternJob");
                            countData.getInt("totalSkilledJob");
                            countData.getInt("totalSemiSkilledJob");
                            int totalActiveEmployee = countData.getInt("totalActiveEmployee");
                            idLblTotalEmployer.setText(String.valueOf(totalActiveEmployee));
                            countData.getInt("totalGovernmentJob");
                            countData.getInt("totalSpecializedJobs");
                            countData.getInt("totalNewspaperJobs");
                            int totalTodayJobs = countData.getInt("totalTodayJobs");
                            idLblTodaysJob.setText(String.valueOf(totalTodayJobs));

                            //sections arrays object
                            JSONArray jsonSections = allData.getJSONArray("sections");
                            //for loop parsing
                            for (int i = 0; i < jsonSections.length(); i++) {

                                // Each section needs id, value, title, key, categories and
                                // industries; one missing key throws and stops the loop, leaving
                                // any sections already added in the list but the RecyclerView not
                                // yet set up.
                                JSONObject singleSections = jsonSections.getJSONObject(i);
                                JobSections objSections = new JobSections();

                                objSections.setSecId(singleSections.getInt("id"));
                                objSections.setSecValue(singleSections.getString("value"));
                                objSections.setSecTitle(singleSections.getString("title"));
                                objSections.setSecKey(singleSections.getString("key"));

                                JSONArray jsonCategories = singleSections.getJSONArray("categories");

                                List<JobCategories> listCategories = new ArrayList<>();
                                for (int j = 0; j < jsonCategories.length(); j++) {
                                    JSONObject jsonCategoriesObject = jsonCategories.getJSONObject(j);

                                    JobCategories objCategories = new JobCategories();

                                    objCategories.setCategory_id(jsonCategoriesObject.getString("category_id"));
                                    objCategories.setCategory_name(jsonCategoriesObject.getString("category_name"));
                                    objCategories.setNumber_of_jobs(jsonCategoriesObject.getString("number_of_jobs"));

                                    listCategories.add(objCategories);
                                    // The setter runs inside the loop with the same list each
                                    // time, so a section whose categories array is empty never has
                                    // it called; the industries loop below works the same way.
                                    objSections.setJobCategoriesList(listCategories);
                                }

                                //Industries array object
                                JSONArray jsonIndustries = singleSections.getJSONArray("industries");

                                List<JobIndustries> listIndustries = new ArrayList<>();
                                for (int k = 0; k < jsonIndustries.length(); k++) {
                                    JSONObject jsonIndustriesObject = jsonIndustries.getJSONObject(k);

                                    JobIndustries objIndustries = new JobIndustries();

                                    objIndustries.setIndustry_id(jsonIndustriesObject.getString("industry_id"));
                                    objIndustries.setIndustry_name(jsonIndustriesObject.getString("industry_name"));
                                    objIndustries.setNumber_of_jobs(jsonIndustriesObject.getString("number_of_jobs"));

                                    listIndustries.add(objIndustries);
                                    objSections.setJobIndustriesList(listIndustries);
                                }


                                // Sections are appended, not replacing earlier ones; onCreate
                                // makes this request once per created screen.
                                jobSectionsList.add(objSections);

                            }

                            // At least one parsed section shows and fills the RecyclerView; zero
                            // sections hide it with GONE.
                            if (jobSectionsList != null && jobSectionsList.size() > 0) {
                                idRecyViewCategorySections.setVisibility(View.VISIBLE);

                                // Tells the RecyclerView that its own size does not change with
                                // the adapter's contents.
                                idRecyViewCategorySections.setHasFixedSize(true);
                                // The constructor asks for a reversed horizontal layout, but the
                                // next line turns reversing off, so sections run left to right.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
                                layoutManager.setReverseLayout(false);
                                idRecyViewCategorySections.setLayoutManager(layoutManager);

                                idRecyViewCategorySections.setAdapter(categorySectionsAdapter);
                                categorySectionsAdapter.notifyDataSetChanged();
                            } else {
                                idRecyViewCategorySections.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);

                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, "Response Unsuccessful", Toast.LENGTH_LONG).show();

                        // The dialog is dismissed here and again after the try, which runs for
                        // every outcome.
                        progressDialog.dismiss();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success, error and caught exceptions alike, so the dialog opened in
                // onCreate always closes once a response arrives.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                apiError = new RetrofitAPIError();
                apiError.defaultError();

                // The toast shows the throwable's own message, such as a timeout or host-lookup
                // error.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                call.cancel();
                progressDialog.dismiss();
            }

        });

    }

}
