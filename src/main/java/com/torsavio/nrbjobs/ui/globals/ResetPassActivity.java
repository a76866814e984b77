/*
 * The screen checks that both password fields are filled and shows a progress dialog. It then
 * sends one asynchronous reset request that carries the e-mail from the intent, the code typed
 * into the reset-code field and both passwords. The request callbacks show a toast for success, an
 * error reply or a network failure, and each path closes the dialog. A tap on Done also walks the
 * view tree so that touching anything outside a text field hides the keyboard.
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for entering the reset code, a new password and its confirmation, then sending a reset
 * request for the e-mail address that ForgotPassActivity passes.
 */
public class ResetPassActivity extends AppCompatActivity {

    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText idEditNewPassword,idEditConfrmPassword;
    ImageButton idDoneButton;
    TextView resetIamIcon1, resetIamIcon2;
    ProgressDialog progressDialog;
    private Dialog dialog;

    // Font Awesome
    private Typeface iconFont;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        context = ResetPassActivity.this;
        //Retrofit API
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        //iconfont
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");


        //for Pref
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();

        resetIamIcon1 = findViewById(R.id.resetIamIcon1);
        resetIamIcon1.setText(context.getResources().getString(R.string.fa_lock));
        resetIamIcon1.setTypeface(iconFont);

        resetIamIcon2 = findViewById(R.id.resetIamIcon2);
        resetIamIcon2.setText(context.getResources().getString(R.string.fa_lock));
        resetIamIcon2.setTypeface(iconFont);

            // Reassigns the same activity instance that was set above, so context still refers to
            // this activity.
            context = this;
            idEditNewPassword = findViewById(R.id.idEditNewPassword);
            idEditConfrmPassword = findViewById(R.id.idEditConfrmPassword);
            idDoneButton = findViewById(R.id.idDoneButton);
            idDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The walk runs on every Done tap; setOnTouchListener replaces any earlier
                    // listener, so repeated taps do not stack handlers.
                    setupUI(findViewById(R.id.idParent));
                    attemptResetPassword();//attempt by edittext

                }
            });


    }


    /**
     * Works recursively: every view that is not an EditText gets a listener that hides the
     * keyboard, and for each ViewGroup the same is done for all its children. EditTexts are
     * skipped so that touching them still opens the keyboard.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ResetPassActivity.this);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still get their normal click handling.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the method returns without
        // doing anything.
        if (currentFocus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), 0);
    }
    private void attemptResetPassword() {

        // Reset errors.
        idEditNewPassword.setError(null);
        idEditConfrmPassword.setError(null);

        // Store values at the time of the reset attempt.
        String new_password = idEditNewPassword.getText().toString();
        String confrm_password = idEditConfrmPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check that both password fields are filled in.
        if (TextUtils.isEmpty(new_password)) {
            idEditNewPassword.setError(getString(R.string.error_field_required));
            focusView = idEditNewPassword;
            cancel = true;
        }else if (TextUtils.isEmpty(confrm_password)) {
            idEditConfrmPassword.setError(getString(R.string.error_field_required));
            focusView = idEditConfrmPassword;
            cancel = true;
        }

        // Only emptiness is checked here; the two passwords and the reset code are sent exactly as
        // entered.
        if (cancel) {
            // There was an error; don't attempt the reset and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The dialog is shown before the request is queued, and each callback in
            // goToResetPassword dismisses it.
            callProgressDialog();
            goToResetPassword(new_password, confrm_password);
        }
    }
    // for dialog show purpose
    public  void callProgressDialog(){
        // A dialog that is still showing is reused, so the field always holds the shown one.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToResetPassword(String new_password, String confrm_password) {

        Log.d("API", "API Calling Started: ");
        //send device information to backend
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);
        // The e-mail is read from the "email" intent extra at call time and is null if the extra
        // is missing. The reset code is read straight from idEditResetCode, so this method relies
        // on that view being in the current layout.
        final Call<ResponseBody> callResponseBodyCall = apiInterface.resetForgotPassword(Constant.definedIdentifier,"2", android_device_id, device_token, Constant.appLanguage,getIntent().getStringExtra("email"),((EditText) findViewById(R.id.idEditResetCode)).getText().toString(),new_password,confrm_password);
        callResponseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("TAG", "main response"+response);
                try {
                    if (response.isSuccessful()) {
                        // Reading the body inside the try means an IO error here skips the toast
                        // but still reaches the dismiss below.
                        Log.d("TAG", "Reset Success"+response.body().string());
                        Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
                    }else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Reset Unsuccessful");
                        Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so the dialog closes on success, on an error reply
                // and when reading the body throws.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The dialog is closed first, so a failure in the steps that follow cannot leave
                // it on screen.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, "failed", Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });

    }
}
