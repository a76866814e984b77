/*
 * Loads an employer's inbox messages from the server through Retrofit and shows them in a
 * swipe-to-refresh RecyclerView. Each successful fetch parses the JSON reply into seven parallel
 * string lists, and getModel turns them into MessageModel rows for a new adapter. The select-all
 * checkbox rebuilds those rows with every row checked or unchecked. The delete button collects the
 * checked message ids and asks for confirmation. It then sends the ids as one comma-separated
 * string and reloads the inbox when the server reports success. Every request carries the stored
 * login token as a Bearer value, plus a device id and token-checker id taken from
 * FirebaseInstanceIDService.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.annotation.SuppressLint;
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
import com.torsavio.nrbjobs.adapters.EmployerMessageInboxAdapter;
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
 * Serves as its own swipe-refresh listener and its own click listener for both the delete button
 * and the select-all checkbox, so onRefresh and onClick are called by those views.
 */
public class EmployerMessageInboxFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Cleared in onDetach and checked for null in onButtonPressed before any callback.
     */
    private OnFragmentInteractionListener mListener;
    Context context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    /**
     * Authorization value sent with every request, built once per view creation from the stored
     * token.
     */
    String loginToken = null;

    RecyclerView idRecyclerView;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;

    List<MessageModel> list;
    EmployerMessageInboxAdapter adapter;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Count taken from the server's data object rather than from the length of the messages array,
     * and used only in the tab label.
     */
    String total_messages;

    /**
     * Parallel lists: index i in every list describes the same message, in server order; getModel
     * depends on them having equal lengths.
     */
    ArrayList <String> messageIdArrayList;
    ArrayList <String> messageTitleArrayList;
    ArrayList <String> messageSubjectArrayList;
    ArrayList <String> messageBodyShortArrayList;
    ArrayList <String> messageBodyDetailsArrayList;
    ArrayList <String> messageTypeArrayList;
    ArrayList <String> messageTimeArrayList;

    Button idButtonDelete;
    CheckBox idCheckboxSelect;

    /**
     * Ids of the rows checked when delete was last pressed; the dialog's Yes handler reads this
     * field when the user confirms.
     */
    ArrayList <String> messageIdContainerArrayList;

    public EmployerMessageInboxFrag() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no Bundle, so the fragment reads everything it needs from
     * preferences at view creation.
     */
    public static EmployerMessageInboxFrag newInstance() {
        EmployerMessageInboxFrag fragment = new EmployerMessageInboxFrag();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_employer_message_inbox, container, false);

        context = getActivity();

        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Preferences file name comes from a string resource; mode 0 is private mode, and a
        // missing token gives null.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor=pref.edit();
        token =pref.getString("loginToken", null);
        editor.apply();

        // For example, a stored token "abc" becomes "Bearer abc".
        loginToken = "Bearer "+token;

        idButtonDelete       = (Button)view.findViewById(R.id.idButtonDelete);
        idCheckboxSelect     = (CheckBox)view.findViewById(R.id.idCheckboxSelect);

        idButtonDelete.setOnClickListener(this);
        idCheckboxSelect.setOnClickListener(this);

        idRecyclerView =  (RecyclerView)view.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Starts a load as soon as the views exist.
        goToEmployerInboxMessages();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.idRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // post runs after the layout is attached, so the refresh spinner can be shown; the
        // runnable also issues its own fetch.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                goToEmployerInboxMessages();
            }
        });

        return view;
    }


    @Override
    public void onRefresh() {
        // Unchecks select-all before reloading, because the reload rebuilds every row as
        // unselected.
        idCheckboxSelect.setChecked(false);
        goToEmployerInboxMessages();
    }


    /**
     * Sends the inbox request asynchronously; the callback replaces the parallel lists, the
     * adapter and the tab label on success. Otherwise it shows a toast or hides the list.
     */
    public void goToEmployerInboxMessages()
    {
        FirebaseInstanceIDService firebaseInstanceIDService= new FirebaseInstanceIDService();
        String device_id=firebaseInstanceIDService.getAndroidDeviceID(context);
        String tokenChecker_string=firebaseInstanceIDService.getTokenCheckerId(context);

        Call<ResponseBody> call = apiInterface.employerInboxMessages(Constant.definedIdentifier,
                "2",device_id, tokenChecker_string,
                loginToken,Constant.appLanguage);

        call.enqueue(new Callback<ResponseBody>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try{

                    // Stops the spinner before any parsing, so it stops even if the code below
                    // throws.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()){
                        // The body stream can be read only once, so the text is kept in a local
                        // for parsing.
                        String jSonString= response.body().string();
                        JSONObject jsonObj = new JSONObject(jSonString);

                        int status_code=jsonObj.getInt("status_code");
                        // An HTTP success can still carry an error status_code in the JSON; that
                        // case goes to the else branch and shows the server's parsed error text.
                        if (status_code == 200) {


                            JSONObject mainDataObject = jsonObj.getJSONObject("data");
                            total_messages =mainDataObject.getString("total_messages");

                            JSONArray messagesArray =mainDataObject.getJSONArray("messages");

                            // Fresh lists are created on each load, so a reload replaces the old
                            // messages instead of appending to them.
                            messageIdArrayList          = new ArrayList<>();
                            messageTitleArrayList       = new ArrayList<>();
                            messageSubjectArrayList     = new ArrayList<>();
                            messageBodyShortArrayList   = new ArrayList<>();
                            messageBodyDetailsArrayList = new ArrayList<>();
                            messageTypeArrayList        = new ArrayList<>();
                            messageTimeArrayList        = new ArrayList<>();



                            for (int i=0;i<messagesArray.length();i++)
                            {
                                // getString throws on any missing key, and the catch below then
                                // hides the list.
                                JSONObject messageObject        = messagesArray.getJSONObject(i);

                                String messageId                = messageObject.getString("id");
                                String messageFrom              = messageObject.getString("message_from");
                                String messageSubject           = messageObject.getString("message_subject");
                                String messageBodyShort         = messageObject.getString("message");
                                String messageBodyDetails       = messageObject.getString("message_details");
                                String messageType              = messageObject.getString("message_type");
                                String messageTime              = messageObject.getString("created_at");

                                messageIdArrayList.add(messageId);
                                // The sender field fills the title list, which becomes each row's
                                // title.
                                messageTitleArrayList.add(messageFrom);
                                messageSubjectArrayList.add(messageSubject);
                                messageBodyShortArrayList.add(messageBodyShort);
                                messageBodyDetailsArrayList.add(messageBodyDetails);
                                messageTypeArrayList.add(messageType);
                                messageTimeArrayList.add(messageTime);
                            }


                            // Every row starts unselected after a load.
                            list = getModel(false);

                            if (list != null) {
                                idRecyclerView.setVisibility(View.VISIBLE);

                                // A new adapter is created on every load, so no row selection
                                // survives a refresh.
                                adapter = new EmployerMessageInboxAdapter(context, list);
                                idRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                // Takes the first child of the first child of
                                // EmployerMessageActivity.idTabs as the tab's TextView. For
                                // example, total_messages "7" gives "Inbox(7)".
                                LinearLayout tabStrip = ((LinearLayout)EmployerMessageActivity.idTabs.getChildAt(0));
                                TextView tabTextView= (TextView)tabStrip.getChildAt(0);
                                tabTextView.setText("Inbox("+total_messages+")");

                            }else{
                                idRecyclerView.setVisibility(View.GONE);
                            }


                        }
                        else {

                            Utils utils = new Utils();
                            String errorParse=utils.getErrorParse(jsonObj);
                            Toast.makeText(context, errorParse, Toast.LENGTH_LONG).show();
                        }


                    }
                    else{
                        // A non-2xx response is parsed into apiError and reported with a toast.
                        apiError = com.torsavio.nrbjobs.network.RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
                    }

                }
                catch (Exception e){
                    // Any exception here, such as a missing JSON key or an unreadable body, hides
                    // the list without showing a toast.
                    e.printStackTrace();
                    idRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure the spinner stops and the list is hidden. The default error
                // object is built, but no toast is shown.
                swipeRefreshLayout.setRefreshing(false);

                idRecyclerView.setVisibility(View.GONE);
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();

            }
        });

    }


    /**
     * Builds one MessageModel per index, with selection set to isSelect. For example, three loaded
     * messages with isSelect true give three rows, all checked. The subject list's size sets the
     * row count.
     */
    private ArrayList<MessageModel> getModel(boolean isSelect){
        ArrayList<MessageModel> list = new ArrayList<>();
        // Nothing loaded yet
        if (messageSubjectArrayList == null) {
            return list;
        }
        for(int i = 0; i< messageSubjectArrayList.size(); i++){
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
        // Delete: gathers the checked ids and asks for confirmation only if at least one row is
        // checked.
        if (view.getId() == R.id.idButtonDelete) {

            messageIdContainerArrayList=new ArrayList<>();
            // Selection is read from the static list on the adapter class, not from this
            // fragment's list field.
            for (int i=0;i<EmployerMessageInboxAdapter.list.size();i++)
            {
                if (EmployerMessageInboxAdapter.list.get(i).getSelected())
                {
                    messageIdContainerArrayList.add(EmployerMessageInboxAdapter.list.get(i).getMessageId());
                }
            }

            // With nothing checked, no dialog appears and no request is sent.
            if (messageIdContainerArrayList.size() > 0) {
                new CustomDialog(context)
                        .twoButtonDialog("", "Do you want to delete ?", "Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Sends the ids captured when delete was pressed.
                                goToEmployerRemoveAdminMessages(messageIdContainerArrayList);
                            }
                        }, "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
            }

        } else if (view.getId() == R.id.idCheckboxSelect)
        {
            // Select-all rebuilds every row from the parallel lists with the checkbox's state and
            // swaps in a new adapter, so any checks made on single rows are replaced.
            if(idCheckboxSelect.isChecked()){
                list = getModel(true);

                adapter = new EmployerMessageInboxAdapter(context, list);
                idRecyclerView.setAdapter(adapter);

            }
            else {
                list = getModel(false);

                adapter = new EmployerMessageInboxAdapter(context, list);
                idRecyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Sends a delete request for the given message ids. On status 200 it reloads the inbox, shows
     * the server's message and unchecks select-all; otherwise it shows an error toast.
     */
    private void goToEmployerRemoveAdminMessages(ArrayList <String> messageIdContainerArrayList) {


        FirebaseInstanceIDService firebaseInstanceIDService= new FirebaseInstanceIDService();
        String device_id=firebaseInstanceIDService.getAndroidDeviceID(context);
        String tokenChecker_string=firebaseInstanceIDService.getTokenCheckerId(context);

        // ArrayList.toString gives "[12, 15]" for ids 12 and 15; removing the brackets leaves "12,
        // 15", which is sent as the id list.
        String extracted = messageIdContainerArrayList.toString().replaceAll("\\[|]|", "");


        Call<ResponseBody> call = apiInterface.employerRemoveAdminMessages(Constant.definedIdentifier,
                "2",device_id,
                tokenChecker_string, loginToken,Constant.appLanguage,extracted);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try{

                    if (response.isSuccessful()){
                        String jSonString= response.body().string();
                        JSONObject jsonObj = new JSONObject(jSonString);

                        int status_code=jsonObj.getInt("status_code");
                        // Read before the status check, so a reply without "message" throws and
                        // shows the parse-error toast, even when the status is 200.
                        String message=jsonObj.getString("message");
                        if (status_code == 200) {

                            // Reloads so the deleted rows drop out. The reload's callback runs
                            // later, after the toast and the checkbox reset.
                            goToEmployerInboxMessages();
                            Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                            idCheckboxSelect.setChecked(false);

                        } else {
                            Utils utils = new Utils();
                            String errorParse=utils.getErrorParse(jsonObj);
                            Toast.makeText(context, errorParse, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        apiError = com.torsavio.nrbjobs.network.RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    // Unlike the inbox load, a parse failure here is reported to the user.
                    Toast.makeText(context, context.getResources().getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure leaves the list and checkbox as they were and shows no toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });

    }


    /**
     * Forwards the uri to the host's listener, and does nothing while no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so no callback reaches an activity the fragment is no longer attached
        // to.
        mListener = null;
    }

    /**
     * Callback a host can implement to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
