/*
 * Shows a fixed list of job categories in a vertical RecyclerView beneath a title-less toolbar
 * that carries two icon-font glyphs. All setup happens once in onCreate, in this order: the
 * layout, then the toolbar, font, shared preferences and icons, and last the list with its adapter
 * and divider. The toolbar's Up action behaves exactly like the back button.
 */
package com.torsavio.nrbjobs.ui.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekerAdvSearchByCategoryAdapter;
import com.torsavio.nrbjobs.utility.DividerItemDecoration;
import com.torsavio.nrbjobs.utility.FontManager;

import java.util.ArrayList;
import java.util.List;

public class JobSeekerAdvSearchByCategory extends AppCompatActivity {

    private Context context;
    private Typeface iconFont;
    private TextView recentSearchBagIcon;
    private TextView recentSearchFilterIcon;
    private RecyclerView idRecyclerViewByCategory;
    private JobSeekerAdvSearchByCategoryAdapter jobSeekerAdvSearchByCategoryAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<String> listByCategory;
    SharedPreferences pref; // 0 - for private mode
    SharedPreferences.Editor editor;
    private Dialog dialog;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById below; otherwise those lookups return null and the
        // later setText calls throw.
        setContentView(R.layout.activity_job_seeker_adv_search_by_category);

        context = this;

        //Initialize Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.byCategoryToolbarID);
        // Makes the layout's Toolbar the action bar, since getSupportActionBar is null before this
        // call. The title is hidden so only the layout's own views show.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The two header TextViews below show their glyph strings as icons only once this typeface
        // is applied.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //Prefarences
        pref = getApplicationContext().getSharedPreferences(context.getResources().
                getString(R.string.appPeference), Context.MODE_PRIVATE);
        // Editor for the app's private preference file opened just above. Its name comes from a
        // string resource, so every screen reading that resource shares the same store.
        editor = pref.edit();

        //Get Views
        recentSearchBagIcon = (TextView) findViewById(R.id.recentSearchBagIcon);
        recentSearchBagIcon.setText(context.getResources().getString(R.string.fa_shopping_bag));
        recentSearchBagIcon.setTypeface(iconFont);

        recentSearchFilterIcon = (TextView) findViewById(R.id.recentSearchFilterIcon);
        recentSearchFilterIcon.setText(context.getResources().getString(R.string.fa_fa_filter));
        recentSearchFilterIcon.setTypeface(iconFont);

        idRecyclerViewByCategory = (RecyclerView) findViewById(R.id.idRecyclerViewByCategory);

        // Thirteen hard-coded labels, each with its count in parentheses as part of the display
        // text. The adapter receives this list as its rows.
        listByCategory = new ArrayList<>();
        listByCategory.add("Education and Training Finance(100)");
        listByCategory.add("Government and Public Administration(100)");
        listByCategory.add("Health Science(100)");
        listByCategory.add("Hospital and Tourism(100)");
        listByCategory.add("Human Service(100)");
        listByCategory.add("Information Technology(100)");
        listByCategory.add("Information Technology Law(100)");
        listByCategory.add("Public Safety(100)");
        listByCategory.add("Correction Security Law (100)");
        listByCategory.add("Manufacturing Marketing(100)");
        listByCategory.add("Sales and Servicing Marketing(100)");
        listByCategory.add("Sales and Servicing (100)");
        listByCategory.add("Science(100)");

        // Logs the entry count, which is 13 for the list above.
        Log.d("TAG","List By location"+listByCategory.size());
        jobSeekerAdvSearchByCategoryAdapter = new JobSeekerAdvSearchByCategoryAdapter(context, listByCategory);
        linearLayoutManager = new LinearLayoutManager(context);
        idRecyclerViewByCategory.setLayoutManager(linearLayoutManager);
        idRecyclerViewByCategory.addItemDecoration(new DividerItemDecoration(context.getResources().
                getDrawable(R.drawable.divider_line), 0,0));
        idRecyclerViewByCategory.setAdapter(jobSeekerAdvSearchByCategoryAdapter);
        jobSeekerAdvSearchByCategoryAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells AppCompat the Up press is handled. onBackPressed then finishes this
        // activity and returns to the previous screen.
        onBackPressed();
        return true;
    }
}
