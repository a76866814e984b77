/*
 * Drives the account screens through Robolectric. Each flow starts at the launcher screen that
 * App.launch opens, and each test checks both what the screens show and what the backend's store
 * holds afterwards. Registration, password reset and change, the notification lists, sign-out and
 * the Facebook profile screen all go through the same small helpers. type and pick fill the views,
 * while opened and App.next turn the latest started intent into the next activity.
 * Loopers.idleMainLooperUntil waits for answers that arrive only after the main looper runs. User
 * names join a shared counter with nanoTime, so each registration or newUser call gets a name that
 * no seeded or earlier user has.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsavio.nrbjobs.server.Store;
import com.torsavio.nrbjobs.ui.MainActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.globals.ChangePasswordActivity;
import com.torsavio.nrbjobs.ui.globals.ForgotPassActivity;
import com.torsavio.nrbjobs.ui.globals.GlobalFacebookLoginActivity;
import com.torsavio.nrbjobs.ui.globals.MyNotificationListActivity;
import com.torsavio.nrbjobs.ui.globals.NotificationDetailsActivity;
import com.torsavio.nrbjobs.ui.globals.RegistrationActivity;
import com.torsavio.nrbjobs.ui.globals.ResetPassActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Registration, passwords, notifications, sign-out and Facebook sign-up, from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared by every test and helper in the class. incrementAndGet gives 1, 2, 3 and so on in
     * call order, and the appended nanoTime makes a repeat unlikely even if the counter starts
     * again from 1.
     */
    private static final AtomicInteger serial = new AtomicInteger();

    @Test
    public void jobSeekerRegistersFromSignUpAndOpensTheJobSeekerHome() throws Exception {
        // Prefix, counter and nanoTime give a user name such as seeker1 followed by digits. The
        // same string with a domain appended becomes the e-mail, so neither is registered yet.
        String name = "seeker" + serial.incrementAndGet() + System.nanoTime();
        RegistrationActivity form = registration(R.id.idBtnSignup);
        // fillJobSeeker ticks the job-seeker radio and fills names, contact details, credentials
        // and both spinners before the create button is pressed.
        fillJobSeeker(form, name + "@example.com", name, "secret1");
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        // opened waits until the form has started some activity, then fails unless that activity
        // is the job seeker home.
        opened(form, JobSeekerHomeActivity.class);
        // Role 8 is also the value newUser gives to the users that later sign in to the job seeker
        // home, so a stored 8 shows that the form registered the job-seeker role.
        assertEquals(8, App.backend().store.find("users", "username", name).optInt("role_id"));
    }

    @Test
    public void employerRegistersFromTheEmployerButtonAndOpensTheEmployerHome() throws Exception {
        String name = "employer" + serial.incrementAndGet() + System.nanoTime();
        RegistrationActivity form = registration(R.id.idEmployerBtn);
        // The employer radio is clicked before the company name is typed. fill is used here
        // instead of fillJobSeeker, so no first or last name and no idSpinner choice are given.
        form.findViewById(R.id.idRadioEmployer).performClick();
        form.findViewById(R.id.idRadioLocal).performClick();
        type(form, R.id.idEditTextCompanyName, "Harbour Works");
        fill(form, name + "@example.com", name, "secret1");
        // Index 1 of the industry spinner is chosen, the first position after 0.
        pick(form.findViewById(R.id.idSpinnerCtgInd), 1);
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        opened(form, EmployerHomeActivity.class);
        // The company name typed on the form must come back from the stored user found under the
        // new user name.
        assertEquals("Harbour Works", App.backend().store.find("users", "username", name).optString("company_name"));
    }

    /**
     * Three refusals are checked in turn on one form: a registered e-mail, then a taken user name,
     * then a password that is too short. Each one is fixed before the next attempt.
     */
    @Test
    public void registrationRefusesTakenEmailAndUserNameAndAShortPassword() throws Exception {
        String name = "taken" + serial.incrementAndGet() + System.nanoTime();
        RegistrationActivity form = registration(R.id.idBtnSignup);
        // The e-mail belongs to a seeded account while the user name is fresh, so only the e-mail
        // check can fail.
        fillJobSeeker(form, "rahim@example.com", name, "secret1");
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(form, "This e-mail address is already registered."));
        // The e-mail is swapped for a fresh one and the user name for a seeded one, so the second
        // press can only fail on the name.
        type(form, R.id.idEditTextEmail, name + "@example.com");
        type(form, R.id.idEditTextUserName, "rahim");
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        Loopers.idleMainLooperUntil(() -> App.shows(form, "This user name is already taken."));
        type(form, R.id.idEditTextUserName, name);
        // With e-mail and name both fresh, the three-character password is the only fault left.
        type(form, R.id.idEditTextPassword, "abc");
        form.findViewById(R.id.idBtnCreateAccount).performClick();
        // The short password is caught on the form itself: the field's error is set to the app's
        // invalid-password string.
        assertEquals(form.getString(R.string.error_invalid_password), ((EditText) form.findViewById(R.id.idEditTextPassword)).getError().toString());
        // No screen was started and the store has no user under the fresh name, so none of the
        // three presses registered an account.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(App.backend().store.find("users", "username", name));
    }

    @Test
    public void forgotPasswordAnswersAKnownEmailAndRefusesAnUnknownOne() throws Exception {
        // An address with no account is sent first, on a screen opened from the launcher.
        ForgotPassActivity forgot = forgotPassword("nobody@example.com");
        Loopers.idleMainLooperUntil(() -> App.shows(forgot, "No account is registered with this e-mail address."));
        // The same screen is reused, so the known address is sent right after a refusal on it.
        sendForgot(forgot, "nasrin@example.com");
        Loopers.idleMainLooperUntil(() -> App.shows(forgot, "A password reset code has been sent to nasrin@example.com."));
    }

    @Test
    public void resetCodeFromForgotPasswordSetsTheNewPasswordAndAWrongCodeIsRefused() throws Exception {
        // The new job seeker's password is before1, which the wrong-code attempt must leave in
        // place.
        String name = newUser(8, "before1");
        ForgotPassActivity forgot = forgotPassword(name + "@example.com");
        // App.shows matches by contains, so the start of the message is enough whatever address
        // follows it.
        Loopers.idleMainLooperUntil(() -> App.shows(forgot, "A password reset code has been sent"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must start the reset screen.
        ResetPassActivity reset = opened(forgot, ResetPassActivity.class);
        // The code is read straight from the stored user, so the test does not need the message
        // that carried it.
        String code = App.backend().store.find("users", "username", name).optString("reset_code");
        // Appending a digit gives a code that differs from the stored one, and the toast must then
        // read Unsuccessful.
        resetPassword(reset, code + "1", "Unsuccessful");
        assertEquals("before1", App.backend().store.find("users", "username", name).optString("password"));
        // resetPassword always types after22 as the new password, which is why the sign-in below
        // uses it.
        resetPassword(reset, code, "Success");
        assertEquals(JobSeekerHomeActivity.class, App.signIn(name, "after22").getClass());
    }

    @Test
    public void changePasswordFromEitherHomeRefusesAWrongOldPasswordAndChangesSignIn() throws Exception {
        String seeker = newUser(8, "old111");
        // Row 10 of the job seeker home's drawer opens the change-password screen; the employer
        // home uses row 9 further down.
        ChangePasswordActivity change = App.next(drawerRow(App.signIn(seeker, "old111"), 10), ChangePasswordActivity.class);
        assertEquals("Change Password", title(change));
        // changePassword puts the same new password into both the new and confirm fields, so only
        // the wrong old password can cause this refusal.
        changePassword(change, "wrong1", "new222", "The old password is incorrect.");
        // Only the confirm field changes and new222 stays in the new field. The form catches the
        // mismatch with its matching error and sends nothing.
        type(change, R.id.idEditConfrmPassword, "other2");
        change.findViewById(R.id.idDoneButton).performClick();
        assertEquals(change.getString(R.string.error_invalid_password_matching), ((EditText) change.findViewById(R.id.idEditConfrmPassword)).getError().toString());
        // Both refusals left the stored password as it was.
        assertEquals("old111", App.backend().store.find("users", "username", seeker).optString("password"));
        changePassword(change, "old111", "new222", "Your password has been changed.");
        assertEquals(JobSeekerHomeActivity.class, App.signIn(seeker, "new222").getClass());

        String employer = newUser(6, "old111");
        change = App.next(drawerRow(App.signIn(employer, "old111"), 9), ChangePasswordActivity.class);
        changePassword(change, "old111", "new333", "Your password has been changed.");
        assertEquals(EmployerHomeActivity.class, App.signIn(employer, "new333").getClass());
        // A fresh launch with the employer's old password must now be refused with the sign-in
        // error.
        Activity main = App.launch();
        signInFrom(main, employer, "old111");
        Loopers.idleMainLooperUntil(() -> App.shows(main, "Invalid username or password"));
    }

    @Test
    public void notificationsOfEachRoleListAndOpenTheirDetail() throws Exception {
        // Row 9 on the job seeker home and row 7 on the employer home open the notification list.
        // Each role must see its own notification title and not the other role's.
        notificationDetail(App.signIn("rahim", "seeker123"), 9, "New jobs in Qatar", "Year-end package offer");
        notificationDetail(App.signIn("desertstar", "employer456"), 7, "Year-end package offer", "New jobs in Qatar");
    }

    @Test
    public void signOutFromEachHomeReturnsToTheStartAndEndsTheSession() throws Exception {
        // Row 13 on the job seeker home and row 10 on the employer home start sign-out, each for a
        // fresh user of role 8 and role 6.
        signOut(App.signIn(newUser(8, "bye111"), "bye111"), 13);
        signOut(App.signIn(newUser(6, "bye111"), "bye111"), 10);
    }

    @Test
    public void facebookSignUpShowsTheProfileOfTheFacebookAccount() throws Exception {
        // The Facebook profile used by the sign-up comes from these system properties. The finally
        // block clears them so that later tests in the same JVM do not see them.
        System.setProperty("facebook.firstName", "Karim");
        System.setProperty("facebook.lastName", "Uddin");
        System.setProperty("facebook.email", "karim@example.com");
        try {
            RegistrationActivity form = registration(R.id.idBtnSignup);
            form.findViewById(R.id.idRadioJobSeeker).performClick();
            form.findViewById(R.id.fbLogo).performClick();
            // Clicking the Facebook logo must start the profile screen, which has to show the
            // first name, last name and e-mail from the properties.
            GlobalFacebookLoginActivity profile = opened(form, GlobalFacebookLoginActivity.class);
            assertTrue(App.shows(profile, "Karim") && App.shows(profile, "Uddin") && App.shows(profile, "karim@example.com"));
            profile.findViewById(R.id.idLastName).performClick();
        } finally {
            System.clearProperty("facebook.firstName");
            System.clearProperty("facebook.lastName");
            System.clearProperty("facebook.email");
        }
    }

    /** A user of the given role stored in the stand-in, with a unique user name; gives the name. */
    private static String newUser(int roleId, String password) throws Exception {
        // The name is counter-based like the tests' own names, so it cannot match a seeded user.
        String name = "user" + serial.incrementAndGet() + System.nanoTime();
        // The row goes straight into the store and skips the registration screen. In these tests,
        // role 8 users sign in to the job seeker home and role 6 users to the employer home.
        App.backend().store.add("users", Store.obj("role_id", roleId, "first_name", "Test", "last_name", "User",
                "company_name", "Test Company", "username", name, "email", name + "@example.com", "password", password));
        return name;
    }

    /** Opens registration from the start screen's button and waits for the form's lists. */
    private static RegistrationActivity registration(int button) throws Exception {
        // App.launch starts the backend if needed and opens the launcher activity.
        Activity main = App.launch();
        main.findViewById(button).performClick();
        RegistrationActivity form = App.next(main, RegistrationActivity.class);
        Spinner countries = form.findViewById(R.id.idSpinnerMobileCountry);
        // The form fills its country spinner and its private job category list after it starts.
        // Reading the field by reflection ends the wait only once both are loaded, before any
        // spinner is picked.
        Loopers.idleMainLooperUntil(() -> countries.getAdapter() != null
                && ReflectionHelpers.getField(form, "jobCategoriesArrayList") != null);
        return form;
    }

    private static void fillJobSeeker(RegistrationActivity form, String email, String name, String password) {
        // The job-seeker radio is clicked first, then the names, the shared fields and both
        // spinners at index 1.
        form.findViewById(R.id.idRadioJobSeeker).performClick();
        type(form, R.id.idEditTextFirstName, "Test");
        type(form, R.id.idEditTextLastName, "Seeker");
        fill(form, email, name, password);
        pick(form.findViewById(R.id.idSpinner), 1);
        pick(form.findViewById(R.id.idSpinnerCtgInd), 1);
    }

    private static void fill(RegistrationActivity form, String email, String name, String password) {
        type(form, R.id.idEditTextEmail, email);
        // Every registration uses the same mobile number; only the e-mail and user name vary.
        type(form, R.id.idEditTextMobileNo, "01711000000");
        type(form, R.id.idEditTextUserName, name);
        type(form, R.id.idEditTextPassword, password);
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is called directly after setSelection, so the form's handler has run by the
        // time pick returns.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the screen that the given one starts and opens it. */
    private static <T extends Activity> T opened(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so App.next can still take it and
        // check its class.
        Loopers.idleMainLooperUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, expected);
    }

    private static ForgotPassActivity forgotPassword(String email) throws Exception {
        Activity main = App.launch();
        // The launcher's forgot-password button starts the screen, which then gets the e-mail and
        // a press of send.
        main.findViewById(R.id.idForgotBtn).performClick();
        ForgotPassActivity forgot = App.next(main, ForgotPassActivity.class);
        sendForgot(forgot, email);
        return forgot;
    }

    private static void sendForgot(ForgotPassActivity forgot, String email) {
        type(forgot, R.id.idTxtUserEmail, email);
        forgot.findViewById(R.id.idSendButton).performClick();
    }

    private static void resetPassword(ResetPassActivity reset, String code, String answer) throws Exception {
        // Every call uses after22 as both the new and the confirm password; only the code changes.
        type(reset, R.id.idEditResetCode, code);
        type(reset, R.id.idEditNewPassword, "after22");
        type(reset, R.id.idEditConfrmPassword, "after22");
        reset.findViewById(R.id.idDoneButton).performClick();
        // The wait ends only when the latest toast equals answer exactly, so a leftover toast with
        // other text does not end it.
        Loopers.idleMainLooperUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void changePassword(ChangePasswordActivity change, String old, String password, String answer) throws Exception {
        // Old, new and confirm are all typed, and new and confirm are always equal here.
        type(change, R.id.idEditOldPassword, old);
        type(change, R.id.idEditNewPassword, password);
        type(change, R.id.idEditConfrmPassword, password);
        change.findViewById(R.id.idDoneButton).performClick();
        Loopers.idleMainLooperUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void signInFrom(Activity main, String user, String password) {
        type(main, R.id.idTxtUserName, user);
        type(main, R.id.idTxtUserPassword, password);
        // Unlike App.signIn, this returns without waiting, so the caller must wait for the
        // outcome.
        main.findViewById(R.id.idSignInBtn).performClick();
    }

    /** Taps the home's drawer row at the given position. */
    private static Activity drawerRow(Activity home, int position) {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
        // The same home is returned so a caller can pass it straight to App.next.
        return home;
    }

    private static void notificationDetail(Activity home, int row, String title, String otherRole) throws Exception {
        // The list screen must be the one that the drawer row starts.
        MyNotificationListActivity list = App.next(drawerRow(home, row), MyNotificationListActivity.class);
        assertEquals("Notifications", title(list));
        RecyclerView recycler = list.findViewById(R.id.idRecyclerView);
        // The notifications load after the screen starts, and the wait ends once the adapter holds
        // at least one item.
        Loopers.idleMainLooperUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // Measuring the recycler and laying it out in a fixed 480 by 2000 box creates view
        // holders. Without them, findViewHolderForAdapterPosition has no rows to return.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 2000);
        assertTrue(App.shows(list, title));
        assertFalse(App.shows(list, otherRole));
        // Rows are scanned from position 0 until a row's title view shows the wanted title, and
        // that position is used for the click.
        int position = 0;
        while (!title.equals(((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.idNotifTtitle)).getText().toString())) {
            position++;
        }
        // The row's main layout takes the click that opens the detail screen.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.idMainRelative).performClick();
        NotificationDetailsActivity detail = App.next(list, NotificationDetailsActivity.class);
        assertTrue(App.shows(detail, title));
        assertEquals("Notification Details", title(detail));
    }

    /** The text of the screen's toolbar title. */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbarTextViewID)).getText().toString();
    }

    private static void signOut(Activity home, int row) throws Exception {
        // Mode 0 is private mode, and the file name is the app's own preference string.
        SharedPreferences pref = home.getSharedPreferences(home.getString(R.string.appPeference), 0);
        // The token is read before signing out so the backend can be asked afterwards whether it
        // still knows it.
        String token = pref.getString("loginToken", null);
        drawerRow(home, row);
        // Tapping the row first shows a confirm dialog.
        Loopers.idleMainLooperUntil(() -> App.shows(home, "Do you want to logout ?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must start the launcher screen and finish the home.
        opened(home, MainActivity.class);
        assertTrue(home.isFinishing());
        // Sign-out must set is_login to 0, remove the token from preferences, and leave the
        // backend unable to find a user by that token.
        assertEquals("0", pref.getString("is_login", null));
        assertNull(pref.getString("loginToken", null));
        assertNull(App.backend().store.userByToken(token));
    }
}
