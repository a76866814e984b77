/*
 * Binds each EmploymentInformation entry of a job seeker's resume to one inflated row. Each row
 * shows designation, company, department, responsibilities, area of experience, start and end
 * dates, address and industry name. The industry text is found by looking up the entry's industry
 * id in the drop-down data given to the constructor. On every bind the adapter reads the app's
 * shared preferences to decide whether the edit icon is shown. A tap on that icon opens
 * JobSeekerEmploymentInfoAddEditActivity with the entry and the drop-down data in its extras.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.EmploymentInformation;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEmploymentInfoAddEditActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class MyNRBJobSeekerResumeJobExperienceAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeJobExperienceAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show once the RecyclerView is
     * notified; getItemCount follows its size.
     */
    private List<EmploymentInformation> employmentInformationList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Supplies the industry lookup map used when binding rows and is also forwarded to the edit
     * screen as a Parcelable.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList;


    public MyNRBJobSeekerResumeJobExperienceAdapter(Context context, List<EmploymentInformation> employmentInformationList, NRBJobsDropDownDataList nrbJobsDropDownDataList) {
        this.context = context;
        this.employmentInformationList = employmentInformationList;
        this.nrbJobsDropDownDataList = nrbJobsDropDownDataList;

    }

    @NonNull
    @Override
    public MyNRBJobSeekerResumeJobExperienceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_job_experience, parent, false);
        return new MyNRBJobSeekerResumeJobExperienceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNRBJobSeekerResumeJobExperienceAdapter.ViewHolder holder, int position) {
        // Preferences are fetched again on every bind, from the application context held by
        // FacebookSdk and the file named by the appPeference string; only role_id is read from
        // them below.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        final EmploymentInformation employmentInformation = employmentInformationList.get(position);

        // Each field is set in its own try block, so an exception from one getter blanks only that
        // field and the rest of the row still binds.
        try {
            holder.idTxtDesignation.setText(employmentInformation.getPositionDesignation());
        } catch (Exception e) {
            holder.idTxtDesignation.setText("");
        }

        try {
            holder.idTxtCompanyName.setText(employmentInformation.getCompanyName());
        } catch (Exception e) {
            holder.idTxtCompanyName.setText("");
        }

        try {
            holder.idTxtDepartment.setText(employmentInformation.getDepartment());
        } catch (Exception e) {
            holder.idTxtDepartment.setText("");
        }

        try {
            holder.idTxtJobResponsibilities.setText(employmentInformation.getJobResponsibilities());
        } catch (Exception e) {
            holder.idTxtJobResponsibilities.setText("");
        }

        try {
            holder.idTxtAreaOfExp.setText(employmentInformation.getAreaOfExperience());
        } catch (Exception e) {
            holder.idTxtAreaOfExp.setText("");
        }

        try {
            holder.idTxtJobDurationFrom.setText(employmentInformation.getJob_duration_form());
        } catch (Exception e) {
            holder.idTxtJobDurationFrom.setText("");
        }
        try {
            // A null end date makes equals throw, and the catch also turns that into Continue; so
            // both an empty string and null show Continue, and any other value is shown as given.
            if (employmentInformation.getJob_duration_to().equals("")) {
                holder.idTxtJobDurationTo.setText("Continue");
            } else {
                holder.idTxtJobDurationTo.setText(employmentInformation.getJob_duration_to());
            }
        } catch (Exception e) {
            holder.idTxtJobDurationTo.setText("Continue");
        }

        try {
            holder.idTxtCompanyAddress.setText(employmentInformation.getCompanyAddress());
        } catch (Exception e) {
            holder.idTxtCompanyAddress.setText("");
        }

        try {
            // The literal text null is treated like an empty id. For any other id the map lookup
            // result is cast to DropDownItem; if the lookup yields nothing, calling getValue
            // throws and the catch leaves the field empty, and a found entry with a null value
            // also shows empty.
            if (!employmentInformation.getIndustry_id().equals("") && !employmentInformation.getIndustry_id().equals("null")) {
                holder.idTxtIndusType.setText(((DropDownItem) nrbJobsDropDownDataList.getIndusLinkedHashMap().get(employmentInformation.getIndustry_id())).getValue() == null ? "" : ((DropDownItem) nrbJobsDropDownDataList.getIndusLinkedHashMap().get(employmentInformation.getIndustry_id())).getValue());
            } else {
                holder.idTxtIndusType.setText("");
            }
        } catch (Exception e) {
            holder.idTxtIndusType.setText("");
        }


        // The edit icon is a FontAwesome glyph, so the string resource only appears as an icon
        // once this typeface is applied.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        // Role 6 cannot edit job experience
        if (pref.getInt("role_id", 0) == 6) {
            holder.idTxtJobExpEditFontAwesome.setVisibility(View.GONE);
        } else {
            // Any other role sees the icon, including the default 0 when role_id was never stored;
            // visibility is set in both branches because a recycled row may still be GONE from an
            // earlier bind.
            holder.idTxtJobExpEditFontAwesome.setVisibility(View.VISIBLE);
        }
        holder.idTxtJobExpEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        holder.idTxtJobExpEditFontAwesome.setTypeface(typeface);

        // A new listener replaces the old one on each bind and captures this position's final
        // employmentInformation, so a recycled row opens the entry it now shows.
        holder.idTxtJobExpEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("employmentInformation", employmentInformation);
                // The flag travels as the string 1, so the receiving screen has to read it with
                // getString rather than as a boolean.
                bundle.putString("isEdit", "1");
                nrbJobsDropDownDataList.getIndusLinkedHashMap();
                bundle.putParcelable("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                Intent i = new Intent(context, JobSeekerEmploymentInfoAddEditActivity.class);
                i.putExtras(bundle);
                // The new-task flag is needed because the context may not be an Activity, and
                // Android requires it to start an activity from such a context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{i});

            }
        });
    }

    @Override
    public int getItemCount() {
        return employmentInformationList.size();
    }

    /**
     * Looks up the row's text views once per inflated row, so later binds reuse them without
     * searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTxtDesignation, idTxtCompanyName, idTxtDepartment, idTxtJobResponsibilities, idTxtAreaOfExp, idTxtJobDurationFrom, idTxtJobDurationTo;
        TextView idTxtCompanyAddress, idTxtIndusType, idTxtIndustryName, idTxtAchievement, idTxtFontAwesomeJobDuration;
        TextView idTxtJobExpEditFontAwesome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtDesignation = itemView.findViewById(R.id.idTxtDesignation);
            idTxtCompanyName = itemView.findViewById(R.id.idTxtCompanyName);
            idTxtDepartment = itemView.findViewById(R.id.idTxtDepartment);
            idTxtJobResponsibilities = itemView.findViewById(R.id.idTxtJobResponsibilities);
            idTxtAreaOfExp = itemView.findViewById(R.id.idTxtAreaOfExp);
            idTxtJobDurationFrom = itemView.findViewById(R.id.idTxtJobDurationFrom);
            idTxtJobDurationTo = itemView.findViewById(R.id.idTxtJobDurationTo);
            idTxtCompanyAddress = itemView.findViewById(R.id.idTxtCompanyAddress);
            idTxtIndusType = itemView.findViewById(R.id.idTxtIndusType);
            idTxtJobExpEditFontAwesome = itemView.findViewById(R.id.idTxtJobExpEditFontAwesome);
        }
    }
}
