/*
 * Lets a job seeker pick category and industry skills and submits the chosen ids to the server.
 * onCreate reads the login token and two Parcelable extras, turns the drop-down maps into
 * SkillsModel lists, and feeds each list to its own adapter along with any skills already saved.
 * The submit button joins each adapter's selected ids into a comma-separated string and calls
 * goToJobSeekerAddSkillsInformation unless both strings are empty. On a success status, the screen
 * finishes and MyNRBJobSeekerResumeActivity is started with the same drop-down data.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeCategorySkillAdapter;
import com.torsavio.nrbjobs.adapters.MyNRBJobSeekerResumeIndustrySkillAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.SkillsModel;
import com.torsavio.nrbjobs.models.jobseekerprofile.CategorySkillsInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.IndustrySkillsInformation;
import com.torsavio.nrbjobs.models.jobseekerprofile.SkillListInfoModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerCategorySkillAddEditActivity extends AppCompatActivity {

    /**
     * Optional saved skills. When this extra is missing, both lists below stay null and are passed
     * to the adapters as null.
     */
    SkillListInfoModel skillListInfoModel = null;
    List<CategorySkillsInformation> categorySkillsInformationList = null;
    List<IndustrySkillsInformation> industrySkillsInformationList = null;

    /**
     * Required extra: onCreate reads its skill maps without a null check, so launching without it
     * throws NullPointerException.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList = null;

    ArrayList<String> arrayList ;

    RecyclerView idRecyclerViewCategorySkill;
    RecyclerView idRecyclerViewIndustrySkill;
    LinearLayoutManager linearLayoutManager;
    MyNRBJobSeekerResumeCategorySkillAdapter myNRBJobSeekerResumeCategorySkillAdapter;
    MyNRBJobSeekerResumeIndustrySkillAdapter myNRBJobSeekerResumeIndustrySkillAdapter;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    Context context;
    // preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    /**
     * Authorization header, "Bearer " plus the stored token. With no token saved, it becomes
     * "Bearer null".
     */
    String loginToken;

    Button idBtnSkillSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_category_skill_add_edit);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        editor.apply();
        // Read from the preferences file named by R.string.appPeference under the key
        // "loginToken", as the job seeker list screens also do.
        token = pref.getString("loginToken",null);
        loginToken = "Bearer "+token;



        Toolbar myToolbar = findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //Getting Intent
        Intent intent = getIntent();

        nrbJobsDropDownDataList = intent.getParcelableExtra("nrbJobsDropDownDataList");
        skillListInfoModel = intent.getParcelableExtra("skillListInfoModel");

        // Only a present model supplies saved skill lists, which the adapters receive alongside
        // the full option list.
        if (skillListInfoModel!=null){
            categorySkillsInformationList = skillListInfoModel.getCategorySkillsInformationList();
            industrySkillsInformationList = skillListInfoModel.getIndustrySkillsInformationList();
        }

        idRecyclerViewCategorySkill = findViewById(R.id.idRecyclerViewCategorySkill);
        // Each adapter gets the full option list built from its drop-down map, plus the saved list
        // of the same kind.
        myNRBJobSeekerResumeCategorySkillAdapter = new MyNRBJobSeekerResumeCategorySkillAdapter(context,
                convertLinkedHashMap2List(nrbJobsDropDownDataList.getCategorySkillsLinkedHashMap()),categorySkillsInformationList);
        linearLayoutManager = new LinearLayoutManager(context);
        idRecyclerViewCategorySkill.setLayoutManager(linearLayoutManager);
        idRecyclerViewCategorySkill.setAdapter(myNRBJobSeekerResumeCategorySkillAdapter);
        myNRBJobSeekerResumeCategorySkillAdapter.notifyDataSetChanged();

        idRecyclerViewIndustrySkill = findViewById(R.id.idRecyclerViewIndustrySkill);
        myNRBJobSeekerResumeIndustrySkillAdapter = new MyNRBJobSeekerResumeIndustrySkillAdapter(context,
                convertLinkedHashMap2List(nrbJobsDropDownDataList.getIndustrySkillsLinkedHashMap()),industrySkillsInformationList);
        // A second LinearLayoutManager is required because a layout manager can serve only one
        // RecyclerView. The field ends up holding this second one.
        linearLayoutManager = new LinearLayoutManager(context);
        idRecyclerViewIndustrySkill.setLayoutManager(linearLayoutManager);
        idRecyclerViewIndustrySkill.setAdapter(myNRBJobSeekerResumeIndustrySkillAdapter);
        myNRBJobSeekerResumeIndustrySkillAdapter.notifyDataSetChanged();

        idBtnSkillSubmit = findViewById(R.id.idBtnSkillSubmit);
        idBtnSkillSubmit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                try {
                    // TextUtils.join separates the elements with commas: ids 4 and 9 give "4,9",
                    // and an empty selection gives "".
                    String job_category_ids = TextUtils.join(",",myNRBJobSeekerResumeCategorySkillAdapter.categoryIdContainerArrayList);
                    Log.d("TAG", "Categories IDS:" + job_category_ids);

                    String job_industry_ids = TextUtils.join(",",myNRBJobSeekerResumeIndustrySkillAdapter.industryIdContainerArrayList);
                    Log.d("TAG", "Industries IDS:" + job_industry_ids);
                    // Submits when at least one kind has a selection. The other kind is still
                    // sent, as an empty string.
                    if (job_category_ids.equals("") && job_industry_ids.equals("")){
                        Toast.makeText(context,"You did not select any skiils",Toast.LENGTH_LONG).show();
                    }else {
                        goToJobSeekerAddSkillsInformation(job_category_ids,job_industry_ids);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds one SkillsModel per map entry, in the map's iteration order, using the key as the id
     * and the DropDownItem's value as the name. A null map throws.
     */
    private List<SkillsModel> convertLinkedHashMap2List(Map<String, DropDownItem> categorySkillsLinkedHashMap) {
        List<SkillsModel> skillsModelList = null;
        skillsModelList =  new ArrayList<>();
        skillsModelList.clear();
        for (Map.Entry<String, DropDownItem> entryID : categorySkillsLinkedHashMap.entrySet()) {
            SkillsModel skillsModel = new SkillsModel();
            skillsModel.setId(entryID.getKey());
            skillsModel.setName(entryID.getValue().getValue());
            skillsModelList.add(skillsModel);
        }
        return skillsModelList;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after super ensures the activity closes.
        finish();
    }

    /**
     * Sends both id strings with the device id, the token checker id and the header. The reply's
     * JSON status_code, not only the HTTP status, decides success.
     */
    private void goToJobSeekerAddSkillsInformation(String job_category_ids, String job_industry_ids) {
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        apiInterface.addSkillsInformation(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage,
                job_category_ids,
                job_industry_ids
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String s = response.body().string();
                        JSONObject jsonObject = new JSONObject(s);
                        // The body must contain the fields status_code and message. Otherwise
                        // getString throws, and the catch only prints the exception.
                        String status_code = jsonObject.getString("status_code");
                        String message = jsonObject.getString("message");
                        // Compared as text, so only the exact string "200" counts. Any other code
                        // shows the server's message and keeps the screen open for another try.
                        if (status_code.equals("200")) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                            // Finishes this screen before the resume screen is started.
                            onBackPressed();

                            // Redirect to nrb jobseeker resume
                            Intent i = new Intent(context, MyNRBJobSeekerResumeActivity.class);
                            // The drop-down data is passed on so the resume screen receives the
                            // same option maps.
                            i.putExtra("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivities(new Intent[] { i });

                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An HTTP error response is parsed into apiError and a generic message is
                        // shown to the user.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Parsing errors are only printed, and the user gets no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure a default error is stored and a toast is shown. The screen
                // stays open.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
