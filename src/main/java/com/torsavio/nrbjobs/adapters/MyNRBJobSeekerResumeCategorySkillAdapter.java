/*
 * Lists skills with checkboxes and keeps the ids of checked skills in the public
 * categoryIdContainerArrayList for the caller to read. On the first bind of each skill id, a skill
 * whose name equals a saved profile skill in categorySkillsInformationList is checked
 * automatically. Tapping the checkbox or the whole row toggles the same state. A toggle updates
 * the model's checked flag, the checkbox and the id list together. Each bind first restores the
 * checkbox from the model flag, so recycled rows show their own state.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.SkillsModel;
import com.torsavio.nrbjobs.models.jobseekerprofile.CategorySkillsInformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyNRBJobSeekerResumeCategorySkillAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeCategorySkillAdapter.ViewHolder>{

    Context context;
    private List<SkillsModel> skillsModelList = null;
    private LayoutInflater inflater;
    /**
     * Ids of the currently checked skills, in the order they were checked; unchecking removes the
     * first equal entry because the ids are Strings and remove(Object) is used.
     */
    public ArrayList<String> categoryIdContainerArrayList = new ArrayList<>();
    List<CategorySkillsInformation> categorySkillsInformationList=null;
    /**
     * Skill ids already auto-checked once. Set.add returns false for a repeat, which keeps later
     * binds from checking the skill again.
     */
    private final Set<String> preCheckedIds = new HashSet<>();



    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public MyNRBJobSeekerResumeCategorySkillAdapter(Context context, List<SkillsModel> skillsModelList, List<CategorySkillsInformation> categorySkillsInformationList) {
        this.context = context;
        this.skillsModelList = skillsModelList;
        inflater = LayoutInflater.from(context);

        this.categorySkillsInformationList=categorySkillsInformationList;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_mynrb_job_seeker_resume_category_skill,parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Must run before the pre-check below: it resets the checkbox from the model so a recycled
        // holder does not keep the previous row's tick.
        holder.bind(position);
        final SkillsModel skillsModel = skillsModelList.get(position);

        holder.txtLocName.setText(skillsModel.getName());


        // Names are compared with equals, so the match is exact and case-sensitive. Any exception,
        // such as a null name, only skips the pre-check, and the row still gets its listeners.
        try{
            // Pre-checks skills whose name equals a saved profile skill. This happens only once per
            // skill id, so a rebind neither adds the id again nor overrides the user's choice.
            if (categorySkillsInformationList != null && categorySkillsInformationList.size() > 0) {
                for (int i = 0; i < categorySkillsInformationList.size(); i++) {
                    if (skillsModelList.get(position).getName().equals(categorySkillsInformationList.get(i).getSkills())
                            && preCheckedIds.add(skillsModelList.get(position).getId())){
                        holder.idCheckBox.setChecked(true);
                        skillsModelList.get(position).setChecked(true);
                        categoryIdContainerArrayList.add(skillsModelList.get(position).getId());

                    }

                }
            }
        }catch (Exception e){e.printStackTrace();}

        // The explicit setChecked overrides the checkbox's own toggle so the box always follows
        // the model flag. For example, a checked skill is cleared in the model, the view and the
        // id list at once.
        holder.idCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(skillsModelList.get(position).getChecked()){

                    holder.idCheckBox.setChecked(false);
                    skillsModelList.get(position).setChecked(false);
                    categoryIdContainerArrayList.remove(skillsModelList.get(position).getId());
                } else {
                    holder.idCheckBox.setChecked(true);
                    skillsModelList.get(position).setChecked(true);
                    categoryIdContainerArrayList.add(skillsModelList.get(position).getId());
                }
            }
        });

        // A tap anywhere on the row runs the same toggle as the checkbox, using the position
        // captured at bind time.
        holder.idMainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skillsModelList.get(position).getChecked()){

                    holder.idCheckBox.setChecked(false);
                    skillsModelList.get(position).setChecked(false);
                    categoryIdContainerArrayList.remove(skillsModelList.get(position).getId());
                } else {
                    holder.idCheckBox.setChecked(true);
                    skillsModelList.get(position).setChecked(true);
                    categoryIdContainerArrayList.add(skillsModelList.get(position).getId());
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
            idMainLinear=itemView.findViewById(R.id.idMainLinear);

            txtLocName=itemView.findViewById(R.id.txtLocName);
            idCheckBox=itemView.findViewById(R.id.idCheckBox);
        }

        /**
         * Mirrors the model's checked flag onto the checkbox for the given position.
         */
        void bind(int position) {

            if (skillsModelList.get(position).getChecked()){

                idCheckBox.setChecked(true);
            } else {
                idCheckBox.setChecked(false);
            }
        }

    }


}
