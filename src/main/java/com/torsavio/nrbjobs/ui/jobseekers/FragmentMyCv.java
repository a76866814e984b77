/*
 * Supplies a fragment whose view is the fragment_my_cv layout, inflated as-is with no data binding
 * or listeners; newInstance just returns a fresh instance with no arguments.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavio.nrbjobs.R;

public class FragmentMyCv extends Fragment {
    public FragmentMyCv() {
    }

    public static FragmentMyCv newInstance() {
        FragmentMyCv fragment = new FragmentMyCv();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_my_cv, container, false);
        return view;
    }

}
