/*
 * Binds DetailsJobDescriptionModel entries to rows that show the company logo, job title, company
 * name and viewed-on text, and a tap on a row starts DetailJobDescriptionActivity with that model
 * and fixed flag extras.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

public class JobSeekerResumeViewedAdapter extends RecyclerView.Adapter<JobSeekerResumeViewedAdapter.ViewHolder> {

    private Context context;
    private List<DetailsJobDescriptionModel> appliedJobList;

    public JobSeekerResumeViewedAdapter(Context context, List<DetailsJobDescriptionModel> appliedJobList) {
        this.context = context;
        this.appliedJobList = appliedJobList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_resume_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull JobSeekerResumeViewedAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The model is final so the click listener below keeps the entry for this bind.
        final DetailsJobDescriptionModel model = appliedJobList.get(position);

        // Picasso loads the logo asynchronously, shows nj_default_logo until it arrives, and
        // scales the result to 50 by 50 before setting it into the holder's ImageView.
        Picasso.get().load(model.getCompany_logo())
                .placeholder(R.drawable.nj_default_logo)
                .resize(50,50)
                .into(holder.idImageView);

        holder.idJobTitle.setText(model.getJob_title());
        holder.idCompanyName.setText(model.getCompany_name());
        holder.idTxtViewedOn.setText(model.getViewed_on());

        FontManager.getTypeface(context,"fonts/FontAwesome5.8.1.otf");

        holder.idParentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                // The whole model travels to the detail screen as an extra, together with the
                // string flags isApplied "1" and whichActivity "0".
                intent.putExtra("DetailJobDesc", model);
                intent.putExtra("isApplied", "1");
                intent.putExtra("whichActivity", "0");
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // Context that is not an Activity, and the adapter only holds a plain Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivities receives a one-element array, so exactly one activity is
                // launched.
                context.startActivities(new Intent[]{intent});
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return appliedJobList.size();
    }

    /**
     * Holds the row views that binding fills in; the lookups run once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout idParentRelative;
        ImageView idImageView;
        TextView idCompanyName,idTxtViewedOn,idJobTitle,idFontAwesome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idParentRelative = itemView.findViewById(R.id.idParentRelative);
            idImageView = itemView.findViewById(R.id.idImageView);
            idCompanyName = itemView.findViewById(R.id.idCompanyName);
            idTxtViewedOn = itemView.findViewById(R.id.idTxtViewedOn);
            idJobTitle =  itemView.findViewById(R.id.idJobTitle);
        }
    }
}
