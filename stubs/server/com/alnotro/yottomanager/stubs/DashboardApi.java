// Part of the replacement server (see ReplacementServer): the owner's outlet list (units of seed.json whose
// owner is the user logged in on the calling device) and the sales dashboard of one outlet for a date range,
// summed from its bills (seed-sales.json, see BillsApi).
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.APP_DATE;
import static com.alnotro.yottomanager.stubs.ReplacementServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardApi {

    private final ReplacementServer server;

    public DashboardApi(ReplacementServer server) {
        this.server = server;
        BillsApi.materialize(server);
        server.route("GET", "/api/v2/units.json", this::units);
        server.route("GET", "/api/v2/reports/get_dashboard_data.json", this::dashboard);
    }

    /** The outlets owned by the user whose session was opened on this device. */
    private ReplacementServer.Reply units(ReplacementServer.Call call) {
        JsonObject owner = null;
        for (JsonElement row : server.table("sessions")) {
            JsonObject session = row.getAsJsonObject();
            if (String.valueOf(call.param("device_id")).equals(string(session, "device_id"))) {
                owner = server.find("users", session.get("user_id").getAsInt());
            }
        }
        if (owner == null) return ReplacementServer.fail("No user is logged in on this device");
        JsonArray outlets = new JsonArray();
        for (JsonElement row : server.table("units")) {
            JsonObject unit = row.getAsJsonObject();
            if (!unit.has("owner_id") || unit.get("owner_id").getAsInt() != owner.get("id").getAsInt()) continue;
            JsonObject outlet = new JsonObject();
            for (String key : new String[]{"id", "unit_name", "address", "phone"}) outlet.add(key, unit.get(key));
            outlets.add(outlet);
        }
        return ReplacementServer.ok(outlets.size() + " outlets", outlets.size(), outlets);
    }

    /**
     * Sales of the outlet's bills in the range. Sales count every bill that is not void; settlement figures count the
     * settled (paid) bills by settlement type; orders are counted by their source; best sellers rank the charged
     * lines (not NC) by quantity and by value.
     */
    private ReplacementServer.Reply dashboard(ReplacementServer.Call call) {
        int unitId = call.intParam("unit_id", 0);
        if (server.find("units", unitId) == null) return ReplacementServer.fail("No such outlet");
        LocalDate from = LocalDate.parse(call.param("from_date"), APP_DATE);
        LocalDate to = LocalDate.parse(call.param("to_date"), APP_DATE);
        Map<String, Double> sales = new LinkedHashMap<>();
        Map<String, Integer> orders = new LinkedHashMap<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            sales.put(day.toString(), 0.0);
            orders.put(day.toString(), 0);
        }
        Map<String, Double> settled = new LinkedHashMap<>();
        for (String type : new String[]{"card", "cash", "loyalty_card", "third_party", "coupon"}) settled.put(type, 0.0);
        Map<String, Integer> sources = new LinkedHashMap<>();
        Map<String, Double> quantities = new LinkedHashMap<>();
        Map<String, Double> values = new LinkedHashMap<>();
        for (JsonObject bill : BillsApi.billsOf(server, unitId, call.param("from_date"), call.param("to_date"))) {
            String status = string(bill, "status");
            if ("void".equals(status)) continue;
            String day = BillsApi.dayOf(bill).toString();
            double total = bill.get("grand_total").getAsDouble();
            sales.put(day, sales.get(day) + total);
            if ("paid".equals(status)) settled.merge(string(bill, "settlement_type"), total, Double::sum);
            for (JsonElement order : bill.getAsJsonArray("orders")) {
                orders.put(day, orders.get(day) + 1);
                sources.merge(string(order.getAsJsonObject(), "source"), 1, Integer::sum);
            }
            for (JsonObject item : BillsApi.items(bill)) {
                if ("no_charge".equals(string(item, "bill_status"))) continue;
                String name = item.get("product_name").getAsString();
                quantities.merge(name, item.get("quantity").getAsDouble(), Double::sum);
                values.merge(name, item.get("subtotal").getAsDouble() - item.get("discount").getAsDouble(), Double::sum);
            }
        }
        JsonObject data = new JsonObject();
        JsonArray salesData = new JsonArray();
        JsonArray orderData = new JsonArray();
        for (String day : sales.keySet()) {
            salesData.add(row("date", day, "total_price", money(sales.get(day))));
            orderData.add(row("date", day, "order_count", String.valueOf(orders.get(day))));
        }
        data.add("sales_data", salesData);
        data.add("order_data", orderData);
        data.add("cog_data", new JsonArray());
        data.add("cash_sell", new JsonArray());
        data.add("card_sell", new JsonArray());
        JsonArray bySource = new JsonArray();
        for (Map.Entry<String, Integer> source : sources.entrySet()) {
            bySource.add(row("label", source.getKey(), "value", String.valueOf(source.getValue())));
        }
        data.add("order_by_source", bySource);
        data.add("most_selling_product_by_quantity", top(quantities, "quantity", false));
        data.add("most_selling_product_by_price", top(values, "total_sale", true));
        JsonObject settlement = new JsonObject();
        settlement.addProperty("card_sale", money(settled.get("card")));
        settlement.addProperty("cash_sale", money(settled.get("cash")));
        settlement.addProperty("loyalty_card_sale", money(settled.get("loyalty_card")));
        settlement.addProperty("third_party_sale", money(settled.get("third_party") + settled.get("coupon")));
        double total = 0;
        for (double value : settled.values()) total += value;
        settlement.addProperty("total_settlement", money(total));
        data.add("settlement_data", settlement);
        return ReplacementServer.ok("Dashboard data", 1, data);
    }

    /** The five best, highest first. */
    private static JsonArray top(Map<String, Double> totals, String key, boolean isMoney) {
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> entry : ranked.subList(0, Math.min(5, ranked.size()))) {
            double value = entry.getValue();
            out.add(row("product_name", entry.getKey(), key, isMoney ? money(value) : String.valueOf(Math.round(value))));
        }
        return out;
    }

    private static JsonObject row(String key1, String value1, String key2, String value2) {
        JsonObject row = new JsonObject();
        row.addProperty(key1, value1);
        row.addProperty(key2, value2);
        return row;
    }

    /** Plain decimal text, as the app parses it ("1234.50"). */
    static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", BillsApi.round2(value));
    }
}
