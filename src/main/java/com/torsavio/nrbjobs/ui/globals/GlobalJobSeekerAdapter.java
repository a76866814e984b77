/*
 * Binds job-listing models to the rows of a RecyclerView and opens a job's detail screen when a
 * row is tapped. The caller supplies the list, which is kept by reference, so the caller can
 * change its contents and then notify the adapter. Each bind fills one row's cached views from one
 * model. It also turns the two experience-year strings into one label and sets the icon-font
 * glyphs. The isApplied flag is never read here and is only forwarded to the detail screen.
 */
package com.torsavio.nrbjobs.ui.globals;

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

public class GlobalJobSeekerAdapter extends RecyclerView.Adapter<GlobalJobSeekerAdapter.ViewHolder> {
    /**
     * Passed unchanged into every detail-screen launch; the listing activity in this package
     * passes "0".
     */
    String isApplied;
    private Context context;
    /**
     * Held by reference rather than copied, so getItemCount and each bind see the caller's current
     * contents.
     */
    private List<DetailsJobDescriptionModel> appliedJobList;


    public GlobalJobSeekerAdapter(Context context, List<DetailsJobDescriptionModel> appliedJobList, String isApplied) {
        this.isApplied = isApplied;
        this.context = context;
        this.appliedJobList = appliedJobList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated without a parent, so the view is not attached here; RecyclerView adds it to the
        // list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_global_jobs, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final DetailsJobDescriptionModel detailsJobDescriptionModel = appliedJobList.get(position);
        // Picasso loads the logo asynchronously, showing the default logo until it arrives, and
        // scales the image to 50 by 50 pixels before it is shown.
        Picasso.get().load(detailsJobDescriptionModel.getCompany_logo()).placeholder(R.drawable.nj_default_logo).resize(50, 50).into(viewHolder.imageView);
        viewHolder.textViewShortDesc.setText(detailsJobDescriptionModel.getJob_title());
        viewHolder.textViewCompanyName.setText(detailsJobDescriptionModel.getCompany_name());

        Log.d("TAG", "Applied On: " + detailsJobDescriptionModel.getApplied_on());

        // The view with the applied-on id is given the application deadline; the applied-on value
        // is only logged above.
        viewHolder.idAppliedOnDate.setText(detailsJobDescriptionModel.getApplication_deadline());

        String experienceFrom = "0";
        String experienceTo = "0";

        // Empty strings and the text "null" both count as missing and become "0". The org.json
        // getString call turns a JSON null into the text "null".
        if (detailsJobDescriptionModel.getJob_experience_year_from().equals("null") || detailsJobDescriptionModel.getJob_experience_year_from().equals(""))
        {
            experienceFrom = "0";
        }
        else
        {
            experienceFrom = detailsJobDescriptionModel.getJob_experience_year_from();
        }
        if (detailsJobDescriptionModel.getJob_experience_year_to().equals("null") || detailsJobDescriptionModel.getJob_experience_year_to().equals(""))
        {
            experienceTo = "0";
        }
        else
        {
            experienceTo = detailsJobDescriptionModel.getJob_experience_year_to();
        }


        String experience = "";
        // A "to" value of "0" drops the range. For example, from "2" and to "5" gives "2 to 5
        // years", and from "null" and to "" gives "0 years".
        if (experienceTo.equals("0"))
        {
            experience = experienceFrom + " years";
        }
        else
        {
            experience = experienceFrom + " to " + experienceTo + " years";
        }

        viewHolder.textViewExperience.setText(experience);
        viewHolder.textViewLocation.setText(detailsJobDescriptionModel.getWork_location_division());


        // Font Awesome 5
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // These views show glyph codes from string resources, drawn with the Font Awesome typeface
        // loaded above.
        viewHolder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.textViewDeadlineFont.setTypeface(typeface);

        viewHolder.textViewExperienceFont.setText(context.getResources().getString(R.string.experience_font_awesome));
        viewHolder.textViewExperienceFont.setTypeface(typeface);

        viewHolder.textViewLocationFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.textViewLocationFont.setTypeface(typeface);

        // The anonymous listener captures this row's model, so a tap opens the job that was bound
        // most recently to this holder.
        viewHolder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putParcelable("DetailJobDesc", detailsJobDescriptionModel);
                extras.putString("isApplied", isApplied);
                extras.putString("whichActivity", "0");
                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                intent.putExtras(extras);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the adapter holds a context
                // that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The one-element array starts just this single detail activity.
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return appliedJobList.size();
    }


    /**
     * Looks up each row's child views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewShortDesc, textViewCompanyName, textViewExperience, textViewLocation, textViewDeadline, textViewDeadlineFont, textViewExperienceFont, textViewLocationFont;
        ImageView imageView, imageViewMenu;
        RelativeLayout idMainRelative;
        TextView idAppliedOnDate;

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
