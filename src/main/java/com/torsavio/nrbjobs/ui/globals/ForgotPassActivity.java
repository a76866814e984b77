/*
 * Starts a password reset by email: it checks the address locally, sends it to the forgot-password
 * API, and on success offers to continue to ResetPassActivity with that email. The send button
 * leads to attemptForgotPassword, which either flags the field or shows a progress dialog and
 * calls goToForgotPasswordTask. The response callbacks share the progressDialog field with
 * callProgressDialog and dismiss it when they finish. A sign-up link opens RegistrationActivity
 * instead.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;
import com.torsavio.nrbjobs.utility.Tools;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassActivity extends AppCompatActivity {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    MySnackbarDesign mySnackbarDesign;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    private Dialog dialog;
    // define view
    EditText editTextEmail;
    ImageButton buttonSend;
    TextView signUp,forgotEmailIcon;
    // define font type
    private Typeface iconFont;
    /**
     * Builds the toolbar, icon, email field and the two click handlers; apiInterface is set first
     * so a send tap always has a client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        Toolbar myToolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(myToolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        iconFont= FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // Mode 0 is Context.MODE_PRIVATE; the same named store is used across these screens.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference),0);
        editor=pref.edit();

        forgotEmailIcon = findViewById(R.id.forgotEmailIcon);
        forgotEmailIcon.setText(context.getResources().getString(R.string.fa_email));
        forgotEmailIcon.setTypeface(iconFont);

        editTextEmail = findViewById(R.id.idTxtUserEmail);
        buttonSend = findViewById(R.id.idSendButton);

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptForgotPassword();
            }
        });

        signUp = findViewById(R.id.signUp);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up is started on top of this screen, so back returns here.
                Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
                startActivity(intent);
            }
        });
        // OR-ing keeps the existing paint flags and adds only the underline.
        signUp.setPaintFlags(signUp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Makes the toolbar's up arrow act like the back button; returning true marks the navigation
     * as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

/*----------- setUp UI and Hide soft keyboard -----------*/
    public void setupUI(View view) {     //For hiding keyboard//
        // Walks the view tree from the given root, adding a touch listener to every non-EditText
        // view so touching outside a field hides the keyboard; returning false keeps the touch for
        // the view's own handling.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ForgotPassActivity.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs two checks in order, empty and then format (the format rule is in Tools.isEmailValid),
     * and sends the request only if both pass.
     */
    private void attemptForgotPassword() {
        // Reset errors.
        editTextEmail.setError(null);

        // Store values at the time of the forgot password attempt.
        String emailText = editTextEmail.getText().toString();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(emailText)) {
            editTextEmail.setError(getString(R.string.error_field_required));
            focusView = editTextEmail;
            cancel = true;
        }
        else if (!Tools.isEmailValid(emailText)) {
            editTextEmail.setError(getString(R.string.error_invalid_email));
            focusView = editTextEmail;
            cancel = true;
        }
        // focusView is always set when cancel is true, since both branches assign it.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and send the forgot password request.
            callProgressDialog();
            goToForgotPasswordTask(emailText);
        }
    }

    /**
     * Each call replaces the dialog field, first dismissing one still showing, so the callbacks
     * close the latest dialog.
     */
    public void callProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToForgotPasswordTask(String emailText) {
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String token      = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // The email is sent as typed; any other checks on it happen on the server.
        Call<ResponseBody> call = apiInterface.forgotPassword(Constant.definedIdentifier,"2",device_id,token,Constant.appLanguage,emailText);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is kept as a string for logging
                        // and parsing.
                        String res = response.body().string();
                        Log.d("TAG", "res123" + res);
                        JSONObject json = new JSONObject(res);
                        int status_code = json.getInt("status_code");
                        // A body status of 400 carries its message under errors.username; if that
                        // key is missing, the JSONException falls to the outer catch and no
                        // message is shown.
                        if (status_code == 400) {
                            JSONObject errorObj = json.getJSONObject("errors");
                            String message = errorObj.getString("username");
                            // The snackbar is attached to the screen's parent layout and given a
                            // duration of 3500.
                            mySnackbarDesign = new MySnackbarDesign(context,findViewById(R.id.idParentForgot),message,3500);
                            mySnackbarDesign.showSnackbar();
                        } else {
                            // Any body status other than 400, not just 200, takes this path and
                            // shows the server's message in a dialog.
                            String message = json.getString("message");
                            CustomDialog customDialog = new CustomDialog(context);
                            // Only "Ok" leads anywhere: it opens ResetPassActivity for the new
                            // password. This screen is not finished, so it stays on the back stack.
                            customDialog.twoButtonDialog("",message,"Ok",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent intent = new Intent(context, ResetPassActivity.class);
                                    // The address is passed on so the next screen knows which
                                    // account to reset.
                                    intent.putExtra("email", emailText);
                                    startActivity(intent);
                                }
                            },"", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                        }
                    } else {
                        // A non-2xx HTTP response; the parsed error is kept in apiError, and the
                        // user sees a generic toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, "Response Unsuccessful", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every path in onResponse, so the spinner always closes once a
                // response arrives.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError(); // calling default error from api error class
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show();
                call.cancel();
                // On network failure the dialog is closed after the toast and cancel.
                progressDialog.dismiss();
            }
        });
    }
}
