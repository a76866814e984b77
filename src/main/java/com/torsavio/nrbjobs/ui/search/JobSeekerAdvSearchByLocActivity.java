/*
 * Shows a fixed list of job locations in a vertical RecyclerView under a title-less toolbar with
 * two icon-font glyphs. onCreate does all setup in one pass: the layout first, then the toolbar,
 * font, shared preferences and icons, and last the list with its adapter and divider. Pressing Up
 * on the toolbar acts as the back button.
 */
package com.torsavio.nrbjobs.ui.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerAdvSearchByLocAdapter;
import com.torsavio.nrbjobs.utility.DividerItemDecoration;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class JobSeekerAdvSearchByLocActivity extends AppCompatActivity {

    private Context context;
    private Typeface iconFont;
    private TextView byLocationBagIcon;
    private TextView byLocationFilterIcon;
    private FloatingActionButton fab_add;
    private RecyclerView idRecyclerViewByLoc;
    private JobSeekerAdvSearchByLocAdapter jobSeekerAdvSearchByLocAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<String> listByLocation;
    SharedPreferences pref; // 0 - for private mode
    SharedPreferences.Editor editor;
    private Dialog dialog;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that every findViewById below relies on; if moved later, those
        // lookups return null.
        setContentView(R.layout.activity_job_seeker_adv_search_by_loc);

        context = this;

        //Initialize Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.byLocationToolbar);
        // Installs the layout's Toolbar as the action bar before getSupportActionBar is queried.
        // With the title hidden, only the layout's own views appear.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Applied to both header icons so their glyph strings render as icons.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //Prefarences
        pref = getApplicationContext().getSharedPreferences(context.getResources().
                getString(R.string.appPeference), Context.MODE_PRIVATE);
        // Editor for the app's private preference file named by a string resource, shared with the
        // other screens that read the same resource.
        editor = pref.edit();

        //Get Views
        byLocationBagIcon = (TextView) findViewById(R.id.byLocationBagIcon);
        byLocationBagIcon.setText(context.getResources().getString(R.string.fa_shopping_bag));
        byLocationBagIcon.setTypeface(iconFont);

        byLocationFilterIcon = (TextView) findViewById(R.id.byLocationFilterIcon);
        byLocationFilterIcon.setText(context.getResources().getString(R.string.fa_fa_filter));
        byLocationFilterIcon.setTypeface(iconFont);

        idRecyclerViewByLoc = (RecyclerView) findViewById(R.id.idRecyclerViewByLoc);

        // Five location labels, each with its count in parentheses built into the text. The
        // adapter takes this list as its rows.
        listByLocation = new ArrayList<>();
        listByLocation.add("Dhaka(100)");
        listByLocation.add("Maymensingh(100)");
        listByLocation.add("Khulna(100)");
        listByLocation.add("Rajshahi(100)");
        listByLocation.add("Chittagang(100)");

        // Logs the entry count, which is 5 for the list above.
        Log.d("TAG","List By location"+listByLocation.size());
        jobSeekerAdvSearchByLocAdapter = new JobSeekerAdvSearchByLocAdapter(context, listByLocation);
        linearLayoutManager = new LinearLayoutManager(context);
        idRecyclerViewByLoc.setLayoutManager(linearLayoutManager);
        idRecyclerViewByLoc.addItemDecoration(new DividerItemDecoration(context.getResources().
                getDrawable(R.drawable.divider_line), 0,0));
        idRecyclerViewByLoc.setAdapter(jobSeekerAdvSearchByLocAdapter);
        jobSeekerAdvSearchByLocAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up press is handled here, so this returns true; onBackPressed finishes this screen.
        onBackPressed();
        return true;
    }
}
