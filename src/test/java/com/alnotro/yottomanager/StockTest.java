/*
 * Drives the inventory screens of DashboardActivity under Robolectric against the tables held by
 * `server`. The tests cover the store list, the store menu's six screens, the stock tabs' filters
 * and paging, and the error and retry panels. Every test starts in openStores, which logs in and
 * opens the inventory navigation item; most then go on through openStore or openStock. Between UI
 * actions the tests call settle to run the main looper, and waitUntil or waitForRows to poll until
 * the screen shows the expected state. Expected values are either computed from the server tables
 * or fixed to the data those tables hold, so a test that edits a table changes what the screens
 * must show.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.StockAdapter;
import com.alnotro.yottomanager.fragment.AllStockFragment;
import com.alnotro.yottomanager.fragment.InStockFragment;
import com.alnotro.yottomanager.fragment.InventoryFragment;
import com.alnotro.yottomanager.fragment.OutOfStockFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderBaseFragment;
import com.alnotro.yottomanager.fragment.ReceiveBaseFragment;
import com.alnotro.yottomanager.fragment.RequisitionBaseFragment;
import com.alnotro.yottomanager.fragment.StockAuditBaseFragment;
import com.alnotro.yottomanager.fragment.StockFragment;
import com.alnotro.yottomanager.fragment.TransferStockBaseFragment;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.model.VehicleData;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test builds its own DashboardActivity in openStores and keeps it in the inherited activity
 * field, so no screen carries over from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends AppTestSupport {

    @Test
    public void storeListShowsTheOutletsStoresButKitchens() {
        openStores("manager@outlet.test");
        // The expected list is rebuilt from the stores table: only stores of unit 1 whose
        // store_type is not kitchen_store, sorted by natural String order so that it can be
        // compared with the screen's order.
        List<String> expected = new ArrayList<>();
        for (JsonElement row : server.table("stores")) {
            JsonObject store = row.getAsJsonObject();
            if (store.get("unit_id").getAsInt() == 1 && !store.get("store_type").getAsString().equals("kitchen_store")) {
                expected.add(store.get("name").getAsString());
            }
        }
        expected.sort(null);
        assertEquals(expected, rowTexts(list(current(), R.id.storeListRecyclerView), R.id.storeNameTextView));
        // Harbour Store is in the table but fails the unit or type filter above, so it must be
        // absent from the list.
        assertFalse(expected.contains("Harbour Store"));

        openStore("Main Store");
        // The header shows the store name with a leading space, and the assertion compares that
        // exact text.
        assertEquals(" Main Store", ((TextView) activity.findViewById(R.id.headerstoreNameTextView)).getText().toString());
    }

    @Test
    public void storeMenuLoadsItsListsAndOpensTheSixScreens() {
        openStores("manager@outlet.test");
        openStore("Main Store");
        // buttons[i] must open screens[i], so the two arrays have to stay in the same order.
        int[] buttons = {R.id.stockImageView, R.id.stockAuditImageView, R.id.receivingImageView, R.id.transferImageView,
                R.id.requisitionImageView, R.id.purchaseorderImageView};
        Class<?>[] screens = {StockFragment.class, StockAuditBaseFragment.class, ReceiveBaseFragment.class,
                TransferStockBaseFragment.class, RequisitionBaseFragment.class, PurchaseOrderBaseFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // The button is looked up in current()'s view, which only works because the previous
            // pass popped back to the store menu.
            current().getView().findViewById(buttons[i]).performClick();
            settle();
            Fragment screen = current();
            // The screen's simple class name is the failure message, so a mismatch names the
            // screen that actually opened.
            assertTrue(screen.getClass().getSimpleName(), screens[i].isInstance(screen));
            // Every screen receives the opened store's id; Main Store is id 1.
            assertEquals(1, screen.getArguments().getInt("store_id"));
            if (screen instanceof TransferStockBaseFragment) {
                // Only the transfer screen receives the vehicles and business types that the menu
                // loaded; their count must equal the business_types table size.
                List<VehicleData> vehicles = screen.getArguments().getParcelableArrayList("vehicleList");
                assertEquals(Arrays.asList("Van 1", "Van 2"), Arrays.asList(vehicles.get(0).getVehicleName(), vehicles.get(1).getVehicleName()));
                List<BusinessTypeData> types = screen.getArguments().getParcelableArrayList("BUSINESSTYPE_KEY");
                assertEquals(server.table("business_types").size(), types.size());
            }
            if (screen instanceof StockFragment) {
                List<CustomCategoryModel> categories = screen.getArguments().getParcelableArrayList("categoryList");
                // The first category is Bakery, with its sub-categories in the order Bread,
                // Pastry.
                assertEquals("Bakery", categories.get(0).getCategoryName());
                List<String> subCategories = new ArrayList<>();
                for (SubCategory sub : categories.get(0).getSubCategory()) subCategories.add(sub.getSubCategoryName());
                assertEquals(Arrays.asList("Bread", "Pastry"), subCategories);
            }
            // Popping back returns to InventoryFragment before the next button is clicked.
            activity.getSupportFragmentManager().popBackStackImmediate();
            settle();
            assertTrue(current() instanceof InventoryFragment);
        }
    }

    @Test
    public void stockListsFilterAndPageWhatTheStoreHolds() {
        StockFragment stock = openStock();
        AllStockFragment all = child(stock, AllStockFragment.class);
        RecyclerView rows = list(all, R.id.recyclerView);
        // The first page holds 50 rows, starting with Apple Juice.
        assertEquals(50, names(rows).size());
        assertEquals("Apple Juice", names(rows).get(0));

        // scrolling to the footer appends page 2; scrolling there again adds nothing
        rows.scrollToPosition(50);
        // Position 50 is the footer after the first page. Scrolling there loads the remaining 6
        // products, 50 + 6 = 56, and the later scroll to 56 must leave the count at 56.
        waitForRows(rows, 56);
        settle();
        rows.scrollToPosition(56);
        settle();
        assertEquals(56, names(rows).size());

        // tapping a product's image shows the image the server holds for it
        rows.scrollToPosition(0);
        settle();
        // Row 0 is scrolled back into view first because findViewByPosition returns null for rows
        // that are not laid out.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.networkImageView).performClick();
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.skuImageView);
        // The dialog's image is polled until it is a bitmap 64 pixels wide, which is the width of
        // the image the server holds.
        waitUntil("the product image", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        ShadowDialog.getLatestDialog().dismiss();

        // vendor (FAB dialog), category with parent match, sub-category, search text
        activity.findViewById(R.id.fab).performClick();
        waitUntil("the vendor dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.vendorSearchView) != null);
        settle();
        RecyclerView vendors = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The vendor dialog lists one more row than the vendors table holds.
        assertEquals(server.table("vendors").size() + 1, rowTexts(vendors, R.id.poVendorNameTextView).size());
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.vendorSearchView)).setQuery("harb", false);
        // Typing "harb" narrows the vendor rows to exactly one name.
        waitUntil("the vendor search", () -> rowTexts(vendors, R.id.poVendorNameTextView).equals(Arrays.asList("Harbour Beverages Co")));
        settle();
        clickRow(vendors, R.id.poVendorNameTextView, "Harbour Beverages Co", R.id.vendorsContainerLayout);
        // Choosing the vendor leaves 14 products in the stock list, and the chosen name appears in
        // the tab's header.
        waitForRows(rows, 14);
        assertEquals("Harbour Beverages Co", ((TextView) all.getView().findViewById(R.id.selectedVendorNameTextView)).getText().toString());

        select(all, R.id.stockcategoryListSpinner, "Beverages");
        // Choosing Beverages keeps the count at 14; Hot Drinks then cuts it to 6, sorted
        // alphabetically.
        waitForRows(rows, 14);
        select(all, R.id.stocksubcategorySpinner, "Hot Drinks");
        waitForRows(rows, 6);
        assertEquals(Arrays.asList("Black Tea", "Chamomile Tea", "Coffee Beans", "Green Tea", "Ground Coffee", "Hot Chocolate"), names(rows));

        SearchView search = all.getView().findViewById(R.id.stockProductSearchView);
        // The query is typed one letter at a time, settling after each, so the screen sees every
        // intermediate text; only the final "tea" decides the 3 rows.
        for (String typed : new String[] {"t", "te", "tea"}) {
            search.setQuery(typed, false);
            settle();
        }
        waitForRows(rows, 3);
        assertEquals(Arrays.asList("Black Tea", "Chamomile Tea", "Green Tea"), names(rows));
        // The header totals are read after the vendor, category, sub-category and search filters
        // have all been applied.
        assertEquals("34", header(R.id.headerAvailableStockTextView));
        assertEquals("418.50", header(R.id.headerStockPriceTextView));

        // the out-of-stock and in-stock tabs hold the store's zero and non-zero stock
        ViewPager pager = stock.getView().findViewById(R.id.stockViewpager);
        pager.setCurrentItem(1);
        settle();
        // The out-of-stock tab holds 8 products and the in-stock tab holds 48. Together that is 8
        // + 48 = 56, the All tab's count after paging, and Green Tea appears only in the first.
        assertEquals(Arrays.asList("Cardamom Pods", "Green Tea", "Hand Sanitizer", "Kitchen Clogs", "Lemonade",
                "Pain au Chocolat", "Quinoa", "Sourdough Loaf"), names(list(child(stock, OutOfStockFragment.class), R.id.recyclerView)));
        pager.setCurrentItem(2);
        settle();
        List<String> inStock = names(list(child(stock, InStockFragment.class), R.id.recyclerView));
        assertEquals(48, inStock.size());
        assertFalse(inStock.contains("Green Tea"));
        // The available-stock header changes with the tab: 34 on the filtered All tab, 1241 on the
        // in-stock tab.
        assertEquals("1241", header(R.id.headerAvailableStockTextView));
    }

    @Test
    public void storeMenuShowsTheServersRefusalAndRetryLoadsIt() {
        openStores("manager@outlet.test");
        // The first unit row is removed so that loading the store menu fails; it is kept so it can
        // be put back later.
        JsonElement unit = server.table("units").remove(0);
        // clickRow is used here instead of openStore, because openStore waits for the content
        // layout, which stays hidden while the load fails.
        clickRow(list(current(), R.id.storeListRecyclerView), R.id.storeNameTextView, "Main Store", 0);
        waitUntil("the store menu", () -> current() instanceof InventoryFragment && current().getView() != null);
        View menu = current().getView();
        waitUntil("the error panel", () -> menu.findViewById(R.id.emptyViewHolderLayout).getVisibility() == View.VISIBLE);
        // The server's refusal text is shown in the error panel, and the content layout is gone.
        assertEquals("Outlet not found", ((TextView) menu.findViewById(R.id.emptyDataTextView)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.inventoryContentHolderLayout).getVisibility());

        // The unit is added back at the end of the table before Retry, so the retried load
        // succeeds and the panels swap.
        server.table("units").add(unit);
        menu.findViewById(R.id.retryDataButton).performClick();
        waitUntil("the store menu", () -> menu.findViewById(R.id.inventoryContentHolderLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.findViewById(R.id.emptyViewHolderLayout).getVisibility());
    }

    @Test
    public void stockListShowsTheServersRefusalWithRetryAndAnEmptyResult() {
        openStores("manager@outlet.test");
        openStore("Main Store");
        JsonObject store = server.find("stores", 1);
        // Store 1 is removed after the menu has loaded, so only the stock request fails.
        server.table("stores").remove(store);
        current().getView().findViewById(R.id.stockImageView).performClick();
        settle();
        AllStockFragment all = child((StockFragment) current(), AllStockFragment.class);
        RecyclerView rows = list(all, R.id.recyclerView);
        // The failure is shown as a row inside StockAdapter, carrying the refusal text and a retry
        // button, not as a separate panel.
        waitUntil("the error row", () -> rows.getAdapter() instanceof StockAdapter);
        assertEquals(Arrays.asList("Store not found"), rowTexts(rows, R.id.emptyListTextView));

        // The store is restored and settled before Retry, so the retried request finds it and
        // fills the first page of 50 rows.
        server.table("stores").add(store);
        settle();
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.retryButton).performClick();
        waitForRows(rows, 50);

        SearchView search = all.getView().findViewById(R.id.stockProductSearchView);
        // "zzz" matches no product, so the list ends as a single empty-list message row with no
        // product names.
        for (String typed : new String[] {"z", "zz", "zzz"}) {
            search.setQuery(typed, false);
            settle();
        }
        waitUntil("the empty list", () -> rows.getAdapter() instanceof StockAdapter && names(rows).isEmpty());
        assertEquals(Arrays.asList("items are not available in stock"), rowTexts(rows, R.id.emptyListTextView));
    }

    // --- driving the screens

    private void openStores(String email) {
        // setup() runs the activity through create, start and resume. The inventory item is then
        // selected by calling onNavigationItemSelected directly, not through a drawer tap.
        loggedInAs(email);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().findItem(R.id.navInventory));
        waitUntil("the store list", () -> current().getView() != null
                && list(current(), R.id.storeListRecyclerView).getAdapter() != null);
        settle();
    }

    private void openStore(String name) {
        // A clickId of 0 makes clickRow click the store row itself.
        clickRow(list(current(), R.id.storeListRecyclerView), R.id.storeNameTextView, name, 0);
        // The wait ends only when the store menu's content layout is visible, so callers can use
        // the menu's buttons straight away.
        waitUntil("the store menu", () -> current() instanceof InventoryFragment && current().getView() != null
                && current().getView().findViewById(R.id.inventoryContentHolderLayout).getVisibility() == View.VISIBLE);
    }

    private StockFragment openStock() {
        openStores("manager@outlet.test");
        openStore("Main Store");
        current().getView().findViewById(R.id.stockImageView).performClick();
        settle();
        StockFragment stock = (StockFragment) current();
        // The method waits for all three stock tabs to be filled, so tests can switch tabs without
        // waiting again.
        waitForRows(list(child(stock, AllStockFragment.class), R.id.recyclerView), 50);
        waitUntil("the other tabs", () -> list(child(stock, OutOfStockFragment.class), R.id.recyclerView).getAdapter() instanceof StockAdapter
                && list(child(stock, InStockFragment.class), R.id.recyclerView).getAdapter() instanceof StockAdapter);
        settle();
        return stock;
    }

    /**
     * Finds the option by building each spinner row through its adapter and comparing the trimmed
     * on-screen text; a missing option fails the test with an AssertionError naming it.
     */
    private void select(Fragment tab, int spinnerId, String name) {
        Spinner spinner = tab.getView().findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (screenText(row).trim().equals(name)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Lets the main looper run frames and delayed posts (layout, the tabs' 500 ms FAB binding). */
    private static void settle() {
        // 700 ms is longer than the 500 ms delayed post, so a single call is enough to let it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Waits for the rows, and again should the screen have asked once more while settling. */
    private static void waitForRows(RecyclerView rows, int count) {
        // Both waits also require a StockAdapter, so an error or empty-message list with a
        // different adapter is never counted as loaded.
        waitUntil(count + " rows", () -> rows.getAdapter() instanceof StockAdapter && names(rows).size() == count);
        settle();
        waitUntil(count + " rows", () -> rows.getAdapter() instanceof StockAdapter && names(rows).size() == count);
    }

    /** Scrolls to the row showing the text and clicks it (on the view clickId inside it, or on the row itself). */
    private static void clickRow(RecyclerView rows, int textId, String text, int clickId) {
        // A missing text gives -1, which the assertion reports with the text's name.
        int position = rowTexts(rows, textId).indexOf(text);
        assertTrue(text + " is not listed", position >= 0);
        // The list is scrolled to the row first, because findViewByPosition returns null for rows
        // that are not laid out.
        rows.scrollToPosition(position);
        settle();
        View row = rows.getLayoutManager().findViewByPosition(position);
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
    }

    private static List<String> names(RecyclerView rows) {
        // Product rows are read by their name TextView; rows without one, such as message rows,
        // add no names.
        return rowTexts(rows, R.id.stockProductNameTextView);
    }
}
