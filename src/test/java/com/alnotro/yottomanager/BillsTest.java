/*
 * Robolectric tests drive the bill management screen of DashboardActivity against the inherited
 * server object, checking the unsettled and settled tabs, day picking, paging, each edit action
 * and the edit screen's refusals. Each test starts in openBillManagement, which logs a manager in,
 * builds the activity and opens the screen from the drawer. openEdit then taps a bill's row to
 * reach EditBillFragment, and send presses an action button and waits to land back on the list.
 * List text is read through tabText, which first waits for an expected serial or amount, and the
 * stored result is checked through bill. pickDay is static so DashboardTest reuses it.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.fragment.BillManagementFragment;
import com.alnotro.yottomanager.fragment.EditBillFragment;
import com.google.android.material.navigation.NavigationView;
import com.alnotro.yottomanager.model.BillDataModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BillsTest extends AppTestSupport {

    @Test
    public void billManagementListsTheDaysBillsByStatePagedAndByPickedDay() {
        // Tab 0 is the unsettled list; tabText waits for MS-1001, so the other checks run on a
        // loaded list.
        ViewPager pager = openBillManagement();
        String unsettled = tabText(pager, "MS-1001");
        assertTrue(unsettled, unsettled.contains("MS-1002"));
        // MS-1003 must not show here because it appears on the settled tab below.
        assertFalse(unsettled, unsettled.contains("MS-1013") || unsettled.contains("HB-2002") || unsettled.contains("MS-1003"));

        pager.setCurrentItem(1);
        // Tab 1 is the settled list, with four more bills that must all show and no unsettled
        // MS-1001.
        String settled = tabText(pager, "MS-1003");
        for (String bill : new String[]{"MS-1004", "MS-1005", "MS-1006", "MS-1009"}) assertTrue(settled, settled.contains(bill));
        assertFalse(settled, settled.contains("MS-1001"));

        // the calendar FAB picks yesterday
        activity.findViewById(R.id.fab).performClick();
        // The calendar is found on the latest dialog, so the FAB click must come first; picking
        // yesterday reloads the tab with MS-1010 to MS-1012 and without MS-1003.
        pickDay(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView), LocalDate.now().minusDays(1));
        settled = tabText(pager, "MS-1010");
        assertTrue(settled, settled.contains("MS-1011") && settled.contains("MS-1012") && !settled.contains("MS-1003"));


        // a session the server no longer knows is shown as expired
        prefs().addOrUpdateString("auth_token", "stale-token");
        // Refresh reloads the tab with the stale token in prefs, and tabText waits until the list
        // shows the expiry message.
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        tabText(pager, "oops!session expired.please login");
    }

    @Test
    public void aThaiPhoneAsksForTheDaysBillsInTheServersCalendar() {
        // Under a Thai locale both tabs must still list the seeded bills, so the day sent in the
        // request must match the server's dates whatever the phone's locale.
        inLocale(new Locale("th", "TH"), () -> {
            ViewPager pager = openBillManagement();
            tabText(pager, "MS-1001");
            pager.setCurrentItem(1);
            tabText(pager, "MS-1003");
        });
    }

    @Test
    public void editingABillAppliesEachChangeOnTheServerAndTheListShowsIt() {
        ViewPager pager = openBillManagement();
        // bill discount: 346.5 less 46.5
        View edit = openEdit(pager, 0, "MS-1001");
        // The header shows the grand total with a leading space; 346.5 less 46.5 is the 300.0 that
        // send waits for and the server stores.
        assertEquals(" 346.5", ((TextView) activity.findViewById(R.id.headerBillAmountTextView)).getText().toString());
        edit.findViewById(R.id.billDiscountSwitch).performClick();
        type(edit, R.id.billdiscountEditText, "46.5");
        type(edit, R.id.billdiscountReasonEditText, "Birthday");
        String unsettled = send(edit, R.id.billDiscountButton, pager, "300.0");
        assertTrue(unsettled, unsettled.contains("46.5"));
        assertEquals(300.0, bill(1001).get("grand_total").getAsDouble(), 0.001);

        // item discount: 30 off the biryani line (net 270 + 5% tax)
        edit = openEdit(pager, 0, "MS-1002");
        edit.findViewById(R.id.billDiscountSwitch).performClick();
        ((ViewPager) edit.findViewById(R.id.discountBillViewpager)).setCurrentItem(1);
        // Page 1 of the discount ViewPager is the per-item page; itemRow waits until its first
        // line is bound before typing into it.
        View line = itemRow(edit, R.id.itemDiscountRecyclerView, 0);
        type(line, R.id.itemDiscountAmountEditText, "30");
        type(line, R.id.itemDiscountRemarksEditText, "Cold food");
        line.findViewById(R.id.discountedItemStatusCheckBox).performClick();
        // 300 less 30 is 270 net, plus 5% tax is 283.5, the total send waits for; the 30 lands on
        // the first item of the first order.
        send(edit, R.id.billDiscountButton, pager, "283.5");
        assertEquals(30.0, bill(1002).getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonArray("order_items").get(0).getAsJsonObject().get("discount").getAsDouble(), 0.001);

        // void with a reason: the bill leaves the unsettled list
        edit = openEdit(pager, 0, "MS-1001");
        // The void action needs its switch turned on and a reason, then leaves the list on MS-1002
        // only.
        edit.findViewById(R.id.voidBillSwitch).performClick();
        type(edit, R.id.billVoidReasonEditText, "Wrong table");
        unsettled = send(edit, R.id.billVoidButton, pager, "MS-1002");
        assertFalse(unsettled, unsettled.contains("MS-1001"));
        assertEquals("void", bill(1001).get("status").getAsString());
        // the settled tab, rebuilt on the way back, lists its bills once
        pager.setCurrentItem(1);
        // Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts
        // occurrences: a text ending in MS-1005 gives two pieces, one occurrence.
        assertEquals(1, tabText(pager, "MS-1005").split("MS-1005", -1).length - 1);

        // mark a settled bill unpaid: it moves to the unsettled list
        edit = openEdit(pager, 1, "MS-1003");
        // An unpaid bill is unsettled, so it leaves tab 1 and must turn up on tab 0.
        edit.findViewById(R.id.billUnpaidSwitch).performClick();
        type(edit, R.id.billUnPaidReasonEditText, "Card declined");
        String settled = send(edit, R.id.billUnpaidButton, pager, "MS-1004");
        assertFalse(settled, settled.contains("MS-1003"));
        assertEquals("unpaid", bill(1003).get("status").getAsString());
        // Switching back to tab 0 must list MS-1003 there.
        pager.setCurrentItem(0);
        tabText(pager, "MS-1003");

        // bill NC: nothing is charged any more
        edit = openEdit(pager, 1, "MS-1004");
        // A bill-level NC sets status to no_charge and the grand total to zero.
        edit.findViewById(R.id.billNCSwitch).performClick();
        type(edit, R.id.billncReasonEditText, "Owner's guest");
        settled = send(edit, R.id.billNCButton, pager, "MS-1005");
        assertFalse(settled, settled.contains("MS-1004"));
        assertEquals("no_charge", bill(1004).get("status").getAsString());
        assertEquals(0.0, bill(1004).get("grand_total").getAsDouble(), 0.001);

        // item NC: one line of a bill charged nothing
        edit = openEdit(pager, 0, "MS-1003");
        edit.findViewById(R.id.billNCSwitch).performClick();
        ((ViewPager) edit.findViewById(R.id.ncBillViewpager)).setCurrentItem(1);
        // The NC item page is page 1 of ncBillViewpager; only the first line is ticked with a
        // remark.
        line = itemRow(edit, R.id.itemNCrecyclerView, 0);
        type(line, R.id.ncBillItemRemarksEditText, "Spilled");
        line.findViewById(R.id.ncBillItemStatusCheckBox).performClick();
        send(edit, R.id.billNCButton, pager, "84.0");
        JsonObject item = bill(1003).getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items").get(0).getAsJsonObject();
        assertEquals("no_charge", item.get("bill_status").getAsString());
        // With one line charged nothing, MS-1003's grand total becomes 84.0 while its status stays
        // out of no_charge.
        assertEquals(84.0, bill(1003).get("grand_total").getAsDouble(), 0.001);
    }

    @Test
    public void everyTabAsksForEachPageOnceWhileTheUserKeepsScrolling() {
        // ten more bills of each tab's state today: 12 unsettled, 15 settled, 11 void, 11 NC
        for (int id : new int[]{1001, 1003, 1007, 1008}) copyBill(id, 10);
        // Expected bills per tab, indexed in tab order: the seeded bills of that state plus the
        // ten copies.
        int[] bills = {12, 15, 11, 11};
        ViewPager pager = openBillManagement();
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            // Page one fills 11 rows, fewer than any tab's total, so every tab has a second page
            // to ask for.
            waitUntil("page one", () -> rows(pager) == 11);
            RecyclerView list = currentList(pager);
            // the end of the list is reached again before page two arrives
            synchronized (server) {
                scrollToEnd(list);
                list.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idle();
                scrollToEnd(list);
            }
            // Page two completes the tab, plus the footer row: for tab 0, 12 bills give 13 rows.
            int withFooter = bills[tab] + 1;
            waitUntil("page two", () -> rows(pager) == withFooter);
            // The always-true wait gives a duplicate page request time to answer before the count
            // is checked again; a second fetch of page two would show as extra rows.
            waitUntil("any further answer", () -> true);
            assertEquals(listText(list), withFooter, rows(pager));
        }
    }

    @Test
    public void theEditScreenRefusesBadInputAndLocksVoidBills() {
        ViewPager pager = openBillManagement();
        // MS-1001 has a grand total of 346.5, the limit for the discount below.
        View edit = openEdit(pager, 0, "MS-1001");
        // a discount above the grand total (346.5)
        edit.findViewById(R.id.billDiscountSwitch).performClick();
        type(edit, R.id.billdiscountEditText, "400");
        type(edit, R.id.billdiscountReasonEditText, "Too much");
        edit.findViewById(R.id.billDiscountButton).performClick();
        // 400 exceeds 346.5, so the field error is set and nothing is sent.
        assertEquals("discounted amount is more than bill amount", error(edit, R.id.billdiscountEditText));
        // a void without a reason
        edit.findViewById(R.id.voidBillSwitch).performClick();
        edit.findViewById(R.id.billVoidButton).performClick();
        // The void button with an empty reason sets the field error instead of sending.
        assertEquals("Field cannot be empty", error(edit, R.id.billVoidReasonEditText));
        // lines ticked for a discount are not sent when the NC section's item page is sent
        edit.findViewById(R.id.billDiscountSwitch).performClick();
        ((ViewPager) edit.findViewById(R.id.discountBillViewpager)).setCurrentItem(1);
        View line = itemRow(edit, R.id.itemDiscountRecyclerView, 0);
        type(line, R.id.itemDiscountAmountEditText, "10");
        type(line, R.id.itemDiscountRemarksEditText, "Late");
        line.findViewById(R.id.discountedItemStatusCheckBox).performClick();
        edit.findViewById(R.id.billNCSwitch).performClick();
        ((ViewPager) edit.findViewById(R.id.ncBillViewpager)).setCurrentItem(1);
        // Discount lines are ticked but no NC line is, so sending the NC item page must only raise
        // the toast.
        edit.findViewById(R.id.billNCButton).performClick();
        assertEquals("please select item for nc", ShadowToast.getTextOfLatestToast());
        waitUntil("any answer", () -> true);
        // The screen stays open and bill 1001 keeps its unpaid status and zero discount, so none
        // of the refused actions reached the server.
        assertTrue(current() instanceof EditBillFragment);
        assertEquals("unpaid", bill(1001).get("status").getAsString());
        assertEquals(0.0, bill(1001).get("discount").getAsDouble(), 0.001);

        // a void bill opens with every control disabled
        Bundle args = new Bundle();
        // Gson turns the stored JSON of bill 1007 into the BillDataModel parcelable the fragment
        // is given, with the unsettled tab named as caller.
        args.putParcelable("CALLING_FRAGMMENT_DATA", new Gson().fromJson(bill(1007), BillDataModel.class));
        args.putString("CALLING_FRAGMENT", "UNSETTLEDBILL_FRAGMENT");
        EditBillFragment voided = new EditBillFragment();
        voided.setArguments(args);
        // The fragment replaces the main container and goes on the back stack under the edit
        // screen's name.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.dashboardMainContainer, voided)
                .addToBackStack("EDITBILL_FRAGMENT").commit();
        waitUntil("the void bill", () -> voided.getView() != null);
        for (int id : new int[]{R.id.billDiscountSwitch, R.id.voidBillSwitch, R.id.billNCSwitch, R.id.billDiscountButton,
                R.id.billVoidButton, R.id.billNCButton, R.id.billVoidReasonEditText}) {
            // Each switch, button and the void reason field must be disabled for a void bill.
            assertFalse(voided.getView().findViewById(id).isEnabled());
        }
    }

    private ViewPager openBillManagement() {
        // The manager's login must be set before the activity is built, since setup runs its
        // creation with the stored login.
        loggedInAs("manager@outlet.test");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        activity.onNavigationItemSelected(menu.findItem(R.id.navBillManagement));
        waitUntil("bill management", () -> current() instanceof BillManagementFragment);
        // The ViewPager holding the bill tabs, taken from the fragment's view once it is current.
        return current().getView().findViewById(R.id.billViewpager);
    }

    /** Taps the row of the bill with this serial number on tab 0 or 1 and answers the edit screen. */
    private View openEdit(ViewPager pager, int tab, String serial) {
        // tabText waits for the serial first, so the scan below finds a row before it runs out of
        // positions.
        pager.setCurrentItem(tab);
        RecyclerView list = currentList(pager);
        tabText(pager, serial);
        int position = 0;
        while (!rowText(list, position).contains(serial)) position++;
        // findViewHolderForAdapterPosition is null for unbound rows, so the row is scrolled into
        // view and waited for.
        list.scrollToPosition(position);
        // A final copy of position, since the lambda cannot capture a variable changed in the
        // loop.
        int row = position;
        waitUntil("row " + serial, () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitUntil("the edit screen", () -> current() instanceof EditBillFragment && current().getView() != null);
        return current().getView();
    }

    /** Presses an edit button and answers the list's text once it shows the expected text. */
    private String send(View edit, int button, ViewPager pager, String expected) {
        // Returns only after the app is back on BillManagementFragment and the tab shows the
        // expected text.
        edit.findViewById(button).performClick();
        waitUntil("back to the list", () -> current() instanceof BillManagementFragment);
        return tabText(pager, expected);
    }

    /** A line of the item list on the edit screen's current page. */
    private View itemRow(View edit, int listId, int position) {
        // Both the lookup of the list and of its row sit inside the wait, because the page may not
        // be inflated yet.
        waitUntil("the bill's lines", () -> {
            RecyclerView list = edit.findViewById(listId);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return ((RecyclerView) edit.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Null when the field has no error, otherwise its text for a string compare.
     */
    static String error(View parent, int id) {
        CharSequence error = ((EditText) parent.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Reads the bill from the server's bills table, so it shows what the last action stored.
     */
    private JsonObject bill(int id) {
        return server.find("bills", id);
    }

    /** The text of the tab shown now, once it contains the expected text. */
    private String tabText(ViewPager pager, String expected) {
        // The text is read again after the wait, so the returned text is the one that contained
        // the expected string.
        waitUntil(expected, () -> listText(currentList(pager)).contains(expected));
        return listText(currentList(pager));
    }

    private RecyclerView currentList(ViewPager pager) {
        // The app's ViewPagerAdapter hands back the fragment of the current page; its view is null
        // until created, and then so is the list.
        Fragment tab = ((com.alnotro.yottomanager.adapter.ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View view = tab.getView();
        return view == null ? null : view.findViewById(R.id.recyclerView);
    }

    /** Rows of the tab shown now (bills and the paging footer). */
    private int rows(ViewPager pager) {
        RecyclerView list = currentList(pager);
        // -1 while the list or its adapter is missing, so a wait for a row count keeps waiting.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Copies a seeded bill n times under new ids (same day, outlet and state). */
    private void copyBill(int id, int times) {
        // New ids are id*100+i, such as 100101 to 100110 for 1001, so they cannot clash with
        // four-digit ids, and serials run COPY-1 to COPY-10.
        JsonObject bill = server.find("bills", id);
        for (int i = 1; i <= times; i++) {
            JsonObject copy = bill.deepCopy();
            copy.addProperty("id", id * 100 + i);
            copy.addProperty("serial_no", "COPY-" + i);
            server.table("bills").add(copy);
        }
    }

    /** Taps a day of a calendar the way its day view does. */
    static void pickDay(MaterialCalendarView calendar, LocalDate day) {
        // Calls the calendar's private onDateClicked by reflection with the day's start in the
        // system zone; any reflection failure becomes an AssertionError so the test fails.
        try {
            Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            click.setAccessible(true);
            click.invoke(calendar, CalendarDay.from(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil("the picked day", () -> true);
    }
}
