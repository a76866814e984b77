/*
 * Shows purchasable service packages as rows and lets the user select exactly one, which is
 * highlighted in red. A row tap stores its position in index and rebinds every row. The selected
 * row's bind copies the matching entry of idArrayList into id and arms buy_now. The host's buy
 * button, passed in and recoloured here, then opens EmpPkgBuyOverview with the chosen id wrapped
 * in a JSON array and the package_key.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmpCMmodel;
import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;
import com.torsavio.nrbjobs.ui.employers.EmpServicePackageFragment;

import java.util.ArrayList;
import java.util.List;

public class EmpServicePackageFragmentAdapter extends RecyclerView.Adapter<EmpServicePackageFragmentAdapter.ViewHolder> {

    private Context context;
    private List<EmpCMmodel> list;
    private LinearLayout idLinearLayoutBtn;
    /**
     * Package ids kept in parallel with list, so entry i belongs to row i. It must be at least as
     * long as list.
     */
    private ArrayList<String> idArrayList;
    private String package_key;
    /**
     * Set to "1" the first time a selected row is bound, and not set back to "0" by anything in
     * this adapter. Until then, the buy button does nothing.
     */
    private String buy_now="0";
    String id;
    /**
     * Position of the selected row, or -1 when nothing is selected yet.
     */
    private int index=-1;



    public EmpServicePackageFragmentAdapter(Context context, List<EmpCMmodel> list,LinearLayout idLinearLayoutBtn,ArrayList<String> idArrayList,String package_key) {
        this.context = context;
        this.list = list;
        this.idLinearLayoutBtn=idLinearLayoutBtn;
        this.idArrayList=idArrayList;
        this.package_key=package_key;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_fragment_emp_cm,parent, false);
        return new EmpServicePackageFragmentAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        EmpCMmodel model = list.get(position);
        holder.idTitle.setText(model.getTitle());
        holder.idCurrencyAmount.setText(model.getPackage_price());
        holder.idNoOfJobs.setText(model.getNoofjob());
        // The currency label comes from a static field on the fragment, not from the model, so
        // every row shows the same currency.
        holder.idCurrency.setText(EmpServicePackageFragment.currency);


        holder.idLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh rebinds every row, which clears the previous highlight and
                // applies the new one.
                index=position;
                notifyDataSetChanged();
            }
        });
        // Selection side effects happen during binding. For example, tapping row 2 sets index to
        // 2, then the rebind of row 2 sets id to idArrayList.get(2), turns the buy button red and
        // sets buy_now to "1".
        if(index==position){
            holder.idLinearLayout.setBackgroundResource(R.color.bold_red);

            idLinearLayoutBtn.setBackgroundResource(R.color.bold_red);
            id=idArrayList.get(index);
            buy_now="1";
        }else{
            holder.idLinearLayout.setBackgroundResource(R.color.line_grey);

        }

        // Every bind sets this listener again. All versions read the same fields, so the last one
        // set behaves the same as any other.
        idLinearLayoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(buy_now.equals("1")){
                    // The id is inserted without quotes, so an id of 15 gives
                    // [{"product_service_id":15}].
                    String idArray="[{\"product_service_id\":"+id+"}]";
                    Intent i=new Intent(context, EmpPkgBuyOverview.class);
                    // The literal "FALSE" extras tell the overview screen that no edit data,
                    // validity or job post accompany this purchase.
                    i.putExtra("editableDataObj","FALSE");
                    i.putExtra("product_service_id",idArray);
                    i.putExtra("package_key",package_key);
                    i.putExtra("validityObj","FALSE");
                    i.putExtra("job_post_info_id","FALSE");
                    context.startActivities(new Intent[]{i});
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTitle,idCurrencyAmount,idNoOfJobs,idCurrency;
        LinearLayout idLinearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTitle=itemView.findViewById(R.id.idTitle);
            idCurrencyAmount=itemView.findViewById(R.id.idCurrencyAmount);
            idNoOfJobs=itemView.findViewById(R.id.idNoOfJobs);
            idLinearLayout=itemView.findViewById(R.id.idLinearLayout);
            idCurrency=itemView.findViewById(R.id.idCurrency);

        }
    }

}
