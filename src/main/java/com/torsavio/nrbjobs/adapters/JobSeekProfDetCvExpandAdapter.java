/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. Group calls index straight into the header list. Child calls first take the
 * header at that position and then index into that header's mapped list, so the list and the map
 * must stay in step. Group and child rows are inflated only when no recycled view is handed in,
 * and their text is set on every call.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;

import java.util.HashMap;
import java.util.List;

public class JobSeekProfDetCvExpandAdapter extends BaseExpandableListAdapter {


    private Context context;
    private List<String> listDataHeader;
    private HashMap<String,List<String>> listDataChild;

    public JobSeekProfDetCvExpandAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every header must have a key in listDataChild, because a missing key makes get return
        // null and this line throw a NullPointerException. Example: with headers [A, B] and B
        // mapped to three strings, group 1 reports 3 children.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and every child reports id 0, and hasStableIds returns false, so the list is
        // told not to rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        // A non-null convertView is a recycled row, so inflation only happens for new rows. The
        // label is still set on both paths because a recycled row keeps showing its previous
        // header text until it is overwritten.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_expand_list_group,parent,false);

        }
        TextView lblListHeader = convertView.findViewById(R.id.lbListHeader);
        lblListHeader.setTypeface(null,Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_expand_list_item,parent,false);

        }
        TextView textListChild = convertView.findViewById(R.id.lbListItem);
        textListChild.setText(childText);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
