/*
 * Shows shortlisted jobs as rows with the company logo, job title, company name and shortlist
 * date, and opens the job detail screen when a row is tapped. Rows are read straight from the list
 * given to the constructor at bind time. The tap handler passes the bound model to the detail
 * activity as an extra, along with two fixed string flags.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.DetailsJobDescriptionModel;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JobSeekShortListedAdapter extends RecyclerView.Adapter<JobSeekShortListedAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference, not copied. After the caller changes this list, it must call one of the
     * adapter's notify methods for the rows to refresh.
     */
    private List<DetailsJobDescriptionModel> jobSeekShortList;
    public JobSeekShortListedAdapter(Context context, List<DetailsJobDescriptionModel> jobSeekShortList) {
        this.context=context;
        this.jobSeekShortList=jobSeekShortList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent's
        // layout params still apply to the inflated root.
        View inflate= LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_short_listed,parent,false);
        ViewHolder viewHolder= new ViewHolder(inflate);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final DetailsJobDescriptionModel model = jobSeekShortList.get(position);

        // Picasso loads the logo in the background and shows the placeholder until it arrives. It
        // scales the image to 50 by 50 pixels before display. Calling into() on a recycled
        // ImageView cancels the request made for its previous row.
        Picasso.get()
                .load(model.getCompany_logo())
                .placeholder(R.drawable.nj_default_logo)
                .resize(50, 50)
                .into(holder.idImageView);

        holder.idTxtShortListJobTitle.setText(model.getJob_title());
        holder.idTxtShortListCompanyName.setText(model.getCompany_name());
        // The text view named for a deadline is filled with the shortlist date.
        holder.idTxtShortListDeadline.setText(model.getSortlisted_on());

        FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        holder.parentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // model is captured anew on each bind, so a tap on a recycled row opens the job
                // most recently bound to it.
                Intent intent = new Intent(context, DetailJobDescriptionActivity.class);
                // putExtra with a model object compiles only if DetailsJobDescriptionModel is
                // Serializable or Parcelable.
                intent.putExtra("DetailJobDesc", model);
                intent.putExtra("isApplied", "1");
                intent.putExtra("whichActivity", "0");
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A one-element array starts this single intent.
                context.startActivities(new Intent[]{intent});

            }
        });

    }

    @Override
    public int getItemCount() {
        return jobSeekShortList.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binds do not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout parentRelativeLayout;
        ImageView idImageView;
        TextView idTxtShortListJobTitle, idTxtShortListCompanyName, idTxtShortListDeadline,textViewDeadlineFont;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            parentRelativeLayout=itemView.findViewById(R.id.parentRelativeLayout);
            idImageView=itemView.findViewById(R.id.idImageView);
            idTxtShortListJobTitle=itemView.findViewById(R.id.idTxtShortListJobTitle);
            idTxtShortListCompanyName=itemView.findViewById(R.id.idTxtShortListCompanyName);
            idTxtShortListDeadline=itemView.findViewById(R.id.idTxtShortListDeadline);

        }
    }
}
