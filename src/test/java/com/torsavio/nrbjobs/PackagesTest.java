/*
 * Exercises the employer packages area: the package tabs, the customized price as its dials move,
 * refusals when too little is picked, cash purchases that produce due invoices, and the invoice
 * screens with their due and paid tabs. Each test enters through openPackages, which signs in,
 * opens packages from drawer position 4 and waits for the first tab's content. Pager pages are
 * fragments that load late, so fragmentView waits for a fragment of a given class to have a view.
 * The invoice lists are measured and laid out by hand so their rows exist. payCash runs the cash
 * flow: tap the cash row, confirm, accept the success dialog, then follow to the invoices.
 */
package com.torsavio.nrbjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavio.nrbjobs.ui.employers.EmpPkgBuyOverview;
import com.torsavio.nrbjobs.ui.employers.EmpPkgCombinedFrag;
import com.torsavio.nrbjobs.ui.employers.EmpPkgCustomizedFrag;
import com.torsavio.nrbjobs.ui.employers.EmpRegPkgServicesCMActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerHomeActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceDueActivity;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoiceDueFragment;
import com.torsavio.nrbjobs.ui.employers.EmployerInvoicePaidFragment;
import com.torsavio.nrbjobs.ui.employers.EmployerPackagesActivity;
import com.torsavio.nrbjobs.utility.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    @Test
    public void packagesShowTheTabsPeriodsAndTheCustomizedPriceAsTheDialsMove() throws Exception {
        EmployerPackagesActivity packages = openPackages();
        // Both regular package names are on the first tab once openPackages returns.
        assertTrue(App.shows(packages, "Category Job Post") && App.shows(packages, "Featured Membership"));

        // a category membership period opens its screen on that period's services
        packages.findViewById(R.id.idLinearCM2).performClick();
        // The tapped period opens its own services screen on top of the packages.
        EmpRegPkgServicesCMActivity periods = App.next(packages, EmpRegPkgServicesCMActivity.class);
        Loopers.idleMainLooperUntil(() -> App.shows(periods, "20 Category Jobs"));
        // The second period card, idLinearCM2, opens that screen's pager at index 1.
        assertEquals(1, ((ViewPager) periods.findViewById(R.id.my_activities_viewpager)).getCurrentItem());
        // 19000 must show on the period screen.
        assertTrue(App.shows(periods, "19000"));

        // The pager belongs to the packages screen, which stays reachable under the period screen.
        ViewPager pager = packages.findViewById(R.id.idViewpager);
        // Index 1 is the combined tab, whose plans include the 12000 Starter.
        pager.setCurrentItem(1);
        Loopers.idleMainLooperUntil(() -> App.shows(packages, "Starter"));
        assertTrue(App.shows(packages, "12000") && App.shows(packages, "Business"));

        pager.setCurrentItem(2);
        // The customized fragment's view is fetched only after its tab is selected, once it
        // exists.
        View custom = fragmentView(packages, EmpPkgCustomizedFrag.class);
        TextView total = custom.findViewById(R.id.idGrandTotal);
        TextView discount = custom.findViewById(R.id.idDiscount);
        // 3 months' validity at 500 a month
        Loopers.idleMainLooperUntil(() -> total.getText().toString().equals("1500"));
        ((CircularSeekBar) custom.findViewById(R.id.idCtgCircularSeekBar)).setProgress(2);
        // Two category jobs add 2400 to the 1500 validity price: 1500 + 2400 = 3900.
        Loopers.idleMainLooperUntil(() -> total.getText().toString().equals("3900"));
        ((CircularSeekBar) custom.findViewById(R.id.idFeatureCircularSeekBar)).setProgress(1);
        // One featured job adds 2500: 3900 + 2500 = 6400.
        Loopers.idleMainLooperUntil(() -> total.getText().toString().equals("6400"));
        // six months take 5% off: (2400 + 2500 + 3000) * 0.95
        ((CircularSeekBar) custom.findViewById(R.id.idValidityCircularSeekBar)).setProgress(6);
        // With six months the validity price is 3000. The sum 2400 + 2500 + 3000 = 7900, and 7900
        // × 0.95 = 7505.
        Loopers.idleMainLooperUntil(() -> total.getText().toString().equals("7505"));
        // The discount label shows the percentage that was applied.
        assertEquals("5%", discount.getText().toString());
    }

    @Test
    public void packagesRefuseABuyWithoutEnoughChosen() throws Exception {
        EmployerPackagesActivity packages = openPackages();
        ViewPager pager = packages.findViewById(R.id.idViewpager);
        pager.setCurrentItem(1);
        // The combined tab's buy button is tapped with no plan picked.
        fragmentView(packages, EmpPkgCombinedFrag.class).findViewById(R.id.idLinearLayoutBtn).performClick();
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());

        // the customized package needs two of its first three services
        pager.setCurrentItem(2);
        View custom = fragmentView(packages, EmpPkgCustomizedFrag.class);
        ((CircularSeekBar) custom.findViewById(R.id.idResumeCircularSeekBar)).setProgress(100);
        custom.findViewById(R.id.idLinearBuyNow).performClick();
        // The toast text is compared exactly.
        assertEquals("Select at least 2 from first 3", ShadowToast.getTextOfLatestToast());

        ((CircularSeekBar) custom.findViewById(R.id.idFeatureCircularSeekBar)).setProgress(2);
        custom.findViewById(R.id.idLinearBuyNow).performClick();
        // The feature dial makes two of the first three services, so Buy Now moves on to the
        // overview.
        EmpPkgBuyOverview overview = App.next(packages, EmpPkgBuyOverview.class);
        // 2 featured jobs, 100 CV views and 3 months: 5000 + 1500 + 1500, VAT 15%
        Loopers.idleMainLooperUntil(() -> text(overview, R.id.idGrandTotal).equals("9200"));
        // The service price is the total before VAT: 8000 + 15% = 9200.
        assertEquals("8000", text(overview, R.id.idProductServicePrice));
    }

    @Test
    public void buyingABannerForCashLeavesANewDueInvoice() throws Exception {
        EmployerPackagesActivity packages = openPackages();
        // A banner slot is picked first, then the shared buy button below sends it to the
        // overview.
        packages.findViewById(R.id.idLinearBAHomeTop).performClick();
        packages.findViewById(R.id.idLinearLayoutBtn).performClick();
        EmpPkgBuyOverview overview = App.next(packages, EmpPkgBuyOverview.class);
        // The overview fills from the backend, so its total is awaited.
        Loopers.idleMainLooperUntil(() -> text(overview, R.id.idGrandTotal).equals("23000"));
        assertEquals("Gulf Builders LLC", text(overview, R.id.idCompanyName));
        assertEquals("Home Top", text(overview, R.id.idProductServiceTitle));

        // card and bKash rows only say that they come later
        Loopers.idleMainLooperUntil(() -> overview.findViewById(R.id.idLn8).hasOnClickListeners());
        // The card row shows a coming-soon message rather than a payment flow.
        overview.findViewById(R.id.idLinCardPayment).performClick();
        assertTrue(App.shows(overview, "This Cards payment will coming soon"));
        // Each message dialog is dismissed, so the next step's latest dialog is the new one.
        ShadowDialog.getLatestDialog().dismiss();
        overview.findViewById(R.id.idLn8).performClick();
        assertTrue(App.shows(overview, "This bKash payment will coming soon"));
        ShadowDialog.getLatestDialog().dismiss();

        // The cash purchase must end on the invoice list.
        EmployerInvoiceActivity invoices = payCash(overview);
        // The new purchase is the first row of the due tab.
        View row = row(invoices, 0, 0);
        assertEquals("Banner Advertisement (Home)", ((TextView) row.findViewById(R.id.idTitle)).getText().toString());
        assertEquals("23000", ((TextView) row.findViewById(R.id.idAmount)).getText().toString());

        // back from the invoices opens the home and closes them
        invoices.onBackPressed();
        // Back from the invoices starts the employer home and finishes the list.
        App.next(invoices, EmployerHomeActivity.class);
        assertTrue(invoices.isFinishing());
    }

    @Test
    public void invoicesListDueAndPaidAndPayNowOpensTheOverview() throws Exception {
        EmployerPackagesActivity packages = openPackages();
        // This time the Inner Right banner is bought, so its invoice can be opened.
        packages.findViewById(R.id.idLinearBAInnerRight).performClick();
        packages.findViewById(R.id.idLinearLayoutBtn).performClick();
        EmpPkgBuyOverview bought = App.next(packages, EmpPkgBuyOverview.class);
        Loopers.idleMainLooperUntil(() -> text(bought, R.id.idGrandTotal).equals("6900"));
        EmployerInvoiceActivity invoices = payCash(bought);

        // The first due row is the invoice just created.
        row(invoices, 0, 0).performClick();
        EmployerInvoiceDueActivity due = App.next(invoices, EmployerInvoiceDueActivity.class);
        Loopers.idleMainLooperUntil(() -> text(due, R.id.idTotal).equals("BDT 6900"));
        assertEquals("Inner Right:1", text(due, R.id.idService1));
        // The tax is 15% of 6000: 6000 + 900 = 6900.
        assertEquals("BDT 900", text(due, R.id.idTax));
        // An unpaid invoice offers Pay Now.
        assertEquals("Pay Now", text(due, R.id.idPayNowButton));
        due.findViewById(R.id.idPayNowButton).performClick();
        // Pay Now reopens the purchase overview with the same service and total.
        EmpPkgBuyOverview overview = App.next(due, EmpPkgBuyOverview.class);
        Loopers.idleMainLooperUntil(() -> text(overview, R.id.idGrandTotal).equals("6900"));
        assertEquals("Inner Right", text(overview, R.id.idProductServiceTitle));

        // the seed's paid invoice: 10 category jobs for six months, no pay button
        row(invoices, 1, invoiceCount(invoices, 1) - 1).performClick();
        // The last row of the paid tab is taken, so the test relies on the seeded paid invoice
        // sorting last.
        EmployerInvoiceDueActivity paid = App.next(invoices, EmployerInvoiceDueActivity.class);
        Loopers.idleMainLooperUntil(() -> text(paid, R.id.idTotal).equals("BDT 12075"));
        assertEquals("10 Category Jobs:1", text(paid, R.id.idService1));
        // A paid invoice hides the pay button entirely (GONE, not just disabled).
        assertEquals(View.GONE, paid.findViewById(R.id.idPayNowButton).getVisibility());
    }

    @Test
    public void combinedPeriodSwitchDropsTheEarlierPick() throws Exception {
        EmployerPackagesActivity packages = openPackages();
        ((ViewPager) packages.findViewById(R.id.idViewpager)).setCurrentItem(1);
        View combined = fragmentView(packages, EmpPkgCombinedFrag.class);
        // the 3-month Starter is picked, then the 6-month tab greys both cards
        combined.findViewById(R.id.idLinearLayout11).performClick();
        // Switching to the 6-month tab drops the Starter picked under 3 months.
        combined.findViewById(R.id.idLinearLayout2).performClick();
        combined.findViewById(R.id.idLinearLayoutBtn).performClick();
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        // The refusal must not start an activity.
        assertNull(shadowOf(packages).getNextStartedActivity());

        // Starter is picked again, now under the 6-month tab.
        combined.findViewById(R.id.idLinearLayout11).performClick();
        combined.findViewById(R.id.idLinearLayoutBtn).performClick();
        EmpPkgBuyOverview overview = App.next(packages, EmpPkgBuyOverview.class);
        // the 6-month Starter, 22000 with VAT 15%
        Loopers.idleMainLooperUntil(() -> text(overview, R.id.idGrandTotal).equals("25300"));
        // 22000 × 1.15 = 25300, and the title names the plan.
        assertEquals("Starter", text(overview, R.id.idProductServiceTitle));
    }

    @Test
    public void payNowOnAnInvoiceThatCouldNotLoadStaysOnIt() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        home.findViewById(R.id.idCardViewInvoice).performClick();
        EmployerInvoiceActivity invoices = App.next(home, EmployerInvoiceActivity.class);
        // The row is taken before the backend stops, because the invoice list itself needs the
        // backend to load.
        View paid = row(invoices, 1, 0);

        // the connection is gone when the invoice opens
        App.backend().stop();
        // The toast count is captured first, so the wait below ends on a new toast raised by the
        // failed load.
        int toasts = ShadowToast.shownToastCount();
        paid.performClick();
        EmployerInvoiceDueActivity invoice = App.next(invoices, EmployerInvoiceDueActivity.class);
        Loopers.idleMainLooperUntil(() -> ShadowToast.shownToastCount() > toasts);
        invoice.findViewById(R.id.idPayNowButton).performClick();
        // Pay Now on an invoice that never loaded must start nothing.
        assertNull(shadowOf(invoice).getNextStartedActivity());
    }

    /** Pays the overview's purchase in cash, tapping the shown row so labelled, and opens the invoices that the confirmation leads to. */
    private static EmployerInvoiceActivity payCash(EmpPkgBuyOverview overview) throws Exception {
        // label returns null when no shown view has the text, and the loop below then throws a
        // NullPointerException.
        View row = label(overview.getWindow().getDecorView(), "Cash on delivery");
        // The label itself is not clickable, so the search climbs to the nearest ancestor with a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The cash tap opens a confirmation dialog, whose positive button is pressed next.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs a different dialog from the confirmation, and it must hold the success
        // text.
        Loopers.idleMainLooperUntil(() -> ShadowDialog.getLatestDialog() != ask
                && App.shows(overview, "You have been purchase Successfully, By Cash on Delivery"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The invoices screen is started only after the success dialog's button, so the test waits
        // until an activity is queued.
        Loopers.idleMainLooperUntil(() -> shadowOf(overview).peekNextStartedActivity() != null);
        return App.next(overview, EmployerInvoiceActivity.class);
    }

    private static EmployerPackagesActivity openPackages() throws Exception {
        Activity home = App.signIn("gulfbuilders", "employer123");
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        EmployerPackagesActivity packages = App.next(home, EmployerPackagesActivity.class);
        // The first tab's job post row marks the packages as loaded.
        Loopers.idleMainLooperUntil(() -> App.shows(packages, "Single Job Post"));
        return packages;
    }

    private static View fragmentView(AppCompatActivity activity, Class<? extends Fragment> type) throws Exception {
        // A one-slot array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        Loopers.idleMainLooperUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists. When several match, the last one
                // listed wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The list of the due (0) or paid (1) tab, laid out. */
    private static RecyclerView list(EmployerInvoiceActivity invoices, int tab) throws Exception {
        // The invoice pager holds exactly two fragments, due and paid. The wait makes sure both
        // exist before a tab is chosen.
        Loopers.idleMainLooperUntil(() -> invoices.findViewById(R.id.container) != null
                && invoices.getSupportFragmentManager().getFragments().size() == 2);
        ((ViewPager) invoices.findViewById(R.id.container)).setCurrentItem(tab);
        // Tab 0 maps to the due fragment and any other value to the paid one.
        RecyclerView list = fragmentView(invoices, tab == 0 ? EmployerInvoiceDueFragment.class : EmployerInvoicePaidFragment.class)
                .findViewById(R.id.idRecyclerView);
        // Robolectric does not lay out views on its own. Measuring at a fixed 480 × 8000 makes the
        // RecyclerView bind rows, so view holders exist for the positions that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static int invoiceCount(EmployerInvoiceActivity invoices, int tab) throws Exception {
        // Counts the adapter's items, not the rows laid out.
        return list(invoices, tab).getAdapter().getItemCount();
    }

    private static View row(EmployerInvoiceActivity invoices, int tab, int position) throws Exception {
        // findViewHolderForAdapterPosition is null for a position not laid out, and this line then
        // throws a NullPointerException.
        return list(invoices, tab).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.idCardView);
    }

    /** The shown text view whose text is exactly the label. */
    private static TextView label(View view, String label) {
        // Only views that are shown match, so hidden copies of the label are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(label)) {
            return (TextView) view;
        }
        // The search is depth-first in child order and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = label(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
