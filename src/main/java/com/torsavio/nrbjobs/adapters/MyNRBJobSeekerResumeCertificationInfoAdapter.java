/*
 * Shows a job seeker's certification entries, filling each text field inside its own try. An
 * exception from one getter blanks only that view and leaves the rest of the row intact. Each row
 * also has an edit icon drawn with a FontAwesome typeface. Tapping it opens
 * JobSeekerCertificationAddEditActivity with the whole entry serialized into the extras and
 * "isEdit" set to "1".
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.jobseekerprofile.CertificationInformation;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerCertificationAddEditActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class MyNRBJobSeekerResumeCertificationInfoAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeCertificationInfoAdapter.ViewHolder> {

    private Context context;

    /**
     * Supplied by the caller, and the adapter only reads it.
     */
    private List<CertificationInformation> certificationInformationList;

    //Constructor
    public MyNRBJobSeekerResumeCertificationInfoAdapter(Context context, List<CertificationInformation> certificationInformationList) {
        this.context = context;
        this.certificationInformationList = certificationInformationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_certification_information,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CertificationInformation model = certificationInformationList.get(position);
        try {
            // A null name is shown as an empty string. Other values go through String.valueOf.
            holder.idTxtCertificateName.setText(model.getCertificationName() == null ? "" : String.valueOf(model.getCertificationName()));
        } catch (Exception e) {
            holder.idTxtCertificateName.setText("");
        }
        try {
            holder.idTxtCertificateFrom.setText(model.getCertificationFrom());
        } catch (Exception e) {
            holder.idTxtCertificateFrom.setText("");
        }
        try {
            holder.idTxtCertificateRecDate.setText(model.getCertificationReceivedDate());
        } catch (Exception e) {
            holder.idTxtCertificateRecDate.setText("");
        }
        try {
            holder.idTxtCertificateSummery.setText(model.getCertificationSummary());
        } catch (Exception e) {
            holder.idTxtCertificateSummery.setText("");
        }
        try {
            holder.idTxtDuration.setText(model.getDuration());
        } catch (Exception e) {
            holder.idTxtDuration.setText("");
        }

        try {
            holder.idTxtLocation.setText(model.getLocation());
        } catch (Exception e) {
            holder.idTxtLocation.setText("");
        }


        // The typeface is loaded through FontManager from the asset path on every bind. The edit
        // glyph comes from a string resource that renders with that font.
        Typeface myTypeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.idTxtCertificationEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        holder.idTxtCertificationEditFontAwesome.setTypeface(myTypeface);
        holder.idTxtCertificationEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entire entry is passed, not just an id, so the edit screen receives every
                // field this row shows.
                bundle.putSerializable("certificationInformation", model);
                bundle.putString("isEdit", "1");
                Intent intent = new Intent(context, JobSeekerCertificationAddEditActivity.class);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return certificationInformationList.size();
    }

    /**
     * Binds the six detail text views and the edit icon from the certification row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTxtCertificateName, idTxtCertificateFrom, idTxtCertificateRecDate;
        TextView idTxtCertificateSummery, idTxtDuration, idTxtLocation;
        TextView idTxtCertificationEditFontAwesome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTxtCertificateName=itemView.findViewById(R.id.idTxtCertificateName);
            idTxtCertificateFrom=itemView.findViewById(R.id.idTxtCertificateFrom);
            idTxtCertificateRecDate=itemView.findViewById(R.id.idTxtCertificateRecDate);
            idTxtCertificateSummery=itemView.findViewById(R.id.idTxtCertificateSummery);
            idTxtDuration=itemView.findViewById(R.id.idTxtDuration);
            idTxtLocation=itemView.findViewById(R.id.idTxtLocation);

            idTxtCertificationEditFontAwesome=itemView.findViewById(R.id.idTxtCertificationEditFontAwesome);
        }
    }

}
