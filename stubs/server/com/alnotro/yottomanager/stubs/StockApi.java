// Part of the replacement server (see ReplacementServer): stores, vehicles, business types, categories, vendors,
// the stock lists of one store (all / in / out of stock, filtered and paged, with totals) and the product images
// under uploads/. Tables (seed-stock.json): categories, business_types, vehicles, vendors, products, stocks.
package com.alnotro.yottomanager.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StockApi {

    /** The shop's price code: digits 1..9 and 0 are written as these letters on the stock rows ("encripted_price"). */
    private static final String PRICE_CODE = "BLACKHORSE";

    private final ReplacementServer server;
    private final Path uploads;

    public StockApi(ReplacementServer server) {
        this.server = server;
        this.uploads = Paths.get(System.getProperty("yottomanager.seed", "stubs/server/seed.json"))
                .toAbsolutePath().getParent().resolve("uploads");
        server.route("GET", "/stores.json", this::stores);
        server.route("GET", "/api/v2/vehicles.json", this::vehicles);
        server.route("GET", "/api/v2/stocks/get_business_type", call ->
                ReplacementServer.ok("Business types", server.table("business_types").size(), server.table("business_types")));
        server.route("GET", "/categories.json", call -> ReplacementServer.Reply.json(200, server.table("categories")));
        server.route("GET", "/api/v2/stocks/get_all_product_stocks", this::stock);
        server.route("GET", "/api/v2/stocks/in_out_stock", this::stock);
        server.route("GET", "/api/v2/vendors", this::vendors);
        server.route("GET", "/uploads/{}/{}", this::image);
    }

    /** A bare array of stores; with unit_id, only that unit's. */
    private ReplacementServer.Reply stores(ReplacementServer.Call call) {
        int unitId = call.intParam("unit_id", 0);
        JsonArray out = new JsonArray();
        for (JsonElement row : server.table("stores")) {
            if (unitId == 0 || row.getAsJsonObject().get("unit_id").getAsInt() == unitId) out.add(row);
        }
        return ReplacementServer.Reply.json(200, out);
    }

    private ReplacementServer.Reply vehicles(ReplacementServer.Call call) {
        int unitId = call.intParam("unit_id", 0);
        if (server.find("units", unitId) == null) return ReplacementServer.fail("Outlet not found");
        JsonArray out = new JsonArray();
        for (JsonElement row : server.table("vehicles")) {
            if (row.getAsJsonObject().get("unit_id").getAsInt() == unitId) out.add(row);
        }
        return ReplacementServer.ok("Vehicles", out.size(), out);
    }

    private ReplacementServer.Reply vendors(ReplacementServer.Call call) {
        String text = call.param("filter_string");
        JsonArray out = new JsonArray();
        for (JsonElement row : server.table("vendors")) {
            if (contains(row.getAsJsonObject().get("name").getAsString(), text)) out.add(row);
        }
        return ReplacementServer.ok(out.size() == 0 ? "No vendor found" : "Vendors", out.size(), out);
    }

    /**
     * The products a store holds, matching category_id (the product's category or its parent), filter_string
     * (name or sku), vendor_id, business_type and stock_filter (1 in stock, 2 out of stock); ordered by name and
     * paged by page/per. messages.count is the number of matching products; total_stock and total_stock_price sum
     * over all of them.
     */
    private ReplacementServer.Reply stock(ReplacementServer.Call call) {
        int storeId = call.intParam("store_id", 0);
        if (server.find("stores", storeId) == null) return ReplacementServer.fail("Store not found");
        int categoryId = call.intParam("category_id", 0);
        int vendorId = call.intParam("vendor_id", 0);
        String text = call.param("filter_string");
        String businessType = call.param("business_type");
        String stockFilter = call.param("stock_filter");

        List<JsonElement> rows = new ArrayList<>();
        BigDecimal totalStock = BigDecimal.ZERO;
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (JsonElement element : server.table("stocks")) {
            JsonObject stock = element.getAsJsonObject();
            if (stock.get("store_id").getAsInt() != storeId) continue;
            JsonObject product = server.find("products", stock.get("product_id").getAsInt());
            int category = product.get("category_id").getAsInt();
            BigDecimal quantity = stock.get("current_stock").getAsBigDecimal();
            if (categoryId != 0 && category != categoryId && server.parentOf(category) != categoryId) continue;
            if (vendorId != 0 && product.get("vendor_id").getAsInt() != vendorId) continue;
            if (businessType != null && !businessType.isEmpty()
                    && !businessType.equalsIgnoreCase(product.get("business_type").getAsString())) continue;
            if (!contains(product.get("name").getAsString(), text) && !contains(product.get("sku").getAsString(), text)) continue;
            if ("1".equals(stockFilter) && quantity.signum() <= 0 || "2".equals(stockFilter) && quantity.signum() > 0) continue;

            JsonObject row = new JsonObject();
            row.addProperty("id", product.get("id").getAsInt());
            row.addProperty("name", product.get("name").getAsString());
            row.add("image", product.get("image"));
            row.add("current_stock", stock.get("current_stock"));
            row.addProperty("basic_unit", product.get("basic_unit").getAsString());
            row.addProperty("product_category", category);
            row.addProperty("product_parent_category", server.parentOf(category));
            row.addProperty("sku", product.get("sku").getAsString());
            row.addProperty("encripted_price", priceCode(product.get("price").getAsBigDecimal()));
            row.addProperty("business_type", product.get("business_type").getAsString());
            rows.add(row);
            totalStock = totalStock.add(quantity);
            totalPrice = totalPrice.add(quantity.multiply(product.get("price").getAsBigDecimal()));
        }
        rows.sort((a, b) -> a.getAsJsonObject().get("name").getAsString()
                .compareToIgnoreCase(b.getAsJsonObject().get("name").getAsString()));
        JsonObject out = ReplacementServer.envelope("ok", rows.isEmpty() ? "No stock found" : "Stock list", rows.size(),
                ReplacementServer.page(rows, call.intParam("page", 1), call.intParam("per", 50)));
        out.addProperty("total_stock", totalStock.stripTrailingZeros().toPlainString());
        out.addProperty("total_stock_price", totalPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ReplacementServer.Reply.json(200, out);
    }

    private ReplacementServer.Reply image(ReplacementServer.Call call) {
        Path file = uploads.resolve(call.pathArg(0)).resolve(call.pathArg(1)).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            return ReplacementServer.Reply.json(404, ReplacementServer.envelope("error", "no such file", 0, null));
        }
        try {
            return new ReplacementServer.Reply(200, Files.readAllBytes(file), "image/png");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean contains(String value, String text) {
        return text == null || text.isEmpty() || value.toLowerCase().contains(text.toLowerCase());
    }

    private static String priceCode(BigDecimal price) {
        StringBuilder code = new StringBuilder();
        for (char c : price.setScale(2, RoundingMode.HALF_UP).toPlainString().toCharArray()) {
            code.append(Character.isDigit(c) ? PRICE_CODE.charAt((c - '0' + 9) % 10) : c);
        }
        return code.toString();
    }
}
