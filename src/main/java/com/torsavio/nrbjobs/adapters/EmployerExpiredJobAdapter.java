/*
 * Shows an employer's expired job postings in a RecyclerView, filling each row from a model. The
 * row's job id comes from a separately supplied list in the same order. Tapping the title opens
 * the job detail screen, and tapping the application or viewed block opens the applicant info
 * screen; each passes the id as the "job_id" extra. Rows show application, guest application and
 * viewed values but, unlike the active list, no shortlisted value.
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
import com.torsavio.nrbjobs.models.EmployerExpiredJobModel;
import com.torsavio.nrbjobs.ui.employers.EmployerJobDetailActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobSeekerApplicationInfoActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class EmployerExpiredJobAdapter extends RecyclerView.Adapter<EmployerExpiredJobAdapter.ViewHolder>{

    private Context context;
    /**
     * Its size sets getItemCount, so every position handed to onBindViewHolder is valid for this
     * list.
     */
    private List<EmployerExpiredJobModel> expiredJobList;
    /**
     * Read only inside the click listeners, by the same position as expiredJobList; the two lists
     * must stay aligned so that row n opens job n.
     */
    private ArrayList<String>jobIdArrayList;

    /**
     * Keeps the caller's list references rather than copies, so later edits by the caller change
     * what binding reads.
     */
    public EmployerExpiredJobAdapter(Context context, List<EmployerExpiredJobModel> expiredJobList, ArrayList<String> jobIdArrayList) {
        this.context = context;
        this.expiredJobList = expiredJobList;
        this.jobIdArrayList = jobIdArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates row_item_emp_expired_job against the parent without attaching it, leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_expired_job, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Runs for every row that becomes visible, often on a recycled holder, so all texts and
        // listeners are assigned again here.
        final EmployerExpiredJobModel empExpiredJob = expiredJobList.get(i);

        viewHolder.idTextTitle.setText(empExpiredJob.getTitle());
        viewHolder.idTextJobPostedDeadline.setText(empExpiredJob.getJobPostedDeadline());
        viewHolder.idTextDeadline.setText(empExpiredJob.getDeadline());
        viewHolder.idTextApplication.setText(empExpiredJob.getApplication());
        viewHolder.idTextGuestApplication.setText(empExpiredJob.getGuestApplication());
        viewHolder.idTextViewed.setText(empExpiredJob.getViewed());

        // The two label views show the deadline_font string drawn in this typeface, the same on
        // each row.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idTextJobPostedFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextJobPostedFont.setTypeface(typeface);

        viewHolder.idTextDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextDeadlineFont.setTypeface(typeface);

        // The position i is fixed when the row binds; for i = 3 a tap sends jobIdArrayList.get(3).
        viewHolder.idTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobDetailActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                context.startActivities(new Intent[]{intent});
            }
        });

        // The application and viewed blocks lead to the same applicant info screen with the same
        // extra, differing only in which area was tapped.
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

    }

    @Override
    public int getItemCount() {
        return expiredJobList.size();
    }

    /**
     * Caches the row's child views, found by id once per holder, including the two clickable
     * blocks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTextTitle, idTextJobPostedFont, idTextJobPostedDeadline, idTextDeadlineFont, idTextDeadline, idTextApplication, idTextGuestApplication, idTextViewed;
        LinearLayout idApplicationLinear, idViewedLinear;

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
            idApplicationLinear = itemView.findViewById(R.id.idApplicationLinear);
            idViewedLinear = itemView.findViewById(R.id.idViewedLinear);
        }
    }
}
