// Part of the replacement server (see ReplacementServer): requisitions between stores (seed-requisition.json, tables
// store_requisitions and store_requisition_logs). A requisition is created with status New and stays the requesting
// store's own until it is sent: sending logs it once, and from then on the destination store sees it among its
// received requisitions. The destination approves it (only while its stock covers every requested amount) or rejects
// it; an approved one whose log a stock transfer names (TransferApi's store_requisition_log_id) reads "Stock Issued".
// The daily summary adds up, per product, what was sent to a store that day (rejected ones left out).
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
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RequisitionApi {

    /** Status labels as the app reads them, at the codes the app sends (2 reject, 3 approve) and 1 New, 4 Stock Issued. */
    private static final String[] LABELS = {"", "New", "Rejected", "Approved", "Stock Issued"};

    private final ReplacementServer server;

    public RequisitionApi(ReplacementServer server) {
        this.server = server;
        server.route("POST", "/api/v2/store_requisitions", this::create);
        server.route("GET", "/api/v2/store_requisitions", this::list);
        server.route("GET", "/store_requisitions/send_requisition.json", this::send);
        server.route("GET", "/api/v2/store_requisitions/received_requisition", this::received);
        server.route("PUT", "/api/v2/store_requisitions/update_requisition_state", this::answer);
        server.route("GET", "/api/v2/store_requisitions/summary_requisition", this::summary);
        server.route("GET", "/api/v2/store_requisitions/get_summary_details", this::summaryDetails);
    }

    /**
     * JSON body {data:{name, store_id, to_store, unit_id, user_id, valid_from, valid_till (yyyy/MM/dd), business_type},
     * products:[{product_id, product_ammount}]}: valid from today or later, till not before from.
     */
    private ReplacementServer.Reply create(ReplacementServer.Call call) {
        JsonObject body = call.jsonBody();
        JsonObject data = body.getAsJsonObject("data");
        JsonArray products = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        int storeId = data.get("store_id").getAsInt();
        int toStore = data.has("to_store") ? data.get("to_store").getAsInt() : 0;
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        if (server.find("stores", toStore) == null || toStore == storeId) return ReplacementServer.fail("Choose another store to ask");
        String name = string(data, "name");
        if (name == null || name.trim().isEmpty()) return ReplacementServer.fail("Please provide a requisition name");
        LocalDate from = appDate(string(data, "valid_from"));
        LocalDate till = appDate(string(data, "valid_till"));
        if (from == null || till == null) return ReplacementServer.fail("Please provide the validity dates");
        if (from.isBefore(LocalDate.now(ZONE))) return ReplacementServer.fail("Validity cannot start before today");
        if (till.isBefore(from)) return ReplacementServer.fail("Validity cannot end before it starts");
        if (products.size() == 0) return ReplacementServer.fail("No product selected");

        JsonArray items = new JsonArray();
        for (JsonElement element : products) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject product = server.find("products", wanted.get("product_id").getAsInt());
            if (product == null) return ReplacementServer.fail("Product not found");
            BigDecimal amount = number(string(wanted, "product_ammount"));
            if (amount == null || amount.signum() <= 0) return ReplacementServer.fail("Invalid quantity for " + product.get("name").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.get("id").getAsInt());
            item.addProperty("requisition_ammount", amount);
            items.add(item);
        }
        int id = server.nextId("store_requisitions");
        JsonObject requisition = new JsonObject();
        requisition.addProperty("id", id);
        requisition.addProperty("name", name.trim());
        requisition.addProperty("requisition_code", String.format("REQ%04d", id));
        requisition.addProperty("store_id", storeId);
        requisition.addProperty("to_store", toStore);
        requisition.add("unit_id", data.get("unit_id"));
        requisition.add("user_id", data.get("user_id"));
        requisition.add("business_type", data.get("business_type"));
        requisition.addProperty("valid_from", from + "T00:00:00+05:30");
        requisition.addProperty("valid_till", till + "T23:59:59+05:30");
        requisition.addProperty("created_at", now());
        requisition.addProperty("status", LABELS[1]);
        requisition.add("items", items);
        server.table("store_requisitions").add(requisition);

        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "requisition_code", "store_id", "to_store", "unit_id", "user_id", "valid_from", "valid_till"}) {
            out.add(key, requisition.get(key));
        }
        return ReplacementServer.ok("Requisition created successfully", 1, out);
    }

    /** The requisitions store_id made, newest first, paged by page/per. */
    private ReplacementServer.Reply list(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("store_requisitions")) {
            JsonObject requisition = element.getAsJsonObject();
            if (requisition.get("store_id").getAsInt() == storeId) rows.add(manageView(requisition));
        }
        rows.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("store_requisitions", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("per", 20)));
        return ReplacementServer.ok(rows.isEmpty() ? "No requisition found" : "Requisitions", rows.size(), data);
    }

    /** Sends requisition id to its destination store (once; sending again answers the same log) while it is still valid. */
    private ReplacementServer.Reply send(ReplacementServer.Call call) {
        BigDecimal id = number(call.param("id"));
        JsonObject requisition = id == null ? null : server.find("store_requisitions", id.intValue());
        JsonObject out = new JsonObject();
        if (requisition == null) {
            out.addProperty("error", "Requisition not found");
            return ReplacementServer.Reply.json(200, out);
        }
        JsonObject log = logOf(requisition);
        if (log == null) {
            if (OffsetDateTime.parse(requisition.get("valid_till").getAsString(), TIMESTAMP).toLocalDate().isBefore(LocalDate.now(ZONE))) {
                out.addProperty("error", "Requisition validity has expired");
                return ReplacementServer.Reply.json(200, out);
            }
            log = new JsonObject();
            log.addProperty("id", server.nextId("store_requisition_logs"));
            log.addProperty("store_requisition_id", requisition.get("id").getAsInt());
            log.addProperty("created_at", now());
            server.table("store_requisition_logs").add(log);
        }
        JsonArray items = requisition.getAsJsonArray("items");
        List<String> details = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            details.add(product.get("name").getAsString() + " " + plain(item.get("requisition_ammount").getAsBigDecimal())
                    + " " + product.get("basic_unit").getAsString());
        }
        out.addProperty("id", log.get("id").getAsInt());
        out.addProperty("store_requisition_id", requisition.get("id").getAsInt());
        out.addProperty("from_store_id", requisition.get("store_id").getAsInt());
        out.addProperty("store_id", requisition.get("to_store").getAsInt());
        out.addProperty("status", code(status(requisition)));
        out.addProperty("product_count", items.size());
        out.addProperty("sent_product_count", String.valueOf(items.size()));
        out.addProperty("sent_product_details", String.join(", ", details));
        return ReplacementServer.Reply.json(200, out);
    }

    /** The requisitions sent to store_id, newest log first, paged by page/count, with this store's stock of each product. */
    private ReplacementServer.Reply received(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("store_requisition_logs")) {
            JsonObject log = element.getAsJsonObject();
            JsonObject requisition = server.find("store_requisitions", log.get("store_requisition_id").getAsInt());
            if (requisition.get("to_store").getAsInt() == storeId) rows.add(receivedView(log, requisition));
        }
        rows.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("store_requisition_logs", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("count", 20)));
        return ReplacementServer.ok(rows.isEmpty() ? "No requisition received" : "Received requisitions", rows.size(), data);
    }

    /** Form fields log_id and status (3 approve, 2 reject) answer a New requisition; approving needs stock for every item. */
    private ReplacementServer.Reply answer(ReplacementServer.Call call) {
        JsonObject log = server.find("store_requisition_logs", call.intParam("log_id", 0));
        if (log == null) return ReplacementServer.fail("Requisition not found");
        JsonObject requisition = server.find("store_requisitions", log.get("store_requisition_id").getAsInt());
        String current = status(requisition);
        if (!LABELS[1].equals(current)) return ReplacementServer.fail("Requisition already " + current.toLowerCase());
        int status = call.intParam("status", 0);
        if (status != 2 && status != 3) return ReplacementServer.fail("Choose approve or reject");
        if (status == 3) {
            for (JsonElement element : requisition.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                int productId = item.get("product_id").getAsInt();
                if (item.get("requisition_ammount").getAsBigDecimal().compareTo(server.stockOf(requisition.get("to_store").getAsInt(), productId)) > 0) {
                    return ReplacementServer.fail("Requested quantity of " + server.find("products", productId).get("name").getAsString()
                            + " exceeds the stock");
                }
            }
        }
        requisition.addProperty("status", LABELS[status]);
        JsonObject data = new JsonObject();
        data.addProperty("status", LABELS[status]);
        return ReplacementServer.ok(status == 3 ? "Requisition approved" : "Requisition rejected", 1, data);
    }

    /** Per product, the amounts sent to store_id on requisitions_date (yyyy/MM/dd), with the store's stock; by product name. */
    private ReplacementServer.Reply summary(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        LocalDate day = appDate(call.param("requisitions_date"));
        if (day == null) return ReplacementServer.fail("Please select a date");
        Map<String, JsonObject> products = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject[] sent : sentOn(storeId, day)) {
            JsonObject item = sent[2];
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            JsonObject row = products.get(product.get("name").getAsString());
            BigDecimal total = item.get("requisition_ammount").getAsBigDecimal();
            if (row == null) {
                row = new JsonObject();
                row.addProperty("product_id", product.get("id").getAsInt());
                row.addProperty("product_name", product.get("name").getAsString());
                row.addProperty("current_stock", plain(server.stockOf(storeId, product.get("id").getAsInt())));
                row.addProperty("product_basic_unit", product.get("basic_unit").getAsString());
                products.put(product.get("name").getAsString(), row);
            } else {
                total = total.add(new BigDecimal(row.get("total_requisition_ammount").getAsString()));
            }
            row.addProperty("total_requisition_ammount", plain(total));
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : products.values()) out.add(row);
        return ReplacementServer.ok(out.size() == 0 ? "No requisition on this date" : "Requisition summary", out.size(), out);
    }

    /** Which stores asked store_id for product_id on rq_date (yyyy/MM/dd), and how much, in the order they were sent. */
    private ReplacementServer.Reply summaryDetails(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        LocalDate day = appDate(call.param("rq_date"));
        if (day == null) return ReplacementServer.fail("Please select a date");
        int productId = call.intParam("product_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject[] sent : sentOn(storeId, day)) {
            if (sent[2].get("product_id").getAsInt() != productId) continue;
            JsonObject from = server.find("stores", sent[1].get("store_id").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("from_store_id", from.get("id").getAsInt());
            row.addProperty("from_store", from.get("name").getAsString());
            row.addProperty("amount", plain(sent[2].get("requisition_ammount").getAsBigDecimal()));
            row.addProperty("product_unit", server.find("products", productId).get("basic_unit").getAsString());
            row.add("created_at", sent[0].get("created_at"));
            out.add(row);
        }
        return ReplacementServer.ok(out.size() == 0 ? "No requisition for this product" : "Requisition details", out.size(), out);
    }

    /** {log, requisition, item} for each item of the requisitions sent to the store that day and not rejected, in sending order. */
    private List<JsonObject[]> sentOn(int storeId, LocalDate day) {
        List<JsonObject[]> out = new ArrayList<>();
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement element : server.table("store_requisition_logs")) logs.add(element.getAsJsonObject());
        logs.sort((a, b) -> a.get("created_at").getAsString().compareTo(b.get("created_at").getAsString()));
        for (JsonObject log : logs) {
            JsonObject requisition = server.find("store_requisitions", log.get("store_requisition_id").getAsInt());
            if (requisition.get("to_store").getAsInt() != storeId || LABELS[2].equals(status(requisition))) continue;
            if (!OffsetDateTime.parse(log.get("created_at").getAsString(), TIMESTAMP).toLocalDate().equals(day)) continue;
            for (JsonElement item : requisition.getAsJsonArray("items")) out.add(new JsonObject[]{log, requisition, item.getAsJsonObject()});
        }
        return out;
    }

    private JsonObject manageView(JsonObject requisition) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "requisition_code", "store_id", "to_store", "unit_id", "user_id",
                "valid_from", "valid_till", "created_at"}) {
            out.add(key, requisition.get(key));
        }
        out.add("from_store", server.find("stores", requisition.get("store_id").getAsInt()));
        out.add("destination_store", server.find("stores", requisition.get("to_store").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonElement element : requisition.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            JsonObject productView = new JsonObject();
            for (String key : new String[]{"id", "name", "sku", "basic_unit", "category_id"}) productView.add(key, product.get(key));
            productView.add("product_image", product.get("image"));
            JsonObject row = new JsonObject();
            row.addProperty("requisition_id", requisition.get("id").getAsInt());
            row.addProperty("product_id", product.get("id").getAsInt());
            row.addProperty("product_ammount", plain(item.get("requisition_ammount").getAsBigDecimal()));
            row.add("product", productView);
            items.add(row);
        }
        out.add("store_requisition_metum", items);
        return out;
    }

    private JsonObject receivedView(JsonObject log, JsonObject requisition) {
        int toStore = requisition.get("to_store").getAsInt();
        JsonObject from = server.find("stores", requisition.get("store_id").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("id", log.get("id").getAsInt());
        out.addProperty("store_requisition_id", requisition.get("id").getAsInt());
        out.add("created_at", log.get("created_at"));
        out.addProperty("status", status(requisition));
        out.add("name", requisition.get("name"));
        out.add("from_store_id", from.get("id"));
        out.add("from_store", from.get("name"));
        out.add("store_address", from.get("address"));
        out.add("store_contact_number", from.get("contact_number"));
        JsonArray items = new JsonArray();
        for (JsonElement element : requisition.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("product_id", product.get("id"));
            row.add("product_name", product.get("name"));
            row.add("product_unit", product.get("basic_unit"));
            row.add("requisition_ammount", item.get("requisition_ammount"));
            row.addProperty("current_stock", server.stockOf(toStore, product.get("id").getAsInt()));
            items.add(row);
        }
        out.add("requistion_item", items);
        return out;
    }

    /** The stored status, except that an approved requisition whose log a stock transfer names has had its stock issued. */
    private String status(JsonObject requisition) {
        String status = requisition.get("status").getAsString();
        JsonObject log = logOf(requisition);
        if (!LABELS[3].equals(status) || log == null) return status;
        for (JsonElement transfer : server.table("stock_transfers")) {
            JsonElement logId = transfer.getAsJsonObject().get("store_requisition_log_id");
            if (logId != null && !logId.isJsonNull() && logId.getAsInt() == log.get("id").getAsInt()) return LABELS[4];
        }
        return status;
    }

    private static int code(String status) {
        for (int i = 1; i < LABELS.length; i++) {
            if (LABELS[i].equals(status)) return i;
        }
        return 0;
    }

    private JsonObject logOf(JsonObject requisition) {
        for (JsonElement element : server.table("store_requisition_logs")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("store_requisition_id").getAsInt() == requisition.get("id").getAsInt()) return log;
        }
        return null;
    }
}
