// Part of the replacement server (see ReplacementServer): the outlets' bills (seed-sales.json). Lists one
// outlet's bills by state and date, paged, for a valid session token, and applies the bill edits (bill discount,
// item discount / item NC, void / bill NC / unpaid) to the stored bill. Also holds the bill helpers that
// DashboardApi and ReportsApi compute their figures with.
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.APP_DATE;
import static com.alnotro.yottomanager.stubs.ReplacementServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillsApi {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String CURRENCY = "INR";
    static final double TAX_RATE = 0.05;

    private final ReplacementServer server;

    public BillsApi(ReplacementServer server) {
        this.server = server;
        materialize(server);
        server.route("GET", "/api/v2/bills.json", this::list);
        server.route("PUT", "/api/v2/bills/{}", this::update);
    }

    /**
     * The seed gives each bill a day offset from today and a time; this turns them into the timestamps the app
     * reads (yyyy-MM-ddTHH:mm:ss+05:30). Runs once per server: later calls find no offsets left.
     */
    static void materialize(ReplacementServer server) {
        for (JsonElement row : server.table("bills")) {
            JsonObject bill = row.getAsJsonObject();
            if (!bill.has("day_offset")) continue;
            LocalDate day = LocalDate.now().plusDays(bill.remove("day_offset").getAsInt());
            String stamp = day + "T" + bill.remove("time").getAsString() + "+05:30";
            bill.addProperty("created_at", stamp);
            bill.addProperty("updated_at", stamp);
            for (JsonElement order : bill.getAsJsonArray("orders")) {
                order.getAsJsonObject().addProperty("created_at", stamp);
                order.getAsJsonObject().addProperty("recorded_at", stamp);
            }
        }
    }

    /** The bills of one outlet whose day lies in [from, to] (app dates yyyy/MM/dd), newest first. */
    static List<JsonObject> billsOf(ReplacementServer server, int unitId, String from, String to) {
        LocalDate first = LocalDate.parse(from, APP_DATE);
        LocalDate last = LocalDate.parse(to, APP_DATE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : server.table("bills")) {
            JsonObject bill = row.getAsJsonObject();
            LocalDate day = dayOf(bill);
            if (bill.get("unit_id").getAsInt() == unitId && !day.isBefore(first) && !day.isAfter(last)) out.add(bill);
        }
        out.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return out;
    }

    static LocalDate dayOf(JsonObject bill) {
        return LocalDate.parse(bill.get("created_at").getAsString().substring(0, 10));
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /** All order lines of a bill. */
    static List<JsonObject> items(JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement order : bill.getAsJsonArray("orders")) {
            for (JsonElement item : order.getAsJsonObject().getAsJsonArray("order_items")) out.add(item.getAsJsonObject());
        }
        return out;
    }

    /**
     * Totals from the lines: bill amount = sum of subtotals; tax on what the lines still charge (an NC line's
     * discount is its whole subtotal); discount = line discounts + bill discounts; grand total = charged + tax -
     * bill discounts.
     */
    static void recompute(JsonObject bill) {
        double amount = 0, net = 0, lineDiscount = 0, billDiscount = 0;
        for (JsonObject item : items(bill)) {
            double subtotal = item.get("subtotal").getAsDouble();
            double discount = item.get("discount").getAsDouble();
            amount += subtotal;
            net += subtotal - discount;
            lineDiscount += discount;
        }
        for (JsonElement discount : bill.getAsJsonArray("bill_discounts")) {
            billDiscount += discount.getAsJsonObject().get("discount_amount").getAsDouble();
        }
        double tax = round2(net * TAX_RATE);
        bill.addProperty("bill_amount", round2(amount));
        bill.addProperty("tax_amount", tax);
        bill.addProperty("discount", round2(lineDiscount + billDiscount));
        bill.addProperty("grand_total", round2(Math.max(0, net + tax - billDiscount)));
    }

    private ReplacementServer.Reply list(ReplacementServer.Call call) {
        if (server.sessions.userForToken(call.header("Authorization")) == null) return expired();
        List<String> states = call.params("status[]");
        List<String> resources = Arrays.asList(String.valueOf(call.param("resources")).split(","));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject bill : billsOf(server, call.intParam("unit_id", 0), call.param("from_date"), call.param("to_date"))) {
            if (!states.isEmpty() && !states.contains(string(bill, "status"))) continue;
            JsonObject row = bill.deepCopy();
            if (!resources.contains("order_items")) row.remove("orders");
            if (!resources.contains("discount_details")) row.remove("bill_discounts");
            if (!resources.contains("delivery_details")) row.remove("deliverable");
            rows.add(row);
        }
        int count = call.intParam("count", 10);
        JsonObject data = new JsonObject();
        data.add("bills", "yes".equals(call.param("pagination"))
                ? ReplacementServer.page(rows, call.intParam("page", 1), count) : ReplacementServer.page(rows, 1, rows.size()));
        data.addProperty("count", rows.size());
        return ReplacementServer.ok(rows.size() + " bills", rows.size(), data);
    }

    private ReplacementServer.Reply update(ReplacementServer.Call call) {
        if (server.sessions.userForToken(call.header("Authorization")) == null) return expired();
        JsonObject bill = server.find("bills", Integer.parseInt(call.pathArg(0)));
        if (bill == null) return ReplacementServer.fail("No such bill");
        String status = string(bill, "status");
        if ("void".equals(status) || "no_charge".equals(status)) return ReplacementServer.fail("A " + status + " bill can't be changed");
        JsonObject body = call.jsonBody();
        String message;
        if (body.has("bill_discounts_attributes")) {
            for (JsonElement entry : body.getAsJsonArray("bill_discounts_attributes")) {
                JsonObject discount = entry.getAsJsonObject();
                double amount = Double.parseDouble(discount.get("discount_amount").getAsString());
                if (amount <= 0 || amount > bill.get("grand_total").getAsDouble()) {
                    return ReplacementServer.fail("Discount must be above 0 and not above the grand total");
                }
                JsonObject stored = new JsonObject();
                stored.addProperty("discount_amount", amount);
                stored.addProperty("remarks", string(discount, "remarks"));
                bill.getAsJsonArray("bill_discounts").add(stored);
            }
            message = "Bill discount applied";
        } else if (body.has("item_discount_attributes")) {
            for (JsonElement entry : body.getAsJsonArray("item_discount_attributes")) {
                for (JsonElement detail : entry.getAsJsonObject().getAsJsonArray("order_details_attributes")) {
                    JsonObject change = detail.getAsJsonObject();
                    JsonObject item = item(bill, Integer.parseInt(change.get("id").getAsString()));
                    if (item == null) return ReplacementServer.fail("No such bill item");
                    double subtotal = item.get("subtotal").getAsDouble();
                    double discount = Double.parseDouble(change.get("discount").getAsString());
                    if (discount <= 0 || discount > subtotal) return ReplacementServer.fail("Item discount must be above 0 and not above its subtotal");
                    item.addProperty("discount", discount);
                    item.addProperty("remarks", string(change, "remarks"));
                    // a discount of the whole line is the line made no-charge
                    if (discount == subtotal) item.addProperty("bill_status", "no_charge");
                }
            }
            message = "Bill items updated";
        } else if (body.has("status")) {
            String next = body.get("status").getAsString();
            String remarks = string(body, "remarks");
            if (remarks == null || remarks.trim().isEmpty()) return ReplacementServer.fail("Please give a reason");
            if ("unpaid".equals(next) && !"paid".equals(status)) return ReplacementServer.fail("Only a settled bill can be marked unpaid");
            if (!Arrays.asList("void", "no_charge", "unpaid").contains(next)) return ReplacementServer.fail("Unknown status " + next);
            if ("no_charge".equals(next)) {
                for (JsonObject item : items(bill)) {
                    item.add("discount", item.get("subtotal"));
                    item.addProperty("bill_status", "no_charge");
                }
            }
            if ("unpaid".equals(next)) bill.remove("settlement_type");
            bill.addProperty("status", next);
            bill.addProperty("remarks", remarks);
            message = "Bill status changed to " + next;
        } else {
            return ReplacementServer.fail("Nothing to update");
        }
        recompute(bill);
        bill.addProperty("updated_at", LocalDateTime.now().format(STAMP) + "+05:30");
        return ReplacementServer.ok(message, 1, bill.deepCopy());
    }

    private static JsonObject item(JsonObject bill, int id) {
        for (JsonObject item : items(bill)) {
            if (item.get("id").getAsInt() == id) return item;
        }
        return null;
    }

    /** A request without a valid session token: the app shows it as an expired session. */
    static ReplacementServer.Reply expired() {
        return ReplacementServer.Reply.json(401, ReplacementServer.envelope("error", "oops!session expired.please login", 0, null));
    }
}
