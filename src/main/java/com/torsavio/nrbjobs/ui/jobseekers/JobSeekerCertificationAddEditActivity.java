/*
 * Lets a job seeker add a new certification or edit an existing one. onCreate reads the saved
 * login token, binds the form and picks add or edit mode from the "isEdit" intent extra. Tapping
 * the date text opens a picker that starts on the current text, and the picker's listener writes
 * the chosen date back as yyyy-MM-dd. Submit reads the trimmed fields and sends them through the
 * add or update Retrofit call. A JSON status_code of "200" in the reply closes the screen through
 * onBackPressed. The mode flag, token and edited record are fixed in onCreate and read later by
 * the click handlers.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.jobseekerprofile.CertificationInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Tools;
import com.torsavio.nrbjobs.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerCertificationAddEditActivity extends AppCompatActivity {
    EditText
            idEdtCertificationName,
            idEdtInstituteName,
            idEdtDuration,
            idEdtLocation,
            idEdtDetailsOfCertifications;
    Button idBtnSubmit;
    TextView
            idTxtDateOfCertification;

    /**
     * Raw token as stored in preferences; loginToken below is the prefixed form that the API calls
     * actually receive.
     */
    String token = null;
    Context context;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    String loginToken;
    /**
     * Set only in edit mode, from the intent extra; its id identifies the record on update.
     */
    private CertificationInformation certificationInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_certification_add_edit);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preferences file is named by R.string.appPeference and opened in private mode; the
        // login token is kept there under the key "loginToken".
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.apply();
        token = pref.getString("loginToken", null);
        // Built once here and reused by both API calls, so a token saved after this screen opens
        // is not seen until the activity is created again.
        loginToken = "Bearer " + token;

        Toolbar myToolbar = findViewById(R.id.TrainingCertificationToolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idEdtCertificationName = findViewById(R.id.idEdtCertificationName);
        idEdtInstituteName = findViewById(R.id.idEdtInstituteName);
        idEdtDuration = findViewById(R.id.idEdtDuration);
        idEdtDetailsOfCertifications = findViewById(R.id.idEdtDetailsOfCertifications);
        idEdtLocation = findViewById(R.id.idEdtLocation);
        idBtnSubmit = findViewById(R.id.idBtnSubmit);
        idTxtDateOfCertification = findViewById(R.id.idTxtDateOfCertification);
        idTxtDateOfCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy MM dd");
                Calendar today = Calendar.getInstance();
                df.format(today.getTime());
                Date date = null;

                String dd = "" ,MM = "" ,yyyy = "";
                try {
                    // Only when the field already holds text is it parsed as yyyy-MM-dd and split
                    // into day, month and year strings, so the picker can reopen on the date
                    // chosen before.
                    if (idTxtDateOfCertification.length() > 0){
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(idTxtDateOfCertification.getText().toString());
                        dd = (String) DateFormat.format("dd", date); // 01-31
                        MM = (String) DateFormat.format("MM", date); // 01-12
                        yyyy = (String) DateFormat.format("yyyy", date);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }



                // These are the picker's defaults, so an empty field opens on today;
                // Calendar.MONTH is zero-based, matching what DatePickerDialog expects.
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog pickerFrom = new DatePickerDialog(
                        JobSeekerCertificationAddEditActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        onDateSetListenerFrom, year, month, day);
                // Caps the selectable range at today, so no later day can be picked.
                pickerFrom.getDatePicker().setMaxDate(today.getTimeInMillis());

                if (idTxtDateOfCertification.length() > 0){
                    // The text month is 1-based and the picker's is zero-based, so one is
                    // subtracted: "03" becomes 2.
                    pickerFrom.getDatePicker().updateDate(Integer.valueOf(yyyy), (Integer.valueOf(MM) - 1), Integer.valueOf(dd));
                }

                // ColorDrawable(0) is fully transparent, so only the Holo dialog content draws,
                // with no window background behind it.
                pickerFrom.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                pickerFrom.show();


            }
        });
        // Assigned after the click listener is registered, which works because the handler reads
        // this field at click time, and a click can only arrive after onCreate has returned.
        onDateSetListenerFrom = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Log.d("TAG", "onDateSet: dd/mm/yyy: " + (month + 1) + "/" + day + "/" + year);
                // The picker reports a zero-based month, so one is added, and single digits are
                // padded: month index 2 becomes "03" and day 7 becomes "07". This gives the
                // yyyy-MM-dd text that the click handler parses back.
                month = month + 1;
                String MonthString = String.valueOf(month);
                String DayString = String.valueOf(day);
                if (month < 10) {
                    MonthString = "0" + MonthString;
                }

                if (day < 10) {
                    DayString = "0" + DayString;
                }

                // yyyy-MM-dd
                String date = year + "-" + MonthString + "-" + DayString;

                Date currentDate = Calendar.getInstance().getTime();
                // Today is formatted in the same pattern and passed to Tools.CheckDates with the
                // chosen date; when that returns false the error_dob message is shown and the
                // field is cleared.
                String cDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);

                if (Tools.CheckDates(cDate, date, "yyyy-MM-dd")) {
                    idTxtDateOfCertification.setText(date);

                } else {
                    Toast.makeText(context, R.string.error_dob, Toast.LENGTH_LONG).show();
                    idTxtDateOfCertification.setText("");
                }
            }
        };


        // An "isEdit" value of "0" means add mode with blank fields; any other value expects a
        // CertificationInformation serializable under "certificationInformation".
        Bundle extras = getIntent().getExtras();
        String isAdd = extras.getString("isEdit");
        if (isAdd.equals("0")) {
            idEdtCertificationName.setText("");
            idEdtInstituteName.setText("");
            idEdtDuration.setText("");
            idEdtDetailsOfCertifications.setText("");
            idEdtLocation.setText("");
            idTxtDateOfCertification.setText("");
        } else {
            certificationInformation = (CertificationInformation) extras.getSerializable("certificationInformation");
            // Only the name gets an explicit null check here; the other fields are passed to
            // setText as returned.
            idEdtCertificationName.setText(certificationInformation.getCertificationName() == null ? "" : String.valueOf(certificationInformation.getCertificationName()));
            idEdtInstituteName.setText(certificationInformation.getCertificationFrom());
            idEdtDuration.setText(certificationInformation.getDuration());
            idEdtDetailsOfCertifications.setText(certificationInformation.getCertificationSummary());
            idEdtLocation.setText(certificationInformation.getLocation());
            String date;
            // A missing received date becomes "" before formatting; the text shown is what the
            // picker handler later tries to parse as yyyy-MM-dd.
            if (certificationInformation.getCertificationReceivedDate() == null) {
                date = "";
            } else {
                date = certificationInformation.getCertificationReceivedDate();
            }
            idTxtDateOfCertification.setText(Utils.conbDateFormat(date));
        }

        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String certification_name = idEdtCertificationName.getText().toString().trim();
                String certification_from = idEdtInstituteName.getText().toString().trim();
                String certification_summary = idEdtDetailsOfCertifications.getText().toString().trim();
                String duration = idEdtDuration.getText().toString().trim();
                String location = idEdtLocation.getText().toString().trim();
                // The date text is sent as it is, so it is empty when no date was ever chosen.
                String certification_received_date = idTxtDateOfCertification.getText().toString().trim();

                //Add
                if (isAdd.equals("0")) {
                    goToJobSeekerAddCertification(certification_name, certification_from, certification_received_date, certification_summary, duration, location);
                } else {
                    //Edit
                    goToJobSeekerUpdateCertification(certification_name, certification_from, certification_received_date, certification_summary, duration, location, certificationInformation.getId());
                }
            }
        });
    }

    private DatePickerDialog.OnDateSetListener onDateSetListenerFrom;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts a new certification. Both API methods take the same six form values, and the update
     * method adds the record id.
     */
    private void goToJobSeekerAddCertification(Object certification_name, String certification_from, String certification_received_date, String certification_summary, String duration, String location) {
        Log.d("API", "API Calling Started: ");

        // The device id and FCM token are looked up fresh on each call through
        // FirebaseInstanceIDService.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        Call<ResponseBody> call = null;
        // Arguments are positional and must follow the order declared in
        // RetrofitAPIInterface.addCertificationInformation; the header values match those sent by
        // the update call.
        call = apiInterface.addCertificationInformation(Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                loginToken,
                Constant.appLanguage,
                certification_name,
                certification_from,
                certification_received_date,
                certification_summary,
                duration,
                location
        );
        // enqueue runs the request asynchronously; the result arrives in onResponse or onFailure.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String strResult = response.body().string();
                        Log.d("Tag", "Main Response: " + strResult);
                        JSONObject jsonObject = new JSONObject(strResult);
                        // status_code is read as a string and compared with "200". The server's
                        // message is shown in both outcomes, but only success leaves the screen.
                        String status_code = jsonObject.getString("status_code");
                        String message = jsonObject.getString("message");
                        if (status_code.equals("200")) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            JobSeekerCertificationAddEditActivity.this.onBackPressed();
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The HTTP error body is parsed into apiError, but nothing is shown to the
                        // user, so the form stays open.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    // A JSONException, for instance a missing status_code or message key, ends
                    // here and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Error connecting to the server
                apiError = new RetrofitAPIError();
                // A connection failure also fills apiError with its default error and shows
                // nothing to the user.
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }

    /**
     * Same request flow as the add call, with the id of the record loaded in onCreate sent as the
     * last argument.
     */
    private void goToJobSeekerUpdateCertification(Object certification_name, String certification_from, String certification_received_date, String certification_summary, String duration, String location, int certification_id) {
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        Call<ResponseBody> call = null;
        call = apiInterface.updateCertificationInformation(Constant.definedIdentifier,
                "2", //Mobile_device_type as a Log_device_type
                android_device_id,//Mobile_device_id as a Log_device_id
                device_token,//FCM token value
                loginToken,//Login Token
                Constant.appLanguage,//Android Apps Language Version
                certification_name,
                certification_from,
                certification_received_date,
                certification_summary,
                duration,
                location,
                certification_id
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        //Data response handler
                        String strResult = response.body().string();

                        //json main object
                        JSONObject jsonObject = new JSONObject(strResult);
                        // Only a "200" code is handled: it shows a fixed "successful" toast and
                        // closes the screen; any other code gives no feedback.
                        String status_code = jsonObject.getString("status_code");
                        if (status_code.equals("200")) {
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();
                            JobSeekerCertificationAddEditActivity.this.onBackPressed();
                        }
                    } else {
                        // As in the add call, an HTTP error is parsed into apiError without any
                        // message to the user.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Error connecting to the server
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }
}
