/*
 * Shows an employer's pending jobs in a RecyclerView. Each row is inflated from
 * row_item_emp_pending_job, filled from the EmployerPendingJobModel at its position, and given
 * icon glyphs drawn in a FontAwesome typeface. Tapping a title opens EmployerJobDetailActivity
 * with the job id taken from jobIdArrayList at the same position, so that list must line up index
 * by index with pendingJobList.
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
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmployerPendingJobModel;
import com.torsavio.nrbjobs.ui.employers.EmployerJobDetailActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class EmployerPendingJobAdapter extends RecyclerView.Adapter<EmployerPendingJobAdapter.ViewHolder> {

    private Context context;
    private List<EmployerPendingJobModel> pendingJobList;
    /**
     * Runs parallel to pendingJobList: entry i is the id of job i. It needs at least as many
     * entries as pendingJobList, or a title tap throws IndexOutOfBoundsException.
     */
    private ArrayList<String> jobIdArrayList;

    public EmployerPendingJobAdapter(Context context, List<EmployerPendingJobModel> pendingJobList, ArrayList<String> jobIdArrayList) {
        this.context = context;
        this.pendingJobList = pendingJobList;
        this.jobIdArrayList = jobIdArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_pending_job, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        EmployerPendingJobModel item = pendingJobList.get(position);

        holder.idTextTitle.setText(item.getTitle());
        holder.idTextJobPosted.setText(item.getJobPostedDeadline());
        holder.idTextPaymentStatus.setText(item.getPaymentStatus());
        holder.idTextDeadline.setText(item.getDeadline());

        // All three icon labels get the same deadline_font string resource and this typeface, so
        // the same glyph appears beside the posted date, the deadline and the payment status.
        Typeface interactionFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.idTextJobPostedFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.idTextJobPostedFont.setTypeface(interactionFont);

        holder.idTextDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.idTextDeadlineFont.setTypeface(interactionFont);

        holder.idTextPaymentStatusFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.idTextPaymentStatusFont.setTypeface(interactionFont);


        // The listener captures position at bind time. Rebinding a recycled holder replaces the
        // listener, so a tap opens the job the row currently shows.
        holder.idTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobDetailActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(position));
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes only from pendingJobList; jobIdArrayList is not consulted here.
        return pendingJobList.size();
    }

    /**
     * Looks up the seven text views once per inflated row, so binding only sets text and
     * typefaces.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView idTextTitle, idTextJobPostedFont, idTextJobPosted, idTextDeadlineFont, idTextDeadline, idTextPaymentStatusFont, idTextPaymentStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTextTitle = itemView.findViewById(R.id.idTextTitle);

            idTextJobPostedFont = itemView.findViewById(R.id.idTextJobPostedFont);
            idTextJobPosted = itemView.findViewById(R.id.idTextJobPosted);

            idTextDeadlineFont = itemView.findViewById(R.id.idTextDeadlineFont);
            idTextDeadline = itemView.findViewById(R.id.idTextDeadline);

            idTextPaymentStatusFont = itemView.findViewById(R.id.idTextPaymentStatusFont);
            idTextPaymentStatus = itemView.findViewById(R.id.idTextPaymentStatus);
        }
    }
}
