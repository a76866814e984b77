/*
 * Binds each TrainingInformation entry to a read-only row of six labelled text views: certificate
 * name, from, received date, summary, duration and location. Each value is prefixed with its
 * label, and if reading a value throws, only the label is shown. The adapter has no click handling
 * and only displays the list passed to its constructor.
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
import com.torsavio.nrbjobs.models.jobseekerprofile.TrainingInformation;

import java.util.List;

public class MyNRBJobSeekerResumeTrainingInfoAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeTrainingInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference; getItemCount reports its size and onBindViewHolder reads it by
     * position.
     */
    private List<TrainingInformation> trainingInformationList;

    public MyNRBJobSeekerResumeTrainingInfoAdapter(Context context, List<TrainingInformation> trainingInformationList) {
        this.context = context;
        this.trainingInformationList = trainingInformationList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, leaving it to the RecyclerView to attach the row.
        View v = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_training_information, parent, false);
        return new MyNRBJobSeekerResumeTrainingInfoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is taken fresh from the list on each bind, so a recycled holder always shows
        // the item at its current position.
        TrainingInformation trainingInformation = trainingInformationList.get(position);

        // String concatenation turns a null value into the word null instead of throwing, so these
        // catches only run when a getter itself throws; the field then keeps just its label, for
        // example Name: with nothing after it.
        try {
            holder.idTxtCertificateName.setText("Name: " + trainingInformation.getCertification_name());
        } catch (Exception e) {
            holder.idTxtCertificateName.setText("Name: ");
        }
        try {
            holder.idTxtCertificateFrom.setText("From: " + trainingInformation.getCertification_from());
        } catch (Exception e) {
            holder.idTxtCertificateFrom.setText("From: ");
        }
        try {
            holder.idTxtCertificateRecDate.setText("Received: " + trainingInformation.getCertification_received_date());
        } catch (Exception e) {
            holder.idTxtCertificateRecDate.setText("Received: ");
        }
        try {
            holder.idTxtCertificateSummery.setText("Summary: " + trainingInformation.getCertification_summary());
        } catch (Exception e) {
            holder.idTxtCertificateSummery.setText("Summary: ");
        }
        try {
            holder.idTxtDuration.setText("Duration: " + trainingInformation.getDuration());
        } catch (Exception e) {
            holder.idTxtDuration.setText("Duration: ");
        }
        try {
            holder.idTxtLocation.setText("Location: " + trainingInformation.getLocation());
        } catch (Exception e) {
            holder.idTxtLocation.setText("Location: ");
        }
    }

    @Override
    public int getItemCount() {
        return trainingInformationList.size();
    }

    /**
     * Caches the six text views once per inflated row; the field names follow the layout ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTxtCertificateName, idTxtCertificateFrom, idTxtCertificateRecDate, idTxtCertificateSummery;
        TextView idTxtDuration, idTxtLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtCertificateName = itemView.findViewById(R.id.idTxtCertificateName);
            idTxtCertificateFrom = itemView.findViewById(R.id.idTxtCertificateFrom);
            idTxtCertificateRecDate = itemView.findViewById(R.id.idTxtCertificateRecDate);
            idTxtCertificateSummery = itemView.findViewById(R.id.idTxtCertificateSummery);
            idTxtDuration = itemView.findViewById(R.id.idTxtDuration);
            idTxtLocation = itemView.findViewById(R.id.idTxtLocation);
        }
    }
}
