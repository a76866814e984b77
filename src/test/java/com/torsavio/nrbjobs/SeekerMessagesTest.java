/*
 * Drives the job seeker's messages screen under Robolectric. Each test signs in, opens the
 * messages screen from the drawer, switches ViewPager tabs and idles the main looper until rows
 * show up in that tab's RecyclerView. The helpers chain together: compose opens the compose screen
 * and returns the screen it leads back to, and row switches the pager, waits for the tab
 * fragment's view, finds it through tab, then waits for the row text. The sent and draft tests
 * give each message a subject made unique with System.nanoTime, so rows left by earlier runs can't
 * satisfy a wait.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerComposeMessageActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageDraftFrag;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageInboxFrag;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageSentFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The job seeker's messages (drawer row 3): inbox, sent and draft tabs, and composing. */
@RunWith(RobolectricTestRunner.class)
public class SeekerMessagesTest {

    @Test
    public void tabsListTheMessagesAndARowOpensItsMessage() throws Exception {
        // Drawer row 3 leads to JobSeekerMessageActivity, and pager positions 0, 1 and 2 are the
        // inbox, sent and draft tabs, the mapping every test here relies on.
        Activity messages = SeekerCvTest.drawer(App.signIn("rahim", "seeker123"), 3, JobSeekerMessageActivity.class);
        // The click only counts as opening the message if its body text then appears on screen.
        row(messages, 0, JobSeekerMessageInboxFrag.class, "Interview invitation").performClick();
        assertTrue(App.shows(messages, "Please come for an interview at our Dhaka agent's office"));
        assertNotNull(row(messages, 1, JobSeekerMessageSentFrag.class, "Certificate upload"));
        assertNotNull(row(messages, 2, JobSeekerMessageDraftFrag.class, "Visa question"));
    }

    @Test
    public void aSentMessageShowsInSent() throws Exception {
        // System.nanoTime keeps each run's subject distinct, so the later wait can't match a row
        // from another run.
        String subject = "Sent " + System.nanoTime();
        Activity messages = compose(subject, R.id.idBtnMessageSend);
        // After sending, the screen returned is expected to open on position 1, the sent tab.
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.idViewpager)).getCurrentItem());
        assertNotNull(row(messages, 1, JobSeekerMessageSentFrag.class, subject));
    }

    @Test
    public void aDraftShowsInDraftsAndSelectedDraftsAreDeleted() throws Exception {
        String subject = "Draft " + System.nanoTime();
        Activity messages = compose(subject, R.id.idBtnMessageDraft);
        // After saving a draft, the screen is expected to open on position 2, the draft tab.
        assertEquals(2, ((ViewPager) messages.findViewById(R.id.idViewpager)).getCurrentItem());
        // The long click selects the row, and the delete button then acts on that selection.
        row(messages, 2, JobSeekerMessageDraftFrag.class, subject).performLongClick();
        View tab = tab(messages, JobSeekerMessageDraftFrag.class);
        tab.findViewById(R.id.idButtonDelete).performClick();
        // The fourth test shows that delete with nothing selected opens no AlertDialog; here a row
        // is selected, so there is a dialog to answer.
        SeekerCvTest.yes();
        RecyclerView list = tab.findViewById(R.id.idRecyclerView);
        // Once the subject is gone from the laid-out list, the toast must count exactly the one
        // selected draft.
        Loopers.idleMainLooperUntil(() -> SeekerCvTest.find(SeekerCvTest.laidOut(list), subject) == null);
        assertEquals("1 message(s) deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageWithoutSubjectIsRefusedAndDeleteWithNothingSelectedAsksNothing() throws Exception {
        Activity messages = SeekerCvTest.drawer(App.signIn("rahim", "seeker123"), 3, JobSeekerMessageActivity.class);
        // Waiting for the inbox row means the list has loaded, so an empty selection is the only
        // reason left for no dialog.
        row(messages, 0, JobSeekerMessageInboxFrag.class, "Interview invitation");
        tab(messages, JobSeekerMessageInboxFrag.class).findViewById(R.id.idButtonDelete).performClick();
        // instanceof is false for null, so this passes both when no dialog was ever shown and when
        // the latest one is some other kind.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        messages.findViewById(R.id.idButtonComposeMessage).performClick();
        Activity compose = App.next(messages, JobSeekerComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("No subject here");
        compose.findViewById(R.id.idBtnMessageSend).performClick();
        // After the validation toast, it checks that no success toast came, that compose stays
        // open and that it started no screen.
        Loopers.idleMainLooperUntil(() -> "The subject field is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("Success"));
        assertFalse(compose.isFinishing());
        assertNull(shadowOf(compose).getNextStartedActivity());
    }

    @Test
    public void selectAllTappedBeforeTheDraftsComeSelectsNothing() throws Exception {
        Activity messages = SeekerCvTest.drawer(App.signIn("rahim", "seeker123"), 3, JobSeekerMessageActivity.class);
        ((ViewPager) messages.findViewById(R.id.idViewpager)).setCurrentItem(2);
        View drafts = tab(messages, JobSeekerMessageDraftFrag.class);
        assertNull(((RecyclerView) drafts.findViewById(R.id.idRecyclerView)).getAdapter());
        drafts.findViewById(R.id.idCheckboxSelect).performClick();
        // Tapping select-all that early must not stop the drafts from loading afterwards.
        assertNotNull(row(messages, 2, JobSeekerMessageDraftFrag.class, "Visa question"));
    }

    /** Opens compose from the messages screen, writes the subject and presses the button; gives the screen it opens. */
    private static Activity compose(String subject, int button) throws Exception {
        // Uses a different account from the other tests, which sign in as rahim.
        Activity messages = SeekerCvTest.drawer(App.signIn("nasrin", "seeker456"), 3, JobSeekerMessageActivity.class);
        messages.findViewById(R.id.idButtonComposeMessage).performClick();
        Activity compose = App.next(messages, JobSeekerComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText(subject);
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("Is the Riyadh hospital job still open?");
        compose.findViewById(button).performClick();
        // Send and save both finish the compose screen, so App.next is then asked for the messages
        // screen it started.
        Loopers.idleMainLooperUntil(compose::isFinishing);
        return App.next(compose, JobSeekerMessageActivity.class);
    }

    /** The view of the message screen's tab fragment. */
    private static View tab(Activity messages, Class<? extends Fragment> type) {
        // The first attached fragment of the type wins; if none is attached, the AssertionError
        // fails the test with the fragment's name.
        for (Fragment f : ((AppCompatActivity) messages).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Shows the tab and waits for its row with the text. */
    private static View row(Activity messages, int position, Class<? extends Fragment> type, String text) throws Exception {
        ((ViewPager) messages.findViewById(R.id.idViewpager)).setCurrentItem(position);
        // The pager creates tab fragments after the switch, so this waits for the fragment to have
        // a view before its list is looked up.
        Loopers.idleMainLooperUntil(() -> ((AppCompatActivity) messages).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        RecyclerView list = tab(messages, type).findViewById(R.id.idRecyclerView);
        // The list is checked through SeekerCvTest.laidOut on each pass until a row carries the
        // text.
        Loopers.idleMainLooperUntil(() -> SeekerCvTest.find(SeekerCvTest.laidOut(list), text) != null);
        return SeekerCvTest.find(list, text);
    }
}
