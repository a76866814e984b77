/*
 * Shows the activity_job_seeker_edit_my_profile_banner layout and does nothing more: it has no
 * fields, listeners or network calls.
 */
package com.torsavio.nrbjobs.ui.jobseekers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsavio.nrbjobs.R;

public class JobSeekerEditMyProfileBanner extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_edit_my_profile_banner);
    }
}
