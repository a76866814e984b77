/*
 * Shows the experience chart data as a list, one row per AnalyticsExperiencedChartDataModel, with
 * its career level and total placed in the two text views of the shared chart-data row layout. The
 * model list is stored by reference, so its size at each getItemCount call decides how many rows
 * exist, and each bind reads the entry at the row's position.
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
import com.torsavio.nrbjobs.models.AnalyticsExperiencedChartDataModel;

import java.util.List;

public class EmpAnalyticsExperiencedChartDataAdapter extends RecyclerView.Adapter<EmpAnalyticsExperiencedChartDataAdapter.ViewHolder> {

    private Context context;
    private List<AnalyticsExperiencedChartDataModel> listChartData;

    public EmpAnalyticsExperiencedChartDataAdapter(Context context, List<AnalyticsExperiencedChartDataModel> listChartData) {
        this.context = context;
        this.listChartData = listChartData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent gives the row its layout params, while attachToRoot false leaves adding the
        // row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_chart_data, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each bind overwrites both texts, so nothing from the row's previous entry remains.
        AnalyticsExperiencedChartDataModel data = listChartData.get(i);
        viewHolder.idLevel.setText(data.getCareer_level());
        viewHolder.idLevelNumber.setText(data.getTotal());
    }

    @Override
    public int getItemCount() {
        return listChartData.size();
    }

    /**
     * Keeps the two text views found once at creation for reuse on every later bind.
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
