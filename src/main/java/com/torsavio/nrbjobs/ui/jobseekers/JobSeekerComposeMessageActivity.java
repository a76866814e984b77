/*
 * Composes a message from a subject and a body and sends it to jobseekerComposeMessage with a
 * status of draft or send, depending on which button was tapped. onCreate loads the login token
 * and registers the activity itself as the click listener for both buttons. onClick sets the
 * status and calls goToComposeMessage. On a JSON status_code of 200 it opens
 * JobSeekerMessageActivity on the item that matches the status and then finishes; otherwise it
 * shows an error toast.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerComposeMessageActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar idToolbar;
    Context context;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    String token = null, loginToken;
    Button idBtnMessageDraft,idBtnMessageSend;
    EditText idEditTextMessageSubject,idEditTextMessageBody;
    /**
     * Holds "Draft" or "Send" after a button tap; goToComposeMessage receives it as the status
     * parameter.
     */
    String messageStatus="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_compose_message);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // The "Bearer " prefix is added once here, and the result is passed to the API call as the
        // login token.
        loginToken = "Bearer " + token;

        idToolbar = findViewById(R.id.idToolbar);
        setSupportActionBar(idToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        idBtnMessageDraft=findViewById(R.id.idBtnMessageDraft);
        idBtnMessageSend=findViewById(R.id.idBtnMessageSend);
        idBtnMessageDraft.setOnClickListener(this);
        idBtnMessageSend.setOnClickListener(this);

        idEditTextMessageSubject=findViewById(R.id.idEditTextMessageSubject);
        idEditTextMessageBody=findViewById(R.id.idEditTextMessageBody);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, and clicks from other views are ignored. Subject and
        // body are sent untrimmed, and empty values are not blocked.
        if (view.getId() == R.id.idBtnMessageDraft || view.getId() == R.id.idBtnMessageSend){
            String Subject=idEditTextMessageSubject.getText().toString();
            String Body=idEditTextMessageBody.getText().toString();
            if (view.getId() == R.id.idBtnMessageDraft){
                messageStatus="Draft";
            }else if (view.getId() == R.id.idBtnMessageSend){
                messageStatus="Send";
            }
            goToComposeMessage(Subject,Body,messageStatus);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void goToComposeMessage(String Subject,
                                    String Body,
                                    String status) {


        // The device id and FCM token are fetched again for each send through
        // FirebaseInstanceIDService.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = null;
        call = apiInterface.jobseekerComposeMessage(Constant.definedIdentifier,
                "2", //Mobile_device_type as a Log_device_type
                android_device_id,//Mobile_device_id as a Log_device_id
                device_token,//FCM token value
                loginToken,//Login Token
                Constant.appLanguage,//Android Apps Language Version
                Subject,
                Body,
                status
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        //Data response handler
                        String strResult = response.body().string();
                        JSONObject jsonObject = new JSONObject(strResult);
                        // Here status_code is read as an int with getInt, so a JSON string such as
                        // "200" is converted, and a non-numeric value throws into the catch below.
                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (status_code == 200) {
                            //give the user a success message
                            Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            // The selectedItem extra tells JobSeekerMessageActivity which item to
                            // open: 1 after "Send" and 2 after "Draft".
                            Bundle bundle = new Bundle();
                            if (status.equals("Send")){
                                bundle.putInt("selectedItem", 1);
                            }else {
                                bundle.putInt("selectedItem", 2);
                            }
                            Intent i = new Intent(context, JobSeekerMessageActivity.class);
                            i.putExtras(bundle);
                            // The message screen is started as a new task, and finish() then
                            // removes the compose screen, so Back does not return to it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivities(new Intent[]{i});
                            finish();

                        } else {
                            Utils mUtils = new Utils();
                            // When the code is not 200, the text shown is built from the reply by
                            // Utils.getErrorParse.
                            String errorMessage = mUtils.getErrorParse(jsonObject);

                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();

                        }

                    } else {
                        // The HTTP error body is kept in apiError, and only a generic
                        // "Unsuccessful" toast reaches the user.
                        apiError = RetrofitErrorUtils.parseError(response);

                        Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Error connecting to the server
                apiError = new RetrofitAPIError();
                // On a connection failure, apiError gets its default error and a "failed" toast is
                // shown.
                apiError.defaultError();
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
