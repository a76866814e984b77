/*
 * Shows an employer analytics report of counts per career level as a total, a bar chart and a
 * list, filtered by two spinners. Selecting an item in either spinner stores its server value in
 * genderType or levelType, then requests the report with both current filters, so each request
 * carries the latest choice from both. Only the newest request is kept in reportCall, and starting
 * another one cancels the previous one. A successful response sets the total text and builds one
 * model per chartData element. That list goes to drawChart and to the list adapter before the
 * progress dialog is dismissed; every failure path dismisses the dialog and shows a toast.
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
import com.torsavio.nrbjobs.adapters.EmpAnalyticsExperiencedChartDataAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.AnalyticsExperiencedChartDataModel;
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

public class EmployerAnalyticsExperiencedActivity extends AppCompatActivity {

    RecyclerView idRecyclerView;

    Spinner idSpinnerGender, idSpinnerLevel;
    ArrayAdapter<String> genderTypeArrayAdapter, levelTypeArrayAdapter;
    String[] genderTypeArray = {"Gender", "Male", "Female"};
    String[] levelTypeArray = {"Level", "Part Time", "Full Time", "Contractual"};
    /**
     * Current filter values sent with every request. They are shared by both spinner listeners, so
     * changing one spinner resends the other's last value; an empty string stands for the
     * placeholder item.
     */
    String genderType = "", levelType = "";
    TextView idTotalJobs;

    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    String token = null, loginToken = null;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    EmpAnalyticsExperiencedChartDataAdapter adapter;
    /**
     * The request most recently started, kept so that a newer selection can cancel it before its
     * response is handled.
     */
    Call<ResponseBody> reportCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_analytics_experienced);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // Reads the token saved under "loginToken" and prefixes it with "Bearer " to form the
        // header value passed to every report request.
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.idToolbar);
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        idRecyclerView = (RecyclerView)findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        idTotalJobs = (TextView)findViewById(R.id.idTotalJobs);
        changeColor(R.color.colorStatusBar);

        idSpinnerGender = (Spinner)findViewById(R.id.idSpinnerGender);
        idSpinnerLevel = (Spinner)findViewById(R.id.idSpinnerLevel);

        genderTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, genderTypeArray);
        idSpinnerGender.setAdapter(genderTypeArrayAdapter);
        levelTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, levelTypeArray);
        idSpinnerLevel.setAdapter(levelTypeArrayAdapter);

        // A Spinner reports its initial selection once it is laid out, so both listeners fire for
        // position 0 on start and trigger the first report load without any user action.
        idSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String category = idSpinnerGender.getItemAtPosition(position).toString();
                if(!category.isEmpty()){
                    switch (category){
                        // Only this placeholder case creates the progress dialog, and the response
                        // handlers dismiss it. The initial selection of the gender spinner runs
                        // this case, so a dialog exists before the first response arrives.
                        case "Gender":
                            genderType = "";
                            callProgressDialog();
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;

                        case "Male":
                            genderType = "Male";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;

                        case "Female":
                            genderType = "Female";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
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
                String category = idSpinnerLevel.getItemAtPosition(position).toString();
                if(!category.isEmpty()){
                    switch (category){
                        // Display labels are mapped to the values sent to the server, for example
                        // "Part Time" becomes "Part_Time"; the placeholder sends an empty string.
                        case "Level":
                            levelType = "";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;

                        case "Part Time":
                            levelType = "Part_Time";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;

                        case "Full Time":
                            levelType = "Full_Time";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;

                        case "Contractual":
                            levelType = "Contractual";
                            goToEmployerExperiencedAnalyticsReport(genderType, levelType);
                            break;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the report request for the given filters. The device ID and token checker ID are
     * fetched on every call, so each request carries current values.
     */
    private void goToEmployerExperiencedAnalyticsReport(String genderType, String levelType){
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        String androidDeviceID = firebaseInstanceIDService.getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.employerExperiencedAnalyticsReport(Constant.definedIdentifier, "2", androidDeviceID, tokenCheckerId, loginToken, Constant.appLanguage, genderType, levelType);
        // Cancelling the previous call means only the latest selection updates the screen.
        // Retrofit delivers a cancelled call to onFailure, where it returns early and leaves the
        // dialog open for the newer call.
        if (reportCall != null) {
            reportCall.cancel();
        }
        reportCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read fully as a string and then parsed. A null body or an
                        // I/O error is caught by the outer catch and reported through
                        // showLoadError.
                        String responseData = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            JSONObject dataJSONObject = (JSONObject) jsonObject.get("data");

                            // grandTotal is shown as the trimmed text from the response, without
                            // any numeric parsing.
                            String grandTotal = dataJSONObject.getString("grandTotal").trim();
                            idTotalJobs.setText(grandTotal);

                            // "chartData" must be an array. If it is missing or has another type,
                            // a JSONException is thrown, the chart and list are not updated, and
                            // the dialog is dismissed with an error message.
                            JSONArray jsonArray = new JSONObject(String.valueOf(dataJSONObject)).getJSONArray("chartData");
                            List<AnalyticsExperiencedChartDataModel> list = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject valueData = jsonArray.getJSONObject(i);
                                    AnalyticsExperiencedChartDataModel model = new AnalyticsExperiencedChartDataModel();

                                    // Both fields are trimmed strings. total is parsed later in
                                    // drawChart, and a non-numeric value raises an exception that
                                    // reaches the outer catch.
                                    model.setTotal(valueData.getString("total").trim());
                                    model.setCareer_level(valueData.getString("career_level").trim());
                                    list.add(model);
                                }

                                // The chart and the adapter receive the same list, so bar i and
                                // list row i describe the same career level.
                                drawChart(list);

                                adapter = new EmpAnalyticsExperiencedChartDataAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);

                                progressDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showLoadError();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showLoadError();
                        }
                    } else {
                        // The parsed error is stored in apiError, while the user sees only the
                        // generic load-error message.
                        apiError = RetrofitErrorUtils.parseError(response);
                        showLoadError();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    showLoadError();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Reached for network or conversion failures on a call that was not cancelled; the
                // throwable's message is shown to the user as is.
                progressDialog.dismiss();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Redraws the existing chart view from the list, replacing any earlier data. Each model
     * becomes one bar at x = its index. For example, [("12","Senior"), ("5","Junior")] yields
     * entries (0, 12) and (1, 5) with labels ["Senior", "Junior"].
     */
    private void drawChart(List<AnalyticsExperiencedChartDataModel> list){
        BarChart barChart = (BarChart) findViewById(R.id.barChart);
        barChart.setDrawBarShadow(false);

        barChart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);

        // Bar values are drawn only while fewer than ten entries are visible; with more, the value
        // labels are hidden.
        barChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        // A step of 1 keeps axis labels on whole indices, so each label lines up with the bar
        // whose index it maps to in IndexAxisValueFormatter.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Leaves 10 percent of the axis range above the tallest bar, so the values drawn above the
        // bars stay inside the chart.
        leftAxis.setSpaceTop(10f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        List<BarEntry> entries = new ArrayList<>();
        String[] labels = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AnalyticsExperiencedChartDataModel model = list.get(i);
            labels[i] = model.getCareer_level();
            entries.add(new BarEntry(i, Float.parseFloat(model.getTotal())));
        }

        // The formatter maps x value i to labels[i], which is why entries use the list index as
        // their x position.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        BarDataSet set = new BarDataSet(entries, "");
        set.setStackLabels(labels);

        // The template colors are applied to the bars in turn and repeat once the template runs
        // out.
        set.setColors(ColorTemplate.COLORFUL_COLORS);
        BarData barData = new BarData(set);
        // Widths are in x-axis units, so each bar fills 0.22 of the one-unit gap between
        // neighbouring indices.
        barData.setBarWidth(.22f);
        barChart.setData(barData);
        // Pads the x-axis by half a bar width at each end, so the first and last bars are not
        // clipped.
        barChart.setFitBars(true);
        // Forces a redraw so the new data shows at once.
        barChart.invalidate();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up action behaves like the back button, leaving this screen.
        onBackPressed();
        return true;
    }

    /**
     * Shared by every error path in onResponse: it closes the dialog and shows one generic
     * message, whatever the cause.
     */
    private void showLoadError() {
        progressDialog.dismiss();
        Toast.makeText(context, "Unable to load the report. Please try again.", Toast.LENGTH_LONG).show();
    }

    /**
     * Each call creates a new dialog and replaces the field, so later dismiss calls affect only
     * the newest dialog.
     */
    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    //Change status bar color
    public void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }
}
