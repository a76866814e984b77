/*
 * Shows an employer's analytics report as a total, a list of per-career-level counts and a bar
 * chart, filtered by a gender spinner and a job-level spinner. Each spinner selection stores its
 * filter in a shared field and calls goToEmployerUniversityAnalyticsReport with both current
 * filters. That call becomes latestReportCall, and only its response may touch the views. A
 * successful response fills idTotalJobs, gives the count rows to the RecyclerView adapter and
 * passes the chart rows to drawChart.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpAnalyticsDegreeCountDataAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.AnalyticsDegreeChartDataModel;
import com.torsavio.nrbjobs.models.AnalyticsDegreeCountDataModel;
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
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerAnalyticsUniversityActivity extends AppCompatActivity {

    Context context;

    RecyclerView idRecyclerView;
    /**
     * Filter pickers. Each one's listener sends a fresh request that uses both the gender and the
     * level filter values.
     */
    Spinner idSpinnerGender,idSpinnerLevel;

    // Initialize Progress Dialog
    ProgressDialog progressDialog;
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last parsed or default error. Nothing in this class reads it back.
     */
    RetrofitAPIError apiError;
    // The most recent report request. Responses to older requests are ignored.
    Call<ResponseBody> latestReportCall;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw token from preferences. loginToken below is the value actually sent as the authorization
     * argument.
     */
    String token = null;
    String loginToken = null;

    TextView idTotalJobs;

    EmpAnalyticsDegreeCountDataAdapter adapter;
    /**
     * Index 0 is a placeholder label. Selecting it clears the gender filter instead of sending the
     * label.
     */
    String[] genderTypeArray={"Gender", "Male", "Female"};
    ArrayAdapter<String> genderTypeArrayAdapter;

    /**
     * Display labels only. The listener maps them to the values the request sends, such as "Part
     * Time" to "Part_Time".
     */
    String[] levelTypeArray={"Level", "Part Time", "Full Time", "Contractual"};
    ArrayAdapter<String> levelTypeArrayAdapter;

    /**
     * Current filter values, kept between selections so that changing one spinner keeps the
     * other's choice. An empty string means the placeholder is selected.
     */
    String genderType="";
    String levelType="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_analytics_university);

        context = EmployerAnalyticsUniversityActivity.this;

        // Initialize Retrofit Interface
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // To initialize SharedPreference
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        // Reads the stored login token under "loginToken". If no token was saved, it falls back to
        // null.
        token = pref.getString("loginToken", null);
        editor.apply();
        // Prefixes the token with the Bearer scheme. The result is reused for every report
        // request.
        loginToken = "Bearer " + token;

        Toolbar toolbar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idRecyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        // The layout size is not changed by adapter content, so swapping adapters on each response
        // avoids a relayout.
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        idTotalJobs = (TextView) findViewById(R.id.idTotalJobs);

        // Tints the status bar. changeColor does nothing below API 21.
        changeColor(R.color.colorStatusBar);

        idSpinnerGender = (Spinner) findViewById(R.id.idSpinnerGender);
        idSpinnerLevel  = (Spinner) findViewById(R.id.idSpinnerLevel);


        // call genderType ArrayAdapter
        genderTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, genderTypeArray);
        idSpinnerGender.setAdapter(genderTypeArrayAdapter);

        // call levelType ArrayAdapter
        levelTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, levelTypeArray);
        idSpinnerLevel.setAdapter(levelTypeArrayAdapter);



        // On first layout a Spinner reports its initial position 0 through onItemSelected. That
        // first "Gender" callback therefore starts the first load without any user action.
        idSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView arg0, View arg1, int position, long id) {

                // On selecting a spinner item
                String item = idSpinnerGender.getItemAtPosition(position).toString();

                if (!item.isEmpty()) {
                    switch (item) {
                        // This is the only branch that creates and shows the progress dialog. The
                        // other branches rely on the dialog already held in progressDialog, which
                        // the response callbacks dismiss.
                        case "Gender":
                            genderType = "";
                            callProgressDialog();
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                        case "Male":
                            genderType = "Male";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                        case "Female":
                            genderType = "Female";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Like the gender spinner, this fires once at start-up for "Level". Together the two
        // spinners send two requests, and only the later one is kept by the latestReportCall
        // check.
        idSpinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView arg0, View arg1, int position, long id) {

                // On selecting a spinner item
                String item = idSpinnerLevel.getItemAtPosition(position).toString();

                if (!item.isEmpty()) {
                    switch (item) {
                        case "Level":
                            levelType = "";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                        // The API value uses an underscore where the label has a space. "Full
                        // Time" becomes "Full_Time" in the same way, and "Contractual" passes
                        // through unchanged.
                        case "Part Time":
                            levelType = "Part_Time";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                        case "Full Time":
                            levelType = "Full_Time";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                        case "Contractual":
                            levelType = "Contractual";
                            goToEmployerUniversityAnalyticsReport(genderType,levelType);
                            break;
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }



    /**
     * The parameters shadow the genderType and levelType fields, and the callers always pass those
     * fields. An empty string is sent for a placeholder selection.
     */
    private void goToEmployerUniversityAnalyticsReport(String genderType,String levelType) {

        // Device and token-checker identifiers are read fresh on every request. They are sent
        // alongside the Bearer token.
        final String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Argument order must match the interface method: identifier, the fixed "2", device id,
        // checker id, auth header, language, gender, level.
        Call<ResponseBody> call = apiInterface.employerUniversityAnalyticsReport(Constant.definedIdentifier,
                "2", androidDeviceID, tokenCheckerId,
                loginToken,Constant.appLanguage,genderType,levelType);
        // Recorded before enqueue so that any response can compare itself against the newest
        // request. A response from an earlier filter change then finds a different reference and
        // returns early.
        latestReportCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Close loading dialog
                progressDialog.dismiss();
                // Only the most recent request may update the views.
                if (call != latestReportCall) {
                    // The progress dialog is already dismissed above, so even a stale response
                    // closes it.
                    return;
                }
                try {
                    if (response.isSuccessful()) {

                        // The body stream can be read only once, so the whole JSON is taken as a
                        // single string here.
                        String data = response.body().string();
                        JSONObject mainObject;

                        try {

                            mainObject = new JSONObject(data);
                            // Everything below reads from the "data" object. A missing key throws
                            // JSONException, which the catch below only logs.
                            JSONObject dataObject = (JSONObject) mainObject.get("data");

                            // The grand total is shown as the server sends it, after trimming,
                            // without numeric parsing.
                            String grandTotal = dataObject.getString("grandTotal").trim();
                            idTotalJobs.setText(grandTotal);


                            // A copy of dataObject made by reparsing its string form. Both arrays
                            // are read from this copy.
                            JSONObject sObj = new JSONObject(String.valueOf(dataObject));

                            JSONArray countDataArray = sObj.getJSONArray("countData");
                            List<AnalyticsDegreeCountDataModel> analyticsDegreeCountDataModelList = new ArrayList<>();

                            try {

                                // Each countData element must have both "career_level" and
                                // "total". One bad element stops the loop, so the adapter is not
                                // replaced.
                                for (int i = 0; i < countDataArray.length(); i++) {

                                    JSONObject jsonObj = countDataArray.getJSONObject(i);
                                    AnalyticsDegreeCountDataModel deadlineJobModel = new AnalyticsDegreeCountDataModel();

                                    deadlineJobModel.setCareer_level(jsonObj.getString("career_level").trim());
                                    deadlineJobModel.setTotal(jsonObj.getString("total").trim());

                                    analyticsDegreeCountDataModelList.add(deadlineJobModel);

                                }

                                // A new adapter is built per response rather than updating the old
                                // one. The list therefore always reflects only the latest filters.
                                adapter = new EmpAnalyticsDegreeCountDataAdapter(context, analyticsDegreeCountDataModelList);
                                idRecyclerView.setAdapter(adapter);

                                // Close loading dialog
                                progressDialog.dismiss();

                            } catch (JSONException e) {
                                // A count-row error is caught here, so the chart section below
                                // still runs. Only a missing "countData" array aborts everything,
                                // because that lookup sits in the outer try.
                                e.printStackTrace();
                            }




                            // Read after the count list, and independent of it. The count rows and
                            // the chart can reflect the same response even if one of them fails to
                            // parse.
                            JSONArray chartDataArray = sObj.getJSONArray("chartData");
                            List<AnalyticsDegreeChartDataModel> analyticsDegreeChartDataModelList = new ArrayList<>();

                            try {

                                for (int i = 0; i < chartDataArray.length(); i++) {

                                    JSONObject jsonObj = chartDataArray.getJSONObject(i);
                                    AnalyticsDegreeChartDataModel analyticsDegreeChartDataModel = new AnalyticsDegreeChartDataModel();

                                    analyticsDegreeChartDataModel.setName(jsonObj.getString("name").trim());
                                    analyticsDegreeChartDataModel.setTotal(jsonObj.getString("total").trim());

                                    analyticsDegreeChartDataModelList.add(analyticsDegreeChartDataModel);

                                }

                                // Rows are passed in server order, and that order becomes the
                                // left-to-right bar order.
                                drawChart(analyticsDegreeChartDataModelList);



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-2xx response leaves the views showing the previous report and
                        // shows no message. The parsed error is only stored.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    // This catches body-read IOExceptions and non-JSON failures, such as a
                    // NumberFormatException from a non-numeric chart total raised inside
                    // drawChart.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                // Close loading dialog
                progressDialog.dismiss();
                // Network failures replace apiError with a default error. The throwable's message
                // is shown to the user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();

            }
        });
    }


    /**
     * Rebuilds the whole chart from the given rows on each call. Bar i sits at x = i, with height
     * set to the parsed total.
     */
    private void drawChart(List<AnalyticsDegreeChartDataModel> analyticsJobModelList){

        BarChart barChart = (BarChart) findViewById(R.id.barChart);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");

        barChart.setDescription(description);

        // maximum number of entries that can be displayed
        barChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        // A granularity of 1 keeps x labels on whole indexes, so each label lines up with exactly
        // one bar.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Leaves 10 percent headroom above the tallest bar, so values drawn above the bars are not
        // clipped.
        leftAxis.setSpaceTop(10f);

        YAxis rightAxis = barChart.getAxisRight();
        // Only the left axis is drawn. Disabling the right one avoids a duplicate scale.
        rightAxis.setEnabled(false);





        List<BarEntry> entries = new ArrayList<BarEntry>();


        // Labels are index-aligned with the entries. keys[i] names the bar at x = i.
        String[] keys = new String[analyticsJobModelList.size()];
        for (int i = 0; i < analyticsJobModelList.size(); i++) {

            AnalyticsDegreeChartDataModel analyticsDegreeChartDataModel = analyticsJobModelList.get(i);

            keys[i] = analyticsDegreeChartDataModel.getName();

            // Example: rows ("BSc","4") and ("MSc","2") give entries (0, 4.0) and (1, 2.0),
            // labelled BSc and MSc. A total that cannot be parsed as a float throws here.
            entries.add(new BarEntry(i, Float.parseFloat(analyticsDegreeChartDataModel.getTotal())));

        }

        BarDataSet set = new BarDataSet(entries, "");
        set.setStackLabels(keys);
        // The formatter maps each integer x value to keys[x], which replaces the numeric x labels
        // with row names.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(keys));
        // Colors are applied per entry and cycle through the template when there are more bars
        // than colors.
        set.setColors(ColorTemplate.COLORFUL_COLORS);



        BarData barData = new BarData(set);
        // The width is in x-axis units, and bars sit one unit apart. So 0.22 leaves about 0.78 of
        // a unit of gap between neighbouring bars.
        barData.setBarWidth(0.22f);

        barChart.setData(barData);
        // Pads the x range by half a bar width on each side, so the first and last bars are not
        // cut off at the edges.
        barChart.setFitBars(true);
        // Forces a redraw so that the new data appears immediately.
        barChart.invalidate();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar's up action like the system back button.
        onBackPressed();
        return true;
    }

    // To run progress dialog
    private void callProgressDialog() {
        // A new dialog is created on every call and replaces the field. The callbacks dismiss
        // whichever dialog the field holds at that time.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public void changeColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }




}
