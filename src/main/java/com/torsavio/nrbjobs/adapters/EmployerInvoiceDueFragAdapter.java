/*
 * Shows an employer's unpaid invoices in a RecyclerView, one row per Due element. Each row shows
 * the package name, invoice id, issue date and package price. Tapping either the card or the paid
 * button opens the invoice screen with the invoice id, converted to a String, under the "id"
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
import android.widget.Button;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.empinvoice.Due;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceDueActivity;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class EmployerInvoiceDueFragAdapter extends RecyclerView.Adapter<EmployerInvoiceDueFragAdapter.ViewHolder> {

    private Context context;
    private List<Due> dueList;

    public EmployerInvoiceDueFragAdapter(Context context, List<Due> dueList) {
        this.context = context;
        this.dueList = dueList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_emp_invoice_due_fragment1, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each bind reassigns all texts and both listeners because a recycled holder keeps the
        // previous row's values.
        final Due due = dueList.get(i);

        // Assumes every invoice has a package; a null from getPackages() would throw
        // NullPointerException during binding.
        viewHolder.idTitle.setText(due.getPackages().getName());
        // String.valueOf turns the id into text; if getId returns an int, passing it to setText
        // directly would be read as a resource id instead.
        viewHolder.idInvoice.setText(String.valueOf(due.getId()));
        viewHolder.idDateIssue.setText(due.getIssue_date());
        viewHolder.idAmount.setText(due.getPackagePrice());

        // Both label views get the deadline_font string in this typeface; they hold no invoice
        // data.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idDateIssueFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idDateIssueFont.setTypeface(typeface);

        viewHolder.idAmountFont.setText(context.getResources().getString(R.string.deadline_font));
        viewHolder.idAmountFont.setTypeface(typeface);

        // On click this reads dueList at the bind-time position, so the id sent reflects the
        // list's contents at click time; for example, row 1 sends
        // String.valueOf(dueList.get(1).getId()).
        viewHolder.idButtonPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerInvoiceDueActivity.class);
                intent.putExtra("id", String.valueOf(dueList.get(i).getId()));
                context.startActivities(new Intent[]{intent});
            }
        });

        // The card and the paid button open the same screen with the same extra.
        viewHolder.idCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployerInvoiceDueActivity.class);
                intent.putExtra("id", String.valueOf(dueList.get(i).getId()));
                context.startActivities(new Intent[]{intent});
            }
        });
    }

    @Override
    public int getItemCount() {
        return dueList.size();
    }

    /**
     * Holds the row's child views, found once per holder when it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView idTitle, idInvoice, idDateIssue, idAmount, idDateIssueFont, idAmountFont;
        CardView idCardView;
        Button idButtonPaid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idTitle = itemView.findViewById(R.id.idTitle);
            idInvoice = itemView.findViewById(R.id.idInvoice);
            idDateIssue = itemView.findViewById(R.id.idDateIssue);
            idAmount = itemView.findViewById(R.id.idAmount);
            idDateIssueFont = itemView.findViewById(R.id.idDateIssueFont);
            idAmountFont = itemView.findViewById(R.id.idAmountFont);
            idCardView = itemView.findViewById(R.id.idCardView);
            idButtonPaid = itemView.findViewById(R.id.idButtonPaid);
        }
    }
}
