/*
 * Shows an apply screen. It sets up a toolbar without a title, sets icon-font glyphs on the
 * deadline and experience labels, opens DetailJobDescriptionActivity when "see details" is tapped,
 * and tints the status bar.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.utility.FontManager;

public class JobSeekersApplyActivity extends AppCompatActivity {

    Context context;
    TextView textViewDeadline,textViewExperience;
    private Typeface iconFont;
    TextView textViewSeeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seekers_apply);
        context=this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The typeface is loaded from assets by FontManager and is needed for the glyph strings
        // set below to render as icons.
        iconFont= FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        textViewDeadline=(TextView)findViewById(R.id.idTextViewDeadline);
        textViewExperience=(TextView)findViewById(R.id.idTextViewExperience);

        textViewDeadline.setText(context.getResources().getString(R.string.deadline_font));
        textViewDeadline.setTypeface(iconFont);
        // The experience label uses the same deadline_font string as the deadline label, so both
        // show the same glyph.
        textViewExperience.setText(context.getResources().getString(R.string.deadline_font));
        textViewExperience.setTypeface(iconFont);


        textViewSeeDetails=(TextView)findViewById(R.id.seeDetailsTextViewID);
        textViewSeeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the detail screen gets no job data from here.
                Intent intent = new Intent(JobSeekersApplyActivity.this, DetailJobDescriptionActivity.class);
                startActivity(intent);
            }
        });


        changeColor(R.color.colorStatusBar);

    }
    /**
     * setStatusBarColor exists only from API 21, so older devices keep their default status bar
     * color.
     */
    public void changeColor(int colorCode) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorCode));
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
