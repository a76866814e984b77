package com.torsavio.nrbjobs.ui.jobseekers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.adapters.JobSeekEmployerViewedAdapter;
import com.torsavio.nrbjobs.models.JobSeekEmployerViewedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the employers that viewed the jobseeker. The rows come from a fixed list built in
 * onCreate, and a row click comes back through onNoteClick.
 */
public class JobSeekEmployerViewedActivity extends AppCompatActivity implements
        JobSeekEmployerViewedAdapter.OnNoteListener {
    JobSeekEmployerViewedAdapter adapter;
    List<JobSeekEmployerViewedModel> employerViewedList;
    RecyclerView recyclerView;
    SwipeRefreshLayout pullToRefresh;

    /**
     * This function invoke during create activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seek_employer_viewed);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarID));

        // Guarded because getSupportActionBar can return null when no toolbar became the action
        // bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        changeColor(R.color.colorStatusBar);

        recyclerView = findViewById(R.id.idRecyclerView);
        pullToRefresh=findViewById(R.id.refresh);
        // Tells RecyclerView that item changes never resize the list view itself, so it can skip a
        // full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fixed sample rows. Every id is 1, so the id does not tell rows apart.
        employerViewedList = new ArrayList<>();
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Example Works Ltd", "24-Jan-2019", "http://im.rediff.com/cricket/2013/apr/25spec2.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "11-Jan-2019", "http://4.bp.blogspot.com/-FXkxfMvgLNs/UDXC6DJwE7I/AAAAAAAAC0g/OH-iMXATBpg/s1600/Shane-Watson.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Placeholder Systems ltd", "29-Jan-2019", "http://www3.pictures.zimbio.com/gi/Pakistan+v+Australia+ODI+International+IqZ9mtwlp6Nx.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Example Works Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "21-Jan-2019", "http://cdn.24.co.za/files/Cms/General/d/4072/e49e04a712b14cb6a32796db10b865cf.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Example Works Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));
        employerViewedList.add(new JobSeekEmployerViewedModel(1, "Sample Solutions Ltd", "21-Jan-2019", "https://im.rediff.com/cricket/2015/feb/24gayle3.jpg"));

        // The activity is passed twice: once as context and once as the OnNoteListener that
        // receives click positions.
        adapter = new JobSeekEmployerViewedAdapter(this, employerViewedList, this);
        recyclerView.setAdapter(adapter);


        //refresh
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();

            }

            private void refreshContent() {
                // A refresh loads nothing here. It only hides the spinner 3000 ms later, on the
                // thread that ran onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    //status bar change color
    public void changeColor(int colorRes) {
        // Change status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), colorRes));
        }
    }

    //When click upper navigation back arrow, it comes to previous activity
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, so the previous activity is resumed instead of a new parent being
        // started.
        onBackPressed();
        return true;
    }

    /**
     * This fuction is call back fuction. On item click  jobseeker to employee
     * shortlist
     *  @param position
     */
    @Override
    public void onNoteClick(int position) {
        startActivity(new Intent(getApplicationContext(),JobSeekShortListedFragment.class));
        Toast.makeText(getApplicationContext(),"You clicked in position  "+position,Toast.LENGTH_SHORT).show();
    }

}
