/*
 * Runs an employer resume search from filters held in static fields of EmpRBSearchFragment or
 * EmpRBActiveFilterFragment, shows the matching jobseekers in a list, and offers three follow-up
 * actions on them. onCreateView copies the filters into fields and calls
 * goToEmployerThunderSearch, whose callback fills the result list, the folder lists and the job
 * lists that the later dialogs read. Copying to folders and referring to positions each open a
 * multi-choice dialog, toggle ids into a container list, and post them together with the resume
 * ids selected in the adapter. Saving the search rebuilds the filters as JSON text and posts it
 * with a name and match count. Each time the fragment becomes visible it is detached and attached,
 * so its view is rebuilt and the search runs again.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpRBSearchResultFragAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpRBSearchResultFragModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the three bottom-bar actions, which onClick tells apart by view
 * id; it also implements the refresh listener, whose method performs no work.
 */
public class EmpRBSearchResultFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Set from getActivity in onCreateView and used afterwards for every request, dialog, toast
     * and preference read.
     */
    Context context;
    RecyclerView idRecyclerView;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    ProgressDialog progressDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EmpRBSearchResultFragAdapter adapter;
    /**
     * token is the login token read from preferences, and loginToken is the header value built
     * from it for every request; with no stored token the header text becomes "Bearer null".
     */
    String token = null;
    String loginToken = null;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout idLnBottom,idLnCopyToFolder,idLnReferToPosition,idLnSaveThisSearch;
    TextView idFaCopyToFolder,idFaReferToPosition,idFaSaveThisSearch;
    TextView idTextNoData;
    String total_jobseekers;
    Typeface iconFont;
    /**
     * Rows parsed from the last search with at least one jobseeker; its size is shown on the
     * results tab and sent as the match count when a search is saved.
     */
    List<EmpRBSearchResultFragModel> list;
    String searchKeyword,yearOfExperience;
    /**
     * Bounds of the years-of-experience filter, joined as "min,max" into yearOfExperience; for
     * example 2 and 5 give "2,5".
     */
    int min=0,max=0;
    /**
     * Filter keys sent with the search; a null key means that filter is not set, and the
     * save-search JSON turns a null list key into [].
     */
    String educationLevelKey=null,degreeKey=null,instituteKey=null,subjectKey=null,categoryKey=null,
            categorySkillKey=null,industryKey=null,industrySkillKey=null;
    /**
     * Holds only the most recently shown dialog; the request callbacks dismiss this field, so they
     * close whichever dialog was opened last.
     */
    AlertDialog alertDialog;
    ListView idListView;
    Button idSubmitButton;
    /**
     * Folder names and folder ids are filled from the same object in the same key order, so index
     * i in one list and index i in the other describe the same folder, and a dialog row position
     * indexes both.
     */
    ArrayList<String> folderNameArrayList;
    ArrayList<String> folderIdArrayList;
    /**
     * Folder ids ticked in the copy dialog; cleared whenever that dialog opens and joined with
     * commas for the request.
     */
    ArrayList<String> folderIdContainerArrayList;
    /**
     * Job titles and job ids from availableJobs, added in pairs so the two lists stay
     * index-aligned for the refer dialog.
     */
    ArrayList<String> jobTitleArrayList;
    ArrayList<String> jobIdArrayList;
    /**
     * Job ids ticked in the refer dialog; cleared whenever that dialog opens and joined with
     * commas for the request.
     */
    ArrayList<String> jobIdContainerArrayList;
    TextView idTextFolder;

    private OnFragmentInteractionListener mListener;

    /**
     * Inflates the layout, prepares the auth header, views and icon font, then copies the filters
     * from one of two static sources and starts the search. The view is returned before any reply
     * arrives; the search callback fills it later.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_result_search_rb_emp, container, false);

        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preference file name comes from a string resource, and the token is read under the
        // key "loginToken".
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        idTextNoData= view.findViewById(R.id.idTextNoData);
        idLnBottom= view.findViewById(R.id.idLnBottom);
        // The bottom action bar stays hidden until a search yields at least one row.
        idLnBottom.setVisibility(View.GONE);
        idLnCopyToFolder= view.findViewById(R.id.idLnCopyToFolder);
        idLnReferToPosition= view.findViewById(R.id.idLnReferToPosition);
        idLnSaveThisSearch= view.findViewById(R.id.idLnSaveThisSearch);

        idLnCopyToFolder.setOnClickListener(this);
        idLnReferToPosition.setOnClickListener(this);
        idLnSaveThisSearch.setOnClickListener(this);

        idRecyclerView = view.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        idFaCopyToFolder= view.findViewById(R.id.idFaCopyToFolder);
        idFaReferToPosition= view.findViewById(R.id.idFaReferToPosition);
        idFaSaveThisSearch= view.findViewById(R.id.idFaSaveThisSearch);

        // The three icon text views show glyph strings from resources drawn in this font loaded
        // from the assets path.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        idFaCopyToFolder.setText(context.getResources().getString(R.string.fa_copy_to_folder));
        idFaCopyToFolder.setTypeface(iconFont);

        idFaReferToPosition.setText(context.getResources().getString(R.string.fa_refer_to_position));
        idFaReferToPosition.setTypeface(iconFont);

        idFaSaveThisSearch.setText(context.getResources().getString(R.string.fa_refer_to_position));
        idFaSaveThisSearch.setTypeface(iconFont);

        // A flag of "1" means the request comes from EmpRBSearchFragment. The flag is cleared when
        // the search answers, so the rebuild by the detach/attach in setUserVisibleHint searches
        // the form's filters too, and later views take the active-filter branch.
        if(EmpRBSearchFragment.flag.equals("1")){

            // The keyword is copied as it stands and may be null; the save-search JSON then
            // carries the text null in quotes.
            searchKeyword= EmpRBSearchFragment.searchKeyword;

            min=EmpRBSearchFragment.min;
            max=EmpRBSearchFragment.max;
            // Both bounds are ints, so the joined range always has the form "a,b", such as "0,0"
            // when nothing was chosen.
            yearOfExperience=min+","+max;

            // Each of these loops leaves the key of the last entry in the map's iteration order. The
            // keys are reset first, so a null map (a cleared filter) sends no key.
            educationLevelKey=degreeKey=instituteKey=subjectKey=categoryKey=categorySkillKey=industryKey=industrySkillKey=null;
            if(EmpRBSearchFragment.educationLevelMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.educationLevelMap.entrySet()) {
                    educationLevelKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.degreeMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.degreeMap.entrySet()) {
                    degreeKey= entry.getKey();
                }
            }

            if(EmpRBSearchFragment.instituteMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.instituteMap.entrySet()) {
                    instituteKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.subjectMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.subjectMap.entrySet()) {
                    subjectKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.categoryMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.categoryMap.entrySet()) {
                    categoryKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.categorySkillMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.categorySkillMap.entrySet()) {
                    categorySkillKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.industryMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.industryMap.entrySet()) {
                    industryKey= entry.getKey();
                }
            }

            if (EmpRBSearchFragment.industrySkillMap!=null){
                for (Map.Entry<String, String> entry: EmpRBSearchFragment.industrySkillMap.entrySet()) {
                    industrySkillKey= entry.getKey();
                }
            }

            // No progress dialog is opened before this search, unlike the other branch.
            goToEmployerThunderSearch();

        }

        else {

            // The active-filter fragment already holds each filter as a single key string, so the
            // values are copied directly with no map walking.
            searchKeyword= EmpRBActiveFilterFragment.searchKeyword;

            min=EmpRBActiveFilterFragment.min;
            max=EmpRBActiveFilterFragment.max;
            yearOfExperience=min+","+max;
            educationLevelKey=EmpRBActiveFilterFragment.educationLevelKey;
            degreeKey=EmpRBActiveFilterFragment.degreeKey;
            instituteKey=EmpRBActiveFilterFragment.instituteKey;
            subjectKey=EmpRBActiveFilterFragment.subjectKey;
            categoryKey=EmpRBActiveFilterFragment.categoryKey;
            categorySkillKey=EmpRBActiveFilterFragment.categorySkillKey;
            industryKey=EmpRBActiveFilterFragment.industryKey;
            industrySkillKey=EmpRBActiveFilterFragment.industrySkillKey;

            // The dialog is opened before the request so that the callback's dismiss calls close
            // it once the reply arrives.
            callProgressDialog();

            goToEmployerThunderSearch();
        }

        return view;
    }

    /**
     * Posts the keyword, the eight filter keys and the experience range along with the device ids
     * and bearer token. The call is asynchronous; its callback parses the reply and fills the
     * result list, the job and folder lists and the tab label that the actions and dialogs depend
     * on.
     */
    private void goToEmployerThunderSearch() {

        // A new FirebaseInstanceIDService instance is created only to read the device id and
        // checker id sent with the request.
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String clientId = "2";

        Call<ResponseBody> call = apiInterface.employerThunderSearch(Constant.definedIdentifier, clientId,
                deviceId, checkerId, loginToken, Constant.appLanguage,searchKeyword,
                educationLevelKey,degreeKey,instituteKey,subjectKey,
                categoryKey,categorySkillKey,industryKey,industrySkillKey,
                yearOfExperience
        );


        call.enqueue(new Callback<ResponseBody>() {
            // The outer catch takes any exception, including a null body or a failed cast, so such
            // failures only print a trace.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                EmpRBSearchFragment.flag="";
                try {
                    if (response.isSuccessful()) {

                        // An OkHttp response body can be read only once, so its text is kept here
                        // and parsed from the string.
                        String ass = response.body().string();

                        try {

                            JSONObject jsonObject = new JSONObject(ass);

                            String status_code = jsonObject.getString("status_code");

                            // The status is compared as text; any value other than "200" shows the
                            // no-data message and hides the actions without touching the lists.
                            if (!status_code.equals("200")) {

                                idLnBottom.setVisibility(View.GONE);
                                idTextNoData.setText(getString(R.string.no_data_found));
                                progressDialog.dismiss();
                            }
                            else{

                                // The data member is cast to an object, so any other type throws a
                                // ClassCastException that the outer catch takes; jobseekers and
                                // availableJobs are read from a copy reparsed from its text, and
                                // folders from the original.
                                JSONObject obj = (JSONObject) jsonObject.get("data");

                                JSONObject object = new JSONObject(String.valueOf(obj));

                                JSONArray arrDataJobseekers = object.getJSONArray("jobseekers");

                                // Job and folder lists are rebuilt only when at least one
                                // jobseeker is returned; with none, the lists from an earlier
                                // search stay as they were.
                                if (arrDataJobseekers.length()>0){

                                    JSONArray arrAvailableJobs = object.getJSONArray("availableJobs");

                                    jobTitleArrayList = new ArrayList<>();
                                    jobIdArrayList = new ArrayList<>();
                                    jobIdContainerArrayList = new ArrayList<>();
                                    // adding each element of the list in the ArrayLists
                                    jobTitleArrayList.clear();
                                    jobIdArrayList.clear();
                                    jobIdContainerArrayList.clear();

                                    try {
                                        // Both fields are read before either add, so a bad entry
                                        // adds neither and the lists stay aligned; the catch ends
                                        // the loop at the first bad entry and keeps those before
                                        // it.
                                        for (int i=0; i < arrAvailableJobs.length(); i++)
                                        {
                                            JSONObject arrayData = arrAvailableJobs.getJSONObject(i);

                                            String id = arrayData.getString("job_id").trim();
                                            String itemName = arrayData.getString("job_title").trim();
                                            jobIdArrayList.add(id);
                                            jobTitleArrayList.add(itemName);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // In this object each key is a folder id and each value is
                                    // that folder's name.
                                    JSONObject objFolders = (JSONObject) obj.get("folders");


                                    folderNameArrayList = new ArrayList<>();
                                    folderIdArrayList = new ArrayList<>();
                                    folderIdContainerArrayList = new ArrayList<>();
                                    // adding each element of the list in the ArrayLists
                                    folderNameArrayList.clear();
                                    folderIdArrayList.clear();
                                    folderIdContainerArrayList.clear();

                                    // Both passes walk the same unchanged object and so see the
                                    // keys in the same order, which keeps names and ids aligned; a
                                    // value that is not a string throws a ClassCastException,
                                    // caught by the outer handler before the result list is built.
                                    Iterator<?> keysName = objFolders.keys();
                                    while( keysName.hasNext() ) {
                                        String key = (String)keysName.next();
                                        String value = (String) objFolders.get(key);
                                        folderNameArrayList.add(value);
                                    }

                                    Iterator<?> keysId = objFolders.keys();
                                    while( keysId.hasNext() ) {
                                        String key = (String)keysId.next();
                                        folderIdArrayList.add(key);
                                    }

                                    list = new ArrayList<>();
                                    list.clear();

                                    try {
                                        // Every field is read with getString, so one row missing a
                                        // field ends the loop at the catch below, before the
                                        // adapter is set and the bar is shown.
                                        for (int i=0; i < arrDataJobseekers.length(); i++)
                                        {
                                            JSONObject arrayData = arrDataJobseekers.getJSONObject(i);

                                            EmpRBSearchResultFragModel listItem = new EmpRBSearchResultFragModel();
                                            listItem.setResumeId(arrayData.getString("id").trim());
                                            listItem.setFullName(arrayData.getString("full_name").trim());
                                            listItem.setImage(arrayData.getString("image").trim());
                                            listItem.setCompanyName(arrayData.getString("company_name").trim());
                                            listItem.setDesignation(arrayData.getString("designation").trim());

                                            listItem.setLastEducationInstitution(arrayData.getString("institue").trim());
                                            listItem.setExperience(arrayData.getString("experience").trim());
                                            listItem.setExpectedSalary(arrayData.getString("expected_salary").trim());
                                            listItem.setEmploymentType(arrayData.getString("employment_type").trim());

                                            list.add(listItem);
                                        }

                                        if (!list.isEmpty()) {

                                            adapter = new EmpRBSearchResultFragAdapter(context, list);
                                            idRecyclerView.setAdapter(adapter);
                                            idTextNoData.setText("");
                                            idLnBottom.setVisibility(View.VISIBLE);
                                            // The third tab, at index 2, is relabelled with the
                                            // row count; 12 rows give "Search Result(12)".
                                            TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
                                            tabLayout.getTabAt(2).setText("Search Result(" + list.size() + ")");
                                            progressDialog.dismiss();

                                        }else {

                                            idRecyclerView.setVisibility(View.GONE);
                                            idTextNoData.setText(getString(R.string.no_data_found));
                                            idLnBottom.setVisibility(View.GONE);
                                            progressDialog.dismiss();

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }else {

                                    idRecyclerView.setVisibility(View.GONE);
                                    idTextNoData.setText(getString(R.string.no_data_found));
                                    idLnBottom.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }

                            }


                        } catch (JSONException e) {

                            e.printStackTrace();
                            progressDialog.dismiss();
                        }


                    } else {
                        // For a non-2xx reply the parsed error is stored and the progress dialog,
                        // if shown, is dismissed. No view is changed here.
                        apiError = RetrofitErrorUtils.parseError(response);
                        if (progressDialog != null) progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                // On a network failure a default error is stored, the throwable's message is
                // toasted and the call is cancelled.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();

                if (progressDialog != null) progressDialog.dismiss();
            }
        });

    }

    /**
     * Creates and shows a new dialog each call, replacing the field; only the active-filter branch
     * of onCreateView calls it.
     */
    private void callProgressDialog() {

        progressDialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
        progressDialog.setIcon(R.drawable.nrbjobs_logo);
        progressDialog.setProgress(0);
        progressDialog.setTitle("NRB Jobs");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

    }

    /**
     * The three checks are separate ifs, but the ids differ, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.idLnCopyToFolder){

            // The adapter field's resumeIdContainerArrayList holds the resume ids chosen in the
            // rows; with none chosen only a toast is shown.
            if (!adapter.resumeIdContainerArrayList.isEmpty()){

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.dialogue_box_folder_list, null);

                idListView = alertLayout.findViewById(R.id.idListView);
                idSubmitButton= alertLayout.findViewById(R.id.idSubmitButton);
                idTextFolder= alertLayout.findViewById(R.id.idTextFolder);
                idTextFolder.setText(getString(R.string.copy_to_folder));

                builder.setView(alertLayout);
                alertDialog = builder.create();
                alertDialog.show();

                // Multiple choice lets rows show a checked state, while the selection itself is
                // tracked by toggling ids in the container list.
                idListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                // This local adapter hides the field of the same name inside the block; the check
                // above and the request method still use the field.
                ArrayAdapter<String> adapter = new ArrayAdapter<>
                        (context, R.layout.row_item_ckeckable_listview,R.id.idCheckableText,folderNameArrayList);
                idListView.setAdapter(adapter);
                // Cleared on each opening so ticks from an earlier dialog are not sent.
                folderIdContainerArrayList.clear();

                idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        String id2 = folderIdArrayList.get(position);

                        // A tap toggles membership, so the container never holds an id twice. It
                        // is reset when a search response rebuilds it and when this dialog is
                        // opened.
                        if(folderIdContainerArrayList.contains(id2)){
                            folderIdContainerArrayList.remove(id2);
                        }
                        else {
                            folderIdContainerArrayList.add(id2);
                        }

                        Log.d("TAG","folderIdContainerArrayList="+folderIdContainerArrayList);

                    }
                });

                // At least one folder must be ticked; the dialog stays open until a successful
                // reply dismisses it.
                idSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {

                        if (!folderIdContainerArrayList.isEmpty()){

                            goToEmployerCopyToFoldersByResumeIds();

                        }else {
                            Toast.makeText(context, "Please Select Folder", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
            else {

                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();

            }


        }
        // Works like copy to folder, but the dialog lists job titles from availableJobs and the
        // request sends job ids.
        if (v.getId() == R.id.idLnReferToPosition){

            if (!adapter.resumeIdContainerArrayList.isEmpty()){

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.dialogue_box_folder_list, null);

                idListView = alertLayout.findViewById(R.id.idListView);
                idSubmitButton= alertLayout.findViewById(R.id.idSubmitButton);
                idTextFolder= alertLayout.findViewById(R.id.idTextFolder);
                idTextFolder.setText(getString(R.string.refer_to_position));

                builder.setView(alertLayout);
                alertDialog = builder.create();
                alertDialog.show();

                idListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                ArrayAdapter<String> adapter = new ArrayAdapter<>
                        (context, R.layout.row_item_ckeckable_listview,R.id.idCheckableText,jobTitleArrayList);
                idListView.setAdapter(adapter);
                jobIdContainerArrayList.clear();

                idListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        String id2 = jobIdArrayList.get(position);

                        // This works the same way as the folder toggle, and the list is reset by a
                        // new search response and when this dialog is opened.
                        if(jobIdContainerArrayList.contains(id2)){
                            jobIdContainerArrayList.remove(id2);
                        }
                        else {
                            jobIdContainerArrayList.add(id2);
                        }

                        Log.d("TAG","jobIdContainerArrayList="+jobIdContainerArrayList);

                    }
                });
                idSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View v) {

                        if (!jobIdContainerArrayList.isEmpty()){

                            goToEmployerReferToPositonByJobseekerId();

                        }else {
                            Toast.makeText(context, "Please Select Folder", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
            else {

                Toast.makeText(context, "Please Select Resume", Toast.LENGTH_SHORT).show();

            }

        }
        // Needs no resume selection; the new-folder layout is reused with its title and hint
        // relabelled for naming a search.
        if (v.getId() == R.id.idLnSaveThisSearch){

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.dialogue_box_create_new_folder, null);

            TextView idTextView = alertLayout.findViewById(R.id.idTextView);
            final EditText idEditTextFolderName = alertLayout.findViewById(R.id.idEditTextFolderName);
            Button idButtonSaveNewFolder = alertLayout.findViewById(R.id.idButtonSaveNewFolder);

            idTextView.setText("Save this search");
            idEditTextFolderName.setHint("Name of this search");

            builder.setView(alertLayout);
            alertDialog = builder.create();
            alertDialog.show();

            idButtonSaveNewFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The name is sent as typed, even empty; a rejection of the name by the server
                    // is shown by the callback.
                    final String searchName = idEditTextFolderName.getText().toString();

                    // The count is the number of rows parsed from the last search, not a server
                    // total; 12 rows send "12".
                    int totalmatches = list.size();
                    goToEmployerResumeSaveSearch(searchName,String.valueOf(totalmatches));

                }
            });

        }

    }

    /**
     * Builds the filters as JSON text by concatenation, then posts it with the name and match
     * count. The keyword passes through String.valueOf and JSONObject.quote, so it arrives as a
     * quoted string. Each list key is split on commas with limit -1, which keeps trailing empty
     * pieces, and printed by Arrays.toString, so a degree key "3,7" becomes [3, 7] and a null key
     * becomes []. The education level is inserted raw, so null prints as JSON null. The experience
     * range stays quoted text such as "2,5".
     */
    private void goToEmployerResumeSaveSearch(String searchName, String totalmatches) {

        // Filter JSON sent along with the saved search
        String filterValue="{"
                + "\"keywords\":"+JSONObject.quote(String.valueOf(searchKeyword))+","
                + "\"academicprofile\":"+"{"
                        + "\"level_of_education\":"+educationLevelKey+","
                        + "\"degree\":"+(degreeKey==null ? "[]":Arrays.toString(degreeKey.split(",",-1)))+","
                        + "\"institute\":"+(instituteKey==null ? "[]":Arrays.toString(instituteKey.split(",",-1)))+","
                        + "\"subject\":"+(subjectKey==null ? "[]":Arrays.toString(subjectKey.split(",",-1)))
                + "}"+","
                + "\"skillarea\":"+"{"
                        + "\"category\":"+(categoryKey==null ? "[]":Arrays.toString(categoryKey.split(",",-1)))+","
                        + "\"categoryskill\":"+(categorySkillKey==null ? "[]":Arrays.toString(categorySkillKey.split(",",-1)))+","
                        + "\"industry\":"+(industryKey==null ? "[]":Arrays.toString(industryKey.split(",",-1)))+","
                        + "\"industryskill\":"+(industrySkillKey==null ? "[]":Arrays.toString(industrySkillKey.split(",",-1)))
                + "}"+","
                + "\"experience\":"+"{"
                        + "\"yearofexperience\":"+"\""+yearOfExperience+"\""
                + "}"
        + "}";


        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String clientId = "2";

        Call<ResponseBody> call = apiInterface.employerResumeSaveSearch(Constant.definedIdentifier, clientId,
                deviceId, checkerId, loginToken, Constant.appLanguage,searchName,
                totalmatches,filterValue
        );


        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        // The dialog closes on any 2xx reply, before the body is parsed.
                        alertDialog.dismiss();

                        String ass = response.body().string();

                        JSONObject jsonObject = new JSONObject(ass);


                        // The message is read before checking for errors; if it is missing, the
                        // JSONException goes to the outer catch and nothing is shown.
                        String message = jsonObject.getString("message");

                        try {
                            // An errors object with search_name means the name was refused, and
                            // that text is toasted; if either is missing, the catch below runs as
                            // the success path, toasting the message and opening
                            // EmployerSaveSearchActivity.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("errors");
                            String search_name = jsonObject2.getString("search_name");

                            Toast.makeText(context, search_name, Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, EmployerSaveSearchActivity.class);
                            startActivity(intent);

                            e.printStackTrace();
                        }

                    } else {
                        // For a non-2xx reply the parsed error is stored and the dialog stays
                        // open.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
     * Joins the ticked folder ids and the resume ids selected in the adapter with commas, so
     * folders 4 and 9 become "4,9", and posts both lists. On a 2xx reply the dialog closes and the
     * server's message is toasted; a body without a message only prints a trace.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerCopyToFoldersByResumeIds() {

        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String clientId = "2";

        String folderIdContainer= TextUtils.join(",", folderIdContainerArrayList);
        String resumeIdContainer= TextUtils.join(",", adapter.resumeIdContainerArrayList);

        Call<ResponseBody> call = apiInterface.employerCopyToFoldersByResumeIds(Constant.definedIdentifier, clientId,
                deviceId, checkerId, loginToken, Constant.appLanguage,folderIdContainer,resumeIdContainer
        );


        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        alertDialog.dismiss();

                        String ass = response.body().string();


                        try {

                            JSONObject jsonObject = new JSONObject(ass);

                            String message = jsonObject.getString("message");

                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();



                        } catch (JSONException e) {

                            e.printStackTrace();

                        }


                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
     * Joins the ticked job ids and the selected resume ids with commas and posts them. On a 2xx
     * reply the dialog closes and the server's message is toasted; any other reply stores the
     * parsed error and leaves the dialog open.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerReferToPositonByJobseekerId() {

        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerId = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String clientId = "2";

        String jobIdContainer= TextUtils.join(",", jobIdContainerArrayList);
        String resumeIdContainer= TextUtils.join(",", adapter.resumeIdContainerArrayList);

        Call<ResponseBody> call = apiInterface.employerReferToPositonByJobseekerId(Constant.definedIdentifier, clientId,
                deviceId, checkerId, loginToken, Constant.appLanguage,jobIdContainer,resumeIdContainer
        );


        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        alertDialog.dismiss();

                        String ass = response.body().string();


                        try {

                            JSONObject jsonObject = new JSONObject(ass);

                            String message = jsonObject.getString("message");

                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();



                        } catch (JSONException e) {

                            e.printStackTrace();

                        }


                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

    /*
     * Reloads this fragment whenever it becomes visible to the user.*/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Detaching and reattaching destroys and recreates the view, so onCreateView runs again
        // and repeats the search with whatever the static filter fields hold at that time;
        // becoming hidden changes nothing.
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    /**
     * Forwards the uri to mListener only while one is set; onDetach clears it, so after detach
     * this call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * A host implements this to receive uris passed through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Required by the refresh listener interface and performs no work; a new search runs only
     * through the visibility rebuild.
     */
    @Override
    public void onRefresh() {
    }
}
