/*
 * Screen for adding or editing one industry skill entry. The "isEdit" extra picks the mode: "0"
 * means add and starts with an empty field. Any other value means edit and fills the field from a
 * Serializable CategorySkillsInformation extra. The submit listener reads the trimmed text and
 * picks "s" or "u" according to the mode. A separate method sends a skills request with a given
 * section and shows the server's message as a toast.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.jobseekerprofile.CategorySkillsInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobSeekerIndustrySkillAddEditActivity extends AppCompatActivity {

    Context context;

    ProgressDialog progressDialog;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    String token = null, loginToken;

    EditText idEdtIndustrySkill;
    Button idBtnSubmit;

    /**
     * Set only in edit mode; stays null when isEdit is "0".
     */
    private CategorySkillsInformation categorySkillsInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_industry_skill_add_edit);

        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.apply();

        token = pref.getString("loginToken", null);
        // The same bearer scheme as the stored login token; a missing token still produces a
        // string here.
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idEdtIndustrySkill = findViewById(R.id.idEdtIndustrySkill);
        idBtnSubmit = findViewById(R.id.idBtnSubmit);

        final Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras containing "isEdit"; a missing bundle or key
        // throws here, before any view is filled in.
        final String isAdd = bundle.getString("isEdit");

        if (isAdd.equals("0")) {
            idEdtIndustrySkill.setText("");
        } else {
            // In edit mode this extra is required, since getSkills is called on it right after the
            // cast.
            categorySkillsInformation = (CategorySkillsInformation) bundle.getSerializable("categorySkillsInformation");

            idEdtIndustrySkill.setText(categorySkillsInformation.getSkills());
        }

        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String endDate;

                // Leading and trailing spaces are removed from the entry.
                String skillEntry = idEdtIndustrySkill.getText().toString().trim();

                // For example, isEdit "0" gives "s", while "1" or any other value gives "u".
                if (isAdd.equals("0"))
                    endDate ="s";
                else
                    endDate ="u";
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sends the skills request with the device and token identifiers, the bearer value and the app
     * language. It also passes the given section and a fixed "s" as the last argument, then
     * reports the server's message through a toast.
     */
    private void goToJobSeekerAddSkillsInformation(final String section) {
        Log.d("API", "API Calling Started: ");
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        // Prints the device ID to standard output in addition to the Log call above.
        System.out.println("android_device_id :" + androidDeviceID);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.addSkillsInformation(Constant.definedIdentifier, "2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, section, "s");
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response can be parsed
                    if (response.isSuccessful()) {
                        String mainResponse = response.body().string();

                        // Logs the full raw response body under the "Tag" tag.
                        Log.d("Tag", "Main Response: " + mainResponse);

                        JSONObject jsonObject = new JSONObject(mainResponse);

                        // getString turns a numeric JSON value into text, so a status_code of 200
                        // becomes "200" and matches the check below.
                        String code = jsonObject.getString("status_code");

                        String message = jsonObject.getString("message");

                        // Both branches show the same server message, so the user sees it whether
                        // or not the status is "200".
                        if (code.equals("200"))
                            Toast.makeText(JobSeekerIndustrySkillAddEditActivity.this.context, message, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(JobSeekerIndustrySkillAddEditActivity.this.context, message, Toast.LENGTH_LONG).show();
                    } else {
                        // An HTTP error is parsed into apiError and only logged; no toast appears.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    // A reply without "status_code" or "message" lands here, so no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network-level failure stores a default error and logs it without telling the
                // user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }
}
