/*
 * Loads a job seeker's draft messages from the server, shows them in a RecyclerView, and lets the
 * user select drafts and delete them. onCreateView reads the stored login token, wires up the
 * delete button, the select-all checkbox and swipe-to-refresh, then starts the load.
 * goToJobSeekerMessageDraft parses the JSON reply into seven parallel lists, and getModel zips
 * those lists into MessageModel objects for a fresh adapter. On delete, onClick reads the
 * selections back from the adapter's static list. A confirmed delete sends the ids as one
 * comma-separated string, then reloads the drafts.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerMessageDraftAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.MessageModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekerMessageDraftFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Set in onCreateView to the hosting activity; every network callback uses it for toasts and
     * resources.
     */
    Context context;

    RecyclerView idRecyclerView;
    JobSeekerMessageDraftAdapter adapter;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * token is read from preferences; loginToken prefixes it with "Bearer ", so when no token is
     * stored the header becomes "Bearer null".
     */
    String token=null,loginToken;

    List<MessageModel> list;

    Button idButtonDelete;
    CheckBox idCheckboxSelect;

    /**
     * Filled when the delete button is pressed and read later by the dialog's Yes handler, so a
     * second press before confirming replaces it.
     */
    ArrayList<String> messageIdContainerArrayList;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled index by index from the same JSON object, so position i in every list describes the
     * same draft; getModel depends on the lists having equal sizes.
     */
    ArrayList<String> messageIdArrayList,messageTitleArrayList,messageSubjectArrayList,messageBodyShortArrayList,
            messageBodyDetailsArrayList,messageTypeArrayList,messageTimeArrayList;

    private OnFragmentInteractionListener mListener;

    public JobSeekerMessageDraftFrag(){

    }

    public static JobSeekerMessageDraftFrag newInstance(){
        return new JobSeekerMessageDraftFrag();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_job_seeker_message_draft, container, false);

        context=getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Mode 0 is private mode, so only this app can read the preferences.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken="Bearer "+token;

        idButtonDelete=(Button)view.findViewById(R.id.idButtonDelete);
        idCheckboxSelect =(CheckBox)view.findViewById(R.id.idCheckboxSelect);
        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);

        idRecyclerView = (RecyclerView)view.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The response callback calls swipeRefreshLayout, which is assigned just below; this works
        // because Retrofit delivers the callback after onCreateView has returned.
        goToJobSeekerMessageDraft();

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // post defers the runnable until the view is attached, so the refresh indicator is visible
        // while this second request runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobSeekerMessageDraft();
            }
        });

        return view;

    }

    @Override
    public void onRefresh() {
        // Cleared because the reload builds every model unselected, keeping the checkbox
        // consistent with the rows.
        idCheckboxSelect.setChecked(false);
        goToJobSeekerMessageDraft();
    }

    /****  Get Job Seeker Draft Message  ****/
    public void goToJobSeekerMessageDraft(){

        // The device id and token-checker id go with every request, alongside the bearer token and
        // the fixed identifier, "2" and language values.
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.jobseekerDraftMessageList(Constant.definedIdentifier,"2",deviceId,tokenId,loginToken,Constant.appLanguage);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try{

                    // Stopped first so the spinner ends for every reply, including error replies.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()){
                        String s1 = response.body().string();
                        JSONObject jObjError = new JSONObject(s1);
                        // An HTTP success is not enough: the JSON body carries its own
                        // status_code, and only 200 is treated as data.
                        int statusCode = jObjError.getInt("status_code");

                        if (statusCode==200){

                            JSONObject jData = jObjError.getJSONObject("data");
                            JSONArray jJobseekerDraftMessages = jData.getJSONArray("JobseekerDraftMessages");

                            // Recreated on each load so a refresh replaces rather than appends;
                            // for example, 3 drafts followed by a reload of 2 leaves every list
                            // with size 2.
                            messageIdArrayList = new ArrayList<>();
                            messageTitleArrayList = new ArrayList<>();
                            messageSubjectArrayList = new ArrayList<>();
                            messageBodyShortArrayList = new ArrayList<>();
                            messageBodyDetailsArrayList = new ArrayList<>();
                            messageTypeArrayList = new ArrayList<>();
                            messageTimeArrayList = new ArrayList<>();

                            for (int i = 0; i < jJobseekerDraftMessages.length(); i++) {
                                JSONObject jJobseekerDraftMessagesObj = jJobseekerDraftMessages.getJSONObject(i);

                                // getString throws JSONException when a key is missing, which
                                // falls into the catch below and hides the list.
                                String mId = jJobseekerDraftMessagesObj.getString("messageid");
                                String mTitle = jJobseekerDraftMessagesObj.getString("to");
                                String mSubject = jJobseekerDraftMessagesObj.getString("subject");
                                String mBodyShort = jJobseekerDraftMessagesObj.getString("body_short");
                                String mBodyDetails = jJobseekerDraftMessagesObj.getString("body");
                                String mType = jJobseekerDraftMessagesObj.getString("message_type");
                                String mTime = jJobseekerDraftMessagesObj.getString("time");

                                messageIdArrayList.add(mId);
                                messageTitleArrayList.add(mTitle);
                                messageSubjectArrayList.add(mSubject);
                                messageBodyShortArrayList.add(mBodyShort);
                                messageBodyDetailsArrayList.add(mBodyDetails);
                                messageTypeArrayList.add(mType);
                                messageTimeArrayList.add(mTime);

                            }

                            // Builds unselected models from the parallel lists, and each load
                            // installs a new adapter instead of updating the old one.
                            list = getModel(false);
                            if (list!=null){
                                idRecyclerView.setVisibility(View.VISIBLE);
                                adapter = new JobSeekerMessageDraftAdapter(context,list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                /*** Show drafts count on the tab ***/
                                LinearLayout tabStrip = (LinearLayout) JobSeekerMessageActivity.idTabs.getChildAt(0);
                                // Takes the tab strip, which is child 0 of the activity's static
                                // idTabs, and its child at index 2 as the drafts tab; with 4
                                // drafts the label reads "Draft(4)". If that view is not a
                                // TextView, the cast throws and the catch hides the list.
                                View tabView = tabStrip.getChildAt(2);/*** drafts tab ***/
                                TextView tabTextView = (TextView) tabView;
                                tabTextView.setText("Draft("+list.size()+")");
                            }
                            else{
                                idRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            // The server's own error text is extracted from the JSON by
                            // getErrorParse and shown to the user.
                            Utils utils = new Utils();
                            String msg = utils.getErrorParse(jObjError);
                            Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // For a non-2xx reply, the error body is parsed into apiError and the user
                        // sees only the generic server-error string.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception ex){
                    // Any parse or view exception hides the list; the spinner was already stopped
                    // at the top of onResponse.
                    ex.printStackTrace();
                    idRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure the spinner is stopped and the list hidden, with no toast;
                // apiError just takes its default error.
                swipeRefreshLayout.setRefreshing(false);
                idRecyclerView.setVisibility(View.GONE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Creates one MessageModel per index, with every model's selected flag set to isSelect. Before
     * any successful load it returns an empty list, not null.
     */
    private ArrayList<MessageModel> getModel(boolean isSelect){
        ArrayList<MessageModel> list = new ArrayList<>();
        if (messageSubjectArrayList == null){
            return list;
        }
        for(int i = 0; i < messageSubjectArrayList.size(); i++){
            MessageModel model = new MessageModel();
            model.setSelected(isSelect);
            model.setMessageId(messageIdArrayList.get(i));
            model.setMessageTitle(messageTitleArrayList.get(i));
            model.setMessageSubject(messageSubjectArrayList.get(i));
            model.setMessageBodyShort(messageBodyShortArrayList.get(i));
            model.setMessageBodyDetails(messageBodyDetailsArrayList.get(i));
            model.setMessageType(messageTypeArrayList.get(i));
            model.setMessageTime(messageTimeArrayList.get(i));
            list.add(model);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Scans the adapter's static list rather than this fragment's list, so the checks the user
        // toggled in individual rows are the ones counted.
        if(v.getId()==R.id.idButtonDelete){
            messageIdContainerArrayList = new ArrayList<>();
            for (int i=0; i<JobSeekerMessageDraftAdapter.list.size(); i++)
            {
                if (JobSeekerMessageDraftAdapter.list.get(i).getSelected())
                {
                    messageIdContainerArrayList.add(JobSeekerMessageDraftAdapter.list.get(i).getMessageId());
                }
            }
            // The confirmation dialog appears only when at least one draft is selected; otherwise
            // the press does nothing.
            if (messageIdContainerArrayList.size()>0){
                new CustomDialog(context).twoButtonDialog("","Do you want to delete ?",
                    "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            /** Draft message delete **/
                            goToJobSeekerDeleteDraftMessage(messageIdContainerArrayList);

                        }
                    }, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            }

        }
        else if (v.getId()==R.id.idCheckboxSelect){
            // Either branch rebuilds every model with the same flag and installs a new adapter, so
            // individual row selections are discarded when the checkbox is toggled.
            if (idCheckboxSelect.isChecked()){
                list = getModel(true);
                adapter = new JobSeekerMessageDraftAdapter(context,list);
                idRecyclerView.setAdapter(adapter);
            }else {
                list = getModel(false);
                adapter = new JobSeekerMessageDraftAdapter(context,list);
                idRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**** Delete Draft Message ****/
    private void goToJobSeekerDeleteDraftMessage(ArrayList<String> arrayListMessageId){
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String tokenId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // ArrayList.toString yields "[12, 15]"; the regex strips the brackets, leaving "12, 15"
        // (with a space after each comma) as the single id parameter.
        String removeBracket=arrayListMessageId.toString().replaceAll("\\[|]|", "");
        Call<ResponseBody> call = apiInterface.jobseekerDeleteDraftMessage(Constant.definedIdentifier, "2",deviceId,tokenId, loginToken,Constant.appLanguage,removeBracket);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try {
                    if(response.isSuccessful()) {
                        String jsonData = response.body().string();
                        JSONObject object = new JSONObject(jsonData);
                        int statusCode = object.getInt("status_code");
                        String message = object.getString("message");
                        // After a successful delete, the checkbox is cleared and the drafts are
                        // reloaded, so removed rows and the tab count update.
                        if (statusCode==200){
                            /** Reload draft message **/
                            idCheckboxSelect.setChecked(false);
                            goToJobSeekerMessageDraft();
                            Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                        }else
                        {
                            // A non-200 status_code shows the server's parsed error message, and
                            // the list is left unchanged.
                            Utils utils = new Utils();
                            String msg = utils.getErrorParse(object);
                            Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context,context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions while reading or parsing the reply show the parse-error string
                    // instead of the server-error one.
                    Toast.makeText(context,context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure here gives no visible feedback; apiError only receives its
                // default error.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Forwards the uri to the host only when a listener is currently set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment drops its reference to the activity it was attached
        // to.
        mListener = null;
    }

    /**
     * Callback the hosting activity can implement to receive uri events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
