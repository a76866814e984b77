/*
 * Lists the job seeker's saved cover letters in a two-column grid and offers a button that opens
 * JobSeekerUntitleDocActivity with isAdd set to "0". The login token from preferences becomes a
 * bearer header for goToJobSeekShowCoverLetter. That method runs from onCreate twice (posted and
 * direct), from onResume and from pull-to-refresh, so opening the screen starts three requests.
 * Each response clears the shared list before appending, and callbacks run one at a time on the
 * main thread, so the grid reflects the last response handled.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekersCoverLetterAdepter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeekersCoverLetterModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobSeekersCoverLetterActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout pullToRefresh,swipeRefreshLayout;
    EditText idEdtTitle,idEdtUntitleDoc;
    TextView idTextNoData;
    AppCompatButton idCoverLetterFloatingButton;
    RecyclerView recyclerView;
    /**
     * Replaced on every refresh. Only the instance held when a non-empty response arrives is
     * attached to the grid.
     */
    JobSeekersCoverLetterAdepter jobSeekersCoverLetterAdepter;
    GridLayoutManager mLayoutManager;
    RetrofitAPIError apiError;
    RetrofitAPIInterface apiInterface;
    Context context;
    List<JobSeekersCoverLetterModel> list;
    LinearLayoutManager linearLayoutManager;
    String loginToken;

    private ProgressDialog progressDialog;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    String token=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seekers_cover_letter);
        context=this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        token= pref.getString("loginToken",null);
        editor.apply();
        // If no token is stored, the header becomes "Bearer null".
        loginToken="Bearer "+ token;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idEdtTitle=(EditText)findViewById(R.id.idEdtTitle);
        idEdtUntitleDoc=(EditText)findViewById(R.id.idEdtUntitleDoc);
        idTextNoData=(TextView)findViewById(R.id.idTextNoData);

        idCoverLetterFloatingButton=(AppCompatButton)findViewById(R.id.idCoverLetterFloatingButton);

        idCoverLetterFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The flag is passed as the String "0" under the key isAdd, not as an int.
                String isAdd="0";
                bundle.putString("isAdd", isAdd);


                Intent intent = new Intent(JobSeekersCoverLetterActivity.this, JobSeekerUntitleDocActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.idRecyclerView);
        list = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        // The adapter is built over list, which each response clears and refills in place.
        jobSeekersCoverLetterAdepter = new JobSeekersCoverLetterAdepter(context,list);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The posted load turns the spinner on once the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        goToJobSeekShowCoverLetter();
                                    }
                                }
        );
        // This direct call runs before the posted runnable, so the two requests overlap.
        goToJobSeekShowCoverLetter();

    }
    /**
     * The adapter is attached only after the first non-empty response. Until then getAdapter
     * returns null and nothing is notified.
     */
    private void notifyGrid() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {
        // The grid may have been hidden by an earlier empty result. It is shown again, and the
        // spinner is set, before the reload.
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
        jobSeekersCoverLetterAdepter = new JobSeekersCoverLetterAdepter(context, list);
        goToJobSeekShowCoverLetter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        goToJobSeekShowCoverLetter();
    }

    private void goToJobSeekShowCoverLetter() {
        Log.d("API", "API Calling Started: ");
        String android_device_id=new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :"+android_device_id);
        String token=new FirebaseInstanceIDService().getTokenCheckerId(context);


        // Sends the app identifier, "2", the device id, the token from FirebaseInstanceIDService,
        // the bearer header and the app language.
        final Call<ResponseBody> responseCall = apiInterface.showCoverLetter(
                Constant.definedIdentifier,
                "2",
                android_device_id,
                token,
                loginToken,
                Constant.appLanguage);

        responseCall.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject_response;
                    swipeRefreshLayout.setRefreshing(false);

                    // The list is cleared before the success check and the attached grid is told.
                    // On an unsuccessful response it stays empty.
                    list.clear();
                    notifyGrid();
                    if (response.isSuccessful()) {

                        String jsonData = response.body().string();
                        jsonObject_response = new JSONObject(jsonData);
                         // A response without a data object throws here and ends in the catch,
                         // with the list already cleared.
                         JSONObject jsonObject_data = jsonObject_response.getJSONObject("data");
                            // An empty data object skips the array lookup, leaving the list empty
                            // so the no-data text is shown.
                            if (jsonObject_data.length() > 0) {

                                JSONArray jsonArray_CoverLetters = jsonObject_data.getJSONArray("CoverLetters");
                                // Each letter needs "id", "title" and "coverletter". A missing key
                                // throws, ending the parse in the catch below, which only notifies
                                // the attached grid.
                                for (int j = 0; j < jsonArray_CoverLetters.length(); j++) {
                                    JSONObject jsonObject_CoverLetter = jsonArray_CoverLetters.getJSONObject(j);
                                    JobSeekersCoverLetterModel jobSeekersCoverLetterModel = new JobSeekersCoverLetterModel();

                                    int id = jsonObject_CoverLetter.getInt("id");
                                    String title = jsonObject_CoverLetter.getString("title");
                                    String coverletter = jsonObject_CoverLetter.getString("coverletter");

                                    jobSeekersCoverLetterModel.setTitle(title);
                                    jobSeekersCoverLetterModel.setId(id);
                                    jobSeekersCoverLetterModel.setCoverletter(coverletter);

                                    list.add(jobSeekersCoverLetterModel);
                                }

                            }

                            if (null != list && !list.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                // Two columns per row. For example, five letters fill three rows,
                                // the last holding one.
                                mLayoutManager = new GridLayoutManager(context, 2);
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setAdapter(jobSeekersCoverLetterAdepter);
                                idTextNoData.setVisibility(View.GONE);
                                jobSeekersCoverLetterAdepter.notifyDataSetChanged();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                idTextNoData.setVisibility(View.VISIBLE);
                                // The no-data text is set as a literal here rather than read from
                                // resources.
                                idTextNoData.setText("No data found");

                            }

                    } else {
                        // On an unsuccessful response the list stays cleared, but the grid and
                        // no-data text keep whatever visibility they had before.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                } catch (Exception e) {
                    // Exceptions are logged and the attached grid is told of the list as it stands.
                    // The spinner has already been stopped above.
                    e.printStackTrace();
                    notifyGrid();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the spinner is stopped. The list and views keep their previous state, and
                // the default error in apiError is not shown.
                swipeRefreshLayout.setRefreshing(false);
                apiError = new RetrofitAPIError();
                apiError.defaultError(); //set a default error response
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }

}
