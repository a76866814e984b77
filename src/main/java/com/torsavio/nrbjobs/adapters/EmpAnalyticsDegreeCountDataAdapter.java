/*
 * Binds a list of AnalyticsDegreeCountDataModel entries to rows of the same chart-data layout used
 * by the other analytics adapters, showing each entry's career level beside its total. The list is
 * kept as given rather than copied, and getItemCount reads its size on each call, so the caller
 * must notify the adapter after changing it.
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
import com.torsavio.nrbjobs.models.AnalyticsDegreeCountDataModel;

import java.util.List;

public class EmpAnalyticsDegreeCountDataAdapter extends RecyclerView.Adapter<EmpAnalyticsDegreeCountDataAdapter.ViewHolder> {

    private Context context;
    private List<AnalyticsDegreeCountDataModel> listCountData;

    public EmpAnalyticsDegreeCountDataAdapter(Context context, List<AnalyticsDegreeCountDataModel> listCountData) {
        this.context = context;
        this.listCountData = listCountData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is fetched from the stored context on each call; attachToRoot is false
        // because RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_chart_data, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position always lies below getItemCount, so get stays in range while the list is
        // unchanged.
        AnalyticsDegreeCountDataModel data = listCountData.get(i);
        viewHolder.idLevel.setText(data.getCareer_level());
        viewHolder.idLevelNumber.setText(data.getTotal());
    }

    @Override
    public int getItemCount() {
        return listCountData.size();
    }

    /**
     * Holds both text views so a recycled row is rebound without searching its view tree.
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
