/*
 * Shows an employer's paid invoices in a RecyclerView, one row per Paid element with package name,
 * invoice id, issue date and package price. Tapping the card opens EmployerInvoiceDueActivity, the
 * same screen the due-invoice list uses. The invoice id is passed as a String under the "id"
 * extra.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.empinvoice.Paid;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceDueActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class EmployerInvoicePaidFragAdapter extends RecyclerView.Adapter<EmployerInvoicePaidFragAdapter.ViewHolder> {

    private Context context;
    private List<Paid> paidList;

    public EmployerInvoicePaidFragAdapter(Context context, List<Paid> paidList) {
        this.context = context;
        this.paidList = paidList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_invoice_paid_fragment, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Every text and the card listener are set on each bind, overwriting what a recycled
        // holder showed before.
        final Paid paid = paidList.get(i);

        // A Paid without a package would make getPackages().getName() throw NullPointerException
        // here.
        viewHolder.idTitle.setText(paid.getPackages().getName());
        // The id is turned into text with String.valueOf before display, the same string form
        // later sent as the "id" extra.
        viewHolder.idInvoice.setText(String.valueOf(paid.getId()));
        viewHolder.idDateIssue.setText(paid.getIssue_date());
        viewHolder.idAmount.setText(paid.getPackagePrice());

        // Both label views show the deadline_font string in this typeface, the same on every row.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idDateIssueFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idDateIssueFont.setTypeface(typeface);

        viewHolder.idAmountFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idAmountFont.setTypeface(typeface);

        // The click reads paidList at the position bound to this row; for row 0 it sends
        // String.valueOf(paidList.get(0).getId()).
        viewHolder.idCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerInvoiceDueActivity.class);
                intent.putExtra("id", String.valueOf(paidList.get(i).getId()));
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return paidList.size();
    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTitle, idInvoice, idDateIssue, idAmount, idDateIssueFont, idAmountFont;
        CardView idCardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTitle = itemView.findViewById(R.id.idTitle);
            idInvoice = itemView.findViewById(R.id.idInvoice);
            idDateIssue = itemView.findViewById(R.id.idDateIssue);
            idAmount = itemView.findViewById(R.id.idAmount);
            idDateIssueFont = itemView.findViewById(R.id.idDateIssueFont);
            idAmountFont = itemView.findViewById(R.id.idAmountFont);
            idCardView = itemView.findViewById(R.id.idCardView);
        }
    }
}
