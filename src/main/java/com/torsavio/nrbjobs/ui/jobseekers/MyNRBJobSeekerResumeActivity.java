/*
 * Shows the signed-in job seeker's resume and lets them replace their profile photo. setUpUI binds
 * the views and icon glyphs, wires the add and edit buttons that open the matching add-edit
 * screens with the drop-down data passed along, and then calls goToJobSeekerUpdateResume to fetch
 * the resume. Its callback hands the resume JSON to one set*InfoObj helper per section; each
 * helper fills its views or list, returns the parsed model and catches its own exceptions. setUpUI
 * runs from onCreate, onRestart and onResume, so every return to the screen rebinds everything and
 * fetches again. A photo change goes from selectImage to the camera or gallery, then to
 * onActivityResult, which stores the base64 JPEG in imgObj and the path in picturePath before
 * doProfileUpdate uploads it and writes the returned picture URL into the stored user JSON.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeCertificationInfoAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeEducationAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeJobExperienceAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeLanguageAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeTrainingInfoAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeViewListCategorySkillAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeViewListIndustrySkillAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.CareerInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.CategorySkillsInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.CertificationInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.EducationInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.EmploymentInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.IndustrySkillsInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.JobseekerResume;
import com.torsavio.nrbjobs.models.jobseekerprofile.LanguageInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.PersonalInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.Profile;
import com.torsavio.nrbjobs.models.jobseekerprofile.SkillListInfoModel;
import com.torsavio.nrbjobs.models.jobseekerprofile.TrainingInformation;
import com.torsavio.nrbjobs.models.login.User;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomImageClass;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.Tools;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity behind the resume screen. Nearly all of its state lives in view fields that setUpUI
 * looks up again on each call, plus a few models that the network callbacks fill in later on the
 * main thread.
 */
public class MyNRBJobSeekerResumeActivity extends AppCompatActivity {
    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    Intent GalIntent;

    /**
     * FontAwesome typeface loaded in setUpUI. Every icon TextView gets a glyph string from
     * resources and then this typeface; without it the glyph strings would render as plain
     * characters.
     */
    private Typeface iconFont;

    //shared preferences
    SharedPreferences pref;
    /**
     * Editor on the app preference file. It is used to rewrite the "userObject" JSON when the
     * education count or the profile picture URL changes, and each of those writes is committed
     * straight away.
     */
    SharedPreferences.Editor editor;

    /**
     * Raw login token read from preferences under "loginToken". It is kept only to log whether one
     * is present; requests use loginToken instead.
     */
    String token = null;
    /**
     * Authorization header value in the form "Bearer " + token, rebuilt on each setUpUI call and
     * sent with the resume fetch and the image upload.
     */
    String loginToken;

    //Progress dialog
    private ProgressDialog progressDialog;

    CardView idCardEmployment;
    /**
     * Container around the headline job role. setEmploymentInfoObj hides it when the first
     * employment entry has an empty designation and shows it otherwise.
     */
    LinearLayout idLenProfileTxt;

    RelativeLayout idRelativeEdit;
    RecyclerView recyclerView;

    RecyclerView idRecyclerViewCategorySkill;
    /**
     * Stays null until a resume with at least one category skill has been parsed. setSkillInfoObj
     * replaces it with a new adapter on every non-empty response.
     */
    MyNRBJobSeekerResumeViewListCategorySkillAdapter myNRBJobSeekerResumeViewListCategorySkillAdapter = null;

    RecyclerView idRecyclerViewIndustrySkill;
    MyNRBJobSeekerResumeViewListIndustrySkillAdapter myNRBJobSeekerResumeViewListIndustrySkillAdapter = null;

    RecyclerView idRecyclerViewJobExperience;
    RecyclerView idRecyclerViewLanguage;

    RecyclerView idTrainingRecyclerView;
    RecyclerView idRecyclerViewCertificateInfo;
    RecyclerView idRecyclerViewTrainingInfo;

    List<EducationInformation> educationInformationList;
    List<LanguageInformation> languageInformationList;
    /**
     * The category and industry skill lists are reset to empty lists in setUpUI and replaced with
     * freshly built lists whenever the response has entries. The same list object is handed to
     * skillListInfoModel and to the adapter, so both see the same data.
     */
    List<CategorySkillsInformation> categorySkillsInformationList;
    List<IndustrySkillsInformation> industrySkillsInformationList;
    List<EmploymentInformation> employmentInformationList;
    List<TrainingInformation> trainingInformationList;
    List<CertificationInformation> certificationInformationList;

    MyNRBJobSeekerResumeJobExperienceAdapter myNRBJobSeekerResumeJobExperienceAdapter;
    MyNRBJobSeekerResumeEducationAdapter myNRBJobSeekerResumeAdapter;
    MyNRBJobSeekerResumeLanguageAdapter myNRBJobSeekerResumeLanguageAdapter;
    MyNRBJobSeekerResumeTrainingInfoAdapter myNRBJobSeekerResumeTrainingInfoAdapter;
    MyNRBJobSeekerResumeCertificationInfoAdapter myNRBJobSeekerResumeCertificationInfoAdapter;

    /**
     * Icon labels. Each one shows a FontAwesome glyph; several "Edit" labels are switched to the
     * add glyph in setUpUI or in the section helpers, depending on whether data exists.
     */
    TextView idTxtPerInfoFontAwesome, idTxtJobExperienceFontAwesome, idTxtEducationFontAwesome,
            idTxtPerInfoEditFontAwesome, idTxtJobExperienceEditFontAwesome, idTxtEducationEditFontAwesome,
            idTxtUpdateImage,
            idTxtSkillsFontAwesome, idTxtLanguageFontAwesome,
            idTxtProfileFontAwesome, idTxtCareerFontAwesome,
            idTxtCareerEditFontAwesome, idTxtLangEditFontAwesome,
            idTxtCertificationFontAwesome, idTxtCertificationEditFontAwesome,
            idTxtCategorySkillsAddFontAwesome;

    TextView idFirstNameFontAwesome, idSecondNameFontAwesome,
            idWorkPhoneFontAwesome, idMobileFontAwesome, idDateOBFontAwesome, idGenderFontAwesome, idNIDFontAwesome;

    LinearLayout idLinearImageUpload;

    CircleImageView idImgJobSeekerProfileImage;
    /**
     * Text views filled by the section helpers. Each helper maps a JSON null or empty string to ""
     * before setting the text, so no literal "null" is shown.
     */
    TextView idTxtJobSeekerProfileName, idTxtJobSeekJobRole,
            idTxtJobSeekCareerObj, idTxtJobSeekCareerSummery, idTxtJobSeekCareerExpertise,
            idTxtFirstName, idTxtLastName, idTxtWorkPhone, idTxtCountryCode, idTxtMobile,
            idTxtDateOfBirth, idTxtGender, idTxtMaritalStat,
            idTxtNationality, idTxtNID, idTxtFatherName, idTxtMotherName, idTxtCountry,
            idTxtCategoryValue, idTxtEmploymentType, idTxtCareerLevel, idTxtNoticePeriod,
            idTxtPresentSalary, idTxtExpectedSalary;

    String permanent_country;
    String permanent_country_key;
    /**
     * Drop-down lookup tables received from the launching intent. They may be null. They resolve
     * country and category keys into labels and are forwarded to every add-edit screen.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList = null;
    /**
     * Category and industry skill lists handed to the category-skill screen. setUpUI recreates it
     * empty, and the skill helpers fill it only once the resume response arrives.
     */
    SkillListInfoModel skillListInfoModel = null;

    /**
     * Only sets the layout and delegates all setup to setUpUI, which onResume and onRestart also
     * call.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nrbjob_seeker_resume);

        setUpUI();
    }

    /**
     * Binds views, loads icons, wires click listeners and starts the resume fetch. It can run
     * several times over the activity's life, so each step must be idempotent: views are looked up
     * again, lists and models are replaced, and listeners are set again rather than stacked.
     */
    private void setUpUI() {
        context = this;
        //API Client
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Opens the app's private preference file by the name in R.string.appPeference. The same
        // file is read again below and by the upload and education code.
        pref = getApplicationContext().getSharedPreferences(context.getResources().
                getString(R.string.appPeference), MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();

        //get token from pref
        token = pref.getString("loginToken", null);
        editor.apply();
        // With token "abc" this gives "Bearer abc". The value is captured once per setUpUI call
        // and reused by later requests.
        loginToken = "Bearer " + token;

        // A fresh, empty model on each run. A tap on the category-skill add button before the
        // resume response arrives passes this empty model to the next screen.
        skillListInfoModel = new SkillListInfoModel();

        // Parcelable drop-down data from the intent that started this screen. It is not reloaded
        // here, so lookups depend on what the caller supplied.
        nrbJobsDropDownDataList = getIntent().getParcelableExtra("nrbJobsDropDownDataList");

        // Logs each country key and label in the drop-down data for debugging. It is skipped when
        // no data was passed.
        if (nrbJobsDropDownDataList != null) {
            for (Map.Entry<String, DropDownItem> entry : nrbJobsDropDownDataList.getCountriesLinkedHashMap().entrySet()) {
                Log.d("TAG", "industries key: " + entry.getKey());
                Log.d("TAG", "industries value: " + entry.getValue().getValue());
            }
        }

        //UI component initialization
        idCardEmployment = (CardView) findViewById(R.id.idCardEmployment);
        idLenProfileTxt = (LinearLayout) findViewById(R.id.idLenProfileTxt);
        idRelativeEdit = (RelativeLayout) findViewById(R.id.idRelativeEdit);
        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idRecyclerViewCategorySkill = (RecyclerView) findViewById(R.id.idRecyclerViewCategorySkill);
        idRecyclerViewIndustrySkill = (RecyclerView) findViewById(R.id.idRecyclerViewIndustrySkill);
        idRecyclerViewJobExperience = (RecyclerView) findViewById(R.id.idRecyclerViewJobExperience);
        idRecyclerViewLanguage = (RecyclerView) findViewById(R.id.idRecyclerViewLanguage);
        idRecyclerViewCertificateInfo = (RecyclerView) findViewById(R.id.idRecyclerViewCertificateInfo);

        // New empty lists on each run. Only the category and industry lists are read again later,
        // by the skill helpers.
        educationInformationList = new ArrayList<>();
        languageInformationList = new ArrayList<>();
        categorySkillsInformationList = new ArrayList<>();
        industrySkillsInformationList = new ArrayList<>();
        employmentInformationList = new ArrayList<>();
        trainingInformationList = new ArrayList<>();
        certificationInformationList = new ArrayList<>();

        idImgJobSeekerProfileImage = (CircleImageView) findViewById(R.id.idImgJobSeekerProfileImage);

        idTxtJobSeekerProfileName = (TextView) findViewById(R.id.idTxtJobSeekerProfileName);
        idTxtJobSeekJobRole = (TextView) findViewById(R.id.idTxtJobSeekJobRole);

        idTxtJobSeekCareerObj = (TextView) findViewById(R.id.idTxtJobSeekCareerObj);
        idTxtJobSeekCareerSummery = (TextView) findViewById(R.id.idTxtJobSeekCareerSummery);
        idTxtJobSeekCareerExpertise = (TextView) findViewById(R.id.idTxtJobSeekCareerExpertise);

        idTxtFirstName = (TextView) findViewById(R.id.idTxtFirstName);
        idTxtLastName = (TextView) findViewById(R.id.idTxtLastName);
        idTxtWorkPhone = (TextView) findViewById(R.id.idTxtWorkPhone);
        idTxtCountryCode = (TextView) findViewById(R.id.idTxtCountryCode);
        idTxtMobile = (TextView) findViewById(R.id.idTxtMobile);
        idTxtDateOfBirth = (TextView) findViewById(R.id.idTxtDateOfBirth);
        idTxtGender = (TextView) findViewById(R.id.idTxtGender);
        idTxtMaritalStat = (TextView) findViewById(R.id.idTxtMaritalStat);

        idTxtNationality = (TextView) findViewById(R.id.idTxtNationality);
        idTxtNID = (TextView) findViewById(R.id.idTxtNID);
        idTxtFatherName = (TextView) findViewById(R.id.idTxtFatherName);
        idTxtMotherName = (TextView) findViewById(R.id.idTxtMotherName);
        idTxtCountry = (TextView) findViewById(R.id.idTxtCountry);

        idTxtCategoryValue = (TextView) findViewById(R.id.idTxtCategoryValue);
        idTxtEmploymentType = (TextView) findViewById(R.id.idTxtEmploymentType);
        idTxtCareerLevel = (TextView) findViewById(R.id.idTxtCareerLevel);
        idTxtNoticePeriod = (TextView) findViewById(R.id.idTxtNoticePeriod);
        idTxtPresentSalary = (TextView) findViewById(R.id.idTxtPresentSalary);
        idTxtExpectedSalary = (TextView) findViewById(R.id.idTxtExpectedSalary);

        //Initially typeface GET method
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //Instantiate an instance of the SharedPreferences class
        pref = getApplicationContext().getSharedPreferences(context.getResources().
                getString(R.string.appPeference), MODE_PRIVATE); // 0 - for private mode

        editor = pref.edit();

        idLinearImageUpload = (LinearLayout) findViewById(R.id.idLinearImageUpload);
        idTxtUpdateImage = (TextView) findViewById(R.id.idTxtUpdateImage);
        // Pencil glyph on the photo upload area. The tap listener on idLinearImageUpload below
        // opens the photo picker.
        idTxtUpdateImage.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtUpdateImage.setTypeface(iconFont);

        idTxtProfileFontAwesome = (TextView) findViewById(R.id.idTxtProfileFontAwesome);
        idTxtProfileFontAwesome.setText(context.getResources().getString(R.string.fa_shopping_bag));
        idTxtProfileFontAwesome.setTypeface(iconFont);

        idTxtCareerFontAwesome = (TextView) findViewById(R.id.idTxtCareerFontAwesome);
        idTxtCareerFontAwesome.setText(context.getResources().getString(R.string.setting_font_awesome));
        idTxtCareerFontAwesome.setTypeface(iconFont);

        idTxtCareerEditFontAwesome = (TextView) findViewById(R.id.idTxtCareerEditFontAwesome);
        idTxtCareerEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtCareerEditFontAwesome.setTypeface(iconFont);

        idTxtJobExperienceFontAwesome = (TextView) findViewById(R.id.idTxtJobExperienceFontAwesome);
        idTxtJobExperienceFontAwesome.setText(context.getResources().getString(R.string.fa_shopping_bag));
        idTxtJobExperienceFontAwesome.setTypeface(iconFont);

        idTxtJobExperienceEditFontAwesome = (TextView) findViewById(R.id.idTxtJobExperienceEditFontAwesome);
        idTxtJobExperienceEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtJobExperienceEditFontAwesome.setTypeface(iconFont);

        idTxtEducationFontAwesome = (TextView) findViewById(R.id.idTxtEducationFontAwesome);
        idTxtEducationFontAwesome.setText(context.getResources().getString(R.string.education_font_awesome));
        idTxtEducationFontAwesome.setTypeface(iconFont);

        idTxtEducationEditFontAwesome = (TextView) findViewById(R.id.idTxtEducationEditFontAwesome);
        idTxtEducationEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtEducationEditFontAwesome.setTypeface(iconFont);

        idTxtLanguageFontAwesome = (TextView) findViewById(R.id.idTxtLanguageFontAwesome);
        idTxtLanguageFontAwesome.setText(context.getResources().getString(R.string.language_font_awesome));
        idTxtLanguageFontAwesome.setTypeface(iconFont);

        idTxtLangEditFontAwesome = (TextView) findViewById(R.id.idTxtLangEditFontAwesome);
        idTxtLangEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtLangEditFontAwesome.setTypeface(iconFont);

        idTxtSkillsFontAwesome = (TextView) findViewById(R.id.idTxtSkillsFontAwesome);
        idTxtSkillsFontAwesome.setText(context.getResources().getString(R.string.setting_font_awesome));
        idTxtSkillsFontAwesome.setTypeface(iconFont);

        idTxtPerInfoFontAwesome = (TextView) findViewById(R.id.idTxtPerInfoFontAwesome);
        idTxtPerInfoFontAwesome.setText(context.getResources().getString(R.string.personal_info_font_awesome));
        idTxtPerInfoFontAwesome.setTypeface(iconFont);

        // Reset to the edit glyph on each run. setProfileInfoObj turns it into the add glyph when
        // the profile section is empty, so a stale add glyph is not left behind after a profile
        // has been created.
        idTxtPerInfoEditFontAwesome = (TextView) findViewById(R.id.idTxtPerInfoEditFontAwesome);
        idTxtPerInfoEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtPerInfoEditFontAwesome.setTypeface(iconFont);

        idTxtCertificationFontAwesome = (TextView) findViewById(R.id.idTxtCertificationFontAwesome);
        idTxtCertificationFontAwesome.setText(context.getResources().getString(R.string.training_font_awesome));
        idTxtCertificationFontAwesome.setTypeface(iconFont);

        idTxtCertificationEditFontAwesome = (TextView) findViewById(R.id.idTxtCertificationEditFontAwesome);
        idTxtCertificationEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtCertificationEditFontAwesome.setTypeface(iconFont);

        idFirstNameFontAwesome = (TextView) findViewById(R.id.idFirstNameFontAwesome);
        idFirstNameFontAwesome.setText(context.getResources().getString(R.string.signature_info_font_awesome));
        idFirstNameFontAwesome.setTypeface(iconFont);

        idSecondNameFontAwesome = (TextView) findViewById(R.id.idSecondNameFontAwesome);
        idSecondNameFontAwesome.setText(context.getResources().getString(R.string.signature_info_font_awesome));
        idSecondNameFontAwesome.setTypeface(iconFont);

        idWorkPhoneFontAwesome = (TextView) findViewById(R.id.idWorkPhoneFontAwesome);
        idWorkPhoneFontAwesome.setText(context.getResources().getString(R.string.telephone_font_awesome));
        idWorkPhoneFontAwesome.setTypeface(iconFont);

        idMobileFontAwesome = (TextView) findViewById(R.id.idMobileFontAwesome);
        idMobileFontAwesome.setText(context.getResources().getString(R.string.fa_mobile_solid));
        idMobileFontAwesome.setTypeface(iconFont);

        idDateOBFontAwesome = (TextView) findViewById(R.id.idDateOBFontAwesome);
        idDateOBFontAwesome.setText(context.getResources().getString(R.string.calender_font_awesome));
        idDateOBFontAwesome.setTypeface(iconFont);

        idGenderFontAwesome = (TextView) findViewById(R.id.idGenderFontAwesome);
        idGenderFontAwesome.setText(context.getResources().getString(R.string.man_font_awesome));
        idGenderFontAwesome.setTypeface(iconFont);

        idNIDFontAwesome = (TextView) findViewById(R.id.idNIDFontAwesome);
        idNIDFontAwesome.setText(context.getResources().getString(R.string.id_card_font_awesome));
        idNIDFontAwesome.setTypeface(iconFont);

        // Replaces the edit glyph set a few lines above. The job experience header therefore
        // always shows the add glyph and always opens the screen in add mode.
        idTxtJobExperienceEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtJobExperienceEditFontAwesome.setTypeface(iconFont);
        idTxtJobExperienceEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), JobSeekerEmploymentInfoAddEditActivity.class);
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                // isEdit is passed as the string "0", not a boolean. The add-edit screens receive
                // it in this form for a new entry, while the career edit path sends "1".
                intent.putExtra("isEdit", "0");
                startActivity(intent);
            }
        });

        // As with job experience, the language header always shows the add glyph and opens an
        // empty language form.
        idTxtLangEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtLangEditFontAwesome.setTypeface(iconFont);
        idTxtLangEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), JobSeekerLanguageAddEditActivity.class);
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                intent.putExtra("isEdit", "0");
                startActivity(intent);
            }
        });

        // The education header likewise always adds. Existing entries are handled through the
        // education adapter, which receives the same drop-down data.
        idTxtEducationEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtEducationEditFontAwesome.setTypeface(iconFont);
        idTxtEducationEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), JobSeekerEducationInfoAddEditActivity.class);
                intent.putExtra("isEdit", "0");
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                startActivity(intent);
            }
        });

        // The certification header always adds; the certification list itself is shown by
        // setCertificationInfoObj.
        idTxtCertificationEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtCertificationEditFontAwesome.setTypeface(iconFont);
        idTxtCertificationEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), JobSeekerCertificationAddEditActivity.class);
                intent.putExtra("isEdit", "0");
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                startActivity(intent);
            }
        });

        idTxtCategorySkillsAddFontAwesome = (TextView) findViewById(R.id.idTxtCategorySkillsAddFontAwesome);
        idTxtCategorySkillsAddFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtCategorySkillsAddFontAwesome.setTypeface(iconFont);
        // Opens the category skill editor with both the drop-down data and the current skill
        // model. The model is filled only after the resume response, so its contents depend on
        // timing.
        idTxtCategorySkillsAddFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), JobSeekerCategorySkillAddEditActivity.class);
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                intent.putExtra("skillListInfoModel", skillListInfoModel);
                // The intent is started through startActivities with FLAG_ACTIVITY_NEW_TASK;
                // unlike the other buttons it does not use this activity's startActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});
            }
        });

        // A tap on the photo area opens the Take Photo / Choose from Gallery / Cancel dialog.
        idLinearImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Fetches the resume after every listener and view is in place. The callback writes into
        // the views bound above, so this call must stay last.
        goToJobSeekerUpdateResume();
    }

    /**
     * Runs the full setup again, which re-fetches the resume. Changes saved in an add-edit screen
     * therefore appear when the user comes back. After a fresh launch this follows the setup
     * already done in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        setUpUI();
    }

    /**
     * onRestart is followed by onResume, so coming back from a stopped state runs setUpUI in both
     * callbacks.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        setUpUI();
    }

    /**
     * Creates a new modal dialog on each call and keeps it in progressDialog. doProfileUpdate
     * dismisses that same instance on each of its outcomes, so the two must be called as a pair.
     */
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * super.onBackPressed finishes this activity, and the home screen is then started explicitly
     * instead of relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context, JobSeekerHomeActivity.class);
        startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        myNRBJobSeekerResumeViewListCategorySkillAdapter.notifyDataSetChanged();
        myNRBJobSeekerResumeViewListIndustrySkillAdapter.notifyDataSetChanged();
    }

    /**
     * Path of the last chosen or captured image. The camera branch sets it to test.jpg on external
     * storage; the gallery branch sets it to the MediaStore data path. doProfileUpdate reads it to
     * build the file name.
     */
    String picturePath;

    /**
     * Builds a three-option dialog. The click handler dispatches by comparing the option text, so
     * the labels in options must match the strings tested below exactly.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    // Without CAMERA permission it asks for CAMERA and WRITE_EXTERNAL_STORAGE
                    // together under request code 1 and returns. The camera opens later from
                    // onRequestPermissionsResult only if both are granted.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyNRBJobSeekerResumeActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        Log.d("TAG", "inside camera permission");
                    } else {
                        ClickImageFromCamera();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // The gallery path needs no runtime permission check here.
                    GetImageFromGallery();//for Gallery open
                } else if (options[item].equals("Cancel")) {
                    // Cancel only dismisses the dialog; picturePath and imgObj keep their previous
                    // values.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Starts the system camera with request code 1. onActivityResult treats code 1 as a camera
     * result and reads the bitmap from the "data" extra of the returned intent.
     */
    public void ClickImageFromCamera() {
        try {
            Intent CamIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Points at temp.jpg in the external storage root. Any exception, such as a missing
            // camera app, is only printed, and the user sees nothing.
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
            CamIntent.putExtra("data", uri);
            startActivityForResult(CamIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser over a pick action on external images with request code 2. The result URI is
     * resolved to a file path in onActivityResult.
     */
    public void GetImageFromGallery() {
        try {
            GalIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(GalIntent, "Select Image From Gallery"), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base64 text of the last JPEG-encoded image. It is set by both result branches and sent as
     * the image payload by doProfileUpdate.
     */
    String imgObj = null;

    /**
     * Compresses the bitmap to JPEG at quality 60 and returns it as Base64 text. Base64.DEFAULT
     * inserts line breaks into the output, and that text is sent unchanged.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Handles only request code 1, the camera permission request from selectImage. Other codes
     * fall through without any action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResult) {
        switch (requestCode) {
            case 1: {
                // Both the camera and the storage grant must be present. grantResult holds them in
                // the order they were requested, so index 0 is CAMERA and index 1 is storage.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED && grantResult[1] == PackageManager.PERMISSION_GRANTED) {
                    ClickImageFromCamera();
                } else {
                    Toast.makeText(context, "Your app will not have this permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Handles the photo results. Request code 1 is the camera and request code 2 the gallery. Both
     * set imgObj, show the image and set picturePath, fileName and extension, then start the
     * upload. Only RESULT_OK is processed, so a cancelled picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            String extension = "";
            if (resultCode == Activity.RESULT_OK) {
                String fileName = "";
                // The camera branch uses the bitmap from the "data" extra, encodes it to JPEG once
                // for the file written below and once more through getStringImage for the upload
                // text.
                if (requestCode == 1) {

                    Bitmap bitmap_one = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap_one.compress(Bitmap.CompressFormat.JPEG, 60, stream);

                    imgObj = getStringImage(bitmap_one);
                    idImgJobSeekerProfileImage.setImageBitmap(bitmap_one);

                    // The captured image is always written to test.jpg, so fileName is "test.jpg"
                    // and extension is "jpg", and the gallery format check below is not needed for
                    // this branch.
                    picturePath = Environment.getExternalStorageDirectory() + File.separator + "test.jpg";
                    File file = new File(picturePath);

                    fileName = file.getName();
                    extension = FilenameUtils.getExtension(fileName);

                    // createNewFile does nothing if test.jpg already exists; the FileOutputStream
                    // then overwrites the file with the new JPEG bytes. A write failure is only
                    // printed, and the upload still goes ahead.
                    try {
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());

                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == 2) {
                    // Resolves the picked URI to a file path through the MediaStore DATA column.
                    // The cursor is closed in finally even if the column lookup throws.
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = context.getContentResolver().query(selectedImageUri, projection, null, null, null);
                    try {
                        cursor.moveToFirst();
                        picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));

                        File file = new File(picturePath);
                        fileName = file.getName();
                        extension = FilenameUtils.getExtension(fileName);
                    } finally {
                        cursor.close();
                    }

                    // The extension is compared in lowercase, so "PNG" or "JPG" pass while "jpeg"
                    // or "webp" do not. For example "IMG_1.PNG" gives "png" and is accepted, but
                    // "photo.jpeg" shows the toast and returns before any upload starts.
                    if (extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("png")) {
                        // Decodes the picked image through CustomImageClass.decodeUri; that
                        // bitmap, not the original file, is Base64-encoded and shown in the
                        // profile view.
                        Bitmap bitmap = CustomImageClass.decodeUri(context, selectedImageUri, 200);
                        Log.d("TAG", "path of image from gallery......******************........." + picturePath);

                        imgObj = getStringImage(bitmap);
                        idImgJobSeekerProfileImage.setImageBitmap(bitmap);

                    } else {
                        Toast.makeText(context, "Image file format must be jpg and png", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Reached only for a successful result that was not rejected above. The dialog
                // must exist before doProfileUpdate runs, because every callback path in that
                // method dismisses it.
                callProgressDialog();
                doProfileUpdate(picturePath, fileName, extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the new profile photo. The file at picturePath is used only for its name; the image
     * itself goes as the Base64 text in imgObj together with the extension. On status 200 it shows
     * the message and copies the returned image URL into the stored user JSON.
     */
    private void doProfileUpdate(String picturePath, String fileNameSegments, final String extension) {
        Log.d("API", "API Calling Started: ");
        // Device id and push token are read again on each call and sent with the request as the
        // device fields.
        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        pref.getInt("user_id", 0);

        Log.d("TAG", "Auth Token present: " + (token != null));

        File file = new File(picturePath);
        final String fileNamee = file.getName();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("image_name", file.getName(), requestBody);

        try {
            // Arguments follow the order the interface declares: API key constant, the fixed
            // platform value "2", device id, device token, bearer header, language, then
            // extension, file name and Base64 payload.
            apiInterface.jobseekerImageUpload(
                    Constant.definedIdentifier,
                    "2",
                    android_device_id,
                    device_token,
                    loginToken,
                    Constant.appLanguage,
                    extension,
                    fileNamee,
                    imgObj
            ).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A successful HTTP response is read once as a string; the body can only
                        // be consumed a single time.
                        if (response.isSuccessful()) {
                            String apiResponse = response.body().string();
                            Log.d("TAG", "Image Upload response: " + apiResponse);
                            try {
                                JSONObject jsonObject = new JSONObject(apiResponse);
                                int status_code = jsonObject.getInt("status_code");
                                String message = jsonObject.getString("message");

                                // The server's own status_code decides success, separate from the
                                // HTTP status. A 2xx reply with a non-200 status_code goes to the
                                // error branch.
                                if (status_code == 200) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String jobseekerImgUrl = jsonObject1.getString("jobseekerImgUrl");

                                    // Reads the stored user JSON, replaces its picture URL and
                                    // commits it back. If no userObject is stored, Gson returns
                                    // null and the resulting exception is caught by the outer
                                    // handler, which still dismisses the dialog.
                                    Gson gson = new Gson();
                                    String jsonfromPref = pref.getString("userObject", "");
                                    User user = gson.fromJson(jsonfromPref, User.class);
                                    user.setPicture(jobseekerImgUrl);
                                    String json = gson.toJson(user);
                                    editor.putString("userObject", json);
                                    editor.commit();
                                } else {
                                    // Expects image_name, image_extension and image_data under
                                    // "errors" and joins them with spaces in one toast. If any of
                                    // the three is missing, the JSONException is caught and
                                    // nothing is shown.
                                    JSONObject jsonErrObj = jsonObject.getJSONObject("errors");
                                    String image_name = jsonErrObj.getString("image_name");
                                    String image_extension = jsonErrObj.getString("image_extension");
                                    String image_data = jsonErrObj.getString("image_data");
                                    Toast.makeText(context, image_name + " " + image_extension + " " + image_data, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Dismissed after the JSON handling in both the status-200 and the
                            // error case, and also after a caught JSONException.
                            progressDialog.dismiss();
                        } else {
                            // A non-2xx response is parsed into apiError, but the user only sees a
                            // generic "Unsuccessful" toast.
                            apiError = RetrofitErrorUtils.parseError(response);
                            Toast.makeText(context, "Unsuccessful", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }

                // Network-level failure: apiError is set to its default, the call is cancelled and
                // the dialog closes with no message to the user.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    apiError = new RetrofitAPIError();
                    apiError.defaultError();
                    call.cancel();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void fileUpload(final String path, final String extension) {
        Log.d("API", "API Calling Started: ");
        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        pref.getInt("user_id", 0);

        Log.d("TAG", "Auth Token present: " + (token != null));

        RequestQueue queue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.jobs-portal.example/jobseekerImageUpload.json",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TAG", "Server Response : " + response);

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status_code = jsonObject.getInt("status_code");
                                String message = jsonObject.getString("message");

                                if (status_code == 200) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                } else {
                                    JSONObject jsonErrObj = jsonObject.getJSONObject("errors");
                                    String image_name = jsonErrObj.getString("image_name");
                                    Toast.makeText(context, image_name, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof TimeoutError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_timeout));
                        } else if (error instanceof NoConnectionError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_internet));
                        } else if (error instanceof AuthFailureError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_auth));
                        } else if (error instanceof ServerError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_server));
                        } else if (error instanceof NetworkError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_network));
                        } else if (error instanceof ParseError) {
                            Log.e("ERROR", context.getResources().getString(R.string.error_parse));
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (imgObj != null) {
                    params.put("image_name", imgObj);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "multipart/form-data");

                headers.put("X-API-KEY", Constant.definedIdentifier);

                headers.put("X-DEVICE-PLATFORM", "2");

                headers.put("X-DEVICE-ID", android_device_id);

                headers.put("X-DEVICE-TOKEN", device_token);

                headers.put("Authorization", loginToken);

                headers.put("Accept-Language", Constant.appLanguage);
                return headers;
            }

        };

        queue.add(stringRequest);
    }

    /**
     * Requests the full resume with the same header set as the upload. On status 200 it passes the
     * JobseekerResume JSON section by section to the helper methods, which fill the views as they
     * parse. The assembled JobseekerResume stays local to the callback; the views and the skill
     * model are the lasting results.
     */
    private void goToJobSeekerUpdateResume() {
        final String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        final Call<ResponseBody> jobseekerResume = apiInterface.jobseekerResumeView(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                loginToken,
                Constant.appLanguage
        );

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // helpers can update views directly.
        jobseekerResume.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            int status_code = jsonObject.getInt("status_code");
                            String message = jsonObject.getString("message");
                            if (status_code == 200) {

                                JSONObject jsonObjData = jsonObject.getJSONObject("data");
                                JSONObject jsonObjResume = jsonObjData.getJSONObject("JobseekerResume");

                                JobseekerResume jobseekerResume = new JobseekerResume();

                                // Read before any helper runs. If TotalExperience is missing, the
                                // JSONException skips every section below and the screen keeps its
                                // old contents.
                                String totalExperience = jsonObjResume.getString("TotalExperience");
                                jobseekerResume.setTotalExperience(totalExperience);
                                idTxtJobSeekCareerExpertise.setText(totalExperience);



                                // Personal information runs first and sets the photo. Each helper
                                // catches its own exceptions, so one malformed section does not
                                // stop the sections after it.
                                jobseekerResume.setPersonalInformation(setPersonalInfoObj(jsonObjResume));
                                jobseekerResume.setCareerInformation(setCareerInfoObj(jsonObjResume));
                                jobseekerResume.setProfile(setProfileInfoObj(jsonObjResume));
                                jobseekerResume.setEducationInformation(setEducationInfoObj(jsonObjResume));
                                jobseekerResume.setLanguageInformation(setLanguageInfoObj(jsonObjResume));
                                jobseekerResume.setCategorySkillsInformation(setSkillInfoObj(jsonObjResume));
                                jobseekerResume.setIndustrySkillsInformation(setIndustrySkillInfoObj(jsonObjResume));
                                jobseekerResume.setEmploymentInformation(setEmploymentInfoObj(jsonObjResume));
                                jobseekerResume.setCertificationInformation(setCertificationInfoObj(jsonObjResume));

                            } else {
                                // A non-200 status_code shows the server's message and leaves the
                                // views as they were.
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An HTTP error is only logged; no toast is shown for a failed resume
                        // load.
                        apiError = RetrofitErrorUtils.parseError(response);

                        Log.d("TAG", "Unsuccessful");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On network failure apiError is set to its default and the call is cancelled without
            // any visible message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Fills the personal details card from the "Profile" object and returns the model. A non-empty
     * object fills every field and wires the edit button to send this profile. An empty object
     * switches the button to add mode. A missing key leaves the returned Profile empty and the
     * listener from an earlier run in place.
     */
    private Profile setProfileInfoObj(JSONObject jsonObjResume) {

        Profile profile = new Profile();
        try {
            JSONObject jsonObjProfile = jsonObjResume.getJSONObject("Profile");

            // An empty JSON object such as {} means the user has no profile yet; see the else
            // branch.
            if (jsonObjProfile.length() > 0) {

                int profileId = jsonObjProfile.getInt("id");
                profile.setId(profileId);


                // Android's org.json getString returns a JSON null as the text "null", so every
                // field here maps both "" and "null" to "" before it is stored or shown.
                String firstname = jsonObjProfile.getString("firstname");
                if (firstname.equals("") || firstname.equals("null")) {
                    firstname = "";
                }
                profile.setFirstname(firstname);
                idTxtFirstName.setText(firstname);


                String lastname = jsonObjProfile.getString("lastname");
                if (lastname.equals("") || lastname.equals("null")) {
                    lastname = "";
                }
                profile.setLastname(lastname);
                idTxtLastName.setText(lastname);

                // Joins the names for the headline. First "A" and last "B" give "A B", first "A"
                // with an empty last name gives "A", and two empty names clear the text.
                if (!firstname.equals("") && !lastname.equals("")) {
                    idTxtJobSeekerProfileName.setText(firstname + " " + lastname);
                } else if (!firstname.equals("") && lastname.equals("")) {
                    idTxtJobSeekerProfileName.setText(firstname);
                } else if (firstname.equals("") && !lastname.equals("")) {
                    idTxtJobSeekerProfileName.setText(lastname);
                } else if (firstname.equals("") && lastname.equals("")) {
                    idTxtJobSeekerProfileName.setText("");
                }

                String fathername = jsonObjProfile.getString("fathername");
                if (fathername.equals("") || fathername.equals("null")) {
                    fathername = "";
                }
                profile.setFathername(fathername);
                idTxtFatherName.setText(fathername);

                String mothername = jsonObjProfile.getString("mothername");
                if (mothername.equals("") || mothername.equals("null")) {
                    mothername = "";
                }
                profile.setMothername(mothername);
                idTxtMotherName.setText(mothername);

                String date_of_birth = jsonObjProfile.getString("date_of_birth");
                if (date_of_birth.equals("") || date_of_birth.equals("null")) {
                    date_of_birth = "";
                }
                profile.setDateOfBirth(date_of_birth);
                idTxtDateOfBirth.setText(date_of_birth);

                String gender = jsonObjProfile.getString("gender");
                if (gender.equals("") || gender.equals("null")) {
                    gender = "";
                }
                profile.setGender(gender);
                idTxtGender.setText(gender);

                String marital_status = jsonObjProfile.getString("marital_status");
                if (marital_status.equals("") || marital_status.equals("null")) {
                    marital_status = "";
                }
                profile.setMaritalStatus(marital_status);
                idTxtMaritalStat.setText(marital_status);

                String phone = jsonObjProfile.getString("phone");
                if (phone.equals("") || phone.equals("null")) {
                    phone = "";
                }
                profile.setPhone(phone);
                idTxtWorkPhone.setText(phone);

                String mobile_country = jsonObjProfile.getString("mobile_country");
                if (mobile_country.equals("") || mobile_country.equals("null")) {
                    mobile_country = "";
                }
                profile.setMobile_country(mobile_country);
                idTxtCountryCode.setText(mobile_country);

                String mobile_country_code = jsonObjProfile.getString("mobile_country_code");
                if (mobile_country_code.equals("") || mobile_country_code.equals("null")) {
                    mobile_country_code = "";
                }
                profile.setMobileCountryCode(mobile_country_code);

                String mobile_no = jsonObjProfile.getString("mobile_no");
                if (mobile_no.equals("") || mobile_no.equals("null")) {
                    mobile_no = "";
                }
                profile.setMobileNo(mobile_no);
                idTxtMobile.setText(mobile_no);

                String nid = jsonObjProfile.getString("nid");
                if (nid.equals("") || nid.equals("null")) {
                    nid = "";
                }
                profile.setNID(nid);
                idTxtNID.setText(nid);

                String nationality = jsonObjProfile.getString("nationality");
                if (nationality.equals("") || nationality.equals("null")) {
                    nationality = "";
                }
                profile.setNationality(nationality);
                idTxtNationality.setText(nationality);

                // The country key is trimmed but not null-mapped here, so the lookup below must
                // handle the text "null" itself.
                String permanentCountry = jsonObjProfile.getString("permanent_country_key").trim();
                profile.setPermanent_country(permanentCountry);
                Log.d("TAG", "permanent country: " + permanentCountry);

                // Resolves the key through the countries map. A missing key makes get return null,
                // and the resulting exception shows "NA"; a null drop-down list also ends in "NA".
                // An empty or "null" key clears the field instead.
                try {
                    if (!permanentCountry.equals("null") && !permanentCountry.equals("") && permanentCountry != null) {
                        DropDownItem dropDownItem = (DropDownItem) nrbJobsDropDownDataList.getCountriesLinkedHashMap().get(permanentCountry);
                        idTxtCountry.setText(dropDownItem.getValue());
                    } else {
                        idTxtCountry.setText("");
                    }
                } catch (Exception e) {
                    idTxtCountry.setText("NA");
                }

                // The permanent_country value is normalised the same way and stored on the profile
                // for the edit screen.
                String temp_present_country = jsonObjProfile.getString("permanent_country");
                if (temp_present_country.equals("null") || temp_present_country.equals("")) {
                    temp_present_country = "";
                }
                profile.setPermanent_country_key(temp_present_country);

                String job_category_id = jsonObjProfile.getString("job_category_id");
                if (job_category_id.equals("") || job_category_id.equals("null")) {
                    job_category_id = "";
                }
                // setJobCategoryId runs only after the label lookup succeeds, so an unknown
                // category id shows "NA" and leaves the profile's category id unset.
                try {
                    if (!job_category_id.equals("null") && !job_category_id.equals("") && job_category_id != null) {
                        DropDownItem dropDownItem = (DropDownItem) nrbJobsDropDownDataList.getCateLinkedHashMap().get(job_category_id);
                        idTxtCategoryValue.setText(dropDownItem.getValue());
                        profile.setJobCategoryId(job_category_id);
                    } else {
                        idTxtCategoryValue.setText("");
                    }
                } catch (Exception e) {
                    idTxtCategoryValue.setText("NA");
                }

                // The listener captures this call's profile object, so a tap sends the data from
                // the latest response. putSerializable requires Profile to be Serializable.
                idTxtPerInfoEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "Personal information", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("profile", profile);
                        Intent intent = new Intent(getApplicationContext(), JobSeekerProfileAddUpdateActivity.class);
                        intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            } else {
                // No profile yet: the button shows the add glyph and opens the profile screen with
                // only the drop-down data, without a profile extra.
                idTxtPerInfoEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
                idTxtPerInfoEditFontAwesome.setTypeface(iconFont);
                idTxtPerInfoEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), JobSeekerProfileAddUpdateActivity.class);
                        if (nrbJobsDropDownDataList != null) {
                            nrbJobsDropDownDataList.getIndusLinkedHashMap();
                        }
                        intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return profile;
    }

    /**
     * Parses the account-level details and sets the profile photo. It returns null if the
     * "PersonalInformation" section is missing, and a partly filled object if a later key is
     * missing.
     */
    private PersonalInformation setPersonalInfoObj(JSONObject jsonObjResume) {
        PersonalInformation personalInformation = null;
        try {
            JSONObject jsonObjPersonal = jsonObjResume.getJSONObject("PersonalInformation");

            personalInformation = new PersonalInformation();

            personalInformation.setId(jsonObjPersonal.getInt("id"));
            personalInformation.setEmail(jsonObjPersonal.getString("email"));
            personalInformation.setResumeCreated(jsonObjPersonal.getString("resume_created"));
            personalInformation.setResumeUpdatedOn(jsonObjPersonal.getString("resume_updated_on"));

            String imageName = jsonObjPersonal.getString("image_name");
            personalInformation.setImageName(imageName);
            // An image URL that is present and not "null" is loaded with Picasso, with the default
            // logo shown as the placeholder; otherwise the default logo is set directly.
            if (!imageName.equals("") && imageName != null && !imageName.equals("null")) {
                Picasso.get().load(imageName).placeholder(R.drawable.nj_default_logo).into(idImgJobSeekerProfileImage);
            } else {
                idImgJobSeekerProfileImage.setImageResource(R.drawable.nj_default_logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalInformation;
    }

    /**
     * Fills the career card from "CareerInformation" and wires its edit button. A non-empty object
     * opens the editor with this model and isEdit "1"; an empty object switches to the add glyph
     * and isEdit "0".
     */
    private CareerInformation setCareerInfoObj(JSONObject jsonObjResume) {

        CareerInformation careerInformation = new CareerInformation();
        try {
            JSONObject jsonObjCareer = jsonObjResume.getJSONObject("CareerInformation");

            if (jsonObjCareer.length() > 0) {
                String objective = jsonObjCareer.getString("objective");
                if (objective.equals("null") || objective.equals("")) {
                    objective = "";
                }
                careerInformation.setObjectives(objective);
                idTxtJobSeekCareerObj.setText(objective);

                String career_summery = jsonObjCareer.getString("career_summery");
                if (career_summery.equals("null") || career_summery.equals("")) {
                    career_summery = "";
                }
                careerInformation.setCareerSummery(career_summery);
                idTxtJobSeekCareerSummery.setText(career_summery);

                // job_role is kept on the model only; the headline role text comes from the first
                // employment entry instead.
                String job_role = jsonObjCareer.getString("job_role");
                if (job_role.equals("null") || job_role.equals("")) {
                    job_role = "";
                }
                careerInformation.setJobRole(job_role);

                String employment_type = jsonObjCareer.getString("employment_type");
                if (employment_type.equals("null") || employment_type.equals("")) {
                    employment_type = "";
                }
                careerInformation.setEmploymentType(employment_type);
                idTxtEmploymentType.setText(employment_type);

                String career_level = jsonObjCareer.getString("career_level");
                if (career_level.equals("null") || career_level.equals("")) {
                    career_level = "";
                }
                careerInformation.setCareerLevel(career_level);
                idTxtCareerLevel.setText(career_level);

                String notice_period = jsonObjCareer.getString("notice_period");
                if (notice_period.equals("null") || notice_period.equals("")) {
                    notice_period = "";
                }
                careerInformation.setNoticePeriod(notice_period);

                // Maps the stored notice period code to a label: "1", "4", "8" and "12" each have
                // their own text. Any other value, including "", shows an empty label while the
                // raw code stays on the model.
                String noiceperiodStr = "";
                if (notice_period.equals("1")) {
                    noiceperiodStr = "As soon as possible";
                } else if (notice_period.equals("4")) {
                    noiceperiodStr = "1 - 4 Months";
                } else if (notice_period.equals("8")) {
                    noiceperiodStr = "I am willingly wait for the right job";
                } else if (notice_period.equals("12")) {
                    noiceperiodStr = "4 - 12 Months";
                }
                idTxtNoticePeriod.setText(noiceperiodStr);

                // Each salary is read in its own try, so a missing key blanks only that line and
                // leaves the rest of the career card filled. A present value is prefixed with its
                // label, for example "Present Salary: 5000".
                try {
                    String present_salary = jsonObjCareer.getString("present_salary");
                    if (present_salary.equals("null") || present_salary.equals("")) {
                        present_salary = "";
                    }
                    careerInformation.setPresentSalary(present_salary);
                    idTxtPresentSalary.setText("Present Salary: " + present_salary);
                } catch (Exception e) {
                    idTxtPresentSalary.setText(String.valueOf(""));
                }

                try {
                    String expected_salary = jsonObjCareer.getString("expected_salary");
                    if (expected_salary.equals("null") || expected_salary.equals("")) {
                        expected_salary = "";
                    }
                    careerInformation.setExpectedSalary(expected_salary);
                    idTxtExpectedSalary.setText("Expected Salary: " + expected_salary);
                } catch (Exception e) {
                    idTxtExpectedSalary.setText(String.valueOf(""));
                }

                // The listener captures this call's careerInformation; it must be Serializable
                // because it is sent through putSerializable.
                idTxtCareerEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("careerInformation", careerInformation);
                        bundle.putString("isEdit", "1");
                        Intent intent = new Intent(getApplicationContext(), JobSeekerEditUpdateCareerActivity.class);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                });
            } else {
                // No career data: the edit glyph becomes the add glyph and the editor opens with
                // isEdit "0" and no model.
                idTxtCareerEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
                idTxtCareerEditFontAwesome.setTypeface(iconFont);
                idTxtCareerEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), JobSeekerEditUpdateCareerActivity.class);
                        intent.putExtra("isEdit", "0");
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return careerInformation;
    }

    /**
     * Parses the education array, stores its length on the stored user JSON and binds the
     * education list. The list is created before parsing, so a missing array yields an empty list
     * rather than null.
     */
    private List<EducationInformation> setEducationInfoObj(JSONObject jsonObjResume) {
        List<EducationInformation> educationInformationList1 = null;
        try {
            educationInformationList1 = new ArrayList<>();
            JSONArray jsonArrayEducation = jsonObjResume.getJSONArray("EducationInformation");

            // The education count is written into "userObject" before the entries are parsed. If
            // no user JSON is stored, Gson returns null, the exception is caught, and the
            // education list is not bound on that run.
            Gson gson = new Gson();
            String jsonfromPref = pref.getString("userObject", "");
            User user = gson.fromJson(jsonfromPref, User.class);
            user.setJobseeker_educations(jsonArrayEducation.length());
            String json = gson.toJson(user);
            editor.putString("userObject", json);
            editor.commit();

            // With an empty array the recycler view is cleared.
            if (jsonArrayEducation.length() > 0) {
                for (int i = 0; i < jsonArrayEducation.length(); i++) {

                    EducationInformation educationInformation = new EducationInformation();
                    JSONObject jsonObjEducation = jsonArrayEducation.getJSONObject(i);

                    educationInformation.setId(jsonObjEducation.getInt("id"));

                    //level_of_education
                    educationInformation.setLevel_of_education(Tools.isNullOrEmptyString(jsonObjEducation.getString("level_of_education")));

                    //institute_id
                    educationInformation.setInstitute_id(jsonObjEducation.getString("institute_id"));

                    //education_degree_id
                    educationInformation.setEducation_level_degree_id(jsonObjEducation.getString("education_level_degree_id"));

                    //subject_id
                    educationInformation.setSubject_id(jsonObjEducation.getString("subject_id"));

                    educationInformation.setPassingYear(jsonObjEducation.getString("passing_year"));
                    educationInformation.setResult(jsonObjEducation.getString("result"));
                    educationInformation.setResultoutof(jsonObjEducation.getString("resultoutof"));
                    educationInformation.setResulttype(jsonObjEducation.getString("resulttype"));
                    educationInformation.setDuration(jsonObjEducation.getString("duration"));

                    educationInformationList1.add(educationInformation);
                }

                // A new adapter is built on every fetch with this call's list and the drop-down
                // data used to resolve ids into labels.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                myNRBJobSeekerResumeAdapter = new MyNRBJobSeekerResumeEducationAdapter(context, educationInformationList1, nrbJobsDropDownDataList);
                recyclerView.setAdapter(myNRBJobSeekerResumeAdapter);
                myNRBJobSeekerResumeAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return educationInformationList1;
    }

    /**
     * Binds the language list. It returns null when the array is empty or missing, and the list is
     * cleared only for an empty array.
     */
    private List<LanguageInformation> setLanguageInfoObj(JSONObject jsonObjResume) {

        List<LanguageInformation> languageInformationList1 = null;
        try {
            JSONArray jsonArrayLanguage = jsonObjResume.getJSONArray("LanguageInformation");
            if (jsonArrayLanguage.length() > 0) {
                languageInformationList1 = new ArrayList<>();
                for (int i = 0; i < jsonArrayLanguage.length(); i++) {

                    JSONObject jsonObject = jsonArrayLanguage.getJSONObject(i);
                    LanguageInformation languageInformation = new LanguageInformation();
                    languageInformation.setId(jsonObject.getInt("id"));

                    languageInformation.setLanguage_id(jsonObject.getString("language_id"));

                    languageInformation.setLanguageName(jsonObject.getString("language_name"));
                    languageInformation.setReading(jsonObject.getString("reading"));
                    languageInformation.setWriting(jsonObject.getString("writing"));
                    languageInformation.setSpeaking(jsonObject.getString("speaking"));

                    languageInformationList1.add(languageInformation);

                }
                idRecyclerViewLanguage.setHasFixedSize(true);
                idRecyclerViewLanguage.setLayoutManager(new LinearLayoutManager(context));
                myNRBJobSeekerResumeLanguageAdapter = new MyNRBJobSeekerResumeLanguageAdapter(context, languageInformationList1, nrbJobsDropDownDataList);
                idRecyclerViewLanguage.setAdapter(myNRBJobSeekerResumeLanguageAdapter);
                myNRBJobSeekerResumeLanguageAdapter.notifyDataSetChanged();
            } else {
                idRecyclerViewLanguage.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languageInformationList1;
    }

    /**
     * Rebuilds the category skill list from the "skills" field of each entry and shares it with
     * skillListInfoModel, which the category-skill add button passes on.
     */
    private List<CategorySkillsInformation> setSkillInfoObj(JSONObject jsonObjResume) {
        try {
            JSONArray jsonArrayCategorySkills = jsonObjResume.getJSONArray("CategorySkillsInformation");

            if (jsonArrayCategorySkills.length() > 0) {
                // The old list is cleared before being replaced. If the response holds no skills,
                // the previous list and model stay, but the recycler view is emptied.
                categorySkillsInformationList.clear();
                categorySkillsInformationList = new ArrayList<>();
                for (int i = 0; i < jsonArrayCategorySkills.length(); i++) {

                    JSONObject jsonObjectCategorySkills = jsonArrayCategorySkills.getJSONObject(i);
                    CategorySkillsInformation categorySkillsInformation = new CategorySkillsInformation();
                    categorySkillsInformation.setSkills(jsonObjectCategorySkills.getString("skills"));

                    categorySkillsInformationList.add(categorySkillsInformation);
                }

                if (categorySkillsInformationList != null || categorySkillsInformationList.size() > 0) {
                    // The skill model is updated before the adapter is built, so the add screen
                    // and the visible list hold the same list object.
                    skillListInfoModel.setCategorySkillsInformationList(categorySkillsInformationList);

                    idRecyclerViewCategorySkill.setHasFixedSize(true);
                    idRecyclerViewCategorySkill.setLayoutManager(new LinearLayoutManager(context));
                    myNRBJobSeekerResumeViewListCategorySkillAdapter = new MyNRBJobSeekerResumeViewListCategorySkillAdapter(context, categorySkillsInformationList);
                    idRecyclerViewCategorySkill.setAdapter(myNRBJobSeekerResumeViewListCategorySkillAdapter);
                    myNRBJobSeekerResumeViewListCategorySkillAdapter.notifyDataSetChanged();
                }
            } else {
                idRecyclerViewCategorySkill.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return categorySkillsInformationList;
    }

    /**
     * Same flow as setSkillInfoObj, for the "IndustrySkillsInformation" array. The result is
     * stored in the industry field of skillListInfoModel and shown in the industry recycler view.
     */
    private List<IndustrySkillsInformation> setIndustrySkillInfoObj(JSONObject jsonObjResume) {
        try {
            JSONArray jsonArrayIndustrySkills = jsonObjResume.getJSONArray("IndustrySkillsInformation");

            if (jsonArrayIndustrySkills.length() > 0) {
                industrySkillsInformationList.clear();
                industrySkillsInformationList = new ArrayList<>();
                for (int i = 0; i < jsonArrayIndustrySkills.length(); i++) {

                    JSONObject jsonObjectIndustrySkills = jsonArrayIndustrySkills.getJSONObject(i);
                    IndustrySkillsInformation industrySkillsInformation = new IndustrySkillsInformation();
                    industrySkillsInformation.setSkills(jsonObjectIndustrySkills.getString("skills"));

                    industrySkillsInformationList.add(industrySkillsInformation);
                }

                if (industrySkillsInformationList != null || industrySkillsInformationList.size() > 0) {
                    skillListInfoModel.setIndustrySkillsInformationList(industrySkillsInformationList);

                    idRecyclerViewIndustrySkill.setHasFixedSize(true);
                    idRecyclerViewIndustrySkill.setLayoutManager(new LinearLayoutManager(context));
                    myNRBJobSeekerResumeViewListIndustrySkillAdapter = new MyNRBJobSeekerResumeViewListIndustrySkillAdapter(context, industrySkillsInformationList);
                    idRecyclerViewIndustrySkill.setAdapter(myNRBJobSeekerResumeViewListIndustrySkillAdapter);
                    myNRBJobSeekerResumeViewListIndustrySkillAdapter.notifyDataSetChanged();
                }
            } else {
                idRecyclerViewIndustrySkill.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return industrySkillsInformationList;
    }

    /**
     * Parses the employment history, shows the first entry's designation as the headline role and
     * binds the experience list. It returns null for an empty or missing array.
     */
    private List<EmploymentInformation> setEmploymentInfoObj(JSONObject jsonObjResume) {
        List<EmploymentInformation> employmentInformationList1 = null;
        try {
            JSONArray jsonArrayEmployment = jsonObjResume.getJSONArray("EmploymentInformation");
            if (jsonArrayEmployment.length() > 0) {
                employmentInformationList1 = new ArrayList<>();

                for (int i = 0; i < jsonArrayEmployment.length(); i++) {
                    JSONObject jsonObjectEmployment = jsonArrayEmployment.getJSONObject(i);
                    EmploymentInformation employmentInformation = new EmploymentInformation();
                    employmentInformation.setId(jsonObjectEmployment.getInt("id"));

                    employmentInformation.setIndustry_id(jsonObjectEmployment.getString("industry_id"));

                    String industryKey = jsonObjectEmployment.getString("position_designation");
                    employmentInformation.setPositionDesignation(industryKey);

                    // the first entry's designation is shown as the headline job role
                    if (i == 0) {
                        // An empty designation hides the role container, so no blank headline row
                        // is left on screen.
                        if (industryKey.equals("")) {
                            idLenProfileTxt.setVisibility(View.GONE);
                            idTxtJobSeekJobRole.setText("");
                        } else {
                            idLenProfileTxt.setVisibility(View.VISIBLE);
                            idTxtJobSeekJobRole.setText(industryKey);
                        }
                    }

                    employmentInformation.setCompanyName(jsonObjectEmployment.getString("company_name"));
                    employmentInformation.setDepartment(jsonObjectEmployment.getString("department"));
                    employmentInformation.setJobResponsibilities(jsonObjectEmployment.getString("job_responsibilities"));
                    employmentInformation.setJobDuration(jsonObjectEmployment.getString("job_duration"));
                    employmentInformation.setJob_duration_form(jsonObjectEmployment.getString("job_duration_form"));
                    employmentInformation.setJob_duration_to(jsonObjectEmployment.getString("job_duration_to"));
                    employmentInformation.setAreaOfExperience(jsonObjectEmployment.getString("area_of_experience"));
                    employmentInformation.setCompanyAddress(jsonObjectEmployment.getString("company_address"));
                    employmentInformation.setAchievement(jsonObjectEmployment.getString("achievement"));


                    employmentInformationList1.add(employmentInformation);
                }

                // The employment card is made visible whenever entries exist; the empty branch
                // below only detaches the adapter and leaves the card's visibility as it was.
                idCardEmployment.setVisibility(View.VISIBLE);
                idRecyclerViewJobExperience.setHasFixedSize(true);
                idRecyclerViewJobExperience.setLayoutManager(new LinearLayoutManager(context));
                myNRBJobSeekerResumeJobExperienceAdapter = new MyNRBJobSeekerResumeJobExperienceAdapter(context, employmentInformationList1, nrbJobsDropDownDataList);
                idRecyclerViewJobExperience.setAdapter(myNRBJobSeekerResumeJobExperienceAdapter);
                myNRBJobSeekerResumeJobExperienceAdapter.notifyDataSetChanged();
            } else {
                idRecyclerViewJobExperience.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return employmentInformationList1;
    }

    private List<TrainingInformation> setTrainingInfoObj(JSONObject jsonObjResume) {
        List<TrainingInformation> trainingInformationList1 = null;
        try {
            JSONArray jsonArrayTraining = jsonObjResume.getJSONArray("TrainingInformation");

            if (jsonArrayTraining.length() > 0) {
                trainingInformationList1 = new ArrayList<>();
                for (int i = 0; i < jsonArrayTraining.length(); i++) {

                    JSONObject jsonObjectTraining = jsonArrayTraining.getJSONObject(i);
                    TrainingInformation trainingInformation = new TrainingInformation();
                    trainingInformation.setCertification_name(jsonObjectTraining.getString("certification_name"));
                    trainingInformation.setCertification_from(jsonObjectTraining.getString("certification_from"));
                    trainingInformation.setCertification_received_date(jsonObjectTraining.getString("certification_received_date"));
                    trainingInformation.setCertification_summary(jsonObjectTraining.getString("certification_summary"));
                    trainingInformation.setDuration(jsonObjectTraining.getString("duration"));
                    trainingInformation.setLocation(jsonObjectTraining.getString("location"));

                    trainingInformationList1.add(trainingInformation);
                }

                idRecyclerViewTrainingInfo.setHasFixedSize(true);
                idRecyclerViewTrainingInfo.setLayoutManager(new LinearLayoutManager(context));
                myNRBJobSeekerResumeTrainingInfoAdapter = new MyNRBJobSeekerResumeTrainingInfoAdapter(context, trainingInformationList1);
                idRecyclerViewTrainingInfo.setAdapter(myNRBJobSeekerResumeTrainingInfoAdapter);
                myNRBJobSeekerResumeTrainingInfoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trainingInformationList1;
    }

    /**
     * Binds the certification list from "CertificationInformation". An empty array clears the view
     * and a missing one leaves it untouched; both return null.
     */
    private List<CertificationInformation> setCertificationInfoObj(JSONObject jsonObjResume) {
        List<CertificationInformation> certificationInformationList1 = null;
        try {
            JSONArray jsonArrayCertification = jsonObjResume.getJSONArray("CertificationInformation");

            // Each entry must carry an integer id and all six text fields. A missing key throws,
            // so the whole certification list is skipped on that response.
            if (jsonArrayCertification.length() > 0) {
                certificationInformationList1 = new ArrayList<>();
                for (int i = 0; i < jsonArrayCertification.length(); i++) {

                    JSONObject jsonObjectCertification = jsonArrayCertification.getJSONObject(i);
                    CertificationInformation certificationInformation = new CertificationInformation();
                    certificationInformation.setId(jsonObjectCertification.getInt("id"));
                    certificationInformation.setCertificationName(jsonObjectCertification.getString("certification_name"));
                    certificationInformation.setCertificationFrom(jsonObjectCertification.getString("certification_from"));
                    certificationInformation.setCertificationReceivedDate(jsonObjectCertification.getString("certification_received_date"));
                    certificationInformation.setCertificationSummary(jsonObjectCertification.getString("certification_summary"));
                    certificationInformation.setDuration(jsonObjectCertification.getString("duration"));
                    certificationInformation.setLocation(jsonObjectCertification.getString("location"));

                    certificationInformationList1.add(certificationInformation);
                }

                idRecyclerViewCertificateInfo.setHasFixedSize(true);
                idRecyclerViewCertificateInfo.setLayoutManager(new LinearLayoutManager(context));
                myNRBJobSeekerResumeCertificationInfoAdapter = new MyNRBJobSeekerResumeCertificationInfoAdapter(context, certificationInformationList1);
                idRecyclerViewCertificateInfo.setAdapter(myNRBJobSeekerResumeCertificationInfoAdapter);
                myNRBJobSeekerResumeCertificationInfoAdapter.notifyDataSetChanged();
            } else {
                // With no certifications the adapter is detached so that entries from an earlier
                // fetch disappear.
                idRecyclerViewCertificateInfo.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return certificationInformationList1;
    }
}
