/*
 * Shows an employer's dashboard. On creation and again on every resume, it rebuilds the screen
 * from values saved in SharedPreferences, then asks the server for dashboard data and fills count
 * cards, two recent-job rows and a grouped bar chart from the reply. The stored login token, sent
 * with a "Bearer " prefix, goes with both the dashboard request and the logout request, and the
 * stored user JSON fills the drawer header. A side navigation drawer and the tappable cards open
 * other screens; the drawer's last row asks for confirmation, then calls the logout endpoint,
 * clears the login keys and returns to the main screen. Parsed reply objects live in fields so the
 * view-filling methods can read them once the network callback has set them.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.AppUpdateModel;
import com.torsavio.nrbjobs.models.employerdashboard.ActivitiesData;
import com.torsavio.nrbjobs.models.employerdashboard.GraphData;
import com.torsavio.nrbjobs.models.employerdashboard.JobsInfo;
import com.torsavio.nrbjobs.models.employerdashboard.TotalsData;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.globals.ChangePasswordActivity;
import com.torsavio.nrbjobs.ui.globals.MyNotificationListActivity;
import com.torsavio.nrbjobs.ui.menu.DrawerItemCustomAdapter;
import com.torsavio.nrbjobs.ui.menu.ObjectDrawerItem;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerHomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Window in milliseconds for the double back press: presses 1.5 s apart send the task to the
     * background, while presses 2.5 s apart only show the hint again.
     */
    private static final int TIME_DELAY = 2000;
    /**
     * Static, so the time of the last back press outlives this activity instance; it starts at 0,
     * so the first press in a fresh process falls outside the window.
     */
    private static long back_pressed;

    Button idButtonJobPost;
    TextView idTextTotalApplication, idTextActiveJob, idTextPendingJob, idTextExpiredJob, idTextDraftJob, idTextLogin, idTextSaveSearches,
            idTextViewedCv, idTextInvoice, idApplicationDeadLine1, idApplicationDeadLine2, idApplicationNumber1, idApplicationNumber2,
            idTextTotalJob, idJobTitle1, idJobTitle2, idCvFolder, idFullName;
    CardView idCardViewTotalApplication, idCardViewActiveJob, idCardViewPendingJob, idCardViewExpiredJob, idCardViewDraftJob,
            idCardViewLoginHistories, idCardViewTotalJob, idCardViewSaveSearch, idCardViewViewedCv, idCardViewService, idCardViewInvoice, idCardViewCvFolder;

    Context context;
    /**
     * token is the raw stored value and loginToken is that value with the "Bearer " prefix passed
     * to the server calls; if no token is stored, Java string concatenation yields "Bearer null".
     */
    String token = null, loginToken;

    /**
     * Created anew by callProgressDialog each time setupUIView runs.
     */
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    CustomDialog customDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * These four parse results are set only inside the dashboard callback; while they are null,
     * the matching setView method and drawChart do nothing.
     */
    TotalsData objTotalsData = null;
    ActivitiesData objActivitiesData = null;
    GraphData objGraphData = null;
    JobsInfo objJobsInfo = null;
    /**
     * Replaced with a new empty list by setupUIView before each request, so job rows from an
     * earlier resume do not pile up when the callback appends.
     */
    List<JobsInfo> jobsInfoList = null;

    //Navigation menu variable declaration
    LinearLayout idLnNavHeader;
    DrawerLayout mDrawerLayout;
    CircleImageView profile_image;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;

    /**
     * Index of the last tapped drawer row; it is passed to the adapter when the adapter is built,
     * and because the field survives repeated setupUIView calls, the highlight is kept across
     * resumes.
     */
    private int mSelectedItem;

    DrawerItemCustomAdapter mAdapter;

    ArrayList<String> jobTitleArrayList;
    ArrayList<String> applicationNumberArrayList;
    ArrayList<String> applicationDeadlineArrayList;

    /**
     * Inflates the layout once and hands all other setup to setupUIView; Android calls onResume
     * right after onCreate, so on first display setupUIView and the dashboard request run twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_home);
        setupUIView();
    }

    /**
     * Steps depend on order: preferences must be read before the request at the end, because
     * goToEmployerDashboard sends loginToken, and the drawer titles must be loaded before
     * setDrawerAdapter indexes into them.
     */
    private void setupUIView() {
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        // The editor is kept in a field so the logout callback can remove keys later; apply here
        // only flushes an editor with no pending changes.
        editor = pref.edit();
        editor.apply();
        //get token from shared preferences
        token = pref.getString("loginToken", null);
        // For a stored token "abc" this gives "Bearer abc", the form both server calls receive.
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        customDialog = new CustomDialog(context);

        idCardViewTotalApplication = (CardView) findViewById(R.id.idCardViewTotalApplication);
        idCardViewActiveJob = (CardView) findViewById(R.id.idCardViewActiveJob);
        idCardViewPendingJob = (CardView) findViewById(R.id.idCardViewPendingJob);
        idCardViewExpiredJob = (CardView) findViewById(R.id.idCardViewExpiredJob);
        idCardViewDraftJob = (CardView) findViewById(R.id.idCardViewDraftJob);
        idCardViewLoginHistories = (CardView) findViewById(R.id.idCardViewLoginHistories);
        idCardViewTotalJob = (CardView) findViewById(R.id.idCardViewTotalJob);
        idCardViewSaveSearch = (CardView) findViewById(R.id.idCardViewSaveSearch);
        idCardViewViewedCv = (CardView) findViewById(R.id.idCardViewViewedCv);
        idCardViewService = (CardView) findViewById(R.id.idCardViewService);
        idCardViewInvoice = (CardView) findViewById(R.id.idCardViewInvoice);
        idCardViewCvFolder = (CardView) findViewById(R.id.idCardViewCvFolder);

        // Every card and the post button route to this activity's onClick, which picks the target
        // screen by view id.
        idCardViewTotalApplication.setOnClickListener(this);
        idCardViewActiveJob.setOnClickListener(this);
        idCardViewPendingJob.setOnClickListener(this);
        idCardViewExpiredJob.setOnClickListener(this);
        idCardViewDraftJob.setOnClickListener(this);
        idCardViewLoginHistories.setOnClickListener(this);
        idCardViewTotalJob.setOnClickListener(this);
        idCardViewSaveSearch.setOnClickListener(this);
        idCardViewViewedCv.setOnClickListener(this);
        idCardViewService.setOnClickListener(this);
        idCardViewInvoice.setOnClickListener(this);
        idCardViewCvFolder.setOnClickListener(this);


        idTextTotalApplication = (TextView) findViewById(R.id.idTextTotalApplication);
        idTextActiveJob = (TextView) findViewById(R.id.idTextActiveJob);
        idTextPendingJob = (TextView) findViewById(R.id.idTextPendingJob);
        idTextExpiredJob = (TextView) findViewById(R.id.idTextExpiredJob);
        idTextDraftJob = (TextView) findViewById(R.id.idTextDraftJob);
        idTextLogin = (TextView) findViewById(R.id.idTextLogin);
        idTextTotalJob = (TextView) findViewById(R.id.idTextTotalJob);
        idTextSaveSearches = (TextView) findViewById(R.id.idTextSaveSearches);
        idTextViewedCv = (TextView) findViewById(R.id.idTextViewedCv);
        idTextInvoice = (TextView) findViewById(R.id.idTextInvoice);
        idCvFolder = (TextView) findViewById(R.id.idCvFolder);

        idJobTitle1 = (TextView) findViewById(R.id.idJobTitle1);
        idApplicationNumber1 = (TextView) findViewById(R.id.idApplicationNumber1);
        idApplicationDeadLine1 = (TextView) findViewById(R.id.idApplicationDeadLine1);

        idJobTitle2 = (TextView) findViewById(R.id.idJobTitle2);
        idApplicationNumber2 = (TextView) findViewById(R.id.idApplicationNumber2);
        idApplicationDeadLine2 = (TextView) findViewById(R.id.idApplicationDeadLine2);

        idButtonJobPost = (Button) findViewById(R.id.idButtonJobPost);
        idButtonJobPost.setOnClickListener(this);
        //set text size
        idTextTotalApplication.setTextSize(16);
        // TextView.setTextSize(float) uses scaled pixels, so 16 follows the user's font-size
        // setting.
        idTextActiveJob.setTextSize(16);
        idTextPendingJob.setTextSize(16);
        idTextExpiredJob.setTextSize(16);
        idTextDraftJob.setTextSize(16);
        idTextLogin.setTextSize(16);
        idTextSaveSearches.setTextSize(16);
        idTextViewedCv.setTextSize(16);
        idTextInvoice.setTextSize(16);
        idCvFolder.setTextSize(16);

        //get user object from shared preference
        String userObjectFromSharePreference = pref.getString("userObject", "");
        Gson gsonUser = new Gson();
        // The header relies on a User saved earlier as JSON under the "userObject" key; it
        // supplies the picture URL and the full name below.
        User user = gsonUser.fromJson(userObjectFromSharePreference, User.class);

        // profile image
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        // Three values count as no picture: null, the empty string and the literal text "null". A
        // URL such as a real image path falls through to Picasso instead.
        if (user.getPicture() == null || user.getPicture().equals("") || user.getPicture().equals("null")) {
            profile_image.setImageResource(R.drawable.nj_default_logo);
        } else {
            // Picasso loads the image asynchronously, and the default logo is shown while the
            // download runs.
            Picasso.get()
                    .load(user.getPicture())
                    .placeholder(R.drawable.nj_default_logo)
                    .into(profile_image);
        }

        //profile page redirection from home page
        idLnNavHeader = (LinearLayout) findViewById(R.id.idLnNavHeader);
        // Tapping the drawer header opens the employer profile screen.
        idLnNavHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(context, EmployerProfileActivity.class);
                startActivity(profileIntent);
            }
        });

        idFullName = (TextView) findViewById(R.id.idFullName);
        idFullName.setText(user.getFull_name());

        // Navigation drawer set adapter
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Titles come from a string array resource; setDrawerAdapter reads indices 0 to 10 of it.
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_employer_items_array);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // The toggle ties the toolbar's menu icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerListener(toggle);
        }
        toggle.syncState();

        setDrawerAdapter();

        // The position is stored before selectItem runs, then notifyDataSetChanged asks the list
        // to redraw its rows so the adapter can reflect the new choice.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedItem = position;
                selectItem(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Reset before the request so the callback fills a fresh list; the dialog is shown and
        // then the request starts.
        jobsInfoList = new ArrayList<>();
        callProgressDialog();
        goToEmployerDashboard();

    }

    /**
     * goToEmployerDashboard dismisses this dialog as its first step, before it sends the request.
     */
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Rerunning the full setup means that returning from any screen launched here refetches the
     * dashboard and rebinds all views and listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupUIView();
    }

    /**
     * Copies the five totals into their cards; the zero branch writes "0", the same text
     * String.valueOf gives, so a count of 12 shows "12" and a count of 0 shows "0".
     */
    private void setViewTotalData() {

        if (objTotalsData != null) {
            //total appliction
            if (objTotalsData.getTotalAppliction() == 0) {
                idTextTotalApplication.setText("0");
            } else {
                idTextTotalApplication.setText(String.valueOf(objTotalsData.getTotalAppliction()));
            }
            //get total active job
            if (objTotalsData.getTotalActiveJob() == 0) {
                idTextActiveJob.setText("0");
            } else {
                idTextActiveJob.setText(String.valueOf(objTotalsData.getTotalActiveJob()));
            }
            //get total pending job
            if (objTotalsData.getTotalPendingJob() == 0) {
                idTextPendingJob.setText("0");
            } else {
                idTextPendingJob.setText(String.valueOf(objTotalsData.getTotalPendingJob()));
            }
            //get total expired job
            if (objTotalsData.getTotalExpiredJob() == 0) {
                idTextExpiredJob.setText("0");
            } else {
                idTextExpiredJob.setText(String.valueOf(objTotalsData.getTotalExpiredJob()));
            }
            //get total draft job
            if (objTotalsData.getTotalDraftJob() == 0) {
                idTextDraftJob.setText("0");
            } else {
                idTextDraftJob.setText(String.valueOf(objTotalsData.getTotalDraftJob()));
            }
        }
    }

    /**
     * Fills the six activity cards from the parsed activities block, using the same zero-or-value
     * pattern as setViewTotalData.
     */
    private void setViewActivities() {
        if (objActivitiesData != null) {
            //get total login
            if (objActivitiesData.getLoginreords() == 0) {
                idTextLogin.setText("0");
            } else {
                idTextLogin.setText(String.valueOf(objActivitiesData.getLoginreords()));
            }
            //get total active jobs
            if (objActivitiesData.getTotalActiveJobs() == 0) {
                idTextTotalJob.setTextSize(16);
            } else {
                idTextTotalJob.setText(String.valueOf(objActivitiesData.getTotalActiveJobs()));
            }
            //get total saved search
            if (objActivitiesData.getTotalSaveSearch() == 0) {
                idTextSaveSearches.setText("0");
            } else {
                idTextSaveSearches.setText(String.valueOf(objActivitiesData.getTotalSaveSearch()));
            }
            //get total view cv
            if (objActivitiesData.getTotalCvViewed() == 0) {
                idTextViewedCv.setText("0");
            } else {
                idTextViewedCv.setText(String.valueOf(objActivitiesData.getTotalCvViewed()));
            }
            //get total invoice
            if (objActivitiesData.getTotalInvoice() == 0) {
                idTextInvoice.setText("0");
            } else {
                idTextInvoice.setText(String.valueOf(objActivitiesData.getTotalInvoice()));
            }
            //get total cv folders
            if (objActivitiesData.getTotalCvFolders() == 0) {
                idCvFolder.setText("0");
            } else {
                idCvFolder.setText(String.valueOf(objActivitiesData.getTotalCvFolders()));
            }
        }
    }

    /**
     * Index 0 fills the first row and every later index writes to the second row, so with three
     * jobs the second row ends up showing the third job; with one job the second row keeps
     * whatever text it already had, and an empty list changes nothing.
     */
    private void setViewJobsInfo() {
        if (jobsInfoList != null) {
            for (int i = 0; i < jobsInfoList.size(); i++) {
                JobsInfo jobsInfo = jobsInfoList.get(i);
                if (i == 0) {
                    idJobTitle1.setText(jobsInfo.getJob_title());
                    idApplicationNumber1.setText(String.valueOf(jobsInfo.getNumber_applicant()));
                    idApplicationDeadLine1.setText(jobsInfo.getApplication_deadline());
                } else {
                    idJobTitle2.setText(jobsInfo.getJob_title());
                    idApplicationNumber2.setText(String.valueOf(jobsInfo.getNumber_applicant()));
                    idApplicationDeadLine2.setText(jobsInfo.getApplication_deadline());
                }
            }
        }
    }

    // Drawer menu
    public void setDrawerAdapter() {
        // Eleven rows pair an icon string resource with the title at the same index; the title
        // array needs at least 11 entries, and the row order here must match the case numbers in
        // selectItem.
        ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[11];

        drawerItem[0] = new ObjectDrawerItem(getResources().getString(R.string.fa_home), mNavigationDrawerItemTitles[0]);
        drawerItem[1] = new ObjectDrawerItem(getResources().getString(R.string.fa_spare_parts), mNavigationDrawerItemTitles[1]);
        drawerItem[2] = new ObjectDrawerItem(getResources().getString(R.string.fa_resume_bank), mNavigationDrawerItemTitles[2]);
        drawerItem[3] = new ObjectDrawerItem(getResources().getString(R.string.fa_resume_folder_icon), mNavigationDrawerItemTitles[3]);
        drawerItem[4] = new ObjectDrawerItem(getResources().getString(R.string.fa_service_packages), mNavigationDrawerItemTitles[4]);
        drawerItem[5] = new ObjectDrawerItem(getResources().getString(R.string.fa_analytics), mNavigationDrawerItemTitles[5]);
        drawerItem[6] = new ObjectDrawerItem(getResources().getString(R.string.fa_invite_friends), mNavigationDrawerItemTitles[6]);
        drawerItem[7] = new ObjectDrawerItem(getResources().getString(R.string.fa_notification), mNavigationDrawerItemTitles[7]);
        drawerItem[8] = new ObjectDrawerItem(getResources().getString(R.string.fa_email), mNavigationDrawerItemTitles[8]);
        drawerItem[9] = new ObjectDrawerItem(getResources().getString(R.string.fa_change_pass), mNavigationDrawerItemTitles[9]);
        drawerItem[10] = new ObjectDrawerItem(getResources().getString(R.string.fa_sign_out), mNavigationDrawerItemTitles[10]);

        // The stored selection index is passed in so the adapter can mark that row.
        mAdapter = new DrawerItemCustomAdapter(context, R.layout.menu_nav_listview_item_row, drawerItem, mSelectedItem);
        mDrawerList.setAdapter(mAdapter);
    }

    /**
     * Maps a drawer position to an action. Cases 6 and 10 act directly and leave intent null, so
     * they end in the else branch, which logs and only closes the drawer. Case 0 starts another
     * instance of this same activity.
     */
    public void selectItem(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(context, EmployerHomeActivity.class);
                break;
            case 1:
                intent = new Intent(context, EmployerServicesActivity.class);
                break;
            case 2:
                intent = new Intent(context, EmployerResumeBankActivity.class);
                break;
            case 3:
                intent = new Intent(context, EmployersResumeFolderActivity.class);
                break;
            case 4:
                intent = new Intent(context, EmployerPackagesActivity.class);
                break;
            case 5:
                intent = new Intent(context, EmployerAnalyticsActivity.class);
                break;
            case 6:
                // Builds a plain-text share message from the store and social links saved as JSON
                // under "appUpdateModelObject"; any exception while reading that model or starting
                // the chooser switches to opening a fixed web page instead.
                try {
                    Gson gsonUpdate = new Gson();
                    String updateObjectFromSharedPreference = pref.getString("appUpdateModelObject", "");
                    AppUpdateModel appUpdateModel = gsonUpdate.fromJson(updateObjectFromSharedPreference, AppUpdateModel.class);
                    String playStoreLink = appUpdateModel.getPlay_store_link();
                    String appStoreLink = appUpdateModel.getApp_store_link();
                    String fbLink = appUpdateModel.getFbURL();
                    String Body = "Welcome to NRBJobs Mobile Apps" + "\n\n" + playStoreLink + "\n\n" + appStoreLink + "\n\n" + fbLink + "\n";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String ShareSub = "Subject Here";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, Body);
                    // createChooser makes the system show the app picker each time rather than
                    // reusing a default share target.
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                } catch (Exception ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/appetizerandroid")));
                }
                break;
            case 7:
                intent = new Intent(context, MyNotificationListActivity.class);
                break;
            case 8:
                // The messages screen receives the value 0 under the "selectedItem" key, the same
                // extra the invoice card passes.
                Bundle extras = new Bundle();
                extras.putInt("selectedItem", 0);
                intent = new Intent(context, EmployerMessageActivity.class);
                intent.putExtras(extras);
                break;
            case 9:
                intent = new Intent(context, ChangePasswordActivity.class);
                break;
            case 10:
                // The confirmation appears only when "is_login" reads "1"; because the default is
                // "1", a missing flag counts as logged in.
                String is_login = pref.getString("is_login", "1");
                if (is_login.equals("1")) {
                    CustomDialog mCustomDialog = new CustomDialog(context);
                    mCustomDialog.twoButtonDialog("Message",
                            "Do you want to logout ?",
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Yes starts the logout request, and No only closes the dialog
                                    // with no other change.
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
                }
                break;
            default:
                break;
        }
        // Only a created intent starts a screen and also checks and scrolls to the tapped row;
        // both branches close the drawer.
        if (intent != null) {
            startActivity(intent);
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Sends the app identifier, the literal "2", device id, push token, language, the Bearer token
     * and the stored user id (0 if absent) to the logout endpoint.
     */
    private void callAPILogout() {
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        int user_id = pref.getInt("user_id", 0);
        Call<ResponseBody> call = apiInterface.logout(Constant.definedIdentifier, "2", device_id, fcm_token, Constant.appLanguage, loginToken, user_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    int status_code = 0;
                    String message = "";
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is read into a string and then
                        // parsed as JSON.
                        String myRes = response.body().string();
                        JSONObject jsonObject = new JSONObject(myRes);
                        status_code = jsonObject.getInt("status_code");
                        message = jsonObject.getString("message");

                        // Status 200 and status 401 both run the local sign-out; a 401 means the
                        // server already rejects the token, so clearing the stored session is the
                        // same outcome. Any other status only shows the server message.
                        if (status_code == 200 || status_code == 401) {
                            editor.remove("user_id");
                            editor.remove("loginToken");
                            editor.putString("is_login", "0");
                            editor.remove("role_id");
                            // commit writes synchronously, so the cleared keys are on disk before
                            // MainActivity starts and reads them.
                            editor.commit();
                            Intent i = new Intent(context, MainActivity.class);
                            startActivity(i);
                            // finish takes the dashboard off the back stack, so pressing back on
                            // the main screen does not return here.
                            finish();
                            return;
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any non-2xx HTTP reply also signs out locally and leaves the screen; the
                        // parsed error is kept in apiError but not shown.
                        apiError = RetrofitErrorUtils.parseError(response);
                        editor.remove("user_id");
                        editor.remove("loginToken");
                        editor.putString("is_login", "0");
                        editor.remove("role_id");
                        editor.commit();
                        Intent i = new Intent(context, MainActivity.class);
                        startActivity(i);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure no keys are cleared, so the user remains signed in locally.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Requests the dashboard and, on success, parses three objects and one array from "data" into
     * the fields, then fills the views.
     */
    private void goToEmployerDashboard() {
        progressDialog.dismiss();
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcm_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // The argument order differs from logout: here the token comes before the language, so
        // follow the interface signature when editing.
        Call<ResponseBody> call = apiInterface.employerDashboard(Constant.definedIdentifier, "2", device_id, fcm_token, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        String myResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(myResponse);
                        // "data" must be a JSON object; the cast throws ClassCastException
                        // otherwise, which the catch below handles.
                        JSONObject jsonObjectData = (JSONObject) jsonObject.get("data");

                        //Totaldata block
                        JSONObject jsonObjectDataTotal = (JSONObject) jsonObjectData.get("totalsData");
                        // Each getInt throws JSONException if the key is absent or not numeric;
                        // org.json also accepts numeric strings, so "5" reads as 5.
                        objTotalsData = new TotalsData();
                        int totalAppliction = jsonObjectDataTotal.getInt("totalAppliction");
                        objTotalsData.setTotalAppliction(totalAppliction);
                        int totalActiveJob = jsonObjectDataTotal.getInt("totalActiveJob");
                        objTotalsData.setTotalActiveJob(totalActiveJob);
                        int totalPendingJob = jsonObjectDataTotal.getInt("totalPendingJob");
                        objTotalsData.setTotalPendingJob(totalPendingJob);
                        int totalExpiredJob = jsonObjectDataTotal.getInt("totalExpiredJob");
                        objTotalsData.setTotalExpiredJob(totalExpiredJob);
                        int totalDraftJob = jsonObjectDataTotal.getInt("totalDraftJob");
                        objTotalsData.setTotalDraftJob(totalDraftJob);

                        //Activities block
                        JSONObject jsonObjectDataActivities = (JSONObject) jsonObjectData.get("activitiesData");
                        // Keys are read exactly as the server spells them, such as "loginreords";
                        // changing the spelling here breaks the lookup.
                        objActivitiesData = new ActivitiesData();

                        int loginreords = jsonObjectDataActivities.getInt("loginreords");
                        objActivitiesData.setLoginreords(loginreords);
                        int totalInvoice = jsonObjectDataActivities.getInt("totalInvoice");
                        objActivitiesData.setTotalInvoice(totalInvoice);
                        int totalCvFolders = jsonObjectDataActivities.getInt("totalCvFolders");
                        objActivitiesData.setTotalCvFolders(totalCvFolders);
                        int totalCvViewed = jsonObjectDataActivities.getInt("totalCvViewed");
                        objActivitiesData.setTotalCvViewed(totalCvViewed);
                        int totalSaveSearch = jsonObjectDataActivities.getInt("totalSaveSearch");
                        objActivitiesData.setTotalSaveSearch(totalSaveSearch);
                        objActivitiesData.setTotalActiveJobs(jsonObjectDataActivities.getInt("totalActiveJobs"));

                        //graph data block
                        JSONObject jsonObjectDataGraph = (JSONObject) jsonObjectData.get("grapData");
                        // "grapData" is looked up as spelled, and its three level counts feed
                        // drawChart.
                        objGraphData = new GraphData();

                        int entry_level = jsonObjectDataGraph.getInt("entryLevel");
                        objGraphData.setEntry_level(entry_level);
                        int mid_level = jsonObjectDataGraph.getInt("midLevel");
                        objGraphData.setMid_level(mid_level);
                        int top_level = jsonObjectDataGraph.getInt("topLevel");
                        objGraphData.setTop_level(top_level);

                        //job info block
                        JSONObject jsonObject_to = new JSONObject(String.valueOf(jsonObjectData));
                        JSONArray jsonArray = jsonObject_to.getJSONArray("jobsInfo");

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectSubData = jsonArray.getJSONObject(i);

                                objJobsInfo = new JobsInfo();
                                // Title and deadline are trimmed, so leading and trailing
                                // whitespace from the server does not reach the rows.
                                String job_title = jsonObjectSubData.getString("job_title").trim();
                                objJobsInfo.setJob_title(job_title);

                                int number_applicant = jsonObjectSubData.getInt("number_applicant");
                                objJobsInfo.setNumber_applicant(number_applicant);

                                String application_deadline = jsonObjectSubData.getString("application_deadline").trim();
                                objJobsInfo.setApplication_deadline(application_deadline);

                                // Appends to the list that setupUIView emptied just before this
                                // request.
                                jobsInfoList.add(objJobsInfo);
                            }
                        }
                        // All parsing finishes before any view changes, so a parse exception
                        // leaves the screen as it was, even though fields set earlier in the parse
                        // keep their new values. An exception in one view step skips the steps
                        // after it.
                        setViewTotalData();
                        drawChart();
                        setViewJobsInfo();
                        setViewActivities();

                    } else {
                        // An unsuccessful HTTP reply is parsed into apiError with no further
                        // display.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                // Shows the raw exception message, which may be null for some failures.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Closes an open drawer first; otherwise a second press within TIME_DELAY moves the task to
     * the background, keeping the activity alive instead of finishing it. Example: a press at
     * 10000 ms stores that time, and a press at 11500 ms passes the test because 12000 > 11500.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
                moveTaskToBack(true);
            } else {
                Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            }
            // Updated in both branches, so each press restarts the two-second window.
            back_pressed = System.currentTimeMillis();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idButtonJobPost:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerJobPostActivity.class));
                break;
            case R.id.idCardViewTotalApplication:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerTotalApplicationActivity.class));
                break;
            case R.id.idCardViewActiveJob:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerActiveJobActivity.class));
                break;
            case R.id.idCardViewSaveSearch:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerSaveSearchActivity.class));
                break;
            case R.id.idCardViewPendingJob:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerPendingJobActivity.class));
                break;
            case R.id.idCardViewExpiredJob:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerExpiredJobActivity.class));
                break;
            case R.id.idCardViewDraftJob:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerDraftJobActivity.class));
                break;
            case R.id.idCardViewLoginHistories:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerLoginHistoryActivity.class));
                break;
            case R.id.idCardViewTotalJob:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerPackagesActivity.class));
                break;
            case R.id.idCardViewViewedCv:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerViewedCvActivity.class));
                break;
            case R.id.idCardViewCvFolder:
                startActivity(new Intent(EmployerHomeActivity.this, EmployersResumeFolderActivity.class));
                break;
            case R.id.idCardViewService:
                startActivity(new Intent(EmployerHomeActivity.this, EmployerServicesActivity.class));
                break;
            case R.id.idCardViewInvoice:
                // The invoice screen receives 0 under "selectedItem" as a bundle extra.
                Intent invoiceIntent = new Intent(EmployerHomeActivity.this, EmployerInvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("selectedItem", 0);
                invoiceIntent.putExtras(bundle);
                startActivity(invoiceIntent);
                break;
        }
    }

    /**
     * Draws three datasets (entry, mid, top level), each holding two bars with the same value at x
     * 1 and 2, then groups them side by side.
     */
    private void drawChart() {
        if (objGraphData != null) {
            // graph
            BarChart chart = (BarChart) findViewById(R.id.barChart);
            // Value labels are drawn above the bars, and bar shadows and the grid background are
            // turned off.
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);

            Description description = new Description();
            description.setText("");
            chart.setDescription(description);

            // MPAndroidChart draws value labels only while fewer than this many entries are
            // visible; this chart has six entries, so its labels show.
            chart.setMaxVisibleValueCount(10);
            chart.setPinchZoom(false);

            chart.setDrawGridBackground(false);

            XAxis xAxis = chart.getXAxis();
            // Granularity 1 keeps axis steps whole, and centered labels sit in the middle of each
            // bar group rather than on its left edge.
            xAxis.setGranularity(1f);
            xAxis.setCenterAxisLabels(true);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // Leaves 30 percent headroom above the tallest bar so the value labels above the bars
            // stay inside the chart.
            leftAxis.setSpaceTop(30f);


            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            List<BarEntry> barChartYValuesEntryLevel = new ArrayList<>();
            List<BarEntry> barChartYValuesMidLevel = new ArrayList<>();
            List<BarEntry> barChartYValuesTopLevel = new ArrayList<>();

            float entry, mid, top;

            // Each int count becomes a float through its decimal string, for example 7 to "7" to
            // 7.0f.
            entry = Float.parseFloat(String.valueOf(objGraphData.getEntry_level()));
            mid = Float.parseFloat(String.valueOf(objGraphData.getMid_level()));
            top = Float.parseFloat(String.valueOf(objGraphData.getTop_level()));

            for (int i = 1; i < 3; i++) {
                barChartYValuesEntryLevel.add(new BarEntry(i, entry));
            }

            for (int i = 1; i < 3; i++) {
                barChartYValuesMidLevel.add(new BarEntry(i, mid));
            }

            for (int i = 1; i < 3; i++) {
                barChartYValuesTopLevel.add(new BarEntry(i, top));
            }

            // Because the layout is inflated only in onCreate, a resume reaches this branch with
            // the same chart; it replaces the values in place. The casts expect three BarDataSets
            // at indices 0 to 2, as the else branch creates them.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {

                BarDataSet barDataSet1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                BarDataSet barDataSet2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
                BarDataSet barDataSet3 = (BarDataSet) chart.getData().getDataSetByIndex(2);

                barDataSet1.setValues(barChartYValuesEntryLevel);
                barDataSet2.setValues(barChartYValuesMidLevel);
                barDataSet3.setValues(barChartYValuesTopLevel);

                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // First build: each level gets its own labelled, coloured dataset, and the order
                // added here sets the indices the reuse branch reads.
                BarDataSet barDataSet1 = new BarDataSet(barChartYValuesEntryLevel, "Entry Level");
                barDataSet1.setColor(Color.rgb(4, 83, 88));

                BarDataSet barDataSet2 = new BarDataSet(barChartYValuesMidLevel, "Mid Level");
                barDataSet2.setColor(Color.rgb(204, 45, 210));

                BarDataSet barDataSet3 = new BarDataSet(barChartYValuesTopLevel, "Top Level");
                barDataSet3.setColor(Color.rgb(255, 120, 20));

                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet1);
                dataSets.add(barDataSet2);
                dataSets.add(barDataSet3);

                BarData data = new BarData(dataSets);
                chart.setData(data);
            }

            // Bar width must be set before groupBars, because the group width it computes depends
            // on it: 3 × (0.46 + 0.02) + 0.04 = 1.48 per group.
            chart.getBarData().setBarWidth(0.46f);
            // groupBars rewrites each entry's x so the three bars of group one start at x 1 and
            // the second group follows 1.48 later, overriding the x values given to BarEntry.
            chart.groupBars(1, 0.04f, 0.02f);
            // invalidate triggers a redraw with the new data and grouping.
            chart.invalidate();
        }
    }
}
