/*
 * Shows a list of cover letter titles, each row with an edit and a delete button. Edit opens
 * JobSeekerUntitleDocActivity with the row's id, title and text in the extras. Delete first asks
 * for confirmation through a two-button CustomDialog. It then sends a Retrofit delete request that
 * carries a bearer token read from shared preferences. On a "200" status code it removes the
 * matching entry from the list passed in by the caller and notifies the adapter. The API client
 * and the token are set during binding, so both always exist before any delete button can be
 * tapped.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeekersCoverLetterModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerUntitleDocActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekersCoverLetterAdepter extends RecyclerView.Adapter<JobSeekersCoverLetterAdepter.ViewHolder>{

    JobSeekersCoverLetterAdepter jobSeekersCoverLetterAdepter;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout pullToRefresh,swipeRefreshLayout;

    private Context context;

    private List<JobSeekersCoverLetterModel> coverLetterModels;
    /**
     * Raw login token read from preferences on each bind, and the bearer header value built from
     * it in loginToken.
     */
    String token=null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String loginToken;
    private ProgressDialog progressDialog;
    //Constructor
    public JobSeekersCoverLetterAdepter(Context context, List<JobSeekersCoverLetterModel> coverLetterModels) {
        this.context = context;
        this.coverLetterModels = coverLetterModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cover_letter_activity,parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Rebuilt on every bind, and callDeleteCoverLatter uses whichever instance was created
        // last.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Preferences come from the Facebook SDK's application context, with a file name taken
        // from a string resource.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        token=pref.getString("loginToken", null);

        editor.apply();
        // Stored in a field rather than a local because the asynchronous delete request reads it
        // later.
        loginToken="Bearer "+token;
        final JobSeekersCoverLetterModel model = coverLetterModels.get(position);

        holder.idTxtCoverLatterTitle.setText(model.getTitle());

        holder.idCoverLetterEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras carry the row's current id, title and text, plus "isAdd" set to "1",
                // so the opened activity receives this entry's values.
                Bundle bundle = new Bundle();
                bundle.putString("isAdd", "1");
                bundle.putInt("id",model.getId());
                bundle.putString("title", model.getTitle());
                bundle.putString("coverletter", model.getCoverletter());

                Intent intent = new Intent(context, JobSeekerUntitleDocActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.idCoverLetterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "Yes" triggers the server call, and "No" just cancels the dialog.
                new CustomDialog(context).twoButtonDialog("Message", "Do You Want to Delete?", "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the adapter position captured when this row was bound. The
                        // entry to remove is later found again by its id.
                        callDeleteCoverLatter(model.getId(), position);
                    }
                }, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, which callDeleteCoverLatter shrinks on success.
        return coverLetterModels.size();
    }

    /**
     * Holds the title text and the edit and delete image views from row_cover_letter_activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTxtCoverLatterTitle;
        ImageView idCoverLetterDelete,idCoverLetterEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTxtCoverLatterTitle=itemView.findViewById(R.id.idTxtCoverLatterTitle);
            idCoverLetterDelete=itemView.findViewById(R.id.idCoverLetterDelete);
            idCoverLetterEdit=itemView.findViewById(R.id.idCoverLetterEdit);
        }
    }


    /**
     * Deletes cover letter id on the server, then drops the entry with that id from the list. A non-200
     * status, an HTTP error or a network failure leaves the list unchanged. Errors are only stored
     * in apiError and logged, and the user sees no message.
     */
    private void  callDeleteCoverLatter(final int id, final int index){
        Log.d("API", "API Calling Started: ");

        // The device id and the Firebase token from FirebaseInstanceIDService go with the request
        // alongside the login header.
        String android_device_id= new FirebaseInstanceIDService().getAndroidDeviceID(context);

        System.out.println("android_device_id :" + android_device_id);
        String device_token= new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :"+device_token);

        // The arguments are passed in the order the interface declares: identifier constant,
        // literal "2", device id, device token, bearer header, app language, then the cover letter
        // id.
        Call<ResponseBody> call = apiInterface.deleteCoverLetter(Constant.definedIdentifier,"2",android_device_id,device_token,loginToken,Constant.appLanguage,id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The HTTP status alone is not enough: the JSON "status_code" field must
                        // equal the string "200" before anything is removed. A missing field
                        // throws and ends up in the catch below.
                        String strResponse = response.body().string();
                        JSONObject jsonResponse = new JSONObject(strResponse);
                        String status = jsonResponse.getString("status_code");
                        if (status.equals("200")) {
                            Toast.makeText(context, "successful", Toast.LENGTH_LONG).show();

                            // Searches by id rather than trusting the captured index, because
                            // earlier deletions shift positions. For example, with ids [5,7,9],
                            // deleting 5 and then 9 leaves 9 at index 1 although its row captured
                            // index 2. Only the first match is removed.
                            for (int i = 0; i < coverLetterModels.size(); i++) {
                                if (coverLetterModels.get(i).getId() == id) {
                                    coverLetterModels.remove(i);
                                    notifyItemRemoved(i);
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Log.d("TAG", "Unsuccessful");
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();

                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures replace apiError with a default error. Nothing is shown to the
                // user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");

                call.cancel();
            }
        });
    }



    /**
     * The id is just the position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every position gets its own view type, and RecyclerView reuses a holder only within the same
     * type, so rows at different positions never share a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
