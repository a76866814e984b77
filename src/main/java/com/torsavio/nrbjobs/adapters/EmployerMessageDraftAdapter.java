/*
 * Lists messages with a checkbox, title, subject, short body and time per row, and lets the user
 * either open a message or mark rows. Until the first long press anywhere in the list, a tap opens
 * a dialog with the message type, subject and HTML body. The long press toggles that row and
 * switches the adapter into selection mode, after which taps toggle rows too. Selection lives in
 * each model's selected flag, and the checkbox is set from it on every bind, so marks survive
 * recycling.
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

public class EmployerMessageDraftAdapter extends
        RecyclerView.Adapter<EmployerMessageDraftAdapter.ViewHolder> {

    /**
     * Static, so every instance of this class shares one list and each constructor call replaces
     * it; other code can read the selected flags from here.
     */
    public static List<MessageModel> list;
    private Context context;
    /**
     * Created once from the context and reused both for rows and for dialog layouts.
     */
    private LayoutInflater inflater;
    /**
     * "0" means tap-to-open. The first long press sets "1" and nothing here resets it, so
     * selection mode lasts for the life of this instance.
     */
    private String flag = "0";

    public EmployerMessageDraftAdapter
            (Context context, List<MessageModel> modelList){
        this.context = context;
        list = modelList;
        this.inflater = LayoutInflater.from(context);
    }//End of ParameterizedAdapter

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder
            (@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the list as parent, not attached, so the row root's layout_ attributes apply.
        View view = inflater.inflate(R.layout.row_item_message,viewGroup,false);
        return new ViewHolder(view);
    }//End of onCreateViewHolder

    @Override
    public void onBindViewHolder( @NonNull final ViewHolder viewHolder,
                                  @SuppressLint("RecyclerView") final int position) {
        // Restores the check mark from the model, because a recycled holder still shows the
        // previous row's state.
        viewHolder.idCheckBox.setChecked(list.get(position).getSelected());
        viewHolder.idTextViewTitle.setText(list.get(position).getMessageTitle());
        viewHolder.idTextViewSubject.setText(list.get(position).getMessageSubject());
        viewHolder.idTextViewBodyShort.setText(list.get(position).getMessageBodyShort());
        viewHolder.idTextViewTime.setText(list.get(position).getMessageTime());
        // The tag carries the bound position to the listeners, which read it back as an Integer;
        // e.g. a holder rebound from row 3 to row 7 then toggles row 7.
        viewHolder.idCheckBox.setTag(position);


        //setOnLongClickListener
        viewHolder.idParentLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The mode is switched before the toggle, so the long-pressed row becomes the
                // first one marked.
                flag = "1";
                Integer pos = (Integer) viewHolder.idCheckBox.getTag();
                if (list.get(pos).getSelected()){
                    list.get(pos).setSelected(false);
                    viewHolder.idCheckBox.setChecked(false);
                }//End of if
                else{
                    list.get(pos).setSelected(true);
                    viewHolder.idCheckBox.setChecked(true);
                }//End of else
                // Returning true consumes the press, so the click listener does not also run and
                // flip the row back.
                return true;
            }
        });

        //setOnClickListener
        viewHolder.idParentLinearLayout.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap does the same toggle as a long press, on both the model
                // and the checkbox.
                if (flag.equals("1")){
                    Integer pos = (Integer) viewHolder.idCheckBox.getTag();
                    if (list.get(pos).getSelected()){
                        list.get(pos).setSelected(false);
                        viewHolder.idCheckBox.setChecked(false);
                    }//End of if
                    else{
                        list.get(pos).setSelected(true);
                        viewHolder.idCheckBox.setChecked(true);
                    }//End of else


                }
                else {
                    // Otherwise a new dialog is built for each tap from its own layout, inflated
                    // with no parent because the dialog's window holds it.
                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(context);
                    View dialogView = inflater.inflate
                            (R.layout.dialogue_box_message, null);
                    final Button button = (Button) dialogView.findViewById(R.id.idOkButton);
                    final TextView idTextViewMessageType
                            = (TextView) dialogView.findViewById(R.id.idTextViewMessageType);
                    final TextView idMessageSubject
                            = (TextView) dialogView.findViewById(R.id.idMessageSubject);
                    final TextView idMessageBodyDetails
                            = (TextView) dialogView.findViewById(R.id.idMessageBodyDetails);

                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // The texts are filled after show(); the views already belong to the dialog,
                    // so they display as set.
                    idTextViewMessageType.setText(
                            list.get(position).getMessageType());
                    idMessageSubject.setText(
                            list.get(position).getMessageSubject());
                    // The body is parsed as HTML so its markup shows as styled spans instead of
                    // raw tags.
                    idMessageBodyDetails.setText(
                            Html.fromHtml(list.get(position).getMessageBodyDetails()),
                            TextView.BufferType.SPANNABLE);



                    //setOnClickListener
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes only this dialog; the selection state and the list are not
                            // touched.
                            alertDialog.dismiss();
                        }//End of onClick
                    });//End of setOnClickListener
                }
            }//End of onClick
        });//End of setOnClickListener

    }//End of onBindViewHolder

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row container that carries both listeners, plus the checkbox and four text views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout idParentLinearLayout;
        CheckBox idCheckBox;
        TextView idTextViewTitle, idTextViewSubject,
                idTextViewBodyShort, idTextViewTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idParentLinearLayout = (LinearLayout)itemView
                    .findViewById(R.id.idParentLinearLayout);

            idCheckBox = (CheckBox)itemView
                    .findViewById(R.id.idCheckBox);

            idTextViewTitle = (TextView)itemView
                    .findViewById(R.id.idTextViewTitle);

            idTextViewSubject = (TextView)itemView
                    .findViewById(R.id.idTextViewSubject);

            idTextViewBodyShort = (TextView)itemView
                    .findViewById(R.id.idTextViewBodyShort);

            idTextViewTime = (TextView)itemView
                    .findViewById(R.id.idTextViewTime);
        }
    }//End of class ViewHolder

}//End of class EmployerMessageDraftAdapter
