package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void jobSeekerSignsInToTheJobSeekerHome() throws Exception {
        assertEquals(JobSeekerHomeActivity.class, App.signIn("rahim", "seeker123").getClass());
    }

    @Test
    public void employerSignsInToTheEmployerHome() throws Exception {
        assertEquals(EmployerHomeActivity.class, App.signIn("hr@gulfbuilders.example.com", "employer123").getClass());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndOpensNoHome() throws Exception {
        Activity main = App.launch();
        ((EditText) main.findViewById(R.id.idTxtUserName)).setText("rahim");
        ((EditText) main.findViewById(R.id.idTxtUserPassword)).setText("wrong-password");
        main.findViewById(R.id.idSignInBtn).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(main, "Invalid username or password"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
