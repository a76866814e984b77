/*
 * Binds each navigation drawer row from an ObjectDrawerItem array, showing the item's icon glyph
 * in an icon-font TextView with its name beside it. The constructor stores the array and the index
 * of the row to highlight, and getView reads both on every bind. For each row it picks a font by
 * position and paints the selected row red and every other row transparent. The context passed in
 * must be an Activity, because rows are inflated through its layout inflater.
 */
package com.torsavio.nrbjobs.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.utility.FontManager;

public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem> {

    Context mContext;
    int layoutResourceId;
    /**
     * This is the same array given to ArrayAdapter, and getView indexes it directly. Its length
     * decides which row counts as last.
     */
    ObjectDrawerItem data[] = null;
    /**
     * Index of the highlighted row, set only in the constructor. A value outside 0..length-1
     * leaves every row transparent.
     */
    int mSelectedItem;
    ObjectDrawerItem folder;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, ObjectDrawerItem[] data,
                                   int mSelectedItem) {

        super(mContext,layoutResourceId,data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
        this.mSelectedItem = mSelectedItem;
        pref = mContext.getSharedPreferences(mContext.getResources().
                getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A new row is inflated on every call. The cast throws ClassCastException if the adapter
        // was built with a non-Activity context.
        View itemView = ((Activity)mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        itemView.setMinimumHeight(20);

        Typeface fontAwesome5 = FontManager.getTypeface(getContext(), "fonts/FontAwesome5.8.1.otf");
        Typeface fontAwesome4 = FontManager.getTypeface(getContext(), "fonts/FontAwesome4.7.otf");
        Typeface fontRaleway = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Raleway-Bold.ttf");

        RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.mainListItem);
        TextView imageViewIcon = (TextView) itemView.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) itemView.findViewById(R.id.textViewName);

        layout.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));

        folder = data[position];

        imageViewIcon.setText(folder.icon);

        // The last row and row 1 use the FontAwesome 4 glyph set and all other rows use
        // FontAwesome 5. With six items, rows 1 and 5 get version 4; with two items, row 1 is
        // both.
        if(position == data.length-1 || position==1){
            imageViewIcon.setTypeface(fontAwesome4);
        }else{
            imageViewIcon.setTypeface(fontAwesome5);
        }

        textViewName.setText(folder.name);

        //Set the selected item's background highlighted
        if(position==mSelectedItem){
            layout.setBackgroundColor(mContext.getResources().
                    getColor(R.color.bold_red));
        }else{
            layout.setBackgroundColor(mContext.getResources().
                    getColor(R.color.transparentColor));
        }

        return itemView;
    }

    /**
     * Returning false makes the list ask isEnabled for each row, and that answers true for every
     * position, so all rows stay clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
