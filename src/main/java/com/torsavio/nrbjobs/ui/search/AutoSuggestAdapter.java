/*
 * Supplies auto-complete suggestions that are pushed in through setData rather than narrowed from
 * the typed text. The adapter keeps its own list, and getCount and getItem read that list instead
 * of ArrayAdapter's storage. The filter only hands the whole list back so the dropdown refreshes.
 */
package com.torsavio.nrbjobs.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    private List<String> mlistData = new ArrayList<>();

    public AutoSuggestAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list are not
     * seen; a null argument throws. No change notification is sent here; the dropdown updates when
     * filtering next publishes.
     */
    public void setData(List<String> listData){
        mlistData.clear();
        mlistData.addAll(listData);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }

    public String getObject(int position) {
        return mlistData.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Any non-null text, even empty, returns the full list unchanged. A null
                // constraint leaves the count at 0, which publishResults turns into an
                // invalidation.
                if (constraint != null){
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
