/*
 * Loads the signed-in employer's saved searches from the server and shows them in a list. It also
 * deletes one when the list adapter reports a pick. onCreate reads the stored login token,
 * prepares the views and a progress dialog, then starts the load. The request runs asynchronously,
 * and its callback fills the count text, the list and the no-data text. The adapter gets this
 * activity as its MethodCaller, so a pick comes back through pickSaveSearchId. That sends the
 * delete request and, on success, repeats the load to refresh the screen.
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
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpSaveSearchesAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpSaveSearchesModel;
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

public class EmployerSaveSearchActivity extends AppCompatActivity implements EmpSaveSearchesAdapter.MethodCaller {

    Context context;
    Toolbar toolbar;
    List<EmpSaveSearchesModel> list;
    TextView idTextNoData, idTextTotalSaveSearch;
    EmpSaveSearchesAdapter adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Raw token read from preferences; loginToken holds it with the "Bearer " prefix and is the
     * value sent with both requests on this screen.
     */
    String token = null;
    String loginToken = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_save_search);

        this.context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();

        token = pref.getString("loginToken", null);
        editor.apply();
        // If no token is stored, getString returns null and this concatenation yields the text
        // "Bearer null", which is then sent as is.
        loginToken = "Bearer " + token;

        toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        recyclerView = findViewById(R.id.idRecyclerView);
        // Tells the RecyclerView that changes to its items don't change its own size, so it can
        // skip a full relayout when the adapter is replaced.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        idTextNoData = findViewById(R.id.idTextNoData);
        idTextTotalSaveSearch = findViewById(R.id.idTextTotalSaveSearch);

        changeColor(R.color.colorStatusBar);
        // The dialog must exist before the request starts, because the load callbacks call dismiss
        // on it.
        callProgressDialog();
        goToEmployerSaveSearches();
    }

    public void changeColor(int color) {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callProgressDialog() {
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * enqueue returns at once, and on Android Retrofit delivers the callbacks on the main thread,
     * which is why they can touch views directly. This runs from onCreate and again after each
     * successful delete.
     */
    private void goToEmployerSaveSearches() {

        String androidDeviceId = new FirebaseInstanceIDService().getAndroidDeviceID(this.context);
        String deviceToken = new FirebaseInstanceIDService().getTokenCheckerId(this.context);

        // Argument order must match the employerSaveSearches declaration in RetrofitAPIInterface;
        // the literal "2" is sent as given.
        Call<ResponseBody> response = apiInterface.employerSaveSearches(Constant.definedIdentifier, "2",
                androidDeviceId, deviceToken, loginToken, Constant.appLanguage);

        response.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The dialog is closed before parsing starts, so a later parse error still
                        // leaves the screen usable.
                        progressDialog.dismiss();

                        // string() reads the body in full and can be called only once; an
                        // IOException here, or a null body, falls to the outer catch.
                        String serverResponse = response.body().string();

                        try {
                            JSONObject jsonObject = new JSONObject(serverResponse);
                            // A missing "data" key throws JSONException, which the inner handler
                            // catches, leaving the count text and the list as they were.
                            JSONObject getData = (JSONObject) jsonObject.get("data");

                            // give result and pass it on screen
                            String total_saveSearches = getData.getString("total_saveSearches");
                            // The count is shown exactly as the server sent it; it is not taken
                            // from the length of the array below.
                            idTextTotalSaveSearch.setText(total_saveSearches);

                            // Reads the saveSearches array from a copy of data made by turning it
                            // into text and parsing it again.
                            JSONObject jsonObject2 = new JSONObject(String.valueOf(getData));
                            JSONArray jsonArray = jsonObject2.getJSONArray("saveSearches");

                            // A new list on every response, so a reload after a delete replaces
                            // the rows instead of appending to them.
                            list = new ArrayList<>();

                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_data = jsonArray.getJSONObject(i);
                                    EmpSaveSearchesModel empSaveSearchesModel = new EmpSaveSearchesModel();

                                    // id and search_name are trimmed; total and saved_on are
                                    // stored as received. Any missing key throws and ends the
                                    // loop, so that response leaves the adapter unchanged.
                                    empSaveSearchesModel.setId(json_data.getString("id").trim());
                                    empSaveSearchesModel.setSearchName(json_data.getString("search_name").trim());
                                    empSaveSearchesModel.setTotal(json_data.getString("total"));
                                    empSaveSearchesModel.setSavedOn(json_data.getString("saved_on"));

                                    list.add(empSaveSearchesModel);
                                }
                                // An empty array clears the list and shows the no-data text.
                                if (list.isEmpty()) {
                                    recyclerView.setAdapter(null);
                                    idTextNoData.setText("No Data Found");
                                } else {
                                    // The context is this activity, cast to the adapter's callback
                                    // type; the cast holds because the class implements
                                    // MethodCaller.
                                    adapter = new EmpSaveSearchesAdapter(context, list, (EmpSaveSearchesAdapter.MethodCaller)context);
                                    recyclerView.setAdapter(adapter);
                                    idTextNoData.setText("");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException jsonErr) {
                            jsonErr.printStackTrace();
                        }
                    } else {
                        // The error body is parsed into apiError, and a short message is shown to
                        // the user here.
                        progressDialog.dismiss();
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, "Unable to load saved searches", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Covers exceptions thrown before the success branch dismissed the dialog;
                    // calling dismiss on a dialog that is not showing has no effect.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Called for network errors or a request that could not be made; there is no
                // server response to parse, so a default error is built instead.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void pickSaveSearchId(String saveSearchId) {
        goToEmployerDeleteSaveSearch(saveSearchId);
    }

    /**
     * No progress dialog is shown for the delete, and the list keeps its rows until the reload
     * finishes.
     */
    private void goToEmployerDeleteSaveSearch(String saveSearchId) {
        String androidDeviceId = new FirebaseInstanceIDService().getAndroidDeviceID(this.context);
        String deviceToken = new FirebaseInstanceIDService().getTokenCheckerId(this.context);

        Call<ResponseBody> response = apiInterface.employerDeleteSaveSearch(Constant.definedIdentifier,
                "2", androidDeviceId, deviceToken, loginToken, Constant.appLanguage, saveSearchId);

        response.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                        // reload the saved searches list
                        goToEmployerSaveSearches();
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        // On a failed delete the list is not reloaded, so the row stays visible.
                        Toast.makeText(context, "Unable to delete saved search", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // As in the load, a network failure gets a default error, and the toast shows the
                // exception's message.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
