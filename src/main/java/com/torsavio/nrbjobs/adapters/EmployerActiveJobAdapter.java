/*
 * Shows an employer's active job postings in a RecyclerView, one row per element of the model
 * list. The caller supplies the models and a separate list of job ids in the same order. Rows are
 * inflated once per ViewHolder and refilled on each bind. Tapping the title opens the job detail
 * screen. Tapping the application, viewed or shortlisted block opens the applicant info screen.
 * Each tap passes the row's job id as the "job_id" extra.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmployerActiveJobModel;
import com.torsavio.nrbjobs.ui.employers.EmployerJobDetailActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobSeekerApplicationInfoActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class EmployerActiveJobAdapter extends RecyclerView.Adapter<EmployerActiveJobAdapter.ViewHolder>{

    private Context context;
    /**
     * Row data; its size alone sets the item count, so this list decides how many rows exist.
     */
    private List<EmployerActiveJobModel> activeJobList;
    /**
     * Job ids are looked up by the same position as activeJobList, so this list must be at least
     * as long; a tap on a row past its end throws IndexOutOfBoundsException.
     */
    private ArrayList<String>jobIdArrayList;

    /**
     * Stores the caller's list references as given, so both lists are shared with the caller, and
     * edits made there show only after the adapter is notified.
     */
    public EmployerActiveJobAdapter(Context context, List<EmployerActiveJobModel> activeJobList, ArrayList<String> jobIdArrayList) {
        this.context = context;
        this.activeJobList = activeJobList;
        this.jobIdArrayList = jobIdArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_active_job, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Called for each row as it scrolls into view, possibly on a recycled holder, so every
        // text and listener is set again here to overwrite what a previous row left behind.
        final EmployerActiveJobModel empActiveJob = activeJobList.get(i);

        viewHolder.idTextTitle.setText(empActiveJob.getTitle());
        viewHolder.idTextJobPostedDeadline.setText(empActiveJob.getJobPostedDeadline());
        viewHolder.idTextDeadline.setText(empActiveJob.getDeadline());
        viewHolder.idTextApplication.setText(empActiveJob.getApplication());
        viewHolder.idTextGuestApplication.setText(empActiveJob.getGuestApplication());
        viewHolder.idTextViewed.setText(empActiveJob.getViewed());
        viewHolder.idTextShortListed.setText(empActiveJob.getShortListed());

        // The same typeface is applied to both label views, which show the deadline_font string
        // rather than row data, so these two views look the same on every row.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idTextJobPostedFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextJobPostedFont.setTypeface(typeface);

        viewHolder.idTextDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextDeadlineFont.setTypeface(typeface);

        // The listener captures the bind-time position i, which also picks the id from
        // jobIdArrayList; for example, row 2 sends jobIdArrayList.get(2) as "job_id".
        viewHolder.idTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobDetailActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                // Wraps the single intent in an array for startActivities, which here launches
                // just that one screen.
                context.startActivities(new Intent[]{intent});
            }
        });

        // The application, viewed and shortlisted blocks all open the same applicant info screen
        // with the same extra, so which block is tapped does not change the destination.
        viewHolder.idApplicationLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                context.startActivities(new Intent[]{intent});
            }
        });

        viewHolder.idViewedLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                context.startActivities(new Intent[]{intent});
            }
        });

        viewHolder.idShortlistLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                context.startActivities(new Intent[]{intent});
            }
        });

    }

    @Override
    public int getItemCount() {
        return activeJobList.size();
    }

    /**
     * Caches the row's child views, found once by id when the holder is created, so binding does
     * not repeat findViewById for every row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTextTitle, idTextJobPostedFont, idTextJobPostedDeadline, idTextDeadlineFont, idTextDeadline, idTextApplication, idTextGuestApplication, idTextViewed, idTextShortListed;
        LinearLayout idApplicationLinear, idViewedLinear, idShortlistLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTextTitle = itemView.findViewById(R.id.idTextTitle);
            idTextJobPostedFont = itemView.findViewById(R.id.idTextJobPostedFont);
            idTextJobPostedDeadline = itemView.findViewById(R.id.idTextJobPostedDeadline);
            idTextDeadlineFont = itemView.findViewById(R.id.idTextDeadlineFont);
            idTextDeadline = itemView.findViewById(R.id.idTextDeadline);
            idTextApplication = itemView.findViewById(R.id.idTextApplication);
            idTextGuestApplication = itemView.findViewById(R.id.idTextGuestApplication);
            idTextViewed = itemView.findViewById(R.id.idTextViewed);
            idTextShortListed = itemView.findViewById(R.id.idTextShortListed);
            idApplicationLinear = itemView.findViewById(R.id.idApplicationLinear);
            idViewedLinear = itemView.findViewById(R.id.idViewedLinear);
            idShortlistLinear = itemView.findViewById(R.id.idShortlistLinear);
        }
    }
}
