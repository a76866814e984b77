/*
 * Runs the job seeker's home screen from values stored at sign-in. onCreate calls setupUIView
 * once, which builds the API interface, reads the token and user from preferences, and wires the
 * dashboard rows and the drawer. onResume then fires the dashboard and completeness requests,
 * whose callbacks write straight into the views. Clicks on rows, search links and drawer items
 * either start another screen or go through goToResumeFormData, which fetches and parses the
 * resume form lists before opening the resume. Every request reuses loginToken and records
 * failures in apiError; the drawer's last row confirms first, then callAPILogout wipes the session
 * keys and returns to MainActivity.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.globals.AboutUsActivity;
import com.torsavio.nrbjobs.ui.globals.ChangePasswordActivity;
import com.torsavio.nrbjobs.ui.globals.MyNotificationListActivity;
import com.torsavio.nrbjobs.ui.globals.NewsAndEventsActivity;
import com.torsavio.nrbjobs.ui.menu.DrawerItemCustomAdapter;
import com.torsavio.nrbjobs.ui.menu.ObjectDrawerItem;
import com.torsavio.nrbjobs.ui.search.JobSeekerAdvSearchByCategory;
import com.torsavio.nrbjobs.ui.search.JobSeekerAdvSearchByLocActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerRecentSearchActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Job seeker dashboard screen. It shows the profile completeness and the counts of the six
 * activity tabs, each opening MyJobSeekActivities at its tab, and it hosts the job seeker
 * navigation drawer. It reads the signed-in user from preferences; no extras are passed.
 */
public class JobSeekerHomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Window in milliseconds for the second back press to count as an exit.
     */
    private static final int TIME_DELAY = 2000;
    /**
     * Time of the last back press in epoch milliseconds, shared by all instances of this activity.
     * Its starting value of 0 makes the first press always show the toast.
     */
    private static long back_pressed;

    /**
     * Count rows in MyJobSeekActivities tab order: the index is the "selectedItem" each row passes,
     * and the key is the dashboard count shown in it.
     */
    private static final int[] ACTIVITY_ROW_IDS = {R.id.idLnApplied, R.id.idLnResumeEmailed, R.id.idLnResumeViewed,
            R.id.idLnShortListed, R.id.idLnSavedJobs, R.id.idLnSavedEmployers};
    /**
     * Must stay in step with ACTIVITY_ROW_IDS and ACTIVITY_COUNT_KEYS, because the dashboard
     * callback writes the value of key i into view i.
     */
    private static final int[] ACTIVITY_COUNT_IDS = {R.id.idTextApplied, R.id.idTextResumeEmailed, R.id.idTextResumeViewed,
            R.id.idTextShortListed, R.id.idTextSavedJobs, R.id.idTextSavedEmployers};
    private static final String[] ACTIVITY_COUNT_KEYS = {"totalAppliedJobs", "totalResumeEmailed", "totalResumeViewed",
            "totalShortListed", "totalSavedJobs", "totalSavedEmployers"};

    TextView idFullName, idTextProfileCompleteness;

    Context context;
    /**
     * token is the stored raw token, null when none is saved. loginToken is the value built from
     * it, so a missing token is sent as "Bearer null".
     */
    String token = null, loginToken;

    /**
     * Shared by goToResumeFormData and its callbacks; each call replaces it with a new dialog.
     */
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    /**
     * Latest error from any request; each failing callback overwrites it with the parsed reply or
     * a default error.
     */
    RetrofitAPIError apiError;
    SharedPreferences pref;
    /**
     * Editor on pref, kept for callAPILogout, which removes the session keys through it.
     */
    SharedPreferences.Editor editor;

    //Navigation menu variable declaration
    DrawerLayout mDrawerLayout;
    CircleImageView profile_image;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;
    /**
     * Drawer position last tapped. setDrawerAdapter hands the adapter its current value, which is
     * 0 at creation.
     */
    private int mSelectedItem;
    DrawerItemCustomAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_home);
        // Views, clicks and the drawer are set up once here. The two network loads run from
        // onResume, which always follows onCreate.
        setupUIView();
    }

    /**
     * The counts and the completeness are requested again on every resume, so they follow what
     * the job seeker changed on the other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The two requests are enqueued back to back and can finish in either order; each callback
        // touches only its own views.
        goToJobSeekerDashboard();
        goToProfileCompleteness();
    }

    private void setupUIView() {
        context = this;
        // Must be set before onResume, since every request method calls through apiInterface.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Read through the application context; the file name comes from the R.string.appPeference
        // resource.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // onClick matches a tapped row against this same array, so a row's index here is the tab
        // it opens.
        for (int id : ACTIVITY_ROW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.idSearchEditTxt).setOnClickListener(this);
        findViewById(R.id.idTextRecentSearch).setOnClickListener(this);
        findViewById(R.id.idTextSearchByCategory).setOnClickListener(this);
        findViewById(R.id.idTextSearchByLocation).setOnClickListener(this);
        idTextProfileCompleteness = findViewById(R.id.idTextProfileCompleteness);
        // The completeness line also works as a button: tapping it loads the resume form, as the
        // drawer's second row does.
        idTextProfileCompleteness.setOnClickListener(this);

        // The stored "userObject" must exist, as on the employer home.
        User user = new Gson().fromJson(pref.getString("userObject", ""), User.class);

        // A missing, empty or literal "null" picture falls back to the bundled logo.
        profile_image = findViewById(R.id.profile_image);
        // The null check runs first, so equals is never called on a null picture.
        if (user.getPicture() == null || user.getPicture().equals("") || user.getPicture().equals("null")) {
            profile_image.setImageResource(R.drawable.nj_default_logo);
        } else {
            // Picasso loads the URL asynchronously and shows the bundled logo until the picture
            // arrives.
            Picasso.get()
                    .load(user.getPicture())
                    .placeholder(R.drawable.nj_default_logo)
                    .into(profile_image);
        }

        idFullName = findViewById(R.id.idFullName);
        // Taken from the stored user rather than from a request, so onResume does not refresh it.
        idFullName.setText(user.getFull_name());

        // Navigation drawer set adapter
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // setDrawerAdapter reads these titles in step with its fourteen icons, so the array needs
        // at least fourteen entries or the loop throws.
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_jobseeker_items_array);
        mDrawerList = findViewById(R.id.left_drawer);

        // The toggle links the toolbar's button to the drawer; syncState sets its icon to match
        // whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Runs after mNavigationDrawerItemTitles and mDrawerList are found, since setDrawerAdapter
        // reads both.
        setDrawerAdapter();

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before routing, and notifyDataSetChanged then redraws the
                // rows.
                mSelectedItem = position;
                selectItem(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // Drawer menu: icons in the order of navigation_drawer_jobseeker_items_array.
    public void setDrawerAdapter() {
        // Each icon is a string resource passed as text and paired with the title at the same
        // index. An entry's position here must match its case in selectItem.
        int[] icons = {R.string.fa_home, R.string.file_alt, R.string.fa_my_activities, R.string.fa_email,
                R.string.experience_font, R.string.fa_cover_letter, R.string.fa_help_video, R.string.fa_viewed_cv,
                R.string.fa_search_icon, R.string.fa_notification, R.string.fa_change_pass, R.string.fa_about_us,
                R.string.fa_news_events, R.string.fa_sign_out};
        ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[icons.length];
        for (int i = 0; i < icons.length; i++) {
            drawerItem[i] = new ObjectDrawerItem(getResources().getString(icons[i]), mNavigationDrawerItemTitles[i]);
        }
        // Built with the current value of mSelectedItem, which is 0 when called from setupUIView.
        mAdapter = new DrawerItemCustomAdapter(context, R.layout.menu_nav_listview_item_row, drawerItem, mSelectedItem);
        mDrawerList.setAdapter(mAdapter);
    }

    /**
     * Positions follow the drawer order built in setDrawerAdapter. The resume and sign-out rows
     * start their screens from their request callbacks.
     */
    public void selectItem(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                // Starts this same activity class again from the drawer.
                intent = new Intent(context, JobSeekerHomeActivity.class);
                break;
            case 1:
                // No intent is set here. goToResumeFormData opens the resume itself when its
                // request succeeds, so the startActivity below is skipped for this row.
                goToResumeFormData();
                break;
            case 2:
                // Opens the activities screen at tab 0, the same tab as the applied-jobs row on
                // the dashboard.
                intent = new Intent(context, MyJobSeekActivities.class).putExtra("selectedItem", 0);
                break;
            case 3:
                intent = new Intent(context, JobSeekerMessageActivity.class).putExtra("selectedItem", 0);
                break;
            case 4:
                intent = new Intent(context, JobSeekerTotalLiveJobsActivity.class);
                break;
            case 5:
                intent = new Intent(context, JobSeekersCoverLetterActivity.class);
                break;
            case 6:
                intent = new Intent(context, JobSeekerHelpVideoActivity.class);
                break;
            case 7:
                intent = new Intent(context, JobSeekEmployerViewedActivity.class);
                break;
            case 8:
                intent = new Intent(context, JobSeekerSearchActivity.class);
                break;
            case 9:
                intent = new Intent(context, MyNotificationListActivity.class);
                break;
            case 10:
                intent = new Intent(context, ChangePasswordActivity.class);
                break;
            case 11:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case 12:
                intent = new Intent(context, NewsAndEventsActivity.class);
                break;
            case 13:
                // Shows a confirm dialog and leaves intent null. Only Yes runs callAPILogout; No
                // just cancels the dialog.
                new CustomDialog(context).twoButtonDialog("Message",
                        "Do you want to logout ?",
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                callAPILogout();
                            }
                        },
                        "No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                break;
        }
        // Only rows that built an intent start a screen and get checked; the resume and sign-out
        // rows leave the check state unchanged.
        if (intent != null) {
            startActivity(intent);
            mDrawerList.setItemChecked(position, true);
        }
        // Closes for every position, including the resume and sign-out rows, which show their own
        // dialogs.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {
        // Count rows are matched before the switch, by their position in ACTIVITY_ROW_IDS. Tapping
        // idLnShortListed, at index 3, opens the tab with selectedItem 3.
        for (int i = 0; i < ACTIVITY_ROW_IDS.length; i++) {
            if (v.getId() == ACTIVITY_ROW_IDS[i]) {
                startActivity(new Intent(context, MyJobSeekActivities.class).putExtra("selectedItem", i));
                // Returns so that a matched row never reaches the switch below.
                return;
            }
        }
        switch (v.getId()) {
            case R.id.idSearchEditTxt:
                startActivity(new Intent(context, JobSeekerSearchActivity.class));
                break;
            case R.id.idTextRecentSearch:
                startActivity(new Intent(context, JobSeekerRecentSearchActivity.class));
                break;
            case R.id.idTextSearchByCategory:
                startActivity(new Intent(context, JobSeekerAdvSearchByCategory.class));
                break;
            case R.id.idTextSearchByLocation:
                startActivity(new Intent(context, JobSeekerAdvSearchByLocActivity.class));
                break;
            case R.id.idTextProfileCompleteness:
                // Takes the same path as drawer position 1.
                goToResumeFormData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the press: it closes, and back_pressed keeps its value.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Example: with the last press at time t, a press at t + 1500 ms sends the task back,
            // while one at t + 2500 ms shows the toast again.
            if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
                // Sends the whole task to the background rather than finishing the activity, so
                // the dashboard is still in place on return.
                moveTaskToBack(true);
            } else {
                Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            }
            // Recorded after either branch, so every press outside the drawer starts a new 2000 ms
            // window.
            back_pressed = System.currentTimeMillis();
        }
    }

    /**
     * Expected shape: data.activitiesData with the six ACTIVITY_COUNT_KEYS as ints. A missing key
     * throws, and the rows keep their previous text.
     */
    private void goToJobSeekerDashboard() {
        // Each request builds a new FirebaseInstanceIDService just to read the device id and the
        // push token it sends.
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // Argument order differs between interface methods. Here and in resumeFormData the token
        // comes before the language, while profileCompleteness and logout take the language first
        // and the user id last.
        apiInterface.jobseekerDashboard(Constant.definedIdentifier, "2", device_id, fcm_token, loginToken, Constant.appLanguage)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            // Only a 2xx reply is parsed; any other reply leaves the counts
                            // unchanged.
                            if (response.isSuccessful()) {
                                // The body is read once into a string, because an OkHttp
                                // ResponseBody can be consumed only a single time.
                                JSONObject counts = new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("activitiesData");
                                // Retrofit delivers this callback on the main thread, so the views
                                // can be set here. For i = 4, the value of "totalSavedJobs" goes
                                // to idTextSavedJobs.
                                for (int i = 0; i < ACTIVITY_COUNT_IDS.length; i++) {
                                    ((TextView) findViewById(ACTIVITY_COUNT_IDS[i])).setText(String.valueOf(counts.getInt(ACTIVITY_COUNT_KEYS[i])));
                                }
                            } else {
                                // A non-2xx reply is parsed into apiError and nothing is shown.
                                apiError = RetrofitErrorUtils.parseError(response);
                            }
                        } catch (Exception e) {
                            // JSON and read errors are only printed, and the screen stays as it
                            // was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // With no reply at all, the default error is stored and the network
                        // error's message is shown as a toast.
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                        call.cancel();
                    }
                });
    }

    /**
     * Expected shape: data.profileCompleteness, a percentage as an int.
     */
    private void goToProfileCompleteness() {
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // user_id falls back to 0 when no id is stored.
        apiInterface.profileCompleteness(Constant.definedIdentifier, "2", device_id, fcm_token, Constant.appLanguage, loginToken, pref.getInt("user_id", 0))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                int percent = new JSONObject(response.body().string()).getJSONObject("data").getInt("profileCompleteness");
                                // The percentage fills the placeholder of the profile_completeness
                                // string, so 75 in the reply is formatted into that resource's
                                // text.
                                idTextProfileCompleteness.setText(getString(R.string.profile_completeness, percent));
                            } else {
                                apiError = RetrofitErrorUtils.parseError(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Unlike the dashboard request, no toast is shown here; a failed
                        // completeness load just keeps the previous text.
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        call.cancel();
                    }
                });
    }

    /**
     * Loads the resume form data and then opens the resume with it as "nrbJobsDropDownDataList".
     * A body status other than "200" shows the server's message instead.
     */
    private void goToResumeFormData() {
        // Shown before the request and dismissed in both callbacks.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        apiInterface.resumeFormData(Constant.definedIdentifier, "2", device_id, fcm_token, loginToken, Constant.appLanguage)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // Dismissed before parsing, so the dialog closes even when the parse below
                        // throws.
                        progressDialog.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                JSONObject jobject = new JSONObject(response.body().string());
                                // getString also returns a JSON number as text, so status_code 200
                                // matches whether it is sent as a number or a string.
                                if (jobject.getString("status_code").equals("200")) {
                                    Intent intent = new Intent(context, MyNRBJobSeekerResumeActivity.class);
                                    // A missing key inside parseResumeFormData throws to the catch
                                    // below, and the resume screen is then not opened.
                                    intent.putExtra("nrbJobsDropDownDataList", parseResumeFormData(jobject.getJSONObject("data")));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(context, jobject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // A non-2xx reply only fills apiError; the dialog is already gone
                                // and no message is shown.
                                apiError = RetrofitErrorUtils.parseError(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Same cleanup as onResponse, followed by the network error's message as a
                        // toast.
                        progressDialog.dismiss();
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                        call.cancel();
                    }
                });
    }

    /**
     * Same keys and shapes as MyNRBJobSeekerEmpResumeActivity reads from resumeFormDataForEmployer:
     * flat id -> text objects, three grouped ones (group -> id -> text), and "result" with the
     * "Division" and "CGPA" arrays of one-key objects ("first", "second", ...).
     */
    private NRBJobsDropDownDataList parseResumeFormData(JSONObject data) throws Exception {
        NRBJobsDropDownDataList list = new NRBJobsDropDownDataList();
        // Each lookup uses getJSONObject, so every one of these keys must be present and hold an
        // object.
        list.setCateLinkedHashMap(generateMap(data.getJSONObject("categories")));
        list.setIndusLinkedHashMap(generateMap(data.getJSONObject("industries")));
        list.setLanguageLinkedHashMap(generateMap(data.getJSONObject("languages")));
        list.setJobtypesLinkedHashMap(generateMap(data.getJSONObject("jobtypes")));
        list.setJobLevelsLinkedHashMap(generateMap(data.getJSONObject("jobLevels")));
        list.setEduLevelsLinkedHashMap(generateMap(data.getJSONObject("educationLevels")));
        list.setEduLevelDegreesLinkedHashMap(generateGroupMap(data.getJSONObject("educationLevelDegrees")));
        list.setEduLevelSubjLinkedHashMap(generateGroupMap(data.getJSONObject("educationLevelSubjects")));
        list.setInstitutesLinkedHashMap(generateGroupMap(data.getJSONObject("institutes")));
        list.setCountriesLinkedHashMap(generateMap(data.getJSONObject("countries")));
        list.setNationalitiesLinkedHashMap(generateMap(data.getJSONObject("nationalities")));
        // The server key is "IndustrySkills" with a capital I, unlike "categorySkills"; both must
        // match exactly.
        list.setIndustrySkillsLinkedHashMap(generateMap(data.getJSONObject("IndustrySkills")));
        list.setCategorySkillsLinkedHashMap(generateMap(data.getJSONObject("categorySkills")));
        JSONObject result = data.getJSONObject("result");
        // Each result array is flattened into one map; for example, [{"a":"A"},{"b":"B"}] gives a
        // -> A and b -> B.
        list.setDivMap(generateResultMap(result.getJSONArray("Division")));
        list.setCgpaMap(generateResultMap(result.getJSONArray("CGPA")));
        // The result types come from the app; each key equals its display text.
        Map<String, DropDownItem> otherMap = new LinkedHashMap<>();
        // The four keys go in this fixed order, which the LinkedHashMap keeps.
        for (String type : new String[]{"Division", "CGPA", "Appeared", "Continue"}) {
            otherMap.put(type, new DropDownItem(type));
        }
        list.setOtheMap(otherMap);
        return list;
    }

    /**
     * Builds key -> DropDownItem in the order keys() yields them. getString turns a number value
     * into its text, and an empty object gives an empty map.
     */
    private Map<String, DropDownItem> generateMap(JSONObject jObj) throws Exception {
        Map<String, DropDownItem> map = new LinkedHashMap<>();
        Iterator<String> keys = jObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, new DropDownItem(jObj.getString(key)));
        }
        return map;
    }

    /**
     * Each value must itself be an object of id -> text; for example, {"1":{"10":"X"}} becomes 1
     * -> {10 -> X}.
     */
    private Map<String, Map<String, DropDownItem>> generateGroupMap(JSONObject jObj) throws Exception {
        Map<String, Map<String, DropDownItem>> map = new LinkedHashMap<>();
        Iterator<String> keys = jObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, generateMap(jObj.getJSONObject(key)));
        }
        return map;
    }

    /**
     * A key repeated in a later object replaces the earlier item but keeps the earlier position,
     * as LinkedHashMap does on re-insertion.
     */
    private Map<String, DropDownItem> generateResultMap(JSONArray jArr) throws Exception {
        Map<String, DropDownItem> map = new LinkedHashMap<>();
        for (int i = 0; i < jArr.length(); i++) {
            map.putAll(generateMap(jArr.getJSONObject(i)));
        }
        return map;
    }

    /**
     * Clears the session as EmployerHomeActivity does: on a body status of 200 or 401 and on any
     * non-2xx reply. Another body status only shows the message.
     */
    private void callAPILogout() {
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // The user id falls back to 0 when none is stored, as in goToProfileCompleteness.
        Call<ResponseBody> call = apiInterface.logout(Constant.definedIdentifier, "2", device_id, fcm_token, Constant.appLanguage, loginToken, pref.getInt("user_id", 0));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // getInt also accepts the code when it is sent as a numeric string such as
                        // "200".
                        int status_code = jsonObject.getInt("status_code");
                        // Example: 401 falls through and clears the session as 200 does, while 500
                        // shows the server message and returns with the session kept.
                        if (status_code != 200 && status_code != 401) {
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                    // Only these four keys change; the stored "userObject" and all other
                    // preferences stay.
                    editor.remove("user_id");
                    editor.remove("loginToken");
                    editor.putString("is_login", "0");
                    editor.remove("role_id");
                    // commit writes synchronously, so the keys are cleared before MainActivity
                    // starts.
                    editor.commit();
                    startActivity(new Intent(context, MainActivity.class));
                    // finish takes the dashboard off the back stack, so going back from
                    // MainActivity does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // With no reply, the session stays, the default error is stored and the failure is
                // only logged.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }
}
