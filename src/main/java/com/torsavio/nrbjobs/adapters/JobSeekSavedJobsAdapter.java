/*
 * Lists saved jobs in a RecyclerView with logo, title, company, deadline and an experience range,
 * and opens the job detail screen from either the row or its apply button. Each bind refreshes
 * shared fields for the API interface and the bearer token, which callUnSaveJobs reads when the
 * unsave menu item is chosen. The apply button's label is set on every bind, either to the
 * already-applied text or back to its layout text, because holders are reused. Unsaving reports
 * only through toasts and leaves savedJobsList unchanged.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekSavedJobsAdapter extends RecyclerView.Adapter<JobSeekSavedJobsAdapter.ViewHolder> {

    private Context context;
    private List<DetailsJobDescriptionModel> savedJobsList;
    /**
     * These request fields are rewritten on every bind and shared by all rows, so callUnSaveJobs
     * uses the API interface and token from the most recent bind.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    String token=null;
    String loginToken;

    public JobSeekSavedJobsAdapter(Context context, List<DetailsJobDescriptionModel> savedJobsList) {
        this.context = context;
        this.savedJobsList = savedJobsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_saved_jobs,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // Built anew for each bound row. callUnSaveJobs needs this field to be set, and that holds
        // because the menu listener that calls it is attached later in this same method.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken", null);

        editor.apply();
        // With a stored token abc the value becomes Bearer abc, and it is sent with every unsave
        // request.
        loginToken= "Bearer "+token;

        final DetailsJobDescriptionModel model = savedJobsList.get(position);

        viewHolder.textViewShortDesc.setText(model.getJob_title());
        viewHolder.textViewCompanyName.setText(model.getCompany_name());
        viewHolder.textViewDeadline.setText(model.getApplication_deadline());


        // Picasso loads the logo asynchronously, shows the default logo until it arrives, and
        // scales it to 50 by 50 pixels.
        Picasso.get().load(model.getCompany_logo()).placeholder(R.drawable.nj_default_logo)
                .resize(50, 50)
                .into(viewHolder.idImageView);

        String exp_year_from,exp_year_to,experience;

        // The server sends missing years as the text null, which is mapped to 0. Examples: from 2
        // and to null give 2 years; from 1 and to 3 give 1 to 3 years; both null give 0 years. A
        // Java null from either getter would throw on equals.
        if(model.getJob_experience_year_from().equals("null")){
            exp_year_from = "0";
        }else {
            exp_year_from = model.getJob_experience_year_from();
        }

        if (model.getJob_experience_year_to().equals("null")){
            exp_year_to = "0";
        }else {
            exp_year_to = model.getJob_experience_year_to();
        }

        // The comparison is on text, so only a to value of exactly 0 drops the upper bound; from 2
        // and to 5 yields 2 to 5 years.
        if (exp_year_to.equals("0")){
            experience = exp_year_from+" years";
        }else {
            experience = exp_year_from+" to "+exp_year_to+" years";
        }

        viewHolder.textViewExperience.setText(experience);

        // The button shows the already-applied text only when the job was applied for.
        if(model.isIs_applied()){
            viewHolder.idApplyButton.setText(R.string.already_applied);
        }else {
            viewHolder.idApplyButton.setText(viewHolder.applyButtonText);
        }

        // The row and the apply button start the same detail screen with the same extras: the
        // model itself, isApplied as 1 or 0, and whichActivity as 0. FLAG_ACTIVITY_NEW_TASK lets
        // the start work when context is not an Activity, and the model must be Parcelable or
        // Serializable for putExtra to accept it.
        viewHolder.idParentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                         Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                         intent.putExtra("DetailJobDesc",model);
                         intent.putExtra("isApplied",model.isIs_applied()?"1":"0");
                         intent.putExtra("whichActivity","0");
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         context.startActivities(new Intent[]{intent});

            }
        });

        viewHolder.idApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A short toast shows the model's gender value as text before the detail screen
                // opens.
                Toast.makeText(context, ""+model.getGender(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                intent.putExtra("DetailJobDesc",model);
                intent.putExtra("isApplied",model.isIs_applied()?"1":"0");
                intent.putExtra("whichActivity","0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});
            }
        });

        // The popup is styled through a ContextThemeWrapper and anchored to this row's menu icon.
        // The listener captures this row's model, so unsave acts on the job shown at bind time.
        viewHolder.imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context,R.style.popupMenuStyle);
                PopupMenu popupMenu = new PopupMenu(wrapper,viewHolder.imageViewMenu);
                popupMenu.inflate(R.menu.option_menu_js_applied_job);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // The server's message shows as a toast when the reply arrives.
                        if(menuItem.getItemId() == R.id.jobUnsave){

                            // Status false asks the server to unsave this job id.
                            callUnSaveJobs("false",model.getJob_id());
                        }
                        return false;
                    }
                });

                popupMenu.show();
            }
        });


        // The FontAwesome asset is loaded through FontManager on each bind. The deadline and
        // experience glyphs come from string resources and need this typeface to draw as icons.
        Typeface typeface = FontManager.getTypeface(context,"fonts/FontAwesome5.8.1.otf");
        viewHolder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.textViewDeadlineFont.setTypeface(typeface);

        viewHolder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font_awesome));
        viewHolder.textViewExperienceFont.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return savedJobsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout idParentRelative;
        TextView textViewShortDesc,textViewCompanyName,textViewDeadline,textViewExperience;
        ImageView idImageView,imageViewMenu;
        TextView textViewDeadlineFont,textViewExperienceFont;
        Button idApplyButton;
        CharSequence applyButtonText;

        ViewHolder(@NonNull final View itemView) {
            super(itemView);

            idParentRelative = itemView.findViewById(R.id.idParentRelative);
            idImageView = itemView.findViewById(R.id.idImageView);
            textViewShortDesc = itemView.findViewById(R.id.idShortDesc);
            textViewCompanyName = itemView.findViewById(R.id.idCompanyName);
            textViewDeadline = itemView.findViewById(R.id.idDeadline);
            textViewExperience = itemView.findViewById(R.id.idExperience);
            imageViewMenu = itemView.findViewById(R.id.imageViewMenu);
            textViewDeadlineFont = itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewExperienceFont = itemView.findViewById(R.id.idTextViewExperienceFont);
            idApplyButton = itemView.findViewById(R.id.idApplyButton);
            // Captured once from the freshly inflated layout, before any bind changes it, so
            // onBindViewHolder can restore the original label on a recycled holder that last
            // showed the already-applied text.
            applyButtonText = idApplyButton.getText();
        }
    }

    /**
     * Sends the device id, device token, bearer token, language, status and job id to
     * jobseekerSaveJob and enqueues the call. Retrofit on Android delivers the reply on the main
     * thread, so the callbacks can show toasts directly.
     */
    private void callUnSaveJobs(String status, int job_id){
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :"+android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String device_type = "2";

        Call<ResponseBody> call = apiInterface.jobseekerSaveJob(Constant.definedIdentifier, device_type, android_device_id, device_token, loginToken,Constant.appLanguage, status,job_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()){
                        // A 2xx reply is decided by its JSON status_code: 200 shows the server's
                        // message, and any other value shows the text Utils.getErrorParse
                        // extracts. Malformed JSON or a missing field ends in the catch, which
                        // only prints the stack trace.
                        String resObj = response.body().string();
                        JSONObject jsonObject = new JSONObject(resObj);
                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");
                        if (status_code == 200){
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else{
                            Utils utils = new Utils();
                            String errorMessage = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // A non-2xx HTTP reply is stored in apiError, logged and reported.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                        Log.d("TAG","Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves a default error in apiError and is reported.
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }
}
