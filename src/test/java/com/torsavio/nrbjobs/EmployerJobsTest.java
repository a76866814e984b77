/*
 * Drives the employer side of the app through Robolectric against the backend's seeded store. It
 * covers the home's counts and chart, posting a job live, as a draft or for purchase, the job and
 * application lists, moving an application through its statuses, the viewed-CV history, refusals
 * on the post form and after the session ends, and the form's dialogs. Expected numbers come from
 * the store through rows and jobs rather than being written in, so they follow the seed; jobs
 * counts an active job past its deadline as expired. postForm and fill drive the post form in a
 * set order: lists loaded, text fields, buttons, spinners with education level before degree,
 * check-list dialogs, then the deadline. row scrolls a RecyclerView one position at a time until a
 * row shows the text, and every wait goes through Loopers.idleMainLooperUntil.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;
import com.torsavio.nrbjobs.ui.employers.EmployerActiveJobActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerDraftJobActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerExpiredJobActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobDetailActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobPostActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobSeekerApplicationInfoActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerPendingJobActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerProfileActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerTotalApplicationActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerViewedCvActivity;
import com.torsavio.nrbjobs.ui.employers.MyNRBJobSeekerEmpResumeActivity;
import com.torsavio.nrbjobs.ui.globals.RegistrationActivity;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmployerJobsTest {

    @Test
    public void homeShowsCountsChartAndRecentJobsOfTheEmployer() throws Exception {
        // The tests read this account's jobs with employer id 4.
        Activity home = App.signIn("desertstar", "employer456");
        assertEquals(EmployerHomeActivity.class, home.getClass());
        TextView active = home.findViewById(R.id.idTextActiveJob);
        BarChart chart = home.findViewById(R.id.barChart);
        // Chart data is taken as the sign that the home's answer has arrived; the counts below are
        // read without a further wait.
        Loopers.idleMainLooperUntil(() -> chart.getData() != null);
        List<JSONObject> live = jobs(4, "active");
        // Each count is the number of the employer's stored jobs in that state, with active jobs
        // past their deadline moved to expired.
        assertEquals(String.valueOf(live.size()), active.getText().toString());
        // The total-jobs figure is expected to equal the active count, not the sum of all states.
        assertEquals(String.valueOf(live.size()), text(home, R.id.idTextTotalJob));
        assertEquals(String.valueOf(jobs(4, "pending").size()), text(home, R.id.idTextPendingJob));
        assertEquals(String.valueOf(jobs(4, "expired").size()), text(home, R.id.idTextExpiredJob));
        assertEquals(String.valueOf(jobs(4, "draft").size()), text(home, R.id.idTextDraftJob));
        // Applications are summed over every job of the employer, whatever its state; 3 on one job
        // and 1 on another give 4.
        int applied = 0;
        for (JSONObject job : jobs(4, null)) {
            applied += rows("applications", "job_id", job.optInt("id")).size();
        }
        assertEquals(String.valueOf(applied), text(home, R.id.idTextTotalApplication));
        // one data set per level, each bar the number of active jobs at that level
        String[] levels = {"Entry Level", "Mid Level", "Top Level"};
        // The data sets must follow the order of levels, so data set i is compared with the count
        // for levels[i]. Two active Mid Level jobs, for example, must give 2 at index 1.
        assertEquals(3, chart.getData().getDataSetCount());
        for (int i = 0; i < levels.length; i++) {
            int n = 0;
            for (JSONObject job : live) {
                n += job.optString("job_level").equals(levels[i]) ? 1 : 0;
            }
            assertEquals(n, chart.getData().getDataSetByIndex(i).getEntryForIndex(0).getY(), 0);
        }
        // Comparing posted_on as text, newest first, orders zero-padded year-month-day strings
        // correctly. The two newest titles and the newest deadline are then checked against the
        // home's recent-job rows, so the seed must hold at least two active jobs.
        live.sort((a, b) -> b.optString("posted_on").compareTo(a.optString("posted_on")));
        assertEquals(live.get(0).optString("title"), text(home, R.id.idJobTitle1));
        assertEquals(live.get(1).optString("title"), text(home, R.id.idJobTitle2));
        assertEquals(live.get(0).optString("deadline"), text(home, R.id.idApplicationDeadLine1));
    }

    @Test
    public void postedJobGoesLiveUnderThePackageAndASeekerFindsIt() throws Exception {
        // nanoTime makes the title unique, so a lookup of rows by title finds only this test's
        // job.
        String title = "Tower Crane Operator " + System.nanoTime();
        // This employer's form shows Publish this job, unlike the employer in the purchase test,
        // whose button reads Purchase & Publish.
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        // The label is read only after the form's recycler has at least one child.
        Loopers.idleMainLooperUntil(() -> ((RecyclerView) post.findViewById(R.id.idRecyclerView)).getChildCount() > 0);
        assertEquals("Publish this job", text(post, R.id.idButtonPublishJob));
        fill(post, title);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        // After publishing, the form starts the pending-jobs list, yet the stored job must already
        // be active.
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        App.next(post, EmployerPendingJobActivity.class);
        JSONObject job = rows("jobs", "title", title).get(0);
        assertEquals("active", job.optString("status"));

        // A job seeker's search for the unique title must show it, so the live job is visible to
        // seekers.
        search("rahim", "seeker123", title);
    }

    @Test
    public void draftIsSavedAndListedWithTheDrafts() throws Exception {
        String title = "Draft Scaffolder " + System.nanoTime();
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        fill(post, title);
        // The draft button stores the job with status draft and starts the drafts list, where row
        // must find the title or fail.
        post.findViewById(R.id.idButtonDraftJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        row(App.next(post, EmployerDraftJobActivity.class), title);
        assertEquals("draft", rows("jobs", "title", title).get(0).optString("status"));
    }

    @Test
    public void employerWithoutPackageIsSentToBuyTheJobPost() throws Exception {
        String title = "Night Auditor " + System.nanoTime();
        EmployerJobPostActivity post = postForm("desertstar", "employer456");
        // For this employer the publish button is shown but labelled for purchase.
        assertTrue(post.findViewById(R.id.idButtonPublishJob).isShown());
        assertEquals("Purchase & Publish", text(post, R.id.idButtonPublishJob));
        fill(post, title);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        // peek leaves the intent unconsumed. Its class must be the package overview, and its
        // extras name the single package and the new job's id as a string.
        Intent buy = shadowOf(post).peekNextStartedActivity();
        assertEquals(EmpPkgBuyOverview.class.getName(), buy.getComponent().getClassName());
        JSONObject job = rows("jobs", "title", title).get(0);
        // The job is stored before the purchase, with status pending.
        assertEquals("pending", job.optString("status"));
        assertEquals("single", buy.getStringExtra("package_key"));
        assertEquals(job.optString("id"), buy.getStringExtra("job_post_info_id"));
    }

    @Test
    public void jobListsShowTheEmployersJobsAndOpenAJobsDetail() throws Exception {
        Activity home = App.signIn("desertstar", "employer456");
        // Each entry holds a home card, the list screen it opens, the view on that screen that
        // shows the count, and the state passed to jobs.
        Object[][] lists = {{R.id.idCardViewActiveJob, EmployerActiveJobActivity.class, R.id.idTotalActiveJob, "active"},
                {R.id.idCardViewPendingJob, EmployerPendingJobActivity.class, R.id.idTotalPendingJob, "pending"},
                {R.id.idCardViewExpiredJob, EmployerExpiredJobActivity.class, R.id.idTextTotalExpiredJob, "expired"},
                {R.id.idCardViewDraftJob, EmployerDraftJobActivity.class, R.id.idTotalDraftJob, "draft"}};
        for (Object[] list : lists) {
            List<JSONObject> jobs = jobs(4, (String) list[3]);
            Activity screen = open(home, (int) list[0], (Class<? extends Activity>) list[1]);
            // The count view must reach the number of stored jobs in that state, and then every
            // such job's title must be found in the list.
            Loopers.idleMainLooperUntil(() -> text(screen, (int) list[2]).equals(String.valueOf(jobs.size())));
            for (JSONObject job : jobs) {
                row(screen, job.optString("title"));
            }
        }
        int applied = 0;
        for (JSONObject job : jobs(4, null)) {
            applied += rows("applications", "job_id", job.optInt("id")).size();
        }
        String total = String.valueOf(applied);
        // The applications card must show the sum over all the employer's jobs, worked out the
        // same way as in the home test.
        Activity applications = open(home, R.id.idCardViewTotalApplication, EmployerTotalApplicationActivity.class);
        Loopers.idleMainLooperUntil(() -> text(applications, R.id.idTextTotalApplication).equals(total));

        // Staff Nurse is a seeded job of this employer; its stored description and application
        // count are compared with the detail screen.
        JSONObject nurse = rows("jobs", "title", "Staff Nurse").get(0);
        // The title view inside the row is what opens the job's detail.
        row(applications, "Staff Nurse").findViewById(R.id.idTextTitle).performClick();
        Activity detail = App.next(applications, EmployerJobDetailActivity.class);
        Loopers.idleMainLooperUntil(() -> text(detail, R.id.idTextJobTitle).equals("Staff Nurse"));
        assertEquals(nurse.optString("description"), text(detail, R.id.idTextJobDescription));
        assertEquals(String.valueOf(rows("applications", "job_id", nurse.optInt("id")).size()), text(detail, R.id.idTextNumOfApplication));
        // The address line is expected to read the seeded location text.
        assertEquals("West Bay, Doha", text(detail, R.id.idTextAddressCountry));
    }

    @Test
    public void seekersApplicationShowsToTheEmployerWhoMovesItThroughTheStatuses() throws Exception {
        String title = "Rigger " + System.nanoTime();
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        fill(post, title);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        // The id is read as soon as the job is posted, so later store lookups can match
        // applications by job_id.
        int jobId = rows("jobs", "title", title).get(0).optInt("id");

        // A job seeker finds the job by its title, opens its row and applies through the dialog.
        Activity search = search("nasrin", "seeker456", title);
        row(search, title).performClick();
        Activity job = App.next(search, DetailJobDescriptionActivity.class);
        // The apply button opens a dialog whose text field gets 2800 before the dialog's own apply
        // button is pressed.
        job.findViewById(R.id.idApplyButton).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextID)).setText("2800");
        ShadowDialog.getLatestDialog().findViewById(R.id.idDialogApplyButton).performClick();
        // The backend writes the application row after the press, so the test waits for it.
        Loopers.idleMainLooperUntil(() -> !rows("applications", "job_id", jobId).isEmpty());

        Activity home = App.signIn("gulfbuilders", "employer123");
        Activity active = open(home, R.id.idCardViewActiveJob, EmployerActiveJobActivity.class);
        // The row's application area, not the row itself, opens the applicants of that job.
        row(active, title).findViewById(R.id.idApplicationLinear).performClick();
        Activity applicants = App.next(active, EmployerJobSeekerApplicationInfoActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(applicants, "Nasrin") && App.shows(applicants, "applied"));
        // Neither the job list nor the applicants list may show the no-data text.
        assertFalse(App.shows(active, "No data found") || App.shows(applicants, "No data found"));
        // The two arrays run in step: menu item i must make the row show shown[i] and set the
        // stored application status to it. The interview item, for example, gives interview.
        int[] items = {R.id.idShortList, R.id.idInterviewList, R.id.idFinalList, R.id.idRejectList};
        String[] shown = {"shortlisted", "interview", "final", "rejected"};
        for (int i = 0; i < items.length; i++) {
            // In each round the row is found again and its menu opened anew, and the chosen item
            // is passed to the menu's listener directly.
            row(applicants, "Nasrin").findViewById(R.id.idMenuImage).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(items[i]));
            String status = shown[i];
            Loopers.idleMainLooperUntil(() -> App.shows(applicants, status));
            assertEquals(status, rows("applications", "job_id", jobId).get(0).optString("status"));
        }
    }

    @Test
    public void viewedApplicantResumeShowsInTheViewedCvHistory() throws Exception {
        Activity home = App.signIn("desertstar", "employer456");
        Activity active = open(home, R.id.idCardViewActiveJob, EmployerActiveJobActivity.class);
        row(active, "Staff Nurse").findViewById(R.id.idApplicationLinear).performClick();
        Activity applicants = App.next(active, EmployerJobSeekerApplicationInfoActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(applicants, "Nasrin"));
        // The full-name view of the applicant's row opens the resume screen.
        row(applicants, "Nasrin").findViewById(R.id.idFullNameRtdLn).performClick();
        Activity resume = App.next(applicants, MyNRBJobSeekerEmpResumeActivity.class);
        Loopers.idleMainLooperUntil(() -> text(resume, R.id.idTxtJobSeekerProfileName).equals("Nasrin Akter"));
        // Opening the resume must store a view dated today for employer 4 and job seeker 2. rows
        // compares as text, so LocalDate.now matches an ISO date string.
        Loopers.idleMainLooperUntil(() -> rows("resume_views", "viewed_on", LocalDate.now()).stream()
                .anyMatch(v -> v.optInt("employer_id") == 4 && v.optInt("jobseeker_id") == 2));

        Activity viewed = open(home, R.id.idCardViewViewedCv, EmployerViewedCvActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(viewed, "Nasrin"));
        // The viewed-CV row for the applicant must also show the job the CV was viewed for.
        assertTrue(shows(row(viewed, "Nasrin"), "Staff Nurse"));
    }

    @Test
    public void postFormRefusesAMissingTitleDutiesOrJobTypeAndSendsNothing() throws Exception {
        EmployerJobPostActivity post = postForm("desertstar", "employer456");
        EditText title = post.findViewById(R.id.idEditTextJobTitle), duties = post.findViewById(R.id.idEditTextJobDuties);
        // With every field empty, publishing stops at the title, which gets the required error.
        post.findViewById(R.id.idButtonPublishJob).performClick();
        assertEquals("This field is required", String.valueOf(title.getError()));
        title.setText("Refused Porter");
        // The draft button checks the duties as well, so a draft without duties is refused the
        // same way.
        post.findViewById(R.id.idButtonDraftJob).performClick();
        assertEquals("This field is required", String.valueOf(duties.getError()));
        duties.setText("Carries the guests' luggage.");
        // Title and duties are filled but no job type is chosen, so the form shows the Select Job
        // Type prompt.
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(post, "Select Job Type"));
        // Across all three presses no screen was started and no job with that title was stored.
        assertNull(shadowOf(post).getNextStartedActivity());
        assertTrue(rows("jobs", "title", "Refused Porter").isEmpty());
    }

    @Test
    public void aLevelWithFewerDegreesThanThePickedOneOpensItsOwnDegreeList() throws Exception {
        EmployerJobPostActivity post = postForm("desertstar", "employer456");
        Spinner level = post.findViewById(R.id.idSpinnerLevelOfEducation), degree = post.findViewById(R.id.idSpinnerDegree);
        // Each education level loads its own degree list: level 3 gives 4 entries, the last of
        // which is SSC Vocational.
        level.setSelection(3);
        Loopers.idleMainLooperUntil(() -> degree.getCount() == 4);
        degree.setSelection(3);
        Loopers.idleMainLooperUntil(() -> shows(degree.getSelectedView(), "SSC Vocational"));
        // Level 1 gives a 2-entry list, so the old position 3 no longer exists and the spinner
        // must show its placeholder, Select degree level.
        level.setSelection(1);
        Loopers.idleMainLooperUntil(() -> degree.getCount() == 2 && shows(degree.getSelectedView(), "Select degree level"));
    }

    @Test
    public void afterTheSessionEndsTheJobListsCloseTheirWaitAndThePostFormRefusesWithoutCrashing() throws Exception {
        Activity home = App.signIn("desertstar", "employer456");
        // Chart data shows the home's load has finished before the session is cut.
        Loopers.idleMainLooperUntil(() -> ((BarChart) home.findViewById(R.id.barChart)).getData() != null);
        // Removing this employer's session rows from the store ends the session while the screens
        // stay open.
        App.backend().store.remove("sessions", "user_id", 4);
        Object[][] lists = {{R.id.idCardViewActiveJob, EmployerActiveJobActivity.class}, {R.id.idCardViewPendingJob, EmployerPendingJobActivity.class},
                {R.id.idCardViewExpiredJob, EmployerExpiredJobActivity.class}, {R.id.idCardViewDraftJob, EmployerDraftJobActivity.class},
                {R.id.idCardViewTotalApplication, EmployerTotalApplicationActivity.class}};
        for (Object[] list : lists) {
            // The latest dialog right after opening is taken as the list's wait dialog. It must
            // close even though the server now refuses the request.
            open(home, (int) list[0], (Class<? extends Activity>) list[1]);
            Dialog wait = ShadowDialog.getLatestDialog();
            Loopers.idleMainLooperUntil(() -> !wait.isShowing());
        }
        // The post form's own wait dialog must close as well.
        home.findViewById(R.id.idButtonJobPost).performClick();
        EmployerJobPostActivity post = App.next(home, EmployerJobPostActivity.class);
        Dialog wait = ShadowDialog.getLatestDialog();
        Loopers.idleMainLooperUntil(() -> !wait.isShowing());
        ((EditText) post.findViewById(R.id.idEditTextJobTitle)).setText("Unsent Porter");
        ((EditText) post.findViewById(R.id.idEditTextJobDuties)).setText("Carries the guests' luggage.");
        // Even with Full Time clicked, the test expects the Select Job Type prompt and no stored
        // job once the session is gone.
        post.findViewById(R.id.idButtonFullTime).performClick();
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(post, "Select Job Type"));
        assertTrue(rows("jobs", "title", "Unsent Porter").isEmpty());
    }

    @Test
    public void employerWithoutApplicationsSeesNoDataOnTheApplicationsList() throws Exception {
        // This employer is expected to have no applications in the seed.
        Activity home = App.signIn("techbridge", "employer789");
        Activity applications = open(home, R.id.idCardViewTotalApplication, EmployerTotalApplicationActivity.class);
        Loopers.idleMainLooperUntil(() -> ((RecyclerView) applications.findViewById(R.id.idRecyclerView)).getAdapter() != null);
        // Once the adapter is set, the count must read 0 and the no-data view must be shown.
        assertEquals("0", text(applications, R.id.idTextTotalApplication));
        assertTrue(applications.findViewById(R.id.idTextNoData).isShown());
    }

    @Test
    public void reopenedJobForListTicksOnlyTheChosenSection() throws Exception {
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        post.findViewById(R.id.idButtonJobFor).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.idListView);
        // Each index stays -1 for a section not in the list; the loop records the position of each
        // of the two sections by its text.
        int skilled = -1, semiSkilled = -1;
        for (int i = 0; i < list.getCount(); i++) {
            skilled = list.getItemAtPosition(i).equals("Skilled Jobs") ? i : skilled;
            semiSkilled = list.getItemAtPosition(i).equals("Semi-Skilled Jobs") ? i : semiSkilled;
        }
        // Semi-Skilled Jobs is ticked and submitted, and the button must then show its name.
        list.performItemClick(null, semiSkilled, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        assertEquals("Semi-Skilled Jobs", text(post, R.id.idButtonJobFor));
        // Reopening the dialog must tick only that section, so Skilled Jobs has to be unticked.
        post.findViewById(R.id.idButtonJobFor).performClick();
        ListView reopened = ShadowDialog.getLatestDialog().findViewById(R.id.idListView);
        assertTrue(reopened.isItemChecked(semiSkilled));
        assertFalse(reopened.isItemChecked(skilled));
    }

    @Test
    public void employerWithoutACompanyProfileIsSentToUpdateItBeforePosting() throws Exception {
        // The name is built from nanoTime, so its e-mail and user name are not registered yet.
        String name = "crew" + System.nanoTime();
        Activity main = App.launch();
        main.findViewById(R.id.idBtnSignup).performClick();
        Activity signUp = App.next(main, RegistrationActivity.class);
        // companyIndustryTypeArrayList is private, so reflection shows when the industry list has
        // arrived, before the employer radio is clicked.
        Loopers.idleMainLooperUntil(() -> ReflectionHelpers.getField(signUp, "companyIndustryTypeArrayList") != null);
        signUp.findViewById(R.id.idRadioEmployer).performClick();
        ((EditText) signUp.findViewById(R.id.idEditTextCompanyName)).setText("New Crew Ltd");
        ((EditText) signUp.findViewById(R.id.idEditTextFirstName)).setText("Sara");
        ((EditText) signUp.findViewById(R.id.idEditTextLastName)).setText("Khan");
        ((EditText) signUp.findViewById(R.id.idEditTextEmail)).setText(name + "@example.com");
        ((EditText) signUp.findViewById(R.id.idEditTextMobileNo)).setText("501234567");
        ((EditText) signUp.findViewById(R.id.idEditTextUserName)).setText(name);
        ((EditText) signUp.findViewById(R.id.idEditTextPassword)).setText("crew-pass");
        // The spinner must hold more than its first entry before index 1 is picked.
        Loopers.idleMainLooperUntil(() -> ((Spinner) signUp.findViewById(R.id.idSpinnerCtgInd)).getCount() > 1);
        pick(signUp, R.id.idSpinnerCtgInd);
        signUp.findViewById(R.id.idBtnCreateAccount).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        // A new employer lands on the employer home straight after registering.
        Activity home = App.next(signUp, EmployerHomeActivity.class);

        home.findViewById(R.id.idButtonJobPost).performClick();
        EmployerJobPostActivity post = App.next(home, EmployerJobPostActivity.class);
        Loopers.idleMainLooperUntil(() -> ((Spinner) post.findViewById(R.id.idSpinnerJobCategory)).getCount() > 1);
        fill(post, "Deckhand " + name);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        // No wait is needed, because publishing without a company profile shows the dialog during
        // the click.
        assertTrue(App.shows(post, "Update your profile first"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must start the profile screen, and no job with the title may be
        // stored.
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        App.next(post, EmployerProfileActivity.class);
        assertTrue(rows("jobs", "title", "Deckhand " + name).isEmpty());
    }

    /** Signs in as the job seeker and searches the jobs for the text from the home's search box; waits for a result showing it. */
    private static Activity search(String user, String password, String text) throws Exception {
        Activity home = App.signIn(user, password);
        // Clicking the home's search box starts the search screen instead of typing on the home.
        home.findViewById(R.id.idSearchEditTxt).performClick();
        JobSeekerSearchActivity search = App.next(home, JobSeekerSearchActivity.class);
        EditText box = search.findViewById(R.id.idSearchEditTxt);
        shadowOf(search).setCurrentFocus(box); // Robolectric keeps the activity's focus apart from the views'
        box.setText(text);
        search.findViewById(R.id.idButtonSearch).performClick();
        // The search ends once some view on the screen shows the text, and the screen is returned
        // so a caller can open the matching row.
        Loopers.idleMainLooperUntil(() -> App.shows(search, text));
        return search;
    }

    /** Clicks a card of the employer home and opens the screen it starts. */
    private static <T extends Activity> T open(Activity home, int card, Class<T> screen) throws Exception {
        home.findViewById(card).performClick();
        // App.next fails unless the card started the expected screen.
        return App.next(home, screen);
    }

    /** The row of the screen's list that shows the text, scrolled into view. */
    private static View row(Activity activity, String text) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.idRecyclerView);
        // The adapter arrives after the screen starts, so the loop waits for it first.
        Loopers.idleMainLooperUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            // Each position is scrolled to, then waited on until its holder exists, because rows
            // off screen have none. The first row whose views contain the text is returned.
            list.scrollToPosition(at);
            Loopers.idleMainLooperUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            if (shows(list.findViewHolderForAdapterPosition(at).itemView, text)) {
                return list.findViewHolderForAdapterPosition(at).itemView;
            }
        }
        // Reached only when no position's row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The loop runs only for view groups and checks each child in turn down the tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Signs in as the employer and opens the job post form from the home's button, its lists loaded. The form loads
     * twice (onCreate and onResume); only the later load selects the employer's own industry.
     */
    private static EmployerJobPostActivity postForm(String user, String password) throws Exception {
        Activity home = App.signIn(user, password);
        home.findViewById(R.id.idButtonJobPost).performClick();
        EmployerJobPostActivity post = App.next(home, EmployerJobPostActivity.class);
        // The wait covers three loads: the job type button's text, a category list with more than
        // its first entry, and an industry already picked for the employer.
        Loopers.idleMainLooperUntil(() -> text(post, R.id.idButtonFullTime).equals("Full Time")
                && ((Spinner) post.findViewById(R.id.idSpinnerJobCategory)).getCount() > 1
                && ((Spinner) post.findViewById(R.id.idSpinnerCompanyIndustryType)).getSelectedItemPosition() > 0);
        return post;
    }

    /** Fills every field the form asks for, picking the first item of each list. */
    private static void fill(EmployerJobPostActivity post, String title) throws Exception {
        ((EditText) post.findViewById(R.id.idEditTextJobTitle)).setText(title);
        ((EditText) post.findViewById(R.id.idEditTextJobDuties)).setText("Operates the site's tower crane.");
        // The job type, level and any choices are set with their buttons before the spinners.
        post.findViewById(R.id.idButtonFullTime).performClick();
        post.findViewById(R.id.idButtonEntryLevel).performClick();
        post.findViewById(R.id.idButtonAny).performClick();
        pick(post, R.id.idSpinnerJobCategory);
        pick(post, R.id.idSpinnerCompanyIndustryType);
        // The education level is picked before the degree, whose row becomes visible only
        // afterwards.
        pick(post, R.id.idSpinnerLevelOfEducation);
        Loopers.idleMainLooperUntil(() -> post.findViewById(R.id.idLnDegreeLevel).getVisibility() == View.VISIBLE);
        pick(post, R.id.idSpinnerDegree);
        // Each of the two check-list buttons gets its first row ticked and submitted.
        choose(post, R.id.idButtonJobFor);
        choose(post, R.id.idButtonExpertiseArea);
        // the screen takes "now" from the host's clock, the date picker from Robolectric's, which must not lag
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        post.findViewById(R.id.idButtonDeadLine).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The deadline is ten days ahead. The picker counts months from 0, so the month value is
        // lowered by 1.
        LocalDate deadline = LocalDate.now().plusDays(10);
        date.updateDate(deadline.getYear(), deadline.getMonthValue() - 1, deadline.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button shows the date without zero padding: month 3, day 5 reads as the year
        // followed by -3-5.
        String shown = deadline.getYear() + "-" + deadline.getMonthValue() + "-" + deadline.getDayOfMonth();
        Loopers.idleMainLooperUntil(() -> text(post, R.id.idButtonDeadLine).equals(shown));
    }

    /** Selects the spinner's first item after its placeholder and lets the selection reach the screen. */
    private static void pick(Activity activity, int id) throws Exception {
        Spinner spinner = activity.findViewById(id);
        // Position 1 is the first item after the placeholder at 0, and the wait ends once the
        // spinner's selected view shows that item's text.
        spinner.setSelection(1);
        Loopers.idleMainLooperUntil(() -> shows(spinner.getSelectedView(), String.valueOf(spinner.getItemAtPosition(1))));
    }

    /** Opens the button's check list, ticks the first row and submits it. */
    private static void choose(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.idListView);
        // Row 0 is ticked and submitted, and the button must then show that row's text.
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        assertEquals(list.getItemAtPosition(0), text(activity, id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in's rows of a list with that value under key. */
    private static List<JSONObject> rows(String list, String key, Object value) {
        JSONArray all;
        // The store's IOException is wrapped so that rows can be called inside the lambdas passed
        // to the waits.
        try {
            all = App.backend().store.list(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            // Both sides are compared as strings, so an int 4 matches a stored 4 and a LocalDate
            // matches its ISO text. A row without the key gives an empty string, which matches
            // only an empty value.
            if (String.valueOf(value).equals(all.optJSONObject(i).optString(key))) {
                rows.add(all.optJSONObject(i));
            }
        }
        return rows;
    }

    /** The employer's stored jobs in that state (an active job past its deadline is expired); all with state null. */
    private static List<JSONObject> jobs(int employerId, String state) {
        List<JSONObject> jobs = new ArrayList<>();
        for (JSONObject job : rows("jobs", "employer_id", employerId)) {
            String status = job.optString("status");
            // Dates are compared as year-month-day text, so a deadline before today counts as
            // expired while a deadline equal to today stays active.
            if (status.equals("active") && job.optString("deadline").compareTo(LocalDate.now().toString()) < 0) {
                status = "expired";
            }
            // A null state keeps every job of the employer.
            if (state == null || state.equals(status)) {
                jobs.add(job);
            }
        }
        return jobs;
    }
}
