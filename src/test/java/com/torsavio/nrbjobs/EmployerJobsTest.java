package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;
import com.torsavio.nrbjobs.ui.employers.EmployerDraftJobActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerJobPostActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerPendingJobActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmployerJobsTest {

    @Test
    public void homeShowsCountsChartAndRecentJobsOfTheEmployer() throws Exception {
        Activity home = App.signIn("desertstar", "employer456");
        assertEquals(EmployerHomeActivity.class, home.getClass());
        TextView active = home.findViewById(R.id.idTextActiveJob);
        BarChart chart = home.findViewById(R.id.barChart);
        Loopers.idleMainLooperUntil(() -> chart.getData() != null);
        List<JSONObject> live = jobs(4, "active");
        assertEquals(String.valueOf(live.size()), active.getText().toString());
        assertEquals(String.valueOf(jobs(4, "pending").size()), text(home, R.id.idTextPendingJob));
        assertEquals(String.valueOf(jobs(4, "expired").size()), text(home, R.id.idTextExpiredJob));
        assertEquals(String.valueOf(jobs(4, "draft").size()), text(home, R.id.idTextDraftJob));
        int applied = 0;
        for (JSONObject job : jobs(4, null)) {
            applied += rows("applications", "job_id", job.optInt("id")).size();
        }
        assertEquals(String.valueOf(applied), text(home, R.id.idTextTotalApplication));
        // one data set per level, each bar the number of active jobs at that level
        String[] levels = {"Entry Level", "Mid Level", "Top Level"};
        assertEquals(3, chart.getData().getDataSetCount());
        for (int i = 0; i < levels.length; i++) {
            int n = 0;
            for (JSONObject job : live) {
                n += job.optString("job_level").equals(levels[i]) ? 1 : 0;
            }
            assertEquals(n, chart.getData().getDataSetByIndex(i).getEntryForIndex(0).getY(), 0);
        }
        live.sort((a, b) -> b.optString("posted_on").compareTo(a.optString("posted_on")));
        assertEquals(live.get(0).optString("title"), text(home, R.id.idJobTitle1));
        assertEquals(live.get(1).optString("title"), text(home, R.id.idJobTitle2));
        assertEquals(live.get(0).optString("deadline"), text(home, R.id.idApplicationDeadLine1));
    }

    @Test
    public void postedJobGoesLiveUnderThePackageAndASeekerFindsIt() throws Exception {
        String title = "Tower Crane Operator " + System.nanoTime();
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        Loopers.idleMainLooperUntil(() -> post.findViewById(R.id.idRecyclerView) instanceof RecyclerView
                && ((RecyclerView) post.findViewById(R.id.idRecyclerView)).getChildCount() > 0);
        assertEquals("Publish this job", text(post, R.id.idButtonPublishJob));
        fill(post, title);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        App.next(post, EmployerPendingJobActivity.class);
        JSONObject job = rows("jobs", "title", title).get(0);
        assertEquals("active", job.optString("status"));

        Activity home = App.signIn("rahim", "seeker123");
        home.findViewById(R.id.idSearchEditTxt).performClick();
        JobSeekerSearchActivity search = App.next(home, JobSeekerSearchActivity.class);
        EditText box = search.findViewById(R.id.idSearchEditTxt);
        shadowOf(search).setCurrentFocus(box); // Robolectric keeps the activity's focus apart from the views'
        box.setText(title);
        search.findViewById(R.id.idButtonSearch).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(search, title));
    }

    @Test
    public void draftIsSavedAndListedWithTheDrafts() throws Exception {
        String title = "Draft Scaffolder " + System.nanoTime();
        EmployerJobPostActivity post = postForm("gulfbuilders", "employer123");
        fill(post, title);
        post.findViewById(R.id.idButtonDraftJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        Activity drafts = App.next(post, EmployerDraftJobActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(drafts, title));
        assertEquals("draft", rows("jobs", "title", title).get(0).optString("status"));
    }

    @Test
    public void employerWithoutPackageIsSentToBuyTheJobPost() throws Exception {
        String title = "Night Auditor " + System.nanoTime();
        EmployerJobPostActivity post = postForm("desertstar", "employer456");
        assertTrue(post.findViewById(R.id.idButtonPublishJob).isShown());
        assertEquals("Purchase & Publish", text(post, R.id.idButtonPublishJob));
        fill(post, title);
        post.findViewById(R.id.idButtonPublishJob).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        Intent buy = shadowOf(post).peekNextStartedActivity();
        assertEquals(EmpPkgBuyOverview.class.getName(), buy.getComponent().getClassName());
        JSONObject job = rows("jobs", "title", title).get(0);
        assertEquals("pending", job.optString("status"));
        assertEquals("single", buy.getStringExtra("package_key"));
        assertEquals(job.optString("id"), buy.getStringExtra("job_post_info_id"));
    }

    /** Signs in as the employer and opens the job post form from the home's button, its lists loaded. */
    private static EmployerJobPostActivity postForm(String user, String password) throws Exception {
        Activity home = App.signIn(user, password);
        home.findViewById(R.id.idButtonJobPost).performClick();
        EmployerJobPostActivity post = App.next(home, EmployerJobPostActivity.class);
        Loopers.idleMainLooperUntil(() -> text(post, R.id.idButtonFullTime).equals("Full Time")
                && ((Spinner) post.findViewById(R.id.idSpinnerJobCategory)).getCount() > 1);
        return post;
    }

    /** Fills every field the form asks for, picking the first item of each list. */
    private static void fill(EmployerJobPostActivity post, String title) throws Exception {
        ((EditText) post.findViewById(R.id.idEditTextJobTitle)).setText(title);
        ((EditText) post.findViewById(R.id.idEditTextJobDuties)).setText("Operates the site's tower crane.");
        post.findViewById(R.id.idButtonFullTime).performClick();
        post.findViewById(R.id.idButtonEntryLevel).performClick();
        post.findViewById(R.id.idButtonAny).performClick();
        pick(post, R.id.idSpinnerJobCategory);
        pick(post, R.id.idSpinnerCompanyIndustryType);
        pick(post, R.id.idSpinnerLevelOfEducation);
        Loopers.idleMainLooperUntil(() -> post.findViewById(R.id.idLnDegreeLevel).getVisibility() == View.VISIBLE);
        pick(post, R.id.idSpinnerDegree);
        choose(post, R.id.idButtonJobFor);
        choose(post, R.id.idButtonExpertiseArea);
        // the screen takes "now" from the host's clock, the date picker from Robolectric's, which must not lag
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        post.findViewById(R.id.idButtonDeadLine).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate deadline = LocalDate.now().plusDays(10);
        date.updateDate(deadline.getYear(), deadline.getMonthValue() - 1, deadline.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = deadline.getYear() + "-" + deadline.getMonthValue() + "-" + deadline.getDayOfMonth();
        Loopers.idleMainLooperUntil(() -> text(post, R.id.idButtonDeadLine).equals(shown));
    }

    /** Selects the spinner's first item after its placeholder and lets the selection reach the screen. */
    private static void pick(Activity activity, int id) throws Exception {
        Spinner spinner = activity.findViewById(id);
        spinner.setSelection(1);
        Loopers.idleMainLooperUntil(() -> spinner.getSelectedView() != null
                && ((TextView) spinner.getSelectedView().findViewById(R.id.idJobCategoryName)).getText().equals(spinner.getItemAtPosition(1)));
    }

    /** Opens the button's check list, ticks the first row and submits it. */
    private static void choose(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.idListView);
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        assertEquals(list.getItemAtPosition(0), text(activity, id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in's rows of a list with that value under key. */
    private static List<JSONObject> rows(String list, String key, Object value) throws Exception {
        JSONArray all = App.backend().store.list(list);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(value).equals(all.getJSONObject(i).optString(key))) {
                rows.add(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** The employer's stored jobs in that state (an active job past its deadline is expired); all with state null. */
    private static List<JSONObject> jobs(int employerId, String state) throws Exception {
        List<JSONObject> jobs = new ArrayList<>();
        for (JSONObject job : rows("jobs", "employer_id", employerId)) {
            String status = job.optString("status");
            if (status.equals("active") && job.optString("deadline").compareTo(LocalDate.now().toString()) < 0) {
                status = "expired";
            }
            if (state == null || state.equals(status)) {
                jobs.add(job);
            }
        }
        return jobs;
    }
}
