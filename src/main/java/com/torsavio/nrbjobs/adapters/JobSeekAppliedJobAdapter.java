/*
 * Lists the jobs a seeker has applied to, in a RecyclerView. Each row shows the company logo,
 * title, company, applied date, an experience range built from two year bounds, location and
 * FontAwesome icons. The isApplied string given at construction is passed to
 * DetailJobDescriptionActivity together with the tapped job's parcelled model. The adapter reads
 * the caller's list by reference, and each view reference is cached once per inflated row in
 * ViewHolder.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JobSeekAppliedJobAdapter extends RecyclerView.Adapter<JobSeekAppliedJobAdapter.ViewHolder> {

    private Context context;
    private List<DetailsJobDescriptionModel> appliedJobList;
    String isApplied;

    /**
     * isApplied is stored once and handed unchanged to every detail screen opened from this list.
     */
    public JobSeekAppliedJobAdapter(Context context, List<DetailsJobDescriptionModel> appliedJobList, String isApplied) {
        this.isApplied = isApplied;
        this.context = context;
        this.appliedJobList = appliedJobList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_applied_jobs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DetailsJobDescriptionModel model = appliedJobList.get(position);

        Picasso.get().load(model.getCompany_logo())
                .placeholder(R.drawable.nj_default_logo)
                .resize(50,50)
                .into(holder.imageView);

        holder.textViewShortDesc.setText(model.getJob_title());
        holder.textViewCompanyName.setText(model.getCompany_name());
        // Writes each row's applied date to the debug log under tag "TAG" as the row binds.
        Log.d("TAG", "Applied On: "+model.getApplied_on());
        holder.idAppliedOnDate.setText(model.getApplied_on());
        // A year bound stored as the literal text "null" is turned into "0", so the label never
        // shows the word null.
        String from;
        if (model.getJob_experience_year_from().equals("null"))
        {
            from = "0";
        } else {
            from = model.getJob_experience_year_from();
        }
        String to;
        if (model.getJob_experience_year_to().equals("null"))
        {
            to = "0";
        } else {
            to = model.getJob_experience_year_to();
        }
        // A zero upper bound collapses the label to one value: from "2", to "5" gives "2 to 5
        // years"; from "3", to "null" makes to "0" and gives "3 years"; both "null" gives "0
        // years".
        String exp = "";
        if (to.equals("0")) {
            exp = from + " years";
        } else {
            exp = from + " to " + to + " years";
        }
        holder.textViewExperience.setText(exp);
        holder.textViewLocation.setText(model.getWork_location_division());

        // The same typeface is applied to all three icon views; the location icon reuses the
        // deadline glyph resource.
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewDeadlineFont.setTypeface(font);

        holder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font_awesome));
        holder.textViewExperienceFont.setTypeface(font);

        holder.textViewLocationFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewLocationFont.setTypeface(font);



        // The listener captures this row's model, so the detail screen gets the job that was bound
        // here, with "whichActivity" fixed at "0".
        holder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putParcelable("DetailJobDesc", model);
                bundle.putString("isApplied", isApplied);
                bundle.putString("whichActivity", "0");
                Intent i = new Intent(context, DetailJobDescriptionActivity.class);
                i.putExtras(bundle);
                // Required when context is not an Activity; without it the start call fails from
                // an application context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{i});

            }
        });

    }


    @Override
    public int getItemCount() {
        // Size of the shared list; the owner must notify the adapter after changing it.
        return appliedJobList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewMenu;
        RelativeLayout idMainRelative;
        TextView textViewShortDesc;
        TextView textViewCompanyName;
        TextView textViewDeadline;
        TextView idAppliedOnDate;
        TextView textViewExperience;
        TextView textViewLocation;
        ImageView imageView;
        TextView textViewDeadlineFont, textViewExperienceFont,textViewLocationFont;
        /**
         * The experience range is written into the view with id idExperience, and every id looked
         * up here has to exist in row_item_job_seek_applied_jobs.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);

            idMainRelative = itemView.findViewById(R.id.idMainRelative);
            textViewShortDesc = itemView.findViewById(R.id.idShortDesc);
            textViewCompanyName = itemView.findViewById(R.id.idCompanyName);
            idAppliedOnDate = itemView.findViewById(R.id.idAppliedOnDate);
            textViewExperience = itemView.findViewById(R.id.idExperience);
            textViewLocation = itemView.findViewById(R.id.idLocation);
            imageView = itemView.findViewById(R.id.idImageView);

            textViewDeadlineFont = itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewExperienceFont = itemView.findViewById(R.id.idTextViewExperienceFont);
            textViewLocationFont = itemView.findViewById(R.id.idTextViewLocationFont);
        }
    }

}
