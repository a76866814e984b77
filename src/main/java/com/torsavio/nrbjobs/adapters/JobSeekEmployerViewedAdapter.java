/*
 * Lists employers in a RecyclerView, showing company name, deadline text, a logo and a deadline
 * icon, and reports row taps to the OnNoteListener given at construction. Click handling lives in
 * ViewHolder: the listener is attached once per inflated row. The tapped row's current adapter
 * position is then passed to the callback, which leaves it to the caller to look up the item.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.JobSeekEmployerViewedModel;
import com.torsavio.nrbjobs.utility.FontManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JobSeekEmployerViewedAdapter extends RecyclerView.Adapter<JobSeekEmployerViewedAdapter.ViewHolder> {

    private Context context;
    private List<JobSeekEmployerViewedModel> employerViewedList;
    private OnNoteListener onNoteListener;

    /**
     * The only data a caller gets is a position, which it must use to index the same list it
     * handed to this adapter.
     */
    public interface OnNoteListener {
        void onNoteClick(int position);
    }

    public JobSeekEmployerViewedAdapter(Context context, List<JobSeekEmployerViewedModel> employerViewedList, OnNoteListener onNoteListener) {
        this.context = context;
        this.employerViewedList = employerViewedList;
        this.onNoteListener = onNoteListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_employer_view, parent, false);
        return new ViewHolder(view, onNoteListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final JobSeekEmployerViewedModel model = employerViewedList.get(position);
        holder.textViewCompanyName.setText(model.getCompanyName());
        holder.textViewDeadline.setText(model.getDeadline());

        // If building or starting the request throws, the stack trace is printed and the default
        // logo drawable is loaded instead, without the 50 by 40 resize.
        try {
            Picasso.get().load(model.getImage_url())
                    .placeholder(R.drawable.nj_default_logo)
                    .resize(50,40)
                    .into(holder.imageView);
        } catch (Exception e){
            e.printStackTrace();
            Picasso.get().load(R.drawable.nj_default_logo).into(holder.imageView);
        }



        // Only the deadline icon gets the FontAwesome typeface here; its glyph text comes from a
        // string resource.
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        holder.textViewDeadlineFont.setText(context.getResources().getString(R.string.deadline_font));
        holder.textViewDeadlineFont.setTypeface(font);



    }

    @Override
    public int getItemCount() {
        return employerViewedList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView textViewCompanyName;
        TextView textViewDeadline;
        TextView textViewDeadlineFont;
        OnNoteListener onNoteListener;

        /**
         * The listener reference is copied into each holder, and the whole row view becomes the
         * click target, so a tap anywhere on the row reaches onClick.
         */
        ViewHolder(@NonNull View itemView, OnNoteListener onNoteListener) {
            super(itemView);
            this.onNoteListener = onNoteListener;
            itemView.setOnClickListener(this);

            textViewDeadlineFont = itemView.findViewById(R.id.idTextViewDeadlineFont);
            textViewCompanyName = itemView.findViewById(R.id.idCompanyName);
            textViewDeadline = itemView.findViewById(R.id.idDeadline);
            imageView = itemView.findViewById(R.id.idImageView);

        }

        /**
         * getAdapterPosition reflects moves made since binding and returns
         * RecyclerView.NO_POSITION (-1) for a row pending removal; the callback receives that
         * value unchanged.
         */
        @Override
        public void onClick(View v) {
            onNoteListener.onNoteClick(getAdapterPosition());

        }
    }
}
