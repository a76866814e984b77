/*
 * Lists an employer's past logins, one row per model entry, showing a serial number, an
 * access-type icon, the IP address, the date and the time. Each bind copies the model's strings
 * into the cached views and picks a drawable from the access type. It also gives three small label
 * views the same string resource drawn in an icon font.
 */
package com.torsavio.nrbjobs.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmployerLoginHistoryModel;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.List;

public class EmployerLoginHistoryAdapter extends
        RecyclerView.Adapter<EmployerLoginHistoryAdapter.ViewHolder> {

    /**
     * Used for inflating rows and for looking up drawables, strings and the font asset.
     */
    private Context context;
    private List<EmployerLoginHistoryModel> list;

    public EmployerLoginHistoryAdapter(Context context,
                                List<EmployerLoginHistoryModel> list){
        this.context = context;
        this.list  = list;
    }//End of ParameterizedAdapter

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_emp_login_history,viewGroup, false);
        return new ViewHolder(view);
    }//End of onCreateViewHolder

    @Override
    public void onBindViewHolder(
            @NonNull ViewHolder holder, int position) {
        // The row is read by position from the caller's own list object, which the constructor
        // stores without copying, so changes to it must be followed by an adapter notification.
        final EmployerLoginHistoryModel model = list.get(position);
        holder.idTextSl.setText(model.getSl_no());

        // The match is exact and case-sensitive. "Mobile" gets the app icon and "Chrome" the
        // browser icon. Any other value clears the background, and a null
        // access type throws here.
        if (model.getAccessType().equals("Mobile")){
            holder.idAccessType.setBackgroundDrawable(
                    context.getResources()
                    .getDrawable(R.drawable.ic_login_app));
        }
        else if (model.getAccessType().equals("Chrome")){
            holder.idAccessType.setBackgroundDrawable(
                    context.getResources()
                    .getDrawable(R.drawable.ic_login_browser));
        }
        else {
            // Rows are recycled, so without clearing, an icon from an earlier row would stay on a
            // row whose type matches neither value.
            holder.idAccessType.setBackgroundDrawable(null);
        }

        holder.idLoginIP.setText(model.getLoginIP());
        holder.idLoginDate.setText(model.getLoginDate());
        holder.idLoginTime.setText(model.getLogin_time());

        // The font is fetched through FontManager by asset path on every bind, and one typeface
        // object serves all three label views.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        // All three labels show the same string resource, drawn in the font set on the next line.
        holder.idFaLoginIP.setText(context.getResources().getString(R.string.fa_search_icon));
        holder.idFaLoginIP.setTypeface(typeface);

        holder.idFaLoginDate.setText(context.getResources().getString(R.string.fa_search_icon));
        holder.idFaLoginDate.setTypeface(typeface);

        holder.idFaLoginTime.setText(context.getResources().getString(R.string.fa_search_icon));
        holder.idFaLoginTime.setTypeface(typeface);
    }//End of onBindViewHolder

    @Override
    public int getItemCount() {
        // Row count follows the list size directly; an empty list shows no rows.
        return list.size();
    }//End of getItemCount()

    /**
     * Holds the eight text views of one row, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView idTextSl, idAccessType, idLoginIP, idLoginDate,idLoginTime;
        TextView idFaLoginIP, idFaLoginDate, idFaLoginTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTextSl = (TextView)itemView
                    .findViewById(R.id.idTextSl);

            idAccessType = (TextView)itemView
                    .findViewById(R.id.idAccessType);

            idLoginIP = (TextView)itemView
                    .findViewById(R.id.idLoginIP);

            idLoginDate = (TextView)itemView
                    .findViewById(R.id.idLoginDate);

            idLoginTime = (TextView)itemView
                    .findViewById(R.id.idLoginTime);

            idFaLoginIP = (TextView)itemView
                    .findViewById(R.id.idFaLoginIP);

            idFaLoginDate = (TextView)itemView
                    .findViewById(R.id.idFaLoginDate);

            idFaLoginTime = (TextView)itemView
                    .findViewById(R.id.idFaLoginTime);
        }
    }//End of class ViewHolder

}//End of class EmployerLoginHistoryAdapter
