/*
 * Shows a list of job sections, one row per entry, each with the section title and an image, and
 * opens SectionWiseJobsActivity for a section when its image is tapped. The constructor stores the
 * context and list and builds one inflater that onCreateViewHolder reuses for every row.
 * onBindViewHolder reads the list by position, and getItemCount reports its current size. The
 * tapped section is handed to the new screen as an intent extra under the key "JobSections".
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.JobSections;
import com.torsavio.nrbjobs.ui.globals.SectionWiseJobsActivity;

import java.util.List;

public class CategorySectionsAdapter extends RecyclerView.Adapter<CategorySectionsAdapter.MyViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held as passed in, not copied, so changes the caller makes appear only after the adapter is
     * notified.
     */
    private List<JobSections> jobSectionsList;

    /**
     * Caches the child views looked up by id once per row, so rebinding a recycled row skips the
     * view search.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView idCatSectionImg;
        TextView idTxtSectionName;
        RelativeLayout idSectionMain;

        MyViewHolder(View itemView) {
            super(itemView);
            idTxtSectionName = itemView.findViewById(R.id.idTxtSectionName);
            idCatSectionImg = itemView.findViewById(R.id.idCatSectionImg);
            idSectionMain = itemView.findViewById(R.id.idSectionMain);
        }
    }

    public CategorySectionsAdapter(Context context, List<JobSections> jobSectionsList) {
        this.context = context;
        this.jobSectionsList = jobSectionsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CategorySectionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the row's layout params.
        View categorySectionsView = layoutInflater.inflate(R.layout.category_sections, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(categorySectionsView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below captures the section shown in this row.
        final JobSections jobSections = jobSectionsList.get(position);
        holder.idTxtSectionName.setText(jobSections.getSecTitle());

        // A missing image sets the fallback drawable, and a given one is loaded over it.
        if (jobSections.getSecImage() == null) {
            holder.idCatSectionImg.setImageResource(R.drawable.signin_job_by_cat);
        } else {
            Picasso.get().load(jobSections.getSecImage()).placeholder(R.drawable.signin_job_by_cat).into(holder.idCatSectionImg);
        }

        // Only the image is clickable; the listener is replaced on every bind, so a recycled row
        // opens the section it now shows.
        holder.idCatSectionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "~section ID: " + jobSections.getSecId());
                Intent intent = new Intent(context, SectionWiseJobsActivity.class);
                // The receiving screen must read the section back under this same key.
                intent.putExtra("JobSections", jobSections);
                // The stored context need not be an activity, and starting an activity from a
                // non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The single-element array starts just this one activity.
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobSectionsList.size();
    }
}
