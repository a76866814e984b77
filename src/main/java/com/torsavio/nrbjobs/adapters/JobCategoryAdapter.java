/*
 * Feeds a RecyclerView with one row per job category, showing its name and job count, and opens
 * that category's job list when a row is tapped. The adapter keeps a reference to the caller's
 * list, and both getItemCount and onBindViewHolder read that same list. onCreateViewHolder
 * inflates a row and caches its child views in ViewHolder. onBindViewHolder then fills those views
 * for a position and attaches the tap handler.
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
import com.torsavio.nrbjobs.models.JobCategories;
import com.torsavio.nrbjobs.ui.globals.CategoryJobListActivity;

import java.util.List;

public class JobCategoryAdapter extends RecyclerView.Adapter<JobCategoryAdapter.ViewHolder> {

    private Context context;
    private List<JobCategories> jobCategoriesList;

    public JobCategoryAdapter(Context context, List<JobCategories> jobCategoriesList) {
        this.context = context;
        this.jobCategoriesList = jobCategoriesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The model is final and captured by the click listener, so a tap sends the data of the
        // item bound here rather than looking the list up by position again later.
        final JobCategories model = jobCategoriesList.get(position);
        holder.idTxtCategoryNme.setText(model.getCategory_name());
        holder.idTxtCategoryCount.setText(model.getNumber_of_jobs());

        holder.idMainRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The category id and name travel as string extras under "category_id" and
                // "category_name", and the receiving screen has to read these same keys.
                Bundle bundle = new Bundle();
                bundle.putString("category_id", model.getCategory_id());
                bundle.putString("category_name", model.getCategory_name());
                Intent intent = new Intent(context, CategoryJobListActivity.class);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity, for
                // example an application context; startActivities is simply given a one-element
                // array.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});
            }
        });

    }

    @Override
    public int getItemCount() {
        // Count comes straight from the shared list, so additions or removals appear only after
        // the owner calls one of the notify methods.
        return jobCategoriesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout idMainRelative;
        TextView idTxtCategoryNme, idTxtCategoryCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These lookups run once per inflated row; recycled rows reuse the stored references
            // on every later bind.
            idMainRelative = itemView.findViewById(R.id.idMainRelative);
            idTxtCategoryNme = itemView.findViewById(R.id.idTxtCategoryNme);
            idTxtCategoryCount = itemView.findViewById(R.id.idTxtCategoryCount);

        }
    }
}
