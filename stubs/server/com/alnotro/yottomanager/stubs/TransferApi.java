// Part of the replacement server (see ReplacementServer): stock transfers between stores. A transfer takes its
// quantities out of the sending store's stock when it is created and adds what arrived to the receiving store's
// stock when it is received (at once for a quick transfer). Estimated prices come from the products' prices, tax
// from the tax groups. Tables (seed-transfer.json): stock_transfers, tax_groups; stock rows live in "stocks".
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.TIMESTAMP;
import static com.alnotro.yottomanager.stubs.ReplacementServer.ZONE;
import static com.alnotro.yottomanager.stubs.ReplacementServer.appDate;
import static com.alnotro.yottomanager.stubs.ReplacementServer.now;
import static com.alnotro.yottomanager.stubs.ReplacementServer.number;
import static com.alnotro.yottomanager.stubs.ReplacementServer.plain;
import static com.alnotro.yottomanager.stubs.ReplacementServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public class TransferApi {

    /** Transfer statuses: pickup pending, shipped, picked, received; the app sends "2" for a quick transfer. */
    static final String PICKUP_PENDING = "10", SHIPPED = "20", PICKED = "30", RECEIVED = "100", QUICK = "2";
    /** The outlets' currency. */
    private static final String CURRENCY = "INR";

    private final ReplacementServer server;

    public TransferApi(ReplacementServer server) {
        this.server = server;
        server.route("GET", "/api/v2/stock_transfers", this::list);
        server.route("PUT", "/api/v2/stock_transfers/{}", this::receive);
        server.route("POST", "/api/v2/stock_transfers/get_est_price.json", this::estimate);
        server.route("POST", "/api/v2/stock_transfers.json", this::create);
    }

    /**
     * The store's transfers, newest first: transfer_type credit = coming to it, debit = going from it; status[]
     * keeps those statuses; from_date/to_date (yyyy/MM/dd) bound the day it was received (or, before that,
     * created); paged by page/count.
     */
    private ReplacementServer.Reply list(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        boolean credit = !"debit".equals(call.param("transfer_type"));
        List<String> statuses = call.params("status[]");
        LocalDate from = appDate(call.param("from_date"));
        LocalDate to = appDate(call.param("to_date"));

        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("stock_transfers")) {
            JsonObject transfer = element.getAsJsonObject();
            if (transfer.get(credit ? "to_store_id" : "from_store_id").getAsInt() != storeId) continue;
            if (!statuses.isEmpty() && !statuses.contains(transfer.get("status").getAsString())) continue;
            JsonElement received = transfer.get("received_at");
            LocalDate day = OffsetDateTime.parse(received == null || received.isJsonNull()
                    ? transfer.get("created_at").getAsString() : received.getAsString(), TIMESTAMP).toLocalDate();
            if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
            rows.add(0, view(transfer));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("stock_transfers", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("count", 20)));
        return ReplacementServer.ok(rows.isEmpty() ? "No stock transfer found" : "Stock transfers", rows.size(), data);
    }

    /**
     * Receives a shipped or picked transfer: each line sent gets its quantity_received (not above what was sent),
     * lines not sent arrived with nothing; the receiving store's stock rises by what arrived.
     */
    private ReplacementServer.Reply receive(ReplacementServer.Call call) {
        JsonObject transfer = find(call.pathArg(0));
        if (transfer == null) return ReplacementServer.fail("Stock transfer not found");
        String status = transfer.get("status").getAsString();
        if (!SHIPPED.equals(status) && !PICKED.equals(status)) {
            return ReplacementServer.fail(RECEIVED.equals(status) ? "Stock transfer already received" : "Stock transfer not yet picked up");
        }
        JsonObject body = call.jsonBody().getAsJsonObject("stock_transfer");
        if (body == null || !RECEIVED.equals(string(body, "status"))) return ReplacementServer.fail("Status must be 100");
        JsonArray sent = body.has("stock_transfer_meta_attributes") ? body.getAsJsonArray("stock_transfer_meta_attributes") : new JsonArray();
        if (sent.size() == 0) return ReplacementServer.fail("No product received");

        List<BigDecimal> arrived = new ArrayList<>();
        JsonArray lines = transfer.getAsJsonArray("lines");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            BigDecimal quantity = BigDecimal.ZERO;
            for (JsonElement item : sent) {
                JsonObject meta = item.getAsJsonObject();
                if (meta.has("id") && meta.get("id").getAsInt() == line.get("id").getAsInt()) {
                    quantity = number(string(meta, "quantity_received"));
                    if (quantity == null || quantity.signum() < 0) return ReplacementServer.fail("Invalid received quantity");
                    if (quantity.compareTo(number(line.get("quantity_transfered").getAsString())) > 0) {
                        return ReplacementServer.fail("Received quantity exceeds transferred quantity of " + productName(line));
                    }
                }
            }
            arrived.add(quantity);
        }
        int to = transfer.get("to_store_id").getAsInt();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            line.addProperty("quantity_received", plain(arrived.get(i)));
            addStock(to, line.get("product_id").getAsInt(), arrived.get(i));
        }
        transfer.addProperty("status", RECEIVED);
        transfer.addProperty("received_at", now());
        return ReplacementServer.ok("Stock received successfully", 1, new JsonObject());
    }

    /** Estimated price (product price x quantity) and the tax groups of each product asked for. */
    private ReplacementServer.Reply estimate(ReplacementServer.Call call) {
        if (server.find("stores", call.intParam("store_id", 0)) == null) return ReplacementServer.fail("Store not found");
        JsonElement asked = call.jsonBody().get("product_details");
        if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0) {
            return ReplacementServer.fail("No product selected");
        }
        JsonArray out = new JsonArray();
        for (JsonElement item : asked.getAsJsonArray()) {
            JsonObject wanted = item.getAsJsonObject();
            JsonObject product = server.find("products", wanted.get("product_id").getAsInt());
            BigDecimal quantity = number(string(wanted, "quantity"));
            if (product == null) return ReplacementServer.fail("Product not found");
            if (quantity == null || quantity.signum() <= 0) return ReplacementServer.fail("Invalid quantity for " + product.get("name").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("product_id", product.get("id").getAsInt());
            row.addProperty("product_name", product.get("name").getAsString());
            row.add("product_image", product.get("image"));
            row.addProperty("product_unit", product.get("basic_unit").getAsString());
            row.addProperty("quantity", plain(quantity));
            row.addProperty("currency", CURRENCY);
            row.addProperty("est_price", money(product.get("price").getAsBigDecimal().multiply(quantity)));
            JsonArray groups = new JsonArray();
            for (JsonElement element : server.table("tax_groups")) {
                JsonObject group = element.getAsJsonObject();
                if (!group.getAsJsonArray("business_types").contains(product.get("business_type"))) continue;
                JsonObject choice = new JsonObject();
                choice.addProperty("id", group.get("id").getAsInt());
                choice.addProperty("name", group.get("name").getAsString());
                groups.add(choice);
            }
            row.add("tax_group", groups);
            out.add(row);
        }
        return ReplacementServer.ok("Estimated price", out.size(), out);
    }

    /**
     * Creates a transfer with the status sent (10 with a vehicle, 30 without) and takes its quantities from the
     * sending store's stock; a quick transfer (2) is received by the other store at once.
     */
    private ReplacementServer.Reply create(ReplacementServer.Call call) {
        JsonObject body = call.jsonBody().getAsJsonObject("stock_transfer");
        if (body == null) return ReplacementServer.fail("No stock transfer");
        JsonObject from = server.find("stores", body.get("primary_store_id").getAsInt());
        JsonObject to = server.find("stores", body.get("secondary_store_id").getAsInt());
        if (from == null || to == null || from == to) return ReplacementServer.fail("Choose two different stores");
        String status = string(body, "status");
        if (!PICKUP_PENDING.equals(status) && !PICKED.equals(status) && !QUICK.equals(status)) return ReplacementServer.fail("Invalid status");
        String vehicle = string(body, "vehicle_id");
        JsonObject vehicleRow = vehicle == null || vehicle.isEmpty() ? null : server.find("vehicles", number(vehicle).intValue());
        if (vehicleRow != null && vehicleRow.get("unit_id").getAsInt() != from.get("unit_id").getAsInt()) vehicleRow = null;
        if (PICKUP_PENDING.equals(status) && vehicleRow == null) return ReplacementServer.fail("Vehicle not found");
        LocalDate today = LocalDate.now(ZONE);
        LocalDate delivery = null;
        if (!QUICK.equals(status)) {
            delivery = appDate(string(body, "expected_delivery_date"));
            if (delivery == null) return ReplacementServer.fail("Please select tentative transfer date");
            if (delivery.isBefore(today)) return ReplacementServer.fail("Tentative transfer date cannot be before today");
        }
        JsonArray items = body.has("stock_transfer_meta_attributes") ? body.getAsJsonArray("stock_transfer_meta_attributes") : new JsonArray();
        if (items.size() == 0) return ReplacementServer.fail("No product selected");

        int fromId = from.get("id").getAsInt();
        int toId = to.get("id").getAsInt();
        JsonArray lines = new JsonArray();
        int lineId = lastLineId();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            BigDecimal quantity = number(string(item, "quantity_transfered"));
            BigDecimal price = number(string(item, "price_without_tax"));
            if (product == null) return ReplacementServer.fail("Product not found");
            String name = product.get("name").getAsString();
            if (quantity == null || quantity.signum() <= 0) return ReplacementServer.fail("Invalid quantity for " + name);
            JsonObject stock = server.stockRow(fromId, product.get("id").getAsInt());
            if (stock == null || stock.get("current_stock").getAsBigDecimal().compareTo(quantity) < 0) {
                return ReplacementServer.fail("Sufficient stock not available for " + name);
            }
            if (price == null || price.signum() < 0) return ReplacementServer.fail("Invalid price for " + name);
            String groupId = string(item, "tax_group_id");
            BigDecimal rate = BigDecimal.ZERO;
            if (groupId != null && !groupId.isEmpty()) {
                JsonObject group = number(groupId) == null ? null : server.find("tax_groups", number(groupId).intValue());
                if (group == null) return ReplacementServer.fail("Tax group not found");
                rate = group.get("rate").getAsBigDecimal();
            }
            BigDecimal tax = price.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            JsonObject line = new JsonObject();
            line.addProperty("id", ++lineId);
            line.addProperty("product_id", product.get("id").getAsInt());
            line.addProperty("quantity_transfered", plain(quantity));
            line.addProperty("quantity_received", plain(quantity));
            line.add("tax_group_id", groupId == null || groupId.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(number(groupId).intValue()));
            line.addProperty("price_without_tax", money(price));
            line.addProperty("tax_amount", money(tax));
            line.addProperty("price_with_tax", money(price.add(tax)));
            line.addProperty("currency", CURRENCY);
            lines.add(line);
        }
        for (JsonElement line : lines) {
            JsonObject l = line.getAsJsonObject();
            addStock(fromId, l.get("product_id").getAsInt(), number(l.get("quantity_transfered").getAsString()).negate());
            if (QUICK.equals(status)) addStock(toId, l.get("product_id").getAsInt(), number(l.get("quantity_transfered").getAsString()));
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", server.nextId("stock_transfers"));
        transfer.addProperty("from_store_id", fromId);
        transfer.addProperty("to_store_id", toId);
        transfer.addProperty("transfer_type", string(body, "transfer_type"));
        transfer.addProperty("status", QUICK.equals(status) ? RECEIVED : status);
        transfer.add("vehicle_id", vehicleRow == null ? JsonNull.INSTANCE : vehicleRow.get("id"));
        transfer.addProperty("expected_delivery_date", (delivery == null ? today : delivery).toString());
        transfer.add("store_requisition_log_id", body.has("store_requisition_log_id") ? body.get("store_requisition_log_id") : JsonNull.INSTANCE);
        transfer.addProperty("created_at", now());
        transfer.add("received_at", QUICK.equals(status) ? new JsonPrimitive(now()) : JsonNull.INSTANCE);
        transfer.add("lines", lines);
        server.table("stock_transfers").add(transfer);
        return ReplacementServer.ok("Stock transfer created", 1, view(transfer));
    }

    /** A transfer as the app reads it (ReceiveStockData). */
    private JsonObject view(JsonObject transfer) {
        JsonObject out = new JsonObject();
        JsonElement vehicle = transfer.get("vehicle_id");
        out.add("vehicle_id", vehicle == null || vehicle.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(vehicle.getAsString()));
        out.addProperty("transaction_id", transfer.get("id").getAsInt());
        out.addProperty("status", transfer.get("status").getAsString());
        out.addProperty("date", transfer.get("created_at").getAsString());
        for (String side : new String[]{"from", "to"}) {
            JsonObject store = server.find("stores", transfer.get(side + "_store_id").getAsInt());
            out.addProperty(side + "_store_name", store.get("name").getAsString());
            out.addProperty(side + "_store_address", store.get("address").getAsString());
            out.addProperty(side + "_store_pincode", store.get("pincode").getAsString());
            out.addProperty(side + "_store_contact_number", store.get("contact_number").getAsString());
        }
        JsonArray products = new JsonArray();
        for (JsonElement element : transfer.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = server.find("products", line.get("product_id").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("id", line.get("id").getAsInt());
            row.addProperty("product_id", product.get("id").getAsInt());
            row.addProperty("product_name", product.get("name").getAsString());
            row.addProperty("product_unit", product.get("basic_unit").getAsString());
            for (String key : new String[]{"quantity_transfered", "quantity_received", "price_without_tax", "tax_amount", "price_with_tax", "currency"}) {
                row.add(key, line.get(key));
            }
            products.add(row);
        }
        out.add("meta_attributes", products);
        return out;
    }

    private JsonObject find(String id) {
        BigDecimal number = number(id);
        return number == null ? null : server.find("stock_transfers", number.intValue());
    }

    private String productName(JsonObject line) {
        return server.find("products", line.get("product_id").getAsInt()).get("name").getAsString();
    }

    private int lastLineId() {
        int last = 0;
        for (JsonElement transfer : server.table("stock_transfers")) {
            for (JsonElement line : transfer.getAsJsonObject().getAsJsonArray("lines")) {
                last = Math.max(last, line.getAsJsonObject().get("id").getAsInt());
            }
        }
        return last;
    }

    /** Changes a store's stock of a product by the amount, adding the stock row when the store had none. */
    private void addStock(int storeId, int productId, BigDecimal amount) {
        server.setStock(storeId, productId, new BigDecimal(plain(server.stockOf(storeId, productId).add(amount))));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
