/*
 * Drives the employer screens under Robolectric. Each test signs in as a seeded employer, taps a
 * home card or drawer row, and carries on from the screen that opens next. Work that loads over
 * the network is awaited with Loopers.idleMainLooperUntil, which runs the main looper until a
 * condition holds and fails after about ten seconds. The tests cover the HR service pages, the
 * analytics reports and their filters, the gender report's bars, login history counts, the profile
 * edit dialog and invite sharing. Private helpers read view text, add up chart bars, and open and
 * edit the profile.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.torsavio.nrbjobs.ui.employers.EmployerAnalyticsActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerAnalyticsDegreeActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerAnalyticsExperiencedActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerAnalyticsGenderActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerAnalyticsUniversityActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerLoginHistoryActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerProfileActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerServicesActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerServicesWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EmployerReportsTest {

    @Test
    public void hrServicesOpenEachServicePage() throws Exception {
        // Signing in lands on the employer home, from which every card below is tapped.
        Activity home = App.signIn("gulfbuilders", "employer123");
        // the company logo of the home, seeded without an upload, is the stand-in's PNG
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(App.picture(home), 4));
        home.findViewById(R.id.idCardViewService).performClick();
        EmployerServicesActivity services = App.next(home, EmployerServicesActivity.class);
        // The services screen shows a dialog while it loads, so taps wait until the latest dialog
        // has closed.
        Loopers.idleMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The two arrays run in parallel: the card at index i must open the page whose path ends
        // with the slug at the same index.
        int[] cards = {R.id.idJobPostCardViewID, R.id.idResumeDeliveryCardViewID, R.id.idHeadHuntingCardViewID,
                R.id.idErecruitSystemCardViewID, R.id.idHRConsultancyCardViewID, R.id.idHRProcessOutsourcingCardView};
        String[] pages = {"job-posting", "resume-delivery", "head-hunting", "erecruitment-system", "hr-consultancy",
                "hr-process-outsourcing"};
        for (int i = 0; i < cards.length; i++) {
            services.findViewById(cards[i]).performClick();
            EmployerServicesWebViewActivity page = App.next(services, EmployerServicesWebViewActivity.class);
            // The shadow records the URL the WebView was asked to load, so the check does not
            // depend on the page rendering.
            String url = shadowOf((WebView) page.findViewById(R.id.idWebView)).getLastLoadedUrl();
            // Only the local backend's host is fixed. Any port is accepted, but the path must end
            // exactly with /services/ and the slug.
            assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/services/" + pages[i]));
            // The expected title comes from the first child of the tapped card on the services
            // screen, which must be a TextView.
            String title = ((TextView) ((ViewGroup) services.findViewById(cards[i])).getChildAt(0)).getText().toString();
            // The page is fetched again with App.get and read as UTF-8. Its HTML must hold the
            // card's label as its exact title, so renaming a card or a page breaks this check.
            assertTrue(title, new String(App.get(url), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void hrServiceCardsOpenNothingWhileOffline() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        // The backend is stopped before the services screen opens, so that screen loads with no
        // connection.
        App.backend().stop();
        home.findViewById(R.id.idCardViewService).performClick();
        EmployerServicesActivity services = App.next(home, EmployerServicesActivity.class);
        Loopers.idleMainLooperUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        services.findViewById(R.id.idJobPostCardViewID).performClick();
        // With nothing loaded, the tap only toasts.
        assertEquals("Service is not available", ShadowToast.getTextOfLatestToast());
        // No activity may be queued after the tap.
        assertNull(shadowOf(services).getNextStartedActivity());
    }

    @Test
    public void analyticsReportsCountTheApplicantsWithTheirFilters() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
        EmployerAnalyticsActivity hub = App.next(home, EmployerAnalyticsActivity.class);
        // The cards and report classes are parallel arrays. Card i must open reports[i].
        int[] cards = {R.id.idCardDegree, R.id.idCardExperienced, R.id.idCardGender, R.id.idCardUniversity};
        Class<?>[] reports = {EmployerAnalyticsDegreeActivity.class, EmployerAnalyticsExperiencedActivity.class,
                EmployerAnalyticsGenderActivity.class, EmployerAnalyticsUniversityActivity.class};
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            // asSubclass turns the Class<?> into a Class of Activity for App.next, and fails at
            // once if an entry is not an Activity.
            Activity report = App.next(hub, reports[i].asSubclass(Activity.class));
            TextView total = report.findViewById(R.id.idTotalJobs);
            // every applicant is counted once in the total and drawn once in the chart
            Loopers.idleMainLooperUntil(() -> counted(report) > 0);
            // Gulf Builders has no part-time job
            ((Spinner) report.findViewById(R.id.idSpinnerLevel)).setSelection(1);
            // Both the total text and the bar sum must reach zero. bars returns -1 when the chart
            // has no data, so a sum of 0 means the chart was redrawn with empty or zero bars.
            Loopers.idleMainLooperUntil(() -> total.getText().toString().equals("0") && bars(report) == 0);
            // the seed's applications to it are a man's, to full-time jobs
            ((Spinner) report.findViewById(R.id.idSpinnerGender)).setSelection(1);
            ((Spinner) report.findViewById(R.id.idSpinnerLevel)).setSelection(2);
            // After the gender and level filters change, the total must again match the bar sum
            // and be above zero.
            Loopers.idleMainLooperUntil(() -> counted(report) > 0);
            // Only the gender report has the male percentage view. The filtered applicants are all
            // men, so the share is 100.
            if (report instanceof EmployerAnalyticsGenderActivity) {
                assertEquals("100", text(report, R.id.idMalePercentage));
            }
        }
    }

    @Test
    public void genderReportFillsEachShareBarBehindAWaitDialog() throws Exception {
        Activity home = App.signIn("desertstar", "employer456");
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
        EmployerAnalyticsActivity hub = App.next(home, EmployerAnalyticsActivity.class);
        // The dialog that is latest before the tap is kept, so the report's own wait dialog can be
        // told apart from earlier ones.
        Dialog before = ShadowDialog.getLatestDialog();
        hub.findViewById(R.id.idCardGender).performClick();
        Activity report = App.next(hub, EmployerAnalyticsGenderActivity.class);
        // Desert Star's one applicant is a woman
        Loopers.idleMainLooperUntil(() -> text(report, R.id.idFemalePercentage).equals("100"));
        // The share bars are ProgressBars. The female bar takes the whole 100 and the male bar 0.
        assertEquals(100, ((ProgressBar) report.findViewById(R.id.idFemaleProgressBar)).getProgress());
        assertEquals(0, ((ProgressBar) report.findViewById(R.id.idMaleProgressBar)).getProgress());
        Dialog wait = ShadowDialog.getLatestDialog();
        // The report must have shown a new ProgressDialog and closed it once the data arrived.
        assertTrue(wait != before && wait instanceof ProgressDialog && !wait.isShowing());
    }

    @Test
    public void loginHistoryListsEachSignIn() throws Exception {
        // Each loginHistoryTotal call signs in once more. The second call therefore adds exactly
        // one row, and its total must be one higher.
        int before = loginHistoryTotal();
        assertEquals(before + 1, loginHistoryTotal());
    }

    @Test
    public void profileShowsAndSavesTheAddressAndOverview() throws Exception {
        EmployerProfileActivity profile = openProfile();
        // The mobile number and email are read before any edit. They come from the seeded profile.
        assertEquals("+971 501000003", text(profile, R.id.idTextMobileNumber));
        assertEquals("hr@gulfbuilders.example.com", text(profile, R.id.idTextEmail));
        // System.nanoTime makes the address unique, so the wait below cannot pass on an address an
        // earlier test left in the shared store.
        String address = "Plot " + System.nanoTime() + ", Al Quoz, Dubai";
        editProfile(profile, address, "Builders of towers and villas.");
        Loopers.idleMainLooperUntil(() -> text(profile, R.id.idTextAddress).equals(address));
        // The success toast is read only after the new address shows.
        assertEquals("Successfully updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Builders of towers and villas.", text(profile, R.id.idTextCompanyOverview));
        // The company name is not part of the edit dialog and must stay unchanged.
        assertEquals("Gulf Builders LLC", text(profile, R.id.idTextCompanyName));
    }

    @Test
    public void profileRefusesAnEmptyAddress() throws Exception {
        EmployerProfileActivity profile = openProfile();
        String address = text(profile, R.id.idTextAddress);
        // A single space, not an empty string, is entered, so the screen has to treat a blank
        // address as missing.
        editProfile(profile, " ", "No address");
        Loopers.idleMainLooperUntil(() -> "The address field is required.".equals(ShadowToast.getTextOfLatestToast()));
        // The shown address must be what it was before the refused edit.
        assertEquals(address, text(profile, R.id.idTextAddress));
    }

    @Test
    public void inviteFriendsSharesTheStoredAppLinks() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        // The preferences file is named by a string resource, the same file the app writes to.
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences(
                home.getString(R.string.appPeference), Context.MODE_PRIVATE);
        // The share text is built from the stored app update object, so the test waits until that
        // key exists before tapping.
        Loopers.idleMainLooperUntil(() -> pref.contains("appUpdateModelObject"));
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 6, 6);
        // Drawer position 6 starts a chooser, not a share screen directly.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is compared exactly: a greeting and three links, separated by blank lines and
        // ending with one newline.
        assertEquals("Welcome to NRBJobs Mobile Apps\n\nhttps://play.google.com/store/apps/details?id=com.torsavio.nrbjobs\n\n"
                + "https://apps.apple.com/app/nrb-jobs/id0000000000\n\nhttps://www.facebook.com/nrbjobs\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Signs in as Desert Star and reads the total on its login history, checking the newest row. */
    private static int loginHistoryTotal() throws Exception {
        // Signing in here is what records the new history row.
        Activity home = App.signIn("desertstar", "employer456");
        home.findViewById(R.id.idCardViewLoginHistories).performClick();
        EmployerLoginHistoryActivity history = App.next(home, EmployerLoginHistoryActivity.class);
        // The wait ends once today's date shows somewhere on the history screen, which means the
        // newest sign-in row has loaded.
        Loopers.idleMainLooperUntil(() -> App.shows(history, LocalDate.now().toString()));
        // parseInt throws if the total view does not hold a plain number.
        return Integer.parseInt(text(history, R.id.idTotalLoginHistory));
    }

    private static EmployerProfileActivity openProfile() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        // Tapping the drawer's navigation header opens the profile.
        home.findViewById(R.id.idLnNavHeader).performClick();
        EmployerProfileActivity profile = App.next(home, EmployerProfileActivity.class);
        // The update button gets its listener only once the profile has loaded, so this wait
        // stands for "profile ready".
        Loopers.idleMainLooperUntil(() -> profile.findViewById(R.id.idButtonUpdate).hasOnClickListeners());
        assertEquals("Gulf Builders LLC", text(profile, R.id.idTextCompanyName));
        return profile;
    }

    private static void editProfile(EmployerProfileActivity profile, String address, String overview) {
        profile.findViewById(R.id.idButtonUpdate).performClick();
        // The latest dialog is the edit dialog that the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.idEditTextAddress)).setText(address);
        ((EditText) dialog.findViewById(R.id.idEditTextCompanyOverview)).setText(overview);
        // The OK tap sends the edit; callers wait for its result themselves.
        dialog.findViewById(R.id.idOkButton).performClick();
    }

    /** The report's total once the chart's bars add up to it, else -1. */
    private static int counted(Activity report) {
        String total = text(report, R.id.idTotalJobs);
        // The total counts only when it is all digits and equals the bar sum. For example, a total
        // of "7" with bars 3 and 4 gives 7, while bars summing to 3 give -1. This keeps waits
        // going until the text and the chart agree.
        return total.matches("\\d+") && bars(report) == Integer.parseInt(total) ? Integer.parseInt(total) : -1;
    }

    /** The sum of all bars that the chart stand-in was given. */
    private static float bars(Activity report) {
        // getData is null until the report has set chart data.
        BarData data = ((BarChart) report.findViewById(R.id.barChart)).getData();
        float sum = 0;
        // Every entry of every data set is added, so split or stacked bars still sum to the total.
        for (int k = 0; data != null && k < data.getDataSetCount(); k++) {
            for (int j = 0; j < data.getDataSetByIndex(k).getEntryCount(); j++) {
                sum += data.getDataSetByIndex(k).getEntryForIndex(j).getY();
            }
        }
        // -1 marks a missing chart, which can never equal a digit-only total.
        return data == null ? -1 : sum;
    }

    private static String text(Activity activity, int id) {
        // Throws a ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
