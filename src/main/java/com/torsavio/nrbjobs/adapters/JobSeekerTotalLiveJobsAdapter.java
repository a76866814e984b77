/*
 * Binds live job listings to rows that show the title, company, experience range, deadline,
 * location and logo, with FontAwesome glyphs beside the deadline, experience and location. Tapping
 * a row opens DetailJobDescriptionActivity with that model. The row's menu image opens a popup
 * whose items send save-employer or save-job requests through Retrofit. Each bind refreshes the
 * shared apiInterface and loginToken fields, and the request methods read those fields, so a
 * request uses whatever the most recent bind set. Outcomes are shown as toasts, except for
 * exceptions while handling a response, which are only printed.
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

public class JobSeekerTotalLiveJobsAdapter extends RecyclerView.Adapter<JobSeekerTotalLiveJobsAdapter.ViewHolder>{
    private Context context;
    private List<DetailsJobDescriptionModel> totalLiveJobsList;
    String isApplied;

    /**
     * These fields are shared state: onBindViewHolder assigns pref, editor, apiInterface, token
     * and loginToken, the two request methods read apiInterface and loginToken, and the callbacks
     * overwrite apiError.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    String token = null, loginToken;

    public JobSeekerTotalLiveJobsAdapter(Context context, List<DetailsJobDescriptionModel> totalLiveJobsList) {
        this.context = context;
        this.totalLiveJobsList = totalLiveJobsList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.row_item_job_seeker_total_live_jobs, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // A Retrofit interface is created from the shared client on every bind, and later menu
        // requests use the one from the latest bind.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Preferences come from the application context that FacebookSdk exposes, using the file
        // named by the appPeference string resource.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();

        // The stored login token is re-read on each bind, and the result is null when no token has
        // been saved.
        token = pref.getString("loginToken", null);

        editor.apply();

        // Java string concatenation gives "Bearer abc" for token "abc" and "Bearer null" when no
        // token is stored; this header value is sent by both save requests.
        loginToken = "Bearer " + token;

        final DetailsJobDescriptionModel model = totalLiveJobsList.get(position);
        viewHolder.textViewShortDesc.setText(model.getJob_title());
        viewHolder.textViewCompanyName.setText(model.getCompany_name());
        viewHolder.idExperience.setText(model.getJob_experience_year_to());


        //.............experience............
        String experienceFrom;
        // A missing lower bound arrives as the text "null" or an empty string, and both are shown
        // as "0".
        if(model.getJob_experience_year_from().equals("null") || model.getJob_experience_year_from().equals("")){
            experienceFrom = "0";
        }else {
            experienceFrom = model.getJob_experience_year_from();
        }

        // Only the text "null" is mapped to "0" here, so an empty upper bound passes through and
        // is caught by the check below.
        String experienceTo;
        if (model.getJob_experience_year_to().equals("null") || model.getJob_experience_year_to().equals("null")){
            experienceTo = "0";
        }else {
            experienceTo = model.getJob_experience_year_to();
        }

        String experience;
        // The range label is chosen from the bounds: from "2" and to "5" gives "2 to 5 years",
        // while from "3" and to "" or "null" gives "3 years".
        if (experienceTo.equals("0") || experienceTo.equals("")){
            experience = experienceFrom + " years";
        }else {
            experience = experienceFrom + " to " + experienceTo + " years";
        }
        viewHolder.idExperience.setText(experience);
        //............experience..........

        viewHolder.textViewDeadline.setText(model.getApplication_deadline());
        viewHolder.textViewLocation.setText(model.getWork_location_division());


        // The logo goes through Picasso with the default-logo placeholder and is resized to 50 by
        // 50, the same as in the other job adapters.
        Picasso.get().load(model.getCompany_logo())
                .placeholder(R.drawable.nj_default_logo)
                .resize(50, 50)
                .into(viewHolder.imageView);

        // The icon strings from resources are glyph characters that only render as icons with this
        // FontAwesome typeface, so each label gets both the text and the font.
        final Typeface font = FontManager.getTypeface(context,"fonts/FontAwesome4.7.otf");
        viewHolder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.textViewDeadlineFont.setTypeface(font);
        viewHolder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font));
        viewHolder.textViewExperienceFont.setTypeface(font);
        viewHolder.textViewLocationFont.setText(context.getResources().getString(R.string.fa_map_marker));
        viewHolder.textViewLocationFont.setTypeface(font);


        // A row tap opens the detail screen with isApplied "0", whereas the resume-viewed list
        // passes "1".
        viewHolder.idTotalLiveJobsMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                intent.putExtra("DetailJobDesc",model);
                intent.putExtra("isApplied", "0");
                intent.putExtra("whichActivity","0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});
            }
        });

        // The ContextThemeWrapper applies popupMenuStyle to the popup; the menu is anchored to the
        // tapped image and built from total_live_jobs_menu.
        viewHolder.idTotalLiveJobsMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popupMenuStyle);
                PopupMenu popup = new PopupMenu(wrapper, viewHolder.idTotalLiveJobsMenuImage);
                popup.inflate(R.menu.total_live_jobs_menu);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Both menu actions send isSaved "true": save-employer sends the employer
                        // and job ids, and save-job sends only the job id.
                        switch (item.getItemId()) {

                            case R.id.saveEmployer:
                                callSaveEmployer("true", model.getEmployer_id(), model.getJob_id());
                                break;

                            case R.id.saveJobs:
                                callSaveJob("true", model.getJob_id());
                                break;
                        }
                        return false;
                    }
                });

                popup.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return totalLiveJobsList.size();
    }

    /**
     * Caches the row's child views when a row_item_job_seeker_total_live_jobs layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout idTotalLiveJobsMainRelative;
        TextView textViewShortDesc, textViewCompanyName, textViewDeadline, textViewLocation, textViewDeadlineFont, textViewExperienceFont, textViewLocationFont, idExperience;
        ImageView imageView, idTotalLiveJobsMenuImage, imageViewMenu, idMenuImage;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTotalLiveJobsMainRelative = (RelativeLayout) itemView.findViewById(R.id.idTotalLiveJobsMainRelative);
            textViewShortDesc = (TextView) itemView.findViewById(R.id.idShortDesc);
            textViewCompanyName = (TextView) itemView.findViewById(R.id.idCompanyName);
            textViewDeadline = (TextView) itemView.findViewById(R.id.idDeadline);
            idExperience = (TextView) itemView.findViewById(R.id.idExperience);
            textViewLocation = (TextView) itemView.findViewById(R.id.idLocation);
            imageView = (ImageView) itemView.findViewById(R.id.idImageView);
            idTotalLiveJobsMenuImage = (ImageView) itemView.findViewById(R.id.idTotalLiveJobsMenuImage);
            textViewDeadlineFont = (TextView) itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewExperienceFont = (TextView) itemView.findViewById(R.id.idTextViewExperienceFont);
            textViewLocationFont = (TextView) itemView.findViewById(R.id.idTextViewLocationFont);

        }
    }

    /**
     * Sends a save-employer request with the device id, the push token, the bearer token and the
     * app language. The outcome is reported by toast, including when the call fails.
     */
    private void callSaveEmployer(final String isSaved, final int employee_id, final int job_id) {
        Log.d("API", "API Calling Started: ");

        // A new FirebaseInstanceIDService is built for each lookup, so the device id and push
        // token are read fresh on every request.
        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);
        
        String definedIdentifier = Constant.definedIdentifier;
        String app_language = Constant.appLanguage;

        // All identity values go into the request: the defined identifier, a fixed "2", the device
        // id, the push token, the bearer header built at bind time, and the app language, followed
        // by the save arguments.
        Call<ResponseBody> call = apiInterface.jobseekersaveEmployer(definedIdentifier, "2", android_device_id, device_token, loginToken, app_language, isSaved, employee_id, job_id);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, which allows the Toast calls inside them.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body stream can be read only once, so it is turned into a string a
                        // single time and then parsed.
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);

                        // Success is judged twice: HTTP 2xx first, then the status_code field in
                        // the JSON; for example, an HTTP 200 whose body carries status_code 400
                        // shows the text from Utils.getErrorParse instead of message.
                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (status_code == 200){
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else {
                            new Utils();
                            String error = Utils.getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    }else {
                        // A non-2xx response is parsed into apiError, logged and reported to the
                        // user.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                        Log.d("TAG", "Unsuccessful");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures set a default error and are reported to the
                // user.
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // The failed call is cancelled before the callback returns.
                call.cancel();
            }
        });
    }

    /**
     * Follows the same request and response flow as callSaveEmployer, but sends only the job id
     * with the save flag.
     */
    private void callSaveJob(final String isSaved, final int job_id) {
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :" + android_device_id);

        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        System.out.println("device_token :" + device_token);

        String definedIdentifier = Constant.definedIdentifier;
        String app_language = Constant.appLanguage;

        // The leading arguments match the save-employer request, and isSaved and job_id follow the
        // bearer header and language.
        Call<ResponseBody> call = apiInterface.jobseekerSaveJob(definedIdentifier, "2", android_device_id, device_token, loginToken, app_language, isSaved, job_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // As with saving an employer, a 2xx response still needs status_code 200 in
                    // its body before the server message is shown.
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);

                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");

                        if (status_code == 200){
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else {
                            new Utils();
                            String error = Utils.getErrorParse(jsonObject);
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    }else {
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                        Log.d("TAG", "Unsuccessful");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network or conversion failure sets apiError to its default error before the
            // internet-error toast is shown and the call is cancelled.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }
}
