/*
 * Lets a signed-in user change their password by checking three fields on the device and then
 * sending them, with stored login details, to the change-password API. A tap on the done button
 * runs attemptChangePassword, which either flags the first bad field or shows a progress dialog
 * and calls goToChangePassword. That method enqueues the Retrofit call, and its callbacks report
 * the result by toast and then dismiss the dialog. The progressDialog field is shared between
 * callProgressDialog, which creates it, and the callbacks, which close it. The SharedPreferences
 * opened in onCreate supply the token and user id, so onCreate must run before any request.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    Context context;
    private Typeface iconFont;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Set by callProgressDialog before each request and dismissed by both response callbacks, so
     * it must be assigned before the call is enqueued.
     */
    ProgressDialog progressDialog;
    private Dialog dialog;

    TextView resetIamIcon;
    TextView resetIamIcon1;
    TextView resetIamIcon2;
    EditText idEditOldPassword;
    EditText idEditNewPassword;
    EditText idEditConfrmPassword;
    ImageButton idDoneButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        context =this;

        Toolbar myToolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(myToolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        TextView toolbarTitle = findViewById(R.id.toolbarTextViewID);
        // Built once per activity here; goToChangePassword uses it, and it is ready before the
        // done button can be tapped.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        iconFont= FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // Mode 0 is Context.MODE_PRIVATE; this store is the one goToChangePassword reads
        // loginToken and user_id from.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference),0);
        editor=pref.edit();

        resetIamIcon = findViewById(R.id.resetIamIcon);
        // Each lock label gets the same string and the icon font loaded above; the font is what
        // turns that string into a glyph.
        resetIamIcon.setText(context.getResources().getString(R.string.fa_lock));
        resetIamIcon.setTypeface(iconFont);

        resetIamIcon1 = findViewById(R.id.resetIamIcon1);
        resetIamIcon1.setText(context.getResources().getString(R.string.fa_lock));
        resetIamIcon1.setTypeface(iconFont);

        resetIamIcon2 = findViewById(R.id.resetIamIcon2);
        resetIamIcon2.setText(context.getResources().getString(R.string.fa_lock));
        resetIamIcon2.setTypeface(iconFont);

        idEditOldPassword = findViewById(R.id.idEditOldPassword);
        idEditNewPassword = findViewById(R.id.idEditNewPassword);
        idEditConfrmPassword = findViewById(R.id.idEditConfrmPassword);

        idDoneButton = findViewById(R.id.idDoneButton);

        // Nothing is sent on a tap until attemptChangePassword has checked all fields locally.
        idDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptChangePassword();
            }
        });




    }

/*----------- setUp UI and Hide soft keyboard -----------*/
    public void setupUI(View view) {     //For hiding keyboard//
        // Walks the view tree from the given root, adding a touch listener to every view that is
        // not an EditText, so touching outside a text field closes the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ChangePasswordActivity.this);
                    // Returning false leaves the touch unconsumed, so the view still handles its
                    // own clicks and scrolls.
                    return false;
                }
            });
        }
        // Recursion reaches nested layouts; a ViewGroup also gets the listener itself before its
        // children are visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void attemptChangePassword() {
        // Reset errors.
        idEditOldPassword.setError(null);
        idEditNewPassword.setError(null);
        idEditConfrmPassword.setError(null);
        // Store values at the time of the change password attempt.
        String oldPassword = idEditOldPassword.getText().toString();
        String newPassword = idEditNewPassword.getText().toString();
        String confirmPassword = idEditConfrmPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The checks form one else-if chain, so only the first problem is flagged: an empty old
        // password and a short new one show just the old-password error.
        if (TextUtils.isEmpty(oldPassword)) {
            idEditOldPassword.setError(getString(R.string.error_field_required));
            focusView = idEditOldPassword;
            cancel = true;
        }
        else if (TextUtils.isEmpty(newPassword)) {
            idEditNewPassword.setError(getString(R.string.error_field_required));
            focusView = idEditNewPassword;
            cancel = true;
        }
        else if (newPassword.length() < 6) {
            idEditNewPassword.setError(getString(R.string.error_invalid_password));
            focusView = idEditNewPassword;
            cancel = true;
        }
        else if (newPassword.length() > 40) {
            idEditNewPassword.setError(getString(R.string.error_invalid_password_large));
            focusView = idEditNewPassword;
            cancel = true;
        }
        else if (TextUtils.isEmpty(confirmPassword)) {
            idEditConfrmPassword.setError(getString(R.string.error_field_required));
            focusView = idEditConfrmPassword;
            cancel = true;
        }
        else if (!confirmPassword.equals(newPassword)) {
            idEditConfrmPassword.setError(getString(R.string.error_invalid_password_matching));
            focusView = idEditConfrmPassword;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so it is never null here.
        if (cancel) {
            // There was an error; don't attempt change password and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and change password
            callProgressDialog();
            goToChangePassword(oldPassword,newPassword,confirmPassword);
        }
    }

    /**
     * Each call builds a new dialog and replaces the field, dismissing one still shown. The
     * response callbacks dismiss whichever dialog is stored when they run.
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

    // call API
    private void goToChangePassword(String oldPassword, String newPassword,String confirmPassword) {
        // Device id, token and login token come from the same sources for every request and are
        // sent with the passwords.
        String device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String token      = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String loginToken = pref.getString("loginToken",null);
        // The stored login token is sent in Bearer form as the authorization value.
        String auth_token = "Bearer "+loginToken;
        int user_id       = pref.getInt("user_id",0);
        Call<ResponseBody> call = apiInterface.changePassword(Constant.definedIdentifier,"2",device_id,token,Constant.appLanguage,auth_token,oldPassword,newPassword,confirmPassword,user_id);
        // enqueue runs the request in the background; Retrofit delivers the callbacks on the main
        // thread, so they may show toasts and touch the dialog.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is copied to a string before it is
                        // logged and parsed.
                        String res = response.body().string();
                        Log.d("TAG", "change password response" + res);
                        try {
                            JSONObject resObj = new JSONObject(res);
                            int status_code  = resObj.getInt("status_code");
                            String message   = resObj.getString("message");
                            // This is the status_code field in the JSON body, not the HTTP status;
                            // an HTTP 200 can still carry an error code here.
                            if (status_code==200) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            } else {
                                // A missing "errors" object throws JSONException. The catch below
                                // handles it and shows a generic message.
                                JSONObject errorObj = resObj.getJSONObject("errors");
                                // Only these three keys are shown; each match gives its own toast,
                                // so two field errors give two toasts in turn, and if no key
                                // matches nothing is shown.
                                String errorTags[] = {"old_password", "confirm_password", "new_password"};
                                Iterator<String> it = errorObj.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    for (int i = 0; i < errorTags.length; i++) {
                                        if (errorTags[i].equals(key)) {
                                            String message1 = errorObj.getString(key);
                                            Toast.makeText(context, message1, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // A non-2xx HTTP response; the parsed error goes into apiError, but the
                        // user sees only a generic toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Reset Unsuccessful");
                        Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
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
                // On network failure the dialog is closed first, then a generic toast is shown.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError(); // calling default error from api error class
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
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
}
