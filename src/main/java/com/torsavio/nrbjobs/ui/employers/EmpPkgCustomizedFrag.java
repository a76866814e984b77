/*
 * Lets an employer size a customized package with four circular seek bars (category, feature,
 * resume, validity), each bounded by one product service from the Customized argument. Moving a
 * bar updates its count and total labels and calls goToEmployerCustomizedServicesPrice, which
 * rebuilds JSON strings from those labels, posts them for pricing and writes the returned discount
 * and grand total into the view. The TextViews are the shared state: the price request, the
 * buy-button colour and the Buy Now check all read their numbers back from the label texts. Buy
 * Now forwards the JSON arrays built by the latest price call to EmpPkgBuyOverview.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.servicepackages.Customized;
import com.torsavio.nrbjobs.models.servicepackages.ProductService______;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.CircularSeekBar;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EmpPkgCustomizedFrag#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EmpPkgCustomizedFrag extends Fragment implements CircularSeekBar.OnCircularSeekBarChangeListener {

    /**
     * Application context set in onCreateView; used for the buy Intent, Toasts and the device-id
     * and FCM-token lookups.
     */
    Context context;

    RetrofitAPIInterface apiInterface;
    /**
     * Set by the price callback on an unsuccessful response or a network failure.
     */
    RetrofitAPIError apiError;

    /**
     * Bars map by position to customizedProductServicesList: category 0, feature 1, resume 2,
     * validity 3.
     */
    CircularSeekBar idCtgCircularSeekBar, idFeatureCircularSeekBar, idResumeCircularSeekBar, idValidityCircularSeekBar;

    TextView idCtgJobNumber, idFeatureJobNumber, idResumeJobNumber, idValidityJobNumber, idCurrency, idDiscount, idGrandTotal, idVatAdded;
    TextView idCategoryJob, idFeatureJob, idResumeJob, idValidityJob;

    TextView idCtgJobTotal, idFeatureJobTotal, idResumeJobTotal, idValidityJobTotal;

    LinearLayout idLinearBuyNow;

    /**
     * Read from shared preferences; loginToken prefixes it with "Bearer ", so with nothing stored
     * the header value becomes "Bearer null".
     */
    String token = null;
    String loginToken = null;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    String id;
    String package_key;



    /**
     * servicesObj and validityObj are the object-shaped strings parsed and sent to the price
     * endpoint; servicesObj1 and validityObj1 are array-shaped strings passed to the buy overview;
     * discount and grandTotal hold the last price response.
     */
    String servicesObj, servicesObj1, validityObj, validityObj1, discount, grandTotal;
    /**
     * String ids of services 0 to 3, spliced unquoted or as keys into the JSON built on every
     * price call.
     */
    String cMid, fMid, rBid, validityId;

    Customized customized = null;

    /**
     * At least four entries are needed, since indices 0 to 3 are read directly; fewer throws
     * IndexOutOfBoundsException in onCreateView.
     */
    List<ProductService______> customizedProductServicesList;



    private OnFragmentInteractionListener mListener;

    public EmpPkgCustomizedFrag() {
        // Required empty public constructor
    }

    /**
     * Stores the Customized under "customized" in the arguments, so it is restored with the
     * fragment and read back in onCreate.
     */
    public static EmpPkgCustomizedFrag newInstance(Customized customized) {
        EmpPkgCustomizedFrag fragment = new EmpPkgCustomizedFrag();
        Bundle args = new Bundle();
        args.putSerializable("customized", customized);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, so the empty
        // constructor alone fails here.
        customized = (Customized) getArguments().getSerializable("customized");
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emp_pkg_customized, container, false);

        context = getActivity().getApplicationContext();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);

        // Mode 0 is private mode; the editor opened here has no edits, so apply() writes nothing.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();

        loginToken = "Bearer " + token;

        package_key = customized.getPackageKey();

        id = String.valueOf(customized.getId());

        idCtgCircularSeekBar = (CircularSeekBar) view.findViewById(R.id.idCtgCircularSeekBar);
        idFeatureCircularSeekBar = (CircularSeekBar) view.findViewById(R.id.idFeatureCircularSeekBar);
        idResumeCircularSeekBar = (CircularSeekBar) view.findViewById(R.id.idResumeCircularSeekBar);
        idValidityCircularSeekBar = (CircularSeekBar) view.findViewById(R.id.idValidityCircularSeekBar);

        idCategoryJob = (TextView) view.findViewById(R.id.idCategoryJob);
        idFeatureJob = (TextView) view.findViewById(R.id.idFeatureJob);
        idResumeJob = (TextView) view.findViewById(R.id.idResumeJob);
        idValidityJob = (TextView) view.findViewById(R.id.idValidityJob);

        customizedProductServicesList = customized.getProductServices();
        // The first four service titles label the four rows, in the same order as the bars.
        idCategoryJob.setText(customizedProductServicesList.get(0).getTitle());
        idFeatureJob.setText(customizedProductServicesList.get(1).getTitle());
        idResumeJob.setText(customizedProductServicesList.get(2).getTitle());
        idValidityJob.setText(customizedProductServicesList.get(3).getTitle());

        idCtgJobNumber = (TextView) view.findViewById(R.id.idCtgJobNumber);
        idFeatureJobNumber = (TextView) view.findViewById(R.id.idFeatureJobNumber);
        idResumeJobNumber = (TextView) view.findViewById(R.id.idResumeJobNumber);
        idValidityJobNumber = (TextView) view.findViewById(R.id.idValidityJobNumber);

        idCtgJobTotal = (TextView) view.findViewById(R.id.idCtgJobTotal);
        idFeatureJobTotal = (TextView) view.findViewById(R.id.idFeatureJobTotal);
        idResumeJobTotal = (TextView) view.findViewById(R.id.idResumeJobTotal);
        idValidityJobTotal = (TextView) view.findViewById(R.id.idValidityJobTotal);

        // Each bar's maximum is its service's end value, while the number label starts at the
        // start value; the category, feature and resume bars are not moved to match it.
        idCtgCircularSeekBar.setMax(Integer.valueOf(customizedProductServicesList.get(0).getEndValue()));
        idCtgJobNumber.setText(String.valueOf(customizedProductServicesList.get(0).getStartValue()));
        idCtgCircularSeekBar.setOnSeekBarChangeListener(this);

        idFeatureCircularSeekBar.setMax(Integer.valueOf(customizedProductServicesList.get(1).getEndValue()));
        idFeatureJobNumber.setText(String.valueOf(customizedProductServicesList.get(1).getStartValue()));
        idFeatureCircularSeekBar.setOnSeekBarChangeListener(this);

        idResumeCircularSeekBar.setMax(Integer.valueOf(customizedProductServicesList.get(2).getEndValue()));
        idResumeJobNumber.setText(String.valueOf(customizedProductServicesList.get(2).getStartValue()));
        idResumeCircularSeekBar.setOnSeekBarChangeListener(this);

        idValidityCircularSeekBar.setMax(Integer.valueOf(customizedProductServicesList.get(3).getEndValue()));
        // The validity bar is placed at 3 before its listener is attached, so this initial
        // position does not run onProgressChanged.
        idValidityCircularSeekBar.setProgress(3);
        idValidityJobNumber.setText(String.valueOf(customizedProductServicesList.get(3).getStartValue()));
        idValidityCircularSeekBar.setOnSeekBarChangeListener(this);

        idCurrency = (TextView) view.findViewById(R.id.idCurrency);
        idCurrency.setText(customized.getCurrency());

        idDiscount = (TextView) view.findViewById(R.id.idDiscount);
        idGrandTotal = (TextView) view.findViewById(R.id.idGrandTotal);
        idVatAdded = (TextView) view.findViewById(R.id.idVatAdded);

        idLinearBuyNow = (LinearLayout) view.findViewById(R.id.idLinearBuyNow);

        idVatAdded.setText("*Vat " + customized.getVat() + "% will be added");

        // The total labels show the same counts as the number labels, not prices.
        idCtgJobTotal.setText(String.valueOf(customizedProductServicesList.get(0).getStartValue()));
        idFeatureJobTotal.setText(String.valueOf(customizedProductServicesList.get(1).getStartValue()));
        idResumeJobTotal.setText(String.valueOf(customizedProductServicesList.get(2).getStartValue()));
        idValidityJobTotal.setText(String.valueOf(customizedProductServicesList.get(3).getStartValue()));

        cMid = String.valueOf(customizedProductServicesList.get(0).getId());
        fMid = String.valueOf(customizedProductServicesList.get(1).getId());
        rBid = String.valueOf(customizedProductServicesList.get(2).getId());
        validityId = String.valueOf(customizedProductServicesList.get(3).getId());

        // Prices the start values once, so discount and grand total appear before any bar moves; a
        // JSONException is only logged and the labels stay empty.
        try {
            goToEmployerCustomizedServicesPrice();
        }catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Buy Now needs at least two of the first three counts above zero; the branches carry
        // identical extras and only differ in which pair matched. Example: category 0, feature 2,
        // resume 1 fails the first two tests and passes the third; a single positive count shows
        // the toast.
        idLinearBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(idCtgJobNumber.getText().toString()) > 0 && Integer.valueOf(idFeatureJobNumber.getText().toString()) > 0){
                    Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                    // Flags are passed as the string "FALSE", not as booleans.
                    intent.putExtra("editableDataObj", "FALSE");
                    // Holds the array built by the most recent price call, so it reflects the
                    // labels at the last bar change.
                    intent.putExtra("product_service_id", servicesObj1);
                    intent.putExtra("validityObj", validityObj1);
                    intent.putExtra("package_key", package_key);
                    intent.putExtra("job_post_info_id", "FALSE");
                    startActivity(intent);
                } else if(Integer.valueOf(idCtgJobNumber.getText().toString()) > 0 && Integer.valueOf(idResumeJobNumber.getText().toString()) > 0){
                    Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                    intent.putExtra("editableDataObj", "FALSE");
                    intent.putExtra("product_service_id", servicesObj1);
                    intent.putExtra("validityObj", validityObj1);
                    intent.putExtra("package_key", package_key);
                    intent.putExtra("job_post_info_id", "FALSE");
                    startActivity(intent);
                } else if(Integer.valueOf(idFeatureJobNumber.getText().toString()) > 0 && Integer.valueOf(idResumeJobNumber.getText().toString()) > 0){
                    Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                    intent.putExtra("editableDataObj", "FALSE");
                    intent.putExtra("product_service_id", servicesObj1);
                    intent.putExtra("validityObj", validityObj1);
                    intent.putExtra("package_key", package_key);
                    intent.putExtra("job_post_info_id", "FALSE");
                    startActivity(intent);
                } else{
                    Toast.makeText(context, "Select at least 2 from first 3", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {

    }

    /**
     * Runs for programmatic and user changes alike, since fromUser is ignored; every step of a
     * drag sends its own price request, and whichever response arrives last sets the shown prices.
     */
    @Override
    public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.idCtgCircularSeekBar:
                idCtgJobNumber.setText(String.valueOf(progress));
                idCtgJobTotal.setText(String.valueOf(progress));
                try {
                    goToEmployerCustomizedServicesPrice();
                }catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;


            case R.id.idFeatureCircularSeekBar:
                idFeatureJobNumber.setText(String.valueOf(progress));
                idFeatureJobTotal.setText(String.valueOf(progress));
                try {
                    goToEmployerCustomizedServicesPrice();
                }catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;


            case R.id.idResumeCircularSeekBar:
                idResumeJobNumber.setText(String.valueOf(progress));
                idResumeJobTotal.setText(String.valueOf(progress));
                try {
                    goToEmployerCustomizedServicesPrice();
                }catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;


            case R.id.idValidityCircularSeekBar:
                // Validity only changes in steps of three months
                if (progress%3 == 0){
                    if (progress == 0) {
                        idValidityJobNumber.setText(String.valueOf(customizedProductServicesList.get(3).getStartValue()));
                        idValidityJobTotal.setText(String.valueOf(customizedProductServicesList.get(3).getStartValue()));
                    } else{
                        idValidityJobNumber.setText(String.valueOf(progress));
                        idValidityJobTotal.setText(String.valueOf(progress));
                    }
                }
                try {
                    goToEmployerCustomizedServicesPrice();
                }catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {

    }

    /**
     * Recolours Buy Now with the same two-of-three rule as the click handler, then builds the
     * request strings from the current label texts and enqueues the price call asynchronously.
     * Every label must hold an integer: Integer.valueOf throws NumberFormatException, which the
     * callers' JSONException catches do not handle.
     */
    private void goToEmployerCustomizedServicesPrice() throws org.json.JSONException {

        if (Integer.valueOf(idCtgJobNumber.getText().toString()) > 0 && Integer.valueOf(idFeatureJobNumber.getText().toString()) > 0){
            idLinearBuyNow.setBackgroundResource(R.color.colorStatusBar);
        } else if(Integer.valueOf(idCtgJobNumber.getText().toString()) > 0 && Integer.valueOf(idResumeJobNumber.getText().toString()) > 0){
            idLinearBuyNow.setBackgroundResource(R.color.colorStatusBar);
        } else if(Integer.valueOf(idFeatureJobNumber.getText().toString()) > 0 && Integer.valueOf(idResumeJobNumber.getText().toString()) > 0){
            idLinearBuyNow.setBackgroundResource(R.color.colorStatusBar);
        } else{
            idLinearBuyNow.setBackgroundResource(R.color.line_grey);
        }

        // Device id and FCM token are looked up again on every call through new
        // FirebaseInstanceIDService instances.
        String android_id = new FirebaseInstanceIDService().getAndroidDeviceID(context);
        String fcmToken = new FirebaseInstanceIDService().getTokenCheckerId(context);

        // Example with ids 5, 6, 7 and counts 2, 1, 0:
        // [{"product_service_id":5,"quantity":2,"type":"category"},{"product_service_id":6,"quantity":1,"type":"feature"},{"product_service_id":7,"quantity":0,"type":"resume"}].
        // It is only stored for Buy Now and never parsed here.
        servicesObj1 = "[{\"product_service_id\":"+ cMid +",\"quantity\":"+ idCtgJobNumber.getText().toString()+",\"type\":\"category\"},{\"product_service_id\":"+ fMid +",\"quantity\":"+ idFeatureJobNumber.getText().toString()+",\"type\":\"feature\"},{\"product_service_id\":"+ rBid +",\"quantity\":"+ idResumeJobNumber.getText().toString()+",\"type\":\"resume\"}]";

        validityObj1 = "[{\"validity_id\":"+ validityId +",\"month\":"+ Integer.valueOf(idValidityJobNumber.getText().toString()) +"}]";

        // Maps each id to its quoted count, e.g. {"5":"2", "6":"1","7":"1"}, and is parsed into a
        // JSONObject below, which throws JSONException if the text is not valid JSON.
        servicesObj = "{\""+ cMid +"\":\""+ idCtgJobNumber.getText().toString()+"\", \""+ fMid +"\":\""+ idFeatureJobNumber.getText().toString()+"\",\""+ rBid +"\":\""+ idResumeJobNumber.getText().toString()+"\"}";

        // The month is unquoted and passed through Integer.valueOf, while the validity id is
        // quoted.
        validityObj = "{\"product_service_id\":\""+ validityId +"\",\"month\":"+ Integer.valueOf(idValidityJobNumber.getText().toString()) +"}";

        JSONObject jsonObj = new JSONObject(servicesObj);
        JSONObject jsonObj1 = new JSONObject(validityObj);

        // Argument order has to match the employerCustomizedServicesPrice declaration on
        // RetrofitAPIInterface.
        Call<ResponseBody> call = apiInterface.employerCustomizedServicesPrice(Constant.definedIdentifier, "2", android_id, fcmToken, loginToken, Constant.appLanguage, jsonObj, jsonObj1);
        call.enqueue(new Callback<ResponseBody>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A response body can be read only once, so its text is kept in
                        // jsonString.
                        String jsonString = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // Expects data.priceObj.discount and data.priceObj.grand_total; a
                            // missing key throws JSONException (caught just below), a non-object
                            // value throws ClassCastException (caught by the outer handler), and
                            // in both cases the previous prices stay on screen.
                            JSONObject mdata = (JSONObject) jsonObject.get("data");
                            JSONObject featureObj = (JSONObject) mdata.get("priceObj");
                            discount = featureObj.getString("discount").trim();
                            grandTotal = featureObj.getString("grand_total").trim();

                            // The percent sign is appended here, so the server value is expected
                            // without one.
                            idDiscount.setText(discount+"%");
                            idGrandTotal.setText(grandTotal);

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-2xx response is only parsed into apiError; nothing is shown to the
                        // user.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure the error is reset to its default and the exception message
                // is toasted.
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
