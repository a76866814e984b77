/*
 * Provides a two-field editor (a title and a body text) that either creates a new cover letter or
 * updates an existing one on the server. The "isAdd" extra decides the mode: "0" starts with empty
 * fields, and any other value fills them from the "title" and "coverletter" extras. When the done
 * button is pressed, the trimmed text goes to createCoverLetter or to updateCoverLetter (which
 * also takes the extra "id"). A response with status_code "200" shows a toast and closes the
 * screen.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerUntitleDocActivity extends AppCompatActivity {

    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    private ProgressDialog progressDialog;
    String token = null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Holds "Bearer " + the stored token, or "Bearer null" when no token is stored; it is sent
     * with both requests.
     */
    String loginToken;
    SwipeRefreshLayout pullToRefresh;

    /**
     * idEdtTitle holds the title and idEdtUntitleDoc holds the letter body; both are read only
     * when the done button is clicked.
     */
    EditText idEdtTitle,idEdtUntitleDoc;
    FloatingActionButton idFloatingDoneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_untitle_doc);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer "+token;
        Toolbar actionBar=findViewById(R.id.toolbarID);
        setSupportActionBar(actionBar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        idEdtTitle = findViewById(R.id.idEdtTitle);
        idEdtUntitleDoc = findViewById(R.id.idEdtUntitleDoc);
        idFloatingDoneBtn = findViewById(R.id.idFloatingDoneBtn);

        //Data parsing from others activity
        final Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras that include "isAdd", because both the bundle and
        // the string are dereferenced without checks.
        final String isAdd = bundle.getString("isAdd");
        if (isAdd.equals("0")){
            idEdtTitle.setText("");
            idEdtUntitleDoc.setText("");
        }else {
            final String title = bundle.getString("title");
            final String coverletter = bundle.getString("coverletter");
            idEdtTitle.setText(title);
            idEdtUntitleDoc.setText(coverletter);
        }

        // The text is trimmed before sending, so "  Hi  " becomes "Hi"; empty fields are sent as
        // they are, with no check.
        idFloatingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = idEdtTitle.getText().toString().trim();
                String coverletter = idEdtUntitleDoc.getText().toString().trim();
                if (isAdd.equals("0")){
                    goToJobSeekerCreateCoverLater(title,coverletter);
                }else {
                    // The id is read from the extras at click time; Bundle.getInt returns 0 when
                    // the key is absent.
                    int id = bundle.getInt("id");
                    callEditCoverLatter(title,coverletter,id);
                }
            }
        });
    }//OnCreate

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }//onSupportNavigateUp

    /**
     * Creates a new cover letter from the given title and text. The device id and token are
     * fetched again on each call, so they reflect the values at the moment the button was clicked.
     */
    private void goToJobSeekerCreateCoverLater(final String title, final String coverletter) {
        Log.d("API","API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        Call<ResponseBody> cContactResponseCall = apiInterface.createCoverLetter(Constant.definedIdentifier,"2",android_device_id,device_token, loginToken,Constant.appLanguage,title,coverletter);
        cContactResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()){
                        String jsonData = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // getString turns a numeric 200 into "200", so the comparison below
                        // accepts both a number and a string from the server.
                        String statusCode = jsonObject.getString("status_code");
                        // Any other status_code leaves the screen open and shows no message.
                        if (statusCode.equals("200")){
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
                            // Closes the editor so the user returns to the previous screen after a
                            // successful save.
                            onBackPressed();
                        }
                    }else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    // An unreadable body or a missing "status_code" is printed. The screen
                    // stays open and the user is told the answer could not be read.
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }//goToJobSeekerCreateCoverLater

    /**
     * Sends the edited title and text together with the id of the letter to update; success and
     * error handling follow the create path.
     */
    private void callEditCoverLatter(final String title, final String coverletter, int id) {
        Log.d("API","API Calling Started: ");
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);
        Call<ResponseBody> cContactResponseCall = apiInterface.updateCoverLetter(Constant.definedIdentifier,"2",android_device_id,device_token, loginToken,Constant.appLanguage,title,coverletter,id);
        cContactResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()){
                        String jsonData = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String statusCode = jsonObject.getString("status_code");
                        if (statusCode.equals("200")){
                            // Here the screen is closed before the toast is shown, the reverse of
                            // the order used on the create path.
                            onBackPressed();
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    // An unreadable body or a missing status_code ends up here, just as it does on
                    // the create path.
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }//callEditCoverLatter
}
