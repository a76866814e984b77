/*
 * Shows an employer's posted jobs and their application counts in a RecyclerView. Each row is
 * filled from the EmployerActiveJobModel at its position. The title opens
 * EmployerJobDetailActivity, while the application, viewed and shortlisted areas all open
 * EmployerJobSeekerApplicationInfoActivity. Every navigation passes the id from jobIdArrayList at
 * the row's position under the "job_id" key, so that list must match list index by index.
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

public class EmployerTotalApplicationAdapter extends RecyclerView.Adapter<EmployerTotalApplicationAdapter.ViewHolder> {

    private Context context;
    private List<EmployerActiveJobModel> list;
    /**
     * Holds job ids in the same order as list. getItemCount uses list alone, so jobIdArrayList
     * needs at least as many entries, or a tap throws IndexOutOfBoundsException.
     */
    private ArrayList<String> jobIdArrayList;

    public EmployerTotalApplicationAdapter(Context context, List<EmployerActiveJobModel> list, ArrayList<String> jobIdArrayList) {
        this.context = context;
        this.list = list;
        this.jobIdArrayList = jobIdArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_total_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        EmployerActiveJobModel item = list.get(position);
        // The posted date, deadline and four counts come straight from the model, with no
        // formatting here.
        holder.idTextTitle.setText(item.getTitle());
        holder.idTextJobPostedDeadline.setText(item.getJobPostedDeadline());
        holder.idTextDeadline.setText(item.getDeadline());
        holder.idTextApplication.setText(item.getApplication());
        holder.idTextGuestApplication.setText(item.getGuestApplication());
        holder.idTextViewed.setText(item.getViewed());
        holder.idTextShortListed.setText(item.getShortListed());

        // This row has only two icon labels, and both get the deadline_font glyph in the
        // FontAwesome typeface.
        Typeface interactionFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.idTextJobPostedFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.idTextJobPostedFont.setTypeface(interactionFont);
        holder.idTextDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.idTextDeadlineFont.setTypeface(interactionFont);


        // Each listener captures position at bind time. Rebinding a recycled holder replaces all
        // four listeners, so taps follow the row being shown.
        holder.idTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobDetailActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(position));
                // startActivities with a one-element array launches just this intent; every tap in
                // this adapter uses the same call form.
                context.startActivities(new Intent[]{intent});
            }
        });

        // The application, viewed and shortlisted areas open the same screen with the same single
        // extra, so the target cannot tell which area was pressed.
        holder.idApplicationLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(position));
                context.startActivities(new Intent[]{intent});
            }
        });

        // Identical to the application tap.
        holder.idViewedLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(position));
                context.startActivities(new Intent[]{intent});
            }
        });

        // The same intent again, built fresh on each tap.
        holder.idShortlistLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerJobSeekerApplicationInfoActivity.class);
                intent.putExtra("job_id", jobIdArrayList.get(position));
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only list sets the row count.
        return list.size();
    }

    /**
     * Holds the nine text views and three tappable areas, found once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView idTextTitle, idTextJobPostedFont, idTextJobPostedDeadline, idTextDeadlineFont, idTextDeadline, idTextApplication,
                idTextGuestApplication, idTextViewed, idTextShortListed;
        LinearLayout idApplicationLinear, idViewedLinear, idShortlistLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Every id must exist in row_item_emp_total_application; otherwise findViewById
            // returns null and binding fails on that view.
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
