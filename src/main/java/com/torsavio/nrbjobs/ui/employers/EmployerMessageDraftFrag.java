/*
 * Lists the employer's draft messages and deletes the selected ones on the server.
 * goToEmployerDraftMessages fetches the drafts and stores each JSON field in its own parallel
 * list. getModel zips those lists into models for a new adapter, and the fetch also relabels the
 * Draft tab through the host activity's static tab strip. The delete button gathers the ids of
 * selected rows from the adapter's static list, asks for confirmation, sends the ids as one
 * comma-separated string, and reloads the drafts on success. The select-all checkbox works only
 * after a successful fetch has filled the lists.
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
import com.torsavio.nrbjobs.adapters.EmployerMessageDraftAdapter;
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

public class EmployerMessageDraftFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Context context;

    private OnFragmentInteractionListener mListener;
    RecyclerView idRecyclerView;
    List<MessageModel> list;
    EmployerMessageDraftAdapter adapter;
    Button idButtonDelete;
    CheckBox idCheckboxSelect;

    SwipeRefreshLayout swipeRefreshLayout;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    /**
     * The seven message lists are parallel, so index i in each refers to the same draft.
     * messageIdContainerArrayList separately holds the ids picked for deletion.
     */
    ArrayList<String> messageIdArrayList, messageIdContainerArrayList,
            messageTitleArrayList, messageSubjectArrayList, messageBodyShortArrayList, messageBodyDetailsArrayList, messageTypeArrayList, messageTimeArrayList;

    public static EmployerMessageDraftFrag newInstance() {
        return new EmployerMessageDraftFrag();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_employer_message_draft, container, false);

        // The host activity serves as context for preferences, adapters and toasts in the async
        // callbacks.
        context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        //preferences
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        // With no stored token, this becomes the literal string "Bearer null".
        loginToken = "Bearer "+token;

        /*PROPERTIES*/
        idButtonDelete = (Button) view.findViewById(R.id.idButtonDelete);
        idCheckboxSelect = (CheckBox) view.findViewById(R.id.idCheckboxSelect);


        // Both views share one listener, and onClick tells them apart by view id.
        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);

        /*RECYCLERVIEW*/
        idRecyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));



        //call employerDraftMessages
        goToEmployerDraftMessages();

        //swipe refresh
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.idRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The posted runnable runs after the view is attached. It shows the refresh spinner and
        // sends a second fetch besides the one above, and whichever reply arrives last decides the
        // lists and adapter shown.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        // Fetching data from server
                                        swipeRefreshLayout.setRefreshing(true);
                                        goToEmployerDraftMessages();
                                    }
                                }
        );

        return view;
    }

    @Override
    public void onRefresh() {
        // Reloaded rows come back unselected from getModel(false), so the select-all box is
        // cleared to match.
        idCheckboxSelect.setChecked(false);
        goToEmployerDraftMessages();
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

    public void goToEmployerDraftMessages(){

        final String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String companyUniqueId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        String responseLanguage = Constant.appLanguage;
        final Call<ResponseBody> call = apiInterface.employerDraftMessages(
                Constant.definedIdentifier
                , "2"
                , androidDeviceID
                , companyUniqueId
                , loginToken
                , responseLanguage);
        call.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
            {
                try{
                    // The spinner stops on every reply, including those that later fail to parse.
                    swipeRefreshLayout.setRefreshing(false);
                    if(response.isSuccessful()) {

                        String strResponse = response.body().string();

                        JSONObject responseObject = new JSONObject(strResponse);
                        // The body carries its own status_code, checked apart from the HTTP
                        // result. For example, HTTP 200 with status_code 401 shows the error text
                        // from Utils.getErrorParse.
                        int status_code = responseObject.getInt("status_code");

                        if (status_code==200)
                        {
                            JSONObject data = responseObject.getJSONObject("data");
                            JSONArray items = data.getJSONArray("messages");

                            // The lists are recreated on each fetch, so a reload replaces the
                            // drafts instead of appending to them.
                            messageIdArrayList = new ArrayList<String>();
                            messageTitleArrayList = new ArrayList<String>();
                            messageSubjectArrayList = new ArrayList<String>();
                            messageBodyShortArrayList = new ArrayList<String>();
                            messageBodyDetailsArrayList = new ArrayList<String>();
                            messageTypeArrayList = new ArrayList<String>();
                            messageTimeArrayList = new ArrayList<String>();

                            for (int i=0; i < items.length(); i++)
                            {
                                JSONObject item = items.getJSONObject(i);

                                // All seven keys are required, and "receiver" is stored as the
                                // title. A missing key throws partway through, leaving the lists
                                // partly filled, and the catch below hides the list.
                                String messageId = item.getString("id");
                                String messageTitle = item.getString("receiver");
                                String messageSubject = item.getString("message_subject");
                                String messageBodyShort = item.getString("message");
                                String messageBodyDetails = item.getString("message_details");
                                String messageType = item.getString("message_type");
                                String messageTime = item.getString("created_at");


                                messageIdArrayList.add(messageId);
                                messageTitleArrayList.add(messageTitle);
                                messageSubjectArrayList.add(messageSubject);
                                messageBodyShortArrayList.add(messageBodyShort);
                                messageBodyDetailsArrayList.add(messageBodyDetails);
                                messageTypeArrayList.add(messageType);
                                messageTimeArrayList.add(messageTime);
                            }

                            // With an empty "messages" array, getModel returns an empty list, the
                            // adapter has no rows and the tab reads "Draft(0)".
                            list = getModel(false);

                            if(list !=null) {
                                idRecyclerView.setVisibility(View.VISIBLE);
                                adapter = new EmployerMessageDraftAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                //tab change number
                                LinearLayout tabStrip = (LinearLayout)EmployerMessageActivity.idTabs.getChildAt(0);
                                TextView tabTextSetter = (TextView)tabStrip.getChildAt(2);
                                // For example, three drafts give the label "Draft(3)".
                                tabTextSetter.setText("Draft("+list.size()+")");
                            }
                            else {
                                idRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            // error case
                            Utils utils = new Utils();
                            String errorParse = utils.getErrorParse(responseObject);
                            Toast.makeText(context, errorParse, Toast.LENGTH_LONG).show();
                        }

                    }else{
                        apiError = RetrofitErrorUtils.parseError(response);
                        // A non-2xx HTTP reply shows only the generic server-error string,
                        // whatever the error body says.
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    // Any exception in this callback, including parsing errors and a null tab
                    // strip, hides the list.
                    idRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
            {
                swipeRefreshLayout.setRefreshing(false);
                idRecyclerView.setVisibility(View.GONE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    private ArrayList<MessageModel> getModel(boolean isSelected)
    {
        // The local list shadows the field; callers assign the result themselves.
        ArrayList<MessageModel> list = new ArrayList<>();
        // Loop length comes from the subject list. All seven lists are filled in the same
        // iteration, so they share a size: with 3 drafts, i runs 0 to 2 over each list.
        for (int i = 0; i< messageSubjectArrayList.size(); i++)
        {
            MessageModel model = new MessageModel();

            model.setSelected(isSelected);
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
        if (view.getId() == R.id.idButtonDelete)
        {
            messageIdContainerArrayList = new ArrayList<String>();
            // Selection is read from the adapter's static list, which reflects the row checkboxes,
            // not from this fragment's list field.
            for (int i = 0; i<EmployerMessageDraftAdapter.list.size(); i++)
            {
                if (EmployerMessageDraftAdapter.list.get(i).getSelected() == true)
                {
                    messageIdContainerArrayList.add(EmployerMessageDraftAdapter.list.get(i).getMessageId());
                }
            }

            // If nothing is selected, no dialog appears and nothing is sent.
            if (messageIdContainerArrayList.size() > 0)
            {
                String alertTitle="";
                String alertText = "Do you want to delete ?";

                CustomDialog customDialog = new CustomDialog(context);
                customDialog.twoButtonDialog(
                        alertTitle
                        ,alertText
                        , "Yes"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                goToEmployerRemoveDraftMessage(messageIdContainerArrayList);
                            }
                        }

                        , "No"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }
                );

            }
        }
        else if (view.getId() == R.id.idCheckboxSelect && messageSubjectArrayList != null)
        {
            // messageSubjectArrayList stays null until a fetch succeeds, so before then the outer
            // condition makes checkbox clicks do nothing.
            if (idCheckboxSelect.isChecked())
            {
                // A new adapter is built with every row selected (or, in the else branch,
                // cleared). Selections made on single rows are replaced.
                list =getModel(true);
                adapter=new EmployerMessageDraftAdapter(context,list);
                idRecyclerView.setAdapter(adapter);
            }
            else {
                list =getModel(false);
                adapter=new EmployerMessageDraftAdapter(context,list);
                idRecyclerView.setAdapter(adapter);
            }
        }
    }

    private void goToEmployerRemoveDraftMessage(ArrayList<String> messageIdContainerArrayList) {
        final String androidDeviceID = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        final String companyUniqueId = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // For ids 12 and 15, toString gives "[12, 15]", and removing the brackets gives "12, 15",
        // with the space after each comma kept.
        String value = messageIdContainerArrayList.toString().replaceAll("\\[|]|","");

        String responseLanguage = Constant.appLanguage;
        final Call<ResponseBody> call = apiInterface.employerRemoveDraftMessage(
                Constant.definedIdentifier
                , "2"
                , androidDeviceID
                , companyUniqueId
                , loginToken
                , responseLanguage
                , value);

        call.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
            {
                try{
                    if(response.isSuccessful()) {

                        String strResponse = response.body().string();

                        JSONObject responseObject = new JSONObject(strResponse);
                        int status_code = responseObject.getInt("status_code");
                        String message = responseObject.getString("message");

                        if (status_code==200)
                        {
                            // On success the drafts are fetched again, so the deleted rows
                            // disappear and the tab count updates when that reply arrives.
                            goToEmployerDraftMessages();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            idCheckboxSelect.setChecked(false);
                        }
                        else {
                            // error case
                            Utils utils = new Utils();
                            String errorParse = utils.getErrorParse(responseObject);
                            Toast.makeText(context, errorParse, Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    // Any exception while reading this reply shows the generic parse-error string.
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
            {
                // A failed delete request shows no toast and leaves the list and selections as
                // they were.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

    /**
     * Callback for passing interactions from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The Uri argument is whatever onButtonPressed is given; it is passed on only while
         * mListener is non-null.
         */
        void onFragmentInteraction(Uri uri);
    }
}
