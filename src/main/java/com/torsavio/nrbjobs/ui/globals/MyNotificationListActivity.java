/*
 * Shows the signed-in user's notifications in a list that is loaded from the server when the
 * screen opens and again on each swipe-to-refresh. onCreate reads the login token and role id from
 * shared preferences, builds the adapter over a single shared list, and posts the first load.
 * callAPINotificationList sends the request, then refills that same list from the JSON reply. The
 * RecyclerView is swapped for a "no data" text when the list ends up empty. The refresh spinner
 * and the list visibility are the only UI state the callbacks change.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.NotificationListAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.notification.MainNotificationModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNotificationListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    Context context;
    Typeface iconFont;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RecyclerView idRecyclerView;
    TextView idTxtNoDataArea;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created once in onCreate and kept for the activity's life; every adapter built here wraps
     * this same instance, so clearing and refilling it is what updates the screen.
     */
    List<MainNotificationModel> mainNotificationModelList = null;
    NotificationListAdapter notificationListAdapter =null;
    /**
     * Raw token from preferences; loginToken below is what the request actually sends.
     */
    String token =null;
    String loginToken =null;
    String roleTypeName =null;
    SwipeRefreshLayout swipeRefreshLayout;
    MySnackbarDesign mySnackbarDesign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_list);

        context = MyNotificationListActivity.this;

        // set toolbar into the appbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // show toolbar title
        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarTextViewID);

        //Retrofit API
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //iconfont
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //for Pref
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();

        //Get login token
        token = pref.getString("loginToken", null);
        // String concatenation keeps a missing token visible: with nothing stored under
        // "loginToken", getString returns null and the header becomes the literal "Bearer null".
        loginToken ="Bearer "+token;
        // Role id 6 maps to "employer"; every other value, including the default 0 when nothing is
        // stored, maps to "jobseeker".
        int roleType_id = pref.getInt("role_id",0);//0 is default if value is missing
        if (roleType_id==6){
            roleTypeName ="employer";
        }else {
            roleTypeName ="jobseeker";
        }

        idRecyclerView = findViewById(R.id.idRecyclerView);
        idTxtNoDataArea = findViewById(R.id.idTxtNoDataArea);
        mainNotificationModelList = new ArrayList<>();
        // The adapter is not attached to the RecyclerView here; that happens in onResponse, and
        // only once a load returns at least one item.
        notificationListAdapter = new NotificationListAdapter(context,mainNotificationModelList);
        //Swipe Refresh
        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting to the layout's queue runs the first load after the view is attached, so the
        // spinner can be shown for the initial fetch as well as for pull-to-refresh.
        swipeRefreshLayout.post(new Runnable() {
             @Override
             public void run() {
                 swipeRefreshLayout.setRefreshing(true);
                 //this is for call api at a time to  load all content
                 callAPINotificationList();
             }
         }
        );

    }

    @Override
    public void onRefresh() {
        // The size flag is set while a refresh is pending and set back to false at the start of
        // onResponse; onFailure leaves it as set here.
        idRecyclerView.setHasFixedSize(true);
        // A fresh adapter is built over the same shared list, and it becomes the displayed one
        // only when the next reply has items.
        notificationListAdapter = new NotificationListAdapter(context,mainNotificationModelList);
        callAPINotificationList();


    }


    /**
     * Enqueues the request asynchronously, and the callbacks run on the main thread. The refresh
     * spinner is turned off when the request completes, whether it succeeds or fails.
     */
    private void callAPINotificationList() {

        Log.d("API", "API Calling Started: ");
        //Device Information and Setup
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        // The device id and token come from the helper above, and the literal "2" is passed to the
        // call unchanged. The role name picks which notifications the request asks for.
        final Call<ResponseBody> callResponseBodyCall = apiInterface.getNotifications(Constant.definedIdentifier,"2",android_device_id,device_token,Constant.appLanguage, loginToken,roleTypeName);
        callResponseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                idRecyclerView.setHasFixedSize(false);
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is held as a string before it is
                        // parsed.
                        String responseBodyString= response.body().string();
                        swipeRefreshLayout.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        int status_code = jsonObject.getInt("status_code");
                        // The message is read but not used; getString still throws if the key is
                        // missing, which lands in the catch below.
                        jsonObject.getString("message");
                        // For any other status_code the list and views stay as they were, and only
                        // the spinner stops.
                        if (status_code == 200) {
                            JSONArray mainArray =jsonObject.getJSONObject("data").getJSONArray("notifications");
                            // drop previously loaded items so a refresh doesn't duplicate them
                            mainNotificationModelList.clear();
                            for (int j = 0; j < mainArray.length(); j++) {
                                JSONObject jsonObject1 = mainArray.getJSONObject(j);
                                MainNotificationModel mainNotificationModel = new MainNotificationModel();
                                mainNotificationModel.setNotification_id(jsonObject1.getString("notification_id"));
                                mainNotificationModel.setNotification_title(jsonObject1.getString("title"));
                                mainNotificationModel.setNotification_message(jsonObject1.getString("message"));
                                mainNotificationModel.setNotification_pic(jsonObject1.getString("sender_logo"));
                                mainNotificationModel.setNotification_date(jsonObject1.getString("created_at"));
                                mainNotificationModel.setNotification_expired_date(jsonObject1.getString("expired_date"));
                                // Every entry must have all six keys, or getString throws and the
                                // whole load falls to the parse-error toast. Items added before
                                // that failure stay in the list.
                                mainNotificationModelList.add(mainNotificationModel);
                            }

                            // An empty "notifications" array, for example, clears the list, hides
                            // the RecyclerView and shows the no-data text.
                            if (mainNotificationModelList == null || mainNotificationModelList.size() <= 0) {
                                idRecyclerView.setVisibility(View.GONE);
                                idTxtNoDataArea.setVisibility(View.VISIBLE);
                            } else {
                                idRecyclerView.setVisibility(View.VISIBLE);
                                // A new layout manager and the current adapter are attached on
                                // every non-empty load, so an adapter built in onRefresh takes
                                // over here.
                                linearLayoutManager = new LinearLayoutManager(context);
                                idRecyclerView.setLayoutManager(linearLayoutManager);
                                idRecyclerView.setAdapter(notificationListAdapter);
                                notificationListAdapter.notifyDataSetChanged();
                                idTxtNoDataArea.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        // The parsed error is kept in the field only; nothing is shown to the user
                        // in this branch.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }

                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                swipeRefreshLayout.setRefreshing(false);
                Log.d("TAG", "API Response failed");
                // Cancelling here only marks this finished call as cancelled; no new request is
                // made.
                call.cancel();
            }
        });



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
