/*
 * Feeds a RecyclerView with one row per job industry, showing the industry name and job count, and
 * opens that industry's job list on tap. It reuses the category row layout, which is why the
 * holder fields carry category names. The adapter reads the list it was given directly for both
 * the count and each bind. Each row's views are found once in ViewHolder and refilled in
 * onBindViewHolder.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.JobIndustries;
import com.torsavio.nrbjobs.ui.globals.IndustriesJobListActivity;

import java.util.List;

public class JobIndustriesAdapter extends RecyclerView.Adapter<JobIndustriesAdapter.ViewHolder> {

    private Context context;
    private List<JobIndustries> jobIndustriesList;

    public JobIndustriesAdapter(Context context, List<JobIndustries> jobIndustriesList) {
        this.context = context;
        this.jobIndustriesList = jobIndustriesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Captured as final so the tap handler sends this row's industry even if the list position
        // later points elsewhere.
        final JobIndustries model = jobIndustriesList.get(position);
        holder.idTxtCategoryNme.setText(model.getIndustry_name());
        holder.idTxtCategoryCount.setText(model.getNumber_of_jobs());

        holder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The industry id and name are passed as string extras under "industry_id" and
                // "industry_name"; IndustriesJobListActivity has to read these keys.
                Bundle bundle = new Bundle();
                bundle.putString("industry_id", model.getIndustry_id());
                bundle.putString("industry_name", model.getIndustry_name());
                Intent intent = new Intent(context, IndustriesJobListActivity.class);
                intent.putExtras(bundle);
                // Needed for a launch from a context that is not an Activity; without it, starting
                // an activity from an application context fails.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects the current size of the shared list; changes need a notify call before the
        // RecyclerView redraws.
        return jobIndustriesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout idMainRelative;
        TextView idTxtCategoryNme, idTxtCategoryCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids here must exist in row_item_job_category, or findViewById returns null and
            // the setText calls in onBindViewHolder throw.
            idMainRelative = itemView.findViewById(R.id.idMainRelative);
            idTxtCategoryNme = itemView.findViewById(R.id.idTxtCategoryNme);
            idTxtCategoryCount = itemView.findViewById(R.id.idTxtCategoryCount);
        }
    }
}
