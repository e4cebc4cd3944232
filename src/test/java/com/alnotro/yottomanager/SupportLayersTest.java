/*
 * Checks helper layers that sit beside the screens: the store row's data binding, JsonUtil's
 * purchase-order request body, InputValidation, PrinterUtils text layout, and the
 * debit-transaction print slip. Each test builds its input with Gson from literal JSON, calls one
 * helper and checks what it returns. Robolectric supplies only the application context used for
 * views and the EditText; no activity or server is involved.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.alnotro.yottomanager.databinding.RowStoreBinding;
import com.alnotro.yottomanager.databinding.RowStoreBindingImpl;
import com.alnotro.yottomanager.model.POCreationProductModel;
import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.printersutility.PrinterUtils;
import com.alnotro.yottomanager.printslip.GenerateDebitTransactionPrintingSlip;
import com.alnotro.yottomanager.util.InputValidation;
import com.alnotro.yottomanager.util.JsonUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportLayersTest {

    /**
     * One Gson instance is shared by all the tests because each test only uses it to read literal
     * JSON into models.
     */
    private final Gson gson = new Gson();

    @Test
    public void storeRowBindsModelThroughTheAppsMapper() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        RowStoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_store,
                new FrameLayout(context), false);
        // The generated Impl class is what inflate must return for the row_store layout's bindings
        // to run.
        assertTrue(binding instanceof RowStoreBindingImpl);
        binding.setStoreData(gson.fromJson(
                "{\"id\":3,\"name\":\"Harbour Store\",\"address\":\"4 Harbour Road\",\"contact_number\":null}",
                StoreModel.class));
        // Bindings are otherwise applied on a later frame; this call applies them now so the text
        // views can be read.
        binding.executePendingBindings();
        assertEquals("Harbour Store", binding.storeNameTextView.getText().toString());
        assertEquals("4 Harbour Road", binding.storeAddressTextView.getText().toString());
        assertEquals("", binding.storeContactTextView.getText().toString());
    }

    @Test
    public void purchaseOrderBodyLeavesOutZeroIdsAndEmptyDescriptions() throws Exception {
        // Two products: the first has one description with size_id 0, the second has an empty
        // descriptions array.
        POCreationProductModel order = gson.fromJson("{\"purchase_order\":{\"store_id\":1,\"user_id\":2,\"unit_id\":1,"
                + "\"name\":\"Weekly\",\"valid_from\":\"2026-12-17\",\"valid_till\":\"2026-12-24\",\"vendor_id\":5,"
                + "\"purchase_order_metum_attributes\":["
                + "{\"product_id\":7,\"product_amount\":\"3\",\"vendor_price\":\"12.50\",\"purchase_order_metum_descrptions_attributes\":"
                + "[{\"color_id\":2,\"size_id\":0,\"quantity\":\"3\"}]},"
                + "{\"product_id\":8,\"product_amount\":\"1\",\"vendor_price\":\"1\",\"purchase_order_metum_descrptions_attributes\":[]}]}}",
                POCreationProductModel.class);
        JSONObject body = new JsonUtil().getPOCreationData(order).getJSONObject("purchase_order");
        assertEquals(5, body.getInt("vendor_id"));
        JSONArray products = body.getJSONArray("purchase_order_metum_attributes");
        // The description is expected to gain its product's product_id of 7, keep color_id 2, and
        // lose size_id because it is 0.
        JSONObject described = products.getJSONObject(0).getJSONArray("purchase_order_metum_descrptions_attributes").getJSONObject(0);
        assertEquals(7, described.getInt("product_id"));
        assertEquals(2, described.getInt("color_id"));
        assertFalse(described.has("size_id"));
        assertEquals("3", described.getString("quantity"));
        // A product whose descriptions array is empty must carry no descriptions key at all.
        assertFalse(products.getJSONObject(1).has("purchase_order_metum_descrptions_attributes"));
    }

    @Test
    public void inputValidationRefusesBadEmailAndDiscountAboveAmount() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("owner@outlet");
        assertFalse(InputValidation.isValidUserId(field, true));
        field.setText("owner@outlet.test");
        assertTrue(InputValidation.isValidUserId(field, true));
        field.setText("120.5");
        // The discount limit is inclusive: 120.5 against 120.0 is refused, while 120 is accepted.
        assertFalse(InputValidation.isvalidDiscount(field, 120.0));
        field.setText("120");
        assertTrue(InputValidation.isvalidDiscount(field, 120.0));
    }

    @Test
    public void printerPaddingCentresAndWraps() {
        // A 10-character text in width 32 is preceded by putSpace(13).
        assertEquals(PrinterUtils.putSpace(13) + "0123456789", PrinterUtils.paddingCenter("0123456789", 32));
        // A 14-character text in width 10 keeps its first 10 characters on one line; the remaining
        // "abcd" goes on the next line after putSpace(5).
        assertEquals("0123456789\n" + PrinterUtils.putSpace(5) + "abcd", PrinterUtils.paddingCenter("0123456789abcd", 10));
        // drawLine(11) is expected to give 8 dashes.
        assertEquals("----" + "----", PrinterUtils.drawLine(11));
    }

    @Test
    public void debitSlipHoldsStoresLinesAndTotals() {
        ReceiveStockData transfer = gson.fromJson("{\"transaction_id\":41,\"date\":\"2026-12-17T10:15:00+05:30\","
                + "\"from_store_name\":\"Main Store\",\"to_store_name\":\"Harbour Store\"}", ReceiveStockData.class);
        List<ReceiveStockProductDetail> lines = gson.fromJson("[{\"product_name\":\"Flour\",\"quantity_transfered\":\"4\","
                + "\"price_without_tax\":\"40.0\",\"tax_amount\":\"2.0\"},{\"product_name\":\"Sugar\",\"quantity_transfered\":\"1\","
                + "\"price_without_tax\":\"10.0\",\"tax_amount\":\"0.5\"}]",
                new com.google.gson.reflect.TypeToken<List<ReceiveStockProductDetail>>() { }.getType());
        // The slip's parts are joined into one string so it can be searched as a whole.
        String slip = String.join("", new GenerateDebitTransactionPrintingSlip().generateDebitTransactionOther(transfer, lines));
        assertTrue(slip, slip.contains("Transaction Id : # 41"));
        assertTrue(slip, slip.contains("Main Store"));
        assertTrue(slip, slip.contains("Harbour Store"));
        assertTrue(slip, slip.contains("Flour"));
        // (?s) lets .* span newlines. Total is the sum of price_without_tax, 40.0 + 10.0 = 50.0,
        // not multiplied by quantity, and it must be followed directly by a line break.
        assertTrue(slip, slip.matches("(?s).*Total:\\s+50\\.0\\n.*"));
        // GrandTotal adds the tax amounts: 50.0 + 2.0 + 0.5 = 52.5.
        assertTrue(slip, slip.matches("(?s).*GrandTotal:\\s+52\\.5\\n.*"));
    }
}
