/*
 * Shows an employer a report of job counts by degree, filtered by a gender and a job level chosen
 * in two spinners. onCreate reads the saved login token, builds the Bearer header and wires the
 * views, then callSpinners attaches the listeners. Each selection stores its filter in the shared
 * genderType or levelType field and calls goToEmployerDegreeAnalyticsReport with both values. That
 * method sends the request and, in its callback, parses the JSON body into rows for the
 * RecyclerView and bar entries for drawChart. Only the reply to the latest request, held in
 * reportCall, updates the screen.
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

public class EmployerAnalyticsDegreeActivity extends AppCompatActivity {
    RetrofitAPIInterface apiInterface;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * token is the raw value saved under "loginToken". loginToken is the Authorization value sent
     * with every report request and is built once in onCreate.
     */
    String token = null, loginToken = null;
    RetrofitAPIError apiError;
    RecyclerView idRecyclerView;
    TextView idTotalJobs;
    EmpAnalyticsDegreeCountDataAdapter adapter;
    ArrayAdapter<String> genderTypeArrayAdapter;
    ArrayAdapter<String> levelTypeArrayAdapter;
    /**
     * Index 0 of each array is a placeholder label. Selecting it clears that filter to an empty
     * string instead of sending the label.
     */
    String[] genderTypeArray = {"Gender", "Male", "Female"};
    String[] levelTypeArray = {"Level", "Part Time", "Full Time", "Contractual"};
    Spinner idSpinnerGender, idSpinnerLevel;
    /**
     * Current filters sent to the server. Both start empty, meaning no filter, and each listener
     * updates only its own field, so every request carries the latest choice from both spinners.
     */
    String genderType = "", levelType = "";
    /**
     * Created only in the gender listener's "Gender" branch through callProgressDialog, and
     * dismissed by the response and failure handlers.
     */
    ProgressDialog progressDialog;
    /**
     * Latest request, reassigned on every filter change so onResponse can tell an outdated reply
     * from the current one.
     */
    Call<ResponseBody> reportCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_analytics_degree);
        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 is Context.MODE_PRIVATE. The file name comes from a string resource.
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // If no token was saved, token is null and Java concatenation yields "Bearer null".
        loginToken = "Bearer " + token;

        Toolbar toolbar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        idRecyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        idTotalJobs = (TextView) findViewById(R.id.idTotalJobs);

        changeColor(R.color.colorStatusBar);

        // The request sent from a spinner listener uses apiInterface, loginToken, idRecyclerView
        // and idTotalJobs, all of which are set above.
        callSpinners();
    }

    private void callSpinners() {
        idSpinnerGender = (Spinner) findViewById(R.id.idSpinnerGender);
        idSpinnerLevel = (Spinner) findViewById(R.id.idSpinnerLevel);

        //prepare with gender and level arrays below
        genderTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, genderTypeArray);
        // Both spinners reuse one row layout and show each string in its idJobCategoryName text
        // view.
        idSpinnerGender.setAdapter(genderTypeArrayAdapter);

        levelTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, levelTypeArray);
        idSpinnerLevel.setAdapter(levelTypeArrayAdapter);

        idSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String data = idSpinnerGender.getItemAtPosition(position).toString();
                if (!data.isEmpty()) {
                    switch (data) {
                        // Android selects position 0 when the spinner is first laid out, so this
                        // branch also runs the first load with no gender filter. It is the only
                        // branch that opens the progress dialog.
                        case "Gender":
                            genderType = "";
                            callProgressDialog();
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                        case "Male":
                            genderType = "Male";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                        case "Female":
                            genderType = "Female";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        idSpinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String data = idSpinnerLevel.getItemAtPosition(position).toString();
                if (!data.isEmpty()) {
                    switch (data) {
                        // Each level change re-sends the report and keeps the current genderType.
                        case "Level":
                            levelType = "";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                        case "Part Time":
                            // Display labels map to server values with underscores, for example
                            // "Part Time" is sent as "Part_Time". "Contractual" is sent unchanged.
                            levelType = "Part_Time";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                        case "Full Time":
                            levelType = "Full_Time";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                        case "Contractual":
                            levelType = "Contractual";
                            goToEmployerDegreeAnalyticsReport(genderType, levelType);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void goToEmployerDegreeAnalyticsReport(String gender, String level) {
        String deviceID, tokenChecker;
        // The device id and token checker are read again for every request rather than cached.
        deviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        tokenChecker = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // reportCall is assigned before enqueue, so the callback can compare its call against it.
        reportCall = apiInterface.employerDegreeAnalyticsReport(Constant.definedIdentifier, "2", deviceID, tokenChecker, loginToken, Constant.appLanguage, gender, level);
        reportCall.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A later filter change has replaced reportCall. For example, picking Male and
                // then Female quickly makes the Male reply arrive here. Its body is closed to
                // release the connection, and the screen is left for the newer reply to fill.
                if (call != reportCall) {
                    if (response.body() != null) response.body().close();
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body stream, so it is read only once and kept in
                        // resData.
                        String resData = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(resData);
                            // Expected shape: {"data": {"grandTotal": ..., "countData":
                            // [{"career_level", "total"}], "chartData": [{"name", "total"}]}}.
                            JSONObject data = (JSONObject) jsonObject.get("data");
                            String grandTotal = data.getString("grandTotal").trim();
                            idTotalJobs.setText(grandTotal);

                            // Both arrays are read from a new JSONObject parsed from the text of
                            // data.
                            JSONObject dataJsonObject = new JSONObject(String.valueOf(data));
                            JSONArray countDataArray = dataJsonObject.getJSONArray("countData");
                            List<AnalyticsDegreeCountDataModel> analyticsDegreeArray = new ArrayList<AnalyticsDegreeCountDataModel>();
                            // This block has its own try. If a countData item is bad, the list and
                            // the dialog dismissal are skipped, but chart parsing below still
                            // runs.
                            try {
                                for (int i = 0; i < countDataArray.length(); i++) {
                                    JSONObject countDataArrayJSONObject = countDataArray.getJSONObject(i);
                                    AnalyticsDegreeCountDataModel analyticsDegreeCountDataModel = new AnalyticsDegreeCountDataModel();
                                    analyticsDegreeCountDataModel.setCareer_level(countDataArrayJSONObject.getString("career_level").trim());
                                    analyticsDegreeCountDataModel.setTotal(countDataArrayJSONObject.getString("total").trim());
                                    analyticsDegreeArray.add(analyticsDegreeCountDataModel);
                                }
                                adapter = new EmpAnalyticsDegreeCountDataAdapter(context, analyticsDegreeArray);
                                idRecyclerView.setAdapter(adapter);
                                // The dialog closes only after the list adapter is set. A failure
                                // in the chart part afterwards leaves the list on screen.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // If chartData is missing, the exception is thrown here, outside the
                            // inner try, and goes to the outer JSONException catch, after the list
                            // is already shown.
                            JSONArray chartDataArray = dataJsonObject.getJSONArray("chartData");

                            List<AnalyticsDegreeChartDataModel> analyticsDegreeArrayData = new ArrayList<AnalyticsDegreeChartDataModel>();
                            try {
                                for (int i = 0; i < chartDataArray.length(); i++) {
                                    JSONObject chartDataArrayJSONObject = chartDataArray.getJSONObject(i);
                                    AnalyticsDegreeChartDataModel analyticsDegreeChartDataModel = new AnalyticsDegreeChartDataModel();
                                    analyticsDegreeChartDataModel.setName(chartDataArrayJSONObject.getString("name").trim());
                                    analyticsDegreeChartDataModel.setTotal(chartDataArrayJSONObject.getString("total").trim());
                                    analyticsDegreeArrayData.add(analyticsDegreeChartDataModel);
                                }
                                drawChart(analyticsDegreeArrayData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For a non-2xx reply, the error body is parsed into apiError and the
                        // toast shows the HTTP reason phrase from response.message().
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                        Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or conversion failures fill apiError with its default error and show the
                // throwable's message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                progressDialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Rebuilds the bar chart from scratch on each call, with one bar per chart item, placed at its
     * list index and labelled with the item's name.
     */
    private void drawChart(List<AnalyticsDegreeChartDataModel> analyticsDegreeArrayData) {
        BarChart chart = (BarChart) findViewById(R.id.barChart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        // MPAndroidChart draws the value labels only while no more than 10 entries are visible.
        chart.setMaxVisibleValueCount(10);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        // Granularity 1 keeps x labels on whole numbers, so each label lines up with one bar
        // index.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(10f);
        chart.getAxisRight().setEnabled(false);

        // Example: items [{name "BSc", total "12"}, {name "MSc", total "5"}] give entries (0, 12)
        // and (1, 5), and setNames becomes ["BSc", "MSc"].
        ArrayList<BarEntry> yVals = new ArrayList<>();
        String[] setNames = new String[analyticsDegreeArrayData.size()];
        for(int i = 0; i < analyticsDegreeArrayData.size(); i++) {
            AnalyticsDegreeChartDataModel analyticsDegreeChartDataModel = analyticsDegreeArrayData.get(i);
            setNames[i] = analyticsDegreeChartDataModel.getName();
            // total arrives as a string and is parsed here. A value that is not a number throws
            // and ends the chart update.
            yVals.add(new BarEntry(i, Float.parseFloat(analyticsDegreeChartDataModel.getTotal())));
        }
        BarDataSet set = new BarDataSet(yVals, "");
        set.setStackLabels(setNames);
        // IndexAxisValueFormatter turns x value i into setNames[i], so label order must match the
        // entry order built above.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(setNames));
        set.setColors(ColorTemplate.COLORFUL_COLORS);
        BarData data = new BarData(set);
        // The bar width is in x-axis units, so each bar fills 0.22 of the space between two
        // indices.
        data.setBarWidth(0.22f);
        chart.setData(data);
        // setFitBars pads the x range by half a bar so the outer bars are not cut off. invalidate
        // then redraws with the new data.
        chart.setFitBars(true);
        chart.invalidate();
    }

    private void callProgressDialog() {
        // A new dialog replaces the field each time. It is shown at once with a fixed message.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Colours the status bar from a colour resource on API 21 and above. On older versions the
     * call does nothing.
     */
    public void changeColor(int bgColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), bgColor));
        }
    }

    /**
     * Treats the toolbar's up action as a back press and returns true to mark it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
