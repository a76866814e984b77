package com.torsavio.nrbjobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torsavio.nrbjobs.ui.employers.EmployerTotalJobActivity;
import com.torsavio.nrbjobs.ui.jobseekers.FragmentMyCv;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekProfDetNrbJobsCvFragment;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEditMyProfileBanner;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerIndustrySkillAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerProfileSumActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekersApplyActivity;
import com.torsavio.nrbjobs.ui.jobseekers.MyNRBJobSeekerResumeActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerRecentSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that only the app's own navigation added in Step 7 starts. */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest {

    @Test
    public void jobSeekerHomeReachesTheProfileBannerSummaryRecentSearchApplyAndSkillScreens() throws Exception {
        Activity home = App.signIn("rahim", "seeker123");
        home.findViewById(R.id.profile_image).performClick();
        App.next(home, JobSeekerEditMyProfileBanner.class);
        home.findViewById(R.id.idLnNavHeader).performClick();
        FragmentActivity summary = App.next(home, JobSeekerProfileSumActivity.class);
        assertTrue(summary.getSupportFragmentManager().findFragmentById(R.id.idFrameMyCv) instanceof FragmentMyCv);
        assertTrue(summary.getSupportFragmentManager().findFragmentById(R.id.idFrameNrbJobsCv) instanceof JobSeekProfDetNrbJobsCvFragment);

        home.findViewById(R.id.idTextRecentSearch).performClick();
        Activity recent = App.next(home, JobSeekerRecentSearchActivity.class);
        recent.findViewById(R.id.recentSearchBagIcon).performClick();
        App.next(recent, JobSeekersApplyActivity.class);

        Activity cv = SeekerCvTest.drawer(home, 1, MyNRBJobSeekerResumeActivity.class);
        cv.findViewById(R.id.idTxtSkillsFontAwesome).performClick();
        App.next(cv, JobSeekerIndustrySkillAddEditActivity.class);
    }

    @Test
    public void employerHomesTotalJobCardOpensTheTotalJobs() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        home.findViewById(R.id.idCardViewTotalJob).performClick();
        App.next(home, EmployerTotalJobActivity.class);
    }
}
