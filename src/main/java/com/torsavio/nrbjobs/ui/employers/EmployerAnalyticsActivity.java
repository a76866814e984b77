/*
 * Hub screen for employer analytics. It sets up a title-less toolbar and the status bar colour,
 * then wires four cards so that each opens its own analytics screen (experienced, university,
 * degree, gender) through an explicit intent. Up navigation behaves like the back button.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.torsavio.nrbjobs.R;

public class EmployerAnalyticsActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each card is looked up and given its click listener in onCreate, so they are non-null only
     * after setContentView.
     */
    CardView idCardExperienced, idCardUniversity, idCardDegree, idCardGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_analytics);

        toolbar = findViewById(R.id.idToolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        changeColor(R.color.colorStatusBar);

        idCardExperienced = findViewById(R.id.idCardExperienced);
        idCardExperienced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only resolves the target class; startActivity is called
                // on this activity, so no new-task flag is needed.
                Intent i = new Intent(getApplicationContext(), EmployerAnalyticsExperiencedActivity.class);
                startActivity(i);
            }
        });

        idCardUniversity = findViewById(R.id.idCardUniversity);
        idCardUniversity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EmployerAnalyticsUniversityActivity.class);
                startActivity(i);
            }
        });

        idCardDegree = findViewById(R.id.idCardDegree);
        idCardDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EmployerAnalyticsDegreeActivity.class);
                startActivity(i);
            }
        });

        idCardGender = findViewById(R.id.idCardGender);
        idCardGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EmployerAnalyticsGenderActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Up navigation goes back through onBackPressed, returning to whichever screen opened this one
     * rather than to a fixed parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The status bar colour can be set only on API 21 and above; earlier versions keep the theme
     * default.
     */
    public void changeColor(int color) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }
}
