/*
 * Shows the list of due invoices handed to the fragment in its arguments under "dueList", in a
 * vertical RecyclerView, using the same layout as the paid-invoice fragment. When the list is
 * empty, no adapter is set and the no-data text stays visible.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerInvoiceDueFragAdapter;
import com.torsavio.nrbjobs.models.empinvoice.Due;

import java.util.List;

public class EmployerInvoiceDueFragment extends Fragment {

    RecyclerView recyclerView;
    EmployerInvoiceDueFragAdapter adapter;
    TextView idTextNoData;
    List<Due> dueList= null;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employer_invoice_paid, container, false);

        recyclerView = view.findViewById(R.id.idRecyclerView);
        idTextNoData = view.findViewById(R.id.idTextNoData);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The arguments must hold a serializable List of Due under "dueList"; the cast is
        // unchecked.
        dueList= (List<Due>) getArguments().getSerializable("dueList");

        if(!dueList.isEmpty()) {
            // INVISIBLE hides the no-data text but keeps its space in the layout.
            idTextNoData.setVisibility(View.INVISIBLE);
            adapter = new EmployerInvoiceDueFragAdapter(getActivity(),dueList);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

}
