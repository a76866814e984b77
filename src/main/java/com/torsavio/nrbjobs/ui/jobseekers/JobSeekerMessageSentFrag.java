/*
 * Loads the job seeker's sent messages from the server into a RecyclerView and lets the user
 * select and delete them. goToJobSeekerMessageSent fetches the list and fills seven parallel
 * string lists, and getModel turns those lists into MessageModel rows. The select-all checkbox
 * rebuilds those rows with every selection flag set or cleared. Deletion reads the selected flags
 * from the adapter's static list, asks for confirmation in a dialog, sends the ids as one
 * comma-separated string and reloads the list on success. Every request carries the stored login
 * token as a Bearer value plus the device and Firebase identifiers.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerMessageSentAdapter;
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

public class JobSeekerMessageSentFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener  {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built once in onCreateView from the stored loginToken preference and passed to both the list
     * and the delete requests.
     */
    String loginToken;
    String token = null;

    //Recycler View
    RecyclerView idRecyclerView;
    JobSeekerMessageSentAdapter adapter;
    List<MessageModel> list;

    /**
     * The seven lists are parallel, so index i in each holds one field of the i-th message in
     * server order. They stay null until the first successful load, and the checkbox handler
     * relies on that.
     */
    ArrayList<String> messageIdArrayList;
    ArrayList<String> messageTitleArrayList;
    ArrayList<String> messageSubjectArrayList;
    ArrayList<String> messageBodyShortArrayList;
    ArrayList<String> messageBodyDetailsArrayList;
    ArrayList<String> messageTypeArrayList;
    ArrayList<String> messageTimeArrayList;


    Button idButtonDelete;
    CheckBox idCheckboxSelect;
    /**
     * Holds the ids captured when Delete was pressed, and the dialog's Yes handler reads this
     * field when it fires.
     */
    ArrayList<String>messageIdContainerArrayList;
    private OnFragmentInteractionListener mListener;

    public JobSeekerMessageSentFrag() {
        // Required empty public constructor
    }

    public static JobSeekerMessageSentFrag newInstance() {
        JobSeekerMessageSentFrag fragment = new JobSeekerMessageSentFrag();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_job_seeker_message_sent, container, false);
        // The hosting activity, used later by the callbacks for preferences, toasts, dialogs and
        // adapters.
        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        // If no token is stored, string concatenation turns the null into the text "Bearer null".
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer "+token;

        idButtonDelete = rootView.findViewById(R.id.idButtonDelete);
        idCheckboxSelect = rootView.findViewById(R.id.idCheckboxSelect);
        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);
        //Recycler View
        idRecyclerView = rootView.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts one load at once, and the runnable posted below starts another after the layout
        // is attached, with the spinner showing.
        goToJobSeekerMessageSent();

        swipeRefreshLayout = rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the work until the view is attached, so setRefreshing can display the
        // spinner before the request goes out.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        goToJobSeekerMessageSent();
                    }
                }
        );
        return rootView;
    }
    @Override
    public void onRefresh() {
        // A reload builds every row unselected, so the select-all box is cleared to match.
        idCheckboxSelect.setChecked(false);
        goToJobSeekerMessageSent();
    }

    public void goToJobSeekerMessageSent() {
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String firebaseAccessToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        Call<ResponseBody> call = apiInterface.jobseekerSentMessageList(Constant.definedIdentifier, "2" ,deviceId, firebaseAccessToken, loginToken, Constant.appLanguage);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // This runs first, so the spinner is turned off on every path through the try,
                    // including JSON errors raised later.
                    swipeRefreshLayout.setRefreshing(false);
                    if(response.isSuccessful()) {

                        String responseValue = response.body().string();

                        JSONObject obj = new JSONObject(responseValue);
                        // Success is decided by status_code inside the JSON body, separately from
                        // the HTTP status, and getInt throws if the key is missing, which sends
                        // control to the catch that hides the list.
                        int statusCode = obj.getInt("status_code");
                        if(statusCode == 200){

                            JSONObject getDataObj = obj.getJSONObject("data");
                            JSONArray jsonMessageJobArray = getDataObj.getJSONArray("JobseekerSendMessages");
                            // Fresh lists replace the previous ones on each load, so rows from an
                            // earlier load are never duplicated.
                            messageIdArrayList = new ArrayList<>();
                            messageTitleArrayList = new ArrayList<>();
                            messageSubjectArrayList = new ArrayList<>();
                            messageBodyShortArrayList = new ArrayList<>();
                            messageBodyDetailsArrayList = new ArrayList<>();
                            messageTypeArrayList = new ArrayList<>();
                            messageTimeArrayList = new ArrayList<>();

                            for (int i = 0; i < jsonMessageJobArray.length(); i++) {
                                JSONObject jsonMessage = jsonMessageJobArray.getJSONObject(i);

                                // Each getString throws if its key is missing, which aborts the
                                // whole load. The "to" field is what gets stored as the title.
                                String messageId = jsonMessage.getString("messageid");
                                String messageTitle = jsonMessage.getString("to");
                                String messageSubject = jsonMessage.getString("subject");
                                String messageBodyShort = jsonMessage.getString("body_short");
                                String messageBodyDetails = jsonMessage.getString("body");
                                String messageType = jsonMessage.getString("message_type");
                                String messageTime = jsonMessage.getString("time");

                                messageIdArrayList.add(messageId);
                                messageTitleArrayList.add(messageTitle);
                                messageSubjectArrayList.add(messageSubject);
                                messageBodyShortArrayList.add(messageBodyShort);
                                messageBodyDetailsArrayList.add(messageBodyDetails);
                                messageTypeArrayList.add(messageType);
                                messageTimeArrayList.add(messageTime);

                            }

                            // An empty array gives an empty, non-null list, so the recycler stays
                            // visible with no rows and the tab reads Sent(0).
                            list = getModel(false);
                            if(list != null) {
                                idRecyclerView.setVisibility(View.VISIBLE);
                                adapter = new JobSeekerMessageSentAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                //Show the sent message count in the tab title
                                LinearLayout linearLayout  = (LinearLayout) JobSeekerMessageActivity.idTabs.getChildAt(0);
                                TextView title = (TextView) linearLayout.getChildAt(1);
                                title.setText("Sent" + "("+list.size()+")");
                            }
                            else{
                                idRecyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            Utils utils = new Utils();
                            // When the body's status_code is not 200, the toast text comes from
                            // Utils.getErrorParse applied to the whole body object.
                            String errorMessage = utils.getErrorParse(obj);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    } else{
                        // For a non-2xx response the parsed error is stored and reported with a toast.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // Any exception, such as a missing key, a body that is not JSON or a failed
                    // cast of the tab view, hides the recycler without a message.
                    idRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure the spinner stops, the list is hidden and a default error
                // is stored, but no toast is shown.
                swipeRefreshLayout.setRefreshing(false);
                idRecyclerView.setVisibility(View.GONE);

                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Builds one MessageModel per index of the parallel lists, each marked with isSelect. The
     * count follows the subject list, so all seven lists must share a length, which the load loop
     * keeps by adding to every list once per message. Calling this before the first load would hit
     * a null list.
     */
    private ArrayList<MessageModel> getModel(boolean isSelect){

        ArrayList<MessageModel> list = new ArrayList<>();

        for(int i = 0; i < messageSubjectArrayList.size(); i++){
            MessageModel messageModel = new MessageModel();
            messageModel.setSelected(isSelect);
            messageModel.setMessageId(messageIdArrayList.get(i));
            messageModel.setMessageTitle(messageTitleArrayList.get(i));
            messageModel.setMessageSubject(messageSubjectArrayList.get(i));
            messageModel.setMessageBodyShort(messageBodyShortArrayList.get(i));
            messageModel.setMessageBodyDetails(messageBodyDetailsArrayList.get(i));
            messageModel.setMessageType(messageTypeArrayList.get(i));
            messageModel.setMessageTime(messageTimeArrayList.get(i));
            list.add(messageModel);
        }
        return list;
    }

    /**
     * Forwards the uri only while mListener is non-null, and onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.idButtonDelete){
            messageIdContainerArrayList = new ArrayList<>();
                // The selection is taken from the static list field of
                // JobSeekerMessageSentAdapter, keeping the id of each entry whose getSelected is
                // true.
                for (int j=0; j<JobSeekerMessageSentAdapter.list.size(); j++){
                    if(JobSeekerMessageSentAdapter.list.get(j).getSelected()){
                        messageIdContainerArrayList.add(JobSeekerMessageSentAdapter.list.get(j).getMessageId());
                    }

                }
                // With nothing selected, pressing Delete shows no dialog and no message.
                if(messageIdContainerArrayList.size() > 0){
                    new CustomDialog(context).twoButtonDialog("", "Do you want to delete ?", "Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    goToJobSeekerDeleteSentMessage(messageIdContainerArrayList);
                                }
                            }, "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                }


        }else if(view.getId() == R.id.idCheckboxSelect){
            // Before any successful load the lists are null, so the box is unchecked again and
            // nothing else changes.
            if(messageSubjectArrayList == null) {
                idCheckboxSelect.setChecked(false);
                return;
            }
            // A new adapter over freshly built models sets every row to the checkbox state, which
            // discards any per-row choices.
            if(idCheckboxSelect.isChecked()) {
                   list = getModel(true);
                   adapter = new JobSeekerMessageSentAdapter(context, list);
                   idRecyclerView.setAdapter(adapter);
            }else{
                  list = getModel(false);
                  adapter = new JobSeekerMessageSentAdapter(context, list);
                  idRecyclerView.setAdapter(adapter);
            }
        }
    }
    private void goToJobSeekerDeleteSentMessage(ArrayList<String> arrayList) {
        String deviceId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String firebaseAccessToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        // For example, ids 12 and 15 give "[12, 15]" from toString, and removing the brackets
        // leaves "12, 15", which is sent as a single argument.
        String strArray = arrayList.toString();
        String str2 = strArray.replaceAll("\\[|]|", "");
        Call<ResponseBody> call = apiInterface.jobseekerDeleteSentMessage(Constant.definedIdentifier, "2", deviceId, firebaseAccessToken, loginToken, Constant.appLanguage, str2);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseValue = response.body().string();
                        JSONObject obj = new JSONObject(responseValue);
                        int statusCode = obj.getInt("status_code");
                        // The message is read before the status check, so a body without "message"
                        // throws into the catch and shows the parse-error toast.
                        String message = obj.getString("message");
                        if (statusCode == 200) {
                            idCheckboxSelect.setChecked(false);
                            // On success the select-all box is cleared and the list is reloaded,
                            // which also refreshes the count in the tab title.
                            goToJobSeekerMessageSent();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Utils utils = new Utils();
                            String errorMessage = utils.getErrorParse(obj);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are logged and reported, and the list is not reloaded.
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure only a default error is stored, so no toast appears and the
                // list stays as it was.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
