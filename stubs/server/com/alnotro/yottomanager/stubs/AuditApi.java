// Part of the replacement server (see ReplacementServer): stock audits of a store (seed-audit.json, table
// stock_audits). Initiating stores the counted quantities and reasons as a pending audit (status 1). The list and the
// detail compute the stock at review and the deltas from the store's stock (StockApi's table "stocks"). A review,
// once only, approves (status 2: the store's stock becomes the counted quantities and the unit prices sent are
// recorded) or rejects (status 3: the stock stays).
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no audit state of its own: every audit lives as a JSON object in the server's
 * "stock_audits" table, holding its product lines in a "details" array, and each handler reads or
 * changes those objects in place.
 */
public class AuditApi {

    private static final String CURRENCY = "INR";
    /**
     * Indexed by the stored status (1, 2 or 3); index 0 is an empty placeholder, and a status
     * above 3 would throw ArrayIndexOutOfBoundsException in view and review.
     */
    private static final String[] LABELS = {"", "Pending", "Approved", "Rejected"};

    private final ReplacementServer server;

    /**
     * The "{}" segment of the two stock_audits routes is the audit id, which detail and review
     * read back with pathArg(0).
     */
    public AuditApi(ReplacementServer server) {
        this.server = server;
        server.route("POST", "/api/restapi/initiate_stock_audit.json", this::initiate);
        server.route("GET", "/api/v2/stock_audits", this::list);
        server.route("GET", "/api/v2/stock_audits/{}", this::detail);
        server.route("PUT", "/api/v2/stock_audits/{}", this::review);
    }

    /** Form fields store_id, user_id, business_type and products (a JSON array: product_id, counted_stock, remarks). */
    private ReplacementServer.Reply initiate(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        if (server.find("users", call.intParam("user_id", 0)) == null) return ReplacementServer.fail("User not found");
        String products = call.param("products");
        // A missing or empty products field becomes an empty array and fails just below. Text that
        // is not JSON, or JSON that is not an array, throws from Gson here rather than giving a
        // fail reply.
        JsonArray lines = products == null || products.isEmpty() ? new JsonArray() : JsonParser.parseString(products).getAsJsonArray();
        if (lines.size() == 0) return ReplacementServer.fail("No product to audit");

        // Detail ids are unique across all audits, not per audit: take the highest existing one,
        // then number the new lines from there. For example, if two audits hold details 1 to 5,
        // the next two lines get 6 and 7.
        int detailId = 0;
        for (JsonElement row : server.table("stock_audits")) {
            for (JsonElement detail : row.getAsJsonObject().getAsJsonArray("details")) {
                detailId = Math.max(detailId, detail.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonArray details = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            int productId = line.get("product_id").getAsInt();
            // Every line is checked before the audit is added, so one unknown product rejects the
            // whole request and leaves the table unchanged.
            if (server.find("products", productId) == null) return ReplacementServer.fail("Product not found: " + productId);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", ++detailId);
            detail.addProperty("product_id", productId);
            // Snapshot of the store's stock when the audit is initiated. The view later reports it
            // against the counted quantity and the stock at review.
            detail.addProperty("current_stock", server.stockOf(storeId, productId));
            // Parsed as a BigDecimal from trimmed text, so " 12.50 " keeps its scale as 12.50.
            // Non-numeric text throws NumberFormatException.
            detail.addProperty("counted_stock", new BigDecimal(line.get("counted_stock").getAsString().trim()));
            // A line without remarks stores JSON null, because Gson's add turns a null element
            // into JsonNull.
            detail.add("remarks", line.get("remarks"));
            details.add(detail);
        }
        String now = now();
        JsonObject audit = new JsonObject();
        audit.addProperty("id", server.nextId("stock_audits"));
        audit.addProperty("store_id", storeId);
        audit.addProperty("status", 1);
        // The raw user_id text is kept. view reads it back with getAsInt, which works because the
        // user was already found through the same parameter.
        audit.addProperty("audit_done_by", call.param("user_id"));
        audit.add("audit_reviewed_by", null);
        audit.addProperty("created_at", now);
        audit.addProperty("updated_at", now);
        audit.addProperty("business_type", call.param("business_type"));
        audit.add("details", details);
        server.table("stock_audits").add(audit);

        String message = "stock audit initiated successfully";
        // The usual envelope carries the message, and it is repeated under an extra "success" key.
        JsonObject out = ReplacementServer.envelope("ok", message, 1, null);
        out.addProperty("success", message);
        return ReplacementServer.Reply.json(200, out);
    }

    /** The audits of store_id, newest first, with the requesting user (user_id). */
    private ReplacementServer.Reply list(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        List<JsonObject> audits = new ArrayList<>();
        for (JsonElement row : server.table("stock_audits")) {
            if (row.getAsJsonObject().get("store_id").getAsInt() == storeId) audits.add(row.getAsJsonObject());
        }
        // Compares created_at as strings in descending order. When two timestamps are equal, the
        // higher id comes first, so of ids 4 and 5 created together, 5 is listed first.
        audits.sort((a, b) -> {
            int byDate = b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString());
            return byDate != 0 ? byDate : b.get("id").getAsInt() - a.get("id").getAsInt();
        });
        JsonArray rows = new JsonArray();
        for (JsonObject audit : audits) rows.add(view(audit));

        JsonObject data = new JsonObject();
        data.add("audit_data", rows);
        // user_data is added only when user_id names a known user. A missing or unknown user does
        // not fail the request.
        JsonObject user = server.find("users", call.intParam("user_id", 0));
        if (user != null) {
            JsonObject userData = new JsonObject();
            userData.addProperty("id", user.get("id").getAsInt());
            userData.addProperty("email", user.get("email").getAsString());
            userData.addProperty("is_trashed", false);
            userData.addProperty("unit_id", user.get("unit_id").getAsInt());
            data.add("user_data", userData);
        }
        // The count is the number of audits returned. An empty list still succeeds, with its own
        // message.
        return ReplacementServer.ok(rows.size() == 0 ? "No stock audit found" : "Stock audits", rows.size(), data);
    }

    private ReplacementServer.Reply detail(ReplacementServer.Call call) {
        // A non-numeric id makes audit() return null, so it gives the same 404 as an unknown id.
        JsonObject audit = audit(call.pathArg(0));
        if (audit == null) return notFound();
        return ReplacementServer.ok("Stock audit", 1, view(audit));
    }

    /** JSON body {status:"2"|"3", product_data:[{product_id, stock, price}]}; query user_id. */
    private ReplacementServer.Reply review(ReplacementServer.Call call) {
        JsonObject audit = audit(call.pathArg(0));
        if (audit == null) return notFound();
        int current = audit.get("status").getAsInt();
        // Only a pending audit can be reviewed. A second review fails with, for example, "Stock
        // audit already approved".
        if (current != 1) return ReplacementServer.fail("Stock audit already " + LABELS[current].toLowerCase());
        JsonObject body = call.jsonBody();
        // getAsString accepts both "2" and the number 2. A value such as 2.0 becomes "2.0" and is
        // rejected.
        String status = body.has("status") ? body.get("status").getAsString() : "";
        if (!status.equals("2") && !status.equals("3")) return ReplacementServer.fail("Unknown review status: " + status);

        int storeId = audit.get("store_id").getAsInt();
        JsonArray sent = body.has("product_data") ? body.getAsJsonArray("product_data") : new JsonArray();
        for (JsonElement element : audit.getAsJsonArray("details")) {
            JsonObject detail = element.getAsJsonObject();
            int productId = detail.get("product_id").getAsInt();
            // Recorded before setStock, so it holds the stock as it was just before approval. A
            // rejection records it as well, because view reads this stored value once the audit is
            // no longer pending.
            detail.addProperty("current_stock_at_review", server.stockOf(storeId, productId));
            if (status.equals("2")) {
                // Approval replaces the store's stock with the counted quantity outright, rather
                // than adding the delta.
                server.setStock(storeId, productId, detail.get("counted_stock").getAsBigDecimal());
                // Prices are matched to audit lines by product_id. Sent products that are not in
                // the audit are ignored, a line without a price gets no unit_price, and if a
                // product is sent twice the later price wins.
                for (JsonElement line : sent) {
                    JsonObject product = line.getAsJsonObject();
                    if (product.get("product_id").getAsInt() == productId && product.has("price")) {
                        detail.addProperty("unit_price", new BigDecimal(product.get("price").getAsString()));
                    }
                }
            }
        }
        // Cannot throw, because status was limited to "2" or "3" above.
        audit.addProperty("status", Integer.parseInt(status));
        audit.addProperty("audit_reviewed_by", call.param("user_id"));
        audit.addProperty("updated_at", now());

        JsonObject data = new JsonObject();
        data.addProperty("id", audit.get("id").getAsInt());
        // The reply gives status as the string that was sent, while the stored audit and the view
        // hold it as a number.
        data.addProperty("status", status);
        data.addProperty("store_id", storeId);
        data.add("created_at", audit.get("created_at"));
        data.add("updated_at", audit.get("updated_at"));
        data.add("audit_done_by", audit.get("audit_done_by"));
        data.add("audit_reviewed_by", audit.get("audit_reviewed_by"));
        return ReplacementServer.ok(status.equals("2") ? "Stock audit approved" : "Stock audit rejected", 1, data);
    }

    /**
     * An audit as the app reads it. Per product: counted and current (at audit) stock, the stock at review (the
     * store's stock now while pending) and delta = current - counted; once approved, the stock added or consumed.
     */
    private JsonObject view(JsonObject audit) {
        int status = audit.get("status").getAsInt();
        int storeId = audit.get("store_id").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("id", audit.get("id").getAsInt());
        out.add("audit_done_by", audit.get("audit_done_by"));
        out.add("audit_reviewed_by", audit.get("audit_reviewed_by"));
        out.addProperty("status", status);
        out.add("created_at", audit.get("created_at"));
        out.add("updated_at", audit.get("updated_at"));
        JsonObject doneBy = server.find("users", audit.get("audit_done_by").getAsInt());
        // addProperty with a null string writes JSON null when the user who made the audit is no
        // longer found.
        out.addProperty("audit_done_by_user", doneBy == null ? null : doneBy.get("email").getAsString());
        out.addProperty("audit_status", LABELS[status]);
        JsonArray details = new JsonArray();
        for (JsonElement element : audit.getAsJsonArray("details")) {
            JsonObject detail = element.getAsJsonObject();
            int productId = detail.get("product_id").getAsInt();
            JsonObject product = server.find("products", productId);
            BigDecimal counted = detail.get("counted_stock").getAsBigDecimal();
            BigDecimal current = detail.get("current_stock").getAsBigDecimal();
            // While the audit is pending, this is the store's live stock, so it changes with every
            // stock update. After review it is the value frozen by review.
            BigDecimal atReview = status == 1 ? server.stockOf(storeId, productId) : detail.get("current_stock_at_review").getAsBigDecimal();
            JsonObject row = new JsonObject();
            row.addProperty("id", detail.get("id").getAsInt());
            row.addProperty("stock_audit_id", audit.get("id").getAsInt());
            row.addProperty("product_id", productId);
            // The product must still exist in "products"; a removed product makes find return null
            // and this line throw.
            row.addProperty("product_name", product.get("name").getAsString());
            row.addProperty("product_basic_unit", product.get("basic_unit").getAsString());
            row.addProperty("currency", CURRENCY);
            row.addProperty("counted_stock", counted);
            row.addProperty("current_stock", current);
            row.addProperty("current_stock_at_review", atReview);
            // The delta is taken from the stock at initiation, not at review. For example, current
            // 10 and counted 7 give delta 3.
            row.addProperty("delta_stock", current.subtract(counted));
            row.add("remarks", detail.get("remarks"));
            if (status == 2) {
                // Of these two, at most one is non-zero. For example, a stock at review of 10 and
                // a count of 7 give stock_added 0 and stock_consumed "3". stock_consumed is
                // written as a plain string, while stock_added stays a number.
                row.addProperty("stock_added", counted.subtract(atReview).max(BigDecimal.ZERO));
                row.addProperty("stock_consumed", atReview.subtract(counted).max(BigDecimal.ZERO).toPlainString());
            }
            details.add(row);
        }
        out.add("audit_details", details);
        return out;
    }

    /**
     * A non-numeric id gives null, which callers answer with a 404.
     */
    private JsonObject audit(String id) {
        try {
            return server.find("stock_audits", Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The error envelope carries a count of 0 and no data.
     */
    private static ReplacementServer.Reply notFound() {
        return ReplacementServer.Reply.json(404, ReplacementServer.envelope("error", "Stock audit not found", 0, null));
    }
}
