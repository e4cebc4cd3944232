/*
 * Checks the requisition flow between stores: creating one from ticked stock, sending it,
 * answering it as the receiving store, issuing a transfer for it, and the day summary of what
 * stores asked for. The tests act as two users: Main Store's owner creates and sends, and Harbour
 * Store's stock account receives. openRequisitions opens the requisition screen from a store's
 * home screen, and tab switches its pager and returns the page fragment. list then waits until the
 * page's adapter of the expected type holds the server's answer. The other helpers fill in the
 * create dialog, pick calendar days, open the answer dialog and read spinner choices. Server
 * tables are read directly to check what was stored.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.adapter.RequisitionAdapter;
import com.alnotro.yottomanager.adapter.RequisitionProductListAdapter;
import com.alnotro.yottomanager.adapter.RequisitionReceiveAdapter;
import com.alnotro.yottomanager.adapter.RequisitionSummaryAdapter;
import com.alnotro.yottomanager.adapter.RequisitionSummaryDetailAdapter;
import com.alnotro.yottomanager.adapter.TransferDetailAdapter;
import com.alnotro.yottomanager.fragment.RequisitionBaseFragment;
import com.alnotro.yottomanager.fragment.RequisitionCreateFragment;
import com.alnotro.yottomanager.fragment.RequisitionDetailFragment;
import com.alnotro.yottomanager.fragment.RequisitionManageFragment;
import com.alnotro.yottomanager.fragment.RequisitionReceiveDetailFragment;
import com.alnotro.yottomanager.fragment.RequisitionReceiveFragment;
import com.alnotro.yottomanager.fragment.RequisitionSummaryFragment;
import com.alnotro.yottomanager.fragment.TransferDetailFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequisitionTest extends InventoryScreens {

    /**
     * Page indices of the requisition pager; page 0 holds the create page, which opens with the
     * business type dialog that pickBusinessType answers.
     */
    private static final int MANAGE = 1, RECEIVED = 2, SUMMARY = 3;

    @Test
    public void createdRequisitionIsSentToTheOtherStoreAndCountedInItsSummary() {
        openStore("owner@outlet.test", "Main Store");
        RequisitionBaseFragment base = openRequisitions();
        RecyclerView products = pickBusinessType("Beverage");
        List<String> names = rowTexts(products, R.id.requisitionstockProductNameTextView);
        // Choosing the Beverage type lists only beverage stock, so Green Tea is offered and
        // Basmati Rice is not.
        assertTrue(names.toString(), names.contains("Green Tea") && !names.contains("Basmati Rice"));
        // Green Tea 6 and Orange Juice 4 are ticked and become the requisition's two items.
        require(products, "Green Tea", "6");
        require(products, "Orange Juice", "4");
        Dialog create = openCreateDialog();
        ((EditText) create.findViewById(R.id.requsitionNameEditText)).setText("Counter drinks");
        select(create.findViewById(R.id.requisitionStoreListSpinner), "Harbour Store");
        // From and to are both today, which passes the validity check tested further down.
        pickDate(create, R.id.requisitionFromDateTextView, CalendarDay.today());
        pickDate(create, R.id.requisitionToDateTextView, CalendarDay.today());
        ((AlertDialog) create).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the new requisition", () -> "Requisition created successfully".equals(ShadowToast.getTextOfLatestToast()));

        // stored as New with the ticked amounts; the quantities clear and nothing stays ticked for the next one
        JsonObject created = last(server.table("store_requisitions"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Worked example of what is stored: store 1 asks store 3, the status is New, today's date
        // is written at midnight at +05:30, and the items hold product 21 with 6 and product 29
        // with 4. The key requisition_ammount is compared as it stands.
        assertEquals(Arrays.asList(1, 3, "New", today + "T00:00:00+05:30", "[{\"product_id\":21,\"requisition_ammount\":6},"
                        + "{\"product_id\":29,\"requisition_ammount\":4}]"),
                Arrays.asList(created.get("store_id").getAsInt(), created.get("to_store").getAsInt(), created.get("status").getAsString(),
                        created.get("valid_from").getAsString(), created.get("items").toString()));
        View tea = row(products, R.id.requisitionstockProductNameTextView, "Green Tea");
        // After creation the quantity field is cleared and the box unticked, so the next
        // requisition starts from nothing.
        assertEquals("", ((EditText) tea.findViewById(R.id.requiredStockQuantityEditText)).getText().toString());
        assertFalse(((CheckBox) tea.findViewById(R.id.requisitionstockconfirmCheckBox)).isChecked());
        activity.findViewById(R.id.subFab1).performClick();
        // With nothing ticked, the create button shows this toast instead of opening the dialog.
        assertEquals("please select product and required data for sending requisition ", ShadowToast.getTextOfLatestToast());

        // the manage tab lists it first; its detail screen sends it
        RecyclerView own = list(tab(base, MANAGE, RequisitionManageFragment.class), RequisitionAdapter.class);
        // The new requisition, number 8, heads the manage list above the older ones.
        assertEquals(Arrays.asList("# 8", "# 7", "# 2", "# 1"), rowTexts(own, R.id.requisitionIdTextView));
        row(own, R.id.requisitionIdTextView, "# 8").findViewById(R.id.viewRequisitionButton).performClick();
        settle();
        assertTrue(current() instanceof RequisitionDetailFragment);
        // The detail screen shows the validity with slashes, as from and to joined by " - ".
        String validity = today.replace('-', '/') + " - " + today.replace('-', '/');
        assertEquals(validity, ((TextView) activity.findViewById(R.id.reqValidityTextView)).getText().toString());
        assertEquals(Arrays.asList("Green Tea", "Orange Juice"),
                rowTexts(current().getView().findViewById(R.id.recyclerView), R.id.requisitionProductNameTextView));
        activity.findViewById(R.id.fab).performClick();
        waitUntil("the send", () -> "requisition send successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Harbour Store now finds it among the requisitions it received, and in today's summary
        openStore("stock@outlet.test", "Harbour Store");
        base = openRequisitions();
        RecyclerView received = list(tab(base, RECEIVED, RequisitionReceiveFragment.class), RequisitionReceiveAdapter.class);
        View sent = row(received, R.id.receiveRequisitionIdTextView, "# 7");
        assertEquals(Arrays.asList("Counter drinks", "New", "Main Store"), Arrays.asList(text(sent, R.id.receiveRequisitionNameTextView),
                text(sent, R.id.receiveRequisitionStatusTextView), text(sent, R.id.receiveRequisitionSourceStoreTextView)));
        RecyclerView summary = list(tab(base, SUMMARY, RequisitionSummaryFragment.class), RequisitionSummaryAdapter.class);
        assertEquals(Arrays.asList("Green Tea", "Orange Juice"), rowTexts(summary, R.id.summaryReqProductNameTextView));
        // The summary for today holds exactly the two amounts just sent, 6 and 4.
        assertEquals(Arrays.asList("6", "4"), rowTexts(summary, R.id.summaryReqProductAmountTextView));
    }

    @Test
    public void approvedRequisitionIsAnsweredWithATransferOfTheRequestedAmounts() {
        openStore("stock@outlet.test", "Harbour Store");
        RequisitionBaseFragment base = openRequisitions();
        RequisitionReceiveFragment log = tab(base, RECEIVED, RequisitionReceiveFragment.class);
        RecyclerView received = list(log, RequisitionReceiveAdapter.class);
        // The received log shows four entries newest first, one of them already Rejected.
        assertEquals(Arrays.asList("# 6", "# 5", "# 4", "# 3"), rowTexts(received, R.id.receiveRequisitionIdTextView));
        assertEquals(Arrays.asList("New", "Rejected", "New", "New"), rowTexts(received, R.id.receiveRequisitionStatusTextView));
        // Refresh reloads the log instead of appending it again
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        received = list(log, RequisitionReceiveAdapter.class);
        // After Refresh the adapter holds 5 items, not more, so the log was reloaded rather than
        // appended a second time.
        assertEquals(5, received.getAdapter().getItemCount());

        // a New one whose amounts the stock covers: approve it
        Dialog answer = openAnswerDialog(received, "# 3");
        Spinner choice = answer.findViewById(R.id.dialogRequisitionStatusSpinner);
        assertEquals(Arrays.asList("Approve Requisition", "Reject Requisition"), options(choice));
        select(choice, "Approve Requisition");
        answer.findViewById(R.id.dialogRequisitionConfirmationButton).performClick();
        waitUntil("the answer", () -> "Requisition approved".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        received = list(log, RequisitionReceiveAdapter.class);
        // The list is fetched again after the answer, and the row now reads Approved.
        assertEquals("Approved", text(row(received, R.id.receiveRequisitionIdTextView, "# 3"), R.id.receiveRequisitionStatusTextView));

        // now its button opens a transfer of the requested amounts back to Main Store
        BigDecimal tea = stock(3, 21), cola = stock(3, 27);
        row(received, R.id.receiveRequisitionIdTextView, "# 3").findViewById(R.id.viewReceiveRequisitionButton).performClick();
        settle();
        activity.findViewById(R.id.fab).performClick();
        settle();
        assertTrue(current() instanceof TransferDetailFragment);
        RecyclerView priced = current().getView().findViewById(R.id.recyclerView);
        waitUntil("the estimated prices", () -> priced.getAdapter() instanceof TransferDetailAdapter);
        // The transfer screen pre-fills the requested products, Green Tea and Cola Can, with
        // estimated prices.
        assertEquals(Arrays.asList("Green Tea", "Cola Can"), rowTexts(priced, R.id.transferDetailProductNameTextView));
        activity.findViewById(R.id.fab).performClick();
        settle();
        Dialog transfer = ShadowDialog.getLatestDialog();
        // The transfer date is chosen through the text field's right-hand drawable, which opens a
        // calendar dialog where today is tapped.
        tapRightDrawable(transfer.findViewById(R.id.transferDatePickerTextView));
        tapDay(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView), CalendarDay.today());
        transfer.findViewById(R.id.stockTransferSubmitButton).performClick();
        waitUntil("the transfer", () -> "product transfer successfully initiated".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(current() instanceof RequisitionBaseFragment);
        // Worked example: if store 3 held 30 tea and 12 cola, it now holds 20 and 6, so the
        // transfer took 10 and 6.
        assertStock(tea.subtract(BigDecimal.TEN), 3, 21);
        assertStock(cola.subtract(new BigDecimal("6")), 3, 27);
        JsonObject issued = last(server.table("stock_transfers"));
        // The new transfer goes from store 3 to store 1 and points back at requisition log 3.
        assertEquals(Arrays.asList(3, 1, 3), Arrays.asList(issued.get("from_store_id").getAsInt(),
                issued.get("to_store_id").getAsInt(), issued.get("store_requisition_log_id").getAsInt()));
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        received = list(log, RequisitionReceiveAdapter.class);
        // After Refresh, the answered requisition's status has moved from Approved to Stock
        // Issued.
        assertEquals("Stock Issued", text(row(received, R.id.receiveRequisitionIdTextView, "# 3"), R.id.receiveRequisitionStatusTextView));
    }

    @Test
    public void aSubcategoryNarrowsTheProductsToRequest() {
        openStore("owner@outlet.test", "Main Store");
        openRequisitions();
        RecyclerView products = pickBusinessType("Beverage");
        View create = child(current(), RequisitionCreateFragment.class).getView();
        select(create.findViewById(R.id.requisitioncategoryListSpinner), "Beverages");
        // Choosing the Beverages category narrows the list to 14 products, and the subcategory
        // narrows it to SOFT_DRINKS in that order.
        waitUntil("the beverages", () -> rowTexts(products, R.id.requisitionstockProductNameTextView).size() == 14);
        select(create.findViewById(R.id.requisitionsubcategorySpinner), "Soft Drinks");
        waitUntil("the soft drinks", () -> rowTexts(products, R.id.requisitionstockProductNameTextView).equals(SOFT_DRINKS));
    }

    /**
     * Checks that a received requisition's detail screen, rebuilt only from its arguments after a
     * trip through a Parcel, shows the same text as the original.
     */
    @Test
    public void aReceivedRequisitionKeepsItsItemsWhenItsScreenIsRestoredFromAParcel() {
        openStore("stock@outlet.test", "Harbour Store");
        RecyclerView received = list(tab(openRequisitions(), RECEIVED, RequisitionReceiveFragment.class), RequisitionReceiveAdapter.class);
        row(received, R.id.receiveRequisitionIdTextView, "# 3").findViewById(R.id.viewReceiveRequisitionButton).performClick();
        settle();
        String shown = screenText(current().getView());
        // the system keeps a screen's arguments as a parcel when it ends the app in the background
        Parcel parcel = Parcel.obtain();
        // Writing the arguments Bundle and rewinding to position 0 before reading copies it the
        // way the system would.
        current().getArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RequisitionReceiveDetailFragment restored = new RequisitionReceiveDetailFragment();
        // The test's class loader is passed so the Bundle can rebuild the classes it holds when it
        // is read.
        restored.setArguments(parcel.readBundle(getClass().getClassLoader()));
        parcel.recycle();
        // commitNow puts the restored fragment in place at once, so its view exists for the
        // comparison below.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.dashboardMainContainer, restored).commitNow();
        settle();
        assertEquals(shown, screenText(restored.getView()));
    }

    @Test
    public void summaryOfADayAddsUpWhatEachStoreAskedFor() {
        openStore("stock@outlet.test", "Harbour Store");
        RequisitionSummaryFragment summary = tab(openRequisitions(), SUMMARY, RequisitionSummaryFragment.class);
        RecyclerView products = list(summary, RequisitionSummaryAdapter.class);
        // Before a day is picked, the summary shows only the empty-list row.
        assertEquals(Arrays.asList("requisitions are not Available"), rowTexts(products, R.id.emptyListTextView));

        // the calendar button picks the day; the rejected requisition of that day is not counted
        activity.findViewById(R.id.fab).performClick();
        settle();
        // Picks the day built from 2025, 5, 12; the store rows below show it as 2025/06/12.
        tapDay(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView), CalendarDay.from(2025, 5, 12));
        waitUntil("the day's summary", () -> products.getAdapter() instanceof RequisitionSummaryAdapter && products.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("Apple Juice", "Cola Can", "Green Tea", "Orange Juice"), rowTexts(products, R.id.summaryReqProductNameTextView));
        // Amounts are summed per product over that day's requisitions, leaving out the rejected
        // one: Green Tea's 14 is Main Store's 10 plus Main Kitchen's 4.
        assertEquals(Arrays.asList("5", "6", "14", "4"), rowTexts(products, R.id.summaryReqProductAmountTextView));
        // The third column shows Harbour Store's current stock of each product next to the
        // requested amount.
        assertEquals(Arrays.asList("3", "12", "30", "26"), rowTexts(products, R.id.summaryReqProductCurrentStockTextView));

        // expanding a product shows which stores asked for it
        View tea = row(products, R.id.summaryReqProductNameTextView, "Green Tea");
        // The detail button expands the row's own nested list, which then has to be visible.
        tea.findViewById(R.id.summaryReqDetailButton).performClick();
        RecyclerView stores = tea.findViewById(R.id.summaryReqDetailRecyclerView);
        waitUntil("the stores", () -> stores.getAdapter() instanceof RequisitionSummaryDetailAdapter);
        assertTrue(stores.isShown());
        assertEquals(Arrays.asList("Main Store", "Main Kitchen"), rowTexts(stores, R.id.summaryReqDetailSourceStoreNameTextView));
        assertEquals(Arrays.asList("10", "4"), rowTexts(stores, R.id.summaryReqDetailProductAmountTextView));
        assertEquals(Arrays.asList("2025/06/12", "2025/06/12"), rowTexts(stores, R.id.summaryReqDetailDateTextView));
    }

    @Test
    public void requisitionCanOnlyBeApprovedWhileTheStockCoversEveryAmount() {
        openStore("stock@outlet.test", "Harbour Store");
        RequisitionReceiveFragment log = tab(openRequisitions(), RECEIVED, RequisitionReceiveFragment.class);

        // 5 Apple Juice asked, 3 in stock: only rejecting is offered
        Dialog answer = openAnswerDialog(list(log, RequisitionReceiveAdapter.class), "# 4");
        assertTrue(answer.findViewById(R.id.dialogRequisitionErrorTextView).isShown());
        assertEquals(Arrays.asList("Reject Requisition"), options(answer.findViewById(R.id.dialogRequisitionStatusSpinner)));
        answer.findViewById(R.id.dialogRequisitionConfirmationButton).performClick();
        waitUntil("the answer", () -> "Requisition rejected".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Log "# 4" belongs to requisition 2, whose stored status becomes Rejected.
        assertEquals("Rejected", server.find("store_requisitions", 2).get("status").getAsString());

        // covered when the screen opened, but the stock fell short before approving: the server refuses
        answer = openAnswerDialog(list(log, RequisitionReceiveAdapter.class), "# 3");
        // When the dialog opens, requisition "# 3" is covered, so no error shows.
        assertFalse(answer.findViewById(R.id.dialogRequisitionErrorTextView).isShown());
        // Store 3's Green Tea is then cut to 2 on the server alone, so only the server's own check
        // can refuse the approval.
        for (JsonElement row : server.table("stocks")) {
            JsonObject stock = row.getAsJsonObject();
            if (stock.get("store_id").getAsInt() == 3 && stock.get("product_id").getAsInt() == 21) stock.addProperty("current_stock", 2);
        }
        select(answer.findViewById(R.id.dialogRequisitionStatusSpinner), "Approve Requisition");
        answer.findViewById(R.id.dialogRequisitionConfirmationButton).performClick();
        waitUntil("the refusal", () -> "oops!error occured".equals(ShadowToast.getTextOfLatestToast()));
        // Requisition 1, behind log "# 3", stays New after the refusal.
        assertEquals("New", server.find("store_requisitions", 1).get("status").getAsString());
    }

    /**
     * Checks that the from date cannot be before today, that to must not be before from, and that
     * sending a requisition whose validity has ended is refused with no log created.
     */
    @Test
    public void validityStartsTodayOrLaterEndsNoEarlierAndAnExpiredOneIsNotSent() {
        openStore("owner@outlet.test", "Main Store");
        RequisitionBaseFragment base = openRequisitions();
        require(pickBusinessType("Beverage"), "Green Tea", "6");
        Dialog create = openCreateDialog();
        ((EditText) create.findViewById(R.id.requsitionNameEditText)).setText("Backwards");
        select(create.findViewById(R.id.requisitionStoreListSpinner), "Harbour Store");
        create.findViewById(R.id.requisitionFromDateTextView).performClick();
        settle();
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // The from date's calendar has today as its minimum date, so earlier days cannot be
        // picked.
        assertEquals(CalendarDay.today(), calendar.getMinimumDate());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // From tomorrow to today runs backwards, which the create button rejects with a toast.
        tapDay(calendar, CalendarDay.from(tomorrow));
        pickDate(create, R.id.requisitionToDateTextView, CalendarDay.today());
        ((AlertDialog) create).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("please provide correct requisition validity", ShadowToast.getTextOfLatestToast());
        settle();
        // The table still holds its 7 requisitions, so nothing was stored, and the negative button
        // then closes the dialog.
        assertEquals(7, server.table("store_requisitions").size());
        ((AlertDialog) create).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // "Summer stock" was valid until 2025/06/30: sending it now fails and Harbour Store never gets it
        RecyclerView own = list(tab(base, MANAGE, RequisitionManageFragment.class), RequisitionAdapter.class);
        row(own, R.id.requisitionIdTextView, "# 7").findViewById(R.id.sendRequisitionButton).performClick();
        waitUntil("the refusal", () -> "oops!error occured".equals(ShadowToast.getTextOfLatestToast()));
        // No log row points at requisition 7, so the store that was asked never received it.
        for (JsonElement sent : server.table("store_requisition_logs")) {
            assertTrue(sent.getAsJsonObject().get("store_requisition_id").getAsInt() != 7);
        }
    }

    // --- driving the requisition screens

    private RequisitionBaseFragment openRequisitions() {
        // Taps the requisition tile on the current store's home screen; the screen that opens is
        // returned as the base.
        current().getView().findViewById(R.id.requisitionImageView).performClick();
        settle();
        return (RequisitionBaseFragment) current();
    }

    /**
     * Switches the base's pager to the page and returns its child fragment of the given type.
     */
    private static <T extends Fragment> T tab(RequisitionBaseFragment base, int page, Class<T> type) {
        ((ViewPager) base.getView().findViewById(R.id.requisitionViewpager)).setCurrentItem(page);
        settle();
        return child(base, type);
    }

    /** The page's list, once the adapter of the given type shows the server's answer. */
    private static RecyclerView list(Fragment page, Class<?> adapter) {
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        // Polls until the list's adapter is of the given type, which the create, manage, received
        // and summary pages each only attach once data has arrived.
        waitUntil("the list", () -> adapter.isInstance(rows.getAdapter()));
        settle();
        return rows;
    }

    /** Answers the business type dialog the create page opens with: the store's stock of that type. */
    private RecyclerView pickBusinessType(String type) {
        // The dialog to answer is taken as the latest one, which is the business type dialog the
        // create page opens with.
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        select(types.findViewById(R.id.businesstypeListSpinner), type);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        RecyclerView products = child(current(), RequisitionCreateFragment.class).getView().findViewById(R.id.recyclerView);
        // More than one item is required, so a list holding a single row, such as an empty-list
        // row, is not taken as loaded.
        waitUntil("the products", () -> products.getAdapter() instanceof RequisitionProductListAdapter && products.getAdapter().getItemCount() > 1);
        return products;
    }

    /** Types the required quantity of a product and ticks it. */
    private static void require(RecyclerView products, String name, String quantity) {
        View product = row(products, R.id.requisitionstockProductNameTextView, name);
        ((EditText) product.findViewById(R.id.requiredStockQuantityEditText)).setText(quantity);
        product.findViewById(R.id.requisitionstockconfirmCheckBox).performClick();
    }

    private Dialog openCreateDialog() {
        // The main FAB has to be opened first so that its first sub-button, the create one, can be
        // tapped.
        activity.findViewById(R.id.fab).performClick();
        settle();
        activity.findViewById(R.id.subFab1).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Dialog dialog, int fieldId, CalendarDay day) {
        // Tapping the date field opens a calendar dialog, and the day is then tapped in that
        // newest dialog.
        dialog.findViewById(fieldId).performClick();
        settle();
        tapDay(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView), day);
    }

    /** Opens a received requisition and its answer dialog. */
    private Dialog openAnswerDialog(RecyclerView received, String id) {
        // The row's button opens the received requisition's detail screen, and the FAB there opens
        // the approve or reject dialog.
        row(received, R.id.receiveRequisitionIdTextView, id).findViewById(R.id.viewReceiveRequisitionButton).performClick();
        settle();
        activity.findViewById(R.id.fab).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> options(Spinner spinner) {
        List<String> out = new ArrayList<>();
        // Each choice's view is built with no view to reuse and its text read, so the list matches
        // what the spinner shows rather than raw adapter items.
        for (int i = 0; i < spinner.getCount(); i++) out.add(screenText(spinner.getAdapter().getView(i, null, spinner)).trim());
        return out;
    }
}
