/*
 * Covers the screens a job seeker or signed-out visitor uses. These are the start screen's section
 * tiles, the category and industry job lists with pull to refresh, job detail and apply, and
 * keyword and advanced search, both signed in and out. They also include drawer and home entries.
 * Tests tap through from App.launch or App.signIn and find list rows by their visible text with
 * row(). row() waits for an on-screen RecyclerView to have items, then scrolls each position into
 * view until the text shows. Some tests add records straight to the backend's Store.
 * refreshShowsANewJob removes its job in a finally block. Other helpers walk the view tree to find
 * text, climb to a clickable ancestor or set focus before typing.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavio.nrbjobs.server.Store;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.globals.AboutUsActivity;
import com.torsavio.nrbjobs.ui.globals.CategoryJobListActivity;
import com.torsavio.nrbjobs.ui.globals.IndustriesJobListActivity;
import com.torsavio.nrbjobs.ui.globals.NewsAndEventsActivity;
import com.torsavio.nrbjobs.ui.globals.SectionWiseJobsActivity;
import com.torsavio.nrbjobs.ui.jobseekers.DetailJobDescriptionActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerAdvSearchByCategory;
import com.torsavio.nrbjobs.ui.search.JobSeekerAdvSearchByLocActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerAdvancedSearchActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerRecentSearchActivity;
import com.torsavio.nrbjobs.ui.search.JobSeekerSearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PublicJobsTest {

    @Test
    public void homeTileOpensTheSectionsCategoryAndIndustryTabs() throws Exception {
        // The section opens from its start-screen tile.
        SectionWiseJobsActivity section = section("Skilled Jobs");
        // The tab labels carry counts: three categories and two industries.
        assertTrue(App.shows(section, "Jobs By Category(3)"));
        assertTrue(App.shows(section, "Jobs By Industry(2)"));
        // The category tab's rows load late, so the test waits for one of them.
        Loopers.idleMainLooperUntil(() -> App.shows(section, "Plumber"));
        ((ViewPager) section.findViewById(R.id.idViewpager)).setCurrentItem(1, false);
        // Switching to the industry tab shows its rows.
        Loopers.idleMainLooperUntil(() -> App.shows(section, "Hospitality"));
    }

    @Test
    public void categoryListsItsActiveJobsRefreshesAndOpensTheDetail() throws Exception {
        SectionWiseJobsActivity section = section("Skilled Jobs");
        // row() scrolls until the category shows, then click() taps its clickable ancestor.
        click(row(section, R.id.idRecyclerView, "Electrician"));
        CategoryJobListActivity jobs = App.next(section, CategoryJobListActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(jobs, "Site Electrician"));
        // A job with this title must not be listed under the category.
        assertFalse(App.shows(jobs, "Hotel Electrician"));
        // A job added to the store shows only after a refresh, not before.
        refreshShowsANewJob(jobs);
        click(row(jobs, R.id.idRecyclerView, "Site Electrician"));
        DetailJobDescriptionActivity detail = App.next(jobs, DetailJobDescriptionActivity.class);
        // The view named idTextJobPosition holds the company name.
        assertEquals("Gulf Builders LLC", text(detail, R.id.idTextJobPosition));
        assertEquals("2027-02-28", text(detail, R.id.idTextDeadline));
    }

    /** The visitor opens an industry's job, is asked to sign in to apply, and then gets the form. */
    @Test
    public void industryListRefreshesAndItsJobCanBeAppliedForAfterSigningIn() throws Exception {
        // Signed out from the start, so applying first asks for an account.
        SectionWiseJobsActivity section = section("Skilled Jobs");
        ((ViewPager) section.findViewById(R.id.idViewpager)).setCurrentItem(1, false);
        // The industry tab's rows are awaited before row() looks for one.
        Loopers.idleMainLooperUntil(() -> App.shows(section, "Construction"));
        click(row(section, R.id.idRecyclerView, "Construction"));
        IndustriesJobListActivity jobs = App.next(section, IndustriesJobListActivity.class);
        // Both jobs must be in the industry list.
        Loopers.idleMainLooperUntil(() -> App.shows(jobs, "Site Electrician") && App.shows(jobs, "Plumber"));
        refreshShowsANewJob(jobs);
        click(row(jobs, R.id.idRecyclerView, "Plumber"));
        DetailJobDescriptionActivity detail = App.next(jobs, DetailJobDescriptionActivity.class);
        detail.findViewById(R.id.idApplyButton).performClick();
        // The apply tap raises a dialog asking for a job seeker account.
        assertTrue(App.shows(detail, "You need a job seeker account to apply"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-in screen starts from posted work, so the test waits until an activity is
        // queued.
        Loopers.idleMainLooperUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MainActivity main = App.next(detail, MainActivity.class);
        ((EditText) main.findViewById(R.id.idTxtUserName)).setText("rahim");
        ((EditText) main.findViewById(R.id.idTxtUserPassword)).setText("seeker123");
        // After signing in, the app returns to the same job's detail, not to a home screen.
        main.findViewById(R.id.idSignInBtn).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        DetailJobDescriptionActivity again = App.next(main, DetailJobDescriptionActivity.class);
        again.findViewById(R.id.idApplyButton).performClick();
        // Now signed in, apply opens the form as the latest dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // The form is prefilled with the job's title.
        assertEquals("Plumber", ((TextView) form.findViewById(R.id.idEdtApplicationTimeJobTitle)).getText().toString());
    }

    @Test
    public void keywordSearchSignedOutListsTheMatchingActiveJobs() throws Exception {
        JobSeekerSearchActivity search = search(App.launch(), "Doha");
        // Both jobs must show before the negative checks, or those could pass on a list still
        // loading.
        Loopers.idleMainLooperUntil(() -> App.shows(search, "Commis Chef") && App.shows(search, "Room Attendant"));
        assertFalse(App.shows(search, "Hotel Electrician"));
        assertFalse(App.shows(search, "Plumber"));
        click(row(search, R.id.idRecyclerView, "Room Attendant"));
        DetailJobDescriptionActivity detail = App.next(search, DetailJobDescriptionActivity.class);
        // The detail's position view shows the employer's name.
        assertEquals("Desert Star Hotels", text(detail, R.id.idTextJobPosition));
    }

    @Test
    public void backFromTheSearchClosesItAndReturnsToTheStart() throws Exception {
        JobSeekerSearchActivity search = search(App.launch(), "Doha");
        // Back closes the search and starts the start screen.
        search.onBackPressed();
        App.next(search, MainActivity.class);
        assertTrue(search.isFinishing());
    }

    /** Signed in, the results carry the job seeker's own application date. */
    @Test
    public void keywordSearchSignedInShowsWhatTheJobSeekerAppliedFor() throws Exception {
        // Signed in as the seeded job seeker, the keyword matches a job that account has applied
        // for.
        JobSeekerSearchActivity search = search(App.signIn("rahim", "seeker123"), "electrician");
        Loopers.idleMainLooperUntil(() -> App.shows(search, "Site Electrician"));
        // The date is the stored application date for that job.
        assertTrue(App.shows(search, "2026-12-03"));
        click(row(search, R.id.idRecyclerView, "Site Electrician"));
        DetailJobDescriptionActivity detail = App.next(search, DetailJobDescriptionActivity.class);
        assertEquals("Already Applied", text(detail, R.id.idApplyButton));
        // The apply button is disabled and relabelled for a job already applied for.
        assertFalse(detail.findViewById(R.id.idApplyButton).isEnabled());
    }

    @Test
    public void advancedSearchSignedOutNarrowsByEveryFilter() throws Exception {
        JobSeekerAdvancedSearchActivity form = advancedSearch();
        // The three buttons set gender, level and job type before the pickers run.
        form.findViewById(R.id.idButtonFemale).performClick();
        form.findViewById(R.id.idButtonEntryLevel).performClick();
        form.findViewById(R.id.idButtonPartTime).performClick();
        pick(form, R.id.idTextViewByCountry, "Qatar");
        // The section is picked before category and industry, since those pickers refuse to open
        // without one.
        pick(form, R.id.idTextViewBySection, "Semi-Skilled Jobs");
        pick(form, R.id.idTextViewByCategory, "Housekeeping");
        pick(form, R.id.idTextViewByIndustry, "Facility Services");
        // The picked category replaces the picker's label.
        assertEquals("Housekeeping", text(form, R.id.idTextViewByCategory));
        form.findViewById(R.id.idButtonAdvanceSearch).performClick();
        JobSeekerSearchActivity results = App.next(form, JobSeekerSearchActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(results, "Room Attendant"));
        // The filters must leave out a job in the same country.
        assertFalse(App.shows(results, "Commis Chef"));
    }

    /** Backing out of the country picker keeps the country; Clear All drops it from the label and the search. */
    @Test
    public void advancedSearchKeepsACountryWhosePickerIsCancelledAndClearAllDropsIt() throws Exception {
        JobSeekerAdvancedSearchActivity form = advancedSearch();
        pick(form, R.id.idTextViewByCountry, "Qatar");
        // The country picker is opened again and closed with Back, without submitting.
        form.findViewById(R.id.idTextViewByCountry).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        // An always-true condition runs exactly one looper round of 20 ms, letting the cancel
        // settle.
        Loopers.idleMainLooperUntil(() -> true);
        assertEquals("Qatar", text(form, R.id.idTextViewByCountry));
        form.findViewById(R.id.idButtonAdvanceSearch).performClick();
        JobSeekerSearchActivity qatar = App.next(form, JobSeekerSearchActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(qatar, "Commis Chef"));
        // Two jobs match the country alone.
        assertEquals(2, ((RecyclerView) qatar.findViewById(R.id.idRecyclerView)).getAdapter().getItemCount());
        form.findViewById(R.id.idButtonClear).performClick();
        // Clear All resets the label to its placeholder text.
        assertEquals("By Country", text(form, R.id.idTextViewByCountry));
        form.findViewById(R.id.idButtonAdvanceSearch).performClick();
        JobSeekerSearchActivity all = App.next(form, JobSeekerSearchActivity.class);
        // row throws an AssertionError when a row is absent, so these two calls act as assertions.
        row(all, R.id.idRecyclerView, "Plumber");
        row(all, R.id.idRecyclerView, "Commis Chef");
    }

    @Test
    public void advancedSearchAsksForASectionBeforeCategoryOrIndustry() throws Exception {
        JobSeekerAdvancedSearchActivity form = advancedSearch();
        // Tapping the category picker with no section picked only toasts.
        form.findViewById(R.id.idTextViewByCategory).performClick();
        // The toast text is compared exactly.
        assertEquals("Please select section", ShadowToast.getTextOfLatestToast());
        // the pickers are support AlertDialogs; the latest dialog is still the start screen's progress
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void emptyKeywordIsRefusedAndAnUnmatchedOneShowsNoJobs() throws Exception {
        Activity main = App.launch();
        main.findViewById(R.id.idSearchEditTxt).performClick();
        JobSeekerSearchActivity search = App.next(main, JobSeekerSearchActivity.class);
        // Searching with an empty keyword is refused before any request.
        search.findViewById(R.id.idButtonSearch).performClick();
        assertEquals("Please Enter Search Keywords", ShadowToast.getTextOfLatestToast());
        type(search, search.findViewById(R.id.idSearchEditTxt), "astronaut");
        search.findViewById(R.id.idButtonSearch).performClick();
        // The no-data view must show for a keyword that matches nothing.
        Loopers.idleMainLooperUntil(() -> search.findViewById(R.id.idTxtNoDataArea).isShown());
    }

    @Test
    public void categoryWithoutActiveJobsShowsNoJobs() throws Exception {
        Store store = App.backend().store;
        // nanoTime makes the category name unique, since the store is shared and this category is
        // not removed afterwards.
        String name = "Audit Intern " + System.nanoTime();
        JSONObject category = store.add("categories", Store.obj("section_id", 1, "name", name));
        // The only job in the new category is pending, so the category has no active job.
        store.add("jobs", Store.obj("title", "Audit Trainee", "section_id", 1, "category_id", category.optInt("id"), "status", "pending"));
        // The category was added with section_id 1, so the test relies on that section being the
        // Intern Jobs tile.
        SectionWiseJobsActivity section = section("Intern Jobs");
        click(row(section, R.id.idRecyclerView, name));
        CategoryJobListActivity jobs = App.next(section, CategoryJobListActivity.class);
        Loopers.idleMainLooperUntil(() -> jobs.findViewById(R.id.idTxtNoDataArea).isShown());
    }

    @Test
    public void jobOfTheOtherGenderIsRefusedOnApply() throws Exception {
        // The test relies on the signed-in seeker not being female, so applying to a women-only
        // job is refused.
        JobSeekerSearchActivity search = search(App.signIn("rahim", "seeker123"), "Staff Nurse");
        click(row(search, R.id.idRecyclerView, "Staff Nurse"));
        DetailJobDescriptionActivity detail = App.next(search, DetailJobDescriptionActivity.class);
        detail.findViewById(R.id.idApplyButton).performClick();
        // The refusal shows as a message on the detail screen.
        assertTrue(App.shows(detail, "Only females are allowed to apply"));
    }

    @Test
    public void drawerOpensAboutUsAndNewsAndEvents() throws Exception {
        Activity home = App.signIn("rahim", "seeker123");
        ListView drawer = home.findViewById(R.id.left_drawer);
        // Drawer positions 11 and 12 open About Us and News and Events. The same drawer is used
        // for both taps.
        drawer.performItemClick(null, 11, 11);
        AboutUsActivity about = App.next(home, AboutUsActivity.class);
        about.findViewById(R.id.idAboutNRBJobs).performClick();
        // The About item loads text that ends in the link prompt, so it is awaited.
        Loopers.idleMainLooperUntil(() -> App.shows(about, "Go to..."));
        drawer.performItemClick(null, 12, 12);
        assertTrue(App.shows(App.next(home, NewsAndEventsActivity.class), "News and Events"));
    }

    @Test
    public void homeOpensRecentSearchesAndSearchByCategoryAndLocationTickTheTappedRow() throws Exception {
        Activity home = App.signIn("rahim", "seeker123");
        home.findViewById(R.id.idTextRecentSearch).performClick();
        assertTrue(App.shows(App.next(home, JobSeekerRecentSearchActivity.class), "Recent Searches"));
        home.findViewById(R.id.idTextSearchByCategory).performClick();
        Activity byCategory = App.next(home, JobSeekerAdvSearchByCategory.class);
        // The row label includes its job count, and the tick view sits beside it in the same
        // parent.
        assertTicked(row(byCategory, R.id.idRecyclerViewByCategory, "Health Science(100)"), R.id.imgTickByCategory);
        home.findViewById(R.id.idTextSearchByLocation).performClick();
        Activity byLocation = App.next(home, JobSeekerAdvSearchByLocActivity.class);
        assertTicked(row(byLocation, R.id.idRecyclerViewByLoc, "Khulna(100)"), R.id.imgTick);
    }

    /** Taps the row and checks that its tick shows. */
    private static void assertTicked(View text, int tick) {
        // The tick image is looked up in the text's direct parent, so the row layout must keep
        // them siblings.
        ImageView image = ((View) text.getParent()).findViewById(tick);
        // No tick shows before the tap.
        assertNull(image.getDrawable());
        click(text);
        // The shadow reports which resource the drawable was made from, here the tick image.
        assertEquals(R.drawable.ticck, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** An employer posts a job meanwhile; pull to refresh lists it. */
    private static void refreshShowsANewJob(Activity list) throws Exception {
        Store store = App.backend().store;
        String today = LocalDate.now().toString();
        // The job is active, posted today and due in 30 days. Its category and industry ids must
        // be those of the lists the callers open, so it shows in both.
        JSONObject job = store.add("jobs", Store.obj("employer_id", 3, "title", "Tower Crane Electrician",
                "company_name", "Gulf Builders LLC", "category_id", 3, "industry_id", 3, "section_id", 2, "country_id", 2,
                "location", "Sharjah", "gender", "Male", "job_level", "Mid Level", "job_type", "Full Time",
                "deadline", LocalDate.now().plusDays(30).toString(), "posted_on", today, "status", "active"));
        // The job is removed in finally, so a failed wait does not leave it in the shared store
        // for other tests.
        try {
            // Before the refresh the list must not show the new job yet.
            assertFalse(App.shows(list, "Tower Crane Electrician"));
            ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
            Loopers.idleMainLooperUntil(() -> App.shows(list, "Tower Crane Electrician"));
        } finally {
            store.remove("jobs", "id", job.optInt("id"));
        }
    }

    /** Opens the search from the screen's search field and searches for the keyword. */
    private static JobSeekerSearchActivity search(Activity from, String keyword) throws Exception {
        from.findViewById(R.id.idSearchEditTxt).performClick();
        JobSeekerSearchActivity search = App.next(from, JobSeekerSearchActivity.class);
        // Focus is set before typing, as a tap would do.
        type(search, search.findViewById(R.id.idSearchEditTxt), keyword);
        // Callers wait for the results themselves.
        search.findViewById(R.id.idButtonSearch).performClick();
        return search;
    }

    /** Opens the advanced search from the signed-out search screen and waits for its lists. */
    private static JobSeekerAdvancedSearchActivity advancedSearch() throws Exception {
        Activity main = App.launch();
        main.findViewById(R.id.idSearchEditTxt).performClick();
        JobSeekerSearchActivity search = App.next(main, JobSeekerSearchActivity.class);
        search.findViewById(R.id.idFaAdvancedSearchFilterIcon).performClick();
        JobSeekerAdvancedSearchActivity form = App.next(search, JobSeekerAdvancedSearchActivity.class);
        // The industry picker gets its listener last, once the form's lists have loaded.
        Loopers.idleMainLooperUntil(() -> form.findViewById(R.id.idTextViewByIndustry).hasOnClickListeners());
        return form;
    }

    /** Opens the picker, taps the named row and submits. */
    private static void pick(Activity form, int picker, String name) {
        form.findViewById(picker).performClick();
        // The latest dialog is the picker the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.idListView);
        // Every row equal to the name is tapped. If none matches, nothing is picked and the submit
        // still runs.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.findViewById(R.id.idSubmitButton).performClick();
        // Submitting must close the picker.
        assertFalse(dialog.isShowing());
    }

    /** Opens the section from its tile on the start screen. */
    private static SectionWiseJobsActivity section(String title) throws Exception {
        Activity main = App.launch();
        // The title text sits inside the tile, so the search climbs to the idSectionMain ancestor
        // and taps its image.
        View tile = parent(row(main, R.id.idRecyViewCategorySections, title), R.id.idSectionMain);
        tile.findViewById(R.id.idCatSectionImg).performClick();
        return App.next(main, SectionWiseJobsActivity.class);
    }

    /** The shown list's text view with the text, scrolled to once the list has its rows. */
    private static TextView row(Activity activity, int list, String text) throws Exception {
        // A one-slot array lets the lambda hand the found list out.
        RecyclerView[] recycler = new RecyclerView[1];
        Loopers.idleMainLooperUntil(() -> {
            recycler[0] = shown(activity.getWindow().getDecorView(), list);
            // The wait ends only once an on-screen list has an adapter with at least one item.
            return recycler[0] != null && recycler[0].getAdapter() != null && recycler[0].getAdapter().getItemCount() > 0;
        });
        for (int i = 0; i < recycler[0].getAdapter().getItemCount(); i++) {
            // Rows exist only where laid out, so each position is scrolled to in turn, with one
            // looper round to bind it.
            recycler[0].scrollToPosition(i);
            Loopers.idleMainLooperUntil(() -> true);
            if (find(recycler[0], text) != null) {
                return find(recycler[0], text);
            }
        }
        // The whole list was scrolled without finding the text.
        throw new AssertionError("no row " + text);
    }

    /** Taps the list row that holds the view. */
    private static void click(View view) {
        // Climbing past the root view fails with a ClassCastException, so the view must sit under
        // a clickable ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types into the field, which a tap focuses first (Robolectric keeps the focus in its shadow). */
    private static void type(Activity activity, EditText field, String text) {
        // The shadow records the focused view for the activity, as a real tap would.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View parent(View view, int id) {
        // Loops until an ancestor has the id. It fails past the root if none does.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The on-screen recycler view with the id (pager pages each have one). */
    private static RecyclerView shown(View view, int id) {
        // getGlobalVisibleRect is false for off-screen pager pages, so only the visible page's
        // list matches.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view whose text is exactly the text. */
    private static TextView find(View view, String text) {
        // Only shown views match, and the first depth-first match is returned.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
