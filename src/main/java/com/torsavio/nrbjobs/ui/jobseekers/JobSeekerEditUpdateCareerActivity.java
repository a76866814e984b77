/*
 * Lets a job seeker add or edit the career section of their profile and sends it to the server.
 * onCreate reads the saved login token from shared preferences and binds the form. When the
 * launching intent's isEdit extra is not "0", it fills the text fields and radio buttons from the
 * CareerInformation passed in. The submit listener turns the checked radio buttons into values
 * held in fields, validates the text inputs and parses the salaries. It then hands everything to
 * goToJobSeekerAddCareer, which posts it asynchronously and closes the screen when the JSON body
 * reports status "200".
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.jobseekerprofile.CareerInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobSeekerEditUpdateCareerActivity extends AppCompatActivity {

    //variable for shared pref.
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    //Token Variable..
    String token = null, loginToken; // for keeping user token

    Context context; // create context
    RetrofitAPIInterface apiInterface; // create interface object
    RetrofitAPIError apiError;  // create API integration errors

    private ProgressDialog progressDialog;

    EditText idEdtObjective,idEdtSummery, idEdtPresentSalary, idEdtExpectedSalary;
    Button idBtnSubmit;

    RadioGroup idRadioGroupCarLev, idRadioGEmplTypeplType, idRadioGroupNoticePeriod;
    RadioButton  idRadioEntryLvl, idRadioMidLvl,idRadioTopLvl, idRadioFullTimne, idRadioPartTime,idRadioContractual ;
    RadioButton idRadio1_4Months, idRadioAsSoonPossible, idRadio4_12Months, idRadioOther;

    /**
     * Profile data received through the intent; it is read only in the edit branch of onCreate and
     * is never updated by a submit.
     */
    private CareerInformation careerInformation;


    //radio button action id
    String noticePeriodID = "";
    /**
     * carrLevel and empType hold the label text of the checked radio button, while noticePeriodID
     * holds a code string; each stays empty when nothing in its group was ever checked and keeps
     * its last value across submit clicks.
     */
    String carrLevel= "" ;
    String empType= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_edit_update_career);
        context = this;
        // The Retrofit service is built once per activity, and the single request in
        // goToJobSeekerAddCareer goes through it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        //Shered Pref value initialization..
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        // A missing token comes back as null, and string concatenation then turns loginToken into
        // the text "Bearer null" instead of failing here.
        token = pref.getString("loginToken", null);
        // commit the edits!
        editor.apply();
        //pass this token in every api..
        //this is for getting token..Use through process
        loginToken = "Bearer " + token;



        //toolbar
        Toolbar toolbar = findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(toolbar);
        // The toolbar stays visible, but its title is hidden.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        //initialization
        idEdtObjective= (EditText) findViewById(R.id.idEdtObjective);
        idEdtSummery = (EditText) findViewById(R.id.idEdtSummery);

        idRadioGroupCarLev= (RadioGroup)findViewById(R.id.idRadioGroupCarLev);
        idRadioGEmplTypeplType= (RadioGroup)findViewById(R.id.idRadioGEmplTypeplType);
        idRadioGroupNoticePeriod= (RadioGroup)findViewById(R.id.idRadioGroupNoticePeriod);

        idRadioEntryLvl= (RadioButton) findViewById(R.id.idRadioEntryLvl);
        idRadioMidLvl= (RadioButton) findViewById(R.id.idRadioMidLvl);
        idRadioTopLvl= (RadioButton) findViewById(R.id.idRadioTopLvl);
        idRadioFullTimne= (RadioButton) findViewById(R.id.idRadioFullTimne);
        idRadioPartTime= (RadioButton) findViewById(R.id.idRadioPartTime);
        idRadioContractual= (RadioButton) findViewById(R.id.idRadioContractual);

        idRadio1_4Months= (RadioButton) findViewById(R.id.idRadio1_4Months);
        idRadioAsSoonPossible= (RadioButton) findViewById(R.id.idRadioAsSoonPossible);
        idRadio4_12Months= (RadioButton) findViewById(R.id.idRadio4_12Months);
        idRadioOther= (RadioButton) findViewById(R.id.idRadioOther);

        idEdtPresentSalary = (EditText) findViewById(R.id.idEdtPresentSalary);
        idEdtExpectedSalary = (EditText) findViewById(R.id.idEdtExpectedSalary);

        idBtnSubmit= (Button) findViewById(R.id.idBtnSubmit);

        // The launching intent must carry extras with an isEdit string; if getExtras returns null
        // or isEdit is absent, the lines below throw.
        Intent bundle = getIntent();
        Bundle extras = bundle.getExtras();
        careerInformation = (CareerInformation) extras.getSerializable("careerInformation"); // use information for edit..

        // isEdit "0" means a new entry: the text fields are blanked, no radio button is checked
        // and careerInformation is not read. Any other value takes the edit branch, which needs
        // careerInformation to be non-null and its level, type and notice period to be non-null.
        if(extras.getString("isEdit").equals("0")){
            idEdtObjective.setText("");
            idEdtSummery.setText("");
            idEdtPresentSalary.setText("");
            idEdtExpectedSalary.setText("");
        }else {
            idEdtObjective.setText(careerInformation.getObjectives());
            idEdtSummery.setText(careerInformation.getCareerSummery());

            // Stored level and type strings are matched exactly against these literals; an
            // unrecognised value leaves its group unchecked.
            if(careerInformation.getCareerLevel().equals("Entry Level")){
                idRadioEntryLvl.setChecked(true);
            }
            else if(careerInformation.getCareerLevel().equals("Mid Level")){
                idRadioMidLvl.setChecked(true);
            }
            else if(careerInformation.getCareerLevel().equals("Top Level")){
                idRadioTopLvl.setChecked(true);
            }

            if(careerInformation.getEmploymentType().equals("Full Time")){
                idRadioFullTimne.setChecked(true);
            }
            else if(careerInformation.getEmploymentType().equals("Part Time")){
                idRadioPartTime.setChecked(true);
            }
            else if(careerInformation.getEmploymentType().equals("Contractual")){
                idRadioContractual.setChecked(true);
            }

            // Notice period is stored as a code, and each code maps to one button. The code is
            // also copied into noticePeriodID, so an untouched selection is resent as-is; for
            // example, a stored "12" checks idRadio4_12Months and sets noticePeriodID to "12".
            if(careerInformation.getNoticePeriod().equals("4")){
                idRadio1_4Months.setChecked(true);
                noticePeriodID = "4";

            }
            else if(careerInformation.getNoticePeriod().equals("1")){
                idRadioAsSoonPossible.setChecked(true);
                noticePeriodID = "1";
            }
            else if(careerInformation.getNoticePeriod().equals("12")){
                idRadio4_12Months.setChecked(true);
                noticePeriodID = "12";
            }
            else if(careerInformation.getNoticePeriod().equals("8")){
                idRadioOther.setChecked(true);
                noticePeriodID = "8";
            }

            // String.valueOf renders the stored salary as text, so a stored 45000 shows as
            // "45000".
            idEdtPresentSalary.setText(String.valueOf(careerInformation.getPresentSalary()));
            idEdtExpectedSalary.setText(String.valueOf(careerInformation.getExpectedSalary()));
        }


        //submit
        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset errors.
                idEdtObjective.setError(null);
                idEdtSummery.setError(null);

                idEdtPresentSalary.setError(null);
                idEdtExpectedSalary.setError(null);

                // Store values at the time of the edit attempt.
                String objectiveS = idEdtObjective.getText().toString().trim();
                String summeryS = idEdtSummery.getText().toString().trim();

                String salary1S = idEdtPresentSalary.getText().toString().trim();
                String salary2S = idEdtExpectedSalary.getText().toString().trim();


                //checking radio button value..

                // get selected radio button from radioGroup
                if(idRadioGroupCarLev.getCheckedRadioButtonId()!= -1) {
                    int selectedId = idRadioGroupCarLev.getCheckedRadioButtonId();

                    // take the text of the checked radio button
                    if (idRadioEntryLvl.isChecked()) {
                        carrLevel = idRadioEntryLvl.getText().toString();
                    } else if (idRadioMidLvl.isChecked()) {
                        carrLevel = idRadioMidLvl.getText().toString();
                    } else if (idRadioTopLvl.isChecked()) {
                        carrLevel = idRadioTopLvl.getText().toString();
                    }
                }

                if(idRadioGEmplTypeplType.getCheckedRadioButtonId()!= -1) {
                    int selectedId = idRadioGEmplTypeplType.getCheckedRadioButtonId();

                    // take the text of the checked radio button
                    if (idRadioFullTimne.isChecked()) {
                        empType = idRadioFullTimne.getText().toString();
                    } else if (idRadioPartTime.isChecked()) {
                        empType = idRadioPartTime.getText().toString();
                    } else if (idRadioContractual.isChecked()) {
                        empType = idRadioContractual.getText().toString();
                    }
                }

                // Unlike level and type, the notice period sends a code rather than the label,
                // using the same button-to-code mapping as the edit prefill.
                if(idRadioGroupNoticePeriod.getCheckedRadioButtonId()!= -1){
                    int selectedId = idRadioGroupNoticePeriod.getCheckedRadioButtonId();
                    if(idRadio1_4Months.isChecked()){
                        noticePeriodID = "4";
                    }
                    else if(idRadioAsSoonPossible.isChecked()){
                        noticePeriodID = "1";
                    }
                    else if(idRadio4_12Months.isChecked()){
                        noticePeriodID = "12";
                    }
                    else if(idRadioOther.isChecked()){
                        noticePeriodID = "8";
                    }

                }

                // Objective is checked before summary, so at most one of those two fields is
                // flagged per click.
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(objectiveS)) {
                    idEdtObjective.setError(getString(R.string.error_field_required));
                    focusView = idEdtObjective;
                    cancel = true;
                }
                else if (TextUtils.isEmpty(summeryS)) {
                    idEdtSummery.setError(getString(R.string.error_field_required));
                    focusView = idEdtSummery;
                    cancel = true;
                }

                // Salaries are optional, but a value longer than seven characters is rejected. For
                // digit-only input this keeps Integer.parseInt within int range, since the largest
                // accepted value is 9999999.
                if (!TextUtils.isEmpty(salary1S)) {
                    if(salary1S.length() > 7){
                        idEdtPresentSalary.setError(getString(R.string.error_salary_lenth));
                        focusView = idEdtPresentSalary;
                        cancel = true;
                    }
                }

                if (!TextUtils.isEmpty(salary2S)) {
                    if(salary2S.length() > 7){
                        idEdtExpectedSalary.setError(getString(R.string.error_salary_lenth));
                        focusView = idEdtExpectedSalary;
                        cancel = true;
                    }
                }


                if (cancel) {
                    // There was an error; don't attempt the update and focus the last
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    // An empty salary field is sent as 0.
                    int presentS=0;
                    int expectedS=0;


                    if(!salary1S.equals("")){
                         presentS=Integer.parseInt(salary1S);
                    }
                    if(!salary2S.equals("")){
                        expectedS=Integer.parseInt(salary2S);
                    }



                    // Arguments are passed by position, so this order must match
                    // goToJobSeekerAddCareer's parameters, where noticePeriod comes before
                    // employmentType.
                    goToJobSeekerAddCareer(objectiveS, summeryS, carrLevel, noticePeriodID, empType, presentS, expectedS);

                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }



    /*
     * Job seeker CV section..
     * */
    private void goToJobSeekerAddCareer( String objective, String summery, String careerLevel, String noticePeriod, String employmentType, int presentSalary, int expectedSalary ) {

        Call<ResponseBody> call;
        // The device id and token checker are fetched from FirebaseInstanceIDService on every
        // submit and travel with the bearer token as request credentials.
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context); // get device ID
        String tokenChecker = new FirebaseInstanceIDService().getTokenCheckerId(context); // fetching token checker

        // Constant.definedIdentifier, "2" and Constant.appLanguage are fixed leading arguments;
        // the form values follow in the interface's declared order.
        call = apiInterface.updateCareerInformation(
                Constant.definedIdentifier, "2", deviceId, tokenChecker,
                loginToken, Constant.appLanguage,
                objective, summery, careerLevel, noticePeriod, employmentType, presentSalary, expectedSalary
        );


        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the Toasts and onBackPressed below can touch the UI.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An HTTP success still carries an application status in the JSON body, and
                    // only the string "200" counts as success.
                    if (response.isSuccessful()) {
                        // string() consumes the response stream, so the body can be read only
                        // once.
                        String stringResponse = response.body().string();
                        //your code to work with the string response
                        JSONObject obj = new JSONObject(stringResponse);

                        String status_code = obj.getString("status_code");
                        String resMessage = obj.getString("message");

                        if (status_code.equals("200")) {
                            //your code to work with the success response
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
                            onBackPressed();

                        } else {
                            // On an application error, the errors object maps keys to messages.
                            // The messages are joined in iteration order, each with a leading
                            // space, so {"a":"Required","b":"Too long"} produces " Required Too
                            // long".
                            String errorMsg = "";
                            JSONObject errorObj = obj.getJSONObject("errors");
                            Iterator<?> keys = errorObj.keys();
                            while( keys.hasNext() ) {
                                String key = (String) keys.next();
                                errorMsg += " "+errorObj.getString(key);
                            }
                            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();

                        }

                    } else {
                        // Non-2xx responses are parsed into apiError and only logged here, and the
                        // screen stays open.
                        apiError = RetrofitErrorUtils.parseError(response); // catch response body
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or request failure, apiError is filled with default content and the
                // failure is only logged; the user sees no message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();

            }
        });

    }

}
