/*
 * Shows the services of one employer package, filled from a `Regular` object passed in through the
 * fragment arguments, and lets the user pick one of them. `newInstance` stores the package in the
 * arguments, `onCreate` reads it back, and `onCreateView` splits it into six sections: single,
 * category, feature, resume, home advertisement and inner advertisement. `onCreateView` then fills
 * the labels from fixed list positions and makes this fragment the click listener of every
 * selectable box. In `onClick`, a category, feature or resume box opens its own detail activity
 * straight away. A single-post or advertisement box is only highlighted: it reveals a shared
 * button and records in string flags and the indexes `i` and `j` what that button should later
 * start.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.servicepackages.AdvertisementHome;
import com.torsavio.nrbjobs.models.servicepackages.AdvertisementInner;
import com.torsavio.nrbjobs.models.servicepackages.Category;
import com.torsavio.nrbjobs.models.servicepackages.Feature;
import com.torsavio.nrbjobs.models.servicepackages.ProductService;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_;
import com.torsavio.nrbjobs.models.servicepackages.ProductService__;
import com.torsavio.nrbjobs.models.servicepackages.ProductService___;
import com.torsavio.nrbjobs.models.servicepackages.ProductService____;
import com.torsavio.nrbjobs.models.servicepackages.ProductService_____;
import com.torsavio.nrbjobs.models.servicepackages.Regular;
import com.torsavio.nrbjobs.models.servicepackages.Resume;
import com.torsavio.nrbjobs.models.servicepackages.Single;

import java.util.List;

/**
 * A {@link Fragment} showing the services of the regular employer package.
 */
public class EmpPkgRegularFrag extends Fragment implements View.OnClickListener{

    private OnFragmentInteractionListener mListener;
    /**
     * The package being shown. `onCreate` restores it from the arguments, and `onCreateView`
     * dereferences it and each of its sections without a null check, so it must be present with
     * all six sections set.
     */
    Regular regular = null;
    Context context;
    /**
     * `i` is the selected position in the home-advertisement list (0 top, 1 middle, 2 bottom) and
     * `j` the selected position in the inner-advertisement list (0 top, 1 right). The
     * advertisement cases in `onClick` set them and the button case reads them; both start at 0 as
     * int fields.
     */
    int i,j;
    /**
     * Holds "0" after the category-job box and "1" after the feature-job box, and is forwarded
     * unchanged to the job post screen. It stays null until one of those two boxes is tapped, but
     * it is only read when `post_job` is "1", which the same two cases set.
     */
    String make_feature;
    // view

    TextView idPkgSingleJobPost, idPkgCtgMembership, idPkgFeatureMembership,
            idPkgResumeBank, idPkgBannerAdvHome, idPkgBannerAdvInner, idCategoryJob,idCategoryJobPrice,
            idCategoryJobVat, idFeatureJob,idFeatureJobPrice,idFeatureJobVat,idCMTime1,idCMTime2
            ,idCMTime3,idFMTime1,idFMTime2,idRMTime1,idRMTime2,idRMTime3,idRMTime4
            ,idBAHomeTop, idBAHomeMiddle, idBAHomeBottom, idBAInnerTop, idBAInnerRight, idTextBuyNow;

    /**
     * Clickable boxes whose background marks the selection: the tapped box gets its "_hov"
     * drawable and every other box is put back to its plain drawable, so at most one box looks
     * selected at a time.
     */
    LinearLayout idLinearCM1, idLinearCM2, idLinearCM3, idLinearFM2, idLinearFM1, idLinearRB1, idLinearRB2,
            idLinearRB3, idLinearRB4, idLinearCJ, idLinearFJ, idLinearBAHomeTop, idLinearBAHomeMiddle, idLinearBAHomeBottom, idLinearBAInnerTop, idLinearBAInnerRight;

    /**
     * Container of the shared buy / post button. It is hidden after inflation and in the category,
     * feature and resume cases, and shown only by the advertisement and single-post cases, which
     * also set the flags it acts on.
     */
    LinearLayout idLinearLayoutBtn;


    //data
    Single single = null;
    /**
     * The section objects are kept as fields because `onClick` passes the category, feature and
     * resume sections whole to the next activity as serializable extras. It also reads the package
     * key of the two advertisement sections.
     */
    Category category = null;
    Feature feature = null;
    Resume resume = null;
    AdvertisementHome advertisementHome = null;
    AdvertisementInner advertisementInner = null;

    /**
     * Three "0"/"1" string flags decide what the button does. The button case tests them in the
     * order home, inner, post job and acts on the first one that equals "1", so a flag left at "1"
     * only matters when no earlier one is set.
     */
    String home_buy_now = "0";
    String inner_buy_now = "0";
    String post_job = "0";


    /**
     * Service lists of each section, read by fixed index here and in `onClick`. The minimum sizes
     * are therefore single 2, category 3, feature 2, resume 4, home advertisement 3 and inner
     * advertisement 2; a shorter list throws IndexOutOfBoundsException while the view is being
     * built.
     */
    List<ProductService> singleProductServiceList;
    List<ProductService_> categoryProductServicesList;
    List<ProductService__> featureProductServicesList;
    List<ProductService___> resumeProductServicesList;
    List<ProductService____> advertisementHomeProductServicesList;
    List<ProductService_____> advertisementInnerProductServicesList;


    /**
     * The framework recreates fragments through this no-argument constructor and hands back the
     * saved arguments, which is why the package travels in the arguments and is not a constructor
     * parameter.
     */
    public EmpPkgRegularFrag() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the package stored under the key "regular", the same key `onCreate`
     * reads. `Regular` has to be `Serializable` for `putSerializable` to accept it.
     */
    public static EmpPkgRegularFrag newInstance(Regular regular) {


        Bundle args = new Bundle();
        args.putSerializable("regular", regular);
        EmpPkgRegularFrag fragment = new EmpPkgRegularFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments and not a field set by the caller means the package is also
        // available after the system recreates the fragment. If the fragment is not built through
        // `newInstance`, `getArguments` is null and this line throws.
        regular = (Regular) getArguments().getSerializable("regular");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emp_pkg_regular, container, false);
        // Captured here for building the intents in `onClick`. `getActivity` is non-null while the
        // view is being created.
        context = getActivity();
        // Each getter result is dereferenced below without a check, so a package missing any of
        // these six sections throws a NullPointerException during inflation.
        single = regular.getSingle();
        category = regular.getCategory();
        feature = regular.getFeature();
        resume = regular.getResume();
        advertisementHome = regular.getAdvertisementHome();
        advertisementInner = regular.getAdvertisementInner();


        //single start
        idPkgSingleJobPost = (TextView)view.findViewById(R.id.idPkgSingleJobPost);
        // The single section fills two rows. Entry 0 gives the title and package price of the
        // category-job row and entry 1 those of the feature-job row; the rows' `idLinearCJ` and
        // `idLinearFJ` boxes are wired further down.
        idPkgSingleJobPost.setText(single.getName());
        singleProductServiceList = single.getProductServices();

        idCategoryJob = (TextView)view.findViewById(R.id.idCategoryJob);
        idCategoryJob.setText(singleProductServiceList.get(0).getTitle());

        idCategoryJobPrice = (TextView)view.findViewById(R.id.idCategoryJobPrice);
        idCategoryJobPrice.setText(String.valueOf(singleProductServiceList.get(0).getPackagePrice()));

        idCategoryJobVat = (TextView)view.findViewById(R.id.idCategoryJobVat);
        // Both single rows show the one VAT value of the single section, not a per-service value,
        // which is why this line and the feature-job VAT line read the same getter.
        idCategoryJobVat.setText(String.valueOf(single.getVat()));

        idFeatureJob = (TextView)view.findViewById(R.id.idFeatureJob);
        idFeatureJob.setText(singleProductServiceList.get(1).getTitle());

        idFeatureJobPrice = (TextView)view.findViewById(R.id.idFeatureJobPrice);
        idFeatureJobPrice.setText(String.valueOf(singleProductServiceList.get(1).getPackagePrice()));

        idFeatureJobVat = (TextView)view.findViewById(R.id.idFeatureJobVat);
        idFeatureJobVat.setText(String.valueOf(single.getVat()));

        //membership start
        idPkgCtgMembership = (TextView)view.findViewById(R.id.idPkgCtgMembership);
        idPkgCtgMembership.setText(category.getName());
        categoryProductServicesList = category.getProductServices();

        idCMTime1 = (TextView)view.findViewById(R.id.idCMTime1);
        // The time of each category entry is shown as text. The same value, not the list position,
        // is sent as "selectedItem" when the matching `idLinearCM` box is tapped.
        idCMTime1.setText(String.valueOf(categoryProductServicesList.get(0).getTime()));

        idCMTime2 = (TextView)view.findViewById(R.id.idCMTime2);
        idCMTime2.setText(String.valueOf(categoryProductServicesList.get(1).getTime()));

        idCMTime3 = (TextView)view.findViewById(R.id.idCMTime3);
        idCMTime3.setText(String.valueOf(categoryProductServicesList.get(2).getTime()));


        //feature membership
        idPkgFeatureMembership = (TextView)view.findViewById(R.id.idPkgFeatureMembership);
        idPkgFeatureMembership.setText(feature.getName());
        featureProductServicesList= feature.getProductServices();

        idFMTime1 = (TextView)view.findViewById(R.id.idFMTime1);
        // The two feature entries fill `idFMTime1` and `idFMTime2` in list order, matching
        // `idLinearFM1` (index 0) and `idLinearFM2` (index 1) in `onClick`.
        idFMTime1.setText(String.valueOf(featureProductServicesList.get(0).getTime()));

        idFMTime2 = (TextView)view.findViewById(R.id.idFMTime2);
        idFMTime2.setText(String.valueOf(featureProductServicesList.get(1).getTime()));


        //resume bank
        idPkgResumeBank = (TextView)view.findViewById(R.id.idPkgResumeBank);
        idPkgResumeBank.setText(resume.getName());
        resumeProductServicesList= resume.getProductServices();

        idRMTime1 = (TextView)view.findViewById(R.id.idRMTime1);
        // The resume section needs four entries. Positions 0 to 3 fill `idRMTime1` to `idRMTime4`
        // and match `idLinearRB1` to `idLinearRB4` in `onClick`.
        idRMTime1.setText(String.valueOf(resumeProductServicesList.get(0).getTime()));

        idRMTime2 = (TextView)view.findViewById(R.id.idRMTime2);
        idRMTime2.setText(String.valueOf(resumeProductServicesList.get(1).getTime()));

        idRMTime3 = (TextView)view.findViewById(R.id.idRMTime3);
        idRMTime3.setText(String.valueOf(resumeProductServicesList.get(2).getTime()));

        idRMTime4 = (TextView)view.findViewById(R.id.idRMTime4);
        idRMTime4.setText(String.valueOf(resumeProductServicesList.get(3).getTime()));

       //home ad
        idPkgBannerAdvHome = (TextView)view.findViewById(R.id.idPkgBannerAdvHome);
        idPkgBannerAdvHome.setText(advertisementHome.getName());
        advertisementHomeProductServicesList= advertisementHome.getProductServices();

        idBAHomeTop = (TextView)view.findViewById(R.id.idBAHomeTop);
        // Home advertisement titles fill top, middle and bottom from indexes 0, 1 and 2. `onClick`
        // stores those same numbers in `i`, so this order and the order of the `i` values must
        // change together.
        idBAHomeTop.setText(advertisementHomeProductServicesList.get(0).getTitle());

        idBAHomeMiddle = (TextView)view.findViewById(R.id.idBAHomeMiddle);
        idBAHomeMiddle.setText(advertisementHomeProductServicesList.get(1).getTitle());

        idBAHomeBottom = (TextView)view.findViewById(R.id.idBAHomeBottom);
        idBAHomeBottom.setText(advertisementHomeProductServicesList.get(2).getTitle());


        //inner ad
        idPkgBannerAdvInner = (TextView)view.findViewById(R.id.idPkgBannerAdvInner);
        idPkgBannerAdvInner.setText(advertisementInner.getName());
        advertisementInnerProductServicesList= advertisementInner.getProductServices();

        idBAInnerTop = (TextView)view.findViewById(R.id.idBAInnerTop);
        // Inner advertisement titles fill top from index 0 and right from index 1, the same values
        // `onClick` stores in `j` for `idLinearBAInnerTop` and `idLinearBAInnerRight`.
        idBAInnerTop.setText(advertisementInnerProductServicesList.get(0).getTitle());

        idBAInnerRight = (TextView)view.findViewById(R.id.idBAInnerRight);
        idBAInnerRight.setText(advertisementInnerProductServicesList.get(1).getTitle());


        //Membership
        idLinearCM1 = (LinearLayout) view.findViewById(R.id.idLinearCM1);
        // Every box registers this fragment as its listener, and `onClick` tells them apart by
        // view id, so a new box needs both a registration here and a case there.
        idLinearCM1.setOnClickListener(this);

        idLinearCM2 = (LinearLayout) view.findViewById(R.id.idLinearCM2);
        idLinearCM2.setOnClickListener(this);

        idLinearCM3 = (LinearLayout) view.findViewById(R.id.idLinearCM3);
        idLinearCM3.setOnClickListener(this);

        idLinearFM1 = (LinearLayout) view.findViewById(R.id.idLinearFM1);
        idLinearFM1.setOnClickListener(this);

        idLinearFM2 = (LinearLayout) view.findViewById(R.id.idLinearFM2);
        idLinearFM2.setOnClickListener(this);

        //Resume Bank
        idLinearRB1 = (LinearLayout) view.findViewById(R.id.idLinearRB1);
        idLinearRB1.setOnClickListener(this);

        idLinearRB2 = (LinearLayout) view.findViewById(R.id.idLinearRB2);
        idLinearRB2.setOnClickListener(this);

        idLinearRB3 = (LinearLayout) view.findViewById(R.id.idLinearRB3);
        idLinearRB3.setOnClickListener(this);

        idLinearRB4 = (LinearLayout) view.findViewById(R.id.idLinearRB4);
        idLinearRB4.setOnClickListener(this);

        //single job post
        idLinearCJ = (LinearLayout) view.findViewById(R.id.idLinearCJ);
        idLinearCJ.setOnClickListener(this);

        idLinearFJ = (LinearLayout) view.findViewById(R.id.idLinearFJ);
        idLinearFJ.setOnClickListener(this);

        //Banner advertisement Home
        idLinearBAHomeTop = (LinearLayout) view.findViewById(R.id.idLinearBAHomeTop);
        idLinearBAHomeTop.setOnClickListener(this);

        idLinearBAHomeMiddle = (LinearLayout) view.findViewById(R.id.idLinearBAHomeMiddle);
        idLinearBAHomeMiddle.setOnClickListener(this);

        idLinearBAHomeBottom= (LinearLayout) view.findViewById(R.id.idLinearBAHomeBottom);
        idLinearBAHomeBottom.setOnClickListener(this);

        //Banner advertisement Inner
        idLinearBAInnerTop = (LinearLayout) view.findViewById(R.id.idLinearBAInnerTop);
        idLinearBAInnerTop.setOnClickListener(this);

        idLinearBAInnerRight = (LinearLayout) view.findViewById(R.id.idLinearBAInnerRight);
        idLinearBAInnerRight.setOnClickListener(this);

        //Buy / post button
        idTextBuyNow = (TextView)view.findViewById(R.id.idTextBuyNow);

        idLinearLayoutBtn = (LinearLayout)view.findViewById(R.id.idLinearLayoutBtn);
        // Hidden at first because no box is selected yet, which keeps the button from acting on
        // flags that no click has set.
        idLinearLayoutBtn.setVisibility(View.GONE);
        idLinearLayoutBtn.setOnClickListener(this);


        // Only this flag is reset when the view is rebuilt. The other flags and `i`/`j` keep their
        // field values, but the button stays hidden until an advertisement or single-post click
        // rewrites the flags it reads.
        home_buy_now = "0";
        return view;
    }

    @Override
    public void onClick(View view) {

        // A switch on `R.id` values compiles only because resource ids are constant in an
        // application module.
        int v_id =  view.getId();
        Bundle bundle;
        Intent intent;

            switch (v_id){

                //Start Category Membership
                case R.id.idLinearCM1:
                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm_hov);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);
                    // The button is hidden because these cases start their activity directly. Its
                    // flags keep their old values, but a hidden button cannot be tapped until
                    // another selection sets them again.
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    bundle = new Bundle();
                    // "selectedItem" carries the time value of the tapped entry, not its position.
                    // For example, with entry times 1, 3 and 6, tapping `idLinearCM1` sends 1. The
                    // whole category section goes along so the next screen has every option.
                    bundle.putInt("selectedItem",categoryProductServicesList.get(0).getTime());
                    bundle.putSerializable("category",category);
                    intent  = new Intent(context,EmpRegPkgServicesCMActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
                case R.id.idLinearCM2:
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm_hov);
                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",categoryProductServicesList.get(1).getTime());
                    bundle.putSerializable("category",category);
                    intent  = new Intent(context,EmpRegPkgServicesCMActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
                case R.id.idLinearCM3:
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm_hov);
                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);


                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",categoryProductServicesList.get(2).getTime());
                    bundle.putSerializable("category",category);
                    intent  = new Intent(context,EmpRegPkgServicesCMActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
                //End Category Membership

                //Start Feature Membership
                case R.id.idLinearFM1:
                    // These cases start the activity before restyling. `startActivity` only queues
                    // the launch, so the background changes that follow still apply to this
                    // fragment's boxes.
                    bundle = new Bundle();
                    // Sends the time value of feature entry 0 together with the whole feature
                    // section. `idLinearFM2` sends entry 1 in the same way.
                    bundle.putInt("selectedItem",featureProductServicesList.get(0).getTime());
                    bundle.putSerializable("feature",feature);
                    intent  = new Intent(context,EmpRegPkgServiceFMActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box_hov);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    // Hidden for the same reason as in the category cases: this path leaves
                    // through the detail activity and not through the button.
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                break;
                case R.id.idLinearFM2:
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",featureProductServicesList.get(1).getTime());
                    bundle.putSerializable("feature",feature);
                    intent  = new Intent(context,EmpRegPkgServiceFMActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box_hov);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);

                break;
                //End Feature Membership

                //resume bank
                case R.id.idLinearRB1:
                    bundle = new Bundle();
                    // Resume boxes send the time of their own entry (`idLinearRB1` index 0 through
                    // `idLinearRB4` index 3) plus the whole resume section to
                    // `EmpRegPkgServiceRBActivity`.
                    bundle.putInt("selectedItem",resumeProductServicesList.get(0).getTime());
                    bundle.putSerializable("resume",resume);
                    intent  = new Intent(context,EmpRegPkgServiceRBActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);


                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm_hov);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                break;
                case R.id.idLinearRB2:
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",resumeProductServicesList.get(1).getTime());
                    bundle.putSerializable("resume",resume);
                    intent  = new Intent(context,EmpRegPkgServiceRBActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm_hov);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);

                break;
                case R.id.idLinearRB3:
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",resumeProductServicesList.get(2).getTime());
                    bundle.putSerializable("resume",resume);
                    intent  = new Intent(context,EmpRegPkgServiceRBActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm_hov);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                break;
                case R.id.idLinearRB4:
                    bundle = new Bundle();
                    bundle.putInt("selectedItem",resumeProductServicesList.get(3).getTime());
                    bundle.putSerializable("resume",resume);
                    intent  = new Intent(context,EmpRegPkgServiceRBActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm_hov);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearLayoutBtn.setVisibility(View.GONE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                break;
                //end resume bank

                //start Home Advertisement
                case R.id.idLinearBAHomeTop:
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top_hov);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    // Advertisement cases do not leave the screen. They reveal the button, label
                    // it with the buy-now string and set `home_buy_now`, so the next button tap
                    // buys the selected home slot.
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);
                    idTextBuyNow.setText(getString(R.string.buy_now));
                    // Clearing `post_job` means a single-post selection made earlier no longer
                    // decides the button once a home slot is picked. `home_buy_now` would take
                    // precedence anyway, because the button tests it first.
                    post_job = "0";
                    home_buy_now = "1";

                    // Index 0 matches the top title that `onCreateView` read from the home list,
                    // so the button buys the entry shown in this box.
                    i=0;
                break;
                case R.id.idLinearBAHomeMiddle:
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid_hov);
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    
                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);
                    idTextBuyNow.setText(getString(R.string.buy_now));
                    post_job = "0";
                    home_buy_now = "1";

                    // Index 1, the middle home entry.
                    i=1;
                break;
                case R.id.idLinearBAHomeBottom:
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot_hov);
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);
                    idTextBuyNow.setText(getString(R.string.buy_now));
                    post_job = "0";
                    home_buy_now = "1";

                    // Index 2, the bottom home entry, which requires the home list to hold at
                    // least three services.
                    i=2;
                break;
                //end Home Advertisement


                //start Inner Advertisement
                case R.id.idLinearBAInnerTop:
                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top_hov);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);
                    // Inner advertisement cases reveal the button like the home cases, but they
                    // must also clear `home_buy_now`, as done below.
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);

                    idTextBuyNow.setText(getString(R.string.buy_now));
                    post_job = "0";
                    // Without this reset, an earlier home selection would still win, because the
                    // button tests `home_buy_now` before `inner_buy_now`.
                    home_buy_now = "0";
                    inner_buy_now = "1";

                    // Index 0 is the inner top entry; `idLinearBAInnerRight` uses 1.
                    j=0;
                break;
                case R.id.idLinearBAInnerRight:
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right_hov);
                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);

                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);
                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);

                    idTextBuyNow.setText(getString(R.string.buy_now));
                    post_job = "0";
                    home_buy_now = "0";
                    inner_buy_now = "1";

                    j=1;
                break;
                //end Inner Advertisement

                //start single post
                case R.id.idLinearCJ:
                    // Single-post boxes reveal the same button with the post-job label. They clear
                    // both advertisement flags, so the button falls through to the post-job
                    // branch.
                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj_hov);
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj);
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);

                    idTextBuyNow.setText(getString(R.string.post_job));
                    post_job = "1";
                    home_buy_now = "0";
                    inner_buy_now = "0";
                    // "0" marks the category-job box. `idLinearFJ` sets "1", and that difference
                    // is the only thing the post-job screen receives from this fragment.
                    make_feature = "0";

                break;
                case R.id.idLinearFJ:
                    idLinearFJ.setBackgroundResource(R.drawable.ic_sjp_fj_hov);
                    idLinearCJ.setBackgroundResource(R.drawable.ic_sjp_cj);
                    idLinearLayoutBtn.setVisibility(View.VISIBLE);

                    idLinearCM1.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM2.setBackgroundResource(R.drawable.ic_cm);
                    idLinearCM3.setBackgroundResource(R.drawable.ic_cm);

                    idLinearFM1.setBackgroundResource(R.drawable.ic_fm_box);
                    idLinearFM2.setBackgroundResource(R.drawable.ic_fm_box);

                    idLinearRB1.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB2.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB3.setBackgroundResource(R.drawable.ic_rm);
                    idLinearRB4.setBackgroundResource(R.drawable.ic_rm);

                    idLinearBAHomeTop.setBackgroundResource(R.drawable.ic_home_top);
                    idLinearBAHomeMiddle.setBackgroundResource(R.drawable.ic_home_mid);
                    idLinearBAHomeBottom.setBackgroundResource(R.drawable.ic_home_bot);

                    idLinearBAInnerTop.setBackgroundResource(R.drawable.ic_inner_top);
                    idLinearBAInnerRight.setBackgroundResource(R.drawable.ic_inner_right);

                    idTextBuyNow.setText(getString(R.string.post_job));
                    post_job = "1";
                    home_buy_now = "0";
                    inner_buy_now = "0";
                    // Feature-job selection: same flags as the category-job case except that
                    // `make_feature` is "1".
                    make_feature = "1";

                break;
                //end single post


                //Start buy / post button
                case R.id.idLinearLayoutBtn:{

                    // The button acts on the first flag equal to "1", in the order home, inner,
                    // post job. For example, after tapping home middle, then inner right, then
                    // home top: `home_buy_now` is "1" and `i` is 0, so home entry 0 is bought even
                    // though `inner_buy_now` is still "1".
                    if (home_buy_now.equals("1")){
                        // Builds a JSON array holding one object with the selected service id. For
                        // an id of 42 the text is `[{"product_service_id":42}]`.
                        String idLinearBuyProductServices = "["+"{\"product_service_id\":"+String.valueOf(advertisementHomeProductServicesList.get(i).getId()) +"}"+"]";

                        intent = new Intent(context, EmpPkgBuyOverview.class);
                        // These extras are strings ("FALSE"), not booleans, so the receiving
                        // screen has to read them with string getters.
                        intent.putExtra("editableDataObj", "FALSE");
                        intent.putExtra("product_service_id", idLinearBuyProductServices);
                        // The package key comes from the advertisement section itself, not from
                        // `regular`, so home and inner purchases each carry their own section's
                        // key.
                        intent.putExtra("package_key", advertisementHome.getPackageKey());
                        intent.putExtra("validityObj", "FALSE");
                        intent.putExtra("job_post_info_id", "FALSE");
                        startActivity(intent);
                    }else if (inner_buy_now.equals("1")){
                        // Same request as the home branch but indexed with `j` into the inner
                        // list, for example `[{"product_service_id":7}]` for an entry whose id is
                        // 7.
                        String idLinearBuyProductServices = "["+"{\"product_service_id\":"+String.valueOf(advertisementInnerProductServicesList.get(j).getId()) +"}"+"]";

                        intent = new Intent(context, EmpPkgBuyOverview.class);
                        intent.putExtra("editableDataObj", "FALSE");
                        intent.putExtra("product_service_id", idLinearBuyProductServices);
                        intent.putExtra("package_key", advertisementInner.getPackageKey());
                        intent.putExtra("validityObj", "FALSE");
                        intent.putExtra("job_post_info_id", "FALSE");
                        startActivity(intent);
                    }else if(post_job.equals("1")){
                        // The post-job branch sends only `make_feature` ("0" or "1") to the job
                        // post screen; no service id or package key goes with it.
                        intent = new Intent(context, EmployerJobPostActivity.class);
                        intent.putExtra("make_feature",make_feature);
                        startActivity(intent);
                    }

                }
                break;
                //End buy / post button
            }

    }

    /**
     * Only calls the framework method; the given context is not stored here, since `onCreateView`
     * takes its own from `getActivity`.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener reference so the fragment keeps no link to the host after it is
        // detached.
        mListener = null;
    }

    /**
     * Callback contract a host activity can implement, receiving a `Uri`.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
