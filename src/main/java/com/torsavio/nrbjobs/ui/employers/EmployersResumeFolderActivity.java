/*
 * Shows an employer's resume folders in a grid and lets the user search, add, rename and delete
 * them through Retrofit calls. Every request sends the same values: app code, category "2", device
 * id, token checker id, the bearer login token and the app language. List and search responses
 * carry a "data" object holding "total_folders" and a "folders" array, which is turned into
 * EmpResumeFolderModel items for EmployersResumeFolderAdapter. The adapter gets this activity as
 * its MethodCaller, and pickFolderId stores the chosen folder for the edit and delete actions.
 * Add, edit and delete each reload the full list after the server accepts them.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployersResumeFolderAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpResumeFolderModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener for the search field and the three buttons, and MethodCaller so the
 * grid adapter can report a picked folder back here.
 */
public class EmployersResumeFolderActivity extends AppCompatActivity implements View.OnClickListener, EmployersResumeFolderAdapter.MethodCaller {

    /**
     * Created once, in onCreate, by callProgressDialog. Every other method only dismisses it, so
     * it must exist before goToEmployerCvFolders first runs.
     */
    ProgressDialog progressDialog;
    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Replaced by a new ArrayList on each successful list or search parse rather than cleared in
     * place.
     */
    List<EmpResumeFolderModel> list;
    EmployersResumeFolderAdapter adapter;
    EditText idEditTextSearch, idEditTextFolderName;
    TextView idTextTotal, idTextNoData;
    GridView idEmpResumeFolderGridView;
    Button idButtonPlus, idEditSelectedFolder, idDeleteSelectedFolder;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    LinearLayout idLn;
    String token = null;
    /**
     * Holds "Bearer " plus the stored token. If no token was saved, getString returns null and the
     * concatenation gives "Bearer null".
     */
    String loginToken = null;
    /**
     * Set only by pickFolderId and 0 until a folder is picked. Edit and delete send whatever value
     * it holds when they run.
     */
    int folder_id;
    /**
     * "0" means add and "1" means edit. onClick sets it before the dialog opens, and the dialog's
     * save handler reads it to choose the confirmation text and the request.
     */
    String flag = "";
    /**
     * Filled from the dialog's field when save is pressed, then read later by the add or edit
     * request once the user confirms.
     */
    String newFolderName = "";
    AlertDialog alertDialog;
    /**
     * Name of the last picked folder, used to prefill the edit dialog.
     */
    String folder_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employers_resume_folder);
        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is Context.MODE_PRIVATE. The preferences file name comes from the appPeference
        // string resource.
        pref = this.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer" + " " + token;

        idLn = (LinearLayout) findViewById(R.id.idLn);
        // The bar with the edit and delete buttons stays hidden until pickFolderId shows it.
        idLn.setVisibility(View.GONE);

        idEmpResumeFolderGridView = (GridView) findViewById(R.id.idEmpResumeFolderGridView);

        idEditTextSearch = (EditText) findViewById(R.id.idEditTextSearch);
        idEditTextSearch.setOnClickListener(this);
        // Each text change fires a request. For example, typing "ab" sends searches for "a" and
        // then "ab", and erasing both characters reloads the full list.
        idEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CharSequence userInput = idEditTextSearch.getText();

                // The grid is made visible on both branches because a search with no hits hides
                // it.
                if (userInput.toString().isEmpty()) {
                    idEmpResumeFolderGridView.setVisibility(View.VISIBLE);
                    goToEmployerCvFolders();
                } else {
                    idEmpResumeFolderGridView.setVisibility(View.VISIBLE);
                    goToEmployerSearchFolder(userInput.toString());
                }

            }
        });

        idTextTotal = (TextView) findViewById(R.id.idTextTotal);

        idTextNoData = (TextView) findViewById(R.id.idTextNoData);

        idButtonPlus = (Button) findViewById(R.id.idButtonPlus);
        idEditSelectedFolder = (Button) findViewById(R.id.idEditSelectedFolder);
        idDeleteSelectedFolder = (Button) findViewById(R.id.idDeleteSelectedFolder);

        idButtonPlus.setOnClickListener(this);
        idEditSelectedFolder.setOnClickListener(this);
        idDeleteSelectedFolder.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.resumeFolderToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The dialog must be created before the first fetch, because goToEmployerCvFolders
        // dismisses it.
        callProgressDialog();
        // onResume runs right after onCreate, so a fresh launch loads the list twice.
        goToEmployerCvFolders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the folders each time the activity returns to the foreground, so counts changed
        // on other screens show up here.
        goToEmployerCvFolders();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }

    private void callProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void goToEmployerCvFolders() {
        // Dismissed before the request is queued, so the spinner does not wait for the response.
        // The later dismiss calls find it already closed.
        progressDialog.dismiss();
        String appCode = Constant.definedIdentifier;
        // Every request in this activity sends the fixed category "2".
        String categoryId = "2";
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String header = loginToken;
        String appLanguage = Constant.appLanguage;

        // enqueue runs the call in the background. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, which is why the callbacks can touch views directly.
        Call<ResponseBody> call = apiInterface.employerCvFolders(appCode, categoryId, deviceId, tokenCheckerId, header, appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // An OkHttp body can be read only once, and string() reads all of it. An
                        // IOException here, or a ClassCastException from the cast below, falls to
                        // the outer catch, which dismisses the dialog.
                        String res = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // If "data" is not a JSON object, the cast throws and the outer catch
                            // handles it, leaving the grid as it was.
                            JSONObject dataObject = (JSONObject) jsonObject.get("data");

                            // The total is shown exactly as the server sent it and is not counted
                            // from the array.
                            String total_folders = dataObject.getString("total_folders");
                            idTextTotal.setText(total_folders);

                            // Builds a new, equal object from dataObject's string form, then reads
                            // the folders array from that copy.
                            JSONObject obj = new JSONObject(String.valueOf(dataObject));
                            JSONArray foldersArray = obj.getJSONArray("folders");

                            //resume folder
                            list = new ArrayList<EmpResumeFolderModel>();
                            try {

                                // Example: {"name":" HR ","id":7,"total_resume":3} becomes a model
                                // named "HR" with id 7 and count 3. A folder missing any of these
                                // keys throws, and the catch below leaves the grid unchanged.
                                for (int i = 0; i < foldersArray.length(); i++) {
                                    JSONObject object = foldersArray.getJSONObject(i);
                                    EmpResumeFolderModel model = new EmpResumeFolderModel();

                                    model.setFolderName(object.getString("name").trim());
                                    model.setFolderId(object.getInt("id"));
                                    model.setFolderNo(object.getInt("total_resume"));
                                    list.add(model);
                                }

                                // An empty result clears the grid and shows the no-data text.
                                if (list.isEmpty()) {
                                    idEmpResumeFolderGridView.setAdapter(null);
                                    idTextNoData.setText(getString(R.string.no_data_found));
                                    progressDialog.dismiss();
                                } else {
                                    // The cast succeeds because context is this activity, which
                                    // implements MethodCaller.
                                    adapter = new EmployersResumeFolderAdapter(context, list, (EmployersResumeFolderAdapter.MethodCaller) context);
                                    idEmpResumeFolderGridView.setAdapter(adapter);
                                    progressDialog.dismiss();
                                    idTextNoData.setText("");
                                }

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        /*
                       **********************
                       ** failure response **
                       **********************
                        */
                    } else {
                        // On a non-2xx status the error is parsed into apiError, but no message is
                        // shown and the grid keeps its previous content.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network or conversion failure the throwable's message is shown as a toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The click ids are checked in separate if blocks, so each one is tested independently.
        // Tapping the search field hides the edit and delete bar.
        if (v.getId() == R.id.idEditTextSearch) {
            idLn.setVisibility(View.GONE);
        }

        if (v.getId() == R.id.idButtonPlus || v.getId() == R.id.idEditSelectedFolder) {

            // Switches to add mode, hides the bar and reloads the full list. Any search text stays
            // in the field.
            if (v.getId() == R.id.idButtonPlus) {
                flag = "0";
                idLn.setVisibility(View.GONE);
                goToEmployerCvFolders();
            }
            if (v.getId() == R.id.idEditSelectedFolder) {
                flag = "1";
            }

            // One layout serves both add and edit. For add, the title and field keep the layout's
            // own defaults.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EmployersResumeFolderActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialogue_box_create_new_folder, null);

            TextView idTextView = (TextView) dialogView.findViewById(R.id.idTextView);

            idEditTextFolderName = (EditText) dialogView.findViewById(R.id.idEditTextFolderName);
            // In edit mode the title changes and the field is prefilled with the last picked
            // folder's name, drawn in gray.
            if (flag.equals("1")) {
                idTextView.setText(getString(R.string.edit_folder_name));
                idEditTextFolderName.setText(folder_name);
                idEditTextFolderName.setTextColor(Color.GRAY);
            }

            Button idButtonSaveNewFolder = (Button) dialogView.findViewById(R.id.idButtonSaveNewFolder);

            alertDialogBuilder.setView(dialogView);
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            idButtonSaveNewFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The name is read before the dialog closes and sent as typed. The emptiness
                    // checks below trim it, so a name made only of spaces fails them.
                    newFolderName = idEditTextFolderName.getText().toString();

                    // The input dialog closes before the confirmation dialog opens, so only one
                    // dialog is on screen at a time.
                    alertDialog.cancel();

                    if (flag.equals("0")) {
                        new CustomDialog(context).twoButtonDialog("", "Do you want to add folder ?", "Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The check runs after the user taps Yes. For example, "   " trims
                                // to empty, so a toast appears and no request is sent.
                                if (!newFolderName.trim().isEmpty()) {
                                    goToEmployerAddFolder();
                                } else {
                                    Toast.makeText(context, "Folder name is empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    } else if (flag.equals("1")) {
                        new CustomDialog(context).twoButtonDialog("", "Do you want to edit folder ?", "Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same rule for edit: an empty or spaces-only name stops the
                                // request after confirmation.
                                if (!newFolderName.trim().isEmpty()) {
                                    goToEmployerEditFolder();
                                } else {
                                    Toast.makeText(context, "Folder name is empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    }
                }
            });
        }

        // Delete sends folder_id as last set by pickFolderId, after a Yes confirmation.
        if (v.getId() == R.id.idDeleteSelectedFolder) {
            new CustomDialog(context).twoButtonDialog("", "Do you want to delete folder ?", "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToEmployerDeleteFolder();
                }
            }, "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * No progress dialog is used here. One request is sent per keystroke, and responses may arrive
     * in any order, so a response is applied only while its text still matches the search field.
     */
    private void goToEmployerSearchFolder(String userInput) {
        String appCode = Constant.definedIdentifier;
        String categoryId = "2";
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String header = loginToken;
        String appLanguage = Constant.appLanguage;
        // The final copy is captured by the callback so the response can be checked against the
        // current search text.
        final String searchText = userInput;

        Call<ResponseBody> call = apiInterface.employerSearchFolder(appCode, categoryId, deviceId, tokenCheckerId, header, appLanguage, searchText);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Example: the user types "a" then "ab" quickly. If the "a" response arrives after
                // the field shows "ab", it is dropped here.
                if (!searchText.equals(idEditTextSearch.getText().toString())) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            JSONObject dataObject = (JSONObject) jsonObject.get("data");

                            String total_folders = dataObject.getString("total_folders");
                            idTextTotal.setText(total_folders);

                            JSONObject obj = new JSONObject(String.valueOf(dataObject));
                            JSONArray foldersArray = obj.getJSONArray("folders");

                            // The list is parsed the same way as in goToEmployerCvFolders,
                            // including the trimmed names and the three required keys.
                            list = new ArrayList<>();
                            try {

                                for (int i = 0; i < foldersArray.length(); i++) {
                                    JSONObject object = foldersArray.getJSONObject(i);
                                    EmpResumeFolderModel model = new EmpResumeFolderModel();

                                    model.setFolderName(object.getString("name").trim());
                                    model.setFolderId(object.getInt("id"));
                                    model.setFolderNo(object.getInt("total_resume"));
                                    list.add(model);
                                }

                                //resume folder
                                if (!list.isEmpty()) {
                                    adapter = new EmployersResumeFolderAdapter(context, list, (EmployersResumeFolderAdapter.MethodCaller) context);
                                    idEmpResumeFolderGridView.setAdapter(adapter);
                                    idTextNoData.setText("");
                                } else {
                                    // No hits hides the grid and shows the no-result text. The
                                    // next text change makes the grid visible again.
                                    idEmpResumeFolderGridView.setVisibility(View.GONE);
                                    idTextNoData.setText(getString(R.string.no_result_found));
                                }

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        /*
                       **********************
                       ** failure response **
                       **********************
                        */
                    } else {
                        // A server error leaves the grid and the total showing the previous
                        // result, with nothing shown to the user.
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
                // No progress dialog is involved, so a failure only shows the toast.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    private void goToEmployerDeleteFolder() {
        String appCode = Constant.definedIdentifier;
        String categoryId = "2";
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String header = loginToken;
        String appLanguage = Constant.appLanguage;
        // The id is copied when the request is built, so picking another folder while the call is
        // in flight does not change it.
        int folderId = folder_id;

        Call<ResponseBody> call = apiInterface.employerDeleteFolder(appCode, categoryId, deviceId, tokenCheckerId, header, appLanguage, folderId);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // The deleted folder can no longer be edited or deleted, so the bar is
                        // hidden before the list reloads.
                        idLn.setVisibility(View.GONE);
                        Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                        goToEmployerCvFolders();
                        /*
                       **********************
                       ** failure response **
                       **********************
                        */
                    } else {
                        // The server rejected the delete. The list is not reloaded and the
                        // selection stays.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, "Folder could not be deleted", Toast.LENGTH_LONG).show();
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

    private void goToEmployerEditFolder() {
        String appCode = Constant.definedIdentifier;
        String categoryId = "2";
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String header = loginToken;
        String appLanguage = Constant.appLanguage;
        // The name is sent untrimmed, while the grid shows names trimmed on parse.
        String folderName = newFolderName; // send new folder name
        int folderId = folder_id;

        Call<ResponseBody> call = apiInterface.employerEditFolder(appCode, categoryId, deviceId, tokenCheckerId, header, appLanguage, folderName, folderId);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // Hides the bar and reloads so the grid shows the new name. folder_name is
                        // not updated until the user picks a folder again.
                        idLn.setVisibility(View.GONE);
                        Toast.makeText(context, "Edited Successfully", Toast.LENGTH_LONG).show();
                        goToEmployerCvFolders();
                        /*
                       **********************
                       ** failure response **
                       **********************
                        */
                    } else {
                        // The server rejected the rename. The list and selection stay as they
                        // were.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, "Folder could not be edited", Toast.LENGTH_LONG).show();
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

    private void goToEmployerAddFolder() {
        String appCode = Constant.definedIdentifier;
        String categoryId = "2";
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenCheckerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String header = loginToken;
        String appLanguage = Constant.appLanguage;
        // This local shadows the folder_name field, so the last picked folder's name is left
        // untouched.
        String folder_name = newFolderName;

        Call<ResponseBody> call = apiInterface.employerAddFolder(appCode, categoryId, deviceId, tokenCheckerId, header, appLanguage, folder_name);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // Success is judged by status_code in the body, not only the HTTP
                            // status. An HTTP 200 whose status_code is anything other than "200"
                            // is reported as a duplicate name.
                            String status_code = jsonObject.getString("status_code").trim();

                            if (status_code.equals("200")) {
                                Toast.makeText(context, "Added Successfully", Toast.LENGTH_LONG).show();
                                goToEmployerCvFolders();
                            } else {
                                Toast.makeText(context, "Folder name already exist", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            // A body without status_code shows no toast and does not reload.
                            ex.printStackTrace();
                        }

                        /*
                       **********************
                       ** failure response **
                       **********************
                        */
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        // A non-2xx status is reported as a general add failure, unlike the
                        // duplicate message above.
                        Toast.makeText(context, "Folder could not be added", Toast.LENGTH_LONG).show();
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

    @Override
    public void pickFolderId(int folder_id, String folder_name) {
        // The adapter calls this when the user picks a folder. The stored id and name feed the
        // later edit and delete requests.
        this.folder_id = folder_id;
        this.folder_name = folder_name;

        idLn.setVisibility(View.VISIBLE);

        // Uses the search field's window token to hide the keyboard, since that field is the one
        // that may hold focus when a folder is picked.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(idEditTextSearch.getWindowToken(), 0);
    }
}
