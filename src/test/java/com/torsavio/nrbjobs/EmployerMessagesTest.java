/*
 * Robolectric tests that drive the employer messaging screens end to end: reading and deleting
 * inbox messages, sending and drafting messages to the admin, messaging a job's applicant and
 * finding it on the job seeker's side, form validation, and select-all on an empty draft tab. Each
 * test signs in and opens the message screen through messages(), then works through the helpers.
 * list() waits until a tab's adapter stops changing, row() finds a row by its text by scrolling
 * through the list, and layout() forces the measure and layout passes those lookups need. Subjects
 * get a System.nanoTime() suffix, so a row found by subject is the one this test just made.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsavio.nrbjobs.ui.employers.EmployerComposeMessageActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerMessageActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerMessageDraftFrag;
import com.torsavio.nrbjobs.ui.employers.EmployerMessageInboxFrag;
import com.torsavio.nrbjobs.ui.employers.EmployerMessageSentFrag;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmployerMessagesTest {

    @Test
    public void inboxMessageIsReadAndSelectedOnesDeleted() throws Exception {
        EmployerMessageActivity messages = messages();
        // The sent tab must hold this seeded message before the inbox is used.
        RecyclerView sent = list(messages, EmployerMessageSentFrag.class);
        assertTrue(row(messages, sent, R.id.idTextViewSubject, "Invoice question") != null);

        RecyclerView inbox = list(messages, EmployerMessageInboxFrag.class);
        // Clicking an inbox row opens a dialog with the full body.
        row(messages, inbox, R.id.idTextViewSubject, "Your job post is live").performClick();
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.idMessageBodyDetails);
        assertEquals("Site Electrician is now published and open for applications.", body.getText().toString());
        // Dismissing the detail dialog first means the latest dialog later on is the delete
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.idOkButton).performClick();

        // a long press selects; then taps on the check boxes reach their rows and toggle them
        row(messages, inbox, R.id.idTextViewSubject, "Your job post is live").performLongClick();
        // The long press has already selected this row, so this tap clears it, and the next tap
        // selects the other row. That leaves one selected, which is why the toast must read 1 and
        // only "Complete your company profile" disappears.
        tapCheckBox(row(messages, inbox, R.id.idTextViewSubject, "Your job post is live"));
        tapCheckBox(row(messages, inbox, R.id.idTextViewSubject, "Complete your company profile"));
        fragment(messages, EmployerMessageInboxFrag.class).getView().findViewById(R.id.idButtonDelete).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> "1 message(s) deleted".equals(ShadowToast.getTextOfLatestToast()));
        Loopers.idleMainLooperUntil(() -> !shows(messages, inbox, "Complete your company profile"));
        assertTrue(shows(messages, inbox, "Your job post is live"));
    }

    @Test
    public void messageToTheAdminIsSentThenAnotherDraftedAndDeleted() throws Exception {
        String sentSubject = "Package renewal " + System.nanoTime(), draftSubject = "Bank transfer " + System.nanoTime();
        // compose() returns the new message screen opened after sending, and the rest of the test
        // works on that screen.
        EmployerMessageActivity sentTab = compose(messages(), sentSubject, R.id.idTextFaSend);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        View row = row(sentTab, list(sentTab, EmployerMessageSentFrag.class), R.id.idTextViewSubject, sentSubject);
        // A message to the admin shows "NRB Jobs" as its title.
        assertEquals("NRB Jobs", ((TextView) row.findViewById(R.id.idTextViewTitle)).getText().toString());

        EmployerMessageActivity draftTab = compose(sentTab, draftSubject, R.id.idButtonDraft);
        assertEquals("Message saved as draft", ShadowToast.getTextOfLatestToast());
        RecyclerView drafts = list(draftTab, EmployerMessageDraftFrag.class);
        // The long press selects the draft, so Delete then acts on it alone after the
        // confirmation.
        row(draftTab, drafts, R.id.idTextViewSubject, draftSubject).performLongClick();
        fragment(draftTab, EmployerMessageDraftFrag.class).getView().findViewById(R.id.idButtonDelete).performClick();
        confirm();
        Loopers.idleMainLooperUntil(() -> !shows(draftTab, drafts, draftSubject));
    }

    // The compose screen with the applicant dialog open on all applicants of Site Electrician
    private EmployerComposeMessageActivity applicantDialog() throws Exception {
        EmployerMessageActivity messages = messages();
        messages.findViewById(R.id.idButtonComposeMessage).performClick();
        EmployerComposeMessageActivity compose = App.next(messages, EmployerComposeMessageActivity.class);
        // This button switches the recipient from the admin to job seekers, which enables the job
        // and applicant-group spinners.
        compose.findViewById(R.id.idButtonJobSeeker).performClick();
        select(compose, R.id.idSpinnerJobList, "Site Electrician");
        select(compose, R.id.idSpinnerApplicantList, "All applicants");
        compose.findViewById(R.id.idButtonSelectApplicant).performClick();
        return compose;
    }

    @Test
    public void messageToAJobsApplicantReachesTheJobSeeker() throws Exception {
        String subject = "Interview time " + System.nanoTime();
        EmployerComposeMessageActivity compose = applicantDialog();
        ListView applicants = ShadowDialog.getLatestDialog().findViewById(R.id.idListView);
        // Picks the first applicant in the dialog list, which the next line checks is Rahim Uddin.
        applicants.performItemClick(null, 0, 0);
        assertEquals("Rahim Uddin", applicants.getAdapter().getItem(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText(subject);
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("Please come on Monday at 10 am.");
        compose.findViewById(R.id.idTextFaSend).performClick();
        // Sending is not finished on the click, so the test waits until the next activity has been
        // started.
        Loopers.idleMainLooperUntil(() -> shadowOf(compose).peekNextStartedActivity() != null);
        EmployerMessageActivity sentTab = App.next(compose, EmployerMessageActivity.class);
        View row = row(sentTab, list(sentTab, EmployerMessageSentFrag.class), R.id.idTextViewSubject, subject);
        assertEquals("Rahim Uddin", ((TextView) row.findViewById(R.id.idTextViewTitle)).getText().toString());

        // Rahim signs in as a job seeker, and drawer position 3 opens his messages.
        Activity seekerHome = App.signIn("rahim", "seeker123");
        ((ListView) seekerHome.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        JobSeekerMessageActivity seekerMessages = App.next(seekerHome, JobSeekerMessageActivity.class);
        // layout() returns true so it can run inside the condition, laying the screen out again
        // before every check for the subject.
        Loopers.idleMainLooperUntil(() -> layout(seekerMessages) && App.shows(seekerMessages, subject));
    }

    @Test
    public void messageNeedsABodyAndAnEmailASubjectButAnSmsNone() throws Exception {
        EmployerMessageActivity messages = messages();
        messages.findViewById(R.id.idButtonComposeMessage).performClick();
        EmployerComposeMessageActivity compose = App.next(messages, EmployerComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText("No body");
        // With a subject but no body, the body is the field reported as missing.
        compose.findViewById(R.id.idTextFaSend).performClick();
        Loopers.idleMainLooperUntil(() -> "The message field is required.".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText("");
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("Please call me back.");
        compose.findViewById(R.id.idTextFaSend).performClick();
        Loopers.idleMainLooperUntil(() -> "The subject field is required.".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so neither failed send left the compose screen.
        assertNull(shadowOf(compose).getNextStartedActivity());

        // Choosing SMS hides the subject, and the send below then succeeds with an empty subject.
        select(compose, R.id.idSpinnerMessageType, "SMS");
        assertEquals(View.GONE, compose.findViewById(R.id.idEditTextMessageSubject).getVisibility());
        compose.findViewById(R.id.idTextFaSend).performClick();
        Loopers.idleMainLooperUntil(() -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        App.next(compose, EmployerMessageActivity.class);
    }

    @Test
    public void anApplicantPickedInOneGroupIsNotMessagedFromAnother() throws Exception {
        EmployerComposeMessageActivity compose = applicantDialog();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.idListView)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmitButton).performClick();
        TextView applicant = compose.findViewById(R.id.idButtonSelectApplicant);
        // The select button's label shows the chosen applicant.
        assertEquals("Rahim Uddin", applicant.getText().toString());

        // Rahim is shortlisted, not in the interview group, which has no one
        select(compose, R.id.idSpinnerApplicantList, "Interview");
        // Changing the group clears the pick, and the label goes back to "Select applicant".
        Loopers.idleMainLooperUntil(() -> "Select applicant".equals(applicant.getText().toString()));
        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText("Interview day");
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("Please bring your passport.");
        compose.findViewById(R.id.idTextFaSend).performClick();
        // Without an applicant the send is refused with this toast and no screen is started.
        Loopers.idleMainLooperUntil(() -> "Select applicant".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(compose).getNextStartedActivity());
    }

    @Test
    public void selectAllTappedBeforeTheDraftsComeSelectsNothing() throws Exception {
        EmployerMessageActivity messages = messages();
        ((ViewPager) messages.findViewById(R.id.employer_message_viewpager)).setCurrentItem(2);
        View drafts = fragment(messages, EmployerMessageDraftFrag.class).getView();
        assertNull(((RecyclerView) drafts.findViewById(R.id.idRecyclerView)).getAdapter());
        drafts.findViewById(R.id.idCheckboxSelect).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(messages, "Draft(0)"));
    }

    private static EmployerMessageActivity messages() throws Exception {
        // Drawer position 8 of the employer's home opens the message screen.
        Activity home = App.signIn("hr@gulfbuilders.example.com", "employer123");
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 8, 8);
        return App.next(home, EmployerMessageActivity.class);
    }

    /** Composes a message to the admin and sends it with that button; returns the message screen it opens. */
    private static EmployerMessageActivity compose(EmployerMessageActivity messages, String subject, int button) throws Exception {
        messages.findViewById(R.id.idButtonComposeMessage).performClick();
        EmployerComposeMessageActivity compose = App.next(messages, EmployerComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.idEditTextMessageSubject)).setText(subject);
        ((EditText) compose.findViewById(R.id.idEditTextMessageBody)).setText("Can the package be renewed from the app?");
        compose.findViewById(button).performClick();
        Loopers.idleMainLooperUntil(() -> shadowOf(compose).peekNextStartedActivity() != null);
        return App.next(compose, EmployerMessageActivity.class);
    }

    private static void select(Activity activity, int id, String item) throws Exception {
        Spinner spinner = activity.findViewById(id);
        // Waits for the spinner's items to load before searching them.
        Loopers.idleMainLooperUntil(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Every match calls setSelection, so with duplicates the last one wins; with no match
            // nothing changes and no error is raised.
            if (spinner.getAdapter().getItem(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        // A layout pass after the change lets later lookups see the views as they are now.
        layout(activity);
    }

    private static Fragment fragment(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the type; throwing AssertionError makes a missing tab fail
        // the test clearly.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tab's list once both of its loads (create and refresh) have set it. */
    private static RecyclerView list(AppCompatActivity activity, Class<? extends Fragment> tab) throws Exception {
        RecyclerView list = fragment(activity, tab).getView().findViewById(R.id.idRecyclerView);
        // A lambda can only capture effectively final variables, so the last adapter seen (slot 0)
        // and the count of checks it has stayed the same (slot 1) live in an array.
        Object[] seen = {null, 0};
        Loopers.idleMainLooperUntil(() -> {
            // The count rises only while the same non-null adapter stays set, and resets to 0 when
            // a refresh swaps it. For example, adapter A set at check 1 gives 0, and checks 2 to
            // 11 reach 10; if B replaces A at check 5, counting restarts there.
            seen[1] = list.getAdapter() != null && list.getAdapter() == seen[0] ? (int) seen[1] + 1 : 0;
            seen[0] = list.getAdapter();
            return (int) seen[1] == 10;
        });
        return list;
    }

    private static boolean shows(Activity activity, RecyclerView list, String subject) {
        try {
            // row() signals absence with AssertionError, which becomes false here; other
            // exceptions still propagate.
            row(activity, list, R.id.idTextViewSubject, subject);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The list's row whose view with that id shows the text. */
    private static View row(Activity activity, RecyclerView list, int id, String text) {
        layout(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition only finds rows that are laid out, so each position
            // is scrolled to and laid out before it is read.
            list.scrollToPosition(i);
            layout(activity);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                // Returns the row's idParentLinearLayout, the view the tests click, long-press and
                // tap.
                return row.findViewById(R.id.idParentLinearLayout);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row where its check box is, as a finger would. */
    private static void tapCheckBox(View row) throws Exception {
        View box = row.findViewById(R.id.idCheckBox);
        // getLeft and getTop are relative to the box's parent, so the point hits the box only when
        // that parent is the row. For example, left 40 and width 60 give x = 70.
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        // A down and an up at the same point make a tap that the row sends to the child under it.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the main looper a pass, so that work posted by the tap, such as the click Android
        // posts on ACTION_UP, runs.
        Loopers.idleMainLooperUntil(() -> true);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at a fixed 1080x1920, so views have sizes and
        // positions in tests.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }
}
