/*
 * Fetches the employer service packages for one month count and lists them in a RecyclerView.
 * newInstance stores the month in the arguments, onCreate reads it back, and onCreateView builds
 * the bearer header, creates four parallel lists and sends the request through setUpUiFrag. The
 * Retrofit callback parses the response and fills the lists in step for each entry under
 * product_services[month]. populateList then turns them into EmpCMmodel rows for
 * EmpServicePackageFragmentAdapter. The static currency field is written by every successful
 * parse, so it holds the value from whichever instance parsed last.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.EmpServicePackageFragmentAdapter;
import com.torsavio.nrbjobs.firebase.FirebaseInstanceIDService;
import com.torsavio.nrbjobs.models.EmpCMmodel;
import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.network.RetrofitAPIError;
import com.torsavio.nrbjobs.network.RetrofitAPIInterface;
import com.torsavio.nrbjobs.network.RetrofitErrorUtils;
import com.torsavio.nrbjobs.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpServicePackageFragment extends Fragment {
    /**
     * Static, so it is shared by all instances and by any code that reads it. Each successful
     * response overwrites it.
     */
    public static String currency = "";
    Context context;

    List<EmpCMmodel> list;
    RecyclerView idRecyclerView;
    LinearLayout idLinearLayoutBtn;

    EmpServicePackageFragmentAdapter adapter;

    RetrofitAPIInterface apiInterface;
    RetrofitAPIError apiError;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String token = null;
    String loginToken = null, package_key = null;
    /**
     * The four lists are parallel: index i in each one belongs to the same service entry, so they
     * must always be cleared and appended together.
     */
    ArrayList<String> titleArrayList, currencyAmountArrayList, numberOfJobsArrayList, idArrayList;

    private OnFragmentInteractionListener mListener;
    private String month = "";

    public EmpServicePackageFragment() {
    }

    /**
     * For example, newInstance("6") stores "6". onCreate reads it back, and both the request and
     * the JSON lookup use "6".
     */
    public static EmpServicePackageFragment newInstance(String month) {
        Bundle args = new Bundle();
        args.putString("month", month);
        EmpServicePackageFragment fragment = new EmpServicePackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance. With only the empty constructor, getArguments is
        // null and this line throws.
        month = getArguments().getString("month");
        Log.d("TAG", "MONTH: " + month);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emp_cm, container, false);

        this.context = getActivity();
        apiInterface = RetrofitAPIClient.getClient().create(RetrofitAPIInterface.class);
        // Reads the same preference file as the employer activities through FacebookSdk's
        // application context, so it sees the same login token.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();
        token = pref.getString("loginToken", null);
        editor.apply();
        loginToken = "Bearer " + token;

        titleArrayList = new ArrayList<>();
        currencyAmountArrayList = new ArrayList<>();
        numberOfJobsArrayList = new ArrayList<>();
        // The lists are created on every onCreateView, before the request is sent, so the callback
        // always finds them non-null.
        idArrayList = new ArrayList<>();
        setUpUiFrag(view);
        return view;
    }

    private void setUpUiFrag(View view) {
        idRecyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerView);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        idLinearLayoutBtn = (LinearLayout) view.findViewById(R.id.idLinearLayoutBtn);
        // The request is sent every time the view is built.
        goToEmployerServices();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and re-attaching destroys and rebuilds the view. onCreateView then runs again,
        // so the packages are fetched again each time the tab becomes visible.
        if (isVisibleToUser) {
            // Re-attach to rebuild the view when the tab becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    private void goToEmployerServices() {
        String ANDROID_DEVICE_ID = new FirebaseInstanceIDService().getAndroidDeviceID(this.context);
        String idTokenChecker = new FirebaseInstanceIDService().getTokenCheckerId(this.context);
        pref.getString("id", null);
        // Sends the device id, the token-checker id, the bearer header, the app language, the
        // stored "id" preference and this fragment's month. Constant.definedIdentifier and "2" are
        // passed as they are.
        apiInterface.employerServices(Constant.definedIdentifier, "2", ANDROID_DEVICE_ID, idTokenChecker, loginToken, Constant.appLanguage, pref.getString("id", null), this.month).enqueue(new Callback<ResponseBody>() {

            @Override
            @RequiresApi(api = 19)
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body. An IOException here is caught by the
                        // outer catch and shown as a parse error.
                        String jsonData = response.body().string();

                        // Clearing first makes a repeat response replace the earlier rows instead
                        // of adding to them.
                        titleArrayList.clear();
                        currencyAmountArrayList.clear();
                        numberOfJobsArrayList.clear();
                        idArrayList.clear();

                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // Expects
                            // {"data":{"servicesObj":{"currency","package_key","product_services":{"<month>":[...]}}}}.
                            // A missing key raises JSONException, and a value that is not an
                            // object raises ClassCastException. Either way the user sees the
                            // error_parse toast.
                            JSONObject jsonObject_data = (JSONObject) jsonObject.get("data");
                            JSONObject jsonObject_servicesObj = (JSONObject) jsonObject_data.get("servicesObj");

                            currency = jsonObject_servicesObj.getString("currency").trim();
                            package_key = jsonObject_servicesObj.getString("package_key");
                            JSONObject product_services = (JSONObject) jsonObject_servicesObj.get("product_services");

                            JSONObject productServices = new JSONObject(String.valueOf(product_services));
                            // Throws JSONException when product_services has no array for this
                            // month, for example month "12" when only "3" and "6" are present.
                            JSONArray monthVariable = productServices.getJSONArray(month);

                            try {
                                for (int i = 0; i < monthVariable.length(); i++) {
                                    JSONObject jsonObject1 = monthVariable.getJSONObject(i);
                                    String title = jsonObject1.getString("title").trim();
                                    String currencyAmount = jsonObject1.getString("package_price").trim();
                                    String noOfJobs = jsonObject1.getString("noofjob").trim();
                                    // getString also accepts numeric values and returns them as
                                    // text. If any of the four keys is missing, the loop stops
                                    // with an error toast: the lists stay partly filled and no
                                    // adapter is set.
                                    String serviceId = jsonObject1.getString("id").trim();

                                    titleArrayList.add(title);
                                    currencyAmountArrayList.add(currencyAmount);
                                    numberOfJobsArrayList.add(noOfJobs);
                                    idArrayList.add(serviceId);

                                }
                                //Set up adapter
                                list = populateList();

                                // idArrayList and package_key go to the adapter separately from
                                // the models. They stay aligned with list by index because all
                                // four lists were filled together.
                                adapter = new EmpServicePackageFragmentAdapter(context, list, idLinearLayoutBtn, idArrayList, package_key);
                                idRecyclerView.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.error_parse, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, R.string.error_parse, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-2xx reply is parsed into apiError only. Nothing is shown to the
                        // user.
                        apiError = RetrofitErrorUtils.parseError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.error_parse, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                apiError = new RetrofitAPIError();
                apiError.defaultError();
                // A transport failure shows the throwable's message as a toast.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    private List<EmpCMmodel> populateList() {
        list = new ArrayList<>();
        // Builds one model per title. For example, two entries give two rows, each holding a
        // title, a price and a job count. Service ids are not set on the model.
        for (int i = 0; i < titleArrayList.size(); i++) {
            EmpCMmodel empCMmodel = new EmpCMmodel();
            empCMmodel.setTitle(titleArrayList.get(i));
            empCMmodel.setPackage_price(currencyAmountArrayList.get(i));
            empCMmodel.setNoofjob(numberOfJobsArrayList.get(i));
            list.add(empCMmodel);
        }
        return list;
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
