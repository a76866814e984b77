/*
 * Shows the paid invoices handed to the fragment in its arguments under "paidList", as a vertical
 * RecyclerView. An empty list leaves the view without an adapter and keeps the no-data text
 * showing.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmployerInvoicePaidFragAdapter;
import com.torsavio.nrbjobs.models.empinvoice.Paid;

import java.util.List;

public class EmployerInvoicePaidFragment extends Fragment {

    RecyclerView recyclerView;
    EmployerInvoicePaidFragAdapter adapter;
    TextView idTextNoData;
    List<Paid> paidList= null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_employer_invoice_paid, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        idTextNoData = view.findViewById(R.id.idTextNoData);

        // The arguments must hold a serializable List of Paid under "paidList"; the cast is
        // unchecked.
        paidList= (List<Paid>) getArguments().getSerializable("paidList");

        // The adapter is attached and the no-data text hidden only when the list has at least one
        // entry.
        if(!paidList.isEmpty()) {
            adapter = new EmployerInvoicePaidFragAdapter(getActivity(), paidList);
            recyclerView.setAdapter(adapter);
            idTextNoData.setVisibility(View.INVISIBLE);
        }

        return view;
    }


}
