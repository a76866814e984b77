/*
 * Binds resume-email records to RecyclerView rows that show the subject, the time sent, the
 * recipient and the resume kind, plus two icon labels drawn with an icon font. Each holder looks
 * up its TextViews once, and each bind rewrites the texts it uses, so recycled rows do not keep
 * another item's values.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.JobSeerResumeEmailItemModel;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class JobSeekResumeEmailListAdapter extends RecyclerView.Adapter<JobSeekResumeEmailListAdapter.ViewHolder> {

    private Context context;

    private List<JobSeerResumeEmailItemModel> resumeEmailList;


    public JobSeekResumeEmailListAdapter(Context context, List<JobSeerResumeEmailItemModel> resumeEmailList) {
        this.context = context;
        this.resumeEmailList = resumeEmailList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_resume_email_list,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        final JobSeerResumeEmailItemModel model = resumeEmailList.get(position);

        viewHolder.idTxtMailSubject.setText(model.getSubject());
        viewHolder.idTxtEmailOn.setText(model.getEmailed_on());
        viewHolder.idTxtEmailTo.setText(model.getEmailto());
        viewHolder.idTxtResumeType.setText(String.valueOf(model.getType()));

        // The kind is first written as its number and then replaced here: type 1 shows NRB Jobs,
        // and any other value, such as 0 or 2, shows My Attached.
        if (model.getType() == 1){
            viewHolder.idTxtResumeType.setText("NRB Jobs");
        }else {
            viewHolder.idTxtResumeType.setText("My Attached");
        }



        // The font file is loaded from assets through FontManager on each bind. The icon glyphs
        // come from string resources and only render as icons with this typeface, so text and
        // typeface are set together.
        Typeface typeface = FontManager.getTypeface(context,"fonts/FontAwesome5.8.1.otf");
        viewHolder.idTxtEmailedToFont.setText(context.getResources().getString(R.string.fa_email));
        viewHolder.idTxtEmailedToFont.setTypeface(typeface);


        viewHolder.idTxtEmailedOnFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idTxtEmailedOnFont.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {
        // The count follows the list handed to the constructor, which the adapter holds by
        // reference, so a caller that changes that list must notify the adapter.
        return resumeEmailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTxtMailSubject,idTxtEmailOn,idTxtEmailTo,idTxtResumeType;
        TextView idCompanyName,idTxtEmailedOnFont,idTxtEmailedToFont;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtMailSubject = itemView.findViewById(R.id.idTxtMailSubject);
            idTxtEmailOn = itemView.findViewById(R.id.idTxtEmailOn);
            idTxtEmailTo = itemView.findViewById(R.id.idTxtEmailTo);
            idTxtResumeType = itemView.findViewById(R.id.idTxtResumeType);
            idTxtEmailedOnFont = itemView.findViewById(R.id.idTxtEmailedOnFont);
            idTxtEmailedToFont = itemView.findViewById(R.id.idTxtEmailedToFont);
        }
    }
}
