/*
 * Runs the job seeker's flows from sign-in onward: the home counts and drawer, applying to jobs,
 * the My Activities tabs, saving jobs and employers, help videos and the employers who viewed the
 * CV. Each test creates its own seeker with seeker() and adds rows straight into the backend's
 * store before signing in, then checks screens, toasts and the stored rows. settle() waits until
 * the HTTP client's dispatcher has no running or queued calls and then drains the main looper, so
 * it has to follow any action that starts network calls before results are read. Rows are found by
 * laying a RecyclerView out and searching its children's text.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsavio.nrbjobs.network.RetrofitAPIClient;
import com.torsavio.nrbjobs.server.Store;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.globals.AboutUsActivity;
import com.torsavio.nrbjobs.ui.globals.ChangePasswordActivity;
import com.torsavio.nrbjobs.ui.globals.MyNotificationListActivity;
import com.torsavio.nrbjobs.ui.globals.NewsAndEventsActivity;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekEmployerViewedActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHelpVideoActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerTotalLiveJobsActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekersCoverLetterActivity;
import com.torsavio.nrbjobs.ui.jobseekers.MyJobSeekActivities;
import com.torsavio.nrbjobs.ui.jobseekers.MyNRBJobSeekerResumeActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The job seeker's jobs, each from the start: sign-in, the home, its drawer and lists. */
@RunWith(RobolectricTestRunner.class)
public class SeekerJobsTest {
    /**
     * The password given to every seeker made here, and typed again in the sign-in flow.
     */
    private static final String PASSWORD = "seeker123";

    @Test
    public void homeShowsCountsAndCompletenessAndEachDrawerRowOpensItsScreen() throws Exception {
        // One application, two saved jobs and a resume whose Profile and CareerInformation are
        // empty objects; the home's counts follow from these rows.
        JSONObject me = seeker();
        add("applications", "job_id", 2, "user_id", me.optInt("id"), "status", "applied", "applied_on", "2026-12-01");
        add("saved_jobs", "user_id", me.optInt("id"), "job_id", 8);
        add("saved_jobs", "user_id", me.optInt("id"), "job_id", 9);
        add("resumes", "user_id", me.optInt("id"), "Profile", new JSONObject(), "CareerInformation", new JSONObject());
        Activity home = home(me);
        settle();
        assertEquals("1", text(home, R.id.idTextApplied));
        // None of the seeker's applications is shortlisted, so the shortlisted count is zero.
        assertEquals("0", text(home, R.id.idTextShortListed));
        assertEquals("2", text(home, R.id.idTextSavedJobs));
        assertEquals("Profile completeness: 25%", text(home, R.id.idTextProfileCompleteness));

        // The screens are listed in drawer order, so index i is the drawer row that opens
        // screens[i].
        Class<?>[] screens = {JobSeekerHomeActivity.class, MyNRBJobSeekerResumeActivity.class, MyJobSeekActivities.class,
                JobSeekerMessageActivity.class, JobSeekerTotalLiveJobsActivity.class, JobSeekersCoverLetterActivity.class,
                JobSeekerHelpVideoActivity.class, JobSeekEmployerViewedActivity.class, JobSeekerSearchActivity.class,
                MyNotificationListActivity.class, ChangePasswordActivity.class, AboutUsActivity.class,
                NewsAndEventsActivity.class};
        // Each row is clicked from the same home and its started screen is taken before the next
        // row is clicked.
        for (int i = 0; i < screens.length; i++) {
            drawer(home, i);
            settle();
            App.next(home, screens[i].asSubclass(Activity.class));
        }
        // The row after the last screen has a confirmation whose positive answer leads to
        // MainActivity.
        drawer(home, screens.length);
        button(DialogInterface.BUTTON_POSITIVE);
        App.next(home, MainActivity.class);
    }

    @Test
    public void applyWithSalaryAndCoverLetterThenApplyingAgainIsRefused() throws Exception {
        JSONObject me = seeker();
        // Two letters are stored; the second is the one picked at spinner position 1 below, and
        // the assertion on cover_letter_id checks that pairing.
        add("cover_letters", "user_id", me.optInt("id"), "title", "Hotel work", "coverletter", "Two years in a hotel kitchen.");
        JSONObject letter = add("cover_letters", "user_id", me.optInt("id"), "title", "Kitchen work", "coverletter", "I cook.");
        Activity home = home(me);
        drawer(home, 4);
        Activity live = App.next(home, JobSeekerTotalLiveJobsActivity.class);
        settle();
        apply(live, "Commis Chef", "45000", 1);
        toast("You have successfully applied for this job");
        // The seeker has just one application, so get(0) is the one this apply created.
        JSONObject applied = rows("applications", "user_id", me.optInt("id")).get(0);
        assertEquals(4, applied.optInt("job_id"));
        assertEquals(45000, applied.optInt("expected_salary"));
        assertEquals(letter.optInt("id"), applied.optInt("cover_letter_id"));

        // The live list still shows the job as not applied: the server refuses the second application.
        apply(live, "Commis Chef", "50000", 0);
        toast("You have already applied for this job.");
        // The refused second apply left the count at one.
        assertEquals(1, rows("applications", "user_id", me.optInt("id")).size());
    }

    @Test
    public void applyingIsRefusedBeforeSendingWhereTheScreenRulesSay() throws Exception {
        JSONObject me = seeker();
        Activity home = home(me);
        drawer(home, 4);
        Activity live = App.next(home, JobSeekerTotalLiveJobsActivity.class);
        settle();
        // An empty salary with letter -1 leaves the cover-letter spinner untouched and fails the
        // salary check.
        apply(live, "Android Developer", "", -1);
        toast("Enter expected salary");
        // The apply click on this job's detail shows a refusal message in place of the apply
        // dialog.
        detail(live, "Room Attendant").findViewById(R.id.idApplyButton).performClick();
        assertTrue(App.shows(live, "Only females are allowed to apply"));
        // The job asks for a cover letter and the seeker has none: the dialog offers to write one.
        apply(live, "Commis Chef", "20000", -1);
        assertTrue(App.shows(live, "Need cover letter"));
        // The positive answer opens the cover-letter screen, which is taken below.
        button(DialogInterface.BUTTON_POSITIVE);
        App.next(live, JobSeekersCoverLetterActivity.class);
        // None of the refused attempts stored an application.
        assertEquals(0, rows("applications", "user_id", me.optInt("id")).size());

        JSONObject noEducation = seeker();
        // jobseeker_educations is set to 0 on the row add returned, before this second seeker
        // signs in.
        Store.put(noEducation, "jobseeker_educations", 0);
        home = home(noEducation);
        drawer(home, 4);
        live = App.next(home, JobSeekerTotalLiveJobsActivity.class);
        settle();
        detail(live, "Android Developer").findViewById(R.id.idApplyButton).performClick();
        // The toast is read right after the click, so the education check runs during the click
        // itself.
        assertEquals("Please update education", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheDetailSendsToSignInAndBackToTheJob() throws Exception {
        JSONObject me = seeker();
        // Starts the app signed out, on MainActivity.
        Activity main = App.launch();
        main.findViewById(R.id.idSearchEditTxt).performClick();
        Activity search = App.next(main, JobSeekerSearchActivity.class);
        EditText words = search.findViewById(R.id.idSearchEditTxt);
        // The user has tapped into the field; the screen hides the keyboard from the focused view.
        shadowOf(search).setCurrentFocus(words);
        words.setText("Android Developer");
        search.findViewById(R.id.idButtonSearch).performClick();
        settle();
        // The search result is opened by clicking the row's main layout.
        row(search.findViewById(R.id.idRecyclerView), "Android Developer").findViewById(R.id.idMainRelative).performClick();
        Activity detail = App.next(search, DetailJobDescriptionActivity.class);
        detail.findViewById(R.id.idApplyButton).performClick();
        // Signed out, the apply click shows a dialog whose positive answer leads to the sign-in
        // screen.
        button(DialogInterface.BUTTON_POSITIVE);

        Activity signIn = App.next(detail, MainActivity.class);
        ((EditText) signIn.findViewById(R.id.idTxtUserName)).setText(me.optString("username"));
        ((EditText) signIn.findViewById(R.id.idTxtUserPassword)).setText(PASSWORD);
        signIn.findViewById(R.id.idSignInBtn).performClick();
        settle();
        // After sign-in the app returns to the job's detail instead of the home.
        Activity back = App.next(signIn, DetailJobDescriptionActivity.class);
        assertEquals("Android Developer", text(back, R.id.idTextJobTitle));
        // Signed in now, the application goes through and the detail returns to the home.
        apply(back, "50000", -1);
        toast("You have successfully applied for this job");
        // After the application, the detail screen goes on to the job seeker home.
        App.next(back, JobSeekerHomeActivity.class);
    }

    @Test
    public void myActivitiesShowEachTabAndUnsaveSavedJobsAndEmployers() throws Exception {
        JSONObject me = seeker();
        int id = me.optInt("id");
        // Seeds the data for each tab: two applications, one of them shortlisted, an emailed CV, a
        // CV view, a saved job and a saved employer.
        add("applications", "job_id", 2, "user_id", id, "status", "applied", "applied_on", "2026-12-01");
        add("applications", "job_id", 1, "user_id", id, "status", "shortlisted", "applied_on", "2026-12-02", "shortlisted_on", "2026-12-05");
        add("resume_emails", "user_id", id, "subject", "My CV for Plumber", "emailfrom", me.optString("email"),
                "emailto", "hr@gulfbuilders.example.com", "emailed_on", "2026-12-03", "type", 1);
        add("resume_views", "jobseeker_id", id, "employer_id", 5, "viewed_on", "2026-12-04");
        add("saved_jobs", "user_id", id, "job_id", 8);
        add("saved_employers", "user_id", id, "employer_id", 4);
        Activity home = home(me);
        home.findViewById(R.id.idLnApplied).performClick();
        Activity activities = App.next(home, MyJobSeekActivities.class);
        // Each tab is checked for a row its seeded data produces; tab() settles so that the tab's
        // list has loaded.
        assertNotNull(row(tab(activities, 0), "Plumber"));
        assertNotNull(row(tab(activities, 1), "My CV for Plumber"));
        assertNotNull(row(tab(activities, 3), "Site Electrician"));
        assertNotNull(row(tab(activities, 4), "Lead Software Architect"));
        // Unsaves through the row's popup menu; the toast confirms the removal.
        menu(row(tab(activities, 4), "Lead Software Architect"), R.id.imageViewMenu, R.id.jobUnsave);
        toast("Job removed from saved list");
        menu(row(tab(activities, 5), "Desert Star Hotels"), R.id.imageSavedEpmMenu, R.id.unsaveEmployer);
        toast("Employer removed from saved list");
        // With their only entry removed, both saved tabs show the no-data area.
        assertEquals(View.VISIBLE, tab(activities, 4).findViewById(R.id.idTxtNoDataArea).getVisibility());
        assertEquals(View.VISIBLE, tab(activities, 5).findViewById(R.id.idTxtNoDataArea).getVisibility());

        // A CV view lists the employer's job; applying from that row applies to that job.
        row(tab(activities, 2), "IT Support Intern").findViewById(R.id.idParentRelative).performClick();
        apply(App.next(activities, DetailJobDescriptionActivity.class), "30000", -1);
        toast("You have successfully applied for this job");
        // Index 2 is the third application, after the two seeded ones, and it must carry the job
        // shown in that CV-view row.
        assertEquals(9, rows("applications", "user_id", id).get(2).optInt("job_id"));
    }

    @Test
    public void liveJobsSaveAJobAndAnEmployerFromTheRowMenuIntoTheSavedTabs() throws Exception {
        Activity home = home(seeker());
        drawer(home, 4);
        Activity live = App.next(home, JobSeekerTotalLiveJobsActivity.class);
        settle();
        RecyclerView jobs = live.findViewById(R.id.idRecyclerView);
        // This job is not among the live jobs listed.
        assertNull(row(jobs, "Hotel Electrician"));
        menu(row(jobs, "Plumber"), R.id.idTotalLiveJobsMenuImage, R.id.saveJobs);
        toast("Job saved successfully");
        menu(row(jobs, "Staff Nurse"), R.id.idTotalLiveJobsMenuImage, R.id.saveEmployer);
        toast("Employer saved successfully");
        // Saving the same job a second time is answered with the already-saved message.
        menu(row(jobs, "Plumber"), R.id.idTotalLiveJobsMenuImage, R.id.saveJobs);
        toast("Job is already saved");

        // The home's saved-jobs shortcut opens My Activities, where tabs 4 and 5 hold the saved
        // items.
        home.findViewById(R.id.idLnSavedJobs).performClick();
        Activity activities = App.next(home, MyJobSeekActivities.class);
        assertNotNull(row(tab(activities, 4), "Plumber"));
        assertNotNull(row(tab(activities, 5), "Desert Star Hotels"));
    }

    @Test
    public void helpVideosListTheStoredVideos() throws Exception {
        Activity home = home(seeker());
        // Drawer row 6 is the help-video screen, as in the drawer order above.
        drawer(home, 6);
        Activity videos = App.next(home, JobSeekerHelpVideoActivity.class);
        settle();
        assertNotNull(row(videos.findViewById(R.id.idRecyclerView), "How to write a cover letter"));
    }

    @Test
    public void employersWhoViewedMyCvAreListedAndARowOpensTheShortlist() throws Exception {
        JSONObject me = seeker();
        add("resume_views", "jobseeker_id", me.optInt("id"), "employer_id", 3, "viewed_on", "2026-12-06");
        Activity home = home(me);
        drawer(home, 7);
        Activity viewed = App.next(home, JobSeekEmployerViewedActivity.class);
        settle();
        View row = row(viewed.findViewById(R.id.idRecyclerView), "Gulf Builders LLC");
        // The row shows the date the view was recorded.
        assertTrue(has(row, "2026-12-06"));
        row.performClick();
        // The click passes selectedItem 3; getIntExtra falls back to 0, so a missing extra fails
        // here.
        assertEquals(3, App.next(viewed, MyJobSeekActivities.class).getIntent().getIntExtra("selectedItem", 0));
    }

    @Test
    public void savedJobsShowAlreadyAppliedOnlyOnTheAppliedJobWhileTheListScrolls() throws Exception {
        JSONObject me = seeker();
        // Saves all nine jobs, with only job 1 applied to.
        for (int job = 1; job <= 9; job++) {
            add("saved_jobs", "user_id", me.optInt("id"), "job_id", job);
        }
        add("applications", "job_id", 1, "user_id", me.optInt("id"), "status", "applied", "applied_on", "2026-12-01");
        Activity home = home(me);
        home.findViewById(R.id.idLnSavedJobs).performClick();
        RecyclerView jobs = tab(App.next(home, MyJobSeekActivities.class), 4).findViewById(R.id.idRecyclerView);
        // A short list: scrolling down binds the rows that went out of sight to the jobs below.
        jobs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        jobs.layout(0, 0, 480, 300);
        boolean last = false;
        // Each pass checks every visible row and ends once the last job's row has come into view.
        while (!last) {
            for (int i = 0; i < jobs.getChildCount(); i++) {
                View row = jobs.getChildAt(i);
                last |= has(row, "IT Support Intern");
                assertEquals(has(row, "Site Electrician") ? "Already Applied" : "Apply",
                        ((TextView) row.findViewById(R.id.idApplyButton)).getText().toString());
            }
            // Fails, rather than looping forever, when the list can't scroll further before the
            // last job has shown.
            assertTrue(last || jobs.canScrollVertically(1));
            // Scrolls 100 pixels per pass, so rows overlap between passes and every row gets
            // checked.
            jobs.scrollBy(0, 100);
        }
    }

    @Test
    public void withTheSignInExpiredTheActivityTabsShowNoDataAndTheViewedListSaysSo() throws Exception {
        JSONObject me = seeker();
        Activity home = home(me);
        settle();
        // Removes the seeker's sessions after the home has loaded, so later calls reach the server
        // with a session it no longer holds.
        App.backend().store.remove("sessions", "user_id", me.optInt("id"));
        home.findViewById(R.id.idLnApplied).performClick();
        Activity activities = App.next(home, MyJobSeekActivities.class);
        // Each of the six tabs shows its no-data area in place of a list.
        for (int i = 0; i < 6; i++) {
            assertEquals("tab " + i, View.VISIBLE, tab(activities, i).findViewById(R.id.idTxtNoDataArea).getVisibility());
        }
        drawer(home, 7);
        App.next(home, JobSeekEmployerViewedActivity.class);
        settle();
        // The viewed-employers screen reports the failure with the error_parse string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_parse), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** A new job seeker in the stand-in's store (male, one education entry): no other test changes its rows. */
    private static JSONObject seeker() throws Exception {
        String name = "seeker" + System.nanoTime();
        // jobseeker_educations at 1 lets the education check pass when applying; the apply test
        // sets it to 0 to fail it.
        return add("users", "role_id", 8, "first_name", "Test", "last_name", "Seeker", "username", name,
                "email", name + "@example.com", "password", PASSWORD, "gender", "Male", "jobseeker_educations", 1, "image", "");
    }

    private static JSONObject add(String list, Object... keysAndValues) throws Exception {
        // keysAndValues alternate key and value and are handed to Store.obj unchanged; the stored
        // row is returned.
        return App.backend().store.add(list, Store.obj(keysAndValues));
    }

    private static List<JSONObject> rows(String list, String key, int value) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        // Scans the whole list each time and keeps its order, which the index lookups in the tests
        // rely on; optInt gives 0 for a missing key, so a value of 0 also matches rows lacking
        // that key.
        for (int i = 0; i < App.backend().store.list(list).length(); i++) {
            JSONObject row = App.backend().store.list(list).optJSONObject(i);
            if (row.optInt(key) == value) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Opens the job's detail from the list screen and applies with the salary and the cover letter at the position. */
    private static void apply(Activity list, String job, String salary, int letter) throws Exception {
        // Opens the detail first, then applies from it.
        apply(detail(list, job), salary, letter);
    }

    private static Activity detail(Activity list, String job) throws Exception {
        // The row is searched and clicked without waiting, so callers settle the list screen
        // first.
        row(list.findViewById(R.id.idRecyclerView), job).performClick();
        Activity detail = App.next(list, DetailJobDescriptionActivity.class);
        // Settles so the detail's data has loaded before its apply button is used.
        settle();
        return detail;
    }

    /** Applies from the detail; letter is the cover letter's position, or -1 where the job asks for none. */
    private static void apply(Activity detail, String salary, int letter) throws Exception {
        detail.findViewById(R.id.idApplyButton).performClick();
        // The apply dialog is taken as the latest dialog the click showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (letter >= 0) {
            Spinner letters = dialog.findViewById(R.id.idSpinnerCoverLetter);
            // The spinner position indexes the seeker's letters; settling lets the selection reach
            // its listener.
            letters.setSelection(letter);
            settle();
        }
        ((EditText) dialog.findViewById(R.id.editTextID)).setText(salary);
        // Does not wait; callers wait on the resulting toast or screen.
        dialog.findViewById(R.id.idDialogApplyButton).performClick();
    }

    private static Activity home(JSONObject seeker) throws Exception {
        // Signs in with the shared password.
        Activity home = App.signIn(seeker.optString("username"), PASSWORD);
        // A failed sign-in stops the test here, because the landing screen has to be the job
        // seeker home.
        assertEquals(JobSeekerHomeActivity.class, home.getClass());
        return home;
    }

    private static void drawer(Activity home, int position) {
        ListView rows = home.findViewById(R.id.left_drawer);
        // Passes a null view and neither waits nor takes the started screen; callers do both,
        // unlike the waiting drawer helper in SeekerCvTest.
        rows.performItemClick(null, position, position);
    }

    /** Waits until the app's calls are answered and their callbacks have run. */
    private static void settle() throws InterruptedException {
        // The dispatcher belongs to the app's Retrofit client, whose call factory is cast to
        // OkHttpClient.
        Dispatcher calls = ((OkHttpClient) RetrofitAPIClient.getClient().callFactory()).dispatcher();
        Loopers.idleMainLooperUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // The second idle runs the callbacks posted to the main looper after the last call ended.
        Loopers.idleMainLooperUntil(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the button of the dialog on top; the dialog hands the click on through the main looper. */
    private static void button(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Settles because the click's handling goes through the main looper and can start calls.
        settle();
    }

    private static void toast(String text) throws InterruptedException {
        // Waits for the latest toast to equal the text; an identical toast shown earlier in the
        // same test would satisfy it at once.
        Loopers.idleMainLooperUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the item of the popup menu that the row's menu button opens. */
    private static void menu(View row, int button, int item) {
        // The saved tabs open their menus on the application context, whose default framework theme
        // Robolectric can't resolve the popup rows in (a device can); the app's theme stands in.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme);
        // The click opens the popup; its item listener is then called directly with the item found
        // by id.
        row.findViewById(button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Shows the tab of My Activities and gives its view once the tab has loaded its list. */
    private static View tab(Activity activities, int position) throws InterruptedException {
        ((ViewPager) activities.findViewById(R.id.my_activities_viewpager)).setCurrentItem(position);
        settle();
        // The page is found by the tag that FragmentPagerAdapter gives its pages, built from the
        // pager id and the position.
        Fragment page = ((FragmentActivity) activities).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.my_activities_viewpager + ":" + position);
        return page.getView();
    }

    /** The row of the screen's list that shows the text, after laying the list out; null if none does. */
    private static View row(View screen, String text) {
        // Each screen searched here is expected to keep its list under the idRecyclerView id.
        RecyclerView list = screen.findViewById(R.id.idRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A 4000 pixel height leaves room for all rows to be bound; unlike row() in SeekerCvTest,
        // there is no wait for the adapter, so callers settle first.
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Matches a substring in a TextView at any depth under the view.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
