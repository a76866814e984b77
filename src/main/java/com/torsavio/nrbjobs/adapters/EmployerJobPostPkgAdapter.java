/*
 * Shows employer job-posting packages as cards, highlights one of them and reports that row's
 * package detail id to the host through MethodCaller. Before any tap, row 0 is the default choice:
 * its whole row turns yellow and its id is sent while it is bound. A tap stores the row in index,
 * switches flag to "1" and rebinds every row. That drops the default highlight and turns only the
 * tapped card yellow, sending its id instead.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmpJobPostPkgModel;

import java.util.List;

public class EmployerJobPostPkgAdapter extends
        RecyclerView.Adapter<EmployerJobPostPkgAdapter.ViewHolder> {
    private Context context;
    private List<EmpJobPostPkgModel> list;
    /**
     * index is the tapped row and stays -1 until the first tap, so no card matches it; selectedPos
     * stays 0, the default row.
     */
    private int index=-1,selectedPos = 0;
    /**
     * "0" means no tap yet. A tap sets it to "1" and nothing here sets it back, so the default
     * highlight on row 0 never returns.
     */
    String flag="0";
    /**
     * Host callback, called from binding and not only from taps.
     */
    private MethodCaller methodCaller;

    public EmployerJobPostPkgAdapter(Context context,
                                     List<EmpJobPostPkgModel> list,MethodCaller methodCaller){
        this.context = context;
        this.list  = list;
        this.methodCaller = methodCaller;
    }//End of ParameterizedAdapter

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                         int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_emp_job_post_pkg,viewGroup, false);
        return new ViewHolder(view);
    }//End of onCreateViewHolder

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        final EmpJobPostPkgModel model = list.get(position);
        holder.idPackageName.setText(model.getPackage_name());
        holder.idCtgJobRemaining.setText(model.getCategory_job_remaining());
        holder.idFeatureJobRemaining.setText(model.getFeature_job_remaining());

        holder.idCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = "1";
                // Every row is rebound because both the old highlight and the new one must be
                // repainted; e.g. tapping row 2 makes row 2's card yellow and row 0 white.
                index = position;
                notifyDataSetChanged();
            }
        });
        // The host is called during binding, so it runs again whenever this row is rebound, e.g.
        // scrolled back into view, and can receive the same id more than once.
        if (position == selectedPos){
            if (flag.equals("0")){
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#FFEB3B"));
                String employer_package_detail_id
                        = model.getEmployer_package_detail_id();
                methodCaller.goToEmployerPackageDetailId
                        (employer_package_detail_id);
            }
            else{
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#FFFFFF"));
            }
        }//End of if
        else{
            holder.itemView.setBackgroundColor(
                    Color.parseColor("#FFFFFF"));
        }
        // Every card except the tapped one gets the gray background; while index is -1, every card
        // is gray.
        if (index == position){
            holder.idCardView.setBackgroundColor(
                    Color.parseColor("#FFEB3B"));
            String employer_package_detail_id
                    = model.getEmployer_package_detail_id();
            methodCaller.goToEmployerPackageDetailId
                    (employer_package_detail_id);
        }
        else{
            holder.idCardView.setBackgroundColor(
                    Color.parseColor("#A08C8C"));
        }//End of else
    }//End of onBindViewHolder

    @Override
    public int getItemCount() {
        return list.size();
    }//End of getItemCount()


    /**
     * Caches the card and three text views of a row so that binding does not search the layout
     * each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CardView idCardView;
        TextView idPackageName, idCtgJobRemaining, idFeatureJobRemaining;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idCardView = (CardView)itemView
                    .findViewById(R.id.idCardView);
            idPackageName = (TextView)itemView
                    .findViewById(R.id.idPackageName);
            idCtgJobRemaining = (TextView)itemView
                    .findViewById(R.id.idCtgJobRemaining);
            idFeatureJobRemaining = (TextView)itemView
                    .findViewById(R.id.idFeatureJobRemaining);
        }
    }//End of class ViewHolder

    //method caller interface
    public interface MethodCaller {
        /**
         * Receives the package detail id of the highlighted row.
         */
        void goToEmployerPackageDetailId(
                String employer_package_detail_id);
    }//End of inner interface

}//End of class EmployerJobPostPkgAdapter
