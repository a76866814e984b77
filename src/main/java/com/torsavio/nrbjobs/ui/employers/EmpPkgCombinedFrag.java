/*
 * Shows two package cards side by side for one of three periods and lets the user pick a card and
 * continue to purchase. A Combined object arrives through the arguments bundle and is read in
 * onCreate. onCreateView takes the get3, get6 and get12 lists from it and fills both cards from
 * the threeMonthPackages entries. It also registers the fragment as click listener on the three
 * period tabs, the two cards and the button. onClick shares state across taps: a tab rewrites the
 * cards and both package ids, a card copies one id into selectedId and sets selection to "1", and
 * the button opens EmpPkgBuyOverview only when a card is chosen.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.Intent;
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

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.Combined;
import com.torsavio.nrbjobs.models.servicepackages.PackageCombinedService;
import com.torsavio.nrbjobs.models.servicepackages.PackageCombinedService_;
import com.torsavio.nrbjobs.models.servicepackages.PackageCombinedService__;
import com.torsavio.nrbjobs.models.servicepackages.ProductServices;
import com.torsavio.nrbjobs.models.servicepackages._12;
import com.torsavio.nrbjobs.models.servicepackages._3;
import com.torsavio.nrbjobs.models.servicepackages._6;

import java.util.List;

public class EmpPkgCombinedFrag extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    /**
     * Holds all data shown here; it is set in onCreate, so onCreateView can rely on it being
     * filled.
     */
    Combined combined = null;
    ProductServices productService = null;
    Context context;

    /**
     * Each period list must hold at least two packages: index 0 feeds card 1 (views ending in 1,
     * CP1 or 11) and index 1 feeds card 2; a shorter list throws IndexOutOfBoundsException in
     * onCreateView or onClick.
     */
    List<_3> threeMonthPackages;
    List<_6> sixMonthPackages;
    List<_12> twelveMonthPackages;

    /**
     * Services of the first and second package per period; each needs at least three entries
     * because indices 0, 1 and 2 fill the three rows of a card.
     */
    List<PackageCombinedService> threeMonthFirstServices;
    List<PackageCombinedService> threeMonthSecondServices;
    List<PackageCombinedService_> sixMonthFirstServices;
    List<PackageCombinedService_> sixMonthSecondServices;
    List<PackageCombinedService__> twelveMonthFirstServices;
    List<PackageCombinedService__> twelveMonthSecondServices;
    /**
     * Passed through unchanged as the "package_key" extra when the button starts the purchase
     * screen.
     */
    String package_key;
    /**
     * "0" means no card is chosen and "1" means one is; the button checks only whether it differs
     * from "0".
     */
    String selection = "0";

    TextView idTitle1, idTitle2, idCurrency1, idCurrency2, idCurrencyAmount1, idCurrencyAmount2;

    LinearLayout idLinearLayout1, idLinearLayout2, idLinearLayout3, idCardsLinearLayout;
    LinearLayout idLinearLayout11, idLinearLayout12, idLinearLayoutBtn;
    TextView idCategoryJob1, idCategoryJob2;
    TextView idFeatureJob1, idFeatureJob2;
    TextView idNoResume1, idNoResume2;

    TextView idCP1ItemNo1, idCP1ItemNo2, idCP1ItemNo3;
    TextView idCP2ItemNo1, idCP2ItemNo2, idCP2ItemNo3;
    /**
     * firstPackageId and secondPackageId track the ids of the period now shown, and selectedId
     * copies one of them on a card tap. For example, after the second tab, if
     * sixMonthPackages.get(1).getId() is 42, secondPackageId is "42" and tapping card 12 sets
     * selectedId to "42".
     */
    String selectedId = "0";
    String firstPackageId = "0";
    String secondPackageId = "0";

    /**
     * Stores the Combined under the key "combined" that onCreate reads back; the class must be
     * Serializable for putSerializable. A fragment created without this factory has no arguments,
     * and getArguments() returning null makes onCreate throw.
     */
    public static EmpPkgCombinedFrag newInstance(Combined combined) {
        Bundle args = new Bundle();
        args.putSerializable("combined", combined);
        EmpPkgCombinedFrag fragment = new EmpPkgCombinedFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than a constructor parameter lets the value survive
        // when the system recreates the fragment from its saved arguments.
        combined = (Combined) getArguments().getSerializable("combined");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emp_pkg_combined, container, false);
        // The application context is later used for the Intent target and the Toast; the launch
        // itself goes through the fragment's startActivity, which routes through the host
        // activity.
        context = getActivity().getApplicationContext();

        package_key = combined.getPackageKey();
        productService = combined.getProductServices();
        threeMonthPackages = productService.get3();
        sixMonthPackages = productService.get6();
        twelveMonthPackages = productService.get12();

        // These six lists are read once per view creation and reused by every onClick branch, so
        // later taps do not go back to combined.
        threeMonthFirstServices = threeMonthPackages.get(0).getPackageCombinedServices();
        threeMonthSecondServices = threeMonthPackages.get(1).getPackageCombinedServices();
        sixMonthFirstServices = sixMonthPackages.get(0).getPackageCombinedServices();
        sixMonthSecondServices = sixMonthPackages.get(1).getPackageCombinedServices();
        twelveMonthFirstServices = twelveMonthPackages.get(0).getPackageCombinedServices();
        twelveMonthSecondServices = twelveMonthPackages.get(1).getPackageCombinedServices();

        idLinearLayout1 = rootView.findViewById(R.id.idLinearLayout1);
        idLinearLayout2 = rootView.findViewById(R.id.idLinearLayout2);
        idLinearLayout3 = rootView.findViewById(R.id.idLinearLayout3);
        idCardsLinearLayout = rootView.findViewById(R.id.idCardsLinearLayout);

        idLinearLayout1.setOnClickListener(this);
        idLinearLayout2.setOnClickListener(this);
        idLinearLayout3.setOnClickListener(this);

        idTitle1 = rootView.findViewById(R.id.idTitle1);
        idTitle2 = rootView.findViewById(R.id.idTitle2);
        // Starting with the first period's ids means a card tapped before any tab selects an id
        // from threeMonthPackages.
        firstPackageId = String.valueOf(threeMonthPackages.get(0).getId());
        secondPackageId = String.valueOf(threeMonthPackages.get(1).getId());
        idTitle1.setText(threeMonthPackages.get(0).getTitle());
        idTitle2.setText(threeMonthPackages.get(1).getTitle());

        idCurrency1 = rootView.findViewById(R.id.idCurrency1);
        idCurrency2 = rootView.findViewById(R.id.idCurrency2);
        // The currency comes from Combined, not from a package, so both cards show the same value
        // for every period.
        idCurrency1.setText(combined.getCurrency());
        idCurrency2.setText(combined.getCurrency());

        idCurrencyAmount1 = rootView.findViewById(R.id.idCurrencyAmount1);
        idCurrencyAmount2 = rootView.findViewById(R.id.idCurrencyAmount2);
        // String.valueOf makes the price into text; if getPackagePrice returns an int, passing it
        // straight to setText would look it up as a string resource id.
        idCurrencyAmount1.setText(String.valueOf(threeMonthPackages.get(0).getPackagePrice()));
        idCurrencyAmount2.setText(String.valueOf(threeMonthPackages.get(1).getPackagePrice()));

        idCategoryJob1 = rootView.findViewById(R.id.idCategoryJob1);
        idFeatureJob1 = rootView.findViewById(R.id.idFeatureJob1);
        idNoResume1 = rootView.findViewById(R.id.idNoResume1);
        // Service index 0, 1 and 2 map in that order to the three text rows of card 1; the same
        // order holds for card 2 and for every period branch in onClick.
        idCategoryJob1.setText(threeMonthFirstServices.get(0).getTitle());
        idFeatureJob1.setText(threeMonthFirstServices.get(1).getTitle());
        idNoResume1.setText(threeMonthFirstServices.get(2).getTitle());

        idCP1ItemNo1 = rootView.findViewById(R.id.idCP1ItemNo1);
        idCP1ItemNo2 = rootView.findViewById(R.id.idCP1ItemNo2);
        idCP1ItemNo3 = rootView.findViewById(R.id.idCP1ItemNo3);
        // Counts go through String.valueOf for the same reason as the price: setText with an int
        // argument would treat it as a resource id.
        idCP1ItemNo1.setText(String.valueOf(threeMonthFirstServices.get(0).getNoOfItem()));
        idCP1ItemNo2.setText(String.valueOf(threeMonthFirstServices.get(1).getNoOfItem()));
        idCP1ItemNo3.setText(String.valueOf(threeMonthFirstServices.get(2).getNoOfItem()));

        idCategoryJob2 = rootView.findViewById(R.id.idCategoryJob2);
        idFeatureJob2 = rootView.findViewById(R.id.idFeatureJob2);
        idNoResume2 = rootView.findViewById(R.id.idNoResume2);
        idCategoryJob2.setText(threeMonthSecondServices.get(0).getTitle());
        idFeatureJob2.setText(threeMonthSecondServices.get(1).getTitle());
        idNoResume2.setText(threeMonthSecondServices.get(2).getTitle());

        idCP2ItemNo1 = rootView.findViewById(R.id.idCP2ItemNo1);
        idCP2ItemNo2 = rootView.findViewById(R.id.idCP2ItemNo2);
        idCP2ItemNo3 = rootView.findViewById(R.id.idCP2ItemNo3);
        idCP2ItemNo1.setText(String.valueOf(threeMonthSecondServices.get(0).getNoOfItem()));
        idCP2ItemNo2.setText(String.valueOf(threeMonthSecondServices.get(1).getNoOfItem()));
        idCP2ItemNo3.setText(String.valueOf(threeMonthSecondServices.get(2).getNoOfItem()));

        // The two card containers; their taps set selectedId in onClick.
        idLinearLayout11 = rootView.findViewById(R.id.idLinearLayout11);
        idLinearLayout12 = rootView.findViewById(R.id.idLinearLayout12);
        idLinearLayout11.setOnClickListener(this);
        idLinearLayout12.setOnClickListener(this);

        // The button starts grey in onClick terms and turns bold_red once a card is chosen; its
        // tap is handled last in onClick.
        idLinearLayoutBtn = rootView.findViewById(R.id.idLinearLayoutBtn);
        idLinearLayoutBtn.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Three independent checks follow: the tab chain, the card chain and the button check. A
        // view id matches at most one of them, so each tap runs one block.
        if (v.getId() == R.id.idLinearLayout1) {
            // Switching period greys both cards and the button and clears the earlier card pick.
            selection = "0";
            idLinearLayoutBtn.setBackgroundResource(R.color.line_grey);
            idLinearLayout11.setBackgroundResource(R.color.line_grey);
            idLinearLayout12.setBackgroundResource(R.color.line_grey);
            idLinearLayout1.setBackgroundResource(R.drawable.ic_combine_active);
            idLinearLayout2.setBackgroundResource(R.drawable.ic_combine_nor);
            idLinearLayout3.setBackgroundResource(R.drawable.ic_combine_nor);
            // The ids must change together with the texts; otherwise a later card tap would select
            // a package from the period shown before.
            firstPackageId = String.valueOf(threeMonthPackages.get(0).getId());
            secondPackageId = String.valueOf(threeMonthPackages.get(1).getId());
            idTitle1.setText(threeMonthPackages.get(0).getTitle());
            idTitle2.setText(threeMonthPackages.get(1).getTitle());

            idCurrency1.setText(combined.getCurrency());
            idCurrency2.setText(combined.getCurrency());

            idCurrencyAmount1.setText(String.valueOf(threeMonthPackages.get(0).getPackagePrice()));
            idCurrencyAmount2.setText(String.valueOf(threeMonthPackages.get(1).getPackagePrice()));

            idCategoryJob1.setText(threeMonthFirstServices.get(0).getTitle());
            idFeatureJob1.setText(threeMonthFirstServices.get(1).getTitle());
            idNoResume1.setText(threeMonthFirstServices.get(2).getTitle());

            idCP1ItemNo1.setText(String.valueOf(threeMonthFirstServices.get(0).getNoOfItem()));
            idCP1ItemNo2.setText(String.valueOf(threeMonthFirstServices.get(1).getNoOfItem()));
            idCP1ItemNo3.setText(String.valueOf(threeMonthFirstServices.get(2).getNoOfItem()));

            idCategoryJob2.setText(threeMonthSecondServices.get(0).getTitle());
            idFeatureJob2.setText(threeMonthSecondServices.get(1).getTitle());
            idNoResume2.setText(threeMonthSecondServices.get(2).getTitle());

            idCP2ItemNo1.setText(String.valueOf(threeMonthSecondServices.get(0).getNoOfItem()));
            idCP2ItemNo2.setText(String.valueOf(threeMonthSecondServices.get(1).getNoOfItem()));
            idCP2ItemNo3.setText(String.valueOf(threeMonthSecondServices.get(2).getNoOfItem()));

        } else {
            // Same steps as the first tab but with the six-month lists; the currency texts are not
            // set again here because they never change.
            if (v.getId() == R.id.idLinearLayout2) {
                selection = "0";
                idLinearLayoutBtn.setBackgroundResource(R.color.line_grey);
                idLinearLayout11.setBackgroundResource(R.color.line_grey);
                idLinearLayout12.setBackgroundResource(R.color.line_grey);

                // Updating both ids before any card tap keeps selectedId tied to the period now
                // displayed.
                firstPackageId = String.valueOf(sixMonthPackages.get(0).getId());
                secondPackageId = String.valueOf(sixMonthPackages.get(1).getId());

                idLinearLayout1.setBackgroundResource(R.drawable.ic_combine_nor);
                idLinearLayout2.setBackgroundResource(R.drawable.ic_combine_active);
                idLinearLayout3.setBackgroundResource(R.drawable.ic_combine_nor);

                idTitle1.setText(sixMonthPackages.get(0).getTitle());
                idTitle2.setText(sixMonthPackages.get(1).getTitle());

                idCurrencyAmount1.setText(String.valueOf(sixMonthPackages.get(0).getPackagePrice()));
                idCurrencyAmount2.setText(String.valueOf(sixMonthPackages.get(1).getPackagePrice()));

                idCategoryJob1.setText(sixMonthFirstServices.get(0).getTitle());
                idFeatureJob1.setText(sixMonthFirstServices.get(1).getTitle());
                idNoResume1.setText(sixMonthFirstServices.get(2).getTitle());

                idCategoryJob2.setText(sixMonthSecondServices.get(0).getTitle());
                idFeatureJob2.setText(sixMonthSecondServices.get(1).getTitle());
                idNoResume2.setText(sixMonthSecondServices.get(2).getTitle());

                idCP1ItemNo1.setText(String.valueOf(sixMonthFirstServices.get(0).getNoOfItem()));
                idCP1ItemNo2.setText(String.valueOf(sixMonthFirstServices.get(1).getNoOfItem()));
                idCP1ItemNo3.setText(String.valueOf(sixMonthFirstServices.get(2).getNoOfItem()));

                idCP2ItemNo1.setText(String.valueOf(sixMonthSecondServices.get(0).getNoOfItem()));
                idCP2ItemNo2.setText(String.valueOf(sixMonthSecondServices.get(1).getNoOfItem()));
                idCP2ItemNo3.setText(String.valueOf(sixMonthSecondServices.get(2).getNoOfItem()));

            } else {
                // Same steps again for the twelve-month lists; a view id that matches none of the
                // three tabs leaves all card content unchanged.
                if (v.getId() == R.id.idLinearLayout3) {
                    selection = "0";
                    idLinearLayoutBtn.setBackgroundResource(R.color.line_grey);
                    idLinearLayout11.setBackgroundResource(R.color.line_grey);
                    idLinearLayout12.setBackgroundResource(R.color.line_grey);
                    // After this tab, a tap on card 11 or 12 selects twelveMonthPackages.get(0) or
                    // get(1) respectively.
                    firstPackageId = String.valueOf(twelveMonthPackages.get(0).getId());
                    secondPackageId = String.valueOf(twelveMonthPackages.get(1).getId());

                    idLinearLayout1.setBackgroundResource(R.drawable.ic_combine_nor);
                    idLinearLayout2.setBackgroundResource(R.drawable.ic_combine_nor);
                    idLinearLayout3.setBackgroundResource(R.drawable.ic_combine_active);

                    idTitle1.setText(twelveMonthPackages.get(0).getTitle());
                    idTitle2.setText(twelveMonthPackages.get(1).getTitle());

                    idCurrencyAmount1.setText(String.valueOf(twelveMonthPackages.get(0).getPackagePrice()));
                    idCurrencyAmount2.setText(String.valueOf(twelveMonthPackages.get(1).getPackagePrice()));


                    idCategoryJob1.setText(twelveMonthFirstServices.get(0).getTitle());
                    idFeatureJob1.setText(twelveMonthFirstServices.get(1).getTitle());
                    idNoResume1.setText(twelveMonthFirstServices.get(2).getTitle());

                    idCategoryJob2.setText(twelveMonthSecondServices.get(0).getTitle());
                    idFeatureJob2.setText(twelveMonthSecondServices.get(1).getTitle());
                    idNoResume2.setText(twelveMonthSecondServices.get(2).getTitle());

                    idCP1ItemNo1.setText(String.valueOf(twelveMonthFirstServices.get(0).getNoOfItem()));
                    idCP1ItemNo2.setText(String.valueOf(twelveMonthFirstServices.get(1).getNoOfItem()));
                    idCP1ItemNo3.setText(String.valueOf(twelveMonthFirstServices.get(2).getNoOfItem()));

                    idCP2ItemNo1.setText(String.valueOf(twelveMonthSecondServices.get(0).getNoOfItem()));
                    idCP2ItemNo2.setText(String.valueOf(twelveMonthSecondServices.get(1).getNoOfItem()));
                    idCP2ItemNo3.setText(String.valueOf(twelveMonthSecondServices.get(2).getNoOfItem()));

                }
            }

        }

        // A card tap copies the current period's id into selectedId and marks selection, then
        // shows the tapped card and the button in bold_red and greys the other card. Tapping the
        // other card later overwrites selectedId, so only one package is chosen at a time.
        if (v.getId() == R.id.idLinearLayout11) {
            selectedId = firstPackageId;
            selection = "1";
            idLinearLayoutBtn.setBackgroundResource(R.color.bold_red);
            idLinearLayout11.setBackgroundResource(R.color.bold_red);
            idLinearLayout12.setBackgroundResource(R.color.line_grey);
        } else if (v.getId() == R.id.idLinearLayout12) {
            selectedId = secondPackageId;
            selection = "1";
            idLinearLayoutBtn.setBackgroundResource(R.color.bold_red);
            idLinearLayout11.setBackgroundResource(R.color.line_grey);
            idLinearLayout12.setBackgroundResource(R.color.bold_red);
        }

        // The button acts only on the state left by earlier taps and does not read the card views.
        if (v.getId() == R.id.idLinearLayoutBtn) {
            // selection stays "0" until card 11 or 12 is tapped. Tapping a period tab resets it to
            // "0", so the button only shows the toast until a card is picked.
            if (!selection.equals("0")) {
                // Builds a one-element JSON array with selectedId inserted unquoted, so it is a
                // JSON number as long as the id is numeric. For example, selectedId "42" gives
                // [{"product_service_id":42}].
                String productServiceJson = "[{\"product_service_id\":" + selectedId + "}]";
                idLinearLayoutBtn.setBackgroundResource(R.color.bold_red);
                Intent intent = new Intent(context, EmpPkgBuyOverview.class);
                // The other three flags are passed as the literal String "FALSE", not as booleans,
                // so the receiving activity has to read them with getStringExtra.
                intent.putExtra("editableDataObj", "FALSE");
                intent.putExtra("product_service_id", productServiceJson);
                intent.putExtra("package_key", package_key);
                intent.putExtra("validityObj", "FALSE");
                intent.putExtra("job_post_info_id", "FALSE");
                startActivity(intent);
            } else {
                // Shown when selection is still "0", that is, after no card tap or after a tab tap
                // reset it.
                Toast.makeText(context, "Please select at least one", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only calls the superclass; no listener is taken from the context here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Clearing mListener after super.onDetach keeps the fragment from holding a reference once
        // it leaves its host.
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback type declared for a host, with one method taking a Uri; within this class it
     * appears only as the type of mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
