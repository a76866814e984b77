/*
 * Shows inbox messages as rows with a checkbox, title, subject, short body and time. A string flag
 * switches the adapter between two modes. Until a row is long-pressed, a tap opens a dialog
 * showing the message type, subject and HTML-rendered body. The first long press sets the flag to
 * "1" for the whole adapter. After that, taps and long presses both toggle the row's selected
 * state in the model and its checkbox. The list lives in a static field, so the most recently
 * built adapter decides the list that every instance uses.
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

public class JobSeekerMessageInboxAdapter extends RecyclerView.Adapter<JobSeekerMessageInboxAdapter.ViewHolder>{

    /**
     * Static, so the constructor's this.list assignment replaces the list for every instance and
     * for any other class reading it.
     */
    public static List<MessageModel> list;
    private LayoutInflater inflater;
    /**
     * "0" means a tap opens the dialog, and "1" means a tap toggles selection. Within this class
     * it only ever changes from "0" to "1", so selection mode lasts for the adapter's lifetime.
     */
    private  String flag="0";
    Context context;

    public JobSeekerMessageInboxAdapter(Context context, List<MessageModel> messageModel) {
        this.context=context;
        this.list=messageModel;
        inflater=LayoutInflater.from(context);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout idParentLinearLayout;
        CheckBox idCheckBox;
        TextView idTextViewTitle, idTextViewSubject, idTextViewBodyShort, idTextViewTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            idParentLinearLayout=itemView.findViewById(R.id.idParentLinearLayout);
            idCheckBox=itemView.findViewById(R.id.idCheckBox);
            idTextViewTitle=itemView.findViewById(R.id.idTextViewTitle);
            idTextViewSubject=itemView.findViewById(R.id.idTextViewSubject);
            idTextViewBodyShort=itemView.findViewById(R.id.idTextViewBodyShort);
            idTextViewTime=itemView.findViewById(R.id.idTextViewTime);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate= inflater.inflate(R.layout.row_item_message,parent,false);
        ViewHolder viewHolder= new ViewHolder(inflate);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // The checkbox is set from the model on each bind, so recycled rows never show another
        // message's check.
        viewHolder.idCheckBox.setChecked(list.get(position).getSelected());
        viewHolder.idTextViewTitle.setText(list.get(position).getMessageTitle());
        viewHolder.idTextViewSubject.setText(list.get(position).getMessageSubject());
        viewHolder.idTextViewBodyShort.setText(list.get(position).getMessageBodyShort());
        viewHolder.idTextViewTime.setText(list.get(position).getMessageTime());


        // The listeners read the row's position back from this tag. The tag is rewritten on every
        // bind, so after recycling it names the row's latest position.
        viewHolder.idCheckBox.setTag(position);

        viewHolder.idParentLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                flag="1";
                // For example, a row bound at position 2 carries tag 2, so this long press toggles
                // list item 2.
                Integer pos = (Integer)  viewHolder.idCheckBox.getTag();

                // The model and the checkbox are changed together so the next bind shows the same
                // state.
                if(list.get(pos).getSelected()){
                    list.get(pos).setSelected(false);
                    viewHolder.idCheckBox.setChecked(false);
                }
                else {
                    list.get(pos).setSelected(true);
                    viewHolder.idCheckBox.setChecked(true);
                }

                // Returning true consumes the long press, so no click fires when the finger lifts.
                return true;
            }
        });



        viewHolder.idParentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection mode a tap toggles the row just as a long press does. It returns
                // before any dialog is built.
                if(flag.equals("1")){
                    Integer pos = (Integer)  viewHolder.idCheckBox.getTag();
                    if(list.get(pos).getSelected()){
                        list.get(pos).setSelected(false);
                        viewHolder.idCheckBox.setChecked(false);
                    }
                    else {
                        list.get(pos).setSelected(true);
                        viewHolder.idCheckBox.setChecked(true);
                    }

                    return;
                }

                final AlertDialog.Builder builder=new AlertDialog.Builder(context);
                // Inflated with a null parent because the dialog supplies its own container. As a
                // result, the layout params declared on the root view are not applied.
                View view2= inflater.inflate(R.layout.dialogue_box_message,null);
                Button idOkButton=view2.findViewById(R.id.idOkButton);
                TextView idTextViewMessageType=view2.findViewById(R.id.idTextViewMessageType);
                TextView idMessageSubject=view2.findViewById(R.id.idMessageSubject);
                TextView idMessageBodyDetails=view2.findViewById(R.id.idMessageBodyDetails);

                builder.setView(view2);
                final AlertDialog alertDialog = builder.create();
                // The text is filled in after show(). It still appears because these are the same
                // view objects the dialog displays.
                alertDialog.show();

                // Uses the captured bind position, while the toggles above use the tag. Both hold
                // the same value for a given bind.
                idTextViewMessageType.setText(list.get(position).getMessageType());
                idMessageSubject.setText(list.get(position).getMessageSubject());
                // The body is parsed as HTML, and the SPANNABLE buffer type keeps the resulting
                // spans in the text.
                idMessageBodyDetails.setText(Html.fromHtml(list.get(position).getMessageBodyDetails()), TextView.BufferType.SPANNABLE);


                idOkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK only closes the dialog and changes no message state.
                        alertDialog.dismiss();

                    }
                });


            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the shared static list, so it reflects whichever list was assigned
        // last.
        return list.size();
    }
}
