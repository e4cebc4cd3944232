// Part of the replacement server (see ReplacementServer): the bill report, item report and SKU-wise sales report
// of one outlet for a date range, computed from its bills (seed-sales.json, see BillsApi): header totals, the
// third-party and coupon sales, and the paged lines, newest first.
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportsApi {

    private final ReplacementServer server;

    public ReportsApi(ReplacementServer server) {
        this.server = server;
        BillsApi.materialize(server);
        server.route("GET", "/api/v2/reports/get_bill_report", this::billReport);
        server.route("GET", "/api/v2/reports/get_item_report", this::itemReport);
        server.route("GET", "/api/v2/reports/sku_wise", this::skuReport);
    }

    /** The bills a report counts: those of the outlet in the range that are not void, newest first. */
    private List<JsonObject> bills(ReplacementServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : BillsApi.billsOf(server, call.intParam("unit_id", 0), call.param("from_date"), call.param("to_date"))) {
            if (!"void".equals(string(bill, "status"))) out.add(bill);
        }
        return out;
    }

    /**
     * Header totals of the bills: grand total, billed amount, tax, discount; settled = the paid bills, split by
     * settlement type (card, cash, other = loyalty card + third party + coupon), third-party and coupon sales by seller.
     */
    private static JsonObject totals(List<JsonObject> bills, String settledKey) {
        double grand = 0, billed = 0, tax = 0, discount = 0;
        Map<String, Double> settled = new LinkedHashMap<>();
        Map<String, Double> thirdParty = new LinkedHashMap<>();
        Map<String, Double> coupon = new LinkedHashMap<>();
        for (JsonObject bill : bills) {
            double total = bill.get("grand_total").getAsDouble();
            grand += total;
            billed += bill.get("bill_amount").getAsDouble();
            tax += bill.get("tax_amount").getAsDouble();
            discount += bill.get("discount").getAsDouble();
            if (!"paid".equals(string(bill, "status"))) continue;
            String type = string(bill, "settlement_type");
            settled.merge(type, total, Double::sum);
            if ("third_party".equals(type)) thirdParty.merge(string(bill, "settled_by"), total, Double::sum);
            if ("coupon".equals(type)) coupon.merge(string(bill, "settled_by"), total, Double::sum);
        }
        double allSettled = 0;
        for (double value : settled.values()) allSettled += value;
        double loyalty = settled.getOrDefault("loyalty_card", 0.0);
        double thirdPartySale = settled.getOrDefault("third_party", 0.0) + settled.getOrDefault("coupon", 0.0);
        JsonObject data = new JsonObject();
        data.addProperty("currency", BillsApi.CURRENCY);
        data.addProperty("total_grand_total", BillsApi.round2(grand));
        data.addProperty("total_billed_amount", BillsApi.round2(billed));
        data.addProperty("total_tax", BillsApi.round2(tax));
        data.addProperty("total_discount", BillsApi.round2(discount));
        data.addProperty(settledKey, BillsApi.round2(allSettled));
        data.addProperty("total_card_sale", BillsApi.round2(settled.getOrDefault("card", 0.0)));
        data.addProperty("total_cash_sale", BillsApi.round2(settled.getOrDefault("cash", 0.0)));
        data.addProperty("loyalty_card_sale", BillsApi.round2(loyalty));
        data.addProperty("third_party_sale", BillsApi.round2(thirdPartySale));
        data.addProperty("other_sale", BillsApi.round2(loyalty + thirdPartySale));
        data.add("third_party_sale_details", sellers(thirdParty, "third_party_seller"));
        data.add("coupon_sale_details", sellers(coupon, "coupon_seller"));
        return data;
    }

    private static JsonArray sellers(Map<String, Double> sales, String key) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> sale : sales.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(key, sale.getKey());
            row.addProperty("sale_value", BillsApi.round2(sale.getValue()));
            out.add(row);
        }
        return out;
    }

    private ReplacementServer.Reply billReport(ReplacementServer.Call call) {
        List<JsonObject> bills = bills(call);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject bill : bills) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "serial_no", "bill_amount", "discount", "grand_total", "created_at"}) row.add(key, bill.get(key));
            row.add("taxAmount", bill.get("tax_amount"));
            JsonObject order = bill.getAsJsonArray("orders").get(0).getAsJsonObject();
            row.add("recorded_at", order.get("recorded_at"));
            row.add("source", order.get("source"));
            rows.add(row);
        }
        JsonObject data = totals(bills, "total_settled_amount");
        data.addProperty("count", rows.size());
        data.add("bills", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("count", 50)));
        return ReplacementServer.ok(rows.size() + " bills", rows.size(), data);
    }

    /** Items sold: charged lines (not NC) summed per menu product, best-selling first. */
    private ReplacementServer.Reply itemReport(ReplacementServer.Call call) {
        List<JsonObject> bills = bills(call);
        Map<Integer, JsonObject> products = new LinkedHashMap<>();
        for (JsonObject bill : bills) {
            for (JsonObject item : BillsApi.items(bill)) {
                if ("no_charge".equals(string(item, "bill_status"))) continue;
                JsonObject product = products.computeIfAbsent(item.get("menu_product_id").getAsInt(), id -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("menu_product_id", id);
                    row.add("product_name", item.get("product_name"));
                    row.addProperty("quantity", 0.0);
                    row.addProperty("total_sale", 0.0);
                    return row;
                });
                product.addProperty("quantity", product.get("quantity").getAsDouble() + item.get("quantity").getAsDouble());
                product.addProperty("total_sale", BillsApi.round2(product.get("total_sale").getAsDouble()
                        + item.get("subtotal").getAsDouble() - item.get("discount").getAsDouble()));
            }
        }
        List<JsonElement> rows = new ArrayList<>(products.values());
        rows.sort((a, b) -> Double.compare(b.getAsJsonObject().get("total_sale").getAsDouble(), a.getAsJsonObject().get("total_sale").getAsDouble()));
        JsonObject data = totals(bills, "total_settlement");
        data.addProperty("count", rows.size());
        data.add("product_sells", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("count", 50)));
        return ReplacementServer.ok(rows.size() + " products", rows.size(), data);
    }

    /** One line per charged bill line (not NC), with its SKU, prices with and without tax, customer and outlet. */
    private ReplacementServer.Reply skuReport(ReplacementServer.Call call) {
        List<JsonObject> bills = bills(call);
        JsonObject unit = server.find("units", call.intParam("unit_id", 0));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject bill : bills) {
            for (JsonObject item : BillsApi.items(bill)) {
                if ("no_charge".equals(string(item, "bill_status"))) continue;
                JsonObject product = server.find("menu_products", item.get("menu_product_id").getAsInt());
                double quantity = item.get("quantity").getAsDouble();
                double charged = item.get("subtotal").getAsDouble() - item.get("discount").getAsDouble();
                double unitPrice = charged / quantity;
                JsonObject row = new JsonObject();
                row.addProperty("bill_id", bill.get("id").getAsString());
                row.add("serial_no", bill.get("serial_no"));
                row.add("product_name", item.get("product_name"));
                row.add("sku", product == null ? null : product.get("sku"));
                row.add("sku_image", product == null ? null : product.get("image"));
                row.addProperty("quantity", String.valueOf(Math.round(quantity)));
                row.addProperty("unit_price_without_tax", DashboardApi.money(unitPrice));
                row.addProperty("tax_amount", DashboardApi.money(charged * BillsApi.TAX_RATE));
                row.addProperty("unit_price_with_tax", DashboardApi.money(unitPrice * (1 + BillsApi.TAX_RATE)));
                row.addProperty("subtotal", DashboardApi.money(charged));
                row.add("status", bill.get("status"));
                String settlement = string(bill, "settlement_type");
                row.addProperty("payment_mode", settlement == null ? string(bill, "status") : settlement);
                row.add("name", bill.get("customer_name"));
                row.add("phone_no", bill.get("customer_phone"));
                row.add("date", bill.getAsJsonArray("orders").get(0).getAsJsonObject().get("recorded_at"));
                row.add("store", unit == null ? null : unit.get("unit_name"));
                rows.add(row);
            }
        }
        JsonObject data = totals(bills, "total_settled_amount");
        data.addProperty("count", rows.size());
        data.add("sku_wise", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("count", 25)));
        return ReplacementServer.ok(rows.size() + " lines", rows.size(), data);
    }
}
