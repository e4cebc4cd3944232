/*
 * Exercises the purchase-order screens of one store: creating an order from a vendor's product
 * list, sending it, receiving it with an invoice image, saving the log as a PDF, and the checks
 * that refuse incomplete input. Every test gets to its screen through the private helpers at the
 * end. openPurchaseOrders opens the store's purchase-order page, then tab, vendorProducts or
 * receiveDetail moves to a page and waits until its list has the expected adapter type before
 * returning. Because each helper reads current(), they only work in that order. Results are
 * checked on the views and on the server's rows through server.find and server.table; values turns
 * JSON fields into comparable strings.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.adapter.ManagePurchaseOrderAdapter;
import com.alnotro.yottomanager.adapter.POVendorListAdapter;
import com.alnotro.yottomanager.adapter.POVendorProductListAdapter;
import com.alnotro.yottomanager.adapter.PurchaseOrderLogAdapter;
import com.alnotro.yottomanager.adapter.ReceivePurchaseOrderAdapter;
import com.alnotro.yottomanager.fragment.PurchaseOrderBaseFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderCreateDetailFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderLogDetailFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderLogFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderManageDetailFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderManageFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderReceiveDetailFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderReceiveFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderVendorListFragment;
import com.alnotro.yottomanager.fragment.PurchaseOrderVendorProductListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest extends InventoryScreens {

    /** Until the replacement server registers it itself. */
    @Test
    public void orderCreatedWithASizeByColourGridShowsInManage() throws Exception {
        // vendorProducts opens tab 0, picks the vendor and the Apparel business type, and returns
        // the product list once it is loaded.
        RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Kitchen Wear Ltd", "Apparel");
        assertEquals(Arrays.asList("Apron", "Chef Hat", "Chef Jacket", "Kitchen Clogs"), rowTexts(products, R.id.vendorProductNameTextView));

        // Chef Jacket: both cells are clicked before typing; each keeps its own quantity (2 M White, 3 L Black)
        row(products, R.id.vendorProductNameTextView, "Chef Jacket").findViewById(R.id.poDetailButton).performClick();
        // The detail button opens a grid under the row; 4 children means a header row plus three
        // rows of cells.
        waitUntil("the sizes and colours", () -> grid(products).getChildCount() == 4);
        View mWhite = cell(grid(products), 2, 1), lBlack = cell(grid(products), 3, 2);
        // Both cells are clicked before either is typed into, which tests that a quantity goes to
        // its own cell and not to the last one clicked.
        mWhite.performClick();
        lBlack.performClick();
        ((EditText) mWhite.findViewById(R.id.cellEditTextView)).setText("2");
        ((EditText) lBlack.findViewById(R.id.cellEditTextView)).setText("3");
        View jacket = row(products, R.id.vendorProductNameTextView, "Chef Jacket");
        // The row's required amount is the sum of its cells, 2 + 3 = 5, shown as "5.0".
        assertEquals("5.0", text(jacket, R.id.vendorProductRequiredAmountEditText));
        // The jacket is ticked with its grid total. The hat gets its quantity typed before
        // ticking, because ticking without a quantity is refused (see createRefuses…).
        jacket.findViewById(R.id.vendorProductSelectionCheckBox).performClick();
        View hat = row(products, R.id.vendorProductNameTextView, "Chef Hat");
        ((EditText) hat.findViewById(R.id.vendorProductRequiredAmountEditText)).setText("3");
        hat.findViewById(R.id.vendorProductSelectionCheckBox).performClick();

        activity.findViewById(R.id.fab).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderCreateDetailFragment);
        LocalDate today = LocalDate.now();
        // The fab on the create-detail screen opens the dialog; orderDialog fills in the name and
        // picks today through today + 7.
        orderDialog("Kitchen uniforms", today, today.plusDays(7)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the new order", () -> "Purchase order created successfully".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        // back on the product list, which clears the selections for the next order
        assertTrue(current() instanceof PurchaseOrderVendorProductListFragment);
        // The POCREATED preference is false again once the order is made and the list has been
        // cleared.
        assertFalse(prefs().getBoolean("POCREATED"));
        RecyclerView cleared = current().getView().findViewById(R.id.recyclerView);
        assertFalse(((CheckBox) row(cleared, R.id.vendorProductNameTextView, "Chef Hat").findViewById(R.id.vendorProductSelectionCheckBox)).isChecked());
        // The new order is id 6, because the table holds 5 orders beforehand (createRefuses…
        // checks that count).
        JsonObject order = server.find("purchase_orders", 6);
        assertEquals(Arrays.asList("Kitchen uniforms", "6", "1", today.toString(), today.plusDays(7).toString(), "Created"),
                values(order, "name", "vendor_id", "store_id", "valid_from", "valid_till", "po_status"));
        JsonArray items = order.getAsJsonArray("items");
        // values strips trailing zeros, so an amount stored as 5.0 compares as "5". The jacket
        // (53) carries 5 units at 19.25 and the hat (55) 3 units at 15.25.
        assertEquals(Arrays.asList("53", "5", "19.25"), values(items.get(0).getAsJsonObject(), "product_id", "product_amount", "vendor_price"));
        assertEquals(Arrays.asList("55", "3", "15.25"), values(items.get(1).getAsJsonObject(), "product_id", "product_amount", "vendor_price"));

        // Manage lists it first; its detail shows the size/colour breakdown
        activity.getSupportFragmentManager().popBackStack();
        settle();
        RecyclerView orders = tab(1, PurchaseOrderManageFragment.class, ManagePurchaseOrderAdapter.class);
        // Manage lists orders newest first, so the new order is above the five that were there
        // before.
        assertEquals(Arrays.asList("Kitchen uniforms", "Spice top-up", "Tea and juice", "Chef uniforms", "Rice restock"),
                rowTexts(orders, R.id.purchaseOrderNameTextView));
        row(orders, R.id.purchaseOrderNameTextView, "Kitchen uniforms").findViewById(R.id.viewPurchaseOrderButton).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderManageDetailFragment);
        RecyclerView lines = current().getView().findViewById(R.id.recyclerView);
        View line = row(lines, R.id.poProductNameTextView, "Chef Jacket");
        line.findViewById(R.id.managePOMetaDetailButton).performClick();
        settle();
        RecyclerView variants = line.findViewById(R.id.managepoProductMetaRecyclerView);
        List<String> breakdown = new ArrayList<>();
        // Only two variants were filled. Their row order is not asserted, so the pairs are sorted
        // before comparing.
        for (int i = 0; i < 2; i++) {
            breakdown.add(rowTexts(variants, R.id.metaAttributeTextView).get(i) + " " + rowTexts(variants, R.id.metaQtyTextView).get(i));
        }
        Collections.sort(breakdown);
        assertEquals(Arrays.asList("Black L 3.0 Pc", "White M 2.0 Pc"), breakdown);
    }

    @Test
    public void sendingAnOrderOpensItForReceiving() {
        openPurchaseOrders("owner@outlet.test", "Main Store");
        RecyclerView orders = tab(1, PurchaseOrderManageFragment.class, ManagePurchaseOrderAdapter.class);
        // Order ids are listed in descending order; validity is shown as from-date and till-date
        // with slashes, joined by "-".
        assertEquals(Arrays.asList("4", "3", "2", "1"), rowTexts(orders, R.id.purchaseOrderIdTextView));
        assertEquals("2025/06/10-2025/06/17", rowTexts(orders, R.id.purchaseOrderValidityTextView).get(0));
        row(orders, R.id.purchaseOrderNameTextView, "Spice top-up").findViewById(R.id.sendPurchaseOrderButton).performClick();
        waitUntil("the send", () -> "Purchase Order Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Sending moves order 4 on the server from its earlier status to "Pending".
        assertEquals("Pending", server.find("purchase_orders", 4).get("po_status").getAsString());

        RecyclerView toReceive = tab(2, PurchaseOrderReceiveFragment.class, ReceivePurchaseOrderAdapter.class);
        // After the send, order 4 appears at the top of the receive tab, above 3 and 2.
        assertEquals(Arrays.asList("# 4", "# 3", "# 2"), rowTexts(toReceive, R.id.receivePOTransactionIdTextView));
        assertEquals(Arrays.asList("Spice top-up", "Tea and juice", "Chef uniforms"), rowTexts(toReceive, R.id.receivePONameTextView));
    }

    @Test
    public void sendIsHiddenFromAUserWhoCannotSend() {
        // the purchase-order capabilities a login stores (LoginFragment)
        TreeSet<String> capabilities = new TreeSet<>();
        // The stock user's PurchaseOrder capabilities are copied into a sorted, duplicate-free
        // set. The set is stored under the preference key before the screens open, so they read it
        // when they build.
        for (JsonElement capability : server.sessions.userByEmail("stock@outlet.test").getAsJsonObject("capabilities").getAsJsonArray("PurchaseOrder")) {
            capabilities.add(capability.getAsString());
        }
        prefs().addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", capabilities);
        openPurchaseOrders("stock@outlet.test", "Harbour Store");
        RecyclerView orders = tab(1, PurchaseOrderManageFragment.class, ManagePurchaseOrderAdapter.class);
        View cleaning = row(orders, R.id.purchaseOrderNameTextView, "Cleaning supplies");
        // The Send button is GONE for this user, yet View still opens the detail, where the fab is
        // not shown.
        assertEquals(View.GONE, cleaning.findViewById(R.id.sendPurchaseOrderButton).getVisibility());
        cleaning.findViewById(R.id.viewPurchaseOrderButton).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderManageDetailFragment);
        assertFalse(activity.findViewById(R.id.fab).isShown());
    }

    @Test
    public void receivedQuantitiesReachTheStoresStock() throws Exception {
        RecyclerView products = receiveDetail("# 3");
        View tea = row(products, R.id.receivePOProductNameTextView, "Green Tea");
        EditText quantity = tea.findViewById(R.id.receivePOQuantityEditText);
        // The received quantity is pre-filled with 12. Changing it to 10 recomputes the line total
        // to 140.00, which is 10 × 14 at the line's unit price.
        assertEquals("12", quantity.getText().toString());
        quantity.setText("10");
        assertEquals("140.00", text(tea, R.id.poProductTotalPriceEditText));
        tea.findViewById(R.id.confirmReceivePOCheckBox).performClick();

        // the invoice picked from the gallery
        Intent pick = invoiceFrom(R.id.galleryFABButton);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://gallery.test/images/31");
        RoboCursor path = new RoboCursor();
        path.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        path.setResults(new Object[][]{{"/storage/emulated/0/DCIM/invoice-0003.png"}});
        shadowOf(activity.getContentResolver()).setCursor(image, path);
        shadowOf(activity.getContentResolver()).registerInputStream(image, Files.newInputStream(Paths.get("stubs/server/uploads/products/food.png")));
        // The pick result is delivered with the content URI, and the screen shows the last segment
        // of the path the cursor returned.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        settle();
        assertEquals("invoice-0003.png", ((TextView) activity.findViewById(R.id.invoiceImageNameTextView)).getText().toString());

        // Orange Juice is not ticked: the screen asks first
        activity.findViewById(R.id.confirmReceiveButton).performClick();
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only Green Tea was ticked, so the confirm dialog counts 1 product still to receive; its
        // positive button receives anyway.
        assertEquals("1 purchase order product yet to receive.\nDo you want to continue?", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the receipt", () -> "Purchase order received successfully".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        assertTrue(current() instanceof PurchaseOrderBaseFragment);
        // Store 1 now holds 10 of product 21, the ticked line, and 22 of product 29.
        assertStock(BigDecimal.TEN, 1, 21);
        assertStock(new BigDecimal(22), 1, 29);
        JsonObject purchase = server.find("stock_purchases", 3);
        // The purchase's status becomes "2". Only the ticked line is sent: one received entry,
        // with 10 × 14 = 140 as its price.
        assertEquals("2", purchase.get("status").getAsString());
        assertEquals("invoice-0003.png", purchase.getAsJsonObject("invoice_image").get("file_name").getAsString());
        assertEquals(1, purchase.getAsJsonArray("received").size());
        assertEquals(Arrays.asList("21", "10", "14", "140"),
                values(purchase.getAsJsonArray("received").get(0).getAsJsonObject(), "product_id", "recv_stock", "lending_price", "price"));
    }

    @Test
    public void aCameraInvoiceIsSavedToPicturesAndSent() {
        RecyclerView products = receiveDetail("# 3");
        row(products, R.id.receivePOProductNameTextView, "Green Tea").findViewById(R.id.confirmReceivePOCheckBox).performClick();
        // The camera feature is declared so the camera button starts a capture intent.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent capture = invoiceFrom(R.id.cameraFABButton);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // no EXTRA_OUTPUT asked for: the camera app returns its thumbnail under "data"
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        String name = ((TextView) activity.findViewById(R.id.invoiceImageNameTextView)).getText().toString();
        // The screen saves the thumbnail as IMG_….png under Pictures/InsiteInvoice; the file must
        // exist and not be empty.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InsiteInvoice/" + name);
        assertTrue(name, name.matches("IMG_.*\\.png") && saved.length() > 0);

        activity.findViewById(R.id.confirmReceiveButton).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the receipt", () -> "Purchase order received successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invoice = server.find("stock_purchases", 3).getAsJsonObject("invoice_image");
        // The server's invoice record holds the same file name, and a size equal to the saved
        // file's length.
        assertEquals(Arrays.asList(name, String.valueOf(saved.length())), values(invoice, "file_name", "size"));
    }

    @Test
    public void logSavesAnOrdersLinesAsPdf() throws Exception {
        // Purchases 1 and 3 are both dated 09:00 today at +05:30, so the log shows both: "Tea and
        // juice" as Sent and "Rice restock" as Received.
        String today = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).withHour(9)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        server.find("stock_purchases", 1).addProperty("created_at", today);
        server.find("stock_purchases", 3).addProperty("created_at", today);
        openPurchaseOrders("owner@outlet.test", "Main Store");
        RecyclerView log = tab(3, PurchaseOrderLogFragment.class, PurchaseOrderLogAdapter.class);
        assertEquals(Arrays.asList("Tea and juice", "Rice restock"), rowTexts(log, R.id.poLogProductNameTextView));
        assertEquals(Arrays.asList("Sent", "Received"), rowTexts(log, R.id.poLogStatusTextView));

        row(log, R.id.poLogProductNameTextView, "Rice restock").findViewById(R.id.poLogDetailButton).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderLogDetailFragment);
        activity.findViewById(R.id.fab).performClick();
        settle();
        // subFab1 saves the PDF as PurchaseOrder_1.pdf in the public Documents folder. Page 1's
        // text is extracted with iText and each line is checked as a substring.
        activity.findViewById(R.id.subFab1).performClick();
        waitUntil("the PDF", () -> "Purchase Order Pdf saved successfully in Document Folder".equals(ShadowToast.getTextOfLatestToast()));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PurchaseOrder_1.pdf");
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        // Basmati Rice 20 × 10.50 = 210.00 and Red Lentils 10 × 15.00 = 150.00, so the grand total
        // is 360.00.
        for (String line : new String[]{"Purchase Order Name : Rice restock", "Vendor Name : Fresh Fields Wholesale",
                "Basmati Rice 20 Kg 10.50 INR 210.00 INR", "Red Lentils 10 Kg 15.00 INR 150.00 INR", "Grand Total 360.00"}) {
            assertTrue(text, text.contains(line));
        }
    }

    @Test
    public void refreshWithAllCategoriesKeepsEveryProduct() {
        RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Harbour Beverages Co", "Beverage");
        List<String> names = rowTexts(products, R.id.vendorProductNameTextView);
        // The vendor offers 14 products under the default category choice, and Refresh must return
        // the same names in the same order.
        assertEquals(14, names.size());
        // The option handler is called directly with a RoboMenuItem, because the test has no menu
        // to tap.
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_Refresh));
        waitUntil("the refreshed list", () -> products.getAdapter() instanceof POVendorProductListAdapter);
        assertEquals(names, rowTexts(products, R.id.vendorProductNameTextView));
    }

    @Test
    public void createRefusesNothingTickedAMissingQuantityAndWrongDates() throws Exception {
        RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Kitchen Wear Ltd", "Apparel");
        activity.findViewById(R.id.fab).performClick();
        // The fab with nothing ticked only toasts. Ticking the hat without a quantity toasts and
        // leaves it unticked.
        assertEquals("please select product and required data for create purchase order ", ShadowToast.getTextOfLatestToast());
        View hat = row(products, R.id.vendorProductNameTextView, "Chef Hat");
        hat.findViewById(R.id.vendorProductSelectionCheckBox).performClick();
        assertEquals("please provide required quantity", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) hat.findViewById(R.id.vendorProductSelectionCheckBox)).isChecked());

        ((EditText) hat.findViewById(R.id.vendorProductRequiredAmountEditText)).setText("3");
        hat.findViewById(R.id.vendorProductSelectionCheckBox).performClick();
        activity.findViewById(R.id.fab).performClick();
        settle();
        LocalDate today = LocalDate.now();
        // No dates are picked, so creation stops at the from-date check. The negative button
        // closes this dialog before a second one is opened.
        AlertDialog noDates = orderDialog("Hats", null, null);
        noDates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("please provide from date", ShadowToast.getTextOfLatestToast());
        noDates.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A till date before the from date (+2 then +1) is refused as a wrong validity.
        orderDialog("Hats", today.plusDays(2), today.plusDays(1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("please provide correct validity", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the refused attempts added an order; the table still holds 5.
        assertEquals(5, server.table("purchase_orders").size());
    }

    @Test
    public void aQuantityTypedOnAGermanPhoneKeepsTheVendorPrice() {
        // Under the German locale the decimal separator is a comma. The total must still read 3 ×
        // 15.25 = 45.75, and the vendor price must stay 15.25.
        inLocale(Locale.GERMANY, () -> {
            RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Kitchen Wear Ltd", "Apparel");
            View hat = row(products, R.id.vendorProductNameTextView, "Chef Hat");
            ((EditText) hat.findViewById(R.id.vendorProductRequiredAmountEditText)).setText("3");
            assertEquals("45.75", text(hat, R.id.createPOTotalPriceEditText));
            assertEquals("15.25", text(hat, R.id.poPriceEditText));
        });
    }

    @Test
    public void aPriceBelowOneIsTypedFromItsLeadingZero() {
        RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Kitchen Wear Ltd", "Apparel");
        View hat = row(products, R.id.vendorProductNameTextView, "Chef Hat");
        ((EditText) hat.findViewById(R.id.vendorProductRequiredAmountEditText)).setText("3");
        EditText price = hat.findViewById(R.id.poPriceEditText);
        price.setText("");
        // The price is typed one character at a time, "0", ".", "5", so each intermediate text,
        // such as "0" and "0.", goes through the field's handling. The leading zero must survive,
        // giving a total of 3 × 0.5 = 1.50.
        for (char typed : "0.5".toCharArray()) price.append(String.valueOf(typed));
        assertEquals("0.5", price.getText().toString());
        assertEquals("1.50", text(hat, R.id.createPOTotalPriceEditText));
    }

    @Test
    public void aSubcategoryNarrowsTheVendorsProducts() {
        RecyclerView products = vendorProducts("owner@outlet.test", "Main Store", "Harbour Beverages Co", "Beverage");
        select(current().getView().findViewById(R.id.POProductCategoryListSpinner), "Beverages");
        // The category is picked first, which reloads the 14 products, and then the subcategory
        // narrows the list to SOFT_DRINKS.
        waitUntil("the beverages", () -> rowTexts(products, R.id.vendorProductNameTextView).size() == 14);
        select(current().getView().findViewById(R.id.POProductSubcategorySpinner), "Soft Drinks");
        waitUntil("the soft drinks", () -> rowTexts(products, R.id.vendorProductNameTextView).equals(SOFT_DRINKS));
    }

    @Test
    public void receiveRefusesNothingTickedAndAMissingQuantity() {
        RecyclerView products = receiveDetail("# 3");
        View tea = row(products, R.id.receivePOProductNameTextView, "Green Tea");
        // a unit price below one is typed from its leading zero
        EditText price = tea.findViewById(R.id.poProductUnitPriceEditText);
        price.setText("");
        // The receive screen's unit price gets the same character-by-character "0.5" typing as the
        // create screen.
        for (char typed : "0.5".toCharArray()) price.append(String.valueOf(typed));
        assertEquals("0.5", price.getText().toString());

        ((EditText) tea.findViewById(R.id.receivePOQuantityEditText)).setText("");
        tea.findViewById(R.id.confirmReceivePOCheckBox).performClick();
        assertEquals("please provide required detail", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) tea.findViewById(R.id.confirmReceivePOCheckBox)).isChecked());

        // The fab shows the confirm button. With nothing ticked, its dialog refuses, and purchase
        // 3 keeps status "1".
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.confirmReceiveButton).performClick();
        settle();
        assertEquals("please select product for receive confirmation.", message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals("1", server.find("stock_purchases", 3).get("status").getAsString());
    }

    // --- driving the purchase-order screens

    private void openPurchaseOrders(String email, String store) {
        // openStore must finish first, because the purchase-order button lives in the store menu
        // it opens.
        openStore(email, store);
        current().getView().findViewById(R.id.purchaseorderImageView).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderBaseFragment);
    }

    /** Shows a tab of the purchase-order screen and waits for its list. */
    private RecyclerView tab(int index, Class<? extends Fragment> page, Class<?> adapter) {
        ((ViewPager) current().getView().findViewById(R.id.purchaseOrderViewpager)).setCurrentItem(index);
        settle();
        RecyclerView list = child(current(), page).getView().findViewById(R.id.recyclerView);
        // isInstance is false while the adapter is still null, so the wait also covers a list
        // whose adapter has not been set yet.
        waitUntil(page.getSimpleName(), () -> adapter.isInstance(list.getAdapter()));
        return list;
    }

    /** Tab 0: the vendor, then its business type, opens the vendor's product list. */
    private RecyclerView vendorProducts(String email, String store, String vendor, String businessType) {
        openPurchaseOrders(email, store);
        RecyclerView vendors = child(current(), PurchaseOrderVendorListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the vendors", () -> vendors.getAdapter() instanceof POVendorListAdapter);
        // The vendor's container layout takes the click and opens the business-type dialog. Its
        // positive button replaces the current fragment with the product list.
        row(vendors, R.id.poVendorNameTextView, vendor).findViewById(R.id.vendorListContainerLayout).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        select(dialog.findViewById(R.id.businesstypeListSpinner), businessType);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        RecyclerView products = current().getView().findViewById(R.id.recyclerView);
        waitUntil("the products", () -> products.getAdapter() instanceof POVendorProductListAdapter);
        return products;
    }

    /** Tab 2: the stock purchase's products to receive. */
    private RecyclerView receiveDetail(String transaction) {
        openPurchaseOrders("owner@outlet.test", "Main Store");
        RecyclerView toReceive = tab(2, PurchaseOrderReceiveFragment.class, ReceivePurchaseOrderAdapter.class);
        // receiveDetail opens the detail of the row whose transaction text matches, for example "#
        // 3".
        row(toReceive, R.id.receivePOTransactionIdTextView, transaction).findViewById(R.id.receivePurchaseOrderDetailButton).performClick();
        settle();
        assertTrue(current() instanceof PurchaseOrderReceiveDetailFragment);
        return current().getView().findViewById(R.id.recyclerView);
    }

    /** Opens the upload panel and picks the invoice source; the intent the screen started for its result. */
    private Intent invoiceFrom(int sourceButton) {
        // The fab reveals the upload button, which opens a dialog holding the gallery and camera
        // buttons.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.uploadInvoiceButton).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(sourceButton).performClick();
        // The started intent is returned so the caller can check its action and hand it back to
        // receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The create dialog with the name and the days picked on its calendars (null: not picked). */
    private AlertDialog orderDialog(String name, LocalDate from, LocalDate till) throws ReflectiveOperationException {
        // The fab is pressed on the create-detail screen; the same fab first moved there from the
        // product list.
        activity.findViewById(R.id.fab).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newPONameEditText)).setText(name);
        int[] fields = {R.id.createPOFromDateTextView, R.id.createPOToDateTextView};
        LocalDate[] days = {from, till};
        for (int i = 0; i < 2; i++) {
            // A null day leaves that field unpicked, which lets a test reach the missing-date
            // check.
            if (days[i] == null) continue;
            dialog.findViewById(fields[i]).performClick();
            settle();
            Dialog calendar = ShadowDialog.getLatestDialog();
            // a tap on the day, as its day view reports it
            CalendarDay day = CalendarDay.from(Date.from(days[i].atStartOfDay(ZoneId.systemDefault()).toInstant()));
            Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            click.setAccessible(true);
            // onDateClicked is private, so it is called through reflection, with true as the
            // selected flag, on the calendar inside the latest dialog.
            click.invoke(calendar.findViewById(R.id.calendarView), day, true);
            settle();
        }
        return dialog;
    }

    private static ViewGroup grid(RecyclerView products) {
        // row() looks the jacket up again each call, so the grid comes from whatever view is bound
        // to that position at the time.
        return row(products, R.id.vendorProductNameTextView, "Chef Jacket").findViewById(R.id.vendorProductTableView);
    }

    /** The cell view at a grid row and column (row 0 holds the column headers, column 0 the row headers). */
    private static View cell(ViewGroup grid, int row, int column) {
        return ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the text view AlertDialog uses for its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> values(JsonObject object, String... keys) {
        List<String> out = new ArrayList<>();
        for (String key : keys) {
            JsonElement value = object.get(key);
            // Numbers are compared by value: "5.0" becomes "5" and "19.250" becomes "19.25"; other
            // primitives are compared as their string value. Every key must be present, because a
            // missing key makes object.get return null.
            out.add(value.getAsJsonPrimitive().isNumber() ? new BigDecimal(value.getAsString()).stripTrailingZeros().toPlainString() : value.getAsString());
        }
        return out;
    }
}
