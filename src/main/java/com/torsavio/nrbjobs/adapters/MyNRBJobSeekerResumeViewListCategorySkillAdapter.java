/*
 * Shows each CategorySkillsInformation entry's skills text as one row of a read-only list, with a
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
import com.torsavio.nrbjobs.models.jobseekerprofile.CategorySkillsInformation;

import java.util.List;

public class MyNRBJobSeekerResumeViewListCategorySkillAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeViewListCategorySkillAdapter.ViewHolder> {
    private Context context;
    private List<CategorySkillsInformation> categorySkillsInformationList;


    public MyNRBJobSeekerResumeViewListCategorySkillAdapter(Context context, List<CategorySkillsInformation> categorySkillsInformationList) {
        this.context = context;
        this.categorySkillsInformationList = categorySkillsInformationList;

    }

    @NonNull
    @Override
    public MyNRBJobSeekerResumeViewListCategorySkillAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_list_view_category_skill, parent, false);
        return new MyNRBJobSeekerResumeViewListCategorySkillAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNRBJobSeekerResumeViewListCategorySkillAdapter.ViewHolder holder, int position) {
        try {
            // If reading the entry or its skills throws, the row is set to empty text instead,
            // which also clears any text left from the row's previous use.
            holder.idTxtCategorySkills.setText(categorySkillsInformationList.get(position).getSkills());
        } catch (Exception e) {
            holder.idTxtCategorySkills.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is held without copying; an empty list
        // simply shows no rows.
        return categorySkillsInformationList.size();
    }

    /**
     * Holds the single skills text view, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTxtCategorySkills;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtCategorySkills = itemView.findViewById(R.id.idTxtCategorySkills);
        }
    }
}
