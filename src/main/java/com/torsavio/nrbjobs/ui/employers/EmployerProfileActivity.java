/*
 * Shows the signed-in employer's profile and lets them edit the address and company overview.
 * onCreate sets up the token, toolbar and views, then fetches the profile. When the body's
 * status_code is 200, the callback reveals the main layout, fills the text views and only then
 * attaches the Update button's listener, so clicks before that have no effect. The button opens a
 * dialog prefilled with the fetched values, and its OK button sends both fields to the update
 * endpoint. A successful update sets the static flag to "1" and fetches the profile again, which
 * refreshes the views and rebinds the button.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class EmployerProfileActivity extends AppCompatActivity {

    Context context;
    Toolbar idToolbar;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    String token = null;
    String loginToken = null;
    RelativeLayout main_relative;
    TextView idTextCompanyName, idTextEmail, idTextMobileNumber, idTextAddress, idTextCompanyOverview;
    Button idButtonUpdate;
    /**
     * Being static, it lasts for the whole process rather than one activity instance. It starts
     * empty, and this class only sets it to "1" after a successful update, never back.
     */
    public static String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_profile);
        context = this;

        //rest client
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();

        token = pref.getString("loginToken", null);
        editor.apply();
        // When no token is stored, the concatenation produces the text "Bearer null", which is
        // still sent with every request from this screen.
        loginToken = "Bearer " + token;

        idToolbar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(idToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        main_relative = (RelativeLayout) findViewById(R.id.main_relative);
        idTextCompanyName = findViewById(R.id.idTextCompanyName);
        idTextEmail = findViewById(R.id.idTextEmail);
        idTextMobileNumber = findViewById(R.id.idTextMobileNumber);
        idTextAddress = findViewById(R.id.idTextAddress);
        idTextCompanyOverview = findViewById(R.id.idTextCompanyOverview);
        idButtonUpdate = findViewById(R.id.idButtonUpdate);

        goToEmployerProfileEditForm();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Reads the profile and is called from onCreate and again after each successful update. Each
     * run that succeeds replaces the button's listener.
     */
    private void goToEmployerProfileEditForm() {

        String androidID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String notificationToken = instanceIDService.getTokenCheckerId(context);

        // Arguments follow the interface's order: app identifier, the fixed "2", device id, push
        // token, the Bearer value and language.
        Call<ResponseBody> call = apiInterface.employerProfileEditForm(
                Constant.definedIdentifier,
                "2",
                androidID,
                notificationToken,
                loginToken,
                Constant.appLanguage
        );
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Success needs two checks: the HTTP status must be 2xx and the JSON
                    // status_code must be 200. Any other status_code is turned into a message by
                    // Utils.getErrorParse and shown as a toast.
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        // getInt throws when status_code is missing or not numeric. The exception
                        // lands in the outer catch and is only logged, so main_relative is not
                        // made visible.
                        int status_code = jsonObject.getInt("status_code");
                        if(status_code == 200) {
                            main_relative.setVisibility(View.VISIBLE);
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // The profile is nested as data.employerProfileData, with separate
                            // objects for contact and company details. Any missing key throws and
                            // stops the rest of the display, while fields already set keep their
                            // new text.
                            JSONObject employerProfileData = jsonObjectData.getJSONObject("employerProfileData");
                            String email = employerProfileData.getString("email");
                            idTextEmail.setText(email);

                            JSONObject employer_contact_details = employerProfileData.getJSONObject("employer_contact_details");
                            String mobile = employer_contact_details.getString("mobile");
                            String address = employer_contact_details.getString("address");
                            idTextMobileNumber.setText(mobile);
                            idTextAddress.setText(address);

                            JSONObject employer_company_details = employerProfileData.getJSONObject("employer_company_details");
                            String organizatoin_name = employer_company_details.getString("organizatoin_name");
                            String company_description = employer_company_details.getString("company_description");
                            idTextCompanyName.setText(organizatoin_name);
                            idTextCompanyOverview.setText(company_description);
                            // The listener captures address and company_description from this
                            // response. A later re-fetch installs a new listener, so the dialog
                            // starts from the most recently loaded values.
                            idButtonUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                    // The layout is inflated with no parent, because the dialog
                                    // builder attaches it through setView.
                                    View dialogView = getLayoutInflater().inflate(R.layout.dialogue_box_emp_profile, null);

                                    Button idOkButton = (Button) dialogView.findViewById(R.id.idOkButton);
                                    EditText idEditTextAddress = (EditText) dialogView.findViewById(R.id.idEditTextAddress);
                                    EditText idEditTextCompanyOverview = (EditText) dialogView.findViewById(R.id.idEditTextCompanyOverview);

                                    dialogBuilder.setView(dialogView);
                                    final AlertDialog alertDialog = dialogBuilder.create();
                                    alertDialog.show();

                                    // The dialog is prefilled from the captured values, and each
                                    // click builds a new dialog, so closing it without OK discards
                                    // the edits.
                                    idEditTextAddress.setText(address);
                                    idEditTextCompanyOverview.setText(company_description);

                                    idOkButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String newAddress = idEditTextAddress.getText().toString();
                                            String newCompanyOverview = idEditTextCompanyOverview.getText().toString();
                                            // The dialog closes before the request starts, and
                                            // there is no progress indicator; if the update fails,
                                            // the edited text is lost with the dialog.
                                            alertDialog.dismiss();

                                            // Overview comes first, then address, matching the
                                            // parameter order of goToEmployerProfileUpdate.
                                            goToEmployerProfileUpdate(newCompanyOverview, newAddress);
                                        }
                                    });
                                }
                            });
                        } else {
                            String getError = new Utils().getErrorParse(jsonObject);
                            Toast.makeText(context, getError, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    private void goToEmployerProfileUpdate(String companyOverview, String companyAddress) {

        String androidID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        FirebaseInstanceIDService instanceIDService = new FirebaseInstanceIDService();
        String notificationToken = instanceIDService.getTokenCheckerId(context);

        // Sends the same six leading values as the fetch, followed by the overview and then the
        // address.
        Call<ResponseBody> call = apiInterface.employerProfileUpdate(
                Constant.definedIdentifier,
                "2",
                androidID,
                notificationToken,
                loginToken,
                Constant.appLanguage,
                companyOverview,
                companyAddress
        );
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        int status_code = jsonObject.getInt("status_code");
                        // On success the profile is fetched again rather than updated locally, so
                        // the displayed text reflects what the server returns.
                        if(status_code == 200) {
                            main_relative.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "Successfully updated", Toast.LENGTH_SHORT).show();
                            // The flag is set before the re-fetch, so it is already "1" even if
                            // that fetch fails.
                            flag = "1";
                            goToEmployerProfileEditForm();
                        } else {
                            String getError = new Utils().getErrorParse(jsonObject);
                            Toast.makeText(context, getError, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        // Unlike the fetch, a non-2xx update shows its HTTP code; for example, a
                        // 500 reply shows "Update failed (500)".
                        Toast.makeText(context, "Update failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Errors while reading or parsing the body are only logged, and the user gets
                    // no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network or conversion failure, the throwable's message is shown as a toast
                // and apiError gets its default values.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

}
