/*
 * Shows a fixed screen with two icon glyphs drawn from a Font Awesome font. onCreate loads the
 * font through FontManager, then sets each icon TextView's text to a string resource and applies
 * that typeface so the text renders as a glyph.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.utility.FontManager;

public class JobSeekerEmailResumeActivity extends AppCompatActivity {

    //variable for shared pref.
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Context context; // create context

    private ProgressDialog progressDialog;
    private Dialog dialog;

    private TextView paperPlaneIcon,fileAltIcon;

    //font
    private Typeface iconFont;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_email_resume );
        context = this;

        // One Typeface is loaded and shared by both icons; the glyph strings set below display as
        // icons only while this typeface is applied.
        iconFont = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        //Shered Pref value initialization..
        pref = getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), 0);
        editor = pref.edit();

        paperPlaneIcon = findViewById(R.id.paperPlaneIcon);
        paperPlaneIcon.setText(context.getResources().getString(R.string.fa_paper_plane));
        paperPlaneIcon.setTypeface(iconFont);

        fileAltIcon = findViewById(R.id.fileAltIcon);
        fileAltIcon.setText(context.getResources().getString(R.string.file_alt));
        fileAltIcon.setTypeface(iconFont);
    }
}
