/*
 * Lists the resumes in an employer's folder and lets the employer select several of them. Each
 * toggle path flips the checked flag on the row's model, keeps the public
 * resumeIdContainerArrayList in step, and paints the host activity's idLnBottom bar red while any
 * id is selected and grey once none is. A long press sets flag to "1", after which a plain row tap
 * toggles selection. Before that, a tap opens MyNRBJobSeekerEmpResumeActivity when a package is
 * available, or otherwise offers the packages screen. Whenever a row tap leaves no ids selected,
 * the MethodCaller callback runs.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.EmpResumeFolderDetailsModel;
import com.torsavio.nrbjobs.ui.employers.EmployerPackagesActivity;
import com.torsavio.nrbjobs.ui.employers.MyNRBJobSeekerEmpResumeActivity;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EmployerResumeFolderDetailsAdapter extends RecyclerView.Adapter<EmployerResumeFolderDetailsAdapter.ViewHolder> {

    private Context context;
    private List<EmpResumeFolderDetailsModel> list;
    private LayoutInflater inflater;
    /**
     * Compared with "1" on each plain row tap outside selection mode; any other value leads to the
     * purchase dialog.
     */
    private String is_available_package;
    /**
     * Public so the host can read the selected resume ids. An id is added only when a row flips
     * from unchecked, and remove drops the first equal id.
     */
    public ArrayList<String> resumeIdContainerArrayList = new ArrayList<>();
    private MethodCaller methodCaller;
    /**
     * Selection-mode switch: it stays "0" until the first long press on any row sets it to "1",
     * and nothing in this class sets it back.
     */
    private String flag = "0";

    public EmployerResumeFolderDetailsAdapter(Context context, List<EmpResumeFolderDetailsModel> list, String is_available_package, MethodCaller methodCaller) {
        this.context = context;
        this.list = list;
        this.is_available_package = is_available_package;
        // The inflater is built once from context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.methodCaller = methodCaller;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_item_emp_resume_folder_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Restores the checkbox from the model before the listeners are attached, so a recycled
        // holder shows this row's stored state.
        viewHolder.bind(position);

        final EmpResumeFolderDetailsModel model = list.get(position);

        try {
            // Scales the picture to 50x50 with the default logo as placeholder. If the load call
            // throws, the default logo is loaded instead.
            Picasso.get().load(model.getPicture()).placeholder(R.drawable.nj_default_logo).resize(50, 50).into(viewHolder.idImage);
        } catch (Exception e){
            e.printStackTrace();
            Picasso.get().load(R.drawable.nj_default_logo).into(viewHolder.idImage);
        }

        viewHolder.idName.setText(model.getName());
        viewHolder.idDesignation.setText(model.getDesignation());

        // The text "N/A" means no salary was given: the BDT label is hidden and "Not mentioned" is
        // shown. getExpected_salary() must not return null here.
        if (model.getExpected_salary().equals("N/A")){
            viewHolder.idTextBdt.setVisibility(View.GONE);
            viewHolder.idExpectedSalary.setText("Not mentioned");
        } else {
            viewHolder.idTextBdt.setVisibility(View.VISIBLE);
            viewHolder.idExpectedSalary.setText(model.getExpected_salary());
        }

        viewHolder.idExperiencedType.setText(model.getEmployment_type());

        viewHolder.idCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the model through list.get(position) and flips it: a checked row becomes
                // unchecked and its id is removed, and an unchecked row becomes checked and its id
                // is added.
                String rid = list.get(position).getResume_id();

                if(list.get(position).getChecked()){
                    viewHolder.idCheckBox.setChecked(false);
                    list.get(position).setChecked(false);
                    resumeIdContainerArrayList.remove(rid);
                } else{
                    viewHolder.idCheckBox.setChecked(true);
                    list.get(position).setChecked(true);
                    resumeIdContainerArrayList.add(rid);
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.RED);
                }


                // The final colour follows the selection size. With two rows selected, unticking
                // one leaves size 1 and the bar stays red; unticking the other leaves 0 and the
                // bar turns grey.
                if (resumeIdContainerArrayList.size() > 0){
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.RED);
                }else {
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.GRAY);
                }
            }
        });

        // A long press switches the list into selection mode
        viewHolder.idLn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // From here on, a plain tap on any row toggles selection, because all rows share
                // flag.
                flag = "1";

                // Same toggle as the checkbox. The bar turns grey again once nothing is selected.
                String rid = list.get(position).getResume_id();

                if(list.get(position).getChecked()){
                    viewHolder.idCheckBox.setChecked(false);
                    list.get(position).setChecked(false);
                    resumeIdContainerArrayList.remove(rid);
                } else{
                    viewHolder.idCheckBox.setChecked(true);
                    list.get(position).setChecked(true);
                    resumeIdContainerArrayList.add(rid);
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.RED);
                }
                if (resumeIdContainerArrayList.isEmpty()){
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.GRAY);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for it.
                return true;
            }
        });


        viewHolder.idLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection mode the tap repeats the long-press toggle; otherwise it tries to
                // open the resume.
                if (flag.equals("1")){

                    String rid = list.get(position).getResume_id();

                    if(list.get(position).getChecked()){
                        viewHolder.idCheckBox.setChecked(false);
                        list.get(position).setChecked(false);
                        resumeIdContainerArrayList.remove(rid);
                    } else{
                        viewHolder.idCheckBox.setChecked(true);
                        list.get(position).setChecked(true);
                        resumeIdContainerArrayList.add(rid);
                        ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.RED);
                    }
                    if (resumeIdContainerArrayList.isEmpty()){
                        ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.GRAY);
                    }
                }else {

                    if (is_available_package.equals("1")){
                        Intent intent = new Intent(context, MyNRBJobSeekerEmpResumeActivity.class);
                        // The resume id is sent under the "job_id" key, together with the
                        // designation.
                        intent.putExtra("job_id", model.getResume_id());
                        intent.putExtra("position_designation", model.getDesignation());
                        context.startActivities(new Intent[]{intent});
                    } else {

                        CustomDialog customDialog = new CustomDialog(context);
                        // The dialog has an empty title; "Ok" opens EmployerPackagesActivity and
                        // "No" only cancels the dialog.
                        customDialog.twoButtonDialog("", "Please purchase resume package to view details", "Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent1 = new Intent(context, EmployerPackagesActivity.class);
                                context.startActivities(new Intent[]{intent1});
                            }
                        }, "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    }
                }


                // Runs after either branch: with nothing selected, the host callback fires and the
                // bar goes grey, even when the tap only opened a resume or showed the dialog.
                if (resumeIdContainerArrayList.size() > 0){
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.RED);
                }else {
                    methodCaller.goToEmployerFoldersResumeListFromAdapter();
                    ((Activity) context).findViewById(R.id.idLnBottom).setBackgroundColor(Color.GRAY);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout idLn, idLnBdt;
        ImageView idImage;
        CheckBox idCheckBox;
        TextView idName, idDesignation, idExpectedSalary, idExperiencedType, idTextBdt;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idLn = itemView.findViewById(R.id.idLn);
            idCheckBox = itemView.findViewById(R.id.idCheckBox);

            idImage = itemView.findViewById(R.id.idImage);
            idName = itemView.findViewById(R.id.idName);
            idDesignation = itemView.findViewById(R.id.idDesignation);

            idExpectedSalary = itemView.findViewById(R.id.idExpectedSalary);
            idExperiencedType = itemView.findViewById(R.id.idExperiencedType);

            idLnBdt = itemView.findViewById(R.id.idLnBdt);

            idTextBdt = itemView.findViewById(R.id.idTextBdt);


        }


        /**
         * Sets the checkbox to the model's stored state, which the listeners keep in step with
         * resumeIdContainerArrayList.
         */
        void bind(int position){
            if (list.get(position).getChecked()){
                idCheckBox.setChecked(true);
            } else {
                idCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Implemented by the host; the adapter calls it after a plain row tap that leaves the
     * selection empty.
     */
    public interface MethodCaller{
        void goToEmployerFoldersResumeListFromAdapter();
    }


}
