/*
 * Shows one job seeker's resume to an employer by fetching two server replies and binding them to
 * views. setUpUI binds the views and starts two independent Retrofit requests. One returns the
 * form dictionaries (categories, countries, education levels and more), which are collected into
 * nrbJobsDropDownDataList. The other returns the resume, whose sections the set...InfoObj methods
 * parse one after another, writing straight into text views and RecyclerView adapters. The replies
 * can arrive in either order, so the dictionary object may still be null while the resume is
 * parsed; the country label is resolved by whichever reply comes second, through the shared
 * permanentCountryKey. onRestart runs setUpUI again, so returning from another screen reloads
 * everything, and a separate path picks a photo from camera or gallery and encodes it as Base64
 * JPEG text for upload.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.torsavio.nrbjobs.models.jobseekerprofile.TrainingInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerCategorySkillAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEditUpdateCareerActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEducationInfoAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEmploymentInfoAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerProfileAddUpdateActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.Tools;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNRBJobSeekerEmpResumeActivity extends AppCompatActivity {
    /**
     * Set to this activity at the start of setUpUI and used afterwards for resources, dialogs,
     * toasts and adapters; any method called before setUpUI would see null here.
     */
    Context context;
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the error from the most recent failed or unsuccessful request on this screen; the
     * handlers only store it and show the user nothing from it.
     */
    RetrofitAPIError apiError;
    /**
     * App-private preferences, opened under the name in the appPeference string resource; the
     * stored "loginToken" entry becomes the Authorization value sent with every request made here.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    /**
     * Null until the form-data reply arrives with status_code "200"; each such reply replaces it
     * with a fresh object. The resume parsers, the adapters and the add/edit intents all read it,
     * so any of them that runs before that reply gets null.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList = null;
    /**
     * Single-level dictionaries from id string to DropDownItem, each built by generateMap from one
     * JSON object of the form-data reply and also handed to nrbJobsDropDownDataList. They stay
     * null until that reply is parsed.
     */
    Map<String, DropDownItem> cateLinkedHashMap = null;
    Map<String, DropDownItem> indusLinkedHashMap = null;
    private Map<String, DropDownItem> jobtypesLinkedHashMap = null;
    private Map<String, DropDownItem> jobLevelsLinkedHashMap = null;
    private Map<String, DropDownItem> eduLevelsLinkedHashMap = null;
    /**
     * Two-level dictionary shape: the outer key groups the entries and the inner map goes from id
     * string to DropDownItem, as built for degrees, subjects and institutes in the form-data
     * reply.
     */
    private Map<String, Map<String, DropDownItem>> eduLevelDegreesLinkedHashMap = null;
    private Map<String, Map<String, DropDownItem>> eduLevelSubjLinkedHashMap = null;
    private Map<String, Map<String, DropDownItem>> institutesLinkedHashMap = null;
    private Map<String, DropDownItem> countriesLinkedHashMap = null;
    private Map<String, DropDownItem> nationalitiesLinkedHashMap = null;
    private Map<String, DropDownItem> IndustrySkillsLinkedHashMap = null;
    private Map<String, DropDownItem> categorySkillsLinkedHashMap = null;
    Map<String, DropDownItem> languageLinkedHashMap = null;
    private List<Map<String, String>> listDivision = null;
    private List<Map<String, String>> listCGPA = null;
    /**
     * Created empty on each run of setUpUI. When the category or industry skill arrays in the
     * reply are empty, those parsers return these fields, so callers get an empty list rather than
     * null.
     */
    List<EducationInformation> educationInformationList;
    List<CategorySkillsInformation> categorySkillsInformationList;
    List<IndustrySkillsInformation> industrySkillsInformationList;
    List<LanguageInformation> languageInformationList;
    List<CertificationInformation> certificationInformationList;
    List<TrainingInformation> trainingInformationList;
    List<EmploymentInformation> employmentInformationList;

    /**
     * An adapter is replaced with a new one each time its section has at least one entry. A
     * section with no entries sets no adapter, so its RecyclerView keeps whatever adapter an
     * earlier load gave it.
     */
    MyNRBJobSeekerResumeLanguageAdapter myNRBJobSeekerResumeLanguageAdapter;
    MyNRBJobSeekerResumeViewListCategorySkillAdapter myNRBJobSeekerResumeViewListCategorySkillAdapter;
    MyNRBJobSeekerResumeViewListIndustrySkillAdapter myNRBJobSeekerResumeViewListIndustrySkillAdapter;
    MyNRBJobSeekerResumeJobExperienceAdapter myNRBJobSeekerResumeJobExperienceAdapter;
    MyNRBJobSeekerResumeTrainingInfoAdapter myNRBJobSeekerResumeTrainingInfoAdapter;
    MyNRBJobSeekerResumeCertificationInfoAdapter myNRBJobSeekerResumeCertificationInfoAdapter;
    MyNRBJobSeekerResumeEducationAdapter myNRBJobSeekerResumeAdapter;


    /**
     * recyclerView holds the education entries; the other lists are named after their sections.
     */
    RecyclerView recyclerView, idRecyclerViewJobExperience, idRecyclerViewCategorySkill,
            idRecyclerViewIndustrySkill, idRecyclerViewLanguage, idRecyclerViewTrainingInfo, idRecyclerViewCertificationInfo;
    TextView idTxtJobSeekerProfileName, idTxtJobSeekJobRole;
    TextView idTxtJobSeekCareerObj, idTxtJobSeekCareerSummery, idTxtJobSeekCareerExpertise;
    TextView idTxtLastName, idTxtFirstName, idTxtWorkPhone, idTxtMobile, idTxtDateOfBirth, idTxtGender,
            idTxtMaritalStat, idTxtNID, idTxtFatherName, idTxtMotherName, idTxtCountry, idTxtNationality,
            idTxtEmploymentType, idTxtCareerLevel, idTxtNoticePeriod, idTxtPresentSalary, idTxtExpectedSalary;
    /**
     * Icon views: each shows a glyph string resource and only renders it as an icon once iconFont
     * is set as its typeface.
     */
    TextView idTxtProfileFontAwesome,
            idTxtCareerFontAwesome, idTxtCareerEditFontAwesome,
            idTxtJobExperienceFontAwesome, idTxtJobExperienceEditFontAwesome,
            idTxtEducationFontAwesome, idTxtEducationEditFontAwesome,
            idTxtCategorySkillsAddFontAwesome, idTxtSkillsFontAwesome,
            idTxtAchievementEditFontAwesome,
            idTxtPerInfoFontAwesome, idTxtPerInfoEditFontAwesome, idFirstNameFontAwesome,
            idSecondNameFontAwesome, idWorkPhoneFontAwesome, idMobileFontAwesome, idDateOBFontAwesome,
            idGenderFontAwesome, idNIDFontAwesome;
    CircleImageView idImgJobSeekerProfileImage;
    private Typeface iconFont;
    /**
     * Shown or hidden depending on whether the first employment entry has a position designation.
     */
    LinearLayout idLenProfileTxt;
    RelativeLayout idRelativeEdit;
    /**
     * Made visible only when the resume has at least one employment entry; otherwise it keeps the
     * visibility set in the layout.
     */
    CardView idCardEmployment;
    /**
     * Taken from the launching intent's "job_id" extra and sent as the final argument of both
     * requests, so it selects whose resume and form data are loaded.
     */
    String jobseeker_id;
    /**
     * loginToken is "Bearer " followed by the stored token; position_designation comes from the
     * intent and is the first role text shown before the employment entries replace it.
     */
    String loginToken, position_designation;
    ProgressDialog progressDialog;



    Intent GalIntent;
    /**
     * File path of the last chosen image, set by onActivityResult: a file written to external
     * storage for a camera shot, or the MediaStore data path for a gallery pick. doProfileUpdate
     * builds a File from it, so it must be set first.
     */
    private String picturePath;
    /**
     * Base64 JPEG text of the last chosen image, made by getStringImage; this text, not the file,
     * is what doProfileUpdate sends.
     */
    private String imgObj = null;
    /**
     * Country key from the profile section, kept so the form-data reply can turn it into a display
     * name if the countries dictionary arrives after the profile.
     */
    private String permanentCountryKey = null;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id looked up in setUpUI must exist in this layout; a missing one yields null
        // from findViewById and a NullPointerException at its first use.
        setContentView(R.layout.activity_my_nrbjob_seeker_emp_resume);
        setUpUI();
    }

    /**
     * Binds views, sets icons and click handlers, and starts both network requests. The form-data
     * request is started before the views are found, which works because Retrofit delivers
     * callbacks on the Android main thread by default, so the callback runs only after this method
     * has returned and the fields are assigned.
     */
    private void setUpUI() {
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        // If no token was ever stored this is null, and loginToken below becomes the text "Bearer
        // null".
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        // getExtras() returns null when the intent carries no extras, so the launching screen must
        // supply both "job_id" and "position_designation" or this line throws.
        jobseeker_id = getIntent().getExtras().getString("job_id");
        position_designation = getIntent().getExtras().getString("position_designation");
        goToJobSeekerResumeFormData(jobseeker_id);
        //card view
        idCardEmployment = (CardView) findViewById(R.id.idCardEmployment);
        //linearlayout
        idLenProfileTxt = (LinearLayout) findViewById(R.id.idLenProfileTxt);
        //relative layout
        idRelativeEdit = (RelativeLayout) findViewById(R.id.idRelativeEdit);
        //recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idRecyclerViewCategorySkill = (RecyclerView) findViewById(R.id.idRecyclerViewCategorySkill);
        idRecyclerViewIndustrySkill = (RecyclerView) findViewById(R.id.idRecyclerViewIndustrySkill);
        idRecyclerViewJobExperience = (RecyclerView) findViewById(R.id.idRecyclerViewJobExperience);
        // New empty lists on each call, so a restart drops whatever the previous run held in these
        // fields.
        educationInformationList = new ArrayList<>();
        languageInformationList = new ArrayList<>();
        categorySkillsInformationList = new ArrayList<>();
        industrySkillsInformationList = new ArrayList<>();
        employmentInformationList = new ArrayList<>();
        trainingInformationList = new ArrayList<>();
        certificationInformationList = new ArrayList<>();
        //images
        idImgJobSeekerProfileImage = (CircleImageView) findViewById(R.id.idImgJobSeekerProfileImage);
        //name and job title
        idTxtJobSeekerProfileName = (TextView) findViewById(R.id.idTxtJobSeekerProfileName);
        idTxtJobSeekJobRole = (TextView) findViewById(R.id.idTxtJobSeekJobRole);
        // Provisional role text; setEmploymentInfoObj overwrites it with the first employment
        // entry's designation when the resume has employment entries.
        idTxtJobSeekJobRole.setText(position_designation);
        //CareerInformation
        idTxtJobSeekCareerObj = (TextView) findViewById(R.id.idTxtJobSeekCareerObj);
        idTxtJobSeekCareerSummery = (TextView) findViewById(R.id.idTxtJobSeekCareerSummery);
        idTxtJobSeekCareerExpertise = (TextView) findViewById(R.id.idTxtJobSeekCareerExpertise);
        //PersonalInformation
        idTxtFirstName = (TextView) findViewById(R.id.idTxtFirstName);
        idTxtLastName = (TextView) findViewById(R.id.idTxtLastName);
        idTxtWorkPhone = (TextView) findViewById(R.id.idTxtWorkPhone);
        idTxtMobile = (TextView) findViewById(R.id.idTxtMobile);
        idTxtDateOfBirth = (TextView) findViewById(R.id.idTxtDateOfBirth);
        idTxtGender = (TextView) findViewById(R.id.idTxtGender);
        idTxtMaritalStat = (TextView) findViewById(R.id.idTxtMaritalStat);
        idTxtNationality = (TextView) findViewById(R.id.idTxtNationality);
        idTxtNID = (TextView) findViewById(R.id.idTxtNID);
        idTxtFatherName = (TextView) findViewById(R.id.idTxtFatherName);
        idTxtMotherName = (TextView) findViewById(R.id.idTxtMotherName);
        idTxtCountry = (TextView) findViewById(R.id.idTxtCountry);
        //CareerInformation
        idTxtEmploymentType = (TextView) findViewById(R.id.idTxtEmploymentType);
        idTxtCareerLevel = (TextView) findViewById(R.id.idTxtCareerLevel);
        idTxtNoticePeriod = (TextView) findViewById(R.id.idTxtNoticePeriod);
        idTxtPresentSalary = (TextView) findViewById(R.id.idTxtPresentSalary);
        idTxtExpectedSalary = (TextView) findViewById(R.id.idTxtExpectedSalary);
        //iconfont
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // Reopens the same preferences as at the start of this method, replacing pref and editor
        // with equivalent instances.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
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
        idTxtSkillsFontAwesome = (TextView) findViewById(R.id.idTxtSkillsFontAwesome);
        idTxtSkillsFontAwesome.setText(context.getResources().getString(R.string.setting_font_awesome));
        idTxtSkillsFontAwesome.setTypeface(iconFont);
        idTxtPerInfoFontAwesome = (TextView) findViewById(R.id.idTxtPerInfoFontAwesome);
        idTxtPerInfoFontAwesome.setText(context.getResources().getString(R.string.personal_info_font_awesome));
        idTxtPerInfoFontAwesome.setTypeface(iconFont);
        idTxtPerInfoEditFontAwesome = (TextView) findViewById(R.id.idTxtPerInfoEditFontAwesome);
        idTxtPerInfoEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        idTxtPerInfoEditFontAwesome.setTypeface(iconFont);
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
        // Replaces the edit glyph set a few lines above with the add glyph; the later setText
        // wins, so the employment header icon ends up as an add icon.
        idTxtJobExperienceEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtJobExperienceEditFontAwesome.setTypeface(iconFont);
        // Opens the employment form in add mode. isEdit is passed as the string "0", not a number,
        // and the dictionary object goes along as it stands now, which is null if the form-data
        // reply has not arrived yet.
        idTxtJobExperienceEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), JobSeekerEmploymentInfoAddEditActivity.class);
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                intent.putExtra("isEdit", "0");
                startActivity(intent);
            }
        });
        // Same add-mode launch for education; the education icon is not among those hidden below,
        // so this handler can be tapped on this screen.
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
        idTxtCategorySkillsAddFontAwesome = (TextView) findViewById(R.id.idTxtCategorySkillsAddFontAwesome);
        idTxtCategorySkillsAddFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
        idTxtCategorySkillsAddFontAwesome.setTypeface(iconFont);
        // Hides the personal, career, employment and category-skill action icons so the employer
        // cannot start those add or edit screens; their click listeners stay attached but a GONE
        // view receives no taps.
        idTxtPerInfoEditFontAwesome.setVisibility(View.GONE);
        idTxtCareerEditFontAwesome.setVisibility(View.GONE);
        idTxtJobExperienceEditFontAwesome.setVisibility(View.GONE);
        idTxtCategorySkillsAddFontAwesome.setVisibility(View.GONE);

        idTxtCategorySkillsAddFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), JobSeekerCategorySkillAddEditActivity.class);
                intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                startActivity(intent);
            }
        });

        idImgJobSeekerProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Starts the resume request after all views are bound. Both requests are now in flight and
        // neither waits for the other, so the resume may be parsed with or without dictionaries.
        goToJobSeekerUpdateResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinding on restart re-fetches both replies and attaches fresh click listeners, so
        // changes made on the add and edit screens appear when the user comes back.
        setUpUI();
    }

    /**
     * Requests the resume for jobseeker_id and parses its sections in a fixed order, each parser
     * writing its results straight into the views.
     */
    private void goToJobSeekerUpdateResume() {
        Log.d("API", "API Calling Started: ");
        // Device id and push token go into the request as header-style arguments; both are printed
        // to standard output.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        // Argument order must match the interface method: identifier, the literal "2", device id,
        // device token, bearer value, language, then the job seeker id; the same order is used by
        // every request in this class.
        apiInterface.jobseekerResumeViewByJobseekerID(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                loginToken,
                Constant.appLanguage,
                jobseeker_id
        ).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The outer try covers the IOException that reading the body can throw,
                        // and any runtime error raised while filling the views.
                        try {
                            if (response.isSuccessful()) {
                                // A response body can be read only once, so the text is kept in
                                // responseData and parsed from there.
                                String responseData = response.body().string();
                                JSONObject jobjData;
                                try {
                                    // Expects the shape data.JobseekerResume; if either key is
                                    // missing, a JSONException is thrown, caught below, and no
                                    // section is filled.
                                    JSONObject jobject = new JSONObject(responseData);
                                    jobjData = jobject.getJSONObject("data");
                                    jobjData = jobjData.getJSONObject("JobseekerResume");
                                    JobseekerResume jobseekerResume = new JobseekerResume();
                                    // TotalExperience is required text; it is shown in the
                                    // expertise view before any other section is parsed.
                                    String totalExperience = jobjData.getString("TotalExperience");
                                    jobseekerResume.setTotalExperience(totalExperience);
                                    idTxtJobSeekCareerExpertise.setText(totalExperience);
                                    //PersonalObj
                                    PersonalInformation personalInformation = setPersonalInfoObj(jobjData);
                                    jobseekerResume.setPersonalInformation(personalInformation);
                                    //CareerInformation
                                    CareerInformation careerInformation = setCareerInfoObj(jobjData);
                                    jobseekerResume.setCareerInformation(careerInformation);
                                    //Profile
                                    Profile profile = setProfileInfoObj(jobjData);
                                    jobseekerResume.setProfile(profile);
                                    //EducationInformation
                                    List<EducationInformation> educationInformationList = setEducationInfoObj(jobjData);
                                    jobseekerResume.setEducationInformation(educationInformationList);
                                    //Category skill
                                    List<CategorySkillsInformation> categorySkillsInformationList = setSkillInfoObj(jobjData);
                                    jobseekerResume.setCategorySkillsInformation(categorySkillsInformationList);
                                    //industry skill
                                    List<IndustrySkillsInformation> industrySkillsInformationList = setIndustrySkillInfoObj(jobjData);
                                    jobseekerResume.setIndustrySkillsInformation(industrySkillsInformationList);
                                    //employment
                                    List<EmploymentInformation> employmentInformationList = setEmploymentInfoObj(jobjData);
                                    jobseekerResume.setEmploymentInformation(employmentInformationList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle server errors here
                                apiError = RetrofitErrorUtils.parseError(response);
                                Log.d("TAG", "Unsuccessful");
                            }
                        } catch (Exception e) {
                            //Handle invalid responses
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures, such as no network, get a default error object and
                        // the call is cancelled; nothing is retried.
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        call.cancel();
                    }
                });
    }

    /**
     * Reads the "Profile" object and fills the name, family, contact and ID views. A non-empty
     * object switches the personal-info icon into edit mode carrying the parsed Profile; an empty
     * object switches it into add mode. A missing "Profile" key throws to the caller.
     */
    private Profile setProfileInfoObj(JSONObject jobjData) throws Exception {
        JSONObject jobj = jobjData.getJSONObject("Profile");
        final Profile profile = new Profile();
        if (jobj.length() > 0) {
            // The id is required whenever the object is non-empty; a missing or non-numeric id
            // throws and ends the whole resume parse.
            profile.setId(jobj.getInt("id"));
            String firstname = jobj.getString("firstname");
            // Both an empty string and the text "null" become "", so the views never show the word
            // null for this field; the same rule repeats for each text field below.
            if (firstname.equals("") || firstname.equals("null")) {
                firstname = "";
            }
            profile.setFirstname(firstname);
            idTxtFirstName.setText(firstname);
            String lastname = jobj.getString("lastname");
            if (lastname.equals("") || lastname.equals("null")) {
                lastname = "";
            }
            profile.setLastname(lastname);
            idTxtLastName.setText(lastname);
            //setting first name and last name
            if (!firstname.equals("") && !lastname.equals("")) {
                idTxtJobSeekerProfileName.setText(firstname + " " + lastname);
            } else if (!firstname.equals("") && lastname.equals("")) {
                idTxtJobSeekerProfileName.setText(firstname);
            } else if (firstname.equals("") && !lastname.equals("")) {
                idTxtJobSeekerProfileName.setText(lastname);
            } else if (firstname.equals("") && lastname.equals("")) {
                idTxtJobSeekerProfileName.setText("");
            }
            String fathername = jobj.getString("fathername");
            if (fathername.equals("") || fathername.equals("null")) {
                fathername = "";
            }
            profile.setFathername(fathername);
            idTxtFatherName.setText(fathername);
            String mothername = jobj.getString("mothername");
            if (mothername.equals("") || mothername.equals("null")) {
                mothername = "";
            }
            profile.setMothername(mothername);
            idTxtMotherName.setText(mothername);
            String date_of_birth = jobj.getString("date_of_birth");
            if (date_of_birth.equals("") || date_of_birth.equals("null")) {
                date_of_birth = "";
            }
            profile.setDateOfBirth(date_of_birth);
            idTxtDateOfBirth.setText(date_of_birth);
            String gender = jobj.getString("gender");
            if (gender.equals("") || gender.equals("null")) {
                gender = "";
            }
            profile.setGender(gender);
            idTxtGender.setText(gender);
            String marital_status = jobj.getString("marital_status");
            if (marital_status.equals("") || marital_status.equals("null")) {
                marital_status = "";
            }
            profile.setMaritalStatus(marital_status);
            idTxtMaritalStat.setText(marital_status);
            String phone = jobj.getString("phone");
            if (phone.equals("") || phone.equals("null")) {
                phone = "";
            }
            profile.setPhone(phone);
            idTxtWorkPhone.setText(phone);
            String mobile_no = jobj.getString("mobile_no");
            if (mobile_no.equals("") || mobile_no.equals("null")) {
                mobile_no = "";
            }
            profile.setMobileNo(mobile_no);
            idTxtMobile.setText(mobile_no);
            String nid = jobj.getString("nid");
            if (nid.equals("") || nid.equals("null")) {
                nid = "";
            }
            profile.setNID(nid);
            idTxtNID.setText(nid);
            String nationality = jobj.getString("nationality");
            if (nationality.equals("") || nationality.equals("null")) {
                nationality = "";
            }
            profile.setNationality(nationality);
            idTxtNationality.setText(nationality);
            //setting country
            String permanent_country = jobj.getString("permanent_country_key").trim();
            profile.setPermanent_country(permanent_country);
            // Stored so that the form-data reply, if it comes later, can resolve this key against
            // the countries dictionary.
            permanentCountryKey = permanent_country;
            Log.d("TAG", "permanent country: " + permanent_country);
            // Three outcomes. No key, or a JSON null (read as "null"), shows "". A key found in
            // the dictionary shows its value. A key that is absent, or a dictionary not loaded
            // yet, throws inside the lookup and shows "NA"; the countries' arrival sets the value.
            try {
                if (!permanent_country.equals("null") && !permanent_country.equals("") && permanent_country != null) {
                    idTxtCountry.setText(nrbJobsDropDownDataList.getCountriesLinkedHashMap().get(permanent_country).getValue());
                } else {
                    idTxtCountry.setText("");
                }
            } catch (Exception ex) {
                idTxtCountry.setText("NA");
            }
            // Normalized like the other text fields and saved on the Profile only; it is not
            // displayed.
            String permanent_country_key = jobj.getString("permanent_country");
            if (permanent_country_key.equals("") || permanent_country_key.equals("null")) {
                permanent_country_key = "";
            }
            profile.setPermanent_country_key(permanent_country_key);
            //pass the obj to next class
            idTxtPerInfoEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("profile", profile);
                    Intent intent = new Intent(getApplicationContext(), JobSeekerProfileAddUpdateActivity.class);
                    intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            // Empty profile: the icon becomes an add icon and the form opens without a "profile"
            // extra, which is how the target screen sees that there is nothing to edit.
            idTxtPerInfoEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
            idTxtPerInfoEditFontAwesome.setTypeface(iconFont);
            idTxtPerInfoEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), JobSeekerProfileAddUpdateActivity.class);
                    nrbJobsDropDownDataList.getIndusLinkedHashMap();
                    intent.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                    startActivity(intent);
                }
            });
        }
        // The returned Profile has only its defaults when the JSON object was empty.
        return profile;
    }

    /**
     * Reads "PersonalInformation" without checking for an empty object, so a missing id, email,
     * date or image_name key throws and ends the resume parse before career and profile are
     * filled.
     */
    private PersonalInformation setPersonalInfoObj(JSONObject jobjData) throws Exception {
        JSONObject jobj = jobjData.getJSONObject("PersonalInformation");
        PersonalInformation personalInformation = new PersonalInformation();
        personalInformation.setId(jobj.getInt("id"));
        personalInformation.setEmail(jobj.getString("email"));
        personalInformation.setResumeCreated(jobj.getString("resume_created"));
        personalInformation.setResumeUpdatedOn(jobj.getString("resume_updated_on"));
        String image_name = jobj.getString("image_name");
        personalInformation.setImageName(image_name);
        // An empty image name, or the text "null" from a JSON null, shows the bundled default logo
        // instead of starting a network load.
        if (image_name.equals("") || image_name == null || image_name.equals("null")) {
            idImgJobSeekerProfileImage.setImageResource(R.drawable.nj_default_logo);
        } else {
            // Picasso shows the default logo while the image loads and swaps in the downloaded
            // image when it arrives; the value is used directly as the image address.
            Picasso.get().load(image_name).placeholder(R.drawable.nj_default_logo).into(idImgJobSeekerProfileImage);
        }
        return personalInformation;
    }

    /**
     * Shows a three-option photo dialog. The choice is matched by comparing label text, so any
     * change to a label must be made in the matching branch too or that option stops working.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    // Only the camera permission is checked here, but both camera and
                    // external-storage write are requested under request code 1; the outcome
                    // arrives in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(MyNRBJobSeekerEmpResumeActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);

                        Log.d("TAG", "inside camera permission");
                    } else {
                        ClickImageFromCamera();
                    }

                } else if (options[item].equals("Choose from Gallery")) {

                    GetImageFromGallery();

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    //capture image from camera
    public void ClickImageFromCamera() {
        try {
            Intent CamIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            CamIntent.putExtra("data",
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            "temp.jpg")));
            startActivityForResult(CamIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser over apps that can pick from the external image store, using request code 2,
     * which onActivityResult handles by reading a file path from MediaStore.
     */
    public void GetImageFromGallery() {
        try {
            GalIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(GalIntent,
                    "Select Image From Gallery"), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 60 and Base64-encodes the bytes. Base64.DEFAULT
     * wraps the output with line breaks, so the text contains newlines; a null bitmap throws here.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bao);
        byte[] imageBytes = bao.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request code 1 matches the permission request in selectImage; other codes are ignored.
        switch (requestCode) {
            case 1: {
                // The camera opens only when both requested permissions are granted; otherwise a
                // short toast is shown and nothing else happens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ClickImageFromCamera();
                } else {
                    Toast.makeText(context, "Your app will not have this permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Reads "CareerInformation" and fills objective, summary, employment type, career level,
     * notice period and salaries. A non-empty object arms the career icon for editing with isEdit
     * "1"; an empty object arms it for adding with isEdit "0".
     */
    private CareerInformation setCareerInfoObj(JSONObject jobjData) throws Exception {
        JSONObject jobj = jobjData.getJSONObject("CareerInformation");
        final CareerInformation careerInformation = new CareerInformation();
        if (jobj.length() > 0) {
            String objectives = jobj.getString("objective");
            if (objectives.equals("null") || objectives.equals("")) {
                objectives = "";
            }
            careerInformation.setObjectives(objectives);
            idTxtJobSeekCareerObj.setText(objectives);
            String career_summery = jobj.getString("career_summery");
            if (career_summery.equals("null") || career_summery.equals("")) {
                career_summery = "";
            }
            careerInformation.setCareerSummery(career_summery);
            idTxtJobSeekCareerSummery.setText(career_summery);
            String job_role = jobj.getString("job_role");
            if (job_role.equals("null") || job_role.equals("")) {
                job_role = "";
            }
            // job_role is kept on the model only; the header role text comes from the intent or
            // from the first employment entry.
            careerInformation.setJobRole(job_role);
            String employment_type = jobj.getString("employment_type");
            if (employment_type.equals("null") || employment_type.equals("")) {
                employment_type = "";
            }
            careerInformation.setEmploymentType(employment_type);
            idTxtEmploymentType.setText(employment_type);
            String career_level = jobj.getString("career_level");
            if (career_level.equals("null") || career_level.equals("")) {
                career_level = "";
            }
            careerInformation.setCareerLevel(career_level);
            idTxtCareerLevel.setText(career_level);
            String notice_period = jobj.getString("notice_period");
            if (notice_period.equals("null") || notice_period.equals("")) {
                notice_period = "";
            }
            careerInformation.setNoticePeriod(notice_period);
            // Turns the stored notice-period code into a label: "1" gives "As soon as possible",
            // "4" gives "1 - 4 Months", "8" gives the wait-for-the-right-job text, "12" gives "4 -
            // 12 Months". Any other value, including "", leaves the view blank.
            String np = "";
            if (notice_period.equals("1")) {
                np = "As soon as possible";
            } else if (notice_period.equals("4")) {
                np = "1 - 4 Months";
            } else if (notice_period.equals("8")) {
                np = "I am willingly wait for the right job";
            } else if (notice_period.equals("12")) {
                np = "4 - 12 Months";
            }
            idTxtNoticePeriod.setText(np);
            String present_salary = jobj.getString("present_salary");
            if (present_salary.equals("null") || present_salary.equals("")) {
                present_salary = "";
            }
            careerInformation.setPresentSalary(present_salary);
            // The label prefix is always written, so an empty salary shows as "Present Salary: "
            // with nothing after it; the expected salary below behaves the same way.
            idTxtPresentSalary.setText("Present Salary: "+present_salary);
            String expected_salary = jobj.getString("expected_salary");
            if (expected_salary.equals("null") || expected_salary.equals("")) {
                expected_salary = "";
            }
            careerInformation.setExpectedSalary(expected_salary);
            idTxtExpectedSalary.setText("Expected Salary: "+expected_salary);
            //Passing data to next activity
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
            idTxtCareerEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
            idTxtCareerEditFontAwesome.setTypeface(iconFont);
            idTxtCareerEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Add mode sends only isEdit "0", so the career screen opens without existing
                    // data.
                    Intent intent = new Intent(getApplicationContext(), JobSeekerEditUpdateCareerActivity.class);
                    intent.putExtra("isEdit", "0");
                    startActivity(intent);
                }
            });
        }
        return careerInformation;
    }

    /**
     * Builds one EducationInformation per array element and, if there is at least one, shows them
     * through a new education adapter that also receives the dictionary object, which may still be
     * null at this point.
     */
    private List<EducationInformation> setEducationInfoObj(JSONObject jobjData) throws Exception {
        List<EducationInformation> educationInformationList = new ArrayList<>();
        JSONArray jobj = jobjData.getJSONArray("EducationInformation");
        if (jobj.length() > 0) {
            for (int i = 0; i < jobj.length(); i++) {
                EducationInformation educationInformation = new EducationInformation();
                JSONObject jobject = jobj.getJSONObject(i);
                educationInformation.setId(jobject.getInt("id"));
                // Only level_of_education goes through Tools.isNullOrEmptyString; the other fields
                // are stored as read, so a JSON null in them arrives as the text "null".
                educationInformation.setLevel_of_education(Tools.isNullOrEmptyString(jobject.getString("level_of_education")));
                educationInformation.setInstitute_id(jobject.getString("institute_id"));
                educationInformation.setEducation_level_degree_id(jobject.getString("education_level_degree_id"));
                educationInformation.setSubject_id(jobject.getString("subject_id"));
                educationInformation.setPassingYear(jobject.getString("passing_year"));
                educationInformation.setResult(jobject.getString("result"));
                educationInformation.setResultoutof(jobject.getString("resultoutof"));
                educationInformation.setResulttype(jobject.getString("resulttype"));
                educationInformation.setDuration(jobject.getString("duration"));
                educationInformationList.add(educationInformation);
            }
            // A LinearLayoutManager lists the entries vertically; setHasFixedSize tells the
            // RecyclerView that item changes do not change its own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeAdapter = new MyNRBJobSeekerResumeEducationAdapter(context, educationInformationList, nrbJobsDropDownDataList);
            recyclerView.setAdapter(myNRBJobSeekerResumeAdapter);
            myNRBJobSeekerResumeAdapter.notifyDataSetChanged();
        }
        return educationInformationList;
    }

    /**
     * Reads language name and reading, writing and speaking levels for each element and shows them
     * through a language adapter when there is at least one entry.
     */
    private List<LanguageInformation> setLanguageInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("LanguageInformation");
        if (jobj.length() > 0) {
            List<LanguageInformation> languageInformationList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                JSONObject jobject = jobj.getJSONObject(i);
                LanguageInformation languageInformation = new LanguageInformation();
                languageInformation.setLanguageName(jobject.getString("language_name"));
                languageInformation.setReading(jobject.getString("reading"));
                languageInformation.setWriting(jobject.getString("writing"));
                languageInformation.setSpeaking(jobject.getString("speaking"));
                languageInformationList.add(languageInformation);
            }
            idRecyclerViewLanguage.setHasFixedSize(true);
            idRecyclerViewLanguage.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeLanguageAdapter = new MyNRBJobSeekerResumeLanguageAdapter(context, languageInformationList, nrbJobsDropDownDataList);
            idRecyclerViewLanguage.setAdapter(myNRBJobSeekerResumeLanguageAdapter);
            myNRBJobSeekerResumeLanguageAdapter.notifyDataSetChanged();
        } else {
            idTxtAchievementEditFontAwesome.setText(context.getResources().getString(R.string.add_font_awesome));
            idTxtAchievementEditFontAwesome.setTypeface(iconFont);
            idTxtAchievementEditFontAwesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return languageInformationList;
    }

    /**
     * Category skills keep only their "skills" text. With entries, the new list is shown and
     * returned; with an empty array, nothing is shown and the empty field list from setUpUI is
     * returned.
     */
    private List<CategorySkillsInformation> setSkillInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("CategorySkillsInformation");
        if (jobj.length() > 0) {
            List<CategorySkillsInformation> cateSkillList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                JSONObject jobject = jobj.getJSONObject(i);
                CategorySkillsInformation categorySkillsInformation = new CategorySkillsInformation();
                categorySkillsInformation.setSkills(jobject.getString("skills"));
                cateSkillList.add(categorySkillsInformation);
            }
            idRecyclerViewCategorySkill.setHasFixedSize(true);
            idRecyclerViewCategorySkill.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeViewListCategorySkillAdapter = new MyNRBJobSeekerResumeViewListCategorySkillAdapter(context, cateSkillList);
            idRecyclerViewCategorySkill.setAdapter(myNRBJobSeekerResumeViewListCategorySkillAdapter);
            myNRBJobSeekerResumeViewListCategorySkillAdapter.notifyDataSetChanged();
            return cateSkillList;
        }
        return categorySkillsInformationList;
    }

    /**
     * Same pattern as the category skills, reading "IndustrySkillsInformation"; the local list
     * keeps the category name but holds industry items.
     */
    private List<IndustrySkillsInformation> setIndustrySkillInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("IndustrySkillsInformation");
        if (jobj.length() > 0) {
            List<IndustrySkillsInformation> cateSkillList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                JSONObject jobject = jobj.getJSONObject(i);
                IndustrySkillsInformation industrySkillsInformation = new IndustrySkillsInformation();
                industrySkillsInformation.setSkills(jobject.getString("skills"));
                cateSkillList.add(industrySkillsInformation);
            }
            idRecyclerViewIndustrySkill.setHasFixedSize(true);
            idRecyclerViewIndustrySkill.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeViewListIndustrySkillAdapter = new MyNRBJobSeekerResumeViewListIndustrySkillAdapter(context, cateSkillList);
            idRecyclerViewIndustrySkill.setAdapter(myNRBJobSeekerResumeViewListIndustrySkillAdapter);
            myNRBJobSeekerResumeViewListIndustrySkillAdapter.notifyDataSetChanged();
            return cateSkillList;
        }
        return industrySkillsInformationList;
    }

    /**
     * Parses "EmploymentInformation" into models, shows them in the job experience list and makes
     * the employment card visible. The first entry also decides the header role line.
     */
    private List<EmploymentInformation> setEmploymentInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("EmploymentInformation");
        if (jobj.length() > 0) {
            List<EmploymentInformation> employmentInformationList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                //Employment
                JSONObject jobject = jobj.getJSONObject(i);
                EmploymentInformation employmentInformation = new EmploymentInformation();
                // id is read as a number and industry_id as text; a missing key in any entry
                // throws and ends the resume parse with the list not yet shown.
                employmentInformation.setId(jobject.getInt("id"));
                employmentInformation.setIndustry_id(jobject.getString("industry_id"));
                String position_designation = jobject.getString("position_designation");
                employmentInformation.setPositionDesignation(position_designation);
                // Only index 0 touches the header: an empty designation hides the role row and
                // clears its text, while any other value shows the row with that text, replacing
                // the intent's value.
                if (i == 0) {
                    if (position_designation.equals("")) {
                        idLenProfileTxt.setVisibility(View.GONE);
                        idTxtJobSeekJobRole.setText("");
                    } else {
                        idLenProfileTxt.setVisibility(View.VISIBLE);
                        idTxtJobSeekJobRole.setText(position_designation);
                    }
                }
                employmentInformation.setCompanyName(jobject.getString("company_name"));
                employmentInformation.setDepartment(jobject.getString("department"));
                employmentInformation.setJobResponsibilities(jobject.getString("job_responsibilities"));
                employmentInformation.setJobDuration(jobject.getString("job_duration"));
                employmentInformation.setJob_duration_form(jobject.getString("job_duration_form"));
                employmentInformation.setJob_duration_to(jobject.getString("job_duration_to"));
                employmentInformation.setAreaOfExperience(jobject.getString("area_of_experience"));
                employmentInformation.setCompanyAddress(jobject.getString("company_address"));
                employmentInformation.setAchievement(jobject.getString("achievement"));
                employmentInformationList.add(employmentInformation);
            }
            idCardEmployment.setVisibility(View.VISIBLE);
            idRecyclerViewJobExperience.setHasFixedSize(true);
            idRecyclerViewJobExperience.setLayoutManager(new LinearLayoutManager(context));
            // The experience adapter gets the dictionary object, which is null if the form data
            // has not arrived yet.
            myNRBJobSeekerResumeJobExperienceAdapter = new MyNRBJobSeekerResumeJobExperienceAdapter(context, employmentInformationList, nrbJobsDropDownDataList);
            idRecyclerViewJobExperience.setAdapter(myNRBJobSeekerResumeJobExperienceAdapter);
            myNRBJobSeekerResumeJobExperienceAdapter.notifyDataSetChanged();
        }
        return employmentInformationList;
    }

    /**
     * Reads "TrainingInformation" using certificate-style keys (name, issuer, received date,
     * summary, duration, location) and shows the entries when the array is not empty.
     */
    private List<TrainingInformation> setTrainingInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("TrainingInformation");
        if (jobj.length() > 0) {
            List<TrainingInformation> trainingInformationList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                JSONObject jobject = jobj.getJSONObject(i);
                TrainingInformation trainingInformation = new TrainingInformation();
                trainingInformation.setCertification_name(jobject.getString("certification_name"));
                trainingInformation.setCertification_from(jobject.getString("certification_from"));
                trainingInformation.setCertification_received_date(jobject.getString("certification_received_date"));
                trainingInformation.setCertification_summary(jobject.getString("certification_summary"));
                trainingInformation.setDuration(jobject.getString("duration"));
                trainingInformation.setLocation(jobject.getString("location"));
                trainingInformationList.add(trainingInformation);
            }
            idRecyclerViewTrainingInfo.setHasFixedSize(true);
            idRecyclerViewTrainingInfo.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeTrainingInfoAdapter = new MyNRBJobSeekerResumeTrainingInfoAdapter(context, trainingInformationList);
            idRecyclerViewTrainingInfo.setAdapter(myNRBJobSeekerResumeTrainingInfoAdapter);
            myNRBJobSeekerResumeTrainingInfoAdapter.notifyDataSetChanged();
        }
        return trainingInformationList;
    }

    /**
     * Reads "CertificationInformation" with the same six keys as the training parser and shows the
     * entries through the certification adapter when there is at least one.
     */
    private List<CertificationInformation> setCertificationInfoObj(JSONObject jobjData) throws Exception {
        JSONArray jobj = jobjData.getJSONArray("CertificationInformation");
        if (jobj.length() > 0) {
            List<CertificationInformation> certificationInformationList = new ArrayList<>();
            for (int i = 0; i < jobj.length(); i++) {
                JSONObject jobject = jobj.getJSONObject(i);
                CertificationInformation certificationInformation = new CertificationInformation();
                certificationInformation.setCertificationName(jobject.getString("certification_name"));
                certificationInformation.setCertificationFrom(jobject.getString("certification_from"));
                certificationInformation.setCertificationReceivedDate(jobject.getString("certification_received_date"));
                certificationInformation.setCertificationSummary(jobject.getString("certification_summary"));
                certificationInformation.setDuration(jobject.getString("duration"));
                certificationInformation.setLocation(jobject.getString("location"));
                certificationInformationList.add(certificationInformation);
            }
            idRecyclerViewCertificationInfo.setHasFixedSize(true);
            idRecyclerViewCertificationInfo.setLayoutManager(new LinearLayoutManager(context));
            myNRBJobSeekerResumeCertificationInfoAdapter = new MyNRBJobSeekerResumeCertificationInfoAdapter(context, certificationInformationList);
            idRecyclerViewCertificationInfo.setAdapter(myNRBJobSeekerResumeCertificationInfoAdapter);
            myNRBJobSeekerResumeCertificationInfoAdapter.notifyDataSetChanged();
        }
        return certificationInformationList;
    }

    //image
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1) {
                    // The camera returns a bitmap in the "data" extra; it is compressed once here
                    // for the file and again inside getStringImage for the Base64 text.
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, bytes);

                    imgObj = getStringImage(thumbnail);

                    idImgJobSeekerProfileImage.setImageBitmap(thumbnail);

                    // The camera image is written to a fixed name in external storage, so each new
                    // shot overwrites the previous file; picturePath points at it for the upload.
                    picturePath = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + "test.jpg";
                    File f = new File(picturePath);
                    String picture_name = f.getName();

                    // A write failure is printed only; imgObj and the preview are already set, so
                    // the image can still be uploaded as text.
                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(bytes.toByteArray());
                        fo.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 2) {

                    // The gallery returns a content Uri; the query below asks MediaStore for the
                    // DATA column, which holds the file path.
                    Uri selectedImage = data.getData();

                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = context.getContentResolver().query(
                            selectedImage, filePath, null, null, null);

                    // Only the first row is read; the path comes from the DATA column of that row.
                    c.moveToFirst();

                    int columnIndex = c.getColumnIndex(filePath[0]);

                    picturePath = c.getString(columnIndex);

                    c.close();
                    // decodeFile returns null if the path cannot be decoded, and getStringImage
                    // then throws, so imgObj and the preview keep their previous values.
                    Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));

                    Log.d("TAG", "path of image from gallery......******************........."
                            + picturePath + "");
                    imgObj = getStringImage(thumbnail);
                    idImgJobSeekerProfileImage.setImageBitmap(thumbnail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates and shows a new indeterminate "Please wait..." dialog on each call and keeps only
     * the latest one in progressDialog.
     */
    public void callProgressDialog() {
        //show dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Uploads the image chosen in onActivityResult. picturePath must be set, or new File(null)
     * throws, and imgObj carries the image as Base64 text while the file supplies only its name
     * and extension.
     */
    private void doProfileUpdate(String fileExtension, String fileType) {
        //get device id
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        //get device token
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        int user_id = pref.getInt("user_id", 0);
        File file = new File(picturePath);
        String file_name = file.getName();
        // The extension is the second dot-separated part of the name: "test.jpg" gives "jpg", but
        // "my.photo.jpg" gives "photo", and a name with no dot throws
        // ArrayIndexOutOfBoundsException.
        String SavemediaExt = file_name.split("[.]")[1];
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image_name", file.getName(), requestBody);
        // Sends the extension, the file name and the Base64 text, with the same leading arguments
        // as the other requests.
        apiInterface.jobseekerImageUpload(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                loginToken,
                Constant.appLanguage,
                SavemediaExt, file_name, imgObj).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful reply is read and discarded; the preview already shows the
                        // new image, so nothing else on screen changes.
                        response.body().string();
                    } else {
                        // Handle server errors here
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    //Handle invalid responses
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Fetches the form dictionaries for jobseeker_id and stores them in a new
     * NRBJobsDropDownDataList, which the adapters and add/edit screens use. It also resolves the
     * profile country if the profile was parsed first.
     */
    private void goToJobSeekerResumeFormData(String jobseeker_id) {
        Log.d("API", "API Calling Started: ");
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);
        apiInterface.resumeFormDataForEmployer(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                device_token,
                loginToken,
                Constant.appLanguage,
                jobseeker_id
        ).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String responseData = response.body().string();
                                JSONObject jobjData;
                                String status_code = "";
                                String message = "";
                                try {
                                    JSONObject jobject = new JSONObject(responseData);
                                    // Besides the HTTP status, the body carries its own
                                    // status_code; only the text "200" is accepted, and any other
                                    // value shows the server's message in a toast.
                                    status_code = jobject.getString("status_code");
                                    message = jobject.getString("message");
                                    if (status_code.equals("200")) {
                                        jobjData = jobject.getJSONObject("data");
                                        // A fresh object replaces the old one. Intents launched
                                        // earlier already carry the old object, and adapters built
                                        // earlier keep the reference they were given.
                                        nrbJobsDropDownDataList = new NRBJobsDropDownDataList();
                                        JSONObject jobjCategories = jobjData.getJSONObject("categories");
                                        // Each dictionary is stored only when its JSON object is
                                        // non-empty. A missing key, or a value that is not an
                                        // object, throws and skips every dictionary after it,
                                        // while those already set stay.
                                        if (jobjCategories.length() > 0) {
                                            cateLinkedHashMap = generateMap(jobjCategories);
                                            if (cateLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setCateLinkedHashMap(cateLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjIndustries = jobjData.getJSONObject("industries");
                                        if (jobjIndustries.length() > 0) {
                                            indusLinkedHashMap = generateMap(jobjIndustries);
                                            if (indusLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setIndusLinkedHashMap(indusLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjLanguages = jobjData.getJSONObject("languages");
                                        if (jobjLanguages.length() > 0) {
                                            languageLinkedHashMap = generateMap(jobjLanguages);
                                            if (languageLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setLanguageLinkedHashMap(languageLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjJobtypes = jobjData.getJSONObject("jobtypes");
                                        if (jobjJobtypes.length() > 0) {
                                            jobtypesLinkedHashMap = generateMap(jobjJobtypes);
                                            if (jobtypesLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setJobtypesLinkedHashMap(jobtypesLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjJobLevels = jobjData.getJSONObject("jobLevels");
                                        if (jobjJobLevels.length() > 0) {
                                            jobLevelsLinkedHashMap = generateMap(jobjJobLevels);
                                            if (jobLevelsLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setJobLevelsLinkedHashMap(jobLevelsLinkedHashMap);
                                            }
                                        }

                                        JSONObject jobjeducationLevels = jobjData.getJSONObject("educationLevels");
                                        if (jobjeducationLevels.length() > 0) {
                                            eduLevelsLinkedHashMap = generateMap(jobjeducationLevels);
                                            if (eduLevelsLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setEduLevelsLinkedHashMap(eduLevelsLinkedHashMap);
                                            }
                                        }

                                        JSONObject jobjEduLevelDegrees = jobjData.getJSONObject("educationLevelDegrees");
                                        if (jobjEduLevelDegrees.length() > 0) {
                                            // Builds a two-level map keyed first by group and then
                                            // by id, for example {"a":{"x":"X"}} becomes "a"
                                            // mapped to "x" mapped to an item holding "X";
                                            // insertion order follows the keys as iterated. The
                                            // subject and institute blocks below repeat this
                                            // shape.
                                            Map<String, Map<String, DropDownItem>> levelDegreesLinkedHashMap = new LinkedHashMap<>();
                                            Iterator<?> eduLeveldegKeys = jobjEduLevelDegrees.keys();
                                            while (eduLeveldegKeys.hasNext()) {
                                                String degreeKey = (String) eduLeveldegKeys.next();
                                                JSONObject jobjEdu = jobjEduLevelDegrees.getJSONObject(degreeKey);
                                                Iterator<?> eduDegtionKeys = jobjEdu.keys();
                                                Map<String, DropDownItem> degreeLinkedHashMap = new LinkedHashMap<>();
                                                while (eduDegtionKeys.hasNext()) {
                                                    String subCatKey = (String) eduDegtionKeys.next();
                                                    DropDownItem ddi = new DropDownItem(jobjEdu.getString(subCatKey));
                                                    degreeLinkedHashMap.put(subCatKey, ddi);
                                                }
                                                levelDegreesLinkedHashMap.put(degreeKey, degreeLinkedHashMap);
                                            }
                                            nrbJobsDropDownDataList.setEduLevelDegreesLinkedHashMap(levelDegreesLinkedHashMap);
                                        }
                                        JSONObject jobjEduLevelSubjects = jobjData.getJSONObject("educationLevelSubjects");
                                        if (jobjEduLevelSubjects.length() > 0) {
                                            Map<String, Map<String, DropDownItem>> levelSubjLinkedHashMap = new LinkedHashMap<>();
                                            Iterator<?> eduLevelSubKeys = jobjEduLevelSubjects.keys();
                                            while (eduLevelSubKeys.hasNext()) {
                                                String subjectKey = (String) eduLevelSubKeys.next();
                                                JSONObject jobjEdu = jobjEduLevelSubjects.getJSONObject(subjectKey);
                                                Iterator<?> eduDegtionKeys = jobjEdu.keys();
                                                Map<String, DropDownItem> subjectLinkedHashMap = new LinkedHashMap<>();
                                                while (eduDegtionKeys.hasNext()) {
                                                    String degKey = (String) eduDegtionKeys.next();
                                                    DropDownItem ddi = new DropDownItem(jobjEdu.getString(degKey));
                                                    subjectLinkedHashMap.put(degKey, ddi);
                                                }
                                                levelSubjLinkedHashMap.put(subjectKey, subjectLinkedHashMap);
                                            }
                                            nrbJobsDropDownDataList.setEduLevelSubjLinkedHashMap(levelSubjLinkedHashMap);
                                        }

                                        JSONObject jobjInstitutes = jobjData.getJSONObject("institutes");
                                        if (jobjInstitutes.length() > 0) {
                                            Map<String, Map<String, DropDownItem>> instituteGroupsLinkedHashMap = new LinkedHashMap<>();
                                            Iterator<?> instituteKeys = jobjInstitutes.keys();
                                            while (instituteKeys.hasNext()) {
                                                String insitiKey = (String) instituteKeys.next();
                                                JSONObject jobjInstituition = jobjInstitutes.getJSONObject(insitiKey);
                                                Iterator<?> institutionKeys = jobjInstituition.keys();
                                                Map<String, DropDownItem> institutionLinkedHashMap = new LinkedHashMap<>();
                                                while (institutionKeys.hasNext()) {
                                                    String institutionKey = (String) institutionKeys.next();
                                                    DropDownItem ddi = new DropDownItem(jobjInstituition.getString(institutionKey));
                                                    institutionLinkedHashMap.put(institutionKey, ddi);
                                                }
                                                instituteGroupsLinkedHashMap.put(insitiKey, institutionLinkedHashMap);
                                            }
                                            nrbJobsDropDownDataList.setInstitutesLinkedHashMap(instituteGroupsLinkedHashMap);
                                        }

                                        JSONObject jobjCountries = jobjData.getJSONObject("countries");
                                        if (jobjCountries.length() > 0) {
                                            countriesLinkedHashMap = generateMap(jobjCountries);
                                            if (countriesLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setCountriesLinkedHashMap(countriesLinkedHashMap);
                                                // Picks up the country key stored by the profile
                                                // parser. If the profile has not been parsed yet,
                                                // the key is null, the lookup returns null and the
                                                // text is left alone; the profile parser then
                                                // resolves it on its own.
                                                DropDownItem country = countriesLinkedHashMap.get(permanentCountryKey);
                                                if (country != null) {
                                                    idTxtCountry.setText(country.getValue());
                                                }
                                            }
                                        }
                                        JSONObject jobjNationalities = jobjData.getJSONObject("nationalities");
                                        if (jobjNationalities.length() > 0) {
                                            nationalitiesLinkedHashMap = generateMap(jobjNationalities);
                                            if (nationalitiesLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setNationalitiesLinkedHashMap(nationalitiesLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjIndustrySkills = jobjData.getJSONObject("IndustrySkills");
                                        if (jobjIndustrySkills.length() > 0) {
                                            IndustrySkillsLinkedHashMap = generateMap(jobjIndustrySkills);
                                            if (IndustrySkillsLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setIndustrySkillsLinkedHashMap(IndustrySkillsLinkedHashMap);
                                            }
                                        }
                                        JSONObject jobjCategorySkills = jobjData.getJSONObject("categorySkills");
                                        if (jobjCategorySkills.length() > 0) {
                                            categorySkillsLinkedHashMap = generateMap(jobjCategorySkills);
                                            if (categorySkillsLinkedHashMap.size() > 0) {
                                                nrbJobsDropDownDataList.setCategorySkillsLinkedHashMap(categorySkillsLinkedHashMap);
                                            }
                                        }
                                        // Result types are read by fixed array position.
                                        // "Division" needs at least three objects with keys first,
                                        // second and third in that order, and "CGPA" needs at
                                        // least two with first and second; fewer elements or a
                                        // missing key throws and skips the rest of this block.
                                        JSONObject jobjDegResult = jobjData.getJSONObject("result");
                                        if (jobjDegResult.length() > 0) {
                                            //division
                                            JSONArray jobjDivision = jobjDegResult.getJSONArray("Division");
                                            final Map<String, DropDownItem> divisionLinkedHashMap = new LinkedHashMap<>();

                                            JSONObject div1 = jobjDivision.getJSONObject(0);
                                            JSONObject div2 = jobjDivision.getJSONObject(1);
                                            JSONObject div3 = jobjDivision.getJSONObject(2);
                                            String div1Val = div1.getString("first");
                                            DropDownItem fcdi = new DropDownItem(div1Val);

                                            String div2Val = div2.getString("second");
                                            DropDownItem scdi = new DropDownItem(div2Val);

                                            String div3Val = div3.getString("third");
                                            DropDownItem tcdi = new DropDownItem(div3Val);

                                            divisionLinkedHashMap.put("first", fcdi);
                                            divisionLinkedHashMap.put("second", scdi);
                                            divisionLinkedHashMap.put("third", tcdi);
                                            nrbJobsDropDownDataList.setDivMap(divisionLinkedHashMap);
                                            //CGPA
                                            JSONArray jobjCGPA = jobjDegResult.getJSONArray("CGPA");
                                            Map<String, DropDownItem> cgpaLinkedHashMap = new LinkedHashMap<>();
                                            JSONObject jobjCGPA1 = jobjCGPA.getJSONObject(0);
                                            JSONObject jobjCGPA2 = jobjCGPA.getJSONObject(1);
                                            String CGPA1 = jobjCGPA1.getString("first");
                                            DropDownItem c1 = new DropDownItem(CGPA1);
                                            String CGPA2 = jobjCGPA2.getString("second");
                                            DropDownItem c2 = new DropDownItem(CGPA2);
                                            cgpaLinkedHashMap.put("first", c1);
                                            cgpaLinkedHashMap.put("second", c2);
                                            nrbJobsDropDownDataList.setCgpaMap(cgpaLinkedHashMap);
                                            // A fixed map of four result kinds, in which each key
                                            // is also its display text; it does not depend on the
                                            // server reply.
                                            Map<String, DropDownItem> Othermap = new LinkedHashMap<>();
                                            DropDownItem item;
                                            item = new DropDownItem("Division");
                                            Othermap.put("Division", item);
                                            item = new DropDownItem("CGPA");
                                            Othermap.put("CGPA", item);
                                            item = new DropDownItem("Appeared");
                                            Othermap.put("Appeared", item);
                                            item = new DropDownItem("Continue");
                                            Othermap.put("Continue", item);
                                            nrbJobsDropDownDataList.setOtheMap(Othermap);
                                        }
                                    } else {

                                        Log.d("TAG", "Form data not found");
                                        // Shows the server's message text when the body status is
                                        // not "200"; no dictionaries are set, so
                                        // nrbJobsDropDownDataList keeps the empty object created
                                        // before the status check.
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Handle server errors here
                                apiError = RetrofitErrorUtils.parseError(response);
                                Log.d("TAG", "Unsuccessful");
                            }
                        } catch (Exception e) {
                            //Handle invalid responses
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        apiError = new RetrofitAPIError();
                        apiError.defaultError();
                        // On a transport failure the dictionary object keeps whatever it held
                        // before, which is null on the first load.
                        Log.d("TAG", "API Response failed");
                        call.cancel();
                    }
                });
    }

    /**
     * Turns a flat JSON object into a LinkedHashMap from each key to a DropDownItem holding the
     * value as text, for example {"7":"Sales"} becomes "7" mapped to an item holding "Sales".
     * Numbers come back as text through getString, JSON keys are unique so no entry is
     * overwritten, and an empty object gives an empty map that the callers skip.
     */
    private Map<String, DropDownItem> generateMap(JSONObject jObj) throws Exception {

        Map<String, DropDownItem> map = new LinkedHashMap<>();
        Iterator<?> keys = jObj.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            // getString turns any value into text, so a nested object or array would be stored as
            // its JSON text instead of being split into more entries.
            DropDownItem ddi = new DropDownItem(jObj.getString(key));
            map.put(key, ddi);
        }

        return map;
    }
}
