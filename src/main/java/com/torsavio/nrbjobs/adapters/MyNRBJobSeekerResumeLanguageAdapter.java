/*
 * Binds each LanguageInformation entry to a row that shows the language name and its reading,
 * writing and speaking levels, with a FontAwesome edit icon. Tapping the icon opens
 * JobSeekerLanguageAddEditActivity with the entry, an isEdit flag and the drop-down data from the
 * constructor. Unlike the employment and training adapters, values are set without try blocks, so
 * an exception from a getter propagates out of the bind.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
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

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.LanguageInformation;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerLanguageAddEditActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class MyNRBJobSeekerResumeLanguageAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeLanguageAdapter.ViewHolder> {
    private Context context;
    private List<LanguageInformation> languageInformationList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * No row reads this data; it is only forwarded to the edit screen as a Parcelable.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList;


    public MyNRBJobSeekerResumeLanguageAdapter(Context context, List<LanguageInformation> languageInformationList, NRBJobsDropDownDataList nrbJobsDropDownDataList) {
        this.context = context;
        this.languageInformationList = languageInformationList;
        this.nrbJobsDropDownDataList = nrbJobsDropDownDataList;

    }

    @NonNull
    @Override
    public MyNRBJobSeekerResumeLanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_language, parent, false);
        return new MyNRBJobSeekerResumeLanguageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNRBJobSeekerResumeLanguageAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is used only to fetch the entry here, and the listener below captures that
        // entry rather than the index, so later shifts in the list do not change what a click
        // opens.
        final LanguageInformation languageInformation = languageInformationList.get(position);
        holder.idTxtLanguageName.setText(languageInformation.getLanguageName());
        holder.idTxtReadingLevel.setText(languageInformation.getReading());
        holder.idTxtWritingLevel.setText(languageInformation.getWriting());
        holder.idTxtSpeakingLevel.setText(languageInformation.getSpeaking());

        // Applying this typeface is what makes the edit_font_awesome string render as an icon
        // glyph.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.idTxtLangEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        holder.idTxtLangEditFontAwesome.setTypeface(typeface);

        // Each bind installs a fresh listener, so a recycled row never keeps the previous entry's
        // listener.
        holder.idTxtLangEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("languageInformation", languageInformation);
                bundle.putString("isEdit", "1");
                bundle.putParcelable("nrbJobsDropDownDataList", nrbJobsDropDownDataList);
                Intent i = new Intent(context, JobSeekerLanguageAddEditActivity.class);
                i.putExtras(bundle);
                // The new-task flag lets startActivities run from a non-Activity context, which
                // Android otherwise rejects.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{i});

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, since the adapter stores it without copying.
        return languageInformationList.size();
    }

    /**
     * Finds the four text views and the edit icon once, when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTxtLanguageName, idTxtReadingLevel, idTxtWritingLevel, idTxtSpeakingLevel;
        TextView idTxtLangEditFontAwesome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtLanguageName = itemView.findViewById(R.id.idTxtLanguageName);
            idTxtReadingLevel = itemView.findViewById(R.id.idTxtReadingLevel);
            idTxtWritingLevel = itemView.findViewById(R.id.idTxtWritingLevel);
            idTxtSpeakingLevel = itemView.findViewById(R.id.idTxtSpeakingLevel);
            idTxtLangEditFontAwesome = itemView.findViewById(R.id.idTxtLangEditFontAwesome);
        }
    }
}
