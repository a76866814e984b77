/*
 * Fills a RecyclerView with an employer's job-seeker applications, showing each
 * EmpJobSeekApplicationModel's image, name, designation, institution, salary, experience, age and
 * status. Binding a row reads the saved login token into a bearer string and sets up two actions
 * on that row. Tapping the name area first posts a resume-viewed update to the server and then
 * opens the resume screen. Choosing a status from the row's popup menu passes ids and a status
 * word back to the MethodCaller host, which does the status change itself. The Retrofit interface
 * and the bearer token live in fields that are set during binding, so the resume-viewed call
 * relies on onBindViewHolder having run first.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpJobSeekApplicationModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.MyNRBJobSeekerEmpResumeActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpJobSeekApplicationAdapter extends RecyclerView.Adapter<EmpJobSeekApplicationAdapter.ViewHolder>{
    private Context context;
    private List<EmpJobSeekApplicationModel> list;
    /**
     * Host callback that carries out status changes picked from a row's popup menu; the adapter
     * only supplies the ids and the status word.
     */
    private MethodCaller methodCaller;

    /**
     * Rebuilt on every bind and read later by updateJobSeekerResumViewedByEmp, so that call needs
     * at least one bind to have happened first.
     */
    RetrofitAPIInterface apiInterface;
    /**
     * Holds the last error from the resume-viewed call, set on a non-2xx response or on a network
     * failure.
     */
    RetrofitAPIError apiError;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    /**
     * The stored token with a "Bearer " prefix, sent with the resume-viewed request; when no token
     * is saved it becomes "Bearer null".
     */
    String loginToken = null;

    /**
     * Implemented by the host screen, which receives the job id, the job-seeker id and one of
     * "shortlist", "interview", "final" or "rejected" from the row menu.
     */
    public interface MethodCaller {
        void goToEmployerChangeJobSeekerStatus(String jobId, String jobseekerId, String status);
    }

    /**
     * Keeps the given list by reference, so binding and getItemCount see whatever the caller later
     * puts in it.
     */
    public EmpJobSeekApplicationAdapter(Context context, List<EmpJobSeekApplicationModel> list, MethodCaller methodCaller) {
        this.context = context;
        this.list = list;
        this.methodCaller = methodCaller;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_item_emp_job_seek_application,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {

        // Creates the API interface on each bind so that it exists when the name area is tapped.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is Context.MODE_PRIVATE; the token comes from the preference file named by the
        // appPeference string.
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0); // 0 - for private mode
        editor = pref.edit();
        // Null when no login token has been saved.
        token = pref.getString("loginToken",null);
        editor.apply();
        loginToken = "Bearer " + token;

        final EmpJobSeekApplicationModel model = list.get(position);

        // Copied into final locals so the menu listener below can still use them after this method
        // returns.
        final String job_id = model.getCustomerJobId();
        final String jobseeker_id = model.getCustomerJobSeekerId();

        try{
            // Loads the image at 50x50 and shows the default logo until it arrives; if setting up
            // the request throws, the default logo is loaded instead.
            Picasso.get().load(model.getCustomerImage())
                    .placeholder(R.drawable.nj_default_logo)
                    .resize(50, 50)
                    .into(viewHolder.idImageCustomer);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.get().load(R.drawable.nj_default_logo)
                    .into(viewHolder.idImageCustomer);
        }

        // Each text view shows the model's string as given, with no formatting or units added.
        viewHolder.idFullName.setText(model.getCustomerFullName());
        viewHolder.idDegreeName.setText(model.getCustomerDesignation());
        viewHolder.idInstituteName.setText(model.getCustomerInstitutionName());
        viewHolder.idExpectedSalary.setText(model.getCustomerExpectedSalary());
        viewHolder.idExperience.setText(model.getCustomerExperience());
        viewHolder.idAge.setText(model.getCustomerAge());
        viewHolder.idStatus.setText(model.getCustomerStatus());

        Log.d("TAG","job_id" + model.getCustomerJobId());

        // The name block opens the resume screen; the server is notified first, but that call is
        // asynchronous, so the screen opens without waiting for the reply.
        viewHolder.idFullNameRtdLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateJobSeekerResumViewedByEmp(model.getCustomerJobId(),model.getCustomerJobSeekerId());

                Intent intent = new Intent(context, MyNRBJobSeekerEmpResumeActivity.class);
                // The extra keyed "job_id" holds the job-seeker id, not the job id.
                intent.putExtra("job_id", model.getCustomerJobSeekerId());
                intent.putExtra("position_designation", model.getCustomerDesignation());
                // Passing startActivities a one-element array launches only this intent.
                context.startActivities(new Intent[]{intent});

            }
        });

        viewHolder.idMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Wraps the context in popupMenuStyle so the popup takes that style.
                ContextThemeWrapper ctw = new ContextThemeWrapper(context,R.style.popupMenuStyle);

                PopupMenu popupMenu = new PopupMenu(ctw , viewHolder.idMenuImage);
                popupMenu.inflate(R.menu.option_menu_emp_job_seek_application);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Each item maps to a fixed status word, and ids not listed here do
                        // nothing; for example, tapping idFinalList sends (job_id, jobseeker_id,
                        // "final").
                        switch (menuItem.getItemId()){
                            case R.id.idShortList:
                                methodCaller.goToEmployerChangeJobSeekerStatus(job_id, jobseeker_id, "shortlist");
                                break;
                            case R.id.idInterviewList:
                                methodCaller.goToEmployerChangeJobSeekerStatus(job_id, jobseeker_id, "interview");
                                break;
                            case R.id.idFinalList:
                                methodCaller.goToEmployerChangeJobSeekerStatus(job_id, jobseeker_id, "final");
                                break;
                            case R.id.idRejectList:
                                methodCaller.goToEmployerChangeJobSeekerStatus(job_id, jobseeker_id, "rejected");
                                break;
                        }
                        // Returning false reports the click as not handled by this listener.
                        return false;
                    }
                });

                popupMenu.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so binding only sets values on
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView idImageCustomer, idMenuImage;

        TextView idFullName, idDegreeName, idInstituteName, idExpectedSalary, idExperience,
                idAge, idStatus;

        LinearLayout idFullNameRtdLn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idImageCustomer = itemView.findViewById(R.id.idImageCustomer);
            idFullName = itemView.findViewById(R.id.idFullName);
            idDegreeName = itemView.findViewById(R.id.idDegreeName);
            idInstituteName = itemView.findViewById(R.id.idInstituteName);
            idExpectedSalary = itemView.findViewById(R.id.idExpectedSalary);
            idExperience = itemView.findViewById(R.id.idExperience);
            idAge = itemView.findViewById(R.id.idAge);
            idFullNameRtdLn = itemView.findViewById(R.id.idFullNameRtdLn);
            idMenuImage = itemView.findViewById(R.id.idMenuImage);
            idStatus = itemView.findViewById(R.id.idStatus);

        }
    }

    /**
     * Tells the server that the employer opened this applicant's resume. The request carries the
     * app identifier, a fixed "2", the device id and token checker from FirebaseInstanceIDService,
     * the bearer token and the app language, followed by the job and job-seeker ids.
     */
    private void updateJobSeekerResumViewedByEmp(String job_id, String jobseeker_id){

        FirebaseInstanceIDService firebaseInstanceIDService = new FirebaseInstanceIDService();
        String android_device = firebaseInstanceIDService.getAndroidDeviceID(context);
        String token_checker = firebaseInstanceIDService.getTokenCheckerId(context);

        Call<ResponseBody> updateJobSeekerViewedStatusResponseCall = apiInterface.employerResumeViewed(
                Constant.definedIdentifier,
                "2",
                android_device,
                token_checker,
                loginToken,
                Constant.appLanguage,
                job_id,
                jobseeker_id
        );

        // enqueue runs the request off the main thread, and Retrofit on Android delivers its
        // callbacks on the main thread, so the Toast below can be shown directly.
        updateJobSeekerViewedStatusResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if(response.isSuccessful()) {
                        // The body can be read only once; a null body or invalid JSON throws and
                        // is caught below.
                        String responseBody = response.body().string();
                        JSONObject jsonObj = new JSONObject(responseBody);
                        int code = jsonObj.getInt("status_code");
                        String message = jsonObj.getString("message");
                        // A 2xx HTTP reply can still report failure in status_code: only 200
                        // counts as success, and any other code shows the server's message to the
                        // user.
                        if(code == 200){
                            Log.d("TAG","message: " + message);
                        }
                        else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            Log.d("TAG","message: " + message);
                        }
                    } else {
                        // Non-2xx replies are parsed into apiError and nothing is shown to the
                        // user.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or conversion failures record a default error, with nothing shown to the
                // user.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
            }
        });
    }

}
