/*
 * Drives the stock receiving screens under Robolectric and checks both what they show and what
 * ends up in the tables of the inherited server object. Each test opens Main Store's pending
 * receipts through openPending. It then either opens one transfer through openDetail and ticks
 * product rows with tick, or switches the pager to the received tab. Stock is read before acting
 * and compared afterwards, so the asserted amounts are differences rather than fixed totals. The
 * transfer's rows are read back with line to check the quantity received per product.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.adapter.ReceiveStockListAdapter;
import com.alnotro.yottomanager.fragment.ReceiveBaseFragment;
import com.alnotro.yottomanager.fragment.ReceiveStockDetailFragment;
import com.alnotro.yottomanager.fragment.ReceivedStockDetailFragment;
import com.alnotro.yottomanager.fragment.ReceivedStockFragment;
import com.alnotro.yottomanager.fragment.ReceivingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceivingTest extends InventoryScreens {

    @Test
    public void transferFromAnotherStoreIsReceivedAndTheStockRisesByWhatWasTicked() {
        RecyclerView pending = openPending();
        // Refresh swaps the adapter, so the wait below only ends once a ReceiveStockListAdapter is
        // attached again.
        shadowOf(activity).clickMenuItem(R.id.action_Refresh);
        waitUntil("the refreshed list", () -> pending.getAdapter() instanceof ReceiveStockListAdapter);
        settle();
        // Pending transfers are listed newest first: transfer 2 from Main Kitchen above transfer 1
        // from Harbour Store.
        assertEquals(Arrays.asList("# 2", "# 1"), rowTexts(pending, R.id.stockTransactionIdTextView));
        assertEquals(Arrays.asList("Picked", "Shipped"), rowTexts(pending, R.id.receiveStockStatusTextView));
        assertEquals(Arrays.asList("Main Kitchen", "Harbour Store"), rowTexts(pending, R.id.receiveStockSourceStoreTextView));
        // Both levels are captured before receiving, so the later checks show that Green Tea rose
        // by 10 and rice stayed as it was.
        BigDecimal tea = stock(1, 21), rice = stock(1, 1);

        // 10 of the 12 Green Tea arrived; the rice is not ticked
        RecyclerView products = openDetail(pending, "# 1");
        // Only Green Tea is ticked, with 10 of its 12, so the summary counts one edited item and
        // one not received.
        tick(products, "Green Tea", "10");
        activity.findViewById(R.id.fab).performClick();
        settle();
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("EDITED ITEMS ( 1 )", ((TextView) summary.findViewById(R.id.editedItemHeaderTextView)).getText().toString());
        assertEquals("NOT RECEIVED ITEMS ( 1 )", ((TextView) summary.findViewById(R.id.ignoreItemHeaderTextView)).getText().toString());
        // Confirming the summary sends the receipt, and the toast is the only signal the wait has
        // that the server answered.
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the receipt", () -> "Stock received successfully".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        // the list reloads without it, and the stock rose by what was ticked
        assertTrue(current() instanceof ReceiveBaseFragment);
        // After the receipt the screen returns to the receiving base, so the list is looked up
        // again in its ReceivingFragment child rather than reusing the old view.
        RecyclerView reloaded = child(current(), ReceivingFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the reloaded list", () -> reloaded.getAdapter() instanceof ReceiveStockListAdapter);
        assertEquals(Arrays.asList("# 2"), rowTexts(reloaded, R.id.stockTransactionIdTextView));
        // Worked example: if tea was 30 before, it must now read 40; rice, which was not ticked,
        // must be unchanged.
        assertStock(tea.add(BigDecimal.TEN), 1, 21);
        assertStock(rice, 1, 1);
        JsonObject received = server.find("stock_transfers", 1);
        assertEquals("100", received.get("status").getAsString());
        // The unticked rice line is stored with "0" received rather than being left out, and the
        // transfer's status moves from "20" to "100".
        assertEquals(Arrays.asList("10", "0"), Arrays.asList(line(received, 0, "quantity_received"), line(received, 1, "quantity_received")));
    }

    /**
     * Turns transfer 2 into a receipt made today, then checks that only today's receipts appear on
     * the received tab and that its detail screen shows its header and products.
     */
    @Test
    public void receivedStockListsTodaysReceiptsAndTheirProducts() {
        // Main Kitchen's transfer arrived this morning (transfer 4 arrived on an earlier day)
        JsonObject kitchen = server.find("stock_transfers", 2);
        kitchen.addProperty("status", "100");
        // Sets the receipt to 09:00 today at a +05:30 offset; the xxx pattern writes that offset
        // as "+05:30" to match the server's timestamps.
        kitchen.addProperty("received_at", OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).withHour(9)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        openPending();
        ((ViewPager) current().getView().findViewById(R.id.transferStockViewpager)).setCurrentItem(1);
        settle();
        RecyclerView received = child(current(), ReceivedStockFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the received list", () -> received.getAdapter() instanceof ReceiveStockListAdapter);
        // Only transfer 2 appears, which shows that transfer 4, received on an earlier day, is
        // filtered out.
        assertEquals(Arrays.asList("# 2"), rowTexts(received, R.id.stockTransactionIdTextView));
        assertEquals(Arrays.asList("Received"), rowTexts(received, R.id.receiveStockStatusTextView));

        clickRow(received, R.id.stockTransactionIdTextView, "# 2");
        settle();
        assertTrue(current() instanceof ReceivedStockDetailFragment);
        assertEquals("#2", ((TextView) activity.findViewById(R.id.receiveStockTransactionIdTextView)).getText().toString().trim());
        assertEquals("Main Kitchen", ((TextView) activity.findViewById(R.id.sourceStoreNameTextView)).getText().toString().trim());
        String product = screenText(((RecyclerView) current().getView().findViewById(R.id.recyclerView)).getChildAt(0));
        // Spaces are stripped and the row is split per line, so "Jasmine Rice" is matched as
        // "JasmineRice" alongside the quantity 3 and the unit Kg.
        assertTrue(product, Arrays.asList(product.replace(" ", "").split("\n")).containsAll(Arrays.asList("JasmineRice", "3", "Kg")));
    }

    /**
     * Checks the FAB's guard when nothing is ticked, and the tick-time checks on the quantity
     * (over the amount sent, or not a number), without the transfer on the server changing.
     */
    @Test
    public void receiveRefusesMoreThanWasSentAndNothingTicked() {
        RecyclerView products = openDetail(openPending(), "# 1");
        activity.findViewById(R.id.fab).performClick();
        // With no row ticked, the FAB only shows this toast and opens no summary dialog.
        assertEquals("please select product for sending receive confirmation", ShadowToast.getTextOfLatestToast());

        // 12 Green Tea were sent: 13 cannot be ticked
        View tea = tick(products, "Green Tea", "13");
        // The quantity check runs when the box is clicked: 13 is over the 12 sent, so the toast
        // appears and the box stays unchecked.
        assertEquals("Received quantity is exceeds transferred quantity.", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) tea.findViewById(R.id.confirmReceiveCheckBox)).isChecked());
        // a lone decimal point is no quantity
        tea = tick(products, "Green Tea", ".");
        assertEquals("Please provide Received quantity.", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) tea.findViewById(R.id.confirmReceiveCheckBox)).isChecked());
        // The latest dialog is recorded here so the next check can prove the FAB opened no new
        // summary.
        Dialog before = ShadowDialog.getLatestDialog();
        settle();
        activity.findViewById(R.id.fab).performClick();
        assertEquals("please select product for sending receive confirmation", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // The transfer still has status "20", so the refused attempts sent nothing to the server.
        assertEquals("20", server.find("stock_transfers", 1).get("status").getAsString());
    }

    // --- driving the receiving screens

    /** Main Store's pending receipts (tab 0), loaded. */
    private RecyclerView openPending() {
        // Opens the store as the owner account, then taps the receiving tile on the store's
        // screen.
        openStore("owner@outlet.test", "Main Store");
        current().getView().findViewById(R.id.receivingImageView).performClick();
        settle();
        RecyclerView pending = child(current(), ReceivingFragment.class).getView().findViewById(R.id.recyclerView);
        // The list is only returned once its ReceiveStockListAdapter is attached, so callers can
        // read rows straight away.
        waitUntil("the pending list", () -> pending.getAdapter() instanceof ReceiveStockListAdapter);
        return pending;
    }

    private RecyclerView openDetail(RecyclerView list, String transaction) {
        clickRow(list, R.id.stockTransactionIdTextView, transaction);
        settle();
        // Fails fast if the row tap did not lead to the pending transfer's detail screen.
        assertTrue(current() instanceof ReceiveStockDetailFragment);
        return current().getView().findViewById(R.id.recyclerView);
    }

    /** Types the received quantity of a product and ticks it. */
    private static View tick(RecyclerView products, String name, String quantity) {
        View row = row(products, R.id.receiveStockNameTextView, name);
        ((EditText) row.findViewById(R.id.receiveStockQuantityEditText)).setText(quantity);
        row.findViewById(R.id.confirmReceiveCheckBox).performClick();
        // The row is returned so callers can check whether the box ended up ticked.
        return row;
    }

    private static String line(JsonObject transfer, int index, String key) {
        // Reads one field of one entry in the transfer's "lines" array as a string; index 0 is the
        // first product line.
        return transfer.getAsJsonArray("lines").get(index).getAsJsonObject().get(key).getAsString();
    }
}
