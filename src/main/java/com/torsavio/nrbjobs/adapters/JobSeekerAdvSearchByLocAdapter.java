/*
 * Lists location names as tappable rows and ticks the rows the user taps. A tap records the row's
 * adapter position in a set. Each bind then chooses between the tick and the row's original
 * drawable from that set, so ticks follow positions, not names. The original drawable is taken
 * from the freshly inflated layout once per view holder and restored on unselected rows.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class JobSeekerAdvSearchByLocAdapter extends RecyclerView.Adapter<JobSeekerAdvSearchByLocAdapter.MyViewHolder> {

    private Context context;
    private List<String> listByLocation;
    private LayoutInflater layoutInflater;
    /**
     * Stores positions, so structural changes to listByLocation shift what each entry means. For
     * example, if position 3 is stored and item 0 is removed, the tick moves to the item that was
     * at 4.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public JobSeekerAdvSearchByLocAdapter(Context context, List<String> listByLocation) {
        this.context = context;
        this.listByLocation = listByLocation;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.row_job_seeker_search_by_loc,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtLocName.setText(listByLocation.get(position));
        Log.d("TAG","List By location"+listByLocation.size());
        if (selectedPositions.contains(position)) {
            holder.imgTick.setImageResource(R.drawable.ticck);
        } else {
            // Puts back the layout's own drawable so a recycled row that showed a tick does not
            // keep it.
            holder.imgTick.setImageDrawable(holder.defaultTick);
        }
        holder.idMainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped position is kept in selectedPositions. listByLocation stores no choice,
                // and a second tap does not clear it.
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION while the adapter has pending changes or
                // after the item is removed. In that case nothing is stored, but the tick below
                // still shows until the row is rebound.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    selectedPositions.add(adapterPosition);
                }
                // Set directly so the tap shows at once without waiting for a rebind.
                holder.imgTick.setImageResource(R.drawable.ticck);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listByLocation.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout idMainLinear;
        public TextView txtLocName;
        public ImageView imgTick;
        /**
         * Captured before any bind, so it holds whatever drawable the row layout declares, which
         * may be null.
         */
        private Drawable defaultTick;

        public MyViewHolder(View itemView) {
            super(itemView);

            idMainLinear=itemView.findViewById(R.id.idMainLinear);
            txtLocName=itemView.findViewById(R.id.txtLocName);
            imgTick=itemView.findViewById(R.id.imgTick);
            defaultTick=imgTick.getDrawable();
        }
    }
}
