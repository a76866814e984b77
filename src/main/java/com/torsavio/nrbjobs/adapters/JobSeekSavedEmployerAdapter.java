/*
 * Shows saved employers in a RecyclerView with logo, name, address and website, and lets the user
 * unsave one through a popup menu. Each bind rebuilds the API interface and reads the stored login
 * token into fields shared by all rows. callUnSavedEmployer later reads those fields when the menu
 * item is chosen, so a request uses the values from the most recent bind. The unsave request runs
 * asynchronously through Retrofit and reports its outcome only through toasts; savedEmployerList
 * is not changed here.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.JobSeekSavedEmployerModel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;
import com.torsavio.nrbjobs.utility.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobSeekSavedEmployerAdapter extends RecyclerView.Adapter<JobSeekSavedEmployerAdapter.ViewHolder> {

    private Context context;
    private List<JobSeekSavedEmployerModel> savedEmployerList;
    /**
     * pref, editor, apiInterface, token and loginToken are overwritten on every bind and shared by
     * all rows, while apiError holds the last failure seen by callUnSavedEmployer.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    String token=null;
    String loginToken;

    public JobSeekSavedEmployerAdapter(Context context, List<JobSeekSavedEmployerModel> savedEmployerList) {
        this.context = context;
        this.savedEmployerList = savedEmployerList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_job_seek_saved_employer,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // A new API interface is built for every bound row. callUnSavedEmployer needs this field
        // to be set, and that holds because the menu listener that calls it is only attached
        // further down in this method.
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();
        token = pref.getString("loginToken", null);

        editor.apply();

        // The stored token gets the Bearer prefix, so a stored token abc becomes Bearer abc.
        loginToken= "Bearer "+token;

        final JobSeekSavedEmployerModel model = savedEmployerList.get(position);

        // Picasso loads the logo asynchronously, shows the default logo until it arrives, and
        // scales it to 50 by 50 pixels before placing it in the row.
        Picasso.get().load(model.getPicture()).placeholder(R.drawable.nj_default_logo)
                .resize(50, 50)
                .into(viewHolder.imageView);

        String companyName,address,websiteUrl;

        // The server may send the literal text null, and both that text and an empty string
        // display as a blank: a name of null shows nothing, while Acme shows Acme. Address and
        // website below follow the same rule, and a Java null from any of these getters would
        // throw on equals.
        if(model.getOrganizatoin_name().equals("") || model.getOrganizatoin_name().equals("null")){
            companyName = "";
        }else{
            companyName = model.getOrganizatoin_name();
        }
        viewHolder.textViewCompanyName.setText(companyName);

        if(model.getAddress().equals("") || model.getAddress().equals("null")){
            address = "";
        }else{
            address = model.getAddress();
        }
        viewHolder.textViewAddress.setText(address);


        if(model.getCompany_website().equals("") || model.getCompany_website().equals("null")){
            websiteUrl = "";
        }else{
            websiteUrl = model.getCompany_website();
        }
        viewHolder.textViewUrl.setText(websiteUrl);

        // The listener captures this row's model, so the menu acts on the employer shown when the
        // row was bound. Status false asks the server to unsave it, and both the employer id and
        // the saved-record id are sent.
        viewHolder.imageSavedEpmMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context,R.style.popupMenuStyle);
                PopupMenu popupMenu = new PopupMenu(wrapper,viewHolder.imageSavedEpmMenu);
                popupMenu.inflate(R.menu.saved_employer_option_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        if(menuItem.getItemId() == R.id.unsaveEmployer){
                            callUnSavedEmployer("false",model.getEmp_id(),model.getId());
                        }
                        return false;
                    }
                });

                popupMenu.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return savedEmployerList.size();
    }

    /**
     * Collects the device id and device token from FirebaseInstanceIDService and sends them with
     * the bearer token, language and status to jobseekersaveEmployer. The call is enqueued, so the
     * reply arrives in a callback on the main thread instead of blocking the UI.
     */
    private void callUnSavedEmployer(String status, int empId,int id){
        Log.d("API", "API Calling Started: ");

        String android_device_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        System.out.println("android_device_id :"+android_device_id);
        String device_token = new FirebaseInstanceIDService().getTokenCheckerId(context);
        String device_type = "2";

        Call<ResponseBody> call = apiInterface.jobseekersaveEmployer(Constant.definedIdentifier, device_type, android_device_id, device_token, loginToken,Constant.appLanguage,status, empId,id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()){
                        // A 2xx reply can still carry an application error, and the JSON
                        // status_code decides: 200 shows the server's message, and any other code
                        // shows the text Utils.getErrorParse builds from the same object. A body
                        // that is not JSON, or that lacks status_code or message, throws into the
                        // catch below and no toast is shown.
                        String resObj = response.body().string();
                        JSONObject jsonObject = new JSONObject(resObj);
                        int status_code = jsonObject.getInt("status_code");
                        String message = jsonObject.getString("message");
                        if (status_code == 200){
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }else{
                            Utils utils = new Utils();
                            String errorMessage = utils.getErrorParse(jsonObject);
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // For a non-2xx HTTP reply the error is stored in apiError, logged and
                        // reported.
                        apiError = RetrofitErrorUtils.parseError(response);
                        Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                        Log.d("TAG","Unsuccessful");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure a default error is kept in apiError and reported.
                Toast.makeText(context, context.getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Log.d("TAG", "API Response failed");
                call.cancel();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView textViewCompanyName,textViewAddress,textViewUrl;
        ImageView imageView,imageSavedEpmMenu;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewCompanyName = itemView.findViewById(R.id.idCompanyName);
            textViewAddress = itemView.findViewById(R.id.idAddress);
            textViewUrl = itemView.findViewById(R.id.idUrl);
            imageView = itemView.findViewById(R.id.idImageView);
            imageSavedEpmMenu = itemView.findViewById(R.id.imageSavedEpmMenu);
        }
    }
}
