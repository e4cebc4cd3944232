/*
 * Robolectric tests of the stock audit screens, driven as an inventory manager at the first store
 * in the store list. Each test logs in and reaches the audit tabs through openAudits. It then
 * types, ticks and picks dialog choices, and checks both the texts on screen and the rows the
 * replacement server stored. The initiate tab counts products. The manage tab lists audits and
 * opens one for approval or rejection through the FAB's dialog. Server answers and the FAB binding
 * arrive through the main looper, so actions are followed by settle or waitUntil.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.AuditInitiationAdapter;
import com.alnotro.yottomanager.adapter.ManageAuditAdapter;
import com.alnotro.yottomanager.adapter.StockAdapter;
import com.alnotro.yottomanager.fragment.AllStockFragment;
import com.alnotro.yottomanager.fragment.InventoryFragment;
import com.alnotro.yottomanager.fragment.StockAuditBaseFragment;
import com.alnotro.yottomanager.fragment.StockAuditInitiateFragment;
import com.alnotro.yottomanager.fragment.StockAuditInitiationDetailFragment;
import com.alnotro.yottomanager.fragment.StockAuditManageDetailFragment;
import com.alnotro.yottomanager.fragment.StockAuditManageFragment;
import com.alnotro.yottomanager.fragment.StockFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuditTest extends AppTestSupport {

    /**
     * Set by openAudits; the tab helpers find their child fragments through it, so every test must
     * call openAudits first.
     */
    private StockAuditBaseFragment audits;

    @Test
    public void initiatingStoresTheCountedQuantitiesAsAPendingAudit() {
        openAudits();
        count("hot chocolate", "25", "two tins dented");
        count("cola can", "15", "crate not booked in");
        // The first FAB press only opens a summary screen; the second press below sends the audit.
        fab().performClick();
        settle();
        assertTrue(current() instanceof StockAuditInitiationDetailFragment);
        String detail = screenText(current().getView());
        // The summary lists the products by name, Cola Can before Hot Chocolate, not in the order
        // they were counted.
        assertTrue(detail, detail.contains("Cola Can\nCounted Stock: \n15\n \nPc\nRemarks: \ncrate not booked in\n"
                + "Hot Chocolate\nCounted Stock: \n25\n \nPc\nRemarks: \ntwo tins dented"));

        fab().performClick();
        waitUntil("the audit", () -> current() instanceof StockAuditBaseFragment);
        assertEquals("stock audit initiated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject audit = last(server.table("stock_audits"));
        // The table held four audits before, so the new one gets id 5; status 1 is what the manage
        // tab shows as Pending.
        assertEquals(5, audit.get("id").getAsInt());
        assertEquals(1, audit.get("status").getAsInt());
        assertEquals(3, audit.get("store_id").getAsInt());
        assertEquals("3", audit.get("audit_done_by").getAsString());
        assertTrue(audit.get("created_at").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\+05:30"));
        // Each entry is product id, stock at audit time, counted stock and remarks: Cola Can is
        // product 27 with 12 in stock and 15 counted, Hot Chocolate product 25 with 28 and 25.
        assertEquals(Arrays.asList("27 12 15 crate not booked in", "25 28 25 two tins dented"), lines(audit));

        // the manage tab lists it first
        assertEquals(Arrays.asList("# 5", "# 3", "# 2", "# 1"), manageRows(R.id.auditIdTextView));
        assertEquals(Arrays.asList("Pending", "Pending", "Rejected", "Approved"), manageRows(R.id.auditStatusTextView));
    }

    @Test
    public void approvingSetsTheStockTheStockListShows() {
        openAudits();
        openManagedAudit("# 3");
        // Hot Chocolate, counted 26 against 28, has delta 2 (current minus counted). Apple Juice,
        // counted 5 against 3, has delta -2, so only its row adds a Shortage line and an empty
        // Unit Price field.
        assertEquals("Hot Chocolate\nAt audit\nCurrent: \n28 Pc\nCounted: \n26 Pc\nDelta: \n2 Pc\n"
                + "At review\nCurrent: \n28 Pc\nCounted: \n26 Pc\nDelta: \n2 Pc\nCause:\n two tins expired\n", screenText(detailRow("Hot Chocolate")));
        assertEquals("Apple Juice\nAt audit\nCurrent: \n3 Pc\nCounted: \n5 Pc\nDelta: \n-2 Pc\n"
                + "At review\nCurrent: \n3 Pc\nCounted: \n5 Pc\nDelta: \n-2 Pc\nCause:\n delivery not booked in\n"
                + "Shortage:\n 2 Pc\nUnit price:\n INR\n[Unit Price]\n", screenText(detailRow("Apple Juice")));
        // a price of a thousand or more survives the row being bound again
        unitPrice("Apple Juice", "1234.5");
        // notifyDataSetChanged makes the adapter bind every row again before the review reads the
        // typed price.
        list(current()).getAdapter().notifyDataSetChanged();
        settle();
        review("Approve this stock audit");
        waitUntil("the approval", () -> current() instanceof StockAuditBaseFragment);
        assertEquals("stock audit request approved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.find("stock_audits", 3).get("status").getAsInt());
        assertEquals(1234.5, last(server.find("stock_audits", 3).getAsJsonArray("details")).get("unit_price").getAsDouble(), 0);

        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        current().getView().findViewById(R.id.stockImageView).performClick();
        settle();
        RecyclerView stock = child((StockFragment) current(), AllStockFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the stock list", () -> stock.getAdapter() instanceof StockAdapter);
        List<String> names = rowTexts(stock, R.id.stockProductNameTextView);
        List<String> quantities = rowTexts(stock, R.id.stockQuantityTextView);
        // Approval makes each counted figure the new stock: 26 for Hot Chocolate and 5 for Apple
        // Juice.
        assertEquals("26", quantities.get(names.indexOf("Hot Chocolate")));
        assertEquals("5", quantities.get(names.indexOf("Apple Juice")));
    }

    @Test
    public void initiateNeedsATickedRowWithQuantityAndReason() {
        openAudits();
        // With nothing ticked, the FAB leaves the screen in place and only shows a toast.
        fab().performClick();
        settle();
        assertEquals("product was not choose for audit initiation", ShadowToast.getTextOfLatestToast());

        search("cola can");
        View row = list(initiateTab()).getChildAt(0);
        ((EditText) row.findViewById(R.id.stockAuditAmountEditText)).setText("15");
        // The quantity is filled but the reason is empty, so the tick is refused and the box stays
        // unchecked.
        row.findViewById(R.id.auditProductSelectionCheckBox).performClick();
        assertEquals("please provide required details", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) row.findViewById(R.id.auditProductSelectionCheckBox)).isChecked());
        fab().performClick();
        settle();
        assertTrue(current() instanceof StockAuditBaseFragment);
        // Still the four audits from the start, so nothing was sent for the refused row.
        assertEquals(4, server.table("stock_audits").size());
    }

    @Test
    public void approvalNeedsAUnitPriceForEachSurplusButRejectionDoesNot() {
        openAudits();
        openManagedAudit("# 3");
        // Apple Juice has a negative delta and no unit price yet, so approval stops on the detail
        // screen and the status stays 1.
        review("Approve this stock audit");
        assertEquals("please provide product unit price for product name Apple Juice", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof StockAuditManageDetailFragment);
        assertEquals(1, server.find("stock_audits", 3).get("status").getAsInt());
        // The review dialog is closed by hand before the next review opens a fresh one.
        ShadowDialog.getLatestDialog().dismiss();

        review("Reject this stock audit");
        waitUntil("the rejection", () -> current() instanceof StockAuditBaseFragment);
        assertEquals("stock audit request rejected", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.find("stock_audits", 3).get("status").getAsInt());
        // Rejection leaves the stock untouched: the figures stay at the 28 and 3 the audit showed
        // as current.
        assertEquals(28, stockOf(25));
        assertEquals(3, stockOf(30));
    }

    @Test
    public void aReviewedAuditCannotBeReviewedAgain() {
        openAudits();
        openManagedAudit("# 1");
        // Audit 1 is already approved, so its detail screen does not show the review FAB.
        assertFalse(fab().isShown());
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();

        // reviewed elsewhere while this screen was open: the server refuses and the stock stays
        openManagedAudit("# 3");
        // Setting the server's row to status 3, the rejected status, after the screen loaded makes
        // the server refuse an approval the screen still offers.
        server.find("stock_audits", 3).addProperty("status", 3);
        unitPrice("Apple Juice", "9");
        review("Approve this stock audit");
        // The error toast comes from a server answer on another thread, so the test waits for it
        // rather than settling once.
        waitUntil("the refusal", () -> "oops!error occured".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current() instanceof StockAuditManageDetailFragment);
        assertEquals(28, stockOf(25));
    }

    @Test
    public void aSubcategoryNarrowsTheProductsToCount() {
        openAudits();
        RecyclerView rows = list(initiateTab());
        InventoryScreens.select(initiateTab().getView().findViewById(R.id.stockAuditCategorySpinner), "Beverages");
        // Beverages holds 14 products; Soft Drinks then narrows the list to the eight names of
        // SOFT_DRINKS in that order.
        waitUntil("the beverages", () -> rowTexts(rows, R.id.stockAuditProductNameTextView).size() == 14);
        InventoryScreens.select(initiateTab().getView().findViewById(R.id.stockAuditSubcategorySpinner), "Soft Drinks");
        waitUntil("the soft drinks", () -> rowTexts(rows, R.id.stockAuditProductNameTextView).equals(SOFT_DRINKS));
    }

    @Test
    public void manageListShowsTheServersMessage() {
        openAudits();
        // Removing the stores row with id 3, the open store, makes the server answer the manage
        // list with a message that shows in the empty-list text.
        JsonElement store = server.table("stores").remove(2);
        assertEquals(3, store.getAsJsonObject().get("id").getAsInt());
        assertEquals(Arrays.asList("Store not found"), manageRows(R.id.emptyListTextView));
    }

    // --- driving the screens

    /** Harbour Store's stock audit screens, opened from the inventory manager's store list and store menu. */
    private void openAudits() {
        // Login preferences come first, so the dashboard opens as this user and loads its store
        // list from the server.
        loggedInAs("stock@outlet.test");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The store list arrives from the server, so the wait lasts until its RecyclerView has
        // laid out at least one row.
        waitUntil("the store list", () -> current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.storeListRecyclerView)).getChildCount() > 0);
        settle();
        ((RecyclerView) current().getView().findViewById(R.id.storeListRecyclerView)).getChildAt(0).performClick();
        // The stock audit icon is tapped only once the menu's content holder is VISIBLE.
        waitUntil("the store menu", () -> current() instanceof InventoryFragment && current().getView() != null
                && current().getView().findViewById(R.id.inventoryContentHolderLayout).getVisibility() == View.VISIBLE);
        current().getView().findViewById(R.id.stockAuditImageView).performClick();
        settle();
        audits = (StockAuditBaseFragment) current();
        // The product list counts as loaded once its adapter is an AuditInitiationAdapter.
        waitUntil("the products", () -> list(initiateTab()).getAdapter() instanceof AuditInitiationAdapter);
        settle();
    }

    /** Searches for the product, then types its counted quantity and reason and ticks it. */
    private void count(String product, String quantity, String reason) {
        search(product);
        View row = list(initiateTab()).getChildAt(0);
        row.findViewById(R.id.auditProductDetailButton).performClick();
        ((EditText) row.findViewById(R.id.stockAuditAmountEditText)).setText(quantity);
        ((EditText) row.findViewById(R.id.stockAuditReasonEditText)).setText(reason);
        // Ticking succeeds only with both quantity and reason filled, as
        // initiateNeedsATickedRowWithQuantityAndReason shows for an empty reason.
        row.findViewById(R.id.auditProductSelectionCheckBox).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.auditProductSelectionCheckBox)).isChecked());
    }

    private void search(String text) {
        RecyclerView rows = list(initiateTab());
        SearchView search = initiateTab().getView().findViewById(R.id.productSearchView);
        // Each prefix of the text is set as its own query, as a user types one letter at a time.
        for (int i = 1; i <= text.length(); i++) {
            search.setQuery(text.substring(0, i), false);
        }
        // The wait ends when the filtered adapter holds exactly two items and a row is laid out;
        // each product searched here must give that count.
        waitUntil("the search result", () -> rows.getAdapter() instanceof AuditInitiationAdapter
                && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        settle();
    }

    private List<String> manageRows(int textId) {
        ((ViewPager) audits.getView().findViewById(R.id.stockAuditViewpager)).setCurrentItem(1);
        RecyclerView rows = list(child(audits, StockAuditManageFragment.class));
        waitUntil("the audit list", () -> rows.getAdapter() instanceof ManageAuditAdapter);
        settle();
        // rowTexts binds fresh views, so rows off screen are included too.
        return rowTexts(rows, textId);
    }

    private void openManagedAudit(String id) {
        // Loads the manage list first, so row() can find the audit by its "# n" label.
        manageRows(R.id.auditIdTextView);
        row(list(child(audits, StockAuditManageFragment.class)), R.id.auditIdTextView, id).findViewById(R.id.manageAuditDetailButton).performClick();
        settle();
        assertTrue(current() instanceof StockAuditManageDetailFragment);
    }

    private View detailRow(String product) {
        return row(list(current()), R.id.auditDetailProductNameTextView, product);
    }

    private void unitPrice(String product, String price) {
        ((EditText) detailRow(product).findViewById(R.id.addDeltaStockPriceEditText)).setText(price);
    }

    /** The row showing the text, scrolled into view. */
    private static View row(RecyclerView rows, int textId, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled, so its holder exists;
            // findViewHolderForAdapterPosition gives null for rows not laid out.
            rows.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) return holder.itemView;
        }
        throw new AssertionError(text + " is not shown");
    }

    /** The review dialog from the FAB: picks the choice and confirms. */
    private void review(String choice) {
        fab().performClick();
        settle();
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.dialogAuditStatusSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // With no matching entry, the spinner keeps its current choice.
            if (spinner.getItemAtPosition(i).toString().equals(choice)) spinner.setSelection(i);
        }
        settle();
        // Confirm sends the chosen status; each caller checks the outcome itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogAuditConfirmationButton).performClick();
        settle();
    }

    private StockAuditInitiateFragment initiateTab() {
        return child(audits, StockAuditInitiateFragment.class);
    }

    private FloatingActionButton fab() {
        return activity.findViewById(R.id.fab);
    }

    private int stockOf(int productId) {
        // Reads store 3's stock row for the product straight from the server's tables.
        JsonObject stock = server.stockRow(3, productId);
        if (stock == null) throw new AssertionError("no stock of " + productId);
        return stock.get("current_stock").getAsInt();
    }

    /** "product current counted remarks" per audited product. */
    private static List<String> lines(JsonObject audit) {
        List<String> out = new ArrayList<>();
        for (JsonElement element : audit.getAsJsonArray("details")) {
            JsonObject d = element.getAsJsonObject();
            // Ids and stocks are printed as JSON elements and remarks as a plain string, e.g. "27
            // 12 15 crate not booked in".
            out.add(d.get("product_id") + " " + d.get("current_stock") + " " + d.get("counted_stock") + " " + d.get("remarks").getAsString());
        }
        return out;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Lets the main looper run frames and delayed posts (layout, the tabs' 500 ms FAB binding). */
    private static void settle() {
        // 700 ms covers the tabs' 500 ms delayed FAB binding plus pending layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
