/*
 * Binds resume search results to a list where each row can either open the full resume or be
 * checked for a multi-row selection. Every bind reads the saved login token, builds the "Bearer "
 * value and fills the row. Checkbox clicks and long presses toggle a row's checked flag in its
 * model and add or remove its resume id in resumeIdContainerArrayList. A long press also sets the
 * adapter-wide flag so later row taps toggle selection instead of opening. A plain tap calls
 * goToEmployerCanResumeView, which asks the server whether this employer may view the resume and
 * either opens it or offers the packages screen.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpRBSearchResultFragModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.ui.employers.EmployerPackagesActivity;
import com.torsavio.nrbjobs.ui.employers.MyNRBJobSeekerEmpResumeActivity;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.CustomDialog;
import com.torsavio.nrbjobs.utility.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpRBSearchResultFragAdapter extends RecyclerView.Adapter<EmpRBSearchResultFragAdapter.ViewHolder> {

    /**
     * Models behind the rows. Each model's checked flag is what bind() copies back onto the
     * checkbox, so selection survives view recycling.
     */
    private List<EmpRBSearchResultFragModel> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Resume ids of the currently checked rows, in the order they were checked. It is public so
     * the host can read the selection, and remove() drops the first equal id.
     */
    public ArrayList<String> resumeIdContainerArrayList = new ArrayList<>();
    /**
     * Shared by every row: "0" means a row tap opens the resume, "1" means a row tap toggles
     * selection. A long press sets "1", and only a row tap that leaves the selection empty sets it
     * back to "0".
     */
    private String flag = "0";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    /**
     * Refreshed on every bind, so goToEmployerCanResumeView sends the token value read by the most
     * recent bind.
     */
    String token=null,loginToken=null;
    private String is_available_package;

    public EmpRBSearchResultFragAdapter(Context context, List<EmpRBSearchResultFragModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.row_item_emp_rb_thunder_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The client is rebuilt on each bind. A row must be bound before it can be tapped, so
        // apiInterface is set before goToEmployerCanResumeView uses it.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        pref = context.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        //login token
        token=pref.getString("loginToken",null);

        editor.apply();

        // Passed unchanged as the token argument of employerCanResumeView.
        loginToken="Bearer "+token;

        // Restores the checkbox from the model first, so a recycled holder does not keep the
        // checked state of the row it showed before.
        holder.bind(position);
        EmpRBSearchResultFragModel model = list.get(position);
        // The placeholder shows until the image arrives. If starting the load throws, the catch
        // shows only the default logo instead.
        try{
            Picasso.get().load(model.getImage()).placeholder(R.drawable.nj_default_logo).into(holder.idImage);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.get().load(R.drawable.nj_default_logo).into(holder.idImage);
        }

        holder.idFullName.setText(model.getFullName());
        holder.idDesignation.setText(model.getDesignation());
        holder.idCompanyName.setText(model.getCompanyName());
        holder.idExpectedSalary.setText(model.getExpectedSalary());
        holder.idEmploymentType.setText(model.getEmploymentType());
        holder.idLastEducationLevel.setText(model.getLastEducationInstitution());
        holder.idYearOfExperience.setText(model.getExperience());

        // Toggling follows the model's flag rather than the checkbox's own state, and setChecked
        // re-applies the result. For example, an unchecked row becomes checked and its id is
        // appended, and a second click unchecks it and removes the id. This listener never changes
        // flag.
        holder.idCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resume_id = list.get(position).getResumeId();
                if (list.get(position).getChecked()) {
                    holder.idCheckBox.setChecked(false);
                    list.get(position).setChecked(false);
                    resumeIdContainerArrayList.remove(resume_id);
                } else {
                    holder.idCheckBox.setChecked(true);
                    list.get(position).setChecked(true);
                    //for save a resume id into array list
                    resumeIdContainerArrayList.add(resume_id);
                }
            }
        });


        // Enters selection mode and toggles this row like a checkbox click. Returning true
        // consumes the gesture, so the row's click listener does not also fire for the same press.
        holder.idLn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                flag = "1";
                String resume_id = list.get(position).getResumeId();
                if (list.get(position).getChecked()) {
                    holder.idCheckBox.setChecked(false);
                    list.get(position).setChecked(false);
                    resumeIdContainerArrayList.remove(resume_id);

                } else {
                    holder.idCheckBox.setChecked(true);
                    list.get(position).setChecked(true);
                    //for save a resume id into array list
                    resumeIdContainerArrayList.add(resume_id);

                }
                return true;
            }
        });

        holder.idLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles the row instead of opening it.
                if (flag.equals("1")) {
                    String resume_id = list.get(position).getResumeId();
                    if (list.get(position).getChecked()) {
                        holder.idCheckBox.setChecked(false);
                        list.get(position).setChecked(false);
                        resumeIdContainerArrayList.remove(resume_id);
                    } else {
                        holder.idCheckBox.setChecked(true);
                        list.get(position).setChecked(true);
                        //for save a resume id into array list
                        resumeIdContainerArrayList.add(resume_id);
                    }
                    // Leaves selection mode once nothing is checked. For example, long-press row A
                    // (selection [A], flag "1"), then tap A (selection [], flag "0"), and the next
                    // tap opens a resume. Unchecking through the checkbox alone does not reset
                    // flag.
                    if (resumeIdContainerArrayList.size() <= 0) {
                        flag = "0";
                    }
                } else {

                    // Uses the model captured when the row was bound, not a fresh lookup.
                    String resume_id = model.getResumeId();
                    String designation = model.getDesignation();
                    goToEmployerCanResumeView(resume_id,designation);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox idCheckBox;
        ImageView idImage;
        TextView idFullName,idDesignation,idCompanyName,idExpectedSalary,idEmploymentType,idLastEducationLevel,idYearOfExperience;
        LinearLayout idLn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idCheckBox=itemView.findViewById(R.id.idCheckBox);
            idImage=itemView.findViewById(R.id.idImage);
            idFullName=itemView.findViewById(R.id.idFullName);
            idDesignation=itemView.findViewById(R.id.idDesignation);
            idCompanyName=itemView.findViewById(R.id.idCompanyName);
            idExpectedSalary=itemView.findViewById(R.id.idExpectedSalary);
            idEmploymentType=itemView.findViewById(R.id.idEmploymentType);
            idLastEducationLevel=itemView.findViewById(R.id.idLastEducationLevel);
            idYearOfExperience=itemView.findViewById(R.id.idYearOfExperience);
            idLn=itemView.findViewById(R.id.idLn);
        }

        /**
         * Mirrors the model's checked flag onto the checkbox, in both directions.
         */
        void bind(int position) {
            if (list.get(position).getChecked()) {
                idCheckBox.setChecked(true);
            } else {
                idCheckBox.setChecked(false);
            }
        }
    }

    // checks whether the employer may view the resume, otherwise offers the packages
    private void goToEmployerCanResumeView(String resume_id,String designation) {

        // These two ids identify the device and the token checker. They are sent with the fixed
        // identifier, the "2" argument, the login token and the app language.
        String deviceId=new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String identifier=new FirebaseInstanceIDService().getTokenCheckerId(context);

        Call<ResponseBody> responseBodyCall = apiInterface.employerCanResumeView(Constant.definedIdentifier,"2",deviceId,identifier, loginToken, Constant.appLanguage,resume_id);
        // The request runs asynchronously. Retrofit delivers these callbacks on the Android main
        // thread, which is why they can show toasts and start activities directly.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is kept as a string. Any exception
                        // from here on, including a null body or a non-JSON reply, ends in the
                        // catch block with the parse-error toast.
                        String res=response.body().string();
                        JSONObject result=new JSONObject(res);
                        // A missing key throws JSONException. That is caught below and the user
                        // sees an error message.
                        int status=result.getInt("status_code");
                        String message=result.getString("message");
                        // The body's own status_code decides the outcome, separately from the HTTP
                        // status. Only 200 continues to the permission check.
                        if(status==200){
                            JSONObject dataObj=result.getJSONObject("data");
                            String canView=dataObj.getString("can_view");

                            // The flag arrives as a string. Only "1" opens the resume, and any
                            // other value, such as "0", shows the purchase prompt.
                            if(canView.equals("1")){
                                Intent i=new Intent(context, MyNRBJobSeekerEmpResumeActivity.class);
                                // The resume id travels under the "job_id" key, which the resume
                                // screen reads.
                                i.putExtra("job_id",resume_id);
                                i.putExtra("position_designation",designation);
                                context.startActivities(new Intent[]{i});
                            }else{
                                // "Ok" opens the packages screen, and "No" only closes the dialog.
                                new CustomDialog(context).twoButtonDialog("", "Please purchase resume package to view details", "Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent i=new Intent(context, EmployerPackagesActivity.class);
                                                context.startActivities(new Intent[]{i});
                                            }
                                        },
                                        "No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                            }
                        }else{
                            Utils utils=new Utils();
                            // For a non-200 body, the message shown is whatever getErrorParse
                            // extracts from the whole response object.
                            String errorMsg= utils.getErrorParse(result);
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // The parsed error is stored in apiError, and a server error is shown.
                        apiError=RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.error_parse), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Reached on network or conversion failure, when no HTTP response was processed.
                // apiError gets its default values and the user sees the network-error toast.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                call.cancel();
                Toast.makeText(context, context.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
