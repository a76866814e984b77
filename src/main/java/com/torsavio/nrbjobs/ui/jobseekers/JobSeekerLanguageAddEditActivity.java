/*
 * Shows a form for adding or editing one of the job seeker's languages. The form has a spinner of
 * languages built from the drop-down data passed in the intent, plus Low/Medium/High radio groups
 * for reading, writing and speaking. onCreate builds the spinner list first, then in edit mode
 * prefills the radios and the spinner from the passed LanguageInformation. The spinner listener
 * stores the chosen map key in languageSelectedID. The submit button reads that key and the
 * checked radio labels to call either the add or the update endpoint, and both calls close the
 * screen when the server's JSON reports status_code 200.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.LanguageInformation;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerLanguageAddEditActivity extends AppCompatActivity {

    Spinner idSpinnerLanguageName;

    Button idBtnSubmit;

    RadioButton idRadioSpeakingLow;
    RadioButton idRadioSpeakingMedium;
    RadioButton idRadioSpeakingHigh;

    RadioButton idRadioWritingLow;
    RadioButton idRadioWritingMedium;
    RadioButton idRadioWritingHigh;

    RadioButton idRadioReadingLow;
    RadioButton idRadioReadingMedium;
    RadioButton idRadioReadingHigh;

    RadioGroup idRadioGroupReading;
    RadioGroup idRadioGroupWriting;
    RadioGroup idRadioGroupSpeaking;

    ProgressDialog progressDialog;

    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken;



    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    int language_id = 0;
    /**
     * Level texts sent on submit. A group with nothing checked leaves its value as it was, so a
     * first submit sends "" for it and later submits repeat the last label read.
     */
    String reading = "";
    String writing = "";
    String speaking = "";
    int id = 0;
    String isAdd = "0";
    private LanguageInformation languageInformation;
    /**
     * Key of the chosen language as a string, assigned only by the spinner listener. Submit parses
     * it with Integer.valueOf, so the map keys must be decimal integers or the click throws.
     */
    String languageSelectedID = "";
    NRBJobsDropDownDataList nrbJobsDropDownDataList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_language_add_edit);

        context = this;

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), MODE_PRIVATE);
        editor = pref.edit();
        editor.apply();

        // A missing token gives null here, so the header value becomes the text "Bearer null";
        // concatenation itself never throws.
        token = pref.getString("loginToken", null);
        loginToken = "Bearer " + token;

        Toolbar toolbar;
        toolbar = findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        idRadioGroupReading = findViewById(R.id.idRadioGroupReading);
        idRadioGroupWriting = findViewById(R.id.idRadioGroupWriting);
        idRadioGroupSpeaking = findViewById(R.id.idRadioGroupSpeaking);
        idSpinnerLanguageName = findViewById(R.id.idSpinnerLanguageName);

        idRadioReadingLow = findViewById(R.id.idRadioReadingLow);
        idRadioReadingMedium = findViewById(R.id.idRadioReadingMedium);
        idRadioReadingHigh = findViewById(R.id.idRadioReadingHigh);

        idRadioWritingLow = findViewById(R.id.idRadioWritingLow);
        idRadioWritingMedium = findViewById(R.id.idRadioWritingMedium);
        idRadioWritingHigh = findViewById(R.id.idRadioWritingHigh);

        idRadioSpeakingLow = findViewById(R.id.idRadioSpeakingLow);
        idRadioSpeakingMedium = findViewById(R.id.idRadioSpeakingMedium);
        idRadioSpeakingHigh = findViewById(R.id.idRadioSpeakingHigh);

        idBtnSubmit = findViewById(R.id.idBtnSubmit);


        // The extras and the "isEdit" string must be present, or getString or equals below throws.
        // This final local shadows the field isAdd, and it is the one the click listener captures,
        // with "0" meaning add mode.
        final Bundle bundle = getIntent().getExtras();
        final String isAdd = bundle.getString("isEdit");
        nrbJobsDropDownDataList = bundle.getParcelable("nrbJobsDropDownDataList");
        //Getting DropDown List of Languages
        Map<String, DropDownItem> languageLinkedHashMap = nrbJobsDropDownDataList.getLanguageLinkedHashMap();
        // Initializing Language List for Spinner Language Name
        setLanguageDropDown(languageLinkedHashMap);


        // setLanguageDropDown has just filled languageList, which getSpinnerPosition below reads,
        // and installed the listener that a spinner selection reaches. Add mode simply stays on
        // the title row.
        if(isAdd.equals("0")){
            idSpinnerLanguageName.setSelection(0);
        }else{
            languageInformation = (LanguageInformation)bundle.getSerializable("languageInformation");

            // Each stored level is matched exactly against Low, Medium and High; any other text,
            // including another letter case, leaves that group unchecked.
            if(languageInformation.getReading().equals("Low")){
                idRadioReadingLow.setChecked(true);
            }else if(languageInformation.getReading().equals("Medium")){
                idRadioReadingMedium.setChecked(true);
            }else if(languageInformation.getReading().equals("High")){
                idRadioReadingHigh.setChecked(true);
            }

            if(languageInformation.getWriting().equals("Low")){
                idRadioWritingLow.setChecked(true);
            }else if(languageInformation.getWriting().equals("Medium")){
                idRadioWritingMedium.setChecked(true);
            }else if(languageInformation.getWriting().equals("High")){
                idRadioWritingHigh.setChecked(true);
            }

            if(languageInformation.getSpeaking().equals("Low")){
                idRadioSpeakingLow.setChecked(true);
            }else if(languageInformation.getSpeaking().equals("Medium")){
                idRadioSpeakingMedium.setChecked(true);
            }else if(languageInformation.getSpeaking().equals("High")){
                idRadioSpeakingHigh.setChecked(true);
            }



            // A name that is empty or the literal text "null" counts as no language, and the
            // spinner stays on the title row. Otherwise the stored language id is used as a map
            // key, that item's value is the text shown in the spinner, and the row is found by
            // that text. For example, id "5" mapping to "English" at list index 3 selects row 3. A
            // key absent from the map makes get return null, and getValue then throws.
            if(!languageInformation.getLanguageName().equals("null") && !languageInformation.getLanguageName().equals("")) {
                Log.d("TAG","Language Name: " + languageInformation.getLanguageName());
                String value = languageLinkedHashMap.get(languageInformation.getLanguage_id()).getValue();
                int position=0;
                position=getSpinnerPosition(languageList, value);
                Log.d("TAG","per industry Position: " + position);
                // Selecting a real row is what lets the listener fill languageSelectedID; edit
                // mode has no other source for it.
                idSpinnerLanguageName.setSelection(position);
            }
        }


        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // getCheckedRadioButtonId is -1 when no button in the group is checked. The value
                // sent is the checked button's label from the layout, so what the server receives
                // depends on those labels.
                int selectedReadingID = idRadioGroupReading.getCheckedRadioButtonId();
                if(selectedReadingID != -1) {
                    if (idRadioReadingLow.isChecked()) {
                        reading = idRadioReadingLow.getText().toString();
                    } else if (idRadioReadingMedium.isChecked()) {
                        reading = idRadioReadingMedium.getText().toString();
                    } else if (idRadioReadingHigh.isChecked()) {
                        reading = idRadioReadingHigh.getText().toString();
                    }
                }

                int selectedWritingID = idRadioGroupWriting.getCheckedRadioButtonId();
                if(selectedWritingID != -1) {
                    if (idRadioWritingLow.isChecked()) {
                        writing = idRadioWritingLow.getText().toString();
                    } else if (idRadioWritingMedium.isChecked()) {
                        writing = idRadioWritingMedium.getText().toString();
                    } else if (idRadioWritingHigh.isChecked()) {
                        writing = idRadioWritingHigh.getText().toString();
                    }
                }

                int selectedSpeakingID = idRadioGroupSpeaking.getCheckedRadioButtonId();
                if(selectedSpeakingID != -1) {
                    if (idRadioSpeakingLow.isChecked()) {
                        speaking = idRadioSpeakingLow.getText().toString();
                    } else if (idRadioSpeakingMedium.isChecked()) {
                        speaking = idRadioSpeakingMedium.getText().toString();
                    } else if (idRadioSpeakingHigh.isChecked()) {
                        speaking = idRadioSpeakingHigh.getText().toString();
                    }
                }

                // Add mode rejects the title row by position, while edit mode rejects an empty
                // languageSelectedID. Both paths turn the key into an int, for example "5" becomes
                // 5, and the update also passes the edited record's id from languageInformation.
                if(isAdd.equals("0")){
                    if(idSpinnerLanguageName.getSelectedItemPosition()==0){
                        Toast.makeText(context,"Please select a Language", Toast.LENGTH_LONG).show();
                    }else {
                        goToJobSeekerAddLanguage(Integer.valueOf(languageSelectedID), reading, writing,speaking);
                    }
                }else if(languageSelectedID.equals("")){
                    Toast.makeText(context,"Please select a Language", Toast.LENGTH_LONG).show();
                }else {
                    goToJobSeekerUpdateLanguage(Integer.valueOf(languageSelectedID), reading, writing,speaking, languageInformation.getId());
                }
            }
        });
    }

    /**
     * Linear scan comparing each row's display text with the given name. The last match wins, -1
     * means no match, and the title row is compared too. Any exception, such as a null list before
     * setLanguageDropDown has run, is printed and -1 is returned.
     */
    private int getSpinnerPosition(List<StringWithTag> languageList, String languageName) {
        int position=-1;
        try{
            for(int i=0; i<languageList.size(); i++){
                String itemStr = languageList.get(i).string;
                if(itemStr.equals(languageName))
                {
                    position = i;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Filled by setLanguageDropDown: index 0 is a title row, then one row per map entry in the
     * map's iteration order.
     */
    List<StringWithTag> languageList = null;
    ArrayAdapter<StringWithTag> adapterLanguage = null;

    /**
     * Row text is each DropDownItem's value and the tag is its map key, so the spinner shows names
     * while the key is what gets submitted. For example, entry "5" with an item valued "English"
     * gives a row "English" tagged "5". The put writes each entry back under its own key with the
     * same value.
     */
    private void setLanguageDropDown(Map<String,DropDownItem> languageLinkedHashMap){
        languageList = new ArrayList<StringWithTag>();
        languageList.add(new StringWithTag("Choose Your Language", "titleLevel"));
        String name = "";
        String id = "";
        for (Map.Entry<String, DropDownItem> entry : languageLinkedHashMap.entrySet()) {
            Log.d("TAG", "industries key: " + entry.getKey());
            Log.d("TAG", "industries value: " + entry.getValue());
            name = entry.getKey();
            id = entry.getValue().getValue();
            languageLinkedHashMap.put(entry.getKey(), entry.getValue());

            languageList.add(new StringWithTag(id, name));
        }

        adapterLanguage = new ArrayAdapter<StringWithTag>(context, R.layout.spinner_profile_item_select, languageList);
        adapterLanguage.setDropDownViewResource(R.layout.spinner_profile_drop_down_item);
        idSpinnerLanguageName.setAdapter(adapterLanguage);
        idSpinnerLanguageName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the title row and is ignored, so going back to it after a real
                // choice keeps the earlier key in languageSelectedID.
                if (position > 0) {
                    String selectedItem = idSpinnerLanguageName.getItemAtPosition(position).toString();
                    Log.d("TAG", "spiner value: " + selectedItem);

                    // The tag, not the display text, becomes the selected key; the switch on the
                    // view id lets only this spinner set it.
                    StringWithTag selectedStringTag = (StringWithTag) parent.getItemAtPosition(position);
                    String strKey = (String) selectedStringTag.tag;
                    Log.d("TAG", "spiner key: " + strKey);

                    int viewId = parent.getId();
                    switch (viewId) {
                        case R.id.idSpinnerLanguageName:
                            languageSelectedID = strKey;
                            break;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // ---------------------------- API Calling SECTION ---------------------------- //

    // -------------------- Add Language ---------------------- //
    private void goToJobSeekerAddLanguage(int language_id, String reading, String writing, String speaking) {
        // The device id and token from FirebaseInstanceIDService are sent with the bearer login
        // token, the language id and the three level strings. The literal "2" and the Constant
        // values are passed through unchanged.
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.addLanguageInformation(Constant.definedIdentifier, "2",
                android_device_id, device_token, loginToken, Constant.appLanguage, language_id, reading, writing, speaking);

        // enqueue returns at once. Retrofit runs the callbacks later on its callback executor,
        // which on Android is the main thread, so they can show toasts and close the screen.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // Status is checked on two levels: HTTP success first, then the status_code
                    // field inside the JSON body, where only 200 counts. Any other code shows the
                    // text that Utils builds from the JSON. A body that cannot be read or parsed,
                    // or that lacks status_code or message, throws into the catch, which only
                    // prints the trace, so no toast appears.
                    if (response.isSuccessful()) {
                        // request successful (status code 200, 201)
                        ResponseBody res = response.body();
                        String s = res.string();
                        JSONObject jsonObject = new JSONObject(s);

                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (status_code == 200) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            // onBackPressed finishes this activity once the save is confirmed,
                            // returning to the previous screen.
                            onBackPressed();
                        }else{
                            Utils utils = new Utils();
                            String error = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // response received but request not successful (like 400,401,403 etc)
                        apiError = RetrofitErrorUtils.parseError(response);
                        // For a non-2xx reply, the parsed error is kept in apiError, but only the
                        // generic network message is shown.
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Request failed
                apiError = new RetrofitAPIError();
                // Transport failure, such as no connection: a default error is stored and the
                // internet message is shown. The screen stays open, so the user can submit again.
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    // -------------------- Update Language ---------------------- //
    private void goToJobSeekerUpdateLanguage(int language_id, String reading, String writing, String speaking, int information_id) {
        // Request and response handling match the add call, with information_id added to identify
        // the record being edited.
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.updateLanguageInformation(Constant.definedIdentifier, "2",
                android_device_id, device_token, loginToken, Constant.appLanguage, language_id, reading, writing, speaking, information_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    if (response.isSuccessful()) {
                        // request successful (status code 200, 201)
                        ResponseBody res = response.body();
                        String s = res.string();
                        JSONObject jsonObject = new JSONObject(s);

                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        // Success again shows the server's message and closes the screen, and the
                        // failure branches behave as in the add call.
                        if (status_code == 200) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }else{
                            Utils utils = new Utils();
                            String error = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // response received but request not successful (like 400,401,403 etc)
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Request failed
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    // ---------------------------- API Calling SECTION ---------------------------- //

    // -------------------- Spinner item: the content name is displayed, the tag holds the key --------------------- //
    private static class StringWithTag {
        public String string;
        public Object tag;

        public StringWithTag(String stringPart, Object tagPart) {
            string = stringPart;
            tag = tagPart;
        }

        /**
         * ArrayAdapter renders each row through toString, so only the display part shows in the
         * spinner and the tag stays hidden.
         */
        @Override
        public String toString() {
            return string;
        }
    }
}
