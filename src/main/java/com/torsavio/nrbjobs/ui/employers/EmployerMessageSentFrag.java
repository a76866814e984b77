/*
 * Shows the employer's sent messages in a list, lets the user pick some and delete them on the
 * server, then reloads the list. onCreateView reads the login token and wires the views, then
 * goToEmployerSendMessages fetches the messages. Its callback parses the JSON into seven parallel
 * lists, getModel turns them into MessageModel rows for a new adapter, and the second tab's label
 * gets the count. Pull-to-refresh and the select-all checkbox rebuild rows from those same lists.
 * The delete button gathers the selected ids from the adapter's static list, asks for
 * confirmation, and goToEmployerRemoveSentMessage sends them and reloads on success.
 */
package com.torsavio.nrbjobs.ui.employers;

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
import com.torsavio.nrbjobs.adapters.EmployerMessageSentAdapter;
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
 * The fragment is its own refresh listener and its own click listener for both the delete button
 * and the select-all checkbox, so onClick tells them apart by view id.
 */
public class EmployerMessageSentFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Context context;
    String token = null;
    String loginToken = null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    RecyclerView idRecyclerView;
    EmployerMessageSentAdapter adapter;
    List<MessageModel> list;

    SwipeRefreshLayout swipeRefreshLayout;
    Button idButtonDelete;
    CheckBox idCheckboxSelect;

    /**
     * Parallel lists where index i in each belongs to the same message; every successful load
     * replaces all seven with new instances.
     */
    ArrayList<String> messageIdArrayList, messageTitleArrayList, messageSubjectArrayList, messageBodyDetailsArrayList, messageBodyShortArrayList, messageTypeArrayList, messageTimeArrayList;
    /**
     * Ids chosen for deletion, rebuilt on each delete press and read later by the dialog's Yes
     * handler.
     */
    ArrayList<String> messageIdContainerArrayList;

    private OnFragmentInteractionListener mListener;

    public EmployerMessageSentFrag() {
        // Required empty public constructor
    }

    public static EmployerMessageSentFrag newInstance() {
        EmployerMessageSentFrag fragment = new EmployerMessageSentFrag();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_employer_message_sent, container, false);

        // The host activity serves as context for the network callbacks, toasts and adapters, so
        // it must be set before any load starts.
        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // Every request sends this header value; with no stored token it reads "Bearer null".
        loginToken = "Bearer " + token;

        //init view
        idButtonDelete = rootView.findViewById(R.id.idButtonDelete);
        idCheckboxSelect = rootView.findViewById(R.id.idCheckboxSelect);

        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);

        //show recyclerView
        idRecyclerView = rootView.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        idRecyclerView.setLayoutManager(layoutManager);
        goToEmployerSendMessages();

        swipeRefreshLayout = rootView.findViewById(R.id.idRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The posted runnable runs once the view is attached, so the refresh spinner can be shown
        // while this second load is in flight; the load's callback turns the spinner off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToEmployerSendMessages();
            }
        });

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Clearing select-all first keeps the checkbox in step with the reloaded rows, which
        // getModel builds unselected.
        idCheckboxSelect.setChecked(false);
        goToEmployerSendMessages();
    }

    public void goToEmployerSendMessages() {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String userType = "2";

        // Retrofit on Android delivers these callbacks on the main thread, so they may touch views
        // directly.
        Call<ResponseBody> call = apiInterface.employerSendMessages(Constant.definedIdentifier, userType, androidId, checkerToken, loginToken, Constant.appLanguage);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // The spinner is stopped before parsing so it also stops when parsing throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {

                        //Reading Json String from the response
                        String resp = response.body().string();
                        JSONObject jObject = new JSONObject(resp);
                        // An HTTP success can still carry an error; the JSON status_code decides,
                        // and a missing key throws into the catch, which hides the list.
                        int statusCode = jObject.getInt("status_code");

                        if (statusCode == 200) {

                            JSONObject jsonData = jObject.getJSONObject("data");
                            JSONArray jsonArray = jsonData.getJSONArray("messages");

                            // New lists keep a reload from appending to the previous results.
                            messageIdArrayList = new ArrayList<>();
                            messageTitleArrayList = new ArrayList<>();
                            messageSubjectArrayList = new ArrayList<>();
                            messageBodyShortArrayList = new ArrayList<>();
                            messageBodyDetailsArrayList = new ArrayList<>();
                            messageTypeArrayList = new ArrayList<>();
                            messageTimeArrayList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject messageSendObj = jsonArray.getJSONObject(i);

                                // A missing key in any message throws, the catch hides the list,
                                // and these fields keep only the messages read before it.
                                String id = messageSendObj.getString("id");
                                // The receiver's name is stored as the row title.
                                String messageTitle = messageSendObj.getString("receiver");
                                String messageSubject = messageSendObj.getString("message_subject");
                                String messageBodyShort = messageSendObj.getString("message");
                                String messageBodyDetails = messageSendObj.getString("message_details");
                                String messageType = messageSendObj.getString("message_type");
                                String messageTime = messageSendObj.getString("created_at");

                                messageIdArrayList.add(id);
                                messageTitleArrayList.add(messageTitle);
                                messageSubjectArrayList.add(messageSubject);
                                messageBodyShortArrayList.add(messageBodyShort);
                                messageBodyDetailsArrayList.add(messageBodyDetails);
                                messageTypeArrayList.add(messageType);
                                messageTimeArrayList.add(messageTime);
                            }

                            // Rows start unselected; the select-all checkbox rebuilds them
                            // selected from these same lists.
                            list = getModel(false);
                            if (list != null) {
                                idRecyclerView.setVisibility(View.VISIBLE);

                                // A new adapter is made on each load rather than updating the old
                                // one.
                                adapter = new EmployerMessageSentAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                //load message count
                                LinearLayout tabStrip = (LinearLayout) EmployerMessageActivity.idTabs.getChildAt(0);
                                TextView tabTextView = (TextView) tabStrip.getChildAt(1);
                                tabTextView.setText("Sent(" + list.size() + ")");

                            } else {
                                idRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            // For a non-200 status_code the server's error text, extracted by
                            // Utils, is shown to the user.
                            String msg = Utils.getErrorParse(jObject);
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-2xx HTTP replies show a generic server error; the parsed error
                        // object is stored but not displayed here.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    idRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // On network failure the list is hidden and no toast is shown.
                idRecyclerView.setVisibility(View.GONE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }

        });

    }

    /**
     * Builds one model per message, all with the same selection state. It relies on the seven
     * lists being filled by a successful load, and returns no rows before one. Index i matches across them because each loop pass
     * appends to every list once.
     */
    private ArrayList<MessageModel> getModel(boolean isSelect) {
        ArrayList<MessageModel> list = new ArrayList<>();
        if (messageSubjectArrayList == null) {
            return list;
        }
        for (int i = 0; i < messageSubjectArrayList.size(); i++) {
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
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.idButtonDelete) {

            messageIdContainerArrayList = new ArrayList<>();
            // Selection lives in the adapter class's static list, so rows ticked one by one are
            // read from there rather than from this fragment's list.
            for (int i = 0; i < EmployerMessageSentAdapter.list.size(); i++) {
                if (EmployerMessageSentAdapter.list.get(i).getSelected()) {
                    messageIdContainerArrayList.add(EmployerMessageSentAdapter.list.get(i).getMessageId());
                }
            }
            // With nothing selected the press does nothing and no dialog opens.
            if (messageIdContainerArrayList.size() > 0) {

                new CustomDialog(context).twoButtonDialog("", "Do you want to delete ?", "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToEmployerRemoveSentMessage(messageIdContainerArrayList);
                    }
                }, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

            }

        } else if (view.getId() == R.id.idCheckboxSelect) {

            // Either branch rebuilds every row with the same flag from the stored lists, so any
            // rows ticked one by one before this are discarded.
            if (idCheckboxSelect.isChecked()) {
                list = getModel(true);
                adapter = new EmployerMessageSentAdapter(context, list);
                idRecyclerView.setAdapter(adapter);
            } else {
                list = getModel(false);
                adapter = new EmployerMessageSentAdapter(context, list);
                idRecyclerView.setAdapter(adapter);
            }
        }
    }

    private void goToEmployerRemoveSentMessage(ArrayList<String> messageIdContainerArrayList) {
        String androidId = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String checkerToken = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String userType = "2";

        // List.toString gives "[12, 15]"; removing the brackets sends "12, 15" as the
        // comma-separated id string.
        String replaceWith = messageIdContainerArrayList.toString().replaceAll("\\[|]|", "");

        Call<ResponseBody> call = apiInterface.employerRemoveSentMessage(Constant.definedIdentifier, userType, androidId, checkerToken, loginToken, Constant.appLanguage, replaceWith);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {

                        //Reading Json String from the response
                        String resp = response.body().string();
                        JSONObject jObject = new JSONObject(resp);
                        int statusCode = jObject.getInt("status_code");
                        String statusMsg = jObject.getString("message");

                        // The reload runs asynchronously, so the toast appears before the
                        // refreshed list does, and select-all is cleared to match the new
                        // unselected rows.
                        if (statusCode == 200) {
                            goToEmployerSendMessages();
                            Toast.makeText(context, statusMsg, Toast.LENGTH_SHORT).show();
                            idCheckboxSelect.setChecked(false);
                        } else {
                            String msg = Utils.getErrorParse(jObject);
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure or missing key in the reply shows a parse-error toast, and
                    // the list is left as it was.
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure shows nothing to the user and leaves the list unchanged.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }

        });
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
