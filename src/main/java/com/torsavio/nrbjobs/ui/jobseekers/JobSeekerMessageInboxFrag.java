/*
 * Shows the signed-in job seeker's inbox messages fetched from the server and lets the user select
 * and delete them. onCreateView reads the login token from shared preferences, wires the views and
 * starts a load. goToJobSeekerMessageInbox parses the reply into parallel string lists, and
 * getModel zips them by index into MessageModel objects for a new adapter and the tab label count.
 * The select-all checkbox rebuilds those models with one selection flag. The delete button gathers
 * selected ids from the adapter's static list, confirms with a dialog, sends the ids and reloads
 * on success; swipe-to-refresh also reloads.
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
import com.torsavio.nrbjobs.adapters.JobSeekerMessageInboxAdapter;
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

/**
 * Acts as its own listener for swipe refresh and for clicks on both the delete button and the
 * select-all checkbox; onClick tells them apart by view id.
 */
public class JobSeekerMessageInboxFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    private OnFragmentInteractionListener mListener;

    Context context;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token=null;
    android.support.v7.widget.RecyclerView idRecyclerView;
    JobSeekerMessageInboxAdapter adapter;
    Button idButtonDelete;
    CheckBox idCheckboxSelect;

    /**
     * Parallel lists: index a in each of the seven message lists below describes the same message,
     * and all seven are replaced together on every successful load.
     */
    ArrayList<String> messageIdArrayList;
    ArrayList<String> messageTitleArrayList;
    ArrayList<String> messageSubjectArrayList;
    ArrayList<String> messageBodyShortArrayList;
    ArrayList<String> messageBodyDetailsArrayList;
    ArrayList<String> messageTypeArrayList;
    /**
     * Ids picked for deletion in the latest delete-button click; read later by the dialog's Yes
     * handler.
     */
    ArrayList<String> messageIdContainerArrayList;
    ArrayList<String> messageTimeArrayList;
    /**
     * Models currently handed to the adapter, rebuilt by getModel on each load and on each
     * select-all toggle.
     */
    List<MessageModel> list;

    SwipeRefreshLayout swipeRefreshLayout;
    String loginToken;

    public JobSeekerMessageInboxFrag() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so no Bundle is attached to the fragment.
     */
    public static JobSeekerMessageInboxFrag newInstance() {
        JobSeekerMessageInboxFrag fragment = new JobSeekerMessageInboxFrag();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_job_seeker_message_inbox, container, false);
        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // The preferences file name comes from a string resource and is opened in private mode on
        // the application context.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // Sent as the authorization value on both the list and the delete request.
        loginToken = "Bearer "+token;

        idButtonDelete = (Button)v.findViewById(R.id.idButtonDelete);
        idCheckboxSelect = (CheckBox)v.findViewById(R.id.idCheckboxSelect);
        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);

        idRecyclerView = (android.support.v7.widget.RecyclerView)
                v.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        goToJobSeekerMessageInbox();

        swipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so setRefreshing runs once the layout is attached and the spinner can show; the
        // load it starts turns the spinner off in its callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToJobSeekerMessageInbox();
            }
        });

        return v;
    }

    @Override
    public void onRefresh() {
        // Reloaded models are built unselected, so the checkbox is cleared to match them.
        idCheckboxSelect.setChecked(false);
        goToJobSeekerMessageInbox();
    }


    /**
     * Sends the device id, token-checker id, the constant "2", the bearer value and the app
     * language, then handles the reply asynchronously; both callbacks touch views, relying on
     * Retrofit's Android callbacks running on the main thread.
     */
    public void goToJobSeekerMessageInbox() {
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        final String androidId = firebaseInstanceIDService.getAndroidDeviceID(context);
        final String tokenCheckerId = firebaseInstanceIDService.getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.jobseekerInboxMessageList(Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Stopped before parsing so the spinner ends even when parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        String responseBodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // The body carries its own status code: an HTTP success whose body code is
                        // not 200 goes to the error toast.
                        int status_code = jsonObject.getInt("status_code");
                        if(status_code==200){
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArrayMessResponse = dataObject.getJSONArray("JobseekerInboxMessages");

                            // Fresh lists on each load keep earlier messages from piling up;
                            // getString throws if any listed field is missing, which lands in the
                            // catch below.
                            messageIdArrayList = new ArrayList<String>();
                            messageTitleArrayList = new ArrayList<String>();
                            messageSubjectArrayList = new ArrayList<String>();
                            messageBodyShortArrayList = new ArrayList<String>();
                            messageBodyDetailsArrayList = new ArrayList<String>();
                            messageTypeArrayList = new ArrayList<String>();
                            messageTimeArrayList = new ArrayList<String>();

                            // With three messages in the array each list ends with three entries,
                            // and index 1 in every list holds the second message's fields.
                            for(int a=0;a<jsonArrayMessResponse.length();a++){
                                JSONObject jsonObjectMess = jsonArrayMessResponse.getJSONObject(a);
                                String messageId = jsonObjectMess.getString("messageid");
                                String companyName = jsonObjectMess.getString("company_name");
                                String emailSubject = jsonObjectMess.getString("email_subject");
                                String emailBodyShort = jsonObjectMess.getString("email_body_short");
                                String emailBody = jsonObjectMess.getString("email_body");
                                String messageType = jsonObjectMess.getString("message_type");
                                String messageReceivedAt = jsonObjectMess.getString("message_received_at");

                                messageIdArrayList.add(messageId);
                                messageTitleArrayList.add(companyName);
                                messageSubjectArrayList.add(emailSubject);
                                messageBodyShortArrayList.add(emailBodyShort);
                                messageBodyDetailsArrayList.add(emailBody);
                                messageTypeArrayList.add(messageType);
                                messageTimeArrayList.add(messageReceivedAt);
                            }

                            // getModel returns a new list, possibly empty, so an empty inbox still
                            // installs an adapter and shows "Inbox(0)".
                            list = getModel(false);
                            if(list!=null){
                                idRecyclerView.setVisibility(View.VISIBLE);
                                // A new adapter each time also resets any selections made in the
                                // previous one.
                                adapter = new JobSeekerMessageInboxAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Reaches the first tab's first child through the activity's
                                // static idTabs, so this fragment depends on that activity having
                                // set it up; with three messages the label reads "Inbox(3)".
                                LinearLayout layout = (LinearLayout)JobSeekerMessageActivity.idTabs.getChildAt(0);
                                ((TextView) layout.getChildAt(0)).setText("Inbox" + "("+ list.size() + ")");
                            }else{
                                idRecyclerView.setVisibility(View.GONE);
                            }

                        }else{
                            // Utils extracts the server's error text from the parsed body.
                            Utils utils = new Utils();
                            String getMessage = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, getMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // On a non-2xx reply the error is parsed into apiError and reported with a toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any parse, field or view error hides the list instead of showing stale rows.
                    e.printStackTrace();idRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                idRecyclerView.setVisibility(View.GONE);
                // A network failure stores a default error and hides the list, but shows no toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Copies index a of every parallel list into one model, giving all models the same selected
     * flag; with two loaded messages and isSelect true it returns two selected models. Before any
     * successful load the subject list is null and an empty list comes back. The lists stay equal
     * in length because the parsing loop fills them together.
     */
    private ArrayList<MessageModel> getModel(boolean isSelect){
        ArrayList<MessageModel> list = new ArrayList<>();
        if(messageSubjectArrayList==null){
            return list;
        }
        for(int a=0;a<messageSubjectArrayList.size();a++){
            MessageModel model = new MessageModel();
            model.setSelected(isSelect);
            model.setMessageId(messageIdArrayList.get(a));
            model.setMessageTitle(messageTitleArrayList.get(a));
            model.setMessageSubject(messageSubjectArrayList.get(a));
            model.setMessageBodyShort(messageBodyShortArrayList.get(a));
            model.setMessageBodyDetails(messageBodyDetailsArrayList.get(a));
            model.setMessageType(messageTypeArrayList.get(a));
            model.setMessageTime(messageTimeArrayList.get(a));
            list.add(model);
        }

        return list;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.idButtonDelete){
            // Reads the selection flags from the static list on the adapter class, which belongs
            // to whichever adapter was created last.
            messageIdContainerArrayList= new ArrayList<String>();
            for(int a=0;a<JobSeekerMessageInboxAdapter.list.size();a++){
                if(JobSeekerMessageInboxAdapter.list.get(a).getSelected()){
                    messageIdContainerArrayList.add(JobSeekerMessageInboxAdapter.list.get(a).getMessageId());
                }
            }

            // With nothing selected no dialog opens and no request is sent.
            if(messageIdContainerArrayList.size()>0){
                CustomDialog customDialog = new CustomDialog(context);
                customDialog.twoButtonDialog("", "Do you want to delete ?", "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The Yes handler reads the field when tapped, which holds the ids
                        // collected in this click.
                        goToJobSeekerDeleteInboxMessage(messageIdContainerArrayList);
                    }
                }, "No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
            }
        }

        else if(view.getId()==R.id.idCheckboxSelect){
            // Either branch rebuilds every model from the parallel lists, so rows picked one by
            // one before the toggle lose their individual state.
            if(idCheckboxSelect.isChecked()){
                list = getModel(true);
                adapter = new JobSeekerMessageInboxAdapter(context, list);
                idRecyclerView.setAdapter(adapter);
            }else{
                list = getModel(false);
                adapter = new JobSeekerMessageInboxAdapter(context, list);
                idRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Deletes the given message ids in one request using the same device and token values as the
     * list call; on success it refreshes the inbox.
     */
    private void goToJobSeekerDeleteInboxMessage(ArrayList<String> arrayList) {
        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        final String androidId = firebaseInstanceIDService.getAndroidDeviceID(context);
        final String tokenCheckerId = firebaseInstanceIDService.getTokenCheckerId(context);

        // ArrayList.toString gives "[12, 15]" for ids 12 and 15, and removing the brackets sends
        // "12, 15", keeping the space after each comma.
        String messageIdValue = arrayList.toString().replaceAll("\\[|]|", "");
        Call<ResponseBody> call = apiInterface.jobseekerDeleteInboxMessage (Constant.definedIdentifier, "2", androidId, tokenCheckerId, loginToken, Constant.appLanguage, messageIdValue);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try {
                    if (response.isSuccessful()) {
                        String responseBodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        int status_code = jsonObject.getInt("status_code");
                        // Read before the status check, so a body without "message" throws into
                        // the parse-error toast even when the code is 200.
                        String message = jsonObject.getString("message");
                        if(status_code==200){
                            // Unchecking select-all and reloading drops the deleted rows and
                            // updates the tab count.
                            idCheckboxSelect.setChecked(false);
                            goToJobSeekerMessageInbox();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }else{
                            Utils utils = new Utils();
                            String getMessage = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, getMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be parsed shows the parse-error toast, and the list is
                    // left as it was.
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure only records a default error: no toast, no reload.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Forwards the uri to the host listener when one is set and does nothing otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding the host after leaving it.
        mListener = null;
    }

    /**
     * Callback a host can implement to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
