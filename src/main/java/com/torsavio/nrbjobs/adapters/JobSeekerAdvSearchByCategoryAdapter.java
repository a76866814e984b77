/*
 * Lists category names as tappable rows and lets the user pick any number of them, showing a tick
 * on the picked rows. The adapter keeps its own set of chosen category strings. Each bind works
 * out the tick from that set, so choices survive scrolling and row recycling. All binding happens
 * in the payload overload. RecyclerView calls that overload, and because it is overridden it no
 * longer passes control to the two-argument form.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobSeekerAdvSearchByCategoryAdapter extends RecyclerView.Adapter<JobSeekerAdvSearchByCategoryAdapter.MyViewHolder> {

    private Context context;
    private List<String> listByCategory;
    private LayoutInflater layoutInflater;
    /**
     * Keyed by category text, not by position, so duplicate names share one state. Ticking one
     * "IT" row shows a tick on every "IT" row when those rows are next bound.
     */
    private Set<String> selectedCategories = new HashSet<>();

    public JobSeekerAdvSearchByCategoryAdapter(Context context, List<String> listByCategory) {
        this.context = context;
        this.listByCategory = listByCategory;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.row_job_seeker_search_by_category,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Captured for the listener below. The listener is replaced on every bind, so it always
        // refers to the row's current category.
        final String category = listByCategory.get(position);
        holder.txtCategoryName.setText(category);
        if (selectedCategories.contains(category)) {
            holder.imgTickByCategory.setImageResource(R.drawable.ticck);
        } else {
            // Recycled rows need this. Without it, a row that last showed a ticked category would
            // keep its tick.
            holder.imgTickByCategory.setImageDrawable(null);
        }

        // Set.remove returns true only when the category was present, so that single call both
        // tests for and clears the choice.
        holder.idMainLinearSearchByCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the category in selectedCategories and updates the tick.
                if (selectedCategories.remove(category)) {
                    holder.imgTickByCategory.setImageDrawable(null);
                } else {
                    selectedCategories.add(category);
                    holder.imgTickByCategory.setImageResource(R.drawable.ticck);
                }
            }
        });

    }

    /**
     * Left empty. RecyclerView binds through the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // One row per list entry. Duplicates each get a row.
        return listByCategory.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout idMainLinearSearchByCategory;
        public TextView txtCategoryName;
        public ImageView imgTickByCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            idMainLinearSearchByCategory=itemView.findViewById(R.id.idMainLinearSearchByCategory);
            txtCategoryName=itemView.findViewById(R.id.txtCategoryName);
            imgTickByCategory=itemView.findViewById(R.id.imgTickByCategory);
        }
    }
}
