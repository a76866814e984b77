/*
 * Loads a list of help videos from the server and shows them in a vertical RecyclerView. onCreate
 * reads the saved login token and builds a "Bearer" header value from it. It then sets up the
 * toolbar and the list, shows a progress dialog and enqueues the request. The Retrofit callback
 * turns data.YoutubeVideos into YouTubeVideos objects, appends them to the shared list and
 * attaches an adapter. Both callback paths dismiss the dialog, so the dialog has to be created
 * before the request is sent.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerHelpVideoAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.YouTubeVideos;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JobSeekerHelpVideoActivity extends AppCompatActivity {
    Context context;
    /**
     * Created by callProgressDialog in onCreate and dismissed in both onResponse and onFailure, so
     * it must exist before goToJobSeekerHelpVideo enqueues the call.
     */
    private ProgressDialog progressDialog;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * token holds the raw stored value, and loginToken is that value with "Bearer " in front,
     * which is what gets sent with the request.
     */
    String token = null, loginToken;

    TextView idTextHelpVideoTitle;

    /**
     * Created once in onCreate; the response parser only appends to it and hands this same
     * instance to the adapter.
     */
    List<YouTubeVideos> list;

    JobSeekerHelpVideoAdapter adapter;
    RecyclerView idRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_help_video);

        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        // Gives null when no "loginToken" entry has been saved.
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.helpVideoToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Only the default action bar title is hidden; the toolbar itself stays installed as
            // the app bar so Up navigation works.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idTextHelpVideoTitle = findViewById(R.id.idTextHelpVideoTitle);

        list = new ArrayList<>();

        idRecyclerView = findViewById(R.id.idRecyclerView);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on updates.
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The dialog is shown before the request starts because both callbacks dismiss it.
        callProgressDialog();

        goToJobSeekerHelpVideo();
    }

    /**
     * Sends the help video request with the defined identifier, "2", the device ID, the token
     * checker ID, the bearer value and the app language, and fills the list asynchronously from
     * the reply.
     */
    private void goToJobSeekerHelpVideo() {
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.helpVideo(Constant.definedIdentifier, "2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // response can be parsed
                    if (response.isSuccessful()) {
                        // Reads the whole body as one string; a ResponseBody can be consumed only
                        // once.
                        String mainResponse = response.body().string();

                        try {
                            JSONObject jsonObject = new JSONObject(mainResponse);

                            // Throws JSONException if "data" is missing or is not an object; the
                            // catch below then leaves the list empty and no adapter is set.
                            JSONObject jsonObjectTwo = jsonObject.getJSONObject("data");

                            // An empty "data" object skips both parsing and adapter setup, so the
                            // screen stays blank.
                            if (jsonObjectTwo.length() > 0) {
                                JSONArray jsonArrayThree = jsonObjectTwo.getJSONArray("YoutubeVideos");

                                // Each array element becomes one row. For example, three entries
                                // give three items. If any entry lacks one of the three keys,
                                // getString throws and the adapter line is never reached, even
                                // though earlier entries were already added.
                                for (int j = 0; j < jsonArrayThree.length(); j++) {
                                    YouTubeVideos youTubeVideos = new YouTubeVideos();

                                    JSONObject fourJSONObj = jsonArrayThree.getJSONObject(j);

                                    youTubeVideos.setVideo_title(fourJSONObj.getString("video_title"));
                                    youTubeVideos.setThumbnailImage(fourJSONObj.getString("thumbnail_image"));
                                    // Only the link is trimmed of surrounding whitespace; the
                                    // title and thumbnail are stored as received.
                                    youTubeVideos.setVideoUrl(fourJSONObj.getString("video_link").trim());
                                    list.add(youTubeVideos);
                                }

                                if (list != null) {
                                    adapter = new JobSeekerHelpVideoAdapter(JobSeekerHelpVideoActivity.this.context, list);
                                    idRecyclerView.setAdapter(adapter);
                                }
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // For a non-2xx reply the error is parsed into apiError, and nothing is
                        // shown on screen here.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    // This outer catch also covers an IOException from string(), so the dismissal
                    // below still runs.
                    e.printStackTrace();
                }
                // Runs after success, parse failure and HTTP error alike, so the dialog closes on
                // every onResponse path.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // On a network-level failure a default error object replaces any earlier one.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar Up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    public void callProgressDialog() {
        // Each call replaces the field with a new dialog that shows a fixed "Please wait..."
        // message.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }
}
