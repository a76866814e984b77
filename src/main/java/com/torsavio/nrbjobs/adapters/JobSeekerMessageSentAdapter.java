/*
 * Shows sent messages in a RecyclerView. Each row has a checkbox, a title, a subject, a short body
 * and a time. A tap either opens the full message in a dialog or toggles the row's selection. A
 * long press sets the adapter-wide flag to "1", and after that every tap on any row toggles that
 * row's selected state in both its MessageModel and its checkbox instead of opening the dialog.
 * Selection is stored in the models, so onBindViewHolder restores each checkbox from getSelected
 * when a holder is reused.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.MessageModel;

import java.util.List;

public class JobSeekerMessageSentAdapter extends RecyclerView.Adapter<JobSeekerMessageSentAdapter.ViewHolder> {

    /**
     * The constructor points this static field at the given list, and binding, every listener and
     * getItemCount read the models through it.
     */
    public static List<MessageModel> list;
    Context context;
    private LayoutInflater inflater;
    // "1" once a long press has switched taps into selection mode
    private String flag = "0";

    public JobSeekerMessageSentAdapter(Context context, List<MessageModel> list) {
        this.context = context;
        this.list = list;
        // The inflater is cached once because both the row layout and the dialog body are inflated
        // from it.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.row_item_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {


        // Holders are recycled, so the checkbox is set from the model on every bind; otherwise a
        // reused row would keep the previous row's tick.
        viewHolder.idCheckBox.setChecked(list.get(position).getSelected());
        viewHolder.idTextViewTitle.setText(list.get(position).getMessageTitle());
        viewHolder.idTextViewSubject.setText(list.get(position).getMessageSubject());
        viewHolder.idTextViewBodyShort.setText(list.get(position).getMessageBodyShort());
        viewHolder.idTextViewTime.setText(list.get(position).getMessageTime());
        // The tag stores the bound position, and both toggle paths read it back so they change the
        // model for the row this holder currently shows.
        viewHolder.idCheckBox.setTag(position);

        viewHolder.idParentLinearLayout.setOnLongClickListener( new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick( View v )
            {

                // This puts the adapter into selection mode, and nothing in this class sets the
                // flag back to "0".
                flag = "1";

                Integer pos = (Integer)viewHolder.idCheckBox.getTag();

                // The model and the checkbox are flipped together, so a later rebind (see the
                // first line of this method) shows the same state the user sees now.
                if(list.get(pos).getSelected()){
                    list.get(pos).setSelected(false);
                    viewHolder.idCheckBox.setChecked(false);
                }else {
                    list.get(pos).setSelected(true);
                    viewHolder.idCheckBox.setChecked(true);
                }

                // Returning true consumes the long press, so the row's click listener does not
                // also run and toggle the row straight back.
                return true;
            }
        } );

        viewHolder.idParentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection mode a tap only toggles the row; the message dialog opens only
                // while the flag is still "0".
                if(flag.equals("1")){
                    Integer pos = (Integer)viewHolder.idCheckBox.getTag();

                    if(list.get(pos).getSelected()){
                        list.get(pos).setSelected(false);
                        viewHolder.idCheckBox.setChecked(false);
                    }else {
                        list.get(pos).setSelected(true);
                        viewHolder.idCheckBox.setChecked(true);
                    }

                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    // The dialog body is inflated with a null parent because the AlertDialog
                    // supplies its own container.
                    View view1 = inflater.inflate(R.layout.dialogue_box_message, null);

                    final Button idOkButton = (Button) view1.findViewById(R.id.idOkButton);
                    final TextView idTextViewMessageType = (TextView) view1.findViewById(R.id.idTextViewMessageType);
                    final TextView idMessageSubject = (TextView) view1.findViewById(R.id.idMessageSubject);
                    final TextView idMessageBodyDetails = (TextView) view1.findViewById(R.id.idMessageBodyDetails);


                    builder.setView(view1);
                    final AlertDialog alertDialog = builder.create();
                    // The text is filled in after show(); this works because the TextViews belong
                    // to view1, which the dialog already holds.
                    alertDialog.show();

                    idTextViewMessageType.setText(list.get(position).getMessageType());
                    idMessageSubject.setText(list.get(position).getMessageSubject());
                    // The detail body is parsed as HTML, so markup in it appears as styled spans
                    // rather than raw tags.
                    idMessageBodyDetails.setText(Html.fromHtml(list.get(position).getMessageBodyDetails()), TextView.BufferType.SPANNABLE);

                    idOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated row_item_message so that binding does not
     * repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout idParentLinearLayout;
        CheckBox idCheckBox;
        TextView idTextViewTitle, idTextViewSubject, idTextViewBodyShort, idTextViewTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idParentLinearLayout = (LinearLayout) itemView.findViewById(R.id.idParentLinearLayout);
            idCheckBox = (CheckBox) itemView.findViewById(R.id.idCheckBox);
            idTextViewTitle = (TextView) itemView.findViewById(R.id.idTextViewTitle);
            idTextViewSubject = (TextView) itemView.findViewById(R.id.idTextViewSubject);
            idTextViewBodyShort = (TextView) itemView.findViewById(R.id.idTextViewBodyShort);
            idTextViewTime = (TextView) itemView.findViewById(R.id.idTextViewTime);

        }
    }
}
