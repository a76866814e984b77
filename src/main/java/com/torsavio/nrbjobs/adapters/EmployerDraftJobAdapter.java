/*
 * Lists an employer's draft job postings in a RecyclerView, binding each model's title and two
 * date texts into a row. Each row is paired with a job id from a parallel list. Only the title is
 * clickable, and it opens the job detail screen with that id as the "job_id" extra.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmployerDraftJobModel;
import com.torsavio.nrbjobs.ui.employers.EmployerJobDetailActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class EmployerDraftJobAdapter extends RecyclerView.Adapter<EmployerDraftJobAdapter.ViewHolder>{

    private Context context;
    private List<EmployerDraftJobModel> draftJobList;
    /**
     * Indexed by the same position as draftJobList; getItemCount ignores it, so it must hold at
     * least as many ids as there are drafts for every title tap to resolve.
     */
    private ArrayList<String>jobIdArrayList;

    public EmployerDraftJobAdapter(Context context, List<EmployerDraftJobModel> draftJobList, ArrayList<String> jobIdArrayList) {
        this.context = context;
        this.draftJobList = draftJobList;
        this.jobIdArrayList = jobIdArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_draft_job, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each bind rewrites all texts and the title listener, since a recycled holder still
        // carries the previous row's values.
        final EmployerDraftJobModel empDraftJob = draftJobList.get(i);

        viewHolder.idTextTitle.setText(empDraftJob.getTitle());
        viewHolder.idTextJobPostedDeadline.setText(empDraftJob.getJobPostedDeadline());
        viewHolder.idTextDeadline.setText(empDraftJob.getDeadline());

        // Both label views show the same deadline_font string in this typeface; they carry no
        // per-row data.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idTextJobPostedFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextJobPostedFont.setTypeface(typeface);

        viewHolder.idTextDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTextDeadlineFont.setTypeface(typeface);

        // Position i is captured when the row binds; tapping row 0 sends jobIdArrayList.get(0) to
        // the detail screen.
        viewHolder.idTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobDetailActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(i));
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return draftJobList.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is built from
     * row_item_emp_draft_job.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTextTitle, idTextJobPostedFont, idTextJobPostedDeadline, idTextDeadlineFont, idTextDeadline;
        ImageView idMenuImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTextTitle = itemView.findViewById(R.id.idTextTitle);
            idTextJobPostedFont = itemView.findViewById(R.id.idTextJobPostedFont);
            idTextJobPostedDeadline = itemView.findViewById(R.id.idTextJobPostedDeadline);
            idTextDeadlineFont = itemView.findViewById(R.id.idTextDeadlineFont);
            idTextDeadline = itemView.findViewById(R.id.idTextDeadline);
            idMenuImage = itemView.findViewById(R.id.idMenuImage);
        }
    }
}
