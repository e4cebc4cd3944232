// Part of the replacement server (see ReplacementServer): purchase orders. A vendor's products to order from
// (filtered, paged), a product's sizes and colours, creating, listing and sending orders; sending opens a stock
// purchase, which the store receives (multipart, adding to its stock) and which the purchase-order log lists by
// date. Vendors themselves come from StockApi. Tables (seed-po.json): sizes, colors, product_attributes,
// purchase_orders, stock_purchases.
package com.alnotro.yottomanager.stubs;

import static com.alnotro.yottomanager.stubs.ReplacementServer.APP_DATE;
import static com.alnotro.yottomanager.stubs.ReplacementServer.now;
import static com.alnotro.yottomanager.stubs.ReplacementServer.plain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseOrderApi {

    /** Order states (po_status): made here, sent to the vendor and awaiting delivery, delivered. */
    static final String CREATED = "Created", SENT = "Pending", RECEIVED = "Received";
    /** Stock purchase states: to receive, received. */
    static final String TO_RECEIVE = "1", DONE = "2";
    private static final String CURRENCY = "INR";

    private final ReplacementServer server;

    public PurchaseOrderApi(ReplacementServer server) {
        this.server = server;
        server.route("GET", "/api/v2/vendors/{}", this::vendorProducts);
        server.route("GET", "/api/v2/products/get_colors_sizes", this::colorsSizes);
        server.route("POST", "/api/v2/purchase_orders", this::create);
        server.route("GET", "/api/v2/purchase_orders", this::orders);
        server.route("GET", "/purchase_orders/send_purchase_order.json", this::send);
        server.route("GET", "/api/v2/stock_purchases", this::purchases);
        server.route("PUT", "/api/v2/stock_purchases/{}", this::receive);
    }

    /**
     * The vendor with the products it supplies, matching business_type, category_id (the product's category or its
     * parent) and filter_string (name), ordered by name and paged by page/per; messages.count counts all matches.
     * current_stock is the store's.
     */
    private ReplacementServer.Reply vendorProducts(ReplacementServer.Call call) {
        BigDecimal vendorId = number(call.pathArg(0));
        JsonObject vendor = vendorId == null ? null : server.find("vendors", vendorId.intValue());
        if (vendor == null) return ReplacementServer.fail("Vendor not found");
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        String businessType = call.param("business_type");
        int categoryId = call.intParam("category_id", 0);
        String text = call.param("filter_string");

        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("products")) {
            JsonObject product = element.getAsJsonObject();
            int category = product.get("category_id").getAsInt();
            if (product.get("vendor_id").getAsInt() != vendor.get("id").getAsInt()) continue;
            if (businessType != null && !businessType.equalsIgnoreCase(product.get("business_type").getAsString())) continue;
            if (categoryId != 0 && category != categoryId && server.parentOf(category) != categoryId) continue;
            if (text != null && !product.get("name").getAsString().toLowerCase().contains(text.toLowerCase())) continue;
            JsonObject attributes = attributesOf(product.get("id").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("product_id", product.get("id").getAsInt());
            row.addProperty("price", plain(product.get("price").getAsBigDecimal()));
            row.addProperty("product_name", product.get("name").getAsString());
            row.addProperty("product_basic_unit", product.get("basic_unit").getAsString());
            row.addProperty("current_stock", plain(server.stockOf(storeId, product.get("id").getAsInt())));
            row.add("image_url", product.get("image"));
            row.addProperty("currency", CURRENCY);
            row.addProperty("category_id", category);
            row.addProperty("parent_category_id", server.parentOf(category));
            row.addProperty("color_status", attributes.has("colors"));
            row.addProperty("size_status", attributes.has("sizes"));
            rows.add(row);
        }
        rows.sort((a, b) -> a.getAsJsonObject().get("product_name").getAsString()
                .compareToIgnoreCase(b.getAsJsonObject().get("product_name").getAsString()));
        JsonObject data = vendor.deepCopy();
        data.add("products", ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("per", 25)));
        return ReplacementServer.ok(rows.isEmpty() ? "No product found" : "Vendor products", rows.size(), data);
    }

    /** The sizes and colours a product comes in (both lists, possibly empty). */
    private ReplacementServer.Reply colorsSizes(ReplacementServer.Call call) {
        JsonObject product = server.find("products", call.intParam("product_id", 0));
        if (product == null) return ReplacementServer.fail("Product not found");
        JsonObject attributes = attributesOf(product.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("id", product.get("id").getAsInt());
        data.addProperty("name", product.get("name").getAsString());
        for (String kind : new String[]{"sizes", "colors"}) {
            JsonArray values = new JsonArray();
            if (attributes.has(kind)) {
                for (JsonElement id : attributes.getAsJsonArray(kind)) values.add(server.find(kind, id.getAsInt()));
            }
            data.add(kind, values);
        }
        return ReplacementServer.ok("Sizes and colors", 1, data);
    }

    /** Stores the order JsonUtil builds ({"purchase_order":{...}}); amounts and prices may carry grouping commas. */
    private ReplacementServer.Reply create(ReplacementServer.Call call) {
        JsonObject body = call.jsonBody().getAsJsonObject("purchase_order");
        if (body == null) return ReplacementServer.fail("Purchase order is missing");
        JsonObject store = server.find("stores", intOf(body, "store_id"));
        JsonObject vendor = server.find("vendors", intOf(body, "vendor_id"));
        if (store == null) return ReplacementServer.fail("Store not found");
        if (vendor == null) return ReplacementServer.fail("Vendor not found");
        String name = body.has("name") ? body.get("name").getAsString().trim() : "";
        if (name.isEmpty()) return ReplacementServer.fail("Name can't be blank");
        LocalDate from, till;
        try {
            from = LocalDate.parse(body.get("valid_from").getAsString());
            till = LocalDate.parse(body.get("valid_till").getAsString());
        } catch (RuntimeException e) {
            return ReplacementServer.fail("Validity dates must be yyyy-MM-dd");
        }
        if (till.isBefore(from)) return ReplacementServer.fail("Valid till must not be before valid from");
        JsonArray lines = body.getAsJsonArray("purchase_order_metum_attributes");
        if (lines == null || lines.size() == 0) return ReplacementServer.fail("Select at least one product");

        int itemId = maxId("items"), descriptionId = maxId("descriptions");
        JsonArray items = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = server.find("products", intOf(line, "product_id"));
            if (product == null || product.get("vendor_id").getAsInt() != vendor.get("id").getAsInt()) {
                return ReplacementServer.fail("Product " + intOf(line, "product_id") + " is not supplied by " + vendor.get("name").getAsString());
            }
            BigDecimal amount = number(line.get("product_amount").getAsString());
            BigDecimal price = line.has("vendor_price") ? number(line.get("vendor_price").getAsString()) : null;
            if (amount == null || amount.signum() <= 0) return ReplacementServer.fail("Quantity of " + product.get("name").getAsString() + " must be above 0");
            if (price == null || price.signum() < 0) return ReplacementServer.fail("Price of " + product.get("name").getAsString() + " is missing");
            JsonObject item = new JsonObject();
            item.addProperty("id", ++itemId);
            item.addProperty("product_id", product.get("id").getAsInt());
            item.addProperty("product_amount", amount);
            item.addProperty("vendor_price", price);
            JsonArray descriptions = new JsonArray();
            if (line.has("purchase_order_metum_descrptions_attributes")) {
                for (JsonElement d : line.getAsJsonArray("purchase_order_metum_descrptions_attributes")) {
                    JsonObject variant = d.getAsJsonObject();
                    JsonObject description = new JsonObject();
                    description.addProperty("id", ++descriptionId);
                    if (variant.has("size_id")) description.addProperty("size_id", intOf(variant, "size_id"));
                    if (variant.has("color_id")) description.addProperty("color_id", intOf(variant, "color_id"));
                    description.addProperty("quantity", number(variant.get("quantity").getAsString()));
                    descriptions.add(description);
                }
            }
            item.add("descriptions", descriptions);
            items.add(item);
        }
        JsonObject order = new JsonObject();
        int id = maxId(null) + 1;
        order.addProperty("id", id);
        order.addProperty("name", name);
        order.addProperty("purchase_order_code", String.format("PO-%04d", id));
        order.addProperty("store_id", store.get("id").getAsInt());
        order.addProperty("unit_id", intOf(body, "unit_id"));
        order.addProperty("user_id", intOf(body, "user_id"));
        order.addProperty("vendor_id", vendor.get("id").getAsInt());
        order.addProperty("valid_from", from.toString());
        order.addProperty("valid_till", till.toString());
        order.addProperty("po_status", CREATED);
        order.addProperty("created_at", now());
        order.add("items", items);
        server.table("purchase_orders").add(order);
        return ReplacementServer.ok("Purchase order created successfully", 1, orderView(order));
    }

    /** The store's orders, newest first, with their lines and each line's size/colour breakdown. */
    private ReplacementServer.Reply orders(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("purchase_orders")) {
            if (element.getAsJsonObject().get("store_id").getAsInt() == storeId) rows.add(orderView(element.getAsJsonObject()));
        }
        rows.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ReplacementServer.ok(rows.isEmpty() ? "No purchase order found" : "Purchase orders", rows.size(), out);
    }

    /**
     * Sends the order to its vendor: a new order becomes "Pending" and opens a stock purchase to receive (sending it
     * again changes nothing). The app counts an answer without "status" as sent, so this one has none.
     */
    private ReplacementServer.Reply send(ReplacementServer.Call call) {
        JsonObject order = server.find("purchase_orders", call.intParam("id", 0));
        if (order == null) return ReplacementServer.fail("Purchase order not found");
        if (CREATED.equals(order.get("po_status").getAsString())) {
            order.addProperty("po_status", SENT);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", server.nextId("stock_purchases"));
            purchase.addProperty("purchase_order_id", order.get("id").getAsInt());
            purchase.addProperty("store_id", order.get("store_id").getAsInt());
            purchase.addProperty("status", TO_RECEIVE);
            purchase.addProperty("created_at", now());
            server.table("stock_purchases").add(purchase);
        }
        String vendor = server.find("vendors", order.get("vendor_id").getAsInt()).get("name").getAsString();
        return ReplacementServer.Reply.json(200, ReplacementServer.envelope(null, "Purchase order sent to " + vendor, 1, null));
    }

    /**
     * The store's stock purchases, newest first: with status, only those in that state (the receive list asks for
     * "1"); with from_date/to_date (yyyy/MM/dd), those sent on those days (the log).
     */
    private ReplacementServer.Reply purchases(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        String status = call.param("status");
        LocalDate from, to;
        try {
            from = call.param("from_date") == null ? null : LocalDate.parse(call.param("from_date"), APP_DATE);
            to = call.param("to_date") == null ? null : LocalDate.parse(call.param("to_date"), APP_DATE);
        } catch (DateTimeParseException e) {
            return ReplacementServer.fail("Dates must be yyyy/MM/dd");
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table("stock_purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            LocalDate sent = LocalDate.parse(purchase.get("created_at").getAsString().substring(0, 10));
            if (purchase.get("store_id").getAsInt() != storeId) continue;
            if (status != null && !status.equals(purchase.get("status").getAsString())) continue;
            if (from != null && sent.isBefore(from) || to != null && sent.isAfter(to)) continue;
            rows.add(purchaseView(purchase));
        }
        rows.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ReplacementServer.ok(rows.isEmpty() ? "No purchase order found" : "Stock purchases", rows.size(), out);
    }

    /**
     * Receives a stock purchase: multipart/form-data with rows of [products][][...] fields (each row starts at
     * product_id; prices may carry grouping commas) and the invoice_image file. Each row's recv_stock is added to
     * the store's stock; the rows and the invoice are recorded and the purchase and its order are done.
     */
    private ReplacementServer.Reply receive(ReplacementServer.Call call) {
        BigDecimal id = number(call.pathArg(0));
        JsonObject purchase = id == null ? null : server.find("stock_purchases", id.intValue());
        if (purchase == null) return ReplacementServer.fail("Stock purchase not found");
        int storeId = purchase.get("store_id").getAsInt();
        if (call.intParam("store_id", 0) != storeId) return ReplacementServer.fail("Stock purchase belongs to another store");
        if (!TO_RECEIVE.equals(purchase.get("status").getAsString())) return ReplacementServer.fail("Purchase order already received");
        JsonObject order = server.find("purchase_orders", purchase.get("purchase_order_id").getAsInt());

        JsonArray received = new JsonArray();
        JsonObject invoice = null;
        for (Part part : multipart(call)) {
            if (part.fileName != null) {
                if ("invoice_image".equals(part.name) && !part.fileName.isEmpty()) {
                    invoice = new JsonObject();
                    invoice.addProperty("file_name", part.fileName);
                    invoice.addProperty("size", part.content.length);
                }
            } else if (part.name.startsWith("[products][][") && part.name.endsWith("]")) {
                String key = part.name.substring("[products][][".length(), part.name.length() - 1);
                String value = new String(part.content, StandardCharsets.UTF_8);
                if (key.equals("product_id")) received.add(new JsonObject());
                if (received.size() == 0) return ReplacementServer.fail("Each product row must start with product_id");
                JsonObject row = received.get(received.size() - 1).getAsJsonObject();
                if (key.equals("color") || key.equals("size") || key.equals("expiry_date")) row.addProperty(key, value);
                else if (number(value) == null) return ReplacementServer.fail(key + " must be a number");
                else row.addProperty(key, number(value));
            }
        }
        if (received.size() == 0) return ReplacementServer.fail("Select at least one product");
        for (JsonElement row : received) {
            int productId = row.getAsJsonObject().get("product_id").getAsInt();
            if (itemOf(order, productId) == null) return ReplacementServer.fail("Product " + productId + " is not in this purchase order");
            if (!row.getAsJsonObject().has("recv_stock") || row.getAsJsonObject().get("recv_stock").getAsBigDecimal().signum() < 0) {
                return ReplacementServer.fail("Received quantity is missing");
            }
        }
        for (JsonElement row : received) {
            int productId = row.getAsJsonObject().get("product_id").getAsInt();
            server.setStock(storeId, productId, server.stockOf(storeId, productId).add(row.getAsJsonObject().get("recv_stock").getAsBigDecimal()));
        }
        purchase.add("received", received);
        purchase.add("invoice_image", invoice == null ? JsonNull.INSTANCE : invoice);
        purchase.addProperty("received_at", now());
        purchase.addProperty("status", DONE);
        order.addProperty("po_status", RECEIVED);
        JsonObject data = new JsonObject();
        data.addProperty("id", purchase.get("id").getAsInt());
        data.addProperty("status", DONE);
        return ReplacementServer.ok("Purchase order received successfully", received.size(), data);
    }

    // --- views

    private JsonObject orderView(JsonObject order) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "purchase_order_code", "valid_from", "valid_till", "po_status", "created_at"}) {
            out.add(key, order.get(key));
        }
        out.addProperty("vendor", server.find("vendors", order.get("vendor_id").getAsInt()).get("name").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            JsonObject row = productView(product);
            row.addProperty("id", item.get("id").getAsInt());
            row.addProperty("purchase_order_id", order.get("id").getAsInt());
            row.addProperty("product_amount", plain(item.get("product_amount").getAsBigDecimal()));
            row.addProperty("category_id", product.get("category_id").getAsInt());
            row.add("purchase_order_item_descriptions", descriptionsView(order, item));
            items.add(row);
        }
        out.add("purchase_order_items", items);
        return out;
    }

    /**
     * A stock purchase as the receive list and the log read it: the order's name, vendor and state, and per order
     * line the quantity and vendor price; once received ("2"), the quantity received, its unit (lending) price and
     * total instead.
     */
    private JsonObject purchaseView(JsonObject purchase) {
        JsonObject order = server.find("purchase_orders", purchase.get("purchase_order_id").getAsInt());
        boolean done = DONE.equals(purchase.get("status").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("id", purchase.get("id").getAsInt());
        out.addProperty("purchase_order_id", order.get("id").getAsInt());
        out.addProperty("name", order.get("name").getAsString());
        out.add("status", purchase.get("status"));
        out.add("created_at", purchase.get("created_at"));
        out.addProperty("vendor", server.find("vendors", order.get("vendor_id").getAsInt()).get("name").getAsString());
        out.add("po_status", order.get("po_status"));
        JsonArray products = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = server.find("products", item.get("product_id").getAsInt());
            BigDecimal vendorPrice = item.get("vendor_price").getAsBigDecimal();
            JsonObject row = productView(product);
            row.addProperty("id", item.get("id").getAsInt());
            row.add("created_at", purchase.get("created_at"));
            row.addProperty("currency", CURRENCY);
            row.addProperty("vendor_price", vendorPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("expiry_date", attributesOf(product.get("id").getAsInt()).has("tracks_expiry"));
            if (!done) {
                row.addProperty("product_amount", plain(item.get("product_amount").getAsBigDecimal()));
                row.add("purchase_order_item_descriptions", descriptionsView(order, item));
            } else {
                BigDecimal quantity = BigDecimal.ZERO;
                BigDecimal unitPrice = vendorPrice;
                JsonArray variants = new JsonArray();
                for (JsonElement r : purchase.getAsJsonArray("received")) {
                    JsonObject line = r.getAsJsonObject();
                    if (line.get("product_id").getAsInt() != product.get("id").getAsInt()) continue;
                    quantity = quantity.add(line.get("recv_stock").getAsBigDecimal());
                    if (line.has("lending_price")) unitPrice = line.get("lending_price").getAsBigDecimal();
                    if (line.has("size") && !line.get("size").isJsonNull() || line.has("color") && !line.get("color").isJsonNull()) {
                        JsonObject variant = new JsonObject();
                        variant.addProperty("id", variants.size() + 1);
                        variant.addProperty("product_id", product.get("id").getAsInt());
                        variant.addProperty("purchase_order_metum_id", item.get("id").getAsInt());
                        variant.addProperty("purchase_order_id", order.get("id").getAsInt());
                        variant.add("size_name", line.get("size"));
                        variant.add("color_name", line.get("color"));
                        variant.add("quantity", line.get("recv_stock"));
                        variant.addProperty("unit", product.get("basic_unit").getAsString());
                        variants.add(variant);
                    }
                }
                row.addProperty("product_amount", plain(quantity));
                row.addProperty("unit_price", unitPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());
                row.addProperty("total_price", quantity.multiply(unitPrice).setScale(2, RoundingMode.HALF_UP).toPlainString());
                row.add("purchase_order_item_descriptions", variants);
            }
            products.add(row);
        }
        out.add("products", products);
        return out;
    }

    private JsonObject productView(JsonObject product) {
        JsonObject attributes = attributesOf(product.get("id").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("product_id", product.get("id").getAsInt());
        row.addProperty("product_name", product.get("name").getAsString());
        row.addProperty("basic_unit", product.get("basic_unit").getAsString());
        row.addProperty("color_status", attributes.has("colors"));
        row.addProperty("size_status", attributes.has("sizes"));
        return row;
    }

    private JsonArray descriptionsView(JsonObject order, JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement element : item.getAsJsonArray("descriptions")) {
            JsonObject description = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", description.get("id").getAsInt());
            row.add("color_id", description.get("color_id"));
            row.add("size_id", description.get("size_id"));
            row.addProperty("product_id", item.get("product_id").getAsInt());
            row.addProperty("purchase_order_metum_id", item.get("id").getAsInt());
            row.add("quantity", description.get("quantity"));
            row.addProperty("purchase_order_id", order.get("id").getAsInt());
            row.add("color_name", nameOf("colors", description.get("color_id")));
            row.add("size_name", nameOf("sizes", description.get("size_id")));
            row.addProperty("unit", server.find("products", item.get("product_id").getAsInt()).get("basic_unit").getAsString());
            out.add(row);
        }
        return out;
    }

    // --- data helpers

    /** The product's sizes/colours/expiry entry, empty when it has none. */
    private JsonObject attributesOf(int productId) {
        for (JsonElement row : server.table("product_attributes")) {
            if (row.getAsJsonObject().get("product_id").getAsInt() == productId) return row.getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonElement nameOf(String table, JsonElement id) {
        JsonObject row = id == null || id.isJsonNull() ? null : server.find(table, id.getAsInt());
        return row == null ? JsonNull.INSTANCE : row.get("name");
    }

    private static JsonObject itemOf(JsonObject order, int productId) {
        for (JsonElement item : order.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("product_id").getAsInt() == productId) return item.getAsJsonObject();
        }
        return null;
    }

    /** The highest order id (kind null), order line id ("items") or size/colour line id ("descriptions"). */
    private int maxId(String kind) {
        int max = 0;
        for (JsonElement order : server.table("purchase_orders")) {
            if (kind == null) max = Math.max(max, order.getAsJsonObject().get("id").getAsInt());
            else for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                if (kind.equals("items")) max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
                else for (JsonElement d : item.getAsJsonObject().getAsJsonArray("descriptions")) max = Math.max(max, d.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max;
    }

    private static int intOf(JsonObject object, String key) {
        BigDecimal value = object.has(key) ? number(object.get(key).getAsString()) : null;
        return value == null ? 0 : value.intValue();
    }

    /** A number the app sent, without grouping commas; null when it is not one. */
    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // --- multipart/form-data

    private static class Part {
        String name;
        String fileName;
        byte[] content;
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE_NAME = Pattern.compile("[; ]filename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body, in order; fileName is null for a text field. */
    private static List<Part> multipart(ReplacementServer.Call call) {
        List<Part> parts = new ArrayList<>();
        int at = call.contentType.indexOf("boundary=");
        if (!call.contentType.startsWith("multipart/form-data") || at < 0) return parts;
        String boundary = "--" + call.contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0 && !body.startsWith("--", start + boundary.length()); ) {
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int next = headersEnd < 0 ? -1 : body.indexOf("\r\n" + boundary, headersEnd + 4);
            if (next < 0) break;
            String headers = body.substring(start + boundary.length(), headersEnd);
            Matcher name = NAME.matcher(headers), fileName = FILE_NAME.matcher(headers);
            Part part = new Part();
            part.name = name.find() ? new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
            part.fileName = fileName.find() ? fileName.group(1) : null;
            part.content = body.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
            start = next + 2;
        }
        return parts;
    }
}
