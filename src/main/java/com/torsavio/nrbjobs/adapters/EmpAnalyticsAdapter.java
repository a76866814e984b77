/*
 * Fills rows of the shared chart-data layout from a list of AnalyticsModel entries, putting the
 * job level in one text view and its total in the other. Rows are inflated from the stored context
 * as RecyclerView asks for them, and the list is read by position with no copy, so the row count
 * follows its current size.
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
import com.torsavio.nrbjobs.models.AnalyticsModel;

import java.util.List;

public class EmpAnalyticsAdapter extends RecyclerView.Adapter<EmpAnalyticsAdapter.ViewHolder> {

    private Context context;
    private List<AnalyticsModel> listData;

    public EmpAnalyticsAdapter(Context context, List<AnalyticsModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false since RecyclerView attaches the row; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_chart_data, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        AnalyticsModel data = listData.get(i);
        viewHolder.idLevel.setText(data.getJob_level());
        viewHolder.idLevelNumber.setText(data.getTotal());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up both text views once per row so rebinding avoids findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView idLevel, idLevelNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idLevel = itemView.findViewById(R.id.idLevel);
            idLevelNumber = itemView.findViewById(R.id.idLevelNumber);
        }
    }
}
