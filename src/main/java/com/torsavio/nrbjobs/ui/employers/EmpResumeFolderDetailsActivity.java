/*
 * Shows the resumes saved in one employer folder, whose id arrives as the int extra "folder_id",
 * and lets the employer copy, move, remove or refer the resumes selected in the list. Each server
 * call builds the same header values (Android device id, token checker id, the "Bearer " login
 * token, app identifier, device type "2" and app language) and is queued through Retrofit.
 * goToEmployerFoldersResumeList fills the RecyclerView and runs again after a pull-to-refresh, a
 * successful move or remove, or a request from the adapter. Every bottom-bar action reads the
 * adapter's resumeIdContainerArrayList. Copy, move and refer first open a popup that a second
 * request fills with folders or jobs, and its submit button sends the chosen ids joined by commas.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerResumeFolderDetailsAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpResumeFolderDetailsModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implementing MethodCaller lets the adapter, which receives this activity as its context, ask for
 * a reload through goToEmployerFoldersResumeListFromAdapter. The View.OnClickListener side serves
 * the four bottom-bar actions, and the OnRefreshListener side serves pull-to-refresh.
 */
public class EmpResumeFolderDetailsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EmployerResumeFolderDetailsAdapter.MethodCaller {

    /**
     * Holds this activity. It is cast to MethodCaller when the adapter is built, so it must stay
     * this activity and not become the application context.
     */
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    /**
     * Raw token read from the "loginToken" preference. Only loginToken below is sent to the
     * server.
     */
    String token = null;
    /**
     * Access token header value, formed once in onCreate as "Bearer " followed by the stored
     * token, and reused by every request in this class.
     */
    String loginToken = null;
    RetrofitAPIInterface apiInterface;
    /**
     * Receives the parsed error of the last failed request or a default error on network failure.
     * Nothing in this class reads it back, so failed responses show no message here.
     */
    RetrofitAPIError apiError;
    Toolbar toolbar;
    /**
     * Replaced by a new instance on every non-empty list response. Its resumeIdContainerArrayList
     * is the selection that every action sends. It is null until the first list arrives, which is
     * why each click branch checks it first.
     */
    EmployerResumeFolderDetailsAdapter adapter;
    List<EmpResumeFolderDetailsModel> list;
    RecyclerView idRecyclerView;
    TextView idFaCopyToFolder, idFaMoveToFolder, idFaReferToPosition, idFaRemoveFromFolder, idTextTotal, idTextFolderName, idTextNoData, idTextFolder;
    LinearLayout idLnCopyToFolder, idLnRemoveFromFolder, idLnReferToPosition, idLnMoveToFolder, idLnBottom;
    Typeface iconFont;
    /**
     * Id of the folder on screen, taken from the intent extra. Each folder request sends it as a
     * string.
     */
    int folder_id;
    /**
     * String flag from the latest list response, passed to each new adapter.
     */
    String is_available_package;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The popup opened by the latest copy, move or refer click. Success callbacks dismiss
     * whichever popup is stored here when they run.
     */
    AlertDialog alertDialog;
    /**
     * Set to "copy" or "move" just before the folder popup is requested. The refer path does not
     * change it.
     */
    String flag = null;
    Button idSubmitButton;
    /**
     * Rebound to the views of each new popup. The folder or job response therefore fills whichever
     * popup was opened last.
     */
    ListView idPopUpListView;
    /**
     * nameArrayList and folderIdArrayList run in parallel: index i holds the name and the id of
     * one folder row. folderIdContainerArrayList holds the ids currently ticked.
     */
    ArrayList<String> nameArrayList, folderIdArrayList, folderIdContainerArrayList;
    /**
     * Parallel job lists built the same way: title and id share an index, and
     * jobIdContainerArrayList holds the ticked job ids.
     */
    ArrayList<String> jobTitleArrayList, jobIdArrayList, jobIdContainerArrayList;

    /**
     * Reads the login token and the folder id, binds the header, icon labels and bottom-bar
     * actions, then requests the resume list. The intent must carry the int "folder_id" extra,
     * because every request in this class sends it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_resume_folder_details);
        context = this;
        // A single Retrofit service instance is created here and shared by all the request methods
        // below.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //Get Retrieve Localy Stored Values using SharedPreferences
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // With a stored token "abc", this produces "Bearer abc" as the access token sent with each
        // call.
        loginToken = "Bearer " + token;

        //Setting Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Bundle b = getIntent().getExtras();
        // getInt returns 0 when the key is missing, so a missing extra makes every request ask
        // about folder 0.
        folder_id = b.getInt("folder_id");

        //Widget binding
        idTextTotal = (TextView) findViewById(R.id.idTextTotal);
        idTextFolderName = (TextView) findViewById(R.id.idTextFolderName);
        idTextNoData = (TextView) findViewById(R.id.idTextNoData);
        idTextNoData.setVisibility(View.GONE);

        // This passes a color resource id, not a color value. changeColor resolves it through
        // ContextCompat.
        Integer color = R.color.colorStatusBar;
        changeColor(color);

        idRecyclerView = (RecyclerView) findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        idFaCopyToFolder = (TextView) findViewById(R.id.idFaCopyToFolder);
        idFaMoveToFolder = (TextView) findViewById(R.id.idFaMoveToFolder);
        idFaReferToPosition = (TextView) findViewById(R.id.idFaReferToPosition);
        idFaRemoveFromFolder = (TextView) findViewById(R.id.idFaRemoveFromFolder);
        // The four action labels are glyph strings drawn by this icon font, so each setText must
        // be paired with setTypeface or the raw characters show.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        idFaCopyToFolder.setText(context.getResources().getString(R.string.fa_copy_to_folder));
        idFaCopyToFolder.setTypeface(iconFont);
        idFaMoveToFolder.setText(context.getResources().getString(R.string.fa_move_to_folder));
        idFaMoveToFolder.setTypeface(iconFont);
        idFaReferToPosition.setText(context.getResources().getString(R.string.fa_refer_to_position));
        idFaReferToPosition.setTypeface(iconFont);
        idFaRemoveFromFolder.setText(context.getResources().getString(R.string.fa_remove_from_position));
        idFaRemoveFromFolder.setTypeface(iconFont);
        idLnCopyToFolder = (LinearLayout) findViewById(R.id.idLnCopyToFolder);
        idLnCopyToFolder.setOnClickListener(this);
        idLnRemoveFromFolder = (LinearLayout) findViewById(R.id.idLnRemoveFromFolder);
        idLnRemoveFromFolder.setOnClickListener(this);
        idLnMoveToFolder = (LinearLayout) findViewById(R.id.idLnMoveToFolder);
        idLnMoveToFolder.setOnClickListener(this);
        idLnReferToPosition = (LinearLayout) findViewById(R.id.idLnReferToPosition);
        idLnReferToPosition.setOnClickListener(this);
        idLnBottom = (LinearLayout) findViewById(R.id.idLnBottom);
        // Grey marks the bar as unavailable until the list response makes it visible. onRefresh
        // greys it again before reloading.
        idLnBottom.setBackgroundColor(Color.GRAY);

        //Call Progress dialog here
        callProgressDialog();
        goToEmployerFoldersResumeList();

        //add swipe refresh
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.idRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The posted runnable runs after the layout is attached. It turns on the refresh spinner
        // and issues the list request again, and each response rebuilds the list and turns the
        // spinner off.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        goToEmployerFoldersResumeList();
                                    }
                                }
        );

    }

    /**
     * Pull-to-refresh greys the bottom bar and reloads. The spinner is switched off inside the
     * request callbacks, not here.
     */
    @Override
    public void onRefresh() {
        idLnBottom.setBackgroundColor(Color.GRAY);
        goToEmployerFoldersResumeList();
    }

    //go to Employer Folders Resume List
    private void goToEmployerFoldersResumeList() {

        // Fetches the folder's resumes and rebuilds the screen from the "data" object. It reads
        // total_resume, is_available_package, folder.name and the "resumes" array. Each array
        // entry becomes an EmpResumeFolderDetailsModel with id, name, salary, employment type,
        // designation and picture. A non-empty result shows the list and the bottom bar. An empty
        // one hides both and shows the no-data text.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;
        // The current folder id is sent as a string; folder 12 is sent as "12".
        String flag = String.valueOf(folder_id);
        apiInterface.employerFoldersResumeList(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, flag).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // The spinner is stopped before anything is parsed, so it stops even when
                    // parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // The body can be read only once, so its text is kept in value and parsed
                        // from there.
                        String value = response.body().string();
                        try {
                            JSONObject parentJSONObject = new JSONObject(value);
                            JSONObject object = (JSONObject) parentJSONObject.get("data");

                            String total_resume = object.getString("total_resume").trim();
                            // Stored in the field so that each new adapter built below receives
                            // the latest value.
                            is_available_package = object.getString("is_available_package").trim();

                            idTextTotal.setText(total_resume);
                            JSONObject folder = (JSONObject) object.get("folder");
                            String name = folder.getString("name");
                            idTextFolderName.setText(name);
                            String output = String.valueOf(object);
                            // The data object is serialized and parsed again, and "resumes" is
                            // read from that copy.
                            JSONObject mainJSONObject = new JSONObject(output);
                            JSONArray jsonArray = mainJSONObject.getJSONArray("resumes");
                            // A fresh list on every response means rows from an earlier fetch
                            // never carry into the new adapter.
                            list = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderObj = jsonArray.getJSONObject(i);
                                    EmpResumeFolderDetailsModel personData = new EmpResumeFolderDetailsModel();
                                    // getString throws JSONException when any of these keys is
                                    // missing. The inner catch then stops the loop, and no adapter
                                    // is set for this response.
                                    String resume_id = orderObj.getString("resume_id").trim();
                                    String resumeName = orderObj.getString("name").trim();
                                    String expected_salary = orderObj.getString("expected_salary").trim();
                                    String employment_type = orderObj.getString("employment_type").trim();
                                    String designation = orderObj.getString("designation").trim();
                                    String picture = orderObj.getString("picture").trim();
                                    personData.setResume_id(resume_id);
                                    personData.setName(resumeName);
                                    personData.setExpected_salary(expected_salary);
                                    personData.setEmployment_type(employment_type);
                                    personData.setDesignation(designation);
                                    personData.setPicture(picture);
                                    list.add(personData);
                                }
                                if (!list.isEmpty()) {
                                    // Passing context as MethodCaller works only because context
                                    // is this activity. The new adapter replaces the previous one,
                                    // so later clicks read this adapter's selection.
                                    adapter = new EmployerResumeFolderDetailsAdapter(context, list, is_available_package, (EmployerResumeFolderDetailsAdapter.MethodCaller) context);
                                    idRecyclerView.setAdapter(adapter);
                                    idRecyclerView.setVisibility(View.VISIBLE);
                                    idLnBottom.setVisibility(View.VISIBLE);
                                    idTextNoData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    // Both branches dismiss the dialog. On later reloads it is
                                    // already dismissed, since only onCreate creates it.
                                    progressDialog.dismiss();
                                } else {
                                    idRecyclerView.setVisibility(View.GONE);
                                    idTextNoData.setText(getString(R.string.no_data_found));
                                    idTextNoData.setVisibility(View.VISIBLE);
                                    // With no resumes, the action bar is hidden, so none of the
                                    // four actions can be started on an empty folder.
                                    idLnBottom.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx answer only stores the parsed error and dismisses the dialog.
                        // The refresh spinner was already stopped above.
                        apiError = RetrofitErrorUtils.parseError(response);
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure the spinner and the dialog are both closed, and the
                // throwable's message is shown as a toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //Change status bar color according to api level
    public void changeColor(int colors) {
        // Status bar colors can be set only from Lollipop on. Older devices keep their default
        // bar, and the resource id passed in is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colors));
        }
    }

    //Backpress according toolbar
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the toolbar the up press was handled by going back.
        onBackPressed();
        return true;
    }

    //CALL progress dialog
    private void callProgressDialog() {
        // Each call builds a new dialog and overwrites the field, and the list callbacks dismiss
        // whichever dialog the field holds. setProgress(0) has no visible effect on the default
        // spinner style.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Marked for API 26, as are the request methods every action here ends in.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        // Every branch requires a non-null adapter with at least one selected resume id, otherwise
        // it only shows a toast. Copy and move share the folder popup and differ only in the title
        // and in flag. Refer opens the same layout filled with jobs. Remove asks for confirmation
        // and sends its request with no popup.
        if (v.getId() == R.id.idLnCopyToFolder) {
            if (adapter != null && !adapter.resumeIdContainerArrayList.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EmpResumeFolderDetailsActivity.this);
                View dialogLayout = getLayoutInflater().inflate(R.layout.dialogue_box_folder_list, null);
                idPopUpListView = (ListView) dialogLayout.findViewById(R.id.idListView);
                idSubmitButton = (Button) dialogLayout.findViewById(R.id.idSubmitButton);
                idTextFolder = (TextView) dialogLayout.findViewById(R.id.idTextFolder);
                idTextFolder.setText(getString(R.string.copy_to_folder));
                builder.setView(dialogLayout);
                // The popup is shown empty first. The request below fills its list and wires its
                // submit button when the response arrives.
                alertDialog = builder.create();
                alertDialog.show();
                // "copy" is read later by the submit button in
                // goToEmployerFolderListsExcludeByFolderId to pick the copy request.
                flag = "copy";
                goToEmployerFolderListsExcludeByFolderId(flag);
            } else {
                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.idLnRemoveFromFolder) {
            if (adapter != null && !adapter.resumeIdContainerArrayList.isEmpty()) {
                CustomDialog customDialog = new CustomDialog(context);

                // Only "Yes" starts the removal. "No" cancels the dialog, and the selection stays
                // as it was.
                customDialog.twoButtonDialog("", "Do you want to remove ?", "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToEmployerResumeRemoveFromFolder();
                    }
                }, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
            } else {
                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.idLnMoveToFolder) {
            if (adapter != null && !adapter.resumeIdContainerArrayList.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EmpResumeFolderDetailsActivity.this);
                View dialogLayout = getLayoutInflater().inflate(R.layout.dialogue_box_folder_list, null);
                idPopUpListView = (ListView) dialogLayout.findViewById(R.id.idListView);
                idSubmitButton = (Button) dialogLayout.findViewById(R.id.idSubmitButton);
                idTextFolder = (TextView) dialogLayout.findViewById(R.id.idTextFolder);
                idTextFolder.setText(getString(R.string.move_to_folder));
                builder.setView(dialogLayout);
                alertDialog = builder.create();
                alertDialog.show();
                // "move" makes the same folder popup send the move request on submit.
                flag = "move";
                goToEmployerFolderListsExcludeByFolderId(flag);
            } else {
                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.idLnReferToPosition) {
            if (adapter != null && !adapter.resumeIdContainerArrayList.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EmpResumeFolderDetailsActivity.this);
                View dialogLayout = getLayoutInflater().inflate(R.layout.dialogue_box_folder_list, null);
                idPopUpListView = (ListView) dialogLayout.findViewById(R.id.idListView);
                idSubmitButton = (Button) dialogLayout.findViewById(R.id.idSubmitButton);
                idTextFolder = (TextView) dialogLayout.findViewById(R.id.idTextFolder);
                idTextFolder.setText(getString(R.string.refer_to_position));
                builder.setView(dialogLayout);
                alertDialog = builder.create();
                alertDialog.show();
                // Refer leaves flag untouched, because the job popup's submit button always calls
                // the refer request.
                goToEmployerAvailableJobs();

            } else {
                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //go to employer folder lists exclude by folder id
    private void goToEmployerFolderListsExcludeByFolderId(final String flag) {

        // Fills the current popup with the folders returned for this folder id and wires its row
        // toggles and submit button. The flag parameter shadows the field of the same name. The
        // submit button keeps the value passed here: "copy" calls goToEmployerResumeCopyToFolder,
        // "move" calls goToEmployerResumeMoveToFolder, and any other value does nothing.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;

        apiInterface.employerFolderListsExcludeByFolderId(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, String.valueOf(folder_id)).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String value = response.body().string();
                        try {
                            JSONObject parentJSONObject = new JSONObject(value);
                            JSONObject object = (JSONObject) parentJSONObject.get("data");
                            String output = String.valueOf(object);
                            JSONObject mainJSONObject = new JSONObject(output);
                            JSONArray jsonArray = mainJSONObject.getJSONArray("folders");
                            nameArrayList = new ArrayList<>();
                            folderIdArrayList = new ArrayList<>();
                            // Recreated on every response, so folder ticks from an earlier popup
                            // are dropped.
                            folderIdContainerArrayList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderObj = jsonArray.getJSONObject(i);
                                    String folderName = orderObj.getString("name").trim();
                                    // This local folder_id is the string from the JSON row and
                                    // shadows the int field inside the loop body.
                                    String folder_id = orderObj.getString("folder_id").trim();
                                    nameArrayList.add(folderName);
                                    folderIdArrayList.add(folder_id);
                                }
                                // The ListView draws its own check marks in multiple-choice mode,
                                // and the click listener keeps folderIdContainerArrayList in step
                                // with them.
                                idPopUpListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                // This local adapter is the folder ArrayAdapter and shadows the
                                // resume adapter field until the end of this block.
                                ArrayAdapter adapter = new ArrayAdapter(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, nameArrayList);
                                idPopUpListView.setAdapter(adapter);
                                idPopUpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // The row position indexes folderIdArrayList because both
                                        // lists were filled in the same order. Tapping row 1 twice
                                        // adds its id and then removes it again.
                                        String name = folderIdArrayList.get(position);
                                        if (folderIdContainerArrayList.contains(name)) {
                                            folderIdContainerArrayList.remove(name);
                                        } else {
                                            folderIdContainerArrayList.add(name);
                                        }
                                        Log.d("TAG", "folderIdContainerArrayList=" + folderIdContainerArrayList);
                                    }

                                });

                                idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                    @RequiresApi(api = Build.VERSION_CODES.O)
                                    @Override
                                    public void onClick(View view) {
                                        // Submitting with no folder ticked only shows a toast and
                                        // leaves the popup open.
                                        if (!folderIdContainerArrayList.isEmpty()) {
                                            if (flag.equals("copy")) {
                                                goToEmployerResumeCopyToFolder();
                                            } else if (flag.equals("move")) {
                                                goToEmployerResumeMoveToFolder();
                                            }

                                        } else {
                                            Toast.makeText(context, "Please Select Folder", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only the error is stored, so the popup stays open with an empty list.
                        apiError = RetrofitErrorUtils.parseError(response);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // The popup stays open and empty, and the failure message is shown as a toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //go to Employer Available Jobs
    private void goToEmployerAvailableJobs() {

        // Loads the employer's jobs into the current popup, mirroring the folder popup. Titles go
        // into jobTitleArrayList, ids into jobIdArrayList at the same index, and row taps toggle
        // ids in jobIdContainerArrayList. The submit button calls the refer request only when at
        // least one job is ticked.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;

        apiInterface.employerAvailableJobs(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String value = response.body().string();
                        try {
                            JSONObject parentJSONObject = new JSONObject(value);
                            JSONObject object = (JSONObject) parentJSONObject.get("data");

                            String output = String.valueOf(object);
                            JSONObject mainJSONObject = new JSONObject(output);
                            JSONArray jsonArray = mainJSONObject.getJSONArray("jobsInfo");
                            jobTitleArrayList = new ArrayList<>();
                            jobIdArrayList = new ArrayList<>();
                            // Ticked job ids start empty on each response, so an earlier refer
                            // popup leaves no selection behind.
                            jobIdContainerArrayList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orderObj = jsonArray.getJSONObject(i);
                                    String jobTitleName = orderObj.getString("job_title").trim();
                                    String jobTitle_id = orderObj.getString("job_id").trim();
                                    jobTitleArrayList.add(jobTitleName);
                                    jobIdArrayList.add(jobTitle_id);
                                }
                                idPopUpListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                // This local ArrayAdapter shadows the resume adapter field. The
                                // refer request itself still reads the field, because it runs in
                                // its own method.
                                ArrayAdapter adapter = new ArrayAdapter(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, jobTitleArrayList);
                                idPopUpListView.setAdapter(adapter);
                                idPopUpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Position maps to the job id at the same index. Tapping
                                        // the same row twice removes the id it added.
                                        String name = jobIdArrayList.get(position);
                                        if (jobIdContainerArrayList.contains(name)) {
                                            jobIdContainerArrayList.remove(name);
                                        } else {
                                            jobIdContainerArrayList.add(name);
                                        }
                                        Log.d("TAG", "jobIdContainerArrayList=" + jobIdContainerArrayList);
                                    }

                                });

                                idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                    @RequiresApi(api = Build.VERSION_CODES.O)
                                    @Override
                                    public void onClick(View view) {
                                        if (!jobIdContainerArrayList.isEmpty()) {
                                            goToEmployerReferToPositonByJobseekerId();
                                            // This line is logged as soon as the request is queued,
                                            // before the server answers.
                                            Log.d("TAG", "jobIdContainerArrayList=" + jobIdContainerArrayList);
                                        } else {
                                            Toast.makeText(context, "Please Select Folder", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();

                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //go to Employer Refer To Positon By Jobseeker Id
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerReferToPositonByJobseekerId() {

        // Sends the ticked job ids and the selected resume ids as comma-joined strings. It does
        // not reload the list, because referring does not change what this folder holds. It
        // dismisses the popup only on success, so after an error the employer can retry from the
        // same popup.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;

        // TextUtils.join works on every API level. Selected jobs ["3","7"] become "3,7".
        String job_id = TextUtils.join(",", jobIdContainerArrayList);
        // This reads the resume adapter field; with resumes ["101","102"] selected, id is
        // "101,102".
        String id = TextUtils.join(",", adapter.resumeIdContainerArrayList);

        apiInterface.employerReferToPositonByJobseekerId(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, job_id, id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The success body is not read, so it is closed to release the connection
                        // OkHttp holds for it.
                        response.body().close();
                        alertDialog.dismiss();
                        Toast.makeText(context, "Refer to Position Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        // On an error answer the popup stays open and only the parsed error is
                        // stored.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //go to Employer Resume Copy To Folder
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerResumeCopyToFolder() {

        // Copies the selected resumes to the ticked folders. The success toast shows the server's
        // "message" text. The list is not reloaded, because the resumes also stay in this folder.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;
        // This line must stay above the local folder_id below. From that declaration on, the name
        // refers to the joined string, not the int field. For folder 12, flag is "12".
        String flag = String.valueOf(folder_id);

        // With folders ["4","9"] ticked, this gives "4,9". It is sent beside flag "12" and the
        // joined resume ids.
        String folder_id = TextUtils.join(",", folderIdContainerArrayList);
        String id = TextUtils.join(",", adapter.resumeIdContainerArrayList);

        apiInterface.employerResumeCopyToFolder(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, flag, folder_id, id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The popup closes before the body is parsed, so a body without "message"
                        // still closes it but shows no toast.
                        alertDialog.dismiss();
                        String value = response.body().string();
                        try {
                            JSONObject parentJSONObject = new JSONObject(value);
                            String message = parentJSONObject.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //go to Employer Resume Move To Folder
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerResumeMoveToFolder() {

        // Builds the same three values as the copy request, namely the current folder, the joined
        // target folders and the joined resume ids, but calls the move endpoint. On success it
        // dismisses the popup and reloads this folder, since moved resumes should no longer be
        // listed here.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;
        // Read before the local folder_id below shadows the field, so it still holds the current
        // folder's id.
        String flag = String.valueOf(folder_id);

        String folder_id = TextUtils.join(",", folderIdContainerArrayList);
        String id = TextUtils.join(",", adapter.resumeIdContainerArrayList);

        apiInterface.employerResumeMoveToFolder(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, flag, folder_id, id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        alertDialog.dismiss();
                        response.body().close();
                        // The reload builds a new adapter from the refreshed list, so the previous
                        // resume selection is not carried over.
                        goToEmployerFoldersResumeList();

                        Toast.makeText(context, "Moved Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    //go to Employer Resume Remove From Folder
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerResumeRemoveFromFolder() {

        // Called only from the confirmation dialog's "Yes" button. It sends the current folder id
        // and the comma-joined selected resume ids, then reloads the list on success. No popup is
        // involved, so there is no alertDialog to dismiss.
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();

        String android_device_id = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker_id = firebaseInstanceIDService.getTokenCheckerId(context);
        //access token
        String access_token = loginToken;

        String app_identifier = Constant.definedIdentifier;
        String app_device_id = "2";
        String app_language = Constant.appLanguage;

        // This runs when "Yes" is pressed, so it reads the selection as it stands then, not as it
        // was when the bar was tapped.
        String id = TextUtils.join(",", adapter.resumeIdContainerArrayList);

        apiInterface.employerResumeRemoveFromFolder(app_identifier, app_device_id, android_device_id, token_checker_id, access_token, app_language, String.valueOf(folder_id), id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body().close();
                        // The reload replaces the adapter, so removed resumes and their selection
                        // disappear together.
                        goToEmployerFoldersResumeList();
                        Toast.makeText(context, "Removed Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Called by the adapter through MethodCaller. It reloads without showing a new progress
     * dialog, so the refresh spinner and list changes are the only visible signs.
     */
    @Override
    public void goToEmployerFoldersResumeListFromAdapter() {
        goToEmployerFoldersResumeList();
    }
}
