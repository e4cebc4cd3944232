/*
 * Robolectric tests check the dashboard's figures, charts and best-seller lists against sums of
 * the server's bills, plus the owner's outlet choice and the limits of the from/to date picker.
 * openDashboard logs a manager in and waits for the chart child and a filled card header;
 * openPicker taps the toolbar title and waits for both calendar pages of the dialog. container and
 * chart find the current child inside DashboardHomeBaseFragment, and entries with values turn a
 * chart's first data set into a float list for comparison. Days are picked with BillsTest.pickDay
 * and compared as text in APP_DATE format.
 */
package com.alnotro.yottomanager;

import static com.alnotro.yottomanager.BillsTest.pickDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.fragment.DashboardHomeBaseFragment;
import com.alnotro.yottomanager.fragment.DashboardHomeChartDataFragment;
import com.alnotro.yottomanager.fragment.DashboardHomeListDataFragment;
import com.alnotro.yottomanager.fragment.DatePickerDialogFragment;
import com.alnotro.yottomanager.fragment.OrderSourcePieChartFragment;
import com.alnotro.yottomanager.fragment.SaleTypePieChartFragment;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestSupport {

    /**
     * The picker's from and to text views show dates in this pattern, for example 2024/03/09 style
     * year, month, day.
     */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    @Test
    public void theOwnerPicksAnOutletAndSeesItsSales() {
        loggedInAs("owner@outlet.test");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView outlets = activity.findViewById(R.id.allUnitHolderRecyclerView);
        // Waiting on the Main Street name means the whole outlet list has loaded before its order
        // is checked.
        waitUntil("the outlets", () -> listText(outlets).contains("Main Street Outlet"));
        // sorted by name
        assertTrue(listText(outlets), listText(outlets).startsWith("Harbour Outlet"));

        // Tapping the first row, the harbour outlet, stores its id 2 and name in prefs and opens
        // its dashboard.
        outlets.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the outlet's dashboard", () -> chart() != null);
        assertEquals(2, prefs().getInt("unit_id"));
        assertEquals("Harbour Outlet", prefs().getString("unit_name"));
        // today at the harbour: card 252, cash 168 (the unpaid bill is not settled)
        assertEquals(" 252.00", header(R.id.dashboardHeaderCardSaleTextView));
        assertEquals(" 168.00", header(R.id.dashboardHeaderCashSaleTextView));
        // The first point of the profit line is the outlet's day total of 798.
        assertEquals(798f, entries(chart().getView().findViewById(R.id.reportProfitLineChart)).get(0).getVal(), 0.01f);
    }

    @Test
    public void theSalesDashboardSumsTheOutletsBillsIntoFiguresChartsAndBestSellers() {
        // Figures below are the sums for the manager's outlet today.
        DashboardHomeChartDataFragment chart = openDashboard();
        // header: card, cash, other = loyalty card 504 + third party 378 + coupon 189
        assertEquals(" 336.00", header(R.id.dashboardHeaderCardSaleTextView));
        assertEquals(" 295.00", header(R.id.dashboardHeaderCashSaleTextView));
        // 504 plus 378 plus 189 gives the 1071.0 shown as other sales.
        assertEquals(" 1071.0", header(R.id.dashboardHeaderOtherSaleTextView));
        View view = chart.getView();
        // The settlement total is card 336 plus cash 295 plus other 1071, so 1702.0.
        assertEquals(" 1702.0", ((TextView) view.findViewById(R.id.outletTotalSettlementTextView)).getText().toString());
        // today's sales of every bill but the void one, and its 8 orders
        assertEquals(2363.5f, entries(view.findViewById(R.id.reportProfitLineChart)).get(0).getVal(), 0.01f);
        // The bar chart's first value counts today's 8 orders, and the line chart's first x label
        // is today's ISO date.
        assertEquals(8f, entries(view.findViewById(R.id.reportBarChart)).get(0).getVal(), 0.01f);
        assertEquals(LocalDate.now().toString(), ((Chart<?>) view.findViewById(R.id.reportProfitLineChart)).getData().getXVals().get(0));

        Fragment saleType = child(chart, SaleTypePieChartFragment.class);
        // Card, cash, loyalty card, then 567, which is third party 378 plus coupon 189.
        assertEquals("[336.0, 295.0, 504.0, 567.0]", values(entries(saleType.getView().findViewById(R.id.reportSaleTypeDataPieChart))));
        String saleTypes = listText(saleType.getView().findViewById(R.id.saleLevelRecyclerView));
        assertTrue(saleTypes, saleTypes.contains("loyalty card sale"));
        Fragment source = child(chart, OrderSourcePieChartFragment.class);
        // Five orders come from one source and one each from three others, 8 in all.
        assertEquals("[5.0, 1.0, 1.0, 1.0]", values(entries(source.getView().findViewById(R.id.reportSaleSourcePieChart))));
        String sources = listText(source.getView().findViewById(R.id.sourceLevelRecyclerView));
        assertTrue(sources, sources.contains("home_delivery"));

        // the list view: best sellers by quantity and by value
        activity.findViewById(R.id.listViewButton).performClick();
        waitUntil("the best sellers", () -> container() instanceof DashboardHomeListDataFragment && container().getView() != null);
        View list = container().getView();
        String byQuantity = rowText(list.findViewById(R.id.sellByQuantityRecyclerView), 0);
        String byPrice = rowText(list.findViewById(R.id.sellByPriceRecyclerView), 0);
        // The best seller by quantity sold 5, and its row text ends with that count.
        assertTrue(byQuantity, byQuantity.startsWith("Gulab Jamun") && byQuantity.endsWith("\n5\n"));
        assertTrue(byPrice, byPrice.startsWith("Paneer Tikka") && byPrice.contains("720.00"));

        // Refresh sums the bills again: an unpaid bill settled by card since
        server.find("bills", 1001).addProperty("status", "paid");
        server.find("bills", 1001).addProperty("settlement_type", "card");
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        // Card sales grow from 336 by bill 1001's 346.5 to 682.50, and the list child stays shown.
        waitUntil("the new card sale", () -> header(R.id.dashboardHeaderCardSaleTextView).equals(" 682.50"));
        assertTrue(container() instanceof DashboardHomeListDataFragment);
    }

    @Test
    public void aGermanPhoneReadsTheServersAmountsAlike() {
        // German number formatting uses a decimal comma, yet the same amounts must come out.
        inLocale(Locale.GERMANY, () -> {
            DashboardHomeChartDataFragment chart = openDashboard();
            assertEquals(" 1071.0", header(R.id.dashboardHeaderOtherSaleTextView));
            assertEquals(2363.5f, entries(chart.getView().findViewById(R.id.reportProfitLineChart)).get(0).getVal(), 0.01f);
            Fragment saleType = child(chart, SaleTypePieChartFragment.class);
            assertEquals("[336.0, 295.0, 504.0, 567.0]", values(entries(saleType.getView().findViewById(R.id.reportSaleTypeDataPieChart))));
        });
    }

    @Test
    public void thePickedRangeReloadsTheDashboard() {
        openDashboard();
        DatePickerDialogFragment picker = openPicker();
        // Page 0 is the FROM calendar; its text view shows the picked day in APP_DATE form.
        pickDay(calendar(picker, 0), LocalDate.now().minusDays(1));
        assertEquals(LocalDate.now().minusDays(1).format(APP_DATE), text(picker, R.id.fromDateTextView));
        picker.getView().findViewById(R.id.datePickerDoneButton).performClick();
        // yesterday's and today's sales, one point each
        waitUntil("two days", () -> chart() != null && entries(chart().getView().findViewById(R.id.reportProfitLineChart)).size() == 2);
        // Yesterday's point comes before today's, and card sales over both days reach 777, 441
        // more than today's 336.
        assertEquals("[1239.0, 2363.5]", values(entries(chart().getView().findViewById(R.id.reportProfitLineChart))));
        assertEquals(" 777.00", header(R.id.dashboardHeaderCardSaleTextView));
    }

    @Test
    public void thePickerAllowsNoFutureDayAtMostAMonthAndFromNotAfterTo() {
        openDashboard();
        DatePickerDialogFragment picker = openPicker();
        CalendarDay today = CalendarDay.today();
        // CalendarDay.today() as the maximum of both pages bars any future day.
        assertEquals(today, calendar(picker, 0).getMaximumDate());
        assertEquals(today, calendar(picker, 1).getMaximumDate());

        // a start 40 days back pulls the end to one month after it
        LocalDate start = LocalDate.now().minusDays(40);
        pickDay(calendar(picker, 0), start);
        // 40 days back to one month later exceeds nothing allowed, so the end moves to the start
        // plus one month.
        assertEquals(start.plusMonths(1).format(APP_DATE), text(picker, R.id.endDateTextView));
        // an end 20 days back with a start 45 days back is a range within a month: both stay
        pickDay(calendar(picker, 1), LocalDate.now().minusDays(20));
        pickDay(calendar(picker, 0), LocalDate.now().minusDays(45));
        // 45 to 20 days back spans 25 days, within a month, so the end stays.
        assertEquals(LocalDate.now().minusDays(20).format(APP_DATE), text(picker, R.id.endDateTextView));

        // from after to is refused and nothing is fetched
        pickDay(calendar(picker, 0), LocalDate.now().minusDays(10));
        picker.getView().findViewById(R.id.datePickerDoneButton).performClick();
        assertEquals("please set valid report date range", ShadowToast.getTextOfLatestToast());
        // The picker stays open and the chart keeps its single day, so no new fetch ran.
        assertTrue(picker.isAdded());
        assertEquals(1, entries(chart().getView().findViewById(R.id.reportProfitLineChart)).size());
    }

    private DashboardHomeChartDataFragment openDashboard() {
        loggedInAs("manager@outlet.test");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The card header must also be non-empty, since the chart child can show before the
        // figures arrive.
        waitUntil("the dashboard", () -> chart() != null && !header(R.id.dashboardHeaderCardSaleTextView).isEmpty());
        return chart();
    }

    private DatePickerDialogFragment openPicker() {
        activity.findViewById(R.id.toolbarTitleTextView).performClick();
        // Also waits for page 1, so both calendar pages exist before the test picks days.
        waitUntil("the date picker", () -> picker() != null && picker().getView() != null && calendar(picker(), 1) != null);
        return picker();
    }

    private DatePickerDialogFragment picker() {
        return (DatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FROM_TO_DATE_DIALOG_FRAGMENT");
    }

    /** The calendar of the FROM (0) or TO (1) page. */
    private static MaterialCalendarView calendar(DatePickerDialogFragment picker, int page) {
        // Child fragments are indexed by page; null until that page and its view exist.
        Fragment pageFragment = picker.getChildFragmentManager().getFragments().size() > page
                ? picker.getChildFragmentManager().getFragments().get(page) : null;
        return pageFragment == null || pageFragment.getView() == null ? null : pageFragment.getView().findViewById(R.id.fromToDatePicker);
    }

    private static String text(DatePickerDialogFragment picker, int id) {
        return ((TextView) picker.getView().findViewById(id)).getText().toString();
    }

    /** The dashboard's chart or list child. */
    private Fragment container() {
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.dashboardMainContainer);
        // Null unless the main container holds DashboardHomeBaseFragment, whose own container
        // holds the chart or list child.
        return dashboard instanceof DashboardHomeBaseFragment
                ? dashboard.getChildFragmentManager().findFragmentById(R.id.dashboardHomeContainer) : null;
    }

    /** The chart child once its view is up, else null. */
    private DashboardHomeChartDataFragment chart() {
        Fragment fragment = container();
        return fragment instanceof DashboardHomeChartDataFragment && fragment.getView() != null
                ? (DashboardHomeChartDataFragment) fragment : null;
    }

    private static java.util.List<? extends Entry> entries(Chart<?> chart) {
        ChartData<?> data = chart.getData();
        // An empty list when the chart has no data yet, else the y values of its first data set.
        return data == null ? java.util.Collections.<Entry>emptyList() : data.getDataSetByIndex(0).getYVals();
    }

    private static String values(java.util.List<? extends Entry> entries) {
        java.util.List<Float> out = new java.util.ArrayList<>();
        for (Entry entry : entries) out.add(entry.getVal());
        // List.toString gives forms such as [336.0, 295.0] that the tests compare as strings.
        return out.toString();
    }
}
