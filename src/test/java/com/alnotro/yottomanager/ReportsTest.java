/*
 * Checks the three report tabs (bills, items and sold SKU lines) and their paging and date range
 * picker against server data padded with fifty copied bills. openReport signs in, opens the
 * reports screen and returns the list of one tab's fragment. rows turns that list into a count the
 * waits can poll, and picker and calendar find the range picker the FAB opens. Row counts include
 * the paging footer, so page one of the bill report shows 51 rows for 50 bills. Totals are read
 * from the report header through header and compared as formatted strings.
 */
package com.alnotro.yottomanager;

import static com.alnotro.yottomanager.BillsTest.pickDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.fragment.DatePickerDialogFragment;
import com.alnotro.yottomanager.fragment.ReportFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.jsibbold.zoomage.ZoomageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

// a phone tall enough to show some rows below the report header, which does not scroll away
@Config(qualifiers = "w360dp-h900dp")
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTestSupport {

    /** 50 more settled bills 12 days back, each selling one special dish (2 x 120, cash): 64 bills, 56 products, 70 lines. */
    @Before
    public void fiftySpecials() {
        // Bill 1015 is the template; each deep copy gets its own id, serial number SP-1 to SP-50,
        // and a distinct product, so the item report counts fifty extra products.
        JsonObject bill = server.find("bills", 1015);
        // The fifty copies bring the table to 64 bills, so the bill report needs a second page.
        for (int i = 1; i <= 50; i++) {
            JsonObject copy = bill.deepCopy();
            copy.addProperty("id", 5000 + i);
            copy.addProperty("serial_no", "SP-" + i);
            // Only the first order item of the first order is renamed, so each copy still sells
            // that line's quantity and price.
            JsonObject line = copy.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items").get(0).getAsJsonObject();
            line.addProperty("menu_product_id", 100 + i);
            line.addProperty("product_name", "Special " + i);
            server.table("bills").add(copy);
        }
    }

    @Test
    public void theBillReportTotalsAndPagesTheRangesBillsAndTheFabPicksTheRange() {
        RecyclerView list = openReport(0);
        // Waiting on the grand total until it reads INR 17021.5 confirms the totals for the full
        // default range have arrived before the other header values are read.
        waitUntil("the totals", () -> header(R.id.reportBillGrandTotalTextView).equals(" INR 17021.5"));
        assertEquals(" INR 16310.0", header(R.id.reportBillAmountTextView));
        assertEquals(" INR 811.5", header(R.id.reportBillTaxTextView));
        assertEquals(" INR 16318.0", header(R.id.totalSettledAmountTextView));
        assertEquals(" INR 1344.0", header(R.id.reportCardSaleTextView));
        assertEquals(" INR 13525.0", header(R.id.reportCashSaleTextView));
        String otherSale = listText(activity.findViewById(R.id.otherSaleRecyclerView));
        // All three non-card, non-cash payment kinds must appear in the separate other-sale list.
        assertTrue(otherSale, otherSale.contains("FoodRunner") && otherSale.contains("QuickEats") && otherSale.contains("FestCoupon"));
        // 50 bills, newest first, then page two
        waitUntil("page one", () -> rows(list) == 51);
        assertTrue(rowText(list, 0), rowText(list, 0).contains("MS-1009") && rowText(list, 0).contains("15:10:00"));
        scrollToEnd(list);
        // Scrolling to the end loads the other 14 bills: 64 bills plus the footer gives 65.
        waitUntil("page two", () -> rows(list) == 65);

        // the FAB's picker: the last three days only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.findViewById(R.id.fab).performClick();
        DatePickerDialogFragment picker = picker();
        // Picks the day three days back on the first calendar page of the picker.
        pickDay(calendar(picker, 0), LocalDate.now().minusDays(3));
        picker.getView().findViewById(R.id.datePickerDoneButton).performClick();
        // The narrower range leaves 14 rows, with a grand total of INR 4169.5, and bill MS-1015
        // falls outside it.
        waitUntil("the range's bills", () -> rows(list) == 14);
        assertEquals(" INR 4169.5", header(R.id.reportBillGrandTotalTextView));
        assertFalse(listText(list).contains("MS-1015"));
    }

    @Test
    public void theItemReportSumsTheItemsSoldPerProduct() {
        // Tab 1 is the item report: 56 products plus the footer give 51 on page one and 57 once
        // page two is in.
        RecyclerView list = openReport(1);
        waitUntil("page one", () -> rows(list) == 51);
        String first = rowText(list, 0);
        // Paneer Tikka heads the list with 6.0 sold, and 6.0 at 240 each makes the 1440.0 shown.
        assertTrue(first, first.contains("Paneer Tikka") && first.contains("6.0") && first.contains("1440.0"));
        // The item report shares the bill report's header totals, so the same grand and settled
        // amounts are expected.
        waitUntil("the totals", () -> header(R.id.reportBillGrandTotalTextView).equals(" INR 17021.5"));
        assertEquals(" INR 16318.0", header(R.id.totalSettledAmountTextView));
        scrollToEnd(list);
        waitUntil("page two", () -> rows(list) == 57);
        assertTrue(listText(list).contains("Filter Coffee"));
    }

    @Test
    public void theSkuReportPagesTheSoldLinesAndShowsASkuImage() {
        // Tab 2 is the SKU report, which first shows only today's lines, before the range is
        // widened to the day twelve days back when the specials were sold.
        RecyclerView list = openReport(2);
        // today's lines first; the FAB's picker widens the range to the specials' day
        waitUntil("today's lines", () -> rows(list) == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.findViewById(R.id.fab).performClick();
        DatePickerDialogFragment picker = picker();
        pickDay(calendar(picker, 0), LocalDate.now().minusDays(12));
        picker.getView().findViewById(R.id.datePickerDoneButton).performClick();
        waitUntil("page one", () -> rows(list) == 26);
        String first = rowText(list, 0);
        assertTrue(first, first.contains("Gulab Jamun") && first.contains("MS-1009"));
        waitUntil("the totals", () -> header(R.id.reportBillGrandTotalTextView).equals(" INR 17021.5"));
        scrollToEnd(list);
        // Page two brings the list from 26 to 51 rows.
        waitUntil("page two", () -> rows(list) == 51);

        // After paging, row 0 may have been recycled off screen, so the list scrolls back and
        // waits for its view holder before tapping its image.
        list.scrollToPosition(0);
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.networkImageView).performClick();
        // Tapping a row's network image opens a dialog whose SKU image view is a ZoomageView.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.skuImageView) instanceof ZoomageView);
    }

    @Test
    public void pagingAsksForEachPageOnceAndKeepsTheRowsAfterRefresh() {
        RecyclerView list = openReport(0);
        waitUntil("page one", () -> rows(list) == 51);
        // the user keeps scrolling at the end while page two is on its way
        synchronized (server) {
            scrollToEnd(list);
            list.scrollToPosition(40);
            shadowOf(Looper.getMainLooper()).idle();
            scrollToEnd(list);
        }
        waitUntil("page two", () -> rows(list) == 65);
        // A condition that is always true gives any further answers a chance to arrive before the
        // count is checked again.
        waitUntil("any further answer", () -> true);
        assertEquals(65, rows(list));
        // Splitting on "MS-1001\n" with limit -1 yields 2 parts only when the bill appears exactly
        // once, so page two was not appended twice.
        assertEquals(2, listText(list).split("MS-1001\n", -1).length);

        // after Refresh, page two is appended to the list instead of leaving the spinner
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        // Refresh reloads page one, and the following scroll must still append page two, bringing
        // the list back to 65 rows.
        waitUntil("page one again", () -> rows(list) == 51);
        scrollToEnd(list);
        waitUntil("page two again", () -> rows(list) == 65);
    }

    private RecyclerView openReport(int tab) {
        loggedInAs("manager@outlet.test");
        // A fresh DashboardActivity replaces the inherited activity, so each call starts from a
        // new screen stack.
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        // The handler is called directly with the Report menu item instead of tapping the
        // navigation drawer.
        activity.onNavigationItemSelected(menu.findItem(R.id.navReport));
        waitUntil("the reports", () -> current() instanceof ReportFragment);
        ViewPager pager = current().getView().findViewById(R.id.reportViewpager);
        pager.setCurrentItem(tab);
        // The adapter's getItem for the tab is taken as the page fragment, and its view is awaited
        // before the list is looked up.
        Fragment report = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil("the report", () -> report.getView() != null);
        return report.getView().findViewById(R.id.recyclerView);
    }

    /** Rows of the report list (lines and the paging footer), -1 while the progress row stands in. */
    private static int rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Returns -1 both before any adapter is attached and while RecyclerProgressBarAdapter
        // stands in, so waits on exact counts cannot be met by a spinner.
        return adapter == null || adapter.getClass().getSimpleName().equals("RecyclerProgressBarAdapter") ? -1 : adapter.getItemCount();
    }

    /** The picker the report's FAB opened (in the reports' tab manager). */
    private DatePickerDialogFragment picker() {
        // The picker is found by tag in the current fragment's child manager, and the wait also
        // needs its first calendar page to have a view before pickDay can use it.
        waitUntil("the date picker", () -> {
            Fragment picker = current().getChildFragmentManager().findFragmentByTag("FROM_TO_DATE_DIALOG_FRAGMENT");
            return picker != null && calendar((DatePickerDialogFragment) picker, 0) != null;
        });
        return (DatePickerDialogFragment) current().getChildFragmentManager().findFragmentByTag("FROM_TO_DATE_DIALOG_FRAGMENT");
    }

    private static MaterialCalendarView calendar(DatePickerDialogFragment picker, int page) {
        // Returns null instead of throwing while the picker's view or the requested page is not
        // yet built, so it can be polled inside waitUntil.
        if (picker.getView() == null || picker.getChildFragmentManager().getFragments().size() <= page) return null;
        Fragment pageFragment = picker.getChildFragmentManager().getFragments().get(page);
        return pageFragment.getView() == null ? null : pageFragment.getView().findViewById(R.id.fromToDatePicker);
    }
}
