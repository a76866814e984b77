/*
 * Lists an employer's saved searches, showing each one's name, total and saved date, plus a search
 * glyph and a delete glyph drawn with an icon font. Tapping a row opens EmployerResumeBankActivity
 * with that search's id. Tapping the delete glyph shows a confirmation, and on "Yes" passes the id
 * to the MethodCaller given by the host. The adapter never removes the row itself, so deleting it
 * and refreshing the list is left to that callback.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmpSaveSearchesModel;
import com.torsavio.nrbjobs.ui.employers.EmployerResumeBankActivity;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class EmpSaveSearchesAdapter extends RecyclerView.Adapter<EmpSaveSearchesAdapter.ViewHolder> {

    private Context context;
    private List<EmpSaveSearchesModel> list;
    /**
     * Holds the id most recently confirmed for deletion. It is written just before the callback
     * and read nowhere else.
     */
    private String search_id;
    /**
     * Receives confirmed delete requests and must be non-null when a user confirms a deletion.
     */
    private EmpSaveSearchesAdapter.MethodCaller methodCaller;
    public EmpSaveSearchesAdapter(Context context, List<EmpSaveSearchesModel> list,EmpSaveSearchesAdapter.MethodCaller methodCaller) {
        this.context = context;
        this.list = list;
        this.methodCaller=methodCaller;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_item_emp_save_searches,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        EmpSaveSearchesModel model=list.get(position);
        holder.idTextSearchName.setText(model.getSearchName());
        holder.idTextTotalSearch.setText(model.getTotal());
        holder.idTextSavedOn.setText(model.getSavedOn());

        //font awesome
        Typeface iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        // Both glyphs are resource strings and show as icons only because the FontAwesome typeface
        // is applied to them. The typeface is fetched from FontManager on every bind.
        holder.idFaSearching.setText(context.getResources().getString(R.string.fa_search_icon));
        holder.idFaSearching.setTypeface(iconFont);

        holder.idFaCancel.setText(context.getResources().getString(R.string.fa_cancel));
        holder.idFaCancel.setTypeface(iconFont);


        holder.idFaCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog(context).twoButtonDialog("", "Do you want to delete ?", "Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the model captured at bind time, so the id belongs to the
                                // row the user tapped.
                                search_id=model.getId();
                                methodCaller.pickSaveSearchId(search_id);
                            }
                        },
                        "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
            }
        });

        holder.idParentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search id is the only extra, and the resume bank screen uses it to reload
                // that saved search.
                Intent i=new Intent(context, EmployerResumeBankActivity.class);
                i.putExtra("search_id",model.getId());
                context.startActivities(new Intent[]{i});

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout idParentRelativeLayout;
        TextView idTextSearchName,idTextTotalSearch,idTextSavedOn,idFaSearching,idFaCancel;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idParentRelativeLayout=itemView.findViewById(R.id.idParentRelativeLayout);

            idTextSearchName=itemView.findViewById(R.id.idTextSearchName);
            idTextTotalSearch=itemView.findViewById(R.id.idTextTotalSearch);
            idTextSavedOn=itemView.findViewById(R.id.idTextSavedOn);

            idFaSearching=itemView.findViewById(R.id.idFaSearching);
            idFaCancel=itemView.findViewById(R.id.idFaCancel);
        }
    }
    /**
     * Implemented by the host to act on a saved-search id the user chose to delete.
     */
    public interface MethodCaller{
        void pickSaveSearchId(String id);
    }
}
