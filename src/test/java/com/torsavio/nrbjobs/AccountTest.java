/*
 * Checks sign-in for one seeded account of each role and a refused password, then an employer
 * registration stopped on the form by a malformed e-mail.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.globals.RegistrationActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void jobSeekerSignsInToTheJobSeekerHome() throws Exception {
        // A seeded job seeker signs in by user name and must land on the job seeker home.
        assertEquals(JobSeekerHomeActivity.class, App.signIn("rahim", "seeker123").getClass());
    }

    @Test
    public void employerSignsInToTheEmployerHome() throws Exception {
        // This employer signs in with an e-mail address in the user name field and must land on
        // the employer home.
        assertEquals(EmployerHomeActivity.class, App.signIn("hr@gulfbuilders.example.com", "employer123").getClass());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndOpensNoHome() throws Exception {
        Activity main = App.launch();
        ((EditText) main.findViewById(R.id.idTxtUserName)).setText("rahim");
        ((EditText) main.findViewById(R.id.idTxtUserPassword)).setText("wrong-password");
        main.findViewById(R.id.idSignInBtn).performClick();
        // The error text must appear, and no screen may have been started.
        Loopers.idleMainLooperUntil(() -> App.shows(main, "Invalid username or password"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The employer form checks e-mail, user name and password as the job seeker form does. */
    @Test
    public void employerRegistrationWithAMistypedEmailIsStoppedOnTheForm() throws Exception {
        Activity main = App.launch();
        main.findViewById(R.id.idEmployerBtn).performClick();
        RegistrationActivity form = App.next(main, RegistrationActivity.class);
        Spinner industries = form.findViewById(R.id.idSpinnerCtgInd);
        form.findViewById(R.id.idRadioEmployer).performClick();
        // The industry spinner loads after the employer radio is clicked. Once it has an adapter,
        // index 1 is selected and its listener is called directly.
        Loopers.idleMainLooperUntil(() -> industries.getAdapter() != null);
        industries.setSelection(1);
        industries.getOnItemSelectedListener().onItemSelected(industries, null, 1, 1);
        ((EditText) form.findViewById(R.id.idEditTextCompanyName)).setText("Harbour Works");
        ((EditText) form.findViewById(R.id.idEditTextEmail)).setText("hr.harbourworks.example.com");
        ((EditText) form.findViewById(R.id.idEditTextMobileNo)).setText("01711000000");
        ((EditText) form.findViewById(R.id.idEditTextUserName)).setText("harbourworks");
        ((EditText) form.findViewById(R.id.idEditTextPassword)).setText("secret1");
        // The e-mail has no at sign, so the press must stop with the app's invalid-email error on
        // that field.
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        assertEquals(form.getString(R.string.error_invalid_email), String.valueOf(((EditText) form.findViewById(R.id.idEditTextEmail)).getError()));
    }
}
