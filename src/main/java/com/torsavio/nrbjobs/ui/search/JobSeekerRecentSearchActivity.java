/*
 * Sets up the recent-search screen: a title-less toolbar serving as the action bar, two header
 * icons drawn with an icon font, and Up acting as back.
 */
package com.torsavio.nrbjobs.ui.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.utility.FontManager;

public class JobSeekerRecentSearchActivity extends AppCompatActivity {

    Context context;
    private Typeface iconFont;
    private TextView recentSearchBagIcon;
    private TextView recentSearchFilterIcon;
    SharedPreferences pref; // 0 - for private mode
    SharedPreferences.Editor editor;
    private Dialog dialog;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come first so the toolbar and icon lookups below find their views.
        setContentView(R.layout.activity_recent_search);

        context = this;

        //Initialize Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        // Installs the Toolbar so that getSupportActionBar is non-null on the next line and the
        // title can be hidden.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");

        //Prefarences
        pref = getApplicationContext().getSharedPreferences(context.getResources().
                getString(R.string.appPeference), Context.MODE_PRIVATE);
        // Editor for the same private preference file the other screens open, named by a string
        // resource.
        editor = pref.edit();

        //Get Views
        recentSearchBagIcon = (TextView) findViewById(R.id.recentSearchBagIcon);
        // The string resource holds glyph text that renders as an icon once the FontAwesome
        // typeface loaded above is applied.
        recentSearchBagIcon.setText(context.getResources().getString(R.string.fa_shopping_bag));
        recentSearchBagIcon.setTypeface(iconFont);

        recentSearchFilterIcon = (TextView) findViewById(R.id.recentSearchFilterIcon);
        recentSearchFilterIcon.setText(context.getResources().getString(R.string.fa_fa_filter));
        recentSearchFilterIcon.setTypeface(iconFont);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true because the default back behaviour fully handles the Up press.
        onBackPressed();
        return true;
    }
}
