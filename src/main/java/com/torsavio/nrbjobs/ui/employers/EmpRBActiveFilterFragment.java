/*
 * Shows the resume-bank search filters that are currently active and lets the user either run the
 * search or clear every filter. When the view is created, it copies the keyword, the experience
 * range and the last entry of each selection map from EmpRBSearchFragment's static fields into its
 * own static fields and labels. If EmployerResumeBankActivity holds a non-empty search_id, it then
 * asks the server for that saved search and overwrites the same fields and labels from the reply.
 * The screens share state only through these public static fields: the search fragment fills them,
 * this fragment reads or replaces them, and the clear button resets both sides. Each time the page
 * becomes visible, the fragment is detached and reattached so that onCreateView reads that shared
 * state again.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both buttons use this single click handler, which tells them apart by view id, so adding a
 * button needs a new id branch in onClick.
 */
public class EmpRBActiveFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Labels for each filter. They are filled first from the search screen's state and then, if a
     * saved search is loaded, again from the server reply.
     */
    TextView idTextViewSearchKeyword, idTextViewEducationLevel, idTextViewDegreeName, idTextViewInstituteName,
            idTextViewSubjectName, idTextViewCategoryName, idTextViewCategorySkillName, idTextViewIndustryName,
            idTextViewIndustrySkillName, idTextViewExperienceMin, idTextViewExperienceMax;
    /**
     * Public static keys of the active filter, shared by every instance of this class and visible
     * to other classes. Each holds one key when copied from a selection map, or a comma-and-space
     * joined list such as "3, 7" when loaded from a saved search.
     */
    public static String searchKeyword, educationLevelKey, degreeKey, instituteKey, subjectKey, categoryKey,
            categorySkillKey, industryKey, industrySkillKey;
    /**
     * Experience range in years. It starts from the search screen's values, is replaced by a saved
     * search's range and is set to 0 by the clear button.
     */
    public static int min, max;
    /**
     * Scratch lists rebuilt for every saved-search entry. Each key list and its name list are
     * filled from the same JSON object in the same key order, so position i in one matches
     * position i in the other.
     */
    ArrayList<String> educationLevelKeyArrayList, educationLevelNameArrayList, degreeKeyArrayList,
            degreeNameArrayList, instituteKeyArrayList, instituteNameArrayList, subjectKeyArrayList,
            subjectNameArrayList, categoryKeyArrayList, categoryNameArrayList, categorySkillKeyArrayList,
            categorySkillNameArrayList, industryKeyArrayList, industryNameArrayList, industrySkillKeyArrayList,
            industrySkillNameArrayList;
    /**
     * Display names shown in the labels. They start empty, so a label shows nothing when its map
     * exists but has no entries. Because these are instance fields, they keep their last value
     * while the same instance is detached and reattached.
     */
    String educationLevelValue = "", degreeValue = "", instituteValue = "", subjectValue = "", categoryValue = "",
            categorySkillValue = "", industryValue = "", industrySkillValue = "";
    Button idButtonThunderSearch, idButtonClearAllFilter;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;//Bearer Token...

    public EmpRBActiveFilterFragment() {
        // Required empty public constructor
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_active_rb_emp, container, false);
        // The activity is kept as the context because the server callbacks use it later for toasts
        // and string lookups.
        context = getActivity();
        // A new API proxy is built each time the view is created, and the saved-search request
        // below uses it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // Reads the stored login token. The editor is applied without any edits, so nothing is
        // written back to the preferences.
        token = pref.getString("loginToken", null);
        editor.apply();

        // The token is sent with a "Bearer " prefix, so a stored token abc is passed to the API as
        // "Bearer abc".
        loginToken = "Bearer " + token;

        idTextViewSearchKeyword = view.findViewById(R.id.idTextViewSearchKeyword);
        idTextViewEducationLevel = view.findViewById(R.id.idTextViewEducationLevel);
        idTextViewDegreeName = view.findViewById(R.id.idTextViewDegreeName);
        idTextViewInstituteName = view.findViewById(R.id.idTextViewInstituteName);
        idTextViewSubjectName = view.findViewById(R.id.idTextViewSubjectName);
        idTextViewCategoryName = view.findViewById(R.id.idTextViewCategoryName);
        idTextViewCategorySkillName = view.findViewById(R.id.idTextViewCategorySkillName);
        idTextViewIndustryName = view.findViewById(R.id.idTextViewIndustryName);
        idTextViewIndustrySkillName = view.findViewById(R.id.idTextViewIndustrySkillName);
        idTextViewExperienceMin = view.findViewById(R.id.idTextViewExperienceMin);
        idTextViewExperienceMax = view.findViewById(R.id.idTextViewExperienceMax);

        // Copies the keyword and experience range from the search screen's static fields, so this
        // screen first shows what was chosen there before any saved search is loaded.
        searchKeyword = EmpRBSearchFragment.searchKeyword;
        idTextViewSearchKeyword.setText(searchKeyword);
        min = EmpRBSearchFragment.min;
        max = EmpRBSearchFragment.max;
        // String.valueOf is needed here because TextView.setText with an int treats the number as
        // a string resource id instead of showing it.
        idTextViewExperienceMin.setText(String.valueOf(min));
        idTextViewExperienceMax.setText(String.valueOf(max));

        // A null map means nothing was chosen, and the label keeps its layout text. The loop keeps
        // only the entry the map iterates last: a map holding only 4 to Bachelor sets the key to 4
        // and the label to Bachelor, and with several entries the earlier ones are overwritten.
        if (EmpRBSearchFragment.educationLevelMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.educationLevelMap.entrySet()) {
                educationLevelKey = entry.getKey();
                educationLevelValue = entry.getValue();
                Log.d("TAG", "spinner key: " + educationLevelKey + " spinner Value: " + educationLevelValue);
            }
            idTextViewEducationLevel.setText(educationLevelValue);
        }

        // Degree, institute and subject use the same rule: the last iterated entry sets the static
        // key and the display name.
        if (EmpRBSearchFragment.degreeMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.degreeMap.entrySet()) {
                degreeKey = entry.getKey();
                degreeValue = entry.getValue();
                Log.d("TAG", "spinner key: " + degreeKey + " spinner Value: " + degreeValue);
            }
            idTextViewDegreeName.setText(degreeValue);
        }

        if (EmpRBSearchFragment.instituteMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.instituteMap.entrySet()) {
                instituteKey = entry.getKey();
                instituteValue = entry.getValue();
                Log.d("TAG", "spinner key: " + instituteKey + " spinner Value: " + instituteValue);
            }
            idTextViewInstituteName.setText(instituteValue);
        }

        if (EmpRBSearchFragment.subjectMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.subjectMap.entrySet()) {
                subjectKey = entry.getKey();
                subjectValue = entry.getValue();
                Log.d("TAG", "spinner key: " + subjectKey + " spinner Value: " + subjectValue);
            }
            idTextViewSubjectName.setText(subjectValue);
        }

        // Category, category skill, industry and industry skill follow the same last-entry rule.
        // Each skill key is taken on its own, so nothing here checks that a skill belongs to the
        // chosen category or industry.
        if (EmpRBSearchFragment.categoryMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.categoryMap.entrySet()) {
                categoryKey = entry.getKey();
                categoryValue = entry.getValue();
                Log.d("TAG", "spinner key: " + categoryKey + " spinner Value: " + categoryValue);
            }
            idTextViewCategoryName.setText(categoryValue);
        }

        if (EmpRBSearchFragment.categorySkillMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.categorySkillMap.entrySet()) {
                categorySkillKey = entry.getKey();
                categorySkillValue = entry.getValue();
                Log.d("TAG", "spinner key: " + categorySkillKey + " spinner Value: " + categorySkillValue);
            }
            idTextViewCategorySkillName.setText(categorySkillValue);
        }

        if (EmpRBSearchFragment.industryMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.industryMap.entrySet()) {
                industryKey = entry.getKey();
                industryValue = entry.getValue();
                Log.d("TAG", "spinner key: " + industryKey + " spinner Value: " + industryValue);
            }
            idTextViewIndustryName.setText(industryValue);
        }

        if (EmpRBSearchFragment.industrySkillMap != null) {
            for (Map.Entry<String, String> entry : EmpRBSearchFragment.industrySkillMap.entrySet()) {
                industrySkillKey = entry.getKey();
                industrySkillValue = entry.getValue();
                Log.d("TAG", "spinner key: " + industrySkillKey + " spinner Value: " + industrySkillValue);
            }
            idTextViewIndustrySkillName.setText(industrySkillValue);
        }

        idButtonThunderSearch = view.findViewById(R.id.idButtonThunderSearch);
        idButtonClearAllFilter = view.findViewById(R.id.idButtonClearAllFilter);
        // Listeners are set before any server request starts, so the buttons work even while a
        // saved search is still loading.
        idButtonThunderSearch.setOnClickListener(this);
        idButtonClearAllFilter.setOnClickListener(this);

        // A non-empty search_id means a saved search was picked, so the server copy replaces the
        // values just copied. The request is asynchronous, so the view is returned first and the
        // labels change when the reply arrives.
        String search_id = EmployerResumeBankActivity.search_id;
        if (!search_id.equals(""))
            goToEmployerSaveSearchFilterDataBySearchId(search_id);

        return view;
    }

    //Loads The Saved Search Filter Data For The Given Search Id And Shows It In The Fields...
    private void goToEmployerSaveSearchFilterDataBySearchId(String search_id) {
        // The device id and token checker id are fetched fresh for each request and sent with the
        // login token, the language and the search id.
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);//Android Device Id...
        String tokenChecker = new FirebaseInstanceIDService().getTokenCheckerId(context);//Token Checker Id...

        //Web Service's || Api || Interface's Call...
        Call<ResponseBody> responseBodyCall = apiInterface.employerSaveSearchFilterDataBySearchId(Constant.definedIdentifier,
                "2", androidId, tokenChecker, loginToken, Constant.appLanguage, search_id);
        // enqueue sends the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread, which is why the labels can be set directly
        // inside the callback.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Only successful status codes are parsed. Any other status goes to the error
                    // parser and shows the generic server-error toast.
                    if (response.isSuccessful()) {
                        // string() reads the whole body once. An IOException here lands in the
                        // outer catch and shows the parse-error toast.
                        String responseData = response.body().string();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseData);
                            // data must be a JSON object, or the cast throws a ClassCastException
                            // that also reaches the outer catch. The object is turned back into
                            // text and parsed into a new object before saveSearches is read.
                            Object getDataJsonObject = (JSONObject) jsonObject.get("data");
                            JSONObject responseDataObject = new JSONObject(String.valueOf(getDataJsonObject));
                            // getJSONArray throws a JSONException when saveSearches is missing.
                            // The middle catch handles it by printing the trace only, so no toast
                            // appears and the labels keep the search screen's values.
                            JSONArray saveSearchesJsonArray = responseDataObject.getJSONArray("saveSearches");

                            // A JSONException from any missing key stops the loop at that point.
                            // Labels already set keep their new values, and the rest keep the
                            // values from onCreateView.
                            try {
                                // Every entry writes the same fields and labels, so with several
                                // saved searches only the last one remains. An empty array leaves
                                // everything copied in onCreateView untouched.
                                for (int i = 0; i < saveSearchesJsonArray.length(); i++) {
                                    JSONObject saveSearch_ = saveSearchesJsonArray.getJSONObject(i);
                                    // trim removes spaces around the stored keywords before they
                                    // are shown and kept as the active keyword.
                                    searchKeyword = saveSearch_.getString("keywords").trim();
                                    idTextViewSearchKeyword.setText(searchKeyword);
                                    // The academic profile and experience objects are read before
                                    // the range is parsed, so if either is missing, only the
                                    // keyword has changed.
                                    JSONObject academicprofileObject = saveSearch_.getJSONObject("academicprofile");
                                    JSONObject experienceObject = saveSearch_.getJSONObject("experience");
                                    String yearOfExperience = experienceObject.getString("yearofexperience");
                                    // The experience range is split at the hyphen: the part before
                                    // it is the minimum and the part after it is the maximum, so
                                    // "2-5" gives min 2 and max 5. A string without a hyphen or a
                                    // non-number on either side throws, and the outer catch of
                                    // Exception stops the remaining fields from being filled...
                                    String[] experienceRange = yearOfExperience.split("-");
                                    min = Integer.valueOf(experienceRange[0].trim());
                                    max = Integer.valueOf(experienceRange[1].trim());
                                    idTextViewExperienceMin.setText(String.valueOf(min));
                                    idTextViewExperienceMax.setText(String.valueOf(max));
                                    // The lists are recreated for each entry, so names from an
                                    // earlier entry never carry over into a later one.
                                    educationLevelKeyArrayList = new ArrayList<>();
                                    educationLevelNameArrayList = new ArrayList<>();
                                    JSONObject levelObject = academicprofileObject.getJSONObject("level_of_education");

                                    // Two passes over the same object's keys: the first collects
                                    // the names and the second collects the keys, so both lists
                                    // line up by position. The String cast throws a
                                    // ClassCastException for a non-string value, which reaches the
                                    // outer catch and shows the parse-error toast.
                                    Iterator<String> iterNames = levelObject.keys();
                                    while (iterNames.hasNext()) {
                                        String key = iterNames.next();
                                        educationLevelNameArrayList.add((String) levelObject.get(key));
                                    }

                                    Iterator<String> iterKeys = levelObject.keys();
                                    while (iterKeys.hasNext()) {
                                        String key = iterKeys.next();
                                        educationLevelKeyArrayList.add(key);
                                    }
                                    // List.toString gives text such as "[1, 5]". The regex removes
                                    // only a leading bracket and a trailing bracket, so the keys
                                    // become "1, 5", and an empty object gives an empty string.
                                    educationLevelKey = educationLevelKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    educationLevelValue = educationLevelNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    // The label shows the names joined the same way, so two levels
                                    // appear as "Diploma, Bachelor" in key order.
                                    idTextViewEducationLevel.setText(educationLevelValue);


                                    // Degree, institute and subject repeat the same two-pass
                                    // pattern on the academic profile object. Each one replaces
                                    // its static key with the joined key list.
                                    degreeNameArrayList = new ArrayList<>();
                                    degreeKeyArrayList = new ArrayList<>();
                                    JSONObject degreeObject = academicprofileObject.getJSONObject("degree");
                                    Iterator<String> iterNamed = degreeObject.keys();
                                    while (iterNamed.hasNext()) {
                                        String key = iterNamed.next();
                                        degreeNameArrayList.add((String) degreeObject.get(key));
                                    }

                                    Iterator<String> iterKeyd = degreeObject.keys();
                                    while (iterKeyd.hasNext()) {
                                        String key = iterKeyd.next();
                                        degreeKeyArrayList.add(key);
                                    }
                                    // Whatever an earlier entry or onCreateView put in degreeKey
                                    // is replaced, not merged, with this entry's joined keys.
                                    degreeKey = degreeKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    degreeValue = degreeNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewDegreeName.setText(degreeValue);


                                    instituteNameArrayList = new ArrayList<>();
                                    instituteKeyArrayList = new ArrayList<>();
                                    JSONObject instituteObject = academicprofileObject.getJSONObject("institute");
                                    Iterator<String> iterNamei = instituteObject.keys();
                                    while (iterNamei.hasNext()) {
                                        String key = iterNamei.next();
                                        instituteNameArrayList.add((String) instituteObject.get(key));
                                    }

                                    Iterator<String> iterKeyi = instituteObject.keys();
                                    while (iterKeyi.hasNext()) {
                                        String key = iterKeyi.next();
                                        instituteKeyArrayList.add(key);
                                    }
                                    // As with degree, an institute object with no keys clears both
                                    // the static key text and the label.
                                    instituteKey = instituteKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    instituteValue = instituteNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewInstituteName.setText(instituteValue);

                                    subjectNameArrayList = new ArrayList<>();
                                    subjectKeyArrayList = new ArrayList<>();
                                    JSONObject subjectObject = academicprofileObject.getJSONObject("subject");
                                    Iterator<String> iterNameSub = subjectObject.keys();
                                    while (iterNameSub.hasNext()) {
                                        String key = iterNameSub.next();
                                        subjectNameArrayList.add((String) subjectObject.get(key));
                                    }

                                    Iterator<String> iterKeySub = subjectObject.keys();
                                    while (iterKeySub.hasNext()) {
                                        String key = iterKeySub.next();
                                        subjectKeyArrayList.add(key);
                                    }
                                    // The subject keys are the last academic filter set before the
                                    // skill area is read.
                                    subjectKey = subjectKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    subjectValue = subjectNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewSubjectName.setText(subjectValue);

                                    // Category and industry filters come from a separate skillarea
                                    // object. If it is missing, the JSONException leaves the
                                    // academic labels updated but the skill labels unchanged.
                                    JSONObject skillareaObject = saveSearch_.getJSONObject("skillarea");

                                    categoryKeyArrayList = new ArrayList<>();
                                    categoryNameArrayList = new ArrayList<>();
                                    // Categories are read from their own object inside skillarea
                                    // and joined exactly like the academic filters.
                                    JSONObject categoryObject = skillareaObject.getJSONObject("category");

                                    Iterator<String> iterNamet = categoryObject.keys();
                                    while (iterNamet.hasNext()) {
                                        String key = iterNamet.next();
                                        categoryNameArrayList.add((String) categoryObject.get(key));
                                    }

                                    Iterator<String> iterKeyt = categoryObject.keys();
                                    while (iterKeyt.hasNext()) {
                                        String key = iterKeyt.next();
                                        categoryKeyArrayList.add(key);
                                    }
                                    categoryKey = categoryKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    categoryValue = categoryNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewCategoryName.setText(categoryValue);

                                    // Category skills are kept as a separate list, with no link to
                                    // the category keys collected just above.
                                    categorySkillKeyArrayList = new ArrayList<>();
                                    categorySkillNameArrayList = new ArrayList<>();
                                    JSONObject categorySkillObject = skillareaObject.getJSONObject("categoryskill");
                                    Iterator<String> iterNamecs = categorySkillObject.keys();
                                    while (iterNamecs.hasNext()) {
                                        String key = iterNamecs.next();
                                        categorySkillNameArrayList.add((String) categorySkillObject.get(key));
                                    }

                                    Iterator<String> iterKeycs = categorySkillObject.keys();
                                    while (iterKeycs.hasNext()) {
                                        String key = iterKeycs.next();
                                        categorySkillKeyArrayList.add(key);
                                    }
                                    categorySkillKey = categorySkillKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    categorySkillValue = categorySkillNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewCategorySkillName.setText(categorySkillValue);

                                    industryKeyArrayList = new ArrayList<>();
                                    industryNameArrayList = new ArrayList<>();
                                    // Industry and industry skill complete the entry. Once the
                                    // industry-skill label is set, every label reflects this
                                    // entry.
                                    JSONObject industryObject = skillareaObject.getJSONObject("industry");

                                    Iterator<String> iterNameInd = industryObject.keys();
                                    while (iterNameInd.hasNext()) {
                                        String key = iterNameInd.next();
                                        industryNameArrayList.add((String) industryObject.get(key));
                                    }

                                    Iterator<String> iterKeyInd = industryObject.keys();
                                    while (iterKeyInd.hasNext()) {
                                        String key = iterKeyInd.next();
                                        industryKeyArrayList.add(key);
                                    }
                                    industryKey = industryKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    industryValue = industryNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewIndustryName.setText(industryValue);

                                    industrySkillKeyArrayList = new ArrayList<>();
                                    industrySkillNameArrayList = new ArrayList<>();
                                    JSONObject industrySkillObject = skillareaObject.getJSONObject("industryskill");
                                    Iterator<String> iterNameis = industrySkillObject.keys();
                                    while (iterNameis.hasNext()) {
                                        String key = iterNameis.next();
                                        industrySkillNameArrayList.add((String) industrySkillObject.get(key));
                                    }

                                    Iterator<String> iterKeyis = industrySkillObject.keys();
                                    while (iterKeyis.hasNext()) {
                                        String key = iterKeyis.next();
                                        industrySkillKeyArrayList.add(key);
                                    }
                                    // Joining with the bracket-stripping regex leaves "" for an
                                    // empty object, so the clear state and an empty saved filter
                                    // both show a blank label.
                                    industrySkillKey = industrySkillKeyArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    industrySkillValue = industrySkillNameArrayList.toString().replaceAll("(^\\[|]$)", "");
                                    idTextViewIndustrySkillName.setText(industrySkillValue);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The parsed error is kept in apiError, but the user only sees the generic
                        // server-error message.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.error_parse), Toast.LENGTH_LONG).show();
                }
            }

            // Called when no response was received. The toast shows the throwable's own message,
            // and the call is cancelled afterward.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                //Default Error Handle
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The host must be EmployerResumeBankActivity, and its TabLayout must have at least three
        // tabs. The tab at index 2 is selected, and the filters stay in the shared static fields
        // for that tab to read.
        if (v.getId() == R.id.idButtonThunderSearch) {
            TabLayout tabs;
            tabs = (TabLayout) ((EmployerResumeBankActivity) getActivity()).findViewById(R.id.tabs);
            tabs.getTabAt(2).select();
        }

        // Clearing resets both this fragment's statics and EmpRBSearchFragment's, so the search
        // screen and the next onCreateView both see no filter. Setting each map to null makes
        // onCreateView skip that label.
        if (v.getId() == R.id.idButtonClearAllFilter) {
            searchKeyword = null;
            EmpRBSearchFragment.searchKeyword = null;
            idTextViewSearchKeyword.setText("");

            // The experience values become 0 in the shared state, but the labels are blanked
            // rather than showing 0.
            min = 0;
            EmpRBSearchFragment.min = 0;
            idTextViewExperienceMin.setText("");

            max = 0;
            EmpRBSearchFragment.max = 0;
            idTextViewExperienceMax.setText("");

            EmpRBSearchFragment.educationLevelMap = null;
            educationLevelKey = null;
            idTextViewEducationLevel.setText("");

            EmpRBSearchFragment.degreeMap = null;
            degreeKey = null;
            idTextViewDegreeName.setText("");

            EmpRBSearchFragment.instituteMap = null;
            instituteKey = null;
            idTextViewInstituteName.setText("");

            EmpRBSearchFragment.subjectMap = null;
            subjectKey = null;
            idTextViewSubjectName.setText("");

            EmpRBSearchFragment.categoryMap = null;
            categoryKey = null;
            idTextViewCategoryName.setText("");

            EmpRBSearchFragment.categorySkillMap = null;
            categorySkillKey = null;
            idTextViewCategorySkillName.setText("");

            EmpRBSearchFragment.industryMap = null;
            industryKey = null;
            idTextViewIndustryName.setText("");

            EmpRBSearchFragment.industrySkillMap = null;
            industrySkillKey = null;
            idTextViewIndustrySkillName.setText("");

            //Previous Search Id Should Be Cleared...
            EmployerResumeBankActivity.search_id = "";
        }
    }

    /**
     * Called with true when this page becomes visible. Detaching and reattaching destroys and
     * rebuilds the view, so onCreateView runs again and reloads from the shared static state, and
     * from the server while search_id is still set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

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

    /**
     * Callback that a host can implement to receive a Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnFragmentInteractionListener mListener;
}
