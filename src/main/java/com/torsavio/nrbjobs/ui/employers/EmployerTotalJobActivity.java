/*
 * Shows the employer's total-jobs screen by inflating its layout; it keeps no state and makes no
 * requests.
 */
package com.torsavio.nrbjobs.ui.employers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsavio.nrbjobs.R;

public class EmployerTotalJobActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_total_job);
    }
}
