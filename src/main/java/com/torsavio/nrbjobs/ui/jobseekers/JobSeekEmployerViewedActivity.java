/*
 * Shows, in a vertical RecyclerView, the employers who viewed the signed-in jobseeker's CV.
 * onCreate starts an asynchronous request carrying the stored login token, the device ID and the
 * token checker ID. It then binds the adapter to a shared list that the response callback fills.
 * The pull gesture only toggles the refresh spinner, and a row click opens MyJobSeekActivities.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekEmployerViewedAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeekEmployerViewedModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the employers that viewed the jobseeker's CV, as jobseekerResumeViewed answers them, and
 * a row click comes back through onNoteClick.
 */
public class JobSeekEmployerViewedActivity extends AppCompatActivity implements
        JobSeekEmployerViewedAdapter.OnNoteListener {
    /**
     * The adapter and the list are shared with the request callback: the callback appends to
     * employerViewedList and tells adapter to redraw.
     */
    JobSeekEmployerViewedAdapter adapter;
    List<JobSeekEmployerViewedModel> employerViewedList;
    RecyclerView recyclerView;
    SwipeRefreshLayout pullToRefresh;

    /**
     * This function invoke during create activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seek_employer_viewed);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarID));

        // Hiding the default title only when an action bar exists avoids a null dereference.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        changeColor(R.color.colorStatusBar);

        recyclerView = findViewById(R.id.idRecyclerView);
        pullToRefresh=findViewById(R.id.refresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One row per employer's view of the CV, from jobseekerResumeViewed's data.employerViewed.
        employerViewedList = new ArrayList<>();
        // If no login token was stored, getString returns null and the header sent below becomes
        // the text "Bearer null".
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), MODE_PRIVATE);
        RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class).jobseekerResumeViewed(Constant.definedIdentifier, "2",
                new FirebaseInstanceIDService().getAndroidDeviceID(this), new FirebaseInstanceIDService().getTokenCheckerId(this),
                "Bearer " + pref.getString("loginToken", null), Constant.appLanguage).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Expects a body shaped like {data:{employerViewed:[...]}}; a missing key, a
                    // non-JSON body, or a null body on an HTTP error throws and lands in the catch
                    // below.
                    JSONArray rows = new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("employerViewed");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        // Each row needs employer_id as an int plus company_name, viewed_on and
                        // company_logo; rows are appended to the list rather than replacing it.
                        employerViewedList.add(new JobSeekEmployerViewedModel(row.getInt("employer_id"), row.getString("company_name"),
                                row.getString("viewed_on"), row.getString("company_logo")));
                    }
                    // adapter is assigned after enqueue returns, yet it is set by the time this
                    // runs, because Retrofit delivers the callback later on the main thread, after
                    // onCreate has finished.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures and HTTP errors alike only show the parse-error toast; the
                    // list keeps whatever it already held.
                    Toast.makeText(getApplicationContext(), R.string.error_parse, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures cancel the call and show the network-error toast without
                // touching the list.
                call.cancel();
                Toast.makeText(getApplicationContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        });

        adapter = new JobSeekEmployerViewedAdapter(this, employerViewedList, this);
        recyclerView.setAdapter(adapter);


        //refresh
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();

            }

            private void refreshContent() {
                // No request is repeated here: the spinner is hidden 3000 ms after the pull, and
                // the list stays as first loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    //status bar change color
    public void changeColor(int colorRes) {
        // Change status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep the theme's color.
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorRes));
        }
    }

    //When click upper navigation back arrow, it comes to previous activity
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * This fuction is call back fuction. On item click  jobseeker to employee
     * shortlist
     *  @param position
     */
    @Override
    public void onNoteClick(int position) {
        // Every row opens the same screen with selectedItem 3, whatever position was clicked; the
        // position only appears in the toast.
        startActivity(new Intent(this, MyJobSeekActivities.class).putExtra("selectedItem", 3));
        Toast.makeText(getApplicationContext(),"You clicked in position  "+position,Toast.LENGTH_SHORT).show();
    }

}
