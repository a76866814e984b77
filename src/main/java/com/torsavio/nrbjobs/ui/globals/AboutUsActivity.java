/*
 * Shows a static about screen with a toolbar and seven text entries, all routed to this activity's
 * onClick, which picks the action by view id. A click on the about entry shows a snackbar built
 * through MySnackbarDesign. The toolbar's up arrow acts as the back button.
 */
package com.torsavio.nrbjobs.ui.globals;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.utility.MySnackbarDesign;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Bound in onCreate before any listener is set, so onClick can rely on them being non-null.
     */
    TextView idAboutNRBJobs, idOverview, idFAQ, idTermsOfUsePrivacy, idPrivacyAndPolicy, idSitemap, idContactUs;
    Context context;

    MySnackbarDesign mySnackbarDesign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Kept so onClick can hand an activity context to MySnackbarDesign.
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarID);
        setSupportActionBar(toolbar);
        // Hides the default title text; the null check guards the support action bar lookup.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        idAboutNRBJobs = (TextView) findViewById(R.id.idAboutNRBJobs);
        idOverview = (TextView) findViewById(R.id.idOverview);
        idFAQ = (TextView) findViewById(R.id.idFAQ);
        idTermsOfUsePrivacy = (TextView) findViewById(R.id.idTermsOfUsePrivacy);
        idPrivacyAndPolicy = (TextView) findViewById(R.id.idPrivacyAndPolicy);
        idSitemap = (TextView) findViewById(R.id.idSitemap);
        idContactUs = (TextView) findViewById(R.id.idContactUs);


        // Registering the activity itself sends every entry's click to onClick, which tells them
        // apart by getId.
        idAboutNRBJobs.setOnClickListener(this);
        idOverview.setOnClickListener(this);
        idFAQ.setOnClickListener(this);
        idTermsOfUsePrivacy.setOnClickListener(this);
        idPrivacyAndPolicy.setOnClickListener(this);
        idSitemap.setOnClickListener(this);
        idContactUs.setOnClickListener(this);

    }

    /**
     * Returning true marks the up navigation as handled after delegating to the normal back
     * behaviour.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.idAboutNRBJobs) {

            // A new snackbar object is built on every click, given the view with id idParent, the
            // message text and the value 1000.
            mySnackbarDesign = new MySnackbarDesign(context, findViewById(R.id.idParent), "Go to...", 1000);
            mySnackbarDesign.showSnackbar();
        }

        if (v.getId() == R.id.idOverview) {

        }
        if (v.getId() == R.id.idFAQ) {

        }

        if (v.getId() == R.id.idTermsOfUsePrivacy) {

        }
        if (v.getId() == R.id.idPrivacyAndPolicy) {

        }
        if (v.getId() == R.id.idSitemap) {

        }
        if (v.getId() == R.id.idContactUs) {

        }
    }


}
