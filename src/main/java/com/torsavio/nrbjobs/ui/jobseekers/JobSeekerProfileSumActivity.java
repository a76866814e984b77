package com.torsavio.nrbjobs.ui.jobseekers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SearchView;
import android.widget.TextView;

import com.torsavio.nrbjobs.R;

/**
 * Profile summary: the CV and the NRB Jobs CV details as two fragments. No view is bound and
 * nothing is loaded when it is created.
 */
public class JobSeekerProfileSumActivity extends AppCompatActivity {

    Context context;
    private Typeface iconFont;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Dialog dialog;
    private ProgressDialog progressDialog;

    private TextView searchViewIcon;
    private SearchView search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seeker_profile_sum);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.idFrameMyCv, FragmentMyCv.newInstance())
                .add(R.id.idFrameNrbJobsCv, JobSeekProfDetNrbJobsCvFragment.newInstance())
                .commit();

    }



}
