package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmpResumeFolderModel;
import com.torsavio.nrbjobs.ui.employers.EmpResumeFolderDetailsActivity;

import java.util.List;

/**
 * ListView adapter for resume folders. A long press highlights one row and reports its folder to
 * the caller; a tap opens that folder's details.
 */
public class EmployersResumeFolderAdapter extends BaseAdapter
{
    List<EmpResumeFolderModel> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Position of the highlighted row. -1 means no row is highlighted, since positions start at 0.
     */
    private int index = -1;
    private int folderId;
    private String folderName;
    private MethodCaller methodCaller;

    public interface MethodCaller {
        void pickFolderId(int folderId, String folderName);

    }

    public EmployersResumeFolderAdapter(Context context, List<EmpResumeFolderModel> list, MethodCaller methodCaller)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.methodCaller = methodCaller;
    }

    @Override
    public int getCount()
    {
        // returns the number of rows in the list data source
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // To reference the Child Views for every row
        ViewHolder holder;

        // a new row is to be created
        if (convertView == null)
        {
            // get or save the reference of newly created view using holder object
            holder = new ViewHolder();

            // To associate inflater with a layout calling inflate method
            // parent represents ListView as its parent and false represents that
            // we are not attaching
            convertView = inflater.inflate(R.layout.row_item_employers_resume_folder, parent, false);

            convertView.setTag(holder);
        }
        // data used to populate the view is reused
        else
        {

            // get the object stored in View
            holder = (ViewHolder) convertView.getTag();

        }

        // The child views are looked up again on every call. A recycled row therefore always
        // points at its own children, whatever the holder held before.
        final EmpResumeFolderModel model = list.get(position);
        holder.idTextFolderNo = convertView.findViewById(R.id.idTextFolderNo);
        holder.idTextFolderNo.setText(String.valueOf(model.getFolderNo()));

        holder.idTextFolderName = convertView.findViewById(R.id.idTextFolderName);
        holder.idTextFolderName.setText(model.getFolderName());

        holder.idParentRelativeLayout = convertView.findViewById(R.id.idParentRelativeLayout);

        holder.idParentRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // index is set before notifyDataSetChanged so the redraw paints only this row
                // orange and resets every other row to white.
                index = position;
                notifyDataSetChanged();
                folderId = model.getFolderId();
                folderName = model.getFolderName();

                methodCaller.pickFolderId(folderId, folderName);
                // Returning true consumes the long press, so Android does not also run the
                // click listener below when the finger lifts.
                return true;
            }
        });

        // Both branches set a background because row views are recycled. Without the else, a
        // reused row would keep the orange.
        if (index == position) {
            holder.idParentRelativeLayout.setBackgroundColor(Color.parseColor("#FF8D00"));
        } else {
            holder.idParentRelativeLayout.setBackgroundResource(R.color.white);
        }


        holder.idParentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, EmpResumeFolderDetailsActivity.class);
                // Only the folder id travels to the details screen, under the key "folder_id".
                i.putExtra("folder_id", model.getFolderId());

                context.startActivities(new Intent[]{i});
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one row. It is stored as the row's tag.
     */
    class ViewHolder {

        TextView idTextFolderNo, idTextFolderName;
        RelativeLayout idParentRelativeLayout;

    }
}
