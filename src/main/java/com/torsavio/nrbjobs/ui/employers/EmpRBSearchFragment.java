/*
 * Builds an employer's resume-bank search form. It has a keyword box, an education-level spinner,
 * multi-select dialogs for degree, institute, subject, category, category skill, industry and
 * industry skill, and a 0–20 experience range bar. Creating the view starts one request that fills
 * the spinner and the category, industry and industry-skill pickers. Picking a real level then
 * fetches degrees, institutes and subjects, and submitting categories fetches category skills;
 * each response attaches the button listener for its pickers. Each picker submit stores its choice
 * in a static single-entry map, and the keyword, flag and range bounds are static too. The search
 * buttons save the keyword and switch the host's tabs, and whenever this tab becomes visible the
 * fragment detaches and reattaches itself, rebuilding the form and restoring the kept level.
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
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onClick handles only the filter button, the search button and the search icon. Every picker
 * button gets its own anonymous listener instead, and only once the data behind that picker has
 * been parsed, so a picker button does nothing before its response arrives.
 */
public class EmpRBSearchFragment extends Fragment implements View.OnClickListener {
    //initialize variables
    Context context;
    /**
     * Retrofit service created in onCreateView; all three requests in this class are sent through
     * it, each carrying the same six leading arguments.
     */
    RetrofitAPIInterface apiInterface;
    SharedPreferences.Editor editor;
    /**
     * App-private preferences from which onCreateView reads the stored login token on every view
     * creation.
     */
    SharedPreferences pref;
    /**
     * Host callback that onButtonPressed forwards to when it is non-null; onDetach sets it back to
     * null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Raw login token read from the preferences under "loginToken"; null when nothing is stored
     * there.
     */
    String token = null;
    /**
     * Authorization value sent with every request, built as "Bearer " plus the stored token, so a
     * missing token yields the text "Bearer null".
     */
    String loginToken = null;
    EditText idEditTextSearch;
    ImageView idImageViewSearch;
    TextView idTextViewExperience;
    Spinner idSpinnerLevelOfEducation;
    /**
     * The picker dialog created most recently; each submit handler dismisses whatever this field
     * holds at that moment, and opening any picker overwrites it.
     */
    AlertDialog alertDialog;
    /**
     * Written by the non-successful and failed branches of all three requests, holding the parsed
     * error body or a default error.
     */
    RetrofitAPIError apiError;
    /**
     * Static, so the typed keyword outlives this fragment's view and instance; onClick copies the
     * edit text into it before switching tabs.
     */
    public static String searchKeyword;
    /**
     * Starts as the empty string and is set to "1" only by the search button and the search icon;
     * the filter button leaves it unchanged.
     */
    public static String flag = "";
    Button idButtonDegreeName;
    Button idButtonInstituteName;
    Button idButtonSubjectName;
    Button idButtonCategoryName;
    Button idButtonCategorySkillName;
    Button idButtonIndustryName;
    Button idButtonIndustrySkillName;
    LinearLayout idLnEducation;
    /**
     * Experience bounds chosen on the range bar; the bar listener is their only writer here, so
     * both stay 0 until a thumb is moved.
     */
    public static int min;
    public static int max;
    RangeSeekBar idRangeSeekBar;
    Button idButtonActiveFilter;
    Button idButtonThunderSearch;
    /**
     * Education-level labels and keys kept in step by position: index 0 of both is the placeholder
     * pair ("Select education level", "0"), and every later index names the same level in both
     * lists.
     */
    ArrayList<String> educationLevelsArrayList;
    ArrayList<String> educationLevelsKeyArrayList;
    /**
     * Each name list here pairs by index with its key list, because both are filled from the same
     * JSON object in the same iteration order; a tapped row's position therefore picks a matching
     * key and name.
     */
    ArrayList<String> degreeNameArrayList;
    ArrayList<String> degreeKeyArrayList;
    ArrayList<String> instituteNameArrayList;
    ArrayList<String> instituteKeyArrayList;
    ArrayList<String> subjectNameArrayList;
    ArrayList<String> subjectKeyArrayList;
    ArrayList<String> categoryNameArrayList;
    ArrayList<String> categoryKeyArrayList;
    ArrayList<String> categorySkillNameArrayList;
    ArrayList<String> categorySkillKeyArrayList;
    ArrayList<String> industryNameArrayList;
    ArrayList<String> industryKeyArrayList;
    ArrayList<String> industrySkillNameArrayList;
    ArrayList<String> industrySkillKeyArrayList;
    /**
     * Adapter showing the education labels in the spinner, rebuilt on every form response.
     */
    ArrayAdapter<String> educationLevelArrayAdapter;
    /**
     * Key and label at the spinner's current position, rewritten on every selection, the
     * placeholder included.
     */
    String educationLevelKey;
    String educationLevelValue;
    /**
     * Per-dialog selections: each pair is recreated empty when its picker opens and toggled as
     * rows are tapped, so a key list and its name list always grow and shrink together.
     */
    ArrayList<String> degreeKeyContainerArrayList;
    ArrayList<String> degreeNameContainerArrayList;
    ArrayList<String> instituteKeyContainerArrayList;
    ArrayList<String> instituteNameContainerArrayList;
    ArrayList<String> subjectKeyContainerArrayList;
    ArrayList<String> subjectNameContainerArrayList;
    ArrayList<String> categoryKeyContainerArrayList;
    ArrayList<String> categoryNameContainerArrayList;
    ArrayList<String> categorySkillKeyContainerArrayList;
    ArrayList<String> categorySkillNameContainerArrayList;
    ArrayList<String> industryKeyContainerArrayList;
    ArrayList<String> industryNameContainerArrayList;
    ArrayList<String> industrySkillKeyContainerArrayList;
    ArrayList<String> industrySkillNameContainerArrayList;
    /**
     * Reassigned to the submit button of whichever picker dialog was opened last.
     */
    Button idSubmitButton;
    ArrayList<String> industrySkillKeyContainerFinalArrayList;
    ArrayList<String> industrySkillNameContainerFinalArrayList;
    /**
     * Once set, each map holds exactly one entry from comma-joined keys to comma-joined names. For
     * example, keys [3, 7] with names [A, B] give "3, 7" mapped to "A, B". They are static, so
     * they survive the view rebuild forced in setUserVisibleHint, and null means nothing chosen
     * yet or a choice cleared by a parent change.
     */
    public static Map<String, String> educationLevelMap;
    /**
     * Degree, institute and subject choices are set to null whenever a different education level
     * is selected.
     */
    public static Map<String, String> degreeMap;
    public static Map<String, String> instituteMap;
    public static Map<String, String> subjectMap;
    public static Map<String, String> categoryMap;
    /**
     * The category-skill choice is set to null on every category submit, because the skill list is
     * refetched for the new categories.
     */
    public static Map<String, String> categorySkillMap;
    public static Map<String, String> industryMap;
    public static Map<String, String> industrySkillMap;

    /**
     * Fragments need a public no-argument constructor so the framework can create and re-create
     * them.
     */
    public EmpRBSearchFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including the one forced by the detach and attach in
        // setUserVisibleHint, so the form request and the spinner restore run again each time the
        // tab is shown.
        View view = inflater.inflate(R.layout.fragment_search_rb_emp, container, false);
        // The hosting activity serves as context for preferences, toasts, adapters and the
        // Firebase helper calls.
        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Preferences file named by the appPeference string resource, opened in private mode on
        // the application context.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null); // getting String
        editor.apply();
        // Built once per view creation and reused by every request this view sends.
        loginToken = "Bearer " + token;

        //find view by id
        //edittext
        idEditTextSearch = (EditText) view.findViewById(R.id.idEditTextSearch);
        // The search icon shares the search button's click branch in onClick.
        idImageViewSearch = (ImageView) view.findViewById(R.id.idImageViewSearch);
        //spinner
        idSpinnerLevelOfEducation = (Spinner) view.findViewById(R.id.idSpinnerLevelOfEducation);
        //button
        idButtonDegreeName = (Button) view.findViewById(R.id.idButtonDegreeName);
        idButtonInstituteName = (Button) view.findViewById(R.id.idButtonInstituteName);
        idButtonSubjectName = (Button) view.findViewById(R.id.idButtonSubjectName);
        idButtonCategoryName = (Button) view.findViewById(R.id.idButtonCategoryName);
        idButtonCategorySkillName = (Button) view.findViewById(R.id.idButtonCategorySkillName);
        idButtonIndustryName = (Button) view.findViewById(R.id.idButtonIndustryName);
        idButtonIndustrySkillName = (Button) view.findViewById(R.id.idButtonIndustrySkillName);
        //linearlayout
        idLnEducation = (LinearLayout) view.findViewById(R.id.idLnEducation);
        // The range bar and its label must be found before rangeSeekBar runs, since it configures
        // one and writes into the other.
        idRangeSeekBar = (RangeSeekBar) view.findViewById(R.id.idRangeSeekBar);
        idTextViewExperience = (TextView) view.findViewById(R.id.idTextViewExperience);
        idButtonActiveFilter = (Button) view.findViewById(R.id.idButtonActiveFilter);
        idButtonThunderSearch = (Button) view.findViewById(R.id.idButtonThunderSearch);
        // Called only after every view is looked up, because the response handler fills the
        // spinner and sets listeners on these buttons. The request is asynchronous, so the pickers
        // stay inert until it returns.
        goToCvBankSearchFromData();
        // Sets the bar's range and listener. The bar starts with no listener until this call.
        rangeSeekBar();
        //listeners
        idButtonActiveFilter.setOnClickListener(this);
        idButtonThunderSearch.setOnClickListener(this);
        idImageViewSearch.setOnClickListener(this);
        return view;
    }

    /**
     * Limits the bar to 0–20 and copies each new selection into the static min and max, showing it
     * both in the label and in a short toast.
     */
    public void rangeSeekBar() {
        // Integer bounds make the bar's values Integers, which the casts in the listener below
        // rely on.
        idRangeSeekBar.setRangeValues(0, 20);
        idRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // Reads both bounds back from the bar itself. For example, thumbs at 2 and 5 set
                // min 2 and max 5 and show "(Min=2/Max=5)".
                Number minimumRange = bar.getSelectedMinValue();
                Number maximumRange = bar.getSelectedMaxValue();
                min = (Integer) minimumRange;
                max = (Integer) maximumRange;
                idTextViewExperience.setText("(Min=" + min + "/" + "Max=" + max + ")");
                Toast.makeText(context, "Min = " + min + "\n" + "Max = " + max, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // retrieve data for drop down
    private void goToCvBankSearchFromData() {
        // Loads the lists behind the education spinner and the category, industry and
        // industry-skill pickers in one asynchronous request, then wires each of those pickers
        // from the parsed response.
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        // This local token comes from the Firebase helper and shadows the login-token field inside
        // this method; the login token travels separately as loginToken.
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // The same six leading arguments go with every request here; only the two dependent
        // lookups add a key.
        Call<ResponseBody> call = apiInterface.cvBankSearchFromData(Constant.definedIdentifier, "2", deviceId, token, loginToken, Constant.appLanguage);
        // Retrofit on Android delivers onResponse and onFailure on the main thread, which is why
        // both handlers may update views and show toasts directly.
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Catches anything the JSON catch below does not, such as a value that is not a
                // string failing its cast or a read error on the body, and only prints the trace.
                try {
                    if (response.isSuccessful()) {
                        //Get response body and parse with appropriate object
                        String res = response.body().string();

                        // A missing key or malformed JSON stops parsing where it occurs, so
                        // sections after that point are not filled and their buttons get no
                        // listener from this response.
                        try {
                            JSONObject ob = new JSONObject(res);
                            // Expected shape: an object whose "data" member holds four key-to-name
                            // objects: "educationLevels", "categories", "industries" and
                            // "industry_skills".
                            JSONObject data = (JSONObject) ob.get("data");
                            JSONObject ob1 = (JSONObject) data.get("educationLevels");
                            educationLevelsArrayList = new ArrayList<>();
                            educationLevelsKeyArrayList = new ArrayList<>();
                            // The placeholder takes position 0 in both lists, so every real level
                            // sits one position later than its place in the JSON, equally in both
                            // lists.
                            educationLevelsArrayList.add(0, "Select education level");
                            educationLevelsKeyArrayList.add(0, "0");
                            @SuppressWarnings("unchecked")
                            Iterator<String> iKey = ob1.keys();
                            // First pass collects the labels; the second pass walks the same
                            // object again to collect the keys in the same order, keeping the two
                            // lists paired by index.
                            while (iKey.hasNext()) {
                                String cName = iKey.next();
                                String cValue = (String) ob1.get(cName);
                                educationLevelsArrayList.add(cValue);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> iKey1 = ob1.keys();
                            while (iKey1.hasNext()) {
                                String cName = iKey1.next();
                                educationLevelsKeyArrayList.add(cName);
                            }
                            // Spinner rows use the job-post row layout, with each label placed in
                            // its idJobCategoryName text view.
                            educationLevelArrayAdapter = new ArrayAdapter<>(context, R.layout.row_item_emp_job_post_spinner, R.id.idJobCategoryName, educationLevelsArrayList);
                            idSpinnerLevelOfEducation.setAdapter(educationLevelArrayAdapter);
                            // A rebuilt form shows the level kept from before.
                            if (educationLevelMap != null) {
                                // Looks up the kept level's key among the keys, placeholder "0"
                                // included. For example, a kept key sitting at list position 3
                                // selects position 3, which then fires the listener with that same
                                // key.
                                idSpinnerLevelOfEducation.setSelection(educationLevelsKeyArrayList.indexOf(educationLevelMap.keySet().iterator().next()));
                            }
                            // A spinner reports its initial selection once it is laid out, so this
                            // also runs right after the adapter is set, with position 0 or the kept
                            // level. Position 0 hides the education section.
                            idSpinnerLevelOfEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // One position indexes both parallel lists, so the key and
                                    // label always describe the same level.
                                    educationLevelKey = (String) educationLevelsKeyArrayList.get(position);
                                    educationLevelValue = (String) educationLevelsArrayList.get(position);
                                    // Changing the level resets the three button labels and
                                    // clears the degree, institute and subject maps. The kept
                                    // level reported again by a rebuilt form keeps the maps.
                                    idButtonDegreeName.setText(getString(R.string.enter_degree_name));
                                    idButtonInstituteName.setText("Select institute name");
                                    idButtonSubjectName.setText("Select subject name");
                                    // For example, with {"5": "B"} kept, a rebuilt spinner
                                    // reporting key "5" leaves the three maps alone, while picking
                                    // key "6" sets all three to null.
                                    if (educationLevelMap == null || !educationLevelMap.containsKey(educationLevelKey)) {
                                        degreeMap = null;
                                        instituteMap = null;
                                        subjectMap = null;
                                    }
                                    // A new single-entry map replaces the old one, so exactly one
                                    // level is stored afterwards, even when the placeholder is
                                    // chosen.
                                    educationLevelMap = new HashMap<>();
                                    educationLevelMap.put(educationLevelKey, educationLevelValue);
                                    // the placeholder entry hides the education details
                                    if ((!educationLevelValue.equals("Select education level")) && (!educationLevelKey.equals("0"))) {
                                        idLnEducation.setVisibility(View.VISIBLE);
                                        // Fetches degrees, institutes and subjects for this level;
                                        // their three buttons get listeners only when that
                                        // response arrives.
                                        goToSearchFromEducationData(educationLevelKey);
                                    } else {
                                        idLnEducation.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            // Categories are loaded with the form, while category skills depend on
                            // the chosen categories and are fetched on submit.
                            JSONObject ob2 = (JSONObject) data.get("categories");
                            categoryNameArrayList = new ArrayList<>();
                            categoryKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys2 = ob2.keys();
                            while (keys2.hasNext()) {
                                String key = keys2.next();
                                String value = (String) ob2.get(key);
                                categoryNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys3 = ob2.keys();
                            while (keys3.hasNext()) {
                                String key = keys3.next();
                                categoryKeyArrayList.add(key);
                            }
                            // Each opening starts with empty selections and unchecked rows, so a
                            // submit replaces the previous category choice rather than adding to
                            // it.
                            idButtonCategoryName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryNameContainerArrayList = new ArrayList<>();
                                    categoryKeyContainerArrayList = new ArrayList<>();
                                    // The dialog view holds a title, a checkable list and a submit
                                    // button; the dialog is kept in the field so the submit
                                    // handler can dismiss it.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.category_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, categoryNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // A tap on a row whose key and name are both already
                                            // chosen removes the pair; otherwise the pair is
                                            // appended. Tapping the same row twice therefore
                                            // leaves it unchosen, matching its unchecked look.
                                            String lValue = categoryKeyArrayList.get(position);
                                            String lName = categoryNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (categoryKeyContainerArrayList.contains(lValue) && categoryNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                categoryKeyContainerArrayList.remove(lValue);
                                                categoryNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "categoryKeyContainerArrayList=" + categoryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                categoryKeyContainerArrayList.add(lValue);
                                                categoryNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "categoryKeyContainerArrayList=" + categoryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "categoryKeyContainerArrayList=" + categoryKeyContainerArrayList);
                                        }
                                    });
                                    // Turns the chosen lists into the stored entry: toString gives
                                    // "[3, 7]", and the regex strips only a leading "[" and a
                                    // trailing "]", leaving "3, 7". Names are joined the same way.
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.O)
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "categoryKeyContainerArrayList=" + categoryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            String key = categoryKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = categoryNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            // Nothing chosen gives "[]", stripped to an empty
                                            // string; the label goes back to its prompt, yet the
                                            // map below still receives an entry from empty key to
                                            // empty name.
                                            if (value.isEmpty()) {
                                                idButtonCategoryName.setText("Select category name");
                                            } else {
                                                idButtonCategoryName.setText(value);
                                            }
                                            // Replaced rather than merged, so the map always holds
                                            // just the latest submit.
                                            categoryMap = new HashMap<>();
                                            categoryMap.put(key, value);
                                            // Skills chosen for the earlier categories no longer
                                            // apply, so their choice and label are cleared before
                                            // the new skill list is fetched.
                                            categorySkillMap = null;
                                            idButtonCategorySkillName.setText("Select category skill name");
                                            alertDialog.dismiss();
                                            // Sends the joined keys as one string, for example "3,
                                            // 7", or an empty string when nothing was chosen; the
                                            // response rebuilds the skill lists and the skill
                                            // button's listener.
                                            goToEmployerGetCategorySkillsByCategoryId(key);
                                        }
                                    });
                                }
                            });
                            // Industries stand alone: submitting them clears no other choice and
                            // fetches nothing.
                            JSONObject ob3 = (JSONObject) data.get("industries");
                            industryNameArrayList = new ArrayList<>();
                            industryKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys4 = ob3.keys();
                            while (keys4.hasNext()) {
                                String key = keys4.next();
                                String value = (String) ob3.get(key);
                                industryNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys5 = ob3.keys();
                            while (keys5.hasNext()) {
                                String key = keys5.next();
                                industryKeyArrayList.add(key);
                            }
                            // Same picker flow as categories, ending in industryMap instead.
                            idButtonIndustryName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    industryKeyContainerArrayList = new ArrayList<>();
                                    industryNameContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.industry_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, industryNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            String lValue = industryKeyArrayList.get(position);
                                            String lName = industryNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (industryKeyContainerArrayList.contains(lValue) && industryNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                industryKeyContainerArrayList.remove(lValue);
                                                industryNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "industryKeyContainerArrayList=" + industryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                industryKeyContainerArrayList.add(lValue);
                                                industryNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "industryKeyContainerArrayList=" + industryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "industryKeyContainerArrayList=" + industryKeyContainerArrayList);
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.O)
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "industryKeyContainerArrayList=" + industryKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            // Same bracket stripping as the category submit, for
                                            // example "[12]" becoming "12".
                                            String key = industryKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = industryNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonIndustryName.setText("Select industry name");
                                            } else {
                                                idButtonIndustryName.setText(value);
                                            }
                                            // Replaced on every submit; the industry-skill choice
                                            // is not touched.
                                            industryMap = new HashMap<>();
                                            industryMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Industry skills come from this first request as one full list, not
                            // narrowed by the chosen industries.
                            JSONObject ob4 = (JSONObject) data.get("industry_skills");
                            industrySkillNameArrayList = new ArrayList<>();
                            industrySkillKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys6 = ob4.keys();
                            while (keys6.hasNext()) {
                                String key = keys6.next();
                                String value = (String) ob4.get(key);
                                industrySkillNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys7 = ob4.keys();
                            while (keys7.hasNext()) {
                                String key = keys7.next();
                                industrySkillKeyArrayList.add(key);
                            }
                            // Same picker flow as categories, ending in industrySkillMap.
                            idButtonIndustrySkillName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    industrySkillKeyContainerArrayList = new ArrayList<>();
                                    industrySkillNameContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.industry_skill_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, industrySkillNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            String lValue = industrySkillKeyArrayList.get(position);
                                            String lName = industrySkillNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (industrySkillKeyContainerArrayList.contains(lValue) && industrySkillNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                industrySkillKeyContainerArrayList.remove(lValue);
                                                industrySkillNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "industrySkillKeyContainerArrayList=" + industrySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                industrySkillKeyContainerArrayList.add(lValue);
                                                industrySkillNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "industrySkillKeyContainerArrayList=" + industrySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "industrySkillKeyContainerArrayList=" + industrySkillKeyContainerArrayList);
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.O)
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "industrySkillKeyContainerArrayList=" + industrySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            String key = industrySkillKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = industrySkillNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonIndustrySkillName.setText("Select industry skill name");
                                            } else {
                                                idButtonIndustrySkillName.setText(value);
                                            }
                                            // Replaced on every submit; nothing else depends on it
                                            // here.
                                            industrySkillMap = new HashMap<>();
                                            industrySkillMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                        } catch (JSONException e) {
                            // The parse error is only printed; pickers wired before the failing
                            // key keep their new listeners.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-successful status stores the error helper's result in apiError;
                        // nothing is shown to the user and no picker is wired.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A failed call, such as one with no network, stores a default error and toasts
                // the throwable's message; no picker is wired.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Fetches the skills for the comma-joined category keys chosen in the category picker and
     * wires the category-skill picker from the result; only the category submit calls it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void goToEmployerGetCategorySkillsByCategoryId(String key) {
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // Same leading arguments as the form request, plus the joined category keys as the last
        // argument.
        Call<ResponseBody> call = apiInterface.employerGetCategorySkillsByCategoryId(Constant.definedIdentifier, "2", deviceId, token, loginToken, Constant.appLanguage, key);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        //Get response body and parse with appropriate object
                        String res = response.body().string();

                        try {
                            JSONObject ob = new JSONObject(res);
                            JSONObject data = (JSONObject) ob.get("data");
                            // Expected shape: an object whose "data" member holds a
                            // "category_skills" key-to-name object.
                            JSONObject ob1 = (JSONObject) data.get("category_skills");
                            // Fresh lists on each response, so the skill picker offers only skills
                            // of the latest submitted categories.
                            categorySkillKeyArrayList = new ArrayList<>();
                            categorySkillNameArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys2 = ob1.keys();
                            while (keys2.hasNext()) {
                                String key = keys2.next();
                                String value = (String) ob1.get(key);
                                categorySkillNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys3 = ob1.keys();
                            while (keys3.hasNext()) {
                                String key = keys3.next();
                                categorySkillKeyArrayList.add(key);
                            }
                            // Replaces any earlier listener on the skill button, so it always
                            // opens with the lists from the newest response.
                            idButtonCategorySkillName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categorySkillKeyContainerArrayList = new ArrayList<>();
                                    categorySkillNameContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.category_skill_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, categorySkillNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Position picks the same entry in both skill lists,
                                            // which were filled in one iteration order.
                                            String lValue = categorySkillKeyArrayList.get(position);
                                            String lName = categorySkillNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (categorySkillKeyContainerArrayList.contains(lValue) && categorySkillNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                categorySkillKeyContainerArrayList.remove(lValue);
                                                categorySkillNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "categorySkillKeyContainerArrayList=" + categorySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                categorySkillKeyContainerArrayList.add(lValue);
                                                categorySkillNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "categorySkillKeyContainerArrayList=" + categorySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "categorySkillKeyContainerArrayList=" + categorySkillKeyContainerArrayList);
                                        }
                                    });
                                    // Stores the skills the same way as the other pickers; no
                                    // other choice depends on this one.
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "categorySkillKeyContainerArrayList=" + categorySkillKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            String key = categorySkillKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = categorySkillNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonCategorySkillName.setText("Select category skill name");
                                            } else {
                                                idButtonCategorySkillName.setText(value);
                                            }
                                            categorySkillMap = new HashMap<>();
                                            categorySkillMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                        } catch (JSONException e) {
                            // Printed only; the skill button keeps whatever listener an earlier
                            // response set.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-successful status stores the error helper's result; the skill
                        // lists and listener stay as they were.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On failure the skill picker stays as the previous response left it, or inert if
                // none arrived.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Fetches degrees, institutes and subjects for one education level key and wires those three
     * pickers; the spinner listener calls it for every real level.
     */
    private void goToSearchFromEducationData(String key) {
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // Same leading arguments as the form request, plus the selected level key.
        Call<ResponseBody> call = apiInterface.searchFromEducationData(Constant.definedIdentifier, "2", deviceId, token, loginToken, Constant.appLanguage, key);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        //Get response body and parse with appropriate object
                        String res = response.body().string();

                        try {
                            JSONObject ob = new JSONObject(res);
                            JSONObject data = (JSONObject) ob.get("data");
                            // Expected shape: an object whose "data" member holds three
                            // key-to-name objects: "degrees", "institutes" and "subjects".
                            JSONObject ob1 = (JSONObject) data.get("degrees");
                            degreeNameArrayList = new ArrayList<>();
                            degreeKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys2 = ob1.keys();
                            while (keys2.hasNext()) {
                                String key = keys2.next();
                                String value = (String) ob1.get(key);
                                degreeNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys3 = ob1.keys();
                            while (keys3.hasNext()) {
                                String key = keys3.next();
                                degreeKeyArrayList.add(key);
                            }
                            // The degree, institute and subject pickers are independent:
                            // submitting one clears neither of the others.
                            idButtonDegreeName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    degreeKeyContainerArrayList = new ArrayList<>();
                                    degreeNameContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.degree_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, degreeNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Position picks the same entry in both degree lists,
                                            // which were filled in one iteration order.
                                            String lValue = degreeKeyArrayList.get(position);
                                            String lName = degreeNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (degreeKeyContainerArrayList.contains(lValue) && degreeNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                degreeKeyContainerArrayList.remove(lValue);
                                                degreeNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "degreeKeyContainerArrayList=" + degreeKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                degreeKeyContainerArrayList.add(lValue);
                                                degreeNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "degreeKeyContainerArrayList=" + degreeKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "degreeKeyContainerArrayList=" + degreeKeyContainerArrayList);
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "degreeKeyContainerArrayList=" + degreeKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            // For example, keys [4, 9] become "4, 9", and an empty
                                            // choice becomes an empty key and name.
                                            String key = degreeKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = degreeNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonDegreeName.setText("Select degree name");
                                            } else {
                                                idButtonDegreeName.setText(value);
                                            }
                                            // Replaced on every submit, and reset to null when the
                                            // education level changes.
                                            degreeMap = new HashMap<>();
                                            degreeMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Institutes come from the same response as degrees, so they also
                            // follow the selected level.
                            JSONObject ob2 = (JSONObject) data.get("institutes");
                            instituteNameArrayList = new ArrayList<>();
                            instituteKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys4 = ob2.keys();
                            while (keys4.hasNext()) {
                                String key = keys4.next();
                                String value = (String) ob2.get(key);
                                instituteNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys5 = ob2.keys();
                            while (keys5.hasNext()) {
                                String key = keys5.next();
                                instituteKeyArrayList.add(key);
                            }
                            // Same picker flow as degrees, ending in instituteMap.
                            idButtonInstituteName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    instituteKeyContainerArrayList = new ArrayList<>();
                                    instituteNameContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.institute_name));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, instituteNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Toggles the pair like the other pickers; removing a
                                            // row shows no toast here.
                                            String lValue = instituteKeyArrayList.get(position);
                                            String lName = instituteNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (instituteKeyContainerArrayList.contains(lValue) && instituteNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                instituteKeyContainerArrayList.remove(lValue);
                                                instituteNameContainerArrayList.remove(lName);
                                            } else {
                                                //Do something when item does not exists
                                                instituteKeyContainerArrayList.add(lValue);
                                                instituteNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "instituteKeyContainerArrayList=" + instituteKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "instituteKeyContainerArrayList=" + instituteKeyContainerArrayList);
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "instituteKeyContainerArrayList=" + instituteKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            String key = instituteKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = instituteNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonInstituteName.setText("Select institute name");
                                            } else {
                                                idButtonInstituteName.setText(value);
                                            }
                                            // Replaced on every submit, and reset to null when the
                                            // education level changes.
                                            instituteMap = new HashMap<>();
                                            instituteMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Subjects come from the same response, so changing the level replaces
                            // these lists too.
                            JSONObject ob3 = (JSONObject) data.get("subjects");
                            subjectNameArrayList = new ArrayList<>();
                            subjectKeyArrayList = new ArrayList<>();
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys6 = ob3.keys();
                            while (keys6.hasNext()) {
                                String key = keys6.next();
                                String value = (String) ob3.get(key);
                                subjectNameArrayList.add(value);
                            }
                            @SuppressWarnings("unchecked")
                            Iterator<String> keys7 = ob3.keys();
                            while (keys7.hasNext()) {
                                String key = keys7.next();
                                subjectKeyArrayList.add(key);
                            }
                            // Same picker flow as degrees, ending in subjectMap.
                            idButtonSubjectName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subjectNameContainerArrayList = new ArrayList<>();
                                    subjectKeyContainerArrayList = new ArrayList<>();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                                    LayoutInflater li = getLayoutInflater();
                                    View myView = li.inflate(R.layout.dialogue_box_folder_list, null);
                                    ListView myListView = (ListView) myView.findViewById(R.id.idListView);
                                    idSubmitButton = (Button) myView.findViewById(R.id.idSubmitButton);
                                    TextView textView = (TextView) myView.findViewById(R.id.idTextFolder);
                                    textView.setText(getString(R.string.major_subject));
                                    alertDialogBuilder.setView(myView);
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // prepare your listView here
                                    myListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                                    myListView.setAdapter(new ArrayAdapter<>(context, R.layout.row_item_ckeckable_listview, R.id.idCheckableText, subjectNameArrayList));
                                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            String lValue = subjectKeyArrayList.get(position);
                                            String lName = subjectNameArrayList.get(position);
                                            //Use contains function to check whether item exists or not
                                            if (subjectKeyContainerArrayList.contains(lValue) && subjectNameContainerArrayList.contains(lName)) {
                                                //Do something when item exists
                                                subjectKeyContainerArrayList.remove(lValue);
                                                subjectNameContainerArrayList.remove(lName);
                                                Toast.makeText(context, "subjectKeyContainerArrayList=" + subjectKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            } else {
                                                //Do something when item does not exists
                                                subjectKeyContainerArrayList.add(lValue);
                                                subjectNameContainerArrayList.add(lName);
                                                Toast.makeText(context, "subjectKeyContainerArrayList=" + subjectKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            }
                                            Log.d("TAG", "subjectKeyContainerArrayList=" + subjectKeyContainerArrayList);
                                        }
                                    });
                                    idSubmitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(context, "subjectKeyContainerArrayList=" + subjectKeyContainerArrayList, Toast.LENGTH_SHORT).show();
                                            String key = subjectKeyContainerArrayList.toString();
                                            key = key.replaceAll("(^\\[|\\]$)", "");
                                            String value = subjectNameContainerArrayList.toString();
                                            value = value.replaceAll("(^\\[|\\]$)", "");
                                            if (value.isEmpty()) {
                                                idButtonSubjectName.setText("Select subject name");
                                            } else {
                                                idButtonSubjectName.setText(value);
                                            }
                                            // Replaced on every submit, and reset to null when the
                                            // education level changes.
                                            subjectMap = new HashMap<>();
                                            subjectMap.put(key, value);
                                            alertDialog.dismiss();
                                        }
                                    });
                                }
                            });
                        } catch (JSONException e) {
                            // A missing section stops parsing, leaving later pickers without a
                            // listener from this response.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-successful status stores the error helper's result; the education
                        // pickers are not wired.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On failure the education section stays visible, but its buttons keep earlier
                // listeners or none.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    /**
     * Saves the typed keyword, then switches the host's tabs. The cast requires the host to be
     * EmployerResumeBankActivity, otherwise it throws ClassCastException.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // Filter button: the keyword is saved and the second tab (index 1) is selected, with flag
        // left unchanged.
        if (v.getId() == R.id.idButtonActiveFilter) {
            searchKeyword = idEditTextSearch.getText().toString();
            TabLayout tabLayout = (TabLayout) ((EmployerResumeBankActivity) getActivity()).findViewById(R.id.tabs);
            // TabLayout.getTabAt returns null for an index past the last tab, so the host needs at
            // least three tabs for both branches.
            TabLayout.Tab tab1 = tabLayout.getTabAt(1);
            tab1.select();
        }
        // Search button or icon: flag is set to "1", the keyword is saved and the third tab (index
        // 2) is selected. The two ifs test different ids, so one click runs at most one branch.
        if (v.getId() == R.id.idButtonThunderSearch || v.getId() == R.id.idImageViewSearch) {
            flag = "1";
            searchKeyword = idEditTextSearch.getText().toString();
            TabLayout tabLayout = (TabLayout) ((EmployerResumeBankActivity) getActivity()).findViewById(R.id.tabs);
            TabLayout.Tab tab1 = tabLayout.getTabAt(2);
            tab1.select();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Detach and attach go in one transaction, so the view is rebuilt while the fragment
            // instance, with its fields, stays the same.
            ft.detach(this).attach(this).commit();
        }
    }

    @Override
    public void onDetach() {
        // Drops the host callback so nothing is forwarded to a host this fragment has left.
        super.onDetach();
        mListener = null;
    }

    /**
     * Forwards the uri to the host only while a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Callback a host can implement to receive uris from this fragment through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
