/*
 * Shows an employer's job statistics split by gender, fetched from the server and filtered by two
 * dropdowns. onCreate reads the stored login token, binds the views and wires both spinners. Each
 * selection rewrites the shared genderType or levelType field and calls
 * goToEmployerGenderAnalyticsReport with both current values. That method enqueues a Retrofit
 * request and records it in currentCall. Its callback fills the total, three percentage bars, a
 * RecyclerView of per-level rows and, through drawChart, a grouped bar chart, while one
 * ProgressDialog covers the newest open request.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ProgressBar;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpAnalyticsAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.AnalyticsModel;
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

public class EmployerAnalyticsGenderActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used for adapters, the progress dialog, toasts and
     * resource lookups inside the callbacks.
     */
    Context context;
    RetrofitAPIInterface apiInterface;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Raw token read from preferences in onCreate; loginToken below holds the header form sent
     * with every request.
     */
    String token = null;
    String loginToken = null;

    // top
    TextView idTotalJobs;
    TextView idMalePercentage;
    TextView idFemalePercentage;
    TextView idOthersPercentage;

    // male female progress bar
    ProgressBar idMaleProgressBar;
    ProgressBar idFemaleProgressBar;
    ProgressBar idOthersProgressBar;

    // Dropdown
    Spinner idSpinnerGender;
    /**
     * Index 0 of each array is a placeholder label; the listeners turn it into an empty filter and
     * turn the other labels into the values sent to the server.
     */
    String[] genderTypeArray = {"Gender", "Male", "Female"};
    ArrayAdapter<String> genderTypeArrayAdapter;

    Spinner idSpinnerLevel;
    /**
     * The listener sends "Part_Time" and "Full_Time" with underscores, while "Contractual" is sent
     * as shown.
     */
    String[] levelTypeArray = {"Level", "Part Time", "Full Time", "Contractual"};
    ArrayAdapter<String> levelTypeArrayAdapter;

    // analytics recyclerview
    RecyclerView idRecyclerView;
    EmpAnalyticsAdapter adapter;

    RetrofitAPIError apiError;

    /**
     * Null until the first request; replaced by callProgressDialog, so isShowing checks always
     * refer to the newest dialog.
     */
    ProgressDialog progressDialog;

    /**
     * The most recent request; both callbacks compare their call against it so that answers to
     * superseded requests are ignored.
     */
    Call<ResponseBody> currentCall;


    /**
     * Both filters start empty, so a request made before a choice on the other spinner sends an
     * empty string for that filter.
     */
    String genderType = "";
    String levelType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_analytics_gender);

        context = this;
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // get user's logged in token
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();

        // If no token was stored, string concatenation yields the literal text "Bearer null".
        loginToken = "Bearer " + token;

        Toolbar toolbar = findViewById(R.id.idToolbar);
        setSupportActionBar(toolbar);

        // hide title
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // gender male & female progress bar
        idMaleProgressBar = findViewById(R.id.idMaleProgressBar);
        idFemaleProgressBar = findViewById(R.id.idFemaleProgressBar);
        idOthersProgressBar = findViewById(R.id.idOthersProgressBar);

        // analytics recyclerview
        idRecyclerView = findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // total jobs
        idTotalJobs = findViewById(R.id.idTotalJobs);

        // male female percentage
        idMalePercentage = findViewById(R.id.idMalePercentage);
        idFemalePercentage = findViewById(R.id.idFemalePercentage);
        idOthersPercentage = findViewById(R.id.idOthersPercentage);

        // statusBar color change
        int statusColor = R.color.colorStatusBar;
        // changeColor expects a color resource id, not a resolved color value; it resolves it
        // itself.
        changeColor(statusColor);


        // view initialization
        idSpinnerGender = findViewById(R.id.idSpinnerGender);
        idSpinnerLevel = findViewById(R.id.idSpinnerLevel);

        // Each spinner row uses a custom layout, and the label text goes into the TextView with
        // the given id.
        genderTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, genderTypeArray);
        idSpinnerGender.setAdapter(genderTypeArrayAdapter);

        levelTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, levelTypeArray);
        idSpinnerLevel.setAdapter(levelTypeArrayAdapter);

        // on gender select
        idSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemValue = idSpinnerGender.getItemAtPosition(position).toString();

                if (!itemValue.isEmpty()) {
                    // The field is updated before the request so the other spinner's later
                    // requests also carry this choice; labels outside the cases change nothing and
                    // send no request.
                    switch (itemValue) {

                        case "Male":
                            genderType = "Male";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;

                        case "Female":
                            genderType = "Female";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;

                        // Choosing the placeholder clears the gender filter and still reloads, so
                        // the report returns to the unfiltered state.
                        case "Gender":
                            genderType = "";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // on level select
        idSpinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemValue = idSpinnerLevel.getItemAtPosition(position).toString();

                if (!itemValue.isEmpty()) {
                    switch (itemValue) {

                        // The shown label is mapped to the server's underscore form, e.g. "Part
                        // Time" becomes "Part_Time".
                        case "Part Time":
                            levelType = "Part_Time";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;

                        case "Full Time":
                            levelType = "Full_Time";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;

                        case "Contractual":
                            levelType = "Contractual";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;

                        // As with gender, the placeholder clears the level filter and triggers a
                        // reload.
                        case "Level":
                            levelType = "";
                            goToEmployerGenderAnalyticsReport(genderType, levelType);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // progressDialog
    private void callProgressDialog() {
        // A new dialog is created each time rather than reused; goToEmployerGenderAnalyticsReport
        // only calls this when no dialog is currently showing.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }


    /**
     * Sends both current filters on every change. Calls are asynchronous, so only the response to
     * the latest request is shown.
     */
    private void goToEmployerGenderAnalyticsReport(String genderType, String levelType) {
        // Device id and token checker id are fetched anew for every request and passed as request
        // parameters.
        String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Arguments are passed in the order the interface method declares them; the last two carry
        // the current filters, possibly empty.
        Call<ResponseBody> call = apiInterface.employerGenderAnalyticsReport(
                Constant.definedIdentifier,
                "2",
                androidDeviceID,
                tokenCheckerId,
                loginToken,
                Constant.appLanguage,
                genderType,
                levelType
        );
        // Stored before enqueue so the callback of this request recognises itself; earlier calls
        // are not cancelled, only ignored when they answer.
        currentCall = call;
        // Prevents stacking a second dialog when the filters change while a request is still open.
        if (progressDialog == null || !progressDialog.isShowing()) {
            callProgressDialog();
        }

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A stale response returns before the try block, so it neither updates views nor
                // dismisses the dialog; the newest request owns the dialog.
                if (call != currentCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {

                        // The body is read fully into a string once; a null body throws here and
                        // is handled by the outer catch and finally.
                        String data = response.body().string();
                        try {
                            // get data
                            JSONObject jsonObjectData = new JSONObject(data);
                            // Expected shape: data.grandTotal, data.percentages with integer Male,
                            // Female and Others, and data.chartData as an array of per-level rows.
                            JSONObject object = (JSONObject) jsonObjectData.get("data");

                            // 01) Total jobs
                            String grandTotal = object.getString("grandTotal").trim();
                            idTotalJobs.setText(grandTotal);

                            // 02) Male Female Others %
                            JSONObject percentages = (JSONObject) object.get("percentages");

                            // Male & Progress Bar
                            int Male = percentages.getInt("Male");
                            // The integer is used directly as progress, e.g. Male 60 fills 60
                            // units of the bar; ProgressBar clamps values outside 0..max.
                            idMaleProgressBar.setProgress(Male);
                            // Only the male bar has its drawable replaced; the female and others
                            // bars keep the one from the layout.
                            idMaleProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progressbar));
                            idMalePercentage.setText(String.valueOf(Male));

                            // Female
                            int Female = percentages.getInt("Female");
                            idFemaleProgressBar.setProgress(Female);
                            idFemalePercentage.setText(String.valueOf(Female));

                            // Others
                            int Others = percentages.getInt("Others");
                            idOthersProgressBar.setProgress(Others);
                            idOthersPercentage.setText(String.valueOf(Others));

                            // Graph data
                            JSONArray jsonArray = new JSONObject(String.valueOf(object)).getJSONArray("chartData");

                            List<AnalyticsModel> analyticsModels = new ArrayList<>();

                            try {
                                // Each array element becomes one AnalyticsModel with trimmed
                                // string fields; a missing key throws JSONException and stops the
                                // loop.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                                    AnalyticsModel analyticsModel = new AnalyticsModel();

                                    // Job level
                                    analyticsModel.setJob_level(jsonObject.getString("job_level").trim());

                                    // Male Total
                                    analyticsModel.setMaleTotal(jsonObject.getString("maleTotal").trim());

                                    // Female Total
                                    analyticsModel.setFemaleTotal(jsonObject.getString("femaleTotal").trim());

                                    // Others Total
                                    analyticsModel.setOthersTotal(jsonObject.getString("othersTotal").trim());

                                    // Total
                                    analyticsModel.setTotal(jsonObject.getString("total").trim());

                                    analyticsModels.add(analyticsModel);
                                }

                                // Graph
                                drawChart(analyticsModels);

                                // Recycler View
                                adapter = new EmpAnalyticsAdapter(context, analyticsModels);
                                idRecyclerView.setAdapter(adapter);

                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                // On a JSON error, fields set earlier (total, percentages) stay
                                // updated while chart and list keep their old content; finally
                                // still dismisses the dialog.
                                e.printStackTrace();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // The parsed error is only stored in apiError; nothing is shown to the
                        // user on an unsuccessful status.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    // This also catches non-JSON failures such as NumberFormatException from
                    // drawChart's Float.parseFloat on a non-numeric total.
                    e.printStackTrace();
                } finally {
                    // Runs on every path of a current response, so the dialog closes even after
                    // parse failures.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or conversion failures show the throwable's message as a long toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                // A failure of a superseded call leaves the dialog to the newest request.
                if (call == currentCall) {
                    progressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }


    // bar chart of gender totals per job level
    private void drawChart(List<AnalyticsModel> analyticsModelList) {
        // The chart view persists between calls, so after the first report every later call takes
        // the update branch below.
        BarChart chart = findViewById(R.id.barChart);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        // if more than 10 entries are displayed in the chart, no values will be drawn
        chart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(10f);

        chart.getAxisRight().setEnabled(false);

        // Chart Data
        List<BarEntry> xValues1 = new ArrayList<>();
        List<BarEntry> xValues2 = new ArrayList<>();
        List<BarEntry> xValues3 = new ArrayList<>();

        // Each model contributes one entry per gender at x = i; e.g. two levels give entries at x
        // 0 and 1 in each of the three series.
        for (int i = 0; i < analyticsModelList.size(); i++) {
            AnalyticsModel analyticsModel = analyticsModelList.get(i);

            xValues1.add(new BarEntry(i, Float.parseFloat(analyticsModel.getMaleTotal())));
            xValues2.add(new BarEntry(i, Float.parseFloat(analyticsModel.getFemaleTotal())));
            xValues3.add(new BarEntry(i, Float.parseFloat(analyticsModel.getOthersTotal())));
        }

        BarDataSet set1, set2, set3;

        // The update branch relies on the creation order Male, Female, Others at indices 0, 1 and
        // 2, and keeps their labels and colours.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {

            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);

            set1.setValues(xValues1);
            set2.setValues(xValues2);
            set3.setValues(xValues3);

            // Both notifications are needed: the data recalculates its min and max, and the chart
            // recalculates axes from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // Each gender gets its own data set with a fixed RGB colour; its label appears in the
            // chart legend.
            set1 = new BarDataSet(xValues1, "Male");
            set1.setColor(Color.rgb(4, 83, 88));

            set2 = new BarDataSet(xValues2, "Female");
            set2.setColor(Color.rgb(204, 45, 210));

            set3 = new BarDataSet(xValues3, "Others");
            set3.setColor(Color.rgb(255, 120, 20));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

            BarData data = new BarData(dataSets);
            chart.setData(data);
        }

        // Space between bar & spec between group of bar
        chart.getBarData().setBarWidth(0.14f);
        // Groups start at x = 0 with 0.2 between groups and 0.02 between bars, replacing the plain
        // x positions set by the entries.
        chart.groupBars(0, 0.2f, 0.02f);

        // chart invalidation
        chart.invalidate();
    }




    // back button
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the system back button.
        onBackPressed();
        return true;
    }


    // statusBar Color change
    public void changeColor(int colorCode) {

        // Window.setStatusBarColor exists from API 21; on older devices the status bar keeps its
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorCode));
        }
    }
}
