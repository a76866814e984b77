/*
 * Shows job search results in a RecyclerView using the applied-jobs row layout. Each bind loads
 * the company logo, fills in title, company, applied date, experience and location, and sets
 * FontAwesome icon glyphs. It then reads a login flag from shared preferences to decide whether
 * the applied block is shown. Tapping a row packs the whole job model as a Parcelable, plus a few
 * string extras, and opens DetailJobDescriptionActivity. The adapter keeps a reference to the list
 * it was given, and both getItemCount and onBindViewHolder read that same list.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JobSearchAdapter extends RecyclerView.Adapter<JobSearchAdapter.ViewHolder> {

    private Context context;
    /**
     * Reassigned on every bind, so this field holds whatever preferences object the most recently
     * bound row opened.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String isApplied;
    private List<DetailsJobDescriptionModel> searchJobList;
    private List<DetailsJobDescriptionModel> filterSearchJobList;


    public JobSearchAdapter(Context context, List<DetailsJobDescriptionModel> searchJobList){
        this.isApplied = isApplied;
        this.context = context;
        this.searchJobList = searchJobList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_applied_jobs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final DetailsJobDescriptionModel model = searchJobList.get(position);

        // Picasso shows the default logo while the request runs and scales the loaded image to 50
        // by 50 pixels before placing it in the row.
        Picasso.get().load(model.getCompany_logo())
                .placeholder(R.drawable.nj_default_logo)
                .resize(50,50)
                .into(holder.imageView);
        holder.textViewShortDesc.setText(model.getJob_title());
        holder.textViewCompanyName.setText(model.getCompany_name());
        holder.idAppliedOnDate.setText(model.getApplied_on());
        holder.idExperience.setText(model.getExperience_requirements());
        holder.textViewLocation.setText(model.getWork_location_division());



        // One typeface is loaded per bind and applied to three icon text views whose text comes
        // from string resources; the location icon uses the same resource as the deadline icon.
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewDeadlineFont.setTypeface(font);

        holder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font_awesome));
        holder.textViewExperienceFont.setTypeface(font);

        holder.textViewLocationFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewLocationFont.setTypeface(font);

        // Preferences are opened through the Facebook SDK's application context, in private mode,
        // under the file name stored in R.string.appPeference.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(
                context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();

        // A missing "is_login" entry defaults to "1", so with no stored value the applied block
        // stays visible; any other value hides it and aligns the location block's content to the
        // right.
        String isLogin = pref.getString("is_login", "1");

        if (isLogin.equals("1")){
            holder.idLnApplied.setVisibility(View.VISIBLE);
        } else {
            holder.idLnApplied.setVisibility(View.GONE);
            holder.idLnLocation.setGravity(Gravity.RIGHT);
        }



        holder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Besides the parcelled model, the extras carry "whichActivity" fixed at "0" and
                // the model's gender as a separate string.
                Bundle bundle = new Bundle();
                bundle.putParcelable("DetailJobDesc", model);
                bundle.putString("isApplied", isApplied);
                bundle.putString("whichActivity", "0");
                bundle.putString("gender", model.getGender());
                Intent i = new Intent(context, DetailJobDescriptionActivity.class);
                i.putExtras(bundle);
                // Allows the launch from a non-Activity context; startActivities receives a
                // single-intent array.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{i});
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchJobList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewMenu;
        RelativeLayout idMainRelative;
        TextView textViewShortDesc;
        TextView textViewCompanyName;
        TextView idAppliedOnDate;
        TextView idExperience;
        TextView textViewLocation;
        ImageView imageView;
        TextView textViewDeadlineFont, textViewExperienceFont, textViewLocationFont;
        LinearLayout idLnApplied, idLnLocation;


            /**
             * Views are looked up once per inflated row; idLnApplied and idLnLocation must exist
             * in the layout, or the visibility and gravity calls during binding throw.
             */
            ViewHolder(@NonNull View itemView){
            super(itemView);
            idMainRelative = itemView.findViewById(R.id.idMainRelative);
            idLnApplied = itemView.findViewById(R.id.idLnApplied);
            textViewShortDesc = itemView.findViewById(R.id.idShortDesc);
            textViewCompanyName = itemView.findViewById(R.id.idCompanyName);
            idAppliedOnDate = itemView.findViewById(R.id.idAppliedOnDate);
            idExperience = itemView.findViewById(R.id.idExperience);
            textViewLocation = itemView.findViewById(R.id.idLocation);
            imageView = itemView.findViewById(R.id.idImageView);

            textViewDeadlineFont = itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewExperienceFont = itemView.findViewById(R.id.idTextViewExperienceFont);
            textViewLocationFont = itemView.findViewById(R.id.idTextViewLocationFont);
            idLnLocation = itemView.findViewById(R.id.idLnLocation);
        }
    }
}
