/*
 * Runs the sign-up screen: the user picks job seeker or employer, fills the form, and the activity
 * checks it, posts it to the registration endpoint and, on success, logs in with the same user
 * name and password and opens the home screen for the returned role. On creation it wires the
 * views and starts two asynchronous requests that fill the industry, job category and mobile
 * country lists. The role radio buttons and those response handlers both build the spinners, so
 * the lists show whether the user chooses a role before or after the data arrives. Listeners store
 * the user's choices in fields that attemptRegistration reads later. A job seeker can instead sign
 * in through Facebook, whose profile is handed to GlobalFacebookLoginActivity.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.login.LoginResponse;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;
import com.torsavio.nrbjobs.utility.Tools;
import com.torsavio.nrbjobs.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the form state in fields shared by the click listeners, spinner listeners and network
 * callbacks. Retrofit delivers its callbacks on the main thread on Android, so those callbacks can
 * touch the views and these fields directly.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    Button buttonCreateAccount;

    EditText idEditTextCompanyName,editTextFirstName,idEditTextLastName,editTextEmail,idEditTextMobileNo,editTextUserName,editTextPassword;
    RadioGroup radioGroup,idRadioGroup1;
    RadioButton radioButtonJobSeeker,radioButtonEmployer,idRadioLocal,idRadioForeign;
    RelativeLayout idRelaSpinner,idRelaSpinner1,idRLCompany;

    Spinner idSpinner,idSpinnerCtgInd,idSpinnerMobileCountry;

    RetrofitAPIInterface apiInterface;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIError apiError;
    MySnackbarDesign mySnackbarDesign;
    ProgressDialog progressDialog;

    TextView or,registrationAnAccount,signUpWith,regIamIcon,regIamIcon1,idFAMobileNo,idFACompany,idFAUserName;
    TextView regMyEmailIdIcon,regPasswordIcon;

    Typeface iconFont;
    /**
     * "0" means no job seeker category has been chosen, and attemptRegistration refuses a job
     * seeker in that state. The experience spinner sets it to "8", "77" or "9", and the employer
     * button sets it to "6".
     */
    String role_id="0";
    /**
     * type holds the label picked in the shared category/industry spinner and typeKey the server
     * key at the same position. attemptRegistration compares type with the placeholder labels to
     * tell whether a real entry was chosen.
     */
    String type,typeKey,emptype,strCompanyName,usertype;

    /**
     * Each key list runs parallel to its label list, so index i in one matches index i in the
     * other. Index 0 holds the placeholder label with key "0".
     */
    ArrayList<String>  companyIndustryTypeKeyArrayList;
    ArrayList<String>  jobCategoriesKeyArrayList;
    ArrayList<String>  companyIndustryTypeArrayList;
    ArrayList<String>  jobCategoriesArrayList;
    /**
     * These two lists are filled only from the mobile_countries response. The code list holds the
     * JSON values shown in the spinner, and the hint list holds the matching JSON keys.
     */
    ArrayList<String>  mobileCountryNameHintArrayList;
    ArrayList<String>  mobileCountryNameCodeArrayList;

    String countryNameHint,countryNameCode;

    ImageButton fbLogo,gmailLogo,linkedInLogo;

    /**
     * Read once in onCreate, so a Facebook login made later in this activity does not change
     * isLoggedIn.
     */
    AccessToken accessToken;
    boolean isLoggedIn;

    /**
     * Receives the Facebook login result. onActivityResult must forward results here, or the
     * registered callback never runs.
     */
    CallbackManager callbackManager;


    /**
     * Wires every view and listener before starting the two list requests. The requests' callbacks
     * use the spinners and radio buttons, so those views must be bound first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        context=this;
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);


        buttonCreateAccount = (Button) findViewById(R.id.idBtnCreateAccount);
        buttonCreateAccount.setOnClickListener(this);

        fbLogo= (ImageButton) findViewById(R.id.fbLogo);
        fbLogo.setOnClickListener(this);

        gmailLogo= (ImageButton) findViewById(R.id.gmailLogo);
        gmailLogo.setOnClickListener(this);

        linkedInLogo= (ImageButton) findViewById(R.id.linkedInLogo);
        linkedInLogo.setOnClickListener(this);

        registrationAnAccount= (TextView) findViewById(R.id.registrationAnAccount);
        registrationAnAccount.setOnClickListener(this);

        idEditTextCompanyName = (EditText) findViewById(R.id.idEditTextCompanyName);
        editTextFirstName = (EditText) findViewById(R.id.idEditTextFirstName);
        idEditTextLastName = (EditText) findViewById(R.id.idEditTextLastName);
        editTextEmail = (EditText) findViewById(R.id.idEditTextEmail);
        idEditTextMobileNo = (EditText) findViewById(R.id.idEditTextMobileNo);
        editTextUserName = (EditText) findViewById(R.id.idEditTextUserName);
        editTextPassword = (EditText) findViewById(R.id.idEditTextPassword);
        radioGroup = (RadioGroup) findViewById(R.id.idRadioGroup);
        radioButtonJobSeeker  = (RadioButton) findViewById(R.id.idRadioJobSeeker);
        radioButtonEmployer = (RadioButton) findViewById(R.id.idRadioEmployer);

        idRadioGroup1=(RadioGroup) findViewById(R.id.idRadioGroup1);
        idRadioLocal = (RadioButton) findViewById(R.id.idRadioLocal);
        idRadioForeign = (RadioButton) findViewById(R.id.idRadioForeign);

        idRelaSpinner = (RelativeLayout) findViewById(R.id.idRelaSpinner);
        idRelaSpinner1 = (RelativeLayout) findViewById(R.id.idRelaSpinner1);
        idSpinnerCtgInd = (Spinner) findViewById(R.id.idSpinnerCtgInd);
        idSpinnerMobileCountry = (Spinner) findViewById(R.id.idSpinnerMobileCountry);
        // The category spinner row, company field and local/foreign group stay hidden until a role
        // button is clicked. The role click then shows the parts that role needs.
        idRelaSpinner.setVisibility(View.GONE);
        idRLCompany= (RelativeLayout) findViewById(R.id.idRLCompany);
        idRLCompany.setVisibility(View.GONE);
        idRadioGroup1.setVisibility(View.GONE);

        // Each icon TextView below gets an icon string resource and this typeface, so the glyph is
        // drawn from the icon font.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        // Stores the SharedPreferences editor in a field; goToLoginTask writes the login session
        // through it after a successful login.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.apply();


        regIamIcon = (TextView)findViewById(R.id.regIamIcon);
        regIamIcon.setText(context.getResources().getString(R.string.fa_profile_pic));
        regIamIcon.setTypeface(iconFont);

        regIamIcon1 = (TextView)findViewById(R.id.regIamIcon1);
        regIamIcon1.setText(context.getResources().getString(R.string.fa_profile_pic));
        regIamIcon1.setTypeface(iconFont);

        idFAMobileNo = (TextView)findViewById(R.id.idFAMobileNo);
        idFAMobileNo.setText(context.getResources().getString(R.string.l_mobile_number));
        idFAMobileNo.setTypeface(iconFont);

        idFACompany = (TextView)findViewById(R.id.idFACompany);
        idFACompany.setText(context.getResources().getString(R.string.fa_my_activities));
        idFACompany.setTypeface(iconFont);

        idFAUserName = (TextView)findViewById(R.id.idFAUserName);
        idFAUserName.setText(context.getResources().getString(R.string.signature_info_font_awesome));
        idFAUserName.setTypeface(iconFont);


        regMyEmailIdIcon = (TextView)findViewById(R.id.regMyEmailIdIcon);
        regMyEmailIdIcon.setText(context.getResources().getString(R.string.fa_email));
        regMyEmailIdIcon.setTypeface(iconFont);

        regPasswordIcon = (TextView)findViewById(R.id.regPasswordIcon);
        regPasswordIcon.setText(context.getResources().getString(R.string.fa_lock));
        regPasswordIcon.setTypeface(iconFont);


        /****************FB Login********************/
        callbackManager = CallbackManager.Factory.create();
        // isLoggedIn is true only when a current Facebook token exists and has not expired. The
        // fbLogo handler checks it to decide whether to start a new login.
        accessToken = AccessToken.getCurrentAccessToken();
        isLoggedIn = accessToken != null && !accessToken.isExpired();


        // Both requests are asynchronous. Until they answer, the category, industry and country
        // lists stay null, which is why the role handlers check for null before building spinners.
        goToGetCategoryIndustryLists();
        goToGetMobileCountries();

        // Switches the form to job seeker mode: shows the experience and category spinners, hides
        // the employer-only parts, and shows the Facebook button again in case the employer choice
        // hid it.
        radioButtonJobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usertype= "Jobseeker";
                idRelaSpinner.setVisibility(View.VISIBLE);
                idRLCompany.setVisibility(View.GONE);
                idRadioGroup1.setVisibility(View.GONE);
                // Rebuilds the experience spinner each time, so the role_id it maps is taken from
                // that spinner's current selection.
                setSpinnerDropDown();
                // The category list is null while goToGetCategoryIndustryLists has not answered.
                // In that case the response handler builds the spinner itself when it finds this
                // button checked.
                if (jobCategoriesArrayList != null) {
                    setSpinnerCategory();
                }
                fbLogo.setVisibility(View.VISIBLE);

            }
        });


        // Switches the form to employer mode. It hides the job seeker spinner row and shows the
        // company field and the local/foreign choice.
        radioButtonEmployer.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // goToLoginTask later sends a user whose returned role id is 6 to
             // EmployerHomeActivity.
             role_id= "6";
             usertype= "Employer";
             idRelaSpinner.setVisibility(View.GONE);
             idRadioGroup1.setVisibility(View.VISIBLE);
             idRLCompany.setVisibility(View.VISIBLE);
             // Facebook sign-up is offered only to job seekers, and onClick ignores fbLogo unless
             // the job seeker button is checked.
             fbLogo.setVisibility(View.GONE);
             if (companyIndustryTypeArrayList != null) {
                 // Puts industries into the same spinner the job seeker flow fills with
                 // categories. This replaces that spinner's adapter and listener, so type and
                 // typeKey then refer to industries.
                 setSpinnerIndustry();
             }
         }
        });

        /*************Employee Type***************/
        idRadioLocal.setOnClickListener(new View.OnClickListener() {
            // emptype is "1" for local and "2" for foreign and is sent unchanged with the
            // registration.
            @Override
            public void onClick(View v) {

                emptype="1";
                Log.d("TAG","Local employee");

            }
        });


        idRadioForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emptype="2";
                Log.d("TAG","Foreign employee");

            }
        });

        // Picks up a local/foreign button the layout may already have checked, since the click
        // listeners only run on a user click.
        if (idRadioLocal.isChecked()) {
            emptype="1";
        }
        else if(idRadioForeign.isChecked())
            emptype="2";



        }


    /**
     * Fills idSpinnerCtgInd with industries. The job seeker flow uses the same spinner for
     * categories, so whichever setter ran last decides what type and typeKey mean.
     */
    private void setSpinnerIndustry() {
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_selected, companyIndustryTypeArrayList);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // attaching data adapter to spinner
        idSpinnerCtgInd.setAdapter(dataAdapter);
        idSpinnerCtgInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Because the label and key lists are parallel, the same position gives both
                // values. Example: labels ["Please Select Industry","IT","Banking"] and keys
                // ["0","3","5"]; position 2 gives type "Banking" and typeKey "5".
                type = companyIndustryTypeArrayList.get(position);
                typeKey = companyIndustryTypeKeyArrayList.get(position);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Fills idSpinnerCtgInd with job categories, using the same pattern as setSpinnerIndustry but
     * reading the category lists. While index 0 is selected, type stays "Please Select Category",
     * and attemptRegistration blocks submission in that state.
     */
    private void setSpinnerCategory() {
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_selected, jobCategoriesArrayList);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // attaching data adapter to spinner
        idSpinnerCtgInd.setAdapter(dataAdapter);
        idSpinnerCtgInd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 gives the placeholder with key "0". Any higher position gives the
                // category label and its server key from the same index.
                type = jobCategoriesArrayList.get(position);
                typeKey = jobCategoriesKeyArrayList.get(position);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }


    /**
     * Builds the experience spinner from a fixed list of four labels. Each selection is turned
     * into role_id, which is sent to the server as roleID.
     */
    private void setSpinnerDropDown() {
        idSpinner =(Spinner) findViewById(R.id.idSpinner);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<>();
        categories.add("Please Select");
        categories.add("Experienced");
        categories.add("Fresh Graduate");
        categories.add("Internship");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_selected, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // attaching data adapter to spinner
        idSpinner.setAdapter(dataAdapter);
        idSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Map the job seeker category to its role id
                switch (position) {
                    // Position 0 is "Please Select" and maps back to "0", which
                    // attemptRegistration rejects. For example, choosing "Fresh Graduate"
                    // (position 2) sets role_id to "77".
                    case 0:
                        role_id="0";
                        break;
                    case 1:
                        role_id="8";
                        break;
                    case 2:
                        role_id="77";
                        break;
                    case 3:
                        role_id="9";
                        break;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Requests the mobile country list and binds it to idSpinnerMobileCountry. The selected pair
     * ends up in countryNameHint and countryNameCode, which goToRegistrationTask sends with the
     * form.
     */
    private void goToGetMobileCountries() {
        // Every request in this class sends the same device id, token, identifier, the constant
        // "2" and the app language as its leading arguments.
        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String device_token= new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> mobileCountries = apiInterface.getMobileCountries(Constant.definedIdentifier, "2", android_device_id, device_token,Constant.appLanguage);
        mobileCountries.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseMainString = response.body().string();
                        JSONObject object = new JSONObject(responseMainString);
                        int status_code = object.getInt("status_code");
                        // The body carries its own status_code apart from the HTTP status. An HTTP
                        // success with any status_code other than 200 takes the error branch
                        // below.
                        if (status_code==200)
                        {
                            JSONObject data = (JSONObject)object.get("data");
                            JSONObject mobileCountries = (JSONObject) data.get("mobile_countries");

                            mobileCountryNameHintArrayList = new ArrayList<>();
                            mobileCountryNameCodeArrayList = new ArrayList<>();


                            // Collects the JSON values in key order; the next loop collects the
                            // keys in a second pass.
                            Iterator mItrCode = mobileCountries.keys();
                            while(mItrCode.hasNext()) {
                                String key = (String)mItrCode.next();
                                mobileCountryNameCodeArrayList.add((String) mobileCountries.get(key));
                            }

                            // Iterates the same unmodified JSONObject again, so the keys come out
                            // in the same order as the first pass. That keeps position i in both
                            // lists pointing to the same entry.
                            Iterator mItrHint = mobileCountries.keys();
                            while(mItrHint.hasNext()) {
                                String key = (String)mItrHint.next();
                                mobileCountryNameHintArrayList.add(key);
                            }
                            // Creating adapter for spinner
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_selected, mobileCountryNameCodeArrayList);

                            // Drop down layout style
                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                            // attaching data adapter to spinner
                            idSpinnerMobileCountry.setAdapter(dataAdapter);
                            // Unlike the category and industry lists, this one has no placeholder.
                            // The first country is selected at the start, and both fields stay
                            // null until the spinner reports a selection.
                            idSpinnerMobileCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    countryNameHint = mobileCountryNameHintArrayList.get(position);
                                    countryNameCode = mobileCountryNameCodeArrayList.get(position);

                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {

                                }
                            });

                        }
                        else{

                            // Shows the server's own error text, taken from the response object by
                            // Utils.getErrorParse, in a snackbar for two seconds.
                            String message = Utils.getErrorParse(object);
                            mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), message,2000);
                            mySnackbarDesign.showSnackbar();
                        }
                    } else {
                        // For an HTTP error the parsed error is kept in apiError, but the user
                        // only sees the generic network message.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                // Runs when no HTTP response arrived, for example with no connection. It resets
                // apiError to its default and shows the internet error.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }


    /**
     * Requests the industry and job category lists in one call. It builds both pairs of parallel
     * lists and, if a role is already checked, fills the shared spinner for that role.
     */
    private void goToGetCategoryIndustryLists() {

        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String device_token= new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> categoriesKeyArrayList = apiInterface.getCategoryIndustryLists(Constant.definedIdentifier, "2", android_device_id, device_token,Constant.appLanguage);
        categoriesKeyArrayList.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseMainString = response.body().string();

                        JSONObject object = new JSONObject(responseMainString);
                        int status_code = object.getInt("status_code");
                        object.getString("message");
                        if (status_code==200){

                            JSONObject data = (JSONObject)object.get("data");

                            JSONObject industries = (JSONObject) data.get("industries");
                            JSONObject categories = (JSONObject) data.get("categories");


                            companyIndustryTypeArrayList = new ArrayList<String>();
                            companyIndustryTypeKeyArrayList = new ArrayList<String>();

                            // The placeholder takes index 0 with key "0", so server entries start
                            // at index 1. The placeholder label is the exact text that
                            // attemptRegistration checks for an employer.
                            companyIndustryTypeArrayList.add(0, "Please Select Industry");
                            companyIndustryTypeKeyArrayList.add(0, "0");

                            // Two passes over the same keys keep the label and key lists aligned.
                            // Example: industries {"3":"IT","5":"Banking"} gives labels
                            // [placeholder,"IT","Banking"] and keys ["0","3","5"].
                            Iterator mItrCode = industries.keys();
                            while(mItrCode.hasNext()) {
                                String key = (String)mItrCode.next();
                                companyIndustryTypeArrayList.add((String) industries.get(key));
                            }

                            Iterator mItrHint = industries.keys();
                            while(mItrHint.hasNext()) {
                                String key = (String)mItrHint.next();
                                companyIndustryTypeKeyArrayList.add(key);
                            }

                            jobCategoriesArrayList = new ArrayList<String>();
                            jobCategoriesKeyArrayList = new ArrayList<String>();

                            // Same placeholder scheme as the industries. attemptRegistration
                            // checks this label to block a job seeker who has not picked a
                            // category.
                            jobCategoriesArrayList.add(0, "Please Select Category");
                            jobCategoriesKeyArrayList.add(0, "0");


                            Iterator mItrCodeC = categories.keys();
                            while(mItrCodeC.hasNext()) {
                                String key = (String)mItrCodeC.next();
                                jobCategoriesArrayList.add((String) categories.get(key));
                            }

                            Iterator mItrHintT = categories.keys();
                            while(mItrHintT.hasNext()) {
                                String key = (String)mItrHintT.next();
                                jobCategoriesKeyArrayList.add(key);
                            }

                            // Covers a role chosen before this response arrived, when the click
                            // handler skipped the spinner because the lists were still null. The
                            // job seeker branch also redoes that click's visibility changes and
                            // experience spinner.
                            if (radioButtonJobSeeker.isChecked()) {
                                usertype = "Jobseeker";
                                idRelaSpinner.setVisibility(View.VISIBLE);
                                idRLCompany.setVisibility(View.GONE);
                                idRadioGroup1.setVisibility(View.GONE);
                                setSpinnerDropDown();
                                setSpinnerCategory();
                            } else if (radioButtonEmployer.isChecked()) {
                                // The employer click already set the visibility, so only the
                                // industry spinner needs building here.
                                setSpinnerIndustry();
                            }

                        }else {
                            // A status_code other than 200 shows the parsed server message, and
                            // the lists stay null.
                            String message_1 = Utils.getErrorParse(object);
                            mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), message_1,2000);
                            mySnackbarDesign.showSnackbar();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }


    /**
     * Creates a new dialog on each call, dismissing one still shown. The field keeps the latest
     * one, and that is the one the request callbacks dismiss.
     */
    public void callProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }




    /**
     * The activity is the click listener for the create-account button, the three logo buttons and
     * the registrationAnAccount text. Only the create-account button and the Facebook logo are
     * acted on here.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.idBtnCreateAccount) {
                attemptRegistration();
        }


        if (view.getId() == R.id.fbLogo) {
            // Facebook sign-up works only in job seeker mode. With no role or the employer role
            // checked, the click does nothing.
            if(radioButtonJobSeeker.isChecked()) {
                // Uses the token state captured in onCreate. If a valid token already existed, no
                // login is started.
                if (isLoggedIn) {
                    mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Already Logged in", 1000);
                    mySnackbarDesign.showSnackbar();

                } else {
                    // Asks for the email and public_profile permissions, because loadUserProfile
                    // requests the email, name and id fields.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));

                    // The result comes back through onActivityResult into callbackManager, which
                    // then calls this callback. Cancel and error are ignored without any message
                    // to the user.
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            loadUserProfile(loginResult.getAccessToken());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException error) {
                        }
                    });
                }


            }
        }
    }

    /**
     * Forwards every activity result to the Facebook CallbackManager. Without this the login
     * callback registered in onClick would never fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the signed-in user's first name, last name, email and id from the Graph API. It
     * passes them, with a profile picture address built from the id, to
     * GlobalFacebookLoginActivity.
     */
    public void loadUserProfile(AccessToken newAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(newAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String first_name = object.getString("first_name");
                    String last_name = object.getString("last_name");
                    // getString throws JSONException if a field is missing, for example when the
                    // email permission was declined. In that case the catch below prints it and no
                    // activity starts.
                    String email = object.getString("email");
                    String id = object.getString("id");
                    // The picture address is the Graph host plus the user id and a large-picture
                    // path, joined with File.separator.
                    String image_url = "http://graph.facebook.com" + File.separator + id + File.separator + "picture?type=large";

                    Intent main = new Intent(context, GlobalFacebookLoginActivity.class);
                    main.putExtra("first_name", first_name);
                    main.putExtra("last_name", last_name);
                    main.putExtra("email", email);
                    main.putExtra("image_url", image_url);
                    startActivity(main);



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Limits the response to the four fields read in onCompleted. executeAsync delivers the
        // result to that callback later.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Walks the view tree recursively and gives every view that is not an EditText a touch
     * listener that hides the keyboard. Child views of each ViewGroup are visited, so nested
     * layouts are covered.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(RegistrationActivity.this);
                    // Returns false so the touch is not consumed, and the view still handles its
                    // own clicks and scrolling.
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
    /**
     * Hides the soft keyboard using the window token of the view that currently has focus in the
     * activity.
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }



    /**
     * Checks the form in a fixed order and flags only the first failing field. If the form passes,
     * it checks the role choices and then shows the progress dialog and starts the registration
     * request.
     */
    private void attemptRegistration() {

        // Reset errors.
        editTextFirstName.setError(null);
        idEditTextLastName.setError(null);
        editTextEmail.setError(null);
        idEditTextMobileNo.setError(null);
        editTextUserName.setError(null);
        editTextPassword.setError(null);

        // Store values at the time of the registration attempt.
        String firstName = editTextFirstName.getText().toString().trim();
        String lastName = idEditTextLastName.getText().toString().trim();
        // Email, mobile number, user name and password are not trimmed, unlike the names.
        // Surrounding spaces count toward the length checks and are sent as typed.
        String email = editTextEmail.getText().toString();
        String mobileNo = idEditTextMobileNo.getText().toString();
        String userName = editTextUserName.getText().toString();
        String password = editTextPassword.getText().toString();


        boolean cancel = false;
        View focusView = null;

        // Employers must give a company name, while the first and last name are checked only for
        // other user types. With usertype still null, a user who has not clicked a role goes
        // through the name checks.
        if ("Employer".equals(usertype)){
            idEditTextCompanyName.setError(null);
            strCompanyName = idEditTextCompanyName.getText().toString().trim();

            if (TextUtils.isEmpty(strCompanyName)) {
                idEditTextCompanyName.setError(getString(R.string.error_field_required));
                focusView = idEditTextCompanyName;
                cancel = true;
            }

        }else if (TextUtils.isEmpty(firstName)) {
            editTextFirstName.setError(getString(R.string.error_field_required));
            focusView = editTextFirstName;
            cancel = true;
        }else if (TextUtils.isEmpty(lastName)) {
            idEditTextLastName.setError(getString(R.string.error_field_required));
            focusView = idEditTextLastName;
            cancel = true;

        }
        // Employers give a company name instead of first and last name; both roles go on from here.
        if (cancel) {
            // A field above is already flagged, so no other field is checked this time.
        } else if (TextUtils.isEmpty(email)) {
            editTextEmail.setError(getString(R.string.error_field_required));
            focusView = editTextEmail;
            cancel = true;

        }else if (TextUtils.isEmpty(mobileNo)) {
            idEditTextMobileNo.setError(getString(R.string.error_field_required));
            focusView = idEditTextMobileNo;
            cancel = true;

        } else if (mobileNo.length() < 8 ||  mobileNo.length() > 20) {
            // The accepted length is 8 to 20 characters inclusive. For example, "1234567" (7
            // characters) fails here, and "12345678" passes on to the user name check.
            idEditTextMobileNo.setError(getString(R.string.error_validate_mobile_no));
            focusView = idEditTextMobileNo;
            cancel = true;

        } else if (TextUtils.isEmpty(userName)) {
            editTextUserName.setError(getString(R.string.error_field_required));
            focusView = editTextUserName;
            cancel = true;

        } else if (!Tools.isEmailValid(email)) {
            // The email format is checked only after the user name. So with an empty user name and
            // a badly formed email, only the user name is flagged.
            editTextEmail.setError(getString(R.string.error_invalid_email));
            focusView = editTextEmail;
            cancel = true;

        }else if (TextUtils.isEmpty(password)) {
            editTextPassword.setError(getString(R.string.error_field_required));
            focusView = editTextPassword;
            cancel = true;

        } else if (password.length() < 6) {
            // A password must be 6 to 40 characters. "abc12" (5 characters) gets
            // error_invalid_password, and a 41-character password gets
            // error_invalid_password_large.
            editTextPassword.setError(getString(R.string.error_invalid_password));
            focusView = editTextPassword;
            cancel = true;

        } else if (password.length() > 40) {
            editTextPassword.setError(getString(R.string.error_invalid_password_large));
            focusView = editTextPassword;
            cancel = true;

        }

        // focusView is never null here, because every branch that sets cancel also sets focusView.
        if (cancel) {
            // There was an error; don't attempt registration and focus the first form field with an error.
            focusView.requestFocus();
        }  else if (!radioButtonJobSeeker.isChecked() && !radioButtonEmployer.isChecked())
        {
            // Reached when the form fields pass but neither role button is checked.
            Toast.makeText(context, "Select your role type, As a employer or job seeker", Toast.LENGTH_LONG).show();

        } else if (radioButtonJobSeeker.isChecked())
        {
            // role_id "0" means the experience spinner is on "Please Select", or the job seeker
            // button was clicked before any experience was chosen.
            if (role_id.equals("0"))
            {
                Toast.makeText(context, "Please select your job seeker category", Toast.LENGTH_LONG).show();
            }else if(type.equals("Please Select Category")){
                // Compares against the exact placeholder label the category spinner puts at index
                // 0.
                Toast.makeText(context, "Please select category", Toast.LENGTH_LONG).show();
            }
            else {
                // The dialog is shown before the request starts; the registration callbacks
                // dismiss it.
                callProgressDialog();
                goToRegistrationTask(strCompanyName, firstName, lastName, userName, email, mobileNo, password, role_id, usertype, emptype, typeKey);
            }


        }else if (radioButtonEmployer.isChecked()){
            // An employer passes only once a real industry is selected, not the placeholder at
            // index 0.
            if (type.equals("Please Select Industry")){
                Toast.makeText(context, "Please select industry", Toast.LENGTH_LONG).show();
            }
            else {
                callProgressDialog();
                goToRegistrationTask(strCompanyName, firstName, lastName, userName, email, mobileNo, password, role_id, usertype, emptype, typeKey);
            }
        }



    }

    /**
     * Sends the registration and, when the server answers with status_code 200, logs in with the
     * same user name and password so the user goes straight to a home screen.
     */
    private void goToRegistrationTask(final String companyName, final String firstName, final String lastName, final String userName, final String email, final String mobileNo, final String password, final String roleID, final String userType, final String emptype, final String typeKey) {

        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Besides the form values, the call sends the mobile country pair chosen in
        // idSpinnerMobileCountry; these are null if that spinner never reported a selection.
        Call<ResponseBody> apiCall = apiInterface.registration(Constant.definedIdentifier, "2", android_device_id, device_token,Constant.appLanguage,companyName, firstName, lastName, email, mobileNo, password, userName, roleID, userType, emptype, typeKey, countryNameCode, countryNameHint);

        apiCall.enqueue(new retrofit2.Callback<ResponseBody>() {

                            @Override
                            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {

                                        String responseMainString = response.body().string();

                                        JSONObject object = new JSONObject(responseMainString);
                                        int status_code = object.getInt("status_code");
                                        String message = object.getString("message");

                                        // Only status_code 200 counts as success, and only then is
                                        // the login started. The server's message is shown in both
                                        // cases.
                                        if (status_code == 200) {

                                            mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), message, 2000);
                                            mySnackbarDesign.showSnackbar();

                                            // Uses the values already checked and sent, so the
                                            // login matches the account just created.
                                            goToLoginTask(userName, password);


                                        } else{
                                            // Shows the server's parsed error text, for example
                                            // when a user name or email is rejected.
                                            String message_1 = Utils.getErrorParse(object);
                                            mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), message_1,2000);
                                            mySnackbarDesign.showSnackbar();
                                        }

                                    } else {
                                        apiError = RetrofitErrorUtils.parseError(response);
                                        Log.d("TAG", "Unsuccessful");
                                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Runs after every outcome of the try block, including the success
                                // path that has just queued the login request. goToLoginTask
                                // dismisses the same field again when it finishes.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // With no HTTP response, apiError is reset, the internet error is
                                // shown and the dialog is closed so the form can be submitted
                                // again.
                                apiError = new RetrofitAPIError();
                                apiError.defaultError();
                                Log.d("TAG", "API Response failed");
                                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                                call.cancel();
                                progressDialog.dismiss();
                            }
                        }
        );
    }




    /**
     * Logs in with the given user name and password and parses the reply into LoginResponse. On
     * success it saves the session and opens the home activity for the user's role.
     */
    private void goToLoginTask(final String userName, final String password) {
        Log.d("API","API Calling Started: ");

        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :"+android_device_id);

        final String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :"+device_token);


        // Uses the same leading device and app arguments as the other requests, followed by the
        // user name and password.
        Call<LoginResponse> call = apiInterface.login(Constant.definedIdentifier, "2", android_device_id, device_token,Constant.appLanguage,userName, password);

        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.d("TAG", "main response"+response);

                try {
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        Log.d("TAG", "Status code: "+loginResponse.getStatus_code());

                        if (loginResponse!=null){

                            int status_code = loginResponse.getStatus_code();

                            // A body status_code other than 200 shows a fixed invalid-credentials
                            // message instead of the server's text.
                            if (status_code == 200) {

                                mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), loginResponse.getMessage(), 1500);
                                mySnackbarDesign.showSnackbar();
                                Log.d("TAG", "data object: "+loginResponse.getData());
                                // The User object is stored in preferences as Gson JSON under
                                // "userObject", together with the token, an is_login flag of "1",
                                // and the user and role ids.
                                User userObj = loginResponse.getData().getUser();
                                Gson gson = new Gson();
                                String json = gson.toJson(userObj);
                                editor.putString("userObject", json);
                                editor.putString("loginToken", loginResponse.getToken());
                                editor.putString("is_login","1");
                                editor.putInt("user_id",userObj.getId());
                                editor.putInt("role_id",userObj.getRole_id());
                                // commit writes synchronously, so the values are on disk before
                                // the home activity started below can read them.
                                editor.commit();

                                Log.d("TAG","user object: "+userObj);
                                Log.d("TAG","role id: "+userObj.getRole_id());
                                // Role id 6 is the value the employer button sends, so those users
                                // go to EmployerHomeActivity. Every other role id, including the
                                // job seeker ids, goes to JobSeekerHomeActivity.
                                if (userObj.getRole_id()== 6 ){

                                    Intent intent=new Intent(context, EmployerHomeActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent=new Intent(context, JobSeekerHomeActivity.class);
                                    startActivity(intent);
                                }

                            }else {
                                mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Invalid username or password",2000);
                                mySnackbarDesign.showSnackbar();
                            }
                        }

                    } else {
                        // An HTTP error only logs and keeps the parsed error in apiError; the user
                        // gets no message on this path.
                        apiError=RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Login Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Closes the dialog after every onResponse outcome, including caught exceptions.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Closes the dialog first, then resets apiError and shows a short failure toast.
                progressDialog.dismiss();
                apiError= new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context,"failed",Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

}
