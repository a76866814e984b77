/*
 * Drives the job seeker's CV and cover-letter screens end to end under Robolectric: each test
 * signs in, opens a screen from the home drawer, fills an edit screen, submits it and reopens the
 * CV to check that the saved values show. Most tests sign in through home(), which creates a fresh
 * user and copies the seeded resume row to it, so edits in one test don't show up in another. Each
 * step follows one pattern: click, then idle the main looper until a condition holds, such as a
 * screen finishing, a toast text or a filled adapter. Lists are measured and laid out by hand
 * before their rows are searched, because a RecyclerView only creates row views during layout.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsavio.nrbjobs.server.Store;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerCategorySkillAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerCertificationAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEditUpdateCareerActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEducationInfoAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEmploymentInfoAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerLanguageAddEditActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerProfileAddUpdateActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerUntitleDocActivity;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekersCoverLetterActivity;
import com.torsavio.nrbjobs.ui.jobseekers.MyNRBJobSeekerResumeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** The job seeker's CV (drawer row 1) and cover letters (drawer row 5). */
@RunWith(RobolectricTestRunner.class)
public class SeekerCvTest {

    @Test
    public void coverLettersAreListedCreatedEditedAndDeleted() throws Exception {
        // Signs in as the seeded seeker, whose existing letter is asserted below; the nanoTime
        // suffix keeps the new title distinct from letters left in the same store by other runs.
        Activity home = App.signIn("rahim", "seeker123");
        String title = "Letter " + System.nanoTime();
        Activity letters = drawer(home, 5, JobSeekersCoverLetterActivity.class);
        // The seeded letter also lets row() stop waiting, since it waits until the adapter holds
        // at least one row.
        assertNotNull(row(letters, R.id.idRecyclerView, "Electrician - general"));

        letters.findViewById(R.id.idCoverLetterFloatingButton).performClick();
        Activity doc = App.next(letters, JobSeekerUntitleDocActivity.class);
        ((EditText) doc.findViewById(R.id.idEdtTitle)).setText(title);
        ((EditText) doc.findViewById(R.id.idEdtUntitleDoc)).setText("I can start next month.");
        doc.findViewById(R.id.idFloatingDoneBtn).performClick();
        // Waiting for the document screen to finish keeps the next drawer opening from racing the
        // save.
        Loopers.idleMainLooperUntil(doc::isFinishing);

        // The list is opened again from the drawer rather than reused, so it loads the letters
        // afresh and can show the new title.
        letters = drawer(home, 5, JobSeekersCoverLetterActivity.class);
        row(letters, R.id.idRecyclerView, title).findViewById(R.id.idCoverLetterEdit).performClick();
        doc = App.next(letters, JobSeekerUntitleDocActivity.class);
        // The edit screen is filled from the stored letter, so the body typed earlier must
        // reappear.
        assertTrue(App.shows(doc, "I can start next month."));
        ((EditText) doc.findViewById(R.id.idEdtTitle)).setText(title + " edited");
        doc.findViewById(R.id.idFloatingDoneBtn).performClick();
        Loopers.idleMainLooperUntil(doc::isFinishing);

        letters = drawer(home, 5, JobSeekersCoverLetterActivity.class);
        row(letters, R.id.idRecyclerView, title + " edited").findViewById(R.id.idCoverLetterDelete).performClick();
        // yes() answers the delete confirmation; the toast below is the signal that the delete has
        // completed.
        yes();
        Loopers.idleMainLooperUntil(() -> "successful".equals(ShadowToast.getTextOfLatestToast()));
        // row() first waits for a non-empty adapter, so this null check relies on the seeded
        // letter still being listed after the delete.
        assertNull(row(drawer(home, 5, JobSeekersCoverLetterActivity.class), R.id.idRecyclerView, title));
    }

    @Test
    public void cvShowsTheResumeAndPersonalAndCareerEditsShowWhenOpenedAgain() throws Exception {
        // A fresh seeker holding a copy of the seeded resume, so the edits below change only this
        // user's rows.
        Activity home = home();
        Activity cv = cv(home);
        assertEquals("Rahim Uddin", text(cv, R.id.idTxtJobSeekerProfileName));
        assertEquals("Electrician", text(cv, R.id.idTxtJobSeekJobRole));
        assertEquals("Bangladesh", text(cv, R.id.idTxtCountry));
        assertNotNull(row(cv, R.id.idRecyclerViewLanguage, "English"));
        // The education row is matched by its institute text and then searched for the result line
        // the CV prints.
        assertTrue(has(row(cv, R.id.idRecyclerView, "Dhaka Polytechnic Institute"), "Result of: Out of 4"));

        cv.findViewById(R.id.idTxtPerInfoEditFontAwesome).performClick();
        Activity personal = App.next(cv, JobSeekerProfileAddUpdateActivity.class);
        // The personal screen opens already filled from the copied resume.
        assertEquals("Karim Uddin", text(personal, R.id.idEdtFatherName));
        ((EditText) personal.findViewById(R.id.idEdtFirstName)).setText("Rahima");
        ((EditText) personal.findViewById(R.id.idEdtFatherName)).setText("Abdul Karim");
        personal.findViewById(R.id.idBtnSubmit).performClick();
        Loopers.idleMainLooperUntil(personal::isFinishing);

        // cv(home) reopens the CV and waits for the name to load, so the career edit screen is
        // opened from current data.
        cv = cv(home);
        cv.findViewById(R.id.idTxtCareerEditFontAwesome).performClick();
        Activity career = App.next(cv, JobSeekerEditUpdateCareerActivity.class);
        ((EditText) career.findViewById(R.id.idEdtObjective)).setText("To lead an electrical team abroad.");
        ((RadioButton) career.findViewById(R.id.idRadioTopLvl)).setChecked(true);
        career.findViewById(R.id.idBtnSubmit).performClick();
        Loopers.idleMainLooperUntil(career::isFinishing);

        cv = cv(home);
        // The changed first name reaches the combined profile name shown on the CV.
        assertEquals("Rahima Uddin", text(cv, R.id.idTxtJobSeekerProfileName));
        assertEquals("Abdul Karim", text(cv, R.id.idTxtFatherName));
        assertEquals("To lead an electrical team abroad.", text(cv, R.id.idTxtJobSeekCareerObj));
        // Checking the top-level radio button shows up as this label on the CV.
        assertEquals("Top Level", text(cv, R.id.idTxtCareerLevel));
    }

    @Test
    public void aNewJobSeekerEditsThePersonalInformationOfTheRegistration() throws Exception {
        String name = "new" + System.nanoTime();
        // Unlike home(), no resume row is added for this user, so the personal screen starts from
        // the registration fields alone.
        App.backend().store.add("users", Store.obj("role_id", 8, "first_name", "Nadia", "last_name", "Islam", "username", name,
                "email", name + "@example.com", "password", "seeker123", "gender", "Female", "mobile", "1711000099", "job_category_id", "3", "image", ""));
        Activity home = App.signIn(name, "seeker123");
        Activity cv = cv(home);
        cv.findViewById(R.id.idTxtPerInfoEditFontAwesome).performClick();
        Activity personal = App.next(cv, JobSeekerProfileAddUpdateActivity.class);
        // The first name comes from the users row created above.
        assertEquals("Nadia", text(personal, R.id.idEdtFirstName));
        ((EditText) personal.findViewById(R.id.idEdtFatherName)).setText("Rafiq Islam");
        ((EditText) personal.findViewById(R.id.idEdtMotherName)).setText("Salma Islam");
        ((TextView) personal.findViewById(R.id.idTextDateOfBirth)).setText("1996-05-20");
        ((RadioButton) personal.findViewById(R.id.idRadioSingle)).setChecked(true);
        personal.findViewById(R.id.idBtnSubmit).performClick();
        Loopers.idleMainLooperUntil(personal::isFinishing);
        // The father's name shows on a newly opened CV once the submit has saved it.
        assertEquals("Rafiq Islam", text(cv(home), R.id.idTxtFatherName));
    }

    @Test
    public void languageAndCertificationAreAddedAndEdited() throws Exception {
        Activity home = home();
        Activity cv = cv(home);
        // The section header's icon opens an empty add screen; a row's own icon, used below, opens
        // that entry for editing.
        cv.findViewById(R.id.idTxtLangEditFontAwesome).performClick();
        Activity language = App.next(cv, JobSeekerLanguageAddEditActivity.class);
        // pick() finds the item by its text, so the test does not depend on the order of the
        // spinner's items.
        pick(language.findViewById(R.id.idSpinnerLanguageName), "Arabic");
        ((RadioButton) language.findViewById(R.id.idRadioReadingLow)).setChecked(true);
        ((RadioButton) language.findViewById(R.id.idRadioWritingLow)).setChecked(true);
        ((RadioButton) language.findViewById(R.id.idRadioSpeakingMedium)).setChecked(true);
        // submit() waits for the screen to finish before the CV is opened again.
        submit(language);

        cv = cv(home);
        row(cv, R.id.idRecyclerViewLanguage, "Arabic").findViewById(R.id.idTxtLangEditFontAwesome).performClick();
        language = App.next(cv, JobSeekerLanguageAddEditActivity.class);
        ((RadioButton) language.findViewById(R.id.idRadioReadingHigh)).setChecked(true);
        submit(language);

        cv = cv(home);
        // "High" is matched as a substring anywhere inside the Arabic row.
        assertTrue(has(row(cv, R.id.idRecyclerViewLanguage, "Arabic"), "High"));
        cv.findViewById(R.id.idTxtCertificationEditFontAwesome).performClick();
        Activity certification = App.next(cv, JobSeekerCertificationAddEditActivity.class);
        ((EditText) certification.findViewById(R.id.idEdtCertificationName)).setText("Fire safety");
        ((EditText) certification.findViewById(R.id.idEdtInstituteName)).setText("Civil Defence");
        ((TextView) certification.findViewById(R.id.idTxtDateOfCertification)).setText("2020-05-01");
        submit(certification);

        cv = cv(home);
        row(cv, R.id.idRecyclerViewCertificateInfo, "Fire safety").findViewById(R.id.idTxtCertificationEditFontAwesome).performClick();
        certification = App.next(cv, JobSeekerCertificationAddEditActivity.class);
        // The edit screen is filled from the saved certification, so the institute typed earlier
        // is back.
        assertEquals("Civil Defence", text(certification, R.id.idEdtInstituteName));
        ((EditText) certification.findViewById(R.id.idEdtLocation)).setText("Riyadh");
        submit(certification);

        // The location added in the second save shows on the certification row.
        assertTrue(has(row(cv(home), R.id.idRecyclerViewCertificateInfo, "Fire safety"), "Riyadh"));
    }

    @Test
    public void educationAndEmploymentAreAddedAndEdited() throws Exception {
        Activity home = home();
        Activity cv = cv(home);
        cv.findViewById(R.id.idTxtEducationEditFontAwesome).performClick();
        Activity education = App.next(cv, JobSeekerEducationInfoAddEditActivity.class);
        // The spinners are picked from top to bottom; each pick idles the looper so its selection
        // listener runs before the next spinner is read.
        pick(education.findViewById(R.id.idSpinnerLvlOfEdu), "Bachelor");
        pick(education.findViewById(R.id.idSpinnerDegreeName), "BSc");
        pick(education.findViewById(R.id.idSpinnerSubject), "Computer Science");
        pick(education.findViewById(R.id.idSpinnerInstituteName), "BRAC University");
        pick(education.findViewById(R.id.idSpinnerPassingYear), "2018");
        ((EditText) education.findViewById(R.id.idEdtDuration)).setText("4");
        pick(education.findViewById(R.id.idSpnResultType), "CGPA");
        pick(education.findViewById(R.id.idSpinnerResult), "Out of 4");
        ((EditText) education.findViewById(R.id.idEdtResultValue)).setText("3.50");
        submit(education);

        cv = cv(home);
        row(cv, R.id.idRecyclerView, "BRAC University").findViewById(R.id.idTxtEducationEditFontAwesome).performClick();
        education = App.next(cv, JobSeekerEducationInfoAddEditActivity.class);
        // Only the passing year changes on the edit screen; the other fields keep their saved
        // values.
        pick(education.findViewById(R.id.idSpinnerPassingYear), "2019");
        submit(education);

        cv = cv(home);
        // The changed year appears in the education row's "Passing Year" line.
        assertTrue(has(row(cv, R.id.idRecyclerView, "BRAC University"), "Passing Year: 2019"));
        cv.findViewById(R.id.idTxtJobExperienceEditFontAwesome).performClick();
        Activity employment = App.next(cv, JobSeekerEmploymentInfoAddEditActivity.class);
        pick(employment.findViewById(R.id.idSpinnerIndustryId), "Hospitality");
        ((EditText) employment.findViewById(R.id.idEdtCompanytName)).setText("Gulf Hotel");
        ((EditText) employment.findViewById(R.id.idEdtDesignation)).setText("Maintenance Electrician");
        ((EditText) employment.findViewById(R.id.idEdtJobResponsibilities)).setText("Hotel wiring.");
        ((TextView) employment.findViewById(R.id.idEdtJobDurationFrom)).setText("2012-01-01");
        ((TextView) employment.findViewById(R.id.idEdtJobDurationTo)).setText("2015-12-31");
        ((EditText) employment.findViewById(R.id.idEdtAreaOfExpatriates)).setText("Electrical");
        ((EditText) employment.findViewById(R.id.idEdtCompanyAddress)).setText("Doha");
        submit(employment);

        cv = cv(home);
        // A row's edit icon has its own id, distinct from the section header's add icon.
        row(cv, R.id.idRecyclerViewJobExperience, "Gulf Hotel").findViewById(R.id.idTxtJobExpEditFontAwesome).performClick();
        employment = App.next(cv, JobSeekerEmploymentInfoAddEditActivity.class);
        ((EditText) employment.findViewById(R.id.idEdtDepartment)).setText("Engineering");
        submit(employment);

        // The row shows both the department set in the edit and the industry picked at creation,
        // so the edit kept the earlier fields.
        View job = row(cv(home), R.id.idRecyclerViewJobExperience, "Gulf Hotel");
        assertTrue(has(job, "Engineering"));
        assertTrue(has(job, "Hospitality"));
    }

    @Test
    public void anEducationResultChangesFromCgpaToDivision() throws Exception {
        Activity home = home();
        Activity cv = cv(home);
        // Edits the education entry copied from the seeded resume, whose result the first CV test
        // shows as a CGPA out of 4.
        row(cv, R.id.idRecyclerView, "Dhaka Polytechnic Institute").findViewById(R.id.idTxtEducationEditFontAwesome).performClick();
        Activity education = App.next(cv, JobSeekerEducationInfoAddEditActivity.class);
        // The result type is chosen before the result, in the order the screen lays the fields
        // out.
        pick(education.findViewById(R.id.idSpnResultType), "Division");
        pick(education.findViewById(R.id.idSpinnerResult), "Second Division");
        ((EditText) education.findViewById(R.id.idEdtResultValue)).setText("650");
        submit(education);
        // The CV now prints the division where the CGPA result was shown.
        assertTrue(has(row(cv(home), R.id.idRecyclerView, "Dhaka Polytechnic Institute"), "Result of: Second Division"));
    }

    @Test
    public void personalInformationRefusesANidWithLettersWhenAPhoneIsGiven() throws Exception {
        // The phone number is filled so that the NID rule named by this test applies.
        Activity cv = cv(home());
        cv.findViewById(R.id.idTxtPerInfoEditFontAwesome).performClick();
        Activity personal = App.next(cv, JobSeekerProfileAddUpdateActivity.class);
        ((EditText) personal.findViewById(R.id.idEdtPhone)).setText("029876543");
        ((EditText) personal.findViewById(R.id.idEdtNID)).setText("19942612345O7");
        personal.findViewById(R.id.idBtnSubmit).performClick();
        // The error is read right after the click, before any idling, so it comes from checks run
        // during the click itself.
        assertEquals("Only digits are allowed", ((EditText) personal.findViewById(R.id.idEdtNID)).getError().toString());
        // Idling with an always-true condition runs the queued main-looper tasks; the screen still
        // open afterwards shows nothing was submitted.
        Loopers.idleMainLooperUntil(() -> true);
        assertFalse(personal.isFinishing());
    }

    @Test
    public void categoryAndIndustrySkillsAreSet() throws Exception {
        Activity cv = cv(home());
        // The copied resume has no Cooking skill, so its later appearance can only come from this
        // screen.
        assertNull(row(cv, R.id.idRecyclerViewCategorySkill, "Cooking"));
        cv.findViewById(R.id.idTxtCategorySkillsAddFontAwesome).performClick();
        Activity skills = App.next(cv, JobSeekerCategorySkillAddEditActivity.class);
        // Each skill row is chosen by clicking its main layout, in the category list and then in
        // the industry list.
        row(skills, R.id.idRecyclerViewCategorySkill, "Cooking").findViewById(R.id.idMainLinear).performClick();
        row(skills, R.id.idRecyclerViewIndustrySkill, "Hotel guest service").findViewById(R.id.idMainLinear).performClick();
        skills.findViewById(R.id.idBtnSkillSubmit).performClick();
        Loopers.idleMainLooperUntil(skills::isFinishing);

        // The CV shown after the skills screen closes is taken as the activity that screen
        // started, not reopened from the drawer.
        cv = App.next(skills, MyNRBJobSeekerResumeActivity.class);
        // The skill already in the copied resume is still listed next to the added ones.
        assertNotNull(row(cv, R.id.idRecyclerViewCategorySkill, "Electrical wiring"));
        assertNotNull(row(cv, R.id.idRecyclerViewCategorySkill, "Cooking"));
        assertNotNull(row(cv, R.id.idRecyclerViewIndustrySkill, "Hotel guest service"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndShownOnTheCv() throws Exception {
        Activity home = home();
        Activity cv = cv(home);
        // Camera permission is granted before the click so the camera option can go straight to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cv.findViewById(R.id.idLinearImageUpload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(cv).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40x40 bitmap is handed back in the "data" extra, where the image-capture intent
        // delivers its small picture.
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(cv).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // The toast marks the upload as finished.
        Loopers.idleMainLooperUntil(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The expected bytes are the same bitmap compressed as JPEG at quality 60; any change to
        // the app's format or quality makes the arrays differ.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
        assertArrayEquals(jpeg.toByteArray(), App.picture(home));

        // The photo view is taken from a CV opened after the upload.
        ImageView photo = cv(home).findViewById(R.id.idImgJobSeekerProfileImage);
        // Compares the drawable's simple class name so the wait ends once Picasso has placed its
        // drawable, without naming that class in code.
        Loopers.idleMainLooperUntil(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void editScreensRefuseIncompleteEntriesWithoutSaving() throws Exception {
        Activity cv = cv(home());
        cv.findViewById(R.id.idTxtPerInfoEditFontAwesome).performClick();
        Activity personal = App.next(cv, JobSeekerProfileAddUpdateActivity.class);
        ((EditText) personal.findViewById(R.id.idEdtMobile)).setText("12345");
        personal.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals("Mobile number must be 8 to 20 digits", ((EditText) personal.findViewById(R.id.idEdtMobile)).getError().toString());
        ((EditText) personal.findViewById(R.id.idEdtFirstName)).setText("");
        personal.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals("This field is required", ((EditText) personal.findViewById(R.id.idEdtFirstName)).getError().toString());

        // The personal screen stays open underneath; the education and language add screens are
        // started from the CV and submitted empty.
        cv.findViewById(R.id.idTxtEducationEditFontAwesome).performClick();
        refused(App.next(cv, JobSeekerEducationInfoAddEditActivity.class), "You must select your education level");
        cv.findViewById(R.id.idTxtLangEditFontAwesome).performClick();
        refused(App.next(cv, JobSeekerLanguageAddEditActivity.class), "Please select a Language");

        cv.findViewById(R.id.idTxtJobExperienceEditFontAwesome).performClick();
        Activity employment = App.next(cv, JobSeekerEmploymentInfoAddEditActivity.class);
        // Every field is filled except that the two dates below are equal, so only the date rule
        // can refuse the entry.
        pick(employment.findViewById(R.id.idSpinnerIndustryId), "Construction");
        ((EditText) employment.findViewById(R.id.idEdtCompanytName)).setText("Dhaka Power Works");
        ((EditText) employment.findViewById(R.id.idEdtDesignation)).setText("Electrician");
        ((EditText) employment.findViewById(R.id.idEdtJobResponsibilities)).setText("Wiring.");
        ((TextView) employment.findViewById(R.id.idEdtJobDurationFrom)).setText("2016-01-01");
        ((TextView) employment.findViewById(R.id.idEdtJobDurationTo)).setText("2016-01-01");
        ((EditText) employment.findViewById(R.id.idEdtAreaOfExpatriates)).setText("Electrical");
        ((EditText) employment.findViewById(R.id.idEdtCompanyAddress)).setText("Dhaka");
        // Equal dates are refused: the start date has to be earlier than the end date.
        refused(employment, "From date should not be bigger then or equal to date");

        // After idling, the personal screen opened first is still not finishing, since none of the
        // refused submits closed it.
        Loopers.idleMainLooperUntil(() -> true);
        assertFalse(personal.isFinishing());
    }

    /** Submits the screen and checks that it shows the message and stays open. */
    private static void refused(Activity screen, String message) throws Exception {
        // The toast is read right after the click without idling, so the message has to come from
        // checks the click runs itself.
        screen.findViewById(R.id.idBtnSubmit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        Loopers.idleMainLooperUntil(() -> true);
        // The screen staying open shows that the refused entry was not saved.
        assertFalse(screen.isFinishing());
    }

    /** Presses the edit screen's submit button and waits for the screen to close. */
    private static void submit(Activity screen) throws Exception {
        // Callers reopen the CV only after this returns, so the screen has finished before the CV
        // reloads.
        screen.findViewById(R.id.idBtnSubmit).performClick();
        Loopers.idleMainLooperUntil(screen::isFinishing);
    }

    /** Selects the spinner's item with the text and lets the selection reach its listener. */
    private static void pick(Spinner spinner, String text) throws Exception {
        // Items are compared through String.valueOf, so any item whose string form matches will
        // do; a text that no item has fails with an AssertionError that names it.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                // Idling after setSelection lets the posted selection callback run before the
                // caller goes on.
                Loopers.idleMainLooperUntil(() -> true);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Signs in a new job seeker whose CV is a copy of rahim's seeded one. */
    private static Activity home() throws Exception {
        // Each call makes a user with a nanoTime username, so tests never share a seeker.
        Store store = App.backend().store;
        String name = "cv" + System.nanoTime();
        JSONObject me = store.add("users", Store.obj("role_id", 8, "first_name", "Rahim", "last_name", "Uddin",
                "username", name, "email", name + "@example.com", "password", "seeker123", "gender", "Male", "image", ""));
        // The seeded resume of user 1 is rebuilt from its string form, so changing the copy leaves
        // the seeded row as it was.
        JSONObject resume = new JSONObject(store.find("resumes", "user_id", 1).toString());
        // The copy is pointed at the new user's id, read from the row the store returned.
        Store.put(resume, "user_id", me.optInt("id"));
        store.list("resumes").put(resume);
        return App.signIn(name, "seeker123");
    }

    /** Opens the CV from the drawer and waits for it to show. */
    private static Activity cv(Activity home) throws Exception {
        // Drawer row 1 opens the CV.
        Activity cv = drawer(home, 1, MyNRBJobSeekerResumeActivity.class);
        // A non-empty profile name is the signal that the resume has loaded into the screen.
        Loopers.idleMainLooperUntil(() -> text(cv, R.id.idTxtJobSeekerProfileName).length() > 0);
        return cv;
    }

    private static String text(Activity screen, int id) {
        // Works for EditText fields as well, since EditText extends TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the home drawer's row and the screen it starts. */
    static <T extends Activity> T drawer(Activity home, int position, Class<T> expected) throws Exception {
        // The drawer is the home screen's left_drawer ListView.
        ListView list = home.findViewById(R.id.left_drawer);
        // A freshly built row view is passed as the clicked view; the position and the id are both
        // the row index.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Waits until the click has started an activity, then lets App.next hand it back as the
        // expected class.
        Loopers.idleMainLooperUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return App.next(home, expected);
    }

    /** Waits for the list's rows and gives the row showing the text, or null when it is not there once rows came. */
    static View row(Activity screen, int recyclerId, String text) throws Exception {
        RecyclerView list = screen.findViewById(recyclerId);
        // Waits for an adapter holding at least one item; a list that stays empty never gets past
        // this wait.
        Loopers.idleMainLooperUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is laid out before the search, because only laid-out rows exist as child views.
        return find(laidOut(list), text);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 4000 pixel size gives room for every row of these short lists to be
        // bound at once; rows that lie past 4000 pixels would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The child of the group that shows the text somewhere inside it. */
    static View find(ViewGroup group, String text) {
        // Searches only the group's direct children and returns the first whose subtree shows the
        // text.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (has(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    static boolean has(View view, String text) {
        // Matches a substring of any TextView, EditText included.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        // Recurses through nested groups via find(); any other kind of view never matches.
        return view instanceof ViewGroup && find((ViewGroup) view, text) != null;
    }

    /** Answers the showing confirmation dialog with its positive button. */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
