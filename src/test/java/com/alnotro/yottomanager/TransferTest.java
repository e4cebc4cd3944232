/*
 * Drives stock transfers from a store menu: listing destination stores in three groups, ticking
 * products and quantities, pricing them, choosing a vehicle and a date, and submitting. After each
 * run it checks the server tables, the receiving list of the destination store, and the debit list
 * of outgoing transfers. Each test opens a store with the inherited openStore(email, store), then
 * openTransfers. The helpers chain as follows: storeGroup expands a group, openProductList picks a
 * store and a business type, ticking a product and pressing the FAB gives the priced
 * TransferDetailFragment, and pressing the FAB again opens the transfer dialog. Stock is read with
 * stock before acting and compared with assertStock afterwards, so each test checks the exact
 * change.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.adapter.ReceiveStockListAdapter;
import com.alnotro.yottomanager.adapter.TransferDebitAdapter;
import com.alnotro.yottomanager.adapter.TransferDetailAdapter;
import com.alnotro.yottomanager.adapter.TransferProductListAdapter;
import com.alnotro.yottomanager.fragment.ReceivingFragment;
import com.alnotro.yottomanager.fragment.TransferDebitDetailFragment;
import com.alnotro.yottomanager.fragment.TransferDebitFragment;
import com.alnotro.yottomanager.fragment.TransferDetailFragment;
import com.alnotro.yottomanager.fragment.TransferProductListFragment;
import com.alnotro.yottomanager.fragment.TransferStockBaseFragment;
import com.alnotro.yottomanager.fragment.TransferStockFragment;
import com.alnotro.yottomanager.view.CustomNormalTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransferTest extends InventoryScreens {

    @Test
    public void newTransferLowersThisStoresStockAndReachesTheOtherStoresPendingList() {
        openStore("owner@outlet.test", "Main Store");
        TransferStockFragment stores = openTransfers();

        // the three groups, as stores.json and this outlet make them; the header drawable refetches its group
        int[][] groups = {{R.id.transferProductOtherStoreButton, R.id.transferOtherStoreListRecyclerView},
                {R.id.transferProductInnerStoreButton, R.id.transferInnerStoreListRecyclerView},
                {R.id.transferProductProductionStoreButton, R.id.transferProductionStoreListRecyclerView}};
        for (int g = 0; g < 3; g++) {
            assertEquals(storesOf(g), storeGroup(stores, groups[g][0], groups[g][1]));
        }
        // Store 5 belongs to unit 2, so it joins group 0 only when the group is fetched again.
        server.table("stores").add(JsonParser.parseString("{\"id\": 5, \"name\": \"Harbour Annex\", \"unit_id\": 2, \"store_type\": \"store\","
                + " \"address\": \"6 Harbour Road\", \"contact_number\": \"555-0122\", \"pincode\": \"10002\"}"));
        // Tapping the header's right drawable refetches group 0, which must then match storesOf(0)
        // with Harbour Annex included.
        tapRightDrawable(stores.getView().findViewById(R.id.transferOtherStoreHeaderTextView));
        RecyclerView others = stores.getView().findViewById(R.id.transferOtherStoreListRecyclerView);
        waitUntil("the refetched group", () -> rowTexts(others, R.id.storeNameTextView).contains("Harbour Annex"));
        assertEquals(storesOf(0), rowTexts(others, R.id.storeNameTextView));

        // stock takes the store id first (1 for Main Store here, 2 for Main Kitchen in the
        // quick-transfer test), so this reads Main Store's stock before the transfer.
        BigDecimal before = stock(1, 1);
        TransferDetailFragment detail = confirmBasmati(others, "5");
        RecyclerView priced = detail.getView().findViewById(R.id.recyclerView);
        View line = row(priced, R.id.transferDetailProductNameTextView, "Basmati Rice");
        // The detail screen shows an estimated price of 53.75, in INR, for the 5 units of Basmati
        // Rice.
        assertEquals("53.75", text(line, R.id.estimatedPriceTextView));
        assertEquals("INR", text(line, R.id.estimatedPriceUnitTextView));
        select(line.findViewById(R.id.transferDetailProductTaxGroupSpinner), "GST 5%");

        Dialog transfer = openTransferDialog();
        // The vehicle spinner defaults to Van 1, which is the vehicle_id 1 stored on the transfer.
        assertEquals("Van 1", screenText(((Spinner) transfer.findViewById(R.id.transferVehicleListSpinner)).getSelectedView()).trim());
        MaterialCalendarView calendar = openCalendar(transfer);
        tap(days(calendar).get(CalendarDay.today()), 4, 4);
        // The text view shows the picked day in yyyy/MM/dd form, so today is formatted the same
        // way for the comparison.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, ((TextView) transfer.findViewById(R.id.transferDatePickerTextView)).getText().toString());
        transfer.findViewById(R.id.stockTransferSubmitButton).performClick();
        waitUntil("the transfer", () -> "product transfer successfully initiated".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(current() instanceof TransferProductListFragment);

        // the stock left this store; the transfer waits for Van 1 to pick it up
        assertStock(before.subtract(new BigDecimal("5")), 1, 1);
        JsonObject created = last(server.table("stock_transfers"));
        // The transfer runs from store 1 (Main Store) to store 3 (Harbour Store, as chosen in
        // confirmBasmati), with status "10" and vehicle 1.
        assertEquals(Arrays.asList(1, 3, "10", 1), Arrays.asList(created.get("from_store_id").getAsInt(),
                created.get("to_store_id").getAsInt(), created.get("status").getAsString(), created.get("vehicle_id").getAsInt()));
        JsonObject sent = created.getAsJsonArray("lines").get(0).getAsJsonObject();
        // The tax comes from the chosen GST 5%: 5% of 53.75 is 2.6875, which rounds to 2.69, and
        // 53.75 + 2.69 = 56.44.
        assertEquals(Arrays.asList("5", "53.75", "2.69", "56.44"), Arrays.asList(sent.get("quantity_transfered").getAsString(),
                sent.get("price_without_tax").getAsString(), sent.get("tax_amount").getAsString(), sent.get("price_with_tax").getAsString()));

        // once the van has picked it up, Harbour Store sees it among its pending receipts
        created.addProperty("status", "30");
        // A different user opens Harbour Store, so the receiving list is the destination's view of
        // the transfer.
        openStore("stock@outlet.test", "Harbour Store");
        current().getView().findViewById(R.id.receivingImageView).performClick();
        settle();
        RecyclerView pending = child(current(), ReceivingFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the pending list", () -> pending.getAdapter() instanceof ReceiveStockListAdapter);
        assertEquals("# " + created.get("id").getAsInt(), rowTexts(pending, R.id.stockTransactionIdTextView).get(0));
        assertEquals("Main Store", rowTexts(pending, R.id.receiveStockSourceStoreTextView).get(0));
        assertEquals("Picked", rowTexts(pending, R.id.receiveStockStatusTextView).get(0));
    }

    @Test
    public void debitTransactionsListThisStoresOutgoingTransfersWithTotals() {
        openStore("owner@outlet.test", "Main Store");
        openTransfers();
        ((ViewPager) current().getView().findViewById(R.id.transferStockViewpager)).setCurrentItem(1);
        settle();
        RecyclerView debits = child(current(), TransferDebitFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the debit list", () -> debits.getAdapter() instanceof TransferDebitAdapter);
        // One row shows a transaction id, #5, to Harbour Store with status Picked.
        assertEquals(Arrays.asList("#5"), rowTexts(debits, R.id.stockDebitTransactionIdTextView));
        assertEquals(Arrays.asList("Harbour Store", "Picked"), Arrays.asList(
                rowTexts(debits, R.id.stockDebitSourceStoreNameTextView).get(0), rowTexts(debits, R.id.transactionStatusTextView).get(0)));

        // Refresh reloads the list instead of appending it again
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        waitUntil("the reloaded list", () -> debits.getAdapter() instanceof TransferDebitAdapter);
        settle();
        // The adapter count stays at 2 after Refresh; appending the reload onto the old list would
        // raise it.
        assertEquals(2, debits.getAdapter().getItemCount());

        clickRow(debits, R.id.stockDebitTransactionIdTextView, "#5");
        settle();
        assertTrue(current() instanceof TransferDebitDetailFragment);
        // A LinkedHashMap keeps the fields in insertion order, so the first wrong field is the one
        // reported.
        Map<Integer, String> header = new LinkedHashMap<>();
        header.put(R.id.debitTransactionHeaderIdTextView, "#5");
        header.put(R.id.debitTransactionHeaderDestinationStoreNameTextView, "Harbour Store");
        header.put(R.id.debitTransactionHeaderDateTextView, "2025-06-12");
        header.put(R.id.debitTransactionHeaderTimeTextView, "11:20:00");
        // The total tax is the two line taxes, 4.50 + 3.25 = 7.75. The total price is 25.00 +
        // 65.00 + 7.75 = 97.75.
        header.put(R.id.debitTransactionHeaderTotalTaxTextView, "7.75");
        header.put(R.id.debitTransactionHeaderTotalPriceTextView, "97.75");
        header.put(R.id.debitTransactionHeaderPriceUnitTextView, "INR");
        for (Map.Entry<Integer, String> shown : header.entrySet()) {
            assertEquals(shown.getValue(), ((TextView) activity.findViewById(shown.getKey())).getText().toString().trim());
        }
        RecyclerView products = current().getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Black Tea", "Plain Flour"), rowTexts(products, R.id.debitedStockNameTextView));
        assertEquals(Arrays.asList("4.50", "3.25"), rowTexts(products, R.id.debitedStockTaxTextView));
        assertEquals(Arrays.asList("25.00", "65.00"), rowTexts(products, R.id.debitedStockPriceTextView));
    }

    @Test
    public void transferRefusesQuantitiesAboveStockAndDatesBeforeToday() {
        openStore("owner@outlet.test", "Main Store");
        TransferStockFragment stores = openTransfers();
        RecyclerView others = stores.getView().findViewById(R.id.transferOtherStoreListRecyclerView);
        storeGroup(stores, R.id.transferProductOtherStoreButton, R.id.transferOtherStoreListRecyclerView);
        BigDecimal before = stock(1, 1);
        // The counts taken here are compared at the end: no transfer may be created and no stock
        // may move.
        int transfers = server.table("stock_transfers").size();

        // 18.5 kg in stock: 19 cannot be ticked, and nothing ticked goes nowhere
        RecyclerView products = openProductList(others, "Harbour Store");
        View basmati = row(products, R.id.transferProductNameTextView, "Basmati Rice");
        ((EditText) basmati.findViewById(R.id.stockTransferAmountEditText)).setText("19");
        basmati.findViewById(R.id.transferProductSelectionCheckBox).performClick();
        assertEquals("sufficient stock not available for transfer", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) basmati.findViewById(R.id.transferProductSelectionCheckBox)).isChecked());
        // Pressing the FAB with nothing ticked is refused with a toast, and the product list stays
        // on screen.
        activity.findViewById(R.id.fab).performClick();
        settle();
        assertEquals("select product for transfer", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof TransferProductListFragment);

        // the calendar offers no day before today, and no date means no transfer
        ((EditText) basmati.findViewById(R.id.stockTransferAmountEditText)).setText("18.5");
        basmati.findViewById(R.id.transferProductSelectionCheckBox).performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();
        waitUntil("the estimate", () -> ((RecyclerView) current().getView().findViewById(R.id.recyclerView)).getAdapter() instanceof TransferDetailAdapter);
        Dialog transfer = openTransferDialog();
        TextView date = transfer.findViewById(R.id.transferDatePickerTextView);
        // The text shown before any date is picked is kept, so the test can check that a refused
        // tap leaves it unchanged.
        String hint = date.getText().toString();
        // Submitting without a date is refused with a toast.
        transfer.findViewById(R.id.stockTransferSubmitButton).performClick();
        assertEquals("Please select tentative transfer date", ShadowToast.getTextOfLatestToast());
        MaterialCalendarView calendar = openCalendar(transfer);
        assertEquals(CalendarDay.today(), calendar.getMinimumDate());
        // Only days of the shown month that fall before today are checked; each must be disabled,
        // and tapping it must not change the date text.
        for (Map.Entry<CalendarDay, View> day : days(calendar).entrySet()) {
            if (!day.getKey().isBefore(CalendarDay.today())) continue;
            assertFalse(day.getKey().toString(), day.getValue().isEnabled());
            tap(day.getValue(), 4, 4);
        }
        assertEquals(hint, date.getText().toString());
        settle();
        assertEquals(transfers, server.table("stock_transfers").size());
        assertStock(before, 1, 1);
    }

    @Test
    public void aSubcategoryNarrowsTheProductsToTransfer() {
        openStore("owner@outlet.test", "Main Store");
        TransferStockFragment stores = openTransfers();
        storeGroup(stores, R.id.transferProductOtherStoreButton, R.id.transferOtherStoreListRecyclerView);
        RecyclerView products = openProductList(stores.getView().findViewById(R.id.transferOtherStoreListRecyclerView), "Harbour Store");
        // Choosing Grocery must bring Olive Oil in and take Baguette out before the sub-category
        // is chosen.
        select(current().getView().findViewById(R.id.transfercategoryListSpinner), "Grocery");
        waitUntil("the groceries", () -> rowTexts(products, R.id.transferProductNameTextView).contains("Olive Oil")
                && !rowTexts(products, R.id.transferProductNameTextView).contains("Baguette"));
        select(current().getView().findViewById(R.id.transfersubcategorySpinner), "Spices");
        // The Spices list is expected as exactly these 8 names in alphabetical order.
        List<String> spices = Arrays.asList("Black Pepper", "Cardamom Pods", "Chilli Flakes", "Cinnamon Sticks", "Cumin Seeds", "Paprika",
                "Sea Salt", "Turmeric Powder");
        waitUntil("the spices", () -> rowTexts(products, R.id.transferProductNameTextView).equals(spices));
    }

    @Test
    public void quickTransferToAKitchenStoreArrivesThereAtOnce() {
        openStore("owner@outlet.test", "Main Store");
        TransferStockFragment stores = openTransfers();
        // Main Kitchen is in the production group, that is, this outlet's kitchen stores.
        storeGroup(stores, R.id.transferProductProductionStoreButton, R.id.transferProductionStoreListRecyclerView);
        BigDecimal here = stock(1, 1), there = stock(2, 1);
        RecyclerView products = openProductList(stores.getView().findViewById(R.id.transferProductionStoreListRecyclerView), "Main Kitchen");
        View basmati = row(products, R.id.transferProductNameTextView, "Basmati Rice");
        ((EditText) basmati.findViewById(R.id.stockTransferAmountEditText)).setText("2.5");
        basmati.findViewById(R.id.transferProductSelectionCheckBox).performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();
        RecyclerView priced = current().getView().findViewById(R.id.recyclerView);
        waitUntil("the estimated prices", () -> priced.getAdapter() instanceof TransferDetailAdapter);

        // the FAB offers a normal or a quick transfer; the quick one is received by the kitchen at once
        activity.findViewById(R.id.fab).performClick();
        settle();
        View quick = activity.findViewById(R.id.subFab2);
        assertTrue(quick.isShown() && activity.findViewById(R.id.subFab1).isShown());
        quick.performClick();
        waitUntil("the transfer", () -> "product transfer successfully initiated".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(current() instanceof TransferProductListFragment);
        // A quick transfer moves the 2.5 out of Main Store and into Main Kitchen at once.
        assertStock(here.subtract(new BigDecimal("2.5")), 1, 1);
        assertStock(there.add(new BigDecimal("2.5")), 2, 1);
        JsonObject created = last(server.table("stock_transfers"));
        // The record goes to store 2 with status "100", and its line's quantity_received is
        // already 2.5.
        assertEquals(Arrays.asList(2, "100", "2.5"), Arrays.asList(created.get("to_store_id").getAsInt(), created.get("status").getAsString(),
                created.getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity_received").getAsString()));
    }

    // --- driving the transfer screens

    private TransferStockFragment openTransfers() {
        current().getView().findViewById(R.id.transferImageView).performClick();
        settle();
        // The store groups live in a TransferStockFragment nested inside the base screen that the
        // menu opens.
        return child((TransferStockBaseFragment) current(), TransferStockFragment.class);
    }

    /** Expands a group and answers the store names it lists. */
    private List<String> storeGroup(TransferStockFragment stores, int buttonId, int listId) {
        stores.getView().findViewById(buttonId).performClick();
        RecyclerView list = stores.getView().findViewById(listId);
        // The wait needs an adapter whose class name starts with Transfer, so a list with no
        // adapter, or with some other adapter, is not read.
        waitUntil("the stores", () -> list.getAdapter() != null && list.getAdapter().getClass().getSimpleName().startsWith("Transfer"));
        settle();
        return rowTexts(list, R.id.storeNameTextView);
    }

    /** The stores of group 0 (other outlets), 1 (this outlet) or 2 (this outlet's production/kitchen stores), as the server holds them. */
    private List<String> storesOf(int group) {
        List<String> names = new ArrayList<>();
        for (JsonElement row : server.table("stores")) {
            JsonObject store = row.getAsJsonObject();
            // own means the store is in this outlet's unit 1. Group 0 takes stores of other units
            // that are not kitchens. Groups 1 and 2 take this unit's stores except store 1, which
            // is Main Store itself: non-kitchens for group 1 and kitchens for group 2.
            boolean own = store.get("unit_id").getAsInt() == 1;
            boolean kitchen = store.get("store_type").getAsString().equals("kitchen_store");
            if (group == 0 ? !own && !kitchen : own && store.get("id").getAsInt() != 1 && kitchen == (group == 2)) {
                names.add(store.get("name").getAsString());
            }
        }
        // The names keep the table's order, unsorted, so the screen must list them in that same
        // order.
        return names;
    }

    /** Taps the store, picks the Food business type and answers the product list's rows. */
    private RecyclerView openProductList(RecyclerView stores, String store) {
        clickRow(stores, R.id.storeNameTextView, store);
        settle();
        // Tapping a store opens an AlertDialog that asks for a business type; Food is chosen and
        // confirmed with the positive button.
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        select(types.findViewById(R.id.businesstypeListSpinner), "Food");
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        RecyclerView products = current().getView().findViewById(R.id.recyclerView);
        // More than one item is required before the rows are returned.
        waitUntil("the products", () -> products.getAdapter() instanceof TransferProductListAdapter && products.getAdapter().getItemCount() > 1);
        return products;
    }

    /** Ticks the quantity of Basmati Rice for Harbour Store and confirms: answers the priced transfer screen. */
    private TransferDetailFragment confirmBasmati(RecyclerView others, String quantity) {
        RecyclerView products = openProductList(others, "Harbour Store");
        View basmati = row(products, R.id.transferProductNameTextView, "Basmati Rice");
        ((EditText) basmati.findViewById(R.id.stockTransferAmountEditText)).setText(quantity);
        basmati.findViewById(R.id.transferProductSelectionCheckBox).performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();
        TransferDetailFragment detail = (TransferDetailFragment) current();
        RecyclerView priced = detail.getView().findViewById(R.id.recyclerView);
        waitUntil("the estimated prices", () -> priced.getAdapter() instanceof TransferDetailAdapter);
        return detail;
    }

    private Dialog openTransferDialog() {
        activity.findViewById(R.id.fab).performClick();
        settle();
        // On the priced screen the FAB opens the transfer dialog, which is taken as the latest
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private MaterialCalendarView openCalendar(Dialog transfer) {
        // The date text's right drawable opens a second dialog holding the calendar, which is then
        // the latest dialog.
        tapRightDrawable((CustomNormalTextView) transfer.findViewById(R.id.transferDatePickerTextView));
        return ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
    }

    /** The day cells of the month the calendar shows. */
    private static Map<CalendarDay, View> days(MaterialCalendarView calendar) {
        // A LinkedHashMap keeps the cells in view-tree order.
        Map<CalendarDay, View> out = new LinkedHashMap<>();
        collectDays(calendar, calendar.getCurrentDate(), out);
        return out;
    }

    private static void collectDays(View view, CalendarDay month, Map<CalendarDay, View> out) {
        // Day cells are recognised by the class simple name DayView and read through their getDate
        // method by reflection; hidden cells are skipped.
        if (view.getClass().getSimpleName().equals("DayView") && view.getVisibility() == View.VISIBLE) {
            try {
                java.lang.reflect.Method date = view.getClass().getMethod("getDate");
                date.setAccessible(true);
                CalendarDay day = (CalendarDay) date.invoke(view);
                // Only days of the shown month and year are kept, so cells of neighbouring months
                // are left out.
                if (day.getMonth() == month.getMonth() && day.getYear() == month.getYear()) out.put(day, view);
            } catch (ReflectiveOperationException e) {
                // A reflection failure fails the test instead of silently returning fewer days.
                throw new AssertionError(e);
            }
        } else if (view instanceof ViewGroup) {
            // Any other view group is searched depth-first through its children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), month, out);
        }
    }
}
