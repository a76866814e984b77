/*
 * Lists skills as rows with checkboxes and keeps the ids of the checked skills in a public list
 * for the caller to read. On a row's first bind, the skill is pre-checked if its name equals the
 * skills text of a saved IndustrySkillsInformation entry. The checked flag lives on each
 * SkillsModel, so bind restores it on recycled rows. The checkbox and the whole row both run the
 * same toggle, keeping the flag, the CheckBox and the id list in step.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.SkillsModel;
import com.torsavio.nrbjobs.models.jobseekerprofile.IndustrySkillsInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class MyNRBJobSeekerResumeIndustrySkillAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeIndustrySkillAdapter.ViewHolder> {

    private List<SkillsModel> skillsModelList;

    private LayoutInflater inflater;
    Context context;
    /**
     * Checking a skill appends its id and unchecking removes the first equal entry. A skill that
     * matches several saved entries has its id appended once for each match.
     */
    public ArrayList<String> industryIdContainerArrayList = new ArrayList<>();
    List<IndustrySkillsInformation> industrySkillsInformationList = null;
    /**
     * Compares by object identity, not equals, so each SkillsModel instance receives the
     * saved-state preset at most once.
     */
    private final Set<SkillsModel> presetAppliedModels = Collections.newSetFromMap(new IdentityHashMap<SkillsModel, Boolean>());

    public MyNRBJobSeekerResumeIndustrySkillAdapter(Context context, List<SkillsModel> skillsModelList, List<IndustrySkillsInformation> industrySkillsInformationList) {
        this.context = context;
        this.skillsModelList = skillsModelList;
        this.inflater = LayoutInflater.from(context);
        this.industrySkillsInformationList = industrySkillsInformationList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_mynrb_job_seeker_resume_category_skill, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Restores the checkbox from the model first, because a recycled holder still shows the
        // previous row's state.
        viewHolder.bind(position);
        SkillsModel model = skillsModelList.get(position);
        viewHolder.txtLocName.setText(model.getName());


        try {
            if (industrySkillsInformationList != null) {
                // add returns false once the model has been seen, which skips the preset on every
                // later bind.
                if (industrySkillsInformationList.size() > 0 && presetAppliedModels.add(model)) {
                    // A skill is pre-checked when its name equals the skills text of any saved
                    // entry. This runs only on the first bind of each row, so later rebinds keep
                    // the user's choice and do not append the id again.
                    for (int i = 0; i < industrySkillsInformationList.size(); i++) {

                        if (skillsModelList.get(position).getName().equals(industrySkillsInformationList.get(i).getSkills())) {
                            viewHolder.idCheckBox.setChecked(true);
                            skillsModelList.get(position).setChecked(true);
                            industryIdContainerArrayList.add(skillsModelList.get(position).getId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // position is captured at bind time, so the listener acts on the row bound here. A click
        // toggles the CheckBox itself, and setChecked then forces it to match the model's new
        // flag.
        viewHolder.idCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The model's flag, not the CheckBox state, decides which way the toggle goes.
                if (skillsModelList.get(position).getChecked()) {

                    viewHolder.idCheckBox.setChecked(false);
                    skillsModelList.get(position).setChecked(false);


                    industryIdContainerArrayList.remove(skillsModelList.get(position).getId());

                } else {

                    viewHolder.idCheckBox.setChecked(true);
                    skillsModelList.get(position).setChecked(true);


                    industryIdContainerArrayList.add(skillsModelList.get(position).getId());

                }

            }
        });

        // Tapping anywhere on the row gives the same toggle as tapping the checkbox.
        viewHolder.idMainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (skillsModelList.get(position).getChecked()) {

                    viewHolder.idCheckBox.setChecked(false);
                    skillsModelList.get(position).setChecked(false);


                    industryIdContainerArrayList.remove(skillsModelList.get(position).getId());

                } else {

                    viewHolder.idCheckBox.setChecked(true);
                    skillsModelList.get(position).setChecked(true);


                    industryIdContainerArrayList.add(skillsModelList.get(position).getId());

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return skillsModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout idMainLinear;
        TextView txtLocName;
        CheckBox idCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idMainLinear = itemView.findViewById(R.id.idMainLinear);
            txtLocName = itemView.findViewById(R.id.txtLocName);
            idCheckBox = itemView.findViewById(R.id.idCheckBox);


        }


        /**
         * Sets the checkbox to the flag stored on the model at this position, clearing any state
         * left from a recycled row.
         */
        void bind(int position) {


            if (skillsModelList.get(position).getChecked()) {
                idCheckBox.setChecked(true);
            } else {
                idCheckBox.setChecked(false);
            }


        }


    }
}
