/*
 * Drives the employer resume bank screens end to end under Robolectric: the search form, the
 * result actions, saved searches and resume folders. Each test signs in through App, opens a
 * screen from the home drawer or a home card, clicks views and then polls with
 * Loopers.idleMainLooperUntil until a toast, a dialog, a started activity or a list shows the
 * expected state. The private helpers find fragments, list rows, grid cells and dialog items, and
 * they call layout first so that RecyclerView and GridView children exist before they are
 * searched. Tests may see each other's changes, so new folder and search names carry
 * System.nanoTime() and some assertions accept either of two messages.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsavio.nrbjobs.ui.employers.EmpRBActiveFilterFragment;
import com.torsavio.nrbjobs.ui.employers.EmpRBSearchFragment;
import com.torsavio.nrbjobs.ui.employers.EmpRBSearchResultFragment;
import com.torsavio.nrbjobs.ui.employers.EmployerResumeBankActivity;
import com.torsavio.nrbjobs.ui.employers.EmpResumeFolderDetailsActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerSaveSearchActivity;
import com.torsavio.nrbjobs.ui.employers.EmployersResumeFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ResumeBankTest {

    /**
     * Covers the whole result flow in order: a category search, then copy, refer and save on one
     * ticked resume, then clearing the filters and searching again.
     */
    @Test
    public void searchFromTheFormThenCopyReferAndSave() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployerResumeBankActivity bank = drawer(home, 2, EmployerResumeBankActivity.class);
        View form = fragment(bank, EmpRBSearchFragment.class).getView();
        // The spinner gets its adapter only once the form's data has loaded, so clicks made before
        // this point could find empty pickers.
        Loopers.idleMainLooperUntil(() -> ((Spinner) form.findViewById(R.id.idSpinnerLevelOfEducation)).getAdapter() != null);
        form.findViewById(R.id.idButtonCategoryName).performClick();
        pick("Electrician");
        form.findViewById(R.id.idButtonThunderSearch).performClick();
        // The result list is rebuilt after the first answer, so the adapter must stop changing
        // before a row is ticked; a later swap would drop the tick.
        settled(() -> results(bank));
        RecyclerView results = results(bank);
        assertEquals(1, results.getAdapter().getItemCount());
        // Holding the row's view lets the checkbox be clicked after the assertion, with no second
        // layout pass.
        View row = row(bank, results, 0);
        assertTrue(App.shows(bank, "Rahim Uddin"));
        // Every action in the result bar below works on the ticked rows.
        row.findViewById(R.id.idCheckBox).performClick();

        View bar = fragment(bank, EmpRBSearchResultFragment.class).getView();
        bar.findViewById(R.id.idLnCopyToFolder).performClick();
        pick("Interns");
        // This toast is the only visible sign that the copy request has finished.
        Loopers.idleMainLooperUntil(() -> "Resume(s) copied to folder".equals(ShadowToast.getTextOfLatestToast()));

        bar.findViewById(R.id.idLnReferToPosition).performClick();
        pick("Plumber");
        // Other tests may have put Rahim on that job already; the stand-in then says so.
        Loopers.idleMainLooperUntil(() -> ShadowToast.getTextOfLatestToast().matches("1 referral\\(s\\) made|Those job seekers are already on those jobs"));

        // The save action opens a name dialog; on success the activity starts the saved-search
        // screen, which is what the later wait checks for.
        bar.findViewById(R.id.idLnSaveThisSearch).performClick();
        // A unique name keeps reruns from meeting a saved search of the same name.
        String name = "Electricians " + System.nanoTime();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.idEditTextFolderName)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(bank).peekNextStartedActivity() != null);
        EmployerSaveSearchActivity saved = App.next(bank, EmployerSaveSearchActivity.class);
        // layout always returns true, so it only forces a measure and layout pass before App.shows
        // runs on each poll.
        Loopers.idleMainLooperUntil(() -> layout(saved) && App.shows(saved, name));

        ((TabLayout) bank.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab shows the active filter panel, and the category picked in the form should
        // appear there.
        Loopers.idleMainLooperUntil(() -> "Electrician".equals(filter(bank, R.id.idTextViewCategoryName)));
        // a search after clearing the filters sends none of them
        fragment(bank, EmpRBActiveFilterFragment.class).getView().findViewById(R.id.idButtonClearAllFilter).performClick();
        form.findViewById(R.id.idButtonThunderSearch).performClick();
        // With no filters sent, the same search is expected to return two resumes where the
        // filtered search returned one.
        Loopers.idleMainLooperUntil(() -> results(bank).getAdapter().getItemCount() == 2);
    }

    /**
     * Checks that the form's choices outlive its view being destroyed and created again when the
     * tabs are switched.
     */
    @Test
    public void educationPickedInTheFormIsKeptWhenTheFormTabIsOpenedAgain() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployerResumeBankActivity bank = drawer(home, 2, EmployerResumeBankActivity.class);
        View form = fragment(bank, EmpRBSearchFragment.class).getView();
        Spinner level = form.findViewById(R.id.idSpinnerLevelOfEducation);
        Loopers.idleMainLooperUntil(() -> level.getAdapter() != null);
        // Picking a level is what gives the degree button its click listener, which is why the
        // next line waits on hasOnClickListeners.
        level.setSelection(6);
        Loopers.idleMainLooperUntil(() -> form.findViewById(R.id.idButtonDegreeName).hasOnClickListeners());
        form.findViewById(R.id.idButtonDegreeName).performClick();
        pick("BSc");

        TabLayout tabs = bank.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // The form's view is compared by identity: a different object means the tab switch built a
        // new view, so the selection below is read from that new spinner.
        Loopers.idleMainLooperUntil(() -> fragment(bank, EmpRBSearchFragment.class).getView() != form);
        Spinner again = fragment(bank, EmpRBSearchFragment.class).getView().findViewById(R.id.idSpinnerLevelOfEducation);
        // layout(bank) runs on each poll so that the spinner's selection is applied before
        // getSelectedItem is read.
        Loopers.idleMainLooperUntil(() -> layout(bank) && "Bachelor".equals(again.getSelectedItem()));
        tabs.getTabAt(1).select();
        Loopers.idleMainLooperUntil(() -> "Bachelor".equals(filter(bank, R.id.idTextViewEducationLevel)));
        assertEquals("BSc", filter(bank, R.id.idTextViewDegreeName));
        // Clearing the filters at the end keeps this choice of education from carrying over into
        // later searches.
        fragment(bank, EmpRBActiveFilterFragment.class).getView().findViewById(R.id.idButtonClearAllFilter).performClick();
    }

    /**
     * Opens a saved search in the resume bank, checks the filters it restores and the result it
     * finds, then deletes it from the saved-search list.
     */
    @Test
    public void savedSearchOpensInTheResumeBankAndIsDeleted() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        // The saved-search screen is reached from a home card here, not from the drawer.
        home.findViewById(R.id.idCardViewSaveSearch).performClick();
        EmployerSaveSearchActivity saved = App.next(home, EmployerSaveSearchActivity.class);
        RecyclerView list = saved.findViewById(R.id.idRecyclerView);
        Loopers.idleMainLooperUntil(() -> list.getAdapter() != null);
        row(saved, list, R.id.idTextSearchName, "Electricians with diploma").findViewById(R.id.idParentRelativeLayout).performClick();

        EmployerResumeBankActivity bank = App.next(saved, EmployerResumeBankActivity.class);
        // The degree name is waited for first; once it is filled, the other filter fields are read
        // at once.
        Loopers.idleMainLooperUntil(() -> "Diploma in Engineering".equals(filter(bank, R.id.idTextViewDegreeName)));
        assertEquals("electric", filter(bank, R.id.idTextViewSearchKeyword));
        assertEquals("Diploma", filter(bank, R.id.idTextViewEducationLevel));
        assertEquals("Electrician", filter(bank, R.id.idTextViewCategoryName));
        // The active filter panel has its own search button, which runs the search with the
        // restored filters.
        fragment(bank, EmpRBActiveFilterFragment.class).getView().findViewById(R.id.idButtonThunderSearch).performClick();
        settled(() -> results(bank));
        assertEquals(1, results(bank).getAdapter().getItemCount());
        assertTrue(row(bank, results(bank), R.id.idFullName, "Rahim Uddin") != null);

        TextView total = saved.findViewById(R.id.idTextTotalSaveSearch);
        // The expected count is taken before deleting, so the test does not depend on how many
        // saved searches exist. For example, a total of "3" gives "2".
        String left = String.valueOf(Integer.parseInt(total.getText().toString()) - 1);
        // The saved-search screen is still alive under the bank, so its list and total can be used
        // after the bank was opened.
        row(saved, list, R.id.idTextSearchName, "Electricians with diploma").findViewById(R.id.idFaCancel).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> left.equals(total.getText().toString()));
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After the deletion the list's adapter is expected to be cleared, not replaced.
        assertNull(list.getAdapter());
    }

    @Test
    public void foldersAreAddedSearchedRenamedAndDeleted() throws Exception {
        // Signs in with a second employer account, whose folders are the ones added and removed
        // below.
        Activity home = App.signIn("desertstar", "employer456");
        EmployersResumeFolderActivity folders = drawer(home, 3, EmployersResumeFolderActivity.class);
        String a = "Welders " + System.nanoTime(), b = "Masons " + System.nanoTime();
        addFolder(folders, a);
        addFolder(folders, b);

        ((EditText) folders.findViewById(R.id.idEditTextSearch)).setText(a);
        // The search box filters the grid, so only the one folder whose name matches should be
        // counted.
        Loopers.idleMainLooperUntil(() -> "1".equals(text(folders, R.id.idTextTotal)));
        // A long click selects the folder; the edit and delete buttons then act on that selection.
        folder(folders, a).performLongClick();
        folders.findViewById(R.id.idEditSelectedFolder).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.idEditTextFolderName)).setText(a + " and fitters");
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        // Saving the new name asks for confirmation before the request is sent.
        confirm();
        Loopers.idleMainLooperUntil(() -> "Edited Successfully".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) folders.findViewById(R.id.idEditTextSearch)).setText("");
        // Emptying the search box brings every folder back into the grid.
        Loopers.idleMainLooperUntil(() -> gridShows(folders, a + " and fitters"));
        folder(folders, a + " and fitters").performLongClick();
        folders.findViewById(R.id.idDeleteSelectedFolder).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> "Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The renamed folder must be gone, and the other folder must still be present.
        Loopers.idleMainLooperUntil(() -> !gridShows(folders, a) && gridShows(folders, b));
        // the employer's last folder leaves the grid too
        folder(folders, b).performLongClick();
        folders.findViewById(R.id.idDeleteSelectedFolder).performClick();
        confirm();
        // The total falls to zero after the last folder is deleted.
        Loopers.idleMainLooperUntil(() -> "0".equals(text(folders, R.id.idTextTotal)));
        assertFalse(gridShows(folders, b));
    }

    /**
     * Moves one resume through four folder actions in turn: copy from an existing folder, refer to
     * a job, move between two new folders, and remove.
     */
    @Test
    public void folderResumesAreCopiedMovedReferredAndRemoved() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployersResumeFolderActivity folders = drawer(home, 3, EmployersResumeFolderActivity.class);
        String a = "Site crew " + System.nanoTime(), b = "Night crew " + System.nanoTime();
        addFolder(folders, a);
        addFolder(folders, b);
        // This test expects the "Electricians" folder to exist already and to hold the resume that
        // is ticked next.
        EmpResumeFolderDetailsActivity electricians = openFolder(folders, "Electricians");
        tick(electricians, "Rahim Uddin");
        electricians.findViewById(R.id.idLnCopyToFolder).performClick();
        // Unlike the result bar, the folder screen fills its picker list only after a request, so
        // pick waits until the dialog's list has an adapter.
        Loopers.idleMainLooperUntil(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.idListView)).getAdapter() != null);
        pick(a);
        Loopers.idleMainLooperUntil(() -> "Resume(s) copied to folder".equals(ShadowToast.getTextOfLatestToast()));

        electricians.findViewById(R.id.idLnReferToPosition).performClick();
        Loopers.idleMainLooperUntil(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.idListView)).getAdapter() != null);
        pick("Plumber");
        // The folder screen shows a different success message for a referral from the one the
        // result bar shows.
        Loopers.idleMainLooperUntil(() -> "Refer to Position Successfully".equals(ShadowToast.getTextOfLatestToast()));

        EmpResumeFolderDetailsActivity first = openFolder(folders, a);
        tick(first, "Rahim Uddin");
        first.findViewById(R.id.idLnMoveToFolder).performClick();
        Loopers.idleMainLooperUntil(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.idListView)).getAdapter() != null);
        pick(b);
        // A move leaves the source folder empty, which is shown by its total dropping to zero.
        Loopers.idleMainLooperUntil(() -> "0".equals(text(first, R.id.idTextTotal)));

        EmpResumeFolderDetailsActivity second = openFolder(folders, b);
        tick(second, "Rahim Uddin");
        second.findViewById(R.id.idLnRemoveFromFolder).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> "0".equals(text(second, R.id.idTextTotal)));
        // The last toast is read only after the total changed, so it belongs to the removal.
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks both ways a new folder name is refused, and that the folder count stays the same.
     */
    @Test
    public void folderNameMustBeGivenAndNotTaken() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployersResumeFolderActivity folders = drawer(home, 3, EmployersResumeFolderActivity.class);
        // Waiting for a known folder makes sure the total below is the loaded count.
        Loopers.idleMainLooperUntil(() -> gridShows(folders, "Electricians"));
        String total = text(folders, R.id.idTextTotal);
        folders.findViewById(R.id.idButtonPlus).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.idEditTextFolderName)).setText("electricians");
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> "Folder name already exist".equals(ShadowToast.getTextOfLatestToast()));

        folders.findViewById(R.id.idButtonPlus).performClick();
        // Nothing is typed here, so the dialog's name field is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> "Folder name is empty".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused request may add a folder.
        assertEquals(total, text(folders, R.id.idTextTotal));
    }

    /**
     * Each action in the result bar refuses to run until it has what it needs: a ticked resume,
     * then a picked folder, then a search name.
     */
    @Test
    public void resultActionsNeedATickedResumeAFolderAndASearchName() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployerResumeBankActivity bank = drawer(home, 2, EmployerResumeBankActivity.class);
        View form = fragment(bank, EmpRBSearchFragment.class).getView();
        // The search icon runs a search with no category picked.
        form.findViewById(R.id.idImageViewSearch).performClick();
        settled(() -> results(bank));
        View bar = fragment(bank, EmpRBSearchResultFragment.class).getView();
        bar.findViewById(R.id.idLnCopyToFolder).performClick();
        // The toast is checked at once, with no waiting, so this check needs no request to finish.
        assertEquals("Please Select Resume", ShadowToast.getTextOfLatestToast());

        row(bank, results(bank), 0).findViewById(R.id.idCheckBox).performClick();
        bar.findViewById(R.id.idLnCopyToFolder).performClick();
        // Submitting the picker with no row ticked should be refused by the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        assertEquals("Please Select Folder", ShadowToast.getTextOfLatestToast());

        bar.findViewById(R.id.idLnSaveThisSearch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        Loopers.idleMainLooperUntil(() -> "The search name field is required.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must not open the saved-search screen.
        assertNull(shadowOf(bank).getNextStartedActivity());
    }

    /**
     * After the server is stopped, a search must report the failure in a toast.
     */
    @Test
    public void aSearchThatCannotReachTheServerSaysSo() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployerResumeBankActivity bank = drawer(home, 2, EmployerResumeBankActivity.class);
        View form = fragment(bank, EmpRBSearchFragment.class).getView();
        Loopers.idleMainLooperUntil(() -> ((Spinner) form.findViewById(R.id.idSpinnerLevelOfEducation)).getAdapter() != null);
        App.backend().stop();
        // The toast count is taken first, so the wait below sees a new toast and not an old
        // message left from earlier.
        int shown = ShadowToast.shownToastCount();
        form.findViewById(R.id.idButtonThunderSearch).performClick();
        Loopers.idleMainLooperUntil(() -> ShadowToast.shownToastCount() > shown);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    /**
     * Repeats copy and refer with the same folder and job, so a reopened dialog must start with
     * nothing ticked; a tick left over from the last use would be undone by the click in pick.
     */
    @Test
    public void folderAndJobDialogsOpenWithNothingPicked() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployerResumeBankActivity bank = drawer(home, 2, EmployerResumeBankActivity.class);
        fragment(bank, EmpRBSearchFragment.class).getView().findViewById(R.id.idImageViewSearch).performClick();
        settled(() -> results(bank));
        row(bank, results(bank), 0).findViewById(R.id.idCheckBox).performClick();
        View bar = fragment(bank, EmpRBSearchResultFragment.class).getView();
        // the same folder and job, picked again in a reopened dialog, are sent again
        for (int i = 0; i < 2; i++) {
            // Comparing toast counts tells each round's toast apart from the same text shown in
            // the round before.
            int shown = ShadowToast.shownToastCount();
            bar.findViewById(R.id.idLnCopyToFolder).performClick();
            pick("Interns");
            Loopers.idleMainLooperUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("Resume(s) copied to folder", ShadowToast.getTextOfLatestToast());
        }
        for (int i = 0; i < 2; i++) {
            int shown = ShadowToast.shownToastCount();
            bar.findViewById(R.id.idLnReferToPosition).performClick();
            pick("Plumber");
            Loopers.idleMainLooperUntil(() -> ShadowToast.shownToastCount() > shown);
            assertTrue(ShadowToast.getTextOfLatestToast().matches("1 referral\\(s\\) made|Those job seekers are already on those jobs"));
        }
    }

    /**
     * A newly added folder has no resumes, so its details screen must show the no-data text.
     */
    @Test
    public void anEmptyFolderSaysItHasNoResumes() throws Exception {
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        EmployersResumeFolderActivity folders = drawer(home, 3, EmployersResumeFolderActivity.class);
        String name = "Drivers " + System.nanoTime();
        addFolder(folders, name);
        EmpResumeFolderDetailsActivity details = openFolder(folders, name);
        assertEquals(View.VISIBLE, details.findViewById(R.id.idTextNoData).getVisibility());
        assertEquals(details.getString(R.string.no_data_found), text(details, R.id.idTextNoData));
    }

    /**
     * Adds a folder through the plus button, name dialog and confirmation, then waits until the
     * grid shows it. The name should be unique, or the server refuses it and the wait never ends.
     */
    private static void addFolder(EmployersResumeFolderActivity folders, String name) throws Exception {
        folders.findViewById(R.id.idButtonPlus).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.idEditTextFolderName)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.idButtonSaveNewFolder).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> gridShows(folders, name));
    }

    /**
     * Waits for the folder's cell, clicks it and returns the details activity, waiting until that
     * screen shows the folder's name.
     */
    private static EmpResumeFolderDetailsActivity openFolder(EmployersResumeFolderActivity folders, String name) throws Exception {
        Loopers.idleMainLooperUntil(() -> gridShows(folders, name));
        folder(folders, name).performClick();
        EmpResumeFolderDetailsActivity details = App.next(folders, EmpResumeFolderDetailsActivity.class);
        Loopers.idleMainLooperUntil(() -> name.equals(text(details, R.id.idTextFolderName)));
        return details;
    }

    /** Ticks the resume's row in a folder. */
    private static void tick(EmpResumeFolderDetailsActivity details, String name) throws Exception {
        // The row is ticked only after the list's adapter stops changing, because a new adapter
        // drops the tick.
        RecyclerView list = details.findViewById(R.id.idRecyclerView);
        settled(() -> list);
        row(details, list, R.id.idName, name).findViewById(R.id.idCheckBox).performClick();
    }

    /**
     * Waits until the list's adapter stays the same for 10 rounds: these screens load twice (the view's
     * creation and its refresh or rebuild), and each answer sets a new adapter, which drops ticked rows.
     */
    private static void settled(Supplier<RecyclerView> list) throws Exception {
        // Lambdas can only capture effectively final locals, so the last adapter seen and the
        // count of unchanged rounds live in one array.
        Object[] seen = {null, 0};
        Loopers.idleMainLooperUntil(() -> {
            // The count grows only when a non-null adapter is the same object as the one seen last
            // round; a null or new adapter sets it back to 0. For example, adapter A from round 1
            // on gives 0 in round 1, then 1, 2 and so on, reaching 10 in round 11.
            seen[1] = list.get().getAdapter() != null && list.get().getAdapter() == seen[0] ? (int) seen[1] + 1 : 0;
            seen[0] = list.get().getAdapter();
            return (int) seen[1] == 10;
        });
    }

    /**
     * Turns folder's AssertionError into false, so the helper can be used as a polling condition.
     */
    private static boolean gridShows(EmployersResumeFolderActivity folders, String name) {
        try {
            folder(folders, name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The folder's cell in the grid. */
    private static View folder(EmployersResumeFolderActivity folders, String name) {
        // Only cells the GridView has laid out are children, so the layout call below is needed
        // before the scan.
        GridView grid = folders.findViewById(R.id.idEmpResumeFolderGridView);
        layout(folders);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.idTextFolderName)).getText().toString().equals(name)) {
                // The cell's parent layout is returned because that is the view that takes the
                // click and long-click handlers.
                return grid.getChildAt(i).findViewById(R.id.idParentRelativeLayout);
            }
        }
        // Throwing, not returning null, lets callers fail at once with the missing name, and lets
        // gridShows test for it.
        throw new AssertionError("no folder " + name);
    }

    /**
     * Clicks the positive button of the newest dialog, which must be an AlertDialog, or the cast
     * fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the text of a TextView found by id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen at that row of the home's drawer. */
    private static <T extends Activity> T drawer(Activity home, int position, Class<T> type) throws Exception {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
        // The click passes no row view, and it uses the position as the item id as well.
        return App.next(home, type);
    }

    /**
     * Returns the first fragment of that type whose view exists; fragments that are attached but
     * have no view yet are skipped.
     */
    private static Fragment fragment(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Ticks the row with that text in the showing list dialog and submits it. */
    private static void pick(String text) {
        // The newest dialog is taken to be the list picker that the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.idListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                // Each row whose item text matches is clicked, so duplicate entries would each be
                // clicked.
                list.performItemClick(null, i, i);
            }
        }
        // Submit is clicked even when nothing matched, which leaves the dialog to reject an empty
        // choice.
        dialog.findViewById(R.id.idSubmitButton).performClick();
    }

    private static RecyclerView results(EmployerResumeBankActivity bank) {
        // The result list is looked up afresh each time, because the fragment's view can be
        // rebuilt.
        return fragment(bank, EmpRBSearchResultFragment.class).getView().findViewById(R.id.idRecyclerView);
    }

    private static boolean layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 pass gives the lists a real size, so they create their rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Always true, so it can be put in front of a condition with && and so run on every poll.
        return true;
    }

    private static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so layout
        // runs first; a row beyond the screen's height would still give a NullPointerException
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's row whose view with that id shows the text. */
    private static View row(Activity activity, RecyclerView list, int id, String text) {
        // The whole list is laid out again for each row that is checked, and the first match wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, list, i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Reads a field of the active filter panel, the fragment that shows the filters a search will
     * send.
     */
    private static String filter(EmployerResumeBankActivity bank, int id) {
        return ((TextView) fragment(bank, EmpRBActiveFilterFragment.class).getView().findViewById(id)).getText().toString();
    }
}
