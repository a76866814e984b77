/*
 * Shows each IndustrySkillsInformation entry's skills text as one row of a read-only list, with a
 * single text view per row and no click handling.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.jobseekerprofile.IndustrySkillsInformation;

import java.util.List;

public class MyNRBJobSeekerResumeViewListIndustrySkillAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeViewListIndustrySkillAdapter.ViewHolder> {
    private Context context;
    private List<IndustrySkillsInformation> industrySkillsInformationList;


    public MyNRBJobSeekerResumeViewListIndustrySkillAdapter(Context context, List<IndustrySkillsInformation> industrySkillsInformationList) {
        this.context = context;
        this.industrySkillsInformationList = industrySkillsInformationList;

    }

    @NonNull
    @Override
    public MyNRBJobSeekerResumeViewListIndustrySkillAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, and the RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_list_view_industry_skill, parent, false);
        return new MyNRBJobSeekerResumeViewListIndustrySkillAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNRBJobSeekerResumeViewListIndustrySkillAdapter.ViewHolder holder, int position) {
        try {
            // Any exception while fetching the entry or its skills leaves the row with empty text,
            // so a reused row never shows stale skills.
            holder.idTxtIndustrySkills.setText(industrySkillsInformationList.get(position).getSkills());
        } catch (Exception e) {
            holder.idTxtIndustrySkills.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Reports the size of the constructor's list, which is kept by reference; an empty list
        // yields no rows.
        return industrySkillsInformationList.size();
    }

    /**
     * Keeps the one skills text view found when the row is created, so binds skip the lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTxtIndustrySkills;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtIndustrySkills = itemView.findViewById(R.id.idTxtIndustrySkills);
        }
    }
}
