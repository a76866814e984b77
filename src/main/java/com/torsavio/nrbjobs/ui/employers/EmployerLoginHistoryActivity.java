/*
 * Shows the signed-in employer's login history. onCreate reads the stored login token and sets up
 * the toolbar, the status bar colour and a vertical RecyclerView, then opens a progress dialog and
 * sends one asynchronous request. The Retrofit callback parses the JSON reply, writes the server's
 * total into a text view, and turns each entry of the history array into a model for a new
 * adapter. The dialog must be created before the request goes out, because every callback path
 * dismisses it.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerLoginHistoryAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmployerLoginHistoryModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerLoginHistoryActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    RecyclerView idRecyclerView;

    List<EmployerLoginHistoryModel> list;
    EmployerLoginHistoryAdapter adapter;

    TextView idTotalLoginHistory, idTextNoData;
    CardView idCardView;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * token holds the raw stored value, and loginToken is that value with a "Bearer " prefix,
     * which is what the request sends.
     */
    String token = null;
    String loginToken = null;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_login_history);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //preferences
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // If no token is stored, getString returns null and loginToken becomes the literal string
        // "Bearer null".
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;


        /*TOOLBAR*/
        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        /*PROPERTIES*/
        idTotalLoginHistory = (TextView) findViewById(R.id.idTotalLoginHistory);
        idTextNoData = (TextView) findViewById(R.id.idTextNoData);
        idCardView = (CardView) findViewById(R.id.idCardView);

        // The colour resource is resolved inside changeColor, so callers pass a resource id rather
        // than an ARGB value.
        changeColor(R.color.colorStatusBar);

        /*RECYCLERVIEW*/
        idRecyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        // The list's own size does not depend on its content, so RecyclerView can skip a relayout
        // of the whole view when the adapter changes.
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the call is enqueued, so the progressDialog field is set by
        // the time any callback dismisses it.
        callProgressDialog();
        goToEmployerLoginHistory();
    }

    public void changeColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so on older devices the status bar
        // keeps its theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button, so leaving this screen returns to whichever
        // screen opened it.
        onBackPressed();
        return true;
    }

    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerLoginHistory() {

        // Both identifiers are read again on every call, each from a new FirebaseInstanceIDService
        // instance.
        final String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String companyUniqueId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        String responseLanguage = Constant.appLanguage;
        final Call<ResponseBody> call = apiInterface.employerLoginHistory(
                Constant.definedIdentifier
                , "2"
                , androidDeviceID
                , companyUniqueId
                , loginToken
                , responseLanguage);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can touch the
        // views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // The dialog is dismissed before parsing, so a malformed body still clears
                        // it even though the list stays empty.
                        progressDialog.dismiss();
                        String strResponse = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(strResponse);
                            // The cast needs "data" to be a JSON object; a different type throws
                            // ClassCastException, which the outer catch handles.
                            JSONObject jsonObject2 = (JSONObject) jsonObject.get("data");
                            // The total is the server's own count, shown as sent after trimming,
                            // not the number of rows parsed below.
                            String totalLoginHistory = jsonObject2.getString("total_loginHistories").trim();
                            idTotalLoginHistory.setText(totalLoginHistory);

                            // The data object is re-parsed from its string form; a missing
                            // "loginHistories" key throws JSONException, which the middle catch
                            // logs.
                            JSONArray details = new JSONObject(String.valueOf(jsonObject2)).getJSONArray("loginHistories");
                            list = new ArrayList<EmployerLoginHistoryModel>();
                            try {
                                for (int i = 0; i < details.length(); i++) {

                                    JSONObject object = details.getJSONObject(i);
                                    EmployerLoginHistoryModel employerLoginHistoryModel = new EmployerLoginHistoryModel();
                                    // All five keys are required. A missing key in any entry ends
                                    // the loop with JSONException, so no adapter is set even for
                                    // the entries already read.
                                    String id = object.getString("sl_no").trim();
                                    String accessType = object.getString("access_type").trim();
                                    String loginIP = object.getString("login_ip").trim();
                                    String loginDate = object.getString("login_date").trim();
                                    String login_time = object.getString("login_time").trim();

                                    employerLoginHistoryModel.setSl_no(id);
                                    employerLoginHistoryModel.setAccessType(accessType);
                                    employerLoginHistoryModel.setLoginIP(loginIP);
                                    employerLoginHistoryModel.setLoginDate(loginDate);
                                    employerLoginHistoryModel.setLogin_time(login_time);

                                    list.add(employerLoginHistoryModel);
                                }

                                // With an empty array the total still shows, the text reads "No
                                // Data Found" and the card becomes INVISIBLE, so it keeps its
                                // space in the layout.
                                if (list.isEmpty()) {
                                    idTextNoData.setText("No Data Found");
                                    idCardView.setVisibility(View.INVISIBLE);
                                } else {
                                    adapter = new EmployerLoginHistoryAdapter(context, list);
                                    idRecyclerView.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The error body is parsed into apiError; the HTTP status is shown to the
                        // user as a toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                        Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached on network or conversion failures, where no HTTP response exists; the
                // toast shows the throwable's message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

}
